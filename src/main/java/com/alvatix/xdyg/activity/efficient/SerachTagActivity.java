/*
 * Lets the user choose tags from a list loaded from RequestApi.tagList and filtered by the
 * "search" extra. A search starts a fresh copy of this activity with the new keyword. Confirming
 * joins the selected tag ids and opens PeopleSeach. Both are started for request code 15, and
 * onActivityResult passes an OK result back to this screen's caller and then finishes. Because of
 * this, a chain of nested searches unwinds one level per screen. The tag mode decides which extras
 * go back.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.PositionTagAdapter;
import com.alvatix.xdyg.bean.PositionTagBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SerachTagActivity extends AActivity {
    PositionTagAdapter positionTagAdapter;
    TextView tv_title;
    TextView tvR;
    TextView et_search;
    TextView tv_search;
    RecyclerView rv;
    List<PositionTagBean> list = new ArrayList<>();
    /**
     * Besides the mode noted here, it decides in onActivityResult whether id, nickname and
     * departmentId or a json string are returned.
     */
    int tag = 0; //1选人
    String searchKey;

    @Override
    public void init() {

        tv_title.setText("选择标签");
        // tvR acts as the confirm button and is handled as R.id.tv_r in onViewClicked.
        tvR.setVisibility(View.VISIBLE);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        positionTagAdapter = new PositionTagAdapter(activity);
        rv.setAdapter(positionTagAdapter);
        tag = getIntent().getIntExtra("tag", 0);
        // Read before GetTag, which sends it as "searchKey".
        searchKey = getIntent().getStringExtra("search");
        GetTag();
    }

    @Override
    public int setlayout() {
        return R.layout.layout_serach_tag;
    }

    /**
     * Posts the keyword, creator user id and hospital id. It replaces the list with the response's
     * "result" array and dismisses the loading dialog in onFinish.
     */
    private void GetTag() {
        showProgressDialog("努力加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("searchKey", searchKey + "");
        map.put("createUserId", Tools.getUserid(activity) + "");
        map.put("hospitalId", Tools.getHospitalId(activity));
        MyHttpUtils.post(activity, RequestApi.tagList, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                Gson gson = new Gson();
                list = gson.fromJson(jsonObject.getString("result"), new TypeToken<List<PositionTagBean>>() {
                }.getType());
                positionTagAdapter.setDatas(list);

            }

            @Override
            public void onFailure(String result) {
                Log.d(">>>", result);
                showToast(result);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Dispatches on the clicked view's id; ids not listed here are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                Intent intent = new Intent();
                // A search opens a new copy of this activity rather than reloading this one. It
                // carries over tag and json and sends the trimmed text as the keyword.
                intent.setClass(this, SerachTagActivity.class);
                intent.putExtra("tag", tag);
                intent.putExtra("json", getIntent().getStringExtra("json"));
                intent.putExtra("search", et_search.getText().toString().trim());
                startActivityForResult(intent, 15);


                break;
            case R.id.tv_clear:
                // Only empties the text box; the list already shown is not reloaded.
                et_search.setText("");
                break;

            case R.id.tv_r:
                String Ids = "";
                // Joins the ids of rows whose getXz is true. For example, if the rows with ids 3
                // and 7 are selected, Ids becomes "3" and then "3,7", with no leading comma
                // because the first id is assigned alone.
                for (int i = 0; i < positionTagAdapter.getAllData().size(); i++) {
                    if (positionTagAdapter.getAllData().get(i).getXz()) {
                        if (Ids.equals("")) {
                            Ids = positionTagAdapter.getAllData().get(i).getId() + "";
                        } else {
                            Ids = Ids + "," + positionTagAdapter.getAllData().get(i).getId();
                        }

                    }
                }
                // An empty string means nothing was selected, so a toast is shown and no screen is
                // opened.
                if (Ids.equals("")) {
                    showToast("请至少选择一个选择标签查询");
                } else {

                    intent = new Intent();
                    intent.putExtra("tag", getIntent().getIntExtra("tag", 0));
                    // The keyword is sent empty, so PeopleSeach filters by the tagId list instead.
                    intent.putExtra("search", "");
                    intent.putExtra("json", getIntent().getStringExtra("json"));
                    intent.putExtra("tagId", "" + Ids);
                    intent.setClass(this, PeopleSeach.class);
                    startActivityForResult(intent, 15);

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 15 is passed on; a cancelled child leaves this screen
        // open.
        if (resultCode == RESULT_OK && requestCode == 15) {
            // In mode 1 the picked person's id, nickname and departmentId are copied; otherwise
            // only the json extra is. The screen then finishes so the result continues up the
            // chain.
            if (tag == 1) {
                Intent intent = new Intent();
                intent.putExtra("id", data.getStringExtra("id"));
                intent.putExtra("nickname", data.getStringExtra("nickname"));
                intent.putExtra("departmentId", data.getStringExtra("departmentId"));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("json", data.getStringExtra("json"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

}
