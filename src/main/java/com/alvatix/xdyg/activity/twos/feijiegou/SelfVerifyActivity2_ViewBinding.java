/*
 * Binds the views of a SelfVerifyActivity2 layout to fields of the activity and wires its click
 * handlers, then undoes that work on unbind. The constructor looks up each view by resource id
 * under a root view and assigns it to the matching activity field, casting where the field needs a
 * subtype. Nine clickable views each get a DebouncingOnClickListener that forwards to
 * target.onViewClicked. References to those nine views are kept in private fields so that unbind
 * can detach their listeners. unbind is meant to run once after construction; a second call throws
 * because target is cleared at the end of the first.
 */
package com.alvatix.xdyg.activity.twos.feijiegou;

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
 * The type parameter lets the same binding fill the fields of SelfVerifyActivity2 or any subclass
 * of it, since every assignment goes through the T reference.
 */
public class SelfVerifyActivity2_ViewBinding<T extends SelfVerifyActivity2> implements Unbinder {
  /**
   * Holds the activity whose fields are filled. It is set to null only at the end of unbind, so a
   * null here means the bindings were already cleared.
   */
  protected T target;

  /**
   * This and the other private View fields exist only so unbind can reach the clickable views and
   * remove their listeners. Several of these views, such as ll_back, have no field on the activity
   * to reach them through.
   */
  private View tvRView;

  private View llBackView;

  private View llXia2View;

  private View llXiaView;

  private View tvCompleteView;

  private View tvSaveView;

  private View tvAppealView;

  private View llAfter2View;

  private View llBefore2View;

