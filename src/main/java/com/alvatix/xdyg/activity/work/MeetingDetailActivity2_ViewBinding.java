/*
 * Looks up the views of a MeetingDetailActivity2 layout under a given root view, stores them into
 * the activity's fields and routes clicks on fourteen of them to the activity's single
 * onViewClicked handler. The constructor does all lookups and listener wiring in one pass, and
 * unbind reverses it by nulling every field it set and detaching the listeners. The private view
 * fields exist so unbind can reach the clickable views again, including four that have no matching
 * activity field. Construct once per layout and call unbind at most once afterwards. Any activity
 * code that reads the bound fields after unbind sees null.
 */
package com.alvatix.xdyg.activity.work;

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
import com.alvatix.xdyg.utils.ZoomImageView;

/**
 * Generic over T so a subclass of MeetingDetailActivity2 can be bound with the same code; the
 * target must expose fields with these names, reachable from this package, and an
 * onViewClicked(View) method.
 */
public class MeetingDetailActivity2_ViewBinding<T extends MeetingDetailActivity2> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared, which unbind checks
   * before doing anything else.
   */
  protected T target;

  /**
   * Each of these fields keeps one view that received a click listener in the constructor, so
   * unbind can remove that listener later; they are written once in the constructor and cleared in
   * unbind.
   */
  private View view2131297888;

  private View view2131297143;

  private View view2131297474;

  private View view2131297482;

  private View view2131298226;

  private View view2131297280;

  private View view2131297249;

  private View view2131297191;

  private View view2131296366;

  private View view2131297489;

  private View view2131297132;

  private View view2131296964;

  private View view2131297273;

  private View view2131297064;

  /**
   * Every lookup goes through Butter Knife's required-view helpers, which throw if the id is
   * missing under source or the view has the wrong type, so binding stops at the first layout
   * mismatch and leaves the target partly filled. The description strings passed along only feed
   * those error messages.
   */
  public MeetingDetailActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType combines lookup and cast for views that only need a field and no
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Clickable views are fetched as a plain View first, because the same reference is then cast
    // into the target field, saved for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onViewClicked'");
    // castView applies the type check after the lookup; the field name string appears only in the
    // exception message if the cast fails.
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    view2131297888 = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a double tap calls
    // onViewClicked once. Every listener here forwards the clicked view to the same method, so
    // onViewClicked has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_chaosong = Utils.findRequiredViewAsType(source, R.id.tv_chaosong, "field 'tv_chaosong'", TextView.class);
    target.tv_shouquan = Utils.findRequiredViewAsType(source, R.id.tv_shouquan, "field 'tv_shouquan'", TextView.class);
    target.tv_bz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tv_bz'", TextView.class);
    target.tv_bz1 = Utils.findRequiredViewAsType(source, R.id.tv_bz1, "field 'tv_bz1'", TextView.class);
    // view_bz is bound as a plain View with no cast, so any view type under that id is accepted.
    target.view_bz = Utils.findRequiredView(source, R.id.view_bz, "field 'view_bz'");
    target.tv_staus = Utils.findRequiredViewAsType(source, R.id.tv_staus, "field 'tv_staus'", TextView.class);
    target.tv_real_time = Utils.findRequiredViewAsType(source, R.id.tv_real_time, "field 'tv_real_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'll_message' and method 'onViewClicked'");
    target.ll_message = Utils.castView(view, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    target.et_bz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'et_bz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_Canjia, "field 'rl_Canjia' and method 'onViewClicked'");
    target.rl_Canjia = Utils.castView(view, R.id.rl_Canjia, "field 'rl_Canjia'", RelativeLayout.class);
    view2131297474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tvTitleTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_noCanjia, "field 'rl_noCanjia' and method 'onViewClicked'");
    target.rl_noCanjia = Utils.castView(view, R.id.rl_noCanjia, "field 'rl_noCanjia'", RelativeLayout.class);
    view2131297482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.tv_bw2 = Utils.findRequiredViewAsType(source, R.id.tv_bw2, "field 'tv_bw2'", TextView.class);
    target.tv_bw = Utils.findRequiredViewAsType(source, R.id.tv_bw, "field 'tv_bw'", TextView.class);
    target.tvTimeFinish = Utils.findRequiredViewAsType(source, R.id.tv_time_finish, "field 'tvTimeFinish'", TextView.class);
    target.tvStateTwo = Utils.findRequiredViewAsType(source, R.id.tv_state_two, "field 'tvStateTwo'", TextView.class);
    target.tvTimeOriginator = Utils.findRequiredViewAsType(source, R.id.tv_time_originator, "field 'tvTimeOriginator'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view2131298226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTaskDetail = Utils.findRequiredViewAsType(source, R.id.tv_task_detail, "field 'tvTaskDetail'", EditText.class);
    // The recycler views are only located here; their layout managers and adapters are left to the
    // activity.
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
    target.tvDocSize = Utils.findRequiredViewAsType(source, R.id.tv_doc_size, "field 'tvDocSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_text, "field 'llText' and method 'onViewClicked'");
    target.llText = Utils.castView(view, R.id.ll_text, "field 'llText'", LinearLayout.class);
    view2131297280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_startphoto = Utils.findRequiredViewAsType(source, R.id.rv_startphoto, "field 'rv_startphoto'", RecyclerView.class);
    target.tv_startdoc_name = Utils.findRequiredViewAsType(source, R.id.tv_startdoc_name, "field 'tv_startdoc_name'", TextView.class);
    target.tv_startdoc_size = Utils.findRequiredViewAsType(source, R.id.tv_startdoc_size, "field 'tv_startdoc_size'", TextView.class);
    target.ll_starttext = Utils.findRequiredViewAsType(source, R.id.ll_starttext, "field 'll_starttext'", LinearLayout.class);
    target.lay_startitem = Utils.findRequiredViewAsType(source, R.id.lay_startitem, "field 'lay_startitem'", LinearLayout.class);
    target.rv_endphoto = Utils.findRequiredViewAsType(source, R.id.rv_endphoto, "field 'rv_endphoto'", RecyclerView.class);
    target.tv_enddoc_name = Utils.findRequiredViewAsType(source, R.id.tv_enddoc_name, "field 'tv_enddoc_name'", TextView.class);
    target.tv_enddoc_size = Utils.findRequiredViewAsType(source, R.id.tv_enddoc_size, "field 'tv_enddoc_size'", TextView.class);
    target.ll_endtext = Utils.findRequiredViewAsType(source, R.id.ll_endtext, "field 'll_endtext'", LinearLayout.class);
    target.lay_enditem = Utils.findRequiredViewAsType(source, R.id.lay_enditem, "field 'lay_enditem'", LinearLayout.class);
    target.tvPersonNumber = Utils.findRequiredViewAsType(source, R.id.tv_person_number, "field 'tvPersonNumber'", TextView.class);
    target.rvPerson2 = Utils.findRequiredViewAsType(source, R.id.rv_person2, "field 'rvPerson2'", RecyclerView.class);
    target.rvPerson3 = Utils.findRequiredViewAsType(source, R.id.rv_person3, "field 'rvPerson3'", RecyclerView.class);
    target.rvPerson4 = Utils.findRequiredViewAsType(source, R.id.rv_person4, "field 'rvPerson4'", RecyclerView.class);
    target.llRecevice = Utils.findRequiredViewAsType(source, R.id.ll_recevice, "field 'llRecevice'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvSignNumber = Utils.findRequiredViewAsType(source, R.id.tv_sign_number, "field 'tvSignNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onViewClicked'");
    target.llSign = Utils.castView(view, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    view2131297249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUpload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_picture, "field 'llPicture' and method 'onViewClicked'");
    target.llPicture = Utils.castView(view, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDoc = Utils.findRequiredViewAsType(source, R.id.ll_doc, "field 'llDoc'", LinearLayout.class);
    target.rvStandard = Utils.findRequiredViewAsType(source, R.id.rv_standard, "field 'rvStandard'", RecyclerView.class);
    target.ll_fj = Utils.findRequiredViewAsType(source, R.id.ll_fj, "field 'll_fj'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
    // btn_start is bound as a TextView, so the element under that id must be a TextView or a
    // subclass of it, such as a Button.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", TextView.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    // ivFull is cast to the app's ZoomImageView class; a plain ImageView under this id would fail
    // the type check and throw.
    target.ivFull = Utils.findRequiredViewAsType(source, R.id.iv_full, "field 'ivFull'", ZoomImageView.class);
    target.ll_full = Utils.findRequiredViewAsType(source, R.id.ll_full, "field 'll_full'", LinearLayout.class);
    target.lay_item = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'lay_item'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_xuxiao, "field 'rl_xuxiao' and method 'onViewClicked'");
    target.rl_xuxiao = Utils.castView(view, R.id.rl_xuxiao, "field 'rl_xuxiao'", TextView.class);
    view2131297489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_startpic = Utils.findRequiredViewAsType(source, R.id.ll_startpic, "field 'll_startpic'", LinearLayout.class);
    target.ll_creatpic = Utils.findRequiredViewAsType(source, R.id.ll_creatpic, "field 'll_creatpic'", LinearLayout.class);
    target.ll_endpic = Utils.findRequiredViewAsType(source, R.id.ll_endpic, "field 'll_endpic'", LinearLayout.class);
    target.rl_creat = Utils.findRequiredViewAsType(source, R.id.rl_creat, "field 'rl_creat'", RelativeLayout.class);
    target.rl_start = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'rl_start'", RelativeLayout.class);
    target.rl_end = Utils.findRequiredViewAsType(source, R.id.rl_end, "field 'rl_end'", RelativeLayout.class);
    // mViewStatus is bound from the view_status_xd id rather than an id matching the field name,
    // so renaming one does not imply renaming the other.
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status_xd, "field 'mViewStatus'");
    // From here on the four views get only a click listener and no activity field; the reference
    // saved in the private field is the only handle unbind has to detach them.
    view = Utils.findRequiredView(source, R.id.ll_linktast, "method 'onViewClicked'");
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task, "method 'onViewClicked'");
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file, "method 'onViewClicked'");
    view2131297064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: activity fields first, then the saved views' listeners,
   * then the target reference.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call, or any call after target was cleared, fails here with IllegalStateException
    // instead of reaching the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views bound in the constructor.
    target.tvTitle = null;
    target.tv_edit = null;
    target.tv_chaosong = null;
    target.tv_shouquan = null;
    target.tv_bz = null;
    target.tv_bz1 = null;
    target.view_bz = null;
    target.tv_staus = null;
    target.tv_real_time = null;
    target.ll_message = null;
    target.ll_bz = null;
    target.et_bz = null;
    target.rl_Canjia = null;
    target.tvTitleTwo = null;
    target.rl_noCanjia = null;
    target.tvNumber = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.tv_bw2 = null;
    target.tv_bw = null;
    target.tvTimeFinish = null;
    target.tvStateTwo = null;
    target.tvTimeOriginator = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.llRemind = null;
    target.tv_save = null;
    target.tvTaskDetail = null;
    target.rvPhoto = null;
    target.tvDocName = null;
    target.tvDocSize = null;
    target.llText = null;
    target.rv_startphoto = null;
    target.tv_startdoc_name = null;
    target.tv_startdoc_size = null;
    target.ll_starttext = null;
    target.lay_startitem = null;
    target.rv_endphoto = null;
    target.tv_enddoc_name = null;
    target.tv_enddoc_size = null;
    target.ll_endtext = null;
    target.lay_enditem = null;
    target.tvPersonNumber = null;
    target.rvPerson2 = null;
    target.rvPerson3 = null;
    target.rvPerson4 = null;
    target.llRecevice = null;
    target.ivPic = null;
    target.tvSignNumber = null;
    target.llSign = null;
    target.llUpload = null;
    target.rvPicture = null;
    target.tvPicNum = null;
    target.llPicture = null;
    target.llDoc = null;
    target.rvStandard = null;
    target.ll_fj = null;
    target.ll_3 = null;
    target.ll_4 = null;
    target.btnStart = null;
    target.llBtn = null;
    target.ivFull = null;
    target.ll_full = null;
    target.lay_item = null;
    target.rl_xuxiao = null;
    target.ll_startpic = null;
    target.ll_creatpic = null;
    target.ll_endpic = null;
    target.rl_creat = null;
    target.rl_start = null;
    target.rl_end = null;
    target.mViewStatus = null;

    // Listeners are removed from each saved view because each anonymous listener captures target;
    // left in place, they would keep the activity reachable through the views.
    view2131297888.setOnClickListener(null);
    view2131297888 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297474.setOnClickListener(null);
    view2131297474 = null;
    view2131297482.setOnClickListener(null);
    view2131297482 = null;
    view2131298226.setOnClickListener(null);
    view2131298226 = null;
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
    view2131297064.setOnClickListener(null);
    view2131297064 = null;

    // Cleared last so the null check at the top marks this binder as spent.
    this.target = null;
  }
}
