/*
 * Shows one meeting task and runs its steps for both the organizer and an attendee. init sets up
 * three picture grids and starts a chain of requests. getMeetingInfo fills baseBean, status and
 * meetingId, and its onFinish calls getMeetingPeople. That call decides isInitiator and
 * isShouquan, draws the screen through initView, and its onFinish calls getMeetingFile, which
 * builds fileBean and the document rows. Organizer actions (start, end, complete, supplement,
 * cancel, save a draft, edit authorized users) read the shared status, fileList, takePhoto and
 * mapDetale, post to the server, and most finish the screen with a result. Attendees reply attend,
 * decline or proxy, or sign in from a QR code, and getMeetingUserSignInfo then redraws their label
 * and the signed count.
 */
package com.alvatix.xdyg.activity.work;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.dhunt.yb.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.ActivityShowMessage;
import com.alvatix.xdyg.activity.efficient.TermsLineActivity;
import com.alvatix.xdyg.activity.efficient.information.activity.InformationActivity;
import com.alvatix.xdyg.activity.efficient.my_net_disk.activity.MyNetDiskActivity;
import com.alvatix.xdyg.activity.others.ChoiceTask;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.MyPhotoAdapter;
import com.alvatix.xdyg.adapter.TaskAuditorAdapter;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.MeetingUserBean;
import com.alvatix.xdyg.bean.TaskDetailsBean;
import com.alvatix.xdyg.bean.TaskGropuListBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.common.MyImageClickListener;
import com.alvatix.xdyg.common.RequestPer;
import com.alvatix.xdyg.image.ImagePagerActivity;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Common;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.DocHelps;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.TakePhoto2;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.UploadFile;
import com.alvatix.xdyg.utils.WidgetController;
import com.alvatix.xdyg.utils.ZoomImageView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request codes handled in onActivityResult: 44 authorized-user picker, 99 sign-in screens, 1 and
 * 2 photo capture and multi-select, 106 camera scan, 107 gallery QR image, 10086 local file, 77
 * net disk or library document, 4568 decline reason, 8888 attending for someone else, 1020 linked
 * task group. Every code except 1020 is only handled when the result is RESULT_OK.
 */
