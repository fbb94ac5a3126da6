/*
 * Attaches the views of a MyInSummaryActivity layout to the activity's fields and sends clicks on
 * seven of those views to the activity's single onViewClicked method. The constructor does all
 * lookups against the given source view and stores each clickable view in a private field. unbind
 * later uses those fields to detach the listeners, and it clears every field it set on the
 * activity. The target field is state shared by both methods: unbind nulls it last, so it works
 * once per binding and throws if called again. The activity must not touch its bound fields after
 * unbind, since they are then null.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.views.MyRecycleView;

public class MyInSummaryActivity_ViewBinding<T extends MyInSummaryActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; a null value is how unbind tells
     * that the bindings were already cleared.
     */
    protected T target;

    /**
     * Each clickable view is kept here so unbind can remove its listener; for ll_xia2 and ll_xia
     * this is the only reference, since they have no field on the activity.
     */
    private View llWindowView;
    private View tvReturnView;
    private View tvCuibanView;
    private View tvDeleteView;
    private View tvRView;
    private View llXia2View;
    private View llXiaView;

    /**
     * Precondition: source must contain every id looked up below with a compatible view class,
     * otherwise the Butter Knife Utils lookups throw an IllegalStateException and the activity is
     * left partly bound.
     */
    public MyInSummaryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One local is reused for each clickable view: it is looked up untyped, cast for the
        // activity field, then given a listener.
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The description string only appears in the exception message when the id is missing or
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.ll_window, "field 'll_window' and method 'onViewClicked'");
        target.ll_window = Utils.castView(view, R.id.ll_window, "field 'll_window'", LinearLayout.class);
        llWindowView = view;
        // Butter Knife's debouncing listener drops a second click that arrives before it
        // re-enables clicks, so quick double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same method, so onViewClicked must tell the clicked
                // view apart from the View it receives, for example by its id.
                target.onViewClicked(p0);
            }
        });
        target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
        target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
        target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
        target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_return, "field 'tv_return' and method 'onViewClicked'");
        target.tv_return = Utils.castView(view, R.id.tv_return, "field 'tv_return'", TextView.class);
        tvReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
        target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'll_group'", LinearLayout.class);
        target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
        target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
        target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
        target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
        target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
        target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cuiban, "field 'tv_cuiban' and method 'onViewClicked'");
        target.tv_cuiban = Utils.castView(view, R.id.tv_cuiban, "field 'tv_cuiban'", TextView.class);
        tvCuibanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        tvRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
        target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
        target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
        target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
        target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
        target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
        target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        // ll_xia2 and ll_xia are bound only for clicks, so the activity has no field for them and
        // unbind clears only the listener.
        view = Utils.findRequiredView(source, R.id.ll_xia2, "method 'onViewClicked'");
        llXia2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
        llXiaView = view;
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
        // A second unbind, or one after target was cleared, fails here before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the layout views so they can be
        // collected with the layout.
        target.recyclerView = null;
        target.tv_title = null;
        target.ll_window = null;
        target.tv_times = null;
        target.tv_time = null;
        target.type_4 = null;
        target.iv_guoqi = null;
        target.iv_refuse = null;
        target.tv_filter = null;
        target.tv_name = null;
        target.tv_return = null;
        target.tv_text = null;
        target.tv_progress = null;
        target.tv_ks = null;
        target.ll_group = null;
        target.tv_not = null;
        target.ll_not = null;
        target.myRecycleView = null;
        target.tv_people3 = null;
        target.tv_people = null;
        target.tv_people2 = null;
        target.ll_hint = null;
        target.ll_header = null;
        target.ll = null;
        target.tv_cuiban = null;
        target.tv_delete = null;
        target.tv_r = null;
        target.tv_message = null;
        target.iv_header = null;
        target.tv_no = null;
        target.ll_message = null;
        target.tv_beizhu = null;
        target.tv_state = null;
        target.tv_remake = null;
        target.ll_remake = null;
        target.tv_people4 = null;
        target.ll_improve = null;
        target.tv_improve = null;
        target.ll_bz = null;
        target.ll_progress = null;

        // Removing the listeners breaks the link from each view back to the activity, because
        // every anonymous listener captures target.
        llWindowView.setOnClickListener(null);
        llWindowView = null;
        tvReturnView.setOnClickListener(null);
        tvReturnView = null;
        tvCuibanView.setOnClickListener(null);
        tvCuibanView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvRView.setOnClickListener(null);
        tvRView = null;
        llXia2View.setOnClickListener(null);
        llXia2View = null;
        llXiaView.setOnClickListener(null);
        llXiaView = null;

        // Cleared last, so the guard at the top of unbind only trips after a full pass has run.
        this.target = null;
    }
}
