/*
 * Shows a paged list of point records from "/exlearnintegral/detail", filtered by a start time
 * chosen in a wheel popup and by the mode value isExOrlearn (1 or 2). The tab clicks, the time
 * picker, pull-to-refresh and init all reset page to 1 before calling getData. The adapter's
 * load-more callback increments page instead. getData's response replaces the adapter rows on page
 * 1 and appends them on later pages. Its onFinish clears the progress dialog, the load-more state
 * and the refresh spinner. The refresh and load-more listeners share onceTime, so requests that
 * come within one second of the last accepted load-more are dropped.
 */
package com.alvatix.xdyg.activity.efficient;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.PointDetailAdapter;
import com.alvatix.xdyg.bean.PointBean;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

import org.json.JSONException;
import org.json.JSONObject;

public class PointDetailActivity extends AActivity {

    TextView tv_time;
    TextView tv_title;
    SwipeRefreshLayout srl;
    RecyclerView rv;
    PointDetailAdapter pointDetailAdapter;
    /**
     * Sent as the "isExOrlearn" request parameter and mirrored into the adapter through setType,
     * so the request and the row rendering use the same mode; init starts it at 1.
     */
    int isExOrlearn = 1;
    LinearLayout ll_rili;
    TextView tvTop01;
    TextView tvTop02;
    /**
     * Created on the first calendar click and reused for every later click.
     */
    SelectTimeWheelPopW popStartWindow;
    /**
     * Holds only the page parsed by the latest response; the accumulated rows live in the adapter.
     */
    List<PointBean> list = new ArrayList<>();
    /**
     * Overwritten from "result.isLastPage" on each successful response; load-more checks it before
     * advancing page.
     */
    Boolean isLastPage = false;
    int page = 1;
    /**
     * Millisecond timestamp of the last accepted load-more; only the load-more listener updates
     * it, while both listeners compare against it.
     */
    private long onceTime;
    private long twoTime;

    /**
     * Entry point for clicks forwarded by the generated binding for the calendar row and both
     * tabs.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_rili:
                if (popStartWindow == null) {
                    popStartWindow = new SelectTimeWheelPopW();
                }
                popStartWindow.showPopw(activity, 1, 1, tv_title, 0, new SelectTimeWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int year, int mount, int day, int hour, int minute) {
                        // Month, day, hour and minute are zero-padded to two digits so the time
                        // text has a fixed layout.
                        String monthStr = "" + mount;
                        if (mount < 10) {
                            monthStr = "0" + monthStr;
                        }
                        String dayStr = "" + day;
                        if (day < 10) {
                            dayStr = "0" + dayStr;
                        }

                        String hourStr = "" + hour;
                        if (hour < 10) {
                            hourStr = "0" + hour;
                        }

                        String minuteStr = "" + minute;
                        if (minute < 10) {
                            minuteStr = "0" + minuteStr;
                        }

                        // Example: year Y, month 3, day 7, hour 9, minute 5 gives "Y-03-07
                        // 09:05:00". getData reads this text back from tv_time as startTime.
                        String time = year + "-" + monthStr + "-" + dayStr + " " + hourStr + ":" + minuteStr + ":00";
                        tv_time.setText(time);
                        // A new time filter invalidates the current paging, so the fetch restarts
                        // from page 1 and replaces the list.
                        page = 1;
                        getData();
                    }

                    @Override
                    public void cancleOnClick() {

                    }
                });
                break;
            case R.id.tv_top_01:
                // Gives the chosen tab the highlighted colour and background and the other tab the
                // plain ones, then switches to mode 2. The field and the adapter type are both
                // updated before fetching.
                tvTop01.setSelected(true);
                tvTop02.setSelected(false);
                tvTop01.setTextColor(Color.parseColor("#27c3c8"));
                tvTop01.setBackgroundResource(R.drawable.shape_left_nor);
                tvTop02.setTextColor(Color.parseColor("#ffffff"));
                tvTop02.setBackgroundResource(R.drawable.shape_right_sel);
                isExOrlearn = 2;
                pointDetailAdapter.setType(2);
                page = 1;
                getData();
                break;
            case R.id.tv_top_02:
                // Mirror of the case above, selecting mode 1.
                tvTop01.setSelected(false);
                tvTop02.setSelected(true);
                tvTop01.setTextColor(Color.parseColor("#ffffff"));
                tvTop01.setBackgroundResource(R.drawable.shape_left_sel);
                tvTop02.setTextColor(Color.parseColor("#27c3c8"));
                tvTop02.setBackgroundResource(R.drawable.shape_right_nor);
                isExOrlearn = 1;
                pointDetailAdapter.setType(1);
                page = 1;
                getData();
                break;
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_pointdetail;
    }

    @Override
    public void init() {
        tv_title.setText("积分明细");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        pointDetailAdapter = new PointDetailAdapter(activity);
        rv.setAdapter(pointDetailAdapter);
        pointDetailAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int position) {
                // Example: with onceTime 5000, a callback at 5600 gives 600 < 1000, so it is
                // dropped. A callback at 6200 advances page and sets onceTime to 6200.
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    // Clearing the loading flag is needed here because no request is sent, so
                    // onFinish will not clear it.
                    pointDetailAdapter.setLoadingMore(false);
                } else {
                    if (isLastPage) {
                        showToast("没有更多数据");
                        pointDetailAdapter.setLoadingMore(false);
                    } else {
                        onceTime = twoTime;
                        page++;
                        getData();
                    }
                }
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the last load-more time is checked. A pull within one second of a load-more
                // just stops the spinner, and a pull never updates onceTime.
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    srl.setRefreshing(false);
                } else {
                    page = 1;
                    getData();
                }
            }
        });
        isExOrlearn = 1;
        pointDetailAdapter.setType(1);
        page = 1;
        getData();
    }


    /**
     * Builds the request from the current page, mode, start time and stored user and hospital ids.
     * It is called by every trigger in this class.
     */
    void getData() {

        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        // Fixed page size of 10 records.
        map.put("pageSize", "10");
        map.put("startTime", tv_time.getText().toString().trim());
        map.put("userId", Tools.getUserid(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("isExOrlearn", "" + isExOrlearn);

        MyHttpUtils.post(activity, "/exlearnintegral/detail", map, new MyHttpCallBack() {

            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>", errorMsg);
                showToast(errorMsg);
                // Undoes the load-more increment so the next scroll asks for the same page again;
                // page 1 stays at 1.
                if (page > 1) {
                    page--;
                }

            }

            @Override
            public void onResponse(String t) throws JSONException {

                JSONObject jsonObject = new JSONObject(t);
                Gson gson = new Gson();
                Type type = new TypeToken<List<PointBean>>() {
                }.getType();
                // A missing "result", "isLastPage" or "list" key throws JSONException before the
                // adapter is touched.
                isLastPage = jsonObject.getJSONObject("result").getBoolean("isLastPage");
                list = gson.fromJson(jsonObject.getJSONObject("result").getString("list"), type);
                // Page 1 replaces the adapter's rows and later pages are appended, matching the
                // resets done by every trigger.
                if (page == 1) {
                    pointDetailAdapter.setDatas(list);
                } else {
                    pointDetailAdapter.addDatas(list);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                pointDetailAdapter.setLoadingMore(false);
                srl.setRefreshing(false);
            }
        });

    }

}
