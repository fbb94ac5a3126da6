/*
 * Binds a list of SelfLineBean records into RecyclerView rows inflated from item_assessment1, one
 * Holder per row. The owner sets a view mode (status) and a list type (type) on the adapter;
 * onBind reads both for every row, so they must be set before the list binds, and changing them
 * needs a re-bind to take effect. For each bean, onBind fills in the poster and reviewer lines, a
 * state badge chosen from exStatus or exUserStatus depending on the mode, a score or percentage,
 * frequency, deadline, a message panel and a person line that depends on the logged-in user.
 * Because rows are recycled, each visible field is reset on every bind rather than only when data
 * is present. Holder caches the row's views and stores tv_msg's inflated text in its tag so onBind
 * can restore it after a rejected row overwrote it.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.Tools;

import java.text.DecimalFormat;

/**
 * 类描述：自查单2
 */
public class SelfLineAdapter2 extends BaseRecyclerAdapter<SelfLineBean, SelfLineAdapter2.Holder> {
    /**
     * View mode that decides which status field drives the badge: 1 (the default) reads
     * exUserStatus, 2 reads exStatus with the full code set, and 3 reads exStatus but only labels
     * codes 6 to 11. Any other value skips the badge block, and the score and message rules also
     * branch on this value.
     */
    int status = 1;
    /**
     * Used to inflate rows, resolve colours and look up the logged-in user through Tools, so it
     * must be a live Activity whenever rows bind.
     */
    Activity activity;
    /**
     * List type read at bind time; only the values 8 and 10 switch the person line to the
     * inspector form with its user-dependent visibility, every other value shows the self-checker
     * line.
     */
    int type = 0;

