/*
 * Asks the user why they will not attend, and returns the typed reason to the calling screen.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dhunt.yb.util.ToastUtil;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;

public class MeetingNocanjiaReseon extends AActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_reason)
    EditText et_reason;
    @BindView(R.id.bt_up)
    Button bt_up;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        tv_title.setText("不参加");

    }

    @Override
    public int setlayout() {
        return R.layout.layout_nocanjia_reason;
    }

    @OnClick(R.id.bt_up)
    public void onViewClicked(View view) {
        // Input that is only whitespace counts as empty and keeps the screen open with a toast.
        // Otherwise the trimmed text goes back under "reason" with RESULT_OK.
        if(et_reason.getText().toString().trim()==null||et_reason.getText().toString().trim().equals("")){
            ToastUtil.show(this,"请先填写不参加的原因");
            return;
        }else{
            Intent intent = new Intent();
            intent.putExtra("reason", et_reason.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
