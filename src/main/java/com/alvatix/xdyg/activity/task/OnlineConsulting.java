/*
 * Shows a paged list of notes for the user's hospital, with the hospital's logo and name and an
 * optional pinned note above it. init sets up the list and three triggers that load more or
 * reload: pull-to-refresh, scrolling the outer scroll view to its bottom, and the adapter's
 * load-more callback. All three share onceTime and the page counter, so any trigger within 1000 ms
 * of the last accepted one is dropped. init then sends the hospital-info, pinned-note and
 * first-page requests. getNoteList merges each page into noteList, skipping ids already shown, and
 * moves page back after a failure or a short page so the same page is asked for again later.
 */
package com.alvatix.xdyg.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.work.ConsultActivity;
import com.alvatix.xdyg.adapter.NoteHuAdapter;
import com.alvatix.xdyg.bean.NoteHuBean;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.common.ScrollViewListener;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineConsulting extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.lay_r)
    LinearLayout layR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.iv_hospitam_icon)
    CircleImageView ivHospitamIcon;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * noteList is the full list handed to the adapter and grows page by page; dataList holds only
     * the most recently parsed page.
     */
    NoteHuAdapter noteHuAdapter;
    List<NoteHuBean> noteList = new ArrayList<>();
    List<NoteHuBean> dataList = new ArrayList<>();
    /**
     * page is the page number the next getNoteList call sends; total is the count last reported by
     * the server.
     */
    int page, total;
    /**
     * onceTime is when the last trigger was accepted and twoTime is the current trigger's time;
     * the refresh, scroll and load-more listeners all read and write both fields.
     */
    private long onceTime, twoTime;
    @BindView(R.id.sv)
    ObservableScrollView sv;
    /**
     * Stays -1 until getTopNote finds a pinned note; getNoteList then counts that note toward
     * total.
     */
    int topNoteId = -1;

    @Override
    public void init() {
        tvTitle.setText("在线咨询");
        layR.setVisibility(View.VISIBLE);
        ivR.setImageResource(R.mipmap.icon_wd_qm);
        // Resizes the right-hand title icon to 20dp square.
        ViewGroup.LayoutParams lp = ivR.getLayoutParams();
        lp.width = Tools.dp2px(activity, 20.0F);
        lp.height = Tools.dp2px(activity, 20.0F);
        ivR.setLayoutParams(lp);

        page = 1;
        // Starting the throttle clock here means a trigger in the first second after init is
        // ignored while the initial requests are in flight.
        onceTime = System.currentTimeMillis();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        noteHuAdapter = new NoteHuAdapter(activity);
        rv.setAdapter(noteHuAdapter);
        sv.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // True only when scrolled exactly to the bottom. For example, with content 2000px
                // tall and a viewport 800px tall, this fires at y == 1200.
                if (y == scrollView.getChildAt(0).getMeasuredHeight()
                        - scrollView.getMeasuredHeight()) {
                    twoTime = System.currentTimeMillis();
                    // A dropped trigger only clears the loading flag, so the page counter is left
                    // unchanged.
                    if (twoTime - onceTime < 1000) {
                        noteHuAdapter.setLoadingMore(false);
                    } else {
                        onceTime = twoTime;
                        // The page is raised before the request. getNoteList lowers it again if
                        // the request fails or returns a short page.
                        page = page + 1;
                        getNoteList();
                    }
                }
            }
        });
        //SwipeRefreshLayout - 下拉刷新控件
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    srl.setRefreshing(false);
                } else {
                    onceTime = twoTime;
                    // Clearing noteList before the request lets onResponse take the
                    // noteList.size() == 0 path, which replaces the list instead of merging into
                    // it.
                    page = 1;
                    noteList.clear();
                    noteHuAdapter.setDatas(noteList);
                    getNoteList();
                }
            }
        });
        //加载更多
        noteHuAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int start) {
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    noteHuAdapter.setLoadingMore(false);
                } else {
                    onceTime = twoTime;
                    page = page + 1;
                    getNoteList();
                }
            }
        });
        // The three requests are sent one after another. getNoteList reads topNoteId, which is
        // still -1 until getTopNote's response has set it.
        getHostipalInfo();
        getTopNote();
        getNoteList();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_online_consulting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Every branch is guarded by ButtonUtils.isFastDoubleClick, so rapid repeated taps do not open
     * screens or start searches twice.
     */
    @OnClick({R.id.ll_top, R.id.tv_search, R.id.iv_r, R.id.tv_ask, R.id.tv_collection, R.id.tv_reply, R.id.tv_replyme})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_top:
                //置顶笔记详情
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    Intent intent = new Intent(activity, ConsultingDetail.class);
                    // topNoteId is -1 if no pinned note has been loaded.
                    intent.putExtra("id", topNoteId);
                    activity.startActivity(intent);
                }
                break;
            case R.id.tv_search:
                //中间搜索
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // A search restarts from page 1. getNoteList adds the current search text as
                    // searchKey.
                    noteList.clear();
                    noteHuAdapter.setDatas(noteList);
                    page = 1;
                    getNoteList();
                }
                break;
            case R.id.iv_r:
                //发笔记
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    Intent intent = new Intent(activity, ConsultActivity.class);
                    intent.putExtra("noAboutQuertion", true);
                    startActivity(intent);
                }
                break;
            case R.id.tv_ask:
                //我的提问
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    Intent intent = new Intent(activity, MyAskAndMyCollection.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            case R.id.tv_collection:
                //我的收藏
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    Intent intent = new Intent(activity, MyAskAndMyCollection.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.tv_reply:
                //所有回复
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    Intent intent = new Intent(activity, AllReplay.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            case R.id.tv_replyme:
                //回复我的
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    Intent intent = new Intent(activity, AllReplay.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
        }
    }

    //获取医院logo  名称 信息
    private void getHostipalInfo() {
        Map<String, String> params = new HashMap<String, String>();
        // The hospital id comes from the stored user info, as it does in the two list requests.
        params.put("id", Tools.getUserInfo(activity).getHospitalId());
        MyHttpUtils.post(activity, RequestApi.hospitalInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getJSONObject("result") != null && jsonObject.getString("result").length() != 0) {
                    // Glide shows icon_hospital while loading and when the logo URL fails.
                    Glide.with(activity).load(jsonObject.getJSONObject("result").getString("logo")).placeholder(R.mipmap.icon_hospital)
                            .error(R.mipmap.icon_hospital).into(ivHospitamIcon);
                    tvHospitalName.setText(jsonObject.getJSONObject("result").getString("hospitalName"));
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //获取置顶信息
    private void getTopNote() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Tools.getUserid(activity));
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        // isHead=1 asks the same list endpoint for the pinned note. Only the first element of the
        // result is used.
        params.put("isHead", "1");
        MyHttpUtils.post(activity, RequestApi.notehuList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // An empty result hides the pinned row, so it cannot be tapped with a stale id.
                if (jsonObject.getJSONArray("result") != null && jsonObject.getJSONArray("result").length() != 0) {
                    tvTopTitle.setText(jsonObject.getJSONArray("result").getJSONObject(0).getString("title"));
                    topNoteId = jsonObject.getJSONArray("result").getJSONObject(0).getInt("id");
                    llTop.setVisibility(View.VISIBLE);
                } else {
                    llTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //获取笔记集合
    private void getNoteList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Tools.getUserid(activity));
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("page", page + "");
        // Captures the page this request was sent for, because the listeners may change page
        // before the callback runs.
        final int requestPage = page;
        // searchKey is sent only when the search box has text.
        if (etSearch.getText().toString() != null && !etSearch.getText().toString().equals("")) {
            params.put("searchKey", etSearch.getText().toString());
        }
        MyHttpUtils.post(activity, RequestApi.notehuList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>", strMsg);
                showToast(strMsg);
                // Undoes the increment only if no other trigger has moved page since. For example,
                // if a request for page 3 fails while page is still 3, page goes back to 2; if a
                // refresh has reset page to 1 meanwhile, it is left alone.
                if (requestPage > 1 && page == requestPage) {
                    page = page - 1;
                }
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // A later-page response that arrives after a refresh or search has emptied the
                // list is discarded, so old rows are not merged into the new list.
                if (requestPage != 1 && noteList.size() == 0) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                total = jsonObject.getJSONObject("result").getInt("total");
                if (total == 0) {
                    showToast("暂无数据");
                } else {
                    // When a pinned note exists, total counts it as well. For example, total 21
                    // with 20 notes listed means nothing remains, and page is moved back.
                    if (topNoteId != -1) {
                        if (noteList.size() + 1 == total) {
                            showToast("没有更多数据了");
                            page = page - 1;
                            return;
                        }
                    } else {
                        if (noteList.size() == total) {
                            showToast("没有更多数据了");
                            page = page - 1;
                            return;
                        }
                    }

                    if (jsonObject.getJSONObject("result").getJSONArray("list") != null &&
                            jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {
                        Gson gson = new Gson();
                        dataList = gson.fromJson((jsonObject.getJSONObject("result")).getString("list"), new TypeToken<List<NoteHuBean>>() {
                        }.getType());

                        // The code treats 10 as the full page size. On a short page, page is moved
                        // back so the next load-more asks for the same page again. For example, if
                        // page 3 returns 4 items, page becomes 2, and the next load-more requests
                        // page 3 again.
                        if (dataList.size() != 10) {
                            page = page - 1;
                        }

                        // An empty list takes the whole page as is.
                        if (noteList.size() == 0) {
                            noteList.addAll(dataList);
                        } else if (noteList.size() < 10) {
                            // With fewer than 10 rows shown, each new item is compared against
                            // every listed row, scanning backward. It is added only if the scan
                            // reaches index 0 without a matching id. The bound is read again for
                            // each item, so items added earlier in this loop are also checked.
                            for (int i = 0; i < dataList.size(); i++) {
                                for (int j = noteList.size() - 1; j >= 0; j--) {
                                    if (dataList.get(i).getId() == noteList.get(j).getId()) {
                                        break;
                                    }
                                    if (dataList.get(i).getId() != noteList.get(j).getId() && j == 0) {
                                        noteList.add(dataList.get(i));
                                    }
                                }
                            }
                        } else {
                            // With 10 or more rows shown, only the last 10 rows are checked. A
                            // repeat can only come from re-requesting the last, short page. The
                            // window moves along as items are appended.
                            for (int i = 0; i < dataList.size(); i++) {
                                for (int j = noteList.size() - 1; j >= noteList.size() - 10; j--) {
                                    if (dataList.get(i).getId() == noteList.get(j).getId()) {
                                        break;
                                    }
                                    if (dataList.get(i).getId() != noteList.get(j).getId() && j == (noteList.size() - 10)) {
                                        noteList.add(dataList.get(i));
                                    }
                                }
                            }
                        }
                        // The adapter always gets the whole accumulated list, not just the new
                        // page.
                        noteHuAdapter.setDatas(noteList);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Clears both the refresh spinner and the load-more flag, whichever trigger
                // started the request.
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (noteHuAdapter.isLoadingMore()) {
                    noteHuAdapter.setLoadingMore(false);
                }
            }
        });
    }
}
