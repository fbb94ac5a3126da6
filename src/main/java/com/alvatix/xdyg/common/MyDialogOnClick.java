/*
 * Callback pair for a dialog's confirm and cancel clicks, each given the view.
 */
package com.alvatix.xdyg.common;

import android.view.View;

/**\dialogview点击事件
 *
 */
public interface MyDialogOnClick {
        void sureOnClick(View view);
        void cancleOnClick(View view);
    }
