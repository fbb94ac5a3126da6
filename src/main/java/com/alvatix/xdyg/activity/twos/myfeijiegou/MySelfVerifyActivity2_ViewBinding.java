/*
 * Binds views from an inflated layout to the fields of a MySelfVerifyActivity2 and routes clicks
 * on eleven views to its single onViewClicked method, using ButterKnife's Utils lookups. The
 * constructor does all of this in one pass. Each lookup finds a view by id under source, checks
 * its type and stores it on the target. Each clickable view is also kept in a private field of
 * this binding. unbind reverses the work: it nulls the target's view fields, removes every
 * listener installed here and drops the target, so it can succeed only once per binding.
 */
package com.alvatix.xdyg.activity.twos.myfeijiegou;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.CirclePercentBar;
import com.alvatix.xdyg.views.MyRecycleView;

/**
 * T lets a subclass of MySelfVerifyActivity2 reuse this binding; the target fields are written
 * directly, so they must be accessible from this package.
 */
public class MySelfVerifyActivity2_ViewBinding<T extends MySelfVerifyActivity2> implements Unbinder {
    /**
     * Set from construction until unbind; unbind sets it to null and later uses that null as its
     * already-cleared marker.
     */
    protected T target;
    /**
     * These eleven fields each keep a view that got a click listener, so unbind can detach the
     * listeners later. Four of them (ll_xia2, ll_xia, ll_after2, ll_before2) have no field on the
     * target and are reachable only through these fields.
     */
    private View view2131298178;
    private View view2131297321;
    private View view2131297856;
    private View view2131298206;
    private View view2131298063;
    private View view2131298209;
    private View view2131297935;
    private View view2131297328;
    private View view2131297327;
    private View view2131296949;
    private View view2131296966;

