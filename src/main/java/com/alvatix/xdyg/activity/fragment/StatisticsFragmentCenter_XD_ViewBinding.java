/*
 * Looks up views in an inflated fragment layout by resource id, stores them in the fragment's
 * fields, and sends clicks on eight of them to the fragment's single onViewClicked method. The
 * constructor must run once the layout has been inflated into source, because every lookup is
 * required and fails when its id is missing or the view has the wrong type. unbind reverses this:
 * it nulls each field the constructor set and removes each click listener, and it may run only
 * once per binding. The private View fields exist so unbind can reach the clickable views,
 * including three that the fragment keeps no field for.
 */
package com.alvatix.xdyg.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

/**
 * T is bounded by the fragment class, so the assignments below type-check against that fragment's
 * view fields and its onViewClicked method.
 */
public class StatisticsFragmentCenter_XD_ViewBinding<T extends StatisticsFragmentCenter_XD> implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; it is set to null there, and that null is what
   * marks the binding as already released.
   */
  protected T target;

  /**
   * This field and the seven View fields after it keep each view that received a click listener,
   * so unbind can detach the listeners without looking the views up again.
   */
  private View llTaskView;

  private View tvClearView;

  private View tvCurrentView;

  private View tvTargetView;

  private View tvSearchView;

  private View llDate2View;

  private View llDepartmentView;

  private View llTypeView;

  /**
   * source is the root of the inflated layout. Each lookup throws if its id is absent or the view
   * is not the expected class, and the quoted text names the field or method in that error.
   */
  public StatisticsFragmentCenter_XD_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a scratch holder for each clickable view, between its lookup and its listener
    // setup.
    View view;
    target.mLlTj = Utils.findRequiredViewAsType(source, R.id.ll_tj, "field 'mLlTj'", LinearLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLLEmpty'", LinearLayout.class);
    target.ll_choose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    // For a view that is both a field and a click target, the lookup and the cast are split.
    // findRequiredView fetches the raw View once, castView checks its type for the field, and that
    // same object is then stored in llTaskView and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_task, "field 'll_task' and method 'onViewClicked'");
    target.ll_task = Utils.castView(view, R.id.ll_task, "field 'll_task'", LinearLayout.class);
    llTaskView = view;
    // The debouncing wrapper drops rapid repeated clicks before doClick runs, so a double tap does
    // not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to this same method with the clicked view.
        // The fragment must therefore tell the sources apart itself, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.ll_pingshen = Utils.findRequiredViewAsType(source, R.id.ll_pingshen, "field 'll_pingshen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onViewClicked'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.tv_ep = Utils.findRequiredViewAsType(source, R.id.tv_ep, "field 'tv_ep'", TextView.class);
    target.ll_c = Utils.findRequiredViewAsType(source, R.id.ll_c, "field 'll_c'", LinearLayout.class);
    target.ll_d = Utils.findRequiredViewAsType(source, R.id.ll_d, "field 'll_d'", LinearLayout.class);
    target.ll_e = Utils.findRequiredViewAsType(source, R.id.ll_e, "field 'll_e'", LinearLayout.class);
    target.ll_f = Utils.findRequiredViewAsType(source, R.id.ll_f, "field 'll_f'", LinearLayout.class);
    target.tvUnexecuted = Utils.findRequiredViewAsType(source, R.id.tv_unexecuted, "field 'tvUnexecuted'", TextView.class);
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    target.tvUnfinished = Utils.findRequiredViewAsType(source, R.id.tv_unfinished, "field 'tvUnfinished'", TextView.class);
    target.llStatist = Utils.findRequiredViewAsType(source, R.id.ll_statist, "field 'llStatist'", LinearLayout.class);
    target.tv_date2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search text field is bound as an EditText, so a layout change to another view class
    // would make this lookup throw.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    // ll_date2, ll_department and ll_type are looked up only to attach listeners. The quoted text
    // names only the method, and no fragment field is assigned, so the fragment sees these views
    // only through the onViewClicked argument.
    view = Utils.findRequiredView(source, R.id.ll_date2, "method 'onViewClicked'");
    llDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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

  /**
   * Must be called once the fragment's views are being discarded; after this the fragment's bound
   * fields are null and none of the eight views will call back into it.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here because target is already null. The check comes before any
    // clearing, so a repeated call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the fragment even while the
    // rest of the teardown runs.
    this.target = null;

    // Nulling each field drops the fragment's references to the old views. Fragment code that
    // touches them after unbind will find null and must check for it.
    target.mLlTj = null;
    target.mLLEmpty = null;
    target.ll_choose = null;
    target.tvTitle = null;
    target.tvTask = null;
    target.tvType = null;
    target.tvDepartment = null;
    target.ll_task = null;
    target.ll_pingshen = null;
    target.tv_clear = null;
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
    target.tv_ep = null;
    target.ll_c = null;
    target.ll_d = null;
    target.ll_e = null;
    target.ll_f = null;
    target.tvUnexecuted = null;
    target.tvProblem = null;
    target.tvUnfinished = null;
    target.llStatist = null;
    target.tv_date2 = null;
    target.tv_search = null;
    target.et_search = null;
    target.rv1 = null;

    View view;
    // Each stored view is non-null at this point. The constructor set all eight, and only this
    // method clears them, behind the target check above.
    view = llTaskView;
    // Removing the listener matters because the anonymous listener holds the fragment as target,
    // and the view would otherwise keep it reachable and still call into it.
    view.setOnClickListener(null);
    llTaskView = null;
    view = tvClearView;
    view.setOnClickListener(null);
    tvClearView = null;
    view = tvCurrentView;
    view.setOnClickListener(null);
    tvCurrentView = null;
    view = tvTargetView;
    view.setOnClickListener(null);
    tvTargetView = null;
    view = tvSearchView;
    view.setOnClickListener(null);
    tvSearchView = null;
    view = llDate2View;
    view.setOnClickListener(null);
    llDate2View = null;
    view = llDepartmentView;
    view.setOnClickListener(null);
    llDepartmentView = null;
    view = llTypeView;
    view.setOnClickListener(null);
    llTypeView = null;

  }

}
