/*
 * Confirms that a question was submitted and offers two ways on: the new question's detail or the
 * full question list. Each choice finishes this screen.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.task.ConsultingDetail;
import com.alvatix.xdyg.activity.task.OnlineConsulting;

/**
 * Shown after a question is sent from ConsultActivity: opens the new question (extra "id") or the question list.
 */
public class SubmitSuccessActivity extends AActivity {
    // Views are bound by SubmitSuccessActivity_ViewBinding
    ImageView imgBack;
    LinearLayout llBack;
    TextView tvTitle;
    ImageView ivR;
    LinearLayout layR;
    TextView tvR;
    RelativeLayout layTitleBg;
    LinearLayout lTitle;
    TextView tvCheck;
    TextView tvList;
    RecyclerView rvPeople;
    RecyclerView rvQuestion;

    @Override
    public int setlayout() {
        return R.layout.activity_submit_success;
    }

    @Override
    public void init() {
        tvTitle.setText("提交成功");
    }

    /**
     * Each branch finishes this screen. After opening the detail or the list, going back therefore
     * skips this confirmation.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check:
                Intent intent = new Intent(activity, ConsultingDetail.class);
                // -1 is passed on when the "id" extra is missing.
                intent.putExtra("id", getIntent().getIntExtra("id", -1));
                startActivity(intent);
                finish();
                break;
            case R.id.tv_list:
                startActivity(new Intent(activity, OnlineConsulting.class));
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
