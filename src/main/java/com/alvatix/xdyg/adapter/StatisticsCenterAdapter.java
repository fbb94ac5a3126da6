/*
 * Binds each StatisticsCenterBean to one row of a RecyclerView, with every row inflated from the
 * same item layout. The adapter-wide type code, set by the caller, decides which fields appear.
 * The caller sets type, tag, level, kind, reviewMethod and isTarget through setters, and onBind
 * reads them together with the bound item. Some branches also read the first item of the list, so
 * that every row makes the same choice. Each branch writes values with 分, 条 or % suffixes into
 * fixed text views and then shows or hides the ll_a to ll_j groups, because one layout serves
 * every type. StatisticsView looks up those views once per inflated row so that binding can reuse
 * them.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.StatisticsCenterBean;
import com.alvatix.xdyg.utils.Utils;

/**
 * 审查项目
 */

public class StatisticsCenterAdapter extends BaseRecyclerAdapter<StatisticsCenterBean, StatisticsCenterAdapter.StatisticsView> {

    /**
     * Kept for the layout inflater in onCreateHolder and for reading color resources in onBind, so
     * it must be set before the first bind.
     */
    Activity activity;

    /**
     * Selects the branch in onBind. Only 1, 2, 3, 4, 5, 8 and 10 are handled; any other value
     * leaves a reused holder showing whatever it held before.
     */
    int type = 0;//表单类型
    /**
     * In types 1 and 4 a value of 2 hides ll_e, and in type 10 it hides ll_g. Type 5 shows ll_g
     * only for 1, and type 8 switches to an entirely different layout when this is 1.
     */
    int tag = 0; //1是审查组组长 ,2是参与组员
    /**
     * Read only in the type 8, tag 1 branch, where any value other than 1 hides ll_c and ll_d.
     */
    int level = 0;//1是项目经理 2是项目负责人
    /**
     * Read in type 1, where a value other than 1 hides ll_b and ll_c, and in the type 8, tag 1
     * branch together with level.
     */
    int kind = 0;//1是环保 ,0是质安
    /**
     * Only the value 4 is tested, in type 1, where it switches the score columns from the num
     * getters to the point-sum getters.
     */
    int reviewMethod;//集团1，公司2,项目3,定点4

    /**
     * In types 3, 4, 5 and 10, true makes the row read the target getters (Ta, Tap, TargetNum and
     * so on) instead of the plain ones.
     */
    boolean isTarget;//是否是目标验证的展示

    public int getReviewMethod() {
        return reviewMethod;
    }

