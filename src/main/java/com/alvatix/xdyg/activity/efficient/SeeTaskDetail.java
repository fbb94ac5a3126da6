/*
 * Shows the items of one task group. init reads the group id and task name from the launching
 * intent, attaches an empty adapter to the list, and calls getTaskDetail. getTaskDetail posts to
 * /task/getTasklist and fills the adapter from the response's "result" array. Tapping the task
 * header opens TaskDetail with the same id and the caller's reviewMethod. The id field is shared
 * by the request and the click handler, so it must be set before either one runs.
 */
package com.alvatix.xdyg.activity.efficient;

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
import com.alvatix.xdyg.adapter.TaskGroupListtAdapter;
import com.alvatix.xdyg.bean.TaskGroupBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 看任务详情
* */
public class SeeTaskDetail extends AActivity {
    /**
     * Replaced in init by the "taskGroupId" extra; both getTaskDetail and the header click read
     * it.
     */
    String id="";
    TextView tvTitle;
    TextView tv_task;
    RecyclerView rv;
    TaskGroupListtAdapter taskGroupListtAdapter;
    /**
     * Reassigned to a new list on every successful response, not filled in place.
     */
    List<TaskGroupBean> list=new ArrayList<>();

    @Override
    public void init() {
        // Must run before getTaskDetail, because the request sends this id as "taskGroupId".
        id=getIntent().getStringExtra("taskGroupId");
        tvTitle.setText("条款详情");
        String taskName=getIntent().getStringExtra("taskName");
        tv_task.setText(taskName+"(点击可查看分工详情）");
        taskGroupListtAdapter=new TaskGroupListtAdapter(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is attached before the request starts, so the response only has to call
        // setDatas.
        rv.setAdapter(taskGroupListtAdapter);
      getTaskDetail();
        tv_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("id",id);
                // reviewMethod is copied from this activity's own intent and is 0 when the extra
                // is absent.
                intent.putExtra("reviewMethod",getIntent().getIntExtra("reviewMethod",0));
                intent.setClass(activity,TaskDetail.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_seetaskdetail;
    }

    /**
     * Sends a form map with the user's hospital, token and user id. It shows a progress dialog,
     * which onFinish then dismisses.
     */
    public void getTaskDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        // Fixed flags sent with every call: showColor and hebing are "1" and isCopy is "0".
        map.put("showColor", "1");
        map.put("hebing", "1");
        map.put("taskGroupId", id);
        map.put("isCopy", "0");
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        showProgressDialog();
        MyHttpUtils.post(activity, "/task/getTasklist", map, new MyHttpCallBack() {
            @Override
            public void onResponse(String result) throws JSONException {

                JSONObject jsonObject = new JSONObject(result);
                // The "result" field holds JSON array text. getString throws JSONException when
                // the key is missing, and onResponse passes that exception up.
                String datas1 = jsonObject.getString("result");
                Gson gson = new Gson();
                //获取datas1结果
                list= gson.fromJson(datas1, new TypeToken<List<TaskGroupBean>>(){}.getType());
           taskGroupListtAdapter.setDatas(list);
            }


            @Override
            public void onFailure(String result) {
                Log.d(">>>", "" + result);
                // The failure text is both logged and shown to the user as a toast.
                showToast(result);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }



}
