/*
 * Binds the views of the MySelfVerifyActivity layout to the activity's fields and sends taps on
 * eleven views to its onViewClicked method, following ButterKnife's binding pattern. The
 * constructor looks up each view by resource id under the given root, assigns it to the matching
 * target field, and, for clickable views, also keeps the view here and attaches a debouncing
 * listener. unbind reverses all of this: it nulls every target field, detaches each listener, then
 * clears the target reference. unbind may therefore run only once, after construction; a second
 * call throws.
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
 * The type bound lets one binding serve MySelfVerifyActivity or any subclass of it, and every
 * field it writes must be visible to this package.
 */
public class MySelfVerifyActivity_ViewBinding<T extends MySelfVerifyActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind, so a null value means the bindings are
   * gone; unbind's guard relies on this.
   */
  protected T target;

  /**
   * Each ...ClickView field holds a view that received a click listener so unbind can remove it;
   * the four ll views bound at the end exist only in these fields, not on the target.
   */
  private View cuibanClickView;

  private View returnClickView;

  private View moreClickView;

  private View revokeClickView;

  private View finishClickView;

  private View rClickView;

  private View llWindowClickView;

  private View llXia2ClickView;

  private View llXiaClickView;

  private View llAfterClickView;

  private View llBeforeClickView;

  /**
   * Every lookup here is required. A missing id or a view of the wrong class throws
   * IllegalStateException partway through, with the quoted description in the message, and the
   * fields after that point stay unassigned.
   */
  public MySelfVerifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The id (rv) and the field name differ; the description string names the field so a lookup
    // error points at the right member.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.circle_bar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circle_bar'", CirclePercentBar.class);
    target.tv_allSameP = Utils.findRequiredViewAsType(source, R.id.tv_allSameP, "field 'tv_allSameP'", TextView.class);
    target.tv_halfSameP = Utils.findRequiredViewAsType(source, R.id.tv_halfSameP, "field 'tv_halfSameP'", TextView.class);
    target.tv_noSameP = Utils.findRequiredViewAsType(source, R.id.tv_noSameP, "field 'tv_noSameP'", TextView.class);
    target.tv_notApplyP = Utils.findRequiredViewAsType(source, R.id.tv_notApplyP, "field 'tv_notApplyP'", TextView.class);
    // Scratch variable reused for each view that needs both a field and a listener, or a listener
    // only.
    View view;
    // The lookup and the cast are separate because the untyped view is stored as the click view
    // while the cast result goes to the field; the description names both field and method so an
    // error shows why the view was needed.
    view = Utils.findRequiredView(source, R.id.tv_cuiban, "field 'tv_cuiban' and method 'onViewClicked'");
    target.tv_cuiban = Utils.castView(view, R.id.tv_cuiban, "field 'tv_cuiban'", TextView.class);
    cuibanClickView = view;
    // ButterKnife's debouncing listener ignores a click that comes before the main thread has
    // re-enabled clicks after the previous one, and every debounced view shares that gate, so a
    // fast double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners in this class forward to the same onViewClicked, passing the tapped view,
        // so that method is the single entry point for these clicks.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tv_return' and method 'onViewClicked'");
    target.tv_return = Utils.castView(view, R.id.tv_return, "field 'tv_return'", TextView.class);
    returnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    moreClickView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onViewClicked'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    rClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_window is cast to LinearLayout, not TextView; castView checks the class and throws on a
    // mismatch.
    view = Utils.findRequiredView(source, R.id.ll_window, "field 'll_window' and method 'onViewClicked'");
    target.ll_window = Utils.castView(view, R.id.ll_window, "field 'll_window'", LinearLayout.class);
    llWindowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
    target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
    target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.tv_after = Utils.findRequiredViewAsType(source, R.id.tv_after, "field 'tv_after'", TextView.class);
    // Bound as a plain View with no cast, so the layout may use any view class for view_after; the
    // same holds for view_before.
    target.view_after = Utils.findRequiredView(source, R.id.view_after, "field 'view_after'");
    target.tv_before = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tv_before'", TextView.class);
    target.view_before = Utils.findRequiredView(source, R.id.view_before, "field 'view_before'");
    target.ll_data2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'll_data2'", LinearLayout.class);
    target.tv_stic = Utils.findRequiredViewAsType(source, R.id.tv_stic, "field 'tv_stic'", TextView.class);
    // Only a method binding: no field on the target is set, so the view is reachable only through
    // llXia2ClickView, and the three lookups below work the same way.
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
    view = Utils.findRequiredView(source, R.id.ll_after, "method 'onViewClicked'");
    llAfterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_before, "method 'onViewClicked'");
    llBeforeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must follow a completed constructor; calling it before, or twice, is not supported.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here before it touches any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity with no references to the layout's views once the
    // bindings are released.
    target.recyclerView = null;
    target.tv_title = null;
    target.tv_state = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.ll_bz = null;
    target.tv_name = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.tv_not = null;
    target.ll_not = null;
    target.ll_header = null;
    target.myRecycleView = null;
    target.tv_people3 = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.ll_hint = null;
    target.circle_bar = null;
    target.tv_allSameP = null;
    target.tv_halfSameP = null;
    target.tv_noSameP = null;
    target.tv_notApplyP = null;
    target.tv_cuiban = null;
    target.tv_return = null;
    target.tv_more = null;
    target.tv_revoke = null;
    target.tv_finish = null;
    target.tv_r = null;
    target.ll_window = null;
    target.tv_filter = null;
    target.tv_message = null;
    target.iv_header = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.ll_1 = null;
    target.tv_remake = null;
    target.ll_remake = null;
    target.ll_improve = null;
    target.tv_improve = null;
    target.tv_no = null;
    target.ll = null;
    target.iv_guoqi = null;
    target.tv_people4 = null;
    target.iv_refuse = null;
    target.tv_after = null;
    target.view_after = null;
    target.tv_before = null;
    target.view_before = null;
    target.ll_data2 = null;
    target.tv_stic = null;

    // The anonymous listeners capture the target, so each is removed to stop the views from
    // calling onViewClicked on an unbound activity or keeping it reachable.
    cuibanClickView.setOnClickListener(null);
    cuibanClickView = null;
    returnClickView.setOnClickListener(null);
    returnClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    revokeClickView.setOnClickListener(null);
    revokeClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    rClickView.setOnClickListener(null);
    rClickView = null;
    llWindowClickView.setOnClickListener(null);
    llWindowClickView = null;
    llXia2ClickView.setOnClickListener(null);
    llXia2ClickView = null;
    llXiaClickView.setOnClickListener(null);
    llXiaClickView = null;
    llAfterClickView.setOnClickListener(null);
    llAfterClickView = null;
    llBeforeClickView.setOnClickListener(null);
    llBeforeClickView = null;

    // Cleared last, after every field and listener is released; this is what makes the guard above
    // reject a second call.
    this.target = null;
  }
}
