/*
 * Connects a NoMyInSummaryActivity to the views of its inflated layout. The constructor looks up
 * each required view by resource id, stores it in a field of the activity, and sends the clicks of
 * seven views to the activity's single onViewClicked handler. The views that carry a listener are
 * also kept in fields here, so that unbind can detach those listeners later. Construction must
 * happen after the layout exists under source, and unbind may run only once per binding, because a
 * second call throws.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured;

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

/**
 * The type parameter lets target be the activity or any subclass of it while the same fields are
 * assigned.
 */
public class NoMyInSummaryActivity_ViewBinding<T extends NoMyInSummaryActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value is what marks the
     * binding as already released.
     */
    protected T target;
    /**
     * Each of these seven fields keeps a clicked view after its field on the activity may be
     * nulled, because unbind clears the activity fields first and then needs these references to
     * remove the listeners; ll_xia2 and ll_xia have no activity field at all, so the binding holds
     * their only reference.
     */
    private View llWindowClick;
    private View tvCuibanClick;
    private View tvDeleteClick;
    private View tvRClick;
    private View tvReturnClick;
    private View llXia2Click;
    private View llXiaClick;

    /**
     * source must be the root that contains every id below. A missing id or a wrong widget type
     * makes the lookup throw an IllegalStateException whose message names the field, so
     * construction fails instead of leaving a field null.
     */
    public NoMyInSummaryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The RecyclerView is looked up under the id rv, so the field name and the layout id
        // differ here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view;
        // The view is fetched untyped first because it serves two purposes: it is cast for the
        // activity field and also kept for its listener.
        view = Utils.findRequiredView(source, R.id.ll_window, "field 'll_window' and method 'onViewClicked'");
        target.ll_window = Utils.castView(view, R.id.ll_window, "field 'll_window'", LinearLayout.class);
        llWindowClick = view;
        // The debouncing listener ignores further clicks that arrive before it re-enables itself,
        // so a quick double tap does not call onViewClicked twice in a row. Every handler in this
        // constructor passes the tapped view, and the activity tells the buttons apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
        target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
        target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
        target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
        target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
        target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
        target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
        target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
        target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
        target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        // This follows the same pattern as ll_window: a typed field for the activity plus a kept
        // reference so the click listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.tv_cuiban, "field 'tv_cuiban' and method 'onViewClicked'");
        target.tv_cuiban = Utils.castView(view, R.id.tv_cuiban, "field 'tv_cuiban'", TextView.class);
        tvCuibanClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        tvDeleteClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        tvRClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
        target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_return, "field 'tv_return' and method 'onViewClicked'");
        target.tv_return = Utils.castView(view, R.id.tv_return, "field 'tv_return'", TextView.class);
        tvReturnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
        target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
        target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
        target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
        target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
        target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        // ll_xia2 is bound only for its click, and the activity gets no field for it, so the
        // description mentions just the method.
        view = Utils.findRequiredView(source, R.id.ll_xia2, "method 'onViewClicked'");
        llXia2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Likewise, ll_xia exists here only as a click source held in llXiaClick.
        view = Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
        llXiaClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the field into a local so that the null check and all the clearing below act on
        // one reference.
        T target = this.target;
        // Guards against a repeated unbind: after the first call this.target is null, so a second
        // call fails here before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity fields drops the activity's references to the view tree; any
        // activity code that reads these fields after unbind sees null.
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
        target.tv_text = null;
        target.tv_progress = null;
        target.tv_ks = null;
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
        target.tv_return = null;
        target.tv_remake = null;
        target.ll_remake = null;
        target.tv_people4 = null;
        target.ll_improve = null;
        target.tv_improve = null;
        target.ll_bz = null;
        target.ll_progress = null;

        // The listeners are removed from the kept views because each anonymous listener holds the
        // target; if they stayed attached, the activity would remain reachable from those views
        // for as long as the views exist.
        llWindowClick.setOnClickListener(null);
        llWindowClick = null;
        tvCuibanClick.setOnClickListener(null);
        tvCuibanClick = null;
        tvDeleteClick.setOnClickListener(null);
        tvDeleteClick = null;
        tvRClick.setOnClickListener(null);
        tvRClick = null;
        tvReturnClick.setOnClickListener(null);
        tvReturnClick = null;
        llXia2Click.setOnClickListener(null);
        llXia2Click = null;
        llXiaClick.setOnClickListener(null);
        llXiaClick = null;

        // Because the target is cleared last, the guard at the top of unbind rejects any later
        // call.
        this.target = null;
    }
}
