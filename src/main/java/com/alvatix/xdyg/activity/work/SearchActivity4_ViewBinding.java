/*
 * ButterKnife binder for SearchActivity4. The constructor looks up each view by id in source,
 * fills the activity's view fields, and routes clicks on six views to onViewClicked through
 * debouncing listeners. The numeric-named fields hold those six clickable views so that unbind can
 * detach their listeners. unbind nulls every bound field and listener and can run only once per
 * binder.
 */
package com.alvatix.xdyg.activity.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class SearchActivity4_ViewBinding<T extends SearchActivity4> implements Unbinder {
  protected T target;

  private View view2131298178;

  private View view2131298179;

  private View view2131297862;

  private View view2131297260;

  private View view2131297016;

  private View view2131297017;

  /**
   * If an id is missing from source or has an unexpected view type, these lookups throw an
   * exception naming the field or method, so the layout must contain every id used here.
   */
  public SearchActivity4_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    view2131298178 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself. This
    // is on top of the isFastDoubleClick check in the activity's date branches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r1, "field 'tvR1' and method 'onViewClicked'");
    target.tvR1 = Utils.castView(view, R.id.tv_r1, "field 'tvR1'", TextView.class);
    view2131298179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date_type, "field 'tvDateType' and method 'onViewClicked'");
    target.tvDateType = Utils.castView(view, R.id.tv_date_type, "field 'tvDateType'", TextView.class);
    view2131297862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.et_serach = Utils.findRequiredViewAsType(source, R.id.et_serach, "field 'et_serach'", TextView.class);
    target.et_org = Utils.findRequiredViewAsType(source, R.id.et_org, "field 'et_org'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", TextView.class);
    target.view_org = Utils.findRequiredView(source, R.id.view_org, "field 'view_org'");
    target.ll_org = Utils.findRequiredViewAsType(source, R.id.ll_org, "field 'll_org'", LinearLayout.class);
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    view = Utils.findRequiredView(source, R.id.ll_status, "field 'll_status' and method 'onViewClicked'");
    target.ll_status = Utils.castView(view, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    view2131297260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_date and ll_date2 are bound for clicks only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date2, "method 'onViewClicked'");
    view2131297017 = view;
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
    // The target is cleared at the end, so a second unbind hits this check and throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvR = null;
    target.tvR1 = null;
    target.tv_title = null;
    target.tv_date2 = null;
    target.tvDateType = null;
    target.tv_date = null;
    target.tv_status = null;
    target.et_serach = null;
    target.et_org = null;
    target.et_code = null;
    target.view_org = null;
    target.ll_org = null;
    target.view_status = null;
    target.ll_status = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the activity.
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
    view2131298179.setOnClickListener(null);
    view2131298179 = null;
    view2131297862.setOnClickListener(null);
    view2131297862 = null;
    view2131297260.setOnClickListener(null);
    view2131297260 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;

    this.target = null;
  }
}
