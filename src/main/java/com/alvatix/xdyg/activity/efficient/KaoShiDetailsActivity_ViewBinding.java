/*
 * Connects the views of an exam question screen to fields of the activity and sends clicks on ten
 * of them to the activity's single onViewClicked handler. The constructor finds each view by
 * resource id under the given root and writes it into the target's fields. For each clickable view
 * it also keeps its own reference and attaches a debouncing listener. unbind reverses all of that:
 * it clears the target's fields, detaches every listener and drops the target, after which the
 * binding cannot be used again.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

/**
 * The type parameter lets the same binding serve KaoShiDetailsActivity or a subclass, provided the
 * fields it writes and onViewClicked(View) are reachable from here.
 */
public class KaoShiDetailsActivity_ViewBinding<T extends KaoShiDetailsActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind; a null value is how unbind detects
   * that it has already run.
   */
  protected T target;

  /**
   * This and the nine fields below keep each clickable view so unbind can remove its listener.
   * That includes ll_up and ll_commit, which have no field on the target.
   */
  private View llAAView;

  private View llBBView;

  private View llCCView;

  private View llDDView;

  private View llAView;

  private View llBView;

  private View llCView;

  private View llDView;

  private View llUpView;

  private View llCommitView;

  /**
   * Must run on the UI thread since it touches views and sets listeners. Every lookup is required:
   * ButterKnife's Utils methods throw when an id is missing under source or the view is not of the
   * requested class. The quoted description only names the field or method in that error.
   */
  @UiThread
  public KaoShiDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so one lookup serves the field, the saved
    // reference and the listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvKaoshiPosition = Utils.findRequiredViewAsType(source, R.id.tv_kaoshi_position, "field 'tvKaoshiPosition'", TextView.class);
    target.tvDanxuan = Utils.findRequiredViewAsType(source, R.id.tv_danxuan, "field 'tvDanxuan'", TextView.class);
    target.tvDuoxuan = Utils.findRequiredViewAsType(source, R.id.tv_duoxuan, "field 'tvDuoxuan'", TextView.class);
    target.cb_A = Utils.findRequiredViewAsType(source, R.id.cb_A, "field 'cb_A'", TextView.class);
    target.cb_B = Utils.findRequiredViewAsType(source, R.id.cb_B, "field 'cb_B'", TextView.class);
    target.cb_C = Utils.findRequiredViewAsType(source, R.id.cb_C, "field 'cb_C'", TextView.class);
    target.cb_D = Utils.findRequiredViewAsType(source, R.id.cb_D, "field 'cb_D'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_AA, "field 'll_AA' and method 'onViewClicked'");
    target.ll_AA = Utils.castView(view, R.id.ll_AA, "field 'll_AA'", LinearLayout.class);
    llAAView = view;
    // Each listener passes the clicked view on, so onViewClicked must tell the ten sources apart
    // by the view it receives. The debouncing base class drops clicks that follow each other too
    // closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_BB, "field 'll_BB' and method 'onViewClicked'");
    target.ll_BB = Utils.castView(view, R.id.ll_BB, "field 'll_BB'", LinearLayout.class);
    llBBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_CC, "field 'll_CC' and method 'onViewClicked'");
    target.ll_CC = Utils.castView(view, R.id.ll_CC, "field 'll_CC'", LinearLayout.class);
    llCCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_DD, "field 'll_DD' and method 'onViewClicked'");
    target.ll_DD = Utils.castView(view, R.id.ll_DD, "field 'll_DD'", LinearLayout.class);
    llDDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_A, "field 'll_A' and method 'onViewClicked'");
    target.ll_A = Utils.castView(view, R.id.ll_A, "field 'll_A'", LinearLayout.class);
    llAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_B, "field 'll_B' and method 'onViewClicked'");
    target.ll_B = Utils.castView(view, R.id.ll_B, "field 'll_B'", LinearLayout.class);
    llBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_C, "field 'll_C' and method 'onViewClicked'");
    target.ll_C = Utils.castView(view, R.id.ll_C, "field 'll_C'", LinearLayout.class);
    llCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_D, "field 'll_D' and method 'onViewClicked'");
    target.ll_D = Utils.castView(view, R.id.ll_D, "field 'll_D'", LinearLayout.class);
    llDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The iv-prefixed views are cast to TextView, so the layout must declare them as TextView or a
    // subclass, and the target's fields must accept that type.
    target.ivA = Utils.findRequiredViewAsType(source, R.id.iv_A, "field 'ivA'", TextView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_A, "field 'tvA'", TextView.class);
    target.ivB = Utils.findRequiredViewAsType(source, R.id.iv_B, "field 'ivB'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_B, "field 'tvB'", TextView.class);
    target.ivC = Utils.findRequiredViewAsType(source, R.id.iv_C, "field 'ivC'", TextView.class);
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_C, "field 'tvC'", TextView.class);
    target.ivD = Utils.findRequiredViewAsType(source, R.id.iv_D, "field 'ivD'", TextView.class);
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tv_D, "field 'tvD'", TextView.class);
    // ll_up and ll_commit are looked up only to receive the click listener; nothing is written to
    // the target for them.
    view = Utils.findRequiredView(source, R.id.ll_up, "method 'onViewClicked'");
    llUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commit, "method 'onViewClicked'");
    llCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: null the target's view fields, detach and forget each
   * saved clickable view, then drop the target. A second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvKaoshiPosition = null;
    target.tvDanxuan = null;
    target.tvDuoxuan = null;
    target.cb_A = null;
    target.cb_B = null;
    target.cb_C = null;
    target.cb_D = null;
    target.ll_AA = null;
    target.ll_BB = null;
    target.ll_CC = null;
    target.ll_DD = null;
    target.ll_A = null;
    target.ll_B = null;
    target.ll_C = null;
    target.ll_D = null;
    target.tv_next = null;
    target.tvContent = null;
    target.ivA = null;
    target.tvA = null;
    target.ivB = null;
    target.tvB = null;
    target.ivC = null;
    target.tvC = null;
    target.ivD = null;
    target.tvD = null;

    // Each anonymous listener captures target, so a view that outlived the binding would otherwise
    // keep the activity reachable and could still call onViewClicked on it.
    llAAView.setOnClickListener(null);
    llAAView = null;
    llBBView.setOnClickListener(null);
    llBBView = null;
    llCCView.setOnClickListener(null);
    llCCView = null;
    llDDView.setOnClickListener(null);
    llDDView = null;
    llAView.setOnClickListener(null);
    llAView = null;
    llBView.setOnClickListener(null);
    llBView = null;
    llCView.setOnClickListener(null);
    llCView = null;
    llDView.setOnClickListener(null);
    llDView = null;
    llUpView.setOnClickListener(null);
    llUpView = null;
    llCommitView.setOnClickListener(null);
    llCommitView = null;

    // Cleared last; this is the value the null check at the top of unbind tests.
    this.target = null;
  }
}
