/*
 * Shows a paged list of reply records for the logged-in user: either replies the user wrote or
 * replies addressed to them, chosen by the "type" intent extra. init reads that mode, sets up the
 * RecyclerView, the pull-to-refresh and load-more listeners, then calls getData for page 1.
 * getData posts the user id, hospital id and page number, parses the "result" object and merges
 * the new items into list, which it then passes to the adapter. The fields page, onceTime and list
 * are shared by refresh, load-more and the response callback. RepliseAdapter draws each record and
 * opens ConsultingDetail for the record's note when tapped.
 */
package com.alvatix.xdyg.activity.task;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.NoteCommentHuBean;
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

public class AllReplay extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    RepliseAdapter adapter;
    //0:我的回复      1:回复我的
    int type;
    /**
     * One-based page number sent to the server. It is rolled back after a failure or a short page,
     * so the next load-more asks for the same page again.
     */
    int page;
    int total;
    /**
     * Time of the last accepted refresh or load-more. Both listeners share it, so any two requests
     * less than 1000 ms apart drop the second one.
     */
    private long onceTime;
    private long twoTime;
    /**
     * list holds every item shown, built up across pages; dataList holds only the most recently
     * parsed page.
     */
    List<NoteCommentHuBean> list = new ArrayList<>();
    List<NoteCommentHuBean> dataList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_allreply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void init() {
        type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            tvTitle.setText("我的回复");
        } else if (type == 1) {
            tvTitle.setText("回复我的");
        }
        page = 1;
        // Because the throttle clock starts here, a pull-to-refresh within the first second after
        // opening is ignored.
        onceTime = System.currentTimeMillis();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        adapter = new RepliseAdapter(activity);
        rv.setAdapter(adapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                twoTime = System.currentTimeMillis();
                // Example: onceTime is 10000 and a refresh comes at 10500. The gap of 500 is under
                // 1000, so the spinner is stopped and nothing is fetched.
                if (twoTime - onceTime < 1000) {
                    srl.setRefreshing(false);
                    return;
                } else {
                    onceTime = twoTime;
                    page = 1;
                    // Emptying list first makes the response take the list.size() == 0 branch, so
                    // the new page replaces the old content instead of being merged into it.
                    list.clear();
                    adapter.setDatas(list);
                    getData();
                }
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int start) {
                twoTime = System.currentTimeMillis();
                // A rejected load-more must clear the adapter's loading flag itself, because no
                // request runs and onFinish never fires.
                if (twoTime - onceTime < 1000) {
                    adapter.setLoadingMore(false);
                    return;
                } else {
                    onceTime = twoTime;
                    page++;
                    getData();
                }
            }
        });
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // Type 0 filters by author (userId) and type 1 by recipient (targetUserId). Both use the
        // logged-in user's id.
        if (type == 0) {
            params.put("userId", Tools.getUserid(activity));
        } else if (type == 1) {
            params.put("targetUserId", Tools.getUserid(activity));
        }
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("page", page + "");
        MyHttpUtils.post(activity, RequestApi.notecommenthuList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
                // Rolling back after a failure makes the next load-more retry the same page. Page
                // 1 is never lowered below 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // total is the server's item count for the whole query, not for this page.
                total = jsonObject.getJSONObject("result").getInt("total");
                if (total == 0) {
                    showToast("暂无数据");
                    return;
                }
                // When every item is already loaded, page is rolled back to undo the increment
                // that load-more made.
                if (list.size() == total) {
                    showToast("没有更多数据了");
                    page--;
                    return;
                }
                if (jsonObject.getJSONObject("result").getJSONArray("list") == null || jsonObject.getJSONObject("result").getJSONArray("list").length() == 0) {
                    return;
                } else {
                    dataList = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"), new TypeToken<List<NoteCommentHuBean>>() {
                    }.getType());
                    // A page with other than 10 items is treated as the last, partial page.
                    // Rolling page back means the next load-more fetches it again, which picks up
                    // items added since, and the merge below skips the repeats. Example: page 3
                    // returns 4 items, page drops to 2, and the next load-more asks for page 3
                    // again.
                    if (dataList.size() != 10) {
                        page--;
                    }
                    if (list.size() == 0) {
                        list.addAll(dataList);
                    } else {
                        // append only items not already among the last loaded entries
                        if (list.size() < 10) {
                            // Each new item's id is compared with the loaded entries from the
                            // newest backward. The item is appended only if the scan reaches index
                            // 0 without a match. Because list grows inside this loop, later items
                            // are also checked against the ones just appended.
                            for (int i = 0; i < dataList.size(); i++) {
                                for (int j = list.size() - 1; j >= 0; j--) {
                                    if (dataList.get(i).getId() != list.get(j).getId()) {
                                        if (j == 0) {
                                            list.add(dataList.get(i));
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        } else {
                            // With 10 or more entries loaded, only the last 10 are checked, which
                            // is enough to cover one re-fetched page of 10. Example: with size 14,
                            // j runs from 13 down to 4, and the item is appended when j reaches 4
                            // with no match.
                            for (int i = 0; i < dataList.size(); i++) {
                                for (int j = list.size() - 1; j >= (list.size() - 10); j--) {
                                    if (dataList.get(i).getId() != list.get(j).getId()) {
                                        if (j == (list.size() - 10)) {
                                            list.add(dataList.get(i));
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The adapter always receives the whole accumulated list, not just the new
                    // page.
                    adapter.setDatas(list);
                }
            }

            @Override
            public void onFinish() {
                // Stops whichever indicator started this request: the refresh spinner or the
                // load-more footer.
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (adapter.isLoadingMore()) {
                    adapter.setLoadingMore(false);
                }
            }
        });
    }

    /**
     * Renders one record per row. It reads the outer type field to choose the avatar and which
     * side label to show.
     */
    class RepliseAdapter extends BaseRecyclerAdapter<NoteCommentHuBean, RepliseAdapter.Holder> {
        Activity activity;
        private String time;

        public RepliseAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_notecommenthu, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder viewHolder, int realPosition, NoteCommentHuBean data) {
            // In type 0 every reply belongs to the logged-in user, so their own photo is shown. In
            // type 1 the photo of the user who asked is shown instead. The name always comes from
            // getAskUserModel.
            if (type == 0) {
                viewHolder.tvLeft.setVisibility(View.VISIBLE);
                Glide.with(activity).load(Tools.getUserInfo(activity).getHeadPhoto()).error(R.mipmap.pic_personal_head).placeholder(R.mipmap.pic_personal_head).into(viewHolder.ivHead);
            } else if (type == 1) {
                Glide.with(activity).load(data.getAskUserModel().getHeadPhoto()).error(R.mipmap.pic_personal_head).placeholder(R.mipmap.pic_personal_head).into(viewHolder.ivHead);
                viewHolder.tvRight.setVisibility(View.VISIBLE);
            }
            viewHolder.tvName.setText(data.getAskUserModel().getNickname());
            // Today's items show "今天" (today) plus hour and minute. Older items show month-day and
            // time.
            if (DateUtils.isToday(data.getCreateTime())) {
                time = DateUtils.getDateTimeByMillisecond(data.getCreateTime(), "HH:mm");
                viewHolder.tvTime.setText("今天 " + time);
            } else {
                time = DateUtils.getDateTimeByMillisecond(data.getCreateTime(), "MM-dd HH:mm");
                viewHolder.tvTime.setText(time);
            }
            if (data.getContent() != null && data.getContent().length() != 0) {
                viewHolder.tvReply.setText(data.getContent());
                viewHolder.tvReply.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvReply.setVisibility(View.GONE);
            }
            // A voice attachment takes precedence over a picture, so only one tag is shown even if
            // both URLs are set.
            if (data.getVoiceUrl() != null && data.getVoiceUrl().length() != 0) {
                viewHolder.tvMore.setText("[ 语音 ]");
                viewHolder.tvMore.setVisibility(View.VISIBLE);
            } else if (data.getPictureUrl() != null && data.getPictureUrl().length() != 0) {
                viewHolder.tvMore.setText("[ 图片 ]");
                viewHolder.tvMore.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvMore.setVisibility(View.GONE);
            }
            // The "来自：" (from) label shows the title of the note the reply belongs to.
            viewHolder.tvContent.setText("来自：" + data.getNoteHuModel().getTitle());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the note's id, not the reply's id, as the "id" extra.
                    Intent intent = new Intent(activity, ConsultingDetail.class);
                    intent.putExtra("id", data.getNoteHuModel().getId());
                    activity.startActivity(intent);
                }
            });

        }

        /**
         * Looks up each child view once, when the row view is created, so binding does not search
         * the view tree again.
         */
        class Holder extends RecyclerView.ViewHolder {
            ImageView ivHead;
            TextView tvLeft;
            TextView tvName;
            TextView tvRight;
            TextView tvTime;
            TextView tvReply;
            TextView tvMore;
            TextView tvContent;

            public Holder(View itemView) {
                super(itemView);
                ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
                tvLeft = (TextView) itemView.findViewById(R.id.tv_left);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvRight = (TextView) itemView.findViewById(R.id.tv_right);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                tvReply = (TextView) itemView.findViewById(R.id.tv_reply);
                tvMore = (TextView) itemView.findViewById(R.id.tv_more);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);

            }
        }
    }
}
