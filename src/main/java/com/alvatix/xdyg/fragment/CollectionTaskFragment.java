/*
 * Shows a paged list of collected tasks, loaded from the taskCollectList endpoint with the user
 * id, token, optional search key and page number. configViews wires pull-to-refresh, load-more and
 * item taps, then issues the first request. Refresh and search reset page to 1 and clear taskList
 * before requesting, while load-more raises page by one. The response callback merges new beans
 * into taskList, moves page back when a page is short, at the end or failed, and onFinish stops
 * both spinners. Refresh and load-more share one 1000 ms throttle through onceTime.
 */
package com.alvatix.xdyg.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.work.MeetingDetailActivity;
import com.alvatix.xdyg.activity.work.TaskDetailActivity;
import com.alvatix.xdyg.activity.work.UnreplyActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.HomeWorkAdapter;
import com.alvatix.xdyg.bean.TaskBean;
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

public class CollectionTaskFragment extends BaseLazyFragment {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    HomeWorkAdapter taskAdapter;
    /**
     * One-based page number sent with each request: raised by load-more, reset to 1 by refresh and
     * search, and lowered again when a reply is short, at the end or failed, so the next load-more
     * asks for the same page.
     */
    int page;
    /**
     * Total count from the last reply; compared with taskList.size() to tell when everything has
     * been loaded.
     */
    int total;
    /**
     * Null or empty means no searchKey parameter is sent, so the list is unfiltered.
     */
    String searchKey;
    /**
     * Accumulated rows across pages; the adapter is handed this same list after every change.
     */
    private List<TaskBean> taskList = new ArrayList<>();
    //记录最后一次的点击时间 点击 刷新控件  加载更多
    private long twoTime;
    /**
     * Set here at setup, so a pull or load-more within the first second after setup is ignored.
     */
    private long onceTime;

