/*
 * Wires the five view fields of a TestDetailsActivity to views under a given root and later clears
 * them. The constructor looks up each id and fails if the view is absent or of the wrong type.
 * unbind() nulls the fields and the target, and a second call throws IllegalStateException.
 */
package com.alvatix.xdyg.activity.Training;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class TestDetailsActivity_ViewBinding<T extends TestDetailsActivity> implements Unbinder {
  protected T target;

  public TestDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error that is raised when the lookup fails.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_Momo = Utils.findRequiredViewAsType(source, R.id.tv_Momo, "field 'tv_Momo'", TextView.class);
    target.tv_translation = Utils.findRequiredViewAsType(source, R.id.tv_translation, "field 'tv_translation'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_Momo = null;
    target.tv_translation = null;
    target.rv = null;
    target.srl = null;

    this.target = null;
  }
}
