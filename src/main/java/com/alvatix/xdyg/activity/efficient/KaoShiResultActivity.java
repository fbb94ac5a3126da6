/*
 * Shows the outcome of one exam attempt and offers a retake, a review of the answers or a return
 * to the exam list. init parses a KaoShiBean from the "json" intent extra into the kaoShiBean
 * field, fills the score views and decides pass or fail. onViewClicked and both popups later read
 * that same field, so they depend on init having parsed it. A retake goes through one of two
 * popups, chosen by whether the exam's end time has passed. Both popups set the window alpha to
 * 0.7 while shown and call setBackgroundAlpha(1.0f) from their dismiss listener.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.bean.KaoShiBean;
import com.alvatix.xdyg.utils.ButtonUtils;

import java.lang.reflect.Type;

/**
 * 考试结果界面
 */
public class KaoShiResultActivity extends AActivity {

    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_sorce)
    TextView tvSorce;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_highest_sorce)
    TextView tvHighestSorce;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_true_num)
    TextView tvTrueNum;
    @BindView(R.id.tv_last_number)
    TextView tv_last_number;
    @BindView(R.id.tv_first_sorce)
    TextView tv_first_sorce;
    @BindView(R.id.ll_first)
    LinearLayout ll_first;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Parsed result shared by init, the click handler and the popups; Gson gives null here when
     * the "json" extra is missing.
     */
    KaoShiBean kaoShiBean;

    /**
     * Any key closes the screen, not only back; returning false reports the event as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode,  KeyEvent event) {
        finish();
        return false;
    }

    @Override
    public void init() {
        tvTitle.setText("考试结果");
        try {

            Gson gson = new Gson();
            Type type = new TypeToken<KaoShiBean>() {
            }.getType();
            // The bean's scores and counts come back as strings: they go straight into setText,
            // and the checks below parse them.
            kaoShiBean = gson.fromJson(getIntent().getStringExtra("json"), type);
            tvSorce.setText(kaoShiBean.getPoint());//本次考试的分数
            // A null or empty first score hides the whole first-score row instead of showing a
            // blank value.
            if (kaoShiBean.getFirstPoint() == null || kaoShiBean.getFirstPoint().isEmpty()) {
                ll_first.setVisibility(View.GONE);
            } else {
                tv_first_sorce.setText(kaoShiBean.getFirstPoint());
            }
            tv1.setText("本次考试满分为" + kaoShiBean.getTotalPoint());//满分
            tvHighestSorce.setText(kaoShiBean.getMaxPoint());//最高分
            tvAllNum.setText(kaoShiBean.getQuesNum());//总题数
            tvTrueNum.setText(kaoShiBean.getRightNum());//正确数
            // A negative remaining count means unlimited attempts: "-1" shows the unlimited text,
            // while "2" shows "你还有2次机会". A non-numeric value throws and jumps to the catch, so the
            // pass/fail line is never set.
            if (Integer.parseInt(kaoShiBean.getLastNum()) < 0) {
                tv_last_number.setText("你还有无限次机会");
            } else {
                tv_last_number.setText("你还有" + kaoShiBean.getLastNum() + "次机会");
            }
            // Passing compares the number of correct answers, not the score, against the pass line
            // from getExModel; with a pass line of 6, six right answers pass and five fail.
            int num = Integer.valueOf(kaoShiBean.getExModel().getGoodPoint()); //及格线
            int RightNum = Integer.valueOf(kaoShiBean.getRightNum()); //正确数
            if (RightNum >= num) {
                tvResult.setText("恭喜你，考试通过");
                tvResult.setTextColor(getResources().getColor(R.color.bg_nomal));
            } else {
                tvResult.setText("很遗憾，考试未通过！");
                tvResult.setTextColor(getResources().getColor(R.color.red));
            }
        } catch (Exception e) {
            // Any parse or null failure above ends up here and is only printed; views set before
            // the failure keep their new text, and the rest keep their layout defaults.
            e.printStackTrace();
        }
    }

    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_kao_shi_result;
    }

    @OnClick({R.id.ll_restart, R.id.ll_kslb, R.id.ll_check_answer})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped, so one tap cannot open two screens or two popups.
        if (ButtonUtils.isFastDoubleClick(activity)) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_restart:
                // Only the exact string "0" blocks a retake; negative (unlimited) and other counts
                // go on to the time check.
                if (kaoShiBean.getLastNum().equals("0")) {
                    Toast.makeText(KaoShiResultActivity.this, "考试机会已经用完", Toast.LENGTH_SHORT).show();
                } else if (kaoShiBean.getExModel().getEndTime() < System.currentTimeMillis()) {
                    PopupWindow(kaoShiBean);
                } else {
                    PopupWindow2(kaoShiBean);
                }
                break;
            case R.id.ll_check_answer:
                intent = new Intent(activity, KaoShiAnswerActivity.class);
                // String.valueOf turns a null answer into the text "null" rather than dropping the
                // extra.
                intent.putExtra("exId", kaoShiBean.getExId());
                intent.putExtra("userAnswer", String.valueOf(kaoShiBean.getUserAnswer()));
                startActivity(intent);
                break;
            case R.id.ll_kslb:
                // Opens the exam list with tag "1" and finishes this screen, so back does not
                // return to it.
                intent = new Intent(KaoShiResultActivity.this, KaoShiActivity.class);
                intent.putExtra("tag","1");
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 考试时间已过，提示是否查看试卷
     */
    void PopupWindow(KaoShiBean kaoShiBean) {
        //PopupWindow布局文件
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_result, null);
        //创建PopupWindow对象
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //指定任意一个布局文件进入，只要里面有弹窗的开关就行
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        ((TextView) contentView.findViewById(R.id.tv_popup_tittle)).setText("提醒");
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_address2 = contentView.findViewById(R.id.tv_address2);
        TextView tv_start_time2 = contentView.findViewById(R.id.tv_start_time2);
        TextView tv_end_time2 = contentView.findViewById(R.id.tv_end_time2);
        TextView adess = contentView.findViewById(R.id.adess);
        // The shared popup layout has address and time rows; this dialog hides them and uses only
        // the adess line for its message.
        adess.setVisibility(View.VISIBLE);
        tv_address2.setVisibility(View.GONE);
        tv_end_time2.setVisibility(View.GONE);
        tv_start_time2.setVisibility(View.GONE);
        adess.setText("考试时间已过，是否查看试卷？");
        tv_sure.setText("确定");
        // Confirm opens the answer view with the same two extras as the check-answer button, then
        // dismisses; this screen stays open underneath.
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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
        // Dims this window while the popup shows; the dismiss listener below passes 1.0f.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 在考试时间之内，想再次考试
     */
    void PopupWindow2(KaoShiBean kaoShiBean) {
        //PopupWindow布局文件
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_result, null);
        //创建PopupWindow对象
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //指定任意一个布局文件进入，只要里面有弹窗的开关就行
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        ((TextView) contentView.findViewById(R.id.tv_popup_tittle)).setText("提醒");
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_address2 = contentView.findViewById(R.id.tv_address2);
        TextView tv_start_time2 = contentView.findViewById(R.id.tv_start_time2);
        TextView tv_end_time2 = contentView.findViewById(R.id.tv_end_time2);
        TextView adess = contentView.findViewById(R.id.adess);
        adess.setVisibility(View.VISIBLE);
        tv_address2.setVisibility(View.GONE);
        tv_end_time2.setVisibility(View.GONE);
        tv_start_time2.setVisibility(View.GONE);
        // The message quotes the best score so far, taken from the same bean shown on this screen.
        adess.setText("您已参加过本次考试，最高分为" + kaoShiBean.getMaxPoint() + "分，是否再次考试？");
        tv_sure.setText("确定");
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm re-serialises the whole bean as the "json" extra for the detail screen,
                // then finishes this screen, so the retake replaces it rather than stacking on it.
                Intent intent = new Intent(activity, KaoShiDetailsActivity.class);
                intent.putExtra("json", new Gson().toJson(kaoShiBean));
                startActivity(intent);
                mPopWindow.dismiss();
                finish();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Applies the alpha to this activity's window attributes and adds the dim-behind flag; with
     * 0.7f the window shows at 70% opacity.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (bgAlpha != 1) {
            activity.getWindow().setAttributes(lp);
        }
    }
}
