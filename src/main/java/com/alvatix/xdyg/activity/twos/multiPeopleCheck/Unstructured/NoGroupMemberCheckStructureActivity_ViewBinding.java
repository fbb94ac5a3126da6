/*
 * Connects NoGroupMemberCheckStructureActivity to its inflated views and clicks. The constructor
 * looks up each view by id in source, casts it to the field's type and stores it on the target. A
 * required lookup throws if the id is absent or the view has another class, and the error message
 * names the field. The constructor then gives every id in CLICKS a debounced listener that
 * forwards to target.onViewClicked. unbind reverses all of this. It must run once only, after the
 * constructor, because a second call finds target null and throws.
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
 * Wires the views of NoGroupMemberCheckStructureActivity (the layout and ids of its structured twin
 * GroupMemberCheckStructureActivity) and routes its clickable views to onViewClicked.
 */
public class NoGroupMemberCheckStructureActivity_ViewBinding<T extends NoGroupMemberCheckStructureActivity> implements Unbinder {
  /**
   * Ids that forward clicks to onViewClicked. The constructor and unbind both loop over this one
   * array, so an id added here is both wired and later cleared. Some entries, such as ll_xia,
   * tv_know, tv_clear, tv_search and tv_revoke, have click wiring but no field. Every id listed
   * must exist in source, or the constructor throws.
   */
  private static final int[] CLICKS = {R.id.tv_r, R.id.circle_button, R.id.ll_back, R.id.tv_save, R.id.tv_save2, R.id.tv_checklist, R.id.ll_window, R.id.ll_xia, R.id.tv_basic_message, R.id.tv_know, R.id.tv_clear, R.id.tv_search, R.id.tv_circulation, R.id.tv_circulation2, R.id.tv_submit, R.id.tv_revoke, R.id.tv_summary, R.id.tv_start};
  /**
   * The activity being bound. unbind sets it to null, and that null value is its marker for
   * bindings already cleared.
   */
  protected T target;
  /**
   * Kept so that unbind can find the clickable views again and detach their listeners.
   */
  private View source;

  /**
   * Fields are assigned before any click listener is attached, so onViewClicked never runs while a
   * field is still unset. Each lookup is required: a missing id, or a view that is not of the
   * given class, stops the constructor with an exception.
   */
  public NoGroupMemberCheckStructureActivity_ViewBinding(final T target, View source) {
    this.target = target;
    this.source = source;
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.ll_window = Utils.findRequiredViewAsType(source, R.id.ll_window, "field 'll_window'", LinearLayout.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_circulation = Utils.findRequiredViewAsType(source, R.id.tv_circulation, "field 'tv_circulation'", TextView.class);
    target.tv_summit = Utils.findRequiredViewAsType(source, R.id.tv_summit, "field 'tv_summit'", TextView.class);
    target.tv_summary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tv_summary'", TextView.class);
    target.tv_save2 = Utils.findRequiredViewAsType(source, R.id.tv_save2, "field 'tv_save2'", TextView.class);
    target.tv_circulation2 = Utils.findRequiredViewAsType(source, R.id.tv_circulation2, "field 'tv_circulation2'", TextView.class);
    // The field iv_header takes the view whose id is tv_message, so the view with that id in the
    // layout must be an ImageView.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
    target.tvBasicMessage = Utils.findRequiredViewAsType(source, R.id.tv_basic_message, "field 'tvBasicMessage'", TextView.class);
    target.tvCheckList = Utils.findRequiredViewAsType(source, R.id.tv_checklist, "field 'tvCheckList'", TextView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll_grade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'll_grade'", LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.ll_search2 = Utils.findRequiredViewAsType(source, R.id.ll_search2, "field 'll_search2'", LinearLayout.class);
    target.ll_check_content = Utils.findRequiredViewAsType(source, R.id.ll_check_content, "field 'll_check_content'", LinearLayout.class);
    target.ll_guide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'll_guide'", LinearLayout.class);
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    // et_remake is checked as a TextView here, so any TextView in the layout, an EditText
    // included, satisfies the lookup.
    target.et_remake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'et_remake'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    // tv_submit and the earlier tv_summit are separate ids with separate fields. Only tv_submit
    // appears in CLICKS.
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.sc_basic_message = Utils.findRequiredViewAsType(source, R.id.sc_basic_message, "field 'sc_basic_message'", ScrollView.class);
    target.ll_me = Utils.findRequiredViewAsType(source, R.id.ll_me, "field 'll_me'", RelativeLayout.class);
    // The view at circle_button must be a DragFloatActionButton, or the lookup throws.
    target.circle_button = Utils.findRequiredViewAsType(source, R.id.circle_button, "field 'circle_button'", DragFloatActionButton.class);
    // One listener per id. DebouncingOnClickListener drops further clicks until the main thread
    // has handled the first one. The clicked view is passed on, so onViewClicked tells the buttons
    // apart by their ids.
    for (int id : CLICKS) {
      Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  /**
   * Drops the activity's references to its views and detaches every click listener, so no click
   * reaches the activity after this.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ll_back = null;
    target.ll_window = null;
    target.ll_hint = null;
    target.ll_not = null;
    target.ll_remake = null;
    target.ll_progress = null;
    target.tv_title = null;
    target.tv_save = null;
    target.tv_circulation = null;
    target.tv_summit = null;
    target.tv_summary = null;
    target.tv_save2 = null;
    target.tv_circulation2 = null;
    target.iv_header = null;
    target.iv_refuse = null;
    target.iv_guoqi = null;
    target.tv_choose = null;
    target.tvBasicMessage = null;
    target.tvCheckList = null;
    target.recyclerView2 = null;
    target.recyclerView = null;
    target.myRecycleView = null;
    target.ll = null;
    target.ll2 = null;
    target.ll_grade = null;
    target.ll_header = null;
    target.ll_search2 = null;
    target.ll_check_content = null;
    target.ll_guide = null;
    target.tv_r = null;
    target.type_4 = null;
    target.tv_name = null;
    target.tv_times = null;
    target.tv_people = null;
    target.tv_state = null;
    target.tv_progress = null;
    target.et_remake = null;
    target.tv_ks = null;
    target.tv_start = null;
    target.tv_sum = null;
    target.tv_submit = null;
    target.tv_people2 = null;
    target.tv_people3 = null;
    target.tv_people4 = null;
    target.tv_time = null;
    target.tv_not = null;
    target.tv_no = null;
    target.et_search = null;
    target.sc_basic_message = null;
    target.ll_me = null;
    target.circle_button = null;
    // Looks up each clickable view again in source, so every id in CLICKS must still be found
    // there.
    for (int id : CLICKS) source.findViewById(id).setOnClickListener(null);
    // Clearing target is the last step, so the check above makes any later unbind call fail.
    this.target = null;
  }
}
