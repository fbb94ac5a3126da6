package com.alvatix.xdyg.activity.efficient;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;

/**
 * 评价评审: the review list of AssessmentActivity1 (opened with type 3) on the layout its binding names.
 */
public class AssessmentActivity2 extends AssessmentActivity1 {
    ImageView image_xia, image_xia2;
    TextView tv_content, tv_od, btn_1, btn_2, btn_3, tv_red1, tv_red2, tv_4, btn_all, tv_r, tv_r1;
    LinearLayout ll_popup, ll_popup2, ll_popup3;
    RelativeLayout ll_4, rv_red1, rv_red2;
    View view_3, mViewStatus;

    @Override
    public int setlayout() {
        return R.layout.activity_assessment2;
    }
}
