/*
 * Binds SeeTask's views and click handlers. The constructor looks up each required view in source,
 * assigns it to the target's field and fails if one is missing. Both tv_seart and tv_clear route
 * their clicks to onViewClicked. unbind clears those fields and listeners and may run only once.
 */
package com.alvatix.xdyg.activity.others;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class SeeTask_ViewBinding<T extends SeeTask> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on the search view.
   */
  private View viewSeart;

  private View viewClear;

  /**
   * Each findRequired lookup throws when the id is absent. The quoted field or method name is used
   * in that error message.
   */
  @UiThread
  public SeeTask_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.swfHomeWork = Utils.findRequiredViewAsType(source, R.id.swf_home_work, "field 'swfHomeWork'", SwipeRefreshLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status_xd, "field 'mViewStatus'");
    view = Utils.findRequiredView(source, R.id.tv_seart, "method 'onViewClicked'");
    viewSeart = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling onViewClicked with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    viewClear = view;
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
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
    target.rv1 = null;
    target.swfHomeWork = null;
    target.sv = null;
    target.mViewStatus = null;

    // Removing the listeners drops their references to the activity.
    viewSeart.setOnClickListener(null);
    viewSeart = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
