/*
 * Connects MergeTableActivity's views to its fields and routes taps on tv_sure to onViewClicked
 * through a debouncing listener. The constructor fills tv_title, recyclerView and recyclerView2,
 * which the activity's init uses directly. unbind clears those fields and the listener.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class MergeTableActivity_ViewBinding<T extends MergeTableActivity> implements Unbinder {
  protected T target;

  private View tvSureView;

  public MergeTableActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
      target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'recyclerView2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MergeTableActivity target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_title = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    // Removing the listener drops the click callback's reference to the activity.
    tvSureView.setOnClickListener(null);
    tvSureView = null;


    this.target = null;
  }
}
