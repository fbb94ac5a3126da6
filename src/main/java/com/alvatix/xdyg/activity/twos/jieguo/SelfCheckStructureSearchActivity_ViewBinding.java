/*
 * Connects a SelfCheckStructureSearchActivity to its layout. The title and list views are set on
 * the activity, and the tv_result view forwards debounced clicks to onViewClicked. unbind() nulls
 * those fields, removes the listener and throws if called a second time.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class SelfCheckStructureSearchActivity_ViewBinding<T extends SelfCheckStructureSearchActivity> implements Unbinder {
    protected T target;
    /**
     * tv_result has no activity field. This reference exists only so that unbind() can detach its
     * listener.
     */
    private View tvResultView;

    public SelfCheckStructureSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);

      // Throws, naming onViewClicked, if the layout has no tv_result view.
      View  view = Utils.findRequiredView(source, R.id.tv_result, "method 'onViewClicked'");
        tvResultView = view;
        view .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.myRecycleView = null;

        tvResultView.setOnClickListener(null);
        tvResultView = null;
        this.target = null;
    }
}
