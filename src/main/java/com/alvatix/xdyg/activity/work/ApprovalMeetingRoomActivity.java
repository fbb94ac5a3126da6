/*
 * Lists meeting room reservations awaiting approval by the current user, filtered by room name,
 * status and start time. The three filter fields start empty. The search screen, started with
 * request code 456, fills them through its result, and the "all" button clears them; both paths
 * then call getMeetingRoom to reload. Each reload posts the user id with the current filters and
 * replaces the adapter's rows with the parsed result.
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
import com.alvatix.xdyg.adapter.ApprovalMeetingRoomAdapt;
import com.alvatix.xdyg.adapter.MyappMeetingBean;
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

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

//会议室审批
public class ApprovalMeetingRoomActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_status_xd)
    View mViewStatus;
    @BindView(R.id.rv)
    RecyclerView rv;


    ApprovalMeetingRoomAdapt approvalMeetingRoomAdapt;

    @Override
    public int setlayout() {
        return R.layout.activity_approval_meetingroom;
    }


    @Override
    public void init() {
        // The status-bar spacer view is resized to the status bar's height so the title sits below
        // it.
        WidgetController.setViewSize(mViewStatus, 0, Common.getStatusBarHeight());
        mTvTitle.setText("审批会议室");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        approvalMeetingRoomAdapt = new ApprovalMeetingRoomAdapt(activity);
        rv.setAdapter(approvalMeetingRoomAdapt);
        // The first load runs with all filters empty.
        getMeetingRoom();
    }

    @OnClick({R.id.tv_r, R.id.tv_r1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_r://搜索
                Intent intent = new Intent();
                intent.setClass(this, SearchActivity6.class);
                // 456 must match the request code checked in onActivityResult, or the chosen
                // filters are never applied.
                startActivityForResult(intent, 456);
                break;
            case R.id.tv_r1://全部
                // Clearing all three filters before reloading asks for the unfiltered list.
                status = "";
                date = "";
                name = "";
                getMeetingRoom();
                break;
        }
    }


    void getMeetingRoom() {
        Map<String, String> map = new HashMap();
        map.put("userId", Tools.getUserid(activity));

        // Filters are sent as they stand: empty strings until a search returns, and again after
        // the all button.
        map.put("roomName", name);
        map.put("status", status);
        map.put("startTime", date);
        MyHttpUtils.post(activity, RequestApi.meetingroomreserveAuditList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>", strMsg);
                showToast(strMsg);

            }

            @Override
            public void onResponse(String strResult) throws JSONException {
                JSONObject jsonObject = new JSONObject(strResult);

                // The "result" array is parsed into MyappMeetingBean rows that replace, not
                // extend, the adapter's data; a missing field throws JSONException out of
                // onResponse.
                List<MyappMeetingBean> appayBases = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<MyappMeetingBean>>() {
                }.getType());
                approvalMeetingRoomAdapt.setDatas(appayBases);


            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Filter state shared with getMeetingRoom, which reads it; only the all button and
     * onActivityResult write it.
     */
    String name = "";
    String date = "";
    String status = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search that returns no intent leaves the filters unchanged; extras missing from a
        // returned intent become null in the fields.
        if (requestCode == 456 && data != null) {
            status = data.getStringExtra("status");
            name = data.getStringExtra("name");
            // The start-time filter is read from the extra key "data", so the search screen must
            // return it under that key.
            date = data.getStringExtra("data");
            getMeetingRoom();
        }
    }
}
