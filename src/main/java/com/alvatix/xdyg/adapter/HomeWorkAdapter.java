/*
 * Binds TaskBean items into RecyclerView rows, choosing which fields, labels and state badge to
 * show from two inputs: the adapter-wide mode given at construction, and each item's own type and
 * status. onCreateHolder inflates one row layout for every item, and ViewHolder looks up its views
 * once. onBind then rewrites visibility and text on those views each time a row is reused. In mode
 * 2 the adapter also keeps selection state on the items themselves; row clicks toggle it and
 * notifyItemChanged redraws the row.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.TaskBean;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.Tools;

public class HomeWorkAdapter extends BaseRecyclerAdapter<TaskBean, HomeWorkAdapter.ViewHolder> {
    /**
     * Held to inflate rows and to resolve colors with ContextCompat.getColor.
     */
    private Activity activity;
    /**
     * List mode, fixed after construction: 1 shows the state badge and hides the selection box, 2
     * shows the selection box and hides the badge, and 3 hides the badge but leaves the selection
     * box's visibility untouched. Other values match none of the mode checks, so the badge's
     * visibility is left as it was.
     */
    private int type = 1;

    public HomeWorkAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Chains to the one-argument constructor so the activity is stored before the mode overrides
     * the default of 1.
     */
    public HomeWorkAdapter(Activity activity, int type) {
        this(activity);
        this.type = type;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        // One layout serves every item type, and onBind hides or shows parts of it, so viewType is
        // not used.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_work_normal, parent, false));
    }

    @Override
    public void onBind(ViewHolder viewHolder, int realPosition, TaskBean data) {
        // The dot and its container are toggled together in both directions because the holder may
        // be reused from a row with a different flag.
        if (data.isred()) {
            viewHolder.red_point.setVisibility(View.VISIBLE);
            viewHolder.rv_point.setVisibility(View.VISIBLE);
        } else
        {
            viewHolder.red_point.setVisibility(View.GONE);
            viewHolder.rv_point.setVisibility(View.GONE);
        }
        if (type == 1) {
            viewHolder.llChoose.setVisibility(View.GONE);
        } else if (type == 2) {
            viewHolder.llChoose.setVisibility(View.VISIBLE);
            // Reflects the item's isSelect flag through the selected state of the check image, so
            // the drawable decides how a checked row looks.
            if (data.isSelect()) {
                viewHolder.ivChoose.setSelected(true);
            } else {
                viewHolder.ivChoose.setSelected(false);
            }
            // A new listener is attached on each bind, so the captured realPosition always matches
            // the item now shown in this row.
            viewHolder.llChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on the stored item, not on the view; notifyItemChanged then
                    // reruns onBind for that position, which sets ivChoose from the new flag. For
                    // example, a false flag becomes true, and the redraw marks ivChoose selected.
                    getAllData().get(realPosition).setSelect(!getAllData().get(realPosition).isSelect());
                    notifyItemChanged(realPosition);
                }
            });
        }


        // Type 3 items use their own set of fields: the title names the initiator, the content
        // goes into tvStandard as a description, the tags, cooperation mark and tvNumber are
        // hidden, and tv_zxname is cleared. The branch returns at its end, so none of the
        // importance or status logic below applies to these items.
        if (data.getType() == 3) {
            viewHolder.tvTitle.setText("来自" + data.getInitiatorName() + "的提问");
            viewHolder.tvCooperation.setVisibility(View.GONE);
            viewHolder.llTag.setVisibility(View.GONE);
            viewHolder.tvStandard.setVisibility(View.VISIBLE);
            viewHolder.tvStandard.setText("任务描述：" + data.getContent());
            viewHolder.tvNumber.setVisibility(View.GONE);
            viewHolder.ll_name.setVisibility(View.VISIBLE);
            viewHolder.tv_zxname.setText("");
            viewHolder.tvTime.setText("发起人：" + data.getInitiatorName());
            // Only status 4 counts as replied here and shows the completion time; every other
            // status shows the creation time and the unreplied badge.
            if (data.getStatus() == 4) {
                viewHolder.tvName.setText("回复时间：" + DateUtils.times(data.getCompleteTime()));
                viewHolder.tvState.setText("已回复");
                viewHolder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
                viewHolder.tvState.setBackgroundResource(R.drawable.shape_finished);
            } else {
                viewHolder.tvName.setText("发起时间：" + DateUtils.times(data.getCreateTime()));
                viewHolder.tvState.setText("待回复");
                viewHolder.tvState.setBackgroundResource(R.drawable.shape_unreply);
                viewHolder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.item_unreply));
            }
            // Badge text and colors are still set above, but in modes 2 and 3 the badge itself is
            // hidden.
            if (type == 2 || type == 3) {
                viewHolder.tvState.setVisibility(View.GONE);
            }
            return;
        } else {
            viewHolder.tvTitle.setText(data.getTitle());
            // tvNumber is shown again because a reused holder may come from a type 3 row, which
            // hid it; llTag below is restored for the same reason.
            viewHolder.tvNumber.setVisibility(View.VISIBLE);
            if (data.getIsCooperation() == 1) {
                viewHolder.tvCooperation.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvCooperation.setVisibility(View.GONE);
            }

            viewHolder.llTag.setVisibility(View.VISIBLE);
            //重要层级
            if (data.getImportance() == 1) {
                viewHolder.ivIcon.setImageResource(R.mipmap.icon_center);
                viewHolder.tvIcon.setText("核心");
                viewHolder.tvIcon.setTextColor(ContextCompat.getColor(activity, R.color.item_center));
            } else if (data.getImportance() == 2) {
                viewHolder.ivIcon.setImageResource(R.mipmap.icon_important);
                viewHolder.tvIcon.setText("重要");
                viewHolder.tvIcon.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
            } else if (data.getImportance() == 3) {
                viewHolder.ivIcon.setImageResource(R.mipmap.icon_normal);
                viewHolder.tvIcon.setText("常规");
                viewHolder.tvIcon.setTextColor(ContextCompat.getColor(activity, R.color.item_normal));
            } else {
                viewHolder.llTag.setVisibility(View.GONE);
            }
            //任务
            if (data.getType() == 1) {
                // tvStandard receives the task standard text but stays hidden. Times reach
                // DateUtils as millisecond strings, built by appending an empty string to the
                // long.
                viewHolder.tvStandard.setVisibility(View.GONE);
                viewHolder.tvStandard.setText("任务标准：" + data.getContent());
                viewHolder.tvNumber.setText("下达时间：" + DateUtils.getDateTimeByMillisecond(data.getBeginTime() + "", "yyyy/MM/dd HH:mm"));
                viewHolder.tvTime.setText("结束时间：" + DateUtils.getDateTimeByMillisecond(data.getEndTime() + "", "yyyy/MM/dd HH:mm"));
                viewHolder.ll_name.setVisibility(View.VISIBLE);
                viewHolder.tvName.setText("审核人：" + data.getAudiorName());
                viewHolder.tv_zxname.setText("执行人：" + data.getExcutiveName());
                // Status 6 sets a failed badge here. The status chain further down has no branch
                // for 6, so in mode 1 this text stays unless isPresent overrides it; in modes 2
                // and 3 the badge is hidden anyway.
                if(data.getStatus()==6){
                    viewHolder.tvState.setText("未通过");
                    viewHolder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
                    viewHolder.tvState.setBackgroundResource(R.drawable.shape_finished);
                }
            } else if (data.getType() == 2) {
                // Type 2 items show the meeting time and place and hide the name row.
                viewHolder.tvStandard.setVisibility(View.GONE);
                viewHolder.tvNumber.setText("会议时间：" + DateUtils.getDateTimeByMillisecond(data.getBeginTime() + "", "yyyy/MM/dd HH:mm"));
                viewHolder.ll_name.setVisibility(View.GONE);
                // The first meeting room field is preferred; when Tools.NullString of it equals
                // the empty string, the second field is shown instead.
                if (Tools.NullString(data.getMeetingRoom()).equals("")) {
                    viewHolder.tvTime.setText("会议地点：" + Tools.NullString(data.getMeetingRoom2()));
                } else {
                    viewHolder.tvTime.setText("会议地点：" + Tools.NullString(data.getMeetingRoom()));
                }
                // Status 6 on this type sets a cancelled badge, in the same grey style as the
                // failed badge above.
                if(data.getStatus()==6){
                    viewHolder.tvState.setText("已取消");
                    viewHolder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
                    viewHolder.tvState.setBackgroundResource(R.drawable.shape_finished);
                }
                viewHolder.tvName.setText("发起人：" + data.getAudiorName());
            }


            /**
             *  0:未开始
             *  1:进行中(isPass为2时未通过)
             *  2、3、8、9:待审核
             *  4:已完成
             *  5:待补录
             *  7:未开始
             *  -9:已过期
             *
             */
            if (type == 2 || type == 3) {
                // In modes 2 and 3 the badge is hidden and binding ends here.
                viewHolder.tvState.setVisibility(View.GONE);
                return;
            } else if (type == 1) {
                // In mode 1, isPresent takes precedence over every status. Otherwise the first
                // matching status wins: status 1 with isPass 2 shows failed, status 1 with any
                // other isPass shows in progress, and 2, 3, 8 and 9 all map to awaiting review.
                // Statuses 0 and 7 share the not-started badge.
                if (data.isPresent()) {
                    viewHolder.tvState.setText("当前任务");
                    viewHolder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    viewHolder.tvState.setBackgroundResource(R.drawable.shape_task_now);
                } else if (data.getStatus() == 0) {
                    viewHolder.tvState.setText("未开始");
                    viewHolder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.bg_nomal));
                    viewHolder.tvState.setBackgroundResource(R.drawable.shape_unstart);
                } else if (data.getStatus() == 1 && data.getIsPass() == 2) {
                    viewHolder.tvState.setText("未通过");
                    viewHolder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.item_center));
                    viewHolder.tvState.setBackgroundResource(R.drawable.shape_item_center);
                } else if (data.getStatus() == 1) {
                    viewHolder.tvState.setText("进行中");
                    viewHolder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.item_center));
                    viewHolder.tvState.setBackgroundResource(R.drawable.shape_item_center);
                } else if (data.getStatus() == 2 || data.getStatus() == 3 || data.getStatus() == 8 || data.getStatus() == 9) {
                    viewHolder.tvState.setText("待审核");
                    viewHolder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                    viewHolder.tvState.setBackgroundResource(R.drawable.shape_uncheck);
                } else if (data.getStatus() == 5) {
                    viewHolder.tvState.setText("待补录");
                    viewHolder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                    viewHolder.tvState.setBackgroundResource(R.drawable.shape_uncheck);
                } else if (data.getStatus() == 4) {
                    viewHolder.tvState.setText("已完成");
                    viewHolder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
                    viewHolder.tvState.setBackgroundResource(R.drawable.shape_finished);
                } else if (data.getStatus() == 7) {
                    viewHolder.tvState.setText("未开始");
                    viewHolder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.bg_nomal));
                    viewHolder.tvState.setBackgroundResource(R.drawable.shape_unstart);
                } else if (data.getStatus() == -9) {
                    viewHolder.tvState.setText("已过期");
                    viewHolder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
                    viewHolder.tvState.setBackgroundResource(R.drawable.shape_finished);
                }
                // Mode 1 always ends with the badge visible, whichever status branch ran.
                viewHolder.tvState.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * Holds the row's views, found once per inflated row, so that onBind only changes their state.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout llChoose;
        LinearLayout ll_name;
        ImageView ivChoose;
        TextView tvTitle, tvCooperation;
        ImageView ivIcon;
        TextView tvIcon, tvStandard, tvNumber, tvTime, tvName,tv_zxname, tvState;
        LinearLayout llTag;
        View red_point;
        RelativeLayout rv_point;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
            llChoose = (FrameLayout) itemView.findViewById(R.id.ll_choose);
            ll_name =  (LinearLayout) itemView.findViewById(R.id.ll_name);
            ivChoose = (ImageView) itemView.findViewById(R.id.iv_choose);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvCooperation = (TextView) itemView.findViewById(R.id.tv_cooperation);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvIcon = (TextView) itemView.findViewById(R.id.tv_icon);
            tvStandard = (TextView) itemView.findViewById(R.id.tv_standard);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tv_zxname = (TextView) itemView.findViewById(R.id.tv_zxname);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            llTag = (LinearLayout) itemView.findViewById(R.id.ll_tag);
            red_point = itemView.findViewById(R.id.red_point);
            rv_point=(RelativeLayout)itemView.findViewById(R.id.rv_point) ;

        }
    }
}
