/*
 * Approval menu that sets its title and opens GeneralApproval, MyApproval, MyLaunched or CopyMe
 * depending on which of the four rows is tapped.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;

/**
 * 审批
 */
public class ApprovalActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void init() {
        tvTitle.setText("审批");
    }

    @Override
    public int setlayout() {
        return R.layout.activity_approval;
    }

    /**
     * Each row starts its screen with no extras and leaves this activity running, so pressing back
     * returns to the menu.
     */
    @OnClick({R.id.ll_chaosongwo, R.id.ll_tongyong, R.id.ll_woshenpi, R.id.ll_wofaqi})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_tongyong:
                intent = new Intent(activity,GeneralApproval.class);
                startActivity(intent);
                break;
            case R.id.ll_woshenpi:
                intent = new Intent(activity, MyApproval.class);
                startActivity(intent);
                break;
            case R.id.ll_wofaqi:
                intent = new Intent(activity, MyLaunched.class);
                startActivity(intent);
                break;
            case R.id.ll_chaosongwo:
                intent = new Intent(activity, CopyMe.class);
                startActivity(intent);
                break;
        }
    }
}