    public void setReviewMethod(int reviewMethod) {
        // The setters only store the value. Rows already on screen keep their old look until they
        // are bound again.
        this.reviewMethod = reviewMethod;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean isTarget() {
        return isTarget;
    }

    public void setTarget(boolean target) {
        isTarget = target;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }


    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Passes the activity to the base adapter and also keeps its own reference for inflating rows
     * and reading colors.
     */
    public StatisticsCenterAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public StatisticsView onCreateHolder(ViewGroup parent, int viewType) {
        // The one layout serves every type, so viewType is ignored. Passing parent with
        // attachToRoot false applies the parent's layout params and leaves attaching the view to
        // the RecyclerView.
        return new StatisticsView(LayoutInflater.from(activity).inflate(R.layout.item_staistics_center, parent, false));
    }


    /**
     * Fills the holder for one item. RealPosition is not read; obj supplies the values, and the
     * adapter fields choose which getters and groups are used. Because holders are reused, each
     * branch sets visibility and text size itself instead of relying on layout defaults.
     */
    @Override
    public void onBind(StatisticsView holder, int RealPosition, StatisticsCenterBean obj) {

        // Type 1 puts scores in 分 and counts in 条, with point sums in place of num values when
        // reviewMethod is 4.
        if (type == 1) {

            //检查项目
            if (reviewMethod == 4){
                // When reviewMethod is 4, the first column shows the point sum; every other method
                // shows getNum.
                holder.tvNum.setText(Utils.isNull(obj.getPointSum())+"分");
            }else {
                holder.tvNum.setText(Utils.isNull(obj.getNum())+"分");
            }
            // tvAp receives getPp with no suffix appended, unlike the neighbouring score cells.
            holder.tvA.setText(Utils.isNull(obj.getPoint())+"分");
            holder.tvAp.setText(Utils.isNull(obj.getPp()));
            holder.tvB.setText(Utils.isNull(obj.getConversionScore())+"分");
            // A missing target result is shown as "/" instead of going through Utils.isNull, so
            // the cell never carries a 分 suffix on an absent value.
            if (obj.getTargetResult() == null) {
                holder.tvC.setText("/");
            } else {
                holder.tvC.setText(Utils.isNull(obj.getTargetResult())+"分");
            }
            // In this row tvD carries the not-applicable score and tvDp carries the not-applicable
            // count.
            holder.tvD.setText(Utils.isNull(obj.getNotApplySum())+"分");
            holder.tvDp.setText(Utils.isNull(obj.getNotApplyNum())+"条");

            // Types 2, 3, 4, 5 and 10 set these two cells to 9, so the size is restored to 12 on
            // every type 1 bind. This matters if setType changes the type while holders are
            // already in use.
            holder.tvDp.setTextSize(12);
            holder.tvEp.setTextSize(12);

            // This follows the same reviewMethod 4 rule as tvNum. For example, with method 4 tvE
            // shows the not-done point sum in 分, while tvEp below still shows the not-done count
            // in 条.
            if (reviewMethod == 4){
                holder.tvE.setText(Utils.isNull(obj.getNotDoPointSum())+"分");
            }else {
                holder.tvE.setText(Utils.isNull(obj.getNotDoNum())+"分");
            }

            // The count does not depend on reviewMethod, so tvEp always reads getNotDoNum.
            holder.tvEp.setText(Utils.isNull(obj.getNotDoNum())+"条");

            // Only a tag of 2 hides the not-done group; tag 1, 0 or any other value keeps it
            // visible.
            if (tag == 2){
                holder.ll_e.setVisibility(View.GONE);
            }else {
                holder.ll_e.setVisibility(View.VISIBLE);
            }

            /** @item隐藏下划线B  *@item隐藏下划线C */
            if (kind == 1) {
                /**  #######################################################环保问题#################################################################*/
                if (getAllData().get(0).getConversionScore() == null) {
                    // The check reads the first list item, not obj. If that item has no conversion
                    // score, every row hides ll_b, even rows that do have one.
                    holder.ll_b.setVisibility(View.GONE);
                } else {
                    holder.ll_b.setVisibility(View.VISIBLE);
                }

                if (getAllData().get(0).getTargetResult() != null) {
                    // ll_c is likewise decided by the first item's target result, so all rows show
                    // or hide it together.
                    holder.ll_c.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_c.setVisibility(View.GONE);
                }
                /**  #######################################################环保问题#################################################################*/
            } else {

                // When kind is not 1, both the conversion and target groups are hidden whatever
                // the data holds.
                holder.ll_b.setVisibility(View.GONE);
                holder.ll_c.setVisibility(View.GONE);
            }

            // Fixes the visible set for type 1: groups a, d and e carry data (e still subject to
            // tag), and groups f to j are hidden.
            holder.tvAp.setVisibility(View.VISIBLE);
            holder.tvA.setVisibility(View.VISIBLE);
            holder.tvB.setVisibility(View.VISIBLE);
            holder.tvBp.setVisibility(View.GONE);
            holder.tvNumP.setVisibility(View.GONE);
            holder.tvCp.setVisibility(View.GONE);
            holder.tvC.setVisibility(View.VISIBLE);
            holder.tvDp.setVisibility(View.VISIBLE);
            holder.tvD.setVisibility(View.VISIBLE);
            holder.tvE.setVisibility(View.VISIBLE);
            holder.tvEp.setVisibility(View.VISIBLE);
            holder.ll_d.setVisibility(View.VISIBLE);
            holder.ll_a.setVisibility(View.VISIBLE);
            holder.ll_f.setVisibility(View.GONE);
            holder.ll_g.setVisibility(View.GONE);
            holder.ll_h.setVisibility(View.GONE);
            holder.ll_i.setVisibility(View.GONE);
            holder.ll_j.setVisibility(View.GONE);

            // Resets the white background and tv_6 text color on the four leading cells on each
            // bind.
            holder.tvNum.setBackgroundResource(R.color.white);
            holder.tvNum.setTextColor(activity.getResources().getColor(R.color.tv_6));
            holder.tvA.setBackgroundResource(R.color.white);
            holder.tvA.setTextColor(activity.getResources().getColor(R.color.tv_6));
            holder.tvB.setBackgroundResource(R.color.white);
            holder.tvB.setTextColor(activity.getResources().getColor(R.color.tv_6));
            holder.tvC.setBackgroundResource(R.color.white);
            holder.tvC.setTextColor(activity.getResources().getColor(R.color.tv_6));


        } else if (type == 2) {
            /**  #######################################################日常记录 #################################################################*/
            holder.tvDp.setTextSize(9);
            // Type 2 shows daily-record counts in 条 with their proportions; tvNumP carries the
            // point sum in 分.
            holder.tvEp.setTextSize(9);

            // In this type tvNumP holds the point sum and tvNum holds the record count, so both
            // cells of the first column are used.
            holder.tvNumP.setText(Utils.isNull(obj.getPointSum())+"分");
            holder.tvNum.setText(Utils.isNull(obj.getSum())+"条");
            holder.tvA.setText(Utils.isNull(obj.getCompletePointSum())+"分");
            holder.tvB.setText(Utils.isNull(obj.getCompleteSum())+"条");
            // The proportion cells take the text from Utils.isNull as it is, with no % appended.
            holder.tvBp.setText(Utils.isNull(obj.getCompleteProportion()));
            holder.tvC.setText(Utils.isNull(obj.getExecuteSum())+"条");
            holder.tvCp.setText(Utils.isNull(obj.getExecuteProportion()));
            holder.tvD.setText(Utils.isNull(obj.getUnstartSum())+"条");
            holder.tvDp.setText(Utils.isNull(obj.getUnstartProportion()));
            holder.tvE.setText(Utils.isNull(obj.getNotApplyNum())+"条");
            // When the text for the not-applicable proportion is exactly "0", it is replaced with
            // "0.00%"; any other text is shown unchanged. For example, "0" becomes "0.00%", while
            // "12.50%" stays "12.50%".
            holder.tvEp.setText(!Utils.isNull(obj.getNotApplyProportion()).equals("0") ? Utils.isNull(obj.getNotApplyProportion()) : "0.00%");

            // Groups a to e are all forced visible here and f to j hidden, so tag has no effect in
            // type 2.
            holder.tvAp.setVisibility(View.GONE);
            holder.tvA.setVisibility(View.VISIBLE);
            holder.tvBp.setVisibility(View.VISIBLE);
            holder.tvB.setVisibility(View.VISIBLE);
            holder.tvCp.setVisibility(View.VISIBLE);
            holder.tvC.setVisibility(View.VISIBLE);
            holder.tvDp.setVisibility(View.VISIBLE);
            holder.tvD.setVisibility(View.VISIBLE);
            holder.tvEp.setVisibility(View.VISIBLE);
            holder.tvE.setVisibility(View.VISIBLE);
            holder.tvNumP.setVisibility(View.VISIBLE);
            holder.ll_a.setVisibility(View.VISIBLE);
            holder.ll_b.setVisibility(View.VISIBLE);
            holder.ll_c.setVisibility(View.VISIBLE);
            holder.ll_d.setVisibility(View.VISIBLE);
            holder.ll_e.setVisibility(View.VISIBLE);
            holder.ll_f.setVisibility(View.GONE);
            holder.ll_g.setVisibility(View.GONE);
            holder.ll_h.setVisibility(View.GONE);
            holder.ll_i.setVisibility(View.GONE);
            holder.ll_j.setVisibility(View.GONE);

            /**  #######################################################日常记录 #################################################################*/

        } else if (type == 3) {
            /**  #######################################################三违行为 #################################################################*/
            if (isTarget) {
                // The standard number is the same in both branches; a null value becomes an empty
                // string.
                holder.tvNum.setText(obj.getStandardNum() != null ? obj.getStandardNum() : "");
                // The value from getTargetNum is passed to setText directly, with no Utils.isNull
                // and no suffix.
                holder.tvA.setText(obj.getTargetNum());
            } else {
                holder.tvNum.setText(obj.getStandardNum() != null ? obj.getStandardNum() : "");
                // Outside target mode, tvA shows the review number instead of the target number.
                holder.tvA.setText(obj.getReviewNum());
            }
            // The smaller text size is set even though no text is written to tvDp or tvEp in this
            // type.
            holder.tvDp.setTextSize(9);
            holder.tvEp.setTextSize(9);

            holder.tvAp.setVisibility(View.GONE);
            holder.tvNumP.setVisibility(View.GONE);
            holder.ll_a.setVisibility(View.VISIBLE);
            holder.tvA.setVisibility(View.VISIBLE);
            holder.tvB.setVisibility(View.VISIBLE);
            holder.tvC.setVisibility(View.VISIBLE);
            holder.tvD.setVisibility(View.VISIBLE);
            holder.tvE.setVisibility(View.VISIBLE);

            // Of the ll_ groups, only ll_a stays visible, so a type 3 row shows just the standard
            // and the achieved number.
            holder.ll_b.setVisibility(View.GONE);
            holder.ll_c.setVisibility(View.GONE);
            holder.ll_d.setVisibility(View.GONE);
            holder.ll_e.setVisibility(View.GONE);

            holder.ll_f.setVisibility(View.GONE);
            holder.ll_g.setVisibility(View.GONE);
            holder.ll_h.setVisibility(View.GONE);
            holder.ll_i.setVisibility(View.GONE);
            holder.ll_j.setVisibility(View.GONE);
            holder.tvNum.setBackgroundResource(R.color.white);
            holder.tvNum.setTextColor(activity.getResources().getColor(R.color.tv_6));
            holder.tvA.setBackgroundResource(R.color.white);
            holder.tvA.setTextColor(activity.getResources().getColor(R.color.tv_6));
            holder.tvB.setBackgroundResource(R.color.white);
            holder.tvB.setTextColor(activity.getResources().getColor(R.color.tv_6));
            holder.tvC.setBackgroundResource(R.color.white);
            holder.tvC.setTextColor(activity.getResources().getColor(R.color.tv_6));

            /**  #######################################################三违行为 #################################################################*/

        } else if (type == 4) {

            /**  #######################################################文化墙#################################################################*/

            if (isTarget) {
                // Target mode reads Ta, Tap, Td and Te. tvB takes the "d" value and tvC takes the
                // "e" value, so the letters of the cells and the getters do not line up.
                holder.tvA.setText(Utils.isNull(obj.getTa())+"条");
                holder.tvAp.setText(Utils.isNull(obj.getTap())+"%");
                holder.tvB.setText(Utils.isNull(obj.getTd())+"条");
                holder.tvC.setText(Utils.isNull(obj.getTe())+"条");

            } else {

                // Outside target mode the same cells read A, Ap, D and E.
                holder.tvA.setText(Utils.isNull(obj.getA())+"条");
                holder.tvAp.setText(Utils.isNull(obj.getAp())+"%");
                holder.tvB.setText(Utils.isNull(obj.getD())+"条");
                holder.tvC.setText(Utils.isNull(obj.getE())+"条");
            }
            // A null total is shown as "0条". Otherwise the value is concatenated directly, without
            // going through Utils.isNull.
            if (obj.getTotalNum() == null) {
                holder.tvNum.setText("0条");
            } else {
                holder.tvNum.setText(obj.getTotalNum() + "条");
            }

            holder.tvDp.setTextSize(9);
            holder.tvEp.setTextSize(9);
            // tvD and tvE show the none and not-done counts, and these do not depend on isTarget.
            holder.tvD.setText(Utils.isNull(obj.getNone())+"条");
            holder.tvE.setText(Utils.isNull(obj.getNotDo())+"条");

            holder.tvC.setVisibility(View.VISIBLE);
            holder.tvD.setVisibility(View.VISIBLE);

            holder.tvAp.setVisibility(View.VISIBLE);
            holder.tvA.setVisibility(View.VISIBLE);
            holder.tvB.setVisibility(View.VISIBLE);
            holder.tvC.setVisibility(View.VISIBLE);
            holder.tvD.setVisibility(View.VISIBLE);
            holder.tvE.setVisibility(View.VISIBLE);

            // The proportion cells other than tvAp are hidden, so only the first data column shows
            // a percentage.
            holder.tvBp.setVisibility(View.GONE);
            holder.tvCp.setVisibility(View.GONE);
            holder.tvDp.setVisibility(View.GONE);
            holder.tvEp.setVisibility(View.GONE);
            holder.tvNumP.setVisibility(View.GONE);
            // The same tag rule as type 1 applies: a tag of 2 hides the not-done group.
            if (tag == 2){
                holder.ll_e.setVisibility(View.GONE);
            }else {
                holder.ll_e.setVisibility(View.VISIBLE);
            }
            holder.ll_b.setVisibility(View.VISIBLE);
            holder.ll_c.setVisibility(View.VISIBLE);
            holder.ll_d.setVisibility(View.VISIBLE);
            holder.ll_a.setVisibility(View.VISIBLE);

            holder.ll_f.setVisibility(View.GONE);
            holder.ll_g.setVisibility(View.GONE);
            holder.ll_h.setVisibility(View.GONE);
            holder.ll_i.setVisibility(View.GONE);
            holder.ll_j.setVisibility(View.GONE);
            holder.tvNum.setBackgroundResource(R.color.white);
            holder.tvNum.setTextColor(activity.getResources().getColor(R.color.tv_6));
            holder.tvA.setBackgroundResource(R.color.white);
            holder.tvA.setTextColor(activity.getResources().getColor(R.color.tv_6));
            holder.tvB.setBackgroundResource(R.color.white);
            holder.tvB.setTextColor(activity.getResources().getColor(R.color.tv_6));
            holder.tvC.setBackgroundResource(R.color.white);
            holder.tvC.setTextColor(activity.getResources().getColor(R.color.tv_6));

            /**  #######################################################文化墙#################################################################*/
        } else if (type == 10) {
            /**  #######################################################整改期限#################################################################*/
            if (obj.getTotalNum() == null) {
                // A null total is shown as "0条", as in type 4.
                holder.tvNum.setText("0条");
            } else {
                holder.tvNum.setText(obj.getTotalNum() + "条");
            }
            // Target mode fills five counts and three percentages from Ta to Te and Tap to Tcp.
            if (isTarget) {
                holder.tvA.setText(Utils.isNull(obj.getTa())+"条");

                holder.tvB.setText(Utils.isNull(obj.getTb())+"条");

                holder.tvC.setText(Utils.isNull(obj.getTc())+"条");

                holder.tvD.setText(Utils.isNull(obj.getTd())+"条");

                holder.tvE.setText(Utils.isNull(obj.getTe())+"条");
                holder.tvAp.setText(Utils.isNull(obj.getTap())+"%");
                holder.tvBp.setText(Utils.isNull(obj.getTbp())+"%");
                holder.tvCp.setText(Utils.isNull(obj.getTcp())+"%");

            } else {

                // Outside target mode the same cells read A to E and Ap to Cp.
                holder.tvA.setText(Utils.isNull(obj.getA())+"条");

                holder.tvB.setText(Utils.isNull(obj.getB())+"条");

                holder.tvC.setText(Utils.isNull(obj.getC())+"条");

                holder.tvD.setText(Utils.isNull(obj.getD())+"条");

                holder.tvE.setText(Utils.isNull(obj.getE())+"条");
                holder.tvAp.setText(Utils.isNull(obj.getAp())+"%");
                holder.tvBp.setText(Utils.isNull(obj.getBp())+"%");
                holder.tvCp.setText(Utils.isNull(obj.getCp())+"%");
            }
            // tvF and tvG are filled only in types 5, 8 and 10. Here they show the none and
            // not-done counts whatever isTarget is.
            holder.tvF.setText(Utils.isNull(obj.getNone())+"条");
            holder.tvG.setText(Utils.isNull(obj.getNotDo())+"条");

            // Only tvAp, tvBp and tvCp carry percentages here; the Dp, Ep and NumP cells stay
            // hidden.
            holder.tvNumP.setVisibility(View.GONE);

            holder.tvAp.setVisibility(View.VISIBLE);
            holder.tvA.setVisibility(View.VISIBLE);
            holder.tvB.setVisibility(View.VISIBLE);
            holder.tvC.setVisibility(View.VISIBLE);
            holder.tvD.setVisibility(View.VISIBLE);
            holder.tvE.setVisibility(View.VISIBLE);
            holder.tvBp.setVisibility(View.VISIBLE);
            holder.tvCp.setVisibility(View.VISIBLE);

            holder.tvDp.setVisibility(View.GONE);
            holder.tvEp.setVisibility(View.GONE);

            holder.ll_a.setVisibility(View.VISIBLE);
            holder.ll_b.setVisibility(View.VISIBLE);
            holder.ll_c.setVisibility(View.VISIBLE);
            holder.ll_d.setVisibility(View.VISIBLE);
            holder.ll_e.setVisibility(View.VISIBLE);
            // Type 10 opens groups a to f; g depends on tag, and h to j stay hidden.
            holder.ll_f.setVisibility(View.VISIBLE);

            holder.ll_h.setVisibility(View.GONE);
            holder.ll_i.setVisibility(View.GONE);
            holder.ll_j.setVisibility(View.GONE);
            // A tag of 2 hides the not-done group g, in the same way that types 1 and 4 hide ll_e.
            if (tag == 2){
                holder.ll_g.setVisibility(View.GONE);
            }else {
                holder.ll_g.setVisibility(View.VISIBLE);
            }


            // The size is set even though tvDp and tvEp are hidden in this type. It only matters
            // if they are shown later without a size being set.
            holder.tvDp.setTextSize(9);
            holder.tvEp.setTextSize(9);

            // Resets the background and text color of the leading cells, as the other branches do.
            holder.tvNum.setBackgroundResource(R.color.white);
            holder.tvNum.setTextColor(activity.getResources().getColor(R.color.tv_6));
            holder.tvA.setBackgroundResource(R.color.white);
            holder.tvA.setTextColor(activity.getResources().getColor(R.color.tv_6));
            holder.tvB.setBackgroundResource(R.color.white);
            holder.tvB.setTextColor(activity.getResources().getColor(R.color.tv_6));
            holder.tvC.setBackgroundResource(R.color.white);
            holder.tvC.setTextColor(activity.getResources().getColor(R.color.tv_6));

            /**  #######################################################整改期限#################################################################*/


        } else if (type == 5) {
            /**  #######################################################日常考评 #################################################################*/

            holder.tvNum.setText(Utils.isNull(obj.getTotalNum())+"条");
            // Type 5 puts the total count in tvNum and the total score in tvNumP.
            holder.tvNumP.setText(Utils.isNull(obj.getTotalScore())+"分");
            holder.tvDp.setTextSize(9);
            holder.tvEp.setTextSize(9);
            if (isTarget) {
                // ll_a is hidden when the target score is null, but tvA is still filled below,
                // showing whatever Utils.isNull returns with 分.
                if (obj.getTargetScore() == null) {
                    holder.ll_a.setVisibility(View.GONE);
                } else {
                    holder.ll_a.setVisibility(View.VISIBLE);
                }
                holder.tvA.setText(Utils.isNull(obj.getTargetScore())+"分");
                // A null target-score proportion falls back to the literal "0.00%".
                holder.tvAp.setText(obj.getTargetScoreP() != null ? obj.getTargetScoreP() : "0.00%");
                holder.tvB.setText( Utils.isNull(obj.getConversionTargetScore())+"分");

                // Target mode moves the Ta to Te values into columns D, E, H, i and j, not A to E
                // as in type 10.
                holder.tvD.setText(Utils.isNull(obj.getTa())+"条");
                holder.tvDp.setText(Utils.isNull(obj.getTap())+"%");

                holder.tvE.setText(Utils.isNull(obj.getTb())+"条");
                holder.tvEp.setText(Utils.isNull(obj.getTbp())+"%");

                holder.tvH.setText( Utils.isNull(obj.getTc())+"条");
                holder.tvHp.setText(Utils.isNull(obj.getTcp())+"%");

                holder.tvi.setText(Utils.isNull(obj.getTd())+"条");

                holder.tvj.setText(Utils.isNull(obj.getTe())+"条");


            } else {
                // Outside target mode, ll_a follows the plain score instead of the target score.
                if (obj.getScore() == null) {
                    holder.ll_a.setVisibility(View.GONE);
                } else {
                    holder.ll_a.setVisibility(View.VISIBLE);
                }

                holder.tvA.setText(Utils.isNull(obj.getScore())+"分");
                // As in target mode, a null proportion is shown as "0.00%".
                holder.tvAp.setText(obj.getScoreP() != null ? obj.getScoreP() : "0.00%");
                holder.tvB.setText(Utils.isNull(obj.getConversionScore())+"分");

                holder.tvD.setText(Utils.isNull(obj.getA())+"条");
                holder.tvDp.setText(Utils.isNull(obj.getAp())+"%");

                holder.tvE.setText(Utils.isNull(obj.getB())+"条");
                holder.tvEp.setText(Utils.isNull(obj.getBp())+"%");

                holder.tvH.setText(Utils.isNull(obj.getC())+"条");
                holder.tvHp.setText(Utils.isNull(obj.getCp())+"%");

                holder.tvi.setText(Utils.isNull(obj.getD())+"条");

                holder.tvj.setText(Utils.isNull(obj.getE())+"条");
            }
            // A null target result becomes an empty string, and its group is hidden further down.
            holder.tvC.setText(obj.getTargetResult() != null ? obj.getTargetResult() : "");
            // The none and not-done counts go to tvF and tvG whatever isTarget is.
            holder.tvF.setText(Utils.isNull(obj.getNone())+"条");
            holder.tvG.setText(Utils.isNull(obj.getNotDo())+"条");
            /** @item隐藏下划线B @item隐藏下划线C */
            if (getAllData().get(0).getConversionRole() == null || getAllData().get(0).getConversionRole().equals("0")) {
                // The conversion group depends on the first item's role text. Null or exactly "0"
                // hides it, but "0.0" shows it, because this is a string comparison; type 8
                // compares the parsed number instead.
                holder.ll_b.setVisibility(View.GONE);
            } else {
                holder.ll_b.setVisibility(View.VISIBLE);
            }
            // Unlike type 1, ll_c here depends on the bound item's own target result, so rows in
            // the same list can differ.
            if (obj.getTargetResult() == null) {
                holder.ll_c.setVisibility(View.GONE);
            } else {
                holder.ll_c.setVisibility(View.VISIBLE);
            }

            // Only tag 1 shows ll_g here. Tag 0, 2 or any other value hides it, whereas types 1, 4
            // and 10 hide only on tag 2.
            if (tag == 1){
                holder.ll_g.setVisibility(View.VISIBLE);
            }else {
                holder.ll_g.setVisibility(View.GONE);
            }
            // Sets the cells filled above to visible. tvBp and tvCp stay hidden because type 5
            // writes nothing to them.
            holder.tvA.setVisibility(View.VISIBLE);
            holder.tvD.setVisibility(View.VISIBLE);
            holder.tvE.setVisibility(View.VISIBLE);
            holder.tvDp.setVisibility(View.VISIBLE);
            holder.tvEp.setVisibility(View.VISIBLE);
            holder.tvB.setVisibility(View.VISIBLE);
            holder.tvC.setVisibility(View.VISIBLE);
            holder.tvNumP.setVisibility(View.VISIBLE);

            holder.tvAp.setVisibility(View.VISIBLE);
            holder.tvBp.setVisibility(View.GONE);
            holder.tvCp.setVisibility(View.GONE);
            // Groups d to j are opened; a, b and c were decided above, and g depends on tag.
            holder.tvHp.setVisibility(View.VISIBLE);
            holder.ll_d.setVisibility(View.VISIBLE);
            holder.ll_e.setVisibility(View.VISIBLE);
            holder.ll_f.setVisibility(View.VISIBLE);
            holder.ll_h.setVisibility(View.VISIBLE);
            holder.ll_i.setVisibility(View.VISIBLE);
            holder.ll_j.setVisibility(View.VISIBLE);

            /**  #######################################################日常考评#################################################################*/
        } else if (type == 8) {
            //专项考评
            /**  #######################################################专项考评#################################################################*/
            if (tag == 1) {
                // Tag 1 shows the scoring view: points in 分, the expected value, the point count
                // with its proportion, and the not-applicable and not-done counts with their
                // scores.
                holder.tvNum.setText(Utils.isNull(obj.getPointSum())+"分");
                holder.tvA.setText(Utils.isNull(obj.getExpectedValue())+"分");
                holder.tvB.setText(Utils.isNull(obj.getPoint())+"条");
                holder.tvBp.setText(Utils.isNull(obj.getPp()));
                holder.tvC.setText(Utils.isNull(obj.getConversionScore()));
                // tvC and tvD receive the conversion score and target result with no unit
                // appended.
                holder.tvD.setText(Utils.isNull(obj.getTargetResult()));

                holder.tvE.setText(Utils.isNull(obj.getNotApplyNum())+"条");
                holder.tvEp.setText(Utils.isNull(obj.getNotApplySum())+"分");

                holder.tvH.setText(Utils.isNull(obj.getNotDoNum())+"条");
                holder.tvHp.setText(Utils.isNull(obj.getNotDoSum())+"分");
                // tvF holds the count of items below the expected value and is the only text
                // written to the f group.
                holder.tvF.setText(Utils.isNull(obj.getNotExpectedValueNum())+"条");

                // tvBp, tvEp and tvHp are the proportion cells shown here; they hold the point
                // proportion and the not-applicable and not-done scores.
                holder.tvNumP.setVisibility(View.GONE);
                holder.tvAp.setVisibility(View.GONE);
                holder.tvBp.setVisibility(View.VISIBLE);
                holder.tvCp.setVisibility(View.GONE);
                holder.tvDp.setVisibility(View.GONE);
                holder.tvEp.setVisibility(View.VISIBLE);
                holder.tvHp.setVisibility(View.VISIBLE);

                holder.tvA.setVisibility(View.VISIBLE);
                holder.tvB.setVisibility(View.VISIBLE);
                holder.tvC.setVisibility(View.VISIBLE);
                holder.tvD.setVisibility(View.VISIBLE);
                holder.tvE.setVisibility(View.VISIBLE);

                // ll_a is always visible in this branch, unlike type 5, where it depends on a
                // score.
                holder.ll_a.setVisibility(View.VISIBLE);

                /** @item隐藏下划线C */

                if (kind != 1 || level != 1 || getAllData().get(0).getConversionRole() == null || Double.parseDouble(getAllData().get(0).getConversionRole()) == 0) {
                    // ll_c shows only when kind is 1, level is 1 and the first item's role parses
                    // to a non-zero number. The evaluation stops early, so parsing is reached only
                    // after those checks pass. For example, "0.5" shows the group, while "0" or
                    // "0.00" hides it. Text that does not parse makes Double.parseDouble throw
                    // NumberFormatException.
                    holder.ll_c.setVisibility(View.GONE);
                } else {
                    holder.ll_c.setVisibility(View.VISIBLE);
                }
                /** @item隐藏下划线D */
                if (kind != 1 || level != 1 || getAllData().get(0).getTargetResult() == null) {
                    // ll_d uses the same kind and level test, then checks whether the first item
                    // has a target result.
                    holder.ll_d.setVisibility(View.GONE);
                } else {
                    holder.ll_d.setVisibility(View.VISIBLE);
                }
                // Groups b, e, f and h are shown. Group g is hidden in tag 1 even though types 5
                // and 10 use it.
                holder.ll_b.setVisibility(View.VISIBLE);
                holder.ll_e.setVisibility(View.VISIBLE);
                holder.ll_g.setVisibility(View.GONE);
                holder.ll_f.setVisibility(View.VISIBLE);
                holder.ll_h.setVisibility(View.VISIBLE);
                holder.ll_i.setVisibility(View.GONE);
                holder.ll_j.setVisibility(View.GONE);

            } else {
                // Any tag other than 1 shows group totals, counts and the complete, in-progress
                // and unstarted counts with their proportions.
                holder.tvNum.setText(Utils.isNull(obj.getGroupNum())+"条");
                holder.tvA.setText(Utils.isNull(obj.getGroupNotApplyNum())+"条");
                holder.tvB.setText(Utils.isNull(obj.getNum())+"条");
                holder.tvC.setText(Utils.isNull(obj.getCompleteNum())+"条");
                holder.tvCp.setText(Utils.isNull(obj.getCompleteProportion()));
                // tvD shows the in-progress count with no 条 suffix, unlike the counts around it.
                holder.tvD.setText(Utils.isNull(obj.getExecuteNum()));
                holder.tvDp.setText(Utils.isNull(obj.getExecuteProportion()));
                holder.tvE.setText(Utils.isNull(obj.getUnStartNum())+"条");
                holder.tvEp.setText(Utils.isNull(obj.getUnStartProportion()));
                // Only tvCp, tvDp and tvEp carry proportions here, and groups f to j are all
                // hidden.
                holder.tvNumP.setVisibility(View.GONE);
                holder.tvAp.setVisibility(View.GONE);
                holder.tvBp.setVisibility(View.GONE);
                holder.tvCp.setVisibility(View.VISIBLE);
                holder.tvDp.setVisibility(View.VISIBLE);
                holder.tvEp.setVisibility(View.VISIBLE);
                holder.tvA.setVisibility(View.VISIBLE);
                holder.tvB.setVisibility(View.VISIBLE);
                holder.tvC.setVisibility(View.VISIBLE);
                holder.tvD.setVisibility(View.VISIBLE);
                holder.tvE.setVisibility(View.VISIBLE);
                holder.ll_a.setVisibility(View.VISIBLE);
                holder.ll_b.setVisibility(View.VISIBLE);
                holder.ll_c.setVisibility(View.VISIBLE);
                holder.ll_d.setVisibility(View.VISIBLE);
                holder.ll_e.setVisibility(View.VISIBLE);
                holder.ll_g.setVisibility(View.GONE);
                holder.ll_f.setVisibility(View.GONE);
                holder.ll_h.setVisibility(View.GONE);
                holder.ll_i.setVisibility(View.GONE);
                holder.ll_j.setVisibility(View.GONE);
            }

            /**  #######################################################专项考评#################################################################*/

        }
    }


    /**
     * Holds the views of one inflated row, looked up once when the holder is created, so that
     * every later bind reuses them.
     */
    class StatisticsView extends RecyclerView.ViewHolder {
        TextView tvNum;
        TextView tvNumP;
        TextView tvA;
        TextView tvB;
        TextView tvC;
        TextView tvD;
        TextView tvE;
        TextView tvF;
        TextView tvG;
        TextView tvH;
        TextView tvi;
        TextView tvj;
        TextView tvAp;
        TextView tvBp;
        TextView tvCp;
        TextView tvDp;
        TextView tvEp;
        TextView tvHp;
        LinearLayout ll_a;
        LinearLayout ll_c;
        LinearLayout ll_b;
        LinearLayout ll_d;
        LinearLayout ll_e;
        LinearLayout ll_f;
        LinearLayout ll_h;
        LinearLayout ll_i;
        LinearLayout ll_j;
        LinearLayout ll_g;

        public StatisticsView(View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tv_number);//0a
            tvAp = itemView.findViewById(R.id.tv_ap);//0p
            tvNumP = itemView.findViewById(R.id.tv_numberP);//0p
            tvBp = itemView.findViewById(R.id.tv_bp);//0p
            tvCp = itemView.findViewById(R.id.tv_cp);//0p
            tvA = itemView.findViewById(R.id.tv_a);//a
            tvB = itemView.findViewById(R.id.tv_b);//b
            tvC = itemView.findViewById(R.id.tv_c);//c
            tvD = itemView.findViewById(R.id.tv_d);//d
            tvE = itemView.findViewById(R.id.tv_e);//e
            tvF = itemView.findViewById(R.id.tv_f);//f
            tvG = itemView.findViewById(R.id.tv_g);//g

            tvH = itemView.findViewById(R.id.tv_h);//h
            tvi = itemView.findViewById(R.id.tv_i);//i
            tvj = itemView.findViewById(R.id.tv_j);//j

            tvDp = itemView.findViewById(R.id.tv_dp);//dp
            tvEp = itemView.findViewById(R.id.tv_ep);//ep
            tvHp = itemView.findViewById(R.id.tv_hp);//hp

            // The groups are looked up by id in the same item layout. onBind hides or shows each
            // group as a whole instead of hiding its cells one by one.
            ll_g = itemView.findViewById(R.id.ll_g);
            ll_a = itemView.findViewById(R.id.ll_a);
            ll_c = itemView.findViewById(R.id.ll_c);
            ll_b = itemView.findViewById(R.id.ll_b);
            ll_d = itemView.findViewById(R.id.ll_d);
            ll_e = itemView.findViewById(R.id.ll_e);
            ll_f = itemView.findViewById(R.id.ll_f);
            ll_h = itemView.findViewById(R.id.ll_h);
            ll_i = itemView.findViewById(R.id.ll_i);
            ll_j = itemView.findViewById(R.id.ll_j);
        }
    }
}
