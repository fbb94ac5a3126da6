/*
 * Connects a MyCheckingActivity to its inflated layout. The constructor looks up each required
 * view in the source tree, casts it and stores it into the activity's fields. It also attaches
 * click listeners that all forward to the activity's single onViewClicked(View) method. The six
 * clicked views are also kept in fields of this class so that unbind can later detach their
 * listeners. unbind reverses all of this by clearing every activity field and listener and then
 * dropping the target, so it must run once after the constructor and never again.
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

/**
 * T is bounded by MyCheckingActivity so the binder can write straight into that activity's view
 * fields, which therefore cannot be private.
 */
public class MyCheckingActivity_ViewBinding<T extends MyCheckingActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value is what marks the bindings as cleared.
     */
    protected T target;
    /**
     * These six fields hold, in order, ll_window, tv_cuiban, tv_delete, ll_xia2, ll_xia and tv_r,
     * the views that got a click listener, so unbind can still remove each listener after the
     * activity's own fields are nulled.
     */
    private View view2131297321;
    private View view2131297856;
    private View view2131297866;
    private View view2131297328;
    private View view2131297327;
    private View view2131298178;

    /**
     * target is final because the anonymous listeners capture it. Each findRequired call throws if
     * the id is absent from source or the view has another type, so a layout missing any of these
     * ids fails here rather than at first use. The string argument only names the field or method
     * in that error.
     */
    public MyCheckingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view;
        // Views that are both stored and clicked are found once as a plain View and then cast, so
        // the same instance gets the field, the listener and the kept reference.
        view = Utils.findRequiredView(source, R.id.ll_window, "field 'll_window' and method 'onViewClicked'");
        target.ll_window = Utils.castView(view, R.id.ll_window, "field 'll_window'", LinearLayout.class);
        view2131297321 = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a quick double tap reaches onViewClicked once. Every listener here
        // calls that same method, which must tell the views apart by v.getId().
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
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
        target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
        target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
        // The custom MyRecycleView type is checked here, so a plain RecyclerView under this id
        // would fail the cast.
        target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
        target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
        target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
        target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cuiban, "field 'tv_cuiban' and method 'onViewClicked'");
        target.tv_cuiban = Utils.castView(view, R.id.tv_cuiban, "field 'tv_cuiban'", TextView.class);
        view2131297856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        view2131297866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        view2131298178 = view;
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
        target.tv_return = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tv_return'", TextView.class);
        target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
        target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
        target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
        target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
        target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'recyclerView2'", RecyclerView.class);
        // ll_xia2 and ll_xia have no field in the activity; only their listeners are bound, so the
        // references kept in this class are the only ones held to them.
        view = Utils.findRequiredView(source, R.id.ll_xia2, "method 'onViewClicked'");
        view2131297328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
        view2131297327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field to a local so the null check and the clearing work on one reference.
        T target = this.target;
        // A second call throws here because the last step of unbind nulls this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields lets the activity outlive its view tree without holding the old
        // views.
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
        target.tv_people4 = null;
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
        target.ll_improve = null;
        target.tv_improve = null;
        target.ll_bz = null;
        target.ll_progress = null;
        target.recyclerView2 = null;

        // Listeners are removed explicitly because each one captures target. A view kept alive
        // elsewhere would otherwise keep holding the activity and calling into it.
        view2131297321.setOnClickListener(null);
        view2131297321 = null;
        view2131297856.setOnClickListener(null);
        view2131297856 = null;
        view2131297866.setOnClickListener(null);
        view2131297866 = null;
        view2131298178.setOnClickListener(null);
        view2131298178 = null;
        view2131297328.setOnClickListener(null);
        view2131297328 = null;
        view2131297327.setOnClickListener(null);
        view2131297327 = null;

        // Done last, this is what makes any later unbind call throw.
        this.target = null;
    }
}
