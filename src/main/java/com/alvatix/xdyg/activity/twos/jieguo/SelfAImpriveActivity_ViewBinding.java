/*
 * Binds the views of a SelfAImpriveActivity layout to that activity's fields through ButterKnife
 * and routes clicks on seven views to its one onViewClicked method. The constructor looks up each
 * id under the source view, casts the result to the field's type and stores it on the target. Four
 * click views (tv_save, tv_complete, tv_r, tv_circulation) are also stored as fields, while
 * ll_back, ll_xia2 and ll_xia get only a listener. Every click view is kept privately so unbind
 * can remove its listener. unbind then nulls all fields, detaches the seven listeners and clears
 * the target, which makes a second unbind fail.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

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
 * target is non-null between construction and unbind; unbind reads it once into a local and treats
 * null as an already-cleared binding.
 */
public class SelfAImpriveActivity_ViewBinding<T extends SelfAImpriveActivity> implements Unbinder {
  protected T target;

  /**
   * These seven fields exist only for unbind, which calls setOnClickListener(null) on each; their
   * order here matches the order listeners are removed.
   */
  private View tvSaveView;

  private View tvCompleteView;

  private View tvRView;

  private View tvCirculationView;

  private View llBackView;

  private View llXia2View;

  private View llXiaView;

  /**
   * Each lookup throws IllegalStateException if the id is absent or the view is not of the
   * requested class, naming the quoted field or method, so the layout must contain every id below
   * for the activity to bind.
   */
  public SelfAImpriveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each click-bound view so one found instance can be cast, given a listener and
    // saved without a second lookup.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_sc = Utils.findRequiredViewAsType(source, R.id.ll_sc, "field 'll_sc'", LinearLayout.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", ImageView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.circle_bar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circle_bar'", CirclePercentBar.class);
    // Looked up untyped first because the same view is both the tv_save field and a click source;
    // castView then checks the class and fails with the same field description.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    // Debounced so a repeated tap before the listener re-enables does not call onViewClicked
    // twice; all seven listeners forward the clicked View, which is how the handler tells save
    // from complete and the rest apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'onViewClicked'");
    target.tv_complete = Utils.castView(view, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_allSameP = Utils.findRequiredViewAsType(source, R.id.tv_allSameP, "field 'tv_allSameP'", TextView.class);
    target.tv_halfSameP = Utils.findRequiredViewAsType(source, R.id.tv_halfSameP, "field 'tv_halfSameP'", TextView.class);
    target.tv_noSameP = Utils.findRequiredViewAsType(source, R.id.tv_noSameP, "field 'tv_noSameP'", TextView.class);
    target.tv_notApplyP = Utils.findRequiredViewAsType(source, R.id.tv_notApplyP, "field 'tv_notApplyP'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_circulation follows the same find, cast, remember and listen sequence as tv_save;
    // dropping the remember step would leave unbind with a null reference to clear.
    view = Utils.findRequiredView(source, R.id.tv_circulation, "field 'tv_circulation' and method 'onViewClicked'");
    target.tv_circulation = Utils.castView(view, R.id.tv_circulation, "field 'tv_circulation'", TextView.class);
    tvCirculationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_data2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'll_data2'", LinearLayout.class);
    target.tv_stic = Utils.findRequiredViewAsType(source, R.id.tv_stic, "field 'tv_stic'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.et_remake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'et_remake'", TextView.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    // ll_back, ll_xia2 and ll_xia have no activity field, so only their presence is required and
    // any View subclass is accepted.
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
  }

  /**
   * Clears the fields first, then the listeners, then target; a second call throws
   * IllegalStateException at the null check, and activity code that reads a bound field afterwards
   * sees null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tv_title = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.tv_name = null;
    target.ll_sc = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.tv_not = null;
    target.ll_not = null;
    target.myRecycleView = null;
    target.tv_people3 = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.ll_hint = null;
    target.tv_message = null;
    target.ll_header = null;
    target.circle_bar = null;
    target.tv_save = null;
    target.tv_complete = null;
    target.tv_allSameP = null;
    target.tv_halfSameP = null;
    target.tv_noSameP = null;
    target.tv_notApplyP = null;
    target.tv_r = null;
    target.tv_circulation = null;
    target.ll_data2 = null;
    target.tv_stic = null;
    target.iv_header = null;
    target.et_remake = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.tv_state = null;
    target.tv_remake = null;
    target.ll_remake = null;
    target.ll_bz = null;
    target.iv_guoqi = null;
    target.iv_refuse = null;
    target.tv_no = null;
    target.tv_text = null;
    target.tv_people4 = null;

    // Removing each listener breaks the link from a view, which may outlive the binding, through
    // the anonymous listener to target.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    tvRView.setOnClickListener(null);
    tvRView = null;
    tvCirculationView.setOnClickListener(null);
    tvCirculationView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llXia2View.setOnClickListener(null);
    llXia2View = null;
    llXiaView.setOnClickListener(null);
    llXiaView = null;

    // Done last, so once unbind has passed every step, the null check at its top rejects any
    // further call.
    this.target = null;
  }
}
