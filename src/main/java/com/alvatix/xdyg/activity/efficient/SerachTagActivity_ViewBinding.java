/*
 * Binds SerachTagActivity's list, title, search field and two text buttons to its fields, and
 * routes clicks on tv_r, tv_search and tv_clear into its single onViewClicked(View) method.
 * unbind() clears the fields and detaches the listeners, and may run only once.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class SerachTagActivity_ViewBinding<T extends SerachTagActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so unbind() can detach their listeners.
   */
  private View view2131755513;

  private View view2131755824;

  /**
   * Holds tv_clear, which has no activity field of its own, solely for the listener removal in
   * unbind().
   */
  private View view2131755517;

  public SerachTagActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent or is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    view2131755513 = view;
    // Each listener passes the clicked view through, so onViewClicked must branch on its id. The
    // debouncing base class filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view2131755824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    view2131755517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means an earlier unbind() already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tvR = null;
    target.tv_title = null;
    target.tv_search = null;
    target.et_search = null;

    // Detaching each listener drops the reference to the activity that the anonymous listener
    // holds.
    view2131755513.setOnClickListener(null);
    view2131755513 = null;
    view2131755824.setOnClickListener(null);
    view2131755824 = null;
    view2131755517.setOnClickListener(null);
    view2131755517 = null;

    this.target = null;
  }
}
