/*
 * Binds the self-appeal screen's views to fields of the target activity and wires its click
 * handlers, using ButterKnife. The constructor looks up each view by id inside source, casts it
 * and assigns it to the matching target field. Nine clickable views also get a debouncing listener
 * that forwards every click to target.onViewClicked, which must tell them apart by the view it
 * receives. Those nine views are also kept here so unbind can detach their listeners. The
 * constructor needs the layout already in place, and unbind may run only once per binding.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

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
 * Generic over the activity type so a subclass of SelfAppealActivity can reuse the same binding;
 * every field it writes must be reachable from this package, since it is assigned directly.
 */
public class SelfAppealActivity_ViewBinding<T extends SelfAppealActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null; a null value marks the binding as
     * already cleared.
     */
    protected T target;

    /**
     * Clickable views kept only so unbind can remove their listeners; ll_back, ll_xia2, ll_xia,
     * tv_complete, tv_save, ll_after and ll_before have no activity field, so these are the only
     * references to them here.
     */
    private View tvRView;
    private View tvAppealView;
    private View llBackView;
    private View llXia2View;
    private View llXiaView;
    private View tvCompleteView;
    private View tvSaveView;
    private View llAfterView;
    private View llBeforeView;

    public SelfAppealActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws, with the quoted field description in its
        // message, if the id is missing from source or the view is not of the given class, so a
        // layout mismatch shows up at bind time rather than as a later null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
        target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
        target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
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
        // For a view that is both a field and a click target, the plain view is fetched once, then
        // cast for the field and reused for the listener, so both refer to the same object.
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        tvRView = view;
        // DebouncingOnClickListener drops clicks that arrive before its reset runs back on the
        // main thread, so a quick double tap reaches onViewClicked once; doClick passes on the
        // clicked view, which is how the shared handler tells the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_data2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'll_data2'", LinearLayout.class);
        target.tv_stic = Utils.findRequiredViewAsType(source, R.id.tv_stic, "field 'tv_stic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_appeal, "field 'tv_appeal' and method 'onViewClicked'");
        target.tv_appeal = Utils.castView(view, R.id.tv_appeal, "field 'tv_appeal'", TextView.class);
        tvAppealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_message is bound as an ImageView, so the layout view with this id must be an
        // ImageView or binding fails.
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", ImageView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
        target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
        target.tv_after = Utils.findRequiredViewAsType(source, R.id.tv_after, "field 'tv_after'", TextView.class);
        // view_after and view_before are taken as plain View with no cast, so any view type with
        // these ids is accepted.
        target.view_after = Utils.findRequiredView(source, R.id.view_after, "field 'view_after'");
        target.tv_before = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tv_before'", TextView.class);
        target.view_before = Utils.findRequiredView(source, R.id.view_before, "field 'view_before'");
        target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
        target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
        target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
        target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
        target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
        target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
        target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
        target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
        // From here on the views are bound only for clicks: the lookup description names just the
        // method, and no activity field is set.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
        tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_after, "method 'onViewClicked'");
        llAfterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_before, "method 'onViewClicked'");
        llBeforeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and clearing this.target first means a second unbind call sees null
        // and throws instead of running the clearing again.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the activity drop its view references; activity code that reads
        // these fields after unbind gets null.
        target.recyclerView = null;
        target.tv_title = null;
        target.tv_times = null;
        target.tv_time = null;
        target.type_4 = null;
        target.tv_name = null;
        target.ll_bz = null;
        target.tv_text = null;
        target.tv_progress = null;
        target.tv_ks = null;
        target.tv_not = null;
        target.ll_not = null;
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
        target.ll_data2 = null;
        target.tv_stic = null;
        target.tv_appeal = null;
        target.tv_message = null;
        target.iv_header = null;
        target.ll_1 = null;
        target.tv_after = null;
        target.view_after = null;
        target.tv_before = null;
        target.view_before = null;
        target.ll_message = null;
        target.tv_beizhu = null;
        target.tv_state = null;
        target.tv_remake = null;
        target.ll_remake = null;
        target.tv_refuse = null;
        target.ll_improve = null;
        target.tv_improve = null;
        target.tv_no = null;
        target.iv_guoqi = null;
        target.iv_refuse = null;
        target.tv_people4 = null;

        // Removing each listener breaks the link from the view back to the activity, because each
        // anonymous listener holds the final target parameter. These views were all set in the
        // constructor, so they are non-null while target is.
        tvRView.setOnClickListener(null);
        tvRView = null;
        tvAppealView.setOnClickListener(null);
        tvAppealView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        llXia2View.setOnClickListener(null);
        llXia2View = null;
        llXiaView.setOnClickListener(null);
        llXiaView = null;
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        llAfterView.setOnClickListener(null);
        llAfterView = null;
        llBeforeView.setOnClickListener(null);
        llBeforeView = null;
    }
}
