/*
 * Connects ExTransmitActivity4's annotated fields and click method to its layout's views. The
 * constructor requires tv_title, et_reason, rv and rv2 with the expected types, and routes tv_sure
 * clicks through ButterKnife's debouncing listener to onViewClicked. unbind nulls those four
 * fields, detaches the listener and clears target. A second unbind call throws
 * IllegalStateException.
 */
package com.alvatix.xdyg.activity.efficient;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.views.MyRecycleView;

public class ExTransmitActivity4_ViewBinding<T extends ExTransmitActivity4> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the tv_sure click listener.
   */
  private View view2131298281;

  public ExTransmitActivity4_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", MyRecycleView.class);
    // rv2 is looked up here as well, so a layout without it fails at bind time.
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", MyRecycleView.class);
    view2131298281 = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view2131298281.setOnClickListener(new DebouncingOnClickListener() {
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

    target.tvTitle = null;
    target.etReason = null;
    target.rv = null;
    target.rv2 = null;

    view2131298281.setOnClickListener(null);
    view2131298281 = null;

    this.target = null;
  }
}
