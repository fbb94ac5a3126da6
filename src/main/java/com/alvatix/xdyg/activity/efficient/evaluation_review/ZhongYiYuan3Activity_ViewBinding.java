/*
 * Binds the activity's views by id and wires twelve clickable views to the activity's single
 * onViewClicked handler. The constructor fills the activity's fields and attaches one debouncing
 * listener per clickable view. It also keeps each clickable view in a private field of this object
 * so unbind can detach the listener later. Five clickable views are also activity fields; the
 * other seven are held only here. unbind must be called exactly once: it nulls the activity's
 * fields, removes all twelve listeners and then clears target.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.utils.DragFloatActionButton;

public class ZhongYiYuan3Activity_ViewBinding<T extends ZhongYiYuan3Activity> implements Unbinder {
  protected T target;

  /**
   * These twelve fields keep the clicked views reachable for unbind. For tv_pre through tv_ckzp
   * they are the only references to those views, since the activity has no field for them.
   */
  private View circleButtonView;

  private View llGradeView;

  private View tvSelfRemarksView;

  private View ivXqView;

  private View ivBzView;

  private View tvPreView;

  private View ivTongjiView;

  private View tvNextView;

  private View tvTraceView;

  private View tvDataView;

  private View tvCkdpView;

  private View tvCkzpView;

  /**
   * target is final so the anonymous listeners below can capture it. Each listener therefore holds
   * the activity until unbind removes it from its view.
   */
  public ZhongYiYuan3Activity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    // view is reused for each view that gets a listener, so it is found once and then both cast
    // into a field and stored in a private field.
    View view;
    // The description names both the field and the method, so the exception thrown for a missing
    // id says which binding failed.
    view = Utils.findRequiredView(source, R.id.circle_button, "field 'circle_button' and method 'onViewClicked'");
    // castView checks the class of a view that was already found. The layout must use
    // DragFloatActionButton, or a subclass of it, at this id.
    target.circle_button = Utils.castView(view, R.id.circle_button, "field 'circle_button'", DragFloatActionButton.class);
    circleButtonView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners and
    // re-enables it on the next main-thread post. Two taps in quick succession on any of these
    // views therefore give one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards the clicked view to the same handler, which gets that view
        // so it can tell the twelve sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_task_detail = Utils.findRequiredViewAsType(source, R.id.tv_task_detail, "field 'tv_task_detail'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_supervision = Utils.findRequiredViewAsType(source, R.id.ll_supervision, "field 'll_supervision'", LinearLayout.class);
    target.ll_standard = Utils.findRequiredViewAsType(source, R.id.ll_standard, "field 'll_standard'", LinearLayout.class);
    target.ll_task_detail = Utils.findRequiredViewAsType(source, R.id.ll_task_detail, "field 'll_task_detail'", LinearLayout.class);
    target.tv_supervision = Utils.findRequiredViewAsType(source, R.id.tv_supervision, "field 'tv_supervision'", TextView.class);
    target.ll_self_evaluation = Utils.findRequiredViewAsType(source, R.id.ll_self_evaluation, "field 'll_self_evaluation'", LinearLayout.class);
    target.tv_self_evaluation = Utils.findRequiredViewAsType(source, R.id.tv_self_evaluation, "field 'tv_self_evaluation'", TextView.class);
    target.ll_supervisory_rating = Utils.findRequiredViewAsType(source, R.id.ll_supervisory_rating, "field 'll_supervisory_rating'", LinearLayout.class);
    target.tv_text0 = Utils.findRequiredViewAsType(source, R.id.tv_text0, "field 'tv_text0'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    // et_grade and et_grade_1 are only required to be TextViews, so an EditText or any other
    // subclass at these ids also passes the check.
    target.et_grade = Utils.findRequiredViewAsType(source, R.id.et_grade, "field 'et_grade'", TextView.class);
    target.et_grade_1 = Utils.findRequiredViewAsType(source, R.id.et_grade_1, "field 'et_grade_1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_text2_1 = Utils.findRequiredViewAsType(source, R.id.tv_text2_1, "field 'tv_text2_1'", TextView.class);
    target.tv_user_answer = Utils.findRequiredViewAsType(source, R.id.tv_user_answer, "field 'tv_user_answer'", TextView.class);
    target.tv_self_answer = Utils.findRequiredViewAsType(source, R.id.tv_self_answer, "field 'tv_self_answer'", TextView.class);
    target.ll_self_answer = Utils.findRequiredViewAsType(source, R.id.ll_self_answer, "field 'll_self_answer'", LinearLayout.class);
    // ll_grade is both a field and a click source, and it must be a RelativeLayout, unlike the
    // LinearLayout containers above.
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'll_grade' and method 'onViewClicked'");
    target.ll_grade = Utils.castView(view, R.id.ll_grade, "field 'll_grade'", RelativeLayout.class);
    llGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_user_remake = Utils.findRequiredViewAsType(source, R.id.tv_user_remake, "field 'tv_user_remake'", TextView.class);
    target.tv_user_remake_1 = Utils.findRequiredViewAsType(source, R.id.tv_user_remake_1, "field 'tv_user_remake_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_self_remarks, "field 'tv_self_remarks' and method 'onViewClicked'");
    target.tv_self_remarks = Utils.castView(view, R.id.tv_self_remarks, "field 'tv_self_remarks'", TextView.class);
    tvSelfRemarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_point is also a RelativeLayout, but it has no click binding, so it gets no private field
    // and is not touched when listeners are removed.
    target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", RelativeLayout.class);
    target.tv_leaderName = Utils.findRequiredViewAsType(source, R.id.tv_leaderName, "field 'tv_leaderName'", TextView.class);
    target.tv_dutyTerm = Utils.findRequiredViewAsType(source, R.id.tv_dutyTerm, "field 'tv_dutyTerm'", TextView.class);
    target.tv_leadDep = Utils.findRequiredViewAsType(source, R.id.tv_leadDep, "field 'tv_leadDep'", TextView.class);
    target.ll_et = Utils.findRequiredViewAsType(source, R.id.ll_et, "field 'll_et'", LinearLayout.class);
    target.ll_et_1 = Utils.findRequiredViewAsType(source, R.id.ll_et_1, "field 'll_et_1'", LinearLayout.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvLevelTittle = Utils.findRequiredViewAsType(source, R.id.tv_level_tittle, "field 'mTvLevelTittle'", TextView.class);
    target.mTvBsy = Utils.findRequiredViewAsType(source, R.id.tv_bsy, "field 'mTvBsy'", TextView.class);
    target.mTvBsy1 = Utils.findRequiredViewAsType(source, R.id.tv_bsy_1, "field 'mTvBsy1'", TextView.class);
    target.mTvBsy1_1 = Utils.findRequiredViewAsType(source, R.id.tv_bsy_1_1, "field 'mTvBsy1_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xq, "field 'mIvXq' and method 'onViewClicked'");
    target.mIvXq = Utils.castView(view, R.id.iv_xq, "field 'mIvXq'", ImageView.class);
    ivXqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bz, "field 'mIvBz' and method 'onViewClicked'");
    target.mIvBz = Utils.castView(view, R.id.iv_bz, "field 'mIvBz'", ImageView.class);
    ivBzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound only for clicks. The description names only the method, and
    // the view is stored solely in this object's private field.
    view = Utils.findRequiredView(source, R.id.tv_pre, "method 'onViewClicked'");
    tvPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tongji, "method 'onViewClicked'");
    ivTongjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trace, "method 'onViewClicked'");
    tvTraceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data, "method 'onViewClicked'");
    tvDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ckdp, "method 'onViewClicked'");
    tvCkdpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ckzp, "method 'onViewClicked'");
    tvCkzpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check stops a second call. Otherwise the listener removal below would throw
    // NullPointerException on the already-cleared private fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to views of the released layout, so a
    // later access shows up as a null.
    target.mViewStatus = null;
    target.circle_button = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_task_detail = null;
    target.tv_content = null;
    target.ll_supervision = null;
    target.ll_standard = null;
    target.ll_task_detail = null;
    target.tv_supervision = null;
    target.ll_self_evaluation = null;
    target.tv_self_evaluation = null;
    target.ll_supervisory_rating = null;
    target.tv_text0 = null;
    target.tv_text = null;
    target.et_grade = null;
    target.et_grade_1 = null;
    target.tv_text2 = null;
    target.tv_text2_1 = null;
    target.tv_user_answer = null;
    target.tv_self_answer = null;
    target.ll_self_answer = null;
    target.ll_grade = null;
    target.tv_user_remake = null;
    target.tv_user_remake_1 = null;
    target.tv_self_remarks = null;
    target.ll_point = null;
    target.tv_leaderName = null;
    target.tv_dutyTerm = null;
    target.tv_leadDep = null;
    target.ll_et = null;
    target.ll_et_1 = null;
    target.mTvLevel = null;
    target.mTvLevelTittle = null;
    target.mTvBsy = null;
    target.mTvBsy1 = null;
    target.mTvBsy1_1 = null;
    target.mIvXq = null;
    target.mIvBz = null;

    // Each listener is removed before its private field is cleared. This breaks the link from the
    // view back to the activity through the captured target, and it relies on the constructor
    // having assigned all twelve fields.
    circleButtonView.setOnClickListener(null);
    circleButtonView = null;
    llGradeView.setOnClickListener(null);
    llGradeView = null;
    tvSelfRemarksView.setOnClickListener(null);
    tvSelfRemarksView = null;
    ivXqView.setOnClickListener(null);
    ivXqView = null;
    ivBzView.setOnClickListener(null);
    ivBzView = null;
    tvPreView.setOnClickListener(null);
    tvPreView = null;
    ivTongjiView.setOnClickListener(null);
    ivTongjiView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvTraceView.setOnClickListener(null);
    tvTraceView = null;
    tvDataView.setOnClickListener(null);
    tvDataView = null;
    tvCkdpView.setOnClickListener(null);
    tvCkdpView = null;
    tvCkzpView.setOnClickListener(null);
    tvCkzpView = null;

    // Clearing target last marks the binding as released, which the check above relies on.
    this.target = null;
  }
}
