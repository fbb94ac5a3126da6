/*
 * Connects a ReviewDataActivity's views to its fields and click handling, and later undoes that.
 * The constructor looks up the two top text views as required views cast to TextView, assigns them
 * and routes their clicks to target.onViewClicked, while ll_back is only assigned. unbind nulls
 * the fields, detaches the listeners and drops the target, so it runs once after construction.
 */
package com.alvatix.xdyg.activity.efficient;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class ReviewDataActivity_ViewBinding<T extends ReviewDataActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view; ll_back gets no listener and needs
   * no such field.
   */
  private View tvTop02ClickView;

  private View tvTop01ClickView;

  public ReviewDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_top_02, "field 'tvTop02' and method 'onViewClicked'");
    target.tvTop02 = Utils.castView(view, R.id.tv_top_02, "field 'tvTop02'", TextView.class);
    tvTop02ClickView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_01, "field 'tvTop01' and method 'onViewClicked'");
    target.tvTop01 = Utils.castView(view, R.id.tv_top_01, "field 'tvTop01'", TextView.class);
    tvTop01ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTop02 = null;
    target.tvTop01 = null;
    target.ll_back = null;

    tvTop02ClickView.setOnClickListener(null);
    tvTop02ClickView = null;
    tvTop01ClickView.setOnClickListener(null);
    tvTop01ClickView = null;

    this.target = null;
  }
}
