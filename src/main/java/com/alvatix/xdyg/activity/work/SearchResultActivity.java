/*
 * Shows a paged list of tasks fetched from the task-list endpoint with search parameters passed in
 * the launch intent. With type 1 it shows plain search results; with type 2 it runs in export
 * mode, which adds a select-all bar and an export dialog. init wires the RecyclerView,
 * pull-to-refresh, load-more and item clicks, then fires the first request. getSearchInfo posts
 * the current page and merges the returned tasks into the shared list, which is handed back to the
 * adapter after each change. The page counter, the throttle timestamps and the select-all flag are
 * shared by all these callbacks, so each request uses whatever page the last callback left.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.HomeWorkAdapter;
import com.alvatix.xdyg.bean.TaskBean;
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

public class SearchResultActivity extends AActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.l_title)
    LinearLayout lTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.lay_r)
    LinearLayout layR;
    @BindView(R.id.lay_title_bg)
    RelativeLayout layTitleBg;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.ll_quanxuan)
    LinearLayout llQuanxuan;
    @BindView(R.id.iv_all_select)
    ImageView ivAllSelect;

    HomeWorkAdapter homeWorkAdapter;
    /**
     * Every loaded task in display order; refresh clears it, responses append to it, and the
     * adapter is given this same list again after each change.
     */
    List<TaskBean> list = new ArrayList<>();
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Page number sent with each request, starting at 1; it is stepped back after a short page or
     * an already complete list, so the next load-more asks for that page again.
     */
    private int page;
    /**
     * Time of the last accepted request; a refresh or load-more that comes within 1000 ms of it is
     * dropped.
     */
    private long onceTime;
    private long twoTime;
    private int type;
    /**
     * Select-all state; it is applied to every loaded item when toggled and to each newly loaded
     * page, so later pages arrive already matching it.
     */
    private boolean isSelectQuanXuan;
    /**
     * Total count from the last successful response, compared with the list size to detect that
     * everything is loaded.
     */
    private int total;

    @Override
    public void init() {
        // Type 2 is export mode, which shows the select-all bar and passes the type to the
        // adapter; type 1 is plain search results with the bar hidden.
        type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            tvTitle.setText("导出任务");
            llQuanxuan.setVisibility(View.VISIBLE);
            homeWorkAdapter = new HomeWorkAdapter(activity, type);
        } else if (type == 1) {
            tvTitle.setText("检索结果");
            llQuanxuan.setVisibility(View.GONE);
            homeWorkAdapter = new HomeWorkAdapter(activity);
        }
        page = 1;
        // Starting the throttle clock here means a pull or load-more within the first second after
        // opening is ignored while the initial request runs.
        onceTime = System.currentTimeMillis();
        rvSearchResult.setLayoutManager(new LinearLayoutManager(activity));
        rvSearchResult.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        rvSearchResult.setAdapter(homeWorkAdapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                twoTime = System.currentTimeMillis();
                // Example: a pull 600 ms after the last accepted request is dropped and the
                // spinner is stopped here, because no request runs and onFinish is never called
                // for it.
                if ((twoTime - onceTime) < 1000) {
                    srl.setRefreshing(false);
                } else {
                    onceTime = twoTime;
                    // Refresh restarts from page 1 and empties the list first, so the merge in
                    // getSearchInfo treats the response as a fresh first page.
                    page = 1;
                    list.clear();
                    homeWorkAdapter.setDatas(list);
                    getSearchInfo();
                }
            }
        });
        homeWorkAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int start) {
                twoTime = System.currentTimeMillis();
                if ((twoTime - onceTime) < 1000) {
                    // The loading flag is cleared here because a throttled load-more starts no
                    // request and so gets no onFinish.
                    homeWorkAdapter.setLoadingMore(false);
                } else {
                    onceTime = twoTime;
                    page++;
                    getSearchInfo();
                }
            }
        });
        homeWorkAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The task type picks the screen: 3 opens UnreplyActivity without expecting a
                // result, 1 opens TaskDetailActivity and 2 opens MeetingDetailActivity, both with
                // request code 13; each gets the id and adapter position.
                if (data instanceof TaskBean) {
                    TaskBean taskBean = (TaskBean) data;
                    if (taskBean.getType() == 3) {
                        Intent intent = new Intent(activity, UnreplyActivity.class);
                        intent.putExtra("id", taskBean.getId());
                        intent.putExtra("position", position);
                        intent.putExtra("status", taskBean.getStatus());
                        startActivity(intent);
                    } else if (taskBean.getType() == 1) {
                        Intent intent = new Intent(activity, TaskDetailActivity.class);
                        intent.putExtra("id", taskBean.getId());
                        intent.putExtra("position", position);
                        intent.putExtra("isPresent", taskBean.isPresent());
                        startActivityForResult(intent, 13);
                    } else if (taskBean.getType() == 2) {
                        Intent intent = new Intent(activity, MeetingDetailActivity.class);
                        intent.putExtra("id", taskBean.getId());
                        intent.putExtra("position", position);
                        intent.putExtra("status", taskBean.getStatus());
                        intent.putExtra("isPresent", taskBean.isPresent());
                        // isInitiator is true when the meeting initiator id equals the logged-in
                        // user id parsed by Integer.valueOf, which throws NumberFormatException if
                        // the stored id is not numeric.
                        intent.putExtra("isInitiator", taskBean.getInitiatorId() == Integer.valueOf(Tools.getUserid(activity)) ? true : false);
                        startActivityForResult(intent, 13);
                    }
                }
            }
        });
        getSearchInfo();
    }

    private void getSearchInfo() {
        // Search parameters are read from the launch intent on every call; the page number, plus
        // type=1 in export mode, is put into that map before posting.
        Map<String, String> params= (HashMap<String, String>) getIntent().getSerializableExtra("params");
        if (type==2){
            params.put("type","1");
        }
        params.put("page",page+"");
        MyHttpUtils.post(activity, RequestApi.taskList,params , new MyHttpCallBack() {
            // Set as soon as onResponse runs, so onFinish can tell a request that never got an
            // answer from one that did, whatever its status.
            boolean answered;

            @Override
            public void onFailure(String e) {
                Log.e(">>>>>",e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                answered = true;
                JSONObject jsonObject=new JSONObject(result);
                if (jsonObject.getInt("status")==0){
                    total = jsonObject.getJSONObject("result").getInt("total");
                    // A zero total only shows a toast. When the list already holds total items,
                    // page-- undoes the increment from load-more, so repeated load-mores keep
                    // asking for the same page.
                    if (total==0){
                        showToast("暂无数据");
                    }else if (list.size()==total){
                        showToast("没有更多数据了");
                        page--;
                    }else {
                    if (jsonObject.getJSONObject("result").getJSONArray("list")!=null&&jsonObject.getJSONObject("result").getJSONArray("list").length()!=0) {
                        List<TaskBean> taskBeanList = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"), new TypeToken<List<TaskBean>>() {
                        }.getType());
                        // A page with other than 10 items is treated as the last one, and page is
                        // stepped back so the next load-more fetches it again; the id checks below
                        // drop the repeats. Example: total 23, and page 3 returns 3 items, so page
                        // goes back to 2 and the next load-more asks for page 3 again.
                        if (taskBeanList.size() != 10) {
                            page--;
                        }
                        for (int i=0;i<taskBeanList.size();i++){
                            taskBeanList.get(i).setSelect(isSelectQuanXuan);
                        }
                        // An empty list takes the page as it is, without duplicate checks.
                        if (list.size()==0){
                            list.addAll(taskBeanList);
                        }else if (list.size()<10){
                            // Append only items whose id is not already in the list
                            for (int i = 0; i < taskBeanList.size(); i++) {
                                // The inner loop walks the list backwards while the ids differ.
                                // Reaching index 0 without a match appends the item, and a match
                                // ends the loop with nothing added. After an append, j-- drops
                                // below 0 and the loop exits even though the list grew.
                                for (int j = list.size() - 1; j >= 0 && taskBeanList.get(i).getId() != list.get(j).getId(); j--) {
                                    if (taskBeanList.get(i).getId() != list.get(j).getId() && j == 0) {
                                        list.add(taskBeanList.get(i));
                                    }
                                }
                            }
                        }else {
                            // Append only items whose id is not among the last 10 entries
                            for (int i = 0; i < taskBeanList.size(); i++) {
                                // Only indices size-1 down to size-10 are checked; with 25 items,
                                // a new one is compared with indices 24 to 15. An append at the
                                // bottom index grows the size, which lifts the bound above j and
                                // ends the loop.
                                for (int j = list.size() - 1; j >= list.size() - 10 && taskBeanList.get(i).getId() != list.get(j).getId(); j--) {
                                    if (taskBeanList.get(i).getId() != list.get(j).getId() && j == list.size() - 10) {
                                        list.add(taskBeanList.get(i));
                                    }
                                }
                            }
                        }
                        homeWorkAdapter.setDatas(list);
                    }
                    }
                }
            }

            @Override
            public void onFinish() {
                // This runs after success or failure and clears whichever indicator started the
                // request. A page that never arrived (server error or network failure) is
                // stepped back, so the next load-more asks for it again.
                if (!answered && page > 1) {
                    page--;
                }
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (homeWorkAdapter.isLoadingMore()) {
                    homeWorkAdapter.setLoadingMore(false);
                }
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_serach_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_back, R.id.llv_all_select,R.id.ll_export})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Taps that ButtonUtils.isFastDoubleClick reports as a fast repeat are ignored,
                // both here and for export.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    finish();
                }
                break;
            case R.id.llv_all_select:
                // Toggling marks every loaded item and gives the list back to the adapter; pages
                // loaded later take the same flag in getSearchInfo.
                isSelectQuanXuan = !isSelectQuanXuan;
                ivAllSelect.setSelected(isSelectQuanXuan);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(isSelectQuanXuan);
                }
                homeWorkAdapter.setDatas(list);
                break;
            case R.id.ll_export:
                if (!ButtonUtils.isFastDoubleClick(activity)){
                    popW();
                }
                break;
        }
    }

    PopupWindow popupWindow;
    PopupWindow popupSure;

    public void popW() {
        // The popup is built once and reused, so the marks keep the last choice when it is shown
        // again.
        if (popupWindow == null) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_export_work, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
            final LinearLayout ll_ppt = (LinearLayout) view.findViewById(R.id.ll_ppt);
            final LinearLayout ll_gantt_chart = (LinearLayout) view.findViewById(R.id.ll_gantt_chart);
            final LinearLayout ll_task = (LinearLayout) view.findViewById(R.id.ll_task);
            final LinearLayout ll_upload = (LinearLayout) view.findViewById(R.id.ll_upload);
            final ImageView iv_ppt = (ImageView) view.findViewById(R.id.iv_ppt);
            final ImageView iv_gantt_chart = (ImageView) view.findViewById(R.id.iv_gantt_chart);
            final ImageView iv_task = (ImageView) view.findViewById(R.id.iv_task);
            final ImageView iv_upload = (ImageView) view.findViewById(R.id.iv_upload);
            final TextView tv_export = (TextView) view.findViewById(R.id.tv_export);
            // All four marks start hidden; each row's click shows its own mark and hides the other
            // three, so at most one export format appears chosen.
            iv_ppt.setVisibility(View.GONE);
            iv_gantt_chart.setVisibility(View.GONE);
            iv_task.setVisibility(View.GONE);
            iv_upload.setVisibility(View.GONE);
            ll_ppt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_ppt.setVisibility(View.VISIBLE);
                    iv_gantt_chart.setVisibility(View.GONE);
                    iv_task.setVisibility(View.GONE);
                    iv_upload.setVisibility(View.GONE);
                }
            });
            ll_gantt_chart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_ppt.setVisibility(View.GONE);
                    iv_gantt_chart.setVisibility(View.VISIBLE);
                    iv_task.setVisibility(View.GONE);
                    iv_upload.setVisibility(View.GONE);
                }
            });
            ll_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_ppt.setVisibility(View.GONE);
                    iv_gantt_chart.setVisibility(View.GONE);
                    iv_task.setVisibility(View.VISIBLE);
                    iv_upload.setVisibility(View.GONE);
                }
            });
            ll_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_ppt.setVisibility(View.GONE);
                    iv_gantt_chart.setVisibility(View.GONE);
                    iv_task.setVisibility(View.GONE);
                    iv_upload.setVisibility(View.VISIBLE);
                }
            });
            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            tv_export.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Export closes this popup and then shows the notice from popFinished.
                    popupWindow.dismiss();
                    popFinished();
                }
            });
        }
        // tvTitle only serves as the anchor; Gravity.CENTER with zero offsets places the
        // full-screen popup over the window.
        popupWindow.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }
    public void popFinished() {
        // Built once on first use like the export popup; its confirm button only dismisses it.
        if (popupSure == null) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_one_dialog, null);
            popupSure = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final TextView text = (TextView) view.findViewById(R.id.text);
            final TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
            final Button dialog_yes = (Button) view.findViewById(R.id.dialog_yes);
            text.setText("通知");
            dialogMsg.setText(" 你要导出的文件已发送至您的个人后台网盘中，请及时查收。");
            dialog_yes.setText("确认");
            dialog_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupSure.dismiss();
                }
            });
        }
        popupSure.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }
}
