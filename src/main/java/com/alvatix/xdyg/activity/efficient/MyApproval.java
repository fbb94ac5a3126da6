/*
 * Shows approval items in two tabs, pending and handled, loading them page by page from the
 * approvallist endpoint into a RecyclerView. init selects the pending tab, sets up the list, and
 * wires swipe-to-refresh and the adapter's load-more callback; both share onceTime, so together
 * they allow at most one new request per second. Tab clicks and a RESULT_OK for request 1000 clear
 * the list and reload page 1. getData tags each page-1 load with a new listSeq value so that
 * responses for a replaced list are dropped. It merges results into approvalList, skipping
 * duplicate ids, and steps page back when a page is short or fails.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

/*
我审批的
 */

public class MyApproval extends AActivity {


    @BindView(R.id.ll_wait)
    LinearLayout llWait;
    @BindView(R.id.ll_did)
    LinearLayout llDid;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.v_wait)
    View vWait;
    @BindView(R.id.tv_did)
    TextView tvDid;
    @BindView(R.id.v_did)
    View vDid;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    MyApprovalAdapter adapter;
    /**
     * Time of the last accepted load, starting at init. Refresh and load-more share it, so a
     * load-more within 1000 ms of a refresh is ignored as well.
     */
    private long onceTime;
    private long twoTime;
    /**
     * 1-based page number sent to the server. It is raised before a load-more request and lowered
     * on failure or on a short page, so the next load-more asks for the same page again.
     */
    private int page;
    private int total;
    /**
     * The active tab, either llWait or llDid. getData maps it to the status parameter, and
     * onViewClicked compares against it to ignore a click on the tab already shown.
     */
    private View currentView;
    /**
     * Raised only for page-1 requests, and each request keeps its own copy. For example, a page-2
     * request is sent with seq 3, then a tab switch raises listSeq to 4; the late page-2 response
     * sees 3 != 4 and is dropped.
     */
    private int listSeq;

    List<ApprovalBean> approvalList = new ArrayList<>();


    @Override
    public void init() {

        tvTitle.setText("我审批的");

        page = 1;

        onceTime = System.currentTimeMillis();

        tvWait.setSelected(true);
        vWait.setVisibility(View.VISIBLE);
        tvDid.setSelected(false);
        vDid.setVisibility(View.GONE);

        currentView = llWait;

        adapter = new MyApprovalAdapter(activity, 1);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        rv.setAdapter(adapter);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                twoTime = System.currentTimeMillis();
                // A refresh less than 1000 ms after the last accepted load only stops the spinner
                // and loads nothing.
                if (twoTime - onceTime < 1000) {
                    srl.setRefreshing(false);
                } else {
                    onceTime = twoTime;
                    page = 1;
                    // The adapter is emptied before the fetch, so old rows are not shown while
                    // page 1 loads.
                    approvalList.clear();
                    adapter.setDatas(approvalList);
                    getData();
                }
            }
        });

        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int i) {
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    // Clearing the loading flag lets the adapter fire load-more again on a later
                    // scroll.
                    adapter.setLoadingMore(false);
                } else {
                    onceTime = twoTime;
                    page++;
                    getData();
                }
            }
        });

        getData();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_myapproval;
    }

    @OnClick({R.id.ll_wait, R.id.ll_did})
    public void onViewClicked(View view) {
        // Clicking the active tab does nothing, so there is no extra reload.
        if (currentView == view) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_wait:
                tvWait.setSelected(true);
                vWait.setVisibility(View.VISIBLE);
                tvDid.setSelected(false);
                vDid.setVisibility(View.GONE);
                break;
            case R.id.ll_did:
                tvWait.setSelected(false);
                vWait.setVisibility(View.GONE);
                tvDid.setSelected(true);
                vDid.setVisibility(View.VISIBLE);
                break;
        }

        // Switching tabs resets to page 1, and getData then raises listSeq, so any response still
        // pending for the old tab is discarded.
        approvalList.clear();
        adapter.setDatas(approvalList);
        page = 1;
        currentView = view;
        getData();
    }


    private void getData() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        // The pending tab sends status "0" and the handled tab sends status "12".
        if (currentView == llWait)
            params.put("status", "0");
        else if (currentView == llDid)
            params.put("status", "12");
        params.put("opId", Tools.getUserid(activity));
        params.put("page", page + "");
        // Load-more pages keep the current sequence number, so they are still accepted unless a
        // reset happened while they were pending.
        if (page == 1)
            listSeq++;
        final int seq = listSeq;

        MyHttpUtils.post(activity, RequestApi.approvallist, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>", msg);
                showToast(msg);
                // A failed load-more that is still current undoes its page increment. Page 1 is
                // never lowered.
                if (seq == listSeq && page > 1)
                    page--;

            }

            @Override
            public void onResponse(String response) throws JSONException {
                if (seq != listSeq)
                    return;

                JSONObject res = new JSONObject(response);

                total = res.getJSONObject("result").getInt("total");
                if (total == 0) {
                    showToast("暂无数据");
                } else {
                    // When approvalList already holds total items, nothing is added and the
                    // load-more increment is undone.
                    if (approvalList.size() == total) {
                        showToast("没有更多数据了");
                        page--;
                    } else {
                        // An empty list array leaves approvalList and page unchanged.
                        if (res.getJSONObject("result").getJSONArray("list") == null
                                || res.getJSONObject("result").getJSONArray("list").length() == 0) {

                        } else {
                            final Gson gson = new Gson();
                            List<ApprovalBean> list = gson.fromJson(res.getJSONObject("result").getString("list"),
                                    new TypeToken<List<ApprovalBean>>() {
                                    }.getType());

                            // The code treats 10 as a full page. For example, page 3 returns 4
                            // items, so page drops to 2; the next load-more asks for page 3 again,
                            // and the id check below drops the 4 rows already shown.
                            if (list.size() != 10) {
                                page--;
                            }

                            if (approvalList.size() == 0) {
                                approvalList.addAll(list);
                            } else if (approvalList.size() < 10) {
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = approvalList.size() - 1; j >= 0; j--) {
                                        if (list.get(i).getId() == approvalList.get(j).getId()) {
                                            break;
                                        } else {
                                            if (list.get(i).getId() != approvalList.get(j).getId() && j == 0) {
                                                approvalList.add(list.get(i));
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Otherwise each new item is checked only against the last 10
                                // rows. The window moves as rows are added: with 20 rows it checks
                                // indices 19 to 10, and after one is added it checks 20 to 11.
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = approvalList.size() - 1; j >= approvalList.size() - 10; j--) {
                                        if (list.get(i).getId() == approvalList.get(j).getId()) {
                                            break;
                                        } else {
                                            if (list.get(i).getId() != approvalList.get(j).getId() && j == approvalList.size() - 10) {
                                                approvalList.add(list.get(i));
                                            }
                                        }
                                    }
                                }
                            }
                            // The adapter is updated once, after the whole page is merged.
                            adapter.setDatas(approvalList);
                        }
                    }

                }
            }

            @Override
            public void onFinish() {
                // Both the swipe spinner and the load-more footer are stopped here, whatever the
                // response was.
                if (srl.isRefreshing())
                    srl.setRefreshing(false);
                if (adapter.isLoadingMore())
                    adapter.setLoadingMore(false);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A RESULT_OK for request 1000 reloads the current tab from page 1.
                case 1000:
                    approvalList.clear();
                    adapter.setDatas(approvalList);
                    page = 1;
                    getData();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's inflated views.
        ButterKnife.bind(this);
    }
}
