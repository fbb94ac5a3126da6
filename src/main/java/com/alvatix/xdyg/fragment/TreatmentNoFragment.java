/*
 * Shows a paged, pull-to-refresh list of task change records for the logged-in user. It posts to
 * RequestApi.taskChangeList with changeType "1" and status "0" and decodes result.list into
 * TaskFlowBean items. configViews sets up the RecyclerView and the refresh and load-more
 * listeners, then loads page 1. getData's callback merges each page into mList, skipping ids
 * already among the last 10 entries, and rebinds the adapter. onActivityResult removes a row when
 * it receives request code 13 with RESULT_OK.
 */
package com.alvatix.xdyg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.adapter.TaskFlowAdapter;
import com.alvatix.xdyg.bean.TaskFlowBean;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//未转接
public class TreatmentNoFragment extends BaseLazyFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    /**
     * Server-reported count of all matching records; once mList holds that many, load-more stops
     * adding.
     */
    private int total;
    /**
     * 1-based page sent as "page"; refresh sets it to 1, load-more adds one, and the callback or
     * onFinish may take one back.
     */
    private int page;
    /**
     * Shared by the refresh and load-more listeners, so any two accepted gestures are at least
     * 1000 ms apart.
     */
    private long onceTime;
    private long twoTime;

    TaskFlowAdapter mAdapter;
    /**
     * Backing list passed to the adapter; onActivityResult removes rows from it by index.
     */
    List<TaskFlowBean> mList = new ArrayList<>();

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(),container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void fetchData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_treatment_no;
    }

    @Override
    protected void configViews() {
        // Starts the throttle window, so gestures in the first second after setup are ignored.
        onceTime = System.currentTimeMillis();
        page = 1;
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST));
        mAdapter = new TaskFlowAdapter(getActivity());
        rv.setAdapter(mAdapter);

        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                twoTime = System.currentTimeMillis();
                if(twoTime-onceTime < 1000) {
                    mSrl.setRefreshing(false);
                }else {
                    onceTime = twoTime;
                    page = 1;
                    // An emptied list makes the response take the first-page path and add every
                    // item it receives.
                    mList.clear();
                    mAdapter.setDatas(mList);
                    getData();
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int loadMoreStartItem) {
                twoTime = System.currentTimeMillis();
                if(twoTime-onceTime < 1000) {
                    // Inside the throttle window only the loading flag is cleared and page is left
                    // alone.
                    mAdapter.setLoadingMore(false);
                }else {
                    onceTime = twoTime;
                    page++;
                    getData();
                }
            }
        });
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        params.put("newUserId", Tools.getUserid(getActivity()));
        params.put("changeType", "1");
        params.put("status", "0");
        // The stored user info is dereferenced directly, so it must exist before this fragment
        // loads.
        params.put("hospitalId", Tools.getUserInfo(getActivity()).getHospitalId());
        params.put("page", page+"");
        MyHttpUtils.post(getActivity(), RequestApi.taskChangeList, params, new MyHttpCallBack() {
            // Stays false when the request fails, so onFinish gives back the load-more page.
            boolean handled;

            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                total = jsonObject.getJSONObject("result").getInt("total");
                if(total == 0){
                    showToast("暂无数据");
                }else {
                    // The list already holds every record, so page is lowered to undo the
                    // load-more that led here.
                    if(mList.size() == total) {
                        showToast("没有更多数据了");
                        page--;
                    }else {
                        if(jsonObject.getJSONObject("result").getJSONArray("list")==null || jsonObject.getJSONObject("result").getJSONArray("list").length()==0){

                        }else {
                            List<TaskFlowBean> list = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"),
                                    new TypeToken<List<TaskFlowBean>>(){}.getType());
                            // Any count other than 10 is taken as a partial last page; lowering
                            // page makes the next load-more fetch the same page, e.g. page 2 with
                            // 7 items leaves page at 1 and the next request is page 2 again.
                            if(list.size()!=10){
                                page--;
                            }

                            if(mList.size()==0){
                                mList.addAll(list);
                            }else {
                                // add only items whose id is not already among the last page of the list
                                if(mList.size()<10){
                                    for(int i=0;i<list.size();i++){
                                        // For a short list every entry is checked from the end;
                                        // reaching j==0 without a match appends the item.
                                        for(int j=mList.size()-1;j>=0;j--){
                                            if(list.get(i).getId()==mList.get(j).getId()){
                                                break;
                                            }else {
                                                if(list.get(i).getId()!=mList.get(j).getId() && j==0){
                                                    mList.add(list.get(i));
                                                }
                                            }
                                        }
                                    }
                                }else {
                                    for(int i=0;i<list.size();i++){
                                        // For 10 or more entries only the last 10 are checked;
                                        // e.g. ids 1–12 and a new page 11, 12, 13 append only 13,
                                        // once j reaches index 2.
                                        for(int j=mList.size()-1;j>=mList.size()-10;j--){
                                            if(list.get(i).getId()==mList.get(j).getId()){
                                                break;
                                            }else {
                                                if(list.get(i).getId()!=mList.get(j).getId() && j==mList.size()-10){
                                                    mList.add(list.get(i));
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            mAdapter.setDatas(mList);
                        }
                    }
                }
                // Set only after a complete parse, so onFinish can tell a failure from a handled
                // response.
                handled = true;
            }

            @Override
            public void onFinish() {
                // Undoes the load-more increment when the request failed or threw while parsing,
                // never lowering page below 1.
                if(!handled && page > 1){
                    page--;
                }
                // mSrl is null once onDestroyView has unbound the views, and the callback can
                // still arrive then.
                if(mSrl == null){
                    return;
                }
                // Clears whichever indicator belongs to this request, the refresh spinner or the
                // load-more footer.
                if(mSrl.isRefreshing()){
                    mSrl.setRefreshing(false);
                }
                if(mAdapter.isLoadingMore()){
                    mAdapter.setLoadingMore(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 13 with RESULT_OK changes the list; other results are ignored.
        if(resultCode==Activity.RESULT_OK && requestCode==13){
            // The int argument makes this List.remove(int), removing by index, so the "position"
            // extra must be a valid index into mList.
            mList.remove(data.getIntExtra("position",-1));
            mAdapter.setDatas(mList);
        }
    }
}
