/*
 * Finds the views of a SearchActivity3 layout by id under a given root view and stores them in the
 * activity's fields. It also routes clicks on eleven of those views to the activity's single
 * onViewClicked handler. The constructor has to run against the inflated root before the activity
 * reads any of these fields. unbind undoes it: it nulls the activity fields, detaches every
 * listener and drops the target. Both methods share the target reference and eleven private view
 * fields, which are kept so unbind can reach the clickable views again, including two views the
 * activity has no field for.
 */
package com.alvatix.xdyg.activity.work;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

/**
 * The type parameter lets a subclass of SearchActivity3 be bound by this same code, with every
 * field written through the subclass reference.
 */
public class SearchActivity3_ViewBinding<T extends SearchActivity3> implements Unbinder {
  /**
   * Stays set from construction until unbind; null here means the bindings were already cleared,
   * which unbind checks before doing anything.
   */
  protected T target;

  /**
   * Each of these eleven fields holds one view that got a click listener, so unbind can remove
   * that listener later; none of them is read anywhere else.
   */
  private View view2131298178;

  private View view2131298179;

  private View view2131297260;

  private View view2131296486;

  private View view2131297288;

  private View view2131297304;

  private View view2131297269;

  private View view2131297086;

  /**
   * For ll_date and ll_date2, the last two fields are the only reference kept, since those views
   * are bound for clicks alone and have no activity field.
   */
  private View view2131297862;

  private View view2131297016;

  private View view2131297017;

  /**
   * Each lookup throws an exception if the id is absent under source or the view has another type.
   * The description string passed with it names the field or method in that error, so a layout
   * missing any one of these ids fails here rather than later with a null field.
   */
  public SearchActivity3_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable view, so each view is copied into its private field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    view2131298178 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same handler with the clicked view, so onViewClicked must tell
        // the eleven sources apart by the view passed in, typically its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r1, "field 'tvR1' and method 'onViewClicked'");
    target.tvR1 = Utils.castView(view, R.id.tv_r1, "field 'tvR1'", TextView.class);
    view2131298179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step; views bound this way get no
    // listener and no private copy, so unbind only nulls their field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.ll_header_value = Utils.findRequiredViewAsType(source, R.id.ll_header_value, "field 'll_header_value'", LinearLayout.class);
    target.tv_date2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.et_fabiao = Utils.findRequiredViewAsType(source, R.id.et_fabiao, "field 'et_fabiao'", TextView.class);
    target.et_serach = Utils.findRequiredViewAsType(source, R.id.et_serach, "field 'et_serach'", EditText.class);
    target.et_org = Utils.findRequiredViewAsType(source, R.id.et_org, "field 'et_org'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_checkOrg = Utils.findRequiredViewAsType(source, R.id.et_checkOrg, "field 'et_checkOrg'", EditText.class);
    // Bound without a type, so the field is used as a plain View; the same holds for the other
    // view_ fields, ll_checkOrg and ll_fabiao below.
    target.view_org = Utils.findRequiredView(source, R.id.view_org, "field 'view_org'");
    target.ll_org = Utils.findRequiredViewAsType(source, R.id.ll_org, "field 'll_org'", LinearLayout.class);
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    view = Utils.findRequiredView(source, R.id.ll_status, "field 'll_status' and method 'onViewClicked'");
    target.ll_status = Utils.castView(view, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    view2131297260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This EditText also gets a click listener, so taps on it reach onViewClicked like the layout
    // rows do.
    view = Utils.findRequiredView(source, R.id.et_header_value, "field 'et_header_value' and method 'onViewClicked'");
    target.et_header_value = Utils.castView(view, R.id.et_header_value, "field 'et_header_value'", EditText.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.view_times = Utils.findRequiredView(source, R.id.view_times, "field 'view_times'");
    view = Utils.findRequiredView(source, R.id.ll_times, "field 'll_times' and method 'onViewClicked'");
    target.ll_times = Utils.castView(view, R.id.ll_times, "field 'll_times'", LinearLayout.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_people = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'et_people'", EditText.class);
    target.ll_people = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'll_people'", LinearLayout.class);
    target.view_people = Utils.findRequiredView(source, R.id.view_people, "field 'view_people'");
    target.view_header_value = Utils.findRequiredView(source, R.id.view_header_value, "field 'view_header_value'");
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onViewClicked'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    view2131297304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag, "field 'll_tag' and method 'onViewClicked'");
    target.ll_tag = Utils.castView(view, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
    view2131297269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.view_type = Utils.findRequiredView(source, R.id.view_type, "field 'view_type'");
    target.view_checkOrg = Utils.findRequiredView(source, R.id.view_checkOrg, "field 'view_checkOrg'");
    target.ll_checkOrg = Utils.findRequiredView(source, R.id.ll_checkOrg, "field 'll_checkOrg'");
    target.ll_fabiao = Utils.findRequiredView(source, R.id.ll_fabiao, "field 'll_fabiao'");
    target.view_fabiao = Utils.findRequiredView(source, R.id.view_fabiao, "field 'view_fabiao'");
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_header, "field 'll_header' and method 'onViewClicked'");
    target.ll_header = Utils.castView(view, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    view2131297086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.view_header = Utils.findRequiredView(source, R.id.view_header, "field 'view_header'");
    // The description names tvDateType, the activity field, while the id is tv_date_type; an error
    // for this view reports the field name.
    view = Utils.findRequiredView(source, R.id.tv_date_type, "field 'tvDateType' and method 'onViewClicked'");
    target.tvDateType = Utils.castView(view, R.id.tv_date_type, "field 'tvDateType'", TextView.class);
    view2131297862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_date is looked up only to attach the click handler, so its description mentions just the
    // method and no field is written.
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date2, "method 'onViewClicked'");
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The copy is checked for null first, so a second call to unbind throws IllegalStateException
    // instead of touching views again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means any activity code that runs after unbind sees null in place of
    // these views.
    target.tvR = null;
    target.tvR1 = null;
    target.tv_title = null;
    target.tv_times = null;
    target.ll_header_value = null;
    target.tv_date2 = null;
    target.tv_date = null;
    target.tv_status = null;
    target.tv_value = null;
    target.et_fabiao = null;
    target.et_serach = null;
    target.et_org = null;
    target.et_code = null;
    target.et_checkOrg = null;
    target.view_org = null;
    target.ll_org = null;
    target.view_status = null;
    target.ll_status = null;
    target.et_header_value = null;
    target.view_times = null;
    target.ll_times = null;
    target.et_people = null;
    target.ll_people = null;
    target.view_people = null;
    target.view_header_value = null;
    target.tv_type = null;
    target.tv_tag = null;
    target.ll_type = null;
    target.ll_tag = null;
    target.view_type = null;
    target.view_checkOrg = null;
    target.ll_checkOrg = null;
    target.ll_fabiao = null;
    target.view_fabiao = null;
    target.tv_header = null;
    target.ll_header = null;
    target.view_header = null;
    target.tvDateType = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable. Each private field is then nulled so this object no longer holds the view either.
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
    view2131298179.setOnClickListener(null);
    view2131298179 = null;
    view2131297260.setOnClickListener(null);
    view2131297260 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297304.setOnClickListener(null);
    view2131297304 = null;
    view2131297269.setOnClickListener(null);
    view2131297269 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131297862.setOnClickListener(null);
    view2131297862 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;

    // Cleared last; this is what makes the null check at the top of unbind reject a repeated call.
    this.target = null;
  }
}
