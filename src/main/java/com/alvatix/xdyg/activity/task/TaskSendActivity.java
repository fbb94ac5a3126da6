/*
 * Screen for forwarding a task. It gathers a title, details, tag, importance, start and end times,
 * auditors, executors, a task group and attachments (pictures, one video, one voice clip,
 * documents), then confirms the times in a popup and posts everything to "/task/updateBatch".
 * Child screens are opened with startActivityForResult, and onActivityResult stores what they
 * return in the selection lists and labels. Attachments are uploaded as soon as they are picked;
 * the server results land in vedioPath, voicePath, fileList and takePhoto, which TaskSave reads at
 * submit time. Recording is driven by a one-second Handler tick and ends by a second tap, by
 * reaching 60 seconds, or by onPause cancelling it.
 */
package com.alvatix.xdyg.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dhunt.yb.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.LibraryActivity;
import com.alvatix.xdyg.activity.efficient.WangpanActivity;
import com.alvatix.xdyg.activity.mine.NoticeActivity;
import com.alvatix.xdyg.activity.others.Choice2Task;
import com.alvatix.xdyg.activity.work.HospitalOrg;
import com.alvatix.xdyg.adapter.AudioAdapter;
import com.alvatix.xdyg.adapter.TaskAuditorAdapter;
import com.alvatix.xdyg.bean.AudioBean;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.bean.HospitalTreeBean;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.TaskGropuListBean;
import com.alvatix.xdyg.bean.UserInfo;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.AudioRecoderUtils;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.TakePhoto;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.UploadFile;
import com.alvatix.xdyg.utils.UploadVedio;
import com.alvatix.xdyg.views.MyRecycleView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below carry the form state between the child screens' results, the uploads and the
 * final submit in TaskSave.
 */
public class TaskSendActivity extends AActivity {
    @BindView(R.id.iv_cooperation)
    ImageView mIvCooperation;
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;

