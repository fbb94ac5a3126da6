package com.alvatix.xdyg.activity.mine;

import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;

/**
 * The service agreement (服务协议) opened from About us: a title and the agreement text.
 */
public class ServiceAgreementActivity extends AActivity {

    @Override
    public int setlayout() {
        return R.layout.activity_service_agreement;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("服务协议");
    }
}
