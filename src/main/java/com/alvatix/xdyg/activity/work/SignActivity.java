/*
 * Shows the meeting's sign-in QR code and splits the meeting's members into signed and unsigned
 * lists. init reads the meeting id and code from the intent, draws the code and sets up one
 * SingAdapter for each list. It then calls getSignList, which fetches all members once and hands
 * each adapter its share.
 */
package com.alvatix.xdyg.activity.work;

import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.SingAdapter;
import com.alvatix.xdyg.bean.MeetingUserBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.WriterException;
import com.uuzuche.lib_zxing.encoding.EncodingHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 会议签到：发起人出示签到二维码（meetingId,meetCode,生成时间），并查看已签到/未签到人员
 */
public class SignActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    /**
     * 0 when the "meetingId" extra is missing.
     */
    int meetingId;
    String meetCode;
    SingAdapter signAdapter, unSignAdapter;

    @Override
    public int setlayout() {
        return R.layout.activity_sign;
    }

    @Override
    public void init() {
        tv_title.setText("签到");
        // Set before anything else, so the caller receives RESULT_OK however this screen is
        // closed.
        setResult(RESULT_OK);
        meetingId = getIntent().getIntExtra("meetingId", 0);
        meetCode = getIntent().getStringExtra("meetingCode");
        // Without a meeting code, the QR code holds only the meeting id, for example "12". With a
        // code, it holds the id, the code and the current time in milliseconds, joined by commas,
        // as in "12,<code>,<millis>". The time part changes on each visit.
        String text = meetCode == null ? meetingId + "" : meetingId + "," + meetCode + "," + System.currentTimeMillis();
        tv_code.setText(meetCode == null ? "" : "签到码：" + meetCode);
        try {
            // The side length comes from Tools.dp2px for 200. If encoding fails, the image stays
            // empty, but the member lists still load.
            Bitmap bitmap = EncodingHandler.createQRCode(text, Tools.dp2px(activity, 200));
            iv_code.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        rv1.setLayoutManager(new LinearLayoutManager(activity));
        rv2.setLayoutManager(new LinearLayoutManager(activity));
        signAdapter = new SingAdapter(activity);
        unSignAdapter = new SingAdapter(activity);
        rv1.setAdapter(signAdapter);
        rv2.setAdapter(unSignAdapter);
        getSignList();
    }

    private void getSignList() {
        Map<String, String> map = new HashMap<>();
        map.put("meetingId", meetingId + "");
        MyHttpUtils.post(activity, RequestApi.meetinguserSignCaseList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                showToast(message);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                List<MeetingUserBean> users = new Gson().fromJson(jsonObject.getJSONArray("result").toString(), new TypeToken<List<MeetingUserBean>>() {
                }.getType());
                List<MeetingUserBean> signed = new ArrayList<>();
                List<MeetingUserBean> unSigned = new ArrayList<>();
                for (MeetingUserBean user : users) {
                    // Only an isSign value of 1 counts as signed; every other value goes to the
                    // unsigned list. Example: 3 signed out of 8 gives "已签到（3/8)" and "未签到（5/8)".
                    if (user.getIsSign() == 1) {
                        signed.add(user);
                    } else {
                        unSigned.add(user);
                    }
                }
                tv1.setText("已签到（" + signed.size() + "/" + users.size() + ")");
                tv2.setText("未签到（" + unSigned.size() + "/" + users.size() + ")");
                signAdapter.setDatas(signed);
                unSignAdapter.setDatas(unSigned);
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        finish();
    }
}
