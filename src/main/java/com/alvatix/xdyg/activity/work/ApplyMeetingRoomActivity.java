/*
 * Shows the meeting rooms for one day as a list, either for applying (any type other than "2") or
 * for reserving (type "2"), and lets the user change the day. The type comes from the launching
 * intent and sets the title, the adapter's mode and the room types sent to the server. The day
 * starts as today and is handed to the adapter before the list is fetched. Picking a date from the
 * wheel popup updates the label and the adapter's date, but the room list itself is fetched only
 * once, from init.
 */
package com.alvatix.xdyg.activity.work;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.MeetingRoomAdapt;
import com.alvatix.xdyg.bean.MeetingRoomLineBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

import org.json.JSONException;
import org.json.JSONObject;

//申请会议室列表  1 申请会议室 2 预约会议室
public class ApplyMeetingRoomActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.rv_date)
    RelativeLayout rv_date;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Created on the first date tap and reused afterwards, so later taps show the same popup
     * object.
     */
    SelectTimeWheelPopW popStartWindow;


    /**
     * Replaced wholesale by each successful response rather than appended to.
     */
    List<MeetingRoomLineBean> lineBeen = new ArrayList<>();


    MeetingRoomAdapt meetingRoomAdapt;


    @Override
    public int setlayout() {
        return R.layout.activity_appay_meetingroom;
    }


    @Override
    public void init() {
        // Today's date in yyyy-MM-dd form is the default day; it must be set before the adapter
        // reads the label back a few lines below.
        tv_date.setText(DateUtils.getDateTimeByMillisecond(System.currentTimeMillis() + "", "yyyy-MM-dd"));
        // The string compare below needs a non-null type extra; any value other than "2" is
        // treated as applying.
        type = getIntent().getStringExtra("type");
        if(type.equals("2")){
            mTvTitle.setText("预约会议室");
        }else {
            mTvTitle.setText("申请会议室");
        }
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        meetingRoomAdapt = new MeetingRoomAdapt(activity);
        meetingRoomAdapt.setType(type);
        meetingRoomAdapt.setDate(tv_date.getText().toString().trim());
        rv.setAdapter(meetingRoomAdapt);

        // Runs after the adapter exists, because the response callback writes straight into
        // meetingRoomAdapt.
        getMeetingRoom();

    }

    String type = "";

    @OnClick({R.id.rv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_date://选择日期
                // Repeated quick taps are dropped so the popup is not opened twice.
                if (ButtonUtils.isFastDoubleClick(this)) return;
                if (popStartWindow == null) {
                    popStartWindow = new SelectTimeWheelPopW();
                }
                popStartWindow.showPopw(activity, -1, 1, mTvTitle, 0, new SelectTimeWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int year, int month, int day, int hour, int minute) {
                        // Month and day are zero-padded to two digits so the result matches
                        // yyyy-MM-dd; month 3 and day 7 become "03" and "07", giving year +
                        // "-03-07".
                        String startMonth = month + "";
                        if (month < 10) {
                            startMonth = "0" + startMonth;
                        }
                        String startDay = day + "";
                        if (day < 10) {
                            startDay = "0" + startDay;
                        }
                        String startTime = hour + "";
                        if (hour < 10) {
                            startTime = "0" + startTime;
                        }
                        String endTime = minute + "";
                        if (minute < 10) {
                            startTime = "0" + startTime;
                        }
                        String strValue = year + "-" + startMonth + "-" + startDay;

                        // The picked date is kept unless compare_date returns -1 when set against
                        // today's date in the same format; in that case a toast rejects it as a
                        // past day.
                        if (Tools.compare_date("yyyy-MM-dd", strValue, DateUtils.getDateTimeByMillisecond(System.currentTimeMillis() + "", "yyyy-MM-dd")) != -1) {
                            // Only the adapter's date and the label change here; the room list is
                            // not requested again.
                            meetingRoomAdapt.setDate(strValue);
                            tv_date.setText(strValue);
                        } else
                            showToast("不能选择过去的日期");
                    }

                    @Override
                    public void cancleOnClick() {
                    }
                });
                break;
        }
    }


    void getMeetingRoom() {
        Map map = new HashMap();
        // Reservation mode asks for room types "2,3" and narrows the list by organization id; any
        // other mode sends its own type unchanged, so "1" stays "1".
        if (type.equals("2")) {
            map.put("type", "2,3");

            map.put("orgId", Tools.getHospitalOrgId(activity));
        } else {
            map.put("type", type + "");
        }
        map.put("hospitalId", Tools.getHospitalId(activity));
        // backList and enabled are fixed flags sent with every list request.
        map.put("backList", 1 + "");
        map.put("enabled", 0 + "");
        MyHttpUtils.post(activity, RequestApi.meetingroomList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String strResult) throws JSONException {
                JSONObject jsonObject = new JSONObject(strResult);

                // The "result" field must hold a JSON array of rooms; if it is missing, getString
                // throws JSONException out of onResponse.
                lineBeen = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<MeetingRoomLineBean>>() {
                }.getType());

                meetingRoomAdapt.setDatas(lineBeen);

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
