package com.alvatix.xdyg.activity.fragment;

import android.os.Bundle;

/**
 * The XD variant's efficient tab: the same screen as EfficientFragment_NF.
 */
public class EfficientFragment_XD extends EfficientFragment_NF {

    public static EfficientFragment_XD newInstance() {
        EfficientFragment_XD fragment = new EfficientFragment_XD();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
