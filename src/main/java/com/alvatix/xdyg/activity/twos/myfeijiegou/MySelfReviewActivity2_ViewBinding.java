/*
 * Connects the fields of MySelfReviewActivity2 to the views in its layout and sends taps on nine
 * of those views to the activity's onViewClicked method. The constructor looks up every required
 * id under a root view and assigns it to the activity. For each clickable view it also keeps the
 * view in a private field of this binder. unbind later uses those fields to remove the click
 * listeners, then clears the activity's fields and the binder's own reference. The constructor
 * must run first, and unbind can only succeed once.
 */
package com.alvatix.xdyg.activity.twos.myfeijiegou;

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
 * The type parameter lets a subclass of MySelfReviewActivity2 reuse this binder, because every
 * assignment goes through T's inherited fields.
 */
public class MySelfReviewActivity2_ViewBinding<T extends MySelfReviewActivity2> implements Unbinder {
  /**
   * This is the only link back to the activity. It stays non-null until unbind, which uses it to
   * tell a first call from a repeated one.
   */
  protected T target;

  /**
   * This field and the eight like it hold exactly the views that received a click listener, so
   * unbind can detach each listener without looking the id up again. They have no other purpose.
   */
  private View llWindowView;

  private View tvRView;

  private View tvFinishView;

  private View tvDeleteView;

  private View tvCuibanView;

  private View llXia2View;

  private View llXiaView;

  private View llAfter2View;

  private View llBefore2View;

