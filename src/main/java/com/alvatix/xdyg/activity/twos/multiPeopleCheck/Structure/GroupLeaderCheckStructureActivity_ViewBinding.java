/*
 * Wires views from the inflated layout into fields of a GroupLeaderCheckStructureActivity and
 * routes clicks on twelve views to its single onViewClicked(View) handler. The constructor looks
 * up each view by resource id, casts it to the type of the field it fills and, for clickable
 * views, keeps its own reference so the listener can be removed later. unbind() is the only
 * teardown path and works once: it nulls the activity's view fields, detaches every listener and
 * clears target, so a second call throws.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

/**
 * Type parameter T lets the binding take the activity or any subclass of it while still assigning
 * to the fields the activity declares.
 */
public class GroupLeaderCheckStructureActivity_ViewBinding<T extends GroupLeaderCheckStructureActivity> implements Unbinder {
    /**
     * Activity that receives the views; it becomes null at the end of unbind(), which is how a
     * repeated unbind() is detected.
     */
    protected T target;
    /**
     * Each of these twelve fields holds a view that was given a click listener, so unbind() can
     * call setOnClickListener(null) on it even when no activity field points at that view.
     */
    private View view2131297793;
    private View view2131297827;
    private View view2131297966;
    private View view2131297829;
    private View view2131298178;
    private View view2131298209;
    private View view2131297328;
    private View view2131298204;
    private View view2131297837;
    private View view2131298229;
    private View view2131297327;
    private View view2131298255;

    /**
     * Every lookup here is required: if an id is missing from source, or a view's type differs
     * from the requested class, Butter Knife throws and construction stops part way, with earlier
     * fields already assigned. The description strings name the field and method only for that
     * error message.
     */
    public GroupLeaderCheckStructureActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view, which is found once, cast into its field, stored for
        // unbind() and then given its listener, in that order.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_basic_message, "field 'tvBasicMessage' and method 'onViewClicked'");
        target.tvBasicMessage = Utils.castView(view, R.id.tv_basic_message, "field 'tvBasicMessage'", TextView.class);
        view2131297793 = view;
        // DebouncingOnClickListener forwards a click to doClick and drops further clicks until the
        // main thread re-enables it, so a quick double tap reaches onViewClicked once. The clicked
        // View is passed through so one handler can serve all twelve views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_checklist, "field 'tvCheckList' and method 'onViewClicked'");
        target.tvCheckList = Utils.castView(view, R.id.tv_checklist, "field 'tvCheckList'", TextView.class);
        view2131297827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group, "field 'tv_group' and method 'onViewClicked'");
        target.tv_group = Utils.castView(view, R.id.tv_group, "field 'tv_group'", TextView.class);
        view2131297966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step and are not kept in this
        // binding, because unbind() only has to null the activity's field for them.
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'recyclerView2'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tv_choose' and method 'onViewClicked'");
        target.tv_choose = Utils.castView(view, R.id.tv_choose, "field 'tv_choose'", TextView.class);
        view2131297829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        view2131298178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
        target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
        target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
        target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
        target.sc_basic_message = Utils.findRequiredViewAsType(source, R.id.sc_basic_message, "field 'sc_basic_message'", ScrollView.class);
        target.ll_check_content = Utils.findRequiredViewAsType(source, R.id.ll_check_content, "field 'll_check_content'", LinearLayout.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_revoke, "field 'tv_revoke' and method 'onViewClicked'");
        target.tv_revoke = Utils.castView(view, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
        view2131298209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
        target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
        target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
        target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
        // From here on the views only get a listener and fill no activity field, so the reference
        // stored in this binding is the only one unbind() can use to remove the listener.
        view = Utils.findRequiredView(source, R.id.ll_xia2, "method 'onViewClicked'");
        view2131297328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_result, "method 'onViewClicked'");
        view2131298204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        view2131297837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view2131298229 = view;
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
        view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
        view2131298255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called after the constructor has finished; it undoes both kinds of binding, fields
     * first and listeners second.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // Reading target first and setting it to null last makes this method single-use: a second
        // call fails here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field stops the activity from holding on to the view hierarchy after
        // unbinding; any later use of these fields in the activity will see null.
        target.tvBasicMessage = null;
        target.tvCheckList = null;
        target.tv_group = null;
        target.recyclerView2 = null;
        target.tv_title = null;
        target.tv_times = null;
        target.tv_time = null;
        target.type_4 = null;
        target.tv_name = null;
        target.tv_choose = null;
        target.tv_progress = null;
        target.tv_ks = null;
        target.ll_header = null;
        target.tv_text = null;
        target.tv_not = null;
        target.tv_r = null;
        target.tv_state = null;
        target.ll_not = null;
        target.tv_people = null;
        target.tv_people2 = null;
        target.tv_people3 = null;
        target.ll_hint = null;
        target.ll = null;
        target.ll_progress = null;
        target.ll2 = null;
        target.sc_basic_message = null;
        target.ll_check_content = null;
        target.iv_header = null;
        target.tv_message = null;
        target.tv_revoke = null;
        target.iv_guoqi = null;
        target.iv_refuse = null;
        target.et_search = null;
        target.recyclerView = null;
        target.myRecycleView = null;
        target.ll_message = null;
        target.tv_beizhu = null;
        target.tv_no = null;
        target.tv_people4 = null;

        // Each anonymous listener captures target, so removing the listener stops the views from
        // keeping the activity reachable; each reference is then dropped from this binding as
        // well.
        view2131297793.setOnClickListener(null);
        view2131297793 = null;
        view2131297827.setOnClickListener(null);
        view2131297827 = null;
        view2131297966.setOnClickListener(null);
        view2131297966 = null;
        view2131297829.setOnClickListener(null);
        view2131297829 = null;
        view2131298178.setOnClickListener(null);
        view2131298178 = null;
        view2131298209.setOnClickListener(null);
        view2131298209 = null;
        view2131297328.setOnClickListener(null);
        view2131297328 = null;
        view2131298204.setOnClickListener(null);
        view2131298204 = null;
        view2131297837.setOnClickListener(null);
        view2131297837 = null;
        view2131298229.setOnClickListener(null);
        view2131298229 = null;
        view2131297327.setOnClickListener(null);
        view2131297327 = null;
        view2131298255.setOnClickListener(null);
        view2131298255 = null;

        // Cleared last so that the state check at the top only trips once all the work above is
        // done.
        this.target = null;
    }
}
