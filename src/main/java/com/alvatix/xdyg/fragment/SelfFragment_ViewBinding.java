/*
 * Binds SelfFragment's list, label and search box by id. Clicks on tv_clear and tv_search go to
 * its onViewClicked through ButterKnife's debouncing listener, which drops a repeat click that
 * arrives before the first one has been handled. The two click views are kept in fields so
 * unbind() can detach their listeners as well as null the view fields.
 */
package com.alvatix.xdyg.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class SelfFragment_ViewBinding<T extends SelfFragment> implements Unbinder {
  protected T target;

  /**
   * Clicked view for tv_clear, kept only so unbind() can remove its listener.
   */
  private View view2131297837;

  /**
   * Clicked view for tv_search, kept for the same reason.
   */
  private View view2131298229;

  public SelfFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    view2131297837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131298229 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_times = null;
    target.et_search = null;

    // Listeners are removed so the views no longer call back into a fragment that has been
    // unbound.
    view2131297837.setOnClickListener(null);
    view2131297837 = null;
    view2131298229.setOnClickListener(null);
    view2131298229 = null;

    this.target = null;
  }
}
