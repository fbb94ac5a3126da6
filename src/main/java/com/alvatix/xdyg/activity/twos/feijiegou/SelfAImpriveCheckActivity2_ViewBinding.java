/*
 * Binds the views of the self-improvement check screen from a source view into fields of the
 * target activity, using the Butter Knife runtime helpers. The constructor looks up each required
 * view by id and stores it on the target. It gives five views click listeners that all forward to
 * target.onViewClicked. The five clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners. unbind must be called at most once after construction: it
 * clears the target's fields, removes the listeners, and drops the target, so a second call
 * throws.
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
import com.alvatix.xdyg.activity.CirclePercentBar;
import com.alvatix.xdyg.views.MyRecycleView;

/**
 * T is bounded by the activity type so that the binder can write straight to its non-private view
 * fields and call its onViewClicked.
 */
public class SelfAImpriveCheckActivity2_ViewBinding<T extends SelfAImpriveCheckActivity2> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses null here to detect a repeated
   * call.
   */
  protected T target;

  /**
   * These hold only the views that got click listeners, which unbind needs to reach again; views
   * that are only bound as fields are not kept here.
   */
  private View tvRView;
  private View llXia2View;
  private View llXiaView;
  private View tvPassView;
  private View tvNotPassView;

  /**
   * source is the root that every id is searched under. A missing id or a view of the wrong class
   * makes the helper throw, and the quoted string names the field or method in that error message.
   */
  public SelfAImpriveCheckActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field name does not match the id here: recyclerView is filled from R.id.rv.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.circle_bar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circle_bar'", CirclePercentBar.class);
    target.tv_allSameP = Utils.findRequiredViewAsType(source, R.id.tv_allSameP, "field 'tv_allSameP'", TextView.class);
    target.tv_halfSameP = Utils.findRequiredViewAsType(source, R.id.tv_halfSameP, "field 'tv_halfSameP'", TextView.class);
    target.tv_noSameP = Utils.findRequiredViewAsType(source, R.id.tv_noSameP, "field 'tv_noSameP'", TextView.class);
    target.tv_notApplyP = Utils.findRequiredViewAsType(source, R.id.tv_notApplyP, "field 'tv_notApplyP'", TextView.class);
    // tv_r is both a field and a click target, so it is fetched untyped once and then cast,
    // letting the same View instance serve the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so onViewClicked has to tell the sources apart
        // by the passed view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.tv_stic2 = Utils.findRequiredViewAsType(source, R.id.tv_stic2, "field 'tv_stic2'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_pointP = Utils.findRequiredViewAsType(source, R.id.tv_pointP, "field 'tv_pointP'", TextView.class);
    // tv_message is bound as an ImageView despite its name, so the target's field must be of a
    // type that accepts an ImageView.
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_notApplyScore = Utils.findRequiredViewAsType(source, R.id.tv_notApplyScore, "field 'tv_notApplyScore'", TextView.class);
    target.tv_allSame = Utils.findRequiredViewAsType(source, R.id.tv_allSame, "field 'tv_allSame'", TextView.class);
    target.tv_notApply = Utils.findRequiredViewAsType(source, R.id.tv_notApply, "field 'tv_notApply'", TextView.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
    target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
    // ll_xia2 and the views below it have only a click handler and no field, which is why their
    // description strings mention just the method.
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
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onViewClicked'");
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_pass, "method 'onViewClicked'");
    tvNotPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local variable so that the null check and the clearing all act on
    // the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field keeps the activity from holding views after unbinding, so any
    // later access to these fields in the target sees null.
    target.recyclerView = null;
    target.tv_title = null;
    target.ll_bz = null;
    target.iv_guoqi = null;
    target.iv_refuse = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.tv_name = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.tv_not = null;
    target.ll_not = null;
    target.ll_data = null;
    target.ll_header = null;
    target.myRecycleView = null;
    target.tv_people3 = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.tv_people4 = null;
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
    target.tv_message = null;
    target.iv_header = null;
    target.tv_notApplyScore = null;
    target.tv_allSame = null;
    target.tv_notApply = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.tv_no = null;
    target.tv_remake = null;
    target.ll_remake = null;
    target.tv_state = null;
    target.ll_improve = null;
    target.tv_improve = null;

    // Each listener is removed before its reference is dropped. Otherwise a retained view could
    // still call back into the unbound target.
    tvRView.setOnClickListener(null);
    tvRView = null;
    llXia2View.setOnClickListener(null);
    llXia2View = null;
    llXiaView.setOnClickListener(null);
    llXiaView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    tvNotPassView.setOnClickListener(null);
    tvNotPassView = null;

    // Clearing the target last makes any further unbind call fail with IllegalStateException.
    this.target = null;
  }
}
