/*
 * Shows a help entry. The page heading comes from the "tittle" extra and the body text from the
 * "save" extra, under a fixed header title.
 */
package com.alvatix.xdyg.activity.efficient;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;

public class HelpSave extends AActivity{
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_ttt)
    TextView tv_ttt;
    @BindView(R.id.message)
    TextView tv_message;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Either extra may be absent, and then its text view is given null.
        String tittle=getIntent().getStringExtra("tittle");
        String message=getIntent().getStringExtra("save");
        tv_ttt.setText(tittle);
        tv_message.setText(message);
        mTvTitle.setText("帮助与反馈");
    }

    @Override
    public int setlayout() {
        return R.layout.layout_help;
    }



}
