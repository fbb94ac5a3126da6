/*
 * Lists the current user's meeting room reservations for their hospital and lets the user filter
 * or reset that list. init sizes the status-bar spacer, sets up the RecyclerView with its adapter
 * and fires the first request. The filter screen returns status, name and date through
 * onActivityResult, which stores them in the three filter fields and requests again. Each request
 * reads those fields, posts them and hands the parsed result list to the adapter.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.MyappMeetingBean;
import com.alvatix.xdyg.adapter.MyappayMeetingRoomAdapt;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Common;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.WidgetController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplyMeetingRoomActivity extends AActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.view_status)
    View mViewStatus;

    MyappayMeetingRoomAdapt meetingRoomAdapt;
    /**
     * Filter values sent with every request; the empty strings set here are also what the reset
     * button restores, giving the unfiltered list.
     */
    String status = "";
    String date = "",name="";


    @Override
    public int setlayout() {
        return R.layout.activity_myappay_meetingroom;
    }


    @Override
    public void init() {

        WidgetController.setViewSize(mViewStatus, 0, Common.getStatusBarHeight());
        mTvTitle.setText("我的申请");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        // meetingRoomAdapt is created before the request starts because the response callback
        // writes the parsed list into it.
        meetingRoomAdapt = new MyappayMeetingRoomAdapt(activity);
        getMeetingRoom();
        rv.setAdapter(meetingRoomAdapt);
    }


    //筛选条件
    @OnClick({R.id.tv_r, R.id.tv_r1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                Intent intent = new Intent();
                intent.setClass(this, SearchActivity6.class);
                // 456 is the request code that onActivityResult checks to pick up the chosen
                // filters.
                startActivityForResult(intent, 456);
                break;
            case R.id.tv_r1://重置
                status = "";
                date = "";
                name="";
                getMeetingRoom();
                break;
        }
    }


    void getMeetingRoom() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        // Fixed to the first page of up to 100 entries; no other page is requested.
        map.put("page", "1");
        map.put("pageSize", "100");
        map.put("roomName", name);
        map.put("status", status);
        map.put("startTime", date);

        MyHttpUtils.post(activity, RequestApi.meetingroomreserveReserveInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                MyApplyMeetingRoomActivity.this.showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                Gson gson = new Gson();

                // The reservations are read as a JSON array string under result.list; a missing
                // key makes getJSONObject or getString throw JSONException, which onResponse
                // declares.
                String list = json.getJSONObject("result").getString("list");
                List<MyappMeetingBean> reserves = gson.fromJson(list, new TypeToken<List<MyappMeetingBean>>() {
                }.getType());
                meetingRoomAdapt.setDatas(reserves);

            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked, not resultCode, so any returned
        // Intent applies its extras.
        if (requestCode == 456 && data != null) {

            status = data.getStringExtra("status");
            name=data.getStringExtra("name");
            // The date filter comes from the extra named data and is sent as the startTime
            // parameter on the next request.
            date = data.getStringExtra("data");
            getMeetingRoom();
        }
    }
}
