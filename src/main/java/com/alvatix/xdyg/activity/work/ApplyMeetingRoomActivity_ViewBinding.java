/*
 * Attaches the title, date label, date row and list views of an ApplyMeetingRoomActivity to its
 * fields, and routes taps on the date row to onViewClicked. unbind reverses this: it clears the
 * fields, removes the click listener and drops the target, so it can run only once.
 */
package com.alvatix.xdyg.activity.work;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class ApplyMeetingRoomActivity_ViewBinding<T extends ApplyMeetingRoomActivity> implements Unbinder {
  protected T target;

  private View rvDateView;

  @UiThread
  public ApplyMeetingRoomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // One lookup serves both the rv_date field and the click handler, so the same view is cast for
    // the field and kept in rvDateView for unbind.
    view = Utils.findRequiredView(source, R.id.rv_date, "field 'rv_date' and method 'onViewClicked'");
    target.rv_date = Utils.castView(view, R.id.rv_date, "field 'rv_date'", RelativeLayout.class);
    rvDateView = view;
    // DebouncingOnClickListener ignores taps that follow too closely after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.tv_date = null;
    target.rv_date = null;
    target.rv = null;

    rvDateView.setOnClickListener(null);
    rvDateView = null;

    this.target = null;
  }
}
