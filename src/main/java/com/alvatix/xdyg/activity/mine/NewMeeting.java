/*
 * Builds and submits a new meeting from a form screen. The user fills in a name, content, start
 * and end times, a room, a notice, a rank, a tag, linked task groups, participants, photos and
 * documents. Most fields are chosen in child screens and written back in onActivityResult, which
 * tells them apart by request code and, for code 1000, by result code. Submitting first runs the
 * required-field checks in onViewClicked and shows a confirmation popup. Its confirm button calls
 * submit, which builds the form map and posts it to saveTask. If a notice was chosen, setNoticy
 * then posts the stored notice parameters with the new task id. The times travel between these
 * steps as text in the form yyyy年MM月dd日 HH:mm, held in beginTime and endTime.
 */
package com.alvatix.xdyg.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.LibraryActivity;
import com.alvatix.xdyg.activity.efficient.WangpanActivity2;
import com.alvatix.xdyg.activity.others.ChoiceTask;
import com.alvatix.xdyg.activity.task.AddTagActivity;
import com.alvatix.xdyg.activity.work.HospitalOrg;
import com.alvatix.xdyg.adapter.TaskAuditorAdapter;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.bean.HospitalTreeBean;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.TaskGropuListBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.TakePhoto;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.UploadFile;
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
 * The helpers activity, showToast, showProgressDialog and dismissProgressDialog are not declared
 * here, so they come from AActivity. Every field below is shared state that the click handlers and
 * onActivityResult fill in and that submit reads when the form is sent.
 */
