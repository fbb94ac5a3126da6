package com.alvatix.xdyg.fragment;

import android.os.Bundle;
import android.view.View;

import com.alvatix.xdyg.activity.BaseFragment;

/**
 * A fragment that binds its layout in configViews() and loads its data (fetchData) once, the
 * first time it is shown.
 */
public abstract class BaseLazyFragment extends BaseFragment {
    private boolean viewCreated;
    private boolean fetched;

    protected abstract int getLayoutId();

    protected abstract void configViews();

    protected abstract void fetchData();

    @Override
    protected int setFragmentLayoutID() {
        return getLayoutId();
    }

    private View configured;

    @Override
    protected void initView() {
        configured = view;
        configViews();
    }

    /** A subclass that inflates and binds in its own onCreateView is configured here. */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        if (configured != v) {
            configured = v;
            configViews();
            initData();
        }
    }

    @Override
    protected void initData() {
        viewCreated = true;
        fetched = false;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyFetch();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyFetch();
    }

    private void lazyFetch() {
        if (viewCreated && !fetched && getUserVisibleHint()) {
            fetched = true;
            fetchData();
        }
    }
}
