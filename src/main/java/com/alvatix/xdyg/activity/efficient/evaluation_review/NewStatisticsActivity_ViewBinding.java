/*
 * Binds the statistics screen's status spacer, tab indicator and pager into NewStatisticsActivity,
 * and routes clicks on the back view to its OnClick method. The constructor does every lookup
 * immediately. unbind clears the fields, detaches the listener and then releases the target, which
 * is why it can run only once.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewStatisticsActivity_ViewBinding<T extends NewStatisticsActivity> implements Unbinder {
  protected T target;

  private View view2131296306;

  public NewStatisticsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    // The back view is kept in its own field only so that unbind can remove its listener. The
    // click reaches OnClick with the view, and OnClick switches on its id.
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewStatus = null;
    target.mMagicIndicator = null;
    target.mVpPager = null;

    view2131296306.setOnClickListener(null);
    view2131296306 = null;

    this.target = null;
  }
}
