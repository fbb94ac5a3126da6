package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;

/**
 * Asks for the reason of a refusal and hands it back as the extra "reason" with RESULT_OK.
 */
public class RefuseReason extends AActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_reason)
    EditText et_reason;
    @BindView(R.id.bt_up)
    Button bt_up;

    @Override
    public int setlayout() {
        return R.layout.layout_nocanjia_reason;
    }

    @Override
    public void init() {
        tv_title.setText("拒绝原因");
    }

    @OnClick(R.id.bt_up)
    public void onViewClicked(View view) {
        String reason = et_reason.getText().toString().trim();
        if (reason.equals("")) {
            showToast("请先填写拒绝的原因");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("reason", reason);
        setResult(RESULT_OK, intent);
        finish();
    }
}
