/*
 * Connects CheckSaveActiviyCenter's title, list and tab-bar fields to views in a given root and
 * clears them on unbind.
 */
package com.alvatix.xdyg.activity.others;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class CheckSaveActiviyCenter_ViewBinding<T extends CheckSaveActiviyCenter> implements Unbinder {
  protected T target;

  public CheckSaveActiviyCenter_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another class, with the
    // quoted field name in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv_bz = Utils.findRequiredViewAsType(source, R.id.rv_bz, "field 'rv_bz'", RecyclerView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rv_bz = null;
    target.ll_tab = null;

    this.target = null;
  }
}
