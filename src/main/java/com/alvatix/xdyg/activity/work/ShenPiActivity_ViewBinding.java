/*
 * Binds the views of a ShenPiActivity layout into the target activity's fields and sends clicks on
 * three of them to target.onViewClicked. The constructor looks up every view from source and fails
 * if one is missing or has the wrong type. It also keeps its own references to the clickable
 * views. unbind later uses those references to clear the target's fields and detach the listeners,
 * and it may run only once per binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ShenPiActivity_ViewBinding<T extends ShenPiActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here as well as in the target, because unbind must reach them after
   * it has nulled the target's fields.
   */
  private View llZhuanfaView;

  private View llAddZhuanfaView;

  private View tvSureView;

  /**
   * Each lookup throws an IllegalStateException that quotes its description string when the id is
   * absent from source or the view is not of the requested class.
   */
  public ShenPiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.ivZhuanfaHead = Utils.findRequiredViewAsType(source, R.id.iv_zhuanfa_head, "field 'ivZhuanfaHead'", CircleImageView.class);
    target.tvZhuanfaName = Utils.findRequiredViewAsType(source, R.id.tv_zhuanfa_name, "field 'tvZhuanfaName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_zhuanfa, "field 'llZhuanfa' and method 'onViewClicked'");
    target.llZhuanfa = Utils.castView(view, R.id.ll_zhuanfa, "field 'llZhuanfa'", LinearLayout.class);
    llZhuanfaView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the current click has been handled and posted past, so rapid taps reach onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_zhuanfa, "field 'llAddZhuanfa' and method 'onViewClicked'");
    target.llAddZhuanfa = Utils.castView(view, R.id.ll_add_zhuanfa, "field 'llAddZhuanfa'", LinearLayout.class);
    llAddZhuanfaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // tv_sure has no field in the target, so tvSureView is the only reference to it and exists
    // only so its listener can be removed.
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
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etReason = null;
    target.ivZhuanfaHead = null;
    target.tvZhuanfaName = null;
    target.llZhuanfa = null;
    target.llAddZhuanfa = null;
    target.etRemark = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture the
    // target activity.
    llZhuanfaView.setOnClickListener(null);
    llZhuanfaView = null;
    llAddZhuanfaView.setOnClickListener(null);
    llAddZhuanfaView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
