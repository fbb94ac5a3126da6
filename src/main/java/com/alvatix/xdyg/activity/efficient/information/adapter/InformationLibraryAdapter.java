/*
 * Shows each DocTreeBean as a row with its name and a line built from the ParentNum count followed
 * by 项 and a separator. When a creation date exists, it is appended in yyyy-MM-dd form.
 */
package com.alvatix.xdyg.activity.efficient.information.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.DocTreeBean;
import com.alvatix.xdyg.utils.DateUtils;

import java.util.List;

public class InformationLibraryAdapter extends BaseQuickAdapter<DocTreeBean,BaseViewHolder> {
    public InformationLibraryAdapter(List<DocTreeBean> dataList) {
        super(R.layout.item_library,dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocTreeBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // A CreateTime of 0 counts as no date, so the line ends at the separator. Otherwise the
        // millisecond value is passed to DateUtils as a string.
        if (item.getCreateTime()!=0){
            helper.setText(R.id.tv_time,item.getParentNum()+"项 | "+ DateUtils.getDateTimeByMillisecond(String.valueOf(item.getCreateTime()),"yyyy-MM-dd"));
        }else {
            helper.setText(R.id.tv_time,item.getParentNum()+"项 | ");
        }
    }

}
