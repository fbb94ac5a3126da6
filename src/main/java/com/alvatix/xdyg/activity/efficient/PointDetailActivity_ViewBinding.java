/*
 * Binds PointDetailActivity's views. The constructor looks up each required view in source, stores
 * it in the activity's field, and attaches click listeners that forward to onViewClicked for the
 * calendar row and both tabs. unbind clears those fields and listeners and may only run once. The
 * activity's view fields are non-null only between construction and unbind.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class PointDetailActivity_ViewBinding<T extends PointDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View riliClickView;
  private View topOneClickView;
  private View topTwoClickView;

  public PointDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_rili, "field 'll_rili' and method 'onViewClicked'");
    target.ll_rili = Utils.castView(view, R.id.ll_rili, "field 'll_rili'", LinearLayout.class);
    riliClickView = view;
    // The listener holds the final target and passes the clicked view on, so onViewClicked can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id tv_top_01 is stored in tvTop02, and the one with tv_top_02 in tvTop01.
    // onViewClicked branches on ids but styles fields, so these pairings and that method must
    // change together.
    view = Utils.findRequiredView(source, R.id.tv_top_01, "field 'tvTop02' and method 'onViewClicked'");
    target.tvTop02 = Utils.castView(view, R.id.tv_top_01, "field 'tvTop02'", TextView.class);
    topOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_02, "field 'tvTop01' and method 'onViewClicked'");
    target.tvTop01 = Utils.castView(view, R.id.tv_top_02, "field 'tvTop01'", TextView.class);
    topTwoClickView = view;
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
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_time = null;
    target.srl = null;
    target.rv = null;
    target.ll_rili = null;
    target.tvTop02 = null;
    target.tvTop01 = null;

    // Removing the listeners drops their references to the target activity.
    riliClickView.setOnClickListener(null);
    riliClickView = null;
    topOneClickView.setOnClickListener(null);
    topOneClickView = null;
    topTwoClickView.setOnClickListener(null);
    topTwoClickView = null;

    this.target = null;
  }
}
