/*
 * Wires a SubmitSuccessActivity's view fields to views in a source layout and sends clicks on
 * three of them to the activity's onViewClicked. The constructor looks up each view by resource id
 * and casts it to the field's type. It keeps the three clickable views in private fields so that
 * unbind can detach their listeners. unbind may run only once after construction: it nulls the
 * activity's fields, clears the listeners and drops the target.
 */
package com.alvatix.xdyg.activity.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class SubmitSuccessActivity_ViewBinding<T extends SubmitSuccessActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; each is null after
   * unbind.
   */
  private View view2131689669;

  private View view2131690199;

  private View view2131690200;

  @UiThread
  public SubmitSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw instead of returning null when an id is missing or the view
    // has a different type, so the layout must hold every id listed here.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131689669 = view;
    // The debouncing listener drops extra clicks that come in before the current one finishes.
    // Passing the clicked view lets onViewClicked tell the three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    target.layR = Utils.findRequiredViewAsType(source, R.id.lay_r, "field 'layR'", LinearLayout.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.layTitleBg = Utils.findRequiredViewAsType(source, R.id.lay_title_bg, "field 'layTitleBg'", RelativeLayout.class);
    target.lTitle = Utils.findRequiredViewAsType(source, R.id.l_title, "field 'lTitle'", LinearLayout.class);
    // This follows the same pattern as llBack: tvCheck and tvList share the single onViewClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    view2131690199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list, "field 'tvList' and method 'onViewClicked'");
    target.tvList = Utils.castView(view, R.id.tv_list, "field 'tvList'", TextView.class);
    view2131690200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'rvPeople'", RecyclerView.class);
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.llBack = null;
    target.tvTitle = null;
    target.ivR = null;
    target.layR = null;
    target.tvR = null;
    target.layTitleBg = null;
    target.lTitle = null;
    target.tvCheck = null;
    target.tvList = null;
    target.rvPeople = null;
    target.rvQuestion = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture target.
    view2131689669.setOnClickListener(null);
    view2131689669 = null;
    view2131690199.setOnClickListener(null);
    view2131690199 = null;
    view2131690200.setOnClickListener(null);
    view2131690200 = null;

    // This is cleared last, so any later unbind call fails the check above.
    this.target = null;
  }
}
