/*
 * Wires the views of StatusticMoreFragment's layout into the fragment's fields and routes taps on
 * tv_time_xz to its OnClick. The constructor looks up every view in the given root and assigns it.
 * unbind later nulls the same fields and detaches the click listener. The binding holds the
 * fragment from construction until unbind, and calling unbind a second time throws.
 */
package com.alvatix.xdyg.activity.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

/**
 * T is bounded by StatusticMoreFragment, so the binding can write the fragment's package-visible
 * view fields directly.
 */
public class StatusticMoreFragment_ViewBinding<T extends StatusticMoreFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Keeps the clickable view so unbind can remove its listener without looking it up again.
   */
  private View view2131298314;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong class; the
   * quoted description names the field in that error.
   */
  public StatusticMoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The chart list comes first; the TextView groups follow, one per suffix or prefix in the
    // field names.
    target.mChartRv = Utils.findRequiredViewAsType(source, R.id.chart_rv, "field 'mChartRv'", RecyclerView.class);
    // The _zt group: a title plus four values.
    target.mTvTjRwTittle_zt = Utils.findRequiredViewAsType(source, R.id.tv_tj_rw_tittle_zt, "field 'mTvTjRwTittle_zt'", TextView.class);
    target.mTvTjRwWc_zt = Utils.findRequiredViewAsType(source, R.id.tv_tj_rw_wc_zt, "field 'mTvTjRwWc_zt'", TextView.class);
    target.mTvTjRwWcl_zt = Utils.findRequiredViewAsType(source, R.id.tv_tj_rw_wcl_zt, "field 'mTvTjRwWcl_zt'", TextView.class);
    target.mTvTjRwAswc_zt = Utils.findRequiredViewAsType(source, R.id.tv_tj_rw_aswc_zt, "field 'mTvTjRwAswc_zt'", TextView.class);
    target.mTvTjRwAswcl_zt = Utils.findRequiredViewAsType(source, R.id.tv_tj_rw_aswcl_zt, "field 'mTvTjRwAswcl_zt'", TextView.class);
    // The _rc group, the same five fields as the _zt group.
    target.mTvTjRwTittle_rc = Utils.findRequiredViewAsType(source, R.id.tv_tj_rw_tittle_rc, "field 'mTvTjRwTittle_rc'", TextView.class);
    target.mTvTjRwWc_rc = Utils.findRequiredViewAsType(source, R.id.tv_tj_rw_wc_rc, "field 'mTvTjRwWc_rc'", TextView.class);
    target.mTvTjRwWcl_rc = Utils.findRequiredViewAsType(source, R.id.tv_tj_rw_wcl_rc, "field 'mTvTjRwWcl_rc'", TextView.class);
    target.mTvTjRwAswc_rc = Utils.findRequiredViewAsType(source, R.id.tv_tj_rw_aswc_rc, "field 'mTvTjRwAswc_rc'", TextView.class);
    target.mTvTjRwAswcl_rc = Utils.findRequiredViewAsType(source, R.id.tv_tj_rw_aswcl_rc, "field 'mTvTjRwAswcl_rc'", TextView.class);
    // The meeting group; its titles and counts are bound separately.
    target.mTvTjMeetChl = Utils.findRequiredViewAsType(source, R.id.tv_tj_meet_chl, "field 'mTvTjMeetChl'", TextView.class);
    target.mTvTjMeetCountTittle = Utils.findRequiredViewAsType(source, R.id.tv_tj_meet_count_tittle, "field 'mTvTjMeetCountTittle'", TextView.class);
    target.mTvTjMeetCount = Utils.findRequiredViewAsType(source, R.id.tv_tj_meet_count, "field 'mTvTjMeetCount'", TextView.class);
    target.mTvTjMeetPtTittle = Utils.findRequiredViewAsType(source, R.id.tv_tj_meet_pt_tittle, "field 'mTvTjMeetPtTittle'", TextView.class);
    target.mTvTjMeetPt = Utils.findRequiredViewAsType(source, R.id.tv_tj_meet_pt, "field 'mTvTjMeetPt'", TextView.class);
    target.mTvTjMeetJoinTittle = Utils.findRequiredViewAsType(source, R.id.tv_tj_meet_join_count_tittle, "field 'mTvTjMeetJoinTittle'", TextView.class);
    target.mTvTjMeetJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_tj_meet_join_count, "field 'mTvTjMeetJoinCount'", TextView.class);
    // The learn group: a title plus four values.
    target.mTvTjLearnTittle = Utils.findRequiredViewAsType(source, R.id.tv_tj_learn_tittle, "field 'mTvTjLearnTittle'", TextView.class);
    target.mTvTjLearnWc = Utils.findRequiredViewAsType(source, R.id.tv_tj_learn_wc, "field 'mTvTjLearnWc'", TextView.class);
    target.mTvTjLearnWcl = Utils.findRequiredViewAsType(source, R.id.tv_tj_learn_wcl, "field 'mTvTjLearnWcl'", TextView.class);
    target.mTvTjLearnAswc = Utils.findRequiredViewAsType(source, R.id.tv_tj_learn_aswc, "field 'mTvTjLearnAswc'", TextView.class);
    target.mTvTjLearnAswcl = Utils.findRequiredViewAsType(source, R.id.tv_tj_learn_aswcl, "field 'mTvTjLearnAswcl'", TextView.class);
    // The test group: a title plus four values.
    target.mTvTjTestTittle = Utils.findRequiredViewAsType(source, R.id.tv_tj_test_tittle, "field 'mTvTjTestTittle'", TextView.class);
    target.mTvTjTestCl = Utils.findRequiredViewAsType(source, R.id.tv_tj_test_cl, "field 'mTvTjTestCl'", TextView.class);
    target.mTvTjTestCll = Utils.findRequiredViewAsType(source, R.id.tv_tj_test_cll, "field 'mTvTjTestCll'", TextView.class);
    target.mTvTjTestSctg = Utils.findRequiredViewAsType(source, R.id.tv_tj_test_sctg, "field 'mTvTjTestSctg'", TextView.class);
    target.mTvTjTestSctgl = Utils.findRequiredViewAsType(source, R.id.tv_tj_test_sctgl, "field 'mTvTjTestSctgl'", TextView.class);
    // The self group: a title plus four values.
    target.mTvTjSelfTittle = Utils.findRequiredViewAsType(source, R.id.tv_tj_self_tittle, "field 'mTvTjSelfTittle'", TextView.class);
    target.mTvTjSelfWc = Utils.findRequiredViewAsType(source, R.id.tv_tj_self_wc, "field 'mTvTjSelfWc'", TextView.class);
    target.mTvTjSelfWcl = Utils.findRequiredViewAsType(source, R.id.tv_tj_self_wcl, "field 'mTvTjSelfWcl'", TextView.class);
    target.mTvTjSelfAswc = Utils.findRequiredViewAsType(source, R.id.tv_tj_self_aswc, "field 'mTvTjSelfAswc'", TextView.class);
    target.mTvTjSelfAswcl = Utils.findRequiredViewAsType(source, R.id.tv_tj_self_aswcl, "field 'mTvTjSelfAswcl'", TextView.class);
    // The other group: a title plus four values.
    target.mTvTjOtherTittle = Utils.findRequiredViewAsType(source, R.id.tv_tj_other_tittle, "field 'mTvTjOtherTittle'", TextView.class);
    target.mTvTjOtherWc = Utils.findRequiredViewAsType(source, R.id.tv_tj_other_wc, "field 'mTvTjOtherWc'", TextView.class);
    target.mTvTjOtherWcl = Utils.findRequiredViewAsType(source, R.id.tv_tj_other_wcl, "field 'mTvTjOtherWcl'", TextView.class);
    target.mTvTjOtherAswc = Utils.findRequiredViewAsType(source, R.id.tv_tj_other_aswc, "field 'mTvTjOtherAswc'", TextView.class);
    target.mTvTjOtherAswcl = Utils.findRequiredViewAsType(source, R.id.tv_tj_other_aswcl, "field 'mTvTjOtherAswcl'", TextView.class);
    // Section titles. Their ids are spelled tittel while the fields use Tittle, so the names must
    // be matched as written.
    target.mTvRwTittle_zt = Utils.findRequiredViewAsType(source, R.id.tv_rw_tittel_zt, "field 'mTvRwTittle_zt'", TextView.class);
    target.mTvRwTittle_rc = Utils.findRequiredViewAsType(source, R.id.tv_rw_tittel_rc, "field 'mTvRwTittle_rc'", TextView.class);
    target.mTvMeetingTittle = Utils.findRequiredViewAsType(source, R.id.tv_meeting_tittel, "field 'mTvMeetingTittle'", TextView.class);
    target.mTvLearnTittle = Utils.findRequiredViewAsType(source, R.id.tv_learn_tittel, "field 'mTvLearnTittle'", TextView.class);
    target.mTvTestTittle = Utils.findRequiredViewAsType(source, R.id.tv_test_tittel, "field 'mTvTestTittle'", TextView.class);
    target.mTvSelfTittle = Utils.findRequiredViewAsType(source, R.id.tv_self_tittel, "field 'mTvSelfTittle'", TextView.class);
    target.mTvOtherTittle = Utils.findRequiredViewAsType(source, R.id.tv_other_tittel, "field 'mTvOtherTittle'", TextView.class);
    // The only LinearLayout bound; every other field except the RecyclerView is a TextView.
    target.mLlTjMeetPt = Utils.findRequiredViewAsType(source, R.id.ll_tj_meet_pt, "field 'mLlTjMeetPt'", LinearLayout.class);
    // This view is both a field and a click source, so it is found once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_time_xz, "field 'mTVTimeXz' and method 'OnClick'");
    target.mTVTimeXz = Utils.castView(view, R.id.tv_time_xz, "field 'mTVTimeXz'", TextView.class);
    // Stored so unbind can clear the listener set next.
    view2131298314 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the fragment's OnClick with the tapped view, so the fragment can tell which view
        // fired.
        target.OnClick(p0);
      }
    });
  }

  /**
   * Must be called at most once, after the fragment's views are no longer used.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the fragment keeps no references to
    // the old views.
    target.mChartRv = null;
    target.mTvTjRwTittle_zt = null;
    target.mTvTjRwWc_zt = null;
    target.mTvTjRwWcl_zt = null;
    target.mTvTjRwAswc_zt = null;
    target.mTvTjRwAswcl_zt = null;
    target.mTvTjRwTittle_rc = null;
    target.mTvTjRwWc_rc = null;
    target.mTvTjRwWcl_rc = null;
    target.mTvTjRwAswc_rc = null;
    target.mTvTjRwAswcl_rc = null;
    target.mTvTjMeetChl = null;
    target.mTvTjMeetCountTittle = null;
    target.mTvTjMeetCount = null;
    target.mTvTjMeetPtTittle = null;
    target.mTvTjMeetPt = null;
    target.mTvTjMeetJoinTittle = null;
    target.mTvTjMeetJoinCount = null;
    target.mTvTjLearnTittle = null;
    target.mTvTjLearnWc = null;
    target.mTvTjLearnWcl = null;
    target.mTvTjLearnAswc = null;
    target.mTvTjLearnAswcl = null;
    target.mTvTjTestTittle = null;
    target.mTvTjTestCl = null;
    target.mTvTjTestCll = null;
    target.mTvTjTestSctg = null;
    target.mTvTjTestSctgl = null;
    target.mTvTjSelfTittle = null;
    target.mTvTjSelfWc = null;
    target.mTvTjSelfWcl = null;
    target.mTvTjSelfAswc = null;
    target.mTvTjSelfAswcl = null;
    target.mTvTjOtherTittle = null;
    target.mTvTjOtherWc = null;
    target.mTvTjOtherWcl = null;
    target.mTvTjOtherAswc = null;
    target.mTvTjOtherAswcl = null;
    target.mTvRwTittle_zt = null;
    target.mTvRwTittle_rc = null;
    target.mTvMeetingTittle = null;
    target.mTvLearnTittle = null;
    target.mTvTestTittle = null;
    target.mTvSelfTittle = null;
    target.mTvOtherTittle = null;
    target.mLlTjMeetPt = null;
    target.mTVTimeXz = null;

    // Removes the listener, because it captures target and would keep the fragment reachable
    // through the view.
    view2131298314.setOnClickListener(null);
    view2131298314 = null;

    // Cleared last, after every field has been nulled through it.
    this.target = null;
  }
}
