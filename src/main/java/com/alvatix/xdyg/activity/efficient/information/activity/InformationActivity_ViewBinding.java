/*
 * Connects InformationActivity to the views of its layout through ButterKnife and routes clicks
 * from eight views to the activity's single onViewClicked handler. The constructor looks up each
 * view by resource id and stores most of them in activity fields. It also attaches a debouncing
 * listener to each clickable view and keeps its own reference to that view. unbind nulls the
 * activity fields, detaches those listeners through the kept references and drops the activity, so
 * it may run only once and only after the constructor has completed.
 */
package com.alvatix.xdyg.activity.efficient.information.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class InformationActivity_ViewBinding<T extends InformationActivity> implements Unbinder {
  protected T target;

  /**
   * These eight fields exist so unbind can reach the views that received listeners. For three of
   * them (tv_search, ll_org, ll_share) the activity has no field at all, so this is the only
   * reference the binding holds.
   */
  private View view2131297261;

  private View view2131297262;

  private View view2131296791;

  private View view2131298373;

  private View view2131298374;

  private View view2131298229;

  private View view2131297179;

  private View view2131297244;

  /**
   * target is final because each anonymous listener below captures it and calls back into it.
   */
  public InformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for every clickable lookup: each is found as a plain View, kept in one of the
    // fields above, and cast separately into the typed activity field.
    View  view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_style, "field 'll_style' and method 'onViewClicked'");
    // castView checks the view already found against the requested class and throws if it does not
    // match, naming the field from the description.
    target.ll_style = Utils.castView(view, R.id.ll_style, "field 'll_style'", LinearLayout.class);
    view2131297261 = view;
    // Every listener forwards to the same onViewClicked(v), so that method must tell the views
    // apart from v; the debouncing base class collapses rapid repeated clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_style2, "field 'll_style2' and method 'onViewClicked'");
    target.ll_style2 = Utils.castView(view, R.id.ll_style2, "field 'll_style2'", LinearLayout.class);
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.view_shared = Utils.findRequiredView(source, R.id.view_shared, "field 'view_shared'");
    target.view_org = Utils.findRequiredView(source, R.id.view_org, "field 'view_org'");
    target.rv_org = Utils.findRequiredViewAsType(source, R.id.rv_org, "field 'rv_org'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_serach, "field 'iv_serach' and method 'onViewClicked'");
    target.iv_serach = Utils.castView(view, R.id.iv_serach, "field 'iv_serach'", ImageView.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_serach = Utils.findRequiredViewAsType(source, R.id.et_serach, "field 'et_serach'", EditText.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_top_01, "field 'tvTop01' and method 'onViewClicked'");
    target.tvTop01 = Utils.castView(view, R.id.tv_top_01, "field 'tvTop01'", TextView.class);
    view2131298373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_02, "field 'tvTop02' and method 'onViewClicked'");
    target.tvTop02 = Utils.castView(view, R.id.tv_top_02, "field 'tvTop02'", TextView.class);
    view2131298374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rv_shared = Utils.findRequiredViewAsType(source, R.id.rv_shared, "field 'rv_shared'", RecyclerView.class);
    // Looked up only to receive a click listener; the activity holds no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131298229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_org, "method 'onViewClicked'");
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    view2131297244 = view;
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
    // A second unbind finds target null and throws IllegalStateException rather than failing
    // midway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewStatus = null;
    target.tvTitle = null;
    target.tvTitle2 = null;
    target.ll_style = null;
    target.ll_style2 = null;
    target.tvType = null;
    target.view_shared = null;
    target.view_org = null;
    target.rv_org = null;
    target.iv_serach = null;
    target.et_serach = null;
    target.tvType2 = null;
    target.rv = null;
    target.rv1 = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.tvTop01 = null;
    target.tvTop02 = null;
    target.rv_shared = null;

    // The listeners hold target, so leaving them on views that outlive the activity would keep the
    // activity reachable. Each stored view is non-null here, because the constructor either
    // assigned all eight or threw.
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131298373.setOnClickListener(null);
    view2131298373 = null;
    view2131298374.setOnClickListener(null);
    view2131298374 = null;
    view2131298229.setOnClickListener(null);
    view2131298229 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;

    // Cleared last, after the listeners are removed, so the check at the top sees the binding as
    // spent.
    this.target = null;
  }
}
