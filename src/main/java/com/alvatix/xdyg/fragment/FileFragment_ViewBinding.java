/*
 * Binds FileFragment's rv, tv_clear, et_search and tv_search fields to views in its layout, and
 * sends clicks on the two buttons to onViewClicked. The constructor runs on the UI thread against
 * the fragment's root view, and unbind undoes each step.
 */
package com.alvatix.xdyg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class FileFragment_ViewBinding<T extends FileFragment> implements Unbinder {
    protected T target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View view2131297837;

    private View view2131298229;

    @UiThread
    public FileFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // One lookup serves as both the tv_clear field and the click source, so the field and the
        // listener always refer to the same view.
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onViewClicked'");
        // Throws if tv_clear is not a TextView, so a layout change shows up as soon as binding
        // runs.
        target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
        view2131297837 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on search usually
        // starts one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        view2131298229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rv = null;
        target.tv_clear = null;
        target.et_search = null;
        target.tv_search = null;

        // Removing the listeners drops their references to the fragment, which they captured as
        // target.
        view2131297837.setOnClickListener(null);
        view2131297837 = null;
        view2131298229.setOnClickListener(null);
        view2131298229 = null;

        this.target = null;
    }
}
