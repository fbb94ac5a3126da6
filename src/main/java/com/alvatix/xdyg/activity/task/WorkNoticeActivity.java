/*
 * Shows one of two paged notice lists in a pull-to-refresh RecyclerView, chosen by the integer
 * "type" intent extra: 1 loads the user's messages, 2 loads the hospital's system notices. init
 * wires the refresh and load-more listeners, and each listener calls the loader that matches the
 * type. Each loader posts the current page number and merges the parsed WorkNoticeBean items into
 * the shared mList, skipping duplicates, before handing mList to the adapter. The fields page,
 * mList, total and onceTime are shared by both listeners and both loaders.
 */
package com.alvatix.xdyg.activity.task;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.WorkNoticeBean;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkNoticeActivity extends AActivity {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Time of the last accepted refresh or load-more (or of init); either gesture is ignored if it
     * comes less than 1000 ms after this.
     */
    private long onceTime;
    private long twoTime;
    MyAdapter mAdapter;
    /**
     * Total item count reported by the last response; once mList.size() reaches it, further loads
     * only show a toast.
     */
    int total;
    /**
     * 1-based page number sent to the server. Load-more raises it before the request, and the
     * callbacks lower it again when the request fails, when the list is already complete, or when
     * a page comes back with fewer than 10 items.
     */
    private int page = 1;
    /**
     * Accumulated rows across pages; the same list object is passed to the adapter after every
     * change.
     */
    List<WorkNoticeBean> mList = new ArrayList<>();
    /**
     * 1 or 2 picks the endpoint, the title and the row layout; any other value leaves the title
     * unset and loads nothing.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_work_notice;
    }

    @Override
    public void init() {
        onceTime = System.currentTimeMillis();
        // Defaults to 0 when the extra is absent, which means no request is ever made.
        type = getIntent().getIntExtra("type", 0);
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        mRv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        mAdapter = new MyAdapter(this);
        mRv.setAdapter(mAdapter);
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                twoTime = System.currentTimeMillis();
                // Because init already set onceTime, a pull within the first second after opening
                // only hides the spinner.
                if (twoTime - onceTime < 1000) {
                    mSrl.setRefreshing(false);
                } else {
                    onceTime = twoTime;
                    page = 1;
                    // The list is emptied and pushed to the adapter before the request, so old
                    // rows vanish at once and the loader takes its "mList empty" branch and adds
                    // the first page whole.
                    mList.clear();
                    mAdapter.setDatas(mList);
                    if (type == 1) {
                        getUserMessageData();
                    } else if (type == 2) {
                        getNoticesysData();
                    }
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int itemCount) {
                twoTime = System.currentTimeMillis();
                // Shares the 1000 ms window with refresh, so a load-more right after a refresh is
                // dropped and only the loading flag is cleared.
                if (twoTime - onceTime < 1000) {
                    mAdapter.setLoadingMore(false);
                } else {
                    onceTime = twoTime;
                    // Advances to the next page; the response callbacks may step it back.
                    page++;
                    if (type == 1) {
                        getUserMessageData();
                    } else if (type == 2) {
                        getNoticesysData();
                    }
                }
            }
        });
        if (type == 1) {
            mTvTitle.setText(R.string.name_12);
            getUserMessageData();
        } else if (type == 2) {
            mTvTitle.setText(R.string.name_13);
            getNoticesysData();
        }
    }

    /**
     * Requests the current page of the user's messages, identified by the stored user id and
     * token.
     */
    private void getUserMessageData() {
        final Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("page", "" + page);
        MyHttpUtils.post(activity, RequestApi.userMessageList, params,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String string) {
                        Log.e(">>>>", string);
                        showToast(string);
                        // Undoes the load-more increment so the same page is retried next time;
                        // page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String string) throws JSONException {
                        JSONObject jsonObject = new JSONObject(string);

                        total = jsonObject.getJSONObject("result").getInt("total");
                        if (total == 0) {
                            showToast("暂无数据");
                        } else {
                            // All items are already loaded; page is rolled back so the next
                            // load-more asks for the same page again.
                            if (mList.size() == total) {
                                showToast("没有更多数据了");
                                page--;
                            } else {
                                if (jsonObject.getJSONObject("result").getJSONArray("list") != null && jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {
                                    List<WorkNoticeBean> list = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"), new TypeToken<List<WorkNoticeBean>>() {
                                    }.getType());
                                    // A page of fewer than 10 items is treated as the last, partly
                                    // filled page. Page steps back so the next load-more requests
                                    // it again and picks up items added since. For example, page 2
                                    // returns 3 items, page goes back to 1, and the next load-more
                                    // asks for page 2 again.
                                    if (list.size() != 10) {
                                        page--;
                                    }
                                    // Append only items not already present among the last loaded ones
                                    if (mList.size() == 0) {
                                        mList.addAll(list);
                                    } else if (mList.size() < 10) {
                                        for (int i = 0; i < list.size(); i++) {
                                            // The inner bound is fixed when the loop starts, so an
                                            // item added at j == 0 ends the scan (j becomes -1).
                                            for (int j = mList.size() - 1; j >= 0; j--) {
                                                if (list.get(i).getId() == mList.get(j).getId()) {
                                                    break;
                                                } else {
                                                    // Reaching j == 0 with no id match means the item is
                                                    // new. For example, with ids 1..5 loaded and an
                                                    // incoming id 6, the scan runs 4, 3, 2, 1, 0 and id
                                                    // 6 is appended.
                                                    if (list.get(i).getId() != mList.get(j).getId() && j == 0) {
                                                        mList.add(list.get(i));
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < list.size(); i++) {
                                            // Only the last 10 rows are checked, which matches the
                                            // size of one page. For example, with 13 rows, j runs
                                            // from 12 down to 3, and a match in rows 0..2 would
                                            // not be caught.
                                            for (int j = mList.size() - 1; j >= mList.size() - 10; j--) {
                                                if (list.get(i).getId() == mList.get(j).getId()) {
                                                    break;
                                                } else {
                                                    // Adding here grows mList by one, so the bound
                                                    // mList.size() - 10 rises past j and the inner loop
                                                    // exits.
                                                    if (list.get(i).getId() != mList.get(j).getId() && j == mList.size() - 10) {
                                                        mList.add(list.get(i));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Refreshes the adapter from the merged list; if the page held
                                    // no items, this call is skipped.
                                    mAdapter.setDatas(mList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops whichever indicator was started for this request, whether the
                        // pull-to-refresh spinner or the adapter's load-more flag.
                        if (mSrl != null) {
                            if (mSrl.isRefreshing()) {
                                mSrl.setRefreshing(false);
                            }
                        }

                        if (mAdapter.isLoadingMore()) {
                            mAdapter.setLoadingMore(false);
                        }
                    }
                });
    }

    /**
     * Same paging and merge logic as getUserMessageData, but it requests notices with noticeType
     * fixed to "2" for the hospital id taken from the stored user info.
     */
    private void getNoticesysData() {
        final Map<String, String> params = new HashMap<>();
        // Sent as a string, since every request parameter here is a String.
        params.put("noticeType", "2");
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("page", "" + page);
        MyHttpUtils.post(activity, RequestApi.noticesysList, params,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String string) {
                        Log.e(">>>>", string);
                        showToast(string);
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String string) throws JSONException {
                        JSONObject jsonObject = new JSONObject(string);

                        total = jsonObject.getJSONObject("result").getInt("total");
                        if (total == 0) {
                            showToast("暂无数据");
                        } else {
                            if (mList.size() == total) {
                                showToast("没有更多数据了");
                                page--;
                            } else {
                                if (jsonObject.getJSONObject("result").getJSONArray("list") != null && jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {
                                    List<WorkNoticeBean> list = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"), new TypeToken<List<WorkNoticeBean>>() {
                                    }.getType());
                                    // Same short-page rule: fewer than 10 items sends page back so
                                    // the partial page is fetched again next time.
                                    if (list.size() != 10) {
                                        page--;
                                    }
                                    // Same three-way merge as the user-message loader: take all
                                    // items on an empty list, compare against the full list below
                                    // 10 rows, otherwise compare against the last 10 rows.
                                    if (mList.size() == 0) {
                                        mList.addAll(list);
                                    } else if (mList.size() < 10) {
                                        for (int i = 0; i < list.size(); i++) {
                                            for (int j = mList.size() - 1; j >= 0; j--) {
                                                if (list.get(i).getId() == mList.get(j).getId()) {
                                                    break;
                                                } else {
                                                    if (list.get(i).getId() != mList.get(j).getId() && j == 0) {
                                                        mList.add(list.get(i));
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < list.size(); i++) {
                                            for (int j = mList.size() - 1; j >= mList.size() - 10; j--) {
                                                if (list.get(i).getId() == mList.get(j).getId()) {
                                                    break;
                                                } else {
                                                    if (list.get(i).getId() != mList.get(j).getId() && j == mList.size() - 10) {
                                                        mList.add(list.get(i));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    mAdapter.setDatas(mList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Unlike the user-message callback, this dereferences mSrl without a null
                        // check.
                        if (mSrl.isRefreshing()) {
                            mSrl.setRefreshing(false);
                        }
                        if (mAdapter.isLoadingMore()) {
                            mAdapter.setLoadingMore(false);
                        }
                    }
                });
    }

    /**
     * Binds WorkNoticeBean rows and reads the activity's type field, so a row's layout follows the
     * list being shown.
     */
    public class MyAdapter extends BaseRecyclerAdapter<WorkNoticeBean, MyAdapter.Holder> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.item_work_notice, parent, false);
            Holder holder = new Holder(view);
            return holder;
        }

        @Override
        public void onBind(Holder viewHolder, int position, WorkNoticeBean bean) {
            viewHolder.tvTitle.setText(bean.getTitle());
            // An isRead value of 1 gives the title text_color_2; any other value, including unset,
            // gives text_color_1.
            if (bean.getIsRead() == 1) {
                viewHolder.tvTitle.setTextColor(ContextCompat.getColor(activity,
                        R.color.text_color_2));
            } else {
                viewHolder.tvTitle.setTextColor(ContextCompat.getColor(activity,
                        R.color.text_color_1));
            }
            // Type 1 hides the name, shows the date as yyyy-MM-dd and puts the initiator after a
            // fixed label in the content line. Type 2 shows the author name, a month-day date and
            // the notice body.
            if (type == 1) {
                viewHolder.tvName.setVisibility(View.GONE);
                // createTime is converted to a string and formatted as a millisecond timestamp by
                // DateUtils.
                viewHolder.tvDate.setText(DateUtils.getDateTimeByMillisecond(String.valueOf(bean.getCreateTime()), "yyyy-MM-dd"));
                viewHolder.tvContent.setText("发起人：" + bean.getInitiator());
            } else if (type == 2) {
                viewHolder.tvName.setVisibility(View.VISIBLE);
                viewHolder.tvName.setText(bean.getAuthorName());
                viewHolder.tvDate.setText(DateUtils.getDateTimeByMillisecond(String.valueOf(bean.getCreateTime()), "MM月dd日"));
                viewHolder.tvContent.setText(bean.getContent());
            }
        }

        /**
         * Caches the four TextViews of item_work_notice so onBind does not look them up again for
         * each row.
         */
        class Holder extends RecyclerView.ViewHolder {

            TextView tvTitle, tvName, tvDate, tvContent;

            public Holder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            }
        }
    }
}
