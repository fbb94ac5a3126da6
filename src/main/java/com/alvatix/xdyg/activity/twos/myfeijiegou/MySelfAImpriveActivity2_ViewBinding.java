/*
 * Connects a MySelfAImpriveActivity2 instance to its inflated layout. The constructor looks up
 * each required view by resource id, casts it to the type of the target field and stores it on the
 * target. It also attaches debounced click listeners to ten views, and all of them forward to the
 * target's single onViewClicked method, which must tell them apart by the clicked view. The ten
 * clickable views are kept in private fields so that unbind can detach their listeners later. Call
 * unbind at most once, after construction; it nulls every target field, clears the listeners and
 * then drops the target reference.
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

public class MySelfAImpriveActivity2_ViewBinding<T extends MySelfAImpriveActivity2> implements Unbinder {
  /**
   * The activity being bound. It stays non-null from construction until unbind finishes, and
   * unbind reads a null value here as proof that the bindings were already cleared.
   */
  protected T target;

  /**
   * The ten fields from here down hold the raw views that received click listeners, so that unbind
   * can remove those listeners. For ll_xia2 and ll_xia they are the only references, because the
   * target has no fields for those two views.
   */
  private View tvRView;

  private View llWindowView;

  private View tvCuibanView;

  private View tvReturnView;

  private View tvMoreView;

  private View tvReturn2View;

  private View tvRevokeView;

  private View tvFinishView;

  private View llXia2View;

  private View llXiaView;

  /**
   * The source is the view tree that is searched for each id. Every lookup is required, so a
   * missing id or a view of the wrong class throws at construction. The quoted description string
   * names the field or method in that error, so a layout mismatch fails here rather than later as
   * a NullPointerException inside the activity.
   */
  public MySelfAImpriveActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // This local is reused for each clickable view in turn, because the same uncast view is needed
    // for the typed field, the private field and the listener.
    View view;
    // Plain field bindings follow: each one does a single lookup-and-cast with no listener, and
    // unbind nulls it again.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_sc = Utils.findRequiredViewAsType(source, R.id.ll_sc, "field 'll_sc'", LinearLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.circle_bar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circle_bar'", CirclePercentBar.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
    target.tv_allSameP = Utils.findRequiredViewAsType(source, R.id.tv_allSameP, "field 'tv_allSameP'", TextView.class);
    target.tv_halfSameP = Utils.findRequiredViewAsType(source, R.id.tv_halfSameP, "field 'tv_halfSameP'", TextView.class);
    target.tv_noSameP = Utils.findRequiredViewAsType(source, R.id.tv_noSameP, "field 'tv_noSameP'", TextView.class);
    target.tv_notApplyP = Utils.findRequiredViewAsType(source, R.id.tv_notApplyP, "field 'tv_notApplyP'", TextView.class);
    // Clickable views are bound in two steps. The uncast view is found first so that it can be
    // kept in tvRView, and castView then checks the TextView type for the target field. The
    // description names both the field and the method, so an error points at both bindings.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap results in one
    // onViewClicked call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked has to branch on its id.
        // All ten listeners in this constructor share this one handler.
        target.onViewClicked(p0);
      }
    });
    // ll_window follows the same pattern as tv_r, with a LinearLayout cast instead of a TextView
    // cast.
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
    target.tv_stic2 = Utils.findRequiredViewAsType(source, R.id.tv_stic2, "field 'tv_stic2'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_pointP = Utils.findRequiredViewAsType(source, R.id.tv_pointP, "field 'tv_pointP'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
    target.tv_notApplyScore = Utils.findRequiredViewAsType(source, R.id.tv_notApplyScore, "field 'tv_notApplyScore'", TextView.class);
    target.tv_allSame = Utils.findRequiredViewAsType(source, R.id.tv_allSame, "field 'tv_allSame'", TextView.class);
    target.tv_notApply = Utils.findRequiredViewAsType(source, R.id.tv_notApply, "field 'tv_notApply'", TextView.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    // From here to tv_finish, each clickable view gets the same three-part binding: a typed field
    // on the target, a private raw reference, and a listener that forwards to onViewClicked.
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
    // iv_refuse sits between the clickable views but receives only a field binding and no
    // listener.
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    tvMoreView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_revoke, "field 'tv_revoke' and method 'onViewClicked'");
    target.tv_revoke = Utils.castView(view, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
    tvRevokeView = view;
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
    target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
    target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    // ll_xia2 and ll_xia are bound for clicks only. Their descriptions mention just the method,
    // and no target field is set, so the target cannot reach these views through a field.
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
   * Unbinding reverses the constructor. It first clears the target's view fields, then detaches
   * and forgets the ten listeners, and finally drops the target itself.
   */
  @Override
  public void unbind() {
    // The field is copied into a local before the check so that the rest of the method works on
    // one reference. On a second call the field is already null, so the method throws
    // IllegalStateException immediately.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every bound field leaves the target holding no references to the layout's views. Any
    // target code that touches these fields after unbinding will see null.
    target.recyclerView = null;
    target.tv_title = null;
    target.ll_bz = null;
    target.tv_text = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.tv_name = null;
    target.ll_sc = null;
    target.ll_data = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.ll = null;
    target.tv_state = null;
    target.tv_not = null;
    target.ll_not = null;
    target.myRecycleView = null;
    target.tv_people3 = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.ll_hint = null;
    target.ll_header = null;
    target.circle_bar = null;
    target.tv_message = null;
    target.tv_allSameP = null;
    target.tv_halfSameP = null;
    target.tv_noSameP = null;
    target.tv_notApplyP = null;
    target.tv_r = null;
    target.ll_window = null;
    target.tv_filter = null;
    target.tv_stic2 = null;
    target.tv_point = null;
    target.tv_pointP = null;
    target.iv_header = null;
    target.tv_notApplyScore = null;
    target.tv_allSame = null;
    target.tv_notApply = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.iv_guoqi = null;
    target.tv_remake = null;
    target.ll_remake = null;
    target.tv_no = null;
    target.tv_cuiban = null;
    target.tv_return = null;
    target.iv_refuse = null;
    target.tv_more = null;
    target.tv_return2 = null;
    target.tv_revoke = null;
    target.tv_finish = null;
    target.ll_improve = null;
    target.tv_improve = null;
    target.tv_people4 = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures target. Left attached, it would keep the activity reachable from the view and could
    // still call onViewClicked after unbinding.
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
    tvReturn2View.setOnClickListener(null);
    tvReturn2View = null;
    tvRevokeView.setOnClickListener(null);
    tvRevokeView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    // The click-only views are cleared the same way as the others. Their private fields are the
    // only handles this binding has on them.
    llXia2View.setOnClickListener(null);
    llXia2View = null;
    llXiaView.setOnClickListener(null);
    llXiaView = null;

    // Clearing the target last is what arms the check at the top of this method. A repeated unbind
    // therefore fails with a clear message, rather than calling setOnClickListener on the private
    // fields that were already nulled, which would throw a NullPointerException.
    this.target = null;
  }
}
