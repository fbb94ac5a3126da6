/*
 * Shows the user's collected documents as a paged list with pull-to-refresh, load-more and keyword
 * search. getData posts userId, token, page and any searchKey to RequestApi.docCollectList, merges
 * the reply into docList while dropping ids already among recent entries, then gives the list to
 * the adapter. Refresh and load-more share a one-second throttle through onceTime, and page is
 * stepped back when a page comes back short, finds everything loaded or fails, so the next
 * load-more asks for it again.
 */
package com.alvatix.xdyg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.LibraryDetail;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.DocBean;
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

public class CollectionStandardFragment extends BaseLazyFragment {
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Null or empty means no search filter is sent.
     */
    String searchKey;
    /**
     * page is the 1-based page number sent to the server; total is the count from the latest
     * reply.
     */
    int total, page;
    DocAdapter docAdapter;
    Unbinder unbinder;
    /**
     * Time of the last accepted refresh or load-more; both compare against it through twoTime to
     * drop requests within 1000 ms.
     */
    private long onceTime;
    private long twoTime;
    /**
     * Accumulates every loaded page; the adapter is given this list after each change.
     */
    private List<DocBean> docList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void configViews() {
        // Counts the initial load as the last request, so a swipe or load-more within the first
        // second is ignored.
        onceTime = System.currentTimeMillis();
        page = 1;
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST, 55));
        docAdapter = new DocAdapter(getActivity());
        mRv.setAdapter(docAdapter);
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                twoTime = System.currentTimeMillis();
                // Example: last accepted at 5000 ms, swipe at 5600 ms gives 600 < 1000, so the
                // spinner stops and nothing is fetched.
                if (twoTime - onceTime < 1000) {
                    mSrl.setRefreshing(false);
                } else {
                    onceTime = twoTime;
                    page = 1;
                    // Empties the list and shows it before fetching, so stale rows vanish and the
                    // merge below takes the first-load path.
                    docList.clear();
                    docAdapter.setDatas(docList);
                    getData();
                }
            }
        });
        docAdapter.setOnLoadMoreListener(new OnLoadMore() {

            @Override
            public void onLoadMore(int start) {
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    // No request is sent, so the loading indicator is cleared here instead of in
                    // onFinish.
                    docAdapter.setLoadingMore(false);
                } else {
                    onceTime = twoTime;
                    // Advanced before the request; the reply or onFinish may step it back.
                    page++;
                    getData();
                }
            }
        });
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    private void getData() {

        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        if (searchKey != null && !searchKey.equals("")) {
            params.put("searchKey", searchKey);
        }
        params.put("page", page + "");
        MyHttpUtils.post(getActivity(), RequestApi.docCollectList, params,
                new MyHttpCallBack() {
                    // Stays false when the request fails, so onFinish gives back the load-more page.
                    boolean handled;

                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>", e);
                        showToast(e);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {

                        JSONObject jsonObject = new JSONObject(result);
                        // A reply without result.total throws JSONException out of onResponse
                        // before handled is set.
                        total = jsonObject.getJSONObject("result").getInt("total");
                        // An empty collection only shows a toast; the list and adapter are left
                        // unchanged.
                        if (total == 0) {
                            showToast("暂无数据");
                        } else if (docList.size() == total) {
                            showToast("没有更多数据了");
                            page--;
                        } else if (jsonObject.getJSONObject("result").getJSONArray("list") != null && jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {
                            List<DocBean> docBeanList = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"), new TypeToken<List<DocBean>>() {
                            }.getType());
                            // A page of other than 10 items is treated as the last one: page 3
                            // returning 4 items sets page to 2, so the next load-more requests 3
                            // again and the id check below drops repeats.
                            if (docBeanList.size() != 10) {
                                page--;
                            }
                            // First page after a clear: appended without id checks.
                            if (docList.size() == 0) {
                                docList.addAll(docBeanList);
                            } else {
                                // skip items already present among the last loaded entries
                                if (docList.size() < 10) {
                                    // Each new item is compared with the whole list from the end
                                    // and added on reaching index 0 unmatched; items added earlier
                                    // in this batch count too. Example: held 5,6 and new 6,7 give
                                    // 5,6,7.
                                    for (int j = 0; j < docBeanList.size(); j++) {
                                        for (int i = docList.size() - 1; i >= 0; i--) {
                                            if (docBeanList.get(j).getId() == (docList.get(i).getId())) {
                                                break;
                                            }
                                            if (docBeanList.get(j).getId() != (docList.get(i).getId())
                                                    && i == 0) {
                                                docList.add(docBeanList.get(j));
                                            }
                                        }
                                    }
                                } else {
                                    // With 10 or more held, only the last 10 entries are checked,
                                    // e.g. indices 29 down to 20 when 30 are held.
                                    for (int j = 0; j < docBeanList.size(); j++) {
                                        for (int i = docList.size() - 1; i >= docList.size() - 10; i--) {
                                            if (docBeanList.get(j).getId() == (docList.get(i).getId())) {
                                                break;
                                            }
                                            if (docBeanList.get(j).getId() != (docList.get(i).getId())
                                                    && i == docList.size() - 10) {
                                                // Adding grows the list, so the next check of i
                                                // against the new size minus 10 fails and the scan
                                                // ends.
                                                docList.add(docBeanList.get(j));
                                            }
                                        }
                                    }

                                }
                            }
                            docAdapter.setDatas(docList);
                        }
                        handled = true;
                    }

                    @Override
                    public void onFinish() {
                        // Page 1 is never stepped back, so a failed refresh or search keeps page
                        // at 1.
                        if (!handled && page > 1) {
                            page--;
                        }
                        if (docAdapter.isLoadingMore()) {
                            docAdapter.setLoadingMore(false);
                        }
                        // mSrl can be null when the reply arrives after onDestroyView has unbound
                        // the views.
                        if (mSrl != null && mSrl.isRefreshing()) {
                            mSrl.setRefreshing(false);
                        }
                    }
                });
    }


    @Override
    public void fetchData() {

    }

    /**
     * Resets to page 1 with an empty list and fetches at once, bypassing the one-second throttle
     * and leaving onceTime unchanged.
     */
    public void search(String searchKey) {
        this.searchKey = searchKey;
        docList.clear();
        docAdapter.setDatas(docList);
        page = 1;
        getData();
    }


    /**
     * Lists each document by name; a tap opens LibraryDetail with the document id under the extra
     * key docId.
     */
    class DocAdapter extends BaseRecyclerAdapter<DocBean, DocAdapter.Holder> {
        Activity activity;

        public DocAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_librarylist, parent, false));
        }

        @Override
        public void onBind(Holder viewHolder, int realPosition, final DocBean data) {
            viewHolder.tv_name.setText(data.getDocName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LibraryDetail.class);
                    intent.putExtra("docId", data.getId());
                    activity.startActivity(intent);
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_name;

            public Holder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
