/*
 * Wires a ReviewInformationActivity to its layout: the constructor looks up nine views under the
 * given root and stores them in the activity's fields, and it routes clicks on six views to the
 * activity's single onViewClicked method. Five of the clickable views are also stored on the
 * activity, while tv_clear only gets a listener. Each clickable view is also kept in a field of
 * this class so that unbind can later remove its listener. unbind must run at most once: it clears
 * the activity's fields, detaches every listener and drops the target.
 */
package com.alvatix.xdyg.activity.efficient;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class ReviewInformationActivity_ViewBinding<T extends ReviewInformationActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets it to null and checks for that null to refuse a
   * second call.
   */
  protected T target;

  /**
   * Each of these six fields keeps one clickable view so that unbind can remove its listener; the
   * numeric names are used as they stand.
   */
  private View view2131298229;

  private View view2131297000;

  private View view2131296910;

  private View view2131298178;

  private View view2131298179;

  private View view2131297837;

  /**
   * source is the root searched by id; Utils.findRequiredView throws IllegalStateException when an
   * id is absent, and the quoted description is what that error message names.
   */
  public ReviewInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // tv_search is both a field and a click target, so it is found once with findRequiredView and
    // then cast, rather than being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view2131298229 = view;
    // ButterKnife's DebouncingOnClickListener ignores taps that arrive right after a previous one.
    // Each of the six listeners passes the clicked view on, so one onViewClicked method can serve
    // all of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'll_choose' and method 'onViewClicked'");
    target.ll_choose = Utils.castView(view, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_02, "field 'll_02' and method 'onViewClicked'");
    target.ll_02 = Utils.castView(view, R.id.ll_02, "field 'll_02'", LinearLayout.class);
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_bw = Utils.findRequiredViewAsType(source, R.id.tv_bw, "field 'tv_bw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view2131298178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r1, "field 'tv_r1' and method 'onViewClicked'");
    target.tv_r1 = Utils.castView(view, R.id.tv_r1, "field 'tv_r1'", TextView.class);
    view2131298179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_clear is bound only for its click; no field on the target receives it, so the field below
    // is its only reference here.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    view2131297837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.et_search = null;
    target.tv_search = null;
    target.tv_choose = null;
    target.ll_choose = null;
    target.ll_02 = null;
    target.tv_bw = null;
    target.tv_r = null;
    target.tv_r1 = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable through them.
    view2131298229.setOnClickListener(null);
    view2131298229 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
    view2131298179.setOnClickListener(null);
    view2131298179 = null;
    view2131297837.setOnClickListener(null);
    view2131297837 = null;

    // Clearing the target makes any later unbind hit the check above.
    this.target = null;
  }
}
