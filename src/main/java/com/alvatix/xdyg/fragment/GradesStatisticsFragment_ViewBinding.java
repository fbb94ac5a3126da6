/*
 * Uses the same binding scheme for GradesStatisticsFragment, covering only rv and ll_waiting. The
 * constructor looks up each required view by id and type. unbind clears the target and then nulls
 * both fields, so calling it twice throws IllegalStateException.
 */
package com.alvatix.xdyg.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class GradesStatisticsFragment_ViewBinding<T extends GradesStatisticsFragment> implements Unbinder {
  protected T target;

  public GradesStatisticsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll_waiting = Utils.findRequiredViewAsType(source, R.id.ll_waiting, "field 'll_waiting'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ll_waiting = null;
  }
}
