/*
 * Paged, searchable list of check sheets, loaded from RequestApi.exList ten at a time into
 * SelfLineAdapter2. Each request combines the kind filter, the tab, the search text and the page.
 * The kind filter comes from the intent and can be changed by the filter buttons. Every tab or
 * filter change and every onResume restarts at page 1, and scrolling to the end loads the next
 * page. Tapping a row passes the sheet, as JSON plus its key fields, to the screen chosen by its
 * kind and status.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.twos.feijiegou.NewSelfReviewActivity2;
import com.alvatix.xdyg.activity.twos.feijiegou.OtherCheckActivity2;
import com.alvatix.xdyg.activity.twos.feijiegou.SelfAImpriveActivity2;
import com.alvatix.xdyg.activity.twos.feijiegou.SelfAImpriveCheckActivity2;
import com.alvatix.xdyg.activity.twos.feijiegou.SelfAppealActivity2;
import com.alvatix.xdyg.activity.twos.feijiegou.SelfNoCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.feijiegou.SelfVerifyActivity2;
import com.alvatix.xdyg.activity.twos.jieguo.NewSelfReviewlActivity;
import com.alvatix.xdyg.activity.twos.jieguo.OtherCheckActivity;
import com.alvatix.xdyg.activity.twos.jieguo.SelfAImpriveActivity;
import com.alvatix.xdyg.activity.twos.jieguo.SelfAImpriveCheckActivity;
import com.alvatix.xdyg.activity.twos.jieguo.SelfAppealActivity;
import com.alvatix.xdyg.activity.twos.jieguo.SelfCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.jieguo.SelfVerifyActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.AggregatorCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.GroupLeaderCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.GroupMemberCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured.NoAggregatorCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured.NoGroupMemberCheckStructureActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.SelfLineAdapter2;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价评审: the user's check sheets in three tabs (待办, 已办, 整改); a sheet opens the executor screen its kind and status
 * call for. type 7 lists self-checks (7,9), 8 supervisions (8,10), any other (3 from the Efficient page) every kind.
 */
public class AssessmentActivity2 extends AActivity {
    EditText etSearch;
    TextView tv_title, tv_content, tv_od, btn_1, btn_2, btn_3, tv_left, tv_right, tv_3, tv_red1, tv_red2, tv_1, tv_2, tv_4;
    TextView red_self1, red_self2, red_self3, tv_find, btn_all, tv_r, tv_r1;
    ImageView image_xia, image_xia2;
    LinearLayout ll_popup, ll_popup2, ll_popup3;
    RelativeLayout ll_4, rv_red1, rv_red2;
    View view_1, view_2, view_3, mViewStatus;
    RecyclerView rv, rv1;
    SwipeRefreshLayout srl;

