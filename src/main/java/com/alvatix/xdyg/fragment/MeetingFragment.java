/*
 * Lists a task group's files and lets the user search them either by file or by title. The group
 * id is read from the arguments in onCreateView, configViews sets up a TaskDataAdapt and loads the
 * list, and the search button reloads it. A popup opened from the search area switches the mode
 * field, which decides which request key carries the search text. Switching the mode does not
 * reload the list by itself.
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

import butterknife.BindView;
import butterknife.OnClick;

public class MeetingFragment extends BaseLazyFragment {

    @BindView(R.id.ll_search2)
    LinearLayout ll_search2;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_font)
    TextView tv_font;
    @BindView(R.id.rv)
    RecyclerView rv;

    TaskDataAdapt taskDataAdapt;
    /**
     * A value of 1 sends the search text as searchKeyFile, and any other value sends it as
     * sSearchKey. Only the popup items change it.
     */
    int type = 1;
    int taskGroupId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meeting;
    }

    @Override
    protected void configViews() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        taskDataAdapt = new TaskDataAdapt(getActivity(), 2);
        rv.setAdapter(taskDataAdapt);

        list();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No default is given, so a missing taskGroupId argument reads as 0.
        taskGroupId = getArguments().getInt("taskGroupId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.tv_clear, R.id.tv_search, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                ShowPopupwindow();
                break;
            case R.id.tv_clear:
                et_search.setText("");
                break;
            case R.id.tv_search:
                list();
                break;
        }
    }

    /**
     * Loads a single page of up to 1000 rows from page 1, with the text sent as typed. For
     * example, after picking the second popup item, searching "abc" posts sSearchKey=abc and no
     * searchKeyFile.
     */
    void list() {
        showProgressDialog();

        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("page", "1");
        map.put("pageSize", "1000");
        if (type == 1) {
            map.put("searchKeyFile", et_search.getText().toString());
        }else {
            map.put("sSearchKey", et_search.getText().toString());
        }
        map.put("taskGroupId", taskGroupId + "");
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("backList", 1+"");
        MyHttpUtils.post(getActivity(), RequestApi.taskGroupFileList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject js = new JSONObject(response);

                Gson gson = new Gson();
                // This local Type variable shadows the int field named type inside the callback;
                // the field itself is not touched here.
                Type type = new TypeToken<List<TaskBean>>() {}.getType();
                // Rows come from result.taskModelList, a JSON array nested in an object, and
                // replace the adapter's data.
                List<TaskBean> list = gson.fromJson(js.getJSONObject("result").getString("taskModelList"), type);

                taskDataAdapt.setDatas(list);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     *pop 更多中提示选
     */
    public void ShowPopupwindow() {
        // A new popup is built on each tap of the search area. It closes on an outside touch or
        // when an item is picked.
        PopupWindow morePopwin = new PopupWindow();
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.pop_serach_more, null);
        morePopwin.setContentView(view);
        morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopwin.setOutsideTouchable(true);
        TextView tv_01=view.findViewById(R.id.tv_01);
        TextView tv_02=view.findViewById(R.id.tv_02);
        //这个是为了点击"返回Back"也能使其消失，并且并不会影响你的背景
        morePopwin.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the label and the mode change here; the list is reloaded on the next tap of
                // the search button.
                tv_font.setText("文件查询");
                type = 1;
                morePopwin.dismiss();
            }
        });
        tv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                tv_font.setText("标题查询");
                morePopwin.dismiss();
            }
        });
       // Anchors the popup below ll_search2, shifted 3 pixels to the right, with gravity 0.
       morePopwin.showAsDropDown(ll_search2,3,0,0);
    }

    @Override
    public void fetchData() {

    }
}
