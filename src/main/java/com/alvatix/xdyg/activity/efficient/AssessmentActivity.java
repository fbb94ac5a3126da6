/*
 * Shows three paged lists of assessment records in one RecyclerView: daily checks, topic
 * assessments and self assessments. The self list has two status sub-tabs. A tab click sets
 * `type`, resets `page` to 1, clears that tab's backing list, swaps the adapter and calls the
 * matching fetch method. Each fetch posts to the server and merges the returned page into the
 * backing list, skipping rows whose id is already near the end. Swipe-refresh and the three
 * load-more listeners share one page counter and one 1-second throttle. onResume rebuilds the
 * adapters and listeners and opens the self tab on every resume; item clicks start detail screens
 * with extras that include `departmentId`.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.others.ChoiceDepartment;
import com.alvatix.xdyg.adapter.AssessmentAdapter;
import com.alvatix.xdyg.adapter.AssessmentTopicAdapter;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.SelfAssessmentAdapter;
import com.alvatix.xdyg.bean.ExListBean;
import com.alvatix.xdyg.bean.ExTopicListBean;
import com.alvatix.xdyg.bean.ExUserListBean;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound by ButterKnife in onCreate; `activity`, `showToast` and the layout hook come
 * from the base class.
 */
public class AssessmentActivity extends AActivity {


