/*
 * Shows one paged list in a RecyclerView: the user's own questions when the intent extra "type" is
 * 0, or their collected entries when it is 1. init picks the adapter and loader by type, fires the
 * first request, and wires load-more and pull-to-refresh. Both triggers share the page counter and
 * a one-second throttle timestamp. Each loader posts the current page, merges the decoded items
 * into an accumulated list while skipping ids already near its end, and passes that list to the
 * adapter; onFinish then stops whichever loading indicator is running.
 */
package com.alvatix.xdyg.activity.task;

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
import com.alvatix.xdyg.adapter.NoteCollectHuAdapter;
import com.alvatix.xdyg.adapter.NoteHuAdapter;
import com.alvatix.xdyg.bean.NoteCollectHuBean;
import com.alvatix.xdyg.bean.NoteHuBean;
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

/**
 * 我的提问（type 0）或我的收藏（type 1）
 */

public class MyAskAndMyCollection extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Read once from the intent in init; any value other than 0 or 1 sets no adapter and sends no
     * first request.
     */
    int type;
    /**
     * Page number sent with the next request, starting at 1; load-more raises it before the
     * request, and a failure, an exhausted list or a short page lowers it again.
     */
    int page;
    /**
     * Item count reported by the server in the last response, compared with the accumulated list
     * size to detect the end.
     */
    int total;
    /**
     * Time of the last accepted load-more or refresh; both triggers compare against it, so a
     * trigger within 1000 ms of the previous accepted one is dropped.
     */
    private long onceTime;
    private long twoTime;
    NoteHuAdapter noteHuAdapter;
    /**
     * Accumulated question rows shown by the adapter, while dataList holds only the most recently
     * decoded page.
     */
    List<NoteHuBean> noteList = new ArrayList<>();
    List<NoteHuBean> dataList = new ArrayList<>();

    NoteCollectHuAdapter noteCollectHuAdapter;
    /**
     * Accumulated collection rows for type 1, while dataList2 holds only the most recently decoded
     * page.
     */
    List<NoteCollectHuBean> noteCollectList = new ArrayList<>();
    List<NoteCollectHuBean> dataList2 = new ArrayList<>();

    @Override
    public void init() {
        type = getIntent().getIntExtra("type", -1);
        page = 1;
        // Seeding the throttle with the opening time means a refresh or load-more in the first
        // second is ignored while the first request runs.
        onceTime = System.currentTimeMillis();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(
                activity, LinearLayoutManager.VERTICAL));
        if (type == 0) {
            tvTitle.setText("我的提问");
            noteHuAdapter = new NoteHuAdapter(activity);
            rv.setAdapter(noteHuAdapter);
            noteHuAdapter.setOnLoadMoreListener(new OnLoadMore() {
                @Override
                public void onLoadMore(int currentPage) {
                    twoTime = System.currentTimeMillis();
                    // Example: a scroll 400 ms after the last accepted trigger only clears the
                    // loading flag, so page is not advanced and no request is sent.
                    if (twoTime - onceTime < 1000) {
                        noteHuAdapter.setLoadingMore(false);
                    } else {
                        onceTime = twoTime;
                        page++;
                        getAskList();
                    }
                }
            });
            getAskList();

        } else if (type == 1) {
            tvTitle.setText("我的收藏");
            noteCollectHuAdapter = new NoteCollectHuAdapter(activity);
            rv.setAdapter(noteCollectHuAdapter);
            noteCollectHuAdapter.setOnLoadMoreListener(new OnLoadMore() {
                @Override
                public void onLoadMore(int currentPage) {
                    twoTime = System.currentTimeMillis();
                    if (twoTime - onceTime < 1000) {
                        noteCollectHuAdapter.setLoadingMore(false);
                    } else {
                        onceTime = twoTime;
                        page++;
                        getCollectList();
                    }
                }
            });
            getCollectList();
        }
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    srl.setRefreshing(false);
                } else {
                    onceTime = twoTime;
                    // Refresh restarts at page 1 and empties the list before requesting, so the
                    // loader's merge sees size 0 and takes the first page whole.
                    page = 1;
                    if (type == 0) {
                        noteList.clear();
                        noteHuAdapter.setDatas(noteList);
                        getAskList();

                    } else if (type == 1) {
                        noteCollectList.clear();
                        noteCollectHuAdapter.setDatas(noteCollectList);
                        getCollectList();
                    }
                }
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_myaskandcollection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 获取我的提问列表
     */
    private void getAskList() {
        //网络请求
        Map<String, String> params = new HashMap<>();
        params.put("authorId", Tools.getUserid(activity));
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("page", page + "");
        MyHttpUtils.post(activity, RequestApi.notehuList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
                // Undoes the load-more increment so the same page is requested on the next scroll;
                // page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // If result or total is missing, org.json throws JSONException out of onResponse
                // and nothing is merged.
                total = jsonObject.getJSONObject("result").getInt("total");
                if (total == 0) {
                    showToast("暂无数据");
                } else {
                    // When every reported item is already held, the load-more increment is undone
                    // so later scrolls keep asking for the same next page.
                    if (noteList.size() == total) {
                        showToast("没有更多数据了");

                        page--;
                    } else {
                        if (jsonObject.getJSONObject("result").getJSONArray("list") != null && jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {
                            dataList = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"), new TypeToken<List<NoteHuBean>>() {
                            }.getType());
                            // A page without exactly 10 items is treated as a partial last page
                            // and page is stepped back, so the next load-more fetches it again.
                            // The id check below then keeps only the rows not yet added. Example:
                            // page 2 returns 4 rows, page drops to 1, and the next scroll asks for
                            // page 2 again.
                            if (dataList.size() != 10) {
                                page--;
                            }
                            // 只添加尚未在列表末尾出现过的数据，避免重复
                            if (noteList.size() == 0) {
                                noteList.addAll(dataList);
                            } else if (noteList.size() < 10) {
                                // With fewer than 10 held rows, each new row is compared with
                                // every held row from the end; it is appended only when the scan
                                // reaches index 0 without an id match.
                                for (int j = 0; j < dataList.size(); j++) {
                                    for (int i = noteList.size() - 1; i >= 0; i--) {
                                        if (dataList.get(j).getId() == noteList.get(i).getId()) {
                                            break;
                                        } else if (dataList.get(j).getId() != noteList.get(i).getId() && i == 0) {
                                            noteList.add(dataList.get(j));
                                        }
                                    }
                                }
                            } else {
                                // Otherwise only the last 10 held rows, one full page, are
                                // scanned, and a row is appended when index size-10 is reached
                                // without a match.
                                for (int j = 0; j < dataList.size(); j++) {
                                    for (int i = noteList.size() - 1; i >= noteList.size() - 10; i--) {
                                        if (dataList.get(j).getId() == noteList.get(i).getId()) {
                                            break;
                                        } else if (dataList.get(j).getId() != noteList.get(i).getId() && i == noteList.size() - 10) {
                                            noteList.add(dataList.get(j));
                                        }
                                    }
                                }
                            }
                            // The whole accumulated list is handed over each time, not just the
                            // new rows.
                            noteHuAdapter.setDatas(noteList);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Clears whichever indicator is active, the pull-to-refresh spinner or the
                // adapter's load-more flag.
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (noteHuAdapter.isLoadingMore()) {
                    noteHuAdapter.setLoadingMore(false);
                }
            }
        });
    }

    /**
     * 获取收藏问答列表
     */
    private void getCollectList() {
        //网络请求
        Map<String, String> params = new HashMap<>();
        // Collections identify the user by id and token instead of author and hospital; paging and
        // merging follow the same rules as the question list.
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("page", page + "");
        MyHttpUtils.post(activity, RequestApi.notecollecthuList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {

                Log.e(">>>>", e);
                showToast(e);
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                total = jsonObject.getJSONObject("result").getInt("total");
                if (total == 0) {
                    showToast("暂无数据");
                } else {
                    if (noteCollectList.size() == total) {
                        showToast("没有更多数据了");

                        page--;
                    } else {
                        if (jsonObject.getJSONObject("result").getJSONArray("list") != null && jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {
                            dataList2 = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"), new TypeToken<List<NoteCollectHuBean>>() {
                            }.getType());
                            // Same partial-page rule as the question list: fewer than 10 rows
                            // steps page back so the next scroll re-fetches it and duplicates are
                            // filtered.
                            if (dataList2.size() != 10) {
                                page--;
                            }
                            // 只添加尚未在列表末尾出现过的数据，避免重复
                            if (noteCollectList.size() == 0) {
                                noteCollectList.addAll(dataList2);
                            } else if (noteCollectList.size() < 10) {
                                for (int j = 0; j < dataList2.size(); j++) {
                                    for (int i = noteCollectList.size() - 1; i >= 0; i--) {
                                        if (dataList2.get(j).getId() == noteCollectList.get(i).getId()) {
                                            break;
                                        } else if (dataList2.get(j).getId() != noteCollectList.get(i).getId() && i == 0) {
                                            noteCollectList.add(dataList2.get(j));
                                        }
                                    }
                                }
                            } else {
                                for (int j = 0; j < dataList2.size(); j++) {
                                    for (int i = noteCollectList.size() - 1; i >= noteCollectList.size() - 10; i--) {
                                        if (dataList2.get(j).getId() == noteCollectList.get(i).getId()) {
                                            break;
                                        } else if (dataList2.get(j).getId() != noteCollectList.get(i).getId() && i == noteCollectList.size() - 10) {
                                            noteCollectList.add(dataList2.get(j));
                                        }
                                    }
                                }
                            }
                            noteCollectHuAdapter.setDatas(noteCollectList);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                // Uses the collection adapter, since for type 1 the question adapter is never
                // created.
                if (noteCollectHuAdapter.isLoadingMore()) {
                    noteCollectHuAdapter.setLoadingMore(false);
                }
            }
        });
    }
}
