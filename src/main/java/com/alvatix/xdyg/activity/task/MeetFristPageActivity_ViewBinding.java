/*
 * Connects the meeting start page's fields to views in its layout and routes clicks on four of
 * them to onViewClicked. The constructor finds each view in the source hierarchy and casts it to
 * the field's type. For each clickable view it also keeps the view in a private field and attaches
 * a debouncing listener. unbind reverses all of this: it clears the target's fields, detaches each
 * stored listener and drops the target, so it may run only once.
 */
package com.alvatix.xdyg.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class MeetFristPageActivity_ViewBinding<T extends MeetFristPageActivity> implements Unbinder {
  protected T target;

  private View view2131298178;

  private View view2131297522;

  private View view2131297503;

  private View view2131297504;

  @UiThread
  public MeetFristPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a scratch holder for each clickable view between its lookup, its cast and its
    // listener setup.
    View view;
    // A required lookup throws if the id is absent from the layout. The message string names the
    // field for that error.
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status_xd, "field 'mViewStatus'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'mTvR' and method 'onViewClicked'");
    target.mTvR = Utils.castView(view, R.id.tv_r, "field 'mTvR'", TextView.class);
    view2131298178 = view;
    // The debouncing listener drops a click that arrives right after another, so quick repeat taps
    // do not each start an activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_newmeeting, "field 'rv_newmeeting' and method 'onViewClicked'");
    target.rv_newmeeting = Utils.castView(view, R.id.rv_newmeeting, "field 'rv_newmeeting'", RelativeLayout.class);
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_apply_meetingroom, "field 'rv_apply_meetingroom' and method 'onViewClicked'");
    target.rv_apply_meetingroom = Utils.castView(view, R.id.rv_apply_meetingroom, "field 'rv_apply_meetingroom'", RelativeLayout.class);
    view2131297503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_apply_meetingroom2, "field 'rv_apply_meetingroom2' and method 'onViewClicked'");
    target.rv_apply_meetingroom2 = Utils.castView(view, R.id.rv_apply_meetingroom2, "field 'rv_apply_meetingroom2'", RelativeLayout.class);
    view2131297504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails this check, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewStatus = null;
    target.mTvTitle = null;
    target.mTvR = null;
    target.rv_newmeeting = null;
    target.rv_apply_meetingroom = null;
    target.rv_apply_meetingroom2 = null;

    // Each listener is removed from its stored view so the views no longer reach back into the
    // activity after unbinding.
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
    view2131297503.setOnClickListener(null);
    view2131297503 = null;
    view2131297504.setOnClickListener(null);
    view2131297504 = null;

    this.target = null;
  }
}
