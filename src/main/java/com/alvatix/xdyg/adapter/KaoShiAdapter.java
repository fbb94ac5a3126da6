/*
 * Lists KaoShiBean exam entries and routes taps on them to other screens. onBind fills each row
 * from the bean and its getExModel() data and attaches a click handler. The handler first clears a
 * per-user SharedPreferences entry keyed by the exam id. Then, depending on the type set through
 * setType, it opens the result screen, refuses when no attempts remain, offers a popup for exams
 * past their end time, or opens the info screen. The popup dims the activity window through
 * setBackgroundAlpha and restores it on dismiss.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dhunt.yb.util.ToastUtil;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.KaoShiAnswerActivity;
import com.alvatix.xdyg.activity.efficient.KaoShiInfoActivity;
import com.alvatix.xdyg.activity.efficient.KaoShiResultActivity;
import com.alvatix.xdyg.bean.KaoShiBean;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.Tools;

import java.util.Map;

public class KaoShiAdapter extends BaseRecyclerAdapter<KaoShiBean, KaoShiAdapter.KaoShiView> {
    /**
     * Defaults to -1, so until setType is called every tap takes the non-result path.
     */
    int type=-1;
    Activity activity;
    public KaoShiAdapter(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    public int getType() {
        return type;
    }
/*点击条目
* 1        打开考试结果
* 其他     打开考试详情      */

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public KaoShiView onCreateHolder(ViewGroup parent, int viewType) {
        return new KaoShiView(LayoutInflater.from(activity).inflate(R.layout.item_kaoshi, parent, false));
    }

    @Override
    public void onBind(KaoShiView viewHolder, int realPosition, KaoShiBean data) {


        // The dot and its container are set on each bind in both directions, so a reused row never
        // keeps the previous item's flag.
        if (data.getRed()){
            viewHolder.red_point.setVisibility(View.VISIBLE);
            viewHolder.rv_point.setVisibility(View.VISIBLE);
        }else
        {
            viewHolder.rv_point.setVisibility(View.GONE);
            viewHolder.red_point.setVisibility(View.GONE);
        }

        // Reset to hidden first; only statuses 1 and 2 then show it, each with its own icon, so
        // other statuses show no icon left over from a reused row.
        viewHolder.ivState.setVisibility(View.GONE);
        if (data.getStatus() == 1) {
            viewHolder.ivState.setVisibility(View.VISIBLE);
            viewHolder.ivState.setImageResource(R.mipmap.icon_ytg);
        } else if (data.getStatus() == 2) {
            viewHolder.ivState.setVisibility(View.VISIBLE);
            viewHolder.ivState.setImageResource(R.mipmap.icon_wtg);
        }
        viewHolder.tvName.setText(data.getExModel().getTitle());

        // Only a null creator name hides the line; an empty name still shows the label.
        if (data.getExModel().getCreateName()!=null){
            viewHolder.cName.setVisibility(View.VISIBLE);
            viewHolder.cName.setText("出卷人："+data.getExModel().getCreateName());
        }else{
            viewHolder.cName.setVisibility(View.GONE);
        }



        // Both the start time and the end time are formatted down to the second.
        viewHolder.tvTime.setText("起止时间：" + DateUtils.getDateToString(data.getExModel().getBeginTime(), "yyyy/MM/dd HH:mm:ss") + "~" + DateUtils.getDateToString(data.getExModel().getEndTime(), "yyyy/MM/dd HH:mm:ss"));
        // A new listener per bind captures this row's data, so a reused row opens the item it
        // currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复快速点击
                if (!ButtonUtils.isFastDoubleClick(activity)){

                    // The preferences file is named by the user id. The loop removes the first key
                    // whose string form equals the exam id and writes with commit, which saves
                    // synchronously before navigation starts. For exam id 12, a stored key "12" is
                    // removed and the loop stops.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences(Tools.getUserid(activity), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                    Map<String, ?> list = sharedPreferences.getAll();//返回存放所有的键值对
                    for (Object key : list.keySet())//遍历所有的key
                        if (String.valueOf(key).equals(data.getExId() + ""))//如果key经过类型转换和字符串比较相同
                        {
                            editor.remove(String.valueOf(key));//删除集合中的key所对应的值
                            editor.commit();//执行提交动作
                            break;
                        }

                    if (type == 1) {
                        Intent intent = new Intent(activity, KaoShiResultActivity.class);
                        // The whole bean is passed as a Gson JSON string under the key "json", the
                        // same way as for the info screen below.
                        intent.putExtra("json", new Gson().toJson(data));
                        activity.startActivity(intent);
                    } else {
                        // -1 stands for an unknown count: a null or empty value skips the limit
                        // check, and only a parsed 0 stops the tap with a toast. A value that is
                        // not an integer makes Integer.valueOf throw.
                        int lastNum = -1;
                        if (data.getLastNum() != null && !data.getLastNum().equals("")) {
                            lastNum = Integer.valueOf(data.getLastNum());
                        }
                        if (lastNum == 0) {
                            Tools.showToast(activity, "考试次数已完");
                            return;
                        }

                        Long endTime=Long.valueOf(data.getExModel().getEndTime());
                        Long nowTime=Long.valueOf(System.currentTimeMillis());
                        // Compares the exam end time in milliseconds with the current clock; an
                        // exam that has ended shows a toast and the popup instead of the info
                        // screen. For example, an end time one second in the past takes this
                        // branch.
                        if (data.getExModel().getEndTime()<System.currentTimeMillis()){
                            ToastUtil.show(context,"考试时间已过");
                            PopupWindow(data);
                            return;
                        }
                        Intent intent = new Intent(activity, KaoShiInfoActivity.class);
                        intent.putExtra("json", new Gson().toJson(data));
                        activity.startActivity(intent);
                    }
                }




            }
        });
    }
    /**
     * Builds a focusable popup asking whether to view the paper of an ended exam; it hides the
     * address and time fields of the shared popup layout and uses only the message view.
     */
    void PopupWindow(KaoShiBean kaoShiBean) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        TextView tv_popup_tittle = (TextView) contentView.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("提醒");
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_address2 = (TextView) contentView.findViewById(R.id.tv_address2);
        TextView tv_start_time2 = (TextView) contentView.findViewById(R.id.tv_start_time2);
        TextView tv_end_time2 = (TextView) contentView.findViewById(R.id.tv_end_time2);
        TextView adess=(TextView) contentView.findViewById(R.id.adess);
        adess.setVisibility(View.VISIBLE);
        tv_address2.setVisibility(View.GONE);
        tv_end_time2.setVisibility(View.GONE);
        tv_start_time2.setVisibility(View.GONE);
        adess.setText("考试时间已过，是否查看试卷？");
        tv_sure.setText("确定");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the answer screen with the exam id and the user answer converted with
                // String.valueOf, then closes the popup.
                Intent intent = new Intent(activity, KaoShiAnswerActivity.class);
                intent.putExtra("exId", kaoShiBean.getExId());
                intent.putExtra("userAnswer", String.valueOf(kaoShiBean.getUserAnswer()));
                activity.startActivity(intent);
                mPopWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Dims the window while the popup is open; both buttons dismiss it, and the dismiss
        // listener brings the alpha back to 1.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                setBackgroundAlpha(1f);

            }
        });
    }
    /**
     * Changes the alpha of the whole activity window, not only the area behind the popup, and sets
     * FLAG_DIM_BEHIND before applying the attributes.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
    /**
     * Holds the row views, found once when the row is inflated.
     */
    class KaoShiView extends RecyclerView.ViewHolder {
        TextView tvName,cName;
        ImageView ivState;
        TextView tvTime;
        View red_point;
        RelativeLayout rv_point;

        public KaoShiView(View itemView) {
            super(itemView);
            red_point=itemView.findViewById(R.id.red_point);
            rv_point=(RelativeLayout)itemView.findViewById(R.id.rv_point) ;
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            cName= (TextView) itemView.findViewById(R.id.tv_cname);
            ivState = (ImageView) itemView.findViewById(R.id.iv_state);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
