/*
 * Connects the views of an inflated layout to fields of a MySelfAImpriveCheckActivity2 and routes
 * clicks on nine of them to the activity's single onViewClicked(View) handler. The constructor
 * looks up each view by resource id, assigns it to the matching target field, and keeps every
 * clickable view in a private field of its own so its listener can be removed later. unbind()
 * reverses all of it: it nulls the target's view fields, detaches the nine listeners and drops the
 * target. The constructor must run once before unbind(), and unbind() may run only once, because a
 * second call throws.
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
 * Holds the target and the clickable views between binding and unbind(), so a whole screen's views
 * can be released together.
 */
public class MySelfAImpriveCheckActivity2_ViewBinding<T extends MySelfAImpriveCheckActivity2> implements Unbinder {
    /**
     * Non-null from construction until unbind() finishes; unbind() uses null here to tell that
     * bindings were already cleared.
     */
    protected T target;
    /**
     * Each of the nine view fields holds one view that got a click listener. They are kept only so
     * unbind() can clear that listener, including for views that have no field on the target.
     */
    private View view2131297321;
    private View view2131297856;
    private View view2131297327;
    private View view2131298178;
    private View view2131297935;
    private View view2131298063;
    private View view2131297328;
    private View view2131298209;
    private View view2131298206;

