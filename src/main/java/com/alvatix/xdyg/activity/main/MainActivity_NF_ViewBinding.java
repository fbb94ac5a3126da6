/*
 * Connects MainActivity_NF to its layout. The constructor looks up each view by id in source,
 * casts it to the field's type and stores it on the target, and gives the six tab views a
 * debouncing click listener that forwards to onViewClicked. The clickable views are also kept in
 * private fields so unbind can detach their listeners. unbind undoes all of this and may run only
 * once per binding.
 */
package com.alvatix.xdyg.activity.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class MainActivity_NF_ViewBinding<T extends MainActivity_NF> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener; lay3 and lay6 are also stored on the
   * target, while the other four clickable views are not.
   */
  private View lay3NfView;

  private View lay6NfView;

  private View lay1NfView;

  private View lay2NfView;

  private View centerRlNfView;

  private View lay4NfView;

  @UiThread
  public MainActivity_NF_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRlXd = Utils.findRequiredViewAsType(source, R.id.rl_xd, "field 'mRlXd'", RelativeLayout.class);
    target.mRlNf = Utils.findRequiredViewAsType(source, R.id.rl_nf, "field 'mRlNf'", RelativeLayout.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status_nf, "field 'mViewStatus'");
    target.iv_01 = Utils.findRequiredViewAsType(source, R.id.iv_01_nf, "field 'iv_01'", ImageView.class);
    target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01_nf, "field 'tv_01'", TextView.class);
    target.iv_02 = Utils.findRequiredViewAsType(source, R.id.iv_02_nf, "field 'iv_02'", ImageView.class);
    target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02_nf, "field 'tv_02'", TextView.class);
    target.tv_dd5 = Utils.findRequiredViewAsType(source, R.id.tv_dd5_nf, "field 'tv_dd5'", TextView.class);
    target.iv_03 = Utils.findRequiredViewAsType(source, R.id.iv_03_nf, "field 'iv_03'", ImageView.class);
    target.tv_03 = Utils.findRequiredViewAsType(source, R.id.tv_03_nf, "field 'tv_03'", TextView.class);
    target.iv_04 = Utils.findRequiredViewAsType(source, R.id.iv_04_nf, "field 'iv_04'", ImageView.class);
    target.tv_04 = Utils.findRequiredViewAsType(source, R.id.tv_04_nf, "field 'tv_04'", TextView.class);
    target.iv_06 = Utils.findRequiredViewAsType(source, R.id.iv_06_nf, "field 'iv_06'", ImageView.class);
    target.tv_06 = Utils.findRequiredViewAsType(source, R.id.tv_06_nf, "field 'tv_06'", TextView.class);
    target.dd5 = Utils.findRequiredViewAsType(source, R.id.dd5_nf, "field 'dd5'", ImageView.class);
    // lay3 and lay6 are both bound fields and click targets, so one lookup feeds both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.lay3_nf, "field 'lay3' and method 'onViewClicked'");
    target.lay3 = Utils.castView(view, R.id.lay3_nf, "field 'lay3'", LinearLayout.class);
    lay3NfView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, so a quick burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay6_nf, "field 'lay6' and method 'onViewClicked'");
    target.lay6 = Utils.castView(view, R.id.lay6_nf, "field 'lay6'", LinearLayout.class);
    lay6NfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.red_work = Utils.findRequiredViewAsType(source, R.id.red_work_nf, "field 'red_work'", TextView.class);
    target.red_eff = Utils.findRequiredViewAsType(source, R.id.red_eff_nf, "field 'red_eff'", TextView.class);
    target.red_mine = Utils.findRequiredViewAsType(source, R.id.red_mine_nf, "field 'red_mine'", TextView.class);
    // These four views only take clicks, so they are looked up without a cast or a target field.
    view = Utils.findRequiredView(source, R.id.lay1_nf, "method 'onViewClicked'");
    lay1NfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay2_nf, "method 'onViewClicked'");
    lay2NfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_rl_nf, "method 'onViewClicked'");
    centerRlNfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay4_nf, "method 'onViewClicked'");
    lay4NfView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlXd = null;
    target.mRlNf = null;
    target.mViewStatus = null;
    target.iv_01 = null;
    target.tv_01 = null;
    target.iv_02 = null;
    target.tv_02 = null;
    target.tv_dd5 = null;
    target.iv_03 = null;
    target.tv_03 = null;
    target.iv_04 = null;
    target.tv_04 = null;
    target.iv_06 = null;
    target.tv_06 = null;
    target.dd5 = null;
    target.lay3 = null;
    target.lay6 = null;
    target.red_work = null;
    target.red_eff = null;
    target.red_mine = null;

    lay3NfView.setOnClickListener(null);
    lay3NfView = null;
    lay6NfView.setOnClickListener(null);
    lay6NfView = null;
    lay1NfView.setOnClickListener(null);
    lay1NfView = null;
    lay2NfView.setOnClickListener(null);
    lay2NfView = null;
    centerRlNfView.setOnClickListener(null);
    centerRlNfView = null;
    lay4NfView.setOnClickListener(null);
    lay4NfView = null;

    this.target = null;
  }
}
