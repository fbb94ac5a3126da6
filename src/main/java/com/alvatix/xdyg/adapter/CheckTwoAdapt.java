/*
 * Renders each check item as a numbered row with its content and case counts in four result
 * categories, optional advice, improvement and memo sections, and a horizontal photo strip. Each
 * bind gives the strip a fresh PhotoAdapter2, filled from a comma-separated URL string. Tapping a
 * photo opens ImagePagerActivity with the full list of URLs and the tapped index. Sections whose
 * text is null or empty are hidden, so a recycled row does not show another item's content.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.image.ImagePagerActivity;
import com.alvatix.xdyg.request.RequestApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 核验 问题、照片展示
 * */
public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
    
    Activity activity;
    public CheckTwoAdapt(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_expandablelistview_child,parent,false));
    }

    @Override
    public void onBind(Holder viewHolder, int realPosition, final SelfTastBean data) {

        // Numbering starts at 1, so position 0 shows "1、".
        viewHolder.tv_number.setText(realPosition+1+"、");
        // The total from getPersonNum is appended to the content, so content "X" with 5 persons
        // shows "X（共5例）".
        viewHolder.tv_content.setText(data.getContent()+"（共"+data.getPersonNum()+"例）");
        viewHolder.tv_allSame.setText(data.getAllSame()+"例");
        viewHolder.tv_halfSame.setText(data.getHalfSame()+"例");
        viewHolder.tv_noSame.setText(data.getNoSame()+"例");
        viewHolder.tv_notApply.setText(data.getNotApply()+"例");
        // Each of the first three counts is greyed with tv_8 when it is zero and otherwise gets
        // its category colour. Both branches set a colour because the holder may be recycled from
        // a row with a different count. The notApply count keeps whatever colour the layout gives
        // it.
        if(data.getAllSame()==0){
            viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
        }else {
            viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
        }
        if(data.getHalfSame()==0){
            viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
        }else {
            viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
        }
        if(data.getNoSame()==0){
            viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
        }else {
            viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
        }
        // Advice and improvement get the text "无" when absent, even though their containers are
        // then hidden.
        if(data.getAdvice()==null || data.getAdvice().equals("")){
            viewHolder.tv_advice.setText("无");
            viewHolder.ll_advice.setVisibility(View.GONE);
        }else {
            viewHolder.tv_advice.setText(data.getAdvice());
            viewHolder.ll_advice.setVisibility(View.VISIBLE);
        }
        if(data.getImprove()==null || data.getImprove().equals("")){
            viewHolder.tv_improve.setText("无");
            viewHolder.ll_improve.setVisibility(View.GONE);
        }else {
            viewHolder.tv_improve.setText(data.getImprove());
            viewHolder.ll_improve.setVisibility(View.VISIBLE);
        }
        // Memo text is only written when present. A hidden memo may still hold an earlier row's
        // text, but it is not visible.
        if(data.getMemo()==null || data.getMemo().equals("")){
            viewHolder.ll_memo.setVisibility(View.GONE);
        }else {
            viewHolder.ll_memo.setVisibility(View.VISIBLE);
            viewHolder.tv_memo.setText(data.getMemo());
        }

        // A new layout manager and a new PhotoAdapter2 are made on every bind, so a recycled
        // holder never keeps the previous row's photos. The false flag is passed to PhotoAdapter2
        // as it stands.
        viewHolder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        final PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity,false);
        viewHolder.rvPhoto.setAdapter(photoAdapter);
        if(data.getPhotosUrl()!=null && !data.getPhotosUrl().equals("")){
            viewHolder.rvPhoto.setVisibility(View.VISIBLE);
            viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
            // Splitting on commas turns "a.jpg,b.jpg" into two entries. Arrays.asList returns a
            // fixed-size list backed by that array.
            String[] urls=data.getPhotosUrl().split(",");
            List<String> list = Arrays.asList(urls);
            photoAdapter.setDatas(list);
            // The click listener is attached only when the row has photos.
            photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    ArrayList<String> dataList = new ArrayList<>();
                    // Each photo entry is prefixed with RequestApi.getBaseUrl() to form a full
                    // URL. The pager gets these URLs under "image_urls" and the tapped position
                    // under "image_index".
                    for(int i=0;i<photoAdapter.getAllData().size();i++){
                        dataList.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                    }
                    intent.putExtra("image_urls", dataList);
                    intent.putExtra("image_index", position);
                    activity.startActivity(intent);
                }
            });
        }else {
            // With no photos, both the strip and its container are hidden, and the new adapter
            // gets no click listener.
            viewHolder.rvPhoto.setVisibility(View.GONE);
            viewHolder.ll_creatpic.setVisibility(View.GONE);
        }


    }
    class Holder extends RecyclerView.ViewHolder {
        LinearLayout ll_improve,ll_advice,ll_memo,ll_creatpic;
        TextView tv_content,tv_memo,tv_improve,tv_advice;
        TextView tv_allSame,tv_halfSame,tv_noSame,tv_notApply;
        TextView tv_number;
        RecyclerView rvPhoto;
        public Holder(View itemView) {
            super(itemView);
            tv_content= itemView.findViewById(R.id.tv_content);
            tv_memo= itemView.findViewById(R.id.tv_memo);
            tv_improve=itemView.findViewById(R.id.tv_improve);
            tv_advice = itemView.findViewById(R.id.tv_advice);

            tv_allSame=itemView.findViewById(R.id.tv_allSame);
            tv_halfSame=itemView.findViewById(R.id.tv_halfSame);
            tv_noSame=itemView.findViewById(R.id.tv_noSame);
            tv_notApply=itemView.findViewById(R.id.tv_notApply);
            tv_number=itemView.findViewById(R.id.tv_number);
            rvPhoto=itemView.findViewById(R.id.rv_photo);
            ll_creatpic=itemView.findViewById(R.id.ll_creatpic);
            ll_improve=itemView.findViewById(R.id.ll_improve);
            ll_advice=itemView.findViewById(R.id.ll_advice);
            ll_memo=itemView.findViewById(R.id.ll_memo);

        }
    }
}
