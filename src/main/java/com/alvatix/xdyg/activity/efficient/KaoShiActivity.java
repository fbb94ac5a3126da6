package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.KaoShiAdapter;
import com.alvatix.xdyg.adapter.LearnAdapter;
import com.alvatix.xdyg.bean.KaoShiBean;
import com.alvatix.xdyg.bean.LearnBean;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KaoShiActivity extends AActivity {
    @BindView(R.id.tv_top_01)
    TextView tvTop01;
    @BindView(R.id.tv_top_02)
    TextView tvTop02;
    View currentTopView;//记录当前顶部选中的view
    View currentView;//记录当前底部选中的view

    @BindView(R.id.tv_uncomplete)
    TextView tvUncomplete;
    @BindView(R.id.view_uncomplete)
    View viewUncomplete;
    @BindView(R.id.ll_uncomplete)
    LinearLayout llUncomplete;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.view_complete)
    View viewComplete;
    @BindView(R.id.ll_complete)
    LinearLayout llComplete;


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.red_self1)
    TextView red_self1;
    @BindView(R.id.red_self2)
    TextView red_self2;

    KaoShiAdapter kaoShiAdapter;
    LearnAdapter learnAdapter;

    List<KaoShiBean> kaoshiList = new ArrayList<>();
    List<LearnBean> learnBeen = new ArrayList<>();

    long onceTime;
    long secondTime;
    int pageSize = 1;
    int status = 0;
    @BindView(R.id.ll_fragment)
    LinearLayout ll_fragment;
    int openId=0;

    @Override
    protected void onResume() {
        super.onResume();
        // This is read on every resume. A value of 0 means list() opens no item automatically.
        openId= getIntent().getIntExtra("openId",0);
        SharedPreferences sharedPreferences1 = getSharedPreferences(Tools.getUserid(this), MODE_PRIVATE);
        Map<String, ?> all = sharedPreferences1.getAll();
        int kaoShiCoUnt = 0;
        int LearnCount = 0;
        for (Object key : all.keySet()) {
            Log.e("xxxxxxxxxxxxxxeeeee", String.valueOf(key));
            // Each entry in the per-user prefs file counts toward a badge by the first comma field
            // of its value: "3,..." adds to the exam badge and "4,..." to the study badge. A value
            // without a comma is compared whole.
            if (sharedPreferences1.getString(String.valueOf(key), "0").split(",")[0].equals("3")) {
                kaoShiCoUnt++;
            }
            if (sharedPreferences1.getString(String.valueOf(key), "0").split(",")[0].equals("4")) {
                LearnCount++;
            }
        }
        if (kaoShiCoUnt == 0) {
            red_self1.setVisibility(View.INVISIBLE);
        } else {
            red_self1.setVisibility(View.VISIBLE);
            // Counts above 99 are shown as "99".
            if (kaoShiCoUnt <= 99) {
                red_self1.setText(kaoShiCoUnt + "");
            } else {
                red_self1.setText("99");
            }
        }
        if (LearnCount == 0) {
            red_self2.setVisibility(View.INVISIBLE);
        } else {
            red_self2.setVisibility(View.VISIBLE);
            if (LearnCount <= 99) {
                red_self2.setText(LearnCount + "");
            } else {
                red_self2.setText("99");
            }
        }
        SharedPreferences sharedPreferences = getSharedPreferences("tag", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The "tag" preference is a one-shot request. A value of "1" or "2" is reset to "0" and
        // committed before switching, so it acts only on this resume.
        String tag = sharedPreferences.getString("tag", "0");
        if (tvTop01.isSelected()) {
            list();
        } else if (tvTop02.isSelected()) {
            listStudio();
        }

        if (tag.equals("1")) {
            edit.putString("tag", "0");
            edit.commit();
            // Only the highlight moves to 未完成 here; status, pageSize and currentView keep their
            // values. performClick on the tab that is already currentTopView does nothing, because
            // onViewClicked returns early.
            tvUncomplete.setSelected(true);
            viewUncomplete.setSelected(true);
            tvComplete.setSelected(false);
            viewComplete.setSelected(false);
            viewUncomplete.setVisibility(View.VISIBLE);
            viewComplete.setVisibility(View.INVISIBLE);
            tvTop01.performClick();
        } else if (tag.equals("2")) {
            edit.putString("tag", "0");
            edit.commit();
            tvTop02.performClick();
        }
    }

    @Override
    public void init() {
        onceTime = System.currentTimeMillis();
        // Study mode and 未完成 are the defaults. rv starts with kaoShiAdapter until the response
        // from listStudio swaps in learnAdapter.
        tvTop02.setSelected(true);//选中学霸
        currentTopView = tvTop02;
        tvUncomplete.setSelected(true);
        viewUncomplete.setSelected(true);
        currentView = llUncomplete;//默认选中未完成

        learnAdapter = new LearnAdapter(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        kaoShiAdapter = new KaoShiAdapter(activity);
        rv.setAdapter(kaoShiAdapter);
        kaoShiAdapter.setDatas(kaoshiList);
        learnAdapter.setDatas(learnBeen);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl.setRefreshing(false);
                secondTime = System.currentTimeMillis();
                // Pull-to-refresh and load-more share onceTime, and a request within 1000 ms of
                // the last accepted one is dropped. With onceTime at 10000, a pull at 10600 is
                // ignored and one at 11200 goes through. init sets onceTime, so a pull within the
                // first second is also ignored.
                if (secondTime - onceTime < 1000) {
                    //入口太快
                    return;
                }
                onceTime = secondTime;
                pageSize = 1;

                if (tvTop01.isSelected()) {
                    list();
                } else if (tvTop02.isSelected()) {
                    listStudio();
                }
            }
        });
        kaoShiAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int start) {
                secondTime = System.currentTimeMillis();
                // A dropped attempt clears the loading flag here, because list() and its onFinish
                // are not reached.
                if (secondTime - onceTime < 1000) {
                    //入口太快
                    kaoShiAdapter.setLoadingMore(false);
                    return;
                }
                onceTime = secondTime;
                // Load-more is wired only to kaoShiAdapter, so it always pages the exam list.
                pageSize++;
                list();
            }
        });
        listStudio();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_kao_shi;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_top_02, R.id.tv_top_01, R.id.ll_uncomplete, R.id.ll_complete})
    public void onViewClicked(View view) {
        // Tapping the tab or filter that is already current does nothing.
        if (currentTopView == view || currentView == view) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_top_02://学霸模式
                tvTop01.setSelected(false);
                tvTop02.setSelected(true);
                tvTop01.setTextColor(Color.parseColor("#ffffff"));
                tvTop01.setBackgroundResource(R.drawable.shape_left_sel);
                tvTop02.setTextColor(Color.parseColor("#27c3c8"));
                tvTop02.setBackgroundResource(R.drawable.shape_right_nor);
                currentTopView = view;
                listStudio();
                break;
            case R.id.tv_top_01://考试模式
                tvTop01.setSelected(true);
                tvTop02.setSelected(false);
                tvTop01.setTextColor(Color.parseColor("#27c3c8"));
                tvTop01.setBackgroundResource(R.drawable.shape_left_nor);
                tvTop02.setTextColor(Color.parseColor("#ffffff"));
                tvTop02.setBackgroundResource(R.drawable.shape_right_sel);
                currentTopView = view;
                list();
                break;
            case R.id.ll_uncomplete://未完成
                tvUncomplete.setSelected(true);
                viewUncomplete.setSelected(true);
                tvComplete.setSelected(false);
                viewComplete.setSelected(false);
                viewUncomplete.setVisibility(View.VISIBLE);
                viewComplete.setVisibility(View.INVISIBLE);
                currentView = view;
                // Changing the filter restarts paging at page 1.
                status = 0;
                pageSize = 1;
                kaoShiAdapter.setType(-1);
                learnAdapter.setType(-1);
                if (tvTop01.isSelected()) {
                    list();
                } else {
                    listStudio();
                }
                break;
            case R.id.ll_complete://已完成
                tvUncomplete.setSelected(false);
                viewUncomplete.setSelected(false);
                tvComplete.setSelected(true);
                viewComplete.setSelected(true);
                viewComplete.setVisibility(View.VISIBLE);
                viewUncomplete.setVisibility(View.INVISIBLE);
                currentView = view;
                // The exam list receives status 12 as is, while listStudio sends "1" for any
                // nonzero status.
                status = 12;
                pageSize = 1;
                kaoShiAdapter.setType(1);
                learnAdapter.setType(1);
                if (tvTop01.isSelected()) {
                    list();
                } else {
                    listStudio();
                }
                break;
        }
    }

    void list() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("page", pageSize + "");
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("status", status + "");
        MyHttpUtils.post(activity, RequestApi.exuser2List, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>", errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                final JSONObject jsonObject = new JSONObject(result);
                Gson gson = new Gson();
                Type type = new TypeToken<List<KaoShiBean>>() {
                }.getType();

                kaoshiList = gson.fromJson(jsonObject.getJSONObject("result").getString("list"), type);
                SharedPreferences sharedPreferences = getSharedPreferences(Tools.getUserid(activity), MODE_PRIVATE);
                Map<String, ?> all = sharedPreferences.getAll();
                if(openId!=0){
                        for (int i = 0; i <kaoshiList.size() ; i++) {
                            // exId and the pref keys go through Integer.parseInt, so both must be
                            // numeric strings or a NumberFormatException is thrown. Every entry
                            // whose exId equals openId starts KaoShiInfoActivity with that id.
                            if(openId==Integer.parseInt(kaoshiList.get(i).getExId())){
                                Intent intent = new Intent(KaoShiActivity.this,KaoShiInfoActivity.class);
                                intent.putExtra("id",openId);
                                startActivity(intent);
                            }
                        }
                }
                // An item is marked red if any pref key equals its exId, and the break keeps a
                // match from being overwritten. With no pref entries the inner loop never runs and
                // setRed is not called.
                for (int i = 0; i < kaoshiList.size(); i++) {
                    for (Object key : all.keySet()) {
                        if (Integer.parseInt(String.valueOf(key)) == Integer.parseInt(kaoshiList.get(i).getExId())) {
                            kaoshiList.get(i).setRed(true);
                            break;
                        } else {
                            kaoshiList.get(i).setRed(false);
                        }
                    }
                }
                // Page 1 replaces the data; later pages are appended.
                if (pageSize == 1) {
                    kaoShiAdapter.setDatas(kaoshiList);
                } else {
                    kaoShiAdapter.addDatas(kaoshiList);
                }
                // The adapter is re-attached because listStudio may have put learnAdapter on rv.
                rv.setAdapter(kaoShiAdapter);
                int total = jsonObject.getJSONObject("result").getInt("total");
                // More pages remain while total exceeds the loaded count. With total 25, 20 loaded
                // sets true and 25 loaded sets false.
                if (total > kaoShiAdapter.getAllData().size()) {
                    kaoShiAdapter.setHasNextPage(true);
                } else {
                    kaoShiAdapter.setHasNextPage(false);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (kaoShiAdapter.isLoadingMore()) {
                    kaoShiAdapter.setLoadingMore(false);
                }
            }
        });
    }

    void listStudio() {
        showProgressDialog();
        if (status != 0) {
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", pageSize + "");
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        // This maps the exam status codes to the study request: 0 stays "0" and 12 (已完成) becomes
        // "1".
        if (status != 0) {
            params.put("status", "1");
        } else {
            params.put("status", "0");
        }
        params.put("hospitalId", Tools.getHospitalId(activity));
        MyHttpUtils.post(activity, RequestApi.userLearnList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>", errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                Log.e("result", result);
                JSONObject jsonObject = new JSONObject(result);
                Gson gson = new Gson();
                Type type = new TypeToken<List<LearnBean>>() {
                }.getType();
                // Here "result" is the array itself, not an object holding list and total.
                learnBeen = gson.fromJson(String.valueOf(jsonObject.get("result")), type);
                SharedPreferences sharedPreferences = getSharedPreferences(Tools.getUserid(activity), MODE_PRIVATE);
                Map<String, ?> all = sharedPreferences.getAll();
                for (int i = 0; i < learnBeen.size(); i++) {
                    for (Object key : all.keySet()) {
                        if (Integer.parseInt(String.valueOf(key)) == Integer.parseInt(learnBeen.get(i).getId())) {
                            learnBeen.get(i).setRed(true);
                            break;
                        } else {
                            learnBeen.get(i).setRed(false);
                        }
                    }
                }
                learnAdapter.setDatas(learnBeen);
                rv.setAdapter(learnAdapter);
                // The study list is not paged: each response replaces the data and no next page is
                // offered.
                learnAdapter.setHasNextPage(false);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                if (srl != null && srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                // The load-more listener sits on kaoShiAdapter, so its flag is cleared here as
                // well.
                if (kaoShiAdapter.isLoadingMore()) {
                    kaoShiAdapter.setLoadingMore(false);
                }
            }
        });
    }
}
