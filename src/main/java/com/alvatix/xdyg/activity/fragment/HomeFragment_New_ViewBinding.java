/*
 * Looks up about ninety views by id in a fragment's inflated layout, assigns each to a field of
 * the target fragment, and sends clicks on fifteen of them to the fragment's single onViewClicked
 * handler. The constructor does all the lookups and listener wiring in one pass, and a missing or
 * wrongly typed view stops binding with an exception. It keeps the target and the fifteen
 * clickable views as state, so unbind can later clear the fragment's fields and detach every
 * listener. The expected call order is construction once per inflated layout, then unbind exactly
 * once when those views are being released.
 */
package com.alvatix.xdyg.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.views.RingView;

/**
 * The type bound means this binder can serve HomeFragment_New or any subclass of it, and it writes
 * the target's view fields directly, so those fields must be visible from this package rather than
 * private.
 */
public class HomeFragment_New_ViewBinding<T extends HomeFragment_New> implements Unbinder {
    /**
     * Stays non-null from construction until unbind finishes, and unbind uses it to detect a
     * repeated call.
     */
    protected T target;

    /**
     * Each of these fifteen fields holds one view that received a click listener, kept only so
     * unbind can remove that listener again; none of them is read anywhere else.
     */
    private View view2131296990;
    private View view2131296991;
    private View view2131298438;
    private View view2131296805;
    private View view2131298367;
    private View view2131298437;
    private View view2131298371;
    private View view2131298370;
    private View view2131297209;
    private View view2131297235;
    private View view2131296779;
    private View view2131298445;
    private View view2131297960;
    private View view2131298338;
    private View view2131297294;

