/*
 * Connects the search screen's layout to the fields of an InformationSearchActivity and routes
 * clicks into its onViewClicked. The constructor looks up each view by id in the given source
 * view, stores it on the target, and attaches click listeners to four views. Those four views are
 * also kept in private fields. unbind reverses this: it nulls every target field, removes the four
 * listeners and drops the target, so it can run only once per binding.
 */
package com.alvatix.xdyg.activity.efficient.information.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class InformationSearchActivity_ViewBinding<T extends InformationSearchActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  protected T target;

  private View view2131231323;

  private View view2131231840;

  private View view2131231841;

  private View view2131231916;

  /**
   * Each required lookup throws an exception naming the field if source lacks the id or the view
   * has another type, so the layout must contain every id used below.
   */
  public InformationSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
    // For a view that is both a field and a click target, the untyped lookup is held in view. The
    // same instance is then cast into the field and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'mIvSearchClear' and method 'onViewClicked'");
    target.mIvSearchClear = Utils.castView(view, R.id.iv_search_clear, "field 'mIvSearchClear'", ImageView.class);
    view2131231323 = view;
    // Every listener forwards to the single onViewClicked, which has to tell the views apart by
    // the view it receives. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type1, "field 'mTvType1' and method 'onViewClicked'");
    target.mTvType1 = Utils.castView(view, R.id.tv_type1, "field 'mTvType1'", TextView.class);
    view2131231840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type2, "field 'mTvType2' and method 'onViewClicked'");
    target.mTvType2 = Utils.castView(view, R.id.tv_type2, "field 'mTvType2'", TextView.class);
    view2131231841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.scroll_layout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'", NestedScrollView.class);
    // tv_search has no field on the target and is bound only for its click handler.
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
    // A second unbind finds target null and throws here, instead of dereferencing view fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mViewStatus = null;
    target.mSpinner = null;
    target.mIvSearchClear = null;
    target.mLlType = null;
    target.mTvType1 = null;
    target.mTvType2 = null;
    target.mTvResult = null;
    target.mLlResult = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.rv = null;
    target.rv1 = null;
    target.scroll_layout = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    view2131231323.setOnClickListener(null);
    view2131231323 = null;
    view2131231840.setOnClickListener(null);
    view2131231840 = null;
    view2131231841.setOnClickListener(null);
    view2131231841 = null;
    view2131231916.setOnClickListener(null);
    view2131231916 = null;

    this.target = null;
  }
}
