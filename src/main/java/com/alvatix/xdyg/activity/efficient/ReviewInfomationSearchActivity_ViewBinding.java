/*
 * Wires an inflated layout to a ReviewInfomationSearchActivity: the constructor looks up each
 * required view in the source hierarchy, stores it in the activity's fields, and sends taps on
 * nine views to the activity's single onViewClicked handler. The binding keeps its own references
 * to those nine clickable views so that unbind can detach their listeners later. The constructor
 * must run before the activity uses any bound field. Unbind may run only once, and after it every
 * bound field on the activity is null again.
 */
package com.alvatix.xdyg.activity.efficient;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

/**
 * Generic over the activity type so that a subclass of ReviewInfomationSearchActivity can be bound
 * with the same code.
 */
public class ReviewInfomationSearchActivity_ViewBinding<T extends ReviewInfomationSearchActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Each of these nine fields holds one clickable view so unbind can remove its listener, even for
   * views such as the ll_ rows that are not stored on the activity.
   */
  private View view2131298178;

  private View view2131298179;

  private View view2131297032;

  private View view2131297272;

  private View view2131297066;

  private View view2131297105;

  private View view2131297106;

  private View view2131297108;

  private View view2131297107;

  /**
   * Lookups use ButterKnife's required variants, which throw if an id is missing from source or
   * the view has an incompatible type, so a layout change fails here rather than as a later null.
   * The local `view` is reused as scratch for each clickable view in turn.
   */
  public ReviewInfomationSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing-view error says what
    // depended on the view.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view2131298178 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap calls onViewClicked once. All nine views share that handler, so it must tell
    // them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r1, "field 'tv_r1' and method 'onViewClicked'");
    target.tv_r1 = Utils.castView(view, R.id.tv_r1, "field 'tv_r1'", TextView.class);
    view2131298179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_dutyTerm = Utils.findRequiredViewAsType(source, R.id.tv_dutyTerm, "field 'tv_dutyTerm'", TextView.class);
    target.tv_targetLevel = Utils.findRequiredViewAsType(source, R.id.tv_targetLevel, "field 'tv_targetLevel'", TextView.class);
    target.tv_finishLevel = Utils.findRequiredViewAsType(source, R.id.tv_finishLevel, "field 'tv_finishLevel'", TextView.class);
    target.tv_isHaveDir = Utils.findRequiredViewAsType(source, R.id.tv_isHaveDir, "field 'tv_isHaveDir'", TextView.class);
    target.tv_isHaveTask = Utils.findRequiredViewAsType(source, R.id.tv_isHaveTask, "field 'tv_isHaveTask'", TextView.class);
    // The et_ views are bound as TextView, so any TextView subclass in the layout, such as
    // EditText, satisfies the cast, and the activity sees only TextView methods.
    target.et_leaderDep = Utils.findRequiredViewAsType(source, R.id.et_leaderDep, "field 'et_leaderDep'", TextView.class);
    target.et_joinDep = Utils.findRequiredViewAsType(source, R.id.et_joinDep, "field 'et_joinDep'", TextView.class);
    target.et_leaderName = Utils.findRequiredViewAsType(source, R.id.et_leaderName, "field 'et_leaderName'", TextView.class);
    target.et_excutiveName = Utils.findRequiredViewAsType(source, R.id.et_excutiveName, "field 'et_excutiveName'", TextView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
    target.tv_isSelfFinish = Utils.findRequiredViewAsType(source, R.id.tv_isSelfFinish, "field 'tv_isSelfFinish'", TextView.class);
    target.tv_isOtherFinish = Utils.findRequiredViewAsType(source, R.id.tv_isOtherFinish, "field 'tv_isOtherFinish'", TextView.class);
    // These row containers get a click handler but no activity field; the binding field is their
    // only reference.
    view = Utils.findRequiredView(source, R.id.ll_dutyTerm, "method 'onViewClicked'");
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_targetLevel, "method 'onViewClicked'");
    view2131297272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finishLevel, "method 'onViewClicked'");
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_isHaveDir, "method 'onViewClicked'");
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_isHaveTask, "method 'onViewClicked'");
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_isSelfFinish, "method 'onViewClicked'");
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_isOtherFinish, "method 'onViewClicked'");
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches every listener, so the activity no longer
   * points into the discarded hierarchy and the anonymous listeners, which capture target, stop
   * holding the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails loudly instead of dereferencing the now-null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_r = null;
    target.tv_r1 = null;
    target.tv_dutyTerm = null;
    target.tv_targetLevel = null;
    target.tv_finishLevel = null;
    target.tv_isHaveDir = null;
    target.tv_isHaveTask = null;
    target.et_leaderDep = null;
    target.et_joinDep = null;
    target.et_leaderName = null;
    target.et_excutiveName = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.ll_4 = null;
    target.tv_isSelfFinish = null;
    target.tv_isOtherFinish = null;

    // Each listener is removed before its reference is dropped; in the other order there would be
    // nothing left to call setOnClickListener on.
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
    view2131298179.setOnClickListener(null);
    view2131298179 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
