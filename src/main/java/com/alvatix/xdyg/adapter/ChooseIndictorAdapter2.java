/*
 * Shows selectable indicator rows and keeps a list of selected values, passed in by the caller, in
 * step with each row's check flag. The constructor stores the caller's list itself, so changes
 * made here are visible to the caller. Each tap flips the bean's flag, updates the selection icon,
 * and adds or removes the bean's value in the list.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.Tag2Bean;

import java.util.List;

/**
 * 图表 选择题目
 * */
public class ChooseIndictorAdapter2 extends BaseRecyclerAdapter<Tag2Bean, ChooseIndictorAdapter2.Holder> {
   Activity activity;
   /**
    * Selected values. A value is appended only if it is not already present.
    */
   List<String> list;//选中的数组
    public ChooseIndictorAdapter2(Activity activity, List<String> list) {
        super(activity);
        this.activity=activity;
        this.list=list;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.itme_indictor2,parent,false));
    }

    @Override
    public void onBind(final Holder viewHolder, int realPosition, final Tag2Bean data) {

        viewHolder.tv_content.setText(data.getKey());
        // The icon state comes from the bean's flag, so a rebound or recycled row shows the right
        // state.
        if(data.getCheck()){
            viewHolder.iv_xz.setSelected(true);
        }else {
            viewHolder.iv_xz.setSelected(false);
        }
        viewHolder.ll_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is stored on the bean, not on the view, so the toggle survives
                // rebinding.
                data.setCheck(!data.getCheck());
                if(data.getCheck()){
                    viewHolder.iv_xz.setSelected(true);
                    // An empty list takes the value directly, because the scan below would not run
                    // at all on size zero.
                    if(list.size()==0){
                        list.add(data.getValue());
                    }else {
                        // Scans for an equal value and appends only when the last index is reached
                        // without a match. With list [a,b] and value c, index 1 fails to match and
                        // c is added. With value a, index 0 matches and the loop breaks.
                        for(int j=0;j<list.size();j++){
                            if(data.getValue().equals(list.get(j))){
                                break;
                            }else {
                                if(j==list.size()-1){//循环到最后一个没有出现值相同，把elem扔进去。
                                    list.add(data.getValue());
                                }
                            }
                        }
                    }
                }else {
                    viewHolder.iv_xz.setSelected(false);
                    // Unchecking removes the list entries equal to the bean's value.
                    for (int j = 0; j<list.size(); j++){
                        if(data.getValue().equals(list.get(j))){
                            list.remove(j);
                        }
                    }
                }
            }
        });



    }



    class Holder extends RecyclerView.ViewHolder {
        TextView tv_content;
        LinearLayout ll_result;
        ImageView iv_xz;
        public Holder(View itemView) {
            super(itemView);
            tv_content=(TextView)itemView.findViewById(R.id.tv_content);
            ll_result=(LinearLayout)itemView.findViewById(R.id.ll_result);
            iv_xz=(ImageView)itemView.findViewById(R.id.iv_xz);
        }
    }
}
