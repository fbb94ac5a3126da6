/*
 * Shows a paged, pull-to-refresh list of a user's assessment records for one daily assessment or
 * one topic, filtered by a status tab. init reads the intent extras, decides which tabs and header
 * icon show, wires refresh and load-more, and calls getData. Tab clicks, refresh and load-more
 * each change page or status and then call getData again. getData posts the shared fields (type,
 * id, orgId, status, page) and merges each reply into list, which the adapter shows. A counter
 * bumped on every page-1 request lets callbacks from an older filter be ignored.
 */
package com.alvatix.xdyg.activity.efficient;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.ExUserListBean;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AssessMentExActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.view_01)
    View view01;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.view_02)
    View view02;
    @BindView(R.id.ll_02)
    LinearLayout ll02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.view_03)
    View view03;
    @BindView(R.id.ll_03)
    LinearLayout ll03;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.lay_r)
    LinearLayout layR;
    /**
     * Throttle timestamps: onceTime is the last accepted refresh or load-more, first set in init,
     * and twoTime is the current attempt; attempts under 1000 ms apart are dropped.
     */
    private long onceTime, twoTime;

    /**
     * Assessment id for type 1 or topic id for type 2, taken from the intent; it is sent as exId
     * or topicId and passed on as exId to the statistics screen.
     */
    int id;
    int type;
    /**
     * The status extra as received decides the tab layout in init, while status below is the
     * filter actually sent and is changed by the tabs.
     */
    int exStatus;
    int status;
    /**
     * 1-based page to request; load-more raises it before the call, and it is lowered again when a
     * reply brings no new full page or the call fails.
     */
    int page;
    int total;
    /**
     * Generation counter: only a page-1 request increments it, so every later page shares the
     * number of the refresh or tab switch that started it.
     */
    int requestSeq;
    String orgId;
    /**
     * The tab currently selected; clicking it again does nothing. It stays null when no tab is
     * preselected.
     */
    View currentView;

    /**
     * list accumulates every loaded record and is what the adapter shows; dataList holds only the
     * latest page parsed from a reply.
     */
    List<ExUserListBean> list = new ArrayList<>();
    List<ExUserListBean> dataList = new ArrayList<>();
    MyAdapter adapter;

    @Override
    public void init() {
        // Each int extra defaults to -1 when missing; with type -1 neither branch below runs,
        // status stays 0 and neither exId nor topicId is sent.
        id = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type", -1);
        exStatus = getIntent().getIntExtra("status", -1);
        orgId = getIntent().getStringExtra("departmentId");

        layR.setVisibility(View.VISIBLE);

        // Type 1: exStatus 0 hides the tabs, 1 hides the first tab and starts on the second, 2
        // hides the tabs; the statistics icon is set at 23x19 dp only for exStatus 1 and 2, and
        // the filter copies exStatus.
        if (type == 1) {
            tvTitle.setText("日常考核");
            if (exStatus == 0) {
                llTop.setVisibility(View.GONE);
            } else if (exStatus == 1) {
                ivR.setImageResource(R.mipmap.icon_tongji);

                ViewGroup.LayoutParams lp = ivR.getLayoutParams();

                lp.width = Tools.dp2px(activity, 23);
                lp.height = Tools.dp2px(activity, 19);

                ivR.setLayoutParams(lp);

                ll01.setVisibility(View.GONE);

                tv02.setSelected(true);
                view02.setVisibility(View.VISIBLE);

                currentView = ll02;
            } else if (exStatus == 2) {
                ivR.setImageResource(R.mipmap.icon_tongji);

                ViewGroup.LayoutParams lp = ivR.getLayoutParams();

                lp.width = Tools.dp2px(activity, 23);
                lp.height = Tools.dp2px(activity, 19);

                ivR.setLayoutParams(lp);

                llTop.setVisibility(View.GONE);
            }
            status = exStatus;
        }else if (type == 2) {
            // Type 2 keeps all three tabs and starts on the first with status 0.
            tvTitle.setText("专题考核");
            ivR.setImageResource(R.mipmap.icon_tongji);

            ViewGroup.LayoutParams lp = ivR.getLayoutParams();

            lp.width = Tools.dp2px(activity, 23);
            lp.height = Tools.dp2px(activity, 19);

            ivR.setLayoutParams(lp);

            tv01.setSelected(true);
            view01.setVisibility(View.VISIBLE);

            currentView = ll01;
            status = 0;
        }

        page = 1;

        // Because onceTime starts here, a pull or a scroll to the end within the first second
        // after opening is ignored while the initial getData runs.
        onceTime = System.currentTimeMillis();

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        adapter = new MyAdapter(activity);
        rv.setAdapter(adapter);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A throttled refresh only stops the spinner; an accepted one resets to page 1 and
                // empties the shown list before reloading, which also opens a new request
                // generation.
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    srl.setRefreshing(false);
                } else {
                    onceTime = twoTime;
                    page = 1;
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
                if (twoTime - onceTime < 1000) {
                    // A throttled load-more only clears the loading state; page is advanced only
                    // when a request is actually made.
                    adapter.setLoadingMore(false);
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
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("showDetail", "1");
        params.put("type", type+"");
        if (type==1) {
            params.put("exId", id + "");
        } else if(type==2){
            params.put("topicId",id+"");
        }
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        if (orgId!=null&&!orgId.equals("")){
            params.put("orgId",orgId);
        }
        params.put("status", status + "");
        params.put("page", page + "");
        // A page-1 request starts a new generation, so replies from earlier filters are dropped.
        final int seq = page == 1 ? ++requestSeq : requestSeq;

        MyHttpUtils.post(activity, RequestApi.exuserList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                // Undoes the load-more increment so the next attempt asks for the same page; page
                // 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // A reply from an older generation, when a refresh or tab switch has happened
                // since, is discarded so it cannot mix another filter's records into list.
                if (seq != requestSeq) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(result);
                // The result object must hold total; a missing key throws JSONException out of
                // onResponse.
                total = jsonObject.getJSONObject("result").getInt("total");
                if (total == 0) {
                    showToast("暂无数据");
                } else {
                    // When every record is already loaded, the load-more that caused this request
                    // is undone.
                    if (list.size() == total) {
                        showToast("没有更多数据了");
                        page--;
                    } else {
                        // Only a non-empty list array changes the shown data; an empty one leaves
                        // list as it was.
                        if (jsonObject.getJSONObject("result").getJSONArray("list") != null && jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {
                            dataList = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"), new TypeToken<List<ExUserListBean>>() {
                            }.getType());
                            // A page shorter than 10 is the last one, so page is lowered and the
                            // next load-more asks for it again; the id check below drops what is
                            // already shown. Example: 14 loaded and page 2 returns 4, so page
                            // drops to 1; the next load-more asks page 2 again, its 4 known ids
                            // match and only newer ones are appended.
                            if (dataList.size() != 10) {
                                page--;
                            }
                            // append only the items whose id is not among the last loaded entries
                            if (list.size()==0){
                                list.addAll(dataList);
                            }else if (list.size()<10){
                                for (int j = 0; j <dataList.size() ; j++) {
                                    for(int i=list.size()-1;i>=0;i--){
                                        if (dataList.get(j).getId()==list.get(i).getId()){
                                            break;
                                        }
                                        if (dataList.get(j).getId()!=list.get(i).getId())
                                            if (i==0){
                                                list.add(dataList.get(j));
                                            }
                                    }
                                }
                            }else {
                                // Otherwise the last 10 entries form the window, e.g. with 15
                                // loaded, indices 14 down to 5. After an add at the window's
                                // lowest index, list.size() grows by one, so the loop condition
                                // fails and the scan ends.
                                for (int j = 0; j <dataList.size() ; j++) {
                                    for(int i=list.size()-1;i>=(list.size()-10);i--){
                                        if (dataList.get(j).getId()==list.get(i).getId()){
                                            break;
                                        }
                                        if (dataList.get(j).getId()!=list.get(i).getId())
                                            if (i==(list.size()-10)){
                                                list.add(dataList.get(j));
                                            }
                                    }
                                }
                            }
                            adapter.setDatas(list);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Callbacks from a stale generation leave the spinners alone so they do not end a
                // newer request's loading state early.
                if (seq != requestSeq) {
                    return;
                }
                srl.setRefreshing(false);
                adapter.setLoadingMore(false);
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_assess_ment_ex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.ll_01, R.id.ll_02, R.id.ll_03, R.id.lay_r})
    public void onViewClicked(View view) {
        // Each tab switch clears the shown list, resets page to 1 and sets the status filter (0, 1
        // or 23) before reloading, so its page-1 request opens a new generation.
        if (currentView != view) {
            switch (view.getId()) {
                case R.id.ll_01:
                    list.clear();
                    adapter.setDatas(list);
                    tv01.setSelected(true);
                    view01.setVisibility(View.VISIBLE);
                    tv02.setSelected(false);
                    view02.setVisibility(View.GONE);
                    tv03.setSelected(false);
                    view03.setVisibility(View.GONE);
                    currentView = view;
                    page = 1;
                    status = 0;
                    getData();
                    break;
                case R.id.ll_02:
                    list.clear();
                    adapter.setDatas(list);
                    tv01.setSelected(false);
                    view01.setVisibility(View.GONE);
                    tv02.setSelected(true);
                    view02.setVisibility(View.VISIBLE);
                    tv03.setSelected(false);
                    view03.setVisibility(View.GONE);
                    currentView = view;
                    page = 1;
                    status = 1;
                    getData();
                    break;
                case R.id.ll_03:
                    list.clear();
                    adapter.setDatas(list);
                    tv01.setSelected(false);
                    view01.setVisibility(View.GONE);
                    tv02.setSelected(false);
                    view02.setVisibility(View.GONE);
                    tv03.setSelected(true);
                    view03.setVisibility(View.VISIBLE);
                    currentView = view;
                    page = 1;
                    status = 23;
                    getData();
                    break;
                case R.id.lay_r:
                    // Fast repeated clicks are ignored; for a type 1 list with exStatus 0 the
                    // header button opens nothing, otherwise it opens the statistics screen with
                    // id as exId.
                    if (ButtonUtils.isFastDoubleClick(activity)) {
                        return;
                    } else {
                        if (type==1&&exStatus == 0) {
                        } else {
                            Intent intent = new Intent(activity, AssessmentStatistActivity.class);
                            intent.putExtra("exId", id);
                            startActivity(intent);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Binds ExUserListBean records to item_assessment rows: title, begin~end dates as yyyy/MM/dd,
     * one label per model type and a presence marker, and opens the detail screen on click.
     */
    class MyAdapter extends BaseRecyclerAdapter<ExUserListBean, MyAdapter.Holder> {

        Activity activity;
        int type;

        class Holder extends RecyclerView.ViewHolder {

            TextView tvName;
            TextView tvTime;
            TextView type1;
            TextView type2;
            TextView type3;

            public Holder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                type1 = (TextView) itemView.findViewById(R.id.type_1);
                type2 = (TextView) itemView.findViewById(R.id.type_2);
                type3 = (TextView) itemView.findViewById(R.id.type_3);
            }
        }

        public MyAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_assessment, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder viewHolder, int realPosition, final ExUserListBean data) {
            // The adapter's type field is overwritten on every bind; the click handler reads the
            // bound row's own type for exType.
            type = data.getExModel().getType();
            viewHolder.tvName.setText(data.getExModel().getTitle());
            viewHolder.tvTime.setText(DateUtils.getDateTimeByMillisecond(data.getBeginTime(), "yyyy/MM/dd") + "~" + DateUtils.getDateTimeByMillisecond(data.getEndTime(), "yyyy/MM/dd"));
            // Model type 1 shows the type_2 label and type 2 shows type_1; other values leave both
            // labels unchanged.
            if (type == 1) {
                viewHolder.type2.setVisibility(View.VISIBLE);
                viewHolder.type1.setVisibility(View.GONE);
            } else if (type == 2) {
                viewHolder.type2.setVisibility(View.GONE);
                viewHolder.type1.setVisibility(View.VISIBLE);
            }
            // type_3 appears only when isPresent is exactly 1.
            if(data.getIsPresent()==1){
                viewHolder.type3.setVisibility(View.VISIBLE);
            }else{
                viewHolder.type3.setVisibility(View.GONE);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A record with status 0 has not started and only shows a toast; any other
                    // status opens AssessmentDetail with the record ids, its model's texts and the
                    // list's orgId, which may be null.
                    if(data.getStatus()==0){
                        showToast("当前考核未开始，请等待");
                    }else {
                        Intent intent = new Intent(activity, AssessmentDetail.class);
                        intent.putExtra("exUserId", data.getId());
                        intent.putExtra("exId", data.getExId());
                        intent.putExtra("status", data.getStatus());
                        intent.putExtra("exType", data.getExModel().getType());
                        intent.putExtra("orgId", orgId);
                        intent.putExtra("xiTitle", data.getExModel().getXiTitle());
                        intent.putExtra("xiContent", data.getExModel().getXiContent());
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

}
