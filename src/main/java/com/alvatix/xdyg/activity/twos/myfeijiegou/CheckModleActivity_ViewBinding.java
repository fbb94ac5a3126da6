/*
 * Connects CheckModleActivity's view fields and click handler to a layout. The constructor looks
 * up each view by id, casts it to the field's type and stores it, then wires the ll_xia and
 * ll_xia2 views to onViewClicked. unbind reverses this by nulling the fields and removing both
 * listeners, and may run only once per instance.
 */
package com.alvatix.xdyg.activity.twos.myfeijiegou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.views.MyRecycleView;

/**
 * Keeps the target and the two clickable views so that unbind can detach exactly what the
 * constructor attached.
 */
public class CheckModleActivity_ViewBinding<T extends CheckModleActivity> implements Unbinder {
  protected T target;

  private View ll_xia2View;

  private View ll_xiaView;

  @UiThread
  public CheckModleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    target.tv_creat_org = Utils.findRequiredViewAsType(source, R.id.tv_creat_org, "field 'tv_creat_org'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
    View view;
    // DebouncingOnClickListener, from ButterKnife, drops clicks that arrive too soon after one it
    // has already passed on. Both views pass the clicked view to onViewClicked, which switches on
    // its id.
    view = Utils.findRequiredView(source, R.id.ll_xia2, "method 'onViewClicked'");
    ll_xia2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
    ll_xiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Works only on a live binding: a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tv_title = null;
    target.tv_times = null;
    target.type_4 = null;
    target.tv_name = null;
    target.tv_not = null;
    target.tv_creat_org = null;
    target.tv_type = null;
    target.tv_number = null;
    target.tv_area = null;
    target.ll_not = null;
    target.ll_header = null;
    target.myRecycleView = null;
    target.ll_hint = null;
    target.tv_r = null;
    target.tv_message = null;
    target.iv_header = null;

    // Removing the listeners drops the references to target that the anonymous click handlers
    // capture.
    ll_xia2View.setOnClickListener(null);
    ll_xia2View = null;
    ll_xiaView.setOnClickListener(null);
    ll_xiaView = null;

    // Clearing target last is what makes the check at the top reject any later call.
    this.target = null;
  }
}
