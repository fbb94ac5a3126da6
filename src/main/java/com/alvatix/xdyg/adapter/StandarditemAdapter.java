/*
 * Shows each standard item as a card with its name, count, frequency, location and memo, and marks
 * values that were edited away from their originals. When the count or frequency differs from its
 * old value, the old value appears beside the current one in parentheses. Only when the adapter is
 * built for an operator is the edit button shown. It opens the item editor for that item's id and
 * expects a result back on request code 1000.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.AddStandardGood;
import com.alvatix.xdyg.bean.GoodsBean;

/**
 *  标准物品
 */
public class StandarditemAdapter extends BaseRecyclerAdapter<GoodsBean, StandarditemAdapter.Holder> {
    Activity activity;
    /**
     * When true the edit button is visible; otherwise it is hidden and its click listener cannot
     * be reached.
     */
    boolean isOperator;

    public StandarditemAdapter(Activity activity,boolean isOperator) {
        super(activity);
        this.activity=activity;
        this.isOperator=isOperator;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_stadardgood,parent,false));
    }

    @Override
    public void onBind(Holder viewHolder, int realPosition, final GoodsBean data) {
        // The new-item badge follows the bean's flag both ways, so recycled rows do not keep a
        // stale badge.
        if(data.isNew()){
            viewHolder.ivNew.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivNew.setVisibility(View.GONE);
        }
        viewHolder.tvName.setText(data.getName());
        if(isOperator){
            viewHolder.tvEdit.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvEdit.setVisibility(View.GONE);
        }


        viewHolder.tvNum.setText(""+data.getNum());
        //修改后的数量！=原数量 则显示原来修改前的数量，否则不显示
        if(data.getNum() != data.getOldNum()){
            viewHolder.tvInitialNum.setText("("+data.getOldNum()+")");
            viewHolder.tvInitialNum.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvInitialNum.setVisibility(View.GONE);
        }

        // Frequency codes 1, 2 and 3 are shown as low, medium and high.
        if(data.getRate() == 1){
            viewHolder.tvFrequency.setText("低");
        }else  if(data.getRate() == 2){
            viewHolder.tvFrequency.setText("中");
        }else  if(data.getRate() == 3){
            viewHolder.tvFrequency.setText("高");
        }
        // The old frequency is shown with the same mapping, in parentheses, only when it differs
        // from the current one.
        if(data.getRate() != data.getOldRate()){
            if(data.getOldRate() == 1){
                viewHolder.tvInitialFrequency.setText("(低)");
            }else  if(data.getOldRate() == 2){
                viewHolder.tvInitialFrequency.setText("(中)");
            }else  if(data.getOldRate() == 3){
                viewHolder.tvInitialFrequency.setText("(高)");
            }
            viewHolder.tvInitialFrequency.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvInitialFrequency.setVisibility(View.GONE);
        }
        viewHolder.tvLocation.setText(data.getLocation());
        // A null or empty memo is shown as 无.
        if(data.getMemo() != null && !data.getMemo().equals("")){
            viewHolder.tvRemark.setText(data.getMemo());
        }else {
            viewHolder.tvRemark.setText("无");
        }

        viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the editor in mode 2 for this item's id. isCreatedOnP is true only when
                // the item has a non-empty creating user id. Request code 1000 lets the hosting
                // activity's onActivityResult tell this result apart.
                Intent intent=new Intent(activity, AddStandardGood.class);
                intent.putExtra("type",2);
                intent.putExtra("id",data.getId());
                if(data.getCreateUserId() != null && !data.getCreateUserId().equals("")){
                    intent.putExtra("isCreatedOnP",true);
                }else {
                    intent.putExtra("isCreatedOnP",false);
                }
                activity.startActivityForResult(intent,1000);
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder{
        TextView tvName;
        ImageView ivNew;
        TextView tvEdit;
        TextView tvNum;
        TextView tvInitialNum;
        TextView tvFrequency;
        TextView tvInitialFrequency;
        TextView tvLocation;
        TextView tvRemark;
        public Holder(View itemView) {
            super(itemView);
            tvName=itemView.findViewById(R.id.tv_name);
            ivNew=itemView.findViewById(R.id.iv_new);
            tvEdit=itemView.findViewById(R.id.tv_edit);
            tvNum=itemView.findViewById(R.id.tv_num);
            tvInitialNum=itemView.findViewById(R.id.tv_initial_num);
            tvFrequency=itemView.findViewById(R.id.tv_frequency);
            tvInitialFrequency=itemView.findViewById(R.id.tv_initial_frequency);
            tvLocation=itemView.findViewById(R.id.tv_location);
            tvRemark=itemView.findViewById(R.id.tv_remark);
        }
    }
}
