/*
 * Shows a hospital's points ranking: a paged list from "/exlearnintegral/list" and a summary of
 * the user's and department's rank and total from "/exlearnintegral/personlist". Two tabs switch
 * isGroupByOrg between per-user totals (rv1 with PointAdapter1) and per-department totals (rv2
 * with PointAdapter2), and a bottom popup picks the points type in isExOrLearn; each switch resets
 * pag to 1 and fetches again. Swipe refresh and both adapters' load-more callbacks share pag,
 * isLastPage and onceTime. Each list request remembers the page, grouping and type it was sent
 * with, and its reply is dropped if any of them has changed.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.PointAdapter1;
import com.alvatix.xdyg.adapter.PointAdapter2;
import com.alvatix.xdyg.bean.PointBean;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分管理
 */
public class PointActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.ll_geren)
    LinearLayout ll_geren;
    @BindView(R.id.ll_keshi)
    LinearLayout ll_keshi;
    /**
     * Time of the last accepted load-more; a refresh or load-more that comes within 1000 ms of it
     * is cancelled.
     */
    private long onceTime;
    /**
     * Timestamp of the current refresh or load-more gesture, compared against onceTime.
     */
    private long twoTime;
    PointAdapter1 pointAdapter1;
    PointAdapter2 pointAdapter2;
    /**
     * Holds only the latest page parsed in onResponse, which replaces it, so clearing it does not
     * clear what the adapters show.
     */
    List<PointBean> list = new ArrayList<>();
    @BindView(R.id.tv_type)
    TextView tv_type;
    int isExOrLearn = 0;//保留字段，不传查询所有记录，2为考试，1为学习
    int isGroupByOrg = 2;//默认查询用户总分，1则按科室分组查询
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_sorce)
    TextView tv_sorce;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ll_4)
    LinearLayout ll_4;

    @Override
    public int setlayout() {
        return R.layout.activity_point;
    }

    @Override
    public void init() {
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("积分明细");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_title.setText("积分管理");
        rv1.setLayoutManager(new LinearLayoutManager(activity));
        rv1.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        pointAdapter1 = new PointAdapter1(activity);
        rv1.setAdapter(pointAdapter1);
        ll_geren.setVisibility(View.VISIBLE);
        ll_keshi.setVisibility(View.GONE);
        rv2.setLayoutManager(new LinearLayoutManager(activity));
        rv2.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        pointAdapter2 = new PointAdapter2(activity);
        rv2.setAdapter(pointAdapter2);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh within 1000 ms of the last accepted load-more only stops the spinner;
                // refresh itself does not update onceTime.
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    srl.setRefreshing(false);
                    return;
                }
                // Restarting at page 1 makes onResponse call setDatas, which replaces the rows
                // instead of appending.
                pag = 1;
                getData();
            }
        });
        pointAdapter1.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int currentPage) {
                // Same 1000 ms guard as refresh; each early return resets the adapter's loading
                // flag.
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    pointAdapter1.setLoadingMore(false);
                    return;
                }

                // isLastPage comes from the previous reply for the current list.
                if (isLastPage) {
                    showToast("没有更多数据");
                    pointAdapter1.setLoadingMore(false);
                    return;
                }
                // Only an accepted load-more records its time: one accepted at t=5000 blocks
                // refresh and load-more until t=6000.
                onceTime = twoTime;
                // The page is advanced before the request; onFailure steps it back if the state
                // has not changed since.
                pag++;
                getData();
            }
        });

        // Same guard and paging as the rv1 listener, for the department list.
        pointAdapter2.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int currentPage) {
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    pointAdapter2.setLoadingMore(false);
                    return;
                }

                if (isLastPage) {
                    showToast("没有更多数据");
                    pointAdapter2.setLoadingMore(false);
                    return;
                }
                onceTime = twoTime;
                pag++;
                getData();
            }
        });
        // Both requests show the same progress dialog, and whichever onFinish runs first dismisses
        // it.
        getData();
        getData1();
    }

    /**
     * One-based page number sent as "page", with 15 rows per page.
     */
    int pag = 1;
    Boolean isLastPage = false;

    /**
     * ll_1 and ll_2 switch the grouping and fetch both the list and the summary again, because the
     * summary's score depends on isGroupByOrg; ll_4 opens the type popup; tv_r and tv_shuoming
     * open other screens.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.tv_r, R.id.tv_shuoming, R.id.ll_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                tv_1.setTextColor(getResources().getColor(R.color.bg_nomal));
                tv_2.setTextColor(getResources().getColor(R.color.black));
                view_1.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.GONE);
                // Value 2 makes onResponse fill rv1 and makes the summary show the personal sum.
                isGroupByOrg = 2;
                list.clear();
                ll_geren.setVisibility(View.VISIBLE);
                ll_keshi.setVisibility(View.GONE);
                pag = 1;
                getData();
                getData1();
                break;
            case R.id.ll_2:
                // Value 1 makes onResponse fill rv2 and makes the summary show the department sum.
                isGroupByOrg = 1;
                pag = 1;
                list.clear();
                tv_2.setTextColor(getResources().getColor(R.color.bg_nomal));
                tv_1.setTextColor(getResources().getColor(R.color.black));
                view_2.setVisibility(View.VISIBLE);
                view_1.setVisibility(View.GONE);
                ll_geren.setVisibility(View.GONE);
                ll_keshi.setVisibility(View.VISIBLE);
                getData();
                getData1();
                break;
            case R.id.ll_4:
                PopupWindow();
                break;
            case R.id.tv_r:
                Intent intent = new Intent();
                intent.setClass(this, PointDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_shuoming:
                Intent intent1 = new Intent();
                intent1.setClass(this, PointMessageActivity.class);
                startActivity(intent1);
                break;

        }
    }

    /**
     * Shows a bottom popup from pop_tg_type1 whose three rows set isExOrLearn to 0, 1 or 2, return
     * to page 1, fetch only the list again and dismiss; the summary is not fetched again because
     * its request does not send the type.
     */
    void PopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_tg_type1, null);
        // The final true makes the popup focusable, so it takes touches and the back key until
        // dismissed.
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_one = (LinearLayout) contentView.findViewById(R.id.ll_1);
        ImageView iv_cancle = (ImageView) contentView.findViewById(R.id.iv_cancle);
        LinearLayout ll_two = (LinearLayout) contentView.findViewById(R.id.ll_2);
        LinearLayout ll_three = (LinearLayout) contentView.findViewById(R.id.ll_3);
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_type.setText("总积分");
                isExOrLearn = 0;
                pag = 1;
                list.clear();
                getData();
                mPopWindow.dismiss();
            }
        });
        ll_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_type.setText("学习积分");
                isExOrLearn = 1;
                pag = 1;
                list.clear();
                getData();
                mPopWindow.dismiss();
            }
        });
        ll_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_type.setText("考试积分");
                isExOrLearn = 2;
                list.clear();
                pag = 1;
                getData();
                mPopWindow.dismiss();
            }
        });
        // Dims the screen to 0.7 while the popup is open; the dismiss listener restores 1, so any
        // way of closing it undims.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window, from 0.0 transparent to 1.0 opaque; the
        // change takes effect only when the attributes are written back with setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(activity));
        // Type 0 leaves the key out, so the server is queried for all types.
        if (isExOrLearn != 0) {
            map.put("isExOrlearn", isExOrLearn + "");
        }
        map.put("isGroupByOrg", isGroupByOrg + "");
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("pageSize","15");
        map.put("page",pag+"");
        // Snapshot of the state this request is for, checked in the callbacks to detect a tab,
        // type or page change that happened while it was in flight.
        final int reqPag = pag;
        final int reqGroupByOrg = isGroupByOrg;
        final int reqExOrLearn = isExOrLearn;
        showProgressDialog("请稍等..");
        MyHttpUtils.post(activity, "/exlearnintegral/list", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
                // Only a failed later page on an unchanged state is rolled back: if page 3 fails,
                // pag goes back to 2 and the next load-more asks for 3 again; after a switch, pag
                // is already reset and left alone.
                if (reqPag > 1 && pag == reqPag && isGroupByOrg == reqGroupByOrg && isExOrLearn == reqExOrLearn) {
                    pag--;
                }
            }

            @Override
            public void onResponse(String resp) throws JSONException {
                // A reply for an outdated page, grouping or type is ignored so it cannot overwrite
                // the current list.
                if (pag != reqPag || isGroupByOrg != reqGroupByOrg || isExOrLearn != reqExOrLearn) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(resp);
                // Rows come from result.exLearnIntegralModels.list, parsed by Gson into PointBean
                // objects; a missing key makes onResponse throw JSONException.
                list = new Gson().fromJson(jsonObject.getJSONObject("result").getJSONObject("exLearnIntegralModels").getString("list"), new TypeToken<List<PointBean>>() {
                }.getType());
                isLastPage = jsonObject.getJSONObject("result").getJSONObject("exLearnIntegralModels").getBoolean("isLastPage");
                // Shows the list for the current grouping; page 1 replaces its rows and later
                // pages append.
                if (isGroupByOrg==2){
                    rv2.setVisibility(View.GONE);
                    rv1.setVisibility(View.VISIBLE);
                    if (pag==1){
                        pointAdapter1.setDatas(list);
                    }else {
                        pointAdapter1.addDatas(list);
                    }
                }else {
                    rv2.setVisibility(View.VISIBLE);
                    rv1.setVisibility(View.GONE);
                    if (pag==1){
                        pointAdapter2.setDatas(list);
                    }else {
                        pointAdapter2.addDatas(list);
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                // Clears the loading flag only on the adapter for the current grouping.
                if (isGroupByOrg==2){
                    pointAdapter1.setLoadingMore(false);
                }else {
                    pointAdapter2.setLoadingMore(false);
                }
                try {
                    srl.setRefreshing(false);
                } catch (Exception e) {
                }
            }
        });
    }

    // 获取个人与科室的排名和总积分
    private void getData1() {
        // Sends the hospital and user id; the reply's result holds person and org objects, each
        // with ranking and sumIntegral.
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("userId", Tools.getUserid(activity));
        showProgressDialog("请稍等..");
        MyHttpUtils.post(activity, "/exlearnintegral/personlist", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String resp) throws JSONException {
                JSONObject jsonObject = new JSONObject(resp).getJSONObject("result");
                String ranking = jsonObject.getJSONObject("person").getString("ranking");
                // A JSON null value reads back as the text "null" and is shown as 无.
                if (ranking == null || ranking.equals("null")) {
                    ranking = "无";
                }
                String rankingOrg = jsonObject.getJSONObject("org").getString("ranking");
                if (rankingOrg == null || rankingOrg.equals("null")) {
                    rankingOrg = "无";
                }
                tv_message.setText("个人排名：" + ranking + ";" + " " + "科室排名：" + rankingOrg);
                // The score follows isGroupByOrg when the reply arrives: the person sum on the
                // per-user tab, the org sum on the department tab, and "0" when it is null.
                if (isGroupByOrg == 2) {
                    if (jsonObject.getJSONObject("person").getString("sumIntegral") == null || jsonObject.getJSONObject("person").getString("sumIntegral").equals("null")) {
                        tv_sorce.setText("0");
                    } else {
                        tv_sorce.setText(String.valueOf(jsonObject.getJSONObject("person").getString("sumIntegral")));
                    }
                } else {
                    if (jsonObject.getJSONObject("org").getString("sumIntegral") == null || jsonObject.getJSONObject("org").getString("sumIntegral").equals("null")) {
                        tv_sorce.setText("0");
                    } else {
                        tv_sorce.setText(String.valueOf(jsonObject.getJSONObject("org").getString("sumIntegral")));
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();

            }
        });
    }
}
