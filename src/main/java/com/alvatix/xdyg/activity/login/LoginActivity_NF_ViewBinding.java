/*
 * Binds views found under a source view onto fields of a LoginActivity_NF target and sends clicks
 * from eight views to the target's single OnClick method. The constructor looks up each view by
 * id, casts it where a typed target field receives it, and keeps every clickable view in a private
 * field so unbind can later detach its listener. unbind may run once per binding: it nulls the
 * target's view fields, removes each listener and drops the target reference.
 */
package com.alvatix.xdyg.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class LoginActivity_NF_ViewBinding<T extends LoginActivity_NF> implements Unbinder {
  /**
   * Stays non-null from construction until unbind; its null value is how unbind detects an earlier
   * call.
   */
  protected T target;

  /**
   * Each of these eight fields keeps one clicked view for unbind; btn_login, tv_adress and
   * btn_prove have no field on the target, so these fields are the only references to them.
   */
  private View view2131298057;

  private View view2131298421;

  private View view2131296349;

  private View view2131296368;

  private View view2131297945;

  private View view2131296690;

  private View view2131297765;

  private View view2131296362;

  /**
   * Every lookup is required: a missing id makes Utils throw, with the quoted description naming
   * the field or method involved.
   */
  public LoginActivity_NF_ViewBinding(final T target, View source) {
    this.target = target;

		// mFgx is typed as a plain View, so no cast is needed.
		target.mFgx = Utils.findRequiredView(source, R.id.view_fgx, "field 'mFgx'");
		View view;
		// The local view is reused for each clickable view: it is found, cast into the target's
		// field, remembered in a private field, then given a listener.
		view = Utils.findRequiredView(source, R.id.tv_mm, "field 'mTvMM' and method 'OnClick'");
    target.mTvMM = Utils.castView(view, R.id.tv_mm, "field 'mTvMM'", TextView.class);
    view2131298057 = view;
    // Every listener forwards the clicked view, so OnClick must tell the sources apart by v; the
    // debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'mTvYzm' and method 'OnClick'");
    target.mTvYzm = Utils.castView(view, R.id.tv_yzm, "field 'mTvYzm'", TextView.class);
    view2131298421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These views take no clicks, so lookup and cast are done in one call and nothing is kept
    // here.
    target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    target.mLlLoginYZM = Utils.findRequiredViewAsType(source, R.id.ll_login_yzm, "field 'mLlLoginYZM'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetPassword, "field 'tvForgetPassword' and method 'OnClick'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forgetPassword, "field 'tvForgetPassword'", TextView.class);
    view2131297945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'iv_code' and method 'OnClick'");
    target.iv_code = Utils.castView(view, R.id.iv_code, "field 'iv_code'", ImageView.class);
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.etAccountYZM = Utils.findRequiredViewAsType(source, R.id.et_account_yzm, "field 'etAccountYZM'", EditText.class);
    target.etSure = Utils.findRequiredViewAsType(source, R.id.et_sure, "field 'etSure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'OnClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Only the click handler is bound for this view; the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'OnClick'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adress, "method 'OnClick'");
    view2131297765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prove, "method 'OnClick'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the views be released while the activity object lives on.
    target.mFgx = null;
    target.mTvMM = null;
    target.mTvYzm = null;
    target.mLlLogin = null;
    target.mLlLoginYZM = null;
    target.etPassword = null;
    target.etAccount = null;
    target.et_code = null;
    target.tvForgetPassword = null;
    target.iv_code = null;
    target.ll_code = null;
    target.etAccountYZM = null;
    target.etSure = null;
    target.btnSure = null;

    // Each anonymous listener captures target, so removing it keeps the views from holding the
    // activity.
    view2131298057.setOnClickListener(null);
    view2131298057 = null;
    view2131298421.setOnClickListener(null);
    view2131298421 = null;
    view2131297945.setOnClickListener(null);
    view2131297945 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131297765.setOnClickListener(null);
    view2131297765 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;

    // Clearing the reference makes any later unbind call fail at the guard above.
    this.target = null;
  }
}
