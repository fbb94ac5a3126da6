/*
 * Shows a two-column grid of exam statistic tiles built from one KaoShiBean that arrives as JSON
 * in the fragment arguments. onCreateView decodes the bean, then configViews turns its fields into
 * a list of name/data string maps and hands them to the inner DataAdapt, which binds each map to
 * an item_data cell. The waiting panel follows the bean's correct status. One extra tile, 积分, is
 * appended only for some server base URLs, and its cell alone shows a help icon that opens
 * PointMessageActivity.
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
public class GradesStatisticsFragment extends BaseFragment {
    @BindView(R.id.rv) RecyclerView rv;
    @BindView(R.id.ll_waiting) LinearLayout ll_waiting;

    KaoShiBean kaoShiBean;
    DataAdapt dataAdapt;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grade1;
    }

    @Override
    protected void configViews() {
        // Two columns, so six tiles fill three rows and seven tiles fill four.
        rv.setLayoutManager(new GridLayoutManager(getActivity(),2));
        dataAdapt = new DataAdapt(getActivity());
        rv.setAdapter(dataAdapt);
        // A correct status of 1 shows the waiting panel; any other value hides it.
        // HistoryGradesFragment labels that same status 批卷中.
        if (kaoShiBean.getCorrectStatus() != 1){
            ll_waiting.setVisibility(View.GONE);
        }else {
            ll_waiting.setVisibility(View.VISIBLE);
        }

        // Each map holds two keys: "name" is the label, which onBind also tests to decide on the
        // icon, and "data" is the value, which onBind passes through Html.fromHtml. Insertion
        // order is display order.
        List<Map<String,String>> ds = new ArrayList<>();
        //    历史最高
        Map<String, String> map = new HashMap<>();
        // Both a null and an empty max point fall back to the dash placeholder.
        if (kaoShiBean.getMaxPoint()==null||kaoShiBean.getMaxPoint().equals("")) {
            map.put("data","——");
        }else {
            map.put("data",kaoShiBean.getMaxPoint());
        }
        map.put("name","历史最高");
        ds.add(map);
        //    满分
        Map<String, String> a = new HashMap<>();
        // The unit 分 is appended here, unlike the max point, which is shown as stored.
        a.put("data",kaoShiBean.getTotalPoint()+"分");
        a.put("name","满分");
        ds.add(a);
        //    答对题数
        Map<String, String> b = new HashMap<>();
        if (kaoShiBean.getRightNum() != null) {
            b.put("data",kaoShiBean.getRightNum());
        }else {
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
        //    剩余次数
        Map<String, String> e = new HashMap<>();
        // getLastNum() must parse as a decimal int, or parseInt throws NumberFormatException. Any
        // negative count, such as -1, shows 无限次, while 0 or 3 shows as-is.
        if (Integer.parseInt(kaoShiBean.getLastNum())<0) {
            e.put("data", "无限次");
        }else {

            e.put("data", kaoShiBean.getLastNum());
        }
        e.put("name", "剩余次数");
        ds.add(e);

        // The 积分 tile is added only when the request base URL does not contain
        // portal.example:8820. With it the grid has seven tiles, and without it six.
        if (!RequestApi.getBaseUrl().contains("portal.example:8820")&&!RequestApi.getBaseUrl().contains("portal.example:8820")){
            //    积分
            Map<String, String> f = new HashMap<>();
            // A null integral shows "--" here, a shorter placeholder than the dash used by the
            // other tiles.
            if (kaoShiBean.getIntegral() == null) {
                f.put("data", "--");
            }else {
                f.put("data", kaoShiBean.getIntegral());
            }
            f.put("name","积分");
            ds.add(f);
        }
        dataAdapt.setDatas(ds);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Gson gson = new Gson();
        Type type = new TypeToken<KaoShiBean>() {}.getType();
        // configViews dereferences kaoShiBean with no null check, so the bean must be decoded
        // here. The arguments must carry a "json" string.
        kaoShiBean = gson.fromJson(getArguments().getString("json"), type);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Adapter over the tile maps. It keeps the activity in order to inflate each cell.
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
            // The value goes through Html.fromHtml, so markup inside a bean string is rendered
            // rather than shown literally.
            holder.tv_date.setText(Html.fromHtml(bean.get("data")));
            holder.tv_name.setText(bean.get("name"));
            // The label text is the only marker for the integral tile, so a change to "积分" in
            // configViews must be mirrored here.
            if (bean.get("name").equals("积分")) {
                holder.image_wen.setVisibility(View.VISIBLE);
            } else {
                holder.image_wen.setVisibility(View.GONE);
            }
            // The listener is set on every cell, but the icon is hidden on all cells except 积分, so
            // only that cell can be tapped. The tap starts PointMessageActivity through the
            // enclosing fragment.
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
         * Holds the three views of one item_data cell so onBind does not have to search the layout
         * again.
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
