/*
 * Looks up views by id under a root view, stores them in fields of a TaskDetailActivity, and later
 * releases them again. The constructor does all lookups in one pass. Fifteen of the views get a
 * click listener that forwards to the activity's single onViewClicked method, and those views are
 * also kept in private fields of this object. unbind() must run at most once: it nulls the
 * activity's view fields, then detaches and drops the fifteen listened views, then clears target.
 */
package com.alvatix.xdyg.activity.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is generic so the same binder can serve TaskDetailActivity or a subclass of it; implementing
 * Unbinder lets the owner hold only the interface and call unbind() when the layout is torn down.
 */
public class TaskDetailActivity_ViewBinding<T extends TaskDetailActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); a null value is what marks the bindings
   * as already cleared.
   */
  protected T target;

  /**
   * Each private View field keeps one clicked view only so unbind() can remove its listener,
   * because the activity's own fields are nulled first and some of these views have no activity
   * field at all.
   */
  private View rlAuditResultView;

  private View layRView;

  private View llTaskView;

  private View llVedioView;

  private View llBiaowenView;

  private View llUploadPictureView;

  private View btnStartView;

  private View tvNotAgreeView;

  private View tvAgreeView;

  private View llUploadFileView;

  private View llEndDocView;

  private View llBackView;

  private View llItem1View;

  private View llItem2View;

  private View llItem3View;

  /**
   * Must run on the main thread, after the layout holding all these ids is in place under source.
   * Lookups run top to bottom, and the first id that is missing or of the wrong class throws an
   * exception. Fields and listeners assigned before that point stay set on the activity, and no
   * binder is returned to unbind them.
   */
  @UiThread
  public TaskDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener, so it always
    // holds the view from the most recent lookup.
    View view;
    // The description string names both the field and the method, so the exception raised for a
    // missing view tells which binding needed it.
    view = Utils.findRequiredView(source, R.id.rl_audit_result, "field 'rl_audit_result' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout before assigning it, instead of
    // letting a bad cast fail later in the activity.
    target.rl_audit_result = Utils.castView(view, R.id.rl_audit_result, "field 'rl_audit_result'", RelativeLayout.class);
    rlAuditResultView = view;
    // DebouncingOnClickListener suppresses a click that comes in right after another debounced
    // click, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call this same method with the tapped view, so onViewClicked has
        // to branch on the view's id to tell the actions apart.
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which looks up and casts in one
    // call and keeps no private copy, since there is no listener to remove later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    // This view and ivR on the line above are both bound; only this one gets a click listener.
    view = Utils.findRequiredView(source, R.id.lay_r, "field 'layR' and method 'onViewClicked'");
    target.layR = Utils.castView(view, R.id.lay_r, "field 'layR'", LinearLayout.class);
    layRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tvTitleTwo'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvStateOne = Utils.findRequiredViewAsType(source, R.id.tv_state_one, "field 'tvStateOne'", TextView.class);
    target.tv000 = Utils.findRequiredViewAsType(source, R.id.tv_000, "field 'tv000'", TextView.class);
    target.tv001 = Utils.findRequiredViewAsType(source, R.id.tv_001, "field 'tv001'", TextView.class);
    // The field names on the left have to match the activity's field names exactly, including the
    // mixed underscore and camel case forms, or this class no longer compiles.
    target.ll_start_pic = Utils.findRequiredViewAsType(source, R.id.ll_start_pic, "field 'll_start_pic'", LinearLayout.class);
    target.ll_end_pics = Utils.findRequiredViewAsType(source, R.id.ll_end_pics, "field 'll_end_pics'", LinearLayout.class);
    target.tvTimeFinishPre = Utils.findRequiredViewAsType(source, R.id.tv_time_finish_pre, "field 'tvTimeFinishPre'", TextView.class);
    target.tvTimeFinish = Utils.findRequiredViewAsType(source, R.id.tv_time_finish, "field 'tvTimeFinish'", TextView.class);
    target.tvStateTwo = Utils.findRequiredViewAsType(source, R.id.tv_state_two, "field 'tvStateTwo'", TextView.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    // A second clickable view, bound the same way as rl_audit_result: lookup, type check, stored
    // copy, then the forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_task, "field 'llTask' and method 'onViewClicked'");
    target.llTask = Utils.castView(view, R.id.ll_task, "field 'llTask'", LinearLayout.class);
    llTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as CircleImageView, so the view with this id in the layout has to be that class or a
    // subclass of it.
    target.ivOlduserHead = Utils.findRequiredViewAsType(source, R.id.iv_olduser_head, "field 'ivOlduserHead'", CircleImageView.class);
    target.tvOlduserName = Utils.findRequiredViewAsType(source, R.id.tv_olduser_name, "field 'tvOlduserName'", TextView.class);
    target.llOlduesr = Utils.findRequiredViewAsType(source, R.id.ll_olduesr, "field 'llOlduesr'", LinearLayout.class);
    // The RecyclerViews are only found here; adapters and layout managers are not set in this
    // class.
    target.rvAudit = Utils.findRequiredViewAsType(source, R.id.rv_audit, "field 'rvAudit'", RecyclerView.class);
    target.tvCooperation = Utils.findRequiredViewAsType(source, R.id.tv_cooperation, "field 'tvCooperation'", TextView.class);
    target.rvExecute = Utils.findRequiredViewAsType(source, R.id.rv_execute, "field 'rvExecute'", RecyclerView.class);
    target.llExecute = Utils.findRequiredViewAsType(source, R.id.ll_execute, "field 'llExecute'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    target.tvTaskDetail = Utils.findRequiredViewAsType(source, R.id.tv_task_detail, "field 'tvTaskDetail'", TextView.class);
    target.ivRecording = Utils.findRequiredViewAsType(source, R.id.iv_recording, "field 'ivRecording'", ImageView.class);
    target.tvRecording = Utils.findRequiredViewAsType(source, R.id.tv_recording, "field 'tvRecording'", TextView.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    // The SurfaceView is only found and assigned here; nothing in this class touches its surface.
    target.sf = Utils.findRequiredViewAsType(source, R.id.sf, "field 'sf'", SurfaceView.class);
    target.ivVideoPre = Utils.findRequiredViewAsType(source, R.id.iv_video_pre, "field 'ivVideoPre'", ImageView.class);
    target.llVideoStart = Utils.findRequiredViewAsType(source, R.id.ll_video_start, "field 'llVideoStart'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    // ll_vedio and llVideo above are separate ids with separate fields; only ll_vedio forwards
    // clicks.
    view = Utils.findRequiredView(source, R.id.ll_vedio, "field 'll_vedio' and method 'onViewClicked'");
    target.ll_vedio = Utils.castView(view, R.id.ll_vedio, "field 'll_vedio'", LinearLayout.class);
    llVedioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
    target.tvDocSize = Utils.findRequiredViewAsType(source, R.id.tv_doc_size, "field 'tvDocSize'", TextView.class);
    target.llDoc = Utils.findRequiredViewAsType(source, R.id.ll_doc, "field 'llDoc'", LinearLayout.class);
    // Same pattern again: the field is assigned and the view is kept in llBiaowenView for
    // unbind().
    view = Utils.findRequiredView(source, R.id.ll_biaowen, "field 'llBiaowen' and method 'onViewClicked'");
    target.llBiaowen = Utils.castView(view, R.id.ll_biaowen, "field 'llBiaowen'", LinearLayout.class);
    llBiaowenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBeginPics = Utils.findRequiredViewAsType(source, R.id.rv_begin_pics, "field 'rvBeginPics'", RecyclerView.class);
    target.llTaskStart = Utils.findRequiredViewAsType(source, R.id.ll_task_start, "field 'llTaskStart'", LinearLayout.class);
    target.rvEndPics = Utils.findRequiredViewAsType(source, R.id.rv_end_pics, "field 'rvEndPics'", RecyclerView.class);
    target.llTaskFinished = Utils.findRequiredViewAsType(source, R.id.ll_task_finished, "field 'llTaskFinished'", LinearLayout.class);
    target.llText2 = Utils.findRequiredViewAsType(source, R.id.ll_text2, "field 'llText2'", LinearLayout.class);
    target.llTextNew = Utils.findRequiredViewAsType(source, R.id.ll_text_new, "field 'llTextNew'", LinearLayout.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'ivItem1'", ImageView.class);
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'ivItem2'", ImageView.class);
    target.ivItem3 = Utils.findRequiredViewAsType(source, R.id.iv_item3, "field 'ivItem3'", ImageView.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    // Bound with a listener, while the neighbouring rvPicture and tvPicNum are display-only.
    view = Utils.findRequiredView(source, R.id.ll_upload_picture, "field 'llUploadPicture' and method 'onViewClicked'");
    target.llUploadPicture = Utils.castView(view, R.id.ll_upload_picture, "field 'llUploadPicture'", LinearLayout.class);
    llUploadPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to Button rather than a plain View, so the layout element with this id has to be a
    // Button or a subclass of it.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llAgreeState and llBtn are only looked up; their children tvNotAgree and tvAgree, bound
    // next, are the parts that take clicks.
    target.llAgreeState = Utils.findRequiredViewAsType(source, R.id.ll_agree_state, "field 'llAgreeState'", LinearLayout.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    // tvNotAgree and tvAgree both call onViewClicked, which can tell them apart only by id.
    view = Utils.findRequiredView(source, R.id.tv_not_agree, "field 'tvNotAgree' and method 'onViewClicked'");
    target.tvNotAgree = Utils.castView(view, R.id.tv_not_agree, "field 'tvNotAgree'", TextView.class);
    tvNotAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvStandard = Utils.findRequiredViewAsType(source, R.id.rv_standard, "field 'rvStandard'", RecyclerView.class);
    // The upload file view gets a field plus a listener; rvStandard just above is display-only.
    view = Utils.findRequiredView(source, R.id.ll_upload_file, "field 'llUploadFile' and method 'onViewClicked'");
    target.llUploadFile = Utils.castView(view, R.id.ll_upload_file, "field 'llUploadFile'", LinearLayout.class);
    llUploadFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // End and start document name and size fields are bound in alternating order; the order has no
    // effect beyond which missing id is reported first.
    target.tvEndDocName = Utils.findRequiredViewAsType(source, R.id.tv_end_doc_name, "field 'tvEndDocName'", TextView.class);
    target.tv_start_doc_name = Utils.findRequiredViewAsType(source, R.id.tv_start_doc_name, "field 'tv_start_doc_name'", TextView.class);
    target.tvEndDocSize = Utils.findRequiredViewAsType(source, R.id.tv_end_doc_size, "field 'tvEndDocSize'", TextView.class);
    target.tv_start_doc_size = Utils.findRequiredViewAsType(source, R.id.tv_start_doc_size, "field 'tv_start_doc_size'", TextView.class);
    // llEndDoc is clickable, while ll_start_doc bound just below is not.
    view = Utils.findRequiredView(source, R.id.ll_end_doc, "field 'llEndDoc' and method 'onViewClicked'");
    target.llEndDoc = Utils.castView(view, R.id.ll_end_doc, "field 'llEndDoc'", LinearLayout.class);
    llEndDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_start_doc = Utils.findRequiredViewAsType(source, R.id.ll_start_doc, "field 'll_start_doc'", LinearLayout.class);
    target.ivFull = Utils.findRequiredViewAsType(source, R.id.iv_full, "field 'ivFull'", ImageView.class);
    target.lay_item = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'lay_item'", LinearLayout.class);
    target.lay_addPeople = Utils.findRequiredViewAsType(source, R.id.lay_addPeople, "field 'lay_addPeople'", LinearLayout.class);
    target.lay_item2 = Utils.findRequiredViewAsType(source, R.id.lay_item2, "field 'lay_item2'", LinearLayout.class);
    target.lay_item3 = Utils.findRequiredViewAsType(source, R.id.lay_item3, "field 'lay_item3'", LinearLayout.class);
    // Bound as EditText, so the activity can read the typed text through et_adress.
    target.et_adress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'et_adress'", EditText.class);
    target.tv_bz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tv_bz'", TextView.class);
    target.tv_textbz = Utils.findRequiredViewAsType(source, R.id.tv_textbz, "field 'tv_textbz'", TextView.class);
    target.ll_start_bz = Utils.findRequiredViewAsType(source, R.id.ll_start_bz, "field 'll_start_bz'", LinearLayout.class);
    target.tv_starttask_detail = Utils.findRequiredViewAsType(source, R.id.tv_starttask_detail, "field 'tv_starttask_detail'", TextView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
    // ll_back has no matching field on the activity, which is why the description mentions only
    // the method. The only reference kept is llBackView, and it serves only to remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_item1 to ll_item3 work like ll_back: no activity field, a stored copy, and a click that
    // forwards to onViewClicked. They are separate ids from the ivItem images bound earlier.
    view = Utils.findRequiredView(source, R.id.ll_item1, "method 'onViewClicked'");
    llItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item2, "method 'onViewClicked'");
    llItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item3, "method 'onViewClicked'");
    llItem3View = view;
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
    // The field is copied into a local so the check and the assignments use one value, while
    // this.target stays set until the very end.
    T target = this.target;
    // A second call finds target already null and throws, so the owner has to call unbind()
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields drops its references to the old view tree. Any code in
    // the activity that reads these fields after unbind() will get null.
    target.rl_audit_result = null;
    target.tvTitle = null;
    target.ivR = null;
    target.layR = null;
    target.tvTitleTwo = null;
    target.ivIcon = null;
    target.tvIcon = null;
    target.tvNumber = null;
    target.tvTimeStart = null;
    target.tvStateOne = null;
    target.tv000 = null;
    target.tv001 = null;
    target.ll_start_pic = null;
    target.ll_end_pics = null;
    target.tvTimeFinishPre = null;
    target.tvTimeFinish = null;
    target.tvStateTwo = null;
    target.ll_bz = null;
    target.llTask = null;
    target.ivOlduserHead = null;
    target.tvOlduserName = null;
    target.llOlduesr = null;
    target.rvAudit = null;
    target.tvCooperation = null;
    target.rvExecute = null;
    target.llExecute = null;
    target.tvContent = null;
    target.llRemind = null;
    target.tvTaskDetail = null;
    target.ivRecording = null;
    target.tvRecording = null;
    target.llVoice = null;
    target.rvPhoto = null;
    target.llPic = null;
    target.sf = null;
    target.ivVideoPre = null;
    target.llVideoStart = null;
    target.llVideo = null;
    target.ll_vedio = null;
    target.tvDocName = null;
    target.tvDocSize = null;
    target.llDoc = null;
    target.llBiaowen = null;
    target.rvBeginPics = null;
    target.llTaskStart = null;
    target.rvEndPics = null;
    target.llTaskFinished = null;
    target.llText2 = null;
    target.llTextNew = null;
    target.ivItem1 = null;
    target.ivItem2 = null;
    target.ivItem3 = null;
    target.llTotal = null;
    target.tvPic = null;
    target.tvPicNum = null;
    target.rvPicture = null;
    target.llUploadPicture = null;
    target.btnStart = null;
    target.llAgreeState = null;
    target.llBtn = null;
    target.tvNotAgree = null;
    target.tvAgree = null;
    target.rvStandard = null;
    target.llUploadFile = null;
    target.tvEndDocName = null;
    target.tv_start_doc_name = null;
    target.tvEndDocSize = null;
    target.tv_start_doc_size = null;
    target.llEndDoc = null;
    target.ll_start_doc = null;
    target.ivFull = null;
    target.lay_item = null;
    target.lay_addPeople = null;
    target.lay_item2 = null;
    target.lay_item3 = null;
    target.et_adress = null;
    target.tv_bz = null;
    target.tv_textbz = null;
    target.ll_start_bz = null;
    target.tv_starttask_detail = null;
    target.ll_image = null;
    target.mRvVideo = null;

    // Each stored view still holds its anonymous listener, and that listener holds the activity
    // through the captured target. Setting the listener to null breaks that view-to-activity link
    // before the stored reference is dropped.
    rlAuditResultView.setOnClickListener(null);
    rlAuditResultView = null;
    layRView.setOnClickListener(null);
    layRView = null;
    llTaskView.setOnClickListener(null);
    llTaskView = null;
    llVedioView.setOnClickListener(null);
    llVedioView = null;
    llBiaowenView.setOnClickListener(null);
    llBiaowenView = null;
    llUploadPictureView.setOnClickListener(null);
    llUploadPictureView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    tvNotAgreeView.setOnClickListener(null);
    tvNotAgreeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    llUploadFileView.setOnClickListener(null);
    llUploadFileView = null;
    llEndDocView.setOnClickListener(null);
    llEndDocView = null;
    // The four views with no activity field are released here the same way as the others.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llItem1View.setOnClickListener(null);
    llItem1View = null;
    llItem2View.setOnClickListener(null);
    llItem2View = null;
    llItem3View.setOnClickListener(null);
    llItem3View = null;

    // Cleared last, so if an earlier line threw, target is still set and the binder does not yet
    // count as cleared.
    this.target = null;
  }
}
