/*
 * Binds the views of a MyOtherCheckActivity2 layout onto the activity's fields and wires nine
 * clickable views to its single onViewClicked handler, then undoes all of that on request. The
 * constructor finds each view under the given source view, casts it to the field's declared type
 * and stores it on the target. Clickable views are also kept in private fields of this binder so
 * their listeners can be removed later. unbind must run at most once after construction: it nulls
 * every bound field on the target, detaches each listener it attached and drops its own reference
 * to the target.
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
import com.alvatix.xdyg.views.MyRecycleView;

/**
 * The type parameter lets one binder serve the activity class or any subclass of it; the
 * assignments below write the target's fields directly, so those fields cannot be private.
 */
public class MyOtherCheckActivity2_ViewBinding<T extends MyOtherCheckActivity2> implements Unbinder {
    /**
     * Held until unbind; a null value marks that bindings were already cleared, which unbind
     * checks before doing anything else.
     */
    protected T target;

    /**
     * Each of these nine fields keeps one view that received a click listener in the constructor,
     * so unbind can call setOnClickListener(null) on exactly those views; for ll_xia and ll_xia2,
     * which have no field on the target, this is the only stored reference.
     */
    private View view2131297321;
    private View view2131297327;
    private View view2131298206;
    private View view2131298209;
    private View view2131297866;
    private View view2131297856;
    private View view2131298063;
    private View view2131298178;
    private View view2131297328;

    /**
     * source is the root that every lookup searches under. Every lookup is required: if an id is
     * absent from the layout, or a view has a different class than expected, the ButterKnife
     * helper throws with the quoted description, and construction stops part-way with earlier
     * fields already set and later ones untouched.
     */
    public MyOtherCheckActivity2_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view, so the same instance can be cast into the target field,
        // remembered in a binder field and given a listener.
        View view;
        // Views fetched with findRequiredViewAsType are only assigned and get no listener, so
        // unbind only has to null them on the target.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
        target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
        target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
        target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
        target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
        target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
        // The description names both the field and the handler, so a failure message says which
        // binding needed the view. The order of lookup, cast, store and then listener means a
        // failed cast throws before any listener is attached to that view.
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        view2131298178 = view;
        // Each listener forwards the clicked view itself, so onViewClicked must tell the buttons
        // apart by the view it receives, for example by its id. DebouncingOnClickListener ignores
        // further clicks on this or any other debounced view until the main thread runs the
        // re-enable task it posts, so a fast double tap reaches the target once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
        target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
        target.tv_pointP = Utils.findRequiredViewAsType(source, R.id.tv_pointP, "field 'tv_pointP'", TextView.class);
        target.tv_notApply = Utils.findRequiredViewAsType(source, R.id.tv_notApply, "field 'tv_notApply'", TextView.class);
        target.tv_notApplyScore = Utils.findRequiredViewAsType(source, R.id.tv_notApplyScore, "field 'tv_notApplyScore'", TextView.class);
        target.tv_allSame = Utils.findRequiredViewAsType(source, R.id.tv_allSame, "field 'tv_allSame'", TextView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
        target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
        target.ll_data2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'll_data2'", LinearLayout.class);
        target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
        target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
        target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_return, "field 'tv_return' and method 'onViewClicked'");
        target.tv_return = Utils.castView(view, R.id.tv_return, "field 'tv_return'", TextView.class);
        view2131298206 = view;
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
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        view2131297866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cuiban, "field 'tv_cuiban' and method 'onViewClicked'");
        target.tv_cuiban = Utils.castView(view, R.id.tv_cuiban, "field 'tv_cuiban'", TextView.class);
        view2131297856 = view;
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
        // More display-only views; like the lookups above, each one must exist in the layout with
        // the expected class or construction fails.
        target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
        target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
        target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
        target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
        target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
        target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
        // ll_xia2 and ll_xia are looked up only to attach a click handler: the description
        // mentions just the method, there is no castView step and no target field is assigned. The
        // activity can reach them only through the view argument of the click callback.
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
    }

    /**
     * Must be called at most once; a second call finds target null and throws
     * IllegalStateException. It relies on the constructor having finished, since it dereferences
     * every stored listener view without a null check.
     */
    @Override
    public void unbind() {
        // Copied to a local so the check and the assignments below work on one reference even
        // though the field is cleared at the end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields means the activity no longer holds view references after
        // unbinding, so any code that reads them afterwards sees null.
        target.recyclerView = null;
        target.tv_title = null;
        target.tv_state = null;
        target.tv_times = null;
        target.tv_time = null;
        target.type_4 = null;
        target.tv_name = null;
        target.tv_progress = null;
        target.tv_ks = null;
        target.tv_not = null;
        target.ll_not = null;
        target.ll = null;
        target.ll_header = null;
        target.myRecycleView = null;
        target.tv_people3 = null;
        target.tv_people = null;
        target.tv_people2 = null;
        target.ll_hint = null;
        target.tv_r = null;
        target.ll_window = null;
        target.tv_filter = null;
        target.tv_message = null;
        target.tv_point = null;
        target.tv_pointP = null;
        target.tv_notApply = null;
        target.tv_notApplyScore = null;
        target.tv_allSame = null;
        target.iv_header = null;
        target.ll_data = null;
        target.ll_data2 = null;
        target.ll_bz = null;
        target.ll_message = null;
        target.tv_beizhu = null;
        target.tv_return = null;
        target.tv_revoke = null;
        target.tv_delete = null;
        target.tv_cuiban = null;
        target.tv_more = null;
        target.tv_remake = null;
        target.ll_remake = null;
        target.iv_refuse = null;
        target.ll_improve = null;
        target.tv_improve = null;
        target.ll_progress = null;
        target.tv_no = null;
        target.tv_people4 = null;
        target.iv_guoqi = null;

        // Removing each listener breaks the link from the view back to its anonymous listener,
        // which captures the target; nulling the binder field then releases the view itself.
        view2131298178.setOnClickListener(null);
        view2131298178 = null;
        view2131297321.setOnClickListener(null);
        view2131297321 = null;
        view2131298206.setOnClickListener(null);
        view2131298206 = null;
        view2131298209.setOnClickListener(null);
        view2131298209 = null;
        view2131297866.setOnClickListener(null);
        view2131297866 = null;
        view2131297856.setOnClickListener(null);
        view2131297856 = null;
        view2131298063.setOnClickListener(null);
        view2131298063 = null;
        view2131297328.setOnClickListener(null);
        view2131297328 = null;
        view2131297327.setOnClickListener(null);
        view2131297327 = null;

        // Cleared last, so it also marks that unbind has completed; if any earlier step throws,
        // target stays set and a later call will try again.
        this.target = null;
    }
}
