/*
 * Binds MainActivity_XD's view fields to views found by id in the source view and routes clicks on
 * six tab views to its onViewClicked. The constructor does every lookup at once, and each lookup
 * fails if its id is absent or has the wrong type. It also keeps the six clickable views in
 * private fields. unbind must come after the constructor and only once: it nulls the target's
 * fields, detaches the listeners and drops the target, so a second call throws.
 */
package com.alvatix.xdyg.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

/**
 * Generic over T so the same binding works for subclasses of MainActivity_XD.
 */
public class MainActivity_XD_ViewBinding<T extends MainActivity_XD> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the binding as cleared.
     */
    protected T target;

    /**
     * The six clickable views are kept only so that unbind can remove their listeners.
     */
    private View viewLay3;

    private View viewLay6;

    private View viewLay1;

    private View viewLay2;

    private View viewCenterRl;

    private View viewLay4;

    public MainActivity_XD_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing from source, and the quoted string
        // names the field in that error.
        target.mRlXd = Utils.findRequiredViewAsType(source, R.id.rl_xd, "field 'mRlXd'", RelativeLayout.class);
        target.mRlNf = Utils.findRequiredViewAsType(source, R.id.rl_nf, "field 'mRlNf'", RelativeLayout.class);
        target.mViewStatus = Utils.findRequiredView(source, R.id.view_status_xd, "field 'mViewStatus'");
        target.iv_01 = Utils.findRequiredViewAsType(source, R.id.iv_01_xd, "field 'iv_01'", ImageView.class);
        target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01_xd, "field 'tv_01'", TextView.class);
        target.iv_02 = Utils.findRequiredViewAsType(source, R.id.iv_02_xd, "field 'iv_02'", ImageView.class);
        target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02_xd, "field 'tv_02'", TextView.class);
        target.iv_03 = Utils.findRequiredViewAsType(source, R.id.iv_03_xd, "field 'iv_03'", ImageView.class);
        target.tv_03 = Utils.findRequiredViewAsType(source, R.id.tv_03_xd, "field 'tv_03'", TextView.class);
        target.iv_04 = Utils.findRequiredViewAsType(source, R.id.iv_04_xd, "field 'iv_04'", ImageView.class);
        target.tv_04 = Utils.findRequiredViewAsType(source, R.id.tv_04_xd, "field 'tv_04'", TextView.class);
        target.iv_06 = Utils.findRequiredViewAsType(source, R.id.iv_06_xd, "field 'iv_06'", ImageView.class);
        target.tv_06 = Utils.findRequiredViewAsType(source, R.id.tv_06_xd, "field 'tv_06'", TextView.class);
        target.dd5 = Utils.findRequiredViewAsType(source, R.id.dd5_xd, "field 'dd5'", ImageView.class);
        // lay3 is both a field and a click source, so it is found once as a plain View, cast for
        // the field and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.lay3_xd, "field 'lay3' and method 'onViewClicked'");
        target.lay3 = Utils.castView(view, R.id.lay3_xd, "field 'lay3'", LinearLayout.class);
        viewLay3 = view;
        // DebouncingOnClickListener ignores repeat clicks until the current one has been handled,
        // then passes the view to onViewClicked, which picks the tab by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay6_xd, "field 'lay6' and method 'onViewClicked'");
        target.lay6 = Utils.castView(view, R.id.lay6_xd, "field 'lay6'", LinearLayout.class);
        viewLay6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.red_work = Utils.findRequiredViewAsType(source, R.id.red_work_xd, "field 'red_work'", TextView.class);
        target.red_eff = Utils.findRequiredViewAsType(source, R.id.red_eff_xd, "field 'red_eff'", TextView.class);
        target.red_mine = Utils.findRequiredViewAsType(source, R.id.red_mine_xd, "field 'red_mine'", TextView.class);
        // lay1, lay2, center_rl and lay4 have no field on the target; they are bound only for
        // clicks.
        view = Utils.findRequiredView(source, R.id.lay1_xd, "method 'onViewClicked'");
        viewLay1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay2_xd, "method 'onViewClicked'");
        viewLay2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_rl_xd, "method 'onViewClicked'");
        viewCenterRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay4_xd, "method 'onViewClicked'");
        viewLay4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of touching views that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the views; exactly the fields set
        // in the constructor are cleared here.
        target.mRlXd = null;
        target.mRlNf = null;
        target.mViewStatus = null;
        target.iv_01 = null;
        target.tv_01 = null;
        target.iv_02 = null;
        target.tv_02 = null;
        target.iv_03 = null;
        target.tv_03 = null;
        target.iv_04 = null;
        target.tv_04 = null;
        target.iv_06 = null;
        target.tv_06 = null;
        target.dd5 = null;
        target.lay3 = null;
        target.lay6 = null;
        target.red_work = null;
        target.red_eff = null;
        target.red_mine = null;

        // With the listeners removed, no click reaches the target after unbind.
        viewLay3.setOnClickListener(null);
        viewLay3 = null;
        viewLay6.setOnClickListener(null);
        viewLay6 = null;
        viewLay1.setOnClickListener(null);
        viewLay1 = null;
        viewLay2.setOnClickListener(null);
        viewLay2 = null;
        viewCenterRl.setOnClickListener(null);
        viewCenterRl = null;
        viewLay4.setOnClickListener(null);
        viewLay4 = null;

        // Cleared last, so the null check at the start stops any later call.
        this.target = null;
    }
}
