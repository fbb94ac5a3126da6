/*
 * Binds views from an inflated layout onto a SearchActivity5 instance and routes clicks on several
 * of them to its onViewClicked method. The constructor looks up each view by resource id and casts
 * it where the target field has a narrower type. For each clickable view it also keeps a private
 * reference so unbind can detach the listener later. unbind runs once after construction: it nulls
 * every field it set on the target, removes each click listener and drops its own target
 * reference, so neither the activity nor its views stay reachable through this object.
 */
package com.alvatix.xdyg.activity.work;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class SearchActivity5_ViewBinding<T extends SearchActivity5> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from this view. The same pattern holds for each
   * ClickView field below, including the ll_tag one, whose view has no matching field on the
   * target.
   */
  private View tvRClickView;

  private View tvR1ClickView;

  private View llStatusClickView;

  private View llDateClickView;

  private View llDate2ClickView;

  private View tvDateTypeClickView;

  private View llTagClickView;

  public SearchActivity5_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the layout lacks
    // the id, so a renamed or removed view fails here at bind time instead of as a later
    // NullPointerException.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, which keeps the target field's declared
    // type correct.
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    tvRClickView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick, so onViewClicked
    // sees a single event per burst. The view is passed through so the target can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r1, "field 'tvR1' and method 'onViewClicked'");
    target.tvR1 = Utils.castView(view, R.id.tv_r1, "field 'tvR1'", TextView.class);
    tvR1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only read or written, not clicked, are fetched and cast in one call, with no
    // listener or private reference kept.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_key = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tv_key'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_serach = Utils.findRequiredViewAsType(source, R.id.et_serach, "field 'et_serach'", EditText.class);
    target.et_creat_org = Utils.findRequiredViewAsType(source, R.id.et_creat_org, "field 'et_creat_org'", EditText.class);
    target.et_task = Utils.findRequiredViewAsType(source, R.id.et_task, "field 'et_task'", EditText.class);
    target.view_people = Utils.findRequiredView(source, R.id.view_people, "field 'view_people'");
    target.ll_people = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'll_people'", LinearLayout.class);
    target.et_people = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'et_people'", EditText.class);
    target.ll_data_type = Utils.findRequiredViewAsType(source, R.id.ll_data_type, "field 'll_data_type'", LinearLayout.class);
    target.view_data_type = Utils.findRequiredView(source, R.id.view_data_type, "field 'view_data_type'");
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    view = Utils.findRequiredView(source, R.id.ll_status, "field 'll_status' and method 'onViewClicked'");
    target.ll_status = Utils.castView(view, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    llStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'll_date' and method 'onViewClicked'");
    target.ll_date = Utils.castView(view, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    llDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date2, "field 'll_date2' and method 'onViewClicked'");
    target.ll_date2 = Utils.castView(view, R.id.ll_date2, "field 'll_date2'", LinearLayout.class);
    llDate2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_date = Utils.findRequiredView(source, R.id.view_date, "field 'view_date'");
    target.view_date2 = Utils.findRequiredView(source, R.id.view_date2, "field 'view_date2'");
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_date2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date_type, "field 'tvDateType' and method 'onViewClicked'");
    target.tvDateType = Utils.castView(view, R.id.tv_date_type, "field 'tvDateType'", TextView.class);
    tvDateTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_tag is bound for its click only; the activity gets no field for it, so its view is held
    // solely in llTagClickView.
    view = Utils.findRequiredView(source, R.id.ll_tag, "method 'onViewClicked'");
    llTagClickView = view;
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
    // A second unbind call lands here, because the first one sets this.target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These are the same fields the constructor assigned, so any binding added above needs a
    // matching line here.
    target.tvR = null;
    target.tvR1 = null;
    target.tv_title = null;
    target.tv_status = null;
    target.tv_key = null;
    target.tv_name = null;
    target.et_serach = null;
    target.et_creat_org = null;
    target.et_task = null;
    target.view_people = null;
    target.ll_people = null;
    target.et_people = null;
    target.ll_data_type = null;
    target.view_data_type = null;
    target.view_status = null;
    target.ll_status = null;
    target.ll_date = null;
    target.ll_date2 = null;
    target.view_date = null;
    target.view_date2 = null;
    target.tv_date = null;
    target.tv_date2 = null;
    target.tv_tag = null;
    target.tvDateType = null;

    // Each listener is removed before its reference is dropped, since the anonymous listener
    // captures target and would otherwise keep the activity reachable from the view.
    tvRClickView.setOnClickListener(null);
    tvRClickView = null;
    tvR1ClickView.setOnClickListener(null);
    tvR1ClickView = null;
    llStatusClickView.setOnClickListener(null);
    llStatusClickView = null;
    llDateClickView.setOnClickListener(null);
    llDateClickView = null;
    llDate2ClickView.setOnClickListener(null);
    llDate2ClickView = null;
    tvDateTypeClickView.setOnClickListener(null);
    tvDateTypeClickView = null;
    llTagClickView.setOnClickListener(null);
    llTagClickView = null;
    // Cleared last so the null check at the top guards every later call.
    this.target = null;
  }
}
