/*
 * Binds the evaluation review screen's views into fields of a JSEvaluationReviewActivity and
 * routes clicks on nine views to its single onViewClicked method, which receives the clicked View
 * and must tell the nine apart by it. The constructor does every lookup at once against the
 * supplied root view, so every listed id must exist in that layout. unbind reverses the work and
 * may run only once. Between the two calls the binding holds the target and the nine clickable
 * views, and each listener also holds the target, which is why unbind detaches the listeners
 * before it drops the references.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

/**
 * The type parameter lets subclasses of the activity use this binding. target is cleared on unbind
 * and also serves as the flag that says whether unbinding has already happened.
 */
public class JSEvaluationReviewActivity_ViewBinding<T extends JSEvaluationReviewActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept only so that unbind can detach their listeners. None of them is read
   * anywhere else.
   */
  private View view2131298157;

  private View view2131296806;

  private View view2131296404;

  private View view2131298076;

  private View view2131298380;

  private View view2131297859;

  private View view2131298236;

  private View view2131297834;

  private View view2131297835;

  public JSEvaluationReviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A holder reused for each clickable view in turn. Its value is copied to that view's own
    // field before the next lookup overwrites it.
    View view;
    // mViewStatus is taken as a plain View, while the fields below are cast to their declared
    // widget types. A lookup fails with an error naming the field when the id is absent from the
    // layout or the view has the wrong type.
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_supervision = Utils.findRequiredViewAsType(source, R.id.ll_supervision, "field 'll_supervision'", LinearLayout.class);
    target.tv_supervision = Utils.findRequiredViewAsType(source, R.id.tv_supervision, "field 'tv_supervision'", TextView.class);
    target.ll_self_evaluation = Utils.findRequiredViewAsType(source, R.id.ll_self_evaluation, "field 'll_self_evaluation'", LinearLayout.class);
    target.tv_self_evaluation = Utils.findRequiredViewAsType(source, R.id.tv_self_evaluation, "field 'tv_self_evaluation'", TextView.class);
    target.tv_text0 = Utils.findRequiredViewAsType(source, R.id.tv_text0, "field 'tv_text0'", TextView.class);
    target.et_grade = Utils.findRequiredViewAsType(source, R.id.et_grade, "field 'et_grade'", EditText.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_level_target = Utils.findRequiredViewAsType(source, R.id.tv_level_target, "field 'tv_level_target'", TextView.class);
    target.tv_self_answer = Utils.findRequiredViewAsType(source, R.id.tv_self_answer, "field 'tv_self_answer'", TextView.class);
    target.ll_self_answer = Utils.findRequiredViewAsType(source, R.id.ll_self_answer, "field 'll_self_answer'", LinearLayout.class);
    target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", RelativeLayout.class);
    target.tv_leaderName = Utils.findRequiredViewAsType(source, R.id.tv_leaderName, "field 'tv_leaderName'", TextView.class);
    target.tv_dutyTerm = Utils.findRequiredViewAsType(source, R.id.tv_dutyTerm, "field 'tv_dutyTerm'", TextView.class);
    target.tv_leadDep = Utils.findRequiredViewAsType(source, R.id.tv_leadDep, "field 'tv_leadDep'", TextView.class);
    target.tv_bsy = Utils.findRequiredViewAsType(source, R.id.tv_bsy, "field 'tv_bsy'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    // This field's name differs from its id, so the description string gives the field name
    // (mTkRecyclerView) rather than tk_recyclerview.
    target.mTkRecyclerView = Utils.findRequiredViewAsType(source, R.id.tk_recyclerview, "field 'mTkRecyclerView'", RecyclerView.class);
    target.mTvLevelTittle = Utils.findRequiredViewAsType(source, R.id.tv_level_tittle, "field 'mTvLevelTittle'", TextView.class);
    target.ll_level_target = Utils.findRequiredViewAsType(source, R.id.ll_level_target, "field 'll_level_target'", LinearLayout.class);
    // Nine click targets follow, and all of them send the clicked view to the same onViewClicked.
    // The View argument is the only thing that distinguishes one from another.
    view = Utils.findRequiredView(source, R.id.tv_pre, "method 'onViewClicked'");
    view2131298157 = view;
    // The debouncing base class drops a click that arrives before the previous one has been
    // handled. A quick double tap on, for example, the previous button therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tongji, "method 'onViewClicked'");
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_button, "method 'onViewClicked'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131298076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trace, "method 'onViewClicked'");
    view2131298380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data, "method 'onViewClicked'");
    view2131297859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_remarks, "method 'onViewClicked'");
    view2131298236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ckdp, "method 'onViewClicked'");
    view2131297834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ckzp, "method 'onViewClicked'");
    view2131297835 = view;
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
    // A second unbind finds target null and throws instead of quietly succeeding, because
    // this.target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity release its views after unbinding. Any later use of
    // these fields sees null.
    target.mViewStatus = null;
    target.tv_name = null;
    target.tv_title = null;
    target.ll_supervision = null;
    target.tv_supervision = null;
    target.ll_self_evaluation = null;
    target.tv_self_evaluation = null;
    target.tv_text0 = null;
    target.et_grade = null;
    target.tv_text2 = null;
    target.tv_level_target = null;
    target.tv_self_answer = null;
    target.ll_self_answer = null;
    target.ll_point = null;
    target.tv_leaderName = null;
    target.tv_dutyTerm = null;
    target.tv_leadDep = null;
    target.tv_bsy = null;
    target.tv_level = null;
    target.tv_target = null;
    target.mTkRecyclerView = null;
    target.mTvLevelTittle = null;
    target.ll_level_target = null;

    // Each listener is removed before its view reference is dropped, because every anonymous
    // listener captures target. Left attached, a view that outlives the activity would keep the
    // activity reachable.
    view2131298157.setOnClickListener(null);
    view2131298157 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131298076.setOnClickListener(null);
    view2131298076 = null;
    view2131298380.setOnClickListener(null);
    view2131298380 = null;
    view2131297859.setOnClickListener(null);
    view2131297859 = null;
    view2131298236.setOnClickListener(null);
    view2131298236 = null;
    view2131297834.setOnClickListener(null);
    view2131297834 = null;
    view2131297835.setOnClickListener(null);
    view2131297835 = null;

    // Cleared last, so the guard at the top of unbind trips on any later call.
    this.target = null;
  }
}
