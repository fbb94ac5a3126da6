/*
 * Binds SearchActivity6's views from its inflated layout and forwards clicks on tv_r, tv_r1,
 * ll_date and ll_type to onViewClicked. Each clickable view is also held privately so unbind can
 * remove its listener. unbind then nulls the target's fields and its own target reference, and
 * throws if called a second time.
 */
package com.alvatix.xdyg.activity.work;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class SearchActivity6_ViewBinding<T extends SearchActivity6> implements Unbinder {
  protected T target;

  private View tvRClickView;

  private View tvR1ClickView;

  /**
   * ll_date and ll_type are bound for clicks only, so these fields are their sole reference and
   * are what unbind uses to detach the listeners.
   */
  private View llDateClickView;

  private View llTypeClickView;

  public SearchActivity6_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here at bind time, with the quoted
    // description in the message.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    tvRClickView = view;
    // Debounced so that a burst of taps yields one onViewClicked call, which switches on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r1, "field 'tvR1' and method 'onViewClicked'");
    target.tvR1 = Utils.castView(view, R.id.tv_r1, "field 'tvR1'", TextView.class);
    tvR1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_action = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", TextView.class);
    target.et_serach = Utils.findRequiredViewAsType(source, R.id.et_serach, "field 'et_serach'", EditText.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    llDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    llTypeClickView = view;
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
    // The first unbind sets target to null, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvR = null;
    target.tvR1 = null;
    target.tv_title = null;
    target.tv_action = null;
    target.et_serach = null;
    target.tv_date = null;

    // Listeners are removed because each one captures target and would keep the activity reachable
    // from its views.
    tvRClickView.setOnClickListener(null);
    tvRClickView = null;
    tvR1ClickView.setOnClickListener(null);
    tvR1ClickView = null;
    llDateClickView.setOnClickListener(null);
    llDateClickView = null;
    llTypeClickView.setOnClickListener(null);
    llTypeClickView = null;
    this.target = null;
  }
}