    /**
     * source is the root that every id is searched under. target is final because every anonymous
     * listener below captures it, which is also why unbind has to detach those listeners.
     */
    public MySelfVerifyActivity2_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, and the quoted description names the field in that message. Fields
        // assigned before such a failure stay set on target.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
        target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
        target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
        target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
        target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
        target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
        target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
        target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
        target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        // circle_bar is checked against the app's CirclePercentBar class, so a plain view under
        // that id in the layout fails here with an exception.
        target.circle_bar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circle_bar'", CirclePercentBar.class);
        target.tv_allSameP = Utils.findRequiredViewAsType(source, R.id.tv_allSameP, "field 'tv_allSameP'", TextView.class);
        target.tv_halfSameP = Utils.findRequiredViewAsType(source, R.id.tv_halfSameP, "field 'tv_halfSameP'", TextView.class);
        target.tv_noSameP = Utils.findRequiredViewAsType(source, R.id.tv_noSameP, "field 'tv_noSameP'", TextView.class);
        target.tv_notApplyP = Utils.findRequiredViewAsType(source, R.id.tv_notApplyP, "field 'tv_notApplyP'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        // For a clicked view, the lookup and the cast are separate steps because the untyped view
        // is needed both for the typed field and for attaching the listener. The shared local view
        // is reused for each such pair.
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        // Saved so unbind can remove this listener. Without it the view would keep a listener that
        // refers to target.
        view2131298178 = view;
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself
        // after the previous one, so a fast double tap on tv_r calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eleven listeners call the same handler and pass the clicked view, so
                // onViewClicked has to tell the views apart by that argument. For example, a tap
                // on ll_window arrives with p0 being the ll_window view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_window, "field 'll_window' and method 'onViewClicked'");
        target.ll_window = Utils.castView(view, R.id.ll_window, "field 'll_window'", LinearLayout.class);
        view2131297321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_filter and the views up to view_before2 get no listener, so each needs only a single
        // typed lookup.
        target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        target.ll_data2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'll_data2'", LinearLayout.class);
        target.tv_stic2 = Utils.findRequiredViewAsType(source, R.id.tv_stic2, "field 'tv_stic2'", TextView.class);
        target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
        target.tv_pointP = Utils.findRequiredViewAsType(source, R.id.tv_pointP, "field 'tv_pointP'", TextView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
        target.tv_notApplyScore = Utils.findRequiredViewAsType(source, R.id.tv_notApplyScore, "field 'tv_notApplyScore'", TextView.class);
        target.tv_allSame = Utils.findRequiredViewAsType(source, R.id.tv_allSame, "field 'tv_allSame'", TextView.class);
        target.tv_notApply = Utils.findRequiredViewAsType(source, R.id.tv_notApply, "field 'tv_notApply'", TextView.class);
        target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
        target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
        target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
        target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
        target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
        target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
        target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
        target.tv_after2 = Utils.findRequiredViewAsType(source, R.id.tv_after2, "field 'tv_after2'", TextView.class);
        target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
        target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
        // findRequiredView returns an untyped View, so view_after2 and view_before2 are assigned
        // without a type check; their target fields must accept a plain View.
        target.view_after2 = Utils.findRequiredView(source, R.id.view_after2, "field 'view_after2'");
        target.tv_before2 = Utils.findRequiredViewAsType(source, R.id.tv_before2, "field 'tv_before2'", TextView.class);
        target.view_before2 = Utils.findRequiredView(source, R.id.view_before2, "field 'view_before2'");
        view = Utils.findRequiredView(source, R.id.tv_cuiban, "field 'tv_cuiban' and method 'onViewClicked'");
        target.tv_cuiban = Utils.castView(view, R.id.tv_cuiban, "field 'tv_cuiban'", TextView.class);
        view2131297856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_return, "field 'tv_return' and method 'onViewClicked'");
        target.tv_return = Utils.castView(view, R.id.tv_return, "field 'tv_return'", TextView.class);
        view2131298206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
        target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
        view2131298063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_revoke, "field 'tv_revoke' and method 'onViewClicked'");
        target.tv_revoke = Utils.castView(view, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
        view2131298209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onViewClicked'");
        target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
        view2131297935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_xia2 has a click handler but no target field, so its description names only the
        // method. Afterwards the view is reachable only through view2131297328.
        view = Utils.findRequiredView(source, R.id.ll_xia2, "method 'onViewClicked'");
        view2131297328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
        view2131297327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_after2 and ll_before2 follow the same handler-only pattern as ll_xia2 and ll_xia.
        view = Utils.findRequiredView(source, R.id.ll_after2, "method 'onViewClicked'");
        view2131296949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the last clickable view, so all eleven listener fields are now non-null. unbind
        // depends on this because it calls setOnClickListener on each of them without a null
        // check.
        view = Utils.findRequiredView(source, R.id.ll_before2, "method 'onViewClicked'");
        view2131296966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Meant to be called at most once, after the constructor has returned. If the constructor
     * threw, no binding object exists to unbind.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a repeated call fails at once instead of
        // calling setOnClickListener on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments, any code in the activity that reads these view fields sees null
        // and has to check for it.
        target.recyclerView = null;
        target.tv_title = null;
        target.tv_state = null;
        target.tv_times = null;
        target.tv_time = null;
        target.type_4 = null;
        target.ll_bz = null;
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
        target.ll_data = null;
        target.ll_header = null;
        target.circle_bar = null;
        target.tv_allSameP = null;
        target.tv_halfSameP = null;
        target.tv_noSameP = null;
        target.tv_notApplyP = null;
        target.ll = null;
        target.tv_r = null;
        target.ll_window = null;
        target.tv_filter = null;
        target.ll_data2 = null;
        target.tv_stic2 = null;
        target.tv_point = null;
        target.tv_pointP = null;
        target.tv_message = null;
        target.iv_header = null;
        target.tv_notApplyScore = null;
        target.tv_allSame = null;
        target.tv_notApply = null;
        target.ll_message = null;
        target.tv_beizhu = null;
        target.tv_remake = null;
        target.ll_remake = null;
        target.tv_no = null;
        target.iv_guoqi = null;
        target.ll_improve = null;
        target.tv_improve = null;
        target.ll_2 = null;
        target.tv_after2 = null;
        target.iv_refuse = null;
        target.tv_people4 = null;
        target.view_after2 = null;
        target.tv_before2 = null;
        target.view_before2 = null;
        target.tv_cuiban = null;
        target.tv_return = null;
        target.tv_more = null;
        target.tv_revoke = null;
        target.tv_finish = null;

        // Each listener is removed before its field is dropped, because the anonymous listeners
        // hold target and would otherwise keep it reachable from the view tree.
        view2131298178.setOnClickListener(null);
        view2131298178 = null;
        view2131297321.setOnClickListener(null);
        view2131297321 = null;
        view2131297856.setOnClickListener(null);
        view2131297856 = null;
        view2131298206.setOnClickListener(null);
        view2131298206 = null;
        view2131298063.setOnClickListener(null);
        view2131298063 = null;
        view2131298209.setOnClickListener(null);
        view2131298209 = null;
        view2131297935.setOnClickListener(null);
        view2131297935 = null;
        view2131297328.setOnClickListener(null);
        view2131297328 = null;
        view2131297327.setOnClickListener(null);
        view2131297327 = null;
        view2131296949.setOnClickListener(null);
        view2131296949 = null;
        view2131296966.setOnClickListener(null);
        view2131296966 = null;

        // Cleared last; this null is what the check at the start of unbind tests on any later
        // call.
        this.target = null;
    }
}
