/*
 * Generated-style binder for TransmitActivity2 that assigns its title, note, the two rows and the
 * recipient name from the inflated source view. It attaches debouncing click listeners to the add
 * row, the recipient row and the confirm button, all of which call target.onViewClicked. The
 * binder holds the three clickable views itself so unbind can null the target's fields, detach
 * each listener, and then mark itself cleared. Calling unbind a second time throws.
 */
package com.alvatix.xdyg.activity.work;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class TransmitActivity2_ViewBinding<T extends TransmitActivity2> implements Unbinder {
  protected T target;

  /**
   * These three references survive the nulling of the target's fields in unbind and are needed to
   * detach the listeners afterwards.
   */
  private View llAddZhuanfaView;

  private View llZhuanfaView;

  private View tvSureView;

  /**
   * Every required lookup throws, naming the field or method in its description, if the id is
   * missing from source or the view cannot be cast.
   */
  public TransmitActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_add_zhuanfa, "field 'llAddZhuanfa' and method 'onViewClicked'");
    target.llAddZhuanfa = Utils.castView(view, R.id.ll_add_zhuanfa, "field 'llAddZhuanfa'", LinearLayout.class);
    llAddZhuanfaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuanfa, "field 'llZhuanfa' and method 'onViewClicked'");
    target.llZhuanfa = Utils.castView(view, R.id.ll_zhuanfa, "field 'llZhuanfa'", LinearLayout.class);
    llZhuanfaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZhuanfaName = Utils.findRequiredViewAsType(source, R.id.tv_zhuanfa_name, "field 'tvZhuanfaName'", TextView.class);
    // The confirm button is bound only for its click, since TransmitActivity2 declares no field
    // for it.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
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
    // target doubles as the "still bound" flag, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etReason = null;
    target.llAddZhuanfa = null;
    target.llZhuanfa = null;
    target.tvZhuanfaName = null;

    // Removing each listener drops its captured reference to the activity.
    llAddZhuanfaView.setOnClickListener(null);
    llAddZhuanfaView = null;
    llZhuanfaView.setOnClickListener(null);
    llZhuanfaView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    this.target = null;
  }
}
