/*
 * Shows a list of entries for one task group in a RecyclerView and opens a detail screen when an
 * entry is tapped. The group id comes from the fragment arguments. list() posts one search request
 * built from the search box text and the current search mode, parses the returned list and hands
 * it to the adapter. A popup under the search bar switches the mode between file search (1) and
 * title search (2), and the search button reruns list() with the new mode and text.
 */
package com.alvatix.xdyg.fragment;

import android.content.Intent;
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
import com.alvatix.xdyg.activity.others.NewsDetailActivity;
import com.alvatix.xdyg.adapter.AdvistoryNewsAdapter;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.AdvisotryBean;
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

public class AdvisoryFragment extends BaseLazyFragment {
    int taskGroupId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advisory;
    }

    @Override
    protected void configViews() {
        // The list loads once here, as the views are set up; after that, reloads happen only from
        // the search button.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        advistoryNewsAdapter = new AdvistoryNewsAdapter(getActivity());
        rv.setAdapter(advistoryNewsAdapter);
        list();
        advistoryNewsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object bean) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                // The id is looked up by position in the adapter's current data rather than taken
                // from the bean argument, and the detail screen receives a fixed type extra of 2
                // with it.
                intent.putExtra("id", ((AdvisotryBean) advistoryNewsAdapter.getAllData().get(position)).getId());
                intent.putExtra("type",2);
                startActivity(intent);
            }
        });
    }

    @Override
    public void fetchData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before delegating to super so that taskGroupId is ready for the request in list();
        // a missing key gives 0.
        taskGroupId = getArguments().getInt("taskGroupId", 0);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Clicks reach this method through the view binding. The search bar opens the mode popup,
     * clear empties the text without reloading, and search reloads with the current text and mode.
     */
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

    TextView tv_font;
    EditText et_search;

    RecyclerView rv;
    LinearLayout ll_search2;
    //1 文件查询 2 标题查询
    int type = 1;


    AdvistoryNewsAdapter advistoryNewsAdapter;

    /**
     * The request is built from the current state on each call. With type 1 and the text "abc" it
     * sends searchKeyFile=abc; with type 2 it sends searchKey=abc. Page 1 with pageSize 1000 asks
     * for up to 1000 entries in a single page.
     */
    void list() {
        // The progress dialog opened here is closed in onFinish.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pageSize", "1000");
        if (type == 1) {
            params.put("searchKeyFile", et_search.getText().toString());
        } else {
            params.put("searchKey", et_search.getText().toString());
        }
        params.put("status", "0");
        params.put("taskGroupId", taskGroupId + "");
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        params.put("backList","1");
        MyHttpUtils.post(getActivity(), RequestApi.listForTaskGroup, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                JSONObject mJsonObject = new JSONObject(msg);
                Gson gson = new Gson();
                // This local Type shadows the int field type inside the callback, so the search
                // mode is neither read nor changed here.
                Type type = new TypeToken<List<AdvisotryBean>>() {
                }.getType();
                // Expects the shape {"result":{"list":[...]}}. A missing key throws JSONException
                // out of onResponse, and the parsed list replaces the adapter's data.
                List<AdvisotryBean> deviceConfigBeans = gson.fromJson(mJsonObject.getJSONObject("result").getString("list"), type);
                advistoryNewsAdapter.setDatas(deviceConfigBeans);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * A new popup is built on each call. Picking an option changes only the label and the mode;
     * the list does not reload until search is pressed.
     */
    public void ShowPopupwindow() {
        final PopupWindow morePopwin = new PopupWindow();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_serach_more, null);
        morePopwin.setContentView(contentView);
        morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopwin.setOutsideTouchable(true);
        TextView tv_01 = contentView.findViewById(R.id.tv_01);
        TextView tv_02 = contentView.findViewById(R.id.tv_02);

        morePopwin.setBackgroundDrawable(new ColorDrawable(0xffffff));

        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        morePopwin.showAsDropDown(ll_search2, 3, 0, 0);     //设置显示位置
    }
}
