/*
 * Connects the views of an inflated layout to the fields of a GroupMemberCheckStructureActivity
 * and sends clicks on nineteen of those views to its single onViewClicked(View) handler. The
 * constructor looks up each view by resource id and casts it to the field's type. For each
 * clickable view it installs a DebouncingOnClickListener and keeps the view in a private field of
 * this binding. unbind() reverses this: it clears every target field, detaches each stored
 * listener and drops the target, after which a second unbind() call fails. The constructor throws
 * unless every id is present in the source view.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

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
 * The type parameter lets a subclass of the activity reuse this binding; the target fields are
 * assigned directly, so on the activity they must be reachable from this package rather than
 * private.
 */
public class GroupMemberCheckStructureActivity_ViewBinding<T extends GroupMemberCheckStructureActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind(), which is how unbind() detects a
   * repeated call.
   */
  protected T target;

  /**
   * Each private View field below keeps one clickable view only so that unbind() can remove its
   * listener later.
   */
  private View tvBasicMessageView;

  private View tvCheckListView;

  private View tvSaveView;

  private View tvSave2View;

  private View tvCirculationView;

  private View tvCirculation2View;

  private View circleButtonClickView;

  private View ivXialaView;

  private View tvRView;

  private View llGuideView;

  private View tvStartView;

  private View tvSummaryView;

  private View llWindowView;

  private View llBackView;

  private View tvClearView;

  private View tvSearchView;

  private View tvKnowView;

  private View llXiaView;

  private View tvSubmitView;

  /**
   * The Utils lookups throw if an id is missing from source or the found view is not of the
   * requested class; the quoted description string names the field or method in that error
   * message. target is final so the anonymous listeners can capture it.
   */
  public GroupMemberCheckStructureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used instead of findRequiredViewAsType whenever the
    // same view also gets a listener, so the untyped view can be stored for unbind().
    view = Utils.findRequiredView(source, R.id.tv_basic_message, "field 'tvBasicMessage' and method 'onViewClicked'");
    target.tvBasicMessage = Utils.castView(view, R.id.tv_basic_message, "field 'tvBasicMessage'", TextView.class);
    tvBasicMessageView = view;
    // Every listener forwards to the same onViewClicked method with the clicked view, so that
    // method must tell the sources apart from the view itself, for example by its id.
    // DebouncingOnClickListener disables clicks for all its instances once one fires, re-enabling
    // them from a posted task, so a second tap arriving before then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checklist, "field 'tvCheckList' and method 'onViewClicked'");
    target.tvCheckList = Utils.castView(view, R.id.tv_checklist, "field 'tvCheckList'", TextView.class);
    tvCheckListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save2, "field 'tv_save2' and method 'onViewClicked'");
    target.tv_save2 = Utils.castView(view, R.id.tv_save2, "field 'tv_save2'", TextView.class);
    tvSave2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circulation, "field 'tv_circulation' and method 'onViewClicked'");
    target.tv_circulation = Utils.castView(view, R.id.tv_circulation, "field 'tv_circulation'", TextView.class);
    tvCirculationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circulation2, "field 'tv_circulation2' and method 'onViewClicked'");
    target.tv_circulation2 = Utils.castView(view, R.id.tv_circulation2, "field 'tv_circulation2'", TextView.class);
    tvCirculation2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType get only a field and no listener, so this binding
    // stores nothing of its own for them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.circle_button, "field 'circle_button' and method 'onViewClicked'");
    // castView checks against the app's DragFloatActionButton class, so the element with id
    // circle_button must be that class or a subclass, or binding throws.
    target.circle_button = Utils.castView(view, R.id.circle_button, "field 'circle_button'", DragFloatActionButton.class);
    circleButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_grade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'll_grade'", LinearLayout.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'iv_xiala' and method 'onViewClicked'");
    target.iv_xiala = Utils.castView(view, R.id.iv_xiala, "field 'iv_xiala'", ImageView.class);
    ivXialaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    // Layouts such as ll_guide and ll_window take clicks as well; calling setOnClickListener marks
    // a view clickable even if the layout XML did not.
    view = Utils.findRequiredView(source, R.id.ll_guide, "field 'll_guide' and method 'onViewClicked'");
    target.ll_guide = Utils.castView(view, R.id.ll_guide, "field 'll_guide'", LinearLayout.class);
    llGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'recyclerView2'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.sc_basic_message = Utils.findRequiredViewAsType(source, R.id.sc_basic_message, "field 'sc_basic_message'", ScrollView.class);
    target.ll_check_content = Utils.findRequiredViewAsType(source, R.id.ll_check_content, "field 'll_check_content'", LinearLayout.class);
    target.ll_me = Utils.findRequiredViewAsType(source, R.id.ll_me, "field 'll_me'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onViewClicked'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
    target.ll_search2 = Utils.findRequiredViewAsType(source, R.id.ll_search2, "field 'll_search2'", LinearLayout.class);
    // iv_header is looked up by the tv_message id, not an id matching its own name, and cast to
    // ImageView, so the element with id tv_message in this layout must be an ImageView.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
    // castView returns a TextView here, so the target field must be declared as TextView or a
    // supertype for this assignment to compile; an EditText in the layout still passes the check
    // because it extends TextView.
    target.et_remake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'et_remake'", TextView.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_summary, "field 'tv_summary' and method 'onViewClicked'");
    target.tv_summary = Utils.castView(view, R.id.tv_summary, "field 'tv_summary'", TextView.class);
    tvSummaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_window, "field 'll_window' and method 'onViewClicked'");
    target.ll_window = Utils.castView(view, R.id.ll_window, "field 'll_window'", LinearLayout.class);
    llWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_summit = Utils.findRequiredViewAsType(source, R.id.tv_summit, "field 'tv_summit'", TextView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    // From here on, views are looked up only to receive a click listener: the description names
    // just the method and the target gets no field. The private fields of this binding are
    // therefore the only references kept to these six views.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
    tvKnowView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds this.target already null and throws here, before it would reach the view
    // fields cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvBasicMessage = null;
    target.tvCheckList = null;
    target.tv_save = null;
    target.tv_save2 = null;
    target.tv_circulation = null;
    target.tv_circulation2 = null;
    target.recyclerView = null;
    target.tv_title = null;
    target.tv_sum = null;
    target.circle_button = null;
    target.ll_grade = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.tv_name = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.iv_xiala = null;
    target.tv_not = null;
    target.tv_r = null;
    target.tv_state = null;
    target.ll_header = null;
    target.ll_not = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.tv_people3 = null;
    target.ll_hint = null;
    target.ll_guide = null;
    target.recyclerView2 = null;
    target.ll = null;
    target.et_search = null;
    target.ll2 = null;
    target.sc_basic_message = null;
    target.ll_check_content = null;
    target.ll_me = null;
    target.tv_start = null;
    target.ll_remake = null;
    target.ll_search2 = null;
    target.iv_header = null;
    target.et_remake = null;
    target.iv_guoqi = null;
    target.iv_refuse = null;
    target.myRecycleView = null;
    target.tv_summary = null;
    target.tv_choose = null;
    target.ll_window = null;
    target.ll_progress = null;
    target.tv_no = null;
    target.tv_summit = null;
    target.tv_people4 = null;

    // setOnClickListener(null) drops the listener, and with it the captured target, from the view;
    // nulling the field afterwards releases this binding's reference to the view itself.
    tvBasicMessageView.setOnClickListener(null);
    tvBasicMessageView = null;

    tvCheckListView.setOnClickListener(null);
    tvCheckListView = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    tvSave2View.setOnClickListener(null);
    tvSave2View = null;

    tvCirculationView.setOnClickListener(null);
    tvCirculationView = null;

    tvCirculation2View.setOnClickListener(null);
    tvCirculation2View = null;

    circleButtonClickView.setOnClickListener(null);
    circleButtonClickView = null;

    ivXialaView.setOnClickListener(null);
    ivXialaView = null;

    tvRView.setOnClickListener(null);
    tvRView = null;

    llGuideView.setOnClickListener(null);
    llGuideView = null;

    tvStartView.setOnClickListener(null);
    tvStartView = null;

    tvSummaryView.setOnClickListener(null);
    tvSummaryView = null;

    llWindowView.setOnClickListener(null);
    llWindowView = null;

    llBackView.setOnClickListener(null);
    llBackView = null;

    tvClearView.setOnClickListener(null);
    tvClearView = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    tvKnowView.setOnClickListener(null);
    tvKnowView = null;

    llXiaView.setOnClickListener(null);
    llXiaView = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // Cleared last, so any later unbind() hits the check at the top.
    this.target = null;
  }
}
