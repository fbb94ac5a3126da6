/*
 * Binds TopicNavigationActivity1's rv, tv_title and tv_total fields to views in a source layout
 * and clears them on unbind. The constructor must run first. unbind nulls the three fields and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.alvatix.xdyg.activity.Training;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class TopicNavigationActivity1_ViewBinding<T extends TopicNavigationActivity1> implements Unbinder {
  protected T target;

  public TopicNavigationActivity1_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or if the view found has a different
    // type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_title = null;
    target.tv_total = null;

    this.target = null;
  }
}
