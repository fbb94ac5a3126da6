/*
 * Fetches how every recipient of one meeting has responded and sorts them into three lists:
 * confirmed, not attending and no reply. Each list is shown in its own RecyclerView under a
 * heading with its count. init reads the meeting id and code from the intent, binds an adapter to
 * each of the three RecyclerViews, and then calls meetingSign2. The response callback of
 * meetingSign2 sorts the users into the three lists using the meetCode read in init, and then sets
 * the headings and adapter data.
 */
package com.alvatix.xdyg.activity.efficient;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.SingAdapter;
import com.alvatix.xdyg.bean.MeetingUserBean;
import com.alvatix.xdyg.bean.UserBean2;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

/*接收人参加情况*/
public class ActivityShowMessage extends AActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.rv3)
    RecyclerView rv3;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    /**
     * Falls back to 0 when the intent has no "meetingId" extra, and is sent to the server as the
     * string "0".
     */
    int meetingId = 0;
    int useCode;
    SingAdapter singAdapter1;
    SingAdapter singAdapter2;
    SingAdapter singAdapter3;
    List<UserBean2> list = new ArrayList<>();
    /**
     * userList holds the whole server result, and the three lists below split it so that each user
     * sits in exactly one of them.
     */
    private List<MeetingUserBean> userList = new ArrayList<>();
    private List<MeetingUserBean> signList = new ArrayList<>();
    private List<MeetingUserBean> unSignList = new ArrayList<>();
    private List<MeetingUserBean> noSignList = new ArrayList<>();
    /**
     * Compared with the meetCode of each of a user's sign records to decide whether that user
     * signed this meeting.
     */
    String meetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        tv_title.setText("接收人参加情况");
        meetingId = getIntent().getIntExtra("meetingId", 0);
        useCode = getIntent().getIntExtra("useCode", 0);
        meetCode = getIntent().getStringExtra("meetingCode");
        rv1.setLayoutManager(new LinearLayoutManager(activity));
        rv1.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        rv2.setLayoutManager(new LinearLayoutManager(activity));
        rv2.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        rv3.setLayoutManager(new LinearLayoutManager(activity));
        rv3.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        singAdapter1 = new SingAdapter(this);
        singAdapter2 = new SingAdapter(this);
        singAdapter3 = new SingAdapter(this);
        rv1.setAdapter(singAdapter1);
        rv2.setAdapter(singAdapter2);
        rv3.setAdapter(singAdapter3);
        // Runs last because the response callback writes straight into the three adapters created
        // above.
        meetingSign2();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_message;
    }

    /**
     * Posts the meeting id and, on success, sorts every returned user into signList, unSignList or
     * noSignList; on failure it only logs and toasts, leaving the lists and headings as they were.
     */
    private void meetingSign2() {
        Map<String, String> params = new HashMap<>();
        params.put("meetingId", meetingId + "");
        MyHttpUtils.post(activity, RequestApi.meetingUserSign2, params, new MyHttpCallBack() {
            @Override
            public void onFailure(final String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // Cleared first so that a second response replaces the earlier sort instead of
                // adding duplicates.
                signList.clear();
                unSignList.clear();
                noSignList.clear();
                Gson gson = new Gson();
                Type type7 = new TypeToken<List<MeetingUserBean>>() {
                }.getType();
                userList = gson.fromJson(jsonObject.getJSONArray("result").toString(), type7);
                for (int i = 0; i < userList.size(); i++) {
                    // An isSign value of 3 or 4 sends the user to unSignList, which is shown under
                    // the 不参加 heading, whatever their sign records say.
                    if (userList.get(i).getIsSign() == 3 || userList.get(i).getIsSign() == 4) {
                        unSignList.add(userList.get(i));
                    } else {
                        if (userList.get(i).getUserSignList().size() != 0) {
                            for (int j = 0; j < userList.get(i).getUserSignList().size(); j++) {
                                // A sign record for this meeting's code puts the user in signList,
                                // and the break ends the loop so the user is added once.
                                if (userList.get(i).getUserSignList().get(j).getMeetCode().equals(meetCode)) {
                                    signList.add(userList.get(i));
                                    break;
                                }
                                // Reached only when the last record has been checked without a
                                // match; then the message decides: "已确认参加" goes to signList, and
                                // null or any other text goes to noSignList. Example: records
                                // coded A and B, meetCode C, message null → noSignList.
                                if (j == userList.get(i).getUserSignList().size() - 1) {
                                    if (userList.get(i).getMessage() == null) {
                                        noSignList.add(userList.get(i));
                                    } else {
                                        if (userList.get(i).getMessage().equals("已确认参加")) {
                                            signList.add(userList.get(i));
                                        } else {
                                            noSignList.add(userList.get(i));
                                        }
                                    }
                                }
                            }
                        } else {
                            // A user with no sign records at all is judged by the same message
                            // rule.
                            if (userList.get(i).getMessage() == null) {
                                noSignList.add(userList.get(i));
                            } else {
                                if (userList.get(i).getMessage().equals("已确认参加")) {
                                    signList.add(userList.get(i));
                                } else {
                                    noSignList.add(userList.get(i));
                                }
                            }
                        }
                    }

                }
                // The three numerators add up to cName; for example, 10 users might show 6/10,
                // 1/10 and 3/10.
                int cName = userList.size();
                int cName1 = signList.size();
                int cName2 = unSignList.size();
                int cName3 = noSignList.size();
                tv1.setText("已确认参加（" + cName1 + "/" + cName + ")");
                tv2.setText("不参加（" + cName2 + "/" + cName + ")");
                tv3.setText("未回复（" + cName3 + "/" + cName + ")");
                singAdapter1.setDatas(signList);
                singAdapter2.setDatas(unSignList);
                singAdapter3.setDatas(noSignList);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
