/*
 * Connects TagSerachActivity to its layout. It finds the flow layout, title, search field, clear
 * view and confirm view by id and stores them in the activity. Clicks on confirm, clear and the
 * search icon are routed through debounced listeners to onViewClicked. unbind undoes this once,
 * clearing the fields and listeners, and calling it again throws.
 */
package com.alvatix.xdyg.activity.Training;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.utils.FlowLayout;

public class TagSerachActivity_ViewBinding<T extends TagSerachActivity> implements Unbinder {
  protected T target;

  private View tv_sureView;

  private View tv_clearView;

  /**
   * ll_icon has no field in the activity; only its listener is bound, and it is kept here so that
   * unbind can remove it.
   */
  private View llIconView;

  public TagSerachActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The flow view must be a FlowLayout; a missing id or a different type fails binding with an
    // error naming the quoted field.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flowLayout'", FlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClicked'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tv_sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onViewClicked'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    tv_clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search field is bound as a TextView, so any TextView subclass in the layout, such as an
    // EditText, passes the cast.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_icon, "method 'onViewClicked'");
    llIconView = view;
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
    // A null target means unbind has already run; failing here avoids calling setOnClickListener
    // on view references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flowLayout = null;
    target.tv_sure = null;
    target.tv_title = null;
    target.tv_clear = null;
    target.et_search = null;

    tv_sureView.setOnClickListener(null);
    tv_sureView = null;
    tv_clearView.setOnClickListener(null);
    tv_clearView = null;
    llIconView.setOnClickListener(null);
    llIconView = null;

    this.target = null;
  }
}
