/*
 * Shows a paged, filterable list of questions for the current user, fetched from the server, and
 * opens a detail screen when an item is tapped. Every change of tab, filter or refresh resets the
 * page number and the list, then calls list(); list() posts all current filter fields and either
 * replaces or appends the adapter data. The fields type, bankLevel and the filter strings are
 * shared state: they are read by list(), by the item-click handler that passes them on, and by the
 * adapter when it decides whether to show a question-type badge. The search screen returns its
 * filters through onActivityResult under request code 66.
 */
package com.alvatix.xdyg.activity.Training;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.KaoShiLineBean;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.FlowLayout;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class KoaShiListActivity extends AActivity {


    @BindView(R.id.tv_top_01)
    TextView tvTop01;

    @BindView(R.id.tv_top_02)
    TextView tvTop02;

    @BindView(R.id.tv_uncomplete)
    TextView tvUncomplete;

    @BindView(R.id.view_uncomplete)
    View viewUncomplete;

    @BindView(R.id.tv_complete)
    TextView tvComplete;

    @BindView(R.id.view_complete)
    View viewComplete;
    @BindView(R.id.ll_complete)
    LinearLayout llComplete;

    @BindView(R.id.ll_uncomplete)
    LinearLayout llUncomplete;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ll_tittle)
    LinearLayout ll_tittle2;
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    /**
     * Holds the 1-based page number sent as "page", not a size. It is increased by load-more,
     * lowered again on failure, and set back to 1 by every reset.
     */
    int pageSize = 1;
    /**
     * Time in milliseconds of the last accepted refresh or load-more. Both listeners share it, so
     * a load-more also delays the next pull-to-refresh by up to a second.
     */
    long onceTime = 0;
    long secondTime = 0;
    /**
     * Total count reported by the server. It decides whether another page exists and is shown as
     * the denominator in each row's title.
     */
    int total;
    KaoShiAdapter kaoShiAdapter;
    List<KaoShiLineBean> kaoShiLineBean = new ArrayList<>();
    /**
     * type is sent as the "type" parameter: 1 for the complete tab and 2 for the uncomplete tab,
     * matching the comment in list(). bankLevel picks which question bank is requested.
     */
    int type = 2,bankLevel = 1;
    boolean isHospital, isOrg;

    /**
     * Search filters. An empty string means no filter; reset and both tab switches set all of them
     * back to "".
     */
    String endTime = "", stareTime = "", name = "", tag = "",orgIds="",ansType="";

    @Override
    public int setlayout() {
        return R.layout.activity_kaoshi_line;
    }

    @Override
    public void init() {
        // Both extras default to true, so an intent without them shows the two-level tab bar and
        // starts on bankLevel 1.
        isHospital = getIntent().getBooleanExtra("isHospital",true);
        isOrg = getIntent().getBooleanExtra("isOrg",true);

        rv.setLayoutManager(new LinearLayoutManager(activity));
        kaoShiAdapter = new KaoShiAdapter(activity);
        rv.setAdapter(kaoShiAdapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner at once. The request itself is not tied to the spinner, and
                // onFinish clears it again in any case.
                srl.setRefreshing(false);
                secondTime = System.currentTimeMillis();
                // Drops a refresh that comes less than 1000 ms after the last accepted refresh or
                // load-more. The stored time is only updated when the refresh goes ahead.
                if (secondTime - onceTime < 1000) {
                    return;
                }
                onceTime = secondTime;
                pageSize = 1;
                // Clears the shown list before page 1 is requested, so an error leaves the list
                // empty rather than stale.
                kaoShiLineBean.clear();
                kaoShiAdapter.setDatas(kaoShiLineBean);
                list();
            }
        });
        kaoShiAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int itemCount) {
                secondTime = System.currentTimeMillis();
                // The load-more window is shorter, at 200 ms. The loading flag must be cleared
                // here, or the adapter would stay in its loading state and not ask again.
                if (secondTime - onceTime < 200) {
                    kaoShiAdapter.setLoadingMore(false);
                    return;
                }
                onceTime = secondTime;
                pageSize++;
                list();
            }
        });
        kaoShiAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int realPosition, Object item) {
                // Branches on the item's own type, not on the activity's tab field. Type 2 items
                // open TopicDetailsActivity with the current filters and the position, so that
                // screen can rebuild the same query; type 1 items open TestDetailsActivity with
                // the item's own details. Items of any other type do nothing.
                if (kaoShiAdapter.getAllData().get(realPosition).getType() == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("index", realPosition);
                    intent.putExtra("bankLevel",bankLevel);
                    intent.putExtra("stareTime", stareTime);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("name", name);
                    intent.putExtra("orgIds", orgIds);
                    intent.putExtra("ansType", ansType);
                    intent.putExtra("tag", tag);
                    intent.setClass(activity, TopicDetailsActivity.class);
                    startActivity(intent);
                } else if (kaoShiAdapter.getAllData().get(realPosition).getType() == 1) {
                        Intent intent = new Intent(activity, TestDetailsActivity.class);
                        intent.putExtra("index", realPosition);
                        intent.putExtra("bankLevel",bankLevel);
                        intent.putExtra("point", kaoShiAdapter.getAllData().get(realPosition).getPoint());
                        intent.putExtra("number", kaoShiAdapter.getAllData().get(realPosition).getTotalNumber());
                        intent.putExtra("announcements", kaoShiAdapter.getAllData().get(realPosition).getAnnouncements());
                        intent.putExtra("question", kaoShiAdapter.getAllData().get(realPosition).getQuestion());
                        intent.putExtra("tagNames", kaoShiAdapter.getAllData().get(realPosition).getTagNames());
                        intent.putExtra("id", kaoShiAdapter.getAllData().get(realPosition).getId());
                        startActivity(intent);
                    }
            }
        });
        // Chooses the starting bank and makes the first request. With both flags set, the tab bar
        // stays and bankLevel 1 matches the "tv_top_02" tab. With one flag set, the tab bar is
        // hidden, a fixed title is shown, and the level is fixed at 1 (isHospital) or 2 (neither
        // flag).
        if (isHospital && isOrg){
            bankLevel = 1;
            list();
        }else if (isHospital){
            tv_tittle.setVisibility(View.VISIBLE);
            tv_tittle.setText("院级题库");
            ll_tittle2.setVisibility(View.GONE);
            bankLevel = 1;
            list();
        }else {
            tv_tittle.setVisibility(View.VISIBLE);
            tv_tittle.setText("科级题库");
            ll_tittle2.setVisibility(View.GONE);
            bankLevel = 2;
            list();
        }

    }

    @OnClick({R.id.iv_serach, R.id.ll_complete, R.id.ll_uncomplete, R.id.tv_top_01, R.id.tv_top_02,R.id.reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the search screen with the current tab type. The filters come back through
            // onActivityResult under the same request code, 66.
            case R.id.iv_serach:
                Intent intent = new Intent();
                intent.setClass(activity, KaoShiSearchActivity.class);
                intent.putExtra("type", type);
                startActivityForResult(intent,66);
                break;
            // Reset clears only the filters; the current tab type and bankLevel are kept.
            case R.id.reset:
                ansType = "";
                endTime = "";
                stareTime = "";
                name = "";
                tag = "";
                orgIds="";
                pageSize = 1;
                kaoShiLineBean.clear();
                kaoShiAdapter.setDatas(kaoShiLineBean);
                list();
                break;
            // Switching to the complete tab also drops any search filters, so the new tab always
            // starts unfiltered from page 1.
            case R.id.ll_complete:// 选中完成
                ansType = "";
                endTime = "";
                stareTime = "";
                name = "";
                tag = "";
                orgIds="";
                type = 1;
                tvUncomplete.setSelected(false);
                viewUncomplete.setSelected(false);
                tvComplete.setSelected(true);
                viewComplete.setSelected(true);
                viewComplete.setVisibility(View.VISIBLE);
                viewUncomplete.setVisibility(View.INVISIBLE);
                pageSize = 1;
                kaoShiLineBean.clear();
                kaoShiAdapter.setDatas(kaoShiLineBean);
                list();
                break;
            case R.id.ll_uncomplete:// 选中未完成
                ansType = "";
                endTime = "";
                stareTime = "";
                name = "";
                tag = "";
                orgIds="";
                type = 2;
                tvUncomplete.setSelected(true);
                viewUncomplete.setSelected(true);
                tvComplete.setSelected(false);
                viewComplete.setSelected(false);
                viewUncomplete.setVisibility(View.VISIBLE);
                viewComplete.setVisibility(View.INVISIBLE);
                pageSize = 1;
                kaoShiLineBean.clear();
                kaoShiAdapter.setDatas(kaoShiLineBean);
                list();
                break;
            // This tab requests bankLevel 2 and the other requests bankLevel 1. Each also swaps
            // the text colours and left/right backgrounds so only one looks selected.
            case R.id.tv_top_01://内部
                ansType = "";
                endTime = "";
                stareTime = "";
                name = "";
                tag = "";
                orgIds="";
                tvTop01.setSelected(true);
                tvTop02.setSelected(false);
                tvTop01.setTextColor(getResources().getColor(R.color.bg_blue));
                tvTop01.setBackgroundResource(R.drawable.shape_left_nor);
                tvTop02.setTextColor(Color.parseColor("#ffffff"));
                tvTop02.setBackgroundResource(R.drawable.shape_right_sel);
                bankLevel = 2;
                pageSize = 1;
                kaoShiLineBean.clear();
                kaoShiAdapter.setDatas(kaoShiLineBean);
                list();
                break;
            case R.id.tv_top_02://外部
                ansType = "";
                endTime = "";
                stareTime = "";
                name = "";
                tag = "";
                orgIds="";
                tvTop01.setSelected(false);
                tvTop02.setSelected(true);
                tvTop01.setTextColor(Color.parseColor("#ffffff"));
                tvTop01.setBackgroundResource(R.drawable.shape_left_sel);
                tvTop02.setTextColor(getResources().getColor(R.color.bg_blue));
                tvTop02.setBackgroundResource(R.drawable.shape_right_nor);
                bankLevel = 1;
                pageSize = 1;
                kaoShiLineBean.clear();
                kaoShiAdapter.setDatas(kaoShiLineBean);
                list();
                break;
        }
    }

    /**
     * Sends one page request built from the current state. Empty filters go as "" because every
     * value is joined to "". Results and the paging flag are applied in the callback, which
     * replaces the list on page 1 and appends on later pages.
     */
    void list() {

        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        // Some keys are fixed at "1" on every call; only the page, filters, type and bankLevel
        // change between requests.
        params.put("page", "" + pageSize);
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("type", "" + type);//1已考  2未考
        params.put("bankType", "1");
        params.put("backList", "1");
        params.put("createInfo", "1");//创建人信息
        params.put("bankLevel", "" + bankLevel);
        params.put("createOrgIds", "" + orgIds);
        params.put("searchKey", "" + name);
        params.put("ansType", "" + ansType);
        params.put("startTime", "" + stareTime);
        params.put("endTime", "" + endTime);
        params.put("tagIds", "" + tag);
        params.put("hospitalId", "" + Tools.getHospitalId(activity));
        MyHttpUtils.post(activity, RequestApi.exitemm2List2, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
                // Steps the page number back after a failed load-more, so the next scroll asks for
                // the same page again. Page 1 is never lowered below 1.
                if (pageSize > 1) pageSize--;
            }

            @Override
            public void onResponse(String strResult) throws JSONException {
                JSONObject object = new JSONObject(strResult);
                Gson gson = new Gson();
                // This local Type hides the int field named type. Inside this method, "type" means
                // the Gson list type, not the tab.
                Type type = new TypeToken<List<KaoShiLineBean>>() {
                }.getType();
                // Reassigns the field to the page just parsed. A later clear() therefore empties
                // this latest page list, not an accumulated one.
                kaoShiLineBean = gson.fromJson(object.getJSONObject("result").getString("list"), type);
                if (pageSize == 1) kaoShiAdapter.setDatas(kaoShiLineBean);
                else kaoShiAdapter.addDatas(kaoShiLineBean);
                total = object.getJSONObject("result").getInt("total");

                // Allows more paging while the server total is larger than what is loaded. For
                // example, with a total of 25 and 10 rows per page: 25 > 10 after page 1 and 25 >
                // 20 after page 2, but 25 rows after page 3 ends paging.
                if (total > kaoShiAdapter.getAllData().size())
                    kaoShiAdapter.setHasNextPage(true);
                else kaoShiAdapter.setHasNextPage(false);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                if (srl != null && srl.isRefreshing()) srl.setRefreshing(false);
                if (kaoShiAdapter.isLoadingMore()) kaoShiAdapter.setLoadingMore(false);

            }
        });
    }


    /**
     * Binds each question row: a numbered title, creator details, the update time, a collapsible
     * strip of tags, and a question-type badge. Whether the tags are open is stored on the bean
     * itself, so it survives view recycling.
     */
    public class KaoShiAdapter extends BaseRecyclerAdapter<KaoShiLineBean, KaoShiAdapter.KaoShiView> {
        Activity activity;

        public KaoShiAdapter(Activity context) {
            super(context);
            activity = context;
        }

        @Override
        public KaoShiView onCreateHolder(ViewGroup parent, int viewType) {
            return new KaoShiView(LayoutInflater.from(activity).inflate(R.layout.item_kaoshiline, parent, false));

        }

        @Override
        public void onBind(KaoShiView holder, final int realPosition, final KaoShiLineBean data) {
            // Builds "position/total.question(points)" with a 1-based index. For example, the
            // third row with a total of 25 starts "3/25.".
            holder.tv_name.setText(realPosition + 1 + "/" + total + "." + data.getQuestion() + "(" + data.getPoint() + "分)");
            holder.tv_ks.setText("" + data.getCreateOrgName());
            holder.tv_creat_people.setText("" + data.getCreateUserName());
            holder.tv_time.setText("最后更新："+DateUtils.getDateTimeByMillisecond(data.getCreateTime() + "","yyyy.MM.dd HH:mm:ss"));
            if (data.getTagNames() != null && !data.getTagNames().equals("")) {
                holder.flowLayout.setVisibility(View.VISIBLE);
                holder.rv_tag.setVisibility(View.VISIBLE);
                List<String> datas;
                String poicker = ",";//分割标签
                String mString = data.getTagNames();
                // Tags arrive as one comma-separated string. For example, "a,b" gives two tags,
                // and a string with no comma gives one tag.
                datas = Arrays.asList(mString.split(poicker));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT);
                // Recycled holders still contain the tag views of an earlier row, so they are
                // cleared before new tags are added.
                if (holder.flowLayout != null) holder.flowLayout.removeAllViews();
                if (!data.getOpen()) {
                    holder.iv_xiala.setBackground(getResources().getDrawable(R.mipmap.icon_xia));
                    holder.tv_open.setText("展开");
                } else {
                    holder.iv_xiala.setBackground(getResources().getDrawable(R.mipmap.icon_shang));
                    holder.tv_open.setText("收起");
                }
                int tagCount = 0;
                for (int i = 0; i < datas.size(); i++) {
                    if (!data.getOpen()) {
                        tagCount = tagCount + datas.get(i).length();
                        // When collapsed, tags are added while the running character count stays
                        // within limits that get tighter as more tags are added. For example, tag
                        // lengths 2,3,3,2,2 give counts 2,5,8,10,12: the fifth tag (i=4, count 12
                        // > 10) stops the loop, so four tags are shown. A first tag longer than 15
                        // characters shows no tags at all.
                        if (tagCount <= 15 && !(tagCount > 13 && i > 2) && !(tagCount > 10 && i > 3)) {
                            TextView tagTv = new TextView(activity);
                            tagTv.setPadding(28, 10, 28, 10);
                            tagTv.setText(datas.get(i));
                            tagTv.setBackgroundResource(R.drawable.bg_status_gary5);
                            tagTv.setLayoutParams(layoutParams);
                            holder.flowLayout.addView(tagTv, layoutParams);
                        } else {
                            break;
                        }


                    } else {
                        TextView tagTv = new TextView(activity);
                        tagTv.setPadding(28, 10, 28, 10);
                        tagTv.setText(datas.get(i));
                        tagTv.setBackgroundResource(R.drawable.bg_status_gary5);
                        tagTv.setLayoutParams(layoutParams);
                        holder.flowLayout.addView(tagTv, layoutParams);
                    }
                }
            } else {
                holder.flowLayout.setVisibility(View.GONE);
                holder.rv_tag.setVisibility(View.GONE);
            }
            // Reads the activity's tab type, not the item's type. The badge appears only on the
            // uncomplete tab, and its text and colours come from the question's answer type, 1 to
            // 4.
            if (type==2){
                holder.tv_type.setVisibility(View.VISIBLE);
                if (data.getAnsType() == 1) {
                    holder.tv_type.setText("单选题");
                    holder.tv_type.setTextColor(getResources().getColor(R.color.status_guree));
                    holder.tv_type.setBackgroundResource(R.drawable.bg_status_guree8);
                } else if (data.getAnsType() == 2) {
                    holder.tv_type.setTextColor(getResources().getColor(R.color.text_dx));
                    holder.tv_type.setText("多选题");
                    holder.tv_type.setBackgroundResource(R.drawable.bg_status_blue8);
                } else if (data.getAnsType() == 3) {
                    holder.tv_type.setTextColor(getResources().getColor(R.color.text_tk));

                    holder.tv_type.setText("填空题");
                    holder.tv_type.setBackgroundResource(R.drawable.bg_status_yellow8);
                } else if (data.getAnsType() == 4) {
                    holder.tv_type.setTextColor(getResources().getColor(R.color.text_jd));

                    holder.tv_type.setText("简答题");
                    holder.tv_type.setBackgroundResource(R.drawable.bg_status_red8);
                }
            }else {
                holder.tv_type.setVisibility(View.GONE);

            }

            // Flips the open flag on the bean and rebinds this row, which redraws the tags in the
            // other mode and swaps the arrow icon and label.
            holder.ll_xiala.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data.setOpen(!data.getOpen());
                    notifyItemChanged(realPosition);
                }
            });
        }

        /**
         * Caches the row's child views once per holder, so onBind does not look them up on each
         * bind.
         */
        class KaoShiView extends RecyclerView.ViewHolder {
            TextView tv_open, tv_type, tv_name, tv_time, tv_ks, tv_creat_people;
            FlowLayout flowLayout;
            RelativeLayout rv_tag;
            LinearLayout ll_xiala;
            ImageView iv_xiala;

            public KaoShiView(View itemView) {
                super(itemView);
                ll_xiala = itemView.findViewById(R.id.ll_xiala);
                tv_type = itemView.findViewById(R.id.tv_type);
                tv_open = itemView.findViewById(R.id.tv_open);
                iv_xiala = itemView.findViewById(R.id.iv_xiala);
                flowLayout = itemView.findViewById(R.id.flow);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_creat_people = itemView.findViewById(R.id.tv_creat_people);
                tv_ks = itemView.findViewById(R.id.tv_ks);
                rv_tag = itemView.findViewById(R.id.rv_tag);
                tv_time = itemView.findViewById(R.id.tv_time);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search that returns no intent leaves the list and filters unchanged.
        if (data != null) {
            switch (requestCode) {
                case 66:
                    // Takes every filter from the search result. The tab type and bankLevel are
                    // kept, and the list is reloaded from page 1.
                    orgIds = data.getStringExtra("orgIds");
                    name = data.getStringExtra("name");
                    ansType = data.getStringExtra("ansType");
                    tag = data.getStringExtra("tag");
                    stareTime = data.getStringExtra("stareTime");
                    endTime = data.getStringExtra("endTime");
                    pageSize = 1;
                    kaoShiLineBean.clear();
                    kaoShiAdapter.setDatas(kaoShiLineBean);
                    list();
                    break;
            }
        }
    }
}
