/*
 * Shows the about screen: init sets the title, hides the tv_new label and puts the app version
 * from Tools.getVersion into the tip text, and a tap on ll_1 opens ServiceAgreementActivity.
 */
package com.alvatix.xdyg.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

public class AboutUsActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        tvTitle.setText(R.string.name_57);
        tvNew.setVisibility(View.GONE);
        tvTip.setText(Tools.getVersion(activity));
    }

    @Override
    public int setlayout() {
        return R.layout.activity_about_us;
    }

    @OnClick({R.id.ll_1, R.id.ll_2})
    public void onViewClicked(View view) {
        // Both rows go through ButtonUtils.isFastDoubleClick first, so a second tap in quick
        // succession is ignored instead of opening the agreement screen twice.
        switch (view.getId()) {
            case R.id.ll_1:
                //服务协议
                if (!ButtonUtils.isFastDoubleClick(this)) {
                    startActivity(new Intent(activity, ServiceAgreementActivity.class));
                }
                break;
            case R.id.ll_2:
                if (ButtonUtils.isFastDoubleClick(this))
                    return;
                break;
        }
    }
}
