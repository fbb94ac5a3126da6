/*
 * Binds the views of an OtherCheckActivity layout to that activity's fields through ButterKnife
 * and sends clicks on five views to its single onViewClicked handler. The constructor finds each
 * view by resource id under the given source view, casts it to the field's type and stores it on
 * the target. Each clickable view gets a debouncing listener and is kept in a private field so
 * unbind can detach it later. unbind reverses all of this: it nulls every field, clears the five
 * listeners and drops the target, so it can succeed only once per binding. The five click views
 * share one handler, which must tell them apart by the View passed in.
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
 * T is bounded by OtherCheckActivity, so one binding can also serve a subclass; target stays
 * non-null from construction until unbind, and unbind relies on that to detect a repeat call.
 */
public class OtherCheckActivity_ViewBinding<T extends OtherCheckActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; tv_r is also stored on the activity, while the
   * views held in the four fields below are found for clicks alone and have no activity field.
   */
  private View tvRView;

  private View llXia2View;

  private View llXiaView;

  private View tvAgreeView;

  private View tvNotAgreeView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException with the quoted description in its message, and the constructor stops
   * with the target only partly bound and no unbinder returned.
   */
  public OtherCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable for click-bound views, which are first found untyped so the same instance
    // can both receive a listener and be saved in a private field.
    View view;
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
    target.ll_data2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'll_data2'", LinearLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    // tv_r is found once and then cast, instead of using findRequiredViewAsType, because the same
    // View object also needs the listener; the description names both uses so a failure message
    // points at either.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // The debouncing listener ignores a click that arrives before it re-enables, so a fast double
    // tap reaches onViewClicked once; target is final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", ImageView.class);
    target.circle_bar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circle_bar'", CirclePercentBar.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
    target.tv_allSameP = Utils.findRequiredViewAsType(source, R.id.tv_allSameP, "field 'tv_allSameP'", TextView.class);
    target.tv_halfSameP = Utils.findRequiredViewAsType(source, R.id.tv_halfSameP, "field 'tv_halfSameP'", TextView.class);
    target.tv_noSameP = Utils.findRequiredViewAsType(source, R.id.tv_noSameP, "field 'tv_noSameP'", TextView.class);
    target.tv_notApplyP = Utils.findRequiredViewAsType(source, R.id.tv_notApplyP, "field 'tv_notApplyP'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
    target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    // ll_xia2 has no activity field, so no cast happens and a view of any class is accepted; only
    // its presence under source is required.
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
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_agree, "method 'onViewClicked'");
    tvNotAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this runs, every bound field on the activity is null, so activity code that touches them
   * later gets a NullPointerException; a second call throws IllegalStateException because the
   * first call cleared target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.ll_data2 = null;
    target.ll_data = null;
    target.myRecycleView = null;
    target.tv_people3 = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.ll_hint = null;
    target.ll_header = null;
    target.tv_r = null;
    target.iv_header = null;
    target.tv_message = null;
    target.circle_bar = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.iv_guoqi = null;
    target.iv_refuse = null;
    target.tv_remake = null;
    target.ll_remake = null;
    target.tv_allSameP = null;
    target.tv_halfSameP = null;
    target.tv_noSameP = null;
    target.tv_notApplyP = null;
    target.tv_no = null;
    target.tv_people4 = null;
    target.ll_improve = null;
    target.tv_improve = null;
    target.ll_progress = null;
    target.ll_bz = null;

    // The anonymous listeners capture target, so they are detached from views that may outlive the
    // binding before the private references are dropped.
    tvRView.setOnClickListener(null);
    tvRView = null;
    llXia2View.setOnClickListener(null);
    llXia2View = null;
    llXiaView.setOnClickListener(null);
    llXiaView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvNotAgreeView.setOnClickListener(null);
    tvNotAgreeView = null;

    // Cleared last, so the null check at the top of unbind turns any repeat call into an
    // IllegalStateException.
    this.target = null;
  }
}
