/*
 * Connects ExTransmitActivity3's annotated fields and click method to the views in its layout. The
 * constructor looks up tv_title, et_reason and rv as required views of the expected types, and
 * routes clicks on tv_sure to onViewClicked. ButterKnife.bind in the activity's onCreate creates
 * this object. unbind clears those fields and the click listener. It may run only once; a second
 * call throws IllegalStateException.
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

public class ExTransmitActivity3_ViewBinding<T extends ExTransmitActivity3> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener it installs.
   */
  private View view2131298281;

  public ExTransmitActivity3_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", MyRecycleView.class);
    view2131298281 = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    // Clicks pass through ButterKnife's debouncing listener before the activity's own ButtonUtils
    // check.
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

    view2131298281.setOnClickListener(null);
    view2131298281 = null;

    this.target = null;
  }
}
