/*
 * Tag picker: the user chooses one of five tag categories, the tags of that category are loaded
 * from RequestApi.tagList, and the checked tags' ids are joined into a comma list passed to
 * PeopleSeach together with the category code. The search button instead opens SerachTagActivity
 * with the typed text. Both child screens are started with request code 15, and any RESULT_OK
 * coming back passes its "json" extra on to this screen's caller and closes it. The "json" and
 * "json2" extras received here are forwarded to PeopleSeach unchanged, and "json" also to
 * SerachTagActivity.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class PeopleTagActivity extends AActivity {

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_search)
    TextView et_search;
    /**
     * Tags from the latest response; the adapter's own data is what confirm reads.
     */
    List<PositionTagBean> list = new ArrayList<>();
    PositionTagAdapter positionTagAdapter;

    @Override
    public int setlayout() {
        return R.layout.layout_tag;
    }

    @Override
    public void init() {
        tv_title.setText("选择标签");
        // Shows the confirm button in the title bar.
        tvR.setVisibility(View.VISIBLE);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        positionTagAdapter = new PositionTagAdapter(activity);
        rv.setAdapter(positionTagAdapter);
        // Caller's mode, passed on to SerachTagActivity.
        tag = getIntent().getIntExtra("tag", 0);
    }

    /**
     * Tag type code of the chosen category tab; stays 0 until a tab is tapped, so a category must
     * be picked before any tags load.
     */
    int type = 0;

    @OnClick({R.id.tv_clear, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_r, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tabs map to codes tv_1 → 2, tv_2 → 1, tv_3 → 8, tv_4 → 11, tv_5 → 13; each tab
            // highlights itself, turns the other four black and reloads the list.
            case R.id.tv_1:
                type = 2;
                tv_1.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                tv_2.setTextColor(activity.getResources().getColor(R.color.black));
                tv_3.setTextColor(activity.getResources().getColor(R.color.black));
                tv_4.setTextColor(activity.getResources().getColor(R.color.black));
                tv_5.setTextColor(activity.getResources().getColor(R.color.black));
                GetTag();
                break;
            case R.id.tv_2:
                type = 1;
                tv_2.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                tv_1.setTextColor(activity.getResources().getColor(R.color.black));
                tv_3.setTextColor(activity.getResources().getColor(R.color.black));
                tv_4.setTextColor(activity.getResources().getColor(R.color.black));
                tv_5.setTextColor(activity.getResources().getColor(R.color.black));
                GetTag();
                break;
            case R.id.tv_3:
                type = 8;
                tv_3.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                tv_1.setTextColor(activity.getResources().getColor(R.color.black));
                tv_2.setTextColor(activity.getResources().getColor(R.color.black));
                tv_4.setTextColor(activity.getResources().getColor(R.color.black));
                tv_5.setTextColor(activity.getResources().getColor(R.color.black));
                GetTag();
                break;
            case R.id.tv_4:
                type = 11;
                tv_4.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                tv_1.setTextColor(activity.getResources().getColor(R.color.black));
                tv_2.setTextColor(activity.getResources().getColor(R.color.black));
                tv_3.setTextColor(activity.getResources().getColor(R.color.black));
                tv_5.setTextColor(activity.getResources().getColor(R.color.black));
                GetTag();
                break;
            case R.id.tv_5:
                type = 13;
                tv_5.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                tv_1.setTextColor(activity.getResources().getColor(R.color.black));
                tv_2.setTextColor(activity.getResources().getColor(R.color.black));
                tv_4.setTextColor(activity.getResources().getColor(R.color.black));
                tv_3.setTextColor(activity.getResources().getColor(R.color.black));
                GetTag();
                break;
            case R.id.tv_clear:
                et_search.setText("");
                break;
            case R.id.tv_r:
                // Joins checked tag ids with commas, adding a comma only after the first; e.g.
                // checked ids 4 and 9 give "4,9".
                String id = "";
                for (int i = 0; i < positionTagAdapter.getAllData().size(); i++) {
                    if (positionTagAdapter.getAllData().get(i).getXz()) {
                        if (id.equals("")) {
                            id += positionTagAdapter.getAllData().get(i).getId();
                        } else {
                            id = id + "," + positionTagAdapter.getAllData().get(i).getId();
                        }
                    }
                }
                // With nothing checked, a toast asks for at least one tag and no screen opens.
                if (id.equals("")) {
                    showToast("请至少选择一个选择标签查询");
                    return;
                }
                Intent intent = new Intent();
                // The "tag" extra is read again from the incoming intent rather than from the
                // field, with the same default of 0.
                intent.putExtra("tag", getIntent().getIntExtra("tag", 0));
                // The category code travels as a string, with empty search text and the joined ids
                // as "tagId".
                intent.putExtra("type", type + "");
                intent.putExtra("search", "");
                intent.putExtra("search2", "");
                intent.putExtra("json", getIntent().getStringExtra("json"));
                intent.putExtra("json2", getIntent().getStringExtra("json2"));
                intent.putExtra("tagId", id + "");
                intent.setClass(this, PeopleSeach.class);
                startActivityForResult(intent, 15);
                break;
            case R.id.tv_search:
                // Text search goes to a separate screen with the caller's mode and selection JSON.
                Intent intent2 = new Intent();
                intent2.setClass(this, SerachTagActivity.class);
                intent2.putExtra("tag", tag);
                intent2.putExtra("search", et_search.getText().toString().trim());
                intent2.putExtra("json", getIntent().getStringExtra("json"));
                startActivityForResult(intent2, 15);
                break;
        }
    }

    /**
     * Loads the tags for the current type, the user's own id and the hospital id, with a progress
     * dialog open while the request runs.
     */
    private void GetTag() {
        showProgressDialog("努力加载中...");
        HashMap map = new HashMap();
        map.put("tagType", type + "");
        map.put("createUserId", Tools.getUserid(activity) + "");
        map.put("hospitalId", Tools.getHospitalId(activity));
        MyHttpUtils.post(activity, RequestApi.tagList, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                Gson gson = new Gson();
                Type type = new TypeToken<List<PositionTagBean>>() {
                }.getType();
                // The adapter's rows are replaced, so checks made under a previous category are
                // dropped.
                list = gson.fromJson(jsonObject.getString("result"), type);
                positionTagAdapter.setDatas(list);
            }

            @Override
            public void onFailure(String content) {
                Log.d(">>>", content);
                showToast(content);
            }

            @Override
            public void onFinish() {
                // The dialog is closed here so it goes away after success and failure alike.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Mode read from the "tag" extra in init.
     */
    int tag = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whichever child screen answers, a RESULT_OK result is relayed to the caller and this
        // screen closes; any other result leaves it open.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("json", data.getStringExtra("json"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