  /**
   * Every id looked up here must exist under view. The Butterknife lookup throws if one is
   * missing, and the quoted description names the field or method in the error, so a layout change
   * that drops an id fails at bind time.
   */
  public SelfVerifyActivity2_ViewBinding(T target,	View view) {
    this.target = target;

    // findRequiredViewAsType finds the view and then casts it, so a layout element of the wrong
    // class fails here instead of at a later use of the field.
    target.recyclerView = Utils.findRequiredViewAsType(view,	R.id.rv,	"field 'recyclerView'",	RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(view,	R.id.tv_title,	"field 'tv_title'",	TextView.class);
    target.ll_bz = Utils.findRequiredViewAsType(view,	R.id.ll_bz,	"field 'll_bz'",	LinearLayout.class);
    target.tv_times = Utils.findRequiredViewAsType(view,	R.id.tv_times,	"field 'tv_times'",	TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(view,	R.id.tv_time,	"field 'tv_time'",	TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(view,	R.id.type_4,	"field 'type_4'",	TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(view,	R.id.tv_name,	"field 'tv_name'",	TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(view,	R.id.tv_progress,	"field 'tv_progress'",	TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(view,	R.id.tv_ks,	"field 'tv_ks'",	TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(view,	R.id.tv_state,	"field 'tv_state'",	TextView.class);
    target.tv_not = Utils.findRequiredViewAsType(view,	R.id.tv_not,	"field 'tv_not'",	TextView.class);
    target.tv_notApply = Utils.findRequiredViewAsType(view,	R.id.tv_notApply,	"field 'tv_notApply'",	TextView.class);
    target.ll_not = Utils.findRequiredViewAsType(view,	R.id.ll_not,	"field 'll_not'",	LinearLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(view,	R.id.myRecycleView,	"field 'myRecycleView'",	MyRecycleView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(view,	R.id.tv_people3,	"field 'tv_people3'",	TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(view,	R.id.tv_people,	"field 'tv_people'",	TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(view,	R.id.tv_people2,	"field 'tv_people2'",	TextView.class);
    target.ll_hint = Utils.findRequiredViewAsType(view,	R.id.ll_hint,	"field 'll_hint'",	LinearLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(view,	R.id.ll_data,	"field 'll_data'",	LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(view,	R.id.ll_header,	"field 'll_header'",	LinearLayout.class);
    target.circle_bar = Utils.findRequiredViewAsType(view,	R.id.circle_bar,	"field 'circle_bar'",	CirclePercentBar.class);
    target.tv_allSameP = Utils.findRequiredViewAsType(view,	R.id.tv_allSameP,	"field 'tv_allSameP'",	TextView.class);
    target.tv_halfSameP = Utils.findRequiredViewAsType(view,	R.id.tv_halfSameP,	"field 'tv_halfSameP'",	TextView.class);
    target.tv_noSameP = Utils.findRequiredViewAsType(view,	R.id.tv_noSameP,	"field 'tv_noSameP'",	TextView.class);
    target.tv_notApplyP = Utils.findRequiredViewAsType(view,	R.id.tv_notApplyP,	"field 'tv_notApplyP'",	TextView.class);

    // tv_r is both a field and a click target, so it is found once and then cast. The same View
    // instance is stored in tvRView for unbind, and the description mentions both roles.
    View tvRView1=Utils.findRequiredView(view,	R.id.tv_r,	"field 'tv_r' and method 'onViewClicked'"); 
    target.tv_r = Utils.castView(tvRView1,	R.id.tv_r,	"field 'tv_r'",	TextView.class);
    tvRView=tvRView1;
    // Butterknife's DebouncingOnClickListener drops further clicks until the current click has
    // been handled and the main thread re-enables clicks. A fast double tap on any of these views
    // therefore reaches onViewClicked only once.
    tvRView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All nine listeners call the same onViewClicked, so that method must tell the views apart
        // by the id of clickedView.
        target.onViewClicked(clickedView);
      }
    });

    // Field bindings continue after the tv_r listener is set up. The order only affects which
    // missing id is reported first, because every lookup is independent.
    target.ll_data2 = Utils.findRequiredViewAsType(view,	R.id.ll_data2,	"field 'll_data2'",	LinearLayout.class);
    target.tv_stic2 = Utils.findRequiredViewAsType(view,	R.id.tv_stic2,	"field 'tv_stic2'",	TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(view,	R.id.tv_point,	"field 'tv_point'",	TextView.class);
    target.tv_pointP = Utils.findRequiredViewAsType(view,	R.id.tv_pointP,	"field 'tv_pointP'",	TextView.class);
    // tv_message is bound as an ImageView, so the layout element with this id must be an ImageView
    // or the cast fails.
    target.tv_message = Utils.findRequiredViewAsType(view,	R.id.tv_message,	"field 'tv_message'",	ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(view,	R.id.iv_header,	"field 'iv_header'",	ImageView.class);
    target.tv_notApplyScore = Utils.findRequiredViewAsType(view,	R.id.tv_notApplyScore,	"field 'tv_notApplyScore'",	TextView.class);
    target.tv_allSame = Utils.findRequiredViewAsType(view,	R.id.tv_allSame,	"field 'tv_allSame'",	TextView.class);
    target.ll_message = Utils.findRequiredViewAsType(view,	R.id.ll_message,	"field 'll_message'",	LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(view,	R.id.tv_beizhu,	"field 'tv_beizhu'",	TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(view,	R.id.tv_no,	"field 'tv_no'",	TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(view,	R.id.tv_remake,	"field 'tv_remake'",	TextView.class);
    target.ll_remake = Utils.findRequiredViewAsType(view,	R.id.ll_remake,	"field 'll_remake'",	LinearLayout.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(view,	R.id.iv_guoqi,	"field 'iv_guoqi'",	ImageView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(view,	R.id.iv_refuse,	"field 'iv_refuse'",	ImageView.class);
    target.ll_improve = Utils.findRequiredViewAsType(view,	R.id.ll_improve,	"field 'll_improve'",	LinearLayout.class);
    target.tv_improve = Utils.findRequiredViewAsType(view,	R.id.tv_improve,	"field 'tv_improve'",	TextView.class);
    target.ll_2 = Utils.findRequiredViewAsType(view,	R.id.ll_2,	"field 'll_2'",	LinearLayout.class);
    target.tv_people4 = Utils.findRequiredViewAsType(view,	R.id.tv_people4,	"field 'tv_people4'",	TextView.class);
    target.tv_after2 = Utils.findRequiredViewAsType(view,	R.id.tv_after2,	"field 'tv_after2'",	TextView.class);
    // view_after2 and view_before2 are bound as plain View with no cast, so any widget type under
    // these ids is accepted.
    target.view_after2 = Utils.findRequiredView(view,	R.id.view_after2,	"field 'view_after2'");
    target.tv_before2 = Utils.findRequiredViewAsType(view,	R.id.tv_before2,	"field 'tv_before2'",	TextView.class);
    target.view_before2 = Utils.findRequiredView(view,	R.id.view_before2,	"field 'view_before2'");

    // ll_back has no activity field, only a click handler. The description therefore names just
    // the method, and the found view is kept only in llBackView.
    View llBackView1=Utils.findRequiredView(view,R.id.ll_back,"method 'onViewClicked'");
    llBackView=llBackView1;
    llBackView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    // ll_xia2, ll_xia, tv_complete, tv_save, tv_appeal, ll_after2 and ll_before2 follow the same
    // pattern as ll_back: find the view, remember it for unbind, and forward its clicks.
    View llXia2View1=Utils.findRequiredView(view,R.id.ll_xia2,"method 'onViewClicked'");
    llXia2View=llXia2View1;
    llXia2View1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    View llXiaView1=Utils.findRequiredView(view,R.id.ll_xia,"method 'onViewClicked'");
    llXiaView=llXiaView1;
    llXiaView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    View tvCompleteView1=Utils.findRequiredView(view,R.id.tv_complete,"method 'onViewClicked'");
    tvCompleteView=tvCompleteView1;
    tvCompleteView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    View tvSaveView1=Utils.findRequiredView(view,R.id.tv_save,"method 'onViewClicked'");
    tvSaveView=tvSaveView1;
    tvSaveView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    View tvAppealView1=Utils.findRequiredView(view,R.id.tv_appeal,"method 'onViewClicked'");
    tvAppealView=tvAppealView1;
    tvAppealView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    View llAfter2View1=Utils.findRequiredView(view,R.id.ll_after2,"method 'onViewClicked'");
    llAfter2View=llAfter2View1;
    llAfter2View1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    View llBefore2View1=Utils.findRequiredView(view,R.id.ll_before2,"method 'onViewClicked'");
    llBefore2View=llBefore2View1;
    llBefore2View1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the null check and all the clearing below use one value.
    T target = this.target;
    // Guards against a second unbind, when target is already null and the view fields below would
    // be null too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each activity field drops its hold on the views. After unbinding, any access to them
    // from the activity fails fast instead of touching a discarded layout.
    target.recyclerView = null;
    target.tv_title = null;
    target.ll_bz = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.tv_name = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.tv_state = null;
    target.tv_not = null;
    target.tv_notApply = null;
    target.ll_not = null;
    target.myRecycleView = null;
    target.tv_people3 = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.ll_hint = null;
    target.ll_data = null;
    target.ll_header = null;
    target.circle_bar = null;
    target.tv_allSameP = null;
    target.tv_halfSameP = null;
    target.tv_noSameP = null;
    target.tv_notApplyP = null;
    target.tv_r = null;
    target.ll_data2 = null;
    target.tv_stic2 = null;
    target.tv_point = null;
    target.tv_pointP = null;
    target.tv_message = null;
    target.iv_header = null;
    target.tv_notApplyScore = null;
    target.tv_allSame = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.tv_no = null;
    target.tv_remake = null;
    target.ll_remake = null;
    target.iv_guoqi = null;
    target.iv_refuse = null;
    target.ll_improve = null;
    target.tv_improve = null;
    target.ll_2 = null;
    target.tv_people4 = null;
    target.tv_after2 = null;
    target.view_after2 = null;
    target.tv_before2 = null;
    target.view_before2 = null;
      // Each anonymous listener captures target, so a view that keeps its listener would keep the
      // activity reachable. The listener is removed before the reference is dropped, and this must
      // happen before the field is nulled or the view could no longer be reached.
      tvRView.setOnClickListener(null);
    tvRView = null;
      llBackView.setOnClickListener(null);
    llBackView = null;
      llXia2View.setOnClickListener(null);
    llXia2View = null;
      llXiaView.setOnClickListener(null);
    llXiaView = null;
      tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
      tvSaveView.setOnClickListener(null);
    tvSaveView = null;
      tvAppealView.setOnClickListener(null);
    tvAppealView = null;
      llAfter2View.setOnClickListener(null);
    llAfter2View = null;
      llBefore2View.setOnClickListener(null);
    llBefore2View = null;

    // Clearing target last marks the binding as used, which makes the check at the top of unbind
    // reject any later call.
    this.target = null;
  }
}
