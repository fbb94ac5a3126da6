/*
 * Shows a paged, pull-to-refresh list of approvals copied to the current user, loaded from the
 * approval list endpoint with copyId set to the user id and status "1". Refresh and load-more
 * share one 1000 ms throttle through onceTime: a trigger that comes sooner is cancelled without a
 * request. listSeq numbers each fresh listing that starts at page 1, and every callback compares
 * its captured number with it so that responses from an older listing are dropped. Pages are taken
 * to hold 10 rows, and a short page is fetched again later, with duplicate ids filtered out.
 */
package com.alvatix.xdyg.activity.efficient;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.MyApprovalAdapter;
import com.alvatix.xdyg.bean.ApprovalBean;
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

public class CopyMe extends AActivity {
    List<ApprovalBean> approvalList = new ArrayList<>();
    MyApprovalAdapter adapter;
    private int total;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * twoTime and onceTime drive the throttle; onceTime is set in init, so a refresh within one
     * second of opening is ignored.
     */
    private long twoTime;
    private long onceTime;
    private int page;
    /**
     * Generation counter for the listing; it goes up only when a page-1 request starts.
     */
    private int listSeq;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    public void init() {
        onceTime = System.currentTimeMillis();
        page = 1;
        tvTitle.setText("抄送我的");
        adapter = new MyApprovalAdapter(activity,3);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        rv.setAdapter(adapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                twoTime = System.currentTimeMillis();
                // Too soon after the last trigger, so the refresh is cancelled without a request;
                // otherwise the list is cleared and page 1 is reloaded.
                if(twoTime - onceTime < 1000){
                    srl.setRefreshing(false);
                }else{
                    onceTime = twoTime;
                    page=1;
                    approvalList.clear();
                    adapter.setDatas(approvalList);
                    getData();
                }
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int start) {
                twoTime = System.currentTimeMillis();
                if(twoTime - onceTime < 1000){
                    adapter.setLoadingMore(false);
                }else{
                    onceTime = twoTime;
                    // The page is incremented before the request, and the response or failure
                    // handlers step it back when that page turns out to be incomplete or fails.
                    page++;
                    getData();
                }
            }
        });
        getData();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_mylaunched;
    }
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("copyId", Tools.getUserid(activity));
        params.put("status", "1");
        params.put("page", page + "");
        if (page == 1)
            listSeq++;
        // The captured generation lets each callback tell whether a refresh started after this
        // request was sent.
        final int seq = listSeq;
        MyHttpUtils.post(activity, RequestApi.approvallist, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>", e);
                showToast(e);
                // A failed load-more rolls back the page increment, but only for the current
                // generation and never below page 1.
                if (seq == listSeq && page > 1)
                    page--;
            }

            @Override
            public void onResponse(String result) throws JSONException {
                if (seq != listSeq)
                    return;
                JSONObject jsonObject = new JSONObject(result);
                total =  jsonObject.getJSONObject("result").getInt("total");
                // A total of 0 only shows a toast, and a list that already holds total rows means
                // there is nothing more, so the page increment is undone.
                if(total == 0){
                    showToast("暂无数据");
                }else if(approvalList.size() == total){
                    showToast("没有更多数据了");
                    page--;
                }else {
                    if (jsonObject.getJSONObject("result").getJSONArray("list") == null
                            || jsonObject.getJSONObject("result").getJSONArray("list").length() == 0) {
                        return;
                    }

                    List<ApprovalBean> approvalBeanList = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list")
                            , new TypeToken<List<ApprovalBean>>() {
                            }.getType());
                    // Fewer than 10 rows means this page is not full yet, so page steps back; the
                    // next load-more fetches the same page again, and the id checks below keep
                    // rows already shown from being added twice.
                    if(approvalBeanList.size() != 10){
                        page--;
                    }
                    if(approvalList.size() == 0)
                        approvalList.addAll(approvalBeanList);
                    else  if(approvalList.size() < 10){
                        for(int i = 0; i < approvalBeanList.size(); i++){
                            for(int j = approvalList.size() - 1; j >= 0;j--){
                                if(approvalBeanList.get(i).getId() == approvalList.get(j).getId())       //已存在相同id，不加入
                                    break;
                                if(approvalBeanList.get(i).getId() != approvalList.get(j).getId() && j == 0)//全部比较完仍无相同id，加入
                                    approvalList.add(approvalBeanList.get(i));
                            }
                        }
                    }else {
                        for(int i = 0; i < approvalBeanList.size(); i++){
                            for(int j = approvalList.size() - 1; j >= approvalList.size() - 10;j--){
                                if(approvalBeanList.get(i).getId() == approvalList.get(j).getId())       //已存在相同id，不加入
                                    break;
                                if(approvalBeanList.get(i).getId() != approvalList.get(j).getId() && j == approvalList.size() - 10)//最近10条中无相同id，加入
                                    approvalList.add(approvalBeanList.get(i));
                            }
                        }
                    }
                    adapter.setDatas(approvalList);
            }
            }

            @Override
            public void onFinish() {
                // Always stops the refresh spinner and the load-more state, even for a response
                // from an older listing, so the UI never stays stuck loading.
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (adapter.isLoadingMore()) {
                    adapter.setLoadingMore(false);
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this activity.
        ButterKnife.bind(this);
    }
}
