/*
 * Shows the signed-in user's permissions as a list of name and value rows. init looks up its views
 * directly, sets up a vertical list with dividers and calls getData, which posts the user and
 * hospital ids to "/writtenUser/getAllList". The response carries a table head, a list of columns
 * with ids and names, plus per-user data keyed by those ids. onResponse joins the two into rows
 * for PersionAdapter. The progress dialog opened before the request is closed in onFinish.
 */
package com.alvatix.xdyg.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.PersionAdapter;
import com.alvatix.xdyg.bean.TableHead;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MinePermissionActivity extends AActivity {

    TextView tv_title;
    RecyclerView rv;

    @Override
    public void init() {

        tv_title = (TextView) findViewById(R.id.tv_title);
        rv = (RecyclerView) findViewById(R.id.rv);
        tv_title.setText("我的职业权限");
        persionAdapter = new PersionAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        rv.setAdapter(persionAdapter);
        getData();

    }

    private void getData() {
        showProgressDialog("获取信息中..");
        Map<String, String> params = new HashMap<>();
        params.put("userIdsStr", "" + Tools.getUserid(activity));
        params.put("hospitalId", "" + Tools.getHospitalId(activity));
        MyHttpUtils.post(activity, "/writtenUser/getAllList", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String err) {
                Log.e(">>>>", err);
                showToast(err);
            }


            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jo = new JSONObject(response);
                JSONObject jo1 = jo.getJSONObject("result");
                JSONArray jsonArray = jo1.getJSONArray("writtenUserModelList");
                // Only the first element of writtenUserModelList is read. Its "data" field is
                // itself a JSON string mapping column ids to values.
                String list = jsonArray.getJSONObject(0).getString("data");
                String th = jo1.getString("tableHead");
                Gson gson = new Gson();
                MinePermissionActivity.this.list = gson.fromJson(th, new TypeToken<List<TableHead>>() {
                }.getType());
                Log.e("map", list);
                // Parsing into a raw Map gives string keys, so the lookups below convert each id
                // to text.
                Map map = gson.fromJson(list, Map.class);
                String value = String.valueOf(map.get("3"));
                // Drops columns with id 0. The i-- rechecks the same index after a removal shifts
                // the list: ids [0, 0, 5] lose both zeros and keep 5.
                for (int i = 0; i < MinePermissionActivity.this.list.size(); i++) {
                    if (0 == MinePermissionActivity.this.list.get(i).getId()) {
                        MinePermissionActivity.this.list.remove(i);
                        i--;
                    }
                }
                List<Map<String, String>> rows = new ArrayList<>();
                for (int j = 0; j < MinePermissionActivity.this.list.size(); j++) {
                    Map<String, String> s = new HashMap<>();
                    s.put("key", MinePermissionActivity.this.list.get(j).getItemName());
                    // A column with no entry in the data becomes the text "null". Numbers parsed
                    // into a raw Map come back from Gson as doubles, so 1 is shown as 1.0.
                    s.put("value", "" + map.get(MinePermissionActivity.this.list.get(j).getId() + ""));
                    rows.add(s);
                }
                persionAdapter.setDatas(rows);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_mine_persion;
    }

    PersionAdapter persionAdapter;
    /**
     * Column definitions from the latest response, replaced on each load that parses.
     */
    List<TableHead> list = new ArrayList<>();
}
