/*
 * Binds EfficientFragment_NF's view fields and its two clickable rows to a layout, and clears them
 * again. The constructor looks up each required view by ID and casts it, then routes clicks on
 * ll_new_task and ll_new_meeting to onViewClicked through debouncing listeners; unbind nulls the
 * fields, detaches those listeners and drops the target.
 */
package com.alvatix.xdyg.activity.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class EfficientFragment_NF_ViewBinding<T extends EfficientFragment_NF> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131297159;

  private View view2131297158;

  public EfficientFragment_NF_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the ID is missing from the layout or the view
    // has another type, and the quoted field name appears in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerview'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollView'", NestedScrollView.class);
    target.mLlXj = Utils.findRequiredViewAsType(source, R.id.ll_xj, "field 'mLlXj'", LinearLayout.class);
    target.mLlCy = Utils.findRequiredViewAsType(source, R.id.ll_cy, "field 'mLlCy'", LinearLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLLEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_new_task, "method 'onViewClicked'");
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_meeting, "method 'onViewClicked'");
    view2131297158 = view;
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
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.mRecyclerview = null;
    target.mScrollView = null;
    target.mLlXj = null;
    target.mLlCy = null;
    target.mLLEmpty = null;

    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    view2131297158.setOnClickListener(null);
    view2131297158 = null;

    this.target = null;
  }
}
