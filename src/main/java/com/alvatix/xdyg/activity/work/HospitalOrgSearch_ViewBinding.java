/*
 * Binds HospitalOrgSearch's view fields and click handler at construction: each required view is
 * looked up by id in the source layout and cast to its field type, and tv_clear, tv_r and
 * tv_search get debouncing listeners that all forward to onViewClicked. unbind clears those fields
 * and listeners and works once; a second call throws IllegalStateException.
 */
package com.alvatix.xdyg.activity.work;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class HospitalOrgSearch_ViewBinding<T extends HospitalOrgSearch> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View tvClearView;

  private View tvRView;

  private View tvSearchView;

  /**
   * Every lookup is required, so a missing id or wrong type fails here with the quoted field
   * description. tv_search has no field, only the click binding.
   */
  public HospitalOrgSearch_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onViewClicked'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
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
    // target is set to null at the end, which is what marks the binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_clear = null;
    target.et_search = null;
    target.tvTitle = null;
    target.tvR = null;
    target.lay1 = null;
    target.rv = null;

    // Listeners are removed before the references are dropped, so these views stop forwarding
    // clicks to the activity.
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvRView.setOnClickListener(null);
    tvRView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
