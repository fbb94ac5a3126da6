/*
 * Shows a task's audit results in three lists. GetAuditUser posts the task id, taken from the
 * "meetingId" intent extra, and parses the result array into AuditBean records. Each record's
 * isPass value sends it to a list: "1" goes to rv_1, "-1" to rv_2 and "0" to rv_3; any other value
 * is not shown. rv_1 and rv_3 are six-column grids, and rv_2 is a vertical list whose adapter is
 * built with mode 2 instead of 0.
 */
package com.alvatix.xdyg.activity.task;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.TaskAuditorPassAdapter;
import com.alvatix.xdyg.bean.AuditBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审核记录
 */
public class TaskAuditDetails extends AActivity {

    @BindView(R.id.tv_title)
    TextView tv_tittle;
    @BindView(R.id.rv_1)
    RecyclerView rv_1;
    @BindView(R.id.rv_2)
    RecyclerView rv_2;
    @BindView(R.id.rv_3)
    RecyclerView rv_3;
    TaskAuditorPassAdapter taskAuditorPassAdapter1;
    TaskAuditorPassAdapter taskAuditorPassAdapter2;
    TaskAuditorPassAdapter taskAuditorPassAdapter3;
    /**
     * audit holds the full parsed response; audit1, audit2 and audit3 are the subsets for rv_1,
     * rv_2 and rv_3 respectively.
     */
    private List<AuditBean> audit = new ArrayList<>();
    List<AuditBean> audit1 = new ArrayList<>();
    List<AuditBean> audit2 = new ArrayList<>();
    List<AuditBean> audit3 = new ArrayList<>();

    @Override
    public void init() {
        tv_tittle.setText("审核结果");
        // Six columns with 10px spacing; the same decoration is also added to the linear rv_2.
        rv_1.setLayoutManager(new GridLayoutManager(this, 6));
        rv_1.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        rv_3.setLayoutManager(new GridLayoutManager(this, 6));
        rv_3.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        rv_2.setLayoutManager(new LinearLayoutManager(this));
        rv_2.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        taskAuditorPassAdapter1 = new TaskAuditorPassAdapter(activity, 0);
        taskAuditorPassAdapter2 = new TaskAuditorPassAdapter(activity, 2);
        taskAuditorPassAdapter3 = new TaskAuditorPassAdapter(activity, 0);
        rv_1.setAdapter(taskAuditorPassAdapter1);
        rv_2.setAdapter(taskAuditorPassAdapter2);
        rv_3.setAdapter(taskAuditorPassAdapter3);
        GetAuditUser();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_audit_details;
    }

    void GetAuditUser() {
        Map<String, String> param = new HashMap<>();
        // If the extra is missing, the string concatenation sends the text "null" as taskId.
        param.put("taskId", "" + getIntent().getStringExtra("meetingId"));
        MyHttpUtils.post(activity, RequestApi.taskAuditDetails, param, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // An empty result leaves all three lists empty.
                if (jsonObject.getJSONArray("result") != null && jsonObject.getJSONArray("result").length() != 0) {
                    audit = new Gson().fromJson(jsonObject.getJSONArray("result").toString(), new TypeToken<List<AuditBean>>() {
                    }.getType());
                    // Records are split in a single pass, and each one lands in at most one list.
                    for (int i = 0; i < audit.size(); i++) {
                        //根据audit中的isPass属性，划分集合
                        if (audit.get(i).getIsPass().equals("1")) {
                            audit1.add(audit.get(i));
                        } else if (audit.get(i).getIsPass().equals("-1")) {
                            audit2.add(audit.get(i));
                        } else if (audit.get(i).getIsPass().equals("0")){
                            audit3.add(audit.get(i));
                        }
                    }
                    // Each adapter is given its list only after the whole response has been split.
                    taskAuditorPassAdapter1.setDatas(audit1);
                    taskAuditorPassAdapter2.setDatas(audit2);
                    taskAuditorPassAdapter3.setDatas(audit3);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
