/*
 * Binds a LeaderNoCheckStructureSearchActivity's title text and RecyclerView fields from the
 * layout and sends clicks on tv_result to its onViewClicked(View); unbind() clears those fields,
 * removes the listener and throws if repeated.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class LeaderNoCheckStructureSearchActivity_ViewBinding<T extends LeaderNoCheckStructureSearchActivity> implements Unbinder {
  protected T target;

  private View tvResultView;

  public LeaderNoCheckStructureSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    View view;
    // tv_result gets no field on the target, so tvResultView is kept only to detach its listener
    // in unbind().
    view = Utils.findRequiredView(source, R.id.tv_result, "method 'onViewClicked'");
    tvResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind(), so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_title = null;
    target.myRecycleView = null;

    tvResultView.setOnClickListener(null);
    tvResultView = null;

    this.target = null;
  }
}
