/*
 * Binds the views of a NoMyGroupLeaderCheckStructureActivity's layout to its fields and sends
 * clicks on seven views to its onViewClicked method. The constructor resolves each id under the
 * source view, casts and assigns it. For each clickable view it also saves the view privately and
 * attaches a debouncing listener. unbind then nulls the target's fields, detaches those listeners
 * and forgets the target, so construction must come first and unbind may run only once.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

/**
 * T may be the activity or a subclass of it; the direct field assignments require the target's
 * fields to be visible from this package.
 */
public class NoMyGroupLeaderCheckStructureActivity_ViewBinding<T extends NoMyGroupLeaderCheckStructureActivity> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind; the null check in unbind relies on this.
   */
  protected T target;

  /**
   * One private reference per clicked view. ll_xia, ll_xia2, tv_delete and tv_cuiban get no field
   * on the target, so these references are the only way unbind can reach them.
   */
  private View tvRView;
  private View llWindowView;
  private View tvRevokeView;
  private View llXiaView;
  private View llXia2View;
  private View tvDeleteView;
  private View tvCuibanView;

  /**
   * Each lookup is required, so a missing id or a view of the wrong class raises an
   * IllegalStateException carrying the description string, and any fields already assigned are
   * left in place.
   */
  public NoMyGroupLeaderCheckStructureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'recyclerView2'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    // Found as a plain View so that the same instance can be cast into the tv_r field and also
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // The debounce suppresses a second click that lands before clicks are re-enabled on the main
    // thread; the listener holds target, so it has to be removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_window, "field 'll_window' and method 'onViewClicked'");
    target.ll_window = Utils.castView(view, R.id.ll_window, "field 'll_window'", LinearLayout.class);
    llWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    // The local view is reassigned here, after its previous value has been saved in llWindowView,
    // so every clickable view keeps its own reference.
    view = Utils.findRequiredView(source, R.id.tv_revoke, "field 'tv_revoke' and method 'onViewClicked'");
    target.tv_revoke = Utils.castView(view, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
    tvRevokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    // The view under sc_basic_message must be a ScrollView; any other type fails the cast check
    // here.
    target.sc_basic_message = Utils.findRequiredViewAsType(source, R.id.sc_basic_message, "field 'sc_basic_message'", ScrollView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    // The view is typed as the support RecyclerView here, so the target field only needs to accept
    // that type.
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
    llXiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xia2, "method 'onViewClicked'");
    llXia2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_delete is bound only for clicks, with no target field, so the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cuiban, "method 'onViewClicked'");
    tvCuibanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * The target's fields are cleared, then listeners are removed, and the target is dropped last;
   * calling this twice throws instead of hitting the already-nulled references.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView2 = null;
    target.tv_title = null;
    target.tv_filter = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.tv_name = null;
    target.ll_header = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.tv_text = null;
    target.tv_not = null;
    target.tv_r = null;
    target.tv_state = null;
    target.ll_window = null;
    target.ll_not = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.tv_people3 = null;
    target.tv_revoke = null;
    target.tv_message = null;
    target.recyclerView = null;
    target.ll_hint = null;
    target.ll = null;
    target.ll_progress = null;
    target.sc_basic_message = null;
    target.iv_header = null;
    target.iv_guoqi = null;
    target.iv_refuse = null;
    target.tv_people4 = null;
    target.myRecycleView = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.tv_no = null;

    // Detaching each listener stops the view from keeping the activity reachable through the
    // target captured by the listener.
    tvRView.setOnClickListener(null);
    tvRView = null;
    llWindowView.setOnClickListener(null);
    llWindowView = null;
    tvRevokeView.setOnClickListener(null);
    tvRevokeView = null;
    llXiaView.setOnClickListener(null);
    llXiaView = null;
    llXia2View.setOnClickListener(null);
    llXia2View = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvCuibanView.setOnClickListener(null);
    tvCuibanView = null;

    // Cleared last so that a later unbind call is rejected by the check above.
    this.target = null;
  }
}
