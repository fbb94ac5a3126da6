/*
 * Connects PeopleSeach2's fields to views in its layout and routes five clickable views to its
 * onViewClicked, then undoes both on unbind. The constructor looks each view up by id, fails when
 * a required one is absent, casts it to the field's type and, for clickable ones, attaches a
 * DebouncingOnClickListener. The five clickable views are also kept in fields of this class,
 * because unbind must detach their listeners after the activity's fields are nulled.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class PeopleSeach2_ViewBinding<T extends PeopleSeach2> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind so a second call can be detected.
   */
  protected T target;

  /**
   * Each of these five fields keeps one clicked view, so unbind can remove its listener.
   */
  private View view2131298178;

  private View view2131297773;

  private View view2131298018;

  private View view2131298229;

  private View view2131297837;

  /**
   * Views are looked up under source, and each assignment writes straight into the activity's
   * fields.
   */
  public PeopleSeach2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    // tv_r is both a field and a click source, so it is found once, cast, stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    view2131298178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
    target.hs = Utils.findRequiredViewAsType(source, R.id.hs, "field 'hs'", HorizontalScrollView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onViewClicked'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view2131297773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", RecyclerView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    // tv_l, tv_search and tv_clear only trigger onViewClicked and have no activity field.
    view = Utils.findRequiredView(source, R.id.tv_l, "method 'onViewClicked'");
    view2131298018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131298229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    view2131297837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.tvTitle = null;
    target.rv2 = null;
    target.tvR = null;
    target.tv_tag = null;
    target.tv_department = null;
    target.hs = null;
    target.et_search = null;
    target.tv_all = null;
    target.rv_item = null;
    target.linear = null;

    // Each listener is removed before its reference is cleared, so the views no longer call back
    // into the activity.
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
    view2131297773.setOnClickListener(null);
    view2131297773 = null;
    view2131298018.setOnClickListener(null);
    view2131298018 = null;
    view2131298229.setOnClickListener(null);
    view2131298229 = null;
    view2131297837.setOnClickListener(null);
    view2131297837 = null;

    // Marks the binding as cleared for the check above.
    this.target = null;
  }
}