    /**
     * Binding happens in declaration order. If any id is missing from source, or its view has the
     * wrong type, the lookup throws and the constructor stops, leaving earlier target fields set
     * and later ones untouched.
     */
    public MySelfAImpriveCheckActivity2_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds the view and casts it. The quoted text only names the
        // field in the error raised when the lookup fails.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
        target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
        target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
        target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
        target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
        target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
        target.circle_bar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circle_bar'", CirclePercentBar.class);
        target.tv_allSameP = Utils.findRequiredViewAsType(source, R.id.tv_allSameP, "field 'tv_allSameP'", TextView.class);
        target.tv_halfSameP = Utils.findRequiredViewAsType(source, R.id.tv_halfSameP, "field 'tv_halfSameP'", TextView.class);
        target.tv_noSameP = Utils.findRequiredViewAsType(source, R.id.tv_noSameP, "field 'tv_noSameP'", TextView.class);
        target.tv_notApplyP = Utils.findRequiredViewAsType(source, R.id.tv_notApplyP, "field 'tv_notApplyP'", TextView.class);
        // Views that carry both a field and a click handler are found once as a plain View, so the
        // same instance can be cast for the field and stored for listener removal.
        View view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
        // castView checks the found view against TextView and reports the field name if the type
        // does not match.
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        // Keeps the exact instance whose listener is set below, because unbind() must clear that
        // same view's listener after the target's fields are nulled.
        view2131298178 = view;
        // DebouncingOnClickListener passes a click to doClick only while its shared enabled flag
        // is set, then re-enables after a post to the main thread, so a second quick tap on any
        // bound view is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so onViewClicked must tell the nine sources apart
                // by the view it receives, since all of them share this one handler.
                target.onViewClicked(p0);
            }
        });
        target.tv_stic2 = Utils.findRequiredViewAsType(source, R.id.tv_stic2, "field 'tv_stic2'", TextView.class);
        target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
        target.tv_pointP = Utils.findRequiredViewAsType(source, R.id.tv_pointP, "field 'tv_pointP'", TextView.class);
        // ll_window follows the same pattern as tv_r: it is a field on the target and also a click
        // source routed to onViewClicked.
        View view1 = Utils.findRequiredView(source, R.id.ll_window, "field 'll_window' and method 'onViewClicked'");
        target.ll_window = Utils.castView(view1, R.id.ll_window, "field 'll_window'", LinearLayout.class);
        view2131297321 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
        target.tv_notApply = Utils.findRequiredViewAsType(source, R.id.tv_notApply, "field 'tv_notApply'", TextView.class);
        target.tv_notApplyScore = Utils.findRequiredViewAsType(source, R.id.tv_notApplyScore, "field 'tv_notApplyScore'", TextView.class);
        target.tv_allSame = Utils.findRequiredViewAsType(source, R.id.tv_allSame, "field 'tv_allSame'", TextView.class);
        // tv_cuiban, tv_return, tv_more, tv_revoke and tv_finish each get a target field plus a
        // debounced listener. Their stored views line up with the fields declared at the top,
        // though not in the same order.
        View view2 = Utils.findRequiredView(source, R.id.tv_cuiban, "field 'tv_cuiban' and method 'onViewClicked'");
        target.tv_cuiban = Utils.castView(view2, R.id.tv_cuiban, "field 'tv_cuiban'", TextView.class);
        view2131297856 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_return, "field 'tv_return' and method 'onViewClicked'");
        target.tv_return = Utils.castView(view3, R.id.tv_return, "field 'tv_return'", TextView.class);
        view2131298206 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
        target.tv_more = Utils.castView(view4, R.id.tv_more, "field 'tv_more'", TextView.class);
        view2131298063 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_revoke, "field 'tv_revoke' and method 'onViewClicked'");
        target.tv_revoke = Utils.castView(view5, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
        view2131298209 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last clickable view that is also a target field; after it come plain field lookups
        // again.
        View view6 = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onViewClicked'");
        target.tv_finish = Utils.castView(view6, R.id.tv_finish, "field 'tv_finish'", TextView.class);
        view2131297935 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
        target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
        target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
        target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
        target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
        target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
        target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
        target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
        // ll_xia2 and ll_xia are bound for clicks only. No target field receives them, so the
        // private fields here are the only reference unbind() can use to detach their listeners.
        View view7 = Utils.findRequiredView(source, R.id.ll_xia2, "method 'onViewClicked'");
        view2131297328 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Shares the same handler as every other click source, so a tap here also reaches
        // onViewClicked with ll_xia's view as the argument.
        View view8 = Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
        view2131297327 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Leaves the target with null view fields and the views with no listeners, so later clicks do
     * not reach the activity and the binding holds no reference to it.
     */
    @Override
    public void unbind() {
        // Copies the field into a local so the null check and all the clearing below act on one
        // reference.
        T target = this.target;
        // A second unbind() sees the null set at the end of the first call and fails at once
        // instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulls every target field assigned in the constructor. Any activity code that reads these
        // views after unbind() will see null.
        target.recyclerView = null;
        target.tv_title = null;
        target.tv_times = null;
        target.tv_time = null;
        target.type_4 = null;
        target.ll = null;
        target.ll_bz = null;
        target.tv_name = null;
        target.tv_progress = null;
        target.tv_ks = null;
        target.tv_state = null;
        target.tv_not = null;
        target.ll_not = null;
        target.ll_data = null;
        target.ll_header = null;
        target.myRecycleView = null;
        target.tv_people3 = null;
        target.tv_people = null;
        target.tv_people2 = null;
        target.ll_hint = null;
        target.circle_bar = null;
        target.tv_allSameP = null;
        target.tv_halfSameP = null;
        target.tv_noSameP = null;
        target.tv_notApplyP = null;
        target.tv_r = null;
        target.tv_stic2 = null;
        target.tv_point = null;
        target.tv_pointP = null;
        target.ll_window = null;
        target.tv_filter = null;
        target.tv_message = null;
        target.iv_header = null;
        target.tv_notApply = null;
        target.tv_notApplyScore = null;
        target.tv_allSame = null;
        target.tv_cuiban = null;
        target.tv_return = null;
        target.tv_more = null;
        target.tv_revoke = null;
        target.tv_finish = null;
        target.ll_message = null;
        target.tv_beizhu = null;
        target.tv_no = null;
        target.tv_people4 = null;
        target.tv_remake = null;
        target.ll_remake = null;
        target.iv_guoqi = null;
        target.iv_refuse = null;
        target.ll_improve = null;
        target.tv_improve = null;

        // Each stored view has its listener set to null before its field is cleared, so the
        // anonymous listener and the target it captures are no longer reachable from the view.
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

        // Clearing the target last marks the binding as finished, which arms the check at the
        // start of unbind().
        this.target = null;
    }
}
