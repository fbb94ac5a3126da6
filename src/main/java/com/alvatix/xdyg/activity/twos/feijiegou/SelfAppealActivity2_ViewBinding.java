/*
 * Connects a SelfAppealActivity2 instance to the views of its inflated layout and sends their
 * clicks back to it. The constructor finds each view by resource id, casts it to the type of the
 * matching field and stores it on the target. Nine of those views also get a debouncing click
 * listener that forwards to target.onViewClicked, and this binding keeps its own reference to each
 * of them. unbind undoes that work: it clears the target's fields, detaches the nine listeners and
 * drops the target. It must run after the constructor, and a second call throws.
 */
package com.alvatix.xdyg.activity.twos.feijiegou;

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
 * Generic over T so that a subclass of SelfAppealActivity2 can use the same bindings; the target
 * fields are assigned directly here, so none of them can be private.
 */
public class SelfAppealActivity2_ViewBinding<T extends SelfAppealActivity2> implements Unbinder {
  /**
   * Non-null from construction until unbind sets it to null; unbind treats that null as the sign
   * that the bindings are already cleared.
   */
  protected T target;

  /**
   * Each of the nine private View fields holds a view that got a click listener, and only unbind
   * reads them, to detach that listener.
   */
  private View tvRView;

  private View tvAppealView;

  /**
   * ll_back and the rows after it have no matching field on the target, so this field is the only
   * way unbind can reach the view to remove its listener.
   */
  private View llBackView;

  private View llXia2View;

  private View llXiaView;

  private View tvCompleteView;

  private View tvSaveView;

  private View llAfter2View;

  private View llBefore2View;

  /**
   * source is the view tree to search. Lookups run in a fixed order, and the first id that is
   * missing or has the wrong type stops construction with an exception, leaving the target fields
   * assigned before it in place and no listeners after it attached.
   */
  public SelfAppealActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable for the views that also get a listener; each block overwrites it before
    // use, and the binding field takes a copy of the reference first.
    View view;
    // The quoted text only feeds the exception message raised when R.id.rv is absent or is not a
    // RecyclerView; it plays no part in the lookup itself.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    // The layout element must be MyRecycleView or a subclass for the cast to succeed; a plain
    // RecyclerView at this id fails even though the field above accepts one.
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    // CirclePercentBar is the app's own view class, so the element with id circle_bar must be that
    // class or a subclass.
    target.circle_bar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circle_bar'", CirclePercentBar.class);
    target.tv_allSameP = Utils.findRequiredViewAsType(source, R.id.tv_allSameP, "field 'tv_allSameP'", TextView.class);
    target.tv_halfSameP = Utils.findRequiredViewAsType(source, R.id.tv_halfSameP, "field 'tv_halfSameP'", TextView.class);
    target.tv_noSameP = Utils.findRequiredViewAsType(source, R.id.tv_noSameP, "field 'tv_noSameP'", TextView.class);
    target.tv_notApplyP = Utils.findRequiredViewAsType(source, R.id.tv_notApplyP, "field 'tv_notApplyP'", TextView.class);
    target.tv_notApply = Utils.findRequiredViewAsType(source, R.id.tv_notApply, "field 'tv_notApply'", TextView.class);
    // tv_r is both a field and a click source, so it is fetched untyped, cast in a separate step,
    // and the raw view is kept for unbind; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // The listener passes the clicked view to onViewClicked, so one handler can serve all nine
    // sources. The debouncing base class drops a repeat click that arrives before its re-enable
    // step has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_stic2 = Utils.findRequiredViewAsType(source, R.id.tv_stic2, "field 'tv_stic2'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_pointP = Utils.findRequiredViewAsType(source, R.id.tv_pointP, "field 'tv_pointP'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appeal, "field 'tv_appeal' and method 'onViewClicked'");
    target.tv_appeal = Utils.castView(view, R.id.tv_appeal, "field 'tv_appeal'", TextView.class);
    tvAppealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as ImageView despite the tv_ prefix.
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", ImageView.class);
    target.tv_notApplyScore = Utils.findRequiredViewAsType(source, R.id.tv_notApplyScore, "field 'tv_notApplyScore'", TextView.class);
    target.tv_allSame = Utils.findRequiredViewAsType(source, R.id.tv_allSame, "field 'tv_allSame'", TextView.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
    target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.tv_after2 = Utils.findRequiredViewAsType(source, R.id.tv_after2, "field 'tv_after2'", TextView.class);
    // No type is requested, so view_after2 is a plain View and any widget class in the layout is
    // accepted; the same holds for view_before2 below.
    target.view_after2 = Utils.findRequiredView(source, R.id.view_after2, "field 'view_after2'");
    target.tv_before2 = Utils.findRequiredViewAsType(source, R.id.tv_before2, "field 'tv_before2'", TextView.class);
    target.view_before2 = Utils.findRequiredView(source, R.id.view_before2, "field 'view_before2'");
    // From here on each view is only a click source: no target field is set, and the description
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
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

  @Override
  public void unbind() {
    // The local copy is checked and used for every field reset, so the method works from one
    // reading of this.target.
    T target = this.target;
    // A repeat call stops here with an exception, because the first call sets this.target to null
    // as its final step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these resets the activity no longer refers to any bound view, and any later
    // dereference of these fields in the activity throws a NullPointerException.
    target.recyclerView = null;
    target.tv_title = null;
    target.iv_guoqi = null;
    target.iv_refuse = null;
    target.tv_times = null;
    target.tv_refuse = null;
    target.tv_time = null;
    target.type_4 = null;
    target.tv_name = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.tv_not = null;
    target.ll_not = null;
    target.ll_bz = null;
    target.tv_text = null;
    target.myRecycleView = null;
    target.tv_people3 = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.ll_hint = null;
    target.ll_data = null;
    target.ll_header = null;
    target.iv_header = null;
    target.circle_bar = null;
    target.tv_allSameP = null;
    target.tv_halfSameP = null;
    target.tv_noSameP = null;
    target.tv_notApplyP = null;
    target.tv_notApply = null;
    target.tv_r = null;
    target.tv_stic2 = null;
    target.tv_point = null;
    target.tv_pointP = null;
    target.tv_appeal = null;
    target.tv_message = null;
    target.tv_notApplyScore = null;
    target.tv_allSame = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.tv_no = null;
    target.tv_people4 = null;
    target.tv_remake = null;
    target.ll_remake = null;
    target.tv_state = null;
    target.ll_improve = null;
    target.tv_improve = null;
    target.ll_2 = null;
    target.tv_after2 = null;
    target.view_after2 = null;
    target.tv_before2 = null;
    target.view_before2 = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable; nulling the view fields afterwards means this binding holds no views
    // either.
    tvRView.setOnClickListener(null);
    tvRView = null;
    tvAppealView.setOnClickListener(null);
    tvAppealView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llXia2View.setOnClickListener(null);
    llXia2View = null;
    llXiaView.setOnClickListener(null);
    llXiaView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llAfter2View.setOnClickListener(null);
    llAfter2View = null;
    llBefore2View.setOnClickListener(null);
    llBefore2View = null;

    // Last step, so the cleared marker is set only after every field and listener above has been
    // reset.
    this.target = null;
  }
}
