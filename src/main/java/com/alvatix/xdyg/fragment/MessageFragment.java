/*
 * Builds the message tab on BaseFragment's hooks: initView sets the title text, initEvent makes
 * this fragment the click listener of three rows, and onClick maps each row's id to the notice
 * screen it starts.
 */
package com.alvatix.xdyg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.task.WorkNoticeActivity;
import com.alvatix.xdyg.activity.task.WorkNoticeActivity2;

/**
 * The message tab: opens the work notifications, the user's messages and the system notices.
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Attaches an empty argument Bundle, so getArguments() on a fresh instance is non-null.
     */
    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.name_12);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        view.findViewById(R.id.ll_work_notice).setOnClickListener(this);
        view.findViewById(R.id.ll_user_message).setOnClickListener(this);
        view.findViewById(R.id.ll_system_notice).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row starts a new activity; ids other than the three registered rows fall through
        // without action.
        switch (v.getId()) {
            case R.id.ll_work_notice:
                startActivity(new Intent(getActivity(), WorkNoticeActivity2.class));
                break;
            case R.id.ll_user_message:
                // This row and the system-notice row open the same WorkNoticeActivity and differ
                // only in the "type" extra, 1 here and 2 below, while work notices go to
                // WorkNoticeActivity2 with no extra.
                startActivity(new Intent(getActivity(), WorkNoticeActivity.class).putExtra("type", 1));
                break;
            case R.id.ll_system_notice:
                startActivity(new Intent(getActivity(), WorkNoticeActivity.class).putExtra("type", 2));
                break;
        }
    }
}
