/*
 * Binds TaskDataDetailActivity's six views onto its fields in one constructor call: the title,
 * name, heading, detail text, document count and document list. Any absent or mistyped id fails
 * with IllegalStateException, and unbind() nulls all six and then the target.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class TaskDataDetailActivity_ViewBinding<T extends TaskDataDetailActivity> implements Unbinder {
  protected T target;

  public TaskDataDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_font = Utils.findRequiredViewAsType(source, R.id.tv_font, "field 'tv_font'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.tv_doc_number = Utils.findRequiredViewAsType(source, R.id.tv_doc_number, "field 'tv_doc_number'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind() already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tv_name = null;
    target.tv_font = null;
    target.tv_detail = null;
    target.tv_doc_number = null;
    target.rv = null;

    this.target = null;
  }
}
