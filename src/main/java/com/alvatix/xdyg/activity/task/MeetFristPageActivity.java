/*
 * Runs the meeting start page: a titled screen with four tappable entries, each of which opens
 * another activity, two of them with a "type" extra of "1". On setup it sizes a status-bar spacer,
 * shows the right-hand header link, and asks the server whether the current user may approve room
 * bookings. The approval entry is hidden unless the reply's status is 1. The bindings route clicks
 * on every bound entry to the single onViewClicked method.
 */
package com.alvatix.xdyg.activity.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.mine.NewMeeting;
import com.alvatix.xdyg.activity.work.ApplyMeetingRoomActivity;
import com.alvatix.xdyg.activity.work.ApprovalMeetingRoomActivity;
import com.alvatix.xdyg.activity.work.MyApplyMeetingRoomActivity;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Common;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.WidgetController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetFristPageActivity extends AActivity {

    @BindView(R.id.view_status_xd)
    View mViewStatus;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_r)
    TextView mTvR;
    @BindView(R.id.rv_newmeeting)
    RelativeLayout rv_newmeeting;
    @BindView(R.id.rv_apply_meetingroom)
    RelativeLayout rv_apply_meetingroom;
    @BindView(R.id.rv_apply_meetingroom2)
    RelativeLayout rv_apply_meetingroom2;
    @Override
    public int setlayout() {
        return R.layout.activity_meetingfristpage;
    }

    @Override
    public void init() {
        WidgetController.setViewSize(mViewStatus, 0, Common.getStatusBarHeight());
        mTvR.setVisibility(View.VISIBLE);
        mTvR.setText("我的申请");
        mTvR.setTextColor(getResources().getColor(R.color.white));
        mTvTitle.setText("新建会议");
        // Runs last, after the header is set up. The reply can only hide the approval entry, so
        // that entry stays visible until the reply arrives, and it remains visible if the request
        // fails.
        getIsAudit();

    }

    @OnClick({R.id.tv_r, R.id.rv_newmeeting, R.id.rv_apply_meetingroom, R.id.rv_apply_meetingroom2})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. An id not listed here falls through with no action.
        switch (view.getId()) {
            case R.id.rv_newmeeting:
                startActivity(new Intent(this, NewMeeting.class));
                break;
            case R.id.tv_r:
                startActivity(new Intent(this, MyApplyMeetingRoomActivity.class));
                break;
            case R.id.rv_apply_meetingroom:
                Intent intent3 = new Intent(this,ApplyMeetingRoomActivity.class);
                // Both room screens receive "type" as the String "1", so the receiving code must
                // read it with getStringExtra.
                intent3.putExtra("type","1");
                startActivity(intent3);
                break;
            case R.id.rv_apply_meetingroom2:
                Intent intent4 = new Intent(this, ApprovalMeetingRoomActivity.class);
                intent4.putExtra("type","1");
                startActivity(intent4);
                break;
        }


    }
    /**
     * Posts the user id under "id" and reads result.status from the JSON reply. Any value other
     * than 1, for example 0, hides the approval entry. A reply missing "result" or "status" makes
     * the org.json getters throw JSONException out of onResponse.
     */
    void getIsAudit(){
        Map<String, String> map = new HashMap<>();
        map.put("id", Tools.getUserid(activity));
        MyHttpUtils.post(activity, RequestApi.meetingroomreserveIsAudit2, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonResult=new JSONObject(result);
                JSONObject resultObj=jsonResult.getJSONObject("result");
                int status=resultObj.getInt("status");
                if(status!=1){
                    rv_apply_meetingroom2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String error) {
                // A failure is only logged, so the approval entry keeps its current visibility.
                Log.e(">>>>>",error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
