/*
 * Connects ExTransmitActivity2's fields to the views in its layout and routes taps on tv_sure to
 * onViewClicked; unbind later reverses all of it. Each lookup is a required find that fails with
 * the given field description if the id is absent from source. ButterKnife.bind(this) in the
 * activity's onCreate is what creates this object.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExTransmitActivity2_ViewBinding<T extends ExTransmitActivity2> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View sureView;

  public ExTransmitActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.ivFaqiHead = Utils.findRequiredViewAsType(source, R.id.iv_faqi_head, "field 'ivFaqiHead'", CircleImageView.class);
    target.tvFaqiName = Utils.findRequiredViewAsType(source, R.id.tv_faqi_name, "field 'tvFaqiName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    sureView = view;
    // DebouncingOnClickListener drops a tap that follows too closely on another, even before
    // onViewClicked runs its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ll_1 = null;
    target.rv = null;
    target.etReason = null;
    target.ivFaqiHead = null;
    target.tvFaqiName = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
