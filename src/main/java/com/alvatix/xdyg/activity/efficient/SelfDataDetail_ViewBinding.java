/*
 * Finds tv_title, tv_org and rv under the root view and stores them in a SelfDataDetail's fields
 * of the same names. No listeners are bound, so unbind only clears the three fields and drops the
 * target.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class SelfDataDetail_ViewBinding<T extends SelfDataDetail> implements Unbinder {
  protected T target;

  public SelfDataDetail_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_org = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tv_org'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_org = null;
    target.rv = null;

    this.target = null;
  }
}