  /**
   * source is the view tree to search, normally the activity's content. Each findRequired call
   * throws IllegalStateException if its id is absent, so a layout missing any of these ids fails
   * here rather than later with a null field. The quoted strings are used only to describe the
   * missing member in that exception.
   */
  public MySelfReviewActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch variable is reused for every click-bound view. The view is first fetched
    // untyped, so the same reference can be cast into the activity field and also kept for
    // listener removal.
    View view;
    // findRequiredViewAsType combines lookup and cast. If the id exists but the view is not a
    // RecyclerView, this throws, so the view types in the layout must match the declared field
    // types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.circle_bar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circle_bar'", CirclePercentBar.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tv_allSameP = Utils.findRequiredViewAsType(source, R.id.tv_allSameP, "field 'tv_allSameP'", TextView.class);
    target.tv_halfSameP = Utils.findRequiredViewAsType(source, R.id.tv_halfSameP, "field 'tv_halfSameP'", TextView.class);
    target.tv_noSameP = Utils.findRequiredViewAsType(source, R.id.tv_noSameP, "field 'tv_noSameP'", TextView.class);
    target.tv_notApplyP = Utils.findRequiredViewAsType(source, R.id.tv_notApplyP, "field 'tv_notApplyP'", TextView.class);
    // ll_window is both a field and a click target. The view is found once and then cast for the
    // field, so the stored listener view and target.ll_window are the same object.
    view = Utils.findRequiredView(source, R.id.ll_window, "field 'll_window' and method 'onViewClicked'");
    target.ll_window = Utils.castView(view, R.id.ll_window, "field 'll_window'", LinearLayout.class);
    llWindowView = view;
    // All nine listeners call the same onViewClicked with the tapped view. The handler therefore
    // has to tell the views apart itself, for example by id. ButterKnife's debouncing listener
    // also ignores a second tap that arrives before the first has finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    // This follows the same find, cast, keep and listen sequence as ll_window. Changing tv_r's
    // type in the layout to something other than a TextView makes castView throw.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
    target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
    target.tv_stic2 = Utils.findRequiredViewAsType(source, R.id.tv_stic2, "field 'tv_stic2'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_pointP = Utils.findRequiredViewAsType(source, R.id.tv_pointP, "field 'tv_pointP'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
    target.tv_notApplyScore = Utils.findRequiredViewAsType(source, R.id.tv_notApplyScore, "field 'tv_notApplyScore'", TextView.class);
    target.tv_allSame = Utils.findRequiredViewAsType(source, R.id.tv_allSame, "field 'tv_allSame'", TextView.class);
    // tv_finish, tv_delete and tv_cuiban are all handled the same way. Each gets a typed field on
    // the activity and a kept reference so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onViewClicked'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    tvFinishView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_cuiban, "field 'tv_cuiban' and method 'onViewClicked'");
    target.tv_cuiban = Utils.castView(view, R.id.tv_cuiban, "field 'tv_cuiban'", TextView.class);
    tvCuibanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    target.tv_notApply = Utils.findRequiredViewAsType(source, R.id.tv_notApply, "field 'tv_notApply'", TextView.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.tv_after2 = Utils.findRequiredViewAsType(source, R.id.tv_after2, "field 'tv_after2'", TextView.class);
    // view_after2 and view_before2 are bound as plain View with no cast. Any kind of view under
    // those ids is accepted, but the activity can only use the View methods on them.
    target.view_after2 = Utils.findRequiredView(source, R.id.view_after2, "field 'view_after2'");
    target.tv_before2 = Utils.findRequiredViewAsType(source, R.id.tv_before2, "field 'tv_before2'", TextView.class);
    target.view_before2 = Utils.findRequiredView(source, R.id.view_before2, "field 'view_before2'");
    // From here on, the four containers are click targets only. The activity gets no field for
    // them, so the private fields here are the only references kept. Removing one of these ids
    // from the layout still makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.ll_xia2, "method 'onViewClicked'");
    llXia2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
    llXiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_after2, "method 'onViewClicked'");
    llAfter2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_before2, "method 'onViewClicked'");
    llBefore2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind undoes the constructor and is meant to run when the activity's views are torn down.
   * After it runs, any activity code that touches these fields sees null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of repeating the work. A caller
    // that may unbind twice must therefore guard the call itself.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to the old view tree, so the views can
    // be released while the activity object lives on. Adding a new binding in the constructor
    // needs a matching null assignment here.
    target.recyclerView = null;
    target.tv_title = null;
    target.tv_state = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.tv_name = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.iv_guoqi = null;
    target.iv_refuse = null;
    target.tv_not = null;
    target.ll_not = null;
    target.myRecycleView = null;
    target.tv_people3 = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.ll_header = null;
    target.ll_hint = null;
    target.ll_data = null;
    target.circle_bar = null;
    target.ll = null;
    target.tv_allSameP = null;
    target.tv_halfSameP = null;
    target.tv_noSameP = null;
    target.tv_notApplyP = null;
    target.ll_window = null;
    target.tv_filter = null;
    target.tv_r = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.tv_no = null;
    target.tv_remake = null;
    target.ll_remake = null;
    target.ll_bz = null;
    target.ll_improve = null;
    target.tv_improve = null;
    target.tv_stic2 = null;
    target.tv_point = null;
    target.tv_pointP = null;
    target.tv_message = null;
    target.iv_header = null;
    target.tv_notApplyScore = null;
    target.tv_allSame = null;
    target.tv_finish = null;
    target.tv_delete = null;
    target.tv_cuiban = null;
    target.tv_people4 = null;
    target.tv_notApply = null;
    target.ll_2 = null;
    target.tv_after2 = null;
    target.view_after2 = null;
    target.tv_before2 = null;
    target.view_before2 = null;

    // Every listener view was set in the constructor, or the constructor would have thrown, so
    // these calls cannot meet null on a first unbind. Removing the listener stops later taps from
    // reaching onViewClicked after the fields above are cleared.
    llWindowView.setOnClickListener(null);
    llWindowView = null;
    tvRView.setOnClickListener(null);
    tvRView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvCuibanView.setOnClickListener(null);
    tvCuibanView = null;
    llXia2View.setOnClickListener(null);
    llXia2View = null;
    llXiaView.setOnClickListener(null);
    llXiaView = null;
    llAfter2View.setOnClickListener(null);
    llAfter2View = null;
    llBefore2View.setOnClickListener(null);
    llBefore2View = null;

    // target is cleared last, so the null check at the top of unbind only changes state once all
    // the other cleanup is done.
    this.target = null;
  }
}
