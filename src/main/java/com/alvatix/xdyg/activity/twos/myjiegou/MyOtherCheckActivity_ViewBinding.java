/*
 * Binds the views of a layout to the fields of a MyOtherCheckActivity and wires click handling,
 * then undoes both on request. The constructor looks up each view by resource id under the source
 * view and assigns it to the activity's field. Nine clickable views get debounced listeners that
 * all forward to the activity's single onViewClicked method. The binding keeps its own references
 * to those nine views so that unbind can detach the listeners. After unbind has run, the binding
 * is spent and cannot be reused.
 */
package com.alvatix.xdyg.activity.twos.myjiegou;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.CirclePercentBar;
import com.alvatix.xdyg.views.MyRecycleView;

/**
 * The type parameter lets this binding serve MyOtherCheckActivity or any subclass of it, because
 * the constructor and unbind only touch fields and the click method declared on that activity
 * type.
 */
public class MyOtherCheckActivity_ViewBinding<T extends MyOtherCheckActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null; that null is the only record
   * that the bindings were cleared.
   */
  protected T target;
  /**
   * Each of these nine fields keeps the view that received a click listener, so unbind can clear
   * the listener later. For ll_xia2 and ll_xia this is the only stored reference, since the
   * activity has no field for them.
   */
  private View llWindowView;
  private View tvCuibanView;
  private View tvDeleteView;
  private View tvMoreView;
  private View tvRevokeView;
  private View tvReturnView;
  private View tvRView;
  private View llXia2View;
  private View llXiaView;

  /**
   * Binding runs top to bottom. If any required view is missing or has the wrong class, the lookup
   * throws at that point, and the fields assigned before it stay set on the target.
   */
  public MyOtherCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType finds the id under source and casts it. If the id is
    // absent or the view is not of the given class, it throws IllegalStateException, and the
    // quoted text names the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // This local variable is reused for every view that needs both a field and a listener, or a
    // listener only.
    View view;
    // The lookup and the cast are split into two calls so that one View object can be cast into
    // the activity field and also kept untyped in llWindowView for the listener.
    view = Utils.findRequiredView(source, R.id.ll_window, "field 'll_window' and method 'onViewClicked'");
    target.ll_window = Utils.castView(view, R.id.ll_window, "field 'll_window'", LinearLayout.class);
    llWindowView = view;
    // DebouncingOnClickListener ignores a click that comes in right after another one it has
    // already accepted, so a fast double tap produces one call to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged. Because nine views share this one handler,
        // onViewClicked has to tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // This uses the same split pattern as ll_window, giving field, kept reference and debounced
    // forwarding for tv_cuiban and the five text views after it.
    view = Utils.findRequiredView(source, R.id.tv_cuiban, "field 'tv_cuiban' and method 'onViewClicked'");
    target.tv_cuiban = Utils.castView(view, R.id.tv_cuiban, "field 'tv_cuiban'", TextView.class);
    tvCuibanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_revoke, "field 'tv_revoke' and method 'onViewClicked'");
    target.tv_revoke = Utils.castView(view, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
    tvRevokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tv_return' and method 'onViewClicked'");
    target.tv_return = Utils.castView(view, R.id.tv_return, "field 'tv_return'", TextView.class);
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
    target.ll_data2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'll_data2'", LinearLayout.class);
    target.tv_allSameP = Utils.findRequiredViewAsType(source, R.id.tv_allSameP, "field 'tv_allSameP'", TextView.class);
    target.tv_halfSameP = Utils.findRequiredViewAsType(source, R.id.tv_halfSameP, "field 'tv_halfSameP'", TextView.class);
    target.tv_noSameP = Utils.findRequiredViewAsType(source, R.id.tv_noSameP, "field 'tv_noSameP'", TextView.class);
    target.tv_notApplyP = Utils.findRequiredViewAsType(source, R.id.tv_notApplyP, "field 'tv_notApplyP'", TextView.class);
    target.circle_bar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circle_bar'", CirclePercentBar.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
    target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
    target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    // This description names only the method, because ll_xia2 gets a listener but no field on the
    // activity. The view is still required, so a layout without it throws here.
    view = Utils.findRequiredView(source, R.id.ll_xia2, "method 'onViewClicked'");
    llXia2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like ll_xia2, this view is required and wired to onViewClicked, but it is not exposed as an
    // activity field.
    view = Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
    llXiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Unbind must be called at most once. It clears the activity's view fields, removes the nine
   * listeners, and then drops the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, rather than running the listener removal
    // below on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the views be garbage collected while the activity object lives on.
    // Any later access to them by the activity would then fail with a NullPointerException.
    target.recyclerView = null;
    target.tv_title = null;
    target.ll_window = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.iv_guoqi = null;
    target.iv_refuse = null;
    target.ll_data = null;
    target.tv_filter = null;
    target.tv_name = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.tv_not = null;
    target.ll_not = null;
    target.myRecycleView = null;
    target.tv_people3 = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.ll_hint = null;
    target.ll_header = null;
    target.ll = null;
    target.tv_cuiban = null;
    target.tv_delete = null;
    target.tv_more = null;
    target.tv_revoke = null;
    target.tv_return = null;
    target.tv_r = null;
    target.tv_message = null;
    target.ll_data2 = null;
    target.tv_allSameP = null;
    target.tv_halfSameP = null;
    target.tv_noSameP = null;
    target.tv_notApplyP = null;
    target.circle_bar = null;
    target.iv_header = null;
    target.tv_no = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.tv_state = null;
    target.tv_people4 = null;
    target.tv_remake = null;
    target.ll_remake = null;
    target.ll_improve = null;
    target.tv_improve = null;
    target.ll_bz = null;
    target.ll_progress = null;

    // Each anonymous listener captures target, so leaving a listener attached would keep the
    // activity reachable through its view. Detaching comes before dropping the stored reference,
    // since the reference is the only way to reach the view.
    llWindowView.setOnClickListener(null);
    llWindowView = null;
    tvCuibanView.setOnClickListener(null);
    tvCuibanView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvRevokeView.setOnClickListener(null);
    tvRevokeView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    tvRView.setOnClickListener(null);
    tvRView = null;
    llXia2View.setOnClickListener(null);
    llXia2View = null;
    llXiaView.setOnClickListener(null);
    llXiaView = null;

    // This is done last so that a failure earlier in unbind leaves target set; clearing it is what
    // makes a repeat call throw.
    this.target = null;
  }
}
