/*
 * Wires the views of ForgetPasswordActivity_NF. The constructor looks up each required view in
 * source and casts it into the target's fields. It routes clicks on btn_sure, btn_prove and
 * ll_back to onViewClicked through debouncing listeners. unbind later nulls those fields and
 * detaches the listeners, and it can run only once.
 */
package com.alvatix.xdyg.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class ForgetPasswordActivity_NF_ViewBinding<T extends ForgetPasswordActivity_NF> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131296368;

  private View view2131296362;

  private View view2131296964;

  public ForgetPasswordActivity_NF_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a layout
    // without btn_sure cannot bind.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prove, "field 'btnProve' and method 'onViewClicked'");
    target.btnProve = Utils.castView(view, R.id.btn_prove, "field 'btnProve'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etSure = Utils.findRequiredViewAsType(source, R.id.et_sure, "field 'etSure'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layTitleBg = Utils.findRequiredViewAsType(source, R.id.lay_title_bg, "field 'layTitleBg'", RelativeLayout.class);
    // ll_back only receives a click listener; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296964 = view;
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
    // Throws on a repeated call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSure = null;
    target.btnProve = null;
    target.etAccount = null;
    target.etSure = null;
    target.tvTitle = null;
    target.layTitleBg = null;

    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;

    this.target = null;
  }
}
