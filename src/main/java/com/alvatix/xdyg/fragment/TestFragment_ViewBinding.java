/*
 * Binds a TestFragment to its inflated layout. The constructor fills the rv and et_search fields
 * and gives the clear and search views debounced click listeners that call target.onViewClicked,
 * storing those two views so unbind can remove the listeners. unbind nulls everything it set and
 * then target, so a second call throws IllegalStateException.
 */
package com.alvatix.xdyg.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class TestFragment_ViewBinding<T extends TestFragment> implements Unbinder {
  protected T target;

  private View view2131297837;

  private View view2131298229;

  public TestFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // Both listeners forward to the same method, and onViewClicked tells the two buttons apart by
    // view id.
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
    target.et_search = null;

    view2131297837.setOnClickListener(null);
    view2131297837 = null;
    view2131298229.setOnClickListener(null);
    view2131298229 = null;

    this.target = null;
  }
}
