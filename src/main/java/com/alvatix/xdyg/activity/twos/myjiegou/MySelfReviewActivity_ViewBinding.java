/*
 * Binds the views of an inflated MySelfReviewActivity layout to the activity's fields and attaches
 * click handlers, then undoes all of it in unbind. The constructor looks up each view by resource
 * id under the given source view, casts it to the expected widget type and stores it on the
 * target. It routes clicks on nine views to the target's single onViewClicked method. It keeps
 * those nine clickable views in private fields so unbind can detach their listeners after clearing
 * the target's view fields. The constructor must run once before unbind, and unbind may run only
 * once per instance.
 */
package com.alvatix.xdyg.activity.twos.myjiegou;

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

public class MySelfReviewActivity_ViewBinding<T extends MySelfReviewActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it stays set from construction until unbind, and a null
   * value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each of these private fields holds one clickable view, only so unbind can remove its listener.
   * The target does not expose four of them as fields.
   */
  private View viewTvR;

  private View viewLlWindow;

  private View viewTvFinish;

  private View viewTvDelete;

  private View viewTvCuiban;

  private View viewLlXia2;

  private View viewLlXia;

  private View viewLlAfter;

  private View viewLlBefore;

  /**
   * Every lookup here is required, so a layout missing any of these ids makes the constructor
   * throw. It throws partway through, leaving the target with only the earlier fields set and no
   * unbinder returned.
   */
  public MySelfReviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found untyped first, then cast for the
    // field, saved for unbind, and given a listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. The quoted description only feeds
    // the exception message when the id is absent or the view is of another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.circle_bar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circle_bar'", CirclePercentBar.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.tv_allSameP = Utils.findRequiredViewAsType(source, R.id.tv_allSameP, "field 'tv_allSameP'", TextView.class);
    target.tv_halfSameP = Utils.findRequiredViewAsType(source, R.id.tv_halfSameP, "field 'tv_halfSameP'", TextView.class);
    target.tv_noSameP = Utils.findRequiredViewAsType(source, R.id.tv_noSameP, "field 'tv_noSameP'", TextView.class);
    target.tv_notApplyP = Utils.findRequiredViewAsType(source, R.id.tv_notApplyP, "field 'tv_notApplyP'", TextView.class);
    // For views that are both a field and a click source, the description names both roles, so a
    // missing-view error mentions the field and the handler.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    // Kept separately from target.tv_r because unbind nulls the target field before it detaches
    // listeners, and it still needs this reference.
    viewTvR = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, so a
    // rapid double tap reaches onViewClicked once. All nine listeners call the same method with
    // the clicked view, so the handler can tell the sources apart only by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_window, "field 'll_window' and method 'onViewClicked'");
    target.ll_window = Utils.castView(view, R.id.ll_window, "field 'll_window'", LinearLayout.class);
    viewLlWindow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings resume here. The order of lookups does not matter for correctness,
    // since each one reads only the source hierarchy.
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.ll_data2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'll_data2'", LinearLayout.class);
    target.tv_stic = Utils.findRequiredViewAsType(source, R.id.tv_stic, "field 'tv_stic'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onViewClicked'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cuiban, "field 'tv_cuiban' and method 'onViewClicked'");
    target.tv_cuiban = Utils.castView(view, R.id.tv_cuiban, "field 'tv_cuiban'", TextView.class);
    viewTvCuiban = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
    target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    target.tv_after = Utils.findRequiredViewAsType(source, R.id.tv_after, "field 'tv_after'", TextView.class);
    // findRequiredView is used without a type, so no cast is applied and any view class found
    // under this id is accepted.
    target.view_after = Utils.findRequiredView(source, R.id.view_after, "field 'view_after'");
    target.tv_before = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tv_before'", TextView.class);
    target.view_before = Utils.findRequiredView(source, R.id.view_before, "field 'view_before'");
    // These four views only take clicks and are not assigned to any target field. The private
    // fields are the only references this class keeps to them.
    view = Utils.findRequiredView(source, R.id.ll_xia2, "method 'onViewClicked'");
    viewLlXia2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
    viewLlXia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_after, "method 'onViewClicked'");
    viewLlAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_before, "method 'onViewClicked'");
    viewLlBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field the constructor assigned so the activity stops referencing its views after
   * teardown, then detaches the nine listeners.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here, before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling follows the constructor's assignment order. It covers each target field set there,
    // including the clickable ones such as tv_r, and leaves out the four views with no target
    // field.
    target.recyclerView = null;
    target.tv_title = null;
    target.tv_state = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.tv_name = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.ll_header = null;
    target.tv_not = null;
    target.ll_not = null;
    target.ll = null;
    target.myRecycleView = null;
    target.tv_people3 = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.ll_hint = null;
    target.circle_bar = null;
    target.iv_guoqi = null;
    target.tv_allSameP = null;
    target.tv_halfSameP = null;
    target.tv_noSameP = null;
    target.tv_notApplyP = null;
    target.tv_r = null;
    target.ll_window = null;
    target.tv_filter = null;
    target.ll_data2 = null;
    target.tv_stic = null;
    target.tv_message = null;
    target.iv_header = null;
    target.tv_finish = null;
    target.tv_delete = null;
    target.tv_cuiban = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.tv_no = null;
    target.tv_remake = null;
    target.ll_remake = null;
    target.ll_bz = null;
    target.ll_improve = null;
    target.tv_improve = null;
    target.iv_refuse = null;
    target.ll_1 = null;
    target.tv_people4 = null;
    target.tv_after = null;
    target.view_after = null;
    target.tv_before = null;
    target.view_before = null;

    // Removing the listener breaks the reference from each view back to the anonymous listener,
    // and through it to the target. The field is then nulled so this binding drops the view as
    // well.
    viewTvR.setOnClickListener(null);
    viewTvR = null;
    viewLlWindow.setOnClickListener(null);
    viewLlWindow = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvCuiban.setOnClickListener(null);
    viewTvCuiban = null;
    viewLlXia2.setOnClickListener(null);
    viewLlXia2 = null;
    viewLlXia.setOnClickListener(null);
    viewLlXia = null;
    viewLlAfter.setOnClickListener(null);
    viewLlAfter = null;
    viewLlBefore.setOnClickListener(null);
    viewLlBefore = null;

    // Cleared last so that the null check at the top rejects any later unbind call.
    this.target = null;
  }
}
