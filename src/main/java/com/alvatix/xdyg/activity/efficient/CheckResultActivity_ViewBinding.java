/*
 * Wires CheckResultActivity's ten view fields to views in the given source view. The constructor
 * resolves each id with findRequiredViewAsType, so the layout must contain every one of these ids
 * with the expected view type, or binding fails.
 */
package com.alvatix.xdyg.activity.efficient;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class CheckResultActivity_ViewBinding<T extends CheckResultActivity> implements Unbinder {
  protected T target;

  public CheckResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field tvTitle is bound from R.id.tv_title; the other fields use their own id names.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_noApply = Utils.findRequiredViewAsType(source, R.id.tv_noApply, "field 'tv_noApply'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_half = Utils.findRequiredViewAsType(source, R.id.tv_half, "field 'tv_half'", TextView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_org = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tv_org'", TextView.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field and the target reference are cleared, so the binding no longer holds the
    // activity or its views.
    target.tvTitle = null;
    target.tv_noApply = null;
    target.tv_all = null;
    target.ll_text = null;
    target.tv_point = null;
    target.tv_half = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.tv_no = null;
    target.tv_org = null;

    this.target = null;
  }
}
