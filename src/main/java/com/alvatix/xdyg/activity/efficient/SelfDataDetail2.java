/*
 * Shows the user entries of one row picked in SelfDataDetail. It takes the row title and a JSON
 * list of ExUserModels from the launching intent, parses the list with Gson and hands it to the
 * adapter. It reuses SelfDataDetail's layout, and it uses the same "type" extra rule to pick the
 * title.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.SelfDataDetail2Adapt;
import com.alvatix.xdyg.bean.ExUserModels;

import java.util.List;

public class SelfDataDetail2 extends AActivity {

    TextView tv_title;
    TextView tv_org;
    RecyclerView rv;
    SelfDataDetail2Adapt selfDataDetail2Adapt;

    @Override
    public void init() {
        // As in SelfDataDetail, a type of 1 selects 自查 and any other value, including a missing
        // extra, selects 督查.
        if (getIntent().getIntExtra("type", 0) == 1) {
            tv_title.setText("自查详情");
        } else {
            tv_title.setText("督查详情");
        }
        selfDataDetail2Adapt = new SelfDataDetail2Adapt(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(selfDataDetail2Adapt);
        tv_org.setText(getIntent().getStringExtra("title"));
        // This is the JSON that SelfDataDetail builds from the clicked row's getExUserModels; Gson
        // returns null when the string is null.
        String json = getIntent().getStringExtra("json");
        Gson gson = new Gson();
        //用户信息
        List<ExUserModels> dataList = gson.fromJson(json, new TypeToken<List<ExUserModels>>() {
        }.getType());
        selfDataDetail2Adapt.setDatas(dataList);
    }

    @Override
    public int setlayout() {
        // Same layout as SelfDataDetail, so its binding looks up the same tv_title, tv_org and rv
        // ids.
        return R.layout.activity_self_data_detail;
    }
}
