/*
 * Looks up six required views in the given root view and stores them into the fields of an
 * AnswerSheetActivity: five TextViews and one RecyclerView. unbind later nulls those same fields
 * and can run only once per binding.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class AnswerSheetActivity_ViewBinding<T extends AnswerSheetActivity> implements Unbinder {
  protected T target;

  public AnswerSheetActivity_ViewBinding(T target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing under source or the view is not the named type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_right_number = Utils.findRequiredViewAsType(source, R.id.tv_right_number, "field 'tv_right_number'", TextView.class);
    target.tv_err_number = Utils.findRequiredViewAsType(source, R.id.tv_err_number, "field 'tv_err_number'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tv_r = null;
    target.tv_number = null;
    target.tv_right_number = null;
    target.tv_err_number = null;
    target.rv = null;

    this.target = null;
  }
}
