/*
 * Finds the tv_title, tv_task and rv views under the root and stores them in a SeeTaskDetail's
 * tvTitle, tv_task and rv fields. No click listeners are bound here, so unbind only clears those
 * fields and drops the target.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class SeeTaskDetail_ViewBinding<T extends SeeTaskDetail> implements Unbinder {
  protected T target;

  public SeeTaskDetail_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_task = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tv_task'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tv_task = null;
    target.rv = null;

    this.target = null;
  }
}
