/*
 * Connects eleven ExTransmitActivity fields and three click targets to an inflated view tree. Each
 * field is looked up in source as required and cast to its declared type, so a missing or
 * mismatched view throws during construction. ll_zhuanfa, ll_add_zhuanfa and tv_sure each get a
 * DebouncingOnClickListener that forwards to the single onViewClicked, which must tell them apart
 * by view id. unbind nulls every field, removes all three listeners and marks the binding cleared.
 */
package com.alvatix.xdyg.activity.efficient;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.switcher.Switch;
import com.alvatix.xdyg.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExTransmitActivity_ViewBinding<T extends ExTransmitActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are held only so that unbind can remove their click listeners.
   */
  private View view2131297341;

  private View view2131296944;

  private View view2131298281;

  public ExTransmitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.ivZhuanfaHead = Utils.findRequiredViewAsType(source, R.id.iv_zhuanfa_head, "field 'ivZhuanfaHead'", CircleImageView.class);
    target.tvZhuanfaName = Utils.findRequiredViewAsType(source, R.id.tv_zhuanfa_name, "field 'tvZhuanfaName'", TextView.class);
    // ll_zhuanfa is both a field and a click target, so it is found once and then cast. The
    // description string names both roles for the error message.
    view2131297341 = Utils.findRequiredView(source, R.id.ll_zhuanfa, "field 'llZhuanfa' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout.
    target.llZhuanfa = Utils.castView(view2131297341, R.id.ll_zhuanfa, "field 'llZhuanfa'", LinearLayout.class);
    view2131297341.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131296944 = Utils.findRequiredView(source, R.id.ll_add_zhuanfa, "field 'llAddZhuanfa' and method 'onViewClicked'");
    target.llAddZhuanfa = Utils.castView(view2131296944, R.id.ll_add_zhuanfa, "field 'llAddZhuanfa'", LinearLayout.class);
    view2131296944.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This Switch is com.zentevia.switcher.Switch, not android.widget.Switch. The layout must use that
    // class or the cast throws.
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.llOnoff = Utils.findRequiredViewAsType(source, R.id.ll_onoff, "field 'llOnoff'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.ivFaqiHead = Utils.findRequiredViewAsType(source, R.id.iv_faqi_head, "field 'ivFaqiHead'", CircleImageView.class);
    target.tvFaqiName = Utils.findRequiredViewAsType(source, R.id.tv_faqi_name, "field 'tvFaqiName'", TextView.class);
    // tv_sure has no field on the target; it is bound only for its click handler.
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
    // A second unbind throws here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etReason = null;
    target.ivZhuanfaHead = null;
    target.tvZhuanfaName = null;
    target.llZhuanfa = null;
    target.llAddZhuanfa = null;
    target.switch1 = null;
    target.llOnoff = null;
    target.etRemark = null;
    target.ivFaqiHead = null;
    target.tvFaqiName = null;

    // Detaching each listener drops its reference to target, so the views no longer hold the
    // activity after unbind.
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131298281.setOnClickListener(null);
    view2131298281 = null;

    this.target = null;
  }
}
