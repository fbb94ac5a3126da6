/*
 * Binds the layout of SelfAImpriveCheckActivity to the activity's fields and click handler in the
 * ButterKnife style. The constructor looks up each view by id in the given source view, casts it
 * to the field's type and stores it on the target. Clicks from five views are routed to the single
 * target.onViewClicked method. The five clickable views are also kept in this binding so unbind
 * can detach their listeners. unbind nulls the bound fields, removes those listeners and drops the
 * target, and calling it a second time fails.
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

public class SelfAImpriveCheckActivity_ViewBinding<T extends SelfAImpriveCheckActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it has already
   * run.
   */
  protected T target;

  /**
   * The clickable views are held here and not only on target, because four of them have no target
   * field and unbind still needs them to remove their listeners.
   */
  private View rClickView;

  private View xia2ClickView;

  private View xiaClickView;

  private View passClickView;

  private View notPassClickView;

  public SelfAImpriveCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, and the quoted text names the field in that error. A layout change that drops or
    // retypes a view therefore fails here at bind time, not later with a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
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
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    // tv_r both fills a field and gets a click listener, so it is found untyped first and then
    // cast for the field; the same View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    rClickView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick. Each listener
    // here passes the clicked view on, so onViewClicked receives it and can tell the five sources
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_data2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'll_data2'", LinearLayout.class);
    target.tv_stic = Utils.findRequiredViewAsType(source, R.id.tv_stic, "field 'tv_stic'", TextView.class);
    // tv_message is bound as an ImageView, so the view with this id in the layout must be an
    // ImageView for the cast to succeed.
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
    target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    // ll_xia2, ll_xia, tv_pass and tv_not_pass have no field on target; they are looked up only to
    // attach the shared handler.
    view = Utils.findRequiredView(source, R.id.ll_xia2, "method 'onViewClicked'");
    xia2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
    xiaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onViewClicked'");
    passClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_pass, "method 'onViewClicked'");
    notPassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The reference is copied to a local so the check and the clearing below use one reference;
    // this.target itself is cleared last.
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding its old views, and any later use of them
    // fails with a NullPointerException.
    target.recyclerView = null;
    target.tv_title = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.tv_name = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.ll_bz = null;
    target.tv_not = null;
    target.ll_not = null;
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
    target.ll_header = null;
    target.tv_r = null;
    target.ll_data2 = null;
    target.tv_stic = null;
    target.tv_message = null;
    target.iv_header = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.tv_remake = null;
    target.ll_remake = null;
    target.tv_state = null;
    target.iv_guoqi = null;
    target.iv_refuse = null;
    target.ll_improve = null;
    target.tv_improve = null;
    target.tv_no = null;
    target.tv_people4 = null;

    // Each anonymous listener captures the target, so it is removed from its view before the view
    // reference is dropped; otherwise the views would keep the activity reachable through their
    // listeners.
    rClickView.setOnClickListener(null);
    rClickView = null;
    xia2ClickView.setOnClickListener(null);
    xia2ClickView = null;
    xiaClickView.setOnClickListener(null);
    xiaClickView = null;
    passClickView.setOnClickListener(null);
    passClickView = null;
    notPassClickView.setOnClickListener(null);
    notPassClickView = null;

    this.target = null;
  }
}
