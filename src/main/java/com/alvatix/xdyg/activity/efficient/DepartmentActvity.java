/*
 * Lets the user pick departments from a three-column grid loaded from the server and hands the
 * choice back to the screen that opened it. init reads the "tag" extra, sets up the grid and
 * TagAdapter, then calls getDepartment, whose response replaces the adapter's data. The search
 * button opens a second copy of this same screen with tag 1, and the ids it returns tick the
 * matching items here. Confirming joins the checked items' keys and values into comma-separated
 * strings and finishes with RESULT_OK.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.TagAdapter;
import com.alvatix.xdyg.bean.Tag2Bean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentActvity extends AActivity {
    TagAdapter tagAdapt;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_xz)
    ImageView iv_xz;
    List<Tag2Bean> list = new ArrayList<>();
    @BindView(R.id.et_search)
    TextView et_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @Override
    public void init() {
        // Tag 1 marks the copy opened from the search button, so that copy hides the search row;
        // any other value, including the default 0, keeps it.
        tag = getIntent().getIntExtra("tag", 0);
        if (tag == 1) {
            ll_search.setVisibility(View.GONE);
        }
        tvTitle.setText("部门选择");
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        tagAdapt = new TagAdapter(this);
        rv.setAdapter(tagAdapt);
        // An empty search key is sent; this class never calls getDepartment with any other key.
        getDepartment("");
    }

    int tag = 0;

    @Override
    public int setlayout() {
        return R.layout.activity_department;
    }

    @OnClick({R.id.tv_r, R.id.ll_result, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                Intent intent = new Intent();
                intent.setClass(DepartmentActvity.this, DepartmentActvity.class);
                intent.putExtra("tag", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_r:
                // Keys and values build two parallel comma-separated strings in list order, and an
                // empty s marks the first checked item so no leading comma appears: checked items
                // with keys A and C give "A,C". If nothing is checked both extras are empty
                // strings.
                String s = "";
                String s2 = "";
                for (int i = 0; i < tagAdapt.getAllData().size(); i++) {
                    if (tagAdapt.getAllData().get(i).getCheck()) {
                        if ("".equals(s)) {
                            s = tagAdapt.getAllData().get(i).getKey();
                            s2 = tagAdapt.getAllData().get(i).getValue();
                        } else {
                            s += ("," + tagAdapt.getAllData().get(i).getKey());
                            s2 += ("," + tagAdapt.getAllData().get(i).getValue());
                        }
                    }
                }
                Intent intent2 = new Intent();
                // The key string goes out as "dapartment" and the value string as "dapartmentId";
                // onActivityResult reads the same spellings.
                intent2.putExtra("dapartment", s);
                intent2.putExtra("dapartmentId", s2);
                setResult(RESULT_OK, intent2);
                finish();
                break;
            case R.id.ll_result:
                // The selected state of iv_xz works as the select-all toggle: each click flips it
                // and sets every item's check to match.
                if (iv_xz.isSelected()) {
                    iv_xz.setSelected(false);
                    for (int i = 0; i < tagAdapt.getAllData().size(); i++) {
                        tagAdapt.getAllData().get(i).setCheck(false);
                    }
                } else {
                    iv_xz.setSelected(true);
                    for (int i = 0; i < tagAdapt.getAllData().size(); i++) {
                        tagAdapt.getAllData().get(i).setCheck(true);
                    }
                }
                tagAdapt.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only results from the nested search picker are handled. The returned id string is
            // split on commas and each item whose value equals a piece is checked; the break stops
            // at the first match. Items already checked stay checked and none are unchecked.
            if (requestCode == 1) {
                Log.e("xxxxxxx", data.getStringExtra("dapartment"));
                Log.e("xxxxxxx", data.getStringExtra("dapartmentId"));
                for (int i = 0; i < tagAdapt.getAllData().size(); i++) {
                    for (int j = 0; j < data.getStringExtra("dapartmentId").split(",").length; j++) {
                        if (tagAdapt.getAllData().get(i).getValue().equals(data.getStringExtra("dapartmentId").split(",")[j])) {
                            tagAdapt.getAllData().get(i).setCheck(true);
                            break;
                        }
                    }
                }
                tagAdapt.notifyDataSetChanged();
            }
        }

    }

    private void getDepartment(String s) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("searchKey", s);
        params.put("hospitalId", Tools.getHospitalId(activity));
        MyHttpUtils.post(activity, RequestApi.getorglist, params, new MyHttpCallBack() {


            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }


            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                // The whole list is replaced from the "result" field; if that field is missing,
                // getString throws JSONException.
                list = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<Tag2Bean>>() {
                }.getType());
                tagAdapt.setDatas(list);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
