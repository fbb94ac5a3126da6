/*
 * Binds seven views of TaskLinkTableActivity's layout onto the activity's fields: a
 * SwipeRefreshLayout, a RecyclerView, a LinearLayout and four TextViews. Utils checks each view
 * for presence and class at construction. unbind() nulls the same seven fields and then the
 * target.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class TaskLinkTableActivity_ViewBinding<T extends TaskLinkTableActivity> implements Unbinder {
  protected T target;

  public TaskLinkTableActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong class throws IllegalStateException here, and the message names the
    // field.
    target.swfHomeWork = Utils.findRequiredViewAsType(source, R.id.swf_home_work, "field 'swfHomeWork'", SwipeRefreshLayout.class);
    target.rvHomeWork = Utils.findRequiredViewAsType(source, R.id.rv_home_work, "field 'rvHomeWork'", RecyclerView.class);
    target.ll_popup = Utils.findRequiredViewAsType(source, R.id.ll_popup, "field 'll_popup'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.tvR1 = Utils.findRequiredViewAsType(source, R.id.tv_r1, "field 'tvR1'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swfHomeWork = null;
    target.rvHomeWork = null;
    target.ll_popup = null;
    target.tv_title = null;
    target.tvR = null;
    target.tvR1 = null;
    target.tv_content = null;

    // Once target is cleared, a repeated unbind() throws "Bindings already cleared."
    this.target = null;
  }
}