    @Override
    protected void configViews() {
        onceTime = System.currentTimeMillis();
        page = 1;
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.addItemDecoration(new DividerItemDecoration(
                getActivity(), DividerItemDecoration.VERTICAL_LIST));
        taskAdapter = new HomeWorkAdapter(getActivity(), 3);
        mRv.setAdapter(taskAdapter);

        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                twoTime = System.currentTimeMillis();
                // Example: with onceTime at 10000 and a pull at 10600, the 600 ms gap is under
                // 1000, so the spinner is stopped and nothing loads; a pull at 11200 is accepted
                // and onceTime becomes 11200.
                if (twoTime - onceTime < 1000) {
                    mSrl.setRefreshing(false);
                } else {
                    onceTime = twoTime;
                    page = 1;
                    // The list is emptied and pushed to the adapter before the request, so old
                    // rows disappear even if the request fails.
                    taskList.clear();
                    taskAdapter.setDatas(taskList);
                    getData();
                }
            }
        });
        taskAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int lastVisiblePosition) {
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    // Clearing the loading flag lets the adapter fire load-more again on a later
                    // scroll.
                    taskAdapter.setLoadingMore(false);
                } else {
                    onceTime = twoTime;
                    page++;
                    getData();
                }

            }
        });
        taskAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, Object data) {
                // Only TaskBean items navigate: type 3 opens UnreplyActivity, 1 TaskDetailActivity
                // and 2 MeetingDetailActivity, all with request code 13 and the row position; any
                // other type does nothing.
                if (data instanceof TaskBean){
                    TaskBean bean = (TaskBean) data;
                    if (bean.getType() == 3) {
                        Intent intent = new Intent(getActivity(), UnreplyActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("position", position);
                        intent.putExtra("status", bean.getStatus());
                        startActivityForResult(intent, 13);
                    }else if (bean.getType() == 1) {
                        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("position", position);
                        intent.putExtra("isPresent", bean.isPresent());
                        startActivityForResult(intent, 13);
                    } else if (bean.getType() == 2) {
                        Intent intent = new Intent(getActivity(), MeetingDetailActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("position", position);
                        intent.putExtra("isPresent", bean.isPresent());
                        intent.putExtra("status", bean.getStatus());
                        // The stored user id is parsed with Integer.valueOf, which throws
                        // NumberFormatException if it is not numeric.
                        intent.putExtra("isInitiator", bean.getInitiatorId() == Integer.valueOf(Tools.getUserid(getActivity())));
                        startActivityForResult(intent, 13);
                    }
                }
            }
        });
        getData();
    }

    /**
     * Uses taskAdapter and mSrl, so it must only run after configViews has set them up.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        if (searchKey != null && !searchKey.equals("")) {
            params.put("searchKey", searchKey);
        }
        params.put("page", "" + page);
        MyHttpUtils.post(getActivity(),RequestApi.taskCollectList
                , params, new MyHttpCallBack() {
                    // Stays false when the request fails (network error, error status or a reply
                    // that does not parse), so onFinish gives back the load-more page.
                    boolean handled;

                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>",e);
                        showToast(e);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        JSONObject jsonObject = new JSONObject(result);
                        total = jsonObject.getJSONObject("result").getInt("total");
                        if (total == 0) {
                            showToast("暂无数据");
                        } else {
                            // Example: total is 25 and three pages have filled the list to 25;
                            // load-more asks for page 4, nothing is added and page returns to 3.
                            if (taskList.size() == total) {
                                showToast("没有更多数据了");
                                page--;
                            } else {
                                if (jsonObject.getJSONObject("result").getJSONArray("list") == null) {
                                } else if (jsonObject.getJSONObject("result").getJSONArray("list").length() == 0) {
                                } else {
                                    List<TaskBean> taskBeanList = new Gson().fromJson(jsonObject.getJSONObject("result").
                                                    getString("list"),
                                            new TypeToken<List<TaskBean>>() {
                                            }.getType());
                                    // Pages are taken to hold 10 items; a shorter page moves page
                                    // back so the next load-more asks for it again, and the
                                    // duplicate checks below drop the repeats.
                                    if (taskBeanList.size() != 10) {
                                        page--;
                                    }
                                    if (taskList.size() == 0) {
                                        taskList.addAll(taskBeanList);
                                    } else if (taskList.size() < 10) {
                                        for (int i = 0; i < taskBeanList.size(); i++) {
                                            for (int j = taskList.size() - 1; j >= 0; j--) {
                                                if (taskBeanList.get(i).getId() == taskList.get(j).getId()) {
                                                    break;
                                                } else if (taskBeanList.get(i).getId() != taskList.get(j).getId()
                                                        && j == 0) {
                                                    taskList.add(taskBeanList.get(i));
                                                }
                                            }
                                        }
                                    } else {
                                        // With 10 or more rows, only the last 10 are checked,
                                        // which covers a page that is asked for again.
                                        for (int i = 0; i < taskBeanList.size(); i++) {
                                            for (int j = taskList.size() - 1; j >= taskList.size() - 10; j--) {
                                                if (taskBeanList.get(i).getId() == taskList.get(j).getId()) {
                                                    break;
                                                } else if (taskBeanList.get(i).getId() != taskList.get(j).getId()
                                                        && j == taskList.size() - 10) {
                                                    taskList.add(taskBeanList.get(i));
                                                }
                                            }
                                        }
                                    }
                                    taskAdapter.setDatas(taskList);
                                }
                            }
                        }
                        handled = true;
                    }

                    @Override
                    public void onFinish() {
                        // The page > 1 guard keeps page from dropping below 1. Example: load-more
                        // moved page from 2 to 3, the request fails, and onFinish sets it back to
                        // 2.
                        if (!handled && page > 1) {
                            page--;
                        }
                        if (taskAdapter.isLoadingMore()) {
                            taskAdapter.setLoadingMore(false);
                        }
                        // mSrl is checked for null because the callback can arrive after the view
                        // field is gone.
                        if (mSrl != null && mSrl.isRefreshing()) {
                            mSrl.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    public void fetchData() {

    }

    /**
     * Starts a fresh first-page load with the new key; a null or empty key removes the filter.
     */
    public void search(String search) {
        searchKey = search;
        page = 1;
        taskList.clear();
        taskAdapter.setDatas(taskList);
        getData();
    }
}
