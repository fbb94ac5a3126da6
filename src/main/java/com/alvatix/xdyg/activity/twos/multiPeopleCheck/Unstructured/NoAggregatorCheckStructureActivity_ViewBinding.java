/*
 * Connects the views of an inflated layout to fields of a NoAggregatorCheckStructureActivity and
 * sends clicks on sixteen of them to its onViewClicked. The constructor does every lookup at once.
 * It assigns each field, and for each clickable view it attaches a debouncing listener and keeps
 * the view in a private field. unbind later reverses all of this, using those stored views and the
 * target. The calls must come in that order, and unbind may run only once: it clears target at the
 * end, so a second call finds it null and throws.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.utils.DragFloatActionButton;

/**
 * The fields are written directly on target, so every bound field must be visible from this
 * package, that is, not private in the activity; T lets a subclass of the activity be bound too.
 */
public class NoAggregatorCheckStructureActivity_ViewBinding<T extends NoAggregatorCheckStructureActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared as the last step of unbind; a null value is what marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * Each private View field keeps one clickable view so unbind can detach its listener; for
   * click-only views such as ll_back this field is the only reference held.
   */
  private View view2131297793;

  private View view2131297827;

  private View view2131296404;

  private View view2131298178;

  private View view2131297000;

  private View view2131298048;

  private View view2131296964;

  private View view2131297829;

  private View view2131297966;

  private View view2131298226;

  private View view2131297837;

  private View view2131298229;

  private View view2131297206;

  private View view2131297327;

  private View view2131298255;

  private View view2131298204;

  /**
   * source is the root searched for every id, and every lookup is required. If the layout lacks an
   * id, or holds it as a different widget type, the ButterKnife Utils call throws with the quoted
   * description in its message. Construction then stops, leaving the later fields unset.
   */
  public NoAggregatorCheckStructureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused as a scratch variable for each clickable view, between its lookup, cast and
    // storage.
    View view;
    // findRequiredView returns a plain View because this one needs both a field and a listener, so
    // it is fetched once and then cast separately.
    view = Utils.findRequiredView(source, R.id.tv_basic_message, "field 'tvBasicMessage' and method 'onViewClicked'");
    target.tvBasicMessage = Utils.castView(view, R.id.tv_basic_message, "field 'tvBasicMessage'", TextView.class);
    view2131297793 = view;
    // Every listener forwards to the same target.onViewClicked, so the activity must branch on v's
    // id to tell the clicks apart. The DebouncingOnClickListener ignores a click that arrives
    // before the re-enable it posts to the view has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checklist, "field 'tvCheckList' and method 'onViewClicked'");
    target.tvCheckList = Utils.castView(view, R.id.tv_checklist, "field 'tvCheckList'", TextView.class);
    view2131297827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; it is used for views that
    // get a field but no listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.circle_button, "field 'circle_button' and method 'onViewClicked'");
    target.circle_button = Utils.castView(view, R.id.circle_button, "field 'circle_button'", DragFloatActionButton.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'recyclerView2'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view2131298178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.sc_basic_message = Utils.findRequiredViewAsType(source, R.id.sc_basic_message, "field 'sc_basic_message'", ScrollView.class);
    target.ll_check_content = Utils.findRequiredViewAsType(source, R.id.ll_check_content, "field 'll_check_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'll_choose' and method 'onViewClicked'");
    target.ll_choose = Utils.castView(view, R.id.ll_choose, "field 'll_choose'", RelativeLayout.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_choose2 = Utils.findRequiredViewAsType(source, R.id.tv_choose2, "field 'tv_choose2'", TextView.class);
    // The field is filled from whatever view carries the id passed here, and castView requires it
    // to be an ImageView.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_margin, "field 'tv_margin' and method 'onViewClicked'");
    target.tv_margin = Utils.castView(view, R.id.tv_margin, "field 'tv_margin'", TextView.class);
    view2131298048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    // From ll_back onward the views have no field in the activity, so the description names only
    // the method and nothing is cast.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "method 'onViewClicked'");
    view2131297829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group, "method 'onViewClicked'");
    view2131297966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131298226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    view2131297837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131298229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_progress, "method 'onViewClicked'");
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
    view2131297327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    view2131298255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_result, "method 'onViewClicked'");
    view2131298204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The anonymous listeners capture target, so a view that outlives the activity would keep it
   * reachable until its listener is removed. Nulling the fields likewise stops the activity from
   * holding detached views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // This check works because target is cleared as the last step of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is cleared here, so a field added there needs a
    // matching line here.
    target.tvBasicMessage = null;
    target.tvCheckList = null;
    target.recyclerView = null;
    target.circle_button = null;
    target.recyclerView2 = null;
    target.tv_title = null;
    target.ll_message = null;
    target.ll_remark = null;
    target.tv_beizhu = null;
    target.tv_text = null;
    target.iv_refuse = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.tv_name = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.et_remark = null;
    target.tv_not = null;
    target.tv_r = null;
    target.tv_state = null;
    target.ll_header = null;
    target.ll_not = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.tv_people3 = null;
    target.ll_hint = null;
    target.ll = null;
    target.et_search = null;
    target.ll2 = null;
    target.sc_basic_message = null;
    target.ll_check_content = null;
    target.ll_choose = null;
    target.tv_choose2 = null;
    target.iv_header = null;
    target.iv_guoqi = null;
    target.tv_people4 = null;
    target.tv_margin = null;
    target.myRecycleView = null;
    target.tv_no = null;

    // The stored views are used without a null check because the constructor either sets all of
    // them or throws, so no half-built binding exists to unbind.
    view2131297793.setOnClickListener(null);
    view2131297793 = null;
    view2131297827.setOnClickListener(null);
    view2131297827 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131298048.setOnClickListener(null);
    view2131298048 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131297829.setOnClickListener(null);
    view2131297829 = null;
    view2131297966.setOnClickListener(null);
    view2131297966 = null;
    view2131298226.setOnClickListener(null);
    view2131298226 = null;
    view2131297837.setOnClickListener(null);
    view2131297837 = null;
    view2131298229.setOnClickListener(null);
    view2131298229 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131297327.setOnClickListener(null);
    view2131297327 = null;
    view2131298255.setOnClickListener(null);
    view2131298255 = null;
    view2131298204.setOnClickListener(null);
    view2131298204 = null;

    // Clearing target last makes it the marker tested at the top of this method.
    this.target = null;
  }
}