    //是否正在录音
    boolean isRecording;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    /**
     * Importance picker, built on the first call to level() and reused for every later call.
     */
    PopupWindow popupWindow;
    /**
     * Document-source picker, built on the first call to showDocPopwin() and reused.
     */
    PopupWindow docPopwin;
    /**
     * The three option rows of the importance popup; they are assigned only when level() first
     * builds it.
     */
    LinearLayout ll_hx, ll_zy, ll_cg;
    @BindView(R.id.tv_recording)
    TextView tvRecording;
    /**
     * Shows the attached documents in mRvStandard and opens the local file chooser; its delete
     * callback keeps fileList and the list view in step.
     */
    UploadFile uploadfile;
    @BindView(R.id.rv_standard)
    RecyclerView mRvStandard;
    /**
     * Audio recorder; its onStop listener, set in init, finishes audioBean and starts the voice
     * upload.
     */
    AudioRecoderUtils recoder;
    AudioAdapter audioAdapter;
    /**
     * The recording being finished. It is created when recording stops, filled by the onStop
     * listener, and added to list only after its upload succeeds with a non-zero time.
     */
    AudioBean audioBean;
    TakePhoto takePhoto;
    @BindView(R.id.rv_picture)
    MyRecycleView mRvPicture;
    @BindView(R.id.tv_pic_num)
    TextView mTvPicNum;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.rv_yuyin)
    RecyclerView rvYuyin;
    /**
     * Recorded clips shown in rvYuyin; starting a new recording is refused while it holds one, so
     * it holds at most one.
     */
    List<AudioBean> list = new ArrayList<>();
    /**
     * Holds the chosen video; onViewClicked refuses a second one while getSize() is above 0.
     */
    UploadVedio vedio;
    private TaskAuditorAdapter taskAuditorAdapter;
    private TaskAuditorAdapter taskAuditorAdapter2;
    /**
     * Both wheels are created lazily on the first tap of their row and then reused.
     */
    SelectTimeWheelPopW popStartWindow, popEndWindow;
    /**
     * Attached documents, sent as a comma-joined docId. A library or cloud pick (request 77)
     * replaces the whole list with one document, while local uploads append to it.
     */
    List<DocBean> fileList = new ArrayList<>();
    @BindView(R.id.tv_bw)
    TextView tv_bw;
    /**
     * Task group id from the single-group result (type -1); "-1" when that result carried no id
     * and "" when nothing was chosen, and both count as no group.
     */
    String taskId = "";
    @BindView(R.id.et_task_title)
    EditText mEtTaskTitle;
    @BindView(R.id.rv_1)
    RecyclerView mRv1;
    @BindView(R.id.rv_2)
    RecyclerView mRv2;
    @BindView(R.id.et_task_detail)
    EditText mEtTaskDetail;
    /**
     * Mirrors the selected state of mIvCooperation; it becomes isCooperation ("1" or "0") only
     * when the confirmation popup is accepted.
     */
    boolean cooperationIsSelect;
    @BindView(R.id.cb_A)
    TextView cb_A;
    @BindView(R.id.cb_B)
    TextView cb_B;
    /**
     * Organisations and task groups from the type 2 result of the task-group screen; TaskSave
     * sends only the first element of whichever list it uses.
     */
    List<TaskGropuListBean> selectList3 = new ArrayList<>();
    List<HospitalTreeBean> selectList4 = new ArrayList<>();
    /**
     * Seconds of the current recording, advanced by runnable and reset to 0 by onStop or onPause.
     */
    int time=0;
    /**
     * Auditors, seeded by init with the current user; selectList2 holds executors and starts
     * empty. Both are replaced wholesale by the HospitalOrg results.
     */
    List<HospitalUserBean> selectList1 = new ArrayList<>();
    List<HospitalUserBean> selectList2 = new ArrayList<>();
    /**
     * Hold the picked times as year年month月day日 HH:mm, with hour and minute padded to two digits.
     * Each is reset to its label's text when a pick is refused, so they match the labels.
     */
    String beginTime,  endTime;
    /**
     * importance is "1", "2" or "3" from the rank popup and stays "" if no rank is chosen;
     * isCooperation is "0" until confirmation.
     */
    String importance = "", isCooperation = "0";
    /**
     * The request code that marks the local-file result.
     */
    public static final int FILE = 10086;
    /**
     * vedioPath and voicePath hold the server's "result" string after a successful upload;
     * TaskSave sends them only when not empty.
     */
    String filepath = "", voicePath = "", vedioPath = "";
    /**
     * Reminder parameters returned by the notice screen (result code 1002); setNoticy adds taskId
     * and posts them. This map is separate from the local map built in TaskSave.
     */
    Map<String,String> map = new HashMap<>();
    Handler handler = new Handler();
    /**
     * Recording tick, reposted every second while recording. For example, time 7 shows "00:07" and
     * time 42 shows "00:42". At 60 it stops the recorder and does not repost, which enforces the
     * 60-second limit shown in the label.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time++;
            if (time<10){
                tvRecording.setText("正在录音  00:0"+time+"（单个音频最大时长60s）");
            }else if (time>=10&&time<=59){
                tvRecording.setText("正在录音  00:"+time+"（单个音频最大时长60s）");
            }else {
                //停止录音
                isRecording = false;
                handler.removeCallbacks(runnable);
                // audioBean must exist before stopRecord, because the onStop listener writes the
                // time and path into it.
                audioBean = new AudioBean();
                tvRecording.setVisibility(View.GONE);
                audioBean.setTime(recoder.stopRecord());
                return;
            }
            //没有停止继续重复
            handler.postDelayed(this,1*1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Layout resource for this screen.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_send_task;
    }

    /**
     * Builds the form: seeds the auditor list with the current user, creates the attachment
     * helpers, wires the recorder callback, and sets up the auditor and executor grids. Each grid
     * has an add-button footer that opens HospitalOrg.
     */
    @Override
    public void init() {
        // The current user becomes the default auditor, marked checked, so an auditor is selected
        // before the user picks any.
        HospitalUserBean hospitalUserBean = new HospitalUserBean();
        UserInfo myMessage = Tools.getUserInfo(activity);
        hospitalUserBean.setChecked(true);
        hospitalUserBean.setHospitalId(myMessage.getHospitalId());
        hospitalUserBean.setHospitalName(myMessage.getHospitalName());
        hospitalUserBean.setHospitalOrgId(myMessage.getHospitalOrgId());
        hospitalUserBean.setHospitalOrgName(myMessage.getHospitalOrgName());
        hospitalUserBean.setId(myMessage.getId());
        hospitalUserBean.setNickname(myMessage.getNickname());
        selectList1.add(hospitalUserBean);
        mTvTitle.setText("任务转发");
        uploadfile = new UploadFile(activity, mRvStandard);
        takePhoto = new TakePhoto(mRvPicture, activity, mTvPicNum, null);
        takePhoto.take();
        // position indexes fileList, so removing there and then re-setting the data keeps the
        // adapter and the list aligned.
        uploadfile.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                fileList.remove(position);
                uploadfile.setDatas(fileList);
            }
        });
        vedio = new UploadVedio(activity, mRvVideo);
        rvYuyin.setLayoutManager(new LinearLayoutManager(activity));
        audioAdapter = new AudioAdapter(activity);
        rvYuyin.setAdapter(audioAdapter);
        audioAdapter.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                // Removing the only clip empties list, which lets the voice button start a new
                // recording.
                list.remove(position);
                audioAdapter.setDatas(list);
            }
        });
        recoder = new AudioRecoderUtils(activity);
        //录音回调
        recoder.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            /**
             * 录音中....db为声音分贝，time为录音时长ms
             */
            @Override
            public void onUpdate(double db, long time) {

            }

            /**
             * 录音结束，filePath为保存路径
             */
            @Override
            public void onStop(String filePath) {
                // Inside this listener, time is the activity's seconds counter, not the onUpdate
                // parameter. It overwrites whatever stopRecord returned. It is then reset to 0 so
                // the next recording starts counting from zero.
                audioBean.setTime(time);
                time = 0;
                audioBean.setPath(filePath);
                UploadVideo(filePath, 1);
            }
        });
        // Both selection grids use six columns with a spacing of 10 between items.
        mRv1.setLayoutManager(new GridLayoutManager(activity, 6));
        mRv2.setLayoutManager(new GridLayoutManager(activity, 6));
        mRv1.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        mRv2.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        taskAuditorAdapter = new TaskAuditorAdapter(activity, 1, 0);
        taskAuditorAdapter2 = new TaskAuditorAdapter(activity, 1, 0);
        // Add button for auditors. It sends the current auditors as "json" and the executors as
        // "json2", with "from" 1, so HospitalOrg sees both selections; the answer comes back under
        // request code 11.
        View footer = activity.getLayoutInflater().inflate(R.layout.item_photo_footer, null);
        footer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HospitalOrg.class);
                intent.putExtra("from", 1);
                intent.putExtra("json", new Gson().toJson(selectList1));
                intent.putExtra("json2", new Gson().toJson(selectList2));
                intent.putExtra("json2", new Gson().toJson(selectList2));
                startActivityForResult(intent, 11);
            }
        });
        taskAuditorAdapter.setFooterView(footer);
        mRv1.setAdapter(taskAuditorAdapter);
        taskAuditorAdapter.setOnDeleUser(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                selectList1.remove(position);
                taskAuditorAdapter.setDatas(selectList1);
            }
        });

        // Add button for executors: "from" is 2 and the roles of "json" and "json2" are swapped,
        // with executors first. The answer comes back under request code 22.
        View footer2 = activity.getLayoutInflater().inflate(R.layout.item_photo_footer, null);
        footer2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HospitalOrg.class);
                intent.putExtra("from", 2);
                intent.putExtra("json", new Gson().toJson(selectList2));
                intent.putExtra("json2", new Gson().toJson(selectList1));
                startActivityForResult(intent, 22);
            }
        });
        taskAuditorAdapter2.setFooterView(footer2);
        mRv2.setAdapter(taskAuditorAdapter2);
        taskAuditorAdapter2.setOnDeleUser(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                selectList2.remove(position);
                taskAuditorAdapter2.setDatas(selectList2);
            }
        });
        // Only the auditor grid gets data here, because selectList2 starts empty.
        taskAuditorAdapter.setDatas(selectList1);
    }

    /**
     * Handles all taps on the form's rows and buttons; most branches are guarded by
     * ButtonUtils.isFastDoubleClick so a double tap does not open a screen or popup twice.
     */
    @OnClick({R.id.ll_notice, R.id.ll_1, R.id.ll_vedio, R.id.ll_2, R.id.ll_0, R.id.tv_submit, R.id.ll_cooperation, R.id.ll_3, R.id.ll_picture, R.id.ll_file,
            R.id.ll_AA, R.id.ll_4, R.id.ll_voice, R.id.ll_BB})
    public void onViewClicked(View view){
        switch (view.getId()) {
            //任务标签
            case R.id.ll_1:
                // Request code 1000 is shared by the tag, task-group and notice screens;
                // onActivityResult tells them apart by result code.
                if (!ButtonUtils.isFastDoubleClick(activity)){
                    Intent intent = new Intent(activity, AddTagActivity.class);
                    startActivityForResult(intent, 1000);
                }
                break;
            //重要程度
            case R.id.ll_2:
                if (!ButtonUtils.isFastDoubleClick(this)){
                    level();
                }
                break;
            //是否协作
            case R.id.ll_cooperation:
                // The new state comes from the image's current selected state, and the field just
                // mirrors it.
                cooperationIsSelect = !mIvCooperation.isSelected();
                mIvCooperation.setSelected(cooperationIsSelect);
                break;
            //开始时间
            case R.id.ll_3:
                if (!ButtonUtils.isFastDoubleClick(this)){
                    if (popStartWindow == null){
                        popStartWindow = new SelectTimeWheelPopW();
                    }
                    popStartWindow.showPopw(activity, 1, 1, mTvTitle, 0, new SelectTimeWheelPopWOnClick() {
                        @Override
                        public void sureOnClick(int year, int month, int day, int hour, int minute) {
                            // Pads hour and minute to two digits. For example, hour 9 and minute 5
                            // give "09:05", and hour 14 and minute 30 give "14:30". Month and day
                            // are left unpadded.
                            if (hour<10){
                                if (minute<10){
                                    beginTime = year + "年" + month + "月" + day + "日 " + "0"+hour + ":0" + minute;
                                }else {
                                    beginTime = year + "年" + month + "月" + day + "日 "+"0"+hour + ":" + minute;
                                }
                            }else {
                                if (minute<10){
                                    beginTime = year + "年" + month + "月" + day + "日 "+hour + ":0" + minute;
                                }else {
                                    beginTime = year + "年" + month + "月" + day + "日 "+hour + ":" + minute;
                                }
                            }
                            // The order check runs only once an end time exists. On conflict,
                            // beginTime goes back to the time the label still shows.
                            if (endTime != null && endTime != "" ) {
                                if (Tools.compare_date("yyyy年MM月dd日 HH:mm", beginTime, endTime) != -1) {
                                    showToast("开始时间不能晚于结束时间");
                                    beginTime = mTvStartTime.getText().toString();
                                }else{
                                    mTvStartTime.setText(beginTime);
                                }
                            }else{
                                mTvStartTime.setText(beginTime);
                            }
                        }

                        @Override
                        public void cancleOnClick() {

                        }
                    });
                }
                break;
            //结束时间
            case R.id.ll_4:
                if (!ButtonUtils.isFastDoubleClick(this)){
                    // An end time can be picked only after a start time, so the check below always
                    // has a beginTime to compare against.
                    if (beginTime==null||beginTime.equals("")){
                        showToast("请先选择开始日期");
                    }else {
                        if (popEndWindow == null) {
                            popEndWindow = new SelectTimeWheelPopW();
                        }
                        popEndWindow.showPopw(activity, 1, 1, mTvTitle, 0, new SelectTimeWheelPopWOnClick() {
                            @Override
                            public void sureOnClick(int year, int month, int day, int hour, int minute) {
                                if (hour<10){
                                    if (minute<10){
                                        endTime = year + "年" + month + "月" + day + "日 " + "0"+hour + ":0" + minute;
                                    }else {
                                        endTime = year + "年" + month + "月" + day + "日 " + "0" + hour + ":" + minute;
                                    }
                                }else {
                                    if (minute<10){
                                        endTime = year + "年" + month + "月" + day + "日 " + hour + ":0" + minute;
                                    }else {
                                        endTime = year + "年" + month + "月" + day + "日 " + hour + ":" + minute;
                                    }
                                }
                                // Anything other than -1 counts as a conflict, so an end time
                                // equal to the start time is also refused, and endTime goes back
                                // to the time the label still shows.
                                if (Tools.compare_date("yyyy年MM月dd日 HH:mm", beginTime, endTime) != -1) {
                                    showToast("结束时间不能早于开始时间");
                                    endTime = mTvEndTime.getText().toString();
                                }
                                else {
                                    mTvEndTime.setText(endTime);
                                }
                            }

                            @Override
                            public void cancleOnClick() {

                            }
                        });
                    }
                }

                break;
            //图片
            case R.id.ll_picture:
                if (!ButtonUtils.isFastDoubleClick(this)){
                    // The picture grid is revealed only the first time; later taps leave it as it
                    // is.
                    if (mRvPicture.getVisibility() == View.GONE) {
                        mRvPicture.setVisibility(View.VISIBLE);
                        mTvPicNum.setVisibility(View.VISIBLE);
                        mRvPicture.requestFocus();
                    }
                }
                break;
            //任务标准
            case R.id.ll_file:
                if (!ButtonUtils.isFastDoubleClick(this)){
                    // The standard-document list is revealed if hidden, and then the source picker
                    // is shown on every tap.
                    if (mRvStandard.getVisibility() == View.GONE) {
                        mRvStandard.setVisibility(View.VISIBLE);
                        mRvStandard.requestFocus();
                    }
                    showDocPopwin();
                }
                break;
            //允许审核人修改任务内容
            case R.id.ll_AA:
                cb_A.setSelected(!cb_A.isSelected());
                break;
            //允许执行人修改任务内容
            case R.id.ll_BB:
                cb_B.setSelected(!cb_B.isSelected());
                break;
            //任务上传
            case R.id.tv_submit:
                // Validation runs in order: start label, end label, auditors, executors, then task
                // group (organisations, groups, or a taskId other than "" and "-1"). The first
                // failure shows its toast and stops. Only a full pass opens the confirmation
                // popup.
                if (!ButtonUtils.isFastDoubleClick(this)){
                    if (mTvStartTime.getText().toString().equals("")){
                        showToast("请选择任务开始时间");
                    }else if (mTvEndTime.getText().toString().equals("")){
                        showToast("请选择任务结束时间");
                    }
                    else if(selectList1 == null || selectList1.size() == 0){
                        showToast("请选择审核人");
                    } else if (selectList2 == null || selectList2.size() == 0) {
                        showToast("请选择执行人");
                    }else if (selectList4.size() == 0 && selectList3.size() == 0
                            && (taskId.equals("") || taskId.equals("-1"))){
                        showToast("请选择任务组");
                    }
                    else{
                        //确认后再提交任务
                        PopupWindow(mTvStartTime.getText().toString().trim(),
                                mTvEndTime.getText().toString().trim());
                    }
                }

                break;
            //去任务组界面
            case R.id.ll_0:
                if (!ButtonUtils.isFastDoubleClick(this)){
                    // select 3 tells Choice2Task which selection mode to use; its answer arrives
                    // under request 1000 with RESULT_OK.
                    Intent intent = new Intent(activity, Choice2Task.class);
                    intent.putExtra("select", 3);
                    startActivityForResult(intent, 1000);
                }
                break;
            //通知
            case R.id.ll_notice:
                if (!ButtonUtils.isFastDoubleClick(this)){
                    Intent intent = new Intent(activity, NoticeActivity.class);
                    startActivityForResult(intent, 1000);
                }
                break;
            //视频录制
            case R.id.ll_vedio:
                if (!ButtonUtils.isFastDoubleClick(this)){
                    // Only one video may be attached.
                    if (vedio.getSize() > 0){
                        ToastUtil.show(getApplicationContext(), "只能上传一个视频");
                        return;
                    }
                    vedio.choiceVedio();
                }
                break;
            //录音
            case R.id.ll_voice:
                if (!ButtonUtils.isFastDoubleClick(this)){
                    // Stopping by tap works like the 60-second stop in runnable. time is not reset
                    // here; the onStop listener resets it after copying it.
                    if (isRecording) {
                        audioBean = new AudioBean();
                        //停止录音
                        isRecording = false;
                        tvRecording.setVisibility(View.GONE);
                        handler.removeCallbacks(runnable);
                        audioBean.setTime(recoder.stopRecord());
                    } else {
                        // Only one voice clip may be attached.
                        if (list.size()==1){
                            showToast("最多只能录入一条音频");
                            return;
                        }
                        tvRecording.setText("正在录音  00:00（单个音频最大时长60s）");
                        tvRecording.requestFocus();
                        isRecording = true;
                        tvRecording.setVisibility(View.VISIBLE);
                        recoder.startRecord();
                        // The first tick comes one second after the start and shows "00:01".
                        handler.postDelayed(runnable,1*1000);//每隔1s执行
                    }
                } 
                break;
                default:
                    break;
        }
    }

    /**
     * Builds the forward request from the form and posts it. On success it optionally saves a
     * reminder and then closes the screen; the progress dialog is dismissed in onFinish.
     */
    private void TaskSave() {
        showProgressDialog("正在转发任务...");
        HashMap<String, String> map = new HashMap<>();
        map.put("title", mEtTaskTitle.getText().toString());
        map.put("importance", importance);
        // The Chinese date markers are turned into dashes and seconds are appended, so year年M月D日
        // HH:mm becomes year-M-D HH:mm:00.
        map.put("beginTime", beginTime.replace("年", "-").replace("月", "-").replace("日", "")+":00");
        map.put("endTime", endTime.replace("年", "-").replace("月", "-").replace("日", "")+":00");
        map.put("tag", mTvTag.getText().toString());
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("isCooperation", isCooperation);
        map.put("content", mEtTaskDetail.getText().toString());
        map.put("type", "1");
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        if (!voicePath.equals("")) {
            map.put("voiceUrl", voicePath);
        }
        if (!vedioPath.equals("")) {
            map.put("movieUrl", vedioPath);
        }
        // Document ids and picture ids are each joined with commas in list order.
        if (fileList != null && fileList.size() > 0) {
            String docId = "" + fileList.get(0).getId();
            for (int i = 1; i < fileList.size(); i++) {
                docId += "," + fileList.get(i).getId();
            }
            map.put("docId", docId);
        }
        // Picture document ids come from takePhoto, which records them in UploadImage's success
        // path.
        if (takePhoto.getDocIds() != null && takePhoto.getDocIds().size() > 0) {
            List<String> photos = takePhoto.getDocIds();
            String picUrls = photos.get(0);
            for (int i = 1; i < photos.size(); i++) {
                picUrls += "," + photos.get(i);
            }
            map.put("picUrls", picUrls);
        }
        // Only one group id is sent, taken in priority order: the first chosen task group, else
        // the first organisation, else taskId. For example, with two task groups chosen, only the
        // first one's id goes out.
        String taskGroupId = "";
        if (selectList3 != null && selectList3.size() > 0) {
            taskGroupId = selectList3.get(0).getId() + "";
            map.put("taskGroupIds",taskGroupId+"");
        } else if ( selectList4 != null && selectList4.size() > 0) {//机构
            taskGroupId = selectList4.get(0).getId() + "";
            map.put("taskGroupIds",taskGroupId+"");
        }else if (!taskId.equals("")&&!taskId.equals("-1")) {
            taskGroupId =  taskId;
            map.put("taskGroupIds",taskGroupId+"");
        }
        //未选择任务组时提示并返回
        if (taskGroupId.equals("")) {
            ToastUtil.show(activity, "请选择任务组");
            return;
        }
        // The validation in onViewClicked keeps both lists non-empty before TaskSave is reached,
        // so get(0) has an element. The ids are joined with commas in list order.
        String excutiveIds = selectList2.get(0).getId();
        for (int i = 1; i < selectList2.size(); i++){
            excutiveIds = excutiveIds + "," + selectList2.get(i).getId();
        }
        map.put("excutiveIds", excutiveIds);
        String audiorIds = selectList1.get(0).getId();
        for (int i = 1; i < selectList1.size(); i++){
            audiorIds = audiorIds + "," + selectList1.get(i).getId();
        }
        map.put("audiorIds", audiorIds);
        // onResponse reads result.id from the reply, which is the id the reminder request needs.
        MyHttpUtils.post(activity, "/task/updateBatch", map, new MyHttpCallBack() {
            @Override
            public void onFailure (String messag){
                Log.d(">>>", messag);
                showToast(messag);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // A reminder is saved only when the notice screen returned a text, and it is tied
                // to the new task's id.
                if (!tvNotice.getText().toString().equals("")){
                    setNoticy(jsonObject.getJSONObject("result").getInt("id"));
                }
                // The screen closes right after the reminder request is started, without waiting
                // for its answer.
                finish();
            }
            @Override
            public void onFinish () {
                dismissProgressDialog();
            }
            });
    }

    /**
     * Adds the new task id to the parameters from the notice screen and posts them to
     * RequestApi.remindSave; failures are logged and shown as a toast.
     */
    private void setNoticy(int taskID) {
        map.put("taskId",taskID+"");
        MyHttpUtils.post(activity, RequestApi.remindSave,map, new MyHttpCallBack() {
            @Override
            public void onFailure(String messag) {
                Log.e(">>>>", messag);
                showToast(messag);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("新建会议成功");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Shows the importance picker. On first use it builds a full-screen, focusable popup whose
     * rows set the rank label, importance ("1", "2" or "3") and the row's selected state, then
     * dismiss it.
     */
    public void level() {
        if (popupWindow == null) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_window_rank, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            //填充布局的点击事件
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            ll_hx = (LinearLayout) view.findViewById(R.id.ll_hx);
            ll_zy = (LinearLayout) view.findViewById(R.id.ll_zy);
            ll_cg = (LinearLayout) view.findViewById(R.id.ll_cg);
            ll_hx.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ll_hx.setSelected(true);
                    ll_zy.setSelected(false);
                    ll_cg.setSelected(false);
                    mTvRank.setText("核心");
                    importance = "1";
                    popupWindow.dismiss();
                }
            });
            ll_zy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ll_hx.setSelected(false);
                    ll_zy.setSelected(true);
                    ll_cg.setSelected(false);
                    popupWindow.dismiss();
                    mTvRank.setText("重要");
                    importance = "2";
                    mTvRank.setTextColor(getResources().getColor(R.color.color_2));
                }
            });
            ll_cg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ll_hx.setSelected(false);
                    ll_zy.setSelected(false);
                    ll_cg.setSelected(true);
                    popupWindow.dismiss();
                    mTvRank.setText("常规");
                    importance = "3";
                    mTvRank.setTextColor(getResources().getColor(R.color.color_3));
                }
            });
        }
        // Before each show, the row matching the current label text is marked selected, so the
        // popup reflects the earlier choice.
        if (mTvRank.getText().toString().equals("核心")) {
            ll_hx.setSelected(true);
        } else if (mTvRank.getText().toString().equals("重要")) {
            ll_zy.setSelected(true);
        } else if (mTvRank.getText().toString().equals("常规")) {
            ll_cg.setSelected(true);
        }
        popupWindow.showAtLocation(mTvTitle, Gravity.CENTER, 0, 0);
    }


    /**
     * Shows the document-source picker. Personal cloud and the standard library both open with
     * chooseBW and return under request 77; the cloud screen also gets end 1. Local file calls
     * uploadfile.OpenFile, whose result is handled under FILE.
     */
    public void showDocPopwin() {
        if (docPopwin == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_takephoto, null);
            docPopwin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView tv1 = (TextView) view.findViewById(R.id.take);
            TextView tv2 = (TextView) view.findViewById(R.id.get);
            TextView tv3 = (TextView) view.findViewById(R.id.local);
            tv3.setVisibility(View.VISIBLE);
            TextView tvCancle = (TextView) view.findViewById(R.id.cancle);
            tv1.setText("个人网盘");
            tv1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, WangpanActivity.class);
                    intent.putExtra("chooseBW",true);
                    intent.putExtra("end", 1);
                    startActivityForResult(intent, 77);
                    docPopwin.dismiss();
                }
            });
            tv2.setText("标文库");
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
        docPopwin.showAtLocation(mTvTitle, Gravity.CENTER, 0, 0);
    }

    /**
     * Works in two stages. Request 1000 is split by result code: 1000 is a tag, 1002 a notice text
     * with reminder parameters, and RESULT_OK a task-group choice. Then every RESULT_OK result is
     * dispatched by request code to the matching list or upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == 1000) {
                mTvTag.setText(data.getStringExtra("tag"));
                mTvTag.requestFocus();
            } else if (resultCode == 1002){
                tvNotice.setText(data.getStringExtra("notice"));
                tvNotice.requestFocus();
                map = (Map<String, String>) data.getSerializableExtra("params");
            }else if (resultCode == Activity.RESULT_OK){
                // type -1 is a single group given by name and id. type 2 carries JSON lists of
                // organisations and task groups, which are shown joined by commas; for example,
                // organisation A and groups X and Y give "A,X,Y".
                int type = data.getIntExtra("type",-1);
                if (type == -1){
                    tv_bw.setText(data.getStringExtra("taskGroupName"));
                    taskId = data.getIntExtra("taskGroupId", -1) + "";
                }else if (type == 2){
                    Gson g = new Gson();
                    Type type4 = new TypeToken<List<HospitalTreeBean>>() {}.getType();
                    selectList4 = g.fromJson(String.valueOf(data.getStringExtra("json")), type4);

                    Gson g1 = new Gson();
                    Type type3 = new TypeToken<List<TaskGropuListBean>>() {}.getType();
                    selectList3 = g1.fromJson(String.valueOf(data.getStringExtra("json2")), type3);
                    Log.e("selectList4", "" + selectList4.size());
                    Log.e("selectList3", "" + selectList3.size());
                    String t = "";
                    for (int i = 0; i < selectList4.size(); i++) {
                        t +=  selectList4.get(i).getName() + ",";
                    }
                    for (int i = 0; i < selectList3.size(); i++) {
                        if (i != selectList3.size() - 1){
                            t +=  selectList3.get(i).getTitle() + ",";
                        } else {
                            t +=  selectList3.get(i).getTitle();
                        }
                    }
                    tv_bw.setText(t);
                }
            }
        }
        // Request 1000 with RESULT_OK also reaches this stage, but none of the request codes below
        // match it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {//选择审核人
                Gson g = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // The returned list replaces the auditors entirely, and the grid is refreshed from
                // it.
                selectList1 = g.fromJson(data.getStringExtra("json"), type);
                taskAuditorAdapter.setDatas(selectList1);
            }
            if (requestCode == 22) {//选择执行人
                Gson g = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                selectList2 = g.fromJson(data.getStringExtra("json"), type);
                taskAuditorAdapter2.setDatas(selectList2);
            }
            // The camera photo is compressed into the external cache, or the internal cache when
            // there is none, and then uploaded.
            if (requestCode == 1) {//拍照上传
                //图片路径压缩
                String imgCacheDir = getExternalCacheDir(getApplicationContext());
                if (imgCacheDir == null) {
                    imgCacheDir = getCacheDir().getPath();
                }
                String tmpImage = imgCacheDir + File.separator + ".jpg";
                String newFile = Tools.compressImage(takePhoto.getTmpImage(), tmpImage, 100);
                //图片文件上传
                UploadImage(newFile);
            }
            if (requestCode == 2) {//相册上传
                // An album pick without data is ignored.
                if (data == null) return;
                Uri selectedImageUri = data.getData();
                String imagePath = Tools.getImageAbsolutePath(activity, selectedImageUri);
                //图片文件上传
                UploadImage(imagePath);
            }

            if (requestCode == 4 && data != null) {//相册视频
                Uri selectedImageUri = data.getData();
                String imagePath = Tools.getImageAbsolutePath(activity, selectedImageUri);
                //视频上传
                UploadVideo(imagePath, 0);
            }

            if (requestCode == 3) {//拍摄视频
                //视频文件上传
                UploadVideo(vedio.getVideoPath(), 0);
            }
            // The local document's path is resolved from its Uri and uploaded as a document (type
            // 2); an empty or null path is skipped.
            if (requestCode == FILE) {//本地文件
                //文档上传
                filepath = uploadfile.getRealFilePath(this, data.getData());
                if (filepath != null && !filepath.equals("")) {
                    UploadVideo(filepath, 2);
                }
            }
            // A library or cloud document replaces any earlier documents, local uploads included.
            // A non-zero docId is copied into id, which is the field TaskSave joins; for example,
            // docId 42 sets id 42, while docId 0 keeps the existing id.
            if (requestCode == 77){//标文库、个人网盘文件
                fileList.clear();
                DocBean docBean = new Gson().fromJson(data.getStringExtra("docbean"), DocBean.class);
                if (docBean.getDocId() != 0){
                    docBean.setId(docBean.getDocId());
                }
                fileList.add(docBean);
                uploadfile.setDatas(fileList);
                mRvStandard.requestFocus();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isRecording marks a running recording. The recording is cancelled through recoder, not
        // stopped, and the counter is reset so the next recording starts from zero.
        if (isRecording){
            isRecording = false;
            tvRecording.setVisibility(View.GONE);
            handler.removeCallbacks(runnable);
            time = 0;
            if (recoder != null){
                recoder.cancelRecord();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The audio adapter is released before the base class tears the activity down.
        audioAdapter.release();
        super.onDestroy();
    }

    /**
     * Returns the external cache path, or null when the context has no external cache; the camera
     * branch then falls back to getCacheDir().
     */
    public String getExternalCacheDir(Context context) {
        File file = context.getExternalCacheDir();
        String absolutePath;
        if (file != null) {
            absolutePath = file.getPath();
        } else {
            absolutePath = null;
        }
        return absolutePath;
    }

    /**
     * Uploads a video (type 0), voice clip (type 1) or document (type 2) and records the result.
     * Documents go to uploadDoc and everything else to uploadFile. key is the first extension
     * found in the path in the order below, defaulting to ".mp4"; for example, "a.docx" matches
     * ".doc". key is used only in the fallback file name.
     */
    void UploadVideo(String file, final int type) {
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
        if (type == 2) {
            url = RequestApi.uploadDoc;
        }
        String name = "";
        // The name is the last path segment, so "/x/rec/a.mp3" gives "a.mp3". A path made only of
        // slashes splits to an empty array, so the index fails and the name becomes "tee" plus
        // key.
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
                    int status = jsonObject.getInt("status");
                    // Only status 0 counts as success; any other status shows the server's msg.
                    switch (status) {
                        case 0:
                            switch (type) {
                                case 0://视屏
                                    // The local path goes to the video list for playback, while
                                    // the server's result is kept for submit.
                                    vedio.addVedio(file);
                                    vedioPath = jsonObject.getString("result");
                                    mRvVideo.requestFocus();
                                    if (mRvVideo.getVisibility() == View.GONE) {
                                        mRvVideo.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 1://音频
                                    // A clip is listed only with a non-zero time, but the adapter
                                    // is refreshed either way.
                                    if (audioBean.getTime()!= 0){
                                        list.add(audioBean);
                                    }
                                    audioAdapter.setDatas(list);
                                    voicePath = jsonObject.getString("result");
                                    rvYuyin.requestFocus();
                                    if (rvYuyin.getVisibility() == View.GONE) {
                                        rvYuyin.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 2://文档
                                    // The server's result is parsed as a DocBean and appended, so
                                    // local documents add to any already attached.
                                    fileList.add(new Gson().fromJson(jsonObject.getString("result"),DocBean.class));
                                    uploadfile.setDatas(fileList);
                                    mRvStandard.requestFocus();
                                    if (mRvStandard.getVisibility() == View.GONE) {
                                        mRvStandard.setVisibility(View.VISIBLE);
                                    }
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

                dismissProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Uploads one picture and, when status is 0, hands its docUrl and id to takePhoto and reveals
     * the picture grid; other statuses show the server's msg.
     */
    void UploadImage(String file) {
        showProgressDialog("上传图片中..");
        // Pictures are uploaded as documents, so takePhoto keeps each one's url for display and
        // its document id for picUrls.
        Request.RequestImg(RequestApi.uploadDoc, file, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    switch (status) {
                        case 0:

                            takePhoto.ComprossBit(jsonObject.getJSONObject("result").getString("docUrl"), jsonObject.getJSONObject("result").getString("id"));
                            mRvPicture.requestFocus();
                            if (mRvPicture.getVisibility() == View.GONE) {
                                mRvPicture.setVisibility(View.VISIBLE);
                            }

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

    /**
     * Confirmation popup for the task times. The markers are replaced by dashes for display, so
     * "M月D日 09:05" shows as "M-D- 09:05". Confirming sets isCooperation from cooperationIsSelect
     * and calls TaskSave; cancelling only dismisses.
     */
    void PopupWindow(String startTime, String endTime) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        TextView tv_tittle = (TextView) contentView.findViewById(R.id.tv_popup_tittle);
        tv_tittle.setText("请确认任务时间");
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_address2 = (TextView) contentView.findViewById(R.id.tv_address2);
        TextView tv_start_time2 = (TextView) contentView.findViewById(R.id.tv_start_time2);
        TextView tv_end_time2 = (TextView) contentView.findViewById(R.id.tv_end_time2);
        TextView adess = (TextView) contentView.findViewById(R.id.adess);
        String s = startTime.replace("年", "-").replace("月", "-").replace("日", "-");
        String s1 = endTime.replace("年", "-").replace("月", "-").replace("日", "-");
        adess.setText("任务起止时间："+s+"~"+s1);
        tv_address2.setVisibility(View.GONE);
        tv_start_time2.setText(s);
        tv_end_time2.setText(s1);
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cooperationIsSelect){
                    isCooperation = "1";
                }else {
                    isCooperation="0";
                }
                mPopWindow.dismiss();
                TaskSave();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // The window is dimmed to 0.7 while the popup is open, and the dismiss listener passes 1.0
        // when it closes.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

    }
    /**
     * Sets the window's alpha and adds FLAG_DIM_BEHIND, but writes the attributes back to the
     * window only for values other than 1.0.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (bgAlpha != 1.0f) {
            activity.getWindow().setAttributes(lp);
        }
    }
}
