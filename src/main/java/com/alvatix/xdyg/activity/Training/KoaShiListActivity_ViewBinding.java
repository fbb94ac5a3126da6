/*
 * Connects KoaShiListActivity to its layout. The constructor looks up each view by id inside
 * source, stores it in the activity's fields, and attaches debounced click listeners. All of these
 * listeners forward to the activity's single onViewClicked handler, which tells clicks apart by
 * view id. The six clickable views are also kept in this object so that unbind can detach their
 * listeners later. unbind may run only once; it clears the activity's view fields and the listener
 * references, and a second call throws.
 */
package com.alvatix.xdyg.activity.Training;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class KoaShiListActivity_ViewBinding<T extends KoaShiListActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are held here only so that unbind can remove the listeners attached in the
   * constructor.
   */
  private View tvTop01View;

  private View tvTop02View;

  private View llUncompleteView;

  private View llCompleteView;

  private View ivSerachView;

  private View resetView;

  /**
   * Each lookup throws an exception naming the field or method if its id is absent from source, so
   * binding stops at the first missing view. A view that is both a field and a click target is
   * found once, cast to its field type and then given a listener.
   */
  public KoaShiListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    // tv_top_01 is stored as a TextView field and also wired to onViewClicked; tv_top_02,
    // ll_uncomplete and ll_complete follow the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_top_01, "field 'tvTop01' and method 'onViewClicked'");
    target.tvTop01 = Utils.castView(view, R.id.tv_top_01, "field 'tvTop01'", TextView.class);
    tvTop01View = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished
    // handling the previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_02, "field 'tvTop02' and method 'onViewClicked'");
    target.tvTop02 = Utils.castView(view, R.id.tv_top_02, "field 'tvTop02'", TextView.class);
    tvTop02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUncomplete = Utils.findRequiredViewAsType(source, R.id.tv_uncomplete, "field 'tvUncomplete'", TextView.class);
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.ll_tittle2 = Utils.findRequiredViewAsType(source, R.id.ll_tittle2, "field 'll_tittle2'", LinearLayout.class);
    target.viewUncomplete = Utils.findRequiredView(source, R.id.view_uncomplete, "field 'viewUncomplete'");
    view = Utils.findRequiredView(source, R.id.ll_uncomplete, "field 'llUncomplete' and method 'onViewClicked'");
    target.llUncomplete = Utils.castView(view, R.id.ll_uncomplete, "field 'llUncomplete'", LinearLayout.class);
    llUncompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.viewComplete = Utils.findRequiredView(source, R.id.view_complete, "field 'viewComplete'");
    view = Utils.findRequiredView(source, R.id.ll_complete, "field 'llComplete' and method 'onViewClicked'");
    target.llComplete = Utils.castView(view, R.id.ll_complete, "field 'llComplete'", LinearLayout.class);
    llCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // iv_serach and reset have no field in the activity; only their click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_serach, "method 'onViewClicked'");
    ivSerachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every view field of the activity and removes every listener, so the views and the
   * activity no longer reach each other through this binding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind, so a second call fails here instead of
    // dereferencing view references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tvTop01 = null;
    target.tvTop02 = null;
    target.tvUncomplete = null;
    target.tv_tittle = null;
    target.ll_tittle2 = null;
    target.viewUncomplete = null;
    target.llUncomplete = null;
    target.tvComplete = null;
    target.viewComplete = null;
    target.llComplete = null;
    target.srl = null;

    tvTop01View.setOnClickListener(null);
    tvTop01View = null;
    tvTop02View.setOnClickListener(null);
    tvTop02View = null;
    llUncompleteView.setOnClickListener(null);
    llUncompleteView = null;
    llCompleteView.setOnClickListener(null);
    llCompleteView = null;
    ivSerachView.setOnClickListener(null);
    ivSerachView = null;
    resetView.setOnClickListener(null);
    resetView = null;

    // Clearing target last marks the binding as used up for the check above.
    this.target = null;
  }
}
