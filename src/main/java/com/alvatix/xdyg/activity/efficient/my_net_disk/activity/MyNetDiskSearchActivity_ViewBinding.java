/*
 * Binds MyNetDiskSearchActivity's search layout to the activity's fields and routes clicks on the
 * clear icon, the two type labels and tv_search into its onViewClicked. The constructor resolves
 * each view by id in source, fills the typed fields, attaches the listeners and keeps the four
 * clickable views privately. unbind must come after the constructor, exactly once: it nulls every
 * target field, removes the four listeners and drops the target.
 */
package com.alvatix.xdyg.activity.efficient.my_net_disk.activity;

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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyNetDiskSearchActivity_ViewBinding<T extends MyNetDiskSearchActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the binding is already released.
   */
  protected T target;

  private View view2131231323;

  private View view2131231840;

  private View view2131231841;

  private View view2131231916;

  /**
   * Each required lookup throws with a message naming the field if source lacks the id or the view
   * has another type, so every id below must exist in the layout.
   */
  public MyNetDiskSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    // The field here is mLLResult, with two capital Ls, and unbind clears that same name.
    target.mLLResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLLResult'", LinearLayout.class);
    // The untyped lookup is kept in view, so the same instance is cast into mIvSearchClear and
    // also stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'mIvSearchClear' and method 'onViewClicked'");
    target.mIvSearchClear = Utils.castView(view, R.id.iv_search_clear, "field 'mIvSearchClear'", ImageView.class);
    view2131231323 = view;
    // Every listener forwards to the single onViewClicked, which must tell the clear icon,
    // tv_type1, tv_type2 and tv_search apart by the view passed in. Debouncing drops rapid repeat
    // clicks.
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // rv and rv1 must be SwipeMenuRecyclerView instances; a plain RecyclerView at these ids fails
    // the type check.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SwipeMenuRecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", SwipeMenuRecyclerView.class);
    // tv_search is bound only for clicks; the target has no field for it.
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
    // A repeated unbind throws here instead of dereferencing fields that are already cleared.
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

    // Setting the listeners to null stops the views from keeping the anonymous listeners, and
    // through them target, reachable.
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
