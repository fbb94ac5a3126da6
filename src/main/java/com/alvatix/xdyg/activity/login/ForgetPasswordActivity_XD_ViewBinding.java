/*
 * Binds views found under a source view to fields of the target activity and routes clicks on
 * three of them to its onViewClicked method. The constructor looks up each view, casts it where
 * needed and assigns it to the target. It keeps the clickable views in private fields so unbind
 * can later detach their listeners. Call unbind at most once.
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

public class ForgetPasswordActivity_XD_ViewBinding<T extends ForgetPasswordActivity_XD> implements Unbinder {
  /**
   * Held until unbind, which sets it to null.
   */
  protected T target;

  private View view2131296368;

  private View view2131296362;

  private View view2131296964;

  public ForgetPasswordActivity_XD_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    // Kept so unbind can remove this view's listener.
    view2131296368 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prove, "field 'btnProve' and method 'onViewClicked'");
    target.btnProve = Utils.castView(view, R.id.btn_prove, "field 'btnProve'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etSure = Utils.findRequiredViewAsType(source, R.id.et_sure, "field 'etSure'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layTitleBg = Utils.findRequiredViewAsType(source, R.id.lay_title_bg, "field 'layTitleBg'", RelativeLayout.class);
    // The back view gets only a click handler and no field on the target, so this private field is
    // its only reference here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSure = null;
    target.btnProve = null;
    target.etAccount = null;
    target.etSure = null;
    target.tvTitle = null;
    target.layTitleBg = null;

    // Detaching listeners drops the anonymous listeners' references to the target.
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;

    this.target = null;
  }
}
