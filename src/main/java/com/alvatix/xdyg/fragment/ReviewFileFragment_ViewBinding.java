/*
 * Binds the fragment's four views by id into its fields, and unbind() clears them again.
 * findRequiredViewAsType throws if a view is missing from the layout or has another type, so a
 * layout that drops one of these ids fails as soon as the view is bound.
 */
package com.alvatix.xdyg.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class ReviewFileFragment_ViewBinding<T extends ReviewFileFragment> implements Unbinder {
  protected T target;

  public ReviewFileFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", RelativeLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.rv_message = null;
    target.tv_message = null;
    target.tv_null = null;

    this.target = null;
  }
}