    /**
     * Every lookup searches the subtree under source, so source must be the root of the fragment's
     * inflated layout; if any required id is absent, the constructor throws and leaves the
     * fragment partly bound.
     */
    public HomeFragment_New_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused scratch variable for the views that need both a field and a listener: each one is
        // found once, cast into the field, stored, and then given its listener, so the view is
        // never looked up twice.
        View view;
        // findRequiredViewAsType fails with an exception naming the field in the quoted text when
        // the id is missing or the view is not the expected class, so a layout change shows up at
        // bind time rather than as a later null or cast error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mHyzxRecyclerView = Utils.findRequiredViewAsType(source, R.id.hyzx_recyclerview, "field 'mHyzxRecyclerView'", RecyclerView.class);
        target.mYnggRecyclerView = Utils.findRequiredViewAsType(source, R.id.yngg_recyclerview, "field 'mYnggRecyclerView'", RecyclerView.class);
        target.mRvTjTip = Utils.findRequiredViewAsType(source, R.id.rv_tj_tip, "field 'mRvTjTip'", RecyclerView.class);
        target.mRlHj = Utils.findRequiredViewAsType(source, R.id.rl_hj, "field 'mRlHj'", RelativeLayout.class);
        // These four section views are bound as plain View with no cast, so their layout elements
        // can be any widget type without breaking binding.
        target.mTkTjRwView = Utils.findRequiredView(source, R.id.view_sy_tj_tktj_rw, "field 'mTkTjRwView'");
        target.mTkTjPsView = Utils.findRequiredView(source, R.id.view_sy_tj_tktj_ps, "field 'mTkTjPsView'");
        target.mZbTjView = Utils.findRequiredView(source, R.id.view_sy_tj_zbtj, "field 'mZbTjView'");
        target.mSjtjView = Utils.findRequiredView(source, R.id.view_sy_tj_sjtj, "field 'mSjtjView'");
        target.mViewChratEmpty = Utils.findRequiredView(source, R.id.view_chart_empty, "field 'mViewChratEmpty'");
        target.mChartSjtjRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.chart_rv_1, "field 'mChartSjtjRecyclerView1'", RecyclerView.class);
        target.mChartSjtjRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.chart_rv_2, "field 'mChartSjtjRecyclerView2'", RecyclerView.class);
        target.mLineChart1 = Utils.findRequiredViewAsType(source, R.id.line_chart_1, "field 'mLineChart1'", LinearLayout.class);
        target.mLineChart2 = Utils.findRequiredViewAsType(source, R.id.line_chart_2, "field 'mLineChart2'", LinearLayout.class);
        target.mTvChartTittle1 = Utils.findRequiredViewAsType(source, R.id.tv_chart_tittle_1, "field 'mTvChartTittle1'", TextView.class);
        target.mTvChartTittle2 = Utils.findRequiredViewAsType(source, R.id.tv_chart_tittle_2, "field 'mTvChartTittle2'", TextView.class);
        target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
        target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
        target.mLLChartTittle = Utils.findRequiredViewAsType(source, R.id.ll_chart_tittle, "field 'mLLChartTittle'", LinearLayout.class);
        // A view that is both a field and a click target is looked up once as a plain View; the
        // description names both the field and the method so a failure message explains why this
        // id is required.
        view = Utils.findRequiredView(source, R.id.ll_chart_tittle_1, "field 'mLLChartTittle1' and method 'onViewClicked'");
        // castView checks the already-found view against LinearLayout and throws with the field
        // description on a mismatch, before any listener is attached.
        target.mLLChartTittle1 = Utils.castView(view, R.id.ll_chart_tittle_1, "field 'mLLChartTittle1'", LinearLayout.class);
        // Keeping the reference here is what lets unbind detach this listener; without it the view
        // would keep calling into the fragment after unbind.
        view2131296990 = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a double tap on one or
        // several of these views produces one onViewClicked call instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the constructor's final target parameter, not this.target,
                // so clearing the field in unbind alone would not stop these calls; only removing
                // the listener does.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chart_tittle_2, "field 'mLLChartTittle2' and method 'onViewClicked'");
        target.mLLChartTittle2 = Utils.castView(view, R.id.ll_chart_tittle_2, "field 'mLLChartTittle2'", LinearLayout.class);
        view2131296991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlChart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'mLlChart'", LinearLayout.class);
        target.mTvZbtj_l_5 = Utils.findRequiredViewAsType(source, R.id.tv_zbtj_l_5, "field 'mTvZbtj_l_5'", TextView.class);
        target.mTvZbtj_l_4 = Utils.findRequiredViewAsType(source, R.id.tv_zbtj_l_4, "field 'mTvZbtj_l_4'", TextView.class);
        target.mTvZbtj_l_3 = Utils.findRequiredViewAsType(source, R.id.tv_zbtj_l_3, "field 'mTvZbtj_l_3'", TextView.class);
        target.mTvZbtj_l_2 = Utils.findRequiredViewAsType(source, R.id.tv_zbtj_l_2, "field 'mTvZbtj_l_2'", TextView.class);
        target.mTvZbtj_l_1 = Utils.findRequiredViewAsType(source, R.id.tv_zbtj_l_1, "field 'mTvZbtj_l_1'", TextView.class);
        target.mTvZbtj_l_0 = Utils.findRequiredViewAsType(source, R.id.tv_zbtj_l_0, "field 'mTvZbtj_l_0'", TextView.class);
        // From here on the pattern repeats: each clickable widget is found, cast into its field,
        // recorded in its own view field, and wired to the same handler.
        view = Utils.findRequiredView(source, R.id.tv_zbxz_zbtj, "field 'mTVZbxzZbtj' and method 'onViewClicked'");
        target.mTVZbxzZbtj = Utils.castView(view, R.id.tv_zbxz_zbtj, "field 'mTVZbxzZbtj'", TextView.class);
        view2131298438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This arrow image is itself clickable, unlike the plain ImageView fields bound elsewhere.
        view = Utils.findRequiredView(source, R.id.iv_tj_jt, "field 'mIvTjJt' and method 'onViewClicked'");
        target.mIvTjJt = Utils.castView(view, R.id.iv_tj_jt, "field 'mIvTjJt'", ImageView.class);
        view2131296805 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTjHj = Utils.findRequiredViewAsType(source, R.id.tv_tj_hj, "field 'mTvTjHj'", TextView.class);
        target.mTvTjZs = Utils.findRequiredViewAsType(source, R.id.tv_tj_zs, "field 'mTvTjZs'", TextView.class);
        target.mLLTjHj = Utils.findRequiredViewAsType(source, R.id.ll_tj_hj, "field 'mLLTjHj'", LinearLayout.class);
        // All fifteen listeners call the one onViewClicked method, so the fragment has to branch
        // on the clicked view's id; a new clickable id needs a case there as well as a binding
        // here.
        view = Utils.findRequiredView(source, R.id.tv_tj_zf, "field 'mTvTjZf' and method 'onViewClicked'");
        target.mTvTjZf = Utils.castView(view, R.id.tv_tj_zf, "field 'mTvTjZf'", TextView.class);
        view2131298367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTjTKzjFs = Utils.findRequiredViewAsType(source, R.id.tv_tj_tkzj_fs, "field 'mTvTjTKzjFs'", TextView.class);
        target.mTvTjTKtjFs = Utils.findRequiredViewAsType(source, R.id.tv_tj_tktj_fs, "field 'mTvTjTKtjFs'", TextView.class);
        target.mChartZbtjRecyclerView = Utils.findRequiredViewAsType(source, R.id.chart_rv_zbtj, "field 'mChartZbtjRecyclerView'", RecyclerView.class);
        // RingView is the project's own widget type, so the class check here fails if the layout
        // places any other view class at this id.
        target.mRingView_zbtj_yxt = Utils.findRequiredViewAsType(source, R.id.zbtj_yxt, "field 'mRingView_zbtj_yxt'", RingView.class);
        target.mTvZbtjDfzb = Utils.findRequiredViewAsType(source, R.id.tv_zbtj_dfzb, "field 'mTvZbtjDfzb'", TextView.class);
        target.mTvZbtjHsdf = Utils.findRequiredViewAsType(source, R.id.tv_zbtj_hsdf, "field 'mTvZbtjHsdf'", TextView.class);
        target.mTvZbtjHszf = Utils.findRequiredViewAsType(source, R.id.tv_zbtj_hszf, "field 'mTvZbtjHszf'", TextView.class);
        target.mLlZbtjZf = Utils.findRequiredViewAsType(source, R.id.ll_zbtj_zf, "field 'mLlZbtjZf'", LinearLayout.class);
        target.mLlDfzb = Utils.findRequiredViewAsType(source, R.id.ll_dfzb, "field 'mLlDfzb'", LinearLayout.class);
        target.mLlHsdf = Utils.findRequiredViewAsType(source, R.id.ll_hsdf, "field 'mLlHsdf'", LinearLayout.class);
        target.mTvZbtjZf = Utils.findRequiredViewAsType(source, R.id.tv_zbtj_zf, "field 'mTvZbtjZf'", TextView.class);
        target.mTvZbtjBsyzb = Utils.findRequiredViewAsType(source, R.id.tv_zbtj_bsyzb, "field 'mTvZbtjBsyzb'", TextView.class);
        target.mTvZbtjDf = Utils.findRequiredViewAsType(source, R.id.tv_zbtj_df, "field 'mTvZbtjDf'", TextView.class);
        target.mTvZbtjWpj = Utils.findRequiredViewAsType(source, R.id.tv_zbtj_wpj, "field 'mTvZbtjWpj'", TextView.class);
        // This text view is clickable while the image bound just after it, iv_zbtj_zk, is not, so
        // taps on the image reach the handler only if it sits inside a clickable parent.
        view = Utils.findRequiredView(source, R.id.tv_zbtj_zk, "field 'mTvZbtjZk' and method 'onViewClicked'");
        target.mTvZbtjZk = Utils.castView(view, R.id.tv_zbtj_zk, "field 'mTvZbtjZk'", TextView.class);
        view2131298437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvZbtjZk = Utils.findRequiredViewAsType(source, R.id.iv_zbtj_zk, "field 'mIvZbtjZk'", ImageView.class);
        // This view and the next one are bound to fields whose names differ from their ids; the
        // field names and their error messages are used as they stand.
        view = Utils.findRequiredView(source, R.id.tv_tkxz_tktj_rw, "field 'mTVRwXzRwtj' and method 'onViewClicked'");
        target.mTVRwXzRwtj = Utils.castView(view, R.id.tv_tkxz_tktj_rw, "field 'mTVRwXzRwtj'", TextView.class);
        view2131298371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same wiring as the previous view; each listener is a separate anonymous instance even
        // though every one forwards to the same method.
        view = Utils.findRequiredView(source, R.id.tv_tkxz_tktj_ps, "field 'mTVPsXzRwtj' and method 'onViewClicked'");
        target.mTVPsXzRwtj = Utils.castView(view, R.id.tv_tkxz_tktj_ps, "field 'mTVPsXzRwtj'", TextView.class);
        view2131298370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLLChartZsPs = Utils.findRequiredViewAsType(source, R.id.ll_chart_zs_ps, "field 'mLLChartZsPs'", LinearLayout.class);
        target.mLLChartZsRw = Utils.findRequiredViewAsType(source, R.id.ll_chart_zs_rw, "field 'mLLChartZsRw'", LinearLayout.class);
        target.mTvPstjL5 = Utils.findRequiredViewAsType(source, R.id.tv_pstj_l_5, "field 'mTvPstjL5'", TextView.class);
        target.mTvPstjL4 = Utils.findRequiredViewAsType(source, R.id.tv_pstj_l_4, "field 'mTvPstjL4'", TextView.class);
        target.mTvPstjL3 = Utils.findRequiredViewAsType(source, R.id.tv_pstj_l_3, "field 'mTvPstjL3'", TextView.class);
        target.mTvPstjL2 = Utils.findRequiredViewAsType(source, R.id.tv_pstj_l_2, "field 'mTvPstjL2'", TextView.class);
        target.mTvPstjL1 = Utils.findRequiredViewAsType(source, R.id.tv_pstj_l_1, "field 'mTvPstjL1'", TextView.class);
        target.mTvPstjL0 = Utils.findRequiredViewAsType(source, R.id.tv_pstj_l_0, "field 'mTvPstjL0'", TextView.class);
        target.mLlChartRw = Utils.findRequiredViewAsType(source, R.id.ll_chart_rw, "field 'mLlChartRw'", LinearLayout.class);
        target.mLlYxRw = Utils.findRequiredViewAsType(source, R.id.ll_yx_rw, "field 'mLlYxRw'", LinearLayout.class);
        target.mChartTktj_Rw = Utils.findRequiredViewAsType(source, R.id.chart_rv_tktj_rw, "field 'mChartTktj_Rw'", RecyclerView.class);
        target.mRvChartDoWn_RW = Utils.findRequiredViewAsType(source, R.id.rv_xx_tktj_rw, "field 'mRvChartDoWn_RW'", RecyclerView.class);
        target.mRingView_Rw = Utils.findRequiredViewAsType(source, R.id.yxt_rw, "field 'mRingView_Rw'", RingView.class);
        target.mTVYwc_Rw = Utils.findRequiredViewAsType(source, R.id.tv_ywc_rw, "field 'mTVYwc_Rw'", TextView.class);
        target.mTVZxz_Rw = Utils.findRequiredViewAsType(source, R.id.tv_zxz_rw, "field 'mTVZxz_Rw'", TextView.class);
        target.mTVWqd_Rw = Utils.findRequiredViewAsType(source, R.id.tv_wqd_rw, "field 'mTVWqd_Rw'", TextView.class);
        target.mChartTktj_Ps = Utils.findRequiredViewAsType(source, R.id.chart_rv_tktj_ps, "field 'mChartTktj_Ps'", RecyclerView.class);
        target.mRvChartDoWn_Ps = Utils.findRequiredViewAsType(source, R.id.rv_xx_tktj_ps, "field 'mRvChartDoWn_Ps'", RecyclerView.class);
        // These two containers and the clickable ll_pstj_zk below are bound as LinearLayout, so
        // replacing either container with another layout type in the XML makes binding throw.
        target.ll_pstj_1 = Utils.findRequiredViewAsType(source, R.id.ll_pstj_1, "field 'll_pstj_1'", LinearLayout.class);
        target.ll_pstj_2 = Utils.findRequiredViewAsType(source, R.id.ll_pstj_2, "field 'll_pstj_2'", LinearLayout.class);
        // The clickable row here is a container, so taps on its child text and image views bound
        // just below reach the handler through this parent rather than through listeners of their
        // own.
        view = Utils.findRequiredView(source, R.id.ll_pstj_zk, "field 'll_pstj_zk' and method 'onViewClicked'");
        target.ll_pstj_zk = Utils.castView(view, R.id.ll_pstj_zk, "field 'll_pstj_zk'", LinearLayout.class);
        view2131297209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_pstj_zk = Utils.findRequiredViewAsType(source, R.id.tv_pstj_zk, "field 'tv_pstj_zk'", TextView.class);
        target.iv_pstj_zk = Utils.findRequiredViewAsType(source, R.id.iv_pstj_zk, "field 'iv_pstj_zk'", ImageView.class);
        target.ll_rw_1 = Utils.findRequiredViewAsType(source, R.id.ll_rw_1, "field 'll_rw_1'", LinearLayout.class);
        target.ll_rw_2 = Utils.findRequiredViewAsType(source, R.id.ll_rw_2, "field 'll_rw_2'", LinearLayout.class);
        // Mirrors the ll_pstj_zk wiring above for the rw group, again with a text and image child
        // that carry no listeners themselves.
        view = Utils.findRequiredView(source, R.id.ll_rwtj_zk, "field 'll_rwtj_zk' and method 'onViewClicked'");
        target.ll_rwtj_zk = Utils.castView(view, R.id.ll_rwtj_zk, "field 'll_rwtj_zk'", LinearLayout.class);
        view2131297235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_rwtj_zk = Utils.findRequiredViewAsType(source, R.id.tv_rwtj_zk, "field 'tv_rwtj_zk'", TextView.class);
        target.iv_rwtj_zk = Utils.findRequiredViewAsType(source, R.id.iv_rwtj_zk, "field 'iv_rwtj_zk'", ImageView.class);
        // The four bindings from here mirror the four ps-suffixed bindings that follow, one set
        // for each suffix.
        target.ringview_yxt_down_rw = Utils.findRequiredViewAsType(source, R.id.ringview_yxt_down_rw, "field 'ringview_yxt_down_rw'", RingView.class);
        target.tv_yxt_down_rw = Utils.findRequiredViewAsType(source, R.id.tv_yxt_down_rw, "field 'tv_yxt_down_rw'", TextView.class);
        target.tv_rwtj_hsdf = Utils.findRequiredViewAsType(source, R.id.tv_rwtj_hsdf, "field 'tv_rwtj_hsdf'", TextView.class);
        target.tv_rwtj_hszf = Utils.findRequiredViewAsType(source, R.id.tv_rwtj_hszf, "field 'tv_rwtj_hszf'", TextView.class);
        target.ringview_yxt_down_ps = Utils.findRequiredViewAsType(source, R.id.ringview_yxt_down_ps, "field 'ringview_yxt_down_ps'", RingView.class);
        target.tv_yxt_down_ps = Utils.findRequiredViewAsType(source, R.id.tv_yxt_down_ps, "field 'tv_yxt_down_ps'", TextView.class);
        target.tv_pstj_hsdf = Utils.findRequiredViewAsType(source, R.id.tv_pstj_hsdf, "field 'tv_pstj_hsdf'", TextView.class);
        target.tv_pstj_hszf = Utils.findRequiredViewAsType(source, R.id.tv_pstj_hszf, "field 'tv_pstj_hszf'", TextView.class);
        // The last five clickable views get no fragment field, so the fragment can only tell them
        // apart by v.getId() inside onViewClicked; they still need stored references for unbind.
        view = Utils.findRequiredView(source, R.id.iv_r, "method 'onViewClicked'");
        view2131296779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Required like every other lookup: removing this id from the layout makes the constructor
        // throw even though no field depends on it.
        view = Utils.findRequiredView(source, R.id.tv_zx_more, "method 'onViewClicked'");
        view2131298445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same listener-only binding as tv_zx_more; its stored view exists solely for cleanup.
        view = Utils.findRequiredView(source, R.id.tv_gg_more, "method 'onViewClicked'");
        view2131297960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Another listener-only binding; it shares the debounce behaviour of all the other
        // listeners here.
        view = Utils.findRequiredView(source, R.id.tv_tj_more, "method 'onViewClicked'");
        view2131298338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Final listener-only binding; after it returns, every field and all fifteen listeners are
        // in place.
        view = Utils.findRequiredView(source, R.id.ll_tj_jt, "method 'onViewClicked'");
        view2131297294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Undoes the constructor's work: the fragment's view fields are cleared so it no longer
     * references the layout, the fifteen click listeners are removed so the views no longer
     * reference the fragment, and the binder drops its own target.
     */
    @Override
    public void unbind() {
        // Reading the field into a local first lets the rest of the method use the target even
        // after this.target is cleared at the end.
        T target = this.target;
        // A second call finds the target already null and throws, so callers must call unbind
        // exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field set by the constructor is cleared here, including the ten that also have
        // listeners, leaving the fragment holding no bound views.
        target.tvTitle = null;
        target.mHyzxRecyclerView = null;
        target.mYnggRecyclerView = null;
        target.mRvTjTip = null;
        target.mRlHj = null;
        target.mTkTjRwView = null;
        target.mTkTjPsView = null;
        target.mZbTjView = null;
        target.mSjtjView = null;
        target.mViewChratEmpty = null;
        target.mChartSjtjRecyclerView1 = null;
        target.mChartSjtjRecyclerView2 = null;
        target.mLineChart1 = null;
        target.mLineChart2 = null;
        target.mTvChartTittle1 = null;
        target.mTvChartTittle2 = null;
        target.mView1 = null;
        target.mView2 = null;
        target.mLLChartTittle = null;
        target.mLLChartTittle1 = null;
        target.mLLChartTittle2 = null;
        target.mLlChart = null;
        target.mTvZbtj_l_5 = null;
        target.mTvZbtj_l_4 = null;
        target.mTvZbtj_l_3 = null;
        target.mTvZbtj_l_2 = null;
        target.mTvZbtj_l_1 = null;
        target.mTvZbtj_l_0 = null;
        target.mTVZbxzZbtj = null;
        target.mIvTjJt = null;
        target.mTvTjHj = null;
        target.mTvTjZs = null;
        target.mLLTjHj = null;
        target.mTvTjZf = null;
        target.mTvTjTKzjFs = null;
        target.mTvTjTKtjFs = null;
        target.mChartZbtjRecyclerView = null;
        target.mRingView_zbtj_yxt = null;
        target.mTvZbtjDfzb = null;
        target.mTvZbtjHsdf = null;
        target.mTvZbtjHszf = null;
        target.mLlZbtjZf = null;
        target.mLlDfzb = null;
        target.mLlHsdf = null;
        target.mTvZbtjZf = null;
        target.mTvZbtjBsyzb = null;
        target.mTvZbtjDf = null;
        target.mTvZbtjWpj = null;
        target.mTvZbtjZk = null;
        target.mIvZbtjZk = null;
        target.mTVRwXzRwtj = null;
        target.mTVPsXzRwtj = null;
        target.mLLChartZsPs = null;
        target.mLLChartZsRw = null;
        target.mTvPstjL5 = null;
        target.mTvPstjL4 = null;
        target.mTvPstjL3 = null;
        target.mTvPstjL2 = null;
        target.mTvPstjL1 = null;
        target.mTvPstjL0 = null;
        target.mLlChartRw = null;
        target.mLlYxRw = null;
        target.mChartTktj_Rw = null;
        target.mRvChartDoWn_RW = null;
        target.mRingView_Rw = null;
        target.mTVYwc_Rw = null;
        target.mTVZxz_Rw = null;
        target.mTVWqd_Rw = null;
        target.mChartTktj_Ps = null;
        target.mRvChartDoWn_Ps = null;
        target.ll_pstj_1 = null;
        target.ll_pstj_2 = null;
        target.ll_pstj_zk = null;
        target.tv_pstj_zk = null;
        target.iv_pstj_zk = null;
        target.ll_rw_1 = null;
        target.ll_rw_2 = null;
        target.ll_rwtj_zk = null;
        target.tv_rwtj_zk = null;
        target.iv_rwtj_zk = null;
        target.ringview_yxt_down_rw = null;
        target.tv_yxt_down_rw = null;
        target.tv_rwtj_hsdf = null;
        target.tv_rwtj_hszf = null;
        target.ringview_yxt_down_ps = null;
        target.tv_yxt_down_ps = null;
        target.tv_pstj_hsdf = null;
        target.tv_pstj_hszf = null;

        // Listeners are removed before the references are dropped because the anonymous listeners
        // hold the captured target; leaving them on the views would keep forwarding clicks to a
        // fragment whose fields are now null.
        view2131296990.setOnClickListener(null);
        view2131296990 = null;
        view2131296991.setOnClickListener(null);
        view2131296991 = null;
        view2131298438.setOnClickListener(null);
        view2131298438 = null;
        view2131296805.setOnClickListener(null);
        view2131296805 = null;
        view2131298367.setOnClickListener(null);
        view2131298367 = null;
        view2131298437.setOnClickListener(null);
        view2131298437 = null;
        view2131298371.setOnClickListener(null);
        view2131298371 = null;
        view2131298370.setOnClickListener(null);
        view2131298370 = null;
        view2131297209.setOnClickListener(null);
        view2131297209 = null;
        view2131297235.setOnClickListener(null);
        view2131297235 = null;
        view2131296779.setOnClickListener(null);
        view2131296779 = null;
        view2131298445.setOnClickListener(null);
        view2131298445 = null;
        view2131297960.setOnClickListener(null);
        view2131297960 = null;
        view2131298338.setOnClickListener(null);
        view2131298338 = null;
        view2131297294.setOnClickListener(null);
        view2131297294 = null;

        // Cleared last so that the null check at the top of this method fails on any later call.
        this.target = null;
    }
}
