/*
 * Start screen that shows texts passed in the intent and chooses the title and button label from
 * answerType and status. Clicking the button forwards most of its own extras, plus fixed values
 * tag 1, type 3 and exType 3, to SelfAssessMentEx and closes this screen.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;

public class SelfAssessStart extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv01)
    TextView tv01;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv02)
    TextView tv02;
    @BindView(R.id.btn)
    TextView btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // answerType 2 (also the default) takes the first branch. Status values not matched in a
        // branch, e.g. answerType 2 with status 3, leave the title and button text as set by the
        // layout.
        if (getIntent().getIntExtra("answerType", 2) == 2) {
            if (getIntent().getIntExtra("status", -1) == 2) {
                tvTitle.setText("自评");
                btn.setText("查看自评");
            } else if (getIntent().getIntExtra("status", -1) == 1) {
                tvTitle.setText("自评");
                btn.setText("开始自评");
            }

        } else {
            if (getIntent().getIntExtra("status", -1) == 2) {
                tvTitle.setText("督查");
                btn.setText("开始督查");
            } else if (getIntent().getIntExtra("status", -1) == 3) {
                tvTitle.setText("督查");
                btn.setText("查看结果");
            }
        }
        // getStr turns missing string extras into empty text rather than null.
        tv1.setText(getStr(getIntent().getStringExtra("Title")));
        tv2.setText(getStr(getIntent().getStringExtra("Content")));
        tv3.setText(getStr(getIntent().getStringExtra("xiTitle")));
        tv4.setText(getStr(getIntent().getStringExtra("xiContent")));
        tv01.setText(getStr(getIntent().getStringExtra("user")));
        tv02.setText(getStr(getIntent().getStringExtra("other")));
    }

    @Override
    public int setlayout() {
        return R.layout.activity_self_assess_start;
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        Intent intent = new Intent(activity, SelfAssessMentEx.class);
        intent.putExtra("tag", 1);
        intent.putExtra("type", 3);
        intent.putExtra("answerNo", getIntent().getIntExtra("answerNo", -1) );
        intent.putExtra("answerType", getIntent().getIntExtra("answerType", 2));
        // exUserId and exId are read as int extras with -1 as default, while departmentId and
        // orgId are passed on as strings, possibly null.
        intent.putExtra("exUserId", getIntent().getIntExtra("exUserId", -1));
        intent.putExtra("departmentId", getIntent().getStringExtra("departmentId"));
        intent.putExtra("orgId", getIntent().getStringExtra("orgId"));
        intent.putExtra("exId", getIntent().getIntExtra("exId", -1));
        intent.putExtra("status", getIntent().getIntExtra("status", 0));
        intent.putExtra("exType", 3);
        activity.startActivity(intent);
        // finish removes this screen, so back from the next screen does not return here.
        finish();
    }

    /**
     * 将null转换为空字符串
     */
    public String getStr(String str) {
        String value = "";
        if (str != null) {
            value = str;
        }
        return value;
    }
}
