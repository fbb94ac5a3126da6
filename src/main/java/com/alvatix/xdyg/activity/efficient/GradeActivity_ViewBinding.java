/*
 * Connects GradeActivity's layout to its fields and its click handler. The constructor finds each
 * id in the source view, requires it to exist, casts it to the field's type and assigns it on the
 * target. It routes six views' clicks to onViewClicked through a debouncing listener, and it keeps
 * those six views in fields so unbind can detach them. unbind clears every field and listener and
 * throws if it is called a second time.
 */
package com.alvatix.xdyg.activity.efficient;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class GradeActivity_ViewBinding<T extends GradeActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; null is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * This field and the five below hold the clickable views, only so unbind can remove their
   * listeners.
   */
  private View view2131297964;

  private View view2131297965;

  private View view2131298005;

  private View view2131297770;

  private View view2131296964;

  private View view2131297825;

  /**
   * A missing id makes findRequiredView throw, with a message naming the field or method the
   * layout failed to provide; a view of the wrong type makes castView throw the same way.
   */
  public GradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_gride1, "field 'tv_gride1' and method 'onViewClicked'");
    target.tv_gride1 = Utils.castView(view, R.id.tv_gride1, "field 'tv_gride1'", TextView.class);
    view2131297964 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
    // then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gride2, "field 'tv_gride2' and method 'onViewClicked'");
    target.tv_gride2 = Utils.castView(view, R.id.tv_gride2, "field 'tv_gride2'", TextView.class);
    view2131297965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jifen, "field 'tv_jifen' and method 'onViewClicked'");
    target.tv_jifen = Utils.castView(view, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    view2131298005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again_test, "field 'tv_again_test' and method 'onViewClicked'");
    target.tv_again_test = Utils.castView(view, R.id.tv_again_test, "field 'tv_again_test'", TextView.class);
    view2131297770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound without listeners; view_grade1 and view_grade2 stay plain View, so no
    // cast is needed.
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.ll_tab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'll_tab2'", LinearLayout.class);
    target.view_grade1 = Utils.findRequiredView(source, R.id.view_grade1, "field 'view_grade1'");
    target.view_grade2 = Utils.findRequiredView(source, R.id.view_grade2, "field 'view_grade2'");
    target.fl_root = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'fl_root'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // ll_back and tv_check_answer have no field on the activity; they are looked up only to attach
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_answer, "method 'onViewClicked'");
    view2131297825 = view;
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
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_gride1 = null;
    target.tv_gride2 = null;
    target.tv_jifen = null;
    target.tv_again_test = null;
    target.ll_tab = null;
    target.ll_tab2 = null;
    target.view_grade1 = null;
    target.view_grade2 = null;
    target.fl_root = null;
    target.tv_title = null;

    // Removing each listener stops the views from holding a reference back to the activity after
    // unbinding.
    view2131297964.setOnClickListener(null);
    view2131297964 = null;
    view2131297965.setOnClickListener(null);
    view2131297965 = null;
    view2131298005.setOnClickListener(null);
    view2131298005 = null;
    view2131297770.setOnClickListener(null);
    view2131297770 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131297825.setOnClickListener(null);
    view2131297825 = null;

    this.target = null;
  }
}
