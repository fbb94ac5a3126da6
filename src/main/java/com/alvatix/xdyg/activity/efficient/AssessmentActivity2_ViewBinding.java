/*
 * Wires an AssessmentActivity2 to its layout. The constructor finds each required view under
 * source, casts and stores 37 of them into the activity's fields, and attaches a debouncing click
 * listener to 23 views, all forwarding to the single target.onViewClicked method. Twelve of the
 * clicked views are not stored on the activity, so this binding keeps its own reference to every
 * clicked view in private fields. unbind must run after construction and only once: it nulls the
 * activity fields, detaches the listeners through those private references, and then drops target.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class AssessmentActivity2_ViewBinding<T extends AssessmentActivity2> implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These 23 references exist so unbind can remove the listeners set in the constructor. Twelve of
   * these views have no matching field on the activity, so for them this is the only handle kept
   * after construction.
   */
  private View etSearchView;
  private View btn1View;
  private View btn2View;
  private View btn3View;
  private View llPopupView;
  private View ll4View;
  private View tv4View;
  private View tvFindView;
  private View btnAllView;
  private View tvRView;
  private View tvR1View;
  private View btnMykeshiView;
  private View btnMyreadView;
  private View btnMyzhixingView;
  private View btMycheckView;
  private View btnMyfabuView;
  private View llLeftView;
  private View llAllView;
  private View llOodView;
  private View llRightView;
  private View ll3View;
  private View ll1View;
  private View ll2View;

  /**
   * target is final because every anonymous listener below captures it, so each listener keeps the
   * activity reachable from its view until unbind removes the listener.
   */
  public AssessmentActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For views that are both stored and clicked, the view is fetched untyped first and then cast
    // with castView, so one lookup serves the activity field, the private reference and the
    // listener. The description names both the field and the method, so a missing id reports what
    // depended on it.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // DebouncingOnClickListener calls doClick for a click but drops further clicks that arrive in
    // quick succession after it, so a double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor calls the same method with the clicked view, so that
        // view is the only thing onViewClicked can use to tell the 23 sources apart.
        target.onViewClicked(clicked);
      }
    });
    // Display-only views use findRequiredViewAsType, which fetches and casts in one step. They get
    // no listener, so unbind only has to null their fields.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.image_xia = Utils.findRequiredViewAsType(source, R.id.image_xia, "field 'image_xia'", ImageView.class);
    target.image_xia2 = Utils.findRequiredViewAsType(source, R.id.image_xia2, "field 'image_xia2'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_od = Utils.findRequiredViewAsType(source, R.id.tv_od, "field 'tv_od'", TextView.class);
    // btn_1, btn_2 and btn_3 are TextViews used as click targets. Each one gets its own listener
    // instance, and all three do the same forwarding.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn_1' and method 'onViewClicked'");
    target.btn_1 = Utils.castView(view, R.id.btn_1, "field 'btn_1'", TextView.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn_2' and method 'onViewClicked'");
    target.btn_2 = Utils.castView(view, R.id.btn_2, "field 'btn_2'", TextView.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn_3' and method 'onViewClicked'");
    target.btn_3 = Utils.castView(view, R.id.btn_3, "field 'btn_3'", TextView.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_popup, "field 'll_popup' and method 'onViewClicked'");
    target.ll_popup = Utils.castView(view, R.id.ll_popup, "field 'll_popup'", LinearLayout.class);
    llPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_popup2 = Utils.findRequiredViewAsType(source, R.id.ll_popup2, "field 'll_popup2'", LinearLayout.class);
    target.ll_popup3 = Utils.findRequiredViewAsType(source, R.id.ll_popup3, "field 'll_popup3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_4, "field 'll_4' and method 'onViewClicked'");
    // ll_4 is cast to RelativeLayout, while ll_popup above is a LinearLayout. castView throws if
    // the layout's actual class does not match the class given here.
    target.ll_4 = Utils.castView(view, R.id.ll_4, "field 'll_4'", RelativeLayout.class);
    ll4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rv_red1 = Utils.findRequiredViewAsType(source, R.id.rv_red1, "field 'rv_red1'", RelativeLayout.class);
    target.rv_red2 = Utils.findRequiredViewAsType(source, R.id.rv_red2, "field 'rv_red2'", RelativeLayout.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_red1 = Utils.findRequiredViewAsType(source, R.id.tv_red1, "field 'tv_red1'", TextView.class);
    target.tv_red2 = Utils.findRequiredViewAsType(source, R.id.tv_red2, "field 'tv_red2'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_4, "field 'tv_4' and method 'onViewClicked'");
    target.tv_4 = Utils.castView(view, R.id.tv_4, "field 'tv_4'", TextView.class);
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.red_self1 = Utils.findRequiredViewAsType(source, R.id.red_self1, "field 'red_self1'", TextView.class);
    target.red_self2 = Utils.findRequiredViewAsType(source, R.id.red_self2, "field 'red_self2'", TextView.class);
    target.red_self3 = Utils.findRequiredViewAsType(source, R.id.red_self3, "field 'red_self3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_find, "field 'tv_find' and method 'onViewClicked'");
    target.tv_find = Utils.castView(view, R.id.tv_find, "field 'tv_find'", TextView.class);
    tvFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btn_all' and method 'onViewClicked'");
    target.btn_all = Utils.castView(view, R.id.btn_all, "field 'btn_all'", TextView.class);
    btnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // view_1, view_3, view_2 and mViewStatus are stored as plain View with no cast, so any view
    // class at those ids is accepted.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_3 = Utils.findRequiredView(source, R.id.view_3, "field 'view_3'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r1, "field 'tv_r1' and method 'onViewClicked'");
    target.tv_r1 = Utils.castView(view, R.id.tv_r1, "field 'tv_r1'", TextView.class);
    tvR1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rv and rv1 are both required, so the layout must contain both ids or construction throws.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    // The field name and the id differ here: mViewStatus is filled from view_status_xd.
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status_xd, "field 'mViewStatus'");
    // srl is cast to the support-library SwipeRefreshLayout, so the layout must use that exact
    // class or the cast fails.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // From here on, views are bound only for clicks. The description names just the method,
    // nothing is written to the activity, and the private field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.btn_mykeshi, "method 'onViewClicked'");
    btnMykeshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myread, "method 'onViewClicked'");
    btnMyreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myzhixing, "method 'onViewClicked'");
    btnMyzhixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_mycheck, "method 'onViewClicked'");
    btMycheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myfabu, "method 'onViewClicked'");
    btnMyfabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_left and ll_right are bound only for clicks, unlike tv_left and tv_right above, which are
    // only stored.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ood, "method 'onViewClicked'");
    llOodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Unbinding runs in two phases. First the activity loses its view references, then each clicked
   * view loses its listener, which also drops that listener's captured reference to the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on the second call because target was nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 37 fields set in the constructor are cleared here. A field added to the constructor must
    // also be cleared here, or the activity keeps holding that view after unbind.
    target.etSearch = null;
    target.tv_title = null;
    target.image_xia = null;
    target.image_xia2 = null;
    target.tv_content = null;
    target.tv_od = null;
    target.btn_1 = null;
    target.btn_2 = null;
    target.btn_3 = null;
    target.tv_left = null;
    target.tv_right = null;
    target.ll_popup = null;
    target.ll_popup2 = null;
    target.ll_popup3 = null;
    target.ll_4 = null;
    target.rv_red1 = null;
    target.rv_red2 = null;
    target.tv_3 = null;
    target.tv_red1 = null;
    target.tv_red2 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_4 = null;
    target.red_self1 = null;
    target.red_self2 = null;
    target.red_self3 = null;
    target.tv_find = null;
    target.btn_all = null;
    target.view_1 = null;
    target.view_3 = null;
    target.view_2 = null;
    target.tv_r = null;
    target.tv_r1 = null;
    target.rv = null;
    target.rv1 = null;
    target.mViewStatus = null;
    target.srl = null;

    // Passing null replaces the debouncing listener, so taps after unbind no longer reach
    // onViewClicked.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    llPopupView.setOnClickListener(null);
    llPopupView = null;
    ll4View.setOnClickListener(null);
    ll4View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tvFindView.setOnClickListener(null);
    tvFindView = null;
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    tvRView.setOnClickListener(null);
    tvRView = null;
    tvR1View.setOnClickListener(null);
    tvR1View = null;
    // The click-only views can be reached only through these private fields, which is why the
    // constructor kept them.
    btnMykeshiView.setOnClickListener(null);
    btnMykeshiView = null;
    btnMyreadView.setOnClickListener(null);
    btnMyreadView = null;
    btnMyzhixingView.setOnClickListener(null);
    btnMyzhixingView = null;
    btMycheckView.setOnClickListener(null);
    btMycheckView = null;
    btnMyfabuView.setOnClickListener(null);
    btnMyfabuView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    llOodView.setOnClickListener(null);
    llOodView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;

    // Cleared last, after the local copy has served every step above, so a later call fails the
    // null check.
    this.target = null;
  }
}