public class MeetingDetailActivity2 extends AActivity {


    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.rl_creat)
    RelativeLayout rl_creat;
    @BindView(R.id.ll_starttext)
    LinearLayout ll_starttext;
    @BindView(R.id.rl_start)
    RelativeLayout rl_start;
    @BindView(R.id.ll_creatpic)
    LinearLayout ll_creatpic;
    @BindView(R.id.ll_startpic)
    LinearLayout ll_startpic;
    @BindView(R.id.rv_start_photo)
    RecyclerView rv_startphoto;
    @BindView(R.id.ll_endtext)
    LinearLayout ll_endtext;
    @BindView(R.id.rl_end)
    RelativeLayout rl_end;
    @BindView(R.id.ll_endpic)
    LinearLayout ll_endpic;
    @BindView(R.id.rv_endphoto)
    RecyclerView rv_endphoto;
    @BindView(R.id.et_bz)
    EditText et_bz;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_4)
    LinearLayout ll_4;
    @BindView(R.id.view_bz)
    View view_bz;
    @BindView(R.id.tv_bz)
    TextView tv_bz;
    @BindView(R.id.tv_bz1)
    TextView tv_bz1;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.lay_enditem)
    LinearLayout lay_enditem;
    @BindView(R.id.lay_startitem)
    LinearLayout lay_startitem;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.rl_Canjia)
    RelativeLayout rl_Canjia;
    @BindView(R.id.rl_noCanjia)
    RelativeLayout rl_noCanjia;
    @BindView(R.id.tv_staus)
    TextView tv_staus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.tv_time_finish)
    TextView tvTimeFinish;
    @BindView(R.id.tv_state_two)
    TextView tvStateTwo;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_time_originator)
    TextView tvTimeOriginator;
    @BindView(R.id.tv_task_detail)
    EditText tvTaskDetail;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.tv_doc_size)
    TextView tvDocSize;
    @BindView(R.id.tv_title_two)
    EditText tvTitleTwo;
    @BindView(R.id.lay_item)
    LinearLayout lay_item;
    @BindView(R.id.rv_standard)
    RecyclerView rvStandard;
    @BindView(R.id.rv_person2)
    RecyclerView rvPerson2;
    @BindView(R.id.tv_person_number)
    TextView tvPersonNumber;
    @BindView(R.id.rv_person3)
    RecyclerView rvPerson3;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.btn_start)
    TextView btnStart;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_sign_number)
    TextView tvSignNumber;
    @BindView(R.id.ll_fj)
    LinearLayout ll_fj;
    @BindView(R.id.tv_shouquan)
    TextView tv_shouquan;
    @BindView(R.id.rv_person4)
    RecyclerView rvPerson4;
    @BindView(R.id.tv_chaosong)
    TextView tv_chaosong;
    @BindView(R.id.ll_full)
    LinearLayout ll_full;
    @BindView(R.id.iv_full)
    ZoomImageView ivFull;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_real_time)
    TextView tv_real_time;
    @BindView(R.id.ll_file)
    LinearLayout llDoc;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.rl_xuxiao)
    TextView rl_xuxiao;
    LinearLayout llRecevice;
    LinearLayout llRemind;
    TextView tv_enddoc_name, tv_enddoc_size, tv_startdoc_name, tv_startdoc_size;

    /**
     * photoAdapter shows the creation-stage pictures (nodes 1, 4 and 5), photoAdapter2 the
     * start-of-meeting pictures (node 2) and photoAdapter3 the end-of-meeting pictures (node 3).
     * All three are built with the task id and the same mapDetale that endDoc reads.
     */
    private MyPhotoAdapter photoAdapter,photoAdapter2,photoAdapter3;//图片展示区

    /**
     * selectList1 holds the authorized users. getMeetingPeople fills it from the certigier list,
     * the request 44 result replaces it, and tv_edit sends it to the picker as "json".
     */
    List<HospitalUserBean> selectList1 = new ArrayList<>();//组织人员列表
    List<HospitalUserBean> selectList2 = new ArrayList<>();//抄送组织人员列表
    private TaskAuditorAdapter taskAuditorAdapter2,taskAuditorAdapter4;//参会人员
    /**
     * Each list is filled by appending in getMeetingFile after every DocBean has been given its
     * node number. The lists are then handed to the matching adapter with setDatas.
     */
    private List<DocBean> photoUrl = new ArrayList<>();//截图图片Url
    private List<DocBean   > photoUrl2 = new ArrayList<>();//截图图片Url
    private List<DocBean   > photoUrl3 = new ArrayList<>();//截图图片Url
    private List<MeetingUserBean> meetingUserList = new ArrayList<>();//扫码签到列表
    /**
     * Task id from the launching intent, or -1 when the extra is absent. The detail, people, file,
     * save and submit requests all send it. meetingId is the id returned by baseInfo and is used
     * for sign-in, replies and cancel.
     */
    private int id;

    /**
     * isInitiator is true for the creator and also for any authorized user. isShouquan is true
     * only in the second case, and it hides the edit and cancel controls. init resets both, and
     * getMeetingPeople sets them before initView reads them.
     */
    private boolean isInitiator,isShouquan;//是否是发起人
    MyImageClickListener imageClickListener;
    int isSign = 0;
    /**
     * Comma-joined picture document ids taken from takePhoto, built in startOrEndMeeting and
     * endDoc. Because it is a field, it keeps its last value between calls and is null until a
     * first id has been joined.
     */
    private String uploadPics;
    /**
     * baseBean comes from baseInfo (task fields and sign-in codes), peopleBean from personInfo
     * (recipients, authorized users, copy list) and fileBean from taskDocInfo (pictures and
     * documents for each stage). Most click handlers read baseBean without a null check, so they
     * depend on the load chain having filled it.
     */
    private TaskDetailsBean baseBean,peopleBean,fileBean;
    /**
     * Zero until getMeetingInfo gets a task. onResume uses that zero to avoid asking for sign-in
     * data before baseBean exists.
     */
    private int meetingId;
    /**
     * Linked task-group id, or several ids joined with commas. null, "", "0" and "-1" all count as
     * no link: getMeetingInfo shows the hint, ll_task opens the chooser, and endDoc sends -1.
     */
    String taskGroupId;
    @BindView(R.id.tv_bw)
    TextView tv_bw;
    @BindView(R.id.tv_bw2)
    TextView tv_bw2;
    /**
     * Request code for picking a QR image from the gallery in PopupWindow3. The camera scanner
     * returns through 106 instead.
     */
    private static final int REQUEST_IMAGE = 107;
    /**
     * Meeting status, first taken from the intent and then replaced by the server value in
     * getMeetingInfo. The code here branches on 0 (button disabled), 7 (start), 1 (end), 5
     * (complete) and 2, 3, 4 (supplement), and 6 hides the button row. For organizers, initView
     * turns -9 into 7.
     */
    private int status;
    /**
     * List position from the launching intent, returned unchanged in startOrEndMeeting's result so
     * the caller can find the row.
     */
    private  int position;
    /**
     * docPopwin is shared by showDocPopwin and showDocPopwin2. Each call makes a new window and
     * assigns it here, so the option listeners dismiss the window shown last.
     */
    PopupWindow morePopwin,docPopwin;
    /**
     * Set by initView for statuses 2 to 5. It makes addFileItem and addendFileItem show a delete
     * button on every row. It has to be set before getMeetingFile draws the rows, and the load
     * chain runs initView first.
     */
    boolean isDelete = false;
    /**
     * Documents removed on screen, posted to the server by endDoc. Each is keyed by its kind ("1"
     * document, "2" picture), node and id, so every removal keeps its own entry.
     */
    Map<String, DocBean> mapDetale = new HashMap<>();
    /**
     * Documents to attach on the next submit: uploads of kind 0, picks from the net disk or
     * library (77), and the saved end documents while status is 1. Their getId values are
     * comma-joined by btn_start, startOrEndMeeting and save.
     */
    List<DocBean> fileList = new ArrayList<>();
    /**
     * Task groups chosen through request 1020 when the result type is 1. A new list is created on
     * each result.
     */
    List<TaskGropuListBean> selectList5 = new ArrayList<>();
    /**
     * Picture upload helper. initUploadView builds a new one each time it runs, so the instance
     * made during getMeetingFile's response is the one later read for photos and document ids.
     */
    private TakePhoto2 takePhoto;
    /**
     * From the intent extra tag1. The value 3 hides the button row, edit link, note box and upload
     * area at the end of initView, whatever the role or status.
     */
    int tag=0;
    /**
     * Document list helper bound to rvStandard. init makes a first one, and initUploadFileView
     * replaces it with one that has a delete callback.
     */
    UploadFile  uploadfile;
    /**
     * Refreshes the sign-in label and count each time the screen comes back to the front, so a
     * sign-in made in SignActivity or elsewhere shows up. getMeetingUserSignInfo reads baseBean,
     * and meetingId stays 0 until baseInfo has set both, so the guard stops an early call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取签到信息
        if (meetingId!=0) {
            getMeetingUserSignInfo(meetingId);
        }
       clearRed(""+id,"2");
    }


    @Override
    public int setlayout() {

        return R.layout.activity_meeting_detail2;
    }

    /**
     * Reads id, status, position and tag1 from the intent, creates the gallery callback before any
     * TakePhoto2 needs it, sets up the three picture grids, and then starts the load chain.
     */
    @Override
    public void init() {
        WidgetController.setViewSize(mViewStatus, 0, Common.getStatusBarHeight());
        tag=getIntent().getIntExtra("tag1",0);
        Log.e("tag--------------",tag+"");
        tvTitle.setText("会议详情");
        // A first document helper, so uploadfile exists even if getMeetingFile's response never
        // arrives to replace it.
        uploadfile=new UploadFile(activity,rvStandard);
        id = getIntent().getIntExtra("id", -1);
        status = getIntent().getIntExtra("status", -1);

        // Gallery picks arrive here. Each chosen path is uploaded as a picture (kind 3), and a
        // failure is ignored. The callback is passed to every TakePhoto2 built in initUploadView.
        onHanlderResultCallback =new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                for (int i = 0; i < resultList.size(); i++) {
                    UploadVideo(resultList.get(i).getPhotoPath(), 3);
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        };
        position = getIntent().getIntExtra("position", -1);
        isInitiator = false;
        isShouquan = false;


        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));// 内部将布局类型直接指定好了
        rvPhoto.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));// 调用ItemDecoration
        // Each adapter gets the task id and the shared mapDetale. Deleting is off here, and
        // initView switches it on for statuses 2 to 5.
        photoAdapter = new MyPhotoAdapter(this, false,String.valueOf(id),mapDetale);
        rvPhoto.setAdapter(photoAdapter);
        rv_startphoto.setLayoutManager(new GridLayoutManager(this, 4));// 内部将布局类型直接指定好了
        rv_startphoto.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));// 调用ItemDecoration
        photoAdapter2 = new MyPhotoAdapter(this, false,String.valueOf(id),mapDetale);
        rv_startphoto.setAdapter(photoAdapter2);
        rv_endphoto.setLayoutManager(new GridLayoutManager(this, 4));// 内部将布局类型直接指定好了
        rv_endphoto.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));// 调用ItemDecoration
        photoAdapter3 = new MyPhotoAdapter(this, false,String.valueOf(id),mapDetale);
        rv_endphoto.setAdapter(photoAdapter3);
        // One full-screen viewer (ivFull inside ll_full) serves all three grids.
        imageClickListener = new MyImageClickListener(activity, ivFull,ll_full);
        photoAdapter.setImageClickListener(imageClickListener);
        photoAdapter2.setImageClickListener(imageClickListener);
        photoAdapter3.setImageClickListener(imageClickListener);
        // Tapping a picture opens the pager with every picture of that grid, each prefixed with
        // the base URL, and with the tapped index. The three listeners differ only in which
        // adapter they read, so a grid shows only its own stage.
        photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                    arrayList.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                }
                intent.putExtra("image_urls", arrayList);
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });
        photoAdapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < photoAdapter2.getAllData().size(); i++) {
                    arrayList.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(i));
                }
                intent.putExtra("image_urls", arrayList);
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });
        photoAdapter3.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < photoAdapter3.getAllData().size(); i++) {
                    arrayList.add(RequestApi.getBaseUrl() + photoAdapter3.getAllData().get(i));
                }
                intent.putExtra("image_urls", arrayList);
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });
        // Starts the load chain. getMeetingPeople and then getMeetingFile are called from the
        // onFinish of the request before them, so they always run one after another.
        getMeetingInfo();
    }



    /**
     * Chooses which controls show for the current role and status. It runs from getMeetingPeople
     * once isInitiator and isShouquan are known, and before getMeetingFile, so isDelete and the
     * picture helper are in place when the rows and end files are drawn. Statuses 2 to 5 and 7
     * also build the picture helper here.
     */
    private void initView() {
        if (isInitiator) {
            //是发起人
            ivPic.setImageResource(R.mipmap.icon_rw_saoma);
            ll_message.setVisibility(View.VISIBLE);
            // -9 is rewritten to 7 here and the field keeps the new value, so a later
            // startOrEndMeeting takes the start path.
            if (status==-9){
                status=7;
            }
            // Not open yet: the button is greyed and disabled and uploads are hidden. The cancel
            // link shows only for the creator, because isShouquan hides it.
            if (status == 0) {
                //未开始
                btnStart.setText("尚未开始");
                btnStart.setBackgroundResource(R.drawable.shape_search_item_unselected);
                btnStart.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
                btnStart.setEnabled(false);
                llUpload.setVisibility(View.GONE);
                view_bz.setVisibility(View.GONE);
                tv_bz.setVisibility(View.GONE);
                tv_bz1.setVisibility(View.GONE);
                rl_xuxiao.setVisibility(View.VISIBLE);
                ll_bz.setVisibility(View.GONE);
                if (isShouquan){
                    rl_xuxiao.setVisibility(View.GONE);
                }
            }else if(status==1){
                ll_fj.setVisibility(View.VISIBLE);
                rl_xuxiao.setVisibility(View.GONE);
                ll_bz.setVisibility(View.VISIBLE);
                view_bz.setVisibility(View.GONE);
                tv_bz.setVisibility(View.GONE);
                tv_bz1.setVisibility(View.GONE);
                btnStart.setText("结束会议");
                btnStart.setBackgroundResource(R.drawable.shape_personal_ide);
                btnStart.setTextColor(ContextCompat.getColor(activity, R.color.white));
                //已开始
                ivPic.setVisibility(View.VISIBLE);
                llDoc.setVisibility(View.VISIBLE);

            }else if (status == 4 || status == 2||status == 3) {
                llBtn.setVisibility(View.VISIBLE);
                llUpload.setVisibility(View.VISIBLE);
                ll_fj.setVisibility(View.VISIBLE);
                ll_bz.setVisibility(View.VISIBLE);
                view_bz.setVisibility(View.VISIBLE);
                tv_bz.setVisibility(View.VISIBLE);
                tv_bz1.setVisibility(View.VISIBLE);
                btnStart.setText("再补录");
                isDelete = true;
                photoAdapter.setShowDelete(true);
                photoAdapter3.setShowDelete(true);
                photoAdapter2.setShowDelete(true);
                photoAdapter.setDelete(true);
                photoAdapter2.setDelete(true);
                photoAdapter3.setDelete(true);
                llDoc.setVisibility(View.VISIBLE);
                llPicture.setVisibility(View.VISIBLE);
                initUploadView();
            } else if (status == -9) {
                view_bz.setVisibility(View.GONE);
                tv_bz.setVisibility(View.GONE);
                tv_bz1.setVisibility(View.GONE);
                ll_bz.setVisibility(View.GONE);
                rl_xuxiao.setVisibility(View.VISIBLE);
            } else if (status == 6) {
                view_bz.setVisibility(View.GONE);
                tv_bz.setVisibility(View.GONE);
                tv_bz1.setVisibility(View.GONE);
                ll_bz.setVisibility(View.GONE);
                llBtn.setVisibility(View.GONE);
            } else if (status == 5) {
                view_bz.setVisibility(View.VISIBLE);
                tv_bz.setVisibility(View.VISIBLE);
                tv_bz1.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.VISIBLE);

                ll_bz.setVisibility(View.VISIBLE);
                llUpload.setVisibility(View.VISIBLE);
                ll_fj.setVisibility(View.VISIBLE);
                btnStart.setText("完成会议");
                isDelete = true;
                photoAdapter.setShowDelete(true);
                photoAdapter3.setShowDelete(true);
                photoAdapter2.setShowDelete(true);
                photoAdapter.setDelete(true);
                photoAdapter2.setDelete(true);
                photoAdapter3.setDelete(true);
                llDoc.setVisibility(View.VISIBLE);
                llPicture.setVisibility(View.VISIBLE);
                initUploadView();
            } else if (status == 7) {
                rl_xuxiao.setVisibility(View.VISIBLE);
                if (isShouquan){
                    rl_xuxiao.setVisibility(View.GONE);
                }
                view_bz.setVisibility(View.GONE);
                tv_bz.setVisibility(View.GONE);
                tv_bz1.setVisibility(View.GONE);
                ll_bz.setVisibility(View.GONE);
                llUpload.setVisibility(View.GONE);
                ll_fj.setVisibility(View.VISIBLE);
                btnStart.setText("开始会议");
                ivPic.setVisibility(View.VISIBLE);
                btnStart.setBackgroundResource(R.drawable.shape_search_item_selected);
                btnStart.setTextColor(ContextCompat.getColor(activity, R.color.white));
                initUploadView();
            }
        }else {

            // Attendees never see organizer controls and get the scan icon. Sign-in stays enabled
            // only while status is 0, 1 or 7, and only in those states are the note labels hidden
            // as well.
            ll_bz.setVisibility(View.GONE);
            ll_message.setVisibility(View.GONE);
            rl_xuxiao.setVisibility(View.GONE);
            ivPic.setImageResource(R.mipmap.icon_rw_sm);
            llUpload.setVisibility(View.GONE);
            llBtn.setVisibility(View.GONE);
            if (status == 1||status == 7||status == 0) {
                view_bz.setVisibility(View.GONE);
                tv_bz.setVisibility(View.GONE);
                tv_bz1.setVisibility(View.GONE);
                llSign.setEnabled(true);
            } else {

                llSign.setEnabled(false);
            }
        }
        // Runs last so that tag1 = 3 overrides every role and status choice made above.
        if (tag==3) {
            llBtn.setVisibility(View.GONE);
            tv_edit.setVisibility(View.GONE);
            ll_bz.setVisibility(View.GONE);
            llUpload.setVisibility(View.GONE);
        }

    }
   /**
    * Builds a new TakePhoto2 over rvPicture with the counter, the full-screen viewer and the
    * gallery callback, then calls take(). The field then points to the new helper, so photos or
    * ids held by an earlier helper are no longer read by this screen.
    */
   private void initUploadView(){
           takePhoto=new TakePhoto2(rvPicture,activity,tvPicNum,ivFull,ll_full,onHanlderResultCallback);
           takePhoto.take();
   }
    /**
     * Replaces the helper from init and sets its delete callback. The row position removes that
     * entry from fileList and the list is pushed back, keeping helper and fileList in the same
     * order. Example: with ids 4, 9 and 12, deleting position 1 leaves 4 and 12.
     */
    private void initUploadFileView(){
        uploadfile=new UploadFile(activity,rvStandard);
       uploadfile.setDeleteListener(new DeleteListenerInterface() {
           @Override
           public void doDelete(int position) {
                  fileList.remove(position);
                       uploadfile.setDatas(fileList);

           }
       });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * One handler for every bound click. Several cases return early when
     * ButtonUtils.isFastDoubleClick is true, and many read baseBean or fileBean directly, so they
     * assume the load chain has finished.
     */
    @OnClick({R.id.ll_back, R.id.tv_save,R.id.ll_sign,R.id.btn_start, R.id.ll_linktast, R.id.tv_edit,R.id.rl_Canjia, R.id.rl_xuxiao,R.id.ll_task,R.id.ll_message,R.id.ll_picture,R.id.ll_file,R.id.ll_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_back:
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                finish();
                break;
            case R.id.ll_text://查看内置文档详情

                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // Opens the task's own document through DocHelps.getData, the same call used when
                // a document row is tapped.
                new DocHelps(activity).getData(""+ baseBean.getTask().getDocId());
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.tv_edit:

                // Opens the org picker with the current authorized users. The new list comes back
                // through request 44, where addTaskUpdateCertigier sends it and reloads the
                // screen.
                Intent intent = new Intent(activity, NewHospitalOrg.class);
                intent.putExtra("from", 11);
                intent.putExtra("json", new Gson().toJson(selectList1));
                intent.putExtra("json2", new Gson().toJson(selectList2));
                startActivityForResult(intent, 44);
                break;
            case R.id.ll_linktast://查看关联的检查组
                Intent intent2 = new Intent(this, LinkGroupShow.class);
                // A missing linked-group title is sent as an empty string, so LinkGroupShow always
                // gets the extra.
                if (baseBean.getTask().getLinkTaskGroupTitle() == null)
                {
                    intent2.putExtra("LinkTaskGroupTitle","");

                }else{

                    intent2.putExtra("LinkTaskGroupTitle",baseBean.getTask().getLinkTaskGroupTitle());
                }

                startActivity(intent2);
                break;
            case R.id.rl_Canjia:

                // Replies are refused once status is 4 or when the label already reads 已签到.
                // Otherwise the attend, decline or proxy popup opens.
                if (status==4){
                    showToast("会议已结束");
                }else {

                    if (tv_staus.getText().equals("已签到")) {
                        showToast("您已签到");
                    } else {

                        showDocPopwin2();
                    }
                }
                break;
            case R.id.rl_xuxiao:
                PopupWindowClear();
                break;
            case R.id.ll_message:
                Intent intent3 = new Intent(activity, ActivityShowMessage.class);
                intent3.putExtra("meetingId",meetingId);
                // A null code list stops with a toast before the screen opens. meetingCode and
                // useCode are only added when some code has status 1. The return through 99
                // reloads the sign-in data.
                if (baseBean.getMeetSignModels() == null) {
                    showToast("签到信息为空");
                    return;
                }
                for (int i = 0; i < baseBean.getMeetSignModels().size(); i++) {
                    if (baseBean.getMeetSignModels().get(i).getStatus()==1){
                        intent3.putExtra("meetingCode" ,  baseBean.getMeetSignModels().get(i).getMeetCode());
                        intent3.putExtra("useCode" ,  i);
                        break;
                    }
                }
                intent3.putExtra("status", status);
                intent3.putExtra("json", new Gson().toJson(baseBean.getMeetSignModels()));
                intent3.putExtra("size", baseBean.getMeetSignModels().size());
                startActivityForResult(intent3, 99);
                break;
            case R.id.btn_start:

                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // The button text picks the path. 完成会议 and 再补录 go to endDoc, with attached
                // document ids joined: ids 3, 8 and 11 give "3,8,11". With no documents, a photo
                // or the 再补录 text still submits, and only 完成会议 with nothing attached asks for
                // confirmation. Any other text starts or ends the meeting.
                if (btnStart.getText().toString().trim().equals("完成会议")||btnStart.getText().toString().trim().equals("再补录")){
                    if (fileList  != null && fileList .size() > 0) {
                        String docId = "" +fileList.get(0).getId();
                        for (int i = 1; i < fileList.size(); i++) {
                            docId = docId + "," + fileList.get(i).getId();
                        }
                        endDoc(docId);
                    }else {
                        if (takePhoto !=null&&takePhoto.getPhotos().size()!=0){
                            endDoc("");
                        }else{
                            if (btnStart.getText().toString().trim().equals("再补录")){
                                endDoc("");
                            }else{
                                PopupWindow();
                            }
                        }
                    }
                }else {
                    startOrEndMeeting();
                }

                break;
            case R.id.ll_sign:

                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // Organizers open SignActivity with the active code, meaning the first sign model
                // with status 1, and pass its index as useCode. Attendees choose a QR source
                // instead.
                if (isInitiator){
                    Intent intent5 = new Intent(activity, SignActivity.class);
                    intent5.putExtra("meetingId", meetingId);
                    String  meetingCode2=null;
                    if (baseBean.getMeetSignModels() == null) {
                        showToast("签到信息为空");
                        return;
                    }
                    for (int i = 0; i <  baseBean.getMeetSignModels().size(); i++) {
                        if (baseBean.getMeetSignModels().get(i).getStatus()==1){
                            meetingCode2 = baseBean.getMeetSignModels().get(i).getMeetCode();
                            intent5.putExtra("meetingCode" ,  baseBean.getMeetSignModels().get(i).getMeetCode());
                            intent5.putExtra("useCode" ,  i);
                            break;
                        }
                    }
                    // With no active code, the model with the smallest startTime is used. Example:
                    // startTimes 300, 100 and 200 give time 100 and x = 1. The strict less-than
                    // keeps the first of equal times.
                    if (meetingCode2==null) {
                        Long time=Long.parseLong(baseBean.getMeetSignModels().get(0).getStartTime());
                        int x=0;
                        for (int i = 0; i < baseBean.getMeetSignModels().size(); i++)
                        {
                            if (Long.parseLong(baseBean.getMeetSignModels().get(i).getStartTime())<time)
                            {
                                time=Long.parseLong(baseBean.getMeetSignModels().get(i).getStartTime());
                                x=i;
                            }

                        }
                        intent5.putExtra("meetingCode" ,  baseBean.getMeetSignModels().get(x).getMeetCode());
                        intent5.putExtra("useCode" ,  x);

                    }
                    intent5.putExtra("status", status);
                    // A null isDynamicMeetCode is sent as "0".
                    if (baseBean.getTask().getIsDynamicMeetCode() == null) {
                        intent5.putExtra("isDynamicMeetCode", "0");
                    }else {
                        intent5.putExtra("isDynamicMeetCode", baseBean.getTask().getIsDynamicMeetCode());
                    }
                    intent5.putExtra("json", new Gson().toJson(baseBean.getMeetSignModels()));
                    intent5.putExtra("size", baseBean.getMeetSignModels().size());
                    startActivityForResult(intent5, 99);
                }else {
                    PopupWindow3();
                }

                break;
            case R.id.ll_picture://添加图片
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // The first tap reveals the picture grid and opens the take-photo popup. Later
                // taps do nothing while the grid is visible.
                if (rvPicture.getVisibility() == View.GONE) {
                    takePhoto.showPopupWindow();
                    tvPicNum.setVisibility(View.VISIBLE);
                    rvPicture.setVisibility(View.VISIBLE);
                    rvPicture.requestFocus();
                }

                break;
            case R.id.ll_task://关联审批任务
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // Without a linked group this opens ChoiceTask in meeting mode. With one, it opens
                // TermsLineActivity for that group. Both return through 1020.
                if (taskGroupId == null||taskGroupId.equals("0")||taskGroupId.equals("")||taskGroupId.equals("-1")) {
                    Intent intent6 = new Intent(activity, ChoiceTask.class);
                    intent6.putExtra("select", 3);
                    intent6.putExtra("isMeeting", 1);
                    startActivityForResult(intent6, 1020);
                } else {
                    Intent intent7 = new Intent(activity, TermsLineActivity.class);
                    intent7.putExtra("taskGroupId", taskGroupId);
                    intent7.putExtra("tag", 1);
                    startActivityForResult(intent7, 1020);
                }

                break;
            case R.id.ll_file:

                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                // Reveals the document list if hidden, then always offers the document sources.
                if (rvStandard.getVisibility() == View.GONE) {
                    rvStandard.setVisibility(View.VISIBLE);
                    rvStandard.requestFocus();
                }
                showDocPopwin();
                break;
            default:

                break;
        }
    }

    /**
     * 添加文档布局
     */
    void addFileItem() {
        // Redraws the creation-stage document rows from docList, which getMeetingFile has already
        // extended with the bl and zbl documents. Each row's tag is its index, and the listeners
        // read that tag when clicked. Redrawing after every removal keeps the tags equal to list
        // positions.
        lay_item.removeAllViews();
        for (int i = 0; i < fileBean.getDocList().size(); i++) {
            View item2 = LayoutInflater.from(activity).inflate(R.layout.item_file, null);
            item2.setTag(i);
            ImageView iv = item2.findViewById(R.id.iv_icon);
            ImageView iv2 = item2.findViewById(R.id.iv_clear);
            if (!isDelete){
                iv2.setVisibility(View.GONE);
            }
            TextView name = item2.findViewById(R.id.tv_name);
            String tv_docname = fileBean.getDocList().get(i).getDocName().toLowerCase();
            name.setText(fileBean.getDocList().get(i).getDocName());
            // The icon comes from the text after the last dot of the lowercased name: "Plan.DOCX"
            // gives ".docx" and the doc icon. A name with no dot makes lastIndexOf return -1, so
            // substring(-1) throws StringIndexOutOfBoundsException. The catch takes it as an
            // IndexOutOfBoundsException and shows the default icon.
            try {
                if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".txt")) {
                    iv.setImageResource(R.mipmap.txt);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".jpg")) {
                    iv.setImageResource(R.mipmap.jpg);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".mp4")) {
                    iv.setImageResource(R.mipmap.mp4);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".mp3")) {
                    iv.setImageResource(R.mipmap.mp3);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".doc") ||
                        tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".docx")) {
                    iv.setImageResource(R.mipmap.doc);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".ppt") ||
                        tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".pptx")) {
                    iv.setImageResource(R.mipmap.ppt);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".avi")) {
                    iv.setImageResource(R.mipmap.avi);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".xls") ||
                        tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".xlsx")) {
                    iv.setImageResource(R.mipmap.xls);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".pdf")) {
                    iv.setImageResource(R.mipmap.pdf);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".wav")) {
                    iv.setImageResource(R.mipmap.wav);
                }else{
                    iv.setImageResource(R.mipmap.moren);
                }
            } catch (IndexOutOfBoundsException e) {
                iv.setImageResource(R.mipmap.moren);
            }
            TextView size = item2.findViewById(R.id.tv_size);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // With an integral size the test divides in whole numbers: 1,572,864 bytes gives 1,
            // so "1.50MB" shows. MB appears from 1 MiB.
            if (fileBean.getDocList().get(i).getSize() / 1024 / 1024 >= 1) {
                size.setText(decimalFormat.format((double) fileBean.getDocList().get(i).getSize() / 1024 / 1024) + "MB");
            } else {
                // Below 1 MiB the size shows in KB with two decimals: 512,000 bytes gives
                // "500.00KB".
                size.setText(decimalFormat.format((double) fileBean.getDocList().get(i).getSize() / 1024) + "KB");
            }
            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag, not the loop's i, picks the document, so the click matches the row
                    // as it is now drawn.
                    deletePic(fileBean.getDocList().get(Integer.valueOf(item2.getTag().toString())), Integer.valueOf(item2.getTag().toString()));
                }
            });
            item2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DocHelps(activity).getData(""+fileBean.getDocList().get(Integer.valueOf(item2.getTag().toString())).getId());
                }
            });
            lay_item.addView(item2);
        }
    }
    /**
     * Records the document in mapDetale under kind 1 for endDoc to post as a removal, then drops
     * it from the shown docList. A node-5 document is also taken out of zblDocList, because endDoc
     * re-sends every zbl document id when status is 4 and the deleted one would be sent again.
     * Redrawing renumbers the tags.
     */
    public void deletePic(DocBean docBean ,int position)
    {

        mapDetale.put("1," + docBean.getNode() + "," + docBean.getId(), docBean);
        fileBean.getDocList().remove(position);
        if (docBean.getNode()==5){
            for (int i = 0; i < fileBean.getZblDocList().size(); i++) {
                if (  docBean.getId() ==fileBean.getZblDocList().get(i).getId()) {
                    fileBean.getZblDocList().remove(i);
                }
            }
        }

        addFileItem();
    }
    /**
     * Same as deletePic for end-of-meeting documents. Their node is 3, set by addendFileItem, and
     * that node is the one used in the mapDetale key and sent by deleteFile.
     */
    public void deleteEndDoc(DocBean docBean ,int position)
    {

        mapDetale.put("1," + docBean.getNode() + "," + docBean.getId(), docBean);
        fileBean.getEndDocList().remove(position);
        addendFileItem();
    }
    /**
     * 添加文档布局 start
     */
    void addstartFileItem() {
        // Start-of-meeting documents: each gets node 2 before its row is drawn. The delete button
        // is always hidden, so no removal can be recorded from these rows.
        lay_startitem.removeAllViews();

        for (int i = 0; i < fileBean.getBeginDocList().size(); i++) {
            fileBean.getBeginDocList().get(i).setNode(2);
            View item2 = LayoutInflater.from(activity).inflate(R.layout.item_file, null);
            item2.setTag(i);
            ImageView iv = item2.findViewById(R.id.iv_icon);
            ImageView iv2 = item2.findViewById(R.id.iv_clear);
            iv2.setVisibility(View.GONE);
            TextView name = item2.findViewById(R.id.tv_name);
            String tv_docname = fileBean.getBeginDocList().get(i).getDocName().toLowerCase();
            name.setText(fileBean.getBeginDocList().get(i).getDocName());
            try {
                if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".txt")) {
                    iv.setImageResource(R.mipmap.txt);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".jpg")) {
                    iv.setImageResource(R.mipmap.jpg);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".mp4")) {
                    iv.setImageResource(R.mipmap.mp4);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".mp3")) {
                    iv.setImageResource(R.mipmap.mp3);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".doc") ||
                        tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".docx")) {
                    iv.setImageResource(R.mipmap.doc);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".ppt") ||
                        tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".pptx")) {
                    iv.setImageResource(R.mipmap.ppt);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".avi")) {
                    iv.setImageResource(R.mipmap.avi);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".xls") ||
                        tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".xlsx")) {
                    iv.setImageResource(R.mipmap.xls);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".pdf")) {
                    iv.setImageResource(R.mipmap.pdf);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".wav")) {
                    iv.setImageResource(R.mipmap.wav);
                }else{
                    iv.setImageResource(R.mipmap.moren);
                }
            } catch (IndexOutOfBoundsException e) {
                iv.setImageResource(R.mipmap.moren);
            }
            TextView size = item2.findViewById(R.id.tv_size);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            if (fileBean.getBeginDocList().get(i).getSize() / 1024 / 1024 >= 1) {
                size.setText(decimalFormat.format((double) fileBean.getBeginDocList().get(i).getSize() / 1024 / 1024) + "MB");
            } else {
                size.setText(decimalFormat.format((double) fileBean.getBeginDocList().get(i).getSize() / 1024) + "KB");
            }
            item2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DocHelps(activity).getData(""+fileBean.getBeginDocList().get(Integer.valueOf(item2.getTag().toString())).getId());
                }
            });
            lay_startitem.addView(item2);
        }
    }

    /**
     * 添加文档布局 end
     */
    void addendFileItem() {

         // End-of-meeting documents: each gets node 3 before its row is drawn. The delete button
         // shows only when isDelete is set, which initView does for statuses 2 to 5.
         lay_enditem.removeAllViews();

        for (int i = 0; i < fileBean.getEndDocList().size(); i++) {
            fileBean.getEndDocList().get(i).setNode(3);
            View item2 = LayoutInflater.from(activity).inflate(R.layout.item_file, null);
            item2.setTag(i);
            ImageView iv = item2.findViewById(R.id.iv_icon);
            ImageView iv2 = item2.findViewById(R.id.iv_clear);
            if (!isDelete){
                iv2.setVisibility(View.GONE);
            }
            TextView name = item2.findViewById(R.id.tv_name);
            String tv_docname = fileBean.getEndDocList().get(i).getDocName().toLowerCase().toLowerCase();
            name.setText(fileBean.getEndDocList().get(i).getDocName());
            try {
                if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".txt")) {
                    iv.setImageResource(R.mipmap.txt);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".jpg")) {
                    iv.setImageResource(R.mipmap.jpg);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".mp4")) {
                    iv.setImageResource(R.mipmap.mp4);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".mp3")) {
                    iv.setImageResource(R.mipmap.mp3);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".doc") ||
                        tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".docx")) {
                    iv.setImageResource(R.mipmap.doc);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".ppt") ||
                        tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".pptx")) {
                    iv.setImageResource(R.mipmap.ppt);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".avi")) {
                    iv.setImageResource(R.mipmap.avi);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".xls") ||
                        tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".xlsx")) {
                    iv.setImageResource(R.mipmap.xls);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".pdf")) {
                    iv.setImageResource(R.mipmap.pdf);
                } else if (tv_docname.substring(tv_docname.lastIndexOf(".")).equals(".wav")) {
                    iv.setImageResource(R.mipmap.wav);
                }else{
                    iv.setImageResource(R.mipmap.moren);
                }
            } catch (IndexOutOfBoundsException e) {
                iv.setImageResource(R.mipmap.moren);
            }
            TextView size = item2.findViewById(R.id.tv_size);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            if (fileBean.getEndDocList().get(i).getSize() / 1024 / 1024 >= 1) {
                size.setText(decimalFormat.format((double) fileBean.getEndDocList().get(i).getSize() / 1024 / 1024) + "MB");
            } else {
                size.setText(decimalFormat.format((double) fileBean.getEndDocList().get(i).getSize() / 1024) + "KB");
            }
            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteEndDoc(fileBean.getEndDocList().get(Integer.valueOf(item2.getTag().toString())), Integer.valueOf(item2.getTag().toString()));
                }
            });
            item2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DocHelps(activity).getData(""+fileBean.getEndDocList().get(Integer.valueOf(item2.getTag().toString())).getId());
                }
            });
            lay_enditem.addView(item2);

        }
    }
    /**
     * 获取任务详情
     */
    public void getMeetingInfo() {
        // Loads the task fields into baseBean, copies status, taskGroupId and meetingId from it,
        // fills the header and asks for sign-in data. The progress dialog opened here is only
        // dismissed by getMeetingFile, at the end of the chain.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", id + "");
        showProgressDialog("努力加载会议详情中..");
        MyHttpUtils.post(activity, RequestApi.baseInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onFinish() {
                getMeetingPeople();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getJSONObject("result") != null && jsonObject.getString("result").length() != 0) {
                baseBean = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), TaskDetailsBean.class);
                    status = baseBean.getTask().getStatus();
                    taskGroupId = baseBean.getTask().getLinkTaskGroupId();
                    if (taskGroupId==null||taskGroupId.equals("")||taskGroupId.equals("-1")||taskGroupId.equals("0")){
                        tv_bw.setHint("请选择");
                    }else {
                        tv_bw.setText("查看详情");
                    }
                    tvName.setText(baseBean.getTask().getInitiatorName());
                    meetingId = baseBean.getTask().getId();

                    // While running (status 1), the note only fills the editable box, whose text
                    // the end request and save send. In other states it also fills the read-only
                    // label.
                    if (baseBean.getTask().getTaskMessage() != null) {
                        if (status != 1) {
                            tv_bz.setText(baseBean.getTask().getTaskMessage());
                            et_bz.setText(baseBean.getTask().getTaskMessage());
                        } else {
                            et_bz.setText(baseBean.getTask().getTaskMessage());
                        }
                    }
                    // Draft saving is offered only while running, which matches save() sending end
                    // pictures and the note.
                    if (status == 1) {
                        tv_save.setVisibility(View.VISIBLE);
                    } else {
                        tv_save.setVisibility(View.GONE);
                    }
                    tvTitleTwo.setText(baseBean.getTask().getTitle());
                    tvNumber.setText("任务编号：" + baseBean.getTask().getTaskCode());
                    tvNumber.setVisibility(View.GONE);
                    tvTimeStart.setText("开始时间：" + DateUtils.getDateTimeByMillisecond(baseBean.getTask().getBeginTime() + "", "yyyy年MM月dd日 HH:mm"));
                    tvTimeEnd.setText("结束时间：" + DateUtils.getDateTimeByMillisecond(baseBean.getTask().getEndTime() + "", "yyyy年MM月dd日 HH:mm"));
                    // meetingRoom is used when present. When it is null or empty, meetingRoom2 is
                    // shown instead, passed through Tools.NullString.
                    if (baseBean.getTask().getMeetingRoom()==null||baseBean.getTask().getMeetingRoom().equals("")){
                        tvTimeFinish.setText("会议地点：" + Tools.NullString(baseBean.getTask().getMeetingRoom2()));
                    }else {
                        tvTimeFinish.setText("会议地点：" + Tools.NullString(baseBean.getTask().getMeetingRoom()));
                    }
                    // A real start or end time of 0 means unset. Both unset hides the line, one
                    // set shows just that time, and both set show "start~end" in yyyy.MM.dd HH:mm.
                    if (baseBean.getTask().getRealStartTime()==0&&baseBean.getTask().getRealEndTime()==0) {
                        tv_real_time.setVisibility(View.GONE);
                    }else if (baseBean.getTask().getRealStartTime()==0&&baseBean.getTask().getRealEndTime()!=0){
                        tv_real_time.setText("会议实际时间: " + DateUtils.getDateTimeByMillisecond(baseBean.getTask().getRealEndTime() + "", "yyyy.MM.dd HH:mm"));
                    }else if (baseBean.getTask().getRealStartTime()!=0&&baseBean.getTask().getRealEndTime()==0){
                        tv_real_time.setText("会议实际时间: " + DateUtils.getDateTimeByMillisecond(baseBean.getTask().getRealStartTime() + "", "yyyy.MM.dd HH:mm"));
                    }else {
                        tv_real_time.setText("会议实际时间: " + DateUtils.getDateTimeByMillisecond(baseBean.getTask().getRealStartTime() + "", "yyyy.MM.dd HH:mm") + "~" + DateUtils.getDateTimeByMillisecond(baseBean.getTask().getRealEndTime() + "", "yyyy.MM.dd HH:mm"));
                    }

                    // The tag label hides when the task tag is null or empty.
                    if (baseBean.getTask().getTag()==null||baseBean.getTask().getTag().equals("")){
                        tvStateTwo.setVisibility(View.GONE);
                    }else{
                        tvStateTwo.setText(baseBean.getTask().getTag());
                    }
                    tvTimeOriginator.setText("(" + DateUtils.getDateTimeByMillisecond(baseBean.getTask().getCreateTime() + "", "yyyy年MM月dd日 HH:mm") + ")");
                    // The initiator photo is loaded with a jwt-token header taken from
                    // Tools.getEmessage, and the default head image shows on error.
                    GlideUrl glideUrl = new GlideUrl(String.valueOf(baseBean.getTask().getInitiatorPhoto()), new LazyHeaders.Builder().addHeader("jwt-token", Tools.getEmessage(activity)).build());
                    Glide.with(activity)
                            .load(glideUrl)
                            .error(R.mipmap.pic_personal_head)
                            .into(ivHead);
                    tvTaskDetail.setText(baseBean.getTask().getContent());
                    //获取签到信息
                    meetingId=baseBean.getTask().getId();
                    getMeetingUserSignInfo(meetingId);

                } else {
                    rl_creat.setVisibility(View.GONE);
                    llText.setVisibility(View.GONE);
                    ll_creatpic.setVisibility(View.GONE);
                }
            }

        });
    }
    /**
     * 获取文件
     */
    public void getMeetingFile() {
        // Last step of the load chain. It stores taskDocInfo in fileBean, gives every picture and
        // document its stage node, and fills the creation, start and end sections. Its onFinish
        // and onFailure close the progress dialog opened by getMeetingInfo.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", id + "");
        MyHttpUtils.post(activity, RequestApi.taskDocInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
                dismissProgressDialog();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // The helpers are rebuilt before fileBean is read, because the status-1 branch
                // below fills them with the saved end files.
                initUploadFileView();
                initUploadView();
                if (jsonObject.getJSONObject("result") != null && jsonObject.getString("result").length() != 0) {
                    //任务的关联文件等信息
                    fileBean = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), TaskDetailsBean.class);
                    photoAdapter.setList(fileBean.getZblPicList());
                    photoAdapter2.setList(fileBean.getZblPicList());
                    photoAdapter3.setList(fileBean.getZblPicList());
                    if (fileBean.getDocList() != null && fileBean.getDocList().size() > 0||
                            fileBean.getBlDocList() != null && fileBean.getBlDocList().size() > 0||
                            fileBean.getZblDocList() != null && fileBean.getZblDocList().size() > 0||
                                    fileBean.getPicList() != null && fileBean.getPicList().size() > 0||
                            fileBean.getBlPicList() != null && fileBean.getBlPicList().size() > 0||
                            fileBean.getZblPicList() != null && fileBean.getZblPicList().size() > 0
                    ) {
                        rl_creat.setVisibility(View.VISIBLE);
                    }else{
                        rl_creat.setVisibility(View.GONE);
                    }
                    if (fileBean.getPicList() != null && fileBean.getPicList().size() > 0
                            ||fileBean.getBlPicList() != null && fileBean.getBlPicList().size() > 0
                            ||fileBean.getZblPicList() != null && fileBean.getZblPicList().size() > 0) {
                        rl_creat.setVisibility(View.VISIBLE);
                        // Node numbers mark each item's stage, and deleteFile sends them back: 1
                        // for the plain lists, 4 for bl, 5 for zbl, 2 for begin and 3 for end.
                        // Each loop tests for null in its condition, so a missing list adds
                        // nothing.
                        for (int i = 0; fileBean.getPicList() != null && i < fileBean.getPicList().size(); i++) {
                            fileBean.getPicList().get(i).setNode(1);
                            photoUrl.add(fileBean.getPicList().get(i));
                        }
                        for (int i = 0; fileBean.getBlPicList() != null && i < fileBean.getBlPicList().size(); i++) {
                            fileBean.getBlPicList().get(i).setNode(4);
                            photoUrl.add(fileBean.getBlPicList().get(i));
                        }
                        for (int i = 0; fileBean.getZblPicList() != null && i < fileBean.getZblPicList().size(); i++) {
                            fileBean.getZblPicList().get(i).setNode(5);
                            photoUrl.add(fileBean.getZblPicList().get(i));
                        }
                        photoAdapter.setDatas(photoUrl);
                        ll_creatpic.setVisibility(View.VISIBLE);
                    } else {
                        ll_creatpic.setVisibility(View.GONE);
                    }
                    if (fileBean.getDocList() != null && fileBean.getDocList().size() > 0||
                            fileBean.getBlDocList() != null && fileBean.getBlDocList().size() > 0||
                            fileBean.getZblDocList() != null && fileBean.getZblDocList().size() > 0
                    ) {
                        llText.setVisibility(View.VISIBLE);
                        // The bl and zbl documents are appended to docList so that addFileItem
                        // draws them in one section. The zbl entries also stay in their own list,
                        // which deletePic keeps in step.
                        for (int i = 0; fileBean.getBlDocList() != null && i < fileBean.getBlDocList().size(); i++) {
                            fileBean.getBlDocList().get(i).setNode(4);
                             fileBean.getDocList().add(fileBean.getBlDocList().get(i));
                        }
                        for (int i = 0; fileBean.getZblDocList() != null && i < fileBean.getZblDocList().size(); i++) {
                            fileBean.getZblDocList().get(i).setNode(5);
                            fileBean.getDocList().add(fileBean.getZblDocList().get(i));
                        }
                        addFileItem();
                    } else {
                        llText.setVisibility(View.GONE);
                    }
                    //会议
                    if (fileBean.getBeginPicList() != null && fileBean.getBeginPicList().size() != 0||
                            fileBean.getBeginDocList() != null && fileBean.getBeginDocList().size() > 0
                            ) {
                        rl_start.setVisibility(View.VISIBLE);
                        ll_starttext.setVisibility(View.VISIBLE);
                        if (fileBean.getBeginPicList() != null && fileBean.getBeginPicList().size() != 0) {
                            for (int i = 0; i < fileBean.getBeginPicList().size(); i++) {
                                fileBean.getBeginPicList().get(i).setNode(2);
                                photoUrl2.add(fileBean.getBeginPicList().get(i));
                            }
                            photoAdapter2.setDatas(photoUrl2);
                            ll_startpic.setVisibility(View.VISIBLE);
                        } else {
                            ll_startpic.setVisibility(View.GONE);
                        }
                        if (fileBean.getBeginDocList() != null && fileBean.getBeginDocList().size() > 0) {
                            ll_starttext.setVisibility(View.VISIBLE);
                            addstartFileItem();
                        } else {
                            ll_starttext.setVisibility(View.GONE);
                        }
                    } else {
                        rl_start.setVisibility(View.GONE);
                        ll_starttext.setVisibility(View.GONE);
                        ll_startpic.setVisibility(View.GONE);
                    }

                    //会议结束
                    if (status != 1) {
                        // Outside status 1, the end files are shown read-only in their own
                        // section. Each list gets its sub-view only when it has entries.
                        if (fileBean.getEndPicList() != null && fileBean.getEndPicList().size() != 0||
                                fileBean.getEndDocList() != null && fileBean.getEndDocList().size() > 0

                                ) {
                            rl_end.setVisibility(View.VISIBLE);
                            ll_endtext.setVisibility(View.VISIBLE);
                            if (fileBean.getEndPicList() != null && fileBean.getEndPicList().size() != 0) {
                                for (int i = 0; i < fileBean.getEndPicList().size(); i++) {
                                    fileBean.getEndPicList().get(i).setNode(3);
                                    photoUrl3.add(fileBean.getEndPicList().get(i));
                                }
                                photoAdapter3.setDatas(photoUrl3);
                                ll_endpic.setVisibility(View.VISIBLE);
                            } else {
                                ll_endpic.setVisibility(View.GONE);

                            }
                            if (fileBean.getEndDocList() != null && fileBean.getEndDocList().size() > 0) {
                                ll_endtext.setVisibility(View.VISIBLE);
                                addendFileItem();
                            } else {
                                ll_endtext.setVisibility(View.GONE);
                            }
                        } else {
                            rl_end.setVisibility(View.GONE);
                            ll_endtext.setVisibility(View.GONE);
                            ll_endpic.setVisibility(View.GONE);
                        }
                    } else {
                        rl_end.setVisibility(View.GONE);
                        ll_endtext.setVisibility(View.GONE);
                        ll_endpic.setVisibility(View.GONE);
                       // While running, the end section stays hidden. Saved end pictures go to the
                       // picture helper through ComprossBits2, and saved end documents are
                       // appended to fileList, so they are edited and sent again with the next
                       // save or end request.
                       if (fileBean.getEndPicList() != null && fileBean.getEndPicList().size() != 0){
                           takePhoto.ComprossBits2(fileBean.getEndPicList());
                           rvPicture.requestFocus();
                       }
                        if (fileBean.getEndDocList() != null && fileBean.getEndDocList().size() > 0) {
                            ll_endtext.setVisibility(View.GONE);
                            for (int i = 0; i <fileBean.getEndDocList().size() ; i++) {
                                fileList.add(fileBean.getEndDocList().get(i));
                            }
                            uploadfile.setDatas(fileList);
                            rvStandard.requestFocus();
                        }
                    }

                } else {
                    rl_creat.setVisibility(View.GONE);
                    llText.setVisibility(View.GONE);
                    ll_creatpic.setVisibility(View.GONE);
                }

            }

        });
    }
    /**
     * 获取人员
     */
    public void getMeetingPeople() {
        // Works out the viewer's role, draws the screen for it, and fills the recipient,
        // authorized and copy lists. Its onFinish continues to getMeetingFile.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", id + "");

        MyHttpUtils.post(activity, RequestApi.personInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);

            }

            @Override
            public void onFinish() {
                getMeetingFile();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getJSONObject("result") != null && jsonObject.getString("result").length() != 0) {
                    //任务参见人员信息
                    peopleBean = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), TaskDetailsBean.class);
                    // Creator check against the logged-in user id. baseBean can be null when
                    // baseInfo failed, and then only the authorized list is searched. A user found
                    // there counts as organizer but is flagged by isShouquan.
                    if (baseBean != null && baseBean.getTask().getInitiatorId() == Integer.valueOf(Tools.getUserid(MeetingDetailActivity2.this))) {
                        isInitiator = true;
                    }else{
                        if (peopleBean.getCertigierList()!=null){
                            for (int i = 0; i <peopleBean.getCertigierList().size() ; i++) {
                                if (String.valueOf(Tools.getUserid(activity)).equals(peopleBean.getCertigierList().get(i).getId())) {
                                    isInitiator = true;
                                    isShouquan=true;
                                    break;
                                }
                            }
                        }
                    }
                    // Editing the authorized users is left to the creator alone.
                    if (!isInitiator){
                        tv_edit.setVisibility(View.GONE);
                    }else if (isShouquan){
                        tv_edit.setVisibility(View.GONE);
                    }
                    // initView runs before the lists and before getMeetingFile, because it sets
                    // isDelete and may build the picture helper.
                    initView();
                    setMeetingUserList(peopleBean.getExcList());
                    selectList1 = peopleBean.getCertigierList();
                    setMeetingUserList3(peopleBean.getCertigierList());
                    setMeetingUserList4(peopleBean.getReadList());
                } else {
                    rl_creat.setVisibility(View.GONE);
                    llText.setVisibility(View.GONE);
                    ll_creatpic.setVisibility(View.GONE);
                }

            }

        });
    }
    /**
     * 设置接收人员
     */
    private void setMeetingUserList(List<HospitalUserBean> list) {
        // Shows the recipients in a horizontal row. The count uses the full size while at most 300
        // avatars are bound: 350 people give "(350人)" with the first 300 shown. An empty list
        // shows a toast and leaves the row without an adapter.
        if (list.size() == 0) {
            showToast("接收人信息错误");
            return;
        }
        rvPerson2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPerson2.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        taskAuditorAdapter2 = new TaskAuditorAdapter(this, 0, 0);
        rvPerson2.setAdapter(taskAuditorAdapter2);
        tvPersonNumber.setText("("+list.size()+"人"+")");
        // subList(0, 300) binds a view of the first 300 entries.
        if (list.size() > 300) {
            taskAuditorAdapter2.setDatas(list.subList(0,300));
        } else {
            taskAuditorAdapter2.setDatas(list);
        }


    }
    /**
     * 设置授权人
     */
    private void setMeetingUserList3(List<HospitalUserBean> list) {
        // Authorized users, shown in a horizontal row with the same 300 limit. An empty list
        // leaves the row untouched.
        if (list.size() == 0) {
            return;
        }


        rvPerson3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPerson3.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        TaskAuditorAdapter taskAuditorAdapter = new TaskAuditorAdapter(this, 0, 0);
        rvPerson3.setAdapter(taskAuditorAdapter);
        tv_shouquan.setText("授权人（"+list.size()+"人)");
        if (list.size() > 300) {
            taskAuditorAdapter.setDatas(list.subList(0,300));
        } else {
            taskAuditorAdapter.setDatas(list);
        }


    }
    /**
     * 设置抄送人员
     */
    private void setMeetingUserList4(List<HospitalUserBean> list) {

        // Copy recipients, shown in a six-column grid with the same 300 limit. An empty list
        // leaves the grid untouched.
        if (list.size() == 0) {
            return;
        }
        rvPerson4.setLayoutManager(new GridLayoutManager(this, 6));
        rvPerson4.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        taskAuditorAdapter4 = new TaskAuditorAdapter(this, 0, 0);
        rvPerson4.setAdapter(taskAuditorAdapter4);
        tv_chaosong.setText("抄送人（"+list.size()+"人)");
        if (list.size() > 300) {
            taskAuditorAdapter4.setDatas(list.subList(0,300));
        } else {
            taskAuditorAdapter4.setDatas(list);
        }

    }


    /**
     * 获取会议用户扫码签到信息
     */
     private List<MeetingUserBean> userList = new ArrayList<>();
    /**
     * Fetches every user's sign-in record, then sets the viewer's status label and the signed
     * count. Only the code now in use counts: the first sign model whose status is 1. It reads
     * baseBean, so its callers run after baseInfo has filled it.
     */
    private void getMeetingUserSignInfo(int meetingId) {
        Map<String, String> map = new HashMap<>();
        map.put("meetingId", meetingId + "");
        MyHttpUtils.post(activity, RequestApi.meetinguserSignCaseList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                userList = new Gson().fromJson(jsonObject.getJSONArray("result").toString(), new TypeToken<List<MeetingUserBean>>() {
                }.getType());

                String code = "";
                //获取该会议现正在使用的code
                if (baseBean.getMeetSignModels() != null) {
                    for (int i = 0; i < baseBean.getMeetSignModels().size(); i++) {
                        if (baseBean.getMeetSignModels().get(i).getStatus() == 1) {
                            code = baseBean.getMeetSignModels().get(i).getMeetCode();
                            break;
                        }
                    }
                }
                // Counts users who neither declined (3) nor sent someone (4) and who have a record
                // for the active code. Example: six users, one declining, two with a matching
                // record and one with only another code give "(2/6)". The total counts every user,
                // decliners included.
                int count = 0;
                for (int i = 0; i < userList.size(); i++) {
                    //当前用户的签到状态
                        if (String.valueOf(userList.get(i).getUserId()).equals(Tools.getUserid(activity))) {
                            Boolean precent = false;
                            // The viewer's label follows isSign. 3 (decline), 4 (proxy) and 2
                            // (confirmed) apply only when the user has no sign records, and 0
                            // means not signed. Otherwise 已签到 is set only when a record matches
                            // the active code, and the label is left as it was if none does. 2, 3
                            // and 4 are the values the reply requests send.
                            if (userList.get(i).getIsSign() == 3&&(userList.get(i).getUserSignList() ==null||userList.get(i).getUserSignList().size() == 0)) {
                                //不参加
                                userList.get(i).getUserInfo().setMessage(String.valueOf(userList.get(i).getMessage()));
                                tv_staus.setText("不参加：" + userList.get(i).getMessage());
                            } else if (userList.get(i).getIsSign() == 4&&(userList.get(i).getUserSignList() ==null||userList.get(i).getUserSignList().size() == 0)) {
                                //代参加
                                userList.get(i).getUserInfo().setMessage(String.valueOf(userList.get(i).getMessage()));
                                tv_staus.setText("代参加");
                            } else if (userList.get(i).getIsSign() == 2&&(userList.get(i).getUserSignList() ==null||userList.get(i).getUserSignList().size() == 0)) {
                                //已确认参加
                                tv_staus.setText("已确认参加");
                            } else if (userList.get(i).getIsSign() == 0) {
                                //未签到
                                tv_staus.setText("未签到");
                            } else {
                                for (int j = 0; j < userList.get(i).getUserSignList().size(); j++) {
                                    if (userList.get(i).getUserSignList().get(j).getMeetCode().equals(code)) {
                                        tv_staus.setText("已签到");
                                        break;
                                    }
                                }
                            }
                        }
                       //全部签到人数
                    if (userList.get(i).getIsSign() != 3&&userList.get(i).getIsSign() != 4&&userList.get(i).getUserSignList() != null) {
                        boolean isSigned=false;
                        for (int j = 0; j < userList.get(i).getUserSignList().size(); j++) {
                            if (userList.get(i).getUserSignList().get(j).getMeetCode().equals(code)) {
                                isSigned=true;
                                break;
                            }
                        }
                        if (isSigned){
                            count++;
                        }

                    }
                }
                tvSignNumber.setText("(" + count + "/" + userList.size() + ")");

            }
        });
    }

    /**
     * Sends the new authorized ids. On success it reopens this screen with the same id and status
     * and finishes the current one, so the whole load chain runs again with the new list.
     */
    private void addTaskUpdateCertigier(String userIds) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("initiatorUserId", Tools.getUserid(activity));
        map.put("certigierIds", userIds);
        MyHttpUtils.post(activity, RequestApi.taskUpdateCertigier, map, new MyHttpCallBack() {

            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String response) throws JSONException {
                Intent intent = new Intent();
                intent.setClass(MeetingDetailActivity2.this, MeetingDetailActivity2.class);
                intent.putExtra("id", id);
                intent.putExtra("status", status);
                intent.putExtra("isInitiator", isInitiator);
                startActivity(intent);
                finish();

            }
        });
    }
    /**
     * Start request (status 7) or end request (status 1). Picture ids from the helper and document
     * ids from fileList are comma-joined, and docId is sent only when present. Ending needs at
     * least one picture and sends the note as meetingMsg. On success it returns position and id to
     * the caller and finishes.
     */
    private void startOrEndMeeting(){
        if (takePhoto!=null&&takePhoto.getDocIds().size() != 0) {
            uploadPics =  takePhoto.getDocIds().get(0);
            for (int i = 1; i < takePhoto.getDocIds().size(); i++) {
                uploadPics = uploadPics + "," +  takePhoto.getDocIds().get(i);
            }
        }
        String docId;
        if (fileList != null && fileList.size() > 0) {
            docId = "" +fileList.get(0).getId();
            for (int i = 1; i < fileList.size(); i++) {
                docId = docId + "," + fileList.get(i).getId();
            }
        }else {
            docId="";
        }
        String url = "";
        Map<String, String> map = new HashMap<>();
        if (!docId.equals("")){
            map.put("docId",""+docId);
        }
        map.put("taskId", id + "");
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        if (status == 7) {//未开始
            url = RequestApi.startTask;
            if (uploadPics != null && !uploadPics.equals("")) {
                map.put("beginPics", uploadPics);
            }
            showProgressDialog("努力开始会议中..");
        } else if (status == 1) {//已开始

            // The check comes before showProgressDialog, so returning here leaves no dialog open.
            if (uploadPics == null || uploadPics.equals("")) {
                showToast("请上传图片来结束会议");
                return;
            }

            if (uploadPics != null && !uploadPics.equals("")) {
                map.put("endPics", uploadPics);
            }
            map.put("meetingMsg", et_bz.getText().toString().trim());
            url = RequestApi.endTask;
            showProgressDialog("努力结束会议中..");
        }
        MyHttpUtils.post(activity, url, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                if (status == 7) {
                    showToast("开始会议成功");

                } else if (status == 1) {
                    showToast("结束会议成功");

                }
                Intent intent = new Intent();
                // The caller gets the list position and the task id as a string, so it can update
                // that row.
                intent.putExtra("position", position);
                intent.putExtra("id", id+"");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }
    /**
     * 参会选择弹窗
     */
    public void showDocPopwin2() {
        // Attendance popup on the pop_takephoto2 layout with its options relabelled. Attend posts
        // isSign 2 at once, decline asks for a reason through 4568, and proxy picks another
        // attendee through 8888. Every option dismisses the popup.
        View moreView = LayoutInflater.from(activity).inflate(R.layout.pop_takephoto2, null);
        docPopwin = new PopupWindow(moreView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //参会
        TextView tv_takePhoto = moreView.findViewById(R.id.take);
        TextView tv1 = moreView.findViewById(R.id.get);
        //找人代参加
        TextView tv_local = moreView.findViewById(R.id.local);
        //取消
        TextView tv_cencle = moreView.findViewById(R.id.cancle);
        tv_local.setVisibility(View.VISIBLE);
        tv_takePhoto.setText("参加");
        tv_takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upNoCanjiaReason("已确认参加", "2");

                docPopwin.dismiss();
            }
        });
        tv1.setText("不参加");
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(MeetingDetailActivity2.this, MeetingNocanjiaReseon.class);
                startActivityForResult(intent,4568);

                docPopwin.dismiss();
            }
        });
        tv_local.setText("找人代参加");
        tv_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // The recipient list is passed as JSON so the picker can choose from the people
                // already invited.
                intent.putExtra("json",new Gson().toJson(peopleBean.getExcList()));
                intent.setClass(MeetingDetailActivity2.this, ReplaceCanjiaActivity.class);
                startActivityForResult(intent,8888);
                docPopwin.dismiss();
            }
        });

        tv_cencle.setOnClickListener(new View.OnClickListener() { //关闭弹窗
            @Override
            public void onClick(View v) {
                docPopwin.dismiss();
            }
        });
        docPopwin.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes results by request code. 1020 is checked outside the RESULT_OK block, so it opens
        // and closes a progress dialog even when the chooser was cancelled.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
           if (requestCode == 44) {
               Gson gson = new Gson();
               Type type = new TypeToken<List<HospitalUserBean>>() {
               }.getType();
               // The picker's selection is read from MyApplication, not from data. Ids are joined
               // with commas: 7 and 15 give "7,15".
               selectList1 = gson.fromJson(MyApplication.getIntance().getIntString(), type);
               String userid = "";
               for (int i = 0; i < selectList1.size(); i++) {
                   if (userid.equals("")) {
                       userid = selectList1.get(i).getId();
                   } else {
                       userid = userid + "," + selectList1.get(i).getId();
                   }
               }
               addTaskUpdateCertigier(userid);
           }
            // Multi-select returns the chosen paths in select_result, and each is uploaded as a
            // picture.
            if (requestCode == 2) {//多张
                if (data != null) {
                    List<String> list = data.getStringArrayListExtra("select_result");
                    for (int i=0; i<list.size();i++){
                        UploadVideo(list.get(i), 3);
                    }
                }
            }else if (requestCode ==  1) {
                // Camera shot: the temporary image goes through Tools.compressImage into the
                // external cache, is scaled by getSmallBitmap with 960 by 1280, is inserted into
                // MediaStore and scanned, and is then uploaded as a picture. Every shot writes to
                // the same cache path.
                String tmpImage = takePhoto.getTmpImage();
                final String temp = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
                String s1 = Tools.compressImage(tmpImage, temp, 100);
                int height = 1280;
                int width = 960;
                Bitmap smallBitmap = Tools.getSmallBitmap(s1, width, height);
                String url = MediaStore.Images.Media.insertImage(getContentResolver(), smallBitmap, "title", "de");
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s1)));
                UploadVideo(s1, 3);
            }else if (requestCode == 99) {
                // Returning from SignActivity or ActivityShowMessage reloads the sign-in state.
                getMeetingUserSignInfo(meetingId);
            }else if (requestCode ==  REQUEST_IMAGE && data != null) {//二维码-相册选取
                Uri uri = data.getData();
                processImage(uri);
            }else if (requestCode ==  106) {//二维码-扫码
                if (data !=null){
                    //处理扫描结果
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // result_type 1 carries the decoded text "meetingId,meetCode,codeCreateTime",
                    // and the first field must equal this meeting. Example: "42,K7,900" on meeting
                    // 42 calls getTime2("42", "K7", "900"). Fewer than three fields end in the
                    // catch. result_type 2 means the scanner could not read a code.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        try {
                            if (result.split(",")[0].equals(String.valueOf(meetingId))) {
                                getTime2(result.split(",")[0], result.split(",")[1], result.split(",")[2]);
                            }else {
                                signWindow("签到失败：请选择本次会议的二维码");
                            }
                        } catch (Exception e) {
                            signWindow("签到失败：请选择正确的二维码");
                        }

                    } else if (bundle.getInt("result_type") == 2) {
                        signWindow("签到失败：无法识别二维码");
                    }
                }else {
                    signWindow("签到失败：无法识别二维码");
                }
            }else if (requestCode == 10086) {//上传文件

                Uri uri3 = data.getData();
                String path4="";

                // From API 24 the URI is resolved with getFilePathFromURI, and before that with
                // getRealFilePath. A null or empty path uploads nothing.
                if (Build.VERSION.SDK_INT >= 24) {
                    path4 = uploadfile.getFilePathFromURI(MeetingDetailActivity2.this, uri3);
                } else {
                    path4 = uploadfile.getRealFilePath(MeetingDetailActivity2.this, data.getData());
                }

                    if (path4 != null && !path4.equals("")) {
                        UploadVideo(path4, 0);
                    }
            } else if (requestCode ==  77) {
                // A document from the net disk or library may carry its id in docId. It is copied
                // into id because every submit joins getId values.
                DocBean docBean = new Gson().fromJson(data.getStringExtra("docbean"), DocBean.class);
                if (docBean.getDocId() != 0){
                    docBean.setId(docBean.getDocId());
                }
                fileList.add(docBean);
                uploadfile.setDatas(fileList);
                rvStandard.requestFocus();

            } else if (requestCode ==  4568) {//不参加原因
                // A decline reason is sent as isSign 3, and a proxy choice as isSign 4 with the
                // chosen user's id.
                upNoCanjiaReason(data.getStringExtra("reason"), "3");
            }else if (requestCode ==  8888) {//代参加原因
                upReplaceCanjiaReason(data.getStringExtra("reason"), data.getStringExtra("id"));
            }
        }
               //流程
        if (requestCode == 1020) {
            // The dialog covers reading the chooser result and is dismissed at the end, whatever
            // the result code.
            showProgressDialog();
            if (resultCode == RESULT_OK) {
                taskGroupId = "";
                selectList5 = new ArrayList<>();
                int type = data.getIntExtra("type", -1);

                // Type -1 brings one group with its name and id in the extras, and a missing id
                // becomes "-1", which endDoc treats as no link. Type 1 brings a JSON list joined
                // with commas: ids 5 and 8 give "5,8".
                if (type == -1) {
                    tv_bw2.setText(data.getStringExtra("taskGroupName"));
                    taskGroupId = data.getIntExtra("taskGroupId", -1) + "";
                    Log.e("groupId2", taskGroupId);
                } else {
                    if (type == 1) {
                        Gson gson = new Gson();
                        Type type1 = new TypeToken<List<TaskGropuListBean>>() {
                        }.getType();
                        selectList5 = gson.fromJson(String.valueOf(data.getStringExtra("json")), type1);
                        for (int i = 0; i < selectList5.size(); i++) {
                            if (i != selectList5.size() - 1) {
                                taskGroupId = taskGroupId + selectList5.get(i).getId() + ",";
                            } else {
                                taskGroupId = taskGroupId + selectList5.get(i).getId();
                            }
                        }
                        if (taskGroupId==null||taskGroupId.equals("")||taskGroupId.equals("-1")||taskGroupId.equals("0")){
                            tv_bw.setText("");
                        }else {
                            tv_bw.setText("查看详情");
                        }
                    }
                }
            }
            dismissProgressDialog();
        }
    }
    /**
     * 扫码签到
     */
    private void meetingSign(String meetingId, String meetCode, String codeCreateTime, String codeScanTime) {
        // Posts the scanned code with its creation time and the server time of the scan. Success
        // shows a popup, refreshes the sign-in data, sets RESULT_OK and sets the label to 已签到. A
        // failure shows the server message in the popup.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("meetCode", meetCode);
        map.put("meetingId", meetingId + "");
        map.put("codeCreateTime", codeCreateTime);
        map.put("codeScanTime", codeScanTime);
        MyHttpUtils.post(activity, RequestApi.meetingUserSign, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                signWindow("签到失败：" + message);

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String response) throws JSONException {
                signWindow("本次已成功签到");
                getMeetingUserSignInfo(Integer.parseInt(meetingId));
                isSign = 1;
               setResult(RESULT_OK);
                tv_staus.setText("已签到");
            }
        });
    }
    /**
     * Single-button result popup. The window is dimmed to 0.7 while it shows and restored to 1 on
     * dismiss, and the hidden cancel button still closes it if shown.
     */
    void signWindow(String content) {
        View popView = LayoutInflater.from(activity).inflate(R.layout.popup_result, null);
        PopupWindow mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView adess = popView.findViewById(R.id.adess);
        TextView tv = popView.findViewById(R.id.tv_popup_tittle);
        tv.setText("签到提示");
        adess.setText(content);
        TextView tv_sure = popView.findViewById(R.id.tv_sure);
        TextView tv_cencle = popView.findViewById(R.id.tv_cancel);
        tv_sure.setText("知道了");
        tv_cencle.setVisibility(View.GONE);
        //事件监听
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        tv_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);


        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {//关闭事件
                setBackgroundAlpha2(1f);
            }
        });
    }
    /**
     * Returns the app's external cache path, or null when there is none. The camera branch builds
     * its cache file path from it.
     */
    public String getExternalCacheDir(Context context) {
        File file = context.getExternalCacheDir();
        if (file != null) {
            return file.getPath();
        }
        return null;
    }


    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
    /**
     * Uploads one local file and routes the result by kind: 0 adds the returned DocBean to
     * fileList, and 3 passes the new picture's URL and id to takePhoto. The type test matches a
     * substring anywhere in the path, not a suffix: "/sd/Scan.JPG" passes on "JPG", while
     * "clip.mp3" is refused.
     */
    void UploadVideo(String url, int i) {
            String[] url2={"txt","doc","pdf","docx","png","jpg","xls","xlsx","ppt","pptx","gif","jpeg",
                "TXT","DOC","PDF","DOCX","PNG","JPG","XLS","XLSX","PPT","PPTX","GIF","JPEG"};
        boolean isSupported = false;
        for (int j = 0; j <url2.length ; j++) {
            if (url.contains(url2[j])) {
               isSupported=true;
                break;
            }
        }
      if (!isSupported){
          showToast("不支持该文件类型");
          return;
      }
        // dochz only serves the fallback name when splitting the path fails. The upload name is
        // normally the last path segment, for example "a.pdf" from "/sd/docs/a.pdf".
        String dochz = "";
        if (url.contains(".doc")) {
            dochz = ".doc";
        } else if (url.contains(".txt")) {
            dochz = ".txt";
        } else if (url.contains(".mp3")) {
            dochz = ".mp3";
        } else if (url.contains(".ppt")) {
            dochz = ".ppt";
        } else if (url.contains(".xls")) {
            dochz = ".xls";
        } else if (url.contains(".pdf")) {
            dochz = ".pdf";
        } else if (url.contains(".jpg")) {
            dochz = ".jpg";
        } else if (url.contains(".png")) {
            dochz = ".png";
        }

        showProgressDialog("上传附件中...");
        String uploadDoc = RequestApi.uploadDoc;
        String docName="";
        try {
                 String[]  surl = url.split("/");
                  docName=surl[surl.length - 1];
        }catch (Exception e){

           docName ="tee" + dochz;
        }



        Request.RequestFile(uploadDoc, url, docName, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A non-zero status shows the server's msg, and a parse error shows 上传失败. The
                    // dialog is dismissed after onSuccess and in onError.
                    if (jsonObject.getInt("status") != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        if (i == 0) {//文件
                            fileList.add(new Gson().fromJson(jsonObject.getString("result"),DocBean.class));
                            uploadfile.setDatas(fileList);
                            rvStandard.requestFocus();
                        }else if (i == 3){//图片
                            takePhoto.ComprossBit(jsonObject.getJSONObject("result").getString("docUrl"),jsonObject.getJSONObject("result").getString("id"));
                            rvPicture.requestFocus();

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("上传失败");
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                showToast("上传失败");
                dismissProgressDialog();
            }
        });
    }


    /**
     * 不参加原因提交
     */
    void upNoCanjiaReason(String reason2, final String isSign) {
        // Posts the viewer's reply for this meeting: isSign "2" (attend) with the label text as
        // message, or "3" (decline) with the reason. On success the label is set here instead of
        // reloading the sign-in data.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("taskId", meetingId + "");
        map.put("message", reason2);
        map.put("isSign", isSign);
        String meetingIdStr = meetingId + "";
        MyHttpUtils.post(activity, RequestApi.meetingUserNoCanJia, map, new MyHttpCallBack() {

            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String response) throws JSONException {
                ToastUtil.show(MeetingDetailActivity2.this, "提交成功");
                // The label mirrors the reply just sent. A later getMeetingUserSignInfo sets it
                // again from the server's isSign.
                if (isSign.equals("2")){
                    tv_staus.setText("已确认参加");
                }else if (isSign.equals("3")){
                    tv_staus.setText(  "不参加:" + reason2);
                }

            }
        });
    }
    /**
     * 代参加原因提交
     */
    void upReplaceCanjiaReason(String reason2, String id) {
        // Posts a proxy reply, isSign "4", with the reason and the chosen user as otherUserId. On
        // success the label reads 代参加.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("taskId", meetingId + "");
        map.put("message", reason2);
        map.put("isSign", "4");
        map.put("otherUserId", id);
        String meetingIdStr = meetingId + "";
        MyHttpUtils.post(activity, RequestApi.meetingUserNoCanJia, map, new MyHttpCallBack() {

            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String response) throws JSONException {
                ToastUtil.show(MeetingDetailActivity2.this, "提交成功");
                tv_staus.setText("代参加");
            }
        });
    }
    /**
     * 取消会议
     */
    void cancelMeeting(){
        // Cancels by meetingId. On success it returns isComputer true and the task id to the
        // caller and finishes.
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(meetingId));
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        MyHttpUtils.post(activity, RequestApi.taskCancel, map, new MyHttpCallBack() {

            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String response) throws JSONException {
                ToastUtil.show(MeetingDetailActivity2.this, "会议取消成功");
                Intent intent=new Intent();
                intent.putExtra("isComputer", true);
                intent.putExtra("id", id+"");
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
    /**
     * Document source popup. Net disk and library both return a DocBean through request 77, and
     * the local-file row is hidden here.
     */
    public void showDocPopwin() {
        View moreView = LayoutInflater.from(activity).inflate(R.layout.pop_takephoto, null);
        docPopwin = new PopupWindow(moreView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //个人网盘
        TextView tv_takePhoto = moreView.findViewById(R.id.take);
        TextView tv1 = moreView.findViewById(R.id.get);
        //本地文件
        TextView tv_local = moreView.findViewById(R.id.local);
        tv_local.setVisibility(View.GONE);
        //取消
        TextView tv_cencle = moreView.findViewById(R.id.cancle);
        tv_takePhoto.setText("个人网盘");
        tv_takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MyNetDiskActivity.class);
                intent.putExtra("chooseBW", true);
                intent.putExtra("end",1);
                startActivityForResult(intent, 77);
                docPopwin.dismiss();
            }
        });
        tv1.setText("资料库");
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, InformationActivity.class);
                intent.putExtra("chooseBW", true);
                intent.putExtra("isfirst",true);
                startActivityForResult(intent, 77);
                docPopwin.dismiss();
            }
        });
        tv_local.setText("本地文件");
        tv_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                uploadfile.OpenFile();
                docPopwin.dismiss();
            }
        });

        tv_cencle.setOnClickListener(new View.OnClickListener() { //关闭弹窗
            @Override
            public void onClick(View v) {
                docPopwin.dismiss();
            }
        });


        docPopwin.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }
    /**
     * 结束会议提交
     */
    private void endDoc(String docId) {
        // Recorded deletions are posted first, one request per map entry with the key's first
        // part as kind. They are not awaited before the submit below.
        for (String key : mapDetale.keySet()) {
            deleteFile(mapDetale.get(key), key.split(",")[0]);
        }

        // Picture ids come from the helper's document ids. With status 4, every zbl picture and
        // document id is appended, so those items are sent again with the new ones. Example:
        // helper ids "21,22" and zbl pictures 5 and 6 give pictUrls "21,22,5,6".
        if (takePhoto!=null&&takePhoto.getPhotos().size() != 0) {
            uploadPics =  takePhoto.getDocIds().get(0);
            for (int i = 1; i < takePhoto.getDocIds().size(); i++) {
                uploadPics = uploadPics + "," +  takePhoto.getDocIds().get(i);
            }
        }
        if (status == 4) {
            if (fileBean.getZblPicList() != null && fileBean.getZblPicList().size() > 0) {
                for (int i = 0; i < fileBean.getZblPicList().size(); i++) {
                    if (uploadPics != null && !uploadPics.equals("")) {
                        uploadPics = uploadPics + "," + fileBean.getZblPicList().get(i).getId();
                    } else {
                        uploadPics = fileBean.getZblPicList().get(i).getId() + "";
                    }
                }
            }
            if (fileBean.getZblDocList() != null && fileBean.getZblDocList().size() > 0) {
                for (int i = 0; i < fileBean.getZblDocList().size(); i++) {
                    if (docId != null && !docId.equals("")) {
                        docId = docId + "," + fileBean.getZblDocList().get(i).getId();
                    } else {
                        docId = fileBean.getZblDocList().get(i).getId() + "";
                    }
                }
            }


        }
        Map<String, String> map = new HashMap<>();
        if (uploadPics != null && !uploadPics.equals("")) {
            map.put("pictUrls", uploadPics);
        }
        if (!docId.equals("")){
            map.put("docIds",""+docId);
        }
        // End-stage fields are sent empty and isBack as "0". Picture and document ids go in
        // pictUrls and docIds.
        map.put("endPics","");
        map.put("endDocIds","");
        map.put("isBack","0");
        // No linked group in any of its forms is sent as -1.
        if (taskGroupId==null||taskGroupId.equals("")||taskGroupId.equals("-1")||taskGroupId.equals("0")){
            map.put("linkTaskGroupId","-1");
        }else {  map.put("linkTaskGroupId",taskGroupId);
        }
        map.put("taskId", id + "");
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("title", tvTitleTwo.getText().toString().trim());
        map.put("content",tvTaskDetail.getText().toString().trim());
        map.put("meetingMsg", et_bz.getText().toString().trim());
        showProgressDialog("正在执行操作,请稍后..");
        // The request also carries the title, content and note boxes, so edits to them are sent
        // together with the files.
        MyHttpUtils.post(activity, "/task/addDocs", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                Intent intent=new Intent();
                // The result tells the caller whether the meeting was completed (isComputer true)
                // or only supplemented.
                if (btnStart.getText().toString().trim().equals("完成会议")){
                    showToast("完成会议成功");
                    intent.putExtra("isComputer", true);
                }else {
                    showToast("补录成功");
                    intent.putExtra("isComputer", false);
                }
                intent.putExtra("id", id+"");
                setResult(RESULT_OK,intent);
                finish();

            }
        });
    }

    /**
     * Confirmation before completing a meeting with nothing attached. 是 submits through endDoc
     * with no document ids, and 否 just closes.
     */
    void PopupWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        PopupWindow mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(false);
        mPopWindow.setTouchable(true);

        TextView adess = popView.findViewById(R.id.adess);
        TextView tv = popView.findViewById(R.id.tv_popup_tittle);
        tv.setText("温馨提示");
        adess.setText("请确认是否结束检查会议？");
        TextView tv_sure = popView.findViewById(R.id.tv_sure);
        TextView tv_cencle = popView.findViewById(R.id.tv_cancel);
        tv_cencle.setText("否");
        tv_sure.setText("是");
        //事件监听
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                endDoc("");
            }
        });
        tv_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();




            }
        });

        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);


        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {//关闭事件
                setBackgroundAlpha2(1f);
            }
        });
    }
    /**
     * Confirmation before cancelling. 是 calls cancelMeeting, and 否 closes.
     */
    void PopupWindowClear() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        PopupWindow mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(false);
        mPopWindow.setTouchable(true);

        TextView adess = popView.findViewById(R.id.adess);
        TextView tv = popView.findViewById(R.id.tv_popup_tittle);
        tv.setText("温馨提示");
        adess.setText("是否取消会议？");
        TextView tv_sure = popView.findViewById(R.id.tv_sure);
        TextView tv_cencle = popView.findViewById(R.id.tv_cancel);
        tv_cencle.setText("否");
        tv_sure.setText("是");
        //事件监听
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                cancelMeeting();
            }
        });
        tv_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();

            }
        });

        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);


        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {//关闭事件
                setBackgroundAlpha2(1f);
            }
        });
    }
    /**
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroundAlpha2(float bgAlpha) {
        // Dims the whole activity window by setting its alpha (0.0 to 1.0) and adding
        // FLAG_DIM_BEHIND. The popups pass 0.7 when shown and 1 when dismissed.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }


    /**
     * 暂存
     */
    private void save() {
        // Draft save while running. It sends the helper's picture ids as endPics, the fileList ids
        // and the note, then finishes without setting a result. Its local uploadPics hides the
        // field, so the field keeps its value.
        Map<String, String> map = new HashMap<>();
        String uploadPics="";
        if (takePhoto!=null&&takePhoto.getDocIds().size() != 0) {
            uploadPics =  takePhoto.getDocIds().get(0);
            for (int i = 1; i < takePhoto.getDocIds().size(); i++) {
                uploadPics = uploadPics + "," +  takePhoto.getDocIds().get(i);
            }
        }
        String  docId ="";
        if (fileList != null && fileList.size() > 0) {
            docId = "" +fileList.get(0).getId();
            for (int i = 1; i < fileList.size(); i++) {
                docId = docId + "," + fileList.get(i).getId();
            }
        }

        map.put("endPics", uploadPics);
        map.put("docId", docId);
        map.put("taskId", id + "");
        map.put("meetingMsg",""+ et_bz.getText().toString().trim());
        MyHttpUtils.post(activity, "/task/saveMeetingFile", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>>", message);
                showToast(message);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("暂存成功");
                finish();
            }

        });
    }

    /**
     * Loads the picked gallery image as a Bitmap and decodes its QR code. A read failure shows the
     * unreadable-code popup.
     */
    private void processImage(Uri uri) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
            decodeQRCode(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            signWindow("签到失败：无法识别二维码");
        }
    }

    /**
     * Copies every ARGB pixel into one int array (an 800x600 image needs 480,000 entries),
     * binarizes it with ZXing's HybridBinarizer and decodes a QR code. Any failure, including
     * finding no code, shows the exception text as a toast instead of the sign-in popup.
     */
    private void decodeQRCode(Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] data = new int[width * height];
            bitmap.getPixels(data, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, data);
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            Result result = reader.decode(bitmap1);
            handleQRCode(result.getText());
        } catch (Exception e) {
            Toast.makeText(activity, "" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void handleQRCode(String result) {
        // The literal text "null" counts as unreadable.
        if (result.equals("null")) {
            signWindow("签到失败：无法识别二维码");
        } else {
            try {
                // As with the camera result in onActivityResult, the first field must equal this
                // meeting. Example: "12,AB" for this meeting has only two fields and ends in the
                // parse-failure message.
                if (result.split(",")[0].equals(String.valueOf(meetingId))) {
                    getTime2(result.split(",")[0], result.split(",")[1], result.split(",")[2]);
                } else {
                    signWindow("签到失败：请选择本次会议的二维码");
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                signWindow("签到失败：解析二维码失败,请选择正确的二维码");
            }
        }
    }


    /**
     * Fetches the server time and passes it to meetingSign as codeScanTime, so the scan time comes
     * from the server and not from the device clock.
     */
    void getTime2(String meetingId, String meetCode, String codeCreateTime) {
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtils.post(activity, RequestApi.getSysDate, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                //签到
                meetingSign(meetingId, meetCode, codeCreateTime, jsonObject.getString("result"));
            }
        });
    }

/**
 * 删除文件
 */
public void deleteFile(DocBean docBean ,String kind) {
    // Posts one removal with the task id, the item's node, the kind and its id. Failures are only
    // logged, so endDoc's submit goes ahead either way.
    Map<String, String> map = new HashMap<>();
    map.put("taskId", id + "");
    map.put("node", String.valueOf(docBean.getNode()));
    map.put("kind", kind);
    map.put("docId", String.valueOf(docBean.getId()));
    MyHttpUtils.post(activity, RequestApi.removeMeetingDoc, map, new MyHttpCallBack() {
        @Override
        public void onFailure(String message) {
            Log.e(">>>>>", message);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onResponse(String response) throws JSONException {
        }

    });
}
    /**
     * 扫码签到方式选择弹窗
     */
    void PopupWindow3() {
        // Sign-in choice for attendees: ll_1 picks a QR image from the gallery (REQUEST_IMAGE),
        // ll_2 asks for camera permission and then opens the scanner (106), and ll_4 closes.
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type10, null);
        PopupWindow mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1=popView.findViewById(R.id.ll_1);
        LinearLayout ll_2=popView.findViewById(R.id.ll_2);
        LinearLayout ll_4=popView.findViewById(R.id.ll_4);
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = Intent.createChooser(new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "选择二维码图片");
                startActivityForResult(intent,REQUEST_IMAGE );
                mPopWindow.dismiss();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] params = {Manifest.permission.CAMERA};
                // The listener is set before RequestPermission runs, because the scanner is
                // started from its callback.
                setRequestPer( new RequestPer() {
                    @Override
                    public void isPermission(Boolean aBoolean) {

                        Intent intent = new Intent(activity, CaptureActivity.class);
                        startActivityForResult(intent, 106);
                    }
                });
                RequestPermission(params);
                mPopWindow.dismiss();
            }
        });

        // The window is dimmed while the choice popup shows and restored when it is dismissed.
        setBackgroundAlpha(0.7f);


        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {//关闭事件
                setBackgroundAlpha(1f);
            }
        });
    }
    /**
     * Same dimming as setBackgroundAlpha2, used by the sign-in choice popup. It applies the alpha
     * to activity's window.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0（改变透明度
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
