/*
 * Binds the views of the MynewCheckActivity2 layout to the activity's fields and sends taps on
 * seven views to its onViewClicked method. The constructor finds each view by id under the root
 * view and assigns it to the target. Where a view is clickable, it also stores the view here and
 * attaches a debouncing listener. unbind nulls those fields, removes each listener and finally
 * clears the target, so it may be called only once.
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
import com.alvatix.xdyg.views.MyRecycleView;

/**
 * The bound type may be MynewCheckActivity2 or a subclass; the fields written must be visible to
 * this package.
 */
public class MynewCheckActivity2_ViewBinding<T extends MynewCheckActivity2> implements Unbinder {
  /**
   * Cleared last in unbind, so null here is the sign that the bindings were already released.
   */
  protected T target;

  /**
   * These fields keep each view given a click listener so unbind can detach it; ll_xia2 and ll_xia
   * are held only here.
   */
  private View llWindowClickView;

  private View cuibanClickView;

  private View revokeClickView;

  private View deleteClickView;

  private View rClickView;

  private View llXia2ClickView;

  private View llXiaClickView;

  /**
   * Lookups are all required. A missing id or a wrong view class throws IllegalStateException with
   * the quoted description, leaving later fields unassigned.
   */
  public MynewCheckActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // The id rv differs from the field name; the description names the field for error messages.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Scratch variable reused for each view that needs a field and a listener, or only a listener.
    View view;
    // ll_window is looked up once, cast to LinearLayout for the field, and kept uncast as the
    // click view.
    view = Utils.findRequiredView(source, R.id.ll_window, "field 'll_window' and method 'onViewClicked'");
    target.ll_window = Utils.castView(view, R.id.ll_window, "field 'll_window'", LinearLayout.class);
    llWindowClickView = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread after the last one; that gate is shared by all debounced views, so rapid taps on
    // several of them fire once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards the tapped view to the same onViewClicked method.
        target.onViewClicked(p0);
      }
    });
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cuiban, "field 'tv_cuiban' and method 'onViewClicked'");
    target.tv_cuiban = Utils.castView(view, R.id.tv_cuiban, "field 'tv_cuiban'", TextView.class);
    cuibanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_revoke, "field 'tv_revoke' and method 'onViewClicked'");
    target.tv_revoke = Utils.castView(view, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
    revokeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_delete is bound only by this class, not by the MySelfVerifyActivity binding, so the
    // delete tap reaches onViewClicked only in this activity.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    rClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
    target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
    target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
    // Method-only binding: the target gets no field for ll_xia2, and the same holds for ll_xia
    // below.
    view = Utils.findRequiredView(source, R.id.ll_xia2, "method 'onViewClicked'");
    llXia2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
    llXiaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Meant to run once after a successful constructor; a second call throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Null target means unbind already ran; the check fails before any field or listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field leaves the activity with no references to its layout's views once
    // unbound.
    target.recyclerView = null;
    target.tv_title = null;
    target.ll_window = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.tv_state = null;
    target.tv_filter = null;
    target.tv_name = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.ll_bz = null;
    target.tv_not = null;
    target.tv_text = null;
    target.ll_not = null;
    target.myRecycleView = null;
    target.tv_people3 = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.ll_hint = null;
    target.ll_header = null;
    target.ll = null;
    target.tv_cuiban = null;
    target.tv_revoke = null;
    target.tv_delete = null;
    target.tv_message = null;
    target.iv_header = null;
    target.tv_r = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.tv_no = null;
    target.iv_guoqi = null;
    target.iv_refuse = null;
    target.tv_people4 = null;
    target.tv_remake = null;
    target.ll_remake = null;
    target.ll_improve = null;
    target.tv_improve = null;

    // Each anonymous listener captures the target, so detaching it stops stray clicks from calling
    // onViewClicked on an unbound activity and releases that reference.
    llWindowClickView.setOnClickListener(null);
    llWindowClickView = null;
    cuibanClickView.setOnClickListener(null);
    cuibanClickView = null;
    revokeClickView.setOnClickListener(null);
    revokeClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    rClickView.setOnClickListener(null);
    rClickView = null;
    llXia2ClickView.setOnClickListener(null);
    llXia2ClickView = null;
    llXiaClickView.setOnClickListener(null);
    llXiaClickView = null;

    // Cleared only after all fields and listeners are released, which is what makes the guard
    // reject a repeat call.
    this.target = null;
  }
}
