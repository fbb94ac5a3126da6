/*
 * Shows the same tile grid as GradesStatisticsFragment plus a headline score above it.
 * onCreateView reads the "tag" int and the "json" KaoShiBean from the arguments. configViews then
 * takes the headline from either the final point or the objective score, according to the bean's
 * correct status. It builds the name/data maps and gives them to the inner DataAdapt. The tiles
 * differ in two ways: a missing max point is checked only for null, and a missing integral shows
 * 0.
 */
package com.alvatix.xdyg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.PointMessageActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.KaoShiBean;
import com.alvatix.xdyg.request.RequestApi;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 成绩统计
 */
public class GradesStatisticsFragment2 extends BaseFragment {
    @BindView(R.id.rv) RecyclerView rv;
    @BindView(R.id.ll_waiting) LinearLayout ll_waiting;
    @BindView(R.id.tv_text) TextView tv_text;
    @BindView(R.id.tv_point) TextView tv_point;
    int tag = 0;

    KaoShiBean kaoShiBean;
    DataAdapt dataAdapt;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grade0;
    }

    @Override
    protected void configViews() {
        rv.setLayoutManager(new GridLayoutManager(getActivity(),2));
        dataAdapt = new DataAdapt(getActivity());
        rv.setAdapter(dataAdapt);
        // For any status other than 1, the headline is the final point and both the waiting panel
        // and tv_text are hidden. For status 1, the headline is the objective score and both are
        // shown. Either way, a null value becomes "--分".
        if (kaoShiBean.getCorrectStatus() != 1){
            if (kaoShiBean.getPoint() != null){
                tv_point.setText(kaoShiBean.getPoint()+ "分");
            }else {
                tv_point.setText("--分");
            }
            ll_waiting.setVisibility(View.GONE);
            tv_text.setVisibility(View.GONE);
        }else {
            if (kaoShiBean.getObjectiveScore() != null){
                tv_point.setText(kaoShiBean.getObjectiveScore() + "分");
            }else {
                tv_point.setText("--分");
            }
            tv_text.setVisibility(View.VISIBLE);
            ll_waiting.setVisibility(View.VISIBLE);
        }

        List<Map<String,String>> ds = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        //    历史最高   为空时，为“——”
        if (kaoShiBean.getMaxPoint()!=null) {
            map.put("data",kaoShiBean.getMaxPoint());
        }else{
            map.put("data","——");
        }
        map.put("name","历史最高");
        ds.add(map);
        //    满分
        Map<String, String> a = new HashMap<>();
        // Appends the unit 分 to the total, while max point and question count are shown without a
        // unit.
        a.put("data",kaoShiBean.getTotalPoint()+"分");
        a.put("name","满分");
        ds.add(a);
        //    答对题数
        Map<String, String> b = new HashMap<>();
        // A null right count shows "——", as 历史最高 does.
        if (kaoShiBean.getRightNum() != null) {
            b.put("data",kaoShiBean.getRightNum());
        }else{
            b.put("data","——");
        }
        b.put("name","答对题数");
        ds.add(b);
        //    总题数
        Map<String, String> c = new HashMap<>();
        c.put("data",kaoShiBean.getQuesNum());
        c.put("name", "总题数");
        ds.add(c);
        //     通过分
        Map<String, String> d = new HashMap<>();
        // getExModel() is dereferenced without a check, so the bean must carry an exam model.
        d.put("data",kaoShiBean.getExModel().getGoodPoint() + "分");
        d.put("name","通过分");
        ds.add(d);
        // 剩余次数（负数显示无限次）
        Map<String, String> e = new HashMap<>();
        // getLastNum() must parse as a decimal int, or parseInt throws NumberFormatException. A
        // count of -1 shows 无限次, while 0 shows "0".
        if (Integer.parseInt(kaoShiBean.getLastNum())<0) {
            e.put("data", "无限次");
        }else{
            e.put("data", kaoShiBean.getLastNum());
        }
        e.put("name", "剩余次数");
        ds.add(e);

        // The 积分 tile is appended only when the base URL does not contain portal.example:8820,
        // which gives seven tiles instead of six.
        if (!RequestApi.getBaseUrl().contains("portal.example:8820")&&
                !RequestApi.getBaseUrl().contains("portal.example:8820")){
            //    积分
            Map<String, String> f = new HashMap<>();
            // A null integral shows "0" here, where GradesStatisticsFragment shows "--".
            if (kaoShiBean.getIntegral() == null) {
                f.put("data", "0");
            }else {
                f.put("data", kaoShiBean.getIntegral());
            }
            f.put("name","积分");
            ds.add(f);
        }
        // The adapter receives the list only after every tile is built, in a single call.
        dataAdapt.setDatas(ds);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be set. getInt returns 0 when "tag" is absent.
        tag = getArguments().getInt("tag");

        Gson gson = new Gson();
        Type type = new TypeToken<KaoShiBean>() {}.getType();
        // configViews reads kaoShiBean without a null check, so the "json" argument must decode to
        // a bean before it runs.
        kaoShiBean = gson.fromJson(getArguments().getString("json"), type);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Adapter over the tile maps. It keeps the activity in order to inflate each item_data cell.
     */
    public class DataAdapt extends BaseRecyclerAdapter<Map<String, String>,DataAdapt.Holder>{
        Activity activity;
        public DataAdapt(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_data,parent,false));
        }

        @Override
        public void onBind(Holder holder, int position, Map<String, String> bean) {
            // The value goes through Html.fromHtml, so markup in a bean string is rendered.
            holder.tv_date.setText(Html.fromHtml(bean.get("data")));
            holder.tv_name.setText(bean.get("name"));
            // The label is the only marker for the integral tile, so a change to "积分" in
            // configViews must be mirrored here.
            if (bean.get("name").equals("积分")) {
                holder.image_wen.setVisibility(View.VISIBLE);
            } else {
                holder.image_wen.setVisibility(View.GONE);
            }
            // Set on every cell, but only the 积分 cell has a visible icon to tap. The tap opens
            // PointMessageActivity from the enclosing fragment.
            holder.image_wen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PointMessageActivity.class);
                    startActivity(intent);
                }
            });
        }
        /**
         * Caches the three views of one cell for reuse across binds.
         */
        class Holder extends RecyclerView.ViewHolder{
            TextView tv_date;
            TextView tv_name;
            ImageView image_wen;
            public Holder(View itemView) {
                super(itemView);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_name = itemView.findViewById(R.id.tv_name);
                image_wen = itemView.findViewById(R.id.image_wen);
            }
        }
    }
}
