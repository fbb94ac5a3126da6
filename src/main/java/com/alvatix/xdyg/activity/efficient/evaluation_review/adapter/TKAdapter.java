/*
 * Binds clause items (TiaoKuanBean.ListBean) into item_tiaokuan rows with a choice icon, a
 * not-applicable label and a remark field, and writes typed remarks back into the adapter's data
 * list. The caller sets isJs, notApply and status before the list is shown. isJs picks the layout
 * that shows the standard and the score, and notApply, read only in that layout, marks every row
 * not applicable. Status 3 makes remarks read-only and registers no child clicks; with any other
 * status, clicks on the listed child views reach the adapter's child-click listener.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.evaluation_review.bean.TiaoKuanBean;

import java.util.List;

public class TKAdapter extends BaseQuickAdapter<TiaoKuanBean.ListBean, BaseViewHolder> {
    /**
     * Compared only against 3, which switches the remark to the read-only tv_bz view.
     */
    private int status = 1;
    boolean isJs = false;
    boolean notApply = false;

    public int getStatus() {
        return status;
    }

    public boolean isNotApply() {
        return notApply;
    }

    public void setNotApply(boolean notApply) {
        this.notApply = notApply;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int type = 1;
    public TKAdapter(List<TiaoKuanBean.ListBean> list) {
        super(R.layout.item_tiaokuan, list);

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isJs() {
        return isJs;
    }

    public void setJs(boolean js) {
        isJs = js;
    }

    @Override
    protected void convert(BaseViewHolder helper, TiaoKuanBean.ListBean item) {
        ((EditText)helper.getView(R.id.et_bz)).setHint("请输入(不达标备注必填)");
        helper.setText(R.id.tv_text,item.getTitle());
        // Choice views are reset to their defaults first because holders are reused; the branches
        // below override them.
        helper.setVisible(R.id.iv_choose,true);
        helper.setVisible(R.id.tv_choose,true);
        helper.setVisible(R.id.tv_bsy,false);
        if (isJs){
            helper.setText(R.id.tv_standard,"评审标准："+item.getStandard());
            helper.setVisible(R.id.ll_fz,true);
            helper.setText(R.id.tv_fz,"分值："+item.getReviewLevel()+"分");

            // Applies to the whole adapter: when set, every row shows tv_bsy whatever its own
            // point is.
            if (notApply){
                helper.setVisible(R.id.tv_bsy,true);
                helper.setVisible(R.id.iv_choose,false);
                helper.setVisible(R.id.tv_choose,false);

            }else {
                //点评页面中只有达标和不适用
                helper.setVisible(R.id.tv_bsy,false);
                helper.setVisible(R.id.iv_choose,true);
                helper.setVisible(R.id.tv_choose,true);
                // A point of "1" means chosen; anything else, including null, shows the unchosen
                // icon.
                if (item.getPoint()!=null&&item.getPoint().equals("1")){
                    helper.setImageResource(R.id.iv_choose, R.mipmap.icon_tk_choose_1);
                }else {
                    helper.setImageResource(R.id.iv_choose, R.mipmap.icon_tk_choose_0);
                }
            }


        }else {

            helper.setVisible(R.id.ll_fz,false);
            helper.setVisible(R.id.ll_standard,false);
            //数据保留方式，-1表示不适用；0表示未选中；1表示选中
            if (item.getPoint() !=null&&item.getPoint().equals("1")){
                helper.setImageResource(R.id.iv_choose, R.mipmap.icon_tk_choose_1);
                helper.setVisible(R.id.tv_bsy, false);
                helper.setVisible(R.id.iv_choose, true);
                helper.setVisible(R.id.tv_choose, true);
            }else if (item.getPoint() !=null&&item.getPoint().equals("-1")){
                helper.setVisible(R.id.iv_choose, false);
                helper.setVisible(R.id.tv_choose, false);
                helper.setVisible(R.id.tv_bsy, true);
            } else {
                helper.setImageResource(R.id.iv_choose, R.mipmap.icon_tk_choose_0);
            }

        }

        EditText etBz = (EditText)helper.getView(R.id.et_bz);
        // The watcher from this view's previous bind is kept in a tag keyed by R.id.et_bz and
        // removed first. Without this, a reused EditText would keep writing into the row it showed
        // before, and watchers would pile up.
        Object oldWatcher = etBz.getTag(R.id.et_bz);
        if (oldWatcher instanceof TextWatcher){
            etBz.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Looks up the row at edit time through getAdapterPosition, so the remark goes to
                // the row currently shown, not the one bound when the watcher was made.
                TiaoKuanBean.ListBean listBean = getData().get(helper.getAdapterPosition());
                listBean.setRemark(editable.toString().trim());
                getData().set(helper.getAdapterPosition(), listBean);

            }
        };
        // Attached before the remark text is set below, so setText also fires the watcher and
        // stores the trimmed text back into the item.
        etBz.addTextChangedListener(watcher);
        etBz.setTag(R.id.et_bz, watcher);

        if (status != 3){

            helper.addOnClickListener(R.id.tv_bz).addOnClickListener(R.id.ll_bz).addOnClickListener(R.id.tv_text).addOnClickListener(R.id.tv_choose).addOnClickListener(R.id.iv_choose).addOnClickListener(R.id.ll_fz);

            if (item.getRemark()!=null&&!item.getRemark().equals("")){
                helper.setText(R.id.et_bz,item.getRemark());
            }else{
                helper.setText(R.id.et_bz,"");
            }
            helper.setVisible(R.id.et_bz,true);
            helper.setVisible(R.id.tv_bz,false);
        }else {
            helper.setVisible(R.id.et_bz,false);
            helper.setVisible(R.id.tv_bz,true);

            if (item.getRemark()!=null&&!item.getRemark().equals("")){
                helper.setText(R.id.tv_bz,item.getRemark());
            }else{
                // An empty remark shows the placeholder "无" in read-only mode.
                helper.setText(R.id.tv_bz,"无");
            }
        }


    }
}
