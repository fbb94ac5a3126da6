/*
 * Binds PointMessageActivity's three required text views in the constructor and nulls them in
 * unbind; a second unbind throws IllegalStateException.
 */
package com.alvatix.xdyg.activity.efficient;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class PointMessageActivity_ViewBinding<T extends PointMessageActivity> implements Unbinder {
  protected T target;

  public PointMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_text1 = null;
    target.tv_text2 = null;

    this.target = null;
  }
}
