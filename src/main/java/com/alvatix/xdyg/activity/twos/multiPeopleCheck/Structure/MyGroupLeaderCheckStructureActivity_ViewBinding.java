/*
 * Binds a MyGroupLeaderCheckStructureActivity to its layout. The constructor finds each required
 * view in source, casts it and stores it into the activity. It also wires seven clickable views
 * through debouncing listeners to the activity's one onViewClicked(View) method. Those seven views
 * are also held here so unbind can detach their listeners. unbind clears the activity fields, the
 * listeners and finally the target, after which another unbind throws, so it is meant to be called
 * once per construction.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

/**
 * Bound to the activity type so the binder can assign the activity's non-private view fields
 * directly.
 */
public class MyGroupLeaderCheckStructureActivity_ViewBinding<T extends MyGroupLeaderCheckStructureActivity> implements Unbinder {
    /**
     * Null only after unbind; that state is what the guard in unbind checks.
     */
    protected T target;
    /**
     * These seven fields hold, in order, tv_r, ll_window, tv_revoke, ll_xia, ll_xia2, tv_delete
     * and tv_cuiban, so unbind can remove each listener even after the activity fields are
     * cleared.
     */
    private View view2131298178;
    private View view2131297321;
    private View view2131298209;
    private View view2131297327;
    private View view2131297328;
    private View view2131297866;
    private View view2131297856;

    /**
     * target must be final for the anonymous listeners to capture it. Any required id missing from
     * source, or found with the wrong class, throws during construction with the quoted field name
     * in the message.
     */
    public MyGroupLeaderCheckStructureActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'recyclerView2'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
        View view;
        // The view is found once as a View and then cast, so the stored field, the listener and
        // the kept reference all point at the same view.
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        view2131298178 = view;
        // Clicks arriving before the debouncer re-enables on the next main-loop pass are dropped,
        // so a double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_window, "field 'll_window' and method 'onViewClicked'");
        target.ll_window = Utils.castView(view, R.id.ll_window, "field 'll_window'", LinearLayout.class);
        view2131297321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
        target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
        target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_revoke, "field 'tv_revoke' and method 'onViewClicked'");
        target.tv_revoke = Utils.castView(view, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
        view2131298209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        // The ScrollView cast means this id must point at a ScrollView in the layout, or
        // construction throws.
        target.sc_basic_message = Utils.findRequiredViewAsType(source, R.id.sc_basic_message, "field 'sc_basic_message'", ScrollView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
        target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
        target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
        target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
        // Checked only as RecyclerView here, so any RecyclerView subclass under this id is
        // accepted.
        target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
        target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
        target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        // ll_xia, ll_xia2, tv_delete and tv_cuiban get listeners only, with no activity field, so
        // the references kept in this class are the only ones held to them.
        view = Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
        view2131297327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xia2, "method 'onViewClicked'");
        view2131297328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        view2131297866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Every click target funnels into the same handler, which must branch on v.getId() to tell
        // them apart.
        view = Utils.findRequiredView(source, R.id.tv_cuiban, "method 'onViewClicked'");
        view2131297856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the null check and the clearing on one reference.
        T target = this.target;
        // Guards against a second unbind, since the final step nulls this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is cleared so the activity does not retain its old
        // view tree.
        target.recyclerView2 = null;
        target.tv_title = null;
        target.tv_filter = null;
        target.tv_times = null;
        target.tv_time = null;
        target.type_4 = null;
        target.tv_name = null;
        target.ll_header = null;
        target.tv_progress = null;
        target.tv_ks = null;
        target.tv_text = null;
        target.tv_not = null;
        target.tv_r = null;
        target.tv_state = null;
        target.ll_window = null;
        target.ll_not = null;
        target.tv_people = null;
        target.tv_people2 = null;
        target.tv_people3 = null;
        target.tv_revoke = null;
        target.tv_message = null;
        target.recyclerView = null;
        target.ll_hint = null;
        target.ll = null;
        target.ll_progress = null;
        target.sc_basic_message = null;
        target.iv_header = null;
        target.iv_guoqi = null;
        target.iv_refuse = null;
        target.tv_people4 = null;
        target.myRecycleView = null;
        target.ll_message = null;
        target.tv_beizhu = null;
        target.tv_no = null;

        // Each listener captures target, so detaching it stops a lingering view from reaching back
        // into the activity.
        view2131298178.setOnClickListener(null);
        view2131298178 = null;
        view2131297321.setOnClickListener(null);
        view2131297321 = null;
        view2131298209.setOnClickListener(null);
        view2131298209 = null;
        view2131297327.setOnClickListener(null);
        view2131297327 = null;
        view2131297328.setOnClickListener(null);
        view2131297328 = null;
        view2131297866.setOnClickListener(null);
        view2131297866 = null;
        view2131297856.setOnClickListener(null);
        view2131297856 = null;

        // Cleared last so a repeated unbind hits the guard above.
        this.target = null;
    }
}
