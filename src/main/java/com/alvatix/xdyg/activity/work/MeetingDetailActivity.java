/*
 * Shows one meeting task and lets the user act on it: init reads the launch extras, builds three
 * photo grids and calls getMeetingInfo, whose response fills taskBean. That response drives
 * initView (buttons chosen by role and status), the three file lists, the participant grid and the
 * QR code, and then starts the reminder and sign-in queries. User actions each post one request:
 * start or end the meeting, add documents, toggle the bookmark, cancel, reply attend or decline,
 * or sign in by scanning. fileList and the photo helper's doc ids gather attachments from the
 * popups and onActivityResult until startOrEndMeeting or endDoc sends them. Handlers that read
 * taskBean assume the detail response has already arrived.
 */
package com.alvatix.xdyg.activity.work;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dhunt.yb.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.WriterException;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.LibraryActivity;
import com.alvatix.xdyg.activity.efficient.WangpanActivity2;
import com.alvatix.xdyg.adapter.PhotoAdapter;
import com.alvatix.xdyg.adapter.TaskAuditorAdapter;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.MeetingUserBean;
import com.alvatix.xdyg.bean.RemindBean;
import com.alvatix.xdyg.bean.TaskDetailsBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.common.MyImageClickListener;
import com.alvatix.xdyg.common.RequestPer;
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
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.encoding.EncodingHandler;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingDetailActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_title_two)
    TextView tvTitleTwo;
    @BindView(R.id.tv_state_one)
    TextView tvStateOne;
    @BindView(R.id.tv_state_two)
    TextView tvStateTwo;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.tv_time_finish)
    TextView tvTimeFinish;
    @BindView(R.id.tv_time_originator)
    TextView tvTimeOriginator;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_task_detail)
    TextView tvTaskDetail;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.rv_standard)
    RecyclerView rvStandard;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.tv_doc_size)
    TextView tvDocSize;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;

    @BindView(R.id.lay_item)
    LinearLayout lay_item;
    @BindView(R.id.lay_startitem)
    LinearLayout lay_startitem;
    @BindView(R.id.lay_enditem)
    LinearLayout lay_enditem;

    @BindView(R.id.ll_creatpic)
    LinearLayout ll_creatpic;
    @BindView(R.id.ll_startpic)
    LinearLayout ll_startpic;
    @BindView(R.id.ll_endpic)
    LinearLayout ll_endpic;

    @BindView(R.id.rv_startphoto)
    RecyclerView rv_startphoto;
    @BindView(R.id.rv_endphoto)
    RecyclerView rv_endphoto;
    @BindView(R.id.ll_starttext)
    LinearLayout ll_starttext;
    @BindView(R.id.ll_doc)
    LinearLayout llDoc;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.ll_endtext)
    LinearLayout ll_endtext;
    @BindView(R.id.rv_person2)
    RecyclerView rvPerson2;
    @BindView(R.id.tv_person_number)
    TextView tvPersonNumber;
    @BindView(R.id.rl_end)
    RelativeLayout rl_end;
    @BindView(R.id.iv_full)
    ImageView ivFull;
    @BindView(R.id.rl_Canjia)
    RelativeLayout rl_Canjia;
    @BindView(R.id.tv_sign_number)
    TextView tvSignNumber;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.rl_creat)
    RelativeLayout rl_creat;
    @BindView(R.id.rl_start)
    RelativeLayout rl_start;
    @BindView(R.id.iv_item1)
    ImageView ivItem1;
    @BindView(R.id.iv_item2)
    ImageView ivItem2;
    @BindView(R.id.iv_item3)
    ImageView ivItem3;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.rl_xuxiao)
    TextView rl_xuxiao;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.ll_recevice)
    LinearLayout llRecevice;
    @BindView(R.id.rl_noCanjia)
    RelativeLayout rl_noCanjia;
    @BindView(R.id.tv_staus)
    TextView tv_staus;
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_startdoc_name)
    TextView tv_startdoc_name;
    @BindView(R.id.tv_startdoc_size)
    TextView tv_startdoc_size;
    @BindView(R.id.tv_bw2)
    TextView tv_bw2;
    @BindView(R.id.ll_fj)
    LinearLayout ll_fj;
    @BindView(R.id.tv_enddoc_name)
    TextView tv_enddoc_name;
    @BindView(R.id.tv_enddoc_size)
    TextView tv_enddoc_size;
    /**
     * Task id from the "id" extra, -1 if absent; used for the detail, reminder, bookmark,
     * start/end and addDocs requests and as the preference key cleared in onResume, and kept apart
     * from meetingId.
     */
    private int id;
    /**
     * Status from the launch extra; it is not refreshed from the detail response, and it picks
     * both the initView layout branch and the start or end endpoint.
     */
    private int status;

    /**
     * Set from taskBean.getTask().getId() once the detail loads (0 before that); it is the QR code
     * payload and the id sent for sign-in, the user list, cancel and the attend reply.
     */
    private int meetingId;
    /**
     * Launch flag; initView reads it to select the third toolbar item, and it is returned to the
     * caller as "hasSetPresent" after a start or end.
     */
    private boolean isPresent;
    /**
     * Launch flag that splits initView into the initiator layout and the participant layout and
     * decides where the sign row leads.
     */
    private boolean isInitiator;
    /**
     * Seeded from taskBean.getIsCollect() == 1 and flipped only after a successful request, so it
     * chooses between the delete and save endpoints in collectTask.
     */
    private boolean hasCollect;
    /**
     * Grids for creation pictures (photoAdapter), begin pictures (photoAdapter2) and end pictures
     * (photoAdapter3), each paired with the photoUrl list of the same suffix.
     */
    private PhotoAdapter photoAdapter;
    private PhotoAdapter photoAdapter2;
    private PhotoAdapter photoAdapter3;

    /**
     * Created only by initUploadView, which runs for an initiator at status 1 or 7, so it is null
     * otherwise and startOrEndMeeting checks for that.
     */
    private TakePhoto takePhoto;

    /**
     * getImageInfo appends to these lists and then hands the whole list to the matching adapter.
     */
    private List<String> photoUrl = new ArrayList<>();
    private List<String> photoUrl2 = new ArrayList<>();
    private List<String> photoUrl3 = new ArrayList<>();
    PopupWindow morePopwin;
    /**
     * One popup is shared by the file source menu and the attend menu; docPopwinIsCanjia records
     * which of the two built it last.
     */
    PopupWindow docPopwin;
    private boolean docPopwinIsCanjia;
    private List<MeetingUserBean> meetingUserList = new ArrayList<>();
    /**
     * Comma-joined photo doc ids built in startOrEndMeeting; being a field, it keeps its earlier
     * value when the photo helper is missing or holds no ids.
     */
    private String uploadPics;
    /**
     * First built in init; initUploadFileView replaces it with an instance that has a delete
     * listener tied to fileList.
     */
    UploadFile uploadfile;
    private TaskAuditorAdapter taskAuditorAdapter2;
    MyImageClickListener imageClickListener;
    private TaskDetailsBean taskBean;

    /**
     * List position from the launch extra, handed back unchanged in the result of
     * startOrEndMeeting.
     */
    private int position;

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the preferences file named by the current user id and deletes the entry whose key
        // equals this task's id as text; for id 42 the key "42" is removed. The loop stops at the
        // first match, and commit writes synchronously.
        SharedPreferences sp = getSharedPreferences(Tools.getUserid(MeetingDetailActivity.this),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Map<String, ?> map = sp.getAll();
        for (Object key : map.keySet()) {
            if (String.valueOf(key).equals(id + "")) {
                //第一个参数是要删除对象的key ，不是value.
                editor.remove((String) key);
                editor.commit();
                break;
            }
        }
    }

    @Override
    public void init() {
        tvTitle.setText("会议详情");
        uploadfile = new UploadFile(activity, rvStandard);
        // Each extra falls back to a default (-1 or false) when the launcher does not supply it.
        id = getIntent().getIntExtra("id", -1);
        status = getIntent().getIntExtra("status", -1);
        position = getIntent().getIntExtra("position", -1);
        isPresent = getIntent().getBooleanExtra("isPresent", false);
        isInitiator = getIntent().getBooleanExtra("isInitiator", false);
        // All three photo grids use 4 columns with 15 spacing and no outer edge.
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        rvPhoto.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
        photoAdapter = new PhotoAdapter(this, false);
        rvPhoto.setAdapter(photoAdapter);

        rv_startphoto.setLayoutManager(new GridLayoutManager(this, 4));
        rv_startphoto.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
        photoAdapter2 = new PhotoAdapter(this, false);
        rv_startphoto.setAdapter(photoAdapter2);

        rv_endphoto.setLayoutManager(new GridLayoutManager(this, 4));
        rv_endphoto.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
        photoAdapter3 = new PhotoAdapter(this, false);
        rv_endphoto.setAdapter(photoAdapter3);

        // The three grids share one click listener, which uses ivFull to show the tapped picture
        // full size.
        imageClickListener = new MyImageClickListener(activity, ivFull);
        photoAdapter.setImageClickListener(imageClickListener);
        photoAdapter2.setImageClickListener(imageClickListener);
        photoAdapter3.setImageClickListener(imageClickListener);
        // Called last so that every adapter and listener exists before the asynchronous response
        // fills them.
        getMeetingInfo();
    }

    /**
     * 初始化视图对象
     * 已收藏显示
     */

    private void initView() {
        //初始化按钮状态
        if (isPresent) {
            // initView runs only from the detail response, after taskBean is set; when isPresent
            // is false, only the selection is cleared and the state label keeps its layout
            // visibility.
            tvStateOne.setVisibility(View.VISIBLE);
            ivItem3.setSelected(true);
        } else {
            ivItem3.setSelected(false);
        }
        // Reads taskBean, so it would fail if called before the detail response has assigned it.
        hasCollect = taskBean.getIsCollect() == 1;
        ivItem2.setSelected(hasCollect);
        //初始化按钮
        if (isInitiator) {//发起人
            // Initiator layout: status 0 shows a disabled button, 1 allows ending, 2/3/4/6 hide
            // the actions, -9 shows only cancel, 5 allows uploading materials and 7 allows
            // starting. Any other value leaves the layout defaults, apart from the QR image, which
            // stays hidden.
            ivPic.setVisibility(View.GONE);
            if (status == 0) {//尚未开始
                btnStart.setText("尚未开始");
                btnStart.setBackgroundResource(R.drawable.shape_search_item_unselected);
                btnStart.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
                // Disabled so that btn_start cannot fire while the meeting has not begun.
                btnStart.setEnabled(false);
                llUpload.setVisibility(View.GONE);
                rl_xuxiao.setVisibility(View.VISIBLE);
            } else if (status == 1) {//正在进行中
                ll_fj.setVisibility(View.VISIBLE);
                rl_xuxiao.setVisibility(View.GONE);
                btnStart.setText("结束会议");
                btnStart.setBackgroundResource(R.drawable.shape_personal_ide);
                btnStart.setTextColor(ContextCompat.getColor(activity, R.color.white));
                ivPic.setVisibility(View.VISIBLE);
                // Status 1 prepares both the photo picker and the file picker, so end pictures and
                // documents can be gathered before startOrEndMeeting sends them.
                initUploadView();
                llDoc.setVisibility(View.VISIBLE);
                initUploadFileView();
            } else if (status == 4 || status == 2 || status == 3 || status == 6) {
                llTotal.setVisibility(View.GONE);
                llBtn.setVisibility(View.GONE);
                llUpload.setVisibility(View.GONE);
            } else if (status == -9) {
                rl_xuxiao.setVisibility(View.VISIBLE);
            } else if (status == 5) {
                //上传资料
                llTotal.setVisibility(View.GONE);
                llBtn.setVisibility(View.VISIBLE);
                llUpload.setVisibility(View.VISIBLE);
                ll_fj.setVisibility(View.VISIBLE);
                // This label also acts as a mode switch: onViewClicked compares the button text
                // with it to send the tap to endDoc instead of startOrEndMeeting, so both strings
                // must be changed together.
                btnStart.setText("上传资料");
                llDoc.setVisibility(View.VISIBLE);
                llPicture.setVisibility(View.GONE);
            } else if (status == 7) {
                rl_xuxiao.setVisibility(View.VISIBLE);
                ll_fj.setVisibility(View.VISIBLE);
                btnStart.setText("开始会议");
                ivPic.setVisibility(View.VISIBLE);
                btnStart.setBackgroundResource(R.drawable.shape_search_item_selected);
                btnStart.setTextColor(ContextCompat.getColor(activity, R.color.white));
                // Status 7 prepares only the photo picker; uploadfile stays the instance from
                // init, which has no delete listener.
                initUploadView();
            }
        } else {
            // Participant layout: the QR image and an enabled sign row appear only for status 0, 1
            // or 7.
            rl_xuxiao.setVisibility(View.GONE);
            ivPic.setImageResource(R.mipmap.icon_rw_sm);
            ivPic.setVisibility(View.GONE);//参与人
            llUpload.setVisibility(View.GONE);
            llBtn.setVisibility(View.GONE);
            if (status == 1 || status == 7 || status == 0) {
                ivPic.setVisibility(View.VISIBLE);
                llSign.setEnabled(true);
            } else {
                llSign.setEnabled(false);
            }
        }
    }

    private void initUploadView() {
        // Creates the photo helper that later supplies getDocIds to startOrEndMeeting and receives
        // uploaded images through ComprossBit in UploadVideo.
        takePhoto = new TakePhoto(rvPicture, activity, tvPicNum, ivFull);
        takePhoto.take();
    }

    private void initUploadFileView() {
        uploadfile = new UploadFile(activity, rvStandard);
        uploadfile.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                // Removes the entry by the adapter's position and pushes the list back, so the
                // adapter and fileList must stay in the same order.
                fileList.remove(position);
                uploadfile.setDatas(fileList);
            }
        });
    }

    /**
     * Current user's sign state from the user list (1 signed, 2 confirmed, 3 declined, going by
     * the tv_staus labels); rl_Canjia is blocked at 1, and meetingSign sets it to 1.
     */
    int isSign = 0;

    @Override
    public int setlayout() {
        return R.layout.activity_meeting_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the ids listed in @OnClick to onViewClicked.
        ButterKnife.bind(this);
    }

    /**
     * Most cases drop repeated taps through ButtonUtils.isFastDoubleClick; rl_xuxiao, ll_linktast,
     * rl_Canjia and rl_noCanjia have no such check. ll_task, ll_linktast and ll_text read
     * taskBean, so they need the detail to be loaded.
     */
    @OnClick({R.id.rl_xuxiao, R.id.ll_back, R.id.ll_picture, R.id.ll_sign, R.id.ll_task, R.id.rl_noCanjia, R.id.ll_text, R.id.rl_Canjia, R.id.ll_item1, R.id.ll_item3, R.id.ll_item2, R.id.btn_start, R.id.ll_file, R.id.ll_linktast})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    finish();
                }
                break;
            case R.id.ll_picture:
                // Only expands the picture grid while it is hidden; a tap after that does nothing.
                if (!ButtonUtils.isFastDoubleClick(activity) && rvPicture.getVisibility() == View.GONE) {
                    tvPicNum.setVisibility(View.VISIBLE);
                    rvPicture.setVisibility(View.VISIBLE);
                    rvPicture.requestFocus();
                }
                break;
            case R.id.ll_file:
                if (!ButtonUtils.isFastDoubleClick(this)) {
                    // Reveals the file list if it is hidden, then opens the source popup whether
                    // the list was hidden or not.
                    if (rvStandard.getVisibility() == View.GONE) {
                        rvStandard.setVisibility(View.VISIBLE);
                        rvStandard.requestFocus();
                    }
                    showDocPopwin();
                }
                break;
            case R.id.rl_xuxiao:
                cancelMeeting();

                break;
            case R.id.ll_task:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    Intent intent = new Intent(activity, TaskListActivity.class);
                    intent.putExtra("taskGroupId", taskBean.getTask().getTaskGroupId());
                    startActivity(intent);
                }
                break;
            case R.id.ll_linktast:
                Intent intent1 = new Intent(MeetingDetailActivity.this, LinkGroupShow.class);
                // A null linked-group title is sent as an empty string, so the receiver gets a
                // String extra in both cases.
                if (taskBean.getTask().getLinkTaskGroupTitle() == null) {
                    intent1.putExtra("LinkTaskGroupTitle", "");
                } else {
                    intent1.putExtra("LinkTaskGroupTitle", taskBean.getTask().getLinkTaskGroupTitle());
                }
                startActivity(intent1);
                break;
            case R.id.rl_Canjia:
                // Any state other than 1 lets the user choose to attend or decline.
                if (isSign == 1) {
                    showToast("您已签到");
                    return;
                }
                showDocPopwin2();
                break;
            case R.id.ll_sign:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // The initiator opens the sign list (request 99, and the counts are reloaded
                    // on return); a participant first needs camera permission and then scans with
                    // request 106.
                    if (isInitiator) {
                        Intent intent = new Intent(activity, SignActivity.class);
                        intent.putExtra("meetingId", meetingId);
                        intent.putExtra("status", status);
                        startActivityForResult(intent, 99);
                    } else {
                        String[] per = {Manifest.permission.CAMERA};
                        setRequestPer(new RequestPer() {
                            @Override
                            public void isPermission(Boolean connect) {
                                // Runs from the permission callback that RequestPermission
                                // triggers; the scan result is checked against meetingId in
                                // onActivityResult.
                                startActivityForResult(new Intent(activity, CaptureActivity.class),
                                        106);
                            }
                        });
                        RequestPermission(per);
                    }
                }
                break;
            case R.id.rl_noCanjia:
                Intent intent = new Intent();
                intent.setClass(this, MeetingNocanjiaReseon.class);
                // Request 4568 returns a "reason" extra, which onActivityResult posts with isSign
                // "3".
                startActivityForResult(intent, 4568);
                break;
            case R.id.ll_text:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    DocHelps docHelps = new DocHelps(activity);
                    // Opens the task's main document by id, turned into text by the string
                    // concatenation.
                    docHelps.getData(taskBean.getTask().getDocId() + "");
                }
                break;
            case R.id.ll_item1:
                if (!ButtonUtils.isFastDoubleClick(activity)) {

                }
                break;
            case R.id.ll_item2:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    collectTask();
                }
                break;
            case R.id.ll_item3:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (ivItem3.isSelected()) {
                    }
                }
                break;
            case R.id.btn_start:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Routes by the visible label that initView sets for status 5; every other
                    // label goes to start or end.
                    if (btnStart.getText().toString().trim().equals("上传资料")) {
                        endDoc();
                    } else {
                        startOrEndMeeting();
                    }
                }
                break;

            default:
                break;
        }
    }


    void addFileItem() {
        // Rebuilds the creation file rows from taskBean.getDocList(); clearing the container first
        // keeps repeated calls from adding duplicate rows.
        lay_item.removeAllViews();

        for (int i = 0; i < taskBean.getDocList().size(); i++) {

            View view = LayoutInflater.from(activity).inflate(R.layout.item_file, null);
            // The row index is stored as the tag and read back in the click handler to pick the
            // document, so it depends on the list not changing after the rows are built.
            view.setTag(i);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);

            ImageView iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
            iv_clear.setVisibility(View.GONE);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            String name = taskBean.getDocList().get(i).getDocName();
            tv_name.setText(name);
            try {

                // The extension is the text from the last dot, so "notes.final.pdf" gives ".pdf";
                // a name with no dot makes lastIndexOf return -1, substring throws and the catch
                // shows the default icon. Matching is case-sensitive, so ".PDF" also gets the
                // default.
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
            // Two fixed decimals in both units.
            DecimalFormat df = new DecimalFormat("0.00");
            // MB is shown from 1 MB up, smaller sizes in KB. For example, 3145728 bytes gives
            // "3.00MB" and 524288 bytes gives "512.00KB".
            if (((taskBean.getDocList().get(i).getSize() / 1024) / 1024) >= 1) {
                tv_size.setText(df.format(taskBean.getDocList().get(i).getSize() / 1024.0 / 1024.0) + "MB");

            } else {
                tv_size.setText(df.format(taskBean.getDocList().get(i).getSize() / 1024.0) + "KB");
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DocHelps docHelps = new DocHelps(activity);
                    // Opens the document chosen by the row's tag through DocHelps, using its id as
                    // text.
                    docHelps.getData(taskBean.getDocList().get((Integer) view.getTag()).getId() + "");
                }
            });
            lay_item.addView(view);
        }

    }

    void addstartFileItem() {
        // Same row builder as addFileItem, fed by getBeginDocList into lay_startitem; the three
        // builders differ only in list and container, so icon or size rules must be changed in all
        // three.
        lay_startitem.removeAllViews();

        for (int i = 0; i < taskBean.getBeginDocList().size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_file, null);
            view.setTag(i);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);

            ImageView iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
            iv_clear.setVisibility(View.GONE);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            String name = taskBean.getBeginDocList().get(i).getDocName();
            tv_name.setText(name);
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
            // Just under one MB stays in KB: 1048575 bytes gives 1048575 / 1024 / 1024 below 1,
            // and 1048575 / 1024.0 = 1023.999, shown as "1024.00KB".
            if (((taskBean.getBeginDocList().get(i).getSize() / 1024) / 1024) >= 1) {
                tv_size.setText(df.format(taskBean.getBeginDocList().get(i).getSize() / 1024.0 / 1024.0) + "MB");

            } else {
                tv_size.setText(df.format(taskBean.getBeginDocList().get(i).getSize() / 1024.0) + "KB");
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DocHelps docHelps = new DocHelps(activity);
                    docHelps.getData(taskBean.getBeginDocList().get((Integer) view.getTag()).getId() + "");
                }
            });
            lay_startitem.addView(view);
        }

    }

    void addendFileItem() {
        // Same row builder again, fed by getEndDocList into lay_enditem.
        lay_enditem.removeAllViews();

        for (int i = 0; i < taskBean.getEndDocList().size(); i++) {

            View view = LayoutInflater.from(activity).inflate(R.layout.item_file, null);
            view.setTag(i);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);

            ImageView iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
            iv_clear.setVisibility(View.GONE);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            String name = taskBean.getEndDocList().get(i).getDocName();
            tv_name.setText(name);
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
            if (((taskBean.getEndDocList().get(i).getSize() / 1024) / 1024) >= 1) {
                tv_size.setText(df.format(taskBean.getEndDocList().get(i).getSize() / 1024.0 / 1024.0) + "MB");

            } else {
                tv_size.setText(df.format(taskBean.getEndDocList().get(i).getSize() / 1024.0) + "KB");
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DocHelps docHelps = new DocHelps(activity);
                    docHelps.getData(taskBean.getEndDocList().get((Integer) view.getTag()).getId() + "");
                }
            });
            lay_enditem.addView(view);
        }

    }


    /**
     * 获取会议详情
     */
    public void getMeetingInfo() {
        // Loads the task by id with the user's token; the progress dialog shown here is dismissed
        // in onFinish.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", id + "");
        showProgressDialog("努力加载会议详情中..");
        MyHttpUtils.post(activity, RequestApi.taskInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getJSONObject("result") != null && jsonObject.getString("result").length() != 0) {
                    // The detail is parsed into taskBean, and initView runs before any other field
                    // is filled.
                    taskBean = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), TaskDetailsBean.class);

                    initView();

                    tvTitleTwo.setText(taskBean.getTask().getTitle());
                    //任务类型
                    if (taskBean.getTask().getImportance() == 1) {
                        ivIcon.setImageResource(R.mipmap.icon_center);
                        tvIcon.setText("核心");
                        tvIcon.setTextColor(ContextCompat.getColor(activity, R.color.item_center));
                    } else if (taskBean.getTask().getImportance() == 2) {
                        ivIcon.setImageResource(R.mipmap.icon_important);
                        tvIcon.setText("重要");
                        tvIcon.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                    } else if (taskBean.getTask().getImportance() == 3) {
                        ivIcon.setImageResource(R.mipmap.icon_normal);
                        tvIcon.setText("常规");
                        tvIcon.setTextColor(ContextCompat.getColor(activity, R.color.item_normal));
                    } else {
                        ivIcon.setVisibility(View.GONE);
                        tvIcon.setVisibility(View.GONE);
                    }
                    tvNumber.setText("任务编号：" + taskBean.getTask().getTaskCode());
                    // The task code is written but its view is then hidden.
                    tvNumber.setVisibility(View.GONE);
                    // Begin, end and creation times arrive as millisecond timestamps and are
                    // formatted as year-month-day hour:minute.
                    tvTimeStart.setText("开始时间：" + DateUtils.getDateTimeByMillisecond(taskBean.getTask().getBeginTime() + "", "yyyy年MM月dd日 HH:mm"));
                    tvTimeEnd.setText("结束时间：" + DateUtils.getDateTimeByMillisecond(taskBean.getTask().getEndTime() + "", "yyyy年MM月dd日 HH:mm"));
                    tvTimeFinish.setText("会议地点：" + Tools.NullString(taskBean.getTask().getMeetingRoom()));
                    if (taskBean.getTask().getTag() == null || taskBean.getTask().getTag().equals("")) {
                        tvStateTwo.setVisibility(View.GONE);
                    } else {
                        tvStateTwo.setText(taskBean.getTask().getTag());
                    }
                    tvTimeOriginator.setText("(" + DateUtils.getDateTimeByMillisecond(taskBean.getTask().getCreateTime() + "", "yyyy年MM月dd日 HH:mm") + ")");
                    Glide.with(activity).
                            load(taskBean.getTask().getInitiatorPhoto())
                            .error(R.mipmap.pic_personal_head)
                            .into(ivHead);
                    tvName.setText(taskBean.getTask().getInitiatorName());
                    tvTaskDetail.setText(taskBean.getTask().getContent());

                    // Each of the three sections (creation, begin, end) is hidden whole when it
                    // has neither a picture string nor a doc list; otherwise its picture row and
                    // file row are shown or hidden separately. The creation header stays hidden in
                    // both branches.
                    if ((taskBean.getTask().getPicUrls() == null || taskBean.getTask().getPicUrls().equals("")) && (taskBean.getDocList() == null || taskBean.getDocList().size() <= 0)) {
                        rl_creat.setVisibility(View.GONE);
                        llText.setVisibility(View.GONE);
                        ll_creatpic.setVisibility(View.GONE);
                    } else {
                        rl_creat.setVisibility(View.GONE);

                        if (taskBean.getTask().getPicUrls() != null && !taskBean.getTask().getPicUrls().equals("")) {
                            Log.e("xxxxxxxstart", taskBean.getTask().getPicUrls());
                            // Asynchronous; the picture URLs are filled later. photoUrl is not
                            // cleared here, and getImageInfo appends to it.
                            getImageInfo(taskBean.getTask().getPicUrls(), photoAdapter, photoUrl);
                            ll_creatpic.setVisibility(View.VISIBLE);
                        } else {
                            ll_creatpic.setVisibility(View.GONE);
                        }
                        if (taskBean.getDocList() != null && taskBean.getDocList().size() > 0) {
                            llText.setVisibility(View.VISIBLE);
                            addFileItem();
                        } else {
                            llText.setVisibility(View.GONE);
                        }

                    }
                    if ((taskBean.getTask().getBeginPics() == null || taskBean.getTask().getBeginPics().equals("")) && (taskBean.getBeginDocList() == null || taskBean.getBeginDocList().size() <= 0)) {
                        rl_start.setVisibility(View.GONE);
                        ll_starttext.setVisibility(View.GONE);
                        ll_startpic.setVisibility(View.GONE);

                    } else {
                        rl_start.setVisibility(View.VISIBLE);
                        ll_starttext.setVisibility(View.VISIBLE);

                        if (taskBean.getTask().getBeginPics() != null && !taskBean.getTask().getBeginPics().equals("")) {
                            Log.e("xxxxxxxstart", taskBean.getTask().getBeginPics());
                            getImageInfo(taskBean.getTask().getBeginPics(), photoAdapter2, photoUrl2);
                            ll_startpic.setVisibility(View.VISIBLE);

                        } else {
                            ll_startpic.setVisibility(View.GONE);
                        }
                        if (taskBean.getBeginDocList() != null && taskBean.getBeginDocList().size() > 0) {
                            ll_starttext.setVisibility(View.VISIBLE);
                            addstartFileItem();
                        } else {
                            ll_starttext.setVisibility(View.GONE);
                        }
                    }
                    if ((taskBean.getTask().getEndPics() == null || taskBean.getTask().getEndPics().equals("")) && (taskBean.getEndDocList() == null || taskBean.getEndDocList().size() <= 0)) {
                        rl_end.setVisibility(View.GONE);
                        ll_endtext.setVisibility(View.GONE);
                        ll_endpic.setVisibility(View.GONE);

                    } else {
                        rl_end.setVisibility(View.VISIBLE);
                        ll_endtext.setVisibility(View.VISIBLE);

                        if (taskBean.getTask().getEndPics() != null && !taskBean.getTask().getEndPics().equals("")) {
                            Log.e("xxxxxxxstart", taskBean.getTask().getEndPics());
                            getImageInfo(taskBean.getTask().getEndPics(), photoAdapter3, photoUrl3);
                            ll_endpic.setVisibility(View.VISIBLE);
                        } else {
                            ll_endpic.setVisibility(View.GONE);
                        }
                        if (taskBean.getEndDocList() != null && taskBean.getEndDocList().size() > 0) {
                            ll_endtext.setVisibility(View.VISIBLE);
                            addendFileItem();
                        } else {
                            ll_endtext.setVisibility(View.GONE);
                        }
                    }
                    setMeetingUserList(taskBean.getExcList());
                    // meetingId is only known from this point, so the QR code and the user list
                    // query must come after it.
                    meetingId = taskBean.getTask().getId();
                    try {
                        // The QR payload is the meetingId in decimal at 160dp; a participant's
                        // scan must return exactly this text for request 106 to call meetingSign.
                        Bitmap bitmap = EncodingHandler.createQRCode(meetingId + "", Tools.dp2px(activity, 160));
                        ivPic.setImageBitmap(bitmap);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                    // Both follow-up queries start only after the detail has loaded and meetingId
                    // is set.
                    getNoticyInfo();
                    getMeetingUserSignInfo(meetingId);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 设置参与人列表
     *
     * @param excList
     */

    private void setMeetingUserList(List<HospitalUserBean> excList) {

        // An empty list only shows an error toast and leaves the participant grid without an
        // adapter.
        if (excList.size() == 0) {
            showToast("接收人信息错误");
        } else {
            // 6-column grid; the footer opens the full sign list with tag 1 and reloads sign info
            // on return through request 99.
            rvPerson2.setLayoutManager(new GridLayoutManager(this, 6));
            rvPerson2.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
            taskAuditorAdapter2 = new TaskAuditorAdapter(this, 0, 0);
            rvPerson2.setAdapter(taskAuditorAdapter2);
            View footer = activity.getLayoutInflater().inflate(R.layout.item_photo_footer_add, null);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MeetingDetailActivity.this, SignActivity.class);
                    intent.putExtra("meetingId", meetingId);
                    intent.putExtra("status", status);
                    intent.putExtra("tag", 1);
                    startActivityForResult(intent, 99);
                }
            });
            // The count always shows the size of the full list, even when the grid is trimmed.
            tvPersonNumber.setText("(" + excList.size() + "人)");
            // Lists over 6 people get the footer and a shortened list; 6 or fewer are shown in
            // full without the footer.
            if (excList.size() > 6) {
                taskAuditorAdapter2.setFooterView(footer);
                taskAuditorAdapter2.setDatas(excList.subList(0, 5));
            } else {
                taskAuditorAdapter2.setDatas(excList);
            }
        }

    }

    /**
     * 如果没有设置，需要隐藏
     */
    private void getNoticyInfo() {
        // The reminder row stays disabled and hidden unless the reminder response arrives and is
        // parsed.
        ivItem1.setEnabled(false);
        llRemind.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("taskId", id + "");
        MyHttpUtils.post(activity, RequestApi.remindGetByTaskId, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                RemindBean remindBean = new Gson().fromJson(jsonObject.getString("result"), RemindBean.class);
                String remindContent = "";
                // Joins event texts with "、": type 1 with beforeTime 15 followed by type 2 gives
                // "会议开始前15分钟、会议开始时"; other event types are skipped.
                for (int i = 0; i < remindBean.getEventList().size(); i++) {
                    if (remindBean.getEventList().get(i).getEventType() == 1) {//开始前
                        if (remindContent.equals("")) {
                            remindContent = "会议开始前" + remindBean.getEventList().get(i).getBeforeTime() + "分钟";
                        } else {
                            remindContent = remindContent + "、会议开始前" + remindBean.getEventList().get(i).getBeforeTime() + "分钟";
                        }
                    } else if (remindBean.getEventList().get(i).getEventType() == 2) {//开始时
                        if (remindContent.equals("")) {
                            remindContent = "会议开始时";
                        } else {
                            remindContent = remindContent + "、会议开始时";
                        }
                    }
                }
                // The suffix is added with no separator, so an empty event list yields only the
                // suffix.
                remindContent += "应用内提醒";
                tvContent.setText(remindContent);
                llRemind.setVisibility(View.VISIBLE);
                ivItem1.setSelected(true);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 根据附件的id得到地址来显示图片
     */
    private void getImageInfo(String ids, PhotoAdapter photoAdapter, List<String> photoUrl) {
        Map<String, String> params = new HashMap<>();
        // One trailing comma is stripped first, so "12,13," is sent as "12,13".
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        params.put("ids", ids + "");
        MyHttpUtils.post(activity, RequestApi.docInfos, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // The result is a comma-separated string of picture URLs, split and appended in
                // order.
                String ids = jsonObject.getString("result");

                photoUrl.addAll(Arrays.asList(ids.split(",")));
                photoAdapter.setDatas(photoUrl);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取会议参与人信息
     *
     * @param id
     */
    private void getMeetingUserSignInfo(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("meetingId", id + "");
        MyHttpUtils.post(activity, RequestApi.meetingUserList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // An empty array leaves the earlier counts, label and isSign unchanged.
                if (jsonObject.getJSONArray("result").length() != 0) {
                    meetingUserList.clear();
                    meetingUserList = new Gson().fromJson(jsonObject.getJSONArray("result").toString(), new TypeToken<List<MeetingUserBean>>() {
                    }.getType());
                    // The label reads "(signed/total)"; only users with isSign 1 count as signed,
                    // so 3 of 8 gives "(3/8)".
                    int usersize = meetingUserList.size();
                    int signNumber = 0;
                    for (int i = 0; i < meetingUserList.size(); i++) {
                        if (meetingUserList.get(i).getIsSign() == 1) {
                            signNumber++;
                        }
                    }
                    tvSignNumber.setText("(" + signNumber + "/" + usersize + ")");
                    for (int j = 0; j < meetingUserList.size(); j++) {
                        // The current user is found by comparing ids as text; the first match sets
                        // the label and isSign and ends the loop, and isSign 4 changes no label.
                        if (Tools.getUserid(activity).equals(meetingUserList.get(j).getUserId() + "")) {
                            if (meetingUserList.get(j).getIsSign() == 1) {
                                tv_staus.setText("已签到");
                            } else if (meetingUserList.get(j).getIsSign() == 2) {
                                tv_staus.setText("已确认参加");
                            } else if (meetingUserList.get(j).getIsSign() == 3) {
                                tv_staus.setText("不参加会议");
                            } else if (meetingUserList.get(j).getIsSign() == 4) {
                            }
                            isSign = meetingUserList.get(j).getIsSign();
                            return;
                        }
                    }
                }
            }


            @Override
            public void onFinish() {

            }
        });
    }


    private void startOrEndMeeting() {
        // Photo ids are joined with commas, so ids a, b, c give "a,b,c".
        if (takePhoto != null && takePhoto.getDocIds().size() != 0) {
            uploadPics = takePhoto.getDocIds().get(0);
            for (int i = 1; i < takePhoto.getDocIds().size(); i++) {
                uploadPics = uploadPics + "," + takePhoto.getDocIds().get(i);
            }
        }

        String docId = "";
        // Attached document ids are joined the same way: fileList ids 5, 9, 12 give "5,9,12", and
        // an empty list leaves out the docId parameter.
        if (fileList != null && fileList.size() > 0) {
            docId = fileList.get(0).getId() + "";
            for (int i = 1; i < fileList.size(); i++) {
                docId = docId + "," + fileList.get(i).getId();
            }
        }
        Map<String, String> params = new HashMap<>();
        if (!docId.equals("")) {
            params.put("docId", docId + "");
        }

        params.put("taskId", id + "");
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        String requestUrl = "";
        // Only status 7 (start) and status 1 (end) set an endpoint, a photo parameter and a
        // progress message.
        if (status == 7) {//开始会议
            requestUrl = RequestApi.startTask;
            if (uploadPics != null && !uploadPics.equals("")) {
                params.put("beginPics", uploadPics);
            }
            showProgressDialog("努力开始会议中..");
        } else if (status == 1) {//进行中， 会议结束
            // Ending requires at least one uploaded picture; without one, a toast is shown and no
            // request is sent.
            if ((uploadPics == null || uploadPics.equals(""))) {
                showToast("请上传图片来结束会议");
                return;
            }
            if (uploadPics != null && !uploadPics.equals("")) {
                params.put("endPics", uploadPics);
            }
            requestUrl = RequestApi.endTask;
            showProgressDialog("努力结束会议中..");
        }
        MyHttpUtils.post(activity, requestUrl, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // On success the screen returns RESULT_OK with hasSetPresent and position, then
                // closes.
                if (status == 7) {//开始会议
                    showToast("开始任务成功");
                } else if (status == 1) {//进行中， 会议结束
                    showToast("结束任务成功");
                }
                Intent intent = new Intent();
                intent.putExtra("hasSetPresent", isPresent);
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 收藏任务   会议
     */
    private void collectTask() {
        // Bookmarks the task as target type 1; the endpoint is chosen by hasCollect, and the flag
        // and icon change only in onResponse, so a failure leaves them as they were.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("targetId", id + "");
        params.put("targetType", 1 + "");
        String requsetUrl = "";
        if (hasCollect) {
            requsetUrl = RequestApi.usercollectDelete;
        } else {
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

    //选择是否参加
    public void showDocPopwin2() {
        // docPopwin is shared with showDocPopwin. It is rebuilt whenever the other method built
        // it last, so each method shows its own labels and listeners.
        if (docPopwin == null || !docPopwinIsCanjia) {
            docPopwinIsCanjia = true;
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_takephoto, null);
            docPopwin = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            TextView tv1 = (TextView) view.findViewById(R.id.take);
            TextView tv2 = (TextView) view.findViewById(R.id.get);
            TextView tv3 = (TextView) view.findViewById(R.id.local);
            TextView tvCancle = (TextView) view.findViewById(R.id.cancle);
            tv3.setVisibility(View.VISIBLE);
            // Attend posts isSign "2" with a fixed message; decline opens the reason screen with
            // request 4568, whose result posts isSign "3".
            tv1.setText("参加");
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upNoCanjiaReason("已确认参加", "2");
                    docPopwin.dismiss();
                }
            });
            tv2.setText("不参加");
            tv2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //不参加
                    Intent intent = new Intent();
                    intent.setClass(MeetingDetailActivity.this, MeetingNocanjiaReseon.class);
                    startActivityForResult(intent, 4568);
                    docPopwin.dismiss();
                }
            });
            tv3.setText("本地文件");
            // The local-file option is hidden in this popup even though a listener is attached.
            tv3.setVisibility(View.GONE);
            tv3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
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
        // The popup is reused across calls until showDocPopwin rebuilds it, and it is shown
        // centred in the window, anchored on the title view.
        docPopwin.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled: 2 gallery image, 1 camera image, 99 sign list, 106 QR scan,
        // 10086 local file, 77 drive or library pick, 4568 decline reason.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                if (data == null) {

                } else {

                    // The picked image's Uri is turned into a file path and uploaded as type 3,
                    // which feeds the photo helper.
                    Uri uri = data.getData();
                    String tmpImage1 = Tools.getImageAbsolutePath(activity, uri);

                    UploadVideo(tmpImage1, 3);
                }
            } else if (requestCode == 1) {
                // The camera image is compressed at quality 100 into the external cache, or the
                // internal cache when there is none, and then uploaded as type 3; this needs
                // takePhoto to exist.
                String imgCacheDir = getExternalCacheDir(getApplicationContext());
                if (imgCacheDir == null) {
                    imgCacheDir = getCacheDir().getPath();
                }
                String tmpImage = imgCacheDir + File.separator + ".jpg";
                String img = Tools.compressImage(takePhoto.getTmpImage(), tmpImage, 100);
                UploadVideo(img, 3);
            } else if (requestCode == 99) {
                getMeetingUserSignInfo(meetingId);
            } else if (requestCode == 106) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // 扫码结果：1 成功，2 失败
                        if (bundle.getInt("result_type") == 1) {
                            String result = bundle.getString("result_string");
                            // Sign-in is sent only when the scanned text equals meetingId exactly;
                            // any other code shows a long toast.
                            if (result.equals(String.valueOf(meetingId))) {
                                meetingSign();
                            } else {
                                Toast.makeText(activity, "二维码不正确，请选择正确的二维码进行签到", Toast.LENGTH_LONG).show();
                            }
                        } else if (bundle.getInt("result_type") == 2) {
                            Toast.makeText(activity, "解析二维码失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } else if (requestCode == 10086) {
                // An empty or null path is ignored; otherwise the file is uploaded as type 0,
                // which adds it to fileList.
                filepath = uploadfile.getRealFilePath(this, data.getData());
                if (filepath != null && !filepath.equals(""))
                    UploadVideo(filepath, 0);
            } else if (requestCode == 77) {
                // Picked documents may carry their id in docId; a non-zero docId is copied into id
                // so the comma joins can use getId in every case, so docId 31 with id 0 becomes id
                // 31.
                DocBean docBean = new Gson().fromJson(data.getStringExtra("docbean"), DocBean.class);
                if (docBean.getDocId() != 0) {
                    docBean.setId(docBean.getDocId());
                }
                fileList.add(docBean);
                uploadfile.setDatas(fileList);
                rvStandard.requestFocus();
            } else if (requestCode == 4568) {
                // The decline reason is sent with a fixed prefix and isSign "3".
                String reason = data.getStringExtra("reason");
                upNoCanjiaReason("不参加：" + reason, "3");

            }


        }
    }

    /**
     * 签到
     */

    private void meetingSign() {
        // A successful sign-in sets isSign to 1, returns RESULT_OK and closes the screen.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("meetingId", meetingId + "");
        MyHttpUtils.post(activity, RequestApi.meetingUserSign, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("签到成功");
                isSign = 1;
                setResult(RESULT_OK);
                tv_staus.setText("已签到");
                finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Last local file path picked; fileList holds the attached documents, filled by type-0 uploads
     * and request 77, trimmed by the delete listener, and read by startOrEndMeeting and endDoc.
     */
    String filepath = "";
    List<DocBean> fileList = new ArrayList<>();

    /**
     * Returns null when there is no external cache, which the camera branch replaces with the
     * internal cache path.
     */
    public String getExternalCacheDir(Context context) {
        String dir = null;
        File file = context.getExternalCacheDir();
        if (file != null) {
            dir = file.getPath();
        }
        return dir;
    }


    /**
     * 根据类型上传文件或图片
     *
     * @param file
     * @param type
     */
    void UploadVideo(String file, int type) {
        // Checks are made in order against the whole path, so "a.docx" matches ".doc"; key is used
        // only for the fallback file name.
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

        // Both the success and the error path dismiss this dialog.
        showProgressDialog("上传标文中...");
        String url = RequestApi.uploadDoc;
        String name = "";
        try {
            // The name is the last path segment, so "/sdcard/x/report.pdf" gives "report.pdf"; a
            // path of only "/" splits to an empty array, index -1 throws, and "tee" plus key is
            // used.
            String files[] = file.split("/");
            int index = files.length;
            name = files[index - 1];
        } catch (Exception e) {
            name = "tee" + key;
        }
        Request.RequestFile(url, file, name, new Request.CallBack() {


            public void onSuccess(String data) {

                try {

                    JSONObject jsonObject = new JSONObject(data);
                    // Status 0 is success: type 0 adds the returned DocBean to fileList, and type
                    // 3 passes the URL and id to the photo helper. Any other status shows the
                    // server's msg, and a parse error shows the upload-failed toast.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            switch (type) {

                                case 0:
                                    fileList.add(new Gson().fromJson(jsonObject.getString("result"), DocBean.class));
                                    uploadfile.setDatas(fileList);
                                    rvStandard.requestFocus();

                                    break;
                                case 3:
                                    takePhoto.ComprossBit(jsonObject.getJSONObject("result").getString("docUrl"), jsonObject.getJSONObject("result").getString("id"));
                                    rvPicture.requestFocus();

                                    break;
                            }
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("上传失败");
                }
                dismissProgressDialog();

            }

            public void onError(Exception ex) {
                ex.printStackTrace();
                showToast("上传失败");
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sends the reply for meetingId, with isSign passed as the string "2" or "3"; this parameter
     * hides the int field of the same name, which this method does not change.
     */
    void upNoCanjiaReason(String reason, String isSign) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("taskId", meetingId + "");
        params.put("message", reason);
        params.put("isSign", isSign);
        String s = meetingId + "";
        MyHttpUtils.post(activity, RequestApi.meetingUserNoCanJia, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast("不支持发起人不参加");
            }

            @Override
            public void onResponse(String result) throws JSONException {
                ToastUtil.show(MeetingDetailActivity.this, "提交成功");

                // Only the status label is updated on success, to match the code that was sent.
                if (isSign.equals("2")) {
                    tv_staus.setText("已确认参加");
                } else if (isSign.equals("3")) {
                    tv_staus.setText("不参加会议");
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    void cancelMeeting() {
        Map<String, String> params = new HashMap<>();
        // Cancels by meetingId; success shows a toast and closes the screen without setting a
        // result.
        params.put("id", meetingId + "");
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        MyHttpUtils.post(activity, RequestApi.taskCancel, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                ToastUtil.show(MeetingDetailActivity.this, "会议取消成功");
                finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 选择编辑上传
    public void showDocPopwin() {
        // Built again when the popup is missing or was last built by showDocPopwin2. The personal
        // drive and library options both return through request 77, with the drive also sending
        // end = 1.
        if (docPopwin == null || docPopwinIsCanjia) {
            docPopwinIsCanjia = false;
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_takephoto, null);
            docPopwin = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            TextView tv1 = (TextView) view.findViewById(R.id.take);
            TextView tv2 = (TextView) view.findViewById(R.id.get);
            TextView tv3 = (TextView) view.findViewById(R.id.local);
            tv3.setVisibility(View.VISIBLE);
            TextView tvCancle = (TextView) view.findViewById(R.id.cancle);
            tv1.setText("个人网盘");
            tv1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, WangpanActivity2.class);
                    intent.putExtra("chooseBW", true);
                    intent.putExtra("end", 1);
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
                    // Local files go through the upload helper's file picker, and the chosen file
                    // is uploaded as type 0 and added to fileList.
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

    private void endDoc() {
        // Needs at least one attached document; an empty list only shows a toast asking the user
        // to pick one.
        if (fileList != null && fileList.size() > 0) {
            String docId = fileList.get(0).getId() + "";
            for (int i = 1; i < fileList.size(); i++) {
                docId = docId + "," + fileList.get(i).getId();
            }
            Map<String, String> params = new HashMap<>();
            if (!docId.equals("")) {
                params.put("docIds", docId + "");
            }
            // Sends the ids with isBack "0" to the addDocs path, which is written here as a
            // literal instead of a RequestApi constant.
            params.put("isBack", "0");
            params.put("taskId", id + "");
            params.put("userId", Tools.getUserid(activity));
            params.put("token", Tools.getToken(activity));
            showProgressDialog("正在执行操作,请稍后..");
            MyHttpUtils.post(activity, "/task/addDocs", params, new MyHttpCallBack() {
                @Override
                public void onFailure(String e) {
                    Log.e(">>>>", e);
                    showToast(e);
                }

                @Override
                public void onResponse(String result) throws JSONException {
                    showToast("上传附件成功");
                    // Closes without setting a result once the attachments have been added.
                    finish();

                }

                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }
            });
        } else {
            showToast("请选择附件");
        }
    }
}
