/*
 * Wires the views of a MySelfAImpriveActivity layout into the activity's fields and routes clicks
 * on ten of them to the activity's single onViewClicked handler. The constructor looks up each
 * view by resource id inside the given source view, casts it to the field's type and stores it on
 * the target. For every clickable view it also keeps a private reference. unbind reverses all of
 * this: it clears the target's fields, detaches each stored listener and drops the target, so it
 * works once per binding and only after construction has completed.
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
 * The type parameter lets the same binding fill the fields of the activity or of a subclass of it,
 * since every write goes through target.
 */
public class MySelfAImpriveActivity_ViewBinding<T extends MySelfAImpriveActivity> implements Unbinder {
  /**
   * Held until unbind so it can null the fields it filled; a null value here marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Each of the View fields below holds a clickable view only so unbind can remove the listener
   * attached to it; they are never handed to the activity.
   */
  private View tvRView;

  private View llWindowView;

  private View tvCuibanView;

  private View tvReturnView;

  private View tvMoreView;

  private View tvRevokeView;

  private View tvReturn2View;

  private View tvFinishView;

  private View llXia2View;

  private View llXiaView;

  /**
   * Lookups run in order against source. The first id that is absent, or whose view is not of the
   * requested type, stops construction with an exception whose message carries the quoted
   * description. Fields assigned before that point stay set on the target.
   */
  public MySelfAImpriveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Field names and ids need not match: recyclerView is found under R.id.rv, so renaming either
    // side means checking both the field and the layout id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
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
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.circle_bar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circle_bar'", CirclePercentBar.class);
    target.tv_allSameP = Utils.findRequiredViewAsType(source, R.id.tv_allSameP, "field 'tv_allSameP'", TextView.class);
    target.tv_halfSameP = Utils.findRequiredViewAsType(source, R.id.tv_halfSameP, "field 'tv_halfSameP'", TextView.class);
    target.tv_noSameP = Utils.findRequiredViewAsType(source, R.id.tv_noSameP, "field 'tv_noSameP'", TextView.class);
    target.tv_notApplyP = Utils.findRequiredViewAsType(source, R.id.tv_notApplyP, "field 'tv_notApplyP'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Scratch variable reused for each clickable view. The view is first found as a plain View so
    // the same instance can be cast into its field, saved in a private field and given a listener.
    View view;
    // Every clickable view follows the same pattern: find, cast into the field, store, attach.
    // Adding a new one here also means clearing its field and its listener in unbind, or unbind
    // will leave it behind.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // All ten listeners forward to the one target.onViewClicked, so the activity has to tell them
    // apart by the View argument, for example by its id. The debouncing base class ignores further
    // clicks until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_window, "field 'll_window' and method 'onViewClicked'");
    target.ll_window = Utils.castView(view, R.id.ll_window, "field 'll_window'", LinearLayout.class);
    llWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.ll_data2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'll_data2'", LinearLayout.class);
    target.tv_stic = Utils.findRequiredViewAsType(source, R.id.tv_stic, "field 'tv_stic'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cuiban, "field 'tv_cuiban' and method 'onViewClicked'");
    target.tv_cuiban = Utils.castView(view, R.id.tv_cuiban, "field 'tv_cuiban'", TextView.class);
    tvCuibanView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_return2, "field 'tv_return2' and method 'onViewClicked'");
    target.tv_return2 = Utils.castView(view, R.id.tv_return2, "field 'tv_return2'", TextView.class);
    tvReturn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onViewClicked'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
    target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
    // ll_xia2 and ll_xia have no field on the activity. They are looked up only to attach the
    // click handler, and the stored reference is all that lets unbind detach it later.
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

  @Override
  public void unbind() {
    // Copied to a local so the null check and all the field writes below use one reference.
    T target = this.target;
    // A second call, or any call after target was cleared, fails here before touching any view.
    // This check is the only guard, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the activity's view fields lets the view tree be released even if the activity
    // object lives on; after this the activity must not read any of these fields.
    target.recyclerView = null;
    target.tv_title = null;
    target.tv_state = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.ll_bz = null;
    target.tv_text = null;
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
    target.ll_header = null;
    target.circle_bar = null;
    target.tv_allSameP = null;
    target.tv_halfSameP = null;
    target.tv_noSameP = null;
    target.tv_notApplyP = null;
    target.ll = null;
    target.tv_r = null;
    target.ll_window = null;
    target.tv_filter = null;
    target.ll_data2 = null;
    target.tv_stic = null;
    target.tv_message = null;
    target.iv_header = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.tv_no = null;
    target.tv_cuiban = null;
    target.tv_return = null;
    target.tv_more = null;
    target.tv_revoke = null;
    target.tv_return2 = null;
    target.tv_finish = null;
    target.tv_remake = null;
    target.ll_remake = null;
    target.iv_guoqi = null;
    target.iv_refuse = null;
    target.tv_people4 = null;
    target.ll_improve = null;
    target.tv_improve = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target, so a listener left on a view that is still attached would keep the activity
    // reachable.
    tvRView.setOnClickListener(null);
    tvRView = null;
    llWindowView.setOnClickListener(null);
    llWindowView = null;
    tvCuibanView.setOnClickListener(null);
    tvCuibanView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvRevokeView.setOnClickListener(null);
    tvRevokeView = null;
    tvReturn2View.setOnClickListener(null);
    tvReturn2View = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    llXia2View.setOnClickListener(null);
    llXia2View = null;
    llXiaView.setOnClickListener(null);
    llXiaView = null;

    // Cleared last, so a repeat call is stopped by the check at the top of this method.
    this.target = null;
  }
}
