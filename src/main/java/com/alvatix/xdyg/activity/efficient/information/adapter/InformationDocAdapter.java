/*
 * Fills each row of a document list from an InformationListBean entry. A row shows the name, a
 * tv_new badge for recently created documents, markers driven by IsSetFirst and OutFlag, an icon
 * chosen by file extension, an optional tree path and the iv_right view. The time and chooseBW
 * values are fixed at construction and apply to every row.
 */
package com.alvatix.xdyg.activity.efficient.information.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.information.bean.InformationListBean;

import java.util.List;

public class InformationDocAdapter extends BaseQuickAdapter<InformationListBean.ResultBean.ListBean,BaseViewHolder> {
    /**
     * Age limit, in days, below which a document shows the tv_new badge.
     */
    private int time;
    /**
     * When true, iv_right is hidden on every row.
     */
    private boolean chooseBW;
    public InformationDocAdapter(List<InformationListBean.ResultBean.ListBean> dataList, int time, boolean chooseBW) {
        super(R.layout.item_librarylist2,dataList);
        this.time = time;
        this.chooseBW = chooseBW;
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationListBean.ResultBean.ListBean item) {
        helper.setText(R.id.tv_name,item.getDocName());
        // The 24L makes the product long, so the day count converts to milliseconds without int
        // overflow. For example, time 3 gives 259,200,000 ms, and an item created two days earlier
        // shows tv_new. In int arithmetic, any time of 25 or more would exceed Integer.MAX_VALUE.
        helper.setVisible(R.id.tv_new, (System.currentTimeMillis()-item.getCreateTime()) < time * 24L * 60 * 60 * 1000);
        helper.setVisible(R.id.iv_zd,item.getIsSetFirst().equals("1"));
        // OutFlag may be null, so it is checked before the comparison; only the value "2" shows
        // iv_gq.
        helper.setVisible(R.id.iv_gq,item.getOutFlag() != null && item.getOutFlag().equals("2"));
        try {
            // The extension is everything from the last dot, compared in lower case: "Report.DOCX"
            // yields ".docx" and the doc icon. For a name with no dot, lastIndexOf returns -1 and
            // substring throws, so the catch below picks the default icon.
            if (item.getDocName().toLowerCase().substring(item.getDocName().lastIndexOf(".")).equals(".txt")){
                helper.setImageResource(R.id.iv_icon, R.mipmap.txt);
            }else if (item.getDocName().toLowerCase().substring(item.getDocName().lastIndexOf(".")).equals(".jpg")){
                helper.setImageResource(R.id.iv_icon, R.mipmap.jpg);
            }else if (item.getDocName().toLowerCase().substring(item.getDocName().lastIndexOf(".")).equals(".mp4")){
                helper.setImageResource(R.id.iv_icon, R.mipmap.mp4);
            }else if (item.getDocName().toLowerCase().substring(item.getDocName().lastIndexOf(".")).equals(".mp3")){
                helper.setImageResource(R.id.iv_icon, R.mipmap.mp3);
            }else if (item.getDocName().toLowerCase().substring(item.getDocName().lastIndexOf(".")).equals(".doc") || item.getDocName().toLowerCase().substring(item.getDocName().lastIndexOf(".")).equals(".docx")){
                helper.setImageResource(R.id.iv_icon, R.mipmap.doc);
            }else if (item.getDocName().toLowerCase().substring(item.getDocName().lastIndexOf(".")).equals(".ppt") || item.getDocName().toLowerCase().substring(item.getDocName().lastIndexOf(".")).equals(".pptx")){
                helper.setImageResource(R.id.iv_icon, R.mipmap.ppt);
            }else if (item.getDocName().toLowerCase().substring(item.getDocName().lastIndexOf(".")).equals(".avi")){
                helper.setImageResource(R.id.iv_icon, R.mipmap.avi);
            }else if (item.getDocName().toLowerCase().substring(item.getDocName().lastIndexOf(".")).equals(".xls") || item.getDocName().toLowerCase().substring(item.getDocName().lastIndexOf(".")).equals(".xlsx")){
                helper.setImageResource(R.id.iv_icon, R.mipmap.xls);
            }else if (item.getDocName().toLowerCase().substring(item.getDocName().lastIndexOf(".")).equals(".pdf")){
                helper.setImageResource(R.id.iv_icon, R.mipmap.pdf);
            }else if (item.getDocName().toLowerCase().substring(item.getDocName().lastIndexOf(".")).equals(".wav")){
                helper.setImageResource(R.id.iv_icon, R.mipmap.wav);
            }else {
                helper.setImageResource(R.id.iv_icon, R.mipmap.moren);
            }
        }catch (IndexOutOfBoundsException e){
            helper.setImageResource(R.id.iv_icon, R.mipmap.moren);
        }
        // tv_path is hidden rather than left alone, so a reused holder does not keep the path text
        // from an earlier row.
        if (item.getDocTreeName()!=null){
            helper.setVisible(R.id.tv_path,true);
            helper.setText(R.id.tv_path,item.getDocTreeName());
        }else {
            helper.setVisible(R.id.tv_path,false);
        }
        helper.setVisible(R.id.iv_right,!chooseBW);
    }

}
