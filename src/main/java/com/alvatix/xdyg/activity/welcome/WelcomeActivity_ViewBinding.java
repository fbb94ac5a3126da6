/*
 * Connects WelcomeActivity's two layout fields to their views and clears them again. The
 * constructor looks both up in source as required LinearLayouts; unbind nulls them and drops the
 * target.
 */
package com.alvatix.xdyg.activity.welcome;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  public WelcomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlXd = Utils.findRequiredViewAsType(source, R.id.welcome_xd, "field 'mLlXd'", LinearLayout.class);
    target.mLlNf = Utils.findRequiredViewAsType(source, R.id.welcome_nf, "field 'mLlNf'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mLlXd = null;
    target.mLlNf = null;

    this.target = null;
  }
}
