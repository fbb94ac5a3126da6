/*
 * Runs the screen that creates a task. It collects a title, a start and end time, a rank, a tag,
 * two people lists, a task group and attachments (pictures, documents, one video, one voice clip).
 * Each attachment is uploaded as soon as it is picked, and the server's reply (a URL or a document
 * id) is kept in a field. Every picker that returns a result reports back through
 * onActivityResult, which tells them apart by request code and, for code 1000, by result code.
 * Submitting runs the checks in onViewClicked, then the confirmation popup, then TaskSave, which
 * posts everything and can follow up with a reminder through setNoticy.
 */
package com.alvatix.xdyg.activity.task;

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
import com.alvatix.xdyg.activity.efficient.WangpanActivity2;
import com.alvatix.xdyg.activity.mine.NoticeActivity;
import com.alvatix.xdyg.activity.others.ChoiceTask;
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
import com.alvatix.xdyg.common.MyImageClickListener;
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
 * Fields hold the form's state between pickers, uploads and submit. The bound views show the same
 * values to the user; the labels for times and rank are also read back as data.
 */
public class NewTaskActivity extends AActivity {
    @BindView(R.id.et_task_title)
    EditText mEtTaskTitle;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.rv_1)
    RecyclerView mRv1;
    @BindView(R.id.rv_2)
    RecyclerView mRv2;
    @BindView(R.id.iv_cooperation)
    ImageView mIvCooperation;
    @BindView(R.id.et_task_detail)
    EditText mEtTaskDetail;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_pic_num)
    TextView mTvPicNum;
    @BindView(R.id.rv_standard)
    RecyclerView mRvStandard;
    @BindView(R.id.rv_picture)
    MyRecycleView mRvPicture;

    /**
     * Created on first use in the ll_3 and ll_4 click cases, then reused for later picks.
     */
    SelectTimeWheelPopW popStartWindow;
    SelectTimeWheelPopW popEndWindow;
    AudioAdapter audioAdapter;
    AudioRecoderUtils recoder;
    AudioBean audioBean;

    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    /**
     * Voice clips that uploaded successfully; the ll_voice case refuses to record once this holds
     * one entry.
     */
    List<AudioBean> list = new ArrayList<>();
    @BindView(R.id.rv_yuyin)
    RecyclerView rvYuyin;
    PopupWindow popupWindow;
    PopupWindow docPopwin;
    UploadFile uploadfile;
    /**
     * Attached documents, whether picked from the netdisk or library screens or uploaded locally;
     * TaskSave joins their ids into docId.
     */
    List<DocBean> fileList = new ArrayList<>();
    /**
     * Set from a ChoiceTask result of type -1. The values "" and "-1" both count as no task
     * chosen.
     */
    String taskId = "";
    /**
     * Filled from a type 1 result. TaskSave uses only the first entry's id, and this list takes
     * precedence over selectList4 and taskId.
     */
    List<TaskGropuListBean> selectList3 = new ArrayList<>();
    /**
     * Filled from a type 0 result; used as the task group only when selectList3 is empty.
     */
    List<HospitalTreeBean> selectList4 = new ArrayList<>();

    /**
     * Rows of the rank popup. They are looked up once when level() first builds it and are reused
     * on later openings.
     */
    LinearLayout ll_hx, ll_zy, ll_cg;

    TakePhoto takePhoto;
    @BindView(R.id.tv_recording)
    TextView tvRecording;
    @BindView(R.id.iv_full)
    ImageView iv_full;
    @BindView(R.id.cb_A)
    TextView cb_A;
    @BindView(R.id.cb_B)
    TextView cb_B;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_bw)
    TextView tv_bw;

    UploadVedio vedio;
    MyImageClickListener imageClickListener;
    /**
     * Seconds elapsed in the current recording, advanced by runnable. It is reset to 0 after a
     * stop and after a cancel in onPause.
     */
    int time = 0;
    /**
     * Sent as audiorIds. init seeds it with the logged-in user, and a result for request code 11
     * replaces it.
     */
    List<HospitalUserBean> selectList1 = new ArrayList<>();
    /**
     * Sent as excutiveIds; a result for request code 22 replaces it.
     */
    List<HospitalUserBean> selectList2 = new ArrayList<>();
    private TaskAuditorAdapter taskAuditorAdapter;
    private TaskAuditorAdapter taskAuditorAdapter2;
    /**
     * Request code for the local document picker.
     */
    public static final int FILE = 10086;
    boolean isRecording;
    /**
     * Server value for the chosen rank: "1", "2" or "3" from the rank popup, or "" if no rank was
     * picked.
     */
    String importance = "";
    boolean cooperationIsSelect;
    /**
     * Copied from cooperationIsSelect as "1" or "0" only when the confirmation popup's sure button
     * is pressed.
     */
    String isCooperation = "0";
    /**
     * Kept in the same "year年month月day日 HH:mm" form that is shown in mTvStartTime. TaskSave
     * reformats it for the server.
     */
    String beginTime;
    String endTime;
    String filepath = "";
    /**
     * Server result strings from the audio and video uploads. TaskSave sends each one only when it
     * is not empty.
     */
    String voicePath = "";
    String vedioPath = "";
    /**
     * Extra request parameters returned by NoticeActivity (result code 1002). setNoticy adds
     * taskId to this same map and posts it. TaskSave uses its own local map with the same name, so
     * its parameters never leak into this one.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Wires the attachment helpers and the two people grids. The auditor list starts with the
     * current user, built from the stored UserInfo and marked checked, so a new task is audited by
     * its creator unless that entry is removed.
     */
    @Override
    public void init() {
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
        mTvTitle.setText(R.string.name_05);
        // UploadFile and TakePhoto take over their recycler views. The delete callbacks below keep
        // fileList in step with what uploadfile displays.
        uploadfile = new UploadFile(activity, mRvStandard);
        takePhoto = new TakePhoto(mRvPicture, activity, mTvPicNum, iv_full);
        takePhoto.take();
        uploadfile.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                fileList.remove(position);
                uploadfile.setDatas(fileList);
            }
        });
        // UploadVedio owns the single video slot. The ll_vedio case asks it for getSize() to
        // enforce the limit of one video.
        vedio = new UploadVedio(activity, mRvVideo);
        // 音频相关
        rvYuyin.setLayoutManager(new LinearLayoutManager(activity));
        audioAdapter = new AudioAdapter(activity);
        rvYuyin.setAdapter(audioAdapter);
        audioAdapter.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                list.remove(position);
                audioAdapter.setDatas(list);
            }
        });
        // onStop receives the finished recording's path and uploads it as type 1. It writes into
        // audioBean, which the stop paths replace with a fresh bean before they call stopRecord.
        recoder = new AudioRecoderUtils(activity);
        recoder.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
            }

            @Override
            public void onStop(String filePath) {
                // Copies the elapsed second count into the bean, then resets the counter so the
                // next recording starts from 0.
                audioBean.setTime(time);
                time = 0;
                audioBean.setPath(filePath);
                UploadVideo(filePath, 1);
            }
        });

        // Both people lists are laid out as six-column grids with spacing 10.
        mRv1.setLayoutManager(new GridLayoutManager(activity, 6));
        mRv2.setLayoutManager(new GridLayoutManager(activity, 6));
        mRv1.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        mRv2.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        taskAuditorAdapter = new TaskAuditorAdapter(activity, 1, 0);
        taskAuditorAdapter2 = new TaskAuditorAdapter(activity, 1, 0);
        // Footer view that opens HospitalOrg. It sends both current lists as JSON so the picker
        // sees who is already chosen; the auditor list always goes under "json" and the executor
        // list under "json2".
        View footer = activity.getLayoutInflater().inflate(R.layout.item_photo_footer, null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HospitalOrg.class);
                intent.putExtra("from", 1);
                intent.putExtra("json", new Gson().toJson(selectList1));
                intent.putExtra("tag", 2);
                intent.putExtra("json2", new Gson().toJson(selectList2));
                startActivityForResult(intent, 11);
            }
        });
        mRv1.setAdapter(taskAuditorAdapter);
        taskAuditorAdapter.setOnDeleUser(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                // After a removal, the adapter is re-set on mRv1 and the footer attached again, so
                // the add tile comes back.
                selectList1.remove(position);
                taskAuditorAdapter.setDatas(selectList1);
                mRv1.setAdapter(taskAuditorAdapter);
                taskAuditorAdapter.setFooterView(footer);
            }
        });

        View footer2 = activity.getLayoutInflater().inflate(R.layout.item_photo_footer, null);
        footer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the auditor footer: "from" is 2, the lists swap their extra names, and
                // the result arrives under request code 22.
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
        // Shows the seeded auditor list at once. The executor grid starts empty and shows only its
        // footer.
        taskAuditorAdapter.setDatas(selectList1);


    }

    @Override
    public int setlayout() {
        return R.layout.activity_new_task;
    }

    /**
     * Single click handler for every form row. Most cases first call
     * ButtonUtils.isFastDoubleClick, so that a quick repeat tap does not open a screen or popup
     * twice.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_0, R.id.ll_3, R.id.ll_4, R.id.ll_AA, R.id.ll_BB, R.id.tv_submit, R.id.ll_vedio, R.id.ll_notice, R.id.ll_picture, R.id.ll_file, R.id.ll_voice, R.id.ll_cooperation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cooperation:
                // Flips the current state of the icon and keeps the result in cooperationIsSelect,
                // which is turned into isCooperation only at confirmation.
                cooperationIsSelect = !mIvCooperation.isSelected();
                mIvCooperation.setSelected(cooperationIsSelect);
                break;
            case R.id.ll_vedio:
                if (!ButtonUtils.isFastDoubleClick(this)) {
                    // Only one video is allowed: once the helper holds one, the picker is not
                    // opened.
                    if (vedio.getSize() > 0) {
                        ToastUtil.show(getApplicationContext(), "只能上传一个视频");
                        return;
                    }
                    vedio.choiceVedio();
                }
                break;
            case R.id.tv_submit:
                // The checks run in order and stop at the first failure, so exactly one message is
                // shown. They read the time labels, which hold the same values as beginTime and
                // endTime, because a rejected pick restores the field from its label.
                if (!ButtonUtils.isFastDoubleClick(this)) {
                    if (mEtTaskTitle.getText().toString().equals("")) {
                        showToast("请输入标题");
                    } else if (mTvStartTime.getText().toString().equals("")) {
                        showToast("请选择任务开始时间");
                    } else if (mTvEndTime.getText().toString().equals("")) {
                        showToast("请选择任务结束时间");
                    } else if (selectList1 == null || selectList1.size() == 0) {
                        showToast("请选择审核人");
                    } else if (selectList2 == null || selectList2.size() == 0) {
                        showToast("请选择执行人");
                    } else if (selectList4.size() == 0 && selectList3.size() == 0 && (taskId.equals("") || taskId.equals("-1"))) {
                        showToast("请选择任务组");
                    } else {
                        // Nothing is sent yet; the popup asks the user to confirm the times, and
                        // its sure button calls TaskSave.
                        PopupWindow(mTvStartTime.getText().toString().trim(), mTvEndTime.getText().toString().trim());
                    }

                }
                break;
            case R.id.ll_voice:
                if (!ButtonUtils.isFastDoubleClick(this)) {
                    // The same button toggles recording. Stopping replaces audioBean before
                    // stopRecord, so the onStop callback and the returned time both land in the
                    // new bean.
                    if (isRecording) {
                        audioBean = new AudioBean();
                        isRecording = false;
                        tvRecording.setVisibility(View.GONE);
                        handler.removeCallbacks(runnable);
                        audioBean.setTime(recoder.stopRecord());
                    } else {
                        // A second recording is refused while one clip is already in list.
                        if (list.size() == 1) {
                            showToast("最多只能录入一条音频");
                            return;
                        }
                        tvRecording.setText("正在录音  00:00" + "（单个音频最大时长60s）");
                        tvRecording.requestFocus();
                        isRecording = true;
                        tvRecording.setVisibility(View.VISIBLE);
                        recoder.startRecord();
                        // Starts the one-second ticker that updates the label and stops the
                        // recording at the limit.
                        handler.postDelayed(runnable, 1000);
                    }
                }

                break;
            case R.id.ll_1:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    Intent intent = new Intent(activity, AddTagActivity.class);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.ll_2:
                if (!ButtonUtils.isFastDoubleClick(this)) {
                    level();
                }
                break;
            case R.id.ll_3:
                if (!ButtonUtils.isFastDoubleClick(this)) {
                    if (popStartWindow == null) {
                        popStartWindow = new SelectTimeWheelPopW();
                    }
                    // Time picker for the start. The callback formats the pick and accepts it only
                    // if it comes before the current end time, or if no end is set yet.
                    popStartWindow.showPopw(activity, 1, 1, mTvTitle, 0, new SelectTimeWheelPopWOnClick() {
                        @Override
                        public void sureOnClick(int year, int month, int day, int hour, int minute) {
                            // Pads hour and minute to two digits; year, month and day are not
                            // padded. For example, hour 9 and minute 5 give "09:05", and hour 14
                            // and minute 30 give "14:30".
                            if (hour < 10) {
                                if (minute < 10) {
                                    beginTime = year + "年" + month + "月" + day + "日 0" + hour + ":0" + minute;

                                } else {
                                    beginTime = year + "年" + month + "月" + day + "日 0" + hour + ":" + minute;

                                }
                            } else {
                                if (minute < 10) {
                                    beginTime = year + "年" + month + "月" + day + "日 " + hour + ":0" + minute;

                                } else {
                                    beginTime = year + "年" + month + "月" + day + "日 " + hour + ":" + minute;

                                }
                            }
                            if (endTime == null || endTime.equals("") || endTime.equals("")) {
                                mTvStartTime.setText(beginTime);
                            } else if (Tools.compare_date("yyyy年MM月dd日 HH:mm", beginTime, endTime) != -1) {
                                showToast("开始时间不能晚于结束时间");
                                // On rejection the field falls back to whatever the label still
                                // shows, so the field and the label stay equal.
                                beginTime = mTvStartTime.getText().toString();
                            } else {
                                mTvStartTime.setText(beginTime);
                            }

                        }

                        @Override
                        public void cancleOnClick() {

                        }
                    });
                }
                break;
            case R.id.ll_4:
                if (!ButtonUtils.isFastDoubleClick(this)) {
                    // The end can only be picked after a start exists, because the check below
                    // compares against beginTime.
                    if (beginTime == null || beginTime.equals("")) {
                        showToast("请先选择开始日期");
                        return;
                    }
                    if (popEndWindow == null) {
                        popEndWindow = new SelectTimeWheelPopW();
                    }
                    popEndWindow.showPopw(activity, 1, 1, mTvTitle, 0, new SelectTimeWheelPopWOnClick() {
                        @Override
                        public void sureOnClick(int year, int month, int day, int hour, int minute) {
                            if (hour < 10) {
                                if (minute < 10) {
                                    endTime = year + "年" + month + "月" + day + "日 0" + hour + ":0" + minute;
                                } else {
                                    endTime = year + "年" + month + "月" + day + "日 0" + hour + ":" + minute;
                                }
                            } else {
                                if (minute < 10) {
                                    endTime = year + "年" + month + "月" + day + "日 " + hour + ":0" + minute;
                                } else {
                                    endTime = year + "年" + month + "月" + day + "日 " + hour + ":" + minute;
                                }
                            }

                            // The end is accepted only when compare_date returns -1. Any other
                            // result, equal times included, rejects it and keeps the end time
                            // the label still shows.
                            if (Tools.compare_date("yyyy年MM月dd日 HH:mm", beginTime, endTime) != -1) {
                                showToast("结束时间不能早于开始时间");
                                endTime = mTvEndTime.getText().toString();
                            } else {
                                mTvEndTime.setText(endTime);
                            }

                        }

                        @Override
                        public void cancleOnClick() {

                        }
                    });
                }
                break;
            case R.id.ll_AA:
                // Each finish option toggles on its own. TaskSave reads both states to build
                // finishType.
                cb_A.setSelected(cb_A.isSelected() ? false : true);
                break;
            case R.id.ll_BB:
                cb_B.setSelected(cb_B.isSelected() ? false : true);
                break;
            case R.id.ll_picture:
                if (!ButtonUtils.isFastDoubleClick(this)) {
                    // The picture grid starts hidden; the first tap shows it and its counter.
                    // Further taps leave it as it is, since TakePhoto was already set up in init.
                    if (mRvPicture.getVisibility() == View.GONE) {
                        mRvPicture.setVisibility(View.VISIBLE);
                        mTvPicNum.setVisibility(View.VISIBLE);
                        mRvPicture.requestFocus();
                    }
                }
                break;

            case R.id.ll_0:
                if (!ButtonUtils.isFastDoubleClick(this)) {
                    // The task group, tag and notice screens all use request code 1000.
                    // onActivityResult tells their replies apart by result code.
                    Intent intent = new Intent(activity, ChoiceTask.class);
                    startActivityForResult(intent, 1000);
                }

                break;
            case R.id.ll_notice:
                if (!ButtonUtils.isFastDoubleClick(this)) {
                    Intent intent = new Intent(activity, NoticeActivity.class);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.ll_file:
                if (!ButtonUtils.isFastDoubleClick(this)) {
                    // Shows the document grid on first use, then always opens the source chooser.
                    if (mRvStandard.getVisibility() == View.GONE) {
                        mRvStandard.setVisibility(View.VISIBLE);
                        mRvStandard.requestFocus();
                    }
                    showDocPopwin();
                }
                break;

        }
    }

    /**
     * Builds the save request from the form fields and posts it to saveTask. It expects
     * selectList1 and selectList2 to be non-empty, which the submit checks guarantee before this
     * runs. On success it can chain setNoticy, then closes the screen.
     */
    private void TaskSave() {
        showProgressDialog("努力新建任务中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("title", mEtTaskTitle.getText().toString());
        map.put("importance", importance);
        String finishType = "";
        // Both options give "2,4", A alone gives "2", B alone gives "4", and neither gives "".
        if (cb_A.isSelected() && cb_B.isSelected()) {
            finishType = "2,4";

        } else if (cb_A.isSelected()) {
            finishType = "2";
        } else if (cb_B.isSelected()) {
            finishType = "4";
        }
        map.put("finishType", finishType);
        // Converts the display form for the server: 年 and 月 become "-", 日 is dropped, and ":00"
        // seconds are appended. For example, "Y年3月7日 09:05" becomes "Y-3-7 09:05:00".
        map.put("beginTime", beginTime.replace("年", "-").replace("月", "-").replace("日", "") + ":00");
        map.put("endTime", endTime.replace("年", "-").replace("月", "-").replace("日", "") + ":00");
        map.put("tag", mTvTag.getText().toString());
        map.put("isCooperation", isCooperation);
        map.put("content", mEtTaskDetail.getText().toString());
        map.put("type", 1 + "");
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        if (!voicePath.equals("")) {
            map.put("voiceUrl", voicePath);
        }
        if (!vedioPath.equals("")) {
            map.put("movieUrl", vedioPath);
        }
        // Ids are joined with commas without a trailing separator; ids 5, 8 and 9 give "5,8,9".
        // The same pattern is used for picUrls, excutiveIds and audiorIds below.
        if (fileList != null && fileList.size() > 0) {
            String docId = "" + fileList.get(0).getId();
            for (int i = 1; i < fileList.size(); i++) {
                docId += "," + fileList.get(i).getId();
            }
            map.put("docId", "" + docId);

        }

        // The task group comes from the first source that is set, in this order: selectList3,
        // selectList4, then taskId. The last branch is reached only when none is set; taskGroupId
        // is still "" there, so the save stops with a toast.
        String taskGroupId = "";
        if (selectList3 != null && selectList3.size() > 0) {//选择了之前的任务
            taskGroupId = "" + selectList3.get(0).getId();
            map.put("taskGroupId", taskGroupId + "");


        } else if (selectList4 != null && selectList4.size() > 0) {//选择了标签新建
            taskGroupId = "" + selectList4.get(0).getId();
            map.put("taskGroupId", taskGroupId + "");


        } else if (!taskId.equals("") && !taskId.equals("-1")) {//选择了一个任务
            taskGroupId = taskId;
            map.put("taskGroupId", taskGroupId + "");
        } else if (taskGroupId.equals("")) {
            ToastUtil.show(activity, "请选择任务组");
            return;
        }
        if (takePhoto.getDocIds() != null && takePhoto.getDocIds().size() > 0) {
            List<String> photos = new ArrayList<>();
            photos = takePhoto.getDocIds();
            String picUrls = photos.get(0);
            for (int i = 1; i < photos.size(); i++) {
                picUrls += "," + photos.get(i);
            }
            map.put("picUrls", picUrls);

        }
        //执行人
        String excutiveIds = selectList2.get(0).getId();
        for (int i = 1; i < selectList2.size(); i++) {
            excutiveIds += "," + selectList2.get(i).getId();
        }
        map.put("excutiveIds", excutiveIds);
        //审核人
        String audiorIds = selectList1.get(0).getId();
        for (int i = 1; i < selectList1.size(); i++) {
            audiorIds += "," + selectList1.get(i).getId();
        }
        map.put("audiorIds", audiorIds);

        MyHttpUtils.post(activity, RequestApi.saveTask, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.d(">>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {

                JSONObject jsonObject = new JSONObject(result);
                // A reminder is posted only when a notice target was chosen, keyed by the new
                // task's id from result.id. finish() runs right after that request starts, without
                // waiting for it.
                if (!tvNotice.getText().toString().equals("")) {
                    setNoticy(jsonObject.getJSONObject("result").getInt("id"));
                }
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();

            }
        });

    }

    /**
     * Posts the notice parameters returned by NoticeActivity, plus the new task id, to remindSave.
     * The success toast is shown only from this request's response.
     */
    private void setNoticy(int taskID) {
        map.put("taskId", taskID + "");
        MyHttpUtils.post(activity, RequestApi.remindSave, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);

            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("新建任务成功");

            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 手动推送提醒信息
    private void PushNoticy() {
        // Builds its own parameter map; only the "name" entry is read from the notice map returned
        // by NoticeActivity.
        Map<String, String> map = new HashMap<>();
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        map.put("type", 1 + "");
        map.put("pushContent", this.map.get("name"));

        MyHttpUtils.post(activity, "/task/push", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e("yyyyyyyyyyy", e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //选择优先级的弹窗
    public void level() {
        // The popup and its row listeners are built once. Each row sets the rank label, importance
        // and the row selection, then dismisses the popup.
        if (popupWindow == null) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_window_rank, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            ll_hx = view.findViewById(R.id.ll_hx);
            ll_zy = view.findViewById(R.id.ll_zy);
            ll_cg = view.findViewById(R.id.ll_cg);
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
        // Marks the row that matches the label's current text when the popup reopens. If no rank
        // has been chosen yet, no row is marked.
        if (mTvRank.getText().toString().equals("核心")) {
            ll_hx.setSelected(true);
        } else if (mTvRank.getText().toString().equals("重要")) {
            ll_zy.setSelected(true);
        } else if (mTvRank.getText().toString().equals("常规")) {
            ll_cg.setSelected(true);
        }
        popupWindow.showAtLocation(mTvTitle, Gravity.CENTER, 0, 0);
    }


    //选择上传的方式
    public void showDocPopwin() {
        // The chooser is built once. The netdisk and library options both return a DocBean under
        // request code 77; the local option hands off to uploadfile.OpenFile.
        if (docPopwin == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_takephoto, null);
            docPopwin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView tv1 = view.findViewById(R.id.take);
            TextView tv2 = view.findViewById(R.id.get);
            TextView tv3 = view.findViewById(R.id.local);
            // The local-file row is made visible here, since this chooser layout is inflated from
            // the pop_takephoto layout.
            tv3.setVisibility(View.VISIBLE);

            TextView tvCancle = view.findViewById(R.id.cancle);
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // Result code 1000 comes from the tag screen; its "tag" extra goes straight into the
            // label that TaskSave sends as tag.
            if (resultCode == 1000) {
                mTvTag.setText(data.getStringExtra("tag"));
                mTvTag.requestFocus();
            } else if (resultCode == 1002) {//选择了通知人
                tvNotice.setText(data.getStringExtra("notice"));
                tvNotice.requestFocus();
                map = (Map<String, String>) data.getSerializableExtra("params");
            } else if (resultCode == RESULT_OK) {
                int type = data.getIntExtra("type", -1);
                if (type == -1) {
                    tv_bw.setText(data.getStringExtra("taskGroupName"));
                    taskId = data.getIntExtra("taskGroupId", -1) + "";
                } else if (type == 0) {
                    Gson gson = new Gson();
                    Type type1 = new TypeToken<List<HospitalTreeBean>>() {
                    }.getType();
                    // Replaces any earlier type 0 choice. The label becomes the names joined by
                    // commas; for example, names A and B give "A,B". The text is set on every
                    // pass, and the last pass leaves the full string.
                    selectList4 = gson.fromJson(String.valueOf(data.getStringExtra("json")), type1);
                    String s = "";
                    for (int i = 0; i < selectList4.size(); i++) {
                        if (i != selectList4.size() - 1) {
                            s += selectList4.get(i).getName() + ",";
                        } else s += selectList4.get(i).getName();
                        tv_bw.setText(s);

                    }
                } else if (type == 1) {
                    Gson gson = new Gson();
                    Type type1 = new TypeToken<List<TaskGropuListBean>>() {
                    }.getType();
                    selectList3 = gson.fromJson(String.valueOf(data.getStringExtra("json")), type1);
                    String s = "";
                    for (int i = 0; i < selectList3.size(); i++) {
                        if (i != selectList3.size() - 1) {
                            selectList3.get(i).getDocId();
                            s += selectList3.get(i).getTitle() + ",";
                        } else s += selectList3.get(i).getTitle();
                        tv_bw.setText(s);

                    }
                }


            }
        }
        // RESULT_OK is checked separately from the 1000 block. None of the request codes handled
        // below is 1000, so a result is never handled twice.
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                selectList1 = gson.fromJson(data.getStringExtra("json"), type);
                taskAuditorAdapter.setDatas(selectList1);
                // After a pick the auditor adapter's footer is set to null.
                taskAuditorAdapter.setFooterView(null);
            }
            if (requestCode == 22) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // Replaces the executor list with the picker's choice; the adapter is refreshed
                // with the new list.
                selectList2 = gson.fromJson(data.getStringExtra("json"), type);
                taskAuditorAdapter2.setDatas(selectList2);
            }
            if (requestCode == 1) {//拍照
                // The camera image is compressed into a file named ".jpg" in the external cache
                // directory, and the compressed path is uploaded as a picture (type 3).
                String DIRECTORY = getExternalCacheDir(getApplicationContext()); //获取存储卡存储路径
                String tmpImage = DIRECTORY + File.separator + ".jpg"; //用存储路径产生文件路径
                tmpImage = Tools.compressImage(takePhoto.getTmpImage(), tmpImage, 100); //压缩文件大小
                UploadVideo(tmpImage, 3);
            }
            // Gallery and video picks resolve the content Uri to a file path before uploading, as
            // type 3 for a picture and type 0 for a video.
            if (requestCode == 2 && null != data) { //相册选择
                Uri uri = data.getData();
                String tmpImage = Tools.getImageAbsolutePath(activity, uri);
                UploadVideo(tmpImage, 3);
            }

            if (requestCode == 4 && null != data) { //视频选择
                Uri uri = data.getData();
                String imagePath = Tools.getImageAbsolutePath(activity, uri);
                UploadVideo(imagePath, 0);
            }
            if (requestCode == 3) {
                UploadVideo(vedio.getVideoPath(), 0);
            }
            // A local document is uploaded as type 2 only when the Uri resolves to a non-empty
            // path.
            if (requestCode == FILE) {
                filepath = uploadfile.getRealFilePath(this, data.getData());
                if (filepath != null && !filepath.equals("")) {
                    UploadVideo(filepath, 2);
                }

            }
            // Documents that already live on the server are attached without uploading. A non-zero
            // docId is copied into id, because TaskSave's docId join reads getId().
            if (requestCode == 77) {
                DocBean docBean = new Gson().fromJson(data.getStringExtra("docbean"), DocBean.class);
                if (docBean.getDocId() != 0) {//网盘或者资料库的
                    docBean.setId(docBean.getDocId());


                }
                fileList.add(docBean);
                uploadfile.setDatas(fileList);
                mRvStandard.requestFocus();
            }
        }
    }

    /**
     * Handler and runnable form the recording clock. Each run advances time by one second and
     * re-posts itself, until the limit stops the recording.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time++;
            // The label pads single-digit seconds: at 7 it shows "00:07" and at 42 it shows
            // "00:42". When time reaches 60, the else branch runs.
            if (time < 10) {
                tvRecording.setText("正在录音  00:0" + time + "（单个音频最大时长60s）");
            } else if (time >= 10 && time <= 59) {
                tvRecording.setText("正在录音  00:" + time + "（单个音频最大时长60s）");
            } else {
                // Stops the recording the same way the ll_voice button does, with a fresh bean
                // before stopRecord. It then returns without re-posting, which ends the ticking.
                isRecording = false;
                handler.removeCallbacks(runnable);
                audioBean = new AudioBean();
                tvRecording.setVisibility(View.GONE);
                audioBean.setTime(recoder.stopRecord());
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // isRecording marks a running recording. Leaving the screen discards it instead of
        // uploading it.
        if (isRecording) {//中途放弃
            handler.removeCallbacks(runnable);
            time = 0;
            isRecording = false;
            tvRecording.setVisibility(View.GONE);
            if (recoder != null)
                recoder.cancelRecord();
        }

    }

    @Override
    protected void onDestroy() {
        // The audio adapter's resources are released before the activity is torn down.
        audioAdapter.release();
        super.onDestroy();
    }

    /**
     * Returns the path of the external cache directory, or null when Android reports that none is
     * available.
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
     * Uploads one local file and, on success, files the server's answer by type: 0 is video, 1 is
     * voice, 2 is document and 3 is picture. The progress dialog shown here is dismissed on both
     * success and error.
     */
    void UploadVideo(String file, int type) {
        String key;
        // Checks run in this order and match anywhere in the path, so "a.docx" takes ".doc". The
        // key is used only in the fallback upload name; ".jpg" is used when nothing matches.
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
        }else if (file.contains(".png")) {
            key = ".png";
        }  else if (file.contains(".JPG")) {
            key = ".JPG";
        }  else if (file.contains(".PNG")) {
            key = ".PNG";
        }
        else
            key = ".jpg";

        showProgressDialog("上传数据中..");
        String url = RequestApi.uploadFile;
        // Documents and pictures go to uploadDoc; video and voice go to uploadFile.
        if (type == 2 || type == 3) {//文档和图片
            url = RequestApi.uploadDoc;
        }
        String name = null;
        // The upload name is the last path segment; for example, "/x/y/report.pdf" gives
        // "report.pdf". The "tee" plus key name is used only if splitting throws.
        try {
            String[] files = file.split("/");
            int len = files.length;
            name = files[len - 1];
        } catch (Exception e) {
            name = "tee" + key;

        }
        Request.RequestFile(url, file, name, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    // Status 0 means the upload was accepted and its result is filed by type. Any
                    // other status shows the server's msg.
                    switch (status) {
                        case 0:
                            switch (type) {
                                case 0://视频
                                    // The local path feeds the video preview, while vedioPath
                                    // keeps the server's result string for TaskSave's movieUrl.
                                    vedio.addVedio(file);
                                    vedioPath = jsonObject.getString("result");
                                    mRvVideo.requestFocus();
                                    if (mRvVideo.getVisibility() == View.GONE) {
                                        mRvVideo.setVisibility(View.VISIBLE);
                                    }

                                    break;
                                case 1://音频
                                    // A clip is listed only when its bean has a non-zero time, but
                                    // voicePath is still replaced by the new result.
                                    if (audioBean.getTime() != 0) {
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
                                    fileList.add(new Gson().fromJson(jsonObject.getString("result"), DocBean.class));
                                    uploadfile.setDatas(fileList);
                                    mRvStandard.requestFocus();
                                    if (mRvStandard.getVisibility() == View.GONE) {
                                        mRvStandard.setVisibility(View.VISIBLE);
                                    }
                                    // 没有 break，继续执行图片分支

                                case 3://图片

                                    takePhoto.ComprossBit(jsonObject.getJSONObject("result").getString("docUrl"), jsonObject.getJSONObject("result").getString("id"));
                                    Log.e("docUrl", jsonObject.getJSONObject("result").getString("docUrl"));

                                    mRvPicture.requestFocus();
                                    if (mRvPicture.getVisibility() == View.GONE) {
                                        mRvPicture.setVisibility(View.VISIBLE);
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
                // Placed after the catch so that the dialog closes even when the reply cannot be
                // parsed.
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
     * Confirmation popup shown after the submit checks pass. It displays the two times and saves
     * only from its sure button; cancel just dismisses it.
     */
    void PopupWindow(String startTime, String endTime) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        ((TextView) contentView.findViewById(R.id.tv_popup_tittle)).setText("请确认任务时间");

        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_address2 = contentView.findViewById(R.id.tv_address2);
        TextView tv_start_time2 = contentView.findViewById(R.id.tv_start_time2);
        TextView tv_end_time2 = contentView.findViewById(R.id.tv_end_time2);
        TextView adess = contentView.findViewById(R.id.adess);
        // Display-only form: 年, 月 and 日 are each replaced by "-". TaskSave builds its own server
        // form separately.
        String s = startTime.replace("年", "-").replace("月", "-").replace("日", "-");

        String s1 = endTime.replace("年", "-").replace("月", "-").replace("日", "-");

        adess.setText("任务起止时间：" + s + "~" + s1);
        tv_address2.setVisibility(View.GONE);
        tv_start_time2.setText(s);
        tv_end_time2.setText(s1);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cooperation choice is fixed into isCooperation at this point, so a toggle
                // after the popup opens has no effect on a save.
                if (cooperationIsSelect)
                    isCooperation = 1 + "";
                else isCooperation = 0 + "";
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
        // Dims the window while the popup is open; the dismiss listener passes 1f so the dim is
        // lifted whichever way the popup closes.
        setBackgroundAlpha(0.7f);//设置阴影透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);//恢复
            }
        });

    }

    //设置屏幕背景透明度
    private void setBackgroundAlpha(float bgAlpha) {
        // Adds FLAG_DIM_BEHIND on every call. New attributes are written back only when the alpha
        // is not 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (bgAlpha != 1)
            activity.getWindow().setAttributes(lp);
    }
}
