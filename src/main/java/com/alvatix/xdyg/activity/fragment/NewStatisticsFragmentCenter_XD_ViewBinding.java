/*
 * Connects a statistics fragment of type T to its inflated layout. The constructor looks up each
 * required view by resource id in the source hierarchy, stores it in the matching field of the
 * fragment, and attaches click listeners to seven views that all forward to the fragment's single
 * onViewClicked method. The binding keeps those clicked views in its own fields so that unbind can
 * later detach their listeners. unbind reverses the constructor by nulling every view field on the
 * fragment and every listener, and it may run only once per binding. The fragment's view fields
 * are therefore usable only between the constructor and unbind.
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
import com.alvatix.xdyg.ObservableScrollView2;
import com.alvatix.xdyg.R;

/**
 * Implementing Unbinder lets the owner hold this object and call unbind when the fragment's views
 * are torn down. The type parameter lets the binding accept any subtype of the fragment, because
 * it only touches the fields and onViewClicked that T inherits.
 */
public class NewStatisticsFragmentCenter_XD_ViewBinding<T extends NewStatisticsFragmentCenter_XD> implements Unbinder {
  /**
   * This is the bound fragment. unbind nulls it, and a null value here is what marks the binding
   * as already cleared.
   */
  protected T target;

  /**
   * This reference to the clickable tv_current view is kept only so unbind can remove its
   * listener. The other six View fields below serve the same purpose for their own views.
   */
  private View tvCurrentView;

  private View tvTargetView;

  private View tvClearView;

  private View llTaskView;

  private View llDepartmentView;

  private View tvSearchView;

  private View llTypeView;

  /**
   * source must be a root that contains every id looked up here. If an id is absent, or its view
   * is of another class, the lookup throws IllegalStateException with the quoted description. A
   * layout change that drops or retypes one of these views therefore fails here, not later through
   * a null field.
   */
  public NewStatisticsFragmentCenter_XD_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id under source and casts it to the given
    // class in one step. The string argument appears only in the error message.
    target.mLlTj = Utils.findRequiredViewAsType(source, R.id.ll_tj, "field 'mLlTj'", LinearLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLLEmpty'", LinearLayout.class);
    target.ll_choose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.iv_describe = Utils.findRequiredViewAsType(source, R.id.iv_describe, "field 'iv_describe'", ImageView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    // This id must be declared as the app's own ObservableScrollView2 class in the layout,
    // otherwise the cast fails.
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", ObservableScrollView2.class);
    // The same variable is reused for each view that gets a listener. The view is found once, cast
    // into a fragment field if it has one, saved in this binding, and then given a listener, so
    // the field and the listener refer to the same instance.
    View view;
    // The description names both the field and the method because this one lookup serves both
    // uses. A failure message then shows everything that depends on the id.
    view = Utils.findRequiredView(source, R.id.tv_current, "field 'tv_current' and method 'onViewClicked'");
    target.tv_current = Utils.castView(view, R.id.tv_current, "field 'tv_current'", TextView.class);
    tvCurrentView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, until a re-enable step posted by the first click runs on the main thread. A
    // fast double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same onViewClicked, so the fragment must
        // tell the views apart by their id. The anonymous class captures target, which is why
        // unbind must clear these listeners.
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
    target.ll_c = Utils.findRequiredViewAsType(source, R.id.ll_c, "field 'll_c'", LinearLayout.class);
    target.ll_b = Utils.findRequiredViewAsType(source, R.id.ll_b, "field 'll_b'", LinearLayout.class);
    target.ll_a = Utils.findRequiredViewAsType(source, R.id.ll_a, "field 'll_a'", LinearLayout.class);
    target.ll_d = Utils.findRequiredViewAsType(source, R.id.ll_d, "field 'll_d'", LinearLayout.class);
    target.ll_e = Utils.findRequiredViewAsType(source, R.id.ll_e, "field 'll_e'", LinearLayout.class);
    target.ll_f = Utils.findRequiredViewAsType(source, R.id.ll_f, "field 'll_f'", LinearLayout.class);
    target.ll_g = Utils.findRequiredViewAsType(source, R.id.ll_g, "field 'll_g'", LinearLayout.class);
    target.ll_h = Utils.findRequiredViewAsType(source, R.id.ll_h, "field 'll_h'", LinearLayout.class);
    target.ll_i = Utils.findRequiredViewAsType(source, R.id.ll_i, "field 'll_i'", LinearLayout.class);
    target.ll_j = Utils.findRequiredViewAsType(source, R.id.ll_j, "field 'll_j'", LinearLayout.class);
    target.iv_yin = Utils.findRequiredViewAsType(source, R.id.iv_yin, "field 'iv_yin'", ImageView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_pingshen = Utils.findRequiredViewAsType(source, R.id.ll_pingshen, "field 'll_pingshen'", LinearLayout.class);
    target.ll_table = Utils.findRequiredViewAsType(source, R.id.ll_table, "field 'll_table'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.rv_head = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rv_head'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    // tv_clear and the other views bound below only for clicks have no field on the fragment. This
    // binding's own field is the sole reference that unbind uses to detach them.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task, "method 'onViewClicked'");
    llTaskView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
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
    // The target is read into a local so the field can be nulled first while the clearing below
    // still reaches the fragment.
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor set is nulled. Fragment code that runs after unbind and
    // reads one of these fields gets null.
    target.mLlTj = null;
    target.mLLEmpty = null;
    target.ll_choose = null;
    target.tvTask = null;
    target.iv_describe = null;
    target.tv_describe = null;
    target.tvType = null;
    target.tvDepartment = null;
    target.horizontalScrollView = null;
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
    target.ll_c = null;
    target.ll_b = null;
    target.ll_a = null;
    target.ll_d = null;
    target.ll_e = null;
    target.ll_f = null;
    target.ll_g = null;
    target.ll_h = null;
    target.ll_i = null;
    target.ll_j = null;
    target.iv_yin = null;
    target.ll_search = null;
    target.ll_pingshen = null;
    target.ll_table = null;
    target.scrollView = null;
    target.rv_head = null;
    target.et_search = null;
    target.rv1 = null;

    // Removing each listener breaks the link from the view, through the captured target, back to
    // the fragment. Each field is nulled only after its listener is cleared, because the clearing
    // call needs the view reference.
    tvCurrentView.setOnClickListener(null);
    tvCurrentView = null;
    tvTargetView.setOnClickListener(null);
    tvTargetView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    llTaskView.setOnClickListener(null);
    llTaskView = null;
    llDepartmentView.setOnClickListener(null);
    llDepartmentView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
  }
}
