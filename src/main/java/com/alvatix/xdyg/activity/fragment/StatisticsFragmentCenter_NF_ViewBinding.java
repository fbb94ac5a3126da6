/*
 * Binds a second statistics fragment of type T to its layout in the same way. The constructor
 * resolves each required view by id into a fragment field and wires six clickable views to the
 * fragment's shared onViewClicked handler. Two of those clickable views, ll_task and tv_search,
 * also land in fragment fields, while ll_department and ll_type are referenced only by this
 * binding. unbind, which is allowed once, nulls every view field on the fragment and then detaches
 * each listener through the references the binding kept.
 */
package com.alvatix.xdyg.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.ObservableScrollView;
import com.alvatix.xdyg.R;

/**
 * Implementing Unbinder lets the fragment release its views through one call. T may be any subtype
 * of the fragment, since only inherited fields and onViewClicked are used.
 */
public class StatisticsFragmentCenter_NF_ViewBinding<T extends StatisticsFragmentCenter_NF>
    implements Unbinder {
  /**
   * This is the fragment being filled in. Null here means unbind has already run.
   */
  protected T target;

  /**
   * The binding's own reference to ll_task, used only to remove its listener during unbind. The
   * five other View fields below play the same role for the other clickable views.
   */
  private View llTaskView;

  private View tvCurrentView;

  private View tvTargetView;

  private View tvSearchView;

  private View llDepartmentView;

  private View llTypeView;

  /**
   * Every id used below must exist under source with a compatible view class. Otherwise the lookup
   * throws IllegalStateException naming the field or method in the quoted text, so the binding is
   * either complete or never constructed.
   */
  public StatisticsFragmentCenter_NF_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup-and-cast assigns straight into a fragment field. The quoted string only feeds
    // the error message when the id is missing or has the wrong type.
    target.mLlTj = Utils.findRequiredViewAsType(source, R.id.ll_tj, "field 'mLlTj'", LinearLayout.class);
    target.ll_choose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    View view;
    // ll_task is both a fragment field and a click target, so it is found once and cast from that
    // same instance. The description lists both uses so a failure message names everything that
    // relies on this id.
    view = Utils.findRequiredView(source, R.id.ll_task, "field 'll_task' and method 'onViewClicked'");
    target.ll_task = Utils.castView(view, R.id.ll_task, "field 'll_task'", LinearLayout.class);
    llTaskView = view;
    // The debouncing listener ignores a click arriving while an earlier debounced click is still
    // pending on the main thread, so repeated taps in quick succession reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners route to the same onViewClicked with the clicked view, so the fragment
        // has to branch on the view's id. The anonymous class holds the captured target, which is
        // why unbind removes these listeners.
        target.onViewClicked(p0);
      }
    });
    target.ll_pingshen = Utils.findRequiredViewAsType(source, R.id.ll_pingshen, "field 'll_pingshen'", LinearLayout.class);
    target.iv_describe = Utils.findRequiredViewAsType(source, R.id.iv_describe, "field 'iv_describe'", ImageView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_current, "field 'tv_current' and method 'onViewClicked'");
    target.tv_current = Utils.castView(view, R.id.tv_current, "field 'tv_current'", TextView.class);
    tvCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_target, "field 'tv_target' and method 'onViewClicked'");
    target.tv_target = Utils.castView(view, R.id.tv_target, "field 'tv_target'", TextView.class);
    tvTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv_12'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_22 = Utils.findRequiredViewAsType(source, R.id.tv_22, "field 'tv_22'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_32 = Utils.findRequiredViewAsType(source, R.id.tv_32, "field 'tv_32'", TextView.class);
    target.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);
    target.tv_cp = Utils.findRequiredViewAsType(source, R.id.tv_cp, "field 'tv_cp'", TextView.class);
    target.tv_d = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'tv_d'", TextView.class);
    target.tv_dp = Utils.findRequiredViewAsType(source, R.id.tv_dp, "field 'tv_dp'", TextView.class);
    target.tv_e = Utils.findRequiredViewAsType(source, R.id.tv_e, "field 'tv_e'", TextView.class);
    target.tv_f = Utils.findRequiredViewAsType(source, R.id.tv_f, "field 'tv_f'", TextView.class);
    target.tv_g = Utils.findRequiredViewAsType(source, R.id.tv_g, "field 'tv_g'", TextView.class);
    target.tv_h = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'tv_h'", TextView.class);
    target.tv_hp = Utils.findRequiredViewAsType(source, R.id.tv_hp, "field 'tv_hp'", TextView.class);
    target.tv_i = Utils.findRequiredViewAsType(source, R.id.tv_i, "field 'tv_i'", TextView.class);
    target.tv_j = Utils.findRequiredViewAsType(source, R.id.tv_j, "field 'tv_j'", TextView.class);
    target.tv_ep = Utils.findRequiredViewAsType(source, R.id.tv_ep, "field 'tv_ep'", TextView.class);
    target.ll_a = Utils.findRequiredViewAsType(source, R.id.ll_a, "field 'll_a'", LinearLayout.class);
    target.ll_b = Utils.findRequiredViewAsType(source, R.id.ll_b, "field 'll_b'", LinearLayout.class);
    target.ll_c = Utils.findRequiredViewAsType(source, R.id.ll_c, "field 'll_c'", LinearLayout.class);
    target.ll_d = Utils.findRequiredViewAsType(source, R.id.ll_d, "field 'll_d'", LinearLayout.class);
    target.ll_e = Utils.findRequiredViewAsType(source, R.id.ll_e, "field 'll_e'", LinearLayout.class);
    target.ll_f = Utils.findRequiredViewAsType(source, R.id.ll_f, "field 'll_f'", LinearLayout.class);
    target.ll_g = Utils.findRequiredViewAsType(source, R.id.ll_g, "field 'll_g'", LinearLayout.class);
    target.ll_h = Utils.findRequiredViewAsType(source, R.id.ll_h, "field 'll_h'", LinearLayout.class);
    target.ll_i = Utils.findRequiredViewAsType(source, R.id.ll_i, "field 'll_i'", LinearLayout.class);
    target.ll_j = Utils.findRequiredViewAsType(source, R.id.ll_j, "field 'll_j'", LinearLayout.class);
    target.ll_table = Utils.findRequiredViewAsType(source, R.id.ll_table, "field 'll_table'", LinearLayout.class);
    target.iv_yin = Utils.findRequiredViewAsType(source, R.id.iv_yin, "field 'iv_yin'", ImageView.class);
    // Unlike a view bound only for clicks, tv_search is stored in a fragment field and also keeps
    // a reference here. The field gives the fragment access to the view, and the reference here
    // lets unbind detach the listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLLEmpty'", LinearLayout.class);
    // This id must be the app's ObservableScrollView class in the layout, or the cast throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.rv_head = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rv_head'", RecyclerView.class);
    // ll_department and ll_type are bound only for clicks, so the fragment has no field for them.
    // The references stored here are the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.ll_department, "method 'onViewClicked'");
    llDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured in a local so the field can be cleared first while the fragment is
    // still reachable for the nulling below.
    T target = this.target;
    // A repeated call sees the null field and throws, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are all null, and any fragment code that reads them
    // once unbind has run gets null.
    target.mLlTj = null;
    target.ll_choose = null;
    target.ll_search = null;
    target.tvTitle = null;
    target.tvTask = null;
    target.tvType = null;
    target.tvDepartment = null;
    target.ll_task = null;
    target.ll_pingshen = null;
    target.iv_describe = null;
    target.tv_describe = null;
    target.tv_current = null;
    target.tv_target = null;
    target.tv_name = null;
    target.tv_1 = null;
    target.tv_12 = null;
    target.tv_2 = null;
    target.tv_22 = null;
    target.tv_3 = null;
    target.tv_32 = null;
    target.tv_c = null;
    target.tv_cp = null;
    target.tv_d = null;
    target.tv_dp = null;
    target.tv_e = null;
    target.tv_f = null;
    target.tv_g = null;
    target.tv_h = null;
    target.tv_hp = null;
    target.tv_i = null;
    target.tv_j = null;
    target.tv_ep = null;
    target.ll_a = null;
    target.ll_b = null;
    target.ll_c = null;
    target.ll_d = null;
    target.ll_e = null;
    target.ll_f = null;
    target.ll_g = null;
    target.ll_h = null;
    target.ll_i = null;
    target.ll_j = null;
    target.ll_table = null;
    target.iv_yin = null;
    target.tv_search = null;
    target.et_search = null;
    target.mLLEmpty = null;
    target.scrollView = null;
    target.rv1 = null;
    target.rv_head = null;

    // Each listener is removed before its reference is nulled, since the call needs the view.
    // Removing it stops the view from keeping the fragment alive through the captured target.
    llTaskView.setOnClickListener(null);
    llTaskView = null;
    tvCurrentView.setOnClickListener(null);
    tvCurrentView = null;
    tvTargetView.setOnClickListener(null);
    tvTargetView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llDepartmentView.setOnClickListener(null);
    llDepartmentView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
  }
}
