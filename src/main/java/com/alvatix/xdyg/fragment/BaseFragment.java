package com.alvatix.xdyg.fragment;

/**
 * A fragment that builds its views in configViews() and loads nothing lazily.
 */
public abstract class BaseFragment extends BaseLazyFragment {
    @Override
    protected void fetchData() {
    }
}
