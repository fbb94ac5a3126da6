/*
 * Fills the rv, tv_name and tvTitle fields of LearnDataDetailActivity from the source view, and
 * throws if any id is absent or of the wrong type. unbind nulls those fields so that the activity
 * no longer holds its views.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class LearnDataDetailActivity_ViewBinding<T extends LearnDataDetailActivity> implements Unbinder {
  protected T target;

  public LearnDataDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_name = null;
    target.tvTitle = null;

    this.target = null;
  }
}
