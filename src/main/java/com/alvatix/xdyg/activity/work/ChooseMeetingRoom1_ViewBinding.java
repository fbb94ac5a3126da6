/*
 * Attaches the title and list views of a ChooseMeetingRoom1 to its fields. There are no click
 * bindings, so unbind only clears the two fields and the target, and it throws if called again.
 */
package com.alvatix.xdyg.activity.work;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class ChooseMeetingRoom1_ViewBinding<T extends ChooseMeetingRoom1> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseMeetingRoom1_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.rv = null;

    this.target = null;
  }
}
