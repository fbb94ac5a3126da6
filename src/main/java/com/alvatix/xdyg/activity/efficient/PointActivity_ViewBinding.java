/*
 * Connects PointActivity to its inflated layout: it finds each view by id and stores it in the
 * activity's fields, and it sends clicks on ll_4, tv_r, ll_1, ll_2 and tv_shuoming to
 * onViewClicked. It keeps those five views so that unbind can remove their click listeners.
 * Construction needs every listed id to be present in source, and unbind may run only once.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class PointActivity_ViewBinding<T extends PointActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  protected T target;

  /**
   * These five views are kept only so that unbind can remove their click listeners.
   */
  private View ll4View;

  private View tvRView;

  private View ll1View;

  private View ll2View;

  private View tvShuomingView;

  @UiThread
  public PointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // Views that are both fields and click targets are found first, then cast, and castView fails
    // if the view has another type.
    view = Utils.findRequiredView(source, R.id.ll_4, "field 'll_4' and method 'onViewClicked'");
    target.ll_4 = Utils.castView(view, R.id.ll_4, "field 'll_4'", LinearLayout.class);
    ll4View = view;
    // The debouncing listener drops a repeat click that arrives too soon after the previous one,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_sorce = Utils.findRequiredViewAsType(source, R.id.tv_sorce, "field 'tv_sorce'", TextView.class);
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.ll_geren = Utils.findRequiredViewAsType(source, R.id.ll_geren, "field 'll_geren'", LinearLayout.class);
    target.ll_keshi = Utils.findRequiredViewAsType(source, R.id.ll_keshi, "field 'll_keshi'", LinearLayout.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    // ll_1, ll_2 and tv_shuoming are only click targets and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shuoming, "method 'onViewClicked'");
    tvShuomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.ll_4 = null;
    target.srl = null;
    target.tv_1 = null;
    target.tv_r = null;
    target.tv_type = null;
    target.tv_2 = null;
    target.tv_message = null;
    target.tv_sorce = null;
    target.view_1 = null;
    target.view_2 = null;
    target.ll_geren = null;
    target.ll_keshi = null;
    target.rv1 = null;
    target.rv2 = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    ll4View.setOnClickListener(null);
    ll4View = null;
    tvRView.setOnClickListener(null);
    tvRView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    tvShuomingView.setOnClickListener(null);
    tvShuomingView = null;

    this.target = null;
  }
}
