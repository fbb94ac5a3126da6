/*
 * Shows a searchable list of standard goods for the user's hospital and opens a detail screen for
 * a tapped row. init sets up the RecyclerView with the inner adapter and loads the list. Tapping
 * the search row stores the typed text, empties the list and loads again. getData posts the query,
 * and when the "result" array is non-empty it replaces goodsList and passes it to the adapter.
 * Each row shows the item's title, and a tap starts StandardGoodDetailsActivity with the item's id
 * and a JSON copy of the item.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.GoodsListBean;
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

public class StandarGoodListActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    StandarGoodListAdapter standarGoodListAdapter;
    List<GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Null until the first search. Null or empty means no filter is sent.
     */
    String searchKey;

    @Override
    public int setlayout() {
        return R.layout.activity_standar_good_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        tvTitle.setText("标准物品清单");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 53));
        standarGoodListAdapter = new StandarGoodListAdapter(activity);
        rv.setAdapter(standarGoodListAdapter);
        getData();

    }

    /**
     * The list is cleared before the request is sent. The callback returns early on an empty
     * result, so without this a search with no matches would leave the old rows on screen.
     */
    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        searchKey = etSearch.getText().toString();
        goodsList.clear();
        standarGoodListAdapter.setDatas(goodsList);
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        // listType and status are sent with the same fixed values on every request.
        params.put("listType", "1");
        params.put("status", "0");
        // A blank search box omits searchKey, so searching with nothing typed reloads the
        // unfiltered list.
        if (searchKey != null && !searchKey.equals("")) {
            params.put("searchKey", searchKey);
        }
        MyHttpUtils.post(activity, RequestApi.goodslistList, params, new MyHttpCallBack() {
            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getJSONArray("result") == null || jsonObject.getJSONArray("result").length() == 0)
                    return;
                // The field is replaced with a fresh list from Gson rather than appended to, so
                // each response fully replaces the rows shown.
                goodsList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<GoodsListBean>>() {
                }.getType());
                standarGoodListAdapter.setDatas(goodsList);

            }

            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    class StandarGoodListAdapter extends BaseRecyclerAdapter<GoodsListBean, StandarGoodListAdapter.Holder> {

        /**
         * Kept for inflating rows and for building the detail Intent.
         */
        Activity activity;

        public StandarGoodListAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_task_total, parent, false);
            Holder holder = new Holder(view);
            return holder;
        }

        @Override
        public void onBind(Holder viewHolder, int realPosition, GoodsListBean data) {
            viewHolder.tvName.setText(data.getTitle());
            // The listener is set on every bind, so a recycled row replaces its old listener and a
            // tap always uses the data currently bound to it.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StandarGoodListAdapter.this.activity, StandardGoodDetailsActivity.class);
                    intent.putExtra("id", data.getId());
                    intent.putExtra("info", new Gson().toJson(data));
                    // This calls the enclosing activity's startActivity, since the adapter has no
                    // such method of its own.
                    startActivity(intent);
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tvName;

            public Holder(View itemView) {
                super(itemView);
                // The row layout item_task_total must contain a TextView with id tv_task.
                tvName = (TextView) itemView.findViewById(R.id.tv_task);
            }
        }
    }
}
