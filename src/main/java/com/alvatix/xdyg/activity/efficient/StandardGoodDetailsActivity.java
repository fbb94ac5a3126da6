/*
 * Shows one standard goods list. init reads the list id and its JSON description from the
 * launching Intent, decides from the operator id whether the current user may edit, and sets up
 * the header, an optional document row and an outer RecyclerView. getData posts the id, flags the
 * most recently created item as new when it is under 30 days old, and groups the returned items by
 * function into goodsList. The nested StandardGoodAdapter then shows one row per group, each with
 * its own inner item list. When the add screen returns RESULT_OK, the grouped list is emptied and
 * fetched again.
 */
package com.alvatix.xdyg.activity.efficient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.StandarditemAdapter;
import com.alvatix.xdyg.bean.GoodsBean;
import com.alvatix.xdyg.bean.GoodsListBean;
import com.alvatix.xdyg.bean.GoodsOrderListBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StandardGoodDetailsActivity extends AActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.lay_r)
    LinearLayout layR;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_doc)
    LinearLayout llDoc;
    /**
     * List id taken from the "id" extra, or -1 when the extra is absent. It is sent as goodsListId
     * both to the server and to the add screen.
     */
    int id;
    GoodsListBean bean;
    /**
     * Set only when the list's operator id equals the logged-in user id. It decides whether the
     * add button and bottom bar show, and it is handed to every item adapter.
     */
    boolean isOperator;
    /**
     * Flat server result; each response replaces it with a freshly parsed list.
     */
    List<GoodsBean> allDataList = new ArrayList<>();
    /**
     * Holds one entry per distinct function. getData only appends to it, so onActivityResult must
     * clear it before a reload or every group would appear twice.
     */
    List<GoodsOrderListBean> goodsList = new ArrayList<>();
    StandardGoodAdapter adapter;
    /**
     * Index into allDataList of the item with the latest createTime, recomputed on each response.
     */
    int newestPos;

    @Override
    public void init() {
        id = getIntent().getIntExtra("id", -1);
        // The "info" extra is a JSON GoodsListBean whose title, document name, document id and
        // operator id drive the header and the click handlers.
        bean = new Gson().fromJson(getIntent().getStringExtra("info"), GoodsListBean.class);
        if (bean.getOperatorId() == Integer.valueOf(Tools.getUserid(activity))) {
            isOperator = true;
        }
        tvTitle.setText("标准物品清单");
        if (isOperator) {
            layR.setVisibility(View.VISIBLE);
            ivR.setImageResource(R.mipmap.icon_gx_tjwp);
            ViewGroup.LayoutParams lp = ivR.getLayoutParams();
            // Shrinks the add icon to 18 by 19 dp, converted to pixels for the current screen
            // density.
            lp.width = Tools.dp2px(activity, 18);
            lp.height = Tools.dp2px(activity, 19);
            ivR.setLayoutParams(lp);
        } else {
            llBottom.setVisibility(View.GONE);
        }
        tvOrderName.setText(bean.getTitle());
        // A null or empty document name hides both the divider and the document row, so the
        // LibraryDetail click on ll_doc cannot be reached.
        if (bean.getDocName() == null || bean.getDocName().equals("")) {
            line.setVisibility(View.GONE);
            llDoc.setVisibility(View.GONE);
        } else {
            tvDocName.setText(bean.getDocName());
        }
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The outer adapter passes isOperator on to every inner item adapter it creates.
        adapter = new StandardGoodAdapter(activity, isOperator);
        rv.setAdapter(adapter);
        getData();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_standard_good_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("goodsListId", id + "");

        MyHttpUtils.post(activity, RequestApi.goodsitemList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                // An empty result returns before touching the adapter, so whatever is already
                // shown stays.
                if (jsonObject.getJSONArray("result") == null || jsonObject.getJSONArray("result").length() == 0) {
                    return;
                }
                allDataList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<GoodsBean>>() {
                }.getType());
                // Scans from the end and keeps the entry with the largest createTime. On ties the
                // higher index wins: times [3, 5, 5] give newestPos 2.
                for (int i = allDataList.size() - 1; i >= 0; i--) {
                    if (i == allDataList.size() - 1) {
                        newestPos = i;
                    } else {
                        if (allDataList.get(newestPos).getCreateTime() < allDataList.get(i).getCreateTime()) {
                            newestPos = i;
                        }
                    }
                }

                // mark as new when created within the last 30 days
                if (System.currentTimeMillis() - allDataList.get(newestPos).getCreateTime() <= 1000L * 60 * 60 * 24 * 30) {
                    // At most one item, the one at newestPos, is flagged; the 30-day window is
                    // 2,592,000,000 ms.
                    allDataList.get(newestPos).setNew(true);
                }

                // Groups items by function, walking from the last item back. Each item joins the
                // first group with an equal function; if the last group is checked without a
                // match, a new group is appended. Functions [A, B, A] give A = [item 2, item 0]
                // and B = [item 1]. Groups keep the order in which they are first met from the
                // end, and items inside a group are in reverse order.
                for (int i = allDataList.size() - 1; i >= 0; i--) {
                    if (goodsList.size() != 0) {
                        for (int j = 0; j < goodsList.size(); j++) {
                            if (allDataList.get(i).getFunction().equals(goodsList.get(j).getFunction())) {
                                goodsList.get(j).getGoodsList().add(allDataList.get(i));
                                break;
                            } else if (j == goodsList.size() - 1) {
                                GoodsOrderListBean bean = new GoodsOrderListBean();
                                bean.setFunction(allDataList.get(i).getFunction());
                                bean.getGoodsList().add(allDataList.get(i));
                                goodsList.add(bean);
                                break;
                            }
                        }
                    } else {
                        // While goodsList is empty the inner loop cannot run, so the first group
                        // is created here.
                        GoodsOrderListBean bean = new GoodsOrderListBean();
                        bean.setFunction(allDataList.get(i).getFunction());
                        bean.getGoodsList().add(allDataList.get(i));
                        goodsList.add(bean);
                    }
                }

                adapter.setDatas(goodsList);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick({R.id.tv_keep, R.id.lay_r, R.id.ll_doc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_keep:
                finish();
                break;
            case R.id.lay_r:
                // Opens the add screen for this list with type 1; its RESULT_OK reply triggers a
                // reload in onActivityResult.
                Intent intent = new Intent(activity, AddStandardGood.class);
                intent.putExtra("type", 1);
                intent.putExtra("goodsListId", id);
                startActivityForResult(intent,1001);
                break;
            case R.id.ll_doc:
                Intent doclibray = new Intent(activity, LibraryDetail.class);
                // The document id is passed as a string extra.
                doclibray.putExtra("docId", bean.getDocId() + "");
                startActivity(doclibray);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Any request code is accepted. Clearing and pushing the empty list first blanks the screen
       // until the new response is regrouped.
       if(resultCode==RESULT_OK){
           goodsList.clear();
           adapter.setDatas(goodsList);
           getData();
       }
    }

    /**
     * Outer list adapter with one row per function group, showing the function name, the item
     * count in parentheses and a nested list of that group's items.
     */
    class StandardGoodAdapter extends BaseRecyclerAdapter<GoodsOrderListBean, StandardGoodAdapter.Holder> {
        Activity activity;
        boolean isOperator;
        /**
         * Shared across rows and reassigned on every bind; the adapter that belongs to a row is
         * kept in the tag of that row's inner RecyclerView.
         */
        StandarditemAdapter standarditemAdapter;
        public StandardGoodAdapter(Activity activity, boolean isOperator) {
            super(activity);
            this.activity = activity;
            this.isOperator = isOperator;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_standar_good, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder viewHolder, int realPosition, GoodsOrderListBean data) {
            viewHolder.tvName.setText(data.getFunction());
            viewHolder.tvNum.setText("(" + data.getGoodsList().size() + ")");
            // The tag holds the inner adapter, so a recycled holder reuses it and gets its layout
            // manager only once. A fresh holder gets a new adapter, which is stored in the tag.
            if (viewHolder.rv.getTag() == null) {
                viewHolder.rv.setLayoutManager(new LinearLayoutManager(activity));
                standarditemAdapter = new StandarditemAdapter(activity, isOperator);
                viewHolder.rv.setTag(standarditemAdapter);
            } else {
                standarditemAdapter = (StandarditemAdapter) viewHolder.rv.getTag();
            }
            viewHolder.rv.setAdapter(standarditemAdapter);
            standarditemAdapter.setDatas(data.getGoodsList());

        }


        /**
         * Caches the name, count and inner list views, looked up by id in item_standar_good.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tvName, tvNum;
            RecyclerView rv;

            public Holder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvNum = (TextView) itemView.findViewById(R.id.tv_num);
                rv = (RecyclerView) itemView.findViewById(R.id.rv);
            }
        }
    }

}
