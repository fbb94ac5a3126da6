/*
 * Pages news items into a list, ten per request. init sets up the list and calls getData once, and
 * the scroll listener calls getData again when a downward scroll reaches the bottom while more
 * pages remain. Each successful response is appended to mList, which feeds both the adapter and
 * the item click handler. page, hasMore and loading carry the paging state between requests, and a
 * tap opens NewsDetailActivity with the item's id and the list type.
 */
package com.alvatix.xdyg.activity.home.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.fragment.adapter.HYZXListAdapter;
import com.alvatix.xdyg.activity.fragment.bean.HYZXListBean;
import com.alvatix.xdyg.activity.others.NewsDetailActivity;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All industry news (type 1) or hospital notices (type 2), a page at a time as the list is scrolled.
 */
public class HomeNewsListMoreActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_news)
    RecyclerView mRecyclerView;

    /**
     * Shared by the adapter and the click handler, which reads the tapped item from here by its
     * adapter position; pages are only ever appended.
     */
    private List<HYZXListBean.ResultBean.ListBean> mList = new ArrayList<>();
    private HYZXListAdapter mAdapter;
    private int type;
    /**
     * Next page to request, starting at 1. It advances only after a successful response, so after
     * a failed request the next scroll asks for the same page again.
     */
    private int page = 1;
    /**
     * Becomes false once a page comes back with fewer than ten items, which stops further
     * scroll-triggered loads.
     */
    private boolean hasMore = true;
    private boolean loading = false;

    @Override
    public int setlayout() {
        return R.layout.activity_home_news_list_more;
    }

    @Override
    public void init() {
        // A missing extra means type 1. Any value other than 1 gets the notice title here and, in
        // getData, the hospital request.
        type = getIntent().getIntExtra("type", 1);
        tvTitle.setText(type == 1 ? "行业资讯" : "医院公告");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HYZXListAdapter(mList, type);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type == 2) {
                    clearRed(mList.get(position).getId() + "", "43");
                    mList.get(position).setRed(false);
                    mAdapter.notifyItemChanged(position);
                }
                Intent intent = new Intent(activity, NewsDetailActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                // false means the bottom has been reached.
                if (dy > 0 && hasMore && !loading && !recyclerView.canScrollVertically(1)) {
                    getData();
                }
            }
        });
        getData();
    }

    private void getData() {
        loading = true;
        Map<String, String> map = new HashMap<>();
        map.put("newType", type + "");
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("status", "0");
        map.put("page", page + "");
        map.put("pageSize", "10");
        String url = RequestApi.newsHomeList;
        if (type != 1) {
            map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
            map.put("notice", "2");
            url = RequestApi.newsList;
        }
        showProgressDialog("正在加载。。");
        MyHttpUtils.post3(activity, url, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                List<HYZXListBean.ResultBean.ListBean> list = new Gson().fromJson(response, HYZXListBean.class).getResult().getList();
                // Example: with 23 items the pages return 10, 10 and 3, so loading stops after the
                // third. With exactly 20 items, a third request returns 0 and then stops.
                hasMore = list.size() == 10;
                page++;
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                loading = false;
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }
}
