/*
 * Connects an ExecutionCenter's layout views to its fields and routes clicks to its handler. The
 * constructor looks up each required view by id and assigns it to the target's field. For
 * tv_submit and tv_setnow it also keeps the view and sets a debouncing click listener that calls
 * onViewClicked. unbind reverses this by clearing the fields, removing both listeners and dropping
 * the target; calling it a second time throws IllegalStateException.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class ExecutionCenter_ViewBinding<T extends ExecutionCenter> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listeners after the target's fields are cleared.
   */
  private View tvSubmitView;

  private View tvSetnowView;

  @UiThread
  public ExecutionCenter_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgess = Utils.findRequiredViewAsType(source, R.id.tv_progess, "field 'tvProgess'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    // Looked up once as a plain View, so the same reference serves the field, the listener and
    // later unbinding.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setnow, "field 'tv_setnow' and method 'onViewClicked'");
    target.tv_setnow = Utils.castView(view, R.id.tv_setnow, "field 'tv_setnow'", TextView.class);
    tvSetnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.pbProgress = null;
    target.tvProgess = null;
    target.rv = null;
    target.tvSubmit = null;
    target.tv_setnow = null;
    target.llBottom = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvSetnowView.setOnClickListener(null);
    tvSetnowView = null;

    this.target = null;
  }
}
