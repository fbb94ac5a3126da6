/*
 * Binds the views of WorkFragment_XD's layout to that fragment's fields and sends clicks on
 * sixteen views to its onViewClicked method, in the form Butter Knife's Unbinder expects. The
 * constructor searches the given source view for every id. It writes typed references into the
 * fragment, and for each clickable view it keeps a private reference and attaches a debouncing
 * listener that forwards to the fragment. unbind reverses all of this: it clears the fragment's
 * fields, detaches every listener and drops the stored references. Calling unbind a second time
 * throws.
 */
package com.alvatix.xdyg.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.views.PointTextView;

/**
 * T is bounded to WorkFragment_XD so the binding can write its fields and call onViewClicked
 * directly, which means those fields and that method cannot be private in the fragment.
 */
public class WorkFragment_XD_ViewBinding<T extends WorkFragment_XD> implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null and uses that null to detect a binding that
     * was already cleared.
     */
    protected T target;

    /**
     * Each View field from here down holds one clickable view found in the constructor, kept only
     * so unbind can remove its listener; each is set once there and cleared once in unbind.
     */
    private View view2131297149;

    private View view2131297203;

    private View view2131297135;

    private View view2131296794;

    private View view2131296695;

    private View view2131296710;

    private View view2131296711;

    private View view2131296681;

    private View view2131296682;

    private View view2131296793;

    private View view2131296696;

    private View view2131296812;

    private View view2131296813;

    private View view2131296777;

    private View view2131296778;

    private View view2131296751;

    /**
     * source is the root view that is searched. Every lookup here is required, so a missing id or
     * a view of the wrong type fails during construction instead of leaving a null field in the
     * fragment.
     */
    public WorkFragment_XD_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch variable: each clickable view is first fetched untyped, so the same instance can
        // be cast into a field and also given a listener.
        View view;
        // The quoted description is used only in the error thrown when the lookup fails, naming
        // the field that could not be bound.
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", PointTextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", PointTextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", PointTextView.class);
        // view_1 to view_3 are bound as plain View, so no type check is made for them.
        target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
        target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
        target.view_3 = Utils.findRequiredView(source, R.id.view_3, "field 'view_3'");
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.sc_1 = Utils.findRequiredViewAsType(source, R.id.sc_1, "field 'sc_1'", ScrollView.class);
        target.sc_2 = Utils.findRequiredViewAsType(source, R.id.sc_2, "field 'sc_2'", ScrollView.class);
        // The description names both the field and the method because this one view serves both,
        // so a failure report shows everything that depends on it.
        view = Utils.findRequiredView(source, R.id.ll_my_create, "field 'll_my_create' and method 'onViewClicked'");
        // castView checks the type of the view already found rather than searching the tree again.
        target.ll_my_create = Utils.castView(view, R.id.ll_my_create, "field 'll_my_create'", RelativeLayout.class);
        // Stored separately so unbind can still reach this view after it has nulled
        // target.ll_my_create.
        view2131297149 = view;
        // The debouncing listener ignores further clicks on any debounced view until the main
        // thread re-enables them, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All sixteen listeners call the same handler with the clicked view, so
                // onViewClicked has to tell them apart by the view it receives.
                target.onViewClicked(v);
            }
        });
        target.tv_meeting = Utils.findRequiredViewAsType(source, R.id.tv_meeting, "field 'tv_meeting'", TextView.class);
        target.tv_task = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tv_task'", TextView.class);
        target.tv_task_title = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tv_task_title'", TextView.class);
        target.tv_meeting_title = Utils.findRequiredViewAsType(source, R.id.tv_meeting_title, "field 'tv_meeting_title'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLLEmpty'", LinearLayout.class);
        target.mLlWork = Utils.findRequiredViewAsType(source, R.id.ll_work, "field 'mLlWork'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_pre_work, "field 'mLlPreWork' and method 'onViewClicked'");
        target.mLlPreWork = Utils.castView(view, R.id.ll_pre_work, "field 'mLlPreWork'", RelativeLayout.class);
        view2131297203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ll_normal_work, "field 'mLlNormalWork' and method 'onViewClicked'");
        target.mLlNormalWork = Utils.castView(view, R.id.ll_ll_normal_work, "field 'mLlNormalWork'", RelativeLayout.class);
        view2131297135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views have no field in the fragment; they are looked up only to receive
        // a click listener, so only the private reference is kept.
        view = Utils.findRequiredView(source, R.id.iv_shouquan, "method 'onViewClicked'");
        view2131296794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_daiban1, "method 'onViewClicked'");
        view2131296695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_faqi, "method 'onViewClicked'");
        view2131296710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_faqi2, "method 'onViewClicked'");
        view2131296711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_chaoseng, "method 'onViewClicked'");
        view2131296681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_chaoseng2, "method 'onViewClicked'");
        view2131296682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shenhe, "method 'onViewClicked'");
        view2131296793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_daiban2, "method 'onViewClicked'");
        view2131296696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wancheng, "method 'onViewClicked'");
        view2131296812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wancheng2, "method 'onViewClicked'");
        view2131296813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_quxiao, "method 'onViewClicked'");
        view2131296777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_quxiao2, "method 'onViewClicked'");
        view2131296778 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last clickable view; any clickable view added to this constructor needs its own stored
        // field here and a matching release in unbind.
        view = Utils.findRequiredView(source, R.id.iv_liuzhuan, "method 'onViewClicked'");
        view2131296751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the binding; a second call throws, because the first call leaves target null.
     */
    @Override
    public void unbind() {
        // Read into a local so the null check and all the field writes use the same value.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields means the fragment no longer holds references into the old view
        // hierarchy.
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.view_1 = null;
        target.view_2 = null;
        target.view_3 = null;
        target.ll_back = null;
        target.sc_1 = null;
        target.sc_2 = null;
        target.ll_my_create = null;
        target.tv_meeting = null;
        target.tv_task = null;
        target.tv_task_title = null;
        target.tv_meeting_title = null;
        target.tv_title = null;
        target.mLLEmpty = null;
        target.mLlWork = null;
        target.mLlPreWork = null;
        target.mLlNormalWork = null;

        // Listeners are detached through the stored references, not through the fragment fields,
        // because those fields were just nulled and most of these clickable views never had a
        // field.
        view2131297149.setOnClickListener(null);
        view2131297149 = null;
        view2131297203.setOnClickListener(null);
        view2131297203 = null;
        view2131297135.setOnClickListener(null);
        view2131297135 = null;
        view2131296794.setOnClickListener(null);
        view2131296794 = null;
        view2131296695.setOnClickListener(null);
        view2131296695 = null;
        view2131296710.setOnClickListener(null);
        view2131296710 = null;
        view2131296711.setOnClickListener(null);
        view2131296711 = null;
        view2131296681.setOnClickListener(null);
        view2131296681 = null;
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
        view2131296793.setOnClickListener(null);
        view2131296793 = null;
        view2131296696.setOnClickListener(null);
        view2131296696 = null;
        view2131296812.setOnClickListener(null);
        view2131296812 = null;
        view2131296813.setOnClickListener(null);
        view2131296813 = null;
        view2131296777.setOnClickListener(null);
        view2131296777 = null;
        view2131296778.setOnClickListener(null);
        view2131296778 = null;
        view2131296751.setOnClickListener(null);
        view2131296751 = null;

        // target is nulled last, which is what the check at the top of unbind relies on to reject
        // a repeat call.
        this.target = null;
    }
}
