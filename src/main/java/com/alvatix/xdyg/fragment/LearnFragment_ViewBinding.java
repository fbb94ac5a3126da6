/*
 * Connects LearnFragment to its inflated layout with ButterKnife. The constructor looks up the
 * list and the search field and wires the clear and search buttons to onViewClicked, and unbind
 * reverses each of these steps. The clickable views are kept in fields so unbind can remove their
 * listeners.
 */
package com.alvatix.xdyg.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class LearnFragment_ViewBinding<T extends LearnFragment> implements Unbinder {
    protected T target;

    private View view2131297837;
    private View view2131298229;

    @UiThread
    public LearnFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class, so a
        // layout mismatch fails at bind time rather than later.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        view2131297837 = view;
        // After a tap, DebouncingOnClickListener ignores further taps until the UI thread runs the
        // re-enable task it posts, so a double tap starts only one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view2131298229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of this method, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rv = null;
        target.et_search = null;

        view2131297837.setOnClickListener(null);
        view2131297837 = null;
        view2131298229.setOnClickListener(null);
        view2131298229 = null;

        this.target = null;
    }
}
