/*
 * Generated ButterKnife binding for SearchActivity2. The constructor finds each annotated view in
 * source by id, stores it in the target's fields, and attaches a debouncing click listener to the
 * nine clickable ones. Every listener calls the same target.onViewClicked and passes the clicked
 * view. The binding keeps its own reference to each clickable view, so unbind can detach the
 * listeners after the target's fields are nulled. unbind clears all fields, listeners and target,
 * so it can succeed only once.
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

public class SearchActivity2_ViewBinding<T extends SearchActivity2> implements Unbinder {
  /**
   * The activity being filled in, and the only state unbind checks to tell whether the binding is
   * already cleared.
   */
  protected T target;

  /**
   * Each of these nine fields mirrors a clickable view and exists only so unbind can remove that
   * view's listener.
   */
  private View tvRView;

  private View tvR1View;

  private View llTypeView;

  private View llDateView;

  private View llFenzuView;

  private View llStatusView;

  private View llTagView;

  private View llDate2View;

  private View tvDateTypeView;

  /**
   * Every lookup is required, so a layout missing any of these ids throws partway through, leaving
   * the fields bound before that point already assigned.
   */
  public SearchActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the exception message says which
    // binding failed when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    // castView checks the view is a TextView and throws, naming the field, if it is some other
    // widget.
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    tvRView = view;
    // The clicked view itself is passed on, so onViewClicked can tell this view apart from the
    // other eight by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as tv_r: bound as a field and routed to the shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_r1, "field 'tvR1' and method 'onViewClicked'");
    target.tvR1 = Utils.castView(view, R.id.tv_r1, "field 'tvR1'", TextView.class);
    tvR1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and type-checked in one call, and no listener is attached to
    // them.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_serach = Utils.findRequiredViewAsType(source, R.id.et_serach, "field 'et_serach'", EditText.class);
    // view_* fields are bound as plain View with no cast, so any widget type in the layout
    // satisfies them.
    target.view_people = Utils.findRequiredView(source, R.id.view_people, "field 'view_people'");
    target.ll_people = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'll_people'", LinearLayout.class);
    target.view_department2 = Utils.findRequiredView(source, R.id.view_department2, "field 'view_department2'");
    target.ll_department1 = Utils.findRequiredViewAsType(source, R.id.ll_department1, "field 'll_department1'", LinearLayout.class);
    target.ll_department2 = Utils.findRequiredViewAsType(source, R.id.ll_department2, "field 'll_department2'", LinearLayout.class);
    target.et_people = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'et_people'", EditText.class);
    target.et_department1 = Utils.findRequiredViewAsType(source, R.id.et_department1, "field 'et_department1'", EditText.class);
    target.et_department2 = Utils.findRequiredViewAsType(source, R.id.et_department2, "field 'et_department2'", EditText.class);
    target.et_qiantou = Utils.findRequiredViewAsType(source, R.id.et_qiantou, "field 'et_qiantou'", EditText.class);
    target.et_zhixing = Utils.findRequiredViewAsType(source, R.id.et_zhixing, "field 'et_zhixing'", EditText.class);
    target.et_canyu = Utils.findRequiredViewAsType(source, R.id.et_canyu, "field 'et_canyu'", EditText.class);
    target.et_shehe = Utils.findRequiredViewAsType(source, R.id.et_shehe, "field 'et_shehe'", EditText.class);
    // The whole LinearLayout row is the click target, not a child inside it.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onViewClicked'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These view_* fields, like view_people, are bound without a type check or listener.
    target.view_type = Utils.findRequiredView(source, R.id.view_type, "field 'view_type'");
    target.view_qiantou = Utils.findRequiredView(source, R.id.view_qiantou, "field 'view_qiantou'");
    target.view_canyu = Utils.findRequiredView(source, R.id.view_canyu, "field 'view_canyu'");
    target.view_zhixing = Utils.findRequiredView(source, R.id.view_zhixing, "field 'view_zhixing'");
    target.view_shenhe = Utils.findRequiredView(source, R.id.view_shenhe, "field 'view_shenhe'");
    target.view_fenzu = Utils.findRequiredView(source, R.id.view_fenzu, "field 'view_fenzu'");
    // ll_date gets its own listener, separate from ll_date2's further down, though both lead to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'll_date' and method 'onViewClicked'");
    target.ll_date = Utils.castView(view, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain bindings for the row containers that go with the et_* inputs above; they receive no
    // clicks.
    target.ll_qiantou = Utils.findRequiredViewAsType(source, R.id.ll_qiantou, "field 'll_qiantou'", LinearLayout.class);
    target.ll_zhixing = Utils.findRequiredViewAsType(source, R.id.ll_zhixing, "field 'll_zhixing'", LinearLayout.class);
    target.ll_canyu = Utils.findRequiredViewAsType(source, R.id.ll_canyu, "field 'll_canyu'", LinearLayout.class);
    target.ll_shenhe = Utils.findRequiredViewAsType(source, R.id.ll_shenhe, "field 'll_shenhe'", LinearLayout.class);
    // Like ll_type, the whole row is bound as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.ll_fenzu, "field 'll_fenzu' and method 'onViewClicked'");
    target.ll_fenzu = Utils.castView(view, R.id.ll_fenzu, "field 'll_fenzu'", LinearLayout.class);
    llFenzuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_status is clickable, while the tv_status text bound near the end is display-only.
    view = Utils.findRequiredView(source, R.id.ll_status, "field 'll_status' and method 'onViewClicked'");
    target.ll_status = Utils.castView(view, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    llStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    // ll_tag is clickable, and tv_tag is bound separately with no listener.
    view = Utils.findRequiredView(source, R.id.ll_tag, "field 'll_tag' and method 'onViewClicked'");
    target.ll_tag = Utils.castView(view, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
    llTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_tag = Utils.findRequiredView(source, R.id.view_tag, "field 'view_tag'");
    // The second date row gets a listener and reference of its own, separate from ll_date.
    view = Utils.findRequiredView(source, R.id.ll_date2, "field 'll_date2' and method 'onViewClicked'");
    target.ll_date2 = Utils.castView(view, R.id.ll_date2, "field 'll_date2'", LinearLayout.class);
    llDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views bound with no listener.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_date2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
    target.tv_fenzu = Utils.findRequiredViewAsType(source, R.id.tv_fenzu, "field 'tv_fenzu'", TextView.class);
    target.tv_action = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", TextView.class);
    // The field name tvDateType differs from the id tv_date_type, and the description string uses
    // the field name.
    view = Utils.findRequiredView(source, R.id.tv_date_type, "field 'tvDateType' and method 'onViewClicked'");
    target.tvDateType = Utils.castView(view, R.id.tv_date_type, "field 'tvDateType'", TextView.class);
    tvDateTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy of target is used so the fields can still be cleared through it after
    // this.target is set to null.
    T target = this.target;
    // A second unbind call fails here, because the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to these views, so they are not kept
    // reachable through it after unbinding.
    target.tvR = null;
    target.tvR1 = null;
    target.tv_title = null;
    target.et_serach = null;
    target.view_people = null;
    target.ll_people = null;
    target.view_department2 = null;
    target.ll_department1 = null;
    target.ll_department2 = null;
    target.et_people = null;
    target.et_department1 = null;
    target.et_department2 = null;
    target.et_qiantou = null;
    target.et_zhixing = null;
    target.et_canyu = null;
    target.et_shehe = null;
    target.ll_type = null;
    target.view_type = null;
    target.view_qiantou = null;
    target.view_canyu = null;
    target.view_zhixing = null;
    target.view_shenhe = null;
    target.view_fenzu = null;
    target.ll_date = null;
    target.ll_qiantou = null;
    target.ll_zhixing = null;
    target.ll_canyu = null;
    target.ll_shenhe = null;
    target.ll_fenzu = null;
    target.ll_status = null;
    target.view_status = null;
    target.ll_tag = null;
    target.view_tag = null;
    target.ll_date2 = null;
    target.tv_date = null;
    target.tv_date2 = null;
    target.tv_fenzu = null;
    target.tv_action = null;
    target.tvDateType = null;
    target.tv_status = null;
    target.tv_tag = null;

    // Each DebouncingOnClickListener captures target, so removing it also drops the views' link
    // back to the activity. This uses the binding's own references because the target's fields are
    // already null.
    tvRView.setOnClickListener(null);
    tvRView = null;
    tvR1View.setOnClickListener(null);
    tvR1View = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    llFenzuView.setOnClickListener(null);
    llFenzuView = null;
    llStatusView.setOnClickListener(null);
    llStatusView = null;
    llTagView.setOnClickListener(null);
    llTagView = null;
    llDate2View.setOnClickListener(null);
    llDate2View = null;
    tvDateTypeView.setOnClickListener(null);
    tvDateTypeView = null;

    // Cleared last, so the guard at the top rejects any later unbind call.
    this.target = null;
  }
}
