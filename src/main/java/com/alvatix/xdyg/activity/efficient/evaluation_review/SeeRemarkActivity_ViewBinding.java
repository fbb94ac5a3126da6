/*
 * Looks up nine views in the given layout by id and stores them in the activity's fields, and
 * unbind sets those fields back to null. The constructor must run after the activity's layout is
 * in place. unbind may run only once per binding.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class SeeRemarkActivity_ViewBinding<T extends SeeRemarkActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing from source.
   * The typed lookups also throw if the view is of another class, so a layout that drops or
   * retypes any id fails here rather than later as a null.
   */
  public SeeRemarkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    target.mTvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'mTvTittle'", TextView.class);
    target.mTvTittle1 = Utils.findRequiredViewAsType(source, R.id.tv_tittle_1, "field 'mTvTittle1'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_level_1, "field 'mTvLevel1'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewStatus = null;
    target.mTvTittle = null;
    target.mTvTittle1 = null;
    target.mTvLevel = null;
    target.mTvLevel1 = null;
    target.mRecyclerView = null;
    target.mLlRemark = null;
    target.mTvTip = null;
    target.mTvRemark = null;

    // Clearing target last is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
