/*
 * Shows review entries ten at a time, with pull-to-refresh and load-more paging. All filter values
 * come from the fragment arguments and are sent with every request. The page and total fields hold
 * the paging state, which the refresh and load-more listeners update before calling list(). Each
 * response either replaces the list (page 1) or appends to it, then updates the empty label and
 * the result-count banner. onFinish resets the dialog, the refresh spinner and the load-more flag.
 */
package com.alvatix.xdyg.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.adapter.EntryAdapt;
import com.alvatix.xdyg.bean.TaskGroupBean2;
import com.alvatix.xdyg.common.OnLoadMore;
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

public class ReviewEntryFragment extends BaseLazyFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_message)
    RelativeLayout rv_message;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_null)
    TextView tv_null;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    EntryAdapt entryAdapt;
    /**
     * Page number of the latest request. Refresh resets it to 1, load-more raises it, and onFinish
     * lowers it again when a load-more response was not handled.
     */
    int page = 1;
    /**
     * Row count reported by the server in the last response; load-more stops asking once the
     * adapter holds this many rows.
     */
    int total = 0;
    long secondTime;    //当前时间的毫秒数
    /**
     * Time of the last accepted refresh or load-more. Both listeners share it, so each one also
     * throttles the other.
     */
    long onceTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_review_entry;
    }

    @Override
    protected void configViews() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The reviewMethod argument is handed to the adapter unchanged.
        entryAdapt = new EntryAdapt(getActivity(), getArguments().getInt("reviewMethod"));
        rv.setAdapter(entryAdapt);

        list();

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, and the dialog shown by list() takes its place.
                srl.setRefreshing(false);
                secondTime = System.currentTimeMillis();
                // A refresh within 1000 ms of the last accepted refresh or load-more is dropped.
                // For example, if the last one was accepted at 10000 and the user pulls at 10600,
                // then 600 < 1000 and nothing is sent.
                if (secondTime - onceTime < 1000) {
                    return;
                }
                onceTime = secondTime;
                page = 1;
                list();
            }
        });
        entryAdapt.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int currentPages) {
                secondTime = System.currentTimeMillis();
                // A shorter 200 ms window applies here. A dropped call clears the adapter's
                // loading flag so the next scroll can fire again.
                if (secondTime - onceTime < 200) {
                    entryAdapt.setLoadingMore(false);
                    return;
                }
                onceTime = secondTime;
                // For example, with total 23 and 20 rows loaded, page 3 is requested; with 23 rows
                // loaded, nothing is requested.
                if (total > entryAdapt.getAllData().size()) {
                    page++;
                    list();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sends the current page with a page size of 10, together with every filter from the
     * arguments.
     */
    void list() {
        showProgressDialog();

        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("name", getArguments().getString("taskGroupName"));
        map.put("searchKey", getArguments().getString("searchKey"));
        map.put("docNameSearchKey", "");
        map.put("leaderDep", getArguments().getString("leaderDep"));
        map.put("finishLevel", getArguments().getString("finishLevel"));
        map.put("targetLevel", getArguments().getString("targetLevel"));
        map.put("leaderName", getArguments().getString("leaderName"));
        map.put("excutiveName", getArguments().getString("excutiveName"));
        map.put("joinDep", getArguments().getString("joinDep"));
        map.put("dutyTermId", getArguments().getString("dutyTermId"));
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        // hasAlltag is 1 when the stored power value is "2" and 0 when it is "1"; for any other
        // value it is left out.
        if (Tools.getHasTaskPower(getActivity()).equals("2")) {
            map.put("hasAlltag", 1 + "");
        } else if (Tools.getHasTaskPower(getActivity()).equals("1")) {
            map.put("hasAlltag", 0 + "");
        }
        map.put("judgHavePermission", 1 + "");
        map.put("isSelfFinish", getArguments().getString("isSelfFinish"));
        map.put("isOtherFinish", getArguments().getString("isOtherFinish"));
        // These two filters are added only when they are non-empty, while the ones above are
        // always put in the map.
        if (!getArguments().getString("isHaveTask").equals("")) {
            map.put("isHaveTask", getArguments().getString("isHaveTask"));
        }
        if (!getArguments().getString("isHaveDir").equals("")) {
            map.put("isHaveDir", getArguments().getString("isHaveDir"));
        }
        map.put("page", page + "");
        map.put("pageSize", 10 + "");
        MyHttpUtils.post(getActivity(), RequestApi.listNew, map, new MyHttpCallBack() {
            // Stays false when the request fails on the network or server side, so onFinish gives
            // back the load-more page.
            boolean handled;

            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject js = new JSONObject(response);

                Gson gson = new Gson();
                Type type = new TypeToken<List<TaskGroupBean2>>() {
                }.getType();
                List<TaskGroupBean2> list = gson.fromJson(js.getJSONObject("result").getString("list"), type);

                // total comes from the whole result set, so tv_null shows only when the server
                // reports no rows at all, not when a later page comes back empty.
                total = js.getJSONObject("result").getInt("total");
                if (total == 0) {
                    tv_null.setVisibility(View.VISIBLE);
                } else {
                    tv_null.setVisibility(View.GONE);
                }

                //共搜索出数据
                if (getArguments().getString("searchKey").equals("") &&
                        getArguments().getString("leaderDep").equals("") &&
                        getArguments().getString("finishLevel").equals("") &&
                        getArguments().getString("targetLevel").equals("") &&
                        getArguments().getString("leaderName").equals("") &&
                        getArguments().getString("excutiveName").equals("") &&
                        getArguments().getString("joinDep").equals("") &&
                        getArguments().getString("dutyTermId").equals("") &&
                        getArguments().getString("isSelfFinish").equals("") &&
                        getArguments().getString("isOtherFinish").equals("") &&
                        getArguments().getString("isHaveTask").equals("") &&
                        getArguments().getString("isHaveDir").equals("")) {
                    // The banner stays hidden when every filter argument is empty and appears
                    // otherwise. With total 37 it reads 共搜索出37条条目.
                    rv_message.setVisibility(View.GONE);
                } else {
                    rv_message.setVisibility(View.VISIBLE);
                    tv_message.setText("共搜索出" + total + "条条目");
                }
                //加载更多
                if (page == 1) {
                    // Page 1 replaces the rows, so a refresh drops old ones; later pages append to
                    // them.
                    entryAdapt.setDatas(list);
                } else {
                    entryAdapt.addDatas(list);
                }
                // Set last, so a JSONException thrown by any parse above leaves it false and
                // onFinish rolls the page back.
                handled = true;
            }

            @Override
            public void onFinish() {
                if (!handled && page > 1) {
                    // For example, a failed request for page 3 sets page back to 2, so the next
                    // load-more asks for page 3 again.
                    page--;
                }
                dismissProgressDialog();
                // Stops the spinner if it is still showing, and clears the load-more flag so the
                // adapter can trigger the next page.
                if (srl != null && srl.isRefreshing())
                    srl.setRefreshing(false);
                if (entryAdapt.isLoadingMore())
                    entryAdapt.setLoadingMore(false);
            }
        });
    }

    @Override
    public void fetchData() {

    }
}
