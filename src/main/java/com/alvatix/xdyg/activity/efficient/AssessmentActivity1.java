/*
 * Shows paged lists of assessment tasks for the logged-in user, drawn from one of two server lists
 * chosen by `type`. Types 7 and 8 load through getDailyData into lineBeanlist, shown in rv by
 * SelfLineAdapter; any other type loads through getSelfData into selfList, shown in rv1 by
 * SelfAssessmentAdapter. onResume, the tab clicks, pull-to-refresh and the two load-more listeners
 * all set `type`, `status`/`selfstatus` and `page`, then call one of these loaders, which append
 * to the shared lists. onResume calls setDatas on both adapters, so init must have built them
 * first. Tapping a row opens a detail screen, picked from the tab or the item's status, with ids
 * passed as intent extras.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.SelfAssessmentAdapter;
import com.alvatix.xdyg.adapter.SelfLineAdapter;
import com.alvatix.xdyg.bean.ExUserListBean;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentActivity1 extends AActivity {
    @BindView(R.id.tv_find)
    TextView tv_find;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_3)
    TextView tv_3;
    /**
     * Picks the data source: 7 and 8 go to getDailyData, which sends them as "7,9" and "8,10"; any
     * other value, such as 3 from ll_3, goes to getSelfData.
     */
    int type = 7;
    /**
     * Sent as isDone by getDailyData and used by the rv click handler to pick the detail screen;
     * ll_1 sets 1 and ll_2 sets 2.
     */
    int status = 1;
    /**
     * One-based page number shared by both loaders; load-more raises it, while failures and
     * end-of-data responses lower it again.
     */
    int page = 1;
    /**
     * Last item count the server reported; each loader compares it with its accumulated list to
     * detect the end.
     */
    int total = 0;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    SelfLineAdapter selfLineAdapter;
    SelfAssessmentAdapter selfAssessmentAdapter;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.red_self1)
    TextView red_self1;
    @BindView(R.id.red_self2)
    TextView red_self2;
    @BindView(R.id.red_self3)
    TextView red_self3;

    /**
     * Time of the last accepted refresh or load-more. All three gesture listeners share it, so a
     * refresh within a second of a load-more is also ignored.
     */
    private long onceTime;
    private long twoTime;

    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sent as "status" to getSelfData; ll_1 sets 12 and ll_2 sets 3.
     */
    int selfstatus = 12;
    /**
     * Accumulates every page from getSelfData; selfList2 holds only the most recently parsed page.
     */
    List<ExUserListBean> selfList = new ArrayList<>();
    List<ExUserListBean> selfList2 = new ArrayList<>();
    /**
     * Accumulates every page from getDailyData; refresh, tab changes and onResume clear it so a
     * reload starts from page 1.
     */
    List<SelfLineBean> lineBeanlist = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // The extra is read on every resume, so a nonzero "type" extra replaces a type chosen with
        // ll_left, ll_right or ll_3 when the screen returns. Zero or a missing extra keeps the
        // current type.
        if (getIntent().getIntExtra("type", 0) != 0) {
            type = getIntent().getIntExtra("type", 0);
        }
        if (type == 7) {
            tv_1.setText("待办自查");
            tv_2.setText("自查历史");
            tv_title.setText("自查考核");
        } else if (type == 8) {
            tv_1.setText("待办督查");
            tv_2.setText("督查历史");
            tv_title.setText("督查考核");
        } else {
            tv_title.setText("评级评审");
        }
        // Clearing both lists and resetting page on each resume makes a return from a detail
        // screen reload page 1, instead of appending the same items a second time.
        lineBeanlist.clear();
        selfList.clear();
        page = 1;
        selfAssessmentAdapter.setDatas(selfList);
        selfLineAdapter.setDatas(lineBeanlist);

        if (type == 7 || type == 8) {
            getDailyData();
        } else {
            getSelfData();
        }
    }

    @Override
    public void init() {
        // Each list gets its own layout manager, divider and adapter. Only one is visible at a
        // time, switched by the tab handlers.
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        selfLineAdapter = new SelfLineAdapter(activity);
        rv.setAdapter(selfLineAdapter);

        rv1.setLayoutManager(new LinearLayoutManager(activity));
        rv1.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        selfAssessmentAdapter = new SelfAssessmentAdapter(activity);
        rv1.setAdapter(selfAssessmentAdapter);

        selfAssessmentAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int index) {
                twoTime = System.currentTimeMillis();
                // Throttle: with onceTime 10000 and now 10600 the gap is 600 ms, so the spinner is
                // cleared, page stays the same and no request is sent. A gap of 1000 ms or more is
                // accepted and becomes the new onceTime.
                if (twoTime - onceTime < 1000) {
                    selfAssessmentAdapter.setLoadingMore(false);
                } else {
                    onceTime = twoTime;
                    // The loaders undo this increment on failure or at end of data, so page always
                    // points at the last page fetched.
                    page++;
                    getSelfData();
                }
            }
        });

        selfLineAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int index) {
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    selfLineAdapter.setLoadingMore(false);
                } else {
                    onceTime = twoTime;
                    page++;
                    getDailyData();
                }
            }
        });

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses the same one-second throttle as load-more. An accepted refresh clears the
                // list that belongs to the current type before fetching page 1.
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    srl.setRefreshing(false);
                } else {
                    onceTime = twoTime;
                    page = 1;
                    if (type == 7 || type == 8) {
                        lineBeanlist.clear();
                        selfLineAdapter.setDatas(lineBeanlist);
                        getDailyData();
                    } else {
                        selfList.clear();
                        selfAssessmentAdapter.setDatas(selfList);
                        getSelfData();
                    }
                }
            }
        });

        selfAssessmentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // answerType is 2 when the signed-in user is the item's user, 3 when they are the
                // other user, and 0 otherwise. The ids are turned into strings with "" + before
                // they are compared with Tools.getUserid.
                int answerType = 0;
                if (Tools.getUserid(activity).equals("" + selfAssessmentAdapter.getAllData().get(position).getUserId())) {
                    answerType = 2;
                } else if (Tools.getUserid(activity).equals("" + selfAssessmentAdapter.getAllData().get(position).getOtherUserId())) {
                    answerType = 3;
                }
                Intent intent;
                // Items whose status is 3 open SelfAssessMentEx; every other status opens
                // SelfAssessStart. Both get the same extras.
                if (selfAssessmentAdapter.getAllData().get(position).getStatus() == 3) {
                    intent = new Intent(activity, SelfAssessMentEx.class);
                } else {
                    intent = new Intent(activity, SelfAssessStart.class);
                }
                intent.putExtra("type", 3);
                intent.putExtra("answerType", answerType);
                // exId is read from selfList, while the other extras come from the adapter's
                // getAllData. The adapter was last given selfList through setDatas.
                intent.putExtra("exId", selfList.get(position).getExId());
                // departmentId and orgId both carry the user's hospital org id.
                intent.putExtra("departmentId", Tools.getUserInfo(activity).getHospitalOrgId());
                intent.putExtra("orgId", Tools.getUserInfo(activity).getHospitalOrgId());
                intent.putExtra("exUserId", selfAssessmentAdapter.getAllData().get(position).getId());
                intent.putExtra("status", selfAssessmentAdapter.getAllData().get(position).getStatus());
                intent.putExtra("exType", 3);
                intent.putExtra("xiTitle", selfAssessmentAdapter.getAllData().get(position).getExModel().getXiTitle());
                intent.putExtra("xiContent", selfAssessmentAdapter.getAllData().get(position).getExModel().getXiContent());
                intent.putExtra("Title", selfAssessmentAdapter.getAllData().get(position).getExModel().getTitle());
                intent.putExtra("Content", selfAssessmentAdapter.getAllData().get(position).getExModel().getIntro());
                intent.putExtra("user", selfAssessmentAdapter.getAllData().get(position).getUserName());
                intent.putExtra("other", selfAssessmentAdapter.getAllData().get(position).getOtherUserName());
                selfAssessmentAdapter.getAllData().get(position).getAnswerNo();
                intent.putExtra("answerNo", selfAssessmentAdapter.getAllData().get(position).getAnswerNo());

                activity.startActivity(intent);
            }
        });
        selfLineAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // On the first tab (status 1) a row opens SelfAssessMentEx1; on the second it
                // opens SelfAssessfinish. Both get the item's type, id as exId, and exUserId.
                if (status == 1) {
                    Intent intent = new Intent(AssessmentActivity1.this, SelfAssessMentEx1.class);
                    intent.putExtra("type", selfLineAdapter.getAllData().get(position).getType());
                    intent.putExtra("exId", selfLineAdapter.getAllData().get(position).getId());
                    intent.putExtra("exUserId", selfLineAdapter.getAllData().get(position).getExUserId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AssessmentActivity1.this, SelfAssessfinish.class);
                    intent.putExtra("type", selfLineAdapter.getAllData().get(position).getType());
                    intent.putExtra("exId", selfLineAdapter.getAllData().get(position).getId());
                    intent.putExtra("exUserId", selfLineAdapter.getAllData().get(position).getExUserId());
                    startActivity(intent);
                }
            }
        });

        // The starting highlight marks the left tab as selected, matching the default type 7.
        tv_left.setBackgroundColor(getResources().getColor(R.color.white));
        tv_left.setTextColor(getResources().getColor(R.color.bg_nomal));
        tv_right.setBackgroundColor(getResources().getColor(R.color.bg_nomal));
        tv_right.setTextColor(getResources().getColor(R.color.white));
        tv_3.setBackgroundColor(getResources().getColor(R.color.bg_nomal));
        tv_3.setTextColor(getResources().getColor(R.color.white));

    }

    @Override
    public int setlayout() {
        // Layout that holds the views bound by @BindView; the base class uses it.
        return R.layout.activity_assessment1;
    }

    /**
     * Each tab case sets page to 1 and clears lists before loading, so paging and items from the
     * previous tab don't carry over. ll_1 and ll_2 choose the list state; ll_left, ll_right and
     * ll_3 choose the source type.
     */
    @OnClick({2131689689, 2131689691, 2131689694, 2131689697, 2131689631, 2131689632, 2131689712})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                tv_1.setTextColor(getResources().getColor(R.color.bg_nomal));
                tv_2.setTextColor(getResources().getColor(R.color.black));
                view_1.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.GONE);

                //第一个界面加载
                status = 1;
                // The first tab means status 1 for the daily list and selfstatus 12 for the self
                // list. Both are set here, so a later source switch keeps the tab's meaning.
                selfstatus = 12;
                page = 1;
                selfLineAdapter.setStatus(1);
                lineBeanlist.clear();
                selfList.clear();
                selfAssessmentAdapter.setDatas(selfList);
                selfLineAdapter.setDatas(lineBeanlist);
                if (type == 7) {
                    rv.setVisibility(View.VISIBLE);
                    rv1.setVisibility(View.GONE);
                    getDailyData();
                } else if (type == 8) {
                    rv.setVisibility(View.VISIBLE);
                    rv1.setVisibility(View.GONE);
                    getDailyData();
                } else {
                    selfList.clear();
                    rv.setVisibility(View.GONE);
                    rv1.setVisibility(View.VISIBLE);
                    getSelfData();
                }
                break;
            case R.id.ll_2:
                tv_2.setTextColor(getResources().getColor(R.color.bg_nomal));
                tv_1.setTextColor(getResources().getColor(R.color.black));
                view_2.setVisibility(View.VISIBLE);
                view_1.setVisibility(View.GONE);
                //第二个界面加载
                status = 2;
                selfstatus = 3;
                page = 1;
                selfLineAdapter.setStatus(2);
                lineBeanlist.clear();
                selfList.clear();
                selfAssessmentAdapter.setDatas(selfList);
                selfLineAdapter.setDatas(lineBeanlist);

                if (type == 7) {
                    rv.setVisibility(View.VISIBLE);
                    rv1.setVisibility(View.GONE);
                    getDailyData();
                } else if (type == 8) {
                    rv.setVisibility(View.VISIBLE);
                    rv1.setVisibility(View.GONE);
                    getDailyData();
                } else {
                    selfList.clear();
                    rv.setVisibility(View.GONE);
                    rv1.setVisibility(View.VISIBLE);
                    getSelfData();
                }
                break;
            case R.id.ll_left:
                tv_left.setBackgroundColor(getResources().getColor(R.color.white));
                tv_left.setTextColor(getResources().getColor(R.color.bg_nomal));
                tv_right.setBackgroundColor(getResources().getColor(R.color.bg_nomal));
                tv_right.setTextColor(getResources().getColor(R.color.white));
                tv_3.setBackgroundColor(getResources().getColor(R.color.bg_nomal));
                tv_3.setTextColor(getResources().getColor(R.color.white));
                // Switches to type 7 without touching status, so the list shows whichever tab,
                // pending or history, was last selected.
                type = 7;
                page = 1;
                rv.setVisibility(View.VISIBLE);
                rv1.setVisibility(View.GONE);
                lineBeanlist.clear();
                selfLineAdapter.setDatas(lineBeanlist);
                getDailyData();
                break;
            case R.id.ll_right:
                tv_right.setBackgroundColor(getResources().getColor(R.color.white));
                tv_right.setTextColor(getResources().getColor(R.color.bg_nomal));
                tv_left.setBackgroundColor(getResources().getColor(R.color.bg_nomal));
                tv_left.setTextColor(getResources().getColor(R.color.white));
                tv_3.setBackgroundColor(getResources().getColor(R.color.bg_nomal));
                tv_3.setTextColor(getResources().getColor(R.color.white));
                type = 8;
                page = 1;
                lineBeanlist.clear();
                selfLineAdapter.setDatas(lineBeanlist);
                rv.setVisibility(View.VISIBLE);
                rv1.setVisibility(View.GONE);

                getDailyData();
                break;
            case R.id.ll_3:
                tv_3.setBackgroundColor(getResources().getColor(R.color.white));
                tv_3.setTextColor(getResources().getColor(R.color.bg_nomal));
                tv_left.setBackgroundColor(getResources().getColor(R.color.bg_nomal));
                tv_left.setTextColor(getResources().getColor(R.color.white));
                tv_right.setBackgroundColor(getResources().getColor(R.color.bg_nomal));
                tv_right.setTextColor(getResources().getColor(R.color.white));
                rv.setVisibility(View.GONE);
                selfList.clear();
                lineBeanlist.clear();
                selfAssessmentAdapter.setDatas(selfList);
                rv1.setVisibility(View.VISIBLE);
                // Type 3 sends the next load, and any later refresh or onResume, to getSelfData.
                type = 3;
                page = 1;
                getSelfData();
                break;

            case R.id.tv_find:
                ShowPopupwindow();
                break;
        }
    }

    PopupWindow morePopwin;

    /**
     * The popup is built once and then reused. Its three options only change tv_find's text and
     * close the popup; none of them starts a reload.
     */
    public void ShowPopupwindow() {
        if (morePopwin == null) {
            // 加载popupWindow的布局文件
            morePopwin = new PopupWindow();
            View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_task_more1, null);
            morePopwin.setContentView(popView);
            morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 点击其他地方可以消失
            morePopwin.setOutsideTouchable(true);
            // 0xffffff has zero alpha, so the popup background is fully transparent.
            ColorDrawable dw = new ColorDrawable(0xffffff);
            morePopwin.setBackgroundDrawable(dw);
            popView.findViewById(R.id.tv_01).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_find.setText("自查");
                    morePopwin.dismiss();
                }
            });
            popView.findViewById(R.id.tv_02).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_find.setText("督察");
                    morePopwin.dismiss();
                }
            });
            popView.findViewById(R.id.tv_03).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_find.setText("评价");
                    morePopwin.dismiss();
                }
            });
        }
        // Anchored under tv_find with no offset; showing it again reuses the same content view.
        morePopwin.showAsDropDown(tv_find, 0, 0, Gravity.CENTER);
    }

    /**
     * 加载自查、督查列表
     */
    private void getDailyData() {
        // getDailyData fetches one page of RequestApi.exList for the current type and status,
        // appends it to lineBeanlist and marks items red using SharedPreferences. If type is
        // neither 7 nor 8, no "type" parameter is sent.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("hospitalId", Tools.getHospitalId(activity));
        if (type == 7) {
            params.put("type", "7,9");
        } else if (type == 8) {
            params.put("type", "8,10");
        }
        params.put("page", page + "");
        params.put("isDone", status + "");
        // Pages are requested 8 items at a time.
        params.put("pageSize", "8");
        showProgressDialog("请稍等..");
        MyHttpUtils.post(activity, RequestApi.exList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                // Rolls back the load-more increment so the next attempt asks for the same page
                // again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                JSONObject jb = new JSONObject(data);
                // getInt and getJSONObject throw JSONException if "result" or "total" is missing,
                // and onResponse declares that exception.
                total = jb.getJSONObject("result").getInt("total");
                if (total == 0) {
                    showToast("暂无数据");
                } else if (lineBeanlist.size() == total) {
                    showToast("没有更多数据了");
                    page--;
                } else {
                    List<SelfLineBean> lineBeanlist2 = new Gson().fromJson(jb.getJSONObject("result").getString("list"), new TypeToken<List<SelfLineBean>>() {
                    }.getType());
                    lineBeanlist.addAll(lineBeanlist2);

                    // The preferences file is named after the user id, and its keys are compared
                    // with each item's exUserId. An item turns red when its key matches and the
                    // stored value's first comma-separated field is 7, 9, 8 or 10. Every key and
                    // exUserId must parse as an integer, or parseInt throws NumberFormatException.
                    SharedPreferences preferences = getSharedPreferences(Tools.getUserid(activity), Context.MODE_PRIVATE);
                    Map<String, ?> allmap = preferences.getAll();
                    // The whole accumulated list is rescanned after every page, so flags on older
                    // items are recomputed too.
                    for (int i = 0; i < lineBeanlist.size(); i++) {
                        Iterator<?> itr = allmap.keySet().iterator();
                        while (itr.hasNext()) {
                            Object key = itr.next();
                            if (Integer.parseInt(String.valueOf(key)) == Integer.parseInt(lineBeanlist.get(i).getExUserId())) {
                                if (preferences.getString(String.valueOf(key), "0").split(",")[0].equals("7")
                                        || preferences.getString(String.valueOf(key), "0").split(",")[0].equals("9")
                                        || preferences.getString(String.valueOf(key), "0").split(",")[0].equals("8")
                                        || preferences.getString(String.valueOf(key), "0").split(",")[0].equals("10")) {
                                    lineBeanlist.get(i).setRed(true);
                                    break;
                                }
                            }
                            // Runs after each key that doesn't match or whose value is some other
                            // type, clearing the flag. The break above stops the scan as soon as a
                            // match sets it, so later keys can't clear it again.
                            lineBeanlist.get(i).setRed(false);
                        }
                    }
                    selfLineAdapter.setDatas(lineBeanlist);
                }
            }

            @Override
            public void onFinish() {
                // Clears the dialog, the load-more spinner and the refresh indicator whatever the
                // outcome.
                dismissProgressDialog();
                selfLineAdapter.setLoadingMore(false);
                srl.setRefreshing(false);
            }
        });
    }

    /**
     * 加载评级评审列表
     */
    private void getSelfData() {
        // getSelfData fetches one page of RequestApi.exuser3List filtered by selfstatus and merges
        // it into selfList without duplicate ids. Unlike getDailyData it sends no pageSize, and it
        // takes hospitalId from the stored user info.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("page", page + "");
        params.put("status", selfstatus + "");
        showProgressDialog("请稍等");
        MyHttpUtils.post(activity, RequestApi.exuser3List, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                if (page > 1) {
                    page--;
                }
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                JSONObject jb = new JSONObject(data);
                total = jb.getJSONObject("result").getInt("total");
                if (total == 0) {
                    showToast("暂无数据");
                } else if (selfList.size() == total) {
                    showToast("没有更多数据了");
                    page--;
                    Log.e("xxxx", page + "");
                } else {
                    // An empty page leaves selfList and page unchanged.
                    if (jb.getJSONObject("result").getJSONArray("list") != null && jb.getJSONObject("result").getJSONArray("list").length() != 0) {
                        selfList2 = new Gson().fromJson(jb.getJSONObject("result").getString("list"), new TypeToken<List<ExUserListBean>>() {
                        }.getType());
                        // The code treats 10 items as a full page. A short page lowers page, so
                        // the next load-more asks for the same page again to pick up items added
                        // since; the duplicate filter below drops repeats. For example, page 2
                        // returning 4 items sets page to 1, and the next load-more requests page 2
                        // again.
                        if (selfList2.size() != 10) {
                            page -=1;
                        }

                        // The first page has nothing to compare against, so it is appended whole.
                        if (selfList.size() == 0) {
                            selfList.addAll(selfList2);
                        } else {
                            if (selfList.size() < 10) {
                                // Each new item is compared with the existing items from last to
                                // first and added when the scan reaches index 0 without matching
                                // an id. Example: existing ids [1,2,3] and new [3,4]: 3 matches at
                                // index 2 and is skipped, 4 reaches index 0 and is added.
                                for (int i = 0; i < selfList2.size(); i++) {
                                    for (int j = selfList.size() - 1; j >= 0; j--) {
                                        if (selfList2.get(i).getId() == selfList.get(j).getId()) {
                                            break;
                                        } else if (selfList2.get(i).getId() != selfList.get(j).getId() && j == 0) {
                                            selfList.add(selfList2.get(i));
                                        }
                                    }
                                }
                            } else {
                                // With 10 or more items, only the last 10 existing items are
                                // checked; an item is added when the scan reaches size minus 10
                                // without a match. Adding grows the list by one, which ends the
                                // inner loop.
                                for (int i = 0; i < selfList2.size(); i++) {
                                    for (int j = selfList.size() - 1; j >= selfList.size() - 10; j--) {
                                        if (selfList2.get(i).getId() == selfList.get(j).getId()) {
                                            break;
                                        } else if (selfList2.get(i).getId() != selfList.get(j).getId() && j == selfList.size() - 10) {
                                            selfList.add(selfList2.get(i));
                                        }
                                    }
                                }
                            }
                        }
                        // The adapter is updated only when a non-empty page arrived; the
                        // end-of-data and zero-total branches leave it as is.
                        selfAssessmentAdapter.setDatas(selfList);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Clears the dialog, the load-more spinner and the refresh indicator whatever the
                // outcome.
                dismissProgressDialog();
                selfAssessmentAdapter.setLoadingMore(false);
                srl.setRefreshing(false);
            }
        });
    }
}
