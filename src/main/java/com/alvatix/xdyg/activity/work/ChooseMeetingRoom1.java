/*
 * Lets the user pick one of their existing room reservations and returns it to the caller. init
 * sets up the list and fetches up to 100 reservations with status 1 for the current user and
 * hospital. Tapping a row packs that reservation's date, start and end times, room name and id
 * into the result intent with RESULT_OK and closes the screen. The type extra is only passed on to
 * the adapter.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.ChooseMeetingRoomAdapt;
import com.alvatix.xdyg.adapter.MyappMeetingBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

//选择会议室
public class ChooseMeetingRoom1 extends AActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv)
    RecyclerView rv;

    ChooseMeetingRoomAdapt chooseMeetingRoomAdapt;

    @Override
    public int setlayout() {
        return R.layout.activity_chooseroom1;
    }

    @Override
    public void init() {
        tv_title.setText("选择会议室");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        chooseMeetingRoomAdapt = new ChooseMeetingRoomAdapt(activity);
        type = getIntent().getStringExtra("type");
        chooseMeetingRoomAdapt.setType(type);
        rv.setAdapter(chooseMeetingRoomAdapt);

        getMeetingRoom();

        // The listener reads rows from getAllData by position, so it works only once the response
        // has filled the list.
        chooseMeetingRoomAdapt.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Intent intent = new Intent();
                // startOrEndTime is expected to hold start and end joined by a "-"; with
                // meetingDate D and "09:00-10:30" this gives "D 09:00" and "D 10:30".
                String beginTime = chooseMeetingRoomAdapt.getAllData().get(position).getMeetingDate() + " " + chooseMeetingRoomAdapt.getAllData().get(position).getStartOrEndTime().split("-")[0];
                String endTime = chooseMeetingRoomAdapt.getAllData().get(position).getMeetingDate() + " " + chooseMeetingRoomAdapt.getAllData().get(position).getStartOrEndTime().split("-")[1];
                intent.putExtra("beginTime", beginTime);//开始时间
                intent.putExtra("endTime", endTime);//结束时间
                intent.putExtra("address", chooseMeetingRoomAdapt.getAllData().get(position).getMeetingRoomName());
                chooseMeetingRoomAdapt.getAllData().get(position).getId();
                // The reservation id travels with the result, and meetingRoomType is fixed at "1"
                // for every row picked here.
                intent.putExtra("meetingRoomReserveId", chooseMeetingRoomAdapt.getAllData().get(position).getId());
                intent.putExtra("meetingRoomType", 1 + "");
                // The result is set before finish so the caller receives it in onActivityResult.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    String type = "";//1:申请会议室 2:预约会议室

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case -1:
                break;
        }
    }


    public void getMeetingRoom() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));

        map.put("hospitalId", Tools.getHospitalId(activity));
        // Only the first page of 100 is requested, so reservations past that count never appear.
        map.put("page", 1 + "");
        map.put("pageSize", 100 + "");
        map.put("status", 1 + "");
        MyHttpUtils.post(activity, RequestApi.meetingroomreserveReserveInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>", strMsg);
                showToast(strMsg);

            }

            @Override
            public void onResponse(String strResult) throws JSONException {
                JSONObject jsonObject = new JSONObject(strResult);

                // Rows sit under result.list rather than directly in result; getJSONObject throws
                // JSONException if result is not an object.
                List<MyappMeetingBean> facilityLineBeen = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"), new TypeToken<List<MyappMeetingBean>>() {
                }.getType());

                chooseMeetingRoomAdapt.setDatas(facilityLineBeen);


            }


            @Override
            public void onFinish() {

            }
        });
    }


}
