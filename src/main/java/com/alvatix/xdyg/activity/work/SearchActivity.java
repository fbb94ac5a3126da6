/*
 * Android screen that gathers task search filters and passes them to SearchResultActivity as a
 * string map: a keyword, a start/end date range picked in a popup, one tag from a grid loaded from
 * the server, a department returned by another screen, a completion status and an importance
 * level. All choices live in activity fields. The click handler, the date-picker callbacks and the
 * tag adapter write those fields, search() reads them when the search button is pressed, and
 * initView() puts them back to "not chosen". Tags are requested only from init(), and the date
 * popup is built on its first opening and then reused.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.alvatix.xdyg.activity.others.ChoiceDepartment;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.TagBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:搜索
 */
public class SearchActivity extends AActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.tv_not_finished)
    TextView tvNotFinished;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.ll_important)
    LinearLayout llImportant;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Created on the first call to intPopupWindow() and kept afterwards, so its labels and pickers
     * keep their text and state between openings.
     */
    private PopupWindow chooseTimePop;
    TextView tvStartTime, tvEngTime, tvCancel, tvSure;
    /**
     * 0 means no choice, 4 is set by the finished button and 99 by the not-finished button.
     * search() turns 4 into "status"="4" and 99 into "notDone"="1".
     */
    private int status; //任务的完成状态
    private int importance; //重要程度，0 表示未选择
    String startTime, endTime;
    /**
     * Read from the launching intent, with a default of 0, and forwarded unchanged to the result
     * screen.
     */
    private int type;
    private MyAdapter taskTagAdapter;
    /**
     * Starts empty, so the reset loop and the tag-click loop do nothing before tags arrive.
     * getTagInfo() replaces it with the parsed server list.
     */
    List<TagBean> list = new ArrayList<>();
    /**
     * Null until a tag is tapped, and "" after a reset. search() leaves the "tag" parameter out in
     * both cases.
     */
    private String tagName;

    @Override
    public void init() {
        type = getIntent().getIntExtra("type", 0);
        rvTask.setLayoutManager(new GridLayoutManager(this, 4));
        GridSpacingItemDecoration mLinearItemDecoration = new GridSpacingItemDecoration(4, 20, false);
        rvTask.addItemDecoration(mLinearItemDecoration);
        taskTagAdapter = new SearchActivity.MyAdapter(this);
        rvTask.setAdapter(taskTagAdapter);

        // Runs after the adapter is attached, because the response handler hands the parsed tags
        // to taskTagAdapter.
        getTagInfo();
    }

    SelectTimeWheelPopW startTimePopwin;
    /**
     * Set only when a picked start date passes the order check. search() sends the start label's
     * text only while this is true, and the same holds for isSelectEndTime and the end label.
     */
    boolean isSelectStartTime;
    SelectTimeWheelPopW endTimePopwin;
    boolean isSelectEndTime;

    /**
     * Builds the popup and its listeners only when chooseTimePop is null, then shows it on every
     * call. Reopening therefore keeps the earlier labels, flags and picker objects.
     */
    private void intPopupWindow() {
        if (chooseTimePop == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.popup_choose_time, null);
            chooseTimePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            chooseTimePop.setOutsideTouchable(true);
            // Focusable, so the popup takes key input and the back key can close it.
            chooseTimePop.setFocusable(true);
            chooseTimePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
            tvEngTime = (TextView) view.findViewById(R.id.tv_end_time);
            tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvSure = (TextView) view.findViewById(R.id.tv_sure);


            // Each label has its own picker, so choosing one date does not touch the other picker.
            startTimePopwin = new SelectTimeWheelPopW();
            endTimePopwin = new SelectTimeWheelPopW();
            tvStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startTimePopwin.showPopw(activity, -1, 1,
                            llContent, 0, new SelectTimeWheelPopWOnClick() {
                                @Override
                                public void sureOnClick(int mYear, int month, int day, int hour, int minute) {


                                    // The picker's numbers are joined as they come, with no zero
                                    // padding. For example, year 2020, month 3 and day 7 give
                                    // "2020.3.7", which is then compared using the "yyyy.MM.dd"
                                    // pattern.
                                    startTime = mYear + "." + month + "." + day;
                                    // The order check runs only once an end date has been stored.
                                    // Before that, any start date is accepted.
                                    if (endTime != null && endTime != "") {
                                        // A result of 1 (start after end) is refused. startTime
                                        // goes back to the shown start, and the label and
                                        // isSelectStartTime stay as they were.
                                        if (Tools.compare_date("yyyy.MM.dd", startTime, endTime) == 1) {
                                            showToast("起始时间不能晚于结束时间");
                                            startTime = isSelectStartTime ? tvStartTime.getText().toString() : "";
                                            return;
                                        } else {
                                            tvStartTime.setText(startTime);
                                            isSelectStartTime = true;
                                        }

                                    } else {
                                        tvStartTime.setText(startTime);
                                        isSelectStartTime = true;
                                    }


                                }

                                @Override
                                public void cancleOnClick() {

                                }
                            });
                }
            });
            tvEngTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    endTimePopwin.showPopw(activity, -1, 1,
                            llContent, 0, new SelectTimeWheelPopWOnClick() {
                                @Override
                                public void sureOnClick(int mYear, int month, int day, int hour, int minute) {


                                    // Built the same way as the start date, e.g. year 2021, month
                                    // 12 and day 1 give "2021.12.1".
                                    endTime = mYear + "." + month + "." + day;

                                    // Same rule as for the start date, checked from the other
                                    // side. The new end date is refused only when compare_date
                                    // returns 1.
                                    if (startTime != null && startTime != "") {
                                        if (Tools.compare_date("yyyy.MM.dd", startTime, endTime) == 1) {
                                            showToast("结束时间不能早于起始时间");
                                            // If an end date was accepted before, endTime goes
                                            // back to the label's text; otherwise it becomes "".
                                            endTime = isSelectEndTime ? tvEngTime.getText().toString() : "";
                                            return;
                                        } else {
                                            tvEngTime.setText(endTime);
                                            isSelectEndTime = true;
                                        }
                                    } else {
                                        tvEngTime.setText(endTime);
                                        isSelectEndTime = true;
                                    }
                                }

                                @Override
                                public void cancleOnClick() {

                                }
                            });
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel clears the flags and the summary. The labels, startTime and endTime keep their
                    // values, but search() leaves the times out because it checks the flags.
                    isSelectStartTime = false;
                    isSelectEndTime = false;
                    tvTime.setText("起始时间 ~ 结束时间");
                    chooseTimePop.dismiss();
                }
            });

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OK closes the popup only when both dates are accepted; otherwise it stays
                    // open and a toast names the missing date. The flags are set when a date is
                    // picked, not here, so closing the popup another way still lets search() send
                    // the picked dates while the summary line stays unchanged.
                    if (isSelectStartTime) {
                        if (isSelectEndTime) {
                            tvTime.setText(tvStartTime.getText().toString() + "~" + tvEngTime.getText().toString());
                            chooseTimePop.dismiss();
                        } else {
                            showToast("请选择结束时间");
                        }
                    } else {
                        showToast("请选择起始时间");
                    }

                }
            });

        }
        // Shown centred over llContent each time, whether it was just built or reused.
        chooseTimePop.showAtLocation(llContent, Gravity.CENTER, 0, 0);

    }


    //获取所有的标签
    private void getTagInfo() {
        // Requests the tag list with no parameters. Failures are logged and shown as a toast, and
        // the tag grid is left as it was.
        MyHttpUtils.post(activity, RequestApi.TagList, null, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // An empty "result" array leaves list and the adapter unchanged, so no tags are
                // shown.
                if (jsonObject.getJSONArray("result") != null && jsonObject.getJSONArray("result").length() != 0) {
                    // Gson reads the array text as a list of TagBean. That same list is stored in
                    // the field and passed to the adapter, so the reset and tag-click loops clear
                    // the flags on the parsed tags.
                    list = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<TagBean>>() {
                    }.getType());
                    taskTagAdapter.setDatas(list);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler; those views are null until
        // this line runs.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves every filter control. The fast-double-click guard wraps only the actions
     * that leave the screen, search, open the popup or reset. The status and importance taps are
     * unguarded, and a repeated tap just sets the same state again.
     */
    @OnClick({R.id.ll_back, R.id.tv_search, R.id.ll_time, R.id.ll_department, R.id.tv_not_finished, R.id.tv_finished, R.id.ll_center, R.id.ll_important, R.id.ll_normal, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    finish();
                }
                break;
            case R.id.tv_search:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    search();
                }
                break;
            case R.id.ll_time:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    intPopupWindow();
                }
                break;
            case R.id.ll_department:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Request code 66 is the code onActivityResult() checks before reading the
                    // department.
                    startActivityForResult(new Intent(activity, ChoiceDepartment.class), 66);
                }
                break;
            case R.id.tv_not_finished: //未完成
                // The two status buttons work as a pair: choosing one restyles the other as
                // unselected. Only reset returns both to unselected and status to 0.
                tvNotFinished.setBackgroundResource(R.drawable.shape_search_item_selected);
                tvNotFinished.setTextColor(getResources().getColor(R.color.white));
                tvFinished.setBackgroundResource(R.drawable.shape_search_item_unselected);
                tvFinished.setTextColor(getResources().getColor(R.color.home_news));
                status = 99;
                break;
            case R.id.tv_finished: //完成
                tvFinished.setBackgroundResource(R.drawable.shape_search_item_selected);
                tvFinished.setTextColor(getResources().getColor(R.color.white));
                tvNotFinished.setBackgroundResource(R.drawable.shape_search_item_unselected);
                tvNotFinished.setTextColor(getResources().getColor(R.color.home_news));
                status = 4;
                break;
            case R.id.ll_center:
                // The three importance rows work like radio buttons through their selected state,
                // and the chosen row sets importance to 1, 2 or 3. Only reset clears the choice
                // back to 0.
                llCenter.setSelected(true);
                llImportant.setSelected(false);
                llNormal.setSelected(false);
                importance = 1;
                break;
            case R.id.ll_important:
                llCenter.setSelected(false);
                llImportant.setSelected(true);
                llNormal.setSelected(false);
                importance = 2;
                break;
            case R.id.ll_normal:
                llCenter.setSelected(false);
                llImportant.setSelected(false);
                llNormal.setSelected(true);
                importance = 3;
                break;
            case R.id.tv_reset://重置
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    initView();
                }
                break;
        }
    }

    //搜索
    private void search() {
        // Each filter is added only when it was chosen. For example, keyword "abc" with the
        // finished button gives {searchKey=abc, status=4, userId=…, token=…}.
        Intent intent = new Intent(activity, SearchResultActivity.class);
        Map<String, String> params = new HashMap<>();
        // An empty keyword is left out of the map.
        if (etSearch.getText().toString() != null && etSearch.getText().toString().length() != 0) {
            params.put("searchKey", etSearch.getText().toString());
        }
        if (isSelectStartTime) {
            params.put("startTime", tvStartTime.getText().toString());
        }
        if (isSelectEndTime) {
            params.put("endTime", tvEngTime.getText().toString());
        }
        if (tagName != null && !tagName.equals("")) {
            params.put("tag", tagName);
        }
        // An empty department label, as after a reset, keeps "searchOrg" out of the map.
        if (tvDepartment.getText().toString() != null && !tvDepartment.getText().toString().equals("")) {
            params.put("searchOrg", tvDepartment.getText().toString());
        }
        // Status 0 adds nothing. Not-finished sends a separate "notDone" key instead of a status
        // value.
        if (status == 4) {
            params.put("status", "4");
        } else if (status == 99) {
            params.put("notDone", "1");
        }
        if (importance != 0) {
            params.put("importance", importance + "");
        }
        // The user id and token are added on every search, whatever filters are chosen.
        params.put("userId", Tools.getUserInfo(activity).getId());
        params.put("token", Tools.getToken(activity));
        // HashMap implements Serializable, and the cast selects the Serializable overload of
        // putExtra, so the map travels under the key "params".
        intent.putExtra("params", (Serializable) params);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Clears every filter back to its "not chosen" value. The popup labels keep their text, but
     * the cleared flags keep them out of the next search.
     */
    private void initView() {
        etSearch.setText("");
        tvTime.setText("起始时间 ~ 结束时间");
        isSelectStartTime = false;
        isSelectEndTime = false;
        // Setting both strings to "" means the next date picked is accepted without a comparison,
        // because each picker compares only when the other date is non-empty.
        startTime = "";
        endTime = "";
        // Unchecks every tag in list, and the refresh that follows redraws the grid in grey.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIschecked(false);
        }
        taskTagAdapter.notifyDataSetChanged();
        tagName = "";
        // The department filter is cleared here. A value returned later from the department screen
        // fills it again.
        tvDepartment.setText("");
        tvFinished.setBackgroundResource(R.drawable.shape_search_item_unselected);
        tvFinished.setTextColor(getResources().getColor(R.color.home_news));
        tvNotFinished.setBackgroundResource(R.drawable.shape_search_item_unselected);
        tvNotFinished.setTextColor(getResources().getColor(R.color.home_news));
        status = 0;

        llCenter.setSelected(false);
        llImportant.setSelected(false);
        llNormal.setSelected(false);
        importance = 0;

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 for request 66 is used. A non-empty "department" extra replaces
        // the label, and an empty one keeps the previous choice.
        if (resultCode == 1001) {
            if (requestCode == 66) {
                if (data != null) {
                    if (!data.getStringExtra("department").equals("")) {
                        tvDepartment.setText(data.getStringExtra("department"));
                    }
                }
            }
        }
    }


    /**
     * A non-static inner class, so its click handler can read the activity's list and write
     * tagName directly.
     */
    public class MyAdapter extends BaseRecyclerAdapter<TagBean, MyAdapter.Holder> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            // The item layout is inflated into the parent with attachToRoot false, because
            // RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_add_tag, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder viewHolder, final int realPosition, final TagBean data) {

            viewHolder.tv_tag.setText(data.getTagName());
            // The colours depend only on the tag's checked flag, which the click handler below
            // sets, so rebound rows show the current choice.
            if (data.ischecked()) {
                viewHolder.ll_tag.setBackgroundResource(R.drawable.bg_add_tag_blue);
                viewHolder.tv_tag.setTextColor(getResources().getColor(R.color.white));
            } else {
                viewHolder.ll_tag.setBackgroundResource(R.drawable.bg_add_tag_gray);
                viewHolder.tv_tag.setTextColor(getResources().getColor(R.color.text_color_1));
            }

            viewHolder.ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tag in the activity's list is unchecked before the tapped one is
                    // checked, so at most one tag is marked at a time. Tapping the marked tag
                    // again keeps it marked, and the whole grid is redrawn.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIschecked(false);
                    }
                    tagName = data.getTagName();
                    data.setIschecked(true);
                    notifyDataSetChanged();
                }
            });


        }

        /**
         * Holds the tag label and its container so onBind() can set the text, the colours and the
         * click listener without looking the views up again.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_tag;
            LinearLayout ll_tag;

            public Holder(View itemView) {
                super(itemView);
                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                ll_tag = (LinearLayout) itemView.findViewById(R.id.ll_tag);
            }

        }
    }
}
