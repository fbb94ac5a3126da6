/*
 * Binds StatisticsCenterBean2 rows into the item_staistics_center2 layout, choosing which bean
 * fields fill which cells and which cells are shown according to the int mode held in type.
 * onCreateHolder inflates a row and StatisticsView looks up its title, total, six value cells,
 * three percentage cells and three LinearLayout blocks once; onBind then writes text, visibility
 * and colours on each bind. The mode is adapter-wide, so every row uses the same one and setType
 * has to be called before rows are bound. Modes 4 and 6 read sum and proportion fields; the other
 * handled modes read the total, the letter fields and ap, bp, cp.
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
import com.alvatix.xdyg.bean.StatisticsCenterBean2;

public class StatisticsCenterAdapter2 extends BaseRecyclerAdapter<StatisticsCenterBean2, StatisticsCenterAdapter2.StatisticsView> {

    /**
     * Activity from the constructor; used as the inflater context and to look up colour resources
     * in onBind.
     */
    Activity activity;

    /**
     * Display mode read by onBind; the handled values are 4, 6, 11, 12, 21, 22, 31, 32, 51 and 52.
     * The default 0 matches none of them, so until setType is called only the title of each row is
     * filled.
     */
    int type;

    public int getType() {
        return type;
    }

    /**
     * Changes the mode for all rows; RecyclerView keeps rows already on screen as they were last
     * bound until it binds them again.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the Activity for inflation and colour lookups as well as handing it to the base
     * adapter.
     */
    public StatisticsCenterAdapter2(Activity context) {
        super(context);
        this.activity=context;
    }

    @Override
    public StatisticsView onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView adds the row itself; passing parent
        // still lets the layout root's layout parameters apply.
        return new StatisticsView(LayoutInflater.from(activity).inflate(R.layout.item_staistics_center2,parent,false));
    }

    @Override
    public void onBind(StatisticsView holder, int position, StatisticsCenterBean2 item) {
        // A null title clears the text so a recycled row does not keep the previous bean's title.
        if(item.getTitle()==null){
            holder.tvTittle.setText("");
        }else{
            holder.tvTittle.setText(item.getTitle());
        }
        // Mode 4 puts the sum in tvNum and three counts in tvA to tvC with their proportions
        // beside them, and hides the d, e and f blocks.
        if(type==4){
            // A null sum shows 0; otherwise String.valueOf turns the value into text, so a sum of
            // 12 displays as 12.
            if(item.getSum()==null){
                holder.tvNum.setText("0");
            }else{
                holder.tvNum.setText(String.valueOf(item.getSum()));
            }
            // Proportions are shown exactly as the bean returns them, with no percent sign added;
            // only the null fallback supplies one, as 0%.
            if(item.getCompleteProportion()==null){
                holder.tvAp.setText("0%");
            }else{
                holder.tvAp.setText(item.getCompleteProportion());
            }
            if(item.getExecuteProportion()==null){
                holder.tvBp.setText("0%");
            }else{
                holder.tvBp.setText(item.getExecuteProportion());
            }
            if(item.getUnstartProportion()==null){
                holder.tvCp.setText("0%");
            }else{
                holder.tvCp.setText(item.getUnstartProportion());
            }
            // The counts go in the order complete, execute, unstart, which matches the order of
            // the three proportion cells.
            holder.tvA.setText(item.getCompleteSum());
            holder.tvB.setText(item.getExecuteSum());
            holder.tvC.setText(item.getUnstartSum());
            // Visibility is set on each bind because the same holder may last have been bound with
            // a mode that hid these cells or showed the extra blocks.
            holder.tvAp.setVisibility(View.VISIBLE);
            holder.tvBp.setVisibility(View.VISIBLE);
            holder.tvCp.setVisibility(View.VISIBLE);
            holder.ll_d.setVisibility(View.GONE);
            holder.ll_e.setVisibility(View.GONE);
            holder.ll_f.setVisibility(View.GONE);
        }else {
            // Mode 31 shows all six value cells, all three percentage cells and all three blocks;
            // tvF takes the none field.
            if(type==31){
                if(item.getTotalNum()==null){
                    holder.tvNum.setText("0");
                }else{
                    holder.tvNum.setText(String.valueOf(item.getTotalNum()));
                }

                holder.tvA.setText(item.getA());
                holder.tvB.setText(item.getB());
                holder.tvC.setText(item.getC());
                holder.tvD.setText(item.getD());
                holder.tvE.setText(item.getE());
                holder.tvF.setText(item.getNone());
                // Percent text is built by appending a percent sign to ap, bp and cp, so an ap of
                // 45 displays as 45%.
                holder.tvAp.setText(item.getAp()+"%");
                holder.tvBp.setText(item.getBp()+"%");
                holder.tvCp.setText(item.getCp()+"%");
                holder.tvAp.setVisibility(View.VISIBLE);
                holder.tvBp.setVisibility(View.VISIBLE);
                holder.tvCp.setVisibility(View.VISIBLE);
                holder.ll_d.setVisibility(View.VISIBLE);
                holder.ll_e.setVisibility(View.VISIBLE);
                holder.ll_f.setVisibility(View.VISIBLE);

                // The number cell and the first three value cells get a white background and tv_6
                // text. setBackgroundResource takes the resource id directly, while getColor
                // resolves tv_6 to an ARGB int for setTextColor.
                holder.tvNum.setBackgroundResource(R.color.white);
                holder.tvNum.setTextColor(activity.getResources().getColor(R.color.tv_6));

                holder.tvA.setBackgroundResource(R.color.white);
                holder.tvA.setTextColor(activity.getResources().getColor(R.color.tv_6));

                holder.tvB.setBackgroundResource(R.color.white);
                holder.tvB.setTextColor(activity.getResources().getColor(R.color.tv_6));

                holder.tvC.setBackgroundResource(R.color.white);
                holder.tvC.setTextColor(activity.getResources().getColor(R.color.tv_6));

            }else  if(type==32){
                // Mode 32 fills the same cells from the same fields as 31 but hides the f block,
                // so the none value written to tvF is not shown.
                if(item.getTotalNum()==null){
                    holder.tvNum.setText("0");
                }else{
                    holder.tvNum.setText(String.valueOf(item.getTotalNum()));
                }

                holder.tvA.setText(item.getA());
                holder.tvB.setText(item.getB());
                holder.tvC.setText(item.getC());
                holder.tvD.setText(item.getD());
                holder.tvE.setText(item.getE());
                holder.tvF.setText(item.getNone());
                holder.tvAp.setText(item.getAp()+"%");
                holder.tvBp.setText(item.getBp()+"%");
                holder.tvCp.setText(item.getCp()+"%");

                holder.tvAp.setVisibility(View.VISIBLE);
                holder.tvBp.setVisibility(View.VISIBLE);
                holder.tvCp.setVisibility(View.VISIBLE);
                holder.ll_d.setVisibility(View.VISIBLE);
                holder.ll_e.setVisibility(View.VISIBLE);
                holder.ll_f.setVisibility(View.GONE);

                holder.tvNum.setBackgroundResource(R.color.white);
                holder.tvNum.setTextColor(activity.getResources().getColor(R.color.tv_6));
                holder.tvA.setBackgroundResource(R.color.white);
                holder.tvA.setTextColor(activity.getResources().getColor(R.color.tv_6));

                holder.tvB.setBackgroundResource(R.color.white);
                holder.tvB.setTextColor(activity.getResources().getColor(R.color.tv_6));

                holder.tvC.setBackgroundResource(R.color.white);
                holder.tvC.setTextColor(activity.getResources().getColor(R.color.tv_6));

            }else{
                // Mode 11 fills tvA and its percentage from a and ap, but tvB and tvC from d and e
                // rather than b and c. Of the percentage cells only tvAp is visible, and all three
                // blocks are hidden.
                if(type==11){
                    holder.tvA.setText(item.getA());
                    holder.tvAp.setText(item.getAp()+"%");
                    holder.tvB.setText(item.getD());
                    holder.tvC.setText(item.getE());
                    if(item.getTotalNum()==null){
                        holder.tvNum.setText("0");
                    }else{
                        holder.tvNum.setText(String.valueOf(item.getTotalNum()));
                    }
                    holder.tvAp.setVisibility(View.VISIBLE);
                    holder.tvBp.setVisibility(View.GONE);
                    holder.tvCp.setVisibility(View.GONE);
                    holder.ll_d.setVisibility(View.GONE);
                    holder.ll_e.setVisibility(View.GONE);
                    holder.ll_f.setVisibility(View.GONE);

                    holder.tvNum.setBackgroundResource(R.color.white);
                    holder.tvNum.setTextColor(activity.getResources().getColor(R.color.tv_6));
                    holder.tvA.setBackgroundResource(R.color.white);
                    holder.tvA.setTextColor(activity.getResources().getColor(R.color.tv_6));

                    holder.tvB.setBackgroundResource(R.color.white);
                    holder.tvB.setTextColor(activity.getResources().getColor(R.color.tv_6));

                    holder.tvC.setBackgroundResource(R.color.white);
                    holder.tvC.setTextColor(activity.getResources().getColor(R.color.tv_6));


                }else if(type==12){
                    // Mode 12 matches mode 11 but also shows the d block, with tvD filled from the
                    // none field.
                    holder.tvA.setText(item.getA());
                    holder.tvAp.setText(item.getAp()+"%");
                    holder.tvB.setText(item.getD());
                    holder.tvC.setText(item.getE());
                    if(item.getTotalNum()==null){
                        holder.tvNum.setText("0");
                    }else{
                        holder.tvNum.setText(String.valueOf(item.getTotalNum()));
                    }
                    // String.valueOf hands setText a String for the none field.
                    holder.tvD.setText(String.valueOf(item.getNone()));
                    holder.tvAp.setVisibility(View.VISIBLE);
                    holder.tvBp.setVisibility(View.GONE);
                    holder.tvCp.setVisibility(View.GONE);
                    holder.ll_d.setVisibility(View.VISIBLE);
                    holder.ll_e.setVisibility(View.GONE);
                    holder.ll_f.setVisibility(View.GONE);
                    holder.tvNum.setBackgroundResource(R.color.white);
                    holder.tvNum.setTextColor(activity.getResources().getColor(R.color.tv_6));
                    holder.tvA.setBackgroundResource(R.color.white);
                    holder.tvA.setTextColor(activity.getResources().getColor(R.color.tv_6));

                    holder.tvB.setBackgroundResource(R.color.white);
                    holder.tvB.setTextColor(activity.getResources().getColor(R.color.tv_6));

                    holder.tvC.setBackgroundResource(R.color.white);
                    holder.tvC.setTextColor(activity.getResources().getColor(R.color.tv_6));
                }else if(type==6){
                    if(item.getSum()==null){
                        holder.tvNum.setText("0");
                    }else{
                        holder.tvNum.setText(String.valueOf(item.getSum()));
                    }
                    if(item.getCompleteProportion()==null){
                        holder.tvAp.setText("0%");
                    }else{
                        holder.tvAp.setText(item.getCompleteProportion());
                    }
                    if(item.getExecuteProportion()==null){
                        holder.tvBp.setText("0%");
                    }else{
                        holder.tvBp.setText(item.getExecuteProportion());
                    }
                    if(item.getUnstartProportion()==null){
                        holder.tvCp.setText("0%");
                    }else{
                        holder.tvCp.setText(item.getUnstartProportion());
                    }
                    holder.tvA.setText(item.getCompleteSum());
                    holder.tvB.setText(item.getExecuteSum());
                    holder.tvC.setText(item.getUnstartSum());

                    holder.ll_d.setVisibility(View.GONE);
                    holder.ll_e.setVisibility(View.GONE);
                    holder.ll_f.setVisibility(View.GONE);
                }else if(type==52){

                    if(item.getTotalNum()==null){
                        holder.tvNum.setText("0");
                    }else{
                        holder.tvNum.setText(String.valueOf(item.getTotalNum()));
                    }

                    holder.tvA.setText(item.getA());
                    holder.tvB.setText(item.getB());
                    holder.tvC.setText(item.getC());
                    holder.tvD.setText(item.getD());
                    holder.tvE.setText(item.getE());
                    holder.tvF.setText(item.getNone());

                    holder.tvAp.setVisibility(View.GONE);
                    holder.tvBp.setVisibility(View.GONE);
                    holder.tvCp.setVisibility(View.GONE);
                    holder.ll_d.setVisibility(View.VISIBLE);
                    holder.ll_e.setVisibility(View.VISIBLE);
                    holder.ll_f.setVisibility(View.VISIBLE);

                    holder.tvNum.setBackgroundResource(R.color.white);
                    holder.tvNum.setTextColor(activity.getResources().getColor(R.color.tv_6));
                    holder.tvA.setBackgroundResource(R.color.white);
                    holder.tvA.setTextColor(activity.getResources().getColor(R.color.tv_6));

                    holder.tvB.setBackgroundResource(R.color.white);
                    holder.tvB.setTextColor(activity.getResources().getColor(R.color.tv_6));

                    holder.tvC.setBackgroundResource(R.color.white);
                    holder.tvC.setTextColor(activity.getResources().getColor(R.color.tv_6));
                }else if(type==51){
                    if(item.getTotalNum()==null){
                        holder.tvNum.setText("0");
                    }else{
                        holder.tvNum.setText(String.valueOf(item.getTotalNum()));
                    }

                    holder.tvA.setText(item.getA());
                    holder.tvB.setText(item.getB());
                    holder.tvC.setText(item.getC());
                    holder.tvD.setText(item.getD());
                    holder.tvE.setText(item.getE());
                    holder.tvF.setText(item.getNone());


                    holder.tvAp.setVisibility(View.GONE);
                    holder.tvBp.setVisibility(View.GONE);
                    holder.tvCp.setVisibility(View.GONE);
                    holder.ll_d.setVisibility(View.VISIBLE);
                    holder.ll_e.setVisibility(View.VISIBLE);
                    holder.ll_f.setVisibility(View.GONE);


                    holder.tvNum.setBackgroundResource(R.color.white);
                    holder.tvNum.setTextColor(activity.getResources().getColor(R.color.tv_6));
                    holder.tvA.setBackgroundResource(R.color.white);
                    holder.tvA.setTextColor(activity.getResources().getColor(R.color.tv_6));

                    holder.tvB.setBackgroundResource(R.color.white);
                    holder.tvB.setTextColor(activity.getResources().getColor(R.color.tv_6));

                    holder.tvC.setBackgroundResource(R.color.white);
                    holder.tvC.setTextColor(activity.getResources().getColor(R.color.tv_6));
                }else if(type==21){
                    holder.tvA.setText(item.getA());
                    holder.tvAp.setText(item.getAp()+"%");
                    holder.tvB.setText(item.getD());
                    holder.tvC.setText(item.getE());
                    if(item.getTotalNum()==null){
                        holder.tvNum.setText("0");
                    }else{
                        holder.tvNum.setText(String.valueOf(item.getTotalNum()));
                    }
                    holder.tvAp.setVisibility(View.VISIBLE);
                    holder.tvBp.setVisibility(View.GONE);
                    holder.tvCp.setVisibility(View.GONE);
                    holder.ll_d.setVisibility(View.GONE);
                    holder.ll_e.setVisibility(View.GONE);
                    holder.ll_f.setVisibility(View.GONE);

                    holder.tvNum.setBackgroundResource(R.color.white);
                    holder.tvNum.setTextColor(activity.getResources().getColor(R.color.tv_6));
                    holder.tvA.setBackgroundResource(R.color.white);
                    holder.tvA.setTextColor(activity.getResources().getColor(R.color.tv_6));

                    holder.tvB.setBackgroundResource(R.color.white);
                    holder.tvB.setTextColor(activity.getResources().getColor(R.color.tv_6));

                    holder.tvC.setBackgroundResource(R.color.white);
                    holder.tvC.setTextColor(activity.getResources().getColor(R.color.tv_6));
                }else if(type==22){
                    holder.tvA.setText(item.getA());
                    holder.tvAp.setText(item.getAp()+"%");
                    holder.tvB.setText(item.getD());
                    holder.tvC.setText(item.getE());
                    if(item.getTotalNum()==null){
                        holder.tvNum.setText("0");
                    }else{
                        holder.tvNum.setText(String.valueOf(item.getTotalNum()));
                    }
                    holder.tvD.setText(String.valueOf(item.getNone()));
                    holder.tvAp.setVisibility(View.VISIBLE);
                    holder.tvBp.setVisibility(View.GONE);
                    holder.tvCp.setVisibility(View.GONE);
                    holder.ll_d.setVisibility(View.VISIBLE);
                    holder.ll_e.setVisibility(View.GONE);
                    holder.ll_f.setVisibility(View.GONE);
                    holder.tvNum.setBackgroundResource(R.color.white);
                    holder.tvNum.setTextColor(activity.getResources().getColor(R.color.tv_6));
                    holder.tvA.setBackgroundResource(R.color.white);
                    holder.tvA.setTextColor(activity.getResources().getColor(R.color.tv_6));

                    holder.tvB.setBackgroundResource(R.color.white);
                    holder.tvB.setTextColor(activity.getResources().getColor(R.color.tv_6));

                    holder.tvC.setBackgroundResource(R.color.white);
                    holder.tvC.setTextColor(activity.getResources().getColor(R.color.tv_6));
                }
            }
        }
    }

    /**
     * Caches the row's views once per holder, so onBind never searches the view hierarchy; all ids
     * come from item_staistics_center2.
     */
    class StatisticsView extends RecyclerView.ViewHolder {

        /**
         * tvTittle shows the title and tvNum the total. tvA to tvF are the value cells, and tvAp,
         * tvBp and tvCp are the percentage cells for the first three.
         */
        TextView tvTittle;
        TextView tvNum;
        TextView tvA;
        TextView tvB;
        TextView tvC;
        TextView tvD;
        TextView tvE;
        TextView tvF;
        TextView tvAp;
        TextView tvBp;
        TextView tvCp;
        /**
         * onBind toggles these as whole units; GONE also removes the space they take in the row.
         */
        LinearLayout ll_d;
        LinearLayout ll_e;
        LinearLayout ll_f;

        public StatisticsView(View item) {
            super(item);
            // The casts require each id to exist in the inflated layout with this view type.
            // findViewById yields null for a missing id, and a wrong type throws
            // ClassCastException.
            ll_d = (LinearLayout) item.findViewById(R.id.ll_d);
            ll_e = (LinearLayout) item.findViewById(R.id.ll_e);
            ll_f = (LinearLayout) item.findViewById(R.id.ll_f);
            tvTittle = (TextView) item.findViewById(R.id.tv_tittle);
            tvNum = (TextView) item.findViewById(R.id.tv_number);
            tvA = (TextView) item.findViewById(R.id.tv_a);
            tvB = (TextView) item.findViewById(R.id.tv_b);
            tvC = (TextView) item.findViewById(R.id.tv_c);
            tvD = (TextView) item.findViewById(R.id.tv_d);
            tvE = (TextView) item.findViewById(R.id.tv_e);
            tvF = (TextView) item.findViewById(R.id.tv_f);
            tvAp = (TextView) item.findViewById(R.id.tv_ap);
            tvBp = (TextView) item.findViewById(R.id.tv_bp);
            tvCp = (TextView) item.findViewById(R.id.tv_cp);
        }
    }

}
