/*
 * Connects MyNetDiskActivity's layout to the activity's fields and sends clicks on ll_style,
 * ll_style2 and tv_search to its onViewClicked. The constructor looks up each view by id in source
 * and keeps the three clickable views in private fields. unbind clears the target fields, detaches
 * those three listeners and drops the target, so it can be called only once.
 */
package com.alvatix.xdyg.activity.efficient.my_net_disk.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyNetDiskActivity_ViewBinding<T extends MyNetDiskActivity> implements Unbinder {
  protected T target;

  private View view2131232480;

  private View view2131232481;

  private View view2131231916;

  /**
   * Lookups throw an exception naming the field if the layout lacks an id or the view has another
   * type. This means rv and rv1 must be SwipeMenuRecyclerView instances.
   */
  public MyNetDiskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_style, "field 'll_style' and method 'onViewClicked'");
    target.ll_style = Utils.castView(view, R.id.ll_style, "field 'll_style'", LinearLayout.class);
    view2131232480 = view;
    // All three listeners call the one onViewClicked, which has to branch on the clicked view. The
    // debouncing listener swallows rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_style2, "field 'll_style2' and method 'onViewClicked'");
    target.ll_style2 = Utils.castView(view, R.id.ll_style2, "field 'll_style2'", LinearLayout.class);
    view2131232481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SwipeMenuRecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", SwipeMenuRecyclerView.class);
    // tv_search is bound only for clicks and has no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131231916 = view;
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
    // Guards against a second unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mViewStatus = null;
    target.tvTitle = null;
    target.ll_style = null;
    target.ll_style2 = null;
    target.tvType = null;
    target.tvType2 = null;
    target.rv = null;
    target.rv1 = null;

    // Clearing the listeners releases the anonymous instances that captured target.
    view2131232480.setOnClickListener(null);
    view2131232480 = null;
    view2131232481.setOnClickListener(null);
    view2131232481 = null;
    view2131231916.setOnClickListener(null);
    view2131231916 = null;

    this.target = null;
  }
}
