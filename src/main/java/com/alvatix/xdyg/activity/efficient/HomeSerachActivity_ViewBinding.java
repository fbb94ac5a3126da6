/*
 * Connects a HomeSerachActivity to its layout: the constructor looks up each required view under
 * source, stores it in the matching target field, and routes clicks on four views to
 * target.onViewClicked. unbind reverses all of this. The four view fields keep the clickable views
 * so that unbind can detach their listeners even after the target's own fields are nulled. The
 * constructor runs once before unbind, and unbind may run only once.
 */
package com.alvatix.xdyg.activity.efficient;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class HomeSerachActivity_ViewBinding<T extends HomeSerachActivity> implements Unbinder {
  protected T target;

  private View view2131298179;

  private View view2131298178;

  private View view2131297256;

  private View view2131297046;

  /**
   * Each lookup throws if the id is missing from source or if the view has a different type, so a
   * layout change shows up here rather than as a null field later. tv_r1, tv_r, ll_start_time and
   * ll_end_time all share one handler, which has to branch on the view id.
   */
  public HomeSerachActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_r1, "field 'tv_r1' and method 'onViewClicked'");
    target.tv_r1 = Utils.castView(view, R.id.tv_r1, "field 'tv_r1'", TextView.class);
    view2131298179 = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view2131298178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_create_name = Utils.findRequiredViewAsType(source, R.id.et_create_name, "field 'et_create_name'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
    view2131297256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
    view2131297046 = view;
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
    // A second unbind fails fast here, because the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tv_r1 = null;
    target.tv_r = null;
    target.et_create_name = null;
    target.et_name = null;
    target.tv_start_time = null;
    target.tv_end_time = null;

    view2131298179.setOnClickListener(null);
    view2131298179 = null;
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;

    this.target = null;
  }
}
