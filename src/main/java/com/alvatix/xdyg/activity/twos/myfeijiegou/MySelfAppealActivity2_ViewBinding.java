/*
 * Connects the views of a screen layout to the fields of a MySelfAppealActivity2 and routes clicks
 * on nine of those views to the activity. The constructor searches the given root view for each
 * required view by its ID, casts it to the field's type and stores it on the target. Each
 * clickable view gets a debouncing listener that forwards to the target's single onViewClicked
 * method. unbind later reverses all of this: it nulls the target's fields, removes the listeners
 * and drops the target. It works only once per instance, and it is meant to run after the
 * constructor has completed.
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
 * Implements ButterKnife's Unbinder for MySelfAppealActivity2 and its subtypes, so it can write
 * the activity's view fields directly. An instance holds the target and the clickable views from
 * construction until unbind is called.
 */
public class MySelfAppealActivity2_ViewBinding<T extends MySelfAppealActivity2> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind. A null value is how unbind detects
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * This field and the eight like it below each hold one view that received a click listener, so
   * unbind can detach that listener. Views that only fill a field are not kept here, because they
   * have no listener to remove.
   */
  private View view2131297321;

  private View view2131298178;

  private View view2131297856;

  private View view2131297866;

  private View view2131296966;

  private View view2131297935;

  private View view2131297328;

  private View view2131297327;

  private View view2131296949;

  /**
   * source is the root view searched for every ID. Each ButterKnife lookup throws if the view is
   * missing or has the wrong type, and the exception message includes the quoted description
   * string. A failure partway through leaves the earlier fields assigned and the later ones unset.
   */
  public MySelfAppealActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view so the same View object can be cast into a field, remembered
    // for unbind and given a listener.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    // The lookup and the cast are split into two steps here because this view needs both a field
    // and a click handler. The description names both so an error message shows which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.ll_window, "field 'll_window' and method 'onViewClicked'");
    target.ll_window = Utils.castView(view, R.id.ll_window, "field 'll_window'", LinearLayout.class);
    view2131297321 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession and
    // passes an accepted click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler in this class calls the same onViewClicked with the clicked view p0, so
        // the activity must tell the buttons apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.circle_bar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circle_bar'", CirclePercentBar.class);
    target.tv_allSameP = Utils.findRequiredViewAsType(source, R.id.tv_allSameP, "field 'tv_allSameP'", TextView.class);
    target.tv_halfSameP = Utils.findRequiredViewAsType(source, R.id.tv_halfSameP, "field 'tv_halfSameP'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tv_notApply = Utils.findRequiredViewAsType(source, R.id.tv_notApply, "field 'tv_notApply'", TextView.class);
    target.tv_noSameP = Utils.findRequiredViewAsType(source, R.id.tv_noSameP, "field 'tv_noSameP'", TextView.class);
    target.tv_notApplyP = Utils.findRequiredViewAsType(source, R.id.tv_notApplyP, "field 'tv_notApplyP'", TextView.class);
    target.ll_data2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'll_data2'", LinearLayout.class);
    target.tv_stic2 = Utils.findRequiredViewAsType(source, R.id.tv_stic2, "field 'tv_stic2'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_pointP = Utils.findRequiredViewAsType(source, R.id.tv_pointP, "field 'tv_pointP'", TextView.class);
    // Same two-step pattern as ll_window: tv_r is kept as a TextView field and also routes its
    // clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view2131298178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
    target.tv_notApplyScore = Utils.findRequiredViewAsType(source, R.id.tv_notApplyScore, "field 'tv_notApplyScore'", TextView.class);
    target.tv_allSame = Utils.findRequiredViewAsType(source, R.id.tv_allSame, "field 'tv_allSame'", TextView.class);
    // The listeners are wired in a different order from the field declarations. This order has no
    // effect, because unbind releases each remembered view separately.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onViewClicked'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    view2131297935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cuiban, "field 'tv_cuiban' and method 'onViewClicked'");
    target.tv_cuiban = Utils.castView(view, R.id.tv_cuiban, "field 'tv_cuiban'", TextView.class);
    view2131297856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131297866 = view;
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
    target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
    target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.tv_after2 = Utils.findRequiredViewAsType(source, R.id.tv_after2, "field 'tv_after2'", TextView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    // Bound as a plain View with no cast, so this lookup accepts whatever view type the layout
    // uses for this ID.
    target.view_after2 = Utils.findRequiredView(source, R.id.view_after2, "field 'view_after2'");
    target.tv_before2 = Utils.findRequiredViewAsType(source, R.id.tv_before2, "field 'tv_before2'", TextView.class);
    target.view_before2 = Utils.findRequiredView(source, R.id.view_before2, "field 'view_before2'");
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    // This view and the three after it have a click handler but no field on the activity. The
    // remembered view field is therefore the only reference to them that unbind can use.
    view = Utils.findRequiredView(source, R.id.ll_xia2, "method 'onViewClicked'");
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
    view2131297327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_after2, "method 'onViewClicked'");
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_before2, "method 'onViewClicked'");
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up. It must run only after the constructor has
   * completed: otherwise some remembered views are null and setOnClickListener throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each instance can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing every field stops the activity from holding the view hierarchy after unbinding. Any
    // later access to these fields sees null, including the views that had click handlers.
    target.recyclerView = null;
    target.tv_title = null;
    target.ll_bz = null;
    target.tv_text = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.iv_refuse = null;
    target.tv_name = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.tv_state = null;
    target.tv_not = null;
    target.ll_not = null;
    target.myRecycleView = null;
    target.tv_people3 = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.ll_hint = null;
    target.ll_data = null;
    target.ll_header = null;
    target.ll_window = null;
    target.tv_filter = null;
    target.circle_bar = null;
    target.tv_allSameP = null;
    target.tv_halfSameP = null;
    target.ll = null;
    target.tv_notApply = null;
    target.tv_noSameP = null;
    target.tv_notApplyP = null;
    target.ll_data2 = null;
    target.tv_stic2 = null;
    target.tv_point = null;
    target.tv_pointP = null;
    target.tv_r = null;
    target.tv_message = null;
    target.iv_header = null;
    target.tv_notApplyScore = null;
    target.tv_allSame = null;
    target.tv_finish = null;
    target.tv_cuiban = null;
    target.tv_delete = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.tv_no = null;
    target.tv_remake = null;
    target.ll_remake = null;
    target.ll_improve = null;
    target.tv_improve = null;
    target.ll_2 = null;
    target.tv_after2 = null;
    target.tv_people4 = null;
    target.view_after2 = null;
    target.tv_before2 = null;
    target.view_before2 = null;
    target.iv_guoqi = null;

    // Each anonymous listener captures target, so detaching it removes the path from the views
    // back to the activity. The remembered view is then dropped as well.
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
    view2131297935.setOnClickListener(null);
    view2131297935 = null;
    view2131297856.setOnClickListener(null);
    view2131297856 = null;
    view2131297866.setOnClickListener(null);
    view2131297866 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131297327.setOnClickListener(null);
    view2131297327 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;

    // Cleared last: if anything above throws, target stays set, and a later unbind call will not
    // report the bindings as already cleared.
    this.target = null;
  }
}
