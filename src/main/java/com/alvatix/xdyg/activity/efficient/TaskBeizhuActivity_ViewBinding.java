/*
 * Copies the title text view, the remark list and the tab bar from TaskBeizhuActivity's layout
 * into its fields. It fails with IllegalStateException if any id is absent or of another type, and
 * unbind() nulls the fields once.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class TaskBeizhuActivity_ViewBinding<T extends TaskBeizhuActivity> implements Unbinder {
  protected T target;

  public TaskBeizhuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv_bz = Utils.findRequiredViewAsType(source, R.id.rv_bz, "field 'rv_bz'", RecyclerView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rv_bz = null;
    target.ll_tab = null;

    // Clearing target is what makes a repeat unbind() throw.
    this.target = null;
  }
}
