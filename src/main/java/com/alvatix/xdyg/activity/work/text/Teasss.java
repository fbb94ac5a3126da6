/*
 * Minimal activity that shows the activity_text layout and does nothing in init.
 */
package com.alvatix.xdyg.activity.work.text;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;

public class Teasss extends AActivity {
    @Override
    public int setlayout() {
        return R.layout.activity_text;
    }

    @Override
    public void init() {

    }
}
