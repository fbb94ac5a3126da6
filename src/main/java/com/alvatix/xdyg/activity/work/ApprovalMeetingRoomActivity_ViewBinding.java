/*
 * Attaches the title, status-bar spacer and list views of an ApprovalMeetingRoomActivity to its
 * fields, and sends taps on the search and all buttons to the same onViewClicked, which tells them
 * apart by id. unbind clears the fields, detaches both listeners and then drops the target, so a
 * second call throws IllegalStateException.
 */
package com.alvatix.xdyg.activity.work;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class ApprovalMeetingRoomActivity_ViewBinding<T extends ApprovalMeetingRoomActivity> implements Unbinder {
  protected T target;

  private View tvRView;

  private View tvR1View;

  @UiThread
  public ApprovalMeetingRoomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status_xd, "field 'mViewStatus'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The two buttons have no fields on the activity; their views are kept here only so unbind can
    // detach the listeners.
    view = Utils.findRequiredView(source, R.id.tv_r, "method 'onViewClicked'");
    tvRView = view;
    // Each listener passes on the tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r1, "method 'onViewClicked'");
    tvR1View = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mViewStatus = null;
    target.rv = null;

    tvRView.setOnClickListener(null);
    tvRView = null;
    tvR1View.setOnClickListener(null);
    tvR1View = null;

    this.target = null;
  }
}