    /**
     * The same Activity goes to the base adapter and is kept here for the inflation and colour
     * lookups in this class.
     */
    public SelfLineAdapter2(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public int getType() {
        return type;
    }

    /**
     * Takes effect for rows bound afterwards; rows already on screen keep their person line until
     * re-bound.
     */
    public void setType(int type) {
        this.type = type;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Like setType, this affects only rows bound after the call, so callers re-bind when they
     * switch mode.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the row to the
     * parent while the parent's layout params still apply.
     */
    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_assessment1, parent, false));
    }

    /**
     * Sets every view of a recycled row from one bean. Steps run in a fixed order: people, badge,
     * red dot, intro, org, score, frequency, deadline, rejection override, message panel, person
     * line. Later steps can overwrite earlier ones, so moving a block changes what the user sees.
     * Views left untouched on a branch keep values from the row's previous bean.
     */
    @Override
    public void onBind(Holder holder, int position, SelfLineBean bean) {
        // A null or empty poster name shows the fixed placeholder 未知 (unknown) instead of an empty
        // label.
        if (null != bean.getSendUserName() && !bean.getSendUserName().equals("")) {
            holder.tv_people2.setText("发表人：" + bean.getSendUserName());
        } else {
            holder.tv_people2.setText("发表人：" + "未知");
        }

        // The reviewer line is shown only when a name exists and hidden otherwise, so rows without
        // a reviewer take up no space.
        if (null != bean.getApproveUserName() && !bean.getApproveUserName().equals("")) {
            holder.tv_people3.setVisibility(View.VISIBLE);
            holder.tv_people3.setText("审核人：" + bean.getApproveUserName());
        } else {
            holder.tv_people3.setVisibility(View.GONE);
        }
        // Mode 2: each exStatus code picks its own badge text, all drawn with the same colour and
        // shape_uncheck background; a code with no branch hides the badge.
        if (status == 2) {
            if (bean.getExStatus().equals("0")) {
                // Code 0 derives its label from times. When a submit time exists the deadline is
                // compared with it, otherwise with the current clock, and with neither time the
                // row reads 待查检 (awaiting check).
                if (null != bean.getSubmitTime() && !bean.getSubmitTime().equals("")) {
                    // Both endTime and submitTime are parsed as decimal millisecond counts, so
                    // this branch needs a numeric endTime. Example: endTime 1000 and submitTime
                    // 2000 gives 1000 < 2000, so 已逾期 (overdue); submitTime 900 gives 待查检.
                    if (Long.parseLong(bean.getEndTime()) < Long.parseLong(bean.getSubmitTime())) {
                        holder.tv_state.setVisibility(View.VISIBLE);
                        holder.tv_state.setText("已逾期");
                        holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                        holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
                    } else {
                        holder.tv_state.setVisibility(View.VISIBLE);
                        holder.tv_state.setText("待查检");
                        holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                        holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);

                    }
                } else if (null != bean.getEndTime() && !bean.getEndTime().equals("")) {
                    // With no submit time the deadline is compared with
                    // System.currentTimeMillis(), so the same row can flip from 待查检 to 已逾期 on a
                    // later bind once the deadline has passed.
                    if (Long.parseLong(bean.getEndTime()) < System.currentTimeMillis()) {
                        holder.tv_state.setVisibility(View.VISIBLE);
                        holder.tv_state.setText("已逾期");
                        holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                        holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);

                    } else {
                        holder.tv_state.setVisibility(View.VISIBLE);
                        holder.tv_state.setText("待查检");
                        holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                        holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);

                    }

                } else {
                    // Code 0 with neither time still shows the badge as 待查检 rather than hiding it.
                    holder.tv_state.setVisibility(View.VISIBLE);
                    holder.tv_state.setText("待查检");
                    holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                    holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);

                }
            } else if (bean.getExStatus().equals("1")) {
                // Codes other than 0 map straight to fixed labels, for example 1 to 查检中
                // (checking), 3 to 查检待审 (check pending review), 2 to 已完成 (completed).
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("查检中");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("3")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("查检待审");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("4")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("已撤回");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);

            } else if (bean.getExStatus().equals("2")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("已完成");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);

            } else if (bean.getExStatus().equals("5")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("撤回待审");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);

            } else if (bean.getExStatus().equals("7")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("待确认");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("6")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("待改进");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("8")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("申诉待审");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("9")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("申诉待复核");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("10")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("改进待审");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("11")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("改进待复核");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("7")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("待确认");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("6")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("待改进");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("8")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("申诉待审");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("9")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("申诉待复核");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("10")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("改进待审");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("11")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("改进待复核");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            }else {
                holder.tv_state.setVisibility(View.GONE);
            }
        } else if (status == 1) {
            // Mode 1 uses the same code-to-label table but reads exUserStatus, and code 0 again
            // derives overdue or awaiting-check from the submit time, the deadline or the clock.
            if (bean.getExUserStatus().equals("0")) {
                if (null != bean.getSubmitTime() && !bean.getSubmitTime().equals("")) {
                    if (Long.parseLong(bean.getEndTime()) < Long.parseLong(bean.getSubmitTime())) {
                        holder.tv_state.setVisibility(View.VISIBLE);
                        holder.tv_state.setText("已逾期");
                        holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                        holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
                    } else {
                        holder.tv_state.setVisibility(View.VISIBLE);
                        holder.tv_state.setText("待查检");
                        holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                        holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);

                    }
                } else if (null != bean.getEndTime() && !bean.getEndTime().equals("")) {
                    if (Long.parseLong(bean.getEndTime()) < System.currentTimeMillis()) {
                        holder.tv_state.setVisibility(View.VISIBLE);
                        holder.tv_state.setText("已逾期");
                        holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                        holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);

                    } else {
                        holder.tv_state.setVisibility(View.VISIBLE);
                        holder.tv_state.setText("待查检");
                        holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                        holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);

                    }

                } else {
                    // Here only the visibility is set, so the badge text and colours are whatever
                    // the holder last showed.
                    holder.tv_state.setVisibility(View.VISIBLE);

                }
            } else if (bean.getExUserStatus().equals("1")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("查检中");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExUserStatus().equals("2")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("已完成");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);

            } else if (bean.getExUserStatus().equals("3")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("查检待审");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);

            } else if (bean.getExUserStatus().equals("4")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("已撤回");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);

            } else if (bean.getExUserStatus().equals("5")) {

                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("撤回待审");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);

            } else if (bean.getExUserStatus().equals("7")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("待确认");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExUserStatus().equals("6")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("待改进");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExUserStatus().equals("8")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("申诉待审");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExUserStatus().equals("9")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("申诉待复核");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExUserStatus().equals("10")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("改进待审");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExUserStatus().equals("11")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("改进待复核");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExUserStatus().equals("4")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("已撤回");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            }else {
                holder.tv_state.setVisibility(View.GONE);
            }
        } else if (status == 3) {
            // Mode 3 labels only the confirmation, improvement and appeal codes 6 to 11; codes 0
            // to 5 hide the badge.
            if (bean.getExStatus().equals("7")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("待确认");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("6")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("待改进");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("8")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("申诉待审");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("9")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("申诉待复核");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("10")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("改进待审");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            } else if (bean.getExStatus().equals("11")) {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("改进待复核");
                holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                holder.tv_state.setBackgroundResource(R.drawable.shape_uncheck);
            }else {
                holder.tv_state.setVisibility(View.GONE);
            }
        }

        // The red dot and its container are toggled together so an unread marker never shows
        // without its frame.
        if (bean.getRed()) {
            holder.red_point.setVisibility(View.VISIBLE);
            holder.rv_point.setVisibility(View.VISIBLE);
        } else {
            holder.red_point.setVisibility(View.GONE);
            holder.rv_point.setVisibility(View.GONE);
        }
        // A null intro hides the whole ll_net block; any other value is shown through
        // String.valueOf.
        if (bean.getIntro() == null) {
            holder.ll_net.setVisibility(View.GONE);
        } else {
            holder.ll_net.setVisibility(View.VISIBLE);
            holder.tv_not.setText(String.valueOf(bean.getIntro()));
        }
        // The org name is written on every bind so a recycled row never shows the previous bean's
        // department.
        holder.tv_ks.setText(String.valueOf(bean.getOrgName()));
        // Outside mode 1 a score label may appear; in mode 1 type_3 is always hidden.
        if (status != 1) {
            // Pattern ##0.00 keeps at least one integer digit and exactly two decimals: "85.5"
            // parses to 85.5 and shows as 85.50分, "0.5" shows as 0.50分.
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            holder.tv_times.setText("");
            holder.tv_time.setText("");
            holder.type_3.setVisibility(View.VISIBLE);
            // Bean types 7 and 8 show totalPoint as points with the 分 suffix; bean types 9 and 10
            // show orgSameSum as a percentage. Either value is parsed with Float.parseFloat, so it
            // must be a numeric string.
            if (bean.getTotalPoint() != null && (bean.getType() == 8 || bean.getType() == 7)) {
                holder.type_3.setText(decimalFormat.format(Float.parseFloat(bean.getTotalPoint())) + "分");
            } else if (bean.getOrgSameSum() != null && (bean.getType() == 9 || bean.getType() == 10)) {
                // A missing value, or a bean type outside 7 to 10, hides the score label.
                holder.type_3.setText(decimalFormat.format(Float.parseFloat(bean.getOrgSameSum())) + "%");
            } else {
                holder.type_3.setVisibility(View.GONE);
            }
        } else {
            holder.type_3.setVisibility(View.GONE);
        }

        // Codes 1 to 6 map to day, week, month, quarter, half year and year. Any other code
        // clears tv_times.
        if (bean.getModelTime() != null) {
            if (bean.getModelTime().equals("1")) {
                holder.tv_times.setText("频次:日");
            } else if (bean.getModelTime().equals("2")) {
                holder.tv_times.setText("频次:周");

            } else if (bean.getModelTime().equals("3")) {
                holder.tv_times.setText("频次:月");

            } else if (bean.getModelTime().equals("4")) {
                holder.tv_times.setText("频次:季");
            } else if (bean.getModelTime().equals("5")) {
                holder.tv_times.setText("频次:半年");

            } else if (bean.getModelTime().equals("6")) {
                holder.tv_times.setText("频次:年 ");
            } else {
                holder.tv_times.setText("");
            }

        } else {
            holder.tv_times.setText("");
        }

        // The deadline string is handed to DateUtils with pattern yyyy.MM.dd HH:mm; a null endTime
        // shows the fixed 截止时间:无 (no deadline) text instead.
        if (bean.getEndTime() != null) {
            holder.tv_time.setText("截止时间：" + DateUtils.getDateTimeByMillisecond(bean.getEndTime() + "", "yyyy.MM.dd HH:mm"));
        } else {
            holder.tv_time.setText("截止时间:无");
        }


        // The number line prints whatever getModelNo returns after the No. prefix.
        holder.tv_no.setText("No." + bean.getModelNo());
        // isPass "2" overrides the badge set above with 未通过 (not passed) in the item_center colour
        // and background. It changes only text and style, so a badge hidden by the status block
        // stays hidden.
        if (bean.getIsPass() != null && bean.getIsPass().equals("2")) {
            holder.tv_state.setText("未通过");
            holder.tv_state.setTextColor(ContextCompat.getColor(activity, R.color.item_center));
            holder.tv_state.setBackgroundResource(R.drawable.shape_item_center);
        }


        // The local copy shadows the field; it holds the list type used by the person-line block
        // below.
        int type = getType();
        // Message panel rules: in mode 2 it shows only for completed rows (exStatus "2") that
        // carry a non-empty message; in mode 1 or any other mode it is hidden.
        if (status == 2) {
            if (null != bean.getMessage() && !bean.getMessage().equals("") && bean.getExStatus().equals("2")) {
                holder.ll_message.setVisibility(View.VISIBLE);
                holder.tv_message.setText(bean.getMessage());
            } else {
                holder.ll_message.setVisibility(View.GONE);
            }
        } else if (status == 3) {
            // In mode 3, codes 10 and 11 always show the panel, falling back to 确认通过 (confirmed
            // pass) when the bean has no message.
            if (bean.getExStatus().equals("10") || bean.getExStatus().equals("11")) {
                holder.ll_message.setVisibility(View.VISIBLE);
                if (null != bean.getMessage() && !bean.getMessage().equals("")) {
                    holder.tv_message.setText(bean.getMessage());
                } else {
                    String s = "确认通过";
                    holder.tv_message.setText(s);
                }

            } else if (bean.getExStatus().equals("6")) {
                // Code 6 shows the approver's message instead; without one the panel is hidden
                // again, so the visibility set just above is temporary.
                holder.ll_message.setVisibility(View.VISIBLE);
                if (null != bean.getApproveMessage() && !bean.getApproveMessage().equals("")) {
                    String s = bean.getApproveMessage();
                    holder.tv_message.setText(s);
                } else {
                    holder.ll_message.setVisibility(View.GONE);
                }

            } else {
                holder.ll_message.setVisibility(View.GONE);
            }
        } else {
            holder.ll_message.setVisibility(View.GONE);
        }
        // Runs after the mode rules so a rejected row always shows the panel with its message
        // under the 不通过理由 (rejection reason) heading, whatever the mode decided.
        if (null != bean.getIsPass() && bean.getIsPass().equals("2")) {
            holder.tv_msg.setText("[不通过理由]");
            holder.ll_message.setVisibility(View.VISIBLE);
            holder.tv_message.setText(bean.getMessage());
        } else {
            // Restores the heading text saved in the tag by Holder, undoing the rejection heading
            // a recycled row may still carry from an earlier bean.
            holder.tv_msg.setText((CharSequence) holder.tv_msg.getTag());
        }
        holder.tv_name.setText(bean.getTitle());
        // For list types 8 and 10 the row names the inspector (督查人); every other type names the
        // self-checker (自查人).
        if (type ==8 || type ==10) {
            // When the logged-in user's hospital org name equals the bean's check org, or the
            // user's id equals the improve user id, the inspector line depends on the check below;
            // for other users it is always shown.
            if (Tools.getUserInfo(activity).getHospitalOrgName().equals(bean.getCheckOrgName()) || Tools.getUserid(activity).equals(bean.getImproveUserId())) {
                // For such users the inspector line appears only when the checking user and the
                // improving user are the same id, and is hidden otherwise.
                if (bean.getCheckUserId().equals(bean.getImproveUserId())) {
                    holder.tv_people.setVisibility(View.VISIBLE);
                    holder.tv_people.setText("督查人：" + bean.getUserName());
                } else {
                    holder.tv_people.setVisibility(View.GONE);
                }
            } else {
                holder.tv_people.setVisibility(View.VISIBLE);
                holder.tv_people.setText("督查人：" + bean.getUserName());
            }

        } else {
            // This branch sets only the text; visibility stays as the row last had it.
            holder.tv_people.setText("自查人：" + bean.getUserName());
        }

    }

    /**
     * Looks up every row view once at creation so onBind can reach them without repeated
     * findViewById calls.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_people, tv_time, tv_ks, tv_state, tv_message, tv_times, type_3, tv_no, tv_people2, tv_people3, tv_msg, tv_not;
        View red_point;
        LinearLayout ll_message, ll_net;
        RelativeLayout rv_point;

        public Holder(View itemView) {
            super(itemView);
            ll_message = itemView.findViewById(R.id.ll_message);
            tv_people2 = itemView.findViewById(R.id.tv_people2);
            tv_no = itemView.findViewById(R.id.tv_no);
            tv_message = itemView.findViewById(R.id.tv_message);
            ll_net = itemView.findViewById(R.id.ll_net);

            type_3 = itemView.findViewById(R.id.type_3);
            tv_times = itemView.findViewById(R.id.tv_times);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_people = itemView.findViewById(R.id.tv_people);
            tv_people3 = itemView.findViewById(R.id.tv_people3);
            tv_time = itemView.findViewById(R.id.tv_time);
            rv_point = itemView.findViewById(R.id.rv_point);
            red_point = itemView.findViewById(R.id.red_point);
            tv_not = itemView.findViewById(R.id.tv_not);
            tv_ks = itemView.findViewById(R.id.tv_ks);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_msg = itemView.findViewById(R.id.tv_msg);
            // Saves the heading text from the layout in the view's tag; onBind reads it back to
            // reset tv_msg after a rejected row changed it, so this line must run before any bind.
            tv_msg.setTag(tv_msg.getText());
        }
    }
}