    /**
     * Kind filter for requests, also handed to the adapter.
     */
    int type = 3;
    /** 1 待办 (open sheets, the user's own status), 2 已办 (the others), 3 整改 (improvement, appeal and review stages). */
    int tab = 1;
    /**
     * 1-based page of the last requested batch; stepped back when a load fails or returns nothing.
     */
    int page = 1;
    SelfLineAdapter2 adapter;
    /**
     * Holds every page loaded for the current tab and filter; the adapter is given this same list.
     */
    List<SelfLineBean> list = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_assessment2;
    }

    @Override
    public void init() {
        // Defaults to 3, meaning every kind, when the caller passes no type.
        type = getIntent().getIntExtra("type", 3);
        tv_title.setText(type == 7 ? "自查考核" : type == 8 ? "督查考核" : "评价评审");
        btn_1.setText("待办");
        btn_2.setText("已办");
        btn_3.setText("整改");
        tv_left.setText("自查");
        tv_right.setText("督查");
        tv_3.setText("全部");
        rv1.setVisibility(View.GONE);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        adapter = new SelfLineAdapter2(activity);
        adapter.setType(type);
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int index) {
                // The page advances before the request; getData's failure path undoes the step.
                page++;
                getData();
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Reads from the adapter's data, so the position indexes the rows as displayed.
                open(adapter.getAllData().get(position));
            }
        });
        // selectTab only clears the list; the first load comes from onResume, which runs after
        // onCreate.
        selectTab(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each return to the screen shows a sheet's changed status after coming back.
        page = 1;
        getData();
    }

    public void onViewClicked(View view) {
        // Tab buttons switch tabs, the side buttons set the kind filter, btn_all clears the search
        // and tv_find searches with the current text. All of them then restart at page 1; other
        // ids return without reloading.
        switch (view.getId()) {
            case R.id.btn_1:
                selectTab(1);
                break;
            case R.id.btn_2:
                selectTab(2);
                break;
            case R.id.btn_3:
                selectTab(3);
                break;
            case R.id.ll_left:
                type = 7;
                break;
            case R.id.ll_right:
                type = 8;
                break;
            case R.id.ll_3:
                type = 3;
                break;
            case R.id.btn_all:
                etSearch.setText("");
                break;
            case R.id.tv_find:
                break;
            default:
                return;
        }
        adapter.setType(type);
        page = 1;
        getData();
    }

    private void selectTab(int t) {
        tab = t;
        adapter.setStatus(t);
        TextView[] tabs = {btn_1, btn_2, btn_3};
        View[] lines = {view_1, view_2, view_3};
        for (int i = 0; i < 3; i++) {
            tabs[i].setTextColor(getResources().getColor(i + 1 == t ? R.color.bg_nomal : R.color.black));
            lines[i].setVisibility(i + 1 == t ? View.VISIBLE : View.GONE);
        }
        // Emptying the list at once keeps the previous tab's rows from showing while the new tab
        // loads.
        list.clear();
        adapter.setDatas(list);
    }

    /** Opens the executor screen for the sheet's kind (7/8 scored, 9/10 structured), stage and group role, as the work notice opens the manager's. */
    private void open(SelfLineBean b) {
        // exStatus must be non-null here, since the checks below call equals on it.
        String s = b.getExStatus();
        boolean scored = b.getType() == 7 || b.getType() == 8;
        Class<?> c;
        // Statuses 0, 1 and 12 are the checking stage; inside it the screen depends on whether the
        // sheet is a group check and on the user's role.
        if (s.equals("0") || s.equals("1") || s.equals("12")) {
            if (!b.getUserIsTerm()) {
                // Not a group check: the single-person check screen.
                c = scored ? SelfNoCheckStructureActivity.class : SelfCheckStructureActivity.class;
            } else if (s.equals("12") && b.isTermCollectIsStart()) {
                // Status 12 with the group's collection started goes to the aggregator screen.
                c = scored ? NoAggregatorCheckStructureActivity.class : AggregatorCheckStructureActivity.class;
            } else if (!s.equals("0") && b.getAllowUserIds() != null && Arrays.asList(b.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))) {
                c = scored ? NoGroupMemberCheckStructureActivity.class : GroupMemberCheckStructureActivity.class;
            } else {
                // Any other group-check user gets the group leader screen, the same class for
                // scored and structured kinds.
                c = GroupLeaderCheckStructureActivity.class;
            }
        } else if (s.equals("6")) {
            c = scored ? SelfAImpriveActivity2.class : SelfAImpriveActivity.class;
        } else if (s.equals("7")) {
            c = scored ? SelfVerifyActivity2.class : SelfVerifyActivity.class;
        } else if (s.equals("8")) {
            c = scored ? SelfAppealActivity2.class : SelfAppealActivity.class;
        } else if (s.equals("9")) {
            c = scored ? NewSelfReviewActivity2.class : NewSelfReviewlActivity.class;
        } else if (s.equals("10") || s.equals("11")) {
            c = scored ? SelfAImpriveCheckActivity2.class : SelfAImpriveCheckActivity.class;
        } else {
            // Any other status, such as 2, falls through to the OtherCheck screens.
            c = scored ? OtherCheckActivity2.class : OtherCheckActivity.class;
        }
        Intent intent = new Intent(activity, c);
        intent.putExtra("json", new Gson().toJson(b));
        // 1 only when opened from the 待办 tab, else 0.
        intent.putExtra("isMyWork", tab == 1 ? 1 : 0);
        intent.putExtra("type", b.getType());
        intent.putExtra("status", s);
        intent.putExtra("exId", b.getId());
        intent.putExtra("exUserId", b.getExUserId());
        intent.putExtra("checkUserId", b.getCheckUserId());
        intent.putExtra("checkUserName", b.getCheckUserName());
        intent.putExtra("sendUserId", b.getSendUserId());
        intent.putExtra("userName", b.getUserName());
        intent.putExtra("isPass", b.getIsPass());
        intent.putExtra("ImproveFlowIsAgree", b.getImproveFlowIsAgree());
        intent.putExtra("improverUserId", b.getImproveUserId());
        intent.putExtra("improverUserName", b.getImproveUserName());
        intent.putExtra("improveOrgId", b.getImproveOrgId());
        intent.putExtra("improveOrgName", b.getImproveOrgName());
        intent.putExtra("orgSameSum", b.getOrgSameSum());
        intent.putExtra("totalPoint", b.getTotalPoint());
        // Concatenation turns a null end time into the text "null".
        intent.putExtra("time", "" + b.getEndTime());
        intent.putExtra("sameSum", b.getSameSum());
        intent.putExtra("score", b.getScore());
        intent.putExtra("notApplyScore", b.getNotApplyScore());
        intent.putExtra("notApplySum", b.getNotApplySum());
        intent.putExtra("allSameSum", b.getAllSameSum());
        intent.putExtra("noSameSum", b.getNoSameSum());
        intent.putExtra("halfSameSum", b.getHalfSameSum());
        startActivity(intent);
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("hospitalId", Tools.getHospitalId(activity));
        if (type == 7) {
            // Type 7 asks for kinds 7 and 9, type 8 for kinds 8 and 10; any other type sends no
            // filter, so every kind comes back.
            params.put("type", "7,9");
        } else if (type == 8) {
            params.put("type", "8,10");
        }
        // Tab 1 asks for isDone 1; tabs 2 and 3 both ask for isDone 2, and tab 3 is narrowed
        // further to statuses 6 to 11.
        params.put("isDone", tab == 1 ? "1" : "2");
        if (tab == 3) {
            params.put("exStatus", "6,7,8,9,10,11");
        }
        params.put("searchKey", etSearch.getText().toString().trim());
        params.put("page", page + "");
        params.put("pageSize", "10");
        // The tab at request time, compared on reply so that a response for a tab the user has
        // since left is dropped.
        final int asked = tab;
        showProgressDialog("请稍等..");
        MyHttpUtils.post(activity, RequestApi.exList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                // Undoes the page step of a failed load-more so the next attempt asks for the same
                // page; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                showToast(e);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                if (asked != tab) {
                    return;
                }
                JSONObject result = new JSONObject(data).getJSONObject("result");
                List<SelfLineBean> more = new Gson().fromJson(result.getString("list"), new TypeToken<List<SelfLineBean>>() {
                }.getType());
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(more);
                adapter.setDatas(list);
                // total 0 means nothing matches. An empty later page means the end was reached, so
                // page steps back and the next load-more asks for that page again.
                if (result.getInt("total") == 0) {
                    showToast("暂无数据");
                } else if (more.isEmpty()) {
                    page--;
                    showToast("没有更多数据了");
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                adapter.setLoadingMore(false);
                srl.setRefreshing(false);
            }
        });
    }
}
