/*
 * Shows the point rules. init requests "/exlearnintegral/info" with the stored hospital id, token
 * and user id. The response's learnVideoIntegral, learnIntegral and exIntegral values are spliced
 * into two explanatory sentences. A progress dialog covers the request and is dismissed in
 * onFinish.
 */
package com.alvatix.xdyg.activity.efficient;

import android.util.Log;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PointMessageActivity extends AActivity {

    TextView tv_text1;
    TextView tv_text2;
    TextView tv_title;


    @Override
    public int setlayout() {
        return R.layout.activity_pointmessage;
    }

    @Override
    public void init() {
        tv_title.setText("积分说明");
        getData();
    }


    /**
     * One request per init; the texts keep their layout contents until a response arrives.
     */
    private void getData() {

        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        showProgressDialog("请稍等..");
        MyHttpUtils.post(activity, "/exlearnintegral/info", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                // A failure only logs and toasts; both text views stay unchanged.
                Log.e(">>>>", errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String t) throws JSONException {

                JSONObject jsonObject = new JSONObject(t);
                jsonObject.getJSONObject("result").getString("learnVideoIntegral");
                // The leading spaces indent the first line; the learning text uses two values from
                // "result".
                tv_text1.setText("          学习积分逻辑如下：" +
                        "在学习时间限制内完成视频学习，可获" + jsonObject.getJSONObject("result").getString("learnVideoIntegral") + "积分；" +
                        "完成文件学习，可获" + jsonObject.getJSONObject("result").getString("learnIntegral") + "积分。" +
                        "学习时间截止后再进行学习者不获得积分。");
                // exIntegral is shown raw as the total, then read as an int for the scaled
                // figures. Multiplying before the integer division truncates once: 25 gives 225/10
                // = 22 and 200/10 = 20. A non-numeric value throws JSONException after tv_text1 is
                // already set.
                tv_text2.setText("          考试积分逻辑如下：" +
                        "一次考试总积分为" + jsonObject.getJSONObject("result").getString("exIntegral") + "分，"
                        + "按照本场考试最高分换算考试人员的积分。考试成绩与所获积分成正比，考试成绩占总分的百分之九十，则获得" + jsonObject.getJSONObject("result").getInt("exIntegral") * 9 / 10 + "积分；"
                        + "占百分之八十，则获得" + jsonObject.getJSONObject("result").getInt("exIntegral") * 8 / 10 + "积分；"
                        + "以此类推。未考试或考试不通过者不获得积分。");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();

            }
        });

    }
}