    /**
     * Daily tab: a container, a label whose selected state marks the active tab, and an underline
     * that is visible only while the tab is active.
     */
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.view_left)
    View viewLeft;
    /**
     * Topic tab, built the same way as the daily tab.
     */
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view_right)
    View viewRight;
    /**
     * First self sub-tab; selecting it sets `selfstatus` to 12.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.view_1)
    View view1;
    /**
     * Second self sub-tab; selecting it sets `selfstatus` to 3.
     */
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.view_2)
    View view2;
    /**
     * Self tab, built the same way as the other two top tabs.
     */
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.view_3)
    View view3;
    /**
     * Pull-to-refresh wrapper; every fetch callback stops its spinner in onFinish.
     */
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Search box; each fetch reads its text again, so a refresh or load-more keeps the current
     * filter.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Department-switch button; onResume hides it.
     */
    @BindView(R.id.tv_r)
    TextView tvR;
    /**
     * Holds the two self sub-tabs; shown only while the self tab is active.
     */
    @BindView(R.id.lay_self)
    LinearLayout lay_self;

    /**
     * Each adapter owns one list type, and only one is attached to `rv` at a time; `type` records
     * which.
     */
    AssessmentAdapter adapter;
    SelfAssessmentAdapter selfAssessmentAdapter;
    AssessmentTopicAdapter topicAdapter;
    /**
     * Last tab clicked, used to ignore a repeat click on the same tab. Search and department
     * clicks never store themselves here, so they are not blocked by this check.
     */
    View currentView;
    /**
     * 1 = daily, 2 = topic, 3 = self. A response whose list no longer matches `type` is dropped.
     */
    int type;
    /**
     * Total row count from the latest response, compared with the backing list size to detect the
     * end.
     */
    int total;


    /**
     * One-based page to request. Load-more increments it; a failed request or a short page steps
     * it back, so the next load-more asks for the same page again.
     */
    int page;
    /**
     * Time of the last accepted refresh or load-more. A trigger less than 1000 ms later is
     * ignored, across all tabs together.
     */
    private long onceTime;
    private long twoTime;
    /**
     * Incremented for every self request. A response carrying an older number is dropped, so
     * switching status while a request is in flight cannot mix two lists.
     */
    private int selfRequestSeq;
    /**
     * `selfList` is the accumulated list shown on screen and `selfList2` is the latest page
     * parsed. `list`/`dataList` and `topicList`/`topicDataList` pair up the same way.
     */
    List<ExUserListBean> selfList = new ArrayList<ExUserListBean>();
    List<ExUserListBean> selfList2 = new ArrayList<ExUserListBean>();
    List<ExListBean> list = new ArrayList<ExListBean>();
    List<ExListBean> dataList = new ArrayList<ExListBean>();
    List<ExTopicListBean> topicList = new ArrayList<ExTopicListBean>();
    List<ExTopicListBean> topicDataList = new ArrayList<ExTopicListBean>();

    /**
     * Sent as the "status" parameter of the self request. It is not reset in onResume, so the
     * chosen sub-tab survives a return to this screen.
     */
    int selfstatus = 12;
    /**
     * Set to the user's hospital org id in onResume and replaced by the department picker result.
     * It is passed to every detail screen.
     */
    String departmentId;
    String department;

    /**
     * Runs on every return to the screen. It rebuilds the adapters and listeners, clears the self
     * list and reloads page 1 of the self tab.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tvTitle.setText("自查考核");
        tvR.setText("切换科室");
        tvR.setVisibility(View.GONE);
        // The daily-tab highlight set here is undone further down, once the self tab is selected.
        currentView = llLeft;
        tvLeft.setSelected(true);
        viewLeft.setVisibility(View.VISIBLE);

        page = 1;
        // Seeds the throttle, so a refresh or load-more within the first second after resuming is
        // ignored.
        onceTime = System.currentTimeMillis();

        departmentId=Tools.getUserInfo(activity).getHospitalOrgId();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // Without this guard, each resume would stack another divider on the same RecyclerView.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        }
        adapter = new AssessmentAdapter(activity);
        topicAdapter = new AssessmentTopicAdapter(activity);
        rv.setAdapter(adapter);
        // Refresh resets `page` and empties the current tab's list before refetching, so the merge
        // takes its empty-list branch and simply adds the page.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {// 忽略1秒内的重复触发
                    srl.setRefreshing(false);
                } else {
                    onceTime = twoTime;
                    page = 1;
                    if (type == 1) {
                        list.clear();
                        adapter.setDatas(list);
                        getDailyData();
                    } else if (type == 2) {
                        topicList.clear();
                        topicAdapter.setDatas(topicList);
                        getTopicData();
                    } else if (type == 3) {
                        selfList.clear();
                        selfAssessmentAdapter.setDatas(selfList);
                        getSelfData();
                    }
                }
            }
        });
        // Load-more advances `page` before fetching. When throttled it only clears the loading
        // flag and leaves `page` unchanged.
        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int start) {
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    adapter.setLoadingMore(false);
                } else {
                    onceTime = twoTime;
                    page++;
                    getDailyData();
                }
            }
        });
        topicAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int start) {
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    topicAdapter.setLoadingMore(false);
                } else {
                    onceTime = twoTime;
                    page++;
                    getTopicData();
                }
            }
        });
        // Created after the other two adapters, so the self list has a fresh adapter on each
        // resume.
        selfAssessmentAdapter = new SelfAssessmentAdapter(activity);
        selfAssessmentAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int start) {
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    selfAssessmentAdapter.setLoadingMore(false);
                } else {
                    onceTime = twoTime;
                    page++;
                    getSelfData();
                }
            }
        });
        // Reads the row from `list`, the same list last handed to the adapter, and passes its
        // status and id.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Intent intent = new Intent(activity, AssessMentExActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("status", list.get(position).getStatus());
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("departmentId", departmentId);
                activity.startActivity(intent);
            }
        });
        // Topic rows pass only their id and the department, with no status.
        topicAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Intent intent = new Intent(activity, AssessMentExActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("id", topicList.get(position).getId());
                intent.putExtra("departmentId", departmentId);
                activity.startActivity(intent);
            }
        });

        // answerType is 2 when the logged-in user id equals the row's userId and 3 when it equals
        // otherUserId; otherwise it stays 0. Ids are turned into strings by prefixing "" before
        // comparing.
        selfAssessmentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                int answerType = 0;
                if (Tools.getUserid(activity).equals("" + selfAssessmentAdapter.getAllData().get(position).getUserId())) {//自我
                    answerType = 2;
                } else if (Tools.getUserid(activity).equals("" + selfAssessmentAdapter.getAllData().get(position).getOtherUserId())) {
                    answerType = 3;
                }
                Intent intent;
                // Rows with status 3 open SelfAssessMentEx; every other status opens
                // SelfAssessStart.
                if(selfAssessmentAdapter.getAllData().get(position).getStatus()==3){
                    intent = new Intent(activity, SelfAssessMentEx.class);
                }else {
                    intent = new Intent(activity, SelfAssessStart.class);
                }
                intent.putExtra("type", 3);
                intent.putExtra("answerType", answerType);
                // Both exUserId and exId carry the same row's getId value.
                intent.putExtra("exUserId", selfList.get(position).getId());
                intent.putExtra("departmentId", departmentId);
                // orgId and departmentId carry the same value.
                intent.putExtra("orgId", departmentId);
                intent.putExtra("exId", selfAssessmentAdapter.getAllData().get(position).getId());
                intent.putExtra("status", selfAssessmentAdapter.getAllData().get(position).getStatus());
                intent.putExtra("exType", 3);
                // Titles and texts come from the row's nested ExModel, which must be present for
                // the click to succeed.
                intent.putExtra("xiTitle", selfAssessmentAdapter.getAllData().get(position).getExModel().getXiTitle());
                intent.putExtra("xiContent", selfAssessmentAdapter.getAllData().get(position).getExModel().getXiContent());
                intent.putExtra("Title", selfAssessmentAdapter.getAllData().get(position).getExModel().getTitle());
                intent.putExtra("Content", selfAssessmentAdapter.getAllData().get(position).getExModel().getIntro());
                intent.putExtra("user", selfAssessmentAdapter.getAllData().get(position).getUserName());
                intent.putExtra("other", selfAssessmentAdapter.getAllData().get(position).getOtherUserName());
                selfAssessmentAdapter.getAllData().get(position).getAnswerNo();
                intent.putExtra("answerNo",selfAssessmentAdapter.getAllData().get(position).getAnswerNo());
                activity.startActivity(intent);
            }
        });

        // Selects the self tab the same way an ll_3 click does, so each resume lands on the self
        // list.
        type = 3;
        currentView = ll_3;
        page = 1;

        rv.setAdapter(selfAssessmentAdapter);
        selfList.clear();
        selfAssessmentAdapter.setDatas(selfList);

        tv3.setSelected(true);
        view3.setVisibility(View.VISIBLE);
        tvLeft.setSelected(false);
        viewLeft.setVisibility(View.GONE);
        tvRight.setSelected(false);
        viewRight.setVisibility(View.GONE);
        lay_self.setVisibility(View.VISIBLE);
        // Highlights the sub-tab that matches the retained `selfstatus`: 12 marks ll_1, any other
        // value marks ll_2.
        if (selfstatus == 12) {
            tv1.setSelected(true);
            view1.setVisibility(View.VISIBLE);
            tv2.setSelected(false);
            view2.setVisibility(View.GONE);
        } else {
            tv2.setSelected(true);
            view2.setVisibility(View.VISIBLE);
            tv1.setSelected(false);
            view1.setVisibility(View.GONE);
        }
        getSelfData();

    }

    /**
     * Setup happens in onResume instead.
     */
    @Override
    public void init() {


    }

    //自查考核
    private void getSelfData() {
        // Self list request: user, token, hospital, page, status and an optional trimmed search
        // key.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("page", page + "");
        params.put("status", selfstatus + "");
        if (etSearch.getText().toString() != null && !etSearch.getText().toString().trim().equals("")) {
            params.put("searchKey", etSearch.getText().toString().trim());
        }
        // Captured in the callback so it can be compared with the counter when the response
        // arrives.
        final int seq = ++selfRequestSeq;
        MyHttpUtils.post(activity, RequestApi.exuser3List, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                // Rolls back the page that load-more advanced so a retry asks for it again; page 1
                // stays at 1.
                if (page > 1) {
                    page--;
                }
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // Drops a stale response, or one that arrives after the user left the self tab.
                if (seq != selfRequestSeq || type != 3) {
                    return;
                }

                JSONObject jsonObject = new JSONObject(result);
                // With a total of 0, only a toast is shown and the list is left as it was.
                total = jsonObject.getJSONObject("result").getInt("total");
                if (total == 0) {
                    showToast("暂无数据");
                } else if (selfList.size() == total) {
                    showToast("没有更多数据了");
                    page--;
                    Log.e("xxxx", page + "");
                    return;
                } else {

                    // Only a non-empty "list" array is parsed and merged.
                    if (jsonObject.getJSONObject("result").getJSONArray("list") != null && jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {

                        selfList2 = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"),
                                new TypeToken<List<ExUserListBean>>() {
                                }.getType());

                        // Pages are expected to hold 10 rows, so a shorter page marks the end.
                        // Stepping back means the next load-more asks for the same page; for
                        // example, page 3 returning 3 rows sets page to 2, and the next load-more
                        // requests page 3 again.
                        if (selfList2.size() != 10) {
                            page--;
                        }

                        // An empty list takes the whole page as is.
                        if (selfList.size() == 0) {
                            selfList.addAll(selfList2);
                        } else if (selfList.size() < 10) {
                            for (int i1 = 0; i1 < selfList2.size(); i1++) {
                                for (int i = selfList.size() - 1; i >= 0; i--) {
                                    if (selfList2.get(i1).getId() == selfList.get(i).getId()) {
                                        break;
                                    } else if (selfList2.get(i1).getId() != selfList.get(i).getId() && i == 0) {
                                        selfList.add(selfList2.get(i1));
                                    }
                                }
                            }
                        } else {
                            for (int i1 = 0; i1 < selfList2.size(); i1++) {
                                for (int i = selfList.size() - 1; i >= selfList.size() - 10; i--) {
                                    if (selfList2.get(i1).getId() == selfList.get(i).getId()) {
                                        break;
                                    } else if (selfList2.get(i1).getId() != selfList.get(i).getId() && i == selfList.size() - 10) {
                                        selfList.add(selfList2.get(i1));
                                    }
                                }
                            }
                        }
                        // Hands the merged list back to the adapter so the new rows are shown.
                        selfAssessmentAdapter.setDatas(selfList);
                    }

                }
            }

            @Override
            public void onFinish() {
                srl.setRefreshing(false);
                selfAssessmentAdapter.setLoadingMore(false);
            }
        });
    }

    //每日检查
    private void getDailyData() {
        // Daily request: user, token, fixed type "1", page and an optional untrimmed search key;
        // there is no hospital id.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("type", "1");
        params.put("page", page + "");
        if (etSearch.getText().toString() != null && !etSearch.getText().toString().equals("")) {
            params.put("searchKey", etSearch.getText().toString());
        }
        MyHttpUtils.post(activity, RequestApi.exUserExlist, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                if (page > 1) {
                    page--;
                }
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // The body is parsed before the tab check, and there is no sequence number, so two
                // daily requests in flight can both merge.
                JSONObject jsonObject = new JSONObject(result);
                // Discards the response when the user has left the daily tab.
                if (type != 1) {
                    return;
                }
                // The end-of-list handling, short-page rollback and id-based merge below match
                // getSelfData, applied to `list`.
                total = jsonObject.getJSONObject("result").getInt("total");
                if (total == 0) {
                    showToast("暂无数据");
                } else if (list.size() == total) {
                    showToast("没有更多数据了");
                    page--;
                    return;
                } else {

                    if (jsonObject.getJSONObject("result").getJSONArray("list") != null && jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {

                        dataList = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"),
                                new TypeToken<List<ExListBean>>() {
                                }.getType());

                        if (dataList.size() != 10) {
                            page--;
                        }

                        // Each new row is added unless its id already appears among the held rows
                        // (all of them below 10 held, the last 10 otherwise); example: held ids
                        // [1,2] and new [2,3] add only 3.
                        if (list.size() == 0) {
                            list.addAll(dataList);
                        } else if (list.size() < 10) {
                            for (int i1 = 0; i1 < dataList.size(); i1++) {
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    if (dataList.get(i1).getId() == list.get(i).getId()) {
                                        break;
                                    } else if (dataList.get(i1).getId() != list.get(i).getId() && i == 0) {
                                        list.add(dataList.get(i1));
                                    }
                                }
                            }
                        } else {
                            for (int i1 = 0; i1 < dataList.size(); i1++) {
                                for (int i = list.size() - 1; i >= list.size() - 10; i--) {
                                    if (dataList.get(i1).getId() == list.get(i).getId()) {
                                        break;
                                    } else if (dataList.get(i1).getId() != list.get(i).getId() && i == list.size() - 10) {
                                        list.add(dataList.get(i1));
                                    }
                                }
                            }
                        }
                        // Hands the merged list back to the daily adapter.
                        adapter.setDatas(list);
                    }

                }
            }

            @Override
            public void onFinish() {
                // Stops the spinner and clears the daily adapter's load-more flag once the request
                // ends.
                srl.setRefreshing(false);
                adapter.setLoadingMore(false);
            }
        });
    }

    //专题考核
    private void getTopicData() {
        // Topic request: only hospital id, page and an optional untrimmed search key; no user or
        // token is sent.
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("page", page + "");
        if (etSearch.getText().toString() != null && !etSearch.getText().toString().equals("")) {
            params.put("searchKey", etSearch.getText().toString());
        }
        MyHttpUtils.post(activity, RequestApi.extopicList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                if (page > 1) {
                    page--;
                }
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // Discards the response when the user has left the topic tab.
                if (type != 2) {
                    return;
                }
                // Same end-of-list, rollback and merge logic as the other two fetches, applied to
                // `topicList`.
                total = jsonObject.getJSONObject("result").getInt("total");
                if (total == 0) {
                    showToast("暂无数据");
                } else if (topicList.size() == total) {
                    showToast("没有更多数据了");
                    page--;
                    return;
                } else {

                    if (jsonObject.getJSONObject("result").getJSONArray("list") != null && jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {

                        topicDataList = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"),
                                new TypeToken<List<ExTopicListBean>>() {
                                }.getType());

                        if (topicDataList.size() != 10) {
                            page--;
                        }

                        if (topicList.size() == 0) {
                            topicList.addAll(topicDataList);
                        } else if (topicList.size() < 10) {
                            for (int i1 = 0; i1 < topicDataList.size(); i1++) {
                                for (int i = topicList.size() - 1; i >= 0; i--) {
                                    if (topicDataList.get(i1).getId() == topicList.get(i).getId()) {
                                        break;
                                    } else if (topicDataList.get(i1).getId() != topicList.get(i).getId() && i == 0) {
                                        topicList.add(topicDataList.get(i1));
                                    }
                                }
                            }
                        } else {
                            for (int i1 = 0; i1 < topicDataList.size(); i1++) {
                                for (int i = topicList.size() - 1; i >= topicList.size() - 10; i--) {
                                    if (topicDataList.get(i1).getId() == topicList.get(i).getId()) {
                                        break;
                                    } else if (topicDataList.get(i1).getId() != topicList.get(i).getId() && i == topicList.size() - 10) {
                                        topicList.add(topicDataList.get(i1));
                                    }
                                }
                            }
                        }
                        // Hands the merged list back to the topic adapter.
                        topicAdapter.setDatas(topicList);
                    }

                }
            }

            @Override
            public void onFinish() {
                // Stops the spinner and clears the topic adapter's load-more flag once the request
                // ends.
                srl.setRefreshing(false);
                topicAdapter.setLoadingMore(false);
            }
        });
    }

    /**
     * Layout used by the base class for this screen.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_assessment;
    }

    /**
     * Binding has to happen before onResume, which is the first place the bound views are touched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler for the three top tabs, the two self sub-tabs, search and department switch.
     */
    @OnClick({R.id.ll_left, R.id.ll_right,R.id.tv_search,R.id.ll_1, R.id.ll_2,R.id.ll_3,R.id.tv_r})
    public void onViewClicked(View view) {
        // Clicking the tab that is already active does nothing.
        if (currentView == view) {//防止多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.tv_search: //搜索
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // An empty search box leaves the list as it is. Otherwise the current tab's list
                // is cleared and page 1 is fetched with the search key.
                if (etSearch.getText().toString() == null || etSearch.getText().toString().equals("")) {
                } else if (type == 1) {
                    list.clear();
                    adapter.setDatas(list);
                    page=1;
                    getDailyData();
                } else if (type == 2) {
                    topicList.clear();
                    topicAdapter.setDatas(topicList);
                    page=1;
                    getTopicData();
                } else if (type == 3) {
                    selfList.clear();
                    selfAssessmentAdapter.setDatas(selfList);
                    page=1;
                    getSelfData();
                }
                break;
            case R.id.ll_left: //每日考核
                // Switching to daily hides the self sub-tabs, swaps the adapter, clears old rows,
                // moves the highlight and fetches page 1.
                lay_self.setVisibility(View.GONE);
                type = 1;
                page = 1;

                rv.setAdapter(adapter);
                list.clear();
                adapter.setDatas(list);

                tvLeft.setSelected(true);
                viewLeft.setVisibility(View.VISIBLE);
                tvRight.setSelected(false);
                viewRight.setVisibility(View.GONE);
                tv3.setSelected(false);
                view3.setVisibility(View.GONE);
                getDailyData();
                currentView = view;
                break;
            case R.id.ll_right://专题考核
                // Switching to topic follows the same steps with the topic adapter and list.
                lay_self.setVisibility(View.GONE);
                type = 2;
                page = 1;

                rv.setAdapter(topicAdapter);
                topicList.clear();
                topicAdapter.setDatas(topicList);

                tvLeft.setSelected(false);
                viewLeft.setVisibility(View.GONE);
                tvRight.setSelected(true);
                viewRight.setVisibility(View.VISIBLE);
                tv3.setSelected(false);
                view3.setVisibility(View.GONE);

                getTopicData();
                currentView = view;
                break;
            // Sub-tab clicks change only the status and reload the self list; `type` is untouched
            // because these tabs are visible only while the self tab is active.
            case R.id.ll_1:
                tv1.setSelected(true);
                view1.setVisibility(View.VISIBLE);
                tv2.setSelected(false);
                view2.setVisibility(View.GONE);
                selfstatus = 12;
                page = 1;


                rv.setAdapter(selfAssessmentAdapter);
                selfList.clear();
                selfAssessmentAdapter.setDatas(selfList);

                // Storing the sub-tab here means a later click on the ll_3 tab is no longer
                // treated as a repeat.
                currentView = view;
                getSelfData();
                break;
            case R.id.ll_2:
                tv2.setSelected(true);
                view2.setVisibility(View.VISIBLE);
                tv1.setSelected(false);
                view1.setVisibility(View.GONE);
                selfstatus = 3;
                page = 1;


                rv.setAdapter(selfAssessmentAdapter);
                selfList.clear();
                selfAssessmentAdapter.setDatas(selfList);

                currentView = view;
                getSelfData();
                break;
            // Returning to the self tab keeps the retained `selfstatus`, highlights its sub-tab
            // and reloads page 1.
            case R.id.ll_3:
                type = 3;
                page = 1;

                rv.setAdapter(selfAssessmentAdapter);
                selfList.clear();
                selfAssessmentAdapter.setDatas(selfList);

                tv3.setSelected(true);
                view3.setVisibility(View.VISIBLE);
                tvLeft.setSelected(false);
                viewLeft.setVisibility(View.GONE);
                tvRight.setSelected(false);
                viewRight.setVisibility(View.GONE);
                lay_self.setVisibility(View.VISIBLE);
                currentView = view;
                if (selfstatus == 12) {
                    tv1.setSelected(true);
                    view1.setVisibility(View.VISIBLE);
                    tv2.setSelected(false);
                    view2.setVisibility(View.GONE);
                } else {
                    tv2.setSelected(true);
                    view2.setVisibility(View.VISIBLE);
                    tv1.setSelected(false);
                    view1.setVisibility(View.GONE);
                }
                getSelfData();
                break;
            // Opens the department picker with request code 1000; the result is handled in
            // onActivityResult.
            case R.id.tv_r://切换科室
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                Intent intent = new Intent(activity, ChoiceDepartment.class);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    /**
     * Accepts only result code 1001 for request 1000 and stores the chosen department name and id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001 && requestCode == 1000) {
            department = data.getStringExtra("department");
            departmentId = data.getStringExtra("departmentId");

        }
    }
}
