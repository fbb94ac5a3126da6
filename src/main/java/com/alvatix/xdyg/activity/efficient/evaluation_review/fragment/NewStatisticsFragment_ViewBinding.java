/*
 * Connects NewStatisticsFragment to the views of its inflated layout through ButterKnife. The
 * constructor looks up each view by resource id within source and writes it into the matching
 * fragment field, so the fragment can use those fields only after this object is built. unbind
 * clears the same fields and then drops its own reference to the fragment, after which this object
 * is spent.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.views.HalfCircleProgressView;
import com.alvatix.xdyg.views.HalfCircleProgressView1;

/**
 * T lets the same binding fill a subclass of NewStatisticsFragment, since only fields declared on
 * the base type are touched.
 */
public class NewStatisticsFragment_ViewBinding<T extends NewStatisticsFragment> implements Unbinder {
  protected T target;

  public NewStatisticsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted text names the field in that error; a layout change therefore fails here
    // rather than showing up later as a null field.
    target.mCircleView = Utils.findRequiredViewAsType(source, R.id.circle, "field 'mCircleView'", HalfCircleProgressView.class);
    target.mCircleView1 = Utils.findRequiredViewAsType(source, R.id.circle1, "field 'mCircleView1'", HalfCircleProgressView1.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'mLlLevel'", LinearLayout.class);
    target.mTvLevelTittle = Utils.findRequiredViewAsType(source, R.id.tv_level_tittle, "field 'mTvLevelTittle'", TextView.class);
    target.mTvLevelScoreA = Utils.findRequiredViewAsType(source, R.id.tv_level_a_score, "field 'mTvLevelScoreA'", TextView.class);
    target.mTvLevelScoreB = Utils.findRequiredViewAsType(source, R.id.tv_level_b_score, "field 'mTvLevelScoreB'", TextView.class);
    target.mTvLevelScoreC = Utils.findRequiredViewAsType(source, R.id.tv_level_c_score, "field 'mTvLevelScoreC'", TextView.class);
    target.mTvLevelScoreD = Utils.findRequiredViewAsType(source, R.id.tv_level_d_score, "field 'mTvLevelScoreD'", TextView.class);
    target.mTvLevelB = Utils.findRequiredViewAsType(source, R.id.tv_level_b, "field 'mTvLevelB'", TextView.class);
    target.mTvLevelC = Utils.findRequiredViewAsType(source, R.id.tv_level_c, "field 'mTvLevelC'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.mLlDb = Utils.findRequiredViewAsType(source, R.id.ll_db, "field 'mLlDb'", LinearLayout.class);
    target.mTvYdb = Utils.findRequiredViewAsType(source, R.id.tv_ydb, "field 'mTvYdb'", TextView.class);
    target.mTvWdb = Utils.findRequiredViewAsType(source, R.id.tv_wdb, "field 'mTvWdb'", TextView.class);
    target.mTvBsy = Utils.findRequiredViewAsType(source, R.id.tv_bsy, "field 'mTvBsy'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the null check reject a second unbind with an
    // IllegalStateException instead of a NullPointerException partway through.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // No click listeners are attached in this binding, so clearing the view fields is all that is
    // needed to release the views.
    target.mCircleView = null;
    target.mCircleView1 = null;
    target.mRecyclerView = null;
    target.mLlLevel = null;
    target.mTvLevelTittle = null;
    target.mTvLevelScoreA = null;
    target.mTvLevelScoreB = null;
    target.mTvLevelScoreC = null;
    target.mTvLevelScoreD = null;
    target.mTvLevelB = null;
    target.mTvLevelC = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.mLlDb = null;
    target.mTvYdb = null;
    target.mTvWdb = null;
    target.mTvBsy = null;

    // Clearing target last marks the binding as used, so any later unbind reaches the check above
    // and throws.
    this.target = null;
  }
}
