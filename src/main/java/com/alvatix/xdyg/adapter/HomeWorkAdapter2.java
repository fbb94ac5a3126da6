/*
 * Binds TaskBean items to item_home_work rows in a RecyclerView list that mixes two kinds of item.
 * Type 1 items show a level, a reviewer and an executor, and type 2 items are meetings that show
 * details, a room and an initiator. The base adapter calls onCreateHolder to inflate a row and
 * onBind for each bean. onBind fills the text, then toggles the marker views, and last picks the
 * status badge. The tag from the constructor chooses the count field and the copy-badge rule, and
 * isComputer, set from outside, hides the badge for status 4. Each branch sets markers both ways,
 * since a recycled holder keeps the state of its last bean.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.TaskBean;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.Tools;

public class HomeWorkAdapter2 extends BaseRecyclerAdapter<TaskBean, HomeWorkAdapter2.ViewHolder> {
    private Activity activity;
    /**
     * Set by the constructor. The value 3 picks taskCount for type 1 grouping and always hides the
     * copy badge; any other value uses taskNumber and shows the copy badge by its rules.
     */
    private int tag = 1;
    /**
     * When true, items with status 4 get no visible status badge. Every other status is
     * unaffected.
     */
    private boolean isComputer = false;

    public boolean isComputer() {
        return isComputer;
    }

    public void setComputer(boolean computer) {
        isComputer = computer;
    }

    /**
     * The activity is the base adapter's context and is also used for inflating, resolving colors
     * and looking up the current user id.
     */
    public HomeWorkAdapter2(Activity context, int tag) {
        super(context);
        activity = context;
        this.tag = tag;
    }

    /**
     * Replaces the activity that later binds use for colors and for Tools.getUserid; rows inflated
     * from now on also use it.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the RecyclerView's layout params while leaving
        // the attaching to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_work, parent, false));
    }

    @Override
    public void onBind(ViewHolder holder, int position, TaskBean bean) {
        // red_point and rv_point always follow isred() together.
        if (bean.isred()) {
            holder.red_point.setVisibility(View.VISIBLE);
            holder.rv_point.setVisibility(View.VISIBLE);
        } else {
            holder.red_point.setVisibility(View.GONE);
            holder.rv_point.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(bean.getTitle());
        // Both ends are formatted as yyyy.MM.dd HH:mm and joined by "~". The end time goes through
        // string concatenation before reaching DateUtils, while the begin time is passed as
        // returned.
        holder.tvTime.setText("起止时间：" + DateUtils.getDateTimeByMillisecond(bean.getBeginTime(), "yyyy.MM.dd HH:mm") + "~" + DateUtils.getDateTimeByMillisecond(bean.getEndTime() + "", "yyyy.MM.dd HH:mm"));
        if (bean.getType() == 1) {
            // The transfer marker needs isChange 1 and the current user's id inside flowUserIds. A
            // null list hides the marker instead of being searched.
            if (bean.getIsChange() == 1 && bean.getFlowUserIds() != null && bean.getFlowUserIds().contains(Tools.getUserid(activity))) {
                holder.tv_zhuang.setVisibility(View.VISIBLE);
            } else holder.tv_zhuang.setVisibility(View.GONE);

            holder.tvStandard.setVisibility(View.VISIBLE);
            // A null level still shows the label, with "无" in place of the value.
            if (bean.getReviewLevel() != null) {
                holder.tvStandard.setText("所属级别：" + bean.getReviewLevel());
            } else {
                holder.tvStandard.setText("所属级别：无");
            }
            // The reviewer shown depends on status. Status 9 uses a non-empty lasterName, status 8
            // uses a non-empty approverName, and every other case falls back to audiorName.
            if (bean.getLasterName() != null && bean.getLasterName().length() > 0 && bean.getStatus() == 9)
                holder.tvName.setText("审核人：" + bean.getLasterName());
            else if (bean.getApproverName() != null && bean.getApproverName().length() > 0 && bean.getStatus() == 8) {
                holder.tvName.setText("审核人：" + bean.getApproverName());
            } else {
                holder.tvName.setText("审核人：" + bean.getAudiorName());
            }
            // Type 1 rows group on taskNumber for any tag except 3, and on taskCount for tag 3.
            if (tag != 3) {
                if (bean.getTaskNumber() > 1) {
                    // Example: title "A" with taskNumber 3 renders as "A(3条)", with the suffix in
                    // red through Html.fromHtml, replacing the plain title set above.
                    String str = "<font color ='#ff0000'>(" + bean.getTaskNumber() + "条)</font>";
                    holder.tvTitle.setText(Html.fromHtml(bean.getTitle() + str));
                    // A grouped row hides the executor line, the copy badge and the new badge,
                    // because they describe a single task.
                    holder.ll_name.setVisibility(View.GONE);
                    holder.tv_chaosong.setVisibility(View.GONE);
                    holder.tv_new.setVisibility(View.GONE);
                } else {
                    holder.ll_name.setVisibility(View.VISIBLE);
                    holder.tv_zxname.setText("执行人：" + bean.getExcutiveName());
                    // The copy badge needs the copy-sender flag and a copySenderId equal to the
                    // current user's id. A null id hides it.
                    if (bean.isCopySender() && bean.getCopySenderId() != null
                            && bean.getCopySenderId().equals(Tools.getUserid(activity))) {
                        holder.tv_chaosong.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_chaosong.setVisibility(View.GONE);
                    }
                    // 一天内更新过的显示 new 标记
                    if (System.currentTimeMillis() - bean.getUpdateTime() < 24 * 3600 * 1000) {
                        holder.tv_new.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_new.setVisibility(View.GONE);
                    }
                }
            } else {
                if (bean.getTaskCount() > 1) {
                    String str = "<font color ='#ff0000'>(" + bean.getTaskCount() + "条)</font>";
                    holder.tvTitle.setText(Html.fromHtml(bean.getTitle() + str));
                    holder.ll_name.setVisibility(View.GONE);
                    holder.tv_chaosong.setVisibility(View.GONE);
                    holder.tv_new.setVisibility(View.GONE);

                } else {
                    // With tag 3, single type 1 rows never show the copy badge.
                    holder.tv_chaosong.setVisibility(View.GONE);
                    if (System.currentTimeMillis() - bean.getUpdateTime() < 24 * 3600 * 1000) {
                        holder.tv_new.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_new.setVisibility(View.GONE);
                    }
                    holder.ll_name.setVisibility(View.VISIBLE);
                    holder.tv_zxname.setText("执行人：" + bean.getExcutiveName());
                }
            }
        } else if (bean.getType() == 2) {
            holder.tv_zhuang.setVisibility(View.GONE);
            // Null or empty content hides the details line and also clears its text.
            if (bean.getContent() != null && !bean.getContent().equals("")) {
                holder.tvStandard.setVisibility(View.VISIBLE);
                holder.tvStandard.setText("会议详情：" + bean.getContent());
            } else {
                holder.tvStandard.setVisibility(View.GONE);
                holder.tvStandard.setText("");
            }

            // When Tools.NullString of meetingRoom gives an empty string, the location falls back
            // to meetingRoom2.
            if (Tools.NullString(bean.getMeetingRoom()).equals("")) {
                holder.tv_zxname.setText("会议地点：" + Tools.NullString(bean.getMeetingRoom2()));
            } else {
                holder.tv_zxname.setText("会议地点：" + Tools.NullString(bean.getMeetingRoom()));
            }
            // Meeting rows group on taskNum under every tag. Tag 3 differs only in keeping the
            // copy badge hidden for single rows.
            if (tag == 3) {
                if (bean.getTaskNum() > 1) {
                    String str = "<font color ='#ff0000'>(" + bean.getTaskNum() + "条)</font>";
                    holder.tvTitle.setText(Html.fromHtml(bean.getTitle() + str));
                    holder.tv_new.setVisibility(View.GONE);
                    holder.tv_chaosong.setVisibility(View.GONE);
                } else {
                    holder.tv_chaosong.setVisibility(View.GONE);
                    if (System.currentTimeMillis() - bean.getUpdateTime() < 24 * 3600 * 1000) {
                        holder.tv_new.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_new.setVisibility(View.GONE);
                    }
                }
            } else {
                if (bean.getTaskNum() > 1) {
                    String str = "<font color ='#ff0000'>(" + bean.getTaskNum() + "条)</font>";
                    holder.tvTitle.setText(Html.fromHtml(bean.getTitle() + str));
                    holder.tv_chaosong.setVisibility(View.GONE);
                    holder.tv_new.setVisibility(View.GONE);
                } else {
                    // Outside tag 3, the meeting copy badge follows isCopySender alone, without
                    // the user-id check used for type 1.
                    if (bean.isCopySender()) {
                        holder.tv_chaosong.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_chaosong.setVisibility(View.GONE);
                    }

                    if (System.currentTimeMillis() - bean.getUpdateTime() < 24 * 3600 * 1000) {
                        holder.tv_new.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_new.setVisibility(View.GONE);
                    }
                }
            }
            // This sets a grey cancelled badge for status 6. The status block below sets it again
            // for single rows and hides it for grouped ones.
            if (bean.getStatus() == 6) {
                holder.tvState.setText("已取消");
                holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
                holder.tvState.setBackgroundResource(R.drawable.shape_finished);
            }
            // Meeting rows label audiorName as the initiator, where type 1 rows label it as the
            // reviewer.
            holder.tvName.setText("发起人：" + bean.getAudiorName());
        }

        // The badge, the expired icon and the refuse icon are reset to gone first. As a result,
        // rows with taskNum above 1 end with none of them, whatever their type.
        holder.tvState.setVisibility(View.GONE);
        holder.iv_guoqi.setVisibility(View.GONE);
        holder.iv_refuse.setVisibility(View.GONE);
        // The decision uses taskNum for both types, even though type 1 grouped above on taskNumber
        // or taskCount.
        if (bean.getTaskNum() <= 1) {
            holder.tvState.setVisibility(View.VISIBLE);
            // Meeting statuses have no pending-review case. Here status 5 is styled as important,
            // and status 10 reads as cancelled rather than withdrawn.
            if (bean.getType() == 2) {
                if (bean.getStatus() == 0) {
                    // 0 未启动
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.tvState.setText("未启动");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
                    holder.tvState.setBackgroundResource(R.drawable.shape_finished);
                } else if (bean.getStatus() == 1) {
                    // 1 执行中
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.tvState.setText("执行中");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.status_blue));
                    holder.tvState.setBackgroundResource(R.drawable.bg_status_blue3);
                } else if (bean.getStatus() == 5) {
                    // 5 待补录
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.tvState.setText("待补录");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                    holder.tvState.setBackgroundResource(R.drawable.shape_uncheck);
                } else if (bean.getStatus() == 4) {
                    // 4 已完成
                    holder.iv_guoqi.setVisibility(View.GONE);
                    // Only visibility changes here. Text and colors are still applied to the
                    // hidden badge.
                    if (isComputer) {
                        holder.tvState.setVisibility(View.GONE);
                    }
                    holder.tvState.setText("已完成");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.finish));
                    holder.tvState.setBackgroundResource(R.drawable.shape_finished2);
                } else if (bean.getStatus() == 7) {
                    // 7 未执行
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.tvState.setText("未执行");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.item_center));
                    holder.tvState.setBackgroundResource(R.drawable.shape_item_center);
                }
                else if (bean.getStatus() == -9) {
                    // -9 未执行（显示过期标记）
                    holder.iv_guoqi.setVisibility(View.VISIBLE);
                    holder.tvState.setText("未执行");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.item_center));
                    holder.tvState.setBackgroundResource(R.drawable.shape_item_center);
                }
                else if (bean.getStatus() == 10) {
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.tvState.setText("已取消");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
                    holder.tvState.setBackgroundResource(R.drawable.shape_finished);
                } else if (bean.getStatus() == 6) {
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.tvState.setText("已取消");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
                    holder.tvState.setBackgroundResource(R.drawable.shape_finished);
                }
                // 其他状态都隐藏
                else {
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.tvState.setVisibility(View.GONE);
                }
                // The refusal marker overrides the expired icon. Example: status -9 with isPass 2
                // ends with only iv_refuse shown.
                if (bean.getIsPass() == 2 || bean.getIsQuestion() == 1) {
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.iv_refuse.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_refuse.setVisibility(View.GONE);
                }

                // A completed item never keeps the expired icon, whatever happened above.
                if (bean.getStatus() == 4){
                    holder.iv_guoqi.setVisibility(View.GONE);
                }
            } else {
                // This branch serves type 1 and any type other than 2.
                if (bean.getStatus() == 0) {
                    // 0 未启动
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.tvState.setText("未启动");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
                    holder.tvState.setBackgroundResource(R.drawable.shape_finished);
                } else if (bean.getStatus() == 1) {
                    // 1 执行中
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.tvState.setText("执行中");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.status_blue));
                    holder.tvState.setBackgroundResource(R.drawable.bg_status_blue3);

                } else if (bean.getStatus() == 2 || bean.getStatus() == 3 || bean.getStatus() == 8 || bean.getStatus() == 9) {
                    // 2、3、8、9 待审核
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.tvState.setText("待审核");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                    holder.tvState.setBackgroundResource(R.drawable.shape_uncheck);
                } else if (bean.getStatus() == 5) {
                    // 5 待补录
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.tvState.setText("待补录");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.status_yellow));
                    holder.tvState.setBackgroundResource(R.drawable.bg_status_yellow3);
                } else if (bean.getStatus() == 4) {
                    // 4 已完成
                    if (isComputer) {
                        holder.tvState.setVisibility(View.GONE);
                    }
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.tvState.setText("已完成");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.finish));
                    holder.tvState.setBackgroundResource(R.drawable.shape_finished2);
                } else if (bean.getStatus() == 7) {
                    // 7 未执行
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.tvState.setText("未执行");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.item_center));
                    holder.tvState.setBackgroundResource(R.drawable.shape_item_center);
                }
                else if (bean.getStatus() == -9) {
                    // -9 未执行（显示过期标记）
                    holder.iv_guoqi.setVisibility(View.VISIBLE);
                    holder.tvState.setText("未执行");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.item_center));
                    holder.tvState.setBackgroundResource(R.drawable.shape_item_center);
                } else if (bean.getStatus() == 6) {
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.tvState.setText("已取消");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
                    holder.tvState.setBackgroundResource(R.drawable.shape_finished);
                } else if (bean.getStatus() == 10) {
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.tvState.setText("已撤回");
                    holder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
                    holder.tvState.setBackgroundResource(R.drawable.shape_finished);
                }
                // 其他状态都隐藏
                else {
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.tvState.setVisibility(View.GONE);
                }

                // The same override as for meetings applies: isPass 2 or isQuestion 1 shows
                // iv_refuse and hides iv_guoqi.
                if (bean.getIsPass() == 2 || bean.getIsQuestion() == 1) {
                    holder.iv_guoqi.setVisibility(View.GONE);
                    holder.iv_refuse.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_refuse.setVisibility(View.GONE);
                }

                if (bean.getStatus() == 4){
                    holder.iv_guoqi.setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * Holds the row's views for onBind, which reads the fields directly. Each one is looked up by
     * id once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_guoqi,iv_refuse;
        TextView tvTitle;
        TextView tvStandard, tv_chaosong, tv_zxname;
        TextView tvTime, tv_new;
        TextView tvName;
        TextView tvState, tv_zhuang;
        View red_point;
        RelativeLayout ll_item;
        LinearLayout ll_name;
        RelativeLayout rv_point;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs first, and then every field is assigned by findViewById.
            ButterKnife.bind(itemView);
            iv_guoqi = itemView.findViewById(R.id.iv_guoqi);
            iv_refuse = itemView.findViewById(R.id.iv_refuse);
            tv_chaosong = itemView.findViewById(R.id.tv_chaosong);
            ll_name = itemView.findViewById(R.id.ll_name);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_new = itemView.findViewById(R.id.tv_new);
            tv_zhuang = itemView.findViewById(R.id.tv_zhuang);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStandard = itemView.findViewById(R.id.tv_standard);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvName = itemView.findViewById(R.id.tv_name);
            tv_zxname = itemView.findViewById(R.id.tv_zxname);
            tvState = itemView.findViewById(R.id.tv_state);
            red_point = itemView.findViewById(R.id.red_point);
            rv_point = itemView.findViewById(R.id.rv_point);
        }
    }
}
