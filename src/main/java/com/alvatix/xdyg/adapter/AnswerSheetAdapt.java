/*
 * Answer-sheet grid in which each cell shows a question number and is tinted green when answered
 * or grey when not. For answer types 1 to 3 the state comes from map, keyed by the position as a
 * string and holding a list of answer strings. For type 4 it comes from map2, keyed by the Integer
 * position and holding one answer string. The constructor stores both maps as given without
 * copying them, so a caller that changes the maps must refresh the adapter for cells to update.
 * Other answer types set no colours, so the cell keeps whatever a recycled holder last showed.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.ShiJuanBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerSheetAdapt extends BaseRecyclerAdapter<ShiJuanBean, AnswerSheetAdapt.Holder> {
    Activity activity;
    /**
     * Keys are positions written as decimal strings, such as "0" for the first question, so a
     * lookup must use position + "" and not the int.
     */
    Map<String, List<String>> map;
    /**
     * The empty map from the initializer is always replaced by the constructor argument, which may
     * be null; onBind checks for null before reading.
     */
    Map<Integer, String> map2 = new HashMap<>();

    public AnswerSheetAdapt(Activity activity, Map<String, List<String>> map, Map<Integer, String> map2) {
        super(activity);
        this.activity = activity;
        this.map = map;
        this.map2 = map2;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(activity).inflate(R.layout.item_answer_sheet, parent, false));
        return holder;
    }

    @Override
    public void onBind(Holder holder, int position, ShiJuanBean bean) {
        // Numbering starts at one, so position 0 shows "1".
        holder.tv_number.setText(position + 1 + "");
        if (bean.getAnsType() == 1 || bean.getAnsType() == 2 || bean.getAnsType() == 3) {
            if (map != null && map.get(position + "") != null) {
                // An entry with an empty list counts as unanswered, the same as a missing entry.
                if (map.get(position + "").size() == 0) {
                    holder.tv_number.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_gary6));
                    holder.tv_number.setTextColor(activity.getResources().getColor(R.color.tv_3));
                } else {
                    // For types 1 and 2, any non-empty list marks the cell answered, whatever the
                    // strings hold.
                    if (bean.getAnsType() == 1 || bean.getAnsType() == 2) {
                        holder.tv_number.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_guree6));
                        holder.tv_number.setTextColor(activity.getResources().getColor(R.color.white));
                    } else {

                        // For type 3 every slot must be filled. For example, ["a",""] turns green
                        // at i=0, then grey at i=1 and stops, while ["a","b"] stays green.
                        for (int i = 0; i < map.get(position + "").size(); i++) {
                            if (map.get(position + "").get(i).equals("")) {
                                holder.tv_number.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_gary6));
                                holder.tv_number.setTextColor(activity.getResources().getColor(R.color.tv_3));
                                break;
                            } else {
                                holder.tv_number.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_guree6));
                                holder.tv_number.setTextColor(activity.getResources().getColor(R.color.white));
                            }
                        }
                    }

                }
            } else {
                // No list for this position, or a null map, leaves the cell grey.
                holder.tv_number.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_gary6));
                holder.tv_number.setTextColor(activity.getResources().getColor(R.color.tv_3));
            }
        } else if (bean.getAnsType() == 4) {
            // Type 4 is answered only when map2 holds a non-empty string at this Integer position.
            if (map2 == null || map2.get(position) == null || map2.get(position).equals("")) {
                holder.tv_number.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_gary6));
                holder.tv_number.setTextColor(activity.getResources().getColor(R.color.tv_3));
            } else {
                holder.tv_number.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_guree6));
                holder.tv_number.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Holds the single number view that onBind recolours for each bind.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView tv_number;

        public Holder(View itemView) {
            super(itemView);
            tv_number = itemView.findViewById(R.id.tv_number);
        }
    }
}
