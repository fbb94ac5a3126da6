/*
 * Binds CheckMarkActiviy's rv, tv_group and tv_title fields. The constructor resolves each id in
 * the source view and requires it to exist with the given type. unbind nulls the fields and the
 * target, and throws IllegalStateException if called a second time.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class CheckMarkActiviy_ViewBinding<T extends CheckMarkActiviy> implements Unbinder {
  protected T target;

  public CheckMarkActiviy_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_group = null;
    target.tv_title = null;

    this.target = null;
  }
}
