/*
 * Shows the feedback form with problem title, detail, photo and contact fields; the submit button
 * closes the screen after the fast-click check, and the entered text is not read by the shown
 * code.
 */
package com.alvatix.xdyg.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.utils.ButtonUtils;

public class FeedBackActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_problem_title)
    EditText mEtProblemTitle;
    @BindView(R.id.et_problem_detail)
    EditText mEtProblemDetail;
    @BindView(R.id.ll_photo)
    LinearLayout mLlPhoto;
    @BindView(R.id.et_contact_information)
    EditText mEtContactInformation;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set here, after super.onCreate, instead of in the empty init override, so
        // the title view must already be bound when super.onCreate returns.
        mTvTitle.setText(R.string.name_70);

    }

    @Override
    public void init() {


    }

    @Override
    public int setlayout() {
        return R.layout.activity_feed_back;
    }


    @OnClick({R.id.ll_photo, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_photo:
                //添加照片
                if (ButtonUtils.isFastDoubleClick(this))
                    return;

                break;
            case R.id.btn_submit:
                //提交
                if (!ButtonUtils.isFastDoubleClick(this))
                    finish();
                break;
        }
    }
}