public class NewMeeting extends AActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_full)
    ImageView iv_full;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.rv_picture)
    MyRecycleView rvPicture;
    @BindView(R.id.rv_standard)
    RecyclerView rvStandard;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.et_meeting_name)
    EditText etMeetingName;
    @BindView(R.id.et_meeting_content)
    EditText etMeetingContent;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_bw)
    TextView tv_bw;

    @BindView(R.id.iv_clear2)
    ImageView iv_clear2;
    @BindView(R.id.iv_right2)
    ImageView iv_right2;
    @BindView(R.id.tv_bw2)
    TextView tv_bw2;
    //popuwindow
    PopupWindow levelPopwin;
    /**
     * Built on the first showDocPopwin call and reused after that, so its click listeners are
     * attached only once.
     */
    PopupWindow docPopwin;
    /**
     * Created on the first start-time click and reused for later picks; popEndWindow works the
     * same way for the end time.
     */
    SelectTimeWheelPopW popStartWindow;

    SelectTimeWheelPopW popEndWindow;
    @BindView(R.id.ll_new_meeting)
    LinearLayout llNewMeeting;


    /**
     * Owns the picture grid and its count label; submit reads the uploaded photo ids back from it
     * through getDocIds.
     */
    TakePhoto takePhoto;
    /**
     * Shows fileList in rvStandard, and its delete callback removes entries from fileList.
     */
    UploadFile uploadfile;
    /**
     * Shows the chosen participants (selectList1) in the six-column rv grid, with a footer cell
     * that opens the participant picker.
     */
    TaskAuditorAdapter taskAuditorAdapter;
    /**
     * Request code for the local-file picker.
     */
    public static final int FILE = 10086;
    /**
     * Holds the text the wheel produced, as yyyy年MM月dd日 HH:mm, or "" after a rejected pick; submit
     * rewrites it into the server format.
     */
    String beginTime;
    String endTime;

    /**
     * Starts empty and is replaced whole by the "params" extra when the notice screen returns
     * result code 1002. setNoticy later adds taskId to it and posts it, so it is never the local
     * map that submit builds.
     */
    Map<String, String> map = new HashMap<String, String>();

    /**
     * Participants picked in HospitalOrg (request 11). Submit refuses to send while this list is
     * empty and joins their ids into excutiveIds.
     */
    List<HospitalUserBean> selectList1 = new ArrayList<>();
    /**
     * Seeded in init with an entry holding only the current user id, and sent to HospitalOrg as
     * json2 together with the current selection.
     */
    List<HospitalUserBean> selectList2 = new ArrayList<>();
    /**
     * Documents attached from the net disk, the library or a local upload; submit joins their ids
     * into docId.
     */
    List<DocBean> fileList = new ArrayList<>();

    /**
     * Filled from request 1000 with type 1 (task groups), while selectList4 is filled with type 0
     * (tree entries). Both only build the tv_bw label, and the iv_clear button empties them.
     */
    List<TaskGropuListBean> selectList3 = new ArrayList<>();
    List<HospitalTreeBean> selectList4 = new ArrayList<>();

    /**
     * Set from a single-group result on request 1000 (type -1); it becomes "-1" when the result
     * carries no taskGroupId.
     */
    String groupId = "";
    /**
     * Linked task groups from request 1020 with type 1. When this list is non-empty it takes
     * precedence over groupId2 in submit.
     */
    List<TaskGropuListBean> selectList5 = new ArrayList<>();
    /**
     * Single linked group id from request 1020 with type -1; submit ignores it when it is "" or
     * "-1".
     */
    String groupId2 = "";
    String filepath;

    /**
     * Wires up the photo grid, the document list and the participant grid. Both delete callbacks
     * remove by adapter position from the backing list and then hand the whole list back to the
     * adapter, so positions keep matching the list order.
     */
    @Override
    public void init() {
        tvTitle.setText("新建会议");
        takePhoto = new TakePhoto(rvPicture, activity, tvPicNum, iv_full);
        takePhoto.take();
        uploadfile = new UploadFile(activity, rvStandard);
        uploadfile.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                fileList.remove(position);
                uploadfile.setDatas(fileList);
            }
        });

        // Only the id is set on this placeholder bean; it is passed as json2 so the current user
        // travels with each HospitalOrg request.
        HospitalUserBean hospitalUserBean = new HospitalUserBean();
        hospitalUserBean.setId(Tools.getUserid(activity));
        selectList2.add(hospitalUserBean);
        rv.setLayoutManager(new GridLayoutManager(activity, 6));
        rv.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        taskAuditorAdapter = new TaskAuditorAdapter(activity, 1, 0);
        View footer = activity.getLayoutInflater().inflate(R.layout.item_photo_footer, null);
        taskAuditorAdapter.setFooterView(footer);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the current selections as JSON so the picker can show them. Request code
                // 11 is read back in onActivityResult, where the returned list replaces
                // selectList1.
                Intent intent = new Intent(activity, HospitalOrg.class);
                intent.putExtra("from", 3);
                intent.putExtra("json", new Gson().toJson(selectList1));
                intent.putExtra("json2", new Gson().toJson(selectList2));
                startActivityForResult(intent, 11);
            }
        });
        taskAuditorAdapter.setOnDeleUser(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {

                selectList1.remove(position);
                taskAuditorAdapter.setDatas(selectList1);
            }


        });
        rv.setAdapter(taskAuditorAdapter);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_newmeeting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One dispatcher for every clickable row. All branches except the two clear icons ignore fast
     * repeat clicks through ButtonUtils.isFastDoubleClick. Task source, notice, tag and location
     * all start for request code 1000, and onActivityResult tells them apart only by the result
     * code each screen returns.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_02, R.id.ll_3, R.id.ll_picture, R.id.ll_file, R.id.tv_submit, R.id.ll_4, R.id.ll_0, R.id.ll_notice, R.id.iv_clear, R.id.iv_clear2, R.id.ll_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_0://任务来源
                if (!ButtonUtils.isFastDoubleClick(this)) {

                    Intent intent = new Intent(activity, ChoiceTask.class);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.ll_notice://发送通知
                if (!ButtonUtils.isFastDoubleClick(this)) {

                    Intent intent = new Intent(activity, NoticeActivity.class);
                    startActivityForResult(intent, 1000);
                }

                break;
            case R.id.ll_2://紧急程度
                if (!ButtonUtils.isFastDoubleClick(this)) {

                    level();
                }
                break;
            case R.id.ll_1://会议标签

                if (!ButtonUtils.isFastDoubleClick(this)) {


                    Intent intent = new Intent(activity, AddTagActivity.class);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.ll_picture:
                if (!ButtonUtils.isFastDoubleClick(this)) {
                    if (rvPicture.getVisibility() == View.GONE) {

                        rvPicture.setVisibility(View.VISIBLE);
                        tvPicNum.setVisibility(View.VISIBLE);
                        rvPicture.requestFocus();
                    }
                }
                break;
            case R.id.ll_file:
                if (!ButtonUtils.isFastDoubleClick(this)) {

                    if (rvStandard.getVisibility() == View.GONE) {
                        rvStandard.setVisibility(View.VISIBLE);
                        rvStandard.requestFocus();
                    }
                    showDocPopwin();
                }
                break;
            // These checks only decide whether the confirmation popup opens; submit runs the same
            // checks again before sending.
            case R.id.tv_submit:
                if (!ButtonUtils.isFastDoubleClick(this)) {

                    if (etMeetingName.getText().toString().equals("")) {
                        showToast("请输入会议名称");
                        return;
                    }
                    if (tvStartTime.getText().toString().equals("")) {
                        showToast("请选择任务开始时间");
                        return;
                    }
                    if (tvEndTime.getText().toString().equals("")) {
                        showToast("请选择任务结束时间");
                        return;
                    }
                    if (tvLocation.getText().toString().equals("")) {
                        showToast("请选择会议室");
                        return;
                    }
                    if (selectList1 == null || selectList1.size() == 0) {
                        showToast("请选择会议参与人");
                        return;
                    }
                    // Passes the trimmed label texts for display only; submit reads the stored
                    // beginTime and endTime, not these strings.
                    PopupWindow(tvStartTime.getText().toString().trim(), tvEndTime.getText().toString().trim(), tvLocation.getText().toString().trim());
                }

                break;
            case R.id.ll_3:
                if (!ButtonUtils.isFastDoubleClick(this)) {

                    if (popStartWindow == null) {

                        popStartWindow = new SelectTimeWheelPopW();
                    }
                    popStartWindow.showPopw(activity, 1, 1, tvTitle, 0, new SelectTimeWheelPopWOnClick() {
                        @Override
                        public void sureOnClick(int year, int month, int day, int hour, int minute) {

                            // Pads each part to two digits, so month 3, day 7, hour 9 and minute 5
                            // give the year followed by 年03月07日 09:05. That string matches the
                            // pattern passed to compare_date and the replacements in submit.
                            String mon = month + "";
                            if (month < 10)
                                mon = "0" + mon;
                            String da = day + "";
                            if (day < 10)
                                da = "0" + da;
                            String hou = hour + "";
                            if (hour < 10)
                                hou = "0" + hour;
                            String minu = minute + "";
                            if (minute < 10) {
                                minu = "0" + minute;
                            }
                            beginTime = year + "年" + mon + "月" + da + "日 " + hou + ":" + minu;
                            // The check runs only once an end time exists. Any compare_date result
                            // other than -1 rejects the new start: beginTime and the label are
                            // both cleared, so the form has no start time until the user picks
                            // again.
                            if (endTime != null && endTime != "" && Tools.compare_date("yyyy年MM月dd日 HH:mm", beginTime, endTime) != -1) {
                                showToast("开始时间不能晚于结束时间");
                                beginTime = "";
                                tvStartTime.setText(beginTime);
                                return;
                            } else {
                                tvStartTime.setText(beginTime);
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


                    // The end picker opens only after a start time is set, because its check
                    // compares against beginTime. If the start is cleared later, the end time
                    // already shown stays as it is.
                    if (beginTime != null && !beginTime.equals("")) {
                        if (popEndWindow == null) {

                            popEndWindow = new SelectTimeWheelPopW();

                        }
                        popEndWindow.showPopw(activity, 1, 1, tvTitle, 0, new SelectTimeWheelPopWOnClick() {
                            @Override
                            public void sureOnClick(int year, int month, int day, int hour, int minute) {

                                String mon = month + "";
                                if (month < 10)
                                    mon = "0" + mon;
                                String da = day + "";
                                if (day < 10)
                                    da = "0" + da;
                                String hou = hour + "";
                                if (hour < 10)
                                    hou = "0" + hour;
                                String minu = minute + "";
                                if (minute < 10) {
                                    minu = "0" + minute;
                                }
                                endTime = year + "年" + mon + "月" + da + "日 " + hou + ":" + minu;
                                // Same rule from the other side: any result other than -1 clears
                                // endTime and its label.
                                if (Tools.compare_date("yyyy年MM月dd日 HH:mm", beginTime, endTime) != -1) {
                                    showToast("结束时间不能早于开始时间");
                                    endTime = "";
                                    tvEndTime.setText(endTime);
                                    return;
                                } else {
                                    tvEndTime.setText(endTime);

                                }


                            }

                            @Override
                            public void cancleOnClick() {

                            }
                        });
                    } else {
                        showToast("请先选择开始日期");
                        return;
                    }
                }
                break;
            case R.id.ll_location:
                if (!ButtonUtils.isFastDoubleClick(this)) {

                    Intent intent = new Intent(activity, ChoiceLocation.class);
                    startActivityForResult(intent, 1000);
                }
                break;
            // Opens the task chooser in meeting mode for the linked task group; request code 1020
            // goes to its own branch in onActivityResult.
            case R.id.ll_02:
                if (!ButtonUtils.isFastDoubleClick(this)) {
                    Intent intent = new Intent(activity, ChoiceTask.class);
                    intent.putExtra("select", 3);
                    intent.putExtra("isMeeting", 1);
                    startActivityForResult(intent, 1020);
                }
                break;
            // Undoes a task-source pick by emptying both lists and groupId, blanking the label and
            // swapping the clear icon back to the arrow.
            case R.id.iv_clear://会议1
                selectList4.clear();
                selectList3.clear();
                groupId = "";
                tv_bw.setText("");
                iv_right.setVisibility(View.VISIBLE);
                iv_clear.setVisibility(View.GONE);
                break;
            // Undoes the linked-group pick; with selectList5 empty and groupId2 "", submit sends
            // taskGroupId "0".
            case R.id.iv_clear2://会议2
                selectList5.clear();
                groupId2 = "";
                tv_bw2.setText("");
                iv_right2.setVisibility(View.VISIBLE);
                iv_clear2.setVisibility(View.GONE);
                break;

        }
    }


    //提交创建会议
    private void submit() {

        // Local map for the saveTask post; it hides the field map, which only setNoticy uses.
        // Fields that are left empty are simply not put into it, except the required ones, which
        // make submit stop with a toast.
        Map<String, String> map = new HashMap<>();

        if (etMeetingName.getText().toString().equals("")) {
            showToast("请输入会议名称");
            return;
        }
        map.put("title", etMeetingName.getText().toString());
        if (!etMeetingContent.getText().toString().equals("")) {
            map.put("content", etMeetingContent.getText().toString());
        }
        if (!tvTag.getText().toString().equals("")) {
            map.put("tag", tvTag.getText().toString());
        }
        // Turns the rank text set by level() into the importance code: 核心 is 1, 重要 is 2 and 常规 is
        // 3. Any other text, including "", sends no importance.
        if (!tvRank.getText().toString().equals("")) {
            if (tvRank.getText().toString().equals("核心")) {
                map.put("importance", "1");
            } else if (tvRank.getText().toString().equals("重要")) {
                map.put("importance", "2");

            } else if (tvRank.getText().toString().equals("常规")) {
                map.put("importance", "3");

            }
        }

        String url = "";
        String id = "";
        // Joins the ids of selectList5 with commas. For ids 4, 7 and 9 the steps are "4,", then
        // "4,7,", then "4,7,9". With a single id the result is just "4". The id prefix is always
        // "", so it never changes the result.
        if (selectList5 != null && selectList5.size() > 0) {
            for (int i = 0; i < selectList5.size(); i++) {
                if (i == 0) {
                    url = url + selectList5.get(i).getId() + (selectList5.size() > 1 ? "," : "");
                    map.put("taskGroupId", id + url);
                } else if (i != selectList5.size() - 1) {
                    url = url + selectList5.get(i).getId() + ",";
                } else {
                    url = url + selectList5.get(i).getId();
                }
            }
        } else {
            // With no list, a single groupId2 is used when it is set; "" and "-1" both count as no
            // group.
            if (!groupId2.equals("") && !groupId2.equals("-1")) {
                url = groupId2;
                url = id + url;
            } else {
                map.put("taskGroupId", 0 + "");
            }
        }
        map.put("linkTaskGroupId", id + url);

        if (!tv_bw2.getText().toString().trim().equals("")) {
            map.put("linkTaskGroupTitle", id + tv_bw2.getText().toString().trim());
        }
        // An empty linked-group label overrides whatever id string was built above and sends "0".
        if (tv_bw2.getText().toString().trim().equals("")) {
            map.put("linkTaskGroupId", 0 + "");
        }
        // This put runs last, so taskGroupId always goes out as "0" whatever the branches above
        // stored.
        map.put("taskGroupId", 0 + "");

        if (tvStartTime.getText().toString().equals("")) {
            showToast("请选择任务开始时间");
            return;
        }

        // Turns yyyy年03月07日 09:05 into yyyy-03-07 09:05:00 by replacing 年 and 月 with "-", dropping
        // 日 and adding seconds. The label check above matters because the label is only non-empty
        // while beginTime holds a picked value.
        map.put("beginTime", beginTime.replace("年", "-").replace("月", "-").replace("日", "") + ":00");

        if (tvEndTime.getText().toString().equals("")) {
            showToast("请选择任务结束时间");
            return;
        }
        map.put("endTime", endTime.replace("年", "-").replace("月", "-").replace("日", "") + ":00");
        if (tvLocation.getText().toString().equals("")) {
            showToast("请选择会议室");
            return;
        }
        map.put("meetingRoom", tvLocation.getText().toString());

        // Photo ids come from the uploads that UploadVideo passed to takePhoto, joined with commas
        // in upload order.
        if (takePhoto.getDocIds() != null && takePhoto.getDocIds().size() > 0) {
            List<String> docId = new ArrayList<>();
            docId = takePhoto.getDocIds();
            String pictures = docId.get(0);
            for (int i = 1; i < docId.size(); i++) {
                pictures += "," + docId.get(i);
            }
            map.put("picUrls", pictures);
        }
        if (fileList == null || fileList.size() == 0) {

        } else {
            // Uses getId, which for net-disk and library picks was copied from docId in
            // onActivityResult.
            String file = fileList.get(0).getId() + "";
            for (int i = 1; i < fileList.size(); i++) {
                file += "," + fileList.get(i).getId();
            }
            map.put("docId", file + "");

        }


        //执行人
        if (selectList1 == null || selectList1.size() == 0) {
            showToast("请选择会议参与人");
            return;
        } else {
            String exeid = selectList1.get(0).getId();
            for (int i = 1; i < selectList1.size(); i++) {
                exeid += "," + selectList1.get(i).getId();
            }
            map.put("excutiveIds", exeid);
        }

        //审核人
        map.put("audiorIds", Tools.getUserid(activity));
        //创建人
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("type", "2");

        showProgressDialog("努力新建会议中..");
        MyHttpUtils.post(activity, RequestApi.saveTask, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.d(">>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                if (!tvNotice.getText().toString().equals("")) {
                    setNoticy(jsonObject.getJSONObject("result").getInt("id"));//设置通知时间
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
     * Reuses the parameter map that the notice screen returned, adds the id of the newly saved
     * task and posts it to remindSave. It is only called when the notice label is non-empty, which
     * happens together with the map being set on result code 1002.
     */
    private void setNoticy(int taskID) {
        //设置通知时间
        map.put("taskId", taskID + "");
        MyHttpUtils.post(activity, RequestApi.remindSave, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("新建会议成功");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * These are looked up when the rank popup is first built, and level() reads them again on each
     * later call to mark the current choice.
     */
    LinearLayout ll_hx, ll_zy, ll_cg;

    /**
     * Shows the rank popup, building it and its listeners only once. Each option marks only itself
     * as selected, sets tvRank and closes the popup. The text in tvRank is what submit maps to
     * importance.
     */
    public void level() {
        if (levelPopwin == null) {

            View view = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.pop_window_rank, null);

            levelPopwin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            levelPopwin.setFocusable(true);

            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    levelPopwin.dismiss();
                }
            });


            ll_hx = (LinearLayout) view.findViewById(R.id.ll_hx);
            ll_zy = (LinearLayout) view.findViewById(R.id.ll_zy);
            ll_cg = (LinearLayout) view.findViewById(R.id.ll_cg);
            ll_hx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_hx.setSelected(true);
                    ll_zy.setSelected(false);
                    ll_cg.setSelected(false);
                    tvRank.setText("核心");
                    levelPopwin.dismiss();
                }
            });
            ll_zy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_hx.setSelected(false);
                    ll_zy.setSelected(true);
                    ll_cg.setSelected(false);
                    levelPopwin.dismiss();
                    tvRank.setText("重要");
                    tvRank.setTextColor(getResources().getColor(R.color.color_2));
                }
            });
            ll_cg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_hx.setSelected(false);
                    ll_zy.setSelected(false);
                    ll_cg.setSelected(true);
                    levelPopwin.dismiss();
                    tvRank.setText("常规");
                    tvRank.setTextColor(getResources().getColor(R.color.color_3));
                }
            });
        }
        // Marks the current rank again before each showing, because the popup is reused. An empty
        // tvRank leaves the previous selection states as they were.
        if (tvRank.getText().toString().equals("核心"))
            ll_hx.setSelected(true);
        else if (tvRank.getText().toString().equals("重要"))
            ll_zy.setSelected(true);
        else if (tvRank.getText().toString().equals("常规"))
            ll_cg.setSelected(true);

        // 显示popWindow
        levelPopwin.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a full-screen popup, built once, with three document sources. The net disk and the
     * library both return through request code 77 with a "docbean" extra. The local-file option
     * hands off to uploadfile.OpenFile. Every option closes the popup after launching.
     */
    public void showDocPopwin() {
        if (docPopwin == null) {

            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.pop_takephoto, null);

            docPopwin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            TextView tv1 = (TextView) view.findViewById(R.id.take);
            TextView tv2 = (TextView) view.findViewById(R.id.get);
            TextView tv3 = (TextView) view.findViewById(R.id.local);
            tv3.setVisibility(View.VISIBLE);
            TextView tvCancle = (TextView) view.findViewById(R.id.cancle);
            tv1.setText("个人网盘");
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chooseBW and end extras are read by WangpanActivity2; LibraryActivity
                    // gets only chooseBW.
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
                public void onClick(View view) {
                    Intent intent = new Intent(activity, LibraryActivity.class);
                    intent.putExtra("chooseBW", true);
                    startActivityForResult(intent, 77);
                    docPopwin.dismiss();
                }
            });

            tv3.setText("本地文件");
            tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    uploadfile.OpenFile();
                    docPopwin.dismiss();
                }
            });
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    docPopwin.dismiss();
                }
            });
        }
        // 显示popWindow
        docPopwin.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }


    /**
     * Applies each child screen's result to the form. Request codes 1020 and 1000 are handled
     * whatever the result code, and the others only when it is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1020) {
            showProgressDialog();
            // Clears the previous linked group before reading the result, so a new pick replaces
            // the old one and is not added to it.
            groupId2 = "";
            selectList5 = new ArrayList<>();
            if (resultCode == RESULT_OK) {

                // Type -1 carries one group as a name and an id, while type 1 carries a JSON list
                // whose titles are joined with commas for the label; titles A and B give "A,B".
                int type = data.getIntExtra("type", -1);
                if (type == -1) {
                    tv_bw2.setText(data.getStringExtra("taskGroupName"));
                    groupId2 = data.getIntExtra("taskGroupId", -1) + "";
                } else if (type == 1) {

                    //创建一个Gson对象
                    Gson gson = new Gson();
                    //TypeToken它能获得完整的泛型结构，解决了泛型在编译过程中类型擦除的问题,调用getType方法
                    Type type1 = new TypeToken<List<TaskGropuListBean>>() {
                    }.getType();//获得list的type类型，
                    // String.valueOf turns a missing extra into the text "null", which Gson parses
                    // to null, so the size() call in the loop needs the extra to be present.
                    selectList5 = gson.fromJson(String.valueOf(data.getStringExtra("json")), type1);
                    String s1 = "";
                    for (int i = 0; i < selectList5.size(); i++) {
                        if (i != selectList5.size() - 1) {
                            s1 += selectList5.get(i).getTitle() + ",";
                        } else {
                            s1 += selectList5.get(i).getTitle();
                        }
                        tv_bw2.setText(s1);
                        iv_clear2.setVisibility(View.VISIBLE);
                        iv_right2.setVisibility(View.GONE);
                    }


                }
            }
            dismissProgressDialog();
        }
        if (requestCode == 1000) {
            // Result code 1000 comes from the tag screen, 1001 from the room chooser and 1002 from
            // the notice screen. RESULT_OK comes from the task-source chooser.
            if (resultCode == 1000) {
                tvTag.setText(data.getStringExtra("tag"));
                tvTag.requestFocus();
            } else if (resultCode == 1001) {
                tvLocation.setText(data.getStringExtra("location"));
                tvLocation.requestFocus();
            } else if (resultCode == 1002) {
                tvNotice.setText(data.getStringExtra("notice"));
                tvNotice.requestFocus();
                // Replaces the whole field map with the notice screen's parameters, which
                // setNoticy posts after the meeting is saved.
                map = (Map<String, String>) data.getSerializableExtra("params");
            } else if (resultCode == RESULT_OK) {

                // Type -1 is a single group, type 0 a JSON list of tree entries labelled by name,
                // and type 1 a JSON list of task groups labelled by title. Only type -1 swaps in
                // the clear icon.
                int type = data.getIntExtra("type", -1);
                if (type == -1) {
                    tv_bw.setText(data.getStringExtra("taskGroupName"));
                    groupId = data.getIntExtra("taskGroupId", -1) + "";
                    iv_clear.setVisibility(View.VISIBLE);
                    iv_right.setVisibility(View.GONE);


                } else if (type == 0) {

                    showProgressDialog();
                    //创建一个Gson对象
                    Gson gson = new Gson();
                    //TypeToken它能获得完整的泛型结构，解决了泛型在编译过程中类型擦除的问题,调用getType方法
                    Type type1 = new TypeToken<List<HospitalTreeBean>>() {
                    }.getType();//获得list的type类型，
                    selectList4 = gson.fromJson(String.valueOf(data.getStringExtra("json")), type1);
                    String s1 = "";
                    for (int i = 0; i < selectList4.size(); i++) {
                        if (i != selectList4.size() - 1) {
                            s1 += selectList4.get(i).getName() + ",";
                        } else {
                            s1 += selectList4.get(i).getName();
                        }
                        tv_bw.setText(s1);

                    }
                    dismissProgressDialog();
                } else if (type == 1) {

                    showProgressDialog();
                    //创建一个Gson对象
                    Gson gson = new Gson();
                    //TypeToken它能获得完整的泛型结构，解决了泛型在编译过程中类型擦除的问题,调用getType方法
                    Type type1 = new TypeToken<List<TaskGropuListBean>>() {
                    }.getType();//获得list的type类型，
                    selectList3 = gson.fromJson(String.valueOf(data.getStringExtra("json")), type1);
                    String s1 = "";
                    for (int i = 0; i < selectList3.size(); i++) {
                        if (i != selectList3.size() - 1) {
                            s1 += selectList3.get(i).getTitle() + ",";
                        } else {
                            s1 += selectList3.get(i).getTitle();
                        }
                        tv_bw.setText(s1);
                        dismissProgressDialog();
                    }


                }
            }
        }

        // Requests 11, 1, 2, FILE and 77 are handled only when the result is RESULT_OK. 1020 and
        // 1000 are handled above regardless of it.
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                //创建一个Gson对象
                Gson gson = new Gson();
                //TypeToken它能获得完整的泛型结构，解决了泛型在编译过程中类型擦除的问题,调用getType方法
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();//获得list的type类型，
                // Replaces selectList1 with the list returned by the picker, so removals made
                // there are kept, and refreshes the grid from it.
                selectList1 = gson.fromJson(data.getStringExtra("json"), type);
                taskAuditorAdapter.setDatas(selectList1);
                rv.requestFocus();
            }
            if (requestCode == 1) {

                // Falls back to the internal cache directory when external storage has no cache
                // directory.
                String imgCacheDir = getExternalCacheDir(getApplicationContext());

                if (imgCacheDir == null) {
                    imgCacheDir = getCacheDir().getPath();
                }
                // The compressed image is always written to a file named ".jpg" in the external
                // cache directory, and each new photo overwrites it.
                String tmpImage = imgCacheDir + File.separator + ".jpg";
                // compressImage returns the path the upload uses, and that path replaces tmpImage.
                tmpImage = Tools.compressImage(takePhoto.getTmpImage(), tmpImage, 100);

                //上传标文
                UploadVideo(tmpImage, 3);
            }
            if (requestCode == 2) {
                if (data != null) {
                    // 得到图片的全路径
                    Uri uri = data.getData();
                    // The absolute path found for the picked URI is uploaded as type 3, the same
                    // photo route the camera result uses.
                    String imgpath = Tools.getImageAbsolutePath(activity, uri);
                    String imgname = imgpath.substring(imgpath.lastIndexOf("/") + 1);

                    //上传标文
                    UploadVideo(imgpath, 3);
                }
            }

            if (requestCode == FILE) {

                // Only a non-empty resolved path is uploaded, as type 0, so the document is added
                // to fileList when the upload succeeds.
                filepath = uploadfile.getRealFilePath(this, data.getData());
                if (filepath != null && !filepath.equals(""))
                    UploadVideo(filepath, 0);
            }
            if (requestCode == 77) {
                DocBean docBean = new Gson().fromJson(data.getStringExtra("docbean"), DocBean.class);
                // Net-disk and library beans can carry their id in docId; copying it into id lets
                // submit join every document by getId alone.
                if (docBean.getDocId() != 0) {
                    docBean.setId(docBean.getDocId());
                }
                fileList.add(docBean);
                uploadfile.setDatas(fileList);
                rvStandard.requestFocus();
            }
        }

    }

    /**
     * Uploads one file to uploadDoc and routes the reply by type: 0 adds a document to fileList, 3
     * adds a photo to takePhoto. The extension checks run in the order written and match anywhere
     * in the path, so "a.docx.pdf" gives ".doc". The key is only used for the fallback file name.
     */
    void UploadVideo(String file, final int type) {
        String
                key = "";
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

        String filename = "";
        try {
            // The name is the part after the last "/". A path ending in "/" gives no such part,
            // which lands in the catch and names the file "tee" plus the matched key.
            String[] files = file.split("/");
            filename = files[files.length - 1];
        } catch (Exception e) {
            filename = "tee" + key;
        }

        String url = RequestApi.uploadDoc;

        Request.RequestFile(url, file, filename, new Request.CallBack() {

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Status 0 is success; any other status shows the server's msg. A parse error
                    // is printed and dropped, and the progress dialog is dismissed in every case.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            switch (type) {
                                case 0://标文
                                    fileList.add(new Gson().fromJson(jsonObject.getString("result"), DocBean.class));
                                    uploadfile.setDatas(fileList);
                                    rvStandard.requestFocus();
                                    break;
                                case 3://照片
                                    Log.e("docid", jsonObject.getJSONObject("result").getString("id"));
                                    // Gives takePhoto the server URL and doc id of the uploaded
                                    // picture; getDocIds later returns these ids to submit.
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
     * 获取外部缓存目录的路径，不可用时返回null
     *
     * @param context
     * @return
     */
    public String getExternalCacheDir(Context context) {
        // Uses the Context passed in, not this activity, and returns the path of its external
        // cache directory.
        String cacheDir = null;
        File file = context.getExternalCacheDir();
        if (file != null) {
            cacheDir = file.getPath();
        }
        return cacheDir;
    }

    //----------------------------------------------------
    //会议相关

    //发起会议弹出框
    void PopupWindow(String StartTime, String EndTime, String Adress) {
        //设置contentView
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_result, null);
        // Builds a new confirmation popup on each submit click, showing the chosen room and times.
        // The trailing true makes it focusable. Confirming closes it and calls submit, which
        // repeats the required-field checks.
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_newmeeting, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_address2 = (TextView) contentView.findViewById(R.id.tv_address2);
        TextView tv_start_time2 = (TextView) contentView.findViewById(R.id.tv_start_time2);
        TextView tv_end_time2 = (TextView) contentView.findViewById(R.id.tv_end_time2);
        TextView adess = (TextView) contentView.findViewById(R.id.adess);
        TextView tittle = (TextView) contentView.findViewById(R.id.tv_popup_tittle);
        TextView MeetingAdress = (TextView) contentView.findViewById(R.id.tv_meeting_adress);

        tittle.setText("请确认会议时间、地点");
        tv_sure.setText("创建会议");
        // Replacing 日 with "-" as well turns yyyy年MM月dd日 HH:mm into yyyy-MM-dd- HH:mm for display;
        // submit builds the value it sends separately.
        String startTime = StartTime.replace("年", "-").replace("月", "-").replace("日", "-");
        String endTime = EndTime.replace("年", "-").replace("月", "-").replace("日", "-");
        MeetingAdress.setVisibility(View.VISIBLE);
        adess.setText("会议起止时间：" + startTime + "~" + endTime);
        MeetingAdress.setText("会议地址: " + Adress);
        tv_address2.setText(Adress);
        tv_start_time2.setText(startTime);
        tv_end_time2.setText(endTime);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopWindow.dismiss();
                submit();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopWindow.dismiss();
            }
        });
        // Dims the screen to 0.7 while the popup is open; the dismiss listener sets 1.0 again for
        // both the confirm and the cancel path.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                setBackgroundAlpha(1.0f);
            }
        });
    }


    //通知
    private void PushNoticy() {
        // Posts a push request for this user with type "2". pushContent is the "name" entry of the
        // field map, the one that comes from the notice screen.
        Map<String, String> map2 = new HashMap<>();
        map2.put("token", Tools.getToken(activity));
        map2.put("userId", Tools.getUserid(activity));
        map2.put("type", "2");
        map2.put("pushContent", map.get("name"));

        MyHttpUtils.post(activity, "/task/push", map2, new MyHttpCallBack() {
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

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Writes the requested alpha into the activity window's attributes and adds
        // FLAG_DIM_BEHIND. The attributes are applied to the window only when the alpha is not 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (bgAlpha != 1) {
            activity.getWindow().setAttributes(lp);
        }
    }

}
