/*
 * Binds the views of an InformationOrgSearchActivity layout to that activity's fields and sends
 * clicks to its onViewClicked method. The constructor looks up each view by id in source and casts
 * it to the field's type. It also attaches DebouncingOnClickListener instances to the clear icon,
 * both type tabs and the search button. unbind reverses this: it nulls the fields, detaches those
 * listeners and drops target. The clicked views are kept here only so that unbind can detach their
 * listeners.
 */
package com.alvatix.xdyg.activity.efficient.information.activity;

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

public class InformationOrgSearchActivity_ViewBinding<T extends InformationOrgSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove this view's click listener; the matching field on target
   * is nulled separately.
   */
  private View viewIvSearchClear;

  private View viewTvType1;

  private View viewTvType2;

  private View viewTvSearch;

  /**
   * Each findRequired call throws if the id is missing from source or has the wrong type, and the
   * description string names the field in that error. Every listener passes the clicked view
   * itself, so onViewClicked must tell the views apart by id.
   */
  public InformationOrgSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mLLResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLLResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'mIvSearchClear' and method 'onViewClicked'");
    target.mIvSearchClear = Utils.castView(view, R.id.iv_search_clear, "field 'mIvSearchClear'", ImageView.class);
    viewIvSearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type1, "field 'mTvType1' and method 'onViewClicked'");
    target.mTvType1 = Utils.castView(view, R.id.tv_type1, "field 'mTvType1'", TextView.class);
    viewTvType1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type2, "field 'mTvType2' and method 'onViewClicked'");
    target.mTvType2 = Utils.castView(view, R.id.tv_type2, "field 'mTvType2'", TextView.class);
    viewTvType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    // tv_search gets a listener but no field on target, so unbind has only its listener to detach.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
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
    // A second call fails here, because the first call sets target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewStatus = null;
    target.mSpinner = null;
    target.mTvResult = null;
    target.mLLResult = null;
    target.mIvSearchClear = null;
    target.mLlType = null;
    target.mTvType1 = null;
    target.mTvType2 = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.rv = null;
    target.rv1 = null;

    viewIvSearchClear.setOnClickListener(null);
    viewIvSearchClear = null;
    viewTvType1.setOnClickListener(null);
    viewTvType1 = null;
    viewTvType2.setOnClickListener(null);
    viewTvType2 = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;

    this.target = null;
  }
}
