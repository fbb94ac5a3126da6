/*
 * Butter Knife binding for `CheckBeiZhuActivity`. The constructor copies the required views into
 * the activity's fields and makes each tab label forward clicks to `onViewClicked`, through a
 * debouncing listener. `unbind` clears those fields and listeners; a second call throws.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class CheckBeiZhuActivity_ViewBinding<T extends CheckBeiZhuActivity> implements Unbinder {
  protected T target;

  /**
   * The click views are kept so that `unbind` can remove their listeners after the target's fields
   * are set to null.
   */
  private View tvBasicMessageView;

  private View tvCheckListView;

  private View tvCheckList2View;

  @UiThread
  public CheckBeiZhuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv_bz = Utils.findRequiredViewAsType(source, R.id.rv_bz, "field 'rv_bz'", RecyclerView.class);
    View view;
    // The view is looked up once and then used both for the field and for the click listener; a
    // missing view fails here, with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.tv_basic_message, "field 'tvBasicMessage' and method 'onViewClicked'");
    target.tvBasicMessage = Utils.castView(view, R.id.tv_basic_message, "field 'tvBasicMessage'", TextView.class);
    tvBasicMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checklist, "field 'tvCheckList' and method 'onViewClicked'");
    target.tvCheckList = Utils.castView(view, R.id.tv_checklist, "field 'tvCheckList'", TextView.class);
    tvCheckListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checklist2, "field 'tvCheckList2' and method 'onViewClicked'");
    target.tvCheckList2 = Utils.castView(view, R.id.tv_checklist2, "field 'tvCheckList2'", TextView.class);
    tvCheckList2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * `target` is set to null at the end, so a second call reaches the `IllegalStateException`.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rv_bz = null;
    target.tvBasicMessage = null;
    target.tvCheckList = null;
    target.tvCheckList2 = null;

    // Removing the listeners stops a detached view from calling back into the activity.
    tvBasicMessageView.setOnClickListener(null);
    tvBasicMessageView = null;
    tvCheckListView.setOnClickListener(null);
    tvCheckListView = null;
    tvCheckList2View.setOnClickListener(null);
    tvCheckList2View = null;

    this.target = null;
  }
}
