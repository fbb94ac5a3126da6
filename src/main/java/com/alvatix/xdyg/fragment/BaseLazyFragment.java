package com.alvatix.xdyg.fragment;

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

    @Override
    protected void initView() {
        configViews();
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
