/*
 * Edits one line of text and returns it to the caller. With typeId 3 the box starts empty under
 * one title; any other typeId prefills it from the "title" extra under another title. Confirming
 * returns result code 101 with the text in the "t_t" extra, and a clear button shows only while
 * the box is non-empty.
 */
package com.alvatix.xdyg.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.utils.ButtonUtils;

public class EditSignatureActivity
        extends AActivity {

    String title = "";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_r)
    TextView mTvR;

    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.ll_clear)
    LinearLayout mLlClear;
    /**
     * Stays 0 when the extra is absent, which takes the prefill branch in onCreate.
     */
    int typeId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mTvR.setVisibility(View.VISIBLE);
        mTvR.setText(R.string.sure);
        typeId = getIntent().getIntExtra("typeId", 0);
        if (typeId == 3) {
            mEtName.setText("");
            mTvTitle.setText(R.string.name_41);
        } else {
            title = getIntent().getStringExtra("title");
            mEtName.setText(title);
            mTvTitle.setText(R.string.name_46);
        }


    }

    @Override
    public void init() {
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the box, including the clear button's setText, so the
                // clear button hides as soon as the box is emptied.
                if (s.toString().equals("")) {
                    mLlClear.setVisibility(View.GONE);
                } else {
                    mLlClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public int setlayout() {
        return R.layout.activity_edit_signature;
    }
    @OnClick({R.id.tv_r, R.id.ll_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                if (!ButtonUtils.isFastDoubleClick(this)) {
                    Intent intent = new Intent();
                    // The caller sees result code 101, not RESULT_OK, and the text is read at
                    // confirm time, so edits made up to then are what it receives.
                    setResult(101, intent);
                    intent.putExtra("t_t", mEtName.getText().toString());
                    finish();
                }
                break;
            case R.id.ll_clear:
                if (!ButtonUtils.isFastDoubleClick(this)) {
                    mEtName.setText("");
                }
                break;
        }
    }
}
