/*
 * Shows a paged list of approval records fetched from the server, with pull-to-refresh and
 * load-more at the end of the list. init wires the RecyclerView and both listeners, then calls
 * getData for the first page. Each request posts the hospital id, the user id and the current page
 * number, and the response handler appends only new items to approvalList before handing the whole
 * list to the adapter. The listeners and callbacks share page, requestSeq and onceTime: a refresh
 * bumps requestSeq so replies to older requests are dropped, and both listeners ignore triggers
 * that come less than a second after the last accepted one.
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

public class MyLaunched extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    MyApprovalAdapter adapter;
    List<ApprovalBean> approvalList = new ArrayList<>();
    /**
     * total holds the count the server reported in the latest reply; page is the 1-based page
     * number sent with the next request and is stepped back whenever a page does not really
     * advance.
     */
    private int total, page;
    /**
     * requestSeq counts refreshes; each request captures its value so its callbacks can tell
     * whether a refresh happened after it was sent.
     */
    private int requestSeq;
    /**
     * onceTime is the time of the last accepted refresh or load-more and twoTime the time of the
     * current trigger; together they form a one-second throttle.
     */
    private long onceTime, twoTime;

    @Override
    public void init() {
        onceTime = System.currentTimeMillis();
        page = 1;
        tvTitle.setText("我发起的");
        adapter = new MyApprovalAdapter(activity, 2);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        rv.setAdapter(adapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                twoTime = System.currentTimeMillis();
                // For example, triggers at 5000 ms and 5600 ms are 600 ms apart, so the second one
                // only stops the spinner and sends nothing.
                if (twoTime - onceTime < 1000)
                    srl.setRefreshing(false);
                else {
                    onceTime = twoTime;
                    page = 1;
                    // Bumping requestSeq before clearing the list makes any reply still in flight
                    // for the old list discard itself instead of appending to the fresh one.
                    requestSeq++;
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
                // The same throttle applies to load-more; resetting the loading flag lets a later
                // scroll try again.
                if (twoTime - onceTime < 1000)
                    adapter.setLoadingMore(false);
                else {
                    onceTime = twoTime;
                    // page advances before the request; a failed or short page steps it back in
                    // the callbacks.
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
        params.put("userId", Tools.getUserid(activity));
        params.put("page", page + "");
        // The sequence number is captured now so the callbacks can compare it with requestSeq when
        // they run.
        final int seq = requestSeq;
        MyHttpUtils.post(activity, RequestApi.approvallist, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>", e);
                showToast(e);
                // On failure, page is rolled back only if no refresh happened meanwhile, so the
                // next load-more retries the same page; page 1 is never lowered.
                if (seq == requestSeq && page > 1)
                    page--;
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // A reply to a request sent before the latest refresh is ignored.
                if (seq != requestSeq)
                    return;
                JSONObject jsonObject = new JSONObject(result);
                total = jsonObject.getJSONObject("result").getInt("total");
                if (total == 0) {
                    showToast("暂无数据");
                } else if (approvalList.size() == total) {
                    showToast("没有更多数据了");
                    page--;
                } else if (jsonObject.getJSONObject("result").getJSONArray("list") != null
                        && jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {
                    List<ApprovalBean> approvalBeanList = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"), new TypeToken<List<ApprovalBean>>() {
                    }.getType());
                    // A page that does not hold exactly 10 items steps page back, so the next
                    // load-more asks for that page again; the id checks below keep its repeated
                    // items out. With 23 items, page 3 returns 3, page drops to 2, and the next
                    // load-more requests page 3 again.
                    if (approvalBeanList.size() != 10) {
                        page--;
                    }
                    // On the first page, or after a refresh, the list is empty and takes every
                    // item without checks.
                    if (approvalList.size() == 0)
                        approvalList.addAll(approvalBeanList);
                    else {
                        // With fewer than 10 stored, each new item is compared against every
                        // stored item from the end; an equal id stops the scan, and the item is
                        // appended only when the scan reaches index 0 without a match.
                        if (approvalList.size() < 10) {
                            for (int i = 0; i < approvalBeanList.size(); i++) {
                                for (int j = approvalList.size() - 1; j >= 0; j--) {
                                    if (approvalBeanList.get(i).getId() != approvalList.get(j).getId()) {
                                        if (j == 0)
                                            approvalList.add(approvalBeanList.get(i));
                                    } else
                                        break;
                                }
                            }
                        } else {
                            // With 10 or more stored, only the window from index size-10 to size-1
                            // is scanned; an item is appended when the scan reaches index size-10
                            // without finding an equal id.
                            for (int i = 0; i < approvalBeanList.size(); i++) {
                                for (int j = approvalList.size() - 1; j >= approvalList.size() - 10; j--) {
                                    if (approvalBeanList.get(i).getId() != approvalList.get(j).getId()) {
                                        if (j == approvalList.size() - 10)
                                            approvalList.add(approvalBeanList.get(i));
                                    } else
                                        break;
                                }
                            }
                        }
                    }
                    adapter.setDatas(approvalList);
                }
            }

            @Override
            public void onFinish() {
                // onFinish stops both indicators, whichever action started this request.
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
        // The @BindView fields are filled here and stay null until this call.
        ButterKnife.bind(this);
    }
}
