/*
 * Fills four view fields of the work notice page from its layout: the title, the header action,
 * the list and the swipe-refresh container. No click handlers are attached, so binding is only
 * field lookups. unbind just clears those fields and the target, and calling it twice throws.
 */
package com.alvatix.xdyg.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class WorkNoticeActivity2_ViewBinding<T extends WorkNoticeActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public WorkNoticeActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // Each lookup is required and typed, so a layout that lacks one of these ids or holds a
    // different view class fails here at bind time.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.tvR = null;
    target.mRv = null;
    target.mSrl = null;

    this.target = null;
  }
}
