/*
 * Connects an AddTestActivity to its layout. The constructor finds each required view in the
 * source view, stores it in the matching target field, and puts debounced click listeners on the
 * search text and the back row that call the target's onViewClicked. unbind undoes this: it nulls
 * the fields, detaches both listeners and clears the target, and any later call throws
 * IllegalStateException.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class AddTestActivity_ViewBinding<T extends AddTestActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the search view's listener.
     */
    private View view2131298229;

    /**
     * The back row has no field on the target, so this reference is the only way unbind can reach
     * it.
     */
    private View view2131296964;

    public AddTestActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        // Looked up once as a View because this view is both stored in tv_search and wired to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        view2131298229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.id_text1 = Utils.findRequiredViewAsType(source, R.id.id_text1, "field 'id_text1'", TextView.class);
        target.id_text2 = Utils.findRequiredViewAsType(source, R.id.id_text2, "field 'id_text2'", TextView.class);
        // The back row is needed only for its click handler, so it is not cast.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131296964 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rv = null;
        target.et_password = null;
        target.tv_search = null;
        target.tv_title = null;
        target.tv_text = null;
        target.id_text1 = null;
        target.id_text2 = null;

        // Removing the listeners first stops later clicks from reaching the target after its
        // fields are nulled.
        view2131298229.setOnClickListener(null);
        view2131298229 = null;
        view2131296964.setOnClickListener(null);
        view2131296964 = null;

        this.target = null;
    }
}
