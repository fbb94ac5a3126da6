/*
 * Lists the task models of one task group and lets the user search them by file (type 1, the
 * default) or by title (type 2). The mode is picked in a small drop-down popup that only changes
 * the label and the type field. list() reads type at request time and sends the box text as
 * searchKeyFile or sSearchKey to match. configViews loads once with the empty box and the search
 * button reloads; each load fetches one page of up to 1000 rows that replaces the adapter's data.
 */
package com.alvatix.xdyg.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.adapter.TaskDataAdapt;
import com.alvatix.xdyg.bean.TaskBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskFragment extends BaseLazyFragment {
    RecyclerView rv;
    TaskDataAdapt taskDataAdapt;
    EditText et_search;
    LinearLayout ll_search2;
    TextView tv_font;
    /**
     * Read from the arguments in onCreateView; Bundle.getInt gives 0 when the argument is missing.
     */
    int taskGroupId;
    /**
     * Search mode: 1 searches file names and 2 titles, set by the popup's two options.
     */
    int type = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void configViews() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        taskDataAdapt = new TaskDataAdapt(getActivity(), 1);
        rv.setAdapter(taskDataAdapt);
        list();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        taskGroupId = getArguments().getInt("taskGroupId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                ShowPopupwindow();
                break;
            case R.id.tv_clear:
                // Clearing does not reload; the previous result stays until search is tapped.
                et_search.setText("");
                break;
            case R.id.tv_search:
                list();
                break;
        }
    }

    void list() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // This fixed request type has nothing to do with the type field, which only picks the
        // search key's name.
        map.put("type", "1");
        map.put("page", "1");
        map.put("pageSize", "1000");
        if (type == 1) {
            // Only one of the two key names is sent, so switching mode changes which field the
            // server filters on.
            map.put("searchKeyFile", et_search.getText().toString());
        } else {
            map.put("sSearchKey", et_search.getText().toString());
        }
        map.put("taskGroupId", taskGroupId + "");
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("backList", "1");
        MyHttpUtils.post(getActivity(), RequestApi.groupFileListNew, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Gson g = new Gson();
                Type type = new TypeToken<List<TaskBean>>() {
                }.getType();
                // Rows come from result.taskModelList, not from result.list as in the other lists.
                List<TaskBean> data = g.fromJson(jsonObject.getJSONObject("result").getString("taskModelList"), type);
                taskDataAdapt.setDatas(data);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    public void ShowPopupwindow() {
        final PopupWindow morePopwin = new PopupWindow();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_serach_more, null);
        morePopwin.setContentView(view);
        morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopwin.setOutsideTouchable(true);
        TextView tv01 = view.findViewById(R.id.tv_01);
        TextView tv02 = view.findViewById(R.id.tv_02);
        // A background drawable, here fully transparent, is what lets outside touches dismiss the
        // popup on older Android versions, without drawing any visible backdrop.
        morePopwin.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        tv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_font.setText("文件查询");
                type = 1;
                morePopwin.dismiss();
            }
        });
        tv02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                tv_font.setText("标题查询");
                morePopwin.dismiss();
            }
        });
        // Drops the popup below ll_search2, shifted 3 px to the right.
        morePopwin.showAsDropDown(ll_search2, 3, 0, 0);
    }
}
