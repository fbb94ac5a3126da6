/*
 * Shows one task's details and lets the current user act on it. init reads the intent extras and
 * calls getTaskInfo, whose response fills taskDetailsBean and calls initView before anything else
 * reads it. initView swaps in the server's status for most tasks and works out whether the user is
 * a reviewer or an executor. From that it sets the action button, the agree and refuse row, and
 * the upload pickers. Clicks then lead to starting or ending the task, approving or rejecting it,
 * accepting or refusing a transferred task, or toggling the favourite. These actions share the
 * fields status, userType, fileList, uploadPics, vedioPath, nextId and refuseReason.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dhunt.yb.util.ToastUtil;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.LibraryActivity;
import com.alvatix.xdyg.activity.efficient.RefuseReason;
import com.alvatix.xdyg.activity.efficient.WangpanActivity2;
import com.alvatix.xdyg.activity.task.TaskAuditDetails;
import com.alvatix.xdyg.adapter.PhotoAdapter;
import com.alvatix.xdyg.adapter.TaskAuditorAdapter;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.TaskDetailsBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.common.MyDialog;
import com.alvatix.xdyg.common.MyDialogOnClick;
import com.alvatix.xdyg.common.MyImageClickListener;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.DocHelps;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.TakePhoto;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.UploadFile;
import com.alvatix.xdyg.utils.UploadVedio;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailActivity extends AActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_finish)
    TextView tvTimeFinish;
    @BindView(R.id.tv_time_finish_pre)
    TextView tvTimeFinishPre;
    @BindView(R.id.tv_state_one)
    TextView tvStateOne;
    @BindView(R.id.tv_state_two)
    TextView tvStateTwo;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_title_two)
    TextView tvTitleTwo;
    @BindView(R.id.tv_000)
    TextView tv000;
    @BindView(R.id.tv_001)
    TextView tv001;
    @BindView(R.id.iv_olduser_head)
    CircleImageView ivOlduserHead;
    @BindView(R.id.tv_olduser_name)
    TextView tvOlduserName;
    @BindView(R.id.ll_olduesr)
    LinearLayout llOlduesr;
    @BindView(R.id.tv_cooperation)
    TextView tvCooperation;
    @BindView(R.id.rv_execute)
    RecyclerView rvExecute;
    @BindView(R.id.ll_execute)
    LinearLayout llExecute;
    @BindView(R.id.lay_addPeople)
    LinearLayout lay_addPeople;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.lay_r)
    LinearLayout layR;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_task_detail)
    TextView tvTaskDetail;
    @BindView(R.id.tv_recording)
    TextView tvRecording;
    @BindView(R.id.iv_recording)
    ImageView ivRecording;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.ll_video_start)
    LinearLayout llVideoStart;
    @BindView(R.id.iv_video_pre)
    ImageView ivVideoPre;
    @BindView(R.id.sf)
    SurfaceView sf;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_vedio)
    LinearLayout ll_vedio;
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.tv_doc_size)
    TextView tvDocSize;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.rl_audit_result)
    RelativeLayout rl_audit_result;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.lay_item)
    LinearLayout lay_item;
    @BindView(R.id.ll_agree_state)
    LinearLayout llAgreeState;
    @BindView(R.id.tv_not_agree)
    TextView tvNotAgree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.ll_upload_picture)
    LinearLayout llUploadPicture;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.rv_standard)
    RecyclerView rvStandard;
    @BindView(R.id.ll_upload_file)
    LinearLayout llUploadFile;
    @BindView(R.id.ll_task)
    LinearLayout llTask;
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R.id.iv_item1)
    ImageView ivItem1;
    @BindView(R.id.iv_item3)
    ImageView ivItem3;
    @BindView(R.id.iv_item2)
    ImageView ivItem2;
    @BindView(R.id.ll_doc)
    LinearLayout llDoc;
    @BindView(R.id.ll_biaowen)
    LinearLayout llBiaowen;
    @BindView(R.id.ll_text_new)
    LinearLayout llTextNew;
    @BindView(R.id.ll_text2)
    LinearLayout llText2;
    @BindView(R.id.rv_audit)
    RecyclerView rvAudit;
    @BindView(R.id.iv_full)
    ImageView ivFull;
    @BindView(R.id.ll_task_start)
    LinearLayout llTaskStart;
    @BindView(R.id.rv_begin_pics)
    RecyclerView rvBeginPics;
    @BindView(R.id.rv_end_pics)
    RecyclerView rvEndPics;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.ll_task_finished)
    LinearLayout llTaskFinished;
    @BindView(R.id.lay_item2)
    LinearLayout lay_item2;
    @BindView(R.id.ll_end_doc)
    LinearLayout llEndDoc;
    @BindView(R.id.tv_end_doc_name)
    TextView tvEndDocName;
    @BindView(R.id.tv_bz)
    TextView tv_bz;
    @BindView(R.id.tv_textbz)
    TextView tv_textbz;
    @BindView(R.id.et_adress)
    EditText et_adress;
    @BindView(R.id.tv_end_doc_size)
    TextView tvEndDocSize;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;

    @BindView(R.id.lay_item3)
    LinearLayout lay_item3;
    @BindView(R.id.tv_starttask_detail)
    TextView tv_starttask_detail;
    @BindView(R.id.ll_start_bz)
    LinearLayout ll_start_bz;
    @BindView(R.id.tv_start_doc_name)
    TextView tv_start_doc_name;
    @BindView(R.id.tv_start_doc_size)
    TextView tv_start_doc_size;
    @BindView(R.id.ll_start_pic)
    LinearLayout ll_start_pic;
    @BindView(R.id.ll_start_doc)
    LinearLayout ll_start_doc;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.ll_end_pics)
    LinearLayout ll_end_pics;

    private PhotoAdapter photoAdapter;
    /**
     * Set only in getTaskInfo's response. Every view-building and action method dereferences it,
     * so none of them may run before that response has arrived.
     */
    private TaskDetailsBean taskDetailsBean;
    /**
     * Recreated on each setAudiorInfo or setExcutiveInfo call, so a reload gets fresh adapters
     * rather than appending to the old ones.
     */
    private TaskAuditorAdapter taskAuditAdapter,taskExecuteAdapter;
    private PhotoAdapter beginPicsAdapter;
    private PhotoAdapter endPicsAdapter;
    UploadFile uploadfile;
    UploadVedio vedio;
    private TakePhoto takePhoto;
    PopupWindow morePopwin;
    MediaPlayer mMediaPlayer;
    MediaPlayer mMoviePlayer;
    /**
     * Cleared each time prepareMovie builds a player and set by the player's prepared callback.
     * The play overlay's click does nothing while it is false.
     */
    private boolean moviePrepared;

    /**
     * Task id from the "id" extra, or -1 when the extra is absent. It is sent as the task id in
     * every request and is also the preference key removed in onResume.
     */
    private int id;
    /**
     * List position from the caller, passed back unchanged in the result intents of reviewTask and
     * taskChange.
     */
    private int position;
    /**
     * Becomes 1 when the user's nickname matches an auditor and 2 when it matches an executor. The
     * executor loop runs second, so a user in both lists ends at 2. It stays 0 when neither list
     * matches or when status is 44 or 66, because the loops are skipped then.
     */
    private int userType;
    private boolean hasCollect;
    private String refuseReason;
    /**
     * Starts as the "status" extra. initView overwrites it with the server's task status unless
     * the extra was 44 or 66. Every later branch, including the start, end and review requests,
     * reads the overwritten value.
     */
    private int status;
    private boolean isPresent;
    private String filepath;
    MyDialog myDialog;
    /**
     * Not assigned anywhere in this class. Its value is passed back in the result intent on back
     * navigation and after a review.
     */
    private boolean hasSetPresent;
    /**
     * Used only when status is 44. initView treats 1 and 2 as already handled and shows the accept
     * and refuse row for any other value.
     */
    private int type;
    private String zfHeadphotoUrl;
    private String zfNickName;
    /**
     * Id sent as "id" to the transfer accept and refuse endpoints in taskChange. It is separate
     * from the task id in the id field.
     */
    private int changeID;
    /**
     * Set to 1 when the user matches any auditor's nickname. Unlike userType, a later executor
     * match does not clear it, so the status 2 branch still shows review buttons to a user who is
     * on both lists.
     */
    private int isshenhe=0;
    private int endType;
    /**
     * Server path returned by a video upload of type 0. startOrEndTask sends it as movieUrl when
     * it is non-empty, and a successful start resets it.
     */
    private String vedioPath="";
    /**
     * Replaced with a fresh list before each getImageInfo call. Each request then appends into the
     * list it was handed, so overlapping image requests fill separate lists.
     */
    private List<String> photoUrl=new ArrayList<>();
    /**
     * Created in init and shared by the description, begin and end photo adapters, so it must
     * exist before any of those adapters is built.
     */
    MyImageClickListener imageClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preferences file named after the current user id. The loop finds the entry whose key is
        // this task's id.
        SharedPreferences pref = getSharedPreferences(Tools.getUserid(this), MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        Map<String, ?> map = pref.getAll();
        for (Object object : map.keySet()) {
            if (String.valueOf(object).equals(id + "")) {
                // Keys in one preferences file are unique, so breaking after the first match skips
                // nothing. commit writes the removal synchronously before the loop exits.
                edit.remove(String.valueOf(object));
                edit.commit();
                break;
            }

        }
    }

    @Override
    public void init() {
        // Missing extras fall back to -1, and to false for isPresent. id, status and type are
        // compared against concrete values later, so -1 matches none of them except where -9 or -1
        // is named.
        id=getIntent().getIntExtra("id",-1);
        position=getIntent().getIntExtra("position",-1);
        status=getIntent().getIntExtra("status",-1);
        isPresent=getIntent().getBooleanExtra("isPresent",false);
        tv_textbz.setText("备注");
        et_adress.setText("");

        type=getIntent().getIntExtra("type",-1);
        zfHeadphotoUrl=getIntent().getStringExtra("zfHeadphotoUrl");
        zfNickName=getIntent().getStringExtra("zfNickName");
        changeID=getIntent().getIntExtra("changeID",-1);
        // Rebuilt on every init call. init runs again after a successful task start, which
        // replaces the video picker state bound to mRvVideo.
        vedio=new UploadVedio(activity,mRvVideo);
        tvTitle.setText("任务详情");
         rvPhoto.setLayoutManager(new GridLayoutManager(activity, 4));
         // init can run more than once on the same RecyclerView. Without this guard every reload
         // would stack another spacing decoration and widen the gaps.
         if (rvPhoto.getItemDecorationCount() == 0) {
             rvPhoto.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
         }
        photoAdapter = new PhotoAdapter(activity, false);
        rvPhoto.setAdapter(photoAdapter);
        imageClickListener = new MyImageClickListener(activity,ivFull);
        photoAdapter.setImageClickListener(imageClickListener);

        // Asynchronous. The rest of the screen is built in the response callback, not when init
        // returns.
        getTaskInfo();
    }

    private void initView() {
        if (isPresent){
            tvStateOne.setVisibility(View.VISIBLE);
            ivItem3.setSelected(true);
        }else {
            ivItem3.setSelected(false);
        }
 
        // The server sends 1 for a collected task. Any other value, including 0, shows the item as
        // not collected.
        hasCollect=taskDetailsBean.getIsCollect()==1?true:false;
        ivItem2.setSelected(hasCollect);

        // Transferred tasks (44) and status 66 skip the more menu and the role lookup. For those
        // the intent status is kept and userType stays at its default.
        if (status!=44&&status!=66){
            layR.setVisibility(View.VISIBLE);
            ivR.setImageResource(R.mipmap.icon_rw_gengduo);
            // Resizes the more icon to 23 by 6 dp after swapping its image resource.
            ViewGroup.LayoutParams lp=ivR.getLayoutParams();
            lp.width= Tools.dp2px(activity,23);
            lp.height= Tools.dp2px(activity,6);
            ivR.setLayoutParams(lp);



            // From here on the server's status replaces the one passed in the intent. The status
            // chain below and all later actions use this value.
            status = taskDetailsBean.getTask().getStatus();

            // Roles are matched by nickname, not by id. shenhNameId is assigned on every pass, so
            // it ends as the matching auditor's id or, when nobody matches, the last auditor's id.
            // With an empty list it keeps its previous value.
            for (int i=0;i<taskDetailsBean.getAudiorList().size();i++){
                shenhNameId=taskDetailsBean.getAudiorList().get(i).getId();
                if(taskDetailsBean.getAudiorList().get(i).getNickname().equals(Tools.getUserInfo(activity).getNickname())){
                    userType = 1;//审核人
                    isshenhe=1;
                    break;
                }
            }

            // Runs after the auditor loop and can change userType from 1 to 2. It stops at the
            // first executor whose nickname matches the user's.
            for (int i=0;i<taskDetailsBean.getExcList().size();i++){
                if(taskDetailsBean.getExcList().get(i).getNickname().equals(Tools.getUserInfo(activity).getNickname())){
                    userType = 2;//执行人
                    break;
                }
            }


        }
        // addPeople reads the first executor and the first auditor with get(0), so both lists must
        // be non-empty for any task that reaches this point.
        addPeople();
        // Exactly one branch runs for each known status. A status outside this chain leaves the
        // button as the layout defines it.
        if (status == 0) {//未到开始时间
            btnStart.setText("未到开始时间");
            btnStart.setBackgroundResource(R.drawable.shape_search_item_unselected);
            btnStart.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
            btnStart.setEnabled(false);
            ll_bz.setVisibility(View.GONE);
        } else if (status == 1) {//进行中
            btnStart.setBackgroundResource(R.drawable.shape_personal_ide);
            btnStart.setTextColor(ContextCompat.getColor(activity, R.color.white));
            // A user with userType 0, on neither list, falls through both inner branches here. The
            // button keeps its new colours but no text or enabled state is set.
            if (userType == 1) {//审核人
                ll_bz.setVisibility(View.GONE);
                btnStart.setText("进行中");
                btnStart.setEnabled(false);
            } else if (userType == 2) {//执行人
                ll_bz.setVisibility(View.VISIBLE);
                btnStart.setText("结束任务");
                llUploadPicture.setVisibility(View.VISIBLE);
                llUploadFile.setVisibility(View.VISIBLE);
                initUploadPicView();
                initUploadFileView();
            }
        } else if (status == 2 || status == 8 || status == 9) {
            ll_bz.setVisibility(View.GONE);

            if (status == 2) {
                // At status 2 any user found in the auditor list gets the review buttons, even if
                // the executor check later set userType to 2.
                if (isshenhe == 1) {
                    btnStart.setVisibility(View.GONE);
                    llAgreeState.setVisibility(View.VISIBLE);
                } else {
                    btnStart.setText("等待审核");
                    btnStart.setBackgroundResource(R.drawable.shape_search_item_selected);
                    btnStart.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    btnStart.setEnabled(false);
                }
            } else if (status == 8) {
                // Ids are compared as strings because the user id comes back as a String. At
                // status 8 the approver reviews, and a user matching shenhNameId sees the
                // already-reviewed label instead.
                if (String.valueOf(taskDetailsBean.getTask().getApproverId()).equals(Tools.getUserInfo(activity).getId())) {
                    btnStart.setVisibility(View.GONE);
                    llAgreeState.setVisibility(View.VISIBLE);
                } else if (String.valueOf(shenhNameId).equals(Tools.getUserInfo(activity).getId())) {
                    btnStart.setText("已审核等待他人审核");
                    btnStart.setBackgroundResource(R.drawable.shape_search_item_selected);
                    btnStart.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    btnStart.setEnabled(false);
                } else {
                    btnStart.setText("等待审核");
                    btnStart.setBackgroundResource(R.drawable.shape_search_item_selected);
                    btnStart.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    btnStart.setEnabled(false);
                }


            } else if (status == 9) {
                // At status 9 the laster reviews. Both the earlier auditor, via shenhNameId, and
                // the approver see the already-reviewed label.
                if (String.valueOf(taskDetailsBean.getTask().getLasterId()).equals(Tools.getUserInfo(activity).getId())) {
                    btnStart.setVisibility(View.GONE);
                    llAgreeState.setVisibility(View.VISIBLE);
                } else if (String.valueOf(shenhNameId).equals(Tools.getUserInfo(activity).getId())||String.valueOf(taskDetailsBean.getTask().getApproverId()).equals(Tools.getUserInfo(activity).getId())) {
                    btnStart.setText("已审核等待他人审核");
                    btnStart.setBackgroundResource(R.drawable.shape_search_item_selected);
                    btnStart.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    btnStart.setEnabled(false);
                } else {
                    btnStart.setText("等待审核");
                    btnStart.setBackgroundResource(R.drawable.shape_search_item_selected);
                    btnStart.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    btnStart.setEnabled(false);
                }
            }


        } else if (status == 3) {
            // Statuses 3, 4 and 6 hide the remark input and the totals block. Status 4 also hides
            // the whole button row, while 3 and 6 keep a disabled button showing the outcome.
            ll_bz.setVisibility(View.GONE);
            llTotal.setVisibility(View.GONE);
            btnStart.setText("本任务已审核通过 等其他人审核通过");
            btnStart.setBackgroundResource(R.drawable.shape_search_item_selected);
            btnStart.setTextColor(ContextCompat.getColor(activity, R.color.white));
            btnStart.setEnabled(false);
        } else if (status == 4) {
            ll_bz.setVisibility(View.GONE);
            llTotal.setVisibility(View.GONE);
            llBtn.setVisibility(View.GONE);
        } else if (status == 6) {//审核不通过
            ll_bz.setVisibility(View.GONE);
            llTotal.setVisibility(View.GONE);
            btnStart.setText("本任务审核不通过");
            btnStart.setBackgroundResource(R.drawable.shape_search_item_selected);
            btnStart.setTextColor(ContextCompat.getColor(activity, R.color.white));
            btnStart.setEnabled(false);
        } else if (status == 7||status==-9) {//未开始
            if (userType == 1) {//审核人
                btnStart.setText("尚未开始");
                btnStart.setBackgroundResource(R.drawable.shape_search_item_unselected);
                btnStart.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
                btnStart.setEnabled(false);
            } else if (userType == 2) {//执行人
                btnStart.setText("开始任务");
                btnStart.setBackgroundResource(R.drawable.shape_search_item_selected);
                btnStart.setTextColor(ContextCompat.getColor(activity, R.color.white));
                llUploadPicture.setVisibility(View.VISIBLE);
                llUploadFile.setVisibility(View.VISIBLE);
                initUploadPicView();
                initUploadFileView();
            }
        }else if (status==44){
            // Transferred task: shows the forwarder's block in place of the executor list and
            // hides the normal button row.
            tv000.setVisibility(View.VISIBLE);
            llOlduesr.setVisibility(View.VISIBLE);
            llExecute.setVisibility(View.GONE);
            llTotal.setVisibility(View.GONE);
            llBtn.setVisibility(View.GONE);
            // Type 1 or 2 means the transfer was already answered, so only the tv001 line is
            // shown. Any other type brings the button row back with only the accept and refuse
            // pair visible.
            if (type==1){//接收
                tv001.setVisibility(View.VISIBLE);
                llAgreeState.setVisibility(View.GONE);
            }else if (type==2){//拒绝
                tv001.setVisibility(View.VISIBLE);
                llAgreeState.setVisibility(View.GONE);
            }else {//未操作
                llBtn.setVisibility(View.VISIBLE);
                btnStart.setVisibility(View.GONE);
                llAgreeState.setVisibility(View.VISIBLE);
                tvNotAgree.setText("拒绝任务");
                tvAgree.setText("接受任务");
            }
        }else if(status==66){
            // Status 66 only hides the button row. The rest of the layout keeps its XML defaults.
            llBtn.setVisibility(View.GONE);
        }

    }


    /**
     * Creates a new picker bound to rvPicture, the counter text and the full-screen image view.
     * Its getDocIds later supplies the uploaded picture ids for the start and end requests.
     */
    private void initUploadPicView() {
        takePhoto=new TakePhoto(rvPicture,activity,tvPicNum,ivFull);
        takePhoto.take();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_task_detail_one;
    }

    @Override
    protected void onDestroy() {
        // Both players are released and nulled, so a pending prepare or playback cannot outlive
        // the screen.
        setResult(RESULT_OK);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mMoviePlayer != null) {
            mMoviePlayer.release();
            mMoviePlayer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.ll_back, R.id.lay_r, R.id.ll_task, R.id.ll_item1, R.id.ll_item2,R.id.ll_item3, R.id.btn_start, R.id.ll_vedio, R.id.rl_audit_result,
            R.id.ll_biaowen, R.id.ll_upload_picture, R.id.ll_upload_file, R.id.ll_end_doc, R.id.tv_not_agree, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                // Almost every case is guarded against rapid repeat taps. The audit-result case is
                // the exception, so quick taps there can open it twice.
                if(ButtonUtils.isFastDoubleClick(activity)){
                    return;
                }
                // Back returns hasSetPresent to the caller along with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("hasSetPresent", hasSetPresent);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.lay_r:
                if(ButtonUtils.isFastDoubleClick(activity)){
                    return;
                }
                ShowPopupwindow();
                break;
            case R.id.ll_task://所属任务列表
                if(ButtonUtils.isFastDoubleClick(activity)){
                    return;
                }
                Intent intentTask = new Intent(activity, TaskListActivity.class);
                // Opens the task list for the group this task belongs to, keyed by the server's
                // taskGroupId.
                intentTask.putExtra("taskGroupId", taskDetailsBean.getTask().getTaskGroupId());
                startActivity(intentTask);
                break;
            case R.id.ll_item1:
                if(ButtonUtils.isFastDoubleClick(activity)){
                    return;
                }
                break;
            case R.id.ll_item2://收藏
                if(ButtonUtils.isFastDoubleClick(activity)){
                    return;
                }
                collectTask();
                break;
            case R.id.ll_item3:
                if(ButtonUtils.isFastDoubleClick(activity)){
                    return;
                }
                if (ivItem3.isSelected()){

                }else {

                }

                break;
            case R.id.btn_start:
                if(ButtonUtils.isFastDoubleClick(activity)){
                    return;
                }
                // Cleared so that startOrEndTask rebuilds the picture id list from the picker's
                // current contents. Statuses other than 1, 7 and -9 send nothing.
                uploadPics="";
                if (status==1){
                    //结束任务
                    startOrEndTask(RequestApi.endTask);
                }else if(status==7||status==-9){
                    //开始任务
                    startOrEndTask(RequestApi.startTask);
                }
                break;
            case R.id.ll_vedio:
                //选择视频
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                // Only one video is allowed. The picker opens only while vedio holds none, and a
                // picked video comes back through request codes 3 or 4.
                if (vedio.getSize() > 0) {
                    ToastUtil.show(getApplicationContext(), "只能上传一个视频");
                } else {
                    vedio.choiceVedio();

                }
                break;
            case R.id.rl_audit_result:
                Intent intent1=new Intent(activity,TaskAuditDetails.class);
                // TaskAuditDetails receives the task id as a string under the key "meetingId".
                intent1.putExtra("meetingId",""+id);
                startActivity(intent1);
                break;
            case R.id.ll_biaowen:
                if(ButtonUtils.isFastDoubleClick(activity)){
                    return;
                }
                DocHelps docHelps=new DocHelps(activity);
                // The begin document id is converted to a string by concatenation. The end
                // document id is passed to getData as returned.
                docHelps.getData(""+taskDetailsBean.getTask().getDocId());
                break;
            case R.id.ll_end_doc:
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                DocHelps docHelps1=new DocHelps(activity);
                docHelps1.getData(taskDetailsBean.getTask().getEndDocId());
                break;
            case R.id.ll_upload_picture:
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                //选择照片
                if (rvPicture.getVisibility()==View.GONE){
                    tvPicNum.setVisibility(View.VISIBLE);
                    rvPicture.setVisibility(View.VISIBLE);
                    rvPicture.requestFocus();
                }
                break;
            case R.id.ll_upload_file:
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                //选择文件
                if (rvStandard.getVisibility()==View.GONE){
                    rvStandard.setVisibility(View.VISIBLE);
                    rvStandard.requestFocus();
                }
                // The choice popup opens on every tap. Its three entries lead to request 77 or to
                // uploadfile's own picker.
                showDocPopwin();
                break;
            case R.id.tv_not_agree:
                //不同意
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // Both cases open RefuseReason. The request code decides what onActivityResult
                // does with the reason: 66 refuses a transfer, and 1289 rejects the task at
                // review.
                if (status==44){
                    startActivityForResult(new Intent(activity, RefuseReason.class),66);
                }else {
                    startActivityForResult(new Intent(activity, RefuseReason.class), 1289);
                }

                break;
            case R.id.tv_agree:
                //同意
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // The three status checks below are independent ifs, but status holds one value,
                // so at most one of them runs.
                if (status==44){//接受任务
                    taskChange(true);
                }else if(status==2){
                    // When an approver is already assigned (non-null and not "0") it becomes the
                    // next reviewer and the approval goes straight out. Otherwise the popup asks
                    // whether to finish or pick a next reviewer.
                    if (taskDetailsBean.getTask().getApproverId()!=null&&!taskDetailsBean.getTask().getApproverId().equals("0")){
                        nextId=taskDetailsBean.getTask().getApproverId();
                        nextName=taskDetailsBean.getTask().getApproverName();
                        reviewTask(true);
                    }else {
                        PopupWindow();
                    }

                }if(status==8){
                    // Same rule one stage later: an assigned laster becomes the next reviewer,
                    // otherwise the popup asks.
                    if (taskDetailsBean.getTask().getLasterId()!=null&&!taskDetailsBean.getTask().getLasterId().equals("0")){
                        nextId=taskDetailsBean.getTask().getLasterId();
                        nextName=taskDetailsBean.getTask().getLasterName();
                        reviewTask(true);
                    }else {
                        PopupWindow();
                    }

                }if(status==9){
                    // Status 9 is the last stage, so approval carries next id "0" and an empty
                    // name, the same values the popup's direct-finish choice sends.
                    nextId="0";
                    nextName="";
                    reviewTask(true);
                }
                break;
        }
    }

    public void ShowPopupwindow() {
        // Built once and reused. The transparent background together with outside-touchable lets a
        // tap outside the popup dismiss it.
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View popView = LayoutInflater.from(this).inflate(
                    R.layout.popupwindow_task_more, null);
            morePopwin.setContentView(popView);
            morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            morePopwin.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));


            popView.findViewById(R.id.tv_01).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each menu entry starts its screen and then dismisses the popup.
                            Intent intent=new Intent(activity,ConsultActivity.class);
                            startActivity(intent);
                            morePopwin.dismiss();
                        }

                    });

            popView.findViewById(R.id.tv_02).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转申诉
                            Intent intent=new Intent(activity,AppealHighActivity.class);
                            intent.putExtra("taskId",id);
                            startActivity(intent);
                            morePopwin.dismiss();
                        }
                    });

            popView.findViewById(R.id.tv_03).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(activity,TransmitActivity.class);
                            intent.putExtra("taskId",id);
                            // A successful transfer comes back as request 1005, which makes this
                            // screen finish with RESULT_OK.
                            startActivityForResult(intent,1005);
                            morePopwin.dismiss();
                        }
                    });
        }

        morePopwin.showAsDropDown(tvTitle, 0, 0, Gravity.CENTER);
    }

    // 获取任务详情
    public void getTaskInfo() {
        Map<String, String> mapParams = new HashMap<>();
        Log.e("xxxxxx", "xxxxxx");
        mapParams.put("id", id + "");
        // Every detail request carries the current user's id and token.
        mapParams.put("userId", Tools.getUserInfo(activity).getId());
        mapParams.put("token", Tools.getToken(activity));
        showProgressDialog("努力加载任务详情中");
        MyHttpUtils.post(activity, RequestApi.taskInfo, mapParams, new MyHttpCallBack() {

            @Override
            public void onFailure(String e) {
                Log.d(">>>", "" + e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // org.json's getJSONObject throws JSONException when "result" is missing or is not
                // an object. That exception leaves through onResponse's throws clause.
                final JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getJSONObject("result") != null) {
                    taskDetailsBean= new Gson().fromJson(jsonObject.getJSONObject("result").toString(), TaskDetailsBean.class);
                    // initView must run before the code below because it replaces status with the
                    // server value. The end-time layout, the people lists and the begin and end
                    // media choices all branch on it.
                    endType=taskDetailsBean.getTask().getEndType();
                    initView();
                    tvTitleTwo.setText(taskDetailsBean.getTask().getTitle());
                    // Importance 1, 2 and 3 pick an icon, label and colour. Any other value,
                    // including 0, hides both the icon and the label.
                    if (taskDetailsBean.getTask().getImportance() == 1) {
                        ivIcon.setImageResource(R.mipmap.icon_center);
                        tvIcon.setText("核心");
                        tvIcon.setTextColor(ContextCompat.getColor(activity, R.color.item_center));
                    } else if (taskDetailsBean.getTask().getImportance()== 2) {
                        ivIcon.setImageResource(R.mipmap.icon_important);
                        tvIcon.setText("重要");
                        tvIcon.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                    } else if (taskDetailsBean.getTask().getImportance() == 3) {
                        ivIcon.setImageResource(R.mipmap.icon_normal);
                        tvIcon.setText("常规");
                        tvIcon.setTextColor(ContextCompat.getColor(activity, R.color.item_normal));
                    } else {
                        ivIcon.setVisibility(View.GONE);
                        tvIcon.setVisibility(View.GONE);
                    }
                    if (taskDetailsBean.getTask().getMessage()!=null){
                        tv_bz.setText(taskDetailsBean.getTask().getMessage());
                    }
                    tvNumber.setText("任务编号：" + taskDetailsBean.getTask().getTaskCode());
                    tvNumber.setVisibility(View.GONE);
                    // The begin time arrives as epoch milliseconds and is turned into a string for
                    // DateUtils to format.
                    tvTimeStart.setText("开始时间：" + DateUtils.getDateTimeByMillisecond(taskDetailsBean.getTask().getBeginTime() + "", "yyyy年MM月dd日 HH:mm"));
                    // For a transferred task the end time moves to tv000. The finish row then
                    // shows either the transfer outcome, when type is 1 or 2, or the forwarder's
                    // name.
                    if (status==44){
                        if (type==1){
                            tv000.setText("结束时间："+DateUtils.getDateTimeByMillisecond(taskDetailsBean.getTask().getEndTime()+"","yyyy年MM月dd日 HH:mm"));
                            tv001.setText("转发人： " + zfNickName);
                            tvTimeFinishPre.setText("任务状态：");
                            tvTimeFinish.setText("已接受");
                            tvTimeFinish.setTextColor(ContextCompat.getColor(activity,R.color.bg_normal));
                        }else if (type==2){
                            tv000.setText("结束时间："+DateUtils.getDateTimeByMillisecond(taskDetailsBean.getTask().getEndTime()+"","yyyy年MM月dd日 HH:mm"));
                            tv001.setText("转发人： " + zfNickName);
                            tvTimeFinishPre.setText("任务状态：");
                            tvTimeFinish.setText("已拒绝");
                            tvTimeFinish.setTextColor(ContextCompat.getColor(activity,R.color.juse));
                        }else {
                            tv000.setText("结束时间："+DateUtils.getDateTimeByMillisecond(taskDetailsBean.getTask().getEndTime()+"","yyyy年MM月dd日 HH:mm"));
                            tvTimeFinishPre.setText("转发人： ");
                            tvTimeFinish.setText(zfNickName);
                        }
                    }else {
                        tvTimeFinish.setText(DateUtils.getDateTimeByMillisecond(taskDetailsBean.getTask().getEndTime() + "", "yyyy年MM月dd日 HH:mm"));

                    }
                    // A null or empty tag hides the tag view rather than showing a blank badge.
                    if (taskDetailsBean.getTask().getTag() != null && !taskDetailsBean.getTask().getTag().equals("")) {
                        tvStateTwo.setText(taskDetailsBean.getTask().getTag());
                    } else {
                        tvStateTwo.setVisibility(View.GONE);
                    }
                    //开始任务留言
                    if(taskDetailsBean.getTask().getTaskMessage()!=null&&!taskDetailsBean.getTask().getTaskMessage().equals("")){
                        tv_starttask_detail.setText(taskDetailsBean.getTask().getTaskMessage());
                        ll_start_bz.setVisibility(View.VISIBLE);
                        llTaskStart.setVisibility(View.VISIBLE);
                    }else {
                        ll_start_bz.setVisibility(View.GONE);
                    }
                    //添加审核人
                    setAudiorInfo(taskDetailsBean.getAudiorList());

                    // Transferred tasks show the forwarder's avatar and name from the intent
                    // extras. Every other task lists its executors and marks cooperative tasks.
                    if (status==44){
                        Glide.with(activity).load(zfHeadphotoUrl).error(R.mipmap.pic_personal_head).placeholder(R.mipmap.pic_personal_head).into(ivOlduserHead);
                        tvOlduserName.setText(zfNickName);
                    }else {
                        //添加执行人
                        if (taskDetailsBean.getTask().getIsCooperation()==1){
                            tvCooperation.setVisibility(View.VISIBLE);
                        }else {
                            tvCooperation.setVisibility(View.GONE);
                        }

                        setExcutiveInfo(taskDetailsBean.getExcList());
                    }


                    tvTaskDetail.setText(taskDetailsBean.getTask().getContent());
                    // 语音
                    if (taskDetailsBean.getTask().getVoiceUrl() != null&&!taskDetailsBean.getTask().getVoiceUrl().equals("")) {
                        llVoice.setVisibility(View.VISIBLE);
                        prepareVoice();
                    } else {
                        llVoice.setVisibility(View.GONE);
                       
                    }

                    //视频
                    if (taskDetailsBean.getTask().getMovieUrl() != null&&!taskDetailsBean.getTask().getMovieUrl().equals("")) {
                        llVideo.setVisibility(View.VISIBLE);
                        prepareMovie();
                    } else {
                        llVideo.setVisibility(View.GONE);
                    }

                    //照片
                    if (taskDetailsBean.getTask().getPicUrls() != null&&!taskDetailsBean.getTask().getPicUrls().equals("")&&!taskDetailsBean.getTask().getPicUrls().equals("undefined")) {

                        llPic.setVisibility(View.VISIBLE);
                        photoUrl=new ArrayList<>();
                        getImageInfo(taskDetailsBean.getTask().getPicUrls(),photoAdapter, photoUrl);
                    } else {
                        llPic.setVisibility(View.GONE);
                        ll_image.setVisibility(View.GONE);
                    }


                    // 标文
                    llBiaowen.setVisibility(View.GONE);
                    if (taskDetailsBean.getDocList()!=null&&taskDetailsBean.getDocList().size()>0){
                        llBiaowen.setVisibility(View.VISIBLE);
                        addFileItem();
                    }

                    //开始任务标文
                    if(taskDetailsBean.getBeginDocList()!=null&&taskDetailsBean.getBeginDocList().size()>0){
                        showTaskStartInfo();
                    }
                    //添加开始任务标文和图片
                    if(status == 1 && taskDetailsBean.getTask().getIsPass() != 2) {//任务进行中
                        if (taskDetailsBean.getTask().getBeginPics() != null && (!(taskDetailsBean.getTask().getBeginPics()).equals(""))) {
                            showTaskStartInfo(Arrays.asList(taskDetailsBean.getTask().getBeginPics().split(",")),taskDetailsBean.getTask().getBeginPics());
                            if(isshenhe == 1 && userType == 2){

                            }
                        }else{
                            ll_start_pic.setVisibility(View.GONE);
                        }
                        if (taskDetailsBean.getTask().getIsPass() == 2) {
                            tv_textbz.setText("不通过原因");
                        }

                    }else if(status == 1 || status == 2 || status ==3 || status == 4 || status ==6 || status == 8 || status == 9) {
                        if (isshenhe != 1) {

                        }
                        // The raw comma-separated begin picture ids are what getImageInfo sends to
                        // the server.
                        if (taskDetailsBean.getTask().getBeginPics() != null && (!(taskDetailsBean.getTask().getBeginPics()).equals(""))) {

                            showTaskStartInfo(Arrays.asList(taskDetailsBean.getTask().getBeginPics().split(",")),taskDetailsBean.getTask().getBeginPics());
                        } else {
                            ll_start_pic.setVisibility(View.GONE);
                        }



                        if(taskDetailsBean.getEndDocList()!=null&&taskDetailsBean.getEndDocList().size()>0){
                            showTaskFinishedInfo();
                        }

                        if (taskDetailsBean.getTask().getEndPics()!= null && (!(taskDetailsBean.getTask().getEndPics()).equals(""))) {
                            showTaskFinishedInfo(Arrays.asList(taskDetailsBean.getTask().getEndPics().split(",")),taskDetailsBean.getTask().getEndPics());
                        }else{
                            ll_end_pics.setVisibility(View.GONE);
                        }


                    }


                } else {
                    showToast("数据异常");
                }

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    // 添加文件
    void addFileItem() {
        // Clearing first lets a reload rebuild the list without duplicates. Each row's tag holds
        // its list index so the click handler can find its document.
        lay_item.removeAllViews();
        for (int i = 0; i < taskDetailsBean.getDocList().size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_file, null);
            view.setTag(i);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            ImageView iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
            iv_clear.setVisibility(View.GONE);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            String name = taskDetailsBean.getDocList().get(i).getDocName();
            tv_name.setText(name);
            // The extension is taken from the last dot, and the comparisons are case-sensitive:
            // "a.tar.gz" yields ".gz" and "A.PDF" yields ".PDF", and both get the default icon. A
            // name with no dot gives index -1, and the resulting StringIndexOutOfBoundsException
            // is caught below. Unlike the start and end lists, ".png" is not matched here.
            try {
                if (name.substring(name.lastIndexOf(".")).equals(".txt")) {
                    iv_icon.setImageResource(R.mipmap.txt);
                } else if (name.substring(name.lastIndexOf(".")).equals(".jpg")) {
                    iv_icon.setImageResource(R.mipmap.jpg);
                } else if (name.substring(name.lastIndexOf(".")).equals(".mp4")) {
                    iv_icon.setImageResource(R.mipmap.mp4);
                } else if (name.substring(name.lastIndexOf(".")).equals(".mp3")) {
                    iv_icon.setImageResource(R.mipmap.mp3);
                } else if (name.substring(name.lastIndexOf(".")).equals(".doc") || name.substring(name.lastIndexOf(".")).equals(".docx")) {
                    iv_icon.setImageResource(R.mipmap.doc);
                } else if (name.substring(name.lastIndexOf(".")).equals(".ppt") || name.substring(name.lastIndexOf(".")).equals(".pptx")) {
                    iv_icon.setImageResource(R.mipmap.ppt);
                } else if (name.substring(name.lastIndexOf(".")).equals(".avi")) {
                    iv_icon.setImageResource(R.mipmap.avi);
                } else if (name.substring(name.lastIndexOf(".")).equals(".xls") || name.substring(name.lastIndexOf(".")).equals(".xlsx")) {
                    iv_icon.setImageResource(R.mipmap.xls);
                } else if (name.substring(name.lastIndexOf(".")).equals(".pdf")) {
                    iv_icon.setImageResource(R.mipmap.pdf);
                } else if (name.substring(name.lastIndexOf(".")).equals(".wav")) {
                    iv_icon.setImageResource(R.mipmap.wav);
                } else {
                    iv_icon.setImageResource(R.mipmap.moren);
                }
            } catch (IndexOutOfBoundsException e) {
                iv_icon.setImageResource(R.mipmap.moren);
            }
            TextView tv_size = (TextView) view.findViewById(R.id.tv_size);
            DecimalFormat df = new DecimalFormat("0.00");
            // When getSize is an integer type, both divisions truncate, so the MB form appears
            // from 1 MiB up. For example, 1.5 MiB (1572864 bytes) gives 1 and shows as "1.50MB";
            // 512000 bytes gives 0 and shows as "500.00KB".
            if (taskDetailsBean.getDocList().get(i).getSize() / 1024 / 1024 >= 1) {
                tv_size.setText(df.format(taskDetailsBean.getDocList().get(i).getSize() / 1024d / 1024d) + "MB");
            } else {
                tv_size.setText(df.format(taskDetailsBean.getDocList().get(i).getSize() / 1024d) + "KB");
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DocHelps docHelps1=new DocHelps(activity);
                    // The index is read back from the row's tag, so each click resolves its own
                    // document even though all rows share one listener shape.
                    docHelps1.getData(""+taskDetailsBean.getDocList().get(Integer.valueOf(view.getTag().toString())).getId());
                }
            });
            lay_item.addView(view);
        }
    }

    // 添加结束任务文件
    void addFileItemEnd() {
        // Same row building as addFileItem, but for the end document list in lay_item2, and ".png"
        // gets the image icon.
        lay_item2.removeAllViews();
        for (int i = 0; i < taskDetailsBean.getEndDocList().size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_file, null);
            view.setTag(i);
            ImageView iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            iv_clear.setVisibility(View.GONE);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(taskDetailsBean.getEndDocList().get(i).getDocName());

            String docName = taskDetailsBean.getEndDocList().get(i).getDocName();
            try {
                if (docName.substring(docName.lastIndexOf(".")).equals(".txt")) {
                    iv_icon.setImageResource(R.mipmap.txt);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".jpg") || docName.substring(docName.lastIndexOf(".")).equals(".png")) {
                    iv_icon.setImageResource(R.mipmap.jpg);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".mp4")) {
                    iv_icon.setImageResource(R.mipmap.mp4);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".mp3")) {
                    iv_icon.setImageResource(R.mipmap.mp3);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".doc") || docName.substring(docName.lastIndexOf(".")).equals(".docx")) {
                    iv_icon.setImageResource(R.mipmap.doc);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".ppt") || docName.substring(docName.lastIndexOf(".")).equals(".pptx")) {
                    iv_icon.setImageResource(R.mipmap.ppt);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".avi")) {
                    iv_icon.setImageResource(R.mipmap.avi);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".xls") || docName.substring(docName.lastIndexOf(".")).equals(".xlsx")) {
                    iv_icon.setImageResource(R.mipmap.xls);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".pdf")) {
                    iv_icon.setImageResource(R.mipmap.pdf);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".wav")) {
                    iv_icon.setImageResource(R.mipmap.wav);
                } else {
                    iv_icon.setImageResource(R.mipmap.moren);
                }
            } catch (IndexOutOfBoundsException e) {
                iv_icon.setImageResource(R.mipmap.moren);
            }
            TextView tv_size = (TextView) view.findViewById(R.id.tv_size);
            DecimalFormat df = new DecimalFormat("0.00");
            // Example: 2097152 bytes gives 2 and shows as "2.00MB". 1048575 bytes stays below 1
            // and shows as "1024.00KB", because 1023.999 rounds to two decimals.
            if (taskDetailsBean.getEndDocList().get(i).getSize() / 1024 / 1024 >= 1) {
                tv_size.setText(df.format(taskDetailsBean.getEndDocList().get(i).getSize() / 1024d / 1024d) + "MB");
            } else {
                tv_size.setText(df.format(taskDetailsBean.getEndDocList().get(i).getSize() / 1024d) + "KB");
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DocHelps docHelps=new DocHelps(activity);
                    // Opens the end-list document whose index is stored in the tapped row's tag.
                    docHelps.getData(""+taskDetailsBean.getEndDocList().get(Integer.valueOf(view.getTag().toString())).getId());


                }
            });
            lay_item2.addView(view);
        }
    }

    // 添加开始任务文件
    void addFileItemStart() {
        // Same row building for the begin document list in lay_item3, shown by the no-argument
        // showTaskStartInfo.
        lay_item3.removeAllViews();
        for (int i = 0; i < taskDetailsBean.getBeginDocList().size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_file, null);
            view.setTag(i);
            ImageView iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            iv_clear.setVisibility(View.GONE);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(taskDetailsBean.getBeginDocList().get(i).getDocName());

            String docName = taskDetailsBean.getBeginDocList().get(i).getDocName();
            try {
                if (docName.substring(docName.lastIndexOf(".")).equals(".txt")) {
                    iv_icon.setImageResource(R.mipmap.txt);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".jpg") || docName.substring(docName.lastIndexOf(".")).equals(".png")) {
                    iv_icon.setImageResource(R.mipmap.jpg);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".mp4")) {
                    iv_icon.setImageResource(R.mipmap.mp4);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".mp3")) {
                    iv_icon.setImageResource(R.mipmap.mp3);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".doc") || docName.substring(docName.lastIndexOf(".")).equals(".docx")) {
                    iv_icon.setImageResource(R.mipmap.doc);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".ppt") || docName.substring(docName.lastIndexOf(".")).equals(".pptx")) {
                    iv_icon.setImageResource(R.mipmap.ppt);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".avi")) {
                    iv_icon.setImageResource(R.mipmap.avi);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".xls") || docName.substring(docName.lastIndexOf(".")).equals(".xlsx")) {
                    iv_icon.setImageResource(R.mipmap.xls);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".pdf")) {
                    iv_icon.setImageResource(R.mipmap.pdf);
                } else if (docName.substring(docName.lastIndexOf(".")).equals(".wav")) {
                    iv_icon.setImageResource(R.mipmap.wav);
                } else {
                    iv_icon.setImageResource(R.mipmap.moren);
                }
            } catch (IndexOutOfBoundsException e) {
                iv_icon.setImageResource(R.mipmap.moren);
            }
            TextView tv_size = (TextView) view.findViewById(R.id.tv_size);
            DecimalFormat df = new DecimalFormat("0.00");
            if (taskDetailsBean.getBeginDocList().get(i).getSize() / 1024 / 1024 >= 1) {
                tv_size.setText(df.format(taskDetailsBean.getBeginDocList().get(i).getSize() / 1024d / 1024d) + "MB");
            } else {
                tv_size.setText(df.format(taskDetailsBean.getBeginDocList().get(i).getSize() / 1024d) + "KB");
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DocHelps docHelps=new DocHelps(activity);
                    docHelps.getData(""+taskDetailsBean.getBeginDocList().get(Integer.valueOf(view.getTag().toString())).getId());


                }
            });
            lay_item3.addView(view);
        }
    }


    void addPeople() {
        if(taskDetailsBean.getExcList().get(0).getId().equals(Tools.getUserInfo(activity).getId())){
        }
        if(taskDetailsBean.getAudiorList().equals(Tools.getUserInfo(activity).getId())){
        }
        if(taskDetailsBean.getTask().getApproverId()!=null&&(!taskDetailsBean.getTask().getApproverId().equals("0"))&&(taskDetailsBean.getTask().getApproverId().equals(Tools.getUserInfo(activity).getId()))){
        }
        if(taskDetailsBean.getTask().getLasterId() !=null &&(!taskDetailsBean.getTask().getLasterId().equals("0"))&&(taskDetailsBean.getTask().getLasterId().equals(Tools.getUserInfo(activity).getId()))){
        }

        // The row is rebuilt from scratch. It holds the first executor, the first auditor, and
        // then the approver and laster chips when their ids are set and not "0". A red name marks
        // the stage currently waiting: executor at 1, auditor at 2, approver at 8, laster at 9.
        lay_addPeople.removeAllViews();

        //执行人
        View view0=LayoutInflater.from(activity).inflate(R.layout.item_auditor,null);
        view0.setTag(0);
        CircleImageView iv_clear0=(CircleImageView)view0.findViewById(R.id.iv_head);
        ImageView tv_tag=(ImageView)view0.findViewById(R.id.tv_tag);
        tv_tag.setVisibility(View.GONE);
        TextView tv_name0=(TextView)view0.findViewById(R.id.tv_name);

        // Every avatar loads the default head drawable, not a user photo.
        Glide.with(activity).load(R.mipmap.pic_personal_head).error(R.mipmap.pic_personal_head).into(iv_clear0);
        tv_name0.setText(taskDetailsBean.getExcList().get(0).getNickname());
        if(status==1){
            tv_name0.setTextColor(Color.rgb(255,0,0));
        }
        lay_addPeople.addView(view0);


        //审核人
        View view=LayoutInflater.from(activity).inflate(R.layout.item_auditor,null);
        view.setTag(1);
        CircleImageView iv_clear=(CircleImageView)view.findViewById(R.id.iv_head);

        TextView tv_name=(TextView)view.findViewById(R.id.tv_name);
        ImageView tag=(ImageView)view.findViewById(R.id.tv_tag);
        ImageView tagleft=(ImageView)view.findViewById(R.id.tv_tagLeft);
        Glide.with(activity).load(R.mipmap.pic_personal_head).error(R.mipmap.pic_personal_head).into(iv_clear);
        tv_name.setText(taskDetailsBean.getAudiorList().get(0).getNickname());
        if (status==2){
            tv_name.setTextColor(Color.rgb(255,0,0));
        }

        // At isPass 2 during status 1 the auditor chip switches from the normal tag to the left
        // tag.
        if (taskDetailsBean.getTask().getIsPass()==2&&status==1){
            tagleft.setVisibility(View.VISIBLE);
            tag.setVisibility(View.GONE);
        }else {
            tagleft.setVisibility(View.GONE);
            tag.setVisibility(View.VISIBLE);
        }
        lay_addPeople.addView(view);

        // The approver chip exists only when an approver id is set and not "0". Its left tag shows
        // at isPass 2 while status is 1 or 2.
        if(taskDetailsBean.getTask().getApproverId()!=null&&!taskDetailsBean.getTask().getApproverId().equals("0")){
            View view1=LayoutInflater.from(activity).inflate(R.layout.item_auditor,null);
            view1.setTag(2);
            CircleImageView iv_clear1=(CircleImageView)view1.findViewById(R.id.iv_head);
            TextView tv_name1=(TextView)view1.findViewById(R.id.tv_name);
            ImageView tag1=(ImageView)view1.findViewById(R.id.tv_tag);
            ImageView tagleft1=(ImageView)view1.findViewById(R.id.tv_tagLeft);
            Glide.with(activity).load(R.mipmap.pic_personal_head).error(R.mipmap.pic_personal_head).into(iv_clear1);
            tv_name1.setText(taskDetailsBean.getTask().getApproverName());
            if (status==8){
                tv_name1.setTextColor(Color.rgb(255,0,0));
            }
            if (taskDetailsBean.getTask().getIsPass()==2&&(status==2||status==1)) {
                tagleft1.setVisibility(View.VISIBLE);
                tag1.setVisibility(View.GONE);
            }else {
                tagleft1.setVisibility(View.GONE);
                tag1.setVisibility(View.VISIBLE);
            }
            lay_addPeople.addView(view1);
        }
        // The laster chip shows its left tag whenever isPass is 2, whatever the status.
        if(taskDetailsBean.getTask().getLasterId() !=null&&!taskDetailsBean.getTask().getLasterId().equals("0")){
            View view2=LayoutInflater.from(activity).inflate(R.layout.item_auditor,null);
            CircleImageView iv_clear2=(CircleImageView)view2.findViewById(R.id.iv_head);
            view.setTag(3);
            TextView tv_name2=(TextView)view2.findViewById(R.id.tv_name);
            ImageView tag2=(ImageView)view2.findViewById(R.id.tv_tag);
            ImageView tagleft2=(ImageView)view2.findViewById(R.id.tv_tagLeft);
            Glide.with(activity).load(R.mipmap.pic_personal_head).error(R.mipmap.pic_personal_head).into(iv_clear2);
            tv_name2.setText(taskDetailsBean.getTask().getLasterName());
            if (taskDetailsBean.getTask().getIsPass()==2) {
                tagleft2.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.GONE);
            }else {
                tagleft2.setVisibility(View.GONE);
                tag2.setVisibility(View.VISIBLE);
            }
            if (status==9){
                tv_name2.setTextColor(Color.rgb(255,0,0));
            }

            lay_addPeople.addView(view2);


        }
    }

    private void setExcutiveInfo(List<HospitalUserBean> excutives) {
        // Executors use a six-column grid. The decoration guard keeps repeated loads from stacking
        // spacing.
        rvExecute.setLayoutManager(new GridLayoutManager(this, 6));
        if (rvExecute.getItemDecorationCount() == 0) {
            rvExecute.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        }
        taskExecuteAdapter = new TaskAuditorAdapter(this, 0, 0);
        rvExecute.setAdapter(taskExecuteAdapter);
        taskExecuteAdapter.setDatas(excutives);

    }

    private void setAudiorInfo(List<HospitalUserBean> auditors) {
        // Auditors use a four-column grid with the same decoration guard as the executor list.
        rvAudit.setLayoutManager(new GridLayoutManager(this, 4));
        if (rvAudit.getItemDecorationCount() == 0) {
            rvAudit.addItemDecoration(new GridSpacingItemDecoration(4, 10, false));
        }
        taskAuditAdapter = new TaskAuditorAdapter(this, 0, 3);
        rvAudit.setAdapter(taskAuditAdapter);
        taskAuditAdapter.setDatas(auditors);

    }

    private void prepareVoice() {
        // The player is created only once per screen. A later reload that still has a voice URL
        // keeps the existing player and its data source.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setDataSource(RequestApi.BaseUrl + taskDetailsBean.getTask().getVoiceUrl());
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Duration is in milliseconds, so 45000 shows as "45s" through integer
                        // division.
                        tvRecording.setText(mMediaPlayer.getDuration() / 1000 + "s");
                        // The bubble width scales with the clip length in minutes. A 45 s clip
                        // gives 0.75 of the layout width and a 90 s clip gives 1.5 times it.
                        float rate = mMediaPlayer.getDuration() / 1000f / 60f;
                        ViewGroup.LayoutParams para = ivRecording.getLayoutParams();
                        para.width = (int)(para.width*rate);
                        ivRecording.setLayoutParams(para);
                        // The tap listener is attached only once preparation finishes, so taps
                        // before that reach no handler set here.
                        ivRecording.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap while playing pauses and rewinds; any other tap calls start().
                                if (mMediaPlayer.isPlaying()) {
                                    mMediaPlayer.pause();
                                    mMediaPlayer.seekTo(0);
                                } else {
                                    mMediaPlayer.start();
                                }
                            }
                        });
                    }
                });
                // Preparation runs asynchronously. An IOException from setDataSource is only
                // printed, leaving the voice row visible without a tap handler.
                mMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    //获取图片地址
    private void getImageInfo(String ids, PhotoAdapter photoAdapter, List<String> photoUrl) {
        Map<String, String> params = new HashMap<>();
        // One trailing comma is trimmed, so "12,34," is sent as "12,34".
        params.put("ids", "" + (ids.endsWith(",") ? ids.substring(0, ids.length() - 1) : ids));
        MyHttpUtils.post(activity, RequestApi.docInfos, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                String urls = new JSONObject(result).getString("result");
                // The server answers with a comma-separated URL string. The URLs are appended to
                // the list passed in, and the adapter is given that same list.
                photoUrl.addAll(Arrays.asList(urls.split(",")));
                photoAdapter.setDatas(photoUrl);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void prepareMovie() {
        // A previous player is released before being replaced, so a reload does not leak the old
        // decoder.
        if (mMoviePlayer != null) {
            mMoviePlayer.release();
        }
        moviePrepared = false;
        mMoviePlayer = new MediaPlayer();
         // The preview frame is fetched from the remote URL synchronously, before the player is
         // configured.
         Bitmap videoPreBitmap = createVideoThumbnail(RequestApi.BaseUrl + taskDetailsBean.getTask().getMovieUrl(),
         ivVideoPre.getLayoutParams().width, ivVideoPre.getLayoutParams().height);
         ivVideoPre.setImageBitmap(videoPreBitmap);

        llVideoStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback starts only after preparation and only when not already playing.
                // Starting hides both the preview image and the play overlay.
                if (moviePrepared && !mMoviePlayer.isPlaying()) {
                    ivVideoPre.setVisibility(View.GONE);
                    mMoviePlayer.start();
                    llVideoStart.setVisibility(View.GONE);
                }

            }
        });
        sf.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        sf.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {


            }
        });
        try {
            // reset puts the new player in its idle state before the data source, stream type and
            // display surface are set.
            mMoviePlayer.reset();
            mMoviePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMoviePlayer.setDataSource(getApplicationContext(), Uri.parse(RequestApi.BaseUrl + taskDetailsBean.getTask().getMovieUrl()));
            mMoviePlayer.setDisplay(sf.getHolder());
            mMoviePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    moviePrepared = true;
                }
            });
            mMoviePlayer.prepareAsync();
            // When the video ends the play overlay returns, so the user can start it again.
            mMoviePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        llVideoStart.setVisibility(View.VISIBLE);
                    } catch (NullPointerException e) {

                    }
                }
            });
            // A touch while playing pauses and brings the overlay back. Returning false leaves the
            // touch unconsumed.
            sf.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mMoviePlayer.isPlaying()) {
                        mMoviePlayer.pause();
                        llVideoStart.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    private Bitmap createVideoThumbnail(String filePath, int width, int height) {
        Bitmap bitmap = null;
        int kind = MediaStore.Video.Thumbnails.MINI_KIND;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= 14) {
                // The overload that takes a header map is the one that accepts a network URL. Any
                // failure in setDataSource or getFrameAtTime is swallowed and leaves the bitmap
                // null.
                retriever.setDataSource(filePath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(filePath);
            }
            // With no time argument the retriever picks a representative frame. A null result
            // leaves the preview image empty.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
        } catch (RuntimeException ex) {
        } finally {
            try {
                // release can throw on some API levels, so its exception is swallowed to keep the
                // thumbnail result.
                retriever.release();
            } catch (RuntimeException | IOException ex) {
            }
        }
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    //添加开始任务图片
    private void showTaskStartInfo(List<String> imgUrls,String beginpics) {
        // Builds a new adapter for the begin pictures, makes the start section visible, and loads
        // the URLs from the raw id string.
        rvBeginPics.setLayoutManager(new GridLayoutManager(activity, 4));
        rvBeginPics.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
        beginPicsAdapter = new PhotoAdapter(activity, false);
        beginPicsAdapter.setImageClickListener(imageClickListener);
        rvBeginPics.setAdapter(beginPicsAdapter);
        llTaskStart.setVisibility(View.VISIBLE);
        photoUrl=new ArrayList<>();
        getImageInfo(beginpics,beginPicsAdapter, photoUrl);
    }
    //添加完成后图片
    private void showTaskFinishedInfo(List<String> imgUrls,String endpics) {
        // Same as the begin pictures, but for the end pictures. The finished section and its grid
        // are made visible before loading.
        rvEndPics.setLayoutManager(new GridLayoutManager(activity, 4));
        rvEndPics.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
        endPicsAdapter = new PhotoAdapter(activity, false);
        endPicsAdapter.setImageClickListener(imageClickListener);
        rvEndPics.setAdapter(endPicsAdapter);
        llTaskFinished.setVisibility(View.VISIBLE);
        rvEndPics.setVisibility(View.VISIBLE);
        photoUrl=new ArrayList<>();
       getImageInfo(endpics,endPicsAdapter, photoUrl);
    }
    //添加任务完成后文件
    private void showTaskFinishedInfo(){

        // Reveals the finished section and its document block, then fills the rows from the end
        // document list.
        llTaskFinished.setVisibility(View.VISIBLE);
        llEndDoc.setVisibility(View.VISIBLE);
        addFileItemEnd();
    }
    private void showTaskStartInfo(){
            // Reveals the start section and its document block, then fills the rows from the begin
            // document list.
            llTaskStart.setVisibility(View.VISIBLE);
            ll_start_doc.setVisibility(View.VISIBLE);
            addFileItemStart();
    }

    /**
     * nextId and nextName are the next reviewer sent by reviewTask(true). "0" with an empty name
     * means there is no further reviewer. shenhNameId holds the id left by initView's auditor
     * loop.
     */
    String nextId = "";
    String nextName = "";
    String shenhNameId="";
    private void startOrEndTask(String startOrEndRequestUrl) {
        // The end-task checks apply only at status 1 and only to executors; anyone else returns
        // silently. takePhoto exists here because initView creates it for executors at status 1.
        if (status!=7&&status==1){
            if (userType!=2){
                return;
            }
            String finishType=taskDetailsBean.getTask().getFinishType();
            if (finishType!=null){
                // finishType "2" requires pictures, "2,4" requires both attachments and pictures,
                // and "4" requires attachments. Any other value, or null, skips the checks.
                if (taskDetailsBean.getTask().getFinishType().equals("2")){

                    if (takePhoto.getDocIds().size()==0){
                        showToast("结束任务需要上传图片");
                        return;
                    }
                }else if(taskDetailsBean.getTask().getFinishType().equals("2,4")){
                    if (fileList.size()==0||takePhoto.getDocIds().size()==0){
                        showToast("结束任务需要上传附件和图片");
                        return;
                    }
                }else if(taskDetailsBean.getTask().getFinishType().equals("4")){
                    if (fileList.size()==0){
                        showToast("结束任务需要上传附件");
                        return;
                    }
                }
            }
        }

        // Joins the picker's uploaded ids with commas, so ["5","9"] becomes "5,9". With no picker
        // or no pictures, uploadPics keeps the empty string set by the button handler.
        if (takePhoto!=null&&takePhoto.getDocIds().size()!=0){
            uploadPics=takePhoto.getDocIds().get(0);
            for (int i=1;i<takePhoto.getDocIds().size();i++){
                uploadPics+=","+takePhoto.getDocIds().get(i);
            }
        }

        // The attachment ids are joined the same way, so documents with ids 3 and 7 give "3,7".
        String docId="";
        if (fileList!=null&&fileList.size()>0){
            docId=""+fileList.get(0).getId();
            for (int i=1;i<fileList.size();i++){
                docId+=","+fileList.get(i).getId();
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("taskId",""+id);
        params.put("userId", Tools.getUserid(activity));
        params.put("token",Tools.getToken(activity));
        if(vedioPath!=null&&!vedioPath.equals("")){
            params.put("movieUrl",vedioPath);
        }
        if(!docId.equals("")){
            params.put("docId",""+docId);
        }
        // Starting sends beginPics, even when empty, and the remark as taskMessage. Ending sends
        // the remark as message and adds endPics only when pictures exist.
        if (status==7||status==-9){
            params.put("beginPics", uploadPics);
            et_adress.getText().toString().trim();
            params.put("taskMessage",et_adress.getText().toString().trim());
            showProgressDialog("努力开始任务中...");
        }else if (status==1){
            et_adress.getText().toString().trim();
            params.put("message",et_adress.getText().toString().trim());
            if (!uploadPics.equals("")){
                params.put("endPics", uploadPics);
            }
            showProgressDialog("努力结束任务中...");
        }


        MyHttpUtils.post(activity, startOrEndRequestUrl, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // status is unchanged while the request runs, so the toast reflects the action
                // that was sent.
                switch (status) {
                    case 7:
                        showToast("开始任务成功");
                        break;
                    case -9:
                        showToast("开始任务成功");
                        break;
                    case 1:
                        showToast("结束任务成功");
                        break;
                }
                // Ending closes the screen. Starting clears the attachment list and video path and
                // re-runs init, which fetches the task again and renders it in its new status.
                if (status==1){
                    finish();
                }else {
                    fileList.clear();
                    vedioPath="";
                    init();
                }

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });

    }

    //获取结束任务附件信息
    private void getEndDocData(int docId) {
        // Fetches one document's metadata and shows its name and size in the end document row,
        // using the same MB and KB rule as the file lists.
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + docId);
        params.put("userId", Tools.getUserid(activity));

        MyHttpUtils.post(activity, RequestApi.docInfo, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String e) {
                Log.e(">>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);

                // Both checks read "result". getJSONObject throws before the length test when
                // "result" is not an object.
                if (jsonObject.getJSONObject("result") != null && jsonObject.getString("result").length() != 0) {
                    DocBean docBean = new Gson().fromJson(jsonObject.getString("result"), DocBean.class);
                    tvEndDocName.setText(docBean.getDocName());
                    DecimalFormat df = new DecimalFormat("0.00");
                    if (docBean.getSize() / 1024 / 1024 >= 1) {
                        tvEndDocSize.setText(df.format(docBean.getSize() / 1024d / 1024d) + "MB");
                    } else {
                        tvEndDocSize.setText(df.format(docBean.getSize() / 1024d) + "KB");
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    private void reviewTask(boolean isOK) {
        Map<String, String> params = new HashMap<>();
        params.put("taskId", "" + id);
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        String requestUrl = "";
        // Approval goes to reviewTaskOK with the next reviewer and an empty noPassMessage.
        // Rejection goes to reviewTaskError with the reason returned by RefuseReason.
        if (isOK) {
            //同意
            requestUrl = RequestApi.reviewTaskOK;
            params.put("nextUserId",nextId);
            tv_bz.getText().toString().trim();

            params.put("noPassMessage", "");
            params.put("nextUserName",nextName);
        } else {
            //拒绝
            params.put("noPassMessage",refuseReason);

            requestUrl = RequestApi.reviewTaskError;
        }
        showProgressDialog("正在执行操作,请稍等...");
        MyHttpUtils.post(activity, requestUrl, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                    // The response body is not examined; any response that reaches this callback
                    // counts as done. The caller receives position, hasSetPresent and whether this
                    // was an approval.
                    showToast("已完成审核");
                    //返回刷新主页面
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    intent.putExtra("hasSetPresent", hasSetPresent);
                    intent.putExtra("isOK", isOK);
                    setResult(RESULT_OK, intent);
                    finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });

    }


    /*---------------------------------拒绝/接受接口---------------------------------------------*/
    private void taskChange(boolean agree) {
        final Map<String, String> params = new HashMap<>();
        // Uses changeID, not the task id. Refusal adds the reason returned from the RefuseReason
        // screen.
        params.put("id", changeID + "");
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        String url = "";
        if (agree) {
            //同意接受
            url = RequestApi.taskChangeAgreeChange;
        } else {
            //拒绝
            params.put("refuseReason",refuseReason);
            url = RequestApi.taskChangeRefuseChange;
        }
        showProgressDialog("正在执行操作,请稍等...");
        MyHttpUtils.post(activity, url, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // Accepting waits for the user to confirm the notice dialog before returning
                // position and finishing. Refusing finishes immediately after a toast.
                if (agree) {
                    myDialog = new MyDialog(activity, 1, "通知", "已成功接受该任务，现在你可以在任务列表里看到该任务", new MyDialogOnClick() {
                        @Override
                        public void sureOnClick(View v) {
                            myDialog.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("position", position);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void cancleOnClick(View v) {
                        }
                    });
                    myDialog.show();

                } else {

                    showToast("已拒绝任务");
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                    finish();

                }

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    /*---------------------------------收藏接口---------------------------------------------*/
    private void collectTask() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("targetId", "" + id);
        params.put("targetType", "1");
        String requsetUrl = "";
        // The current hasCollect picks delete or save. The flag and the icon flip only in the
        // response, so a failed request leaves both unchanged.
        if (hasCollect) {
            //删除收藏
            requsetUrl = RequestApi.usercollectDelete;
        } else {
            //添加收藏
            requsetUrl = RequestApi.usercollectSave;
        }
        MyHttpUtils.post(activity, requsetUrl, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                if (hasCollect) {
                    showToast("已取消收藏任务");
                    hasCollect = false;
                } else {
                    showToast("已收藏任务");
                    hasCollect = true;
                }
                ivItem2.setSelected(hasCollect);

            }

            @Override
            public void onFinish() {
            }
        });
    }

    //添加附件
    PopupWindow docPopwin;
    /**
     * Comma-joined ids of the uploaded pictures. The start button clears it and startOrEndTask
     * rebuilds it.
     */
    private String uploadPics="";// 图片id拼接字符串
    /**
     * Attachments for the start or end request. Entries come from the cloud drive or library
     * (request 77) and from local uploads, and the delete listener removes them by position.
     */
    List<DocBean> fileList = new ArrayList<>();
    public void showDocPopwin() {
        if (docPopwin == null) {
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.pop_takephoto, null);
            docPopwin = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            final TextView tv1 = (TextView) view.findViewById(R.id.take);
            final TextView tv2 = (TextView) view.findViewById(R.id.get);
            final TextView tv3 = (TextView) view.findViewById(R.id.local);
            tv3.setVisibility(View.VISIBLE);
            TextView tvCancle = (TextView) view.findViewById(R.id.cancle);
            tv1.setText("个人网盘");
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, WangpanActivity2.class);
                    // The cloud drive and the library both return through request 77, which parses
                    // the chosen DocBean from the "docbean" extra.
                    intent.putExtra("chooseBW", true);
                    intent.putExtra("end",1);
                    startActivityForResult(intent, 77);
                    docPopwin.dismiss();
                }
            });
            tv2.setText("资料库");
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(activity, LibraryActivity.class);
                    intent.putExtra("chooseBW", true);
                    startActivityForResult(intent, 77);
                    docPopwin.dismiss();
                }
            });
            tv3.setText("本地文件");
            tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // uploadfile is created by initUploadFileView, which initView calls only for
                    // executors at status 1, 7 or -9.
                    uploadfile.OpenFile();
                    docPopwin.dismiss();
                }
            });
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    docPopwin.dismiss();
                }
            });

        }
        docPopwin.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }

    private void initUploadFileView() {
        uploadfile = new UploadFile(activity, rvStandard);
        uploadfile.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                // Removes by the adapter position and hands the same list back to the adapter,
                // keeping fileList and the visible rows aligned.
                fileList.remove(position);
                uploadfile.setDatas(fileList);
            }

        });


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker or reason screen changes
        // nothing.
        if(resultCode==RESULT_OK){
            if (requestCode==66){
                if (data!=null){
                    refuseReason=data.getStringExtra("reason");
                    taskChange(false);
                }
            }else if (requestCode==1005){
                setResult(RESULT_OK);
                finish();
            }else if(requestCode==2){
                if (data != null) {
                    Uri uri = data.getData();
                    String tmpImage1 = Tools.getImageAbsolutePath(activity,uri);
                    UploadVideo(tmpImage1, 3);

                }
            }else if (requestCode==1) {

                //拍照
                String imgCacheDir = getExternalCacheDir(
                        getApplicationContext());
                if (imgCacheDir == null) {
                    imgCacheDir = getCacheDir().getPath();
                }
                String tmpImage = imgCacheDir + File.separator + ".jpg";
                tmpImage = Tools.compressImage(takePhoto.getTmpImage(), tmpImage, 100);

                UploadVideo(tmpImage, 3);
            }else if (requestCode == 10086) {
                // Request 10086 is the local file picker opened by uploadfile. The resolved path
                // is uploaded as an attachment through the one-argument UploadVideo.
                filepath = uploadfile.getRealFilePath(this, data.getData());
                if (filepath != null && !filepath.equals("")) {
                    UploadVideo(filepath);
                }
            }else if (requestCode==1289){
                if (data!=null){
                    refuseReason=data.getStringExtra("reason");
                    reviewTask(false);
                }
            }else if(requestCode==77){
                // Library and cloud drive entries can carry the real document id in docId. A
                // non-zero docId is copied into id, because startOrEndTask joins the id values.
                DocBean docBean1=new Gson().fromJson(data.getStringExtra("docbean"), DocBean.class);
                if (docBean1.getDocId()!=0){
                    docBean1.setId(docBean1.getDocId());
                }
                fileList.add(docBean1);
                uploadfile.setDatas(fileList);
                rvStandard.requestFocus();
            }else if (requestCode==11){
                // Request 11 returns the reviewer chosen in HospitalOrg, and the approval is sent
                // at once with that reviewer as next.
                nextId = data.getStringExtra("id");
                nextName=data.getStringExtra("nickname");
                reviewTask(true);
            }
            // These two checks stand outside the else-if chain. The chain handles neither code 4
            // nor code 3, so no result is processed twice.
            if (requestCode == 4 && data != null) {
                Uri uri = data.getData();
                String imagePath = Tools.getImageAbsolutePath(activity,uri);
                UploadVideo(imagePath, 0);

            }
            if (requestCode == 3) {
                // Request 3 uploads the path that vedio recorded, as a type 0 video.
                UploadVideo(vedio.getVideoPath(), 0);
            }

        }


    }
    public String getExternalCacheDir(Context context) {
        // Context.getExternalCacheDir returns null when shared storage is unavailable. This method
        // passes that null on so the caller can fall back to the internal cache.
        File file = context.getExternalCacheDir();
        String dir = null;
        if (file !=null)
            dir = file.getPath();
        return dir;
    }

    //上传视频或图片
    void UploadVideo(String file, final int type) {
        // The key is only the fallback file name's extension. It is matched with contains, in
        // order, so "/x/report.docx" gets ".doc", and an unmatched path keeps ".mp4".
        String key = ".mp4";
        if (file.contains(".doc")) {
            key = ".doc";
        } else if (file.contains(".txt")) {
            key = ".txt";
        } else if (file.contains(".mp3")) {
            key = ".mp3";
        } else if (file.contains(".ppt")) {
            key = ".ppt";
        } else if (file.contains(".xls")) {
            key = ".xls";
        } else if (file.contains(".pdf")) {
            key = ".pdf";
        } else if (file.contains(".jpg")) {
            key = ".jpg";
        } else if (file.contains(".png")) {
            key = ".png";
        }
        showProgressDialog("上传数据中..");
        String url = RequestApi.uploadFile;

        // Type 0, the video path, goes to uploadFile. Types 2 and 3 go to uploadDoc.
        if (type == 2 || type == 3) {
            url = RequestApi.uploadDoc;
        }
        String name = "";
        try {
            // The name sent is the last path segment, so "/sdcard/a/b.jpg" becomes "b.jpg". A path
            // like "/" splits into an empty array, the index fails, and the name becomes "tee"
            // plus the key.
            String[] files = file.split("/");
            name = files[files.length - 1];
        } catch (Exception e) {
            name = "tee" + key;
        }
        Request.RequestFile(url, file, name, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                try {

                    JSONObject jsonObject = new JSONObject(data);
                    // This local status is the upload response code, 0 for success, and it shadows
                    // the field of the same name inside this callback.
                    final int status = jsonObject.getInt("status");
                    switch (status) {
                        case 0:
                            switch (type) {
                                case 0:
                                    //上传视频
                                    vedio.addVedio(file);

                                    // A video upload returns its server path as a plain string in
                                    // "result", which becomes the movieUrl of the next start or
                                    // end request.
                                    vedioPath = jsonObject.getString("result");

                                    mRvVideo.requestFocus();
                                    if (mRvVideo.getVisibility()==View.GONE){
                                        mRvVideo.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 3:
                                //上传图片
                                    takePhoto.ComprossBit(jsonObject.getJSONObject("result").getString("docUrl"),jsonObject.getJSONObject("result").getString("id"));
                                    rvPicture.requestFocus();
                                    break;
                            }

                            break;
                        default:
                            Log.e("xxxxxxxxx", jsonObject.getString("msg"));
                            showToast(jsonObject.getString("msg"));

                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
                // The progress dialog is dismissed on every success-path outcome, including a
                // parse failure caught above.
                dismissProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
            }
        });
    }

    //上传标文
    void UploadVideo(String file) {
        // Attachment variant: always posts to uploadDoc, and the key is empty unless a known
        // extension is found.
        String key = "";
        if (file.contains(".doc")) {
            key = ".doc";
        } else if (file.contains(".txt")) {
            key = ".txt";
        } else if (file.contains(".mp3")) {
            key = ".mp3";
        } else if (file.contains(".ppt")) {
            key = ".ppt";
        } else if (file.contains(".xls")) {
            key = ".xls";
        } else if (file.contains(".pdf")) {
            key = ".pdf";
        } else if (file.contains(".jpg")) {
            key = ".jpg";
        } else if (file.contains(".png")) {
            key = ".png";
        }
        showProgressDialog("上传标文中...");
        String url = RequestApi.uploadDoc;

        String name = "";
        try {
            String[] files = file.split("/");
            name = files[files.length - 1];
        } catch (Exception e) {
            name = "tee" + key;
        }
        Request.RequestFile(url, file, name, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                try {

                    JSONObject jsonObject = new JSONObject(data);
                    final int status = jsonObject.getInt("status");
                    switch (status) {
                        case 0:
                            // On success the returned document is appended to fileList and the
                            // adapter is refreshed, so its id joins the next start or end request.
                            fileList.add(new Gson().fromJson(jsonObject.getString("result"),DocBean.class));
                            uploadfile.setDatas(fileList);

                            rvStandard.requestFocus();

                            break;
                        default:
                            showToast(jsonObject.getString("msg"));

                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
                dismissProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
            }
        });
    }
    void PopupWindow() {
        // A new focusable popup is built on every call. It asks whether to send the task to a
        // further reviewer.
        View contentView=LayoutInflater.from(this).inflate(R.layout.popup_result,null);
        PopupWindow mPopWindow=new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        TextView tittle=(TextView)contentView.findViewById(R.id.tv_popup_tittle);
        tittle.setText("任务通过");
        TextView tv_sure=(TextView)contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel=(TextView)contentView.findViewById(R.id.tv_cancel);
        TextView tv_address2=(TextView)contentView.findViewById(R.id.tv_address2);
        TextView view=(TextView)contentView.findViewById(R.id.tv_start_time2);
        TextView tv_end_time2=(TextView)contentView.findViewById(R.id.tv_end_time2);
        TextView adess=(TextView)contentView.findViewById(R.id.adess);
        tv_sure.setText("直接完成");
        tv_cancel.setText("是的");
        adess.setText("您要提交下一级审核吗？");
        tv_address2.setVisibility(View.GONE);
        tv_end_time2.setVisibility(View.GONE);
        // The first button finishes the review now, with next id "0" and an empty name. The second
        // opens HospitalOrg with request 11, whose result calls reviewTask(true) with the chosen
        // person.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextId="0";
                nextName="";
                reviewTask(true);
                mPopWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1=new Intent();
                intent1 = new Intent(activity, HospitalOrg.class);
                intent1.putExtra("tag",1);
                startActivityForResult(intent1,11);
                mPopWindow.dismiss();
            }
        });
        // Dims the screen while the popup is up, and the dismiss listener restores full opacity
        // however the popup closes.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha){
        // Sets the window's alpha attribute and turns on FLAG_DIM_BEHIND before reapplying the
        // attributes, so the change takes effect at once.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

}
