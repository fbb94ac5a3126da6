/*
 * Binds each ExItemBean into an item_task row: the question text, a finished or unfinished icon
 * and label based on whether the answer is empty, and one score label. The wording and visibility
 * of the score label depend on the ansType and optionType fields set by the caller. Both fields
 * are read on every bind, so after changing them the caller must refresh rows already on screen.
 * Rows with review method 8 that are marked not applicable replace the status and score views with
 * tv_bsy.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.ExItemBean;

import java.util.List;

/**
 * Describe:内容评判
 */
public class EvaluationStatisticsAdapter extends BaseQuickAdapter<ExItemBean, BaseViewHolder> {


    /**
     * Only the value 2 is tested in convert; every other value takes the tv_duping branch.
     */
    private int ansType = 2;//2：自评;其他：督评
    /**
     * Only 1 is tested: it turns a numeric answer into a letter grade, while any other value
     * prints the answer as it is.
     */
    private int optionType = 0;//1:英文字母

    public EvaluationStatisticsAdapter(List<ExItemBean> list) {
        super(R.layout.item_task, list);
    }


    public int getAnsType() {
        return ansType;
    }

    public void setAnsType(int ansType) {
        this.ansType = ansType;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExItemBean item) {

        helper.setText(R.id.tv_name, item.geteQuestion1());


        // Null and empty answers both count as unfinished; the score branches below repeat the
        // same test.
        if (item.getAnswer() != null && !item.getAnswer().equals("")) {
            helper.setImageResource(R.id.iv_gou, R.mipmap.icon_gx_hege02);
            helper.setTextColor(R.id.tv_finish, mContext.getResources().getColor(R.color.bg_nomal));
            helper.setText(R.id.tv_finish, "已完成");
        } else {
            helper.setImageResource(R.id.iv_gou, R.mipmap.icon_gx_hege01);
            helper.setTextColor(R.id.tv_finish, mContext.getResources().getColor(R.color.colore5e4e6));
            helper.setText(R.id.tv_finish, "未完成");
        }

        if (ansType == 2) {
            // 自评分 16分 或者 自评等级B
            if (item.getAnswer() == null || item.getAnswer().equals("")) {
                helper.setText(R.id.tv_ziping, "自评分 暂无");
            } else {
                if (optionType == 1) {
                    // Adds 64 to the parsed answer to get an ASCII capital letter, so "1" gives
                    // 'A' and "2" gives (char) 66 = 'B'. The answer must parse as an integer or
                    // parseInt throws.
                    helper.setText(R.id.tv_ziping, "自评等级" + String.valueOf((char) (Integer.parseInt(item.getAnswer()) + 64)));
                } else {
                    helper.setText(R.id.tv_ziping, "自评分" + item.getAnswer());
                }
            }
            // Both visibilities are set on every bind because the RecyclerView reuses row views.
            helper.setVisible(R.id.tv_ziping, true);
            helper.setVisible(R.id.tv_duping, false);
        } else {
            if (item.getAnswer() == null || item.getAnswer().equals("")) {
                helper.setText(R.id.tv_duping, "督评分 暂无");
            } else {
                if (optionType == 1) {
                    helper.setText(R.id.tv_duping, "督评等级" + String.valueOf((char) (Integer.parseInt(item.getAnswer()) + 64)));
                } else {
                    helper.setText(R.id.tv_duping, "督评分" + item.getAnswer());
                }
            }
            helper.setVisible(R.id.tv_duping, true);
            helper.setVisible(R.id.tv_ziping, false);
        }

        if (item.getReviewMethod() == 8) {
            // This check runs after the score branch, so hiding both score labels here overrides
            // what was set above.
            if (item.isNotApplicable()) {
                // 不适用
                helper.setVisible(R.id.iv_gou, false);
                helper.setVisible(R.id.tv_finish, false);
                helper.setVisible(R.id.tv_bsy, true);

                helper.setVisible(R.id.tv_duping, false);
                helper.setVisible(R.id.tv_ziping, false);
            } else {
                helper.setVisible(R.id.tv_bsy, false);
                helper.setVisible(R.id.iv_gou, true);
                helper.setVisible(R.id.tv_finish, true);

            }
        } else {
            // Restores views that a not-applicable row may have hidden in a reused holder; the
            // score labels keep the visibility chosen above.
            helper.setVisible(R.id.tv_bsy, false);
            helper.setVisible(R.id.iv_gou, true);
            helper.setVisible(R.id.tv_finish, true);
        }

    }
}
