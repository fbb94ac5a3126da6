/*
 * Connects an OtherCheckActivity2 instance to the views of an already inflated layout. The
 * constructor looks up each required id under source, stores each view in the matching target
 * field, and attaches debounced click listeners that all forward to target.onViewClicked. The five
 * clickable views are also kept in private fields so that unbind can detach their listeners later.
 * The constructor must run before the target reads any bound field, and unbind may run only once
 * after that, because a second call throws.
 */
package com.alvatix.xdyg.activity.twos.feijiegou;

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
 * T lets a subclass of OtherCheckActivity2 use this binding while target keeps the subclass type,
 * so any field declared on T can be assigned.
 */
public class OtherCheckActivity2_ViewBinding<T extends OtherCheckActivity2> implements Unbinder {
  /**
   * Non-null from the constructor until unbind. The null check in unbind reads this field to
   * detect that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these five fields keeps one clickable view only so that unbind can remove its
   * listener. They hold no other state.
   */
  private View view2131298178;

  private View view2131297328;

  private View view2131297327;

  private View view2131297772;

  private View view2131298091;

  public OtherCheckActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs a click listener, so each such id is looked up only once.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent under source or the view is not of the given class. A layout that lacks any of these
    // ids therefore fails here, not later with a NullPointerException.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    // tv_r is both a field and a click target. It is found once as a plain View, then castView
    // checks that it is a TextView, and the same reference goes into the listener field.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view2131298178 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been released, so a fast double tap runs onViewClicked once. All five views share one
    // handler, so onViewClicked must tell them apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    // tv_message is looked up as an ImageView, so the target field must accept that type or the
    // cast check fails.
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_pointP = Utils.findRequiredViewAsType(source, R.id.tv_pointP, "field 'tv_pointP'", TextView.class);
    target.tv_notApply = Utils.findRequiredViewAsType(source, R.id.tv_notApply, "field 'tv_notApply'", TextView.class);
    target.tv_notApplyScore = Utils.findRequiredViewAsType(source, R.id.tv_notApplyScore, "field 'tv_notApplyScore'", TextView.class);
    target.tv_allSame = Utils.findRequiredViewAsType(source, R.id.tv_allSame, "field 'tv_allSame'", TextView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.ll_data2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'll_data2'", LinearLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
    target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    // ll_xia2 and ll_xia are bound only for clicks. No target field is set for them, so the
    // activity reaches them only through the View passed to onViewClicked.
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
    // tv_agree and tv_not_agree likewise get only a listener and share the same onViewClicked
    // entry point.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    view2131297772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_agree, "method 'onViewClicked'");
    view2131298091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the check and every clearing step below use one reference.
    T target = this.target;
    // this.target is nulled only at the end, so a second unbind stops here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field lets the view hierarchy be freed even while the activity object
    // lives on. It also makes any use of a view after unbind fail at once with a
    // NullPointerException.
    target.recyclerView = null;
    target.tv_title = null;
    target.tv_state = null;
    target.iv_guoqi = null;
    target.iv_refuse = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.tv_name = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.tv_not = null;
    target.tv_r = null;
    target.ll_not = null;
    target.ll_bz = null;
    target.ll_header = null;
    target.myRecycleView = null;
    target.tv_people3 = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.ll_hint = null;
    target.tv_message = null;
    target.iv_header = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.tv_point = null;
    target.tv_pointP = null;
    target.tv_notApply = null;
    target.tv_notApplyScore = null;
    target.tv_allSame = null;
    target.tv_people4 = null;
    target.tv_remake = null;
    target.ll_remake = null;
    target.ll_data = null;
    target.ll_data2 = null;
    target.tv_no = null;
    target.ll_improve = null;
    target.tv_improve = null;
    target.ll_progress = null;

    // Each anonymous listener captures target, so clearing the listeners stops the views from
    // keeping the activity reachable. Each listener field is nulled right after its listener is
    // cleared.
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131297327.setOnClickListener(null);
    view2131297327 = null;
    view2131297772.setOnClickListener(null);
    view2131297772 = null;
    view2131298091.setOnClickListener(null);
    view2131298091 = null;

    this.target = null;
  }
}
