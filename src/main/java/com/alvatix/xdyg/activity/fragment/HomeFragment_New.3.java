package com.alvatix.xdyg.activity.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.efficient.KaoShiAnswerActivity;
import com.alvatix.xdyg.activity.fragment.adapter.TjTipAdapter;
import com.alvatix.xdyg.activity.fragment.bean.RedBean;
import com.alvatix.xdyg.activity.fragment.bean.StatusticChartBean;
import com.alvatix.xdyg.activity.fragment.bean.TipBean;
import com.alvatix.xdyg.activity.fragment.bean.TjTipBean;
import com.alvatix.xdyg.activity.others.NewsDetailActivity2;
import com.alvatix.xdyg.bean.KaoShiBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment_New extends BaseFragment {

    private StatusticChartBean bean;
    LinearLayout mLLChartTittle;
    LinearLayout mLineChart1;
    LinearLayout mLineChart2;

    private TjTipBean mTjTipBean;

    private List<TjTipBean> mTjTipList = new ArrayList<>();
    private List<StatusticChartBean> mChartList1 = new ArrayList<>();
    private List<StatusticChartBean> mChartList2 = new ArrayList<>();
    private boolean isHbtj = false;



    /**
     * 处理二维码
     * @param type
     */
    private void handleQRCode(String type){
        // The scanner hands over the literal text "null" when a code is read but holds no content,
        // so this compares against that string rather than a null reference.
        if (type.equals("null")){//当识别成功但内容为空
            signWindow("无法识别二维码");
            return;
        }else if(type.indexOf("html")!=-1){
            Intent intent = new Intent();
            intent.putExtra("uri", type);
            intent.setClass(getActivity(), NewsDetailActivity2.class);
            startActivity(intent);
            return;
        }else if(type.split(":")[0].equals("exCode")){//日常考试
            addTest(type.split(":")[1]);
        }else if(type.split(":")[0].equals("learnCode")){//学习
            addLearn(type.split(":")[1]);
        }else{
            //a,b,c a:会议id b:会议code c:二维码创建时间
            try{
                getTime2(type.split(",")[0],type.split(",")[1],type.split(",")[2]);//（会议id，会议code,codecreate）
            }catch (ArrayIndexOutOfBoundsException e){
                signWindow("签到失败：请选择正确的二维码");
            }

        }
    }

    /** 签到提示窗口 */
    void signWindow(String valueStr) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_name = (TextView) view.findViewById(R.id.adess);
        TextView tv_popup_tittle = (TextView) view.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("签到提示");
        tv_name.setText(valueStr);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure.setText("知道了");
        tv_cancel.setVisibility(View.GONE);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        // The background is dimmed while the popup is open. Only the dismiss listener below undoes
        // it, so every way of closing must go through dismiss().
        setBackgroundAlpha(0.7f);

        //设置消失时背景还原
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 提示信息窗口
     */
    void PopupWindow(KaoShiBean kaoShi) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        TextView tv_popup_tittle = (TextView) view.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("提醒");
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_address2 = (TextView) view.findViewById(R.id.tv_address2);
        TextView tv_start_time2 = (TextView) view.findViewById(R.id.tv_start_time2);
        TextView tv_end_time2 = (TextView) view.findViewById(R.id.tv_end_time2);
        TextView tv_msg = (TextView) view.findViewById(R.id.adess);
        tv_msg.setVisibility(View.VISIBLE);
        tv_address2.setVisibility(View.GONE);
        tv_end_time2.setVisibility(View.GONE);
        tv_start_time2.setVisibility(View.GONE);
        tv_msg.setText("考试时间已过，是否查看试卷？");
        tv_sure.setText("确定");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KaoShiAnswerActivity.class);
                intent.putExtra("exId", kaoShi.getExId());
                intent.putExtra("exUserId", kaoShi.getId());
                intent.putExtra("testMode", kaoShi.getExModel().getTestMode());
                intent.putExtra("userAnswer", String.valueOf(kaoShi.getUserAnswer()));
                // The request is started on the activity, so the result with request code 1 goes
                // to the activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 1);
                mPopWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        //设置消失时背景还原
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 会议签到(获取系统当前时间)
     */
    void getTime2(final String meetingId, final String meetCode , final String codeCreateTime) {
        // The server time is fetched first and passed on as codeScanTime, so the scan time sent
        // with the sign-in comes from the server rather than the device clock.
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtils.post(getActivity(), RequestApi.getSysDate, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // The "result" field becomes codeScanTime unchanged.
                String time = jsonObject.getString("result");
                meetingSign(meetingId,meetCode,codeCreateTime,time);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 会议扫码签到
     * */
    private void meetingSign(String meetingId, String meetCode , String codeCreateTime ,String codeScanTime) {

        Map map = new HashMap<>();

        // This parse only validates the id and its value is discarded. A non-numeric id or one
        // outside int range shows the failure window and sends no request.
        try{
            Integer.parseInt(meetingId);
        }catch (Exception e){
            signWindow("签到失败：请选择正确的二维码");
            return;
        }

        map.put("meetCode", meetCode);
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("meetingId", meetingId + "");
        map.put("codeCreateTime", codeCreateTime);
        map.put("codeScanTime", codeScanTime);

        MyHttpUtils.post(getActivity(), RequestApi.meetingUserSign, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                signWindow("签到失败：" + msg);
            }

            // The response body is not read here; any call that reaches onResponse shows the
            // success message.
            @Override
            public void onResponse(String result) throws JSONException {
                signWindow("本次已成功签到");
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * A full-screen notice popup that has a single confirm button.
     */
    public void inputWindow(String msg) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_sure_dialog3, null);

        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

        TextView text = (TextView) view.findViewById(R.id.text);
        Button dialog_yes = (Button) view.findViewById(R.id.dialog_yes);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        dialogMsg.setText(msg);
        text.setText("温馨提示");
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);

        //设置消失时背景还原
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 初始化第一组图表列表
     */
    private void doListInit1() {
        mChartList1.clear();
        bean = new StatusticChartBean();
        bean.setName("专题");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList1.add(bean);
        bean = new StatusticChartBean();
        bean.setName("日常");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList1.add(bean);
        bean = new StatusticChartBean();
        bean.setName("会议");
        // Among these entries, only "会议" has value2 preset to -1; the others keep the bean
        // default.
        bean.setValue2(-1.0f);
        bean.setColor1(R.color.colorFF1E9FFF);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList1.add(bean);
        bean = new StatusticChartBean();
        bean.setName("学习");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList1.add(bean);
        bean = new StatusticChartBean();
        bean.setName("考试");
        bean.setColor1(R.color.colorFF1E9FFF);
        bean.setColor2(R.color.colorFF5FB878);
        mChartList1.add(bean);
        bean = new StatusticChartBean();
        bean.setName("自查");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList1.add(bean);
        bean = new StatusticChartBean();
        bean.setName("督查");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList1.add(bean);
    }

    /**
     * 初始化第二组图表列表
     */
    private void doListInit2() {
        mChartList2.clear();
        bean = new StatusticChartBean();
        bean.setName("专题");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList2.add(bean);
        bean = new StatusticChartBean();
        bean.setName("日常");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList2.add(bean);
        bean = new StatusticChartBean();
        bean.setName("会议");
        bean.setValue2(-1.0f);
        bean.setColor1(R.color.colorFF1E9FFF);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList2.add(bean);
        bean = new StatusticChartBean();
        bean.setName("学习");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList2.add(bean);
        bean = new StatusticChartBean();
        bean.setName("考试");
        bean.setColor1(R.color.colorFF1E9FFF);
        bean.setColor2(R.color.colorFF5FB878);
        mChartList2.add(bean);
        bean = new StatusticChartBean();
        bean.setName("自查");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList2.add(bean);
        bean = new StatusticChartBean();
        bean.setName("督查");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList2.add(bean);
    }

    /**
     * Appends a personal, department or hospital statistics tab when the server grants the
     * "SJTJ-TB" power, then starts every chart request.
     */
    private void getRed() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        params.put("hospitalId", Tools.getHospitalId(getActivity()));

        showProgressDialog("请稍等。。");
        MyHttpUtils.post(getActivity(), RequestApi.getRedNew, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {

                Gson mGson = new Gson();
                RedBean redBean = mGson.fromJson(result, RedBean.class);
                // Every entry with code "SJTJ-TB" and power adds its own tab and restarts all
                // chart requests, so duplicate entries give duplicate tabs.
                for(RedBean.ResultBean resultBean : redBean.getResult()){
                    if(resultBean.getCode().equals("SJTJ-TB")){
                        if(resultBean.isHasPower()){
                            mTjTipBean = new TjTipBean();
                            // A task power of "1" means department scope, and only that scope
                            // shows the chart title row. "2" means hospital scope. Any other value
                            // falls back to the personal chart.
                            if(Tools.getHasTaskPower(getActivity()).equals("1")){
                                mLineChart1.setVisibility(View.VISIBLE);
                                mTjTipBean.setName("本科室数据统计");
                                mLLChartTittle.setVisibility(View.VISIBLE);
                            }else if(Tools.getHasTaskPower(getActivity()).equals("2")){
                                mLineChart1.setVisibility(View.VISIBLE);
                                mTjTipBean.setName("全院数据统计");
                            }else{
                                mLineChart2.setVisibility(View.VISIBLE);
                                mTjTipBean.setName("我的数据统计");
                            }
                            mTjTipBean.setCode("sjtj");
                            // This only appends. getRed runs from getTipData's onFinish after that
                            // list was rebuilt, so this tab comes after the rwtj, pstj, zbtj and
                            // hj tabs.
                            mTjTipList.add(mTjTipBean);

                            //初始化图表列表
                            doListInit1();
                            doListInit2();
                            getStaticsByTask("true");
                            getStaticsByTask("false");
                            getStaticsByMeet();
                            getStaticsByLearn();
                            //考试
                            getSstaticsByTest();
                            getSstaticsBySelf();
                            getSstaticsByOther();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                // With no tabs, the "无数据" view is shown. Otherwise the first tab in the list is
                // selected and shown, which is the first getTipData tab if there is one.
                if(mTjTipList.size() == 0){
                    mTjTipList.clear();
                    showView("无数据");
                }else{
                    mTjTipList.get(0).setSelected(true);
                    showView(mTjTipList.get(0).getCode());
                }
                // The adapter must already be assigned by the time this callback runs.
                mTjTipAdapter.notifyDataSetChanged();
            }
        });
    }

    private TjTipAdapter mTjTipAdapter;
    private String TAG = "ZHL";

    /**
     * 请求已绑定RecyclerView的数据
     */
    private void getTipData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        params.put("hospitalId", Tools.getHospitalId(getActivity()));

        showProgressDialog("请稍等。。");
        MyHttpUtils.post(getActivity(), RequestApi.getTipData, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                Log.e(TAG, "getByHospitalId: " + jsonObject.getString("result"));
                TipBean tipBean = new Gson().fromJson(jsonObject.getString("result"), TipBean.class);

                // The total-statistics flag controls both the "合计" tab and the getTjZj request
                // below.
                isHbtj = tipBean.isTotalStatistics();
                // The list is cleared only on a successful response, which keeps old tabs from
                // stacking up when this is called again.
                mTjTipList.clear();
                if(tipBean.isTaskGroupStatisticsMission()){
                    mTjTipBean = new TjTipBean();
                    mTjTipBean.setName("条款统计(任务)");
                    mTjTipBean.setCode("rwtj");
                    mTjTipList.add(mTjTipBean);
                }
                if(tipBean.isTaskGroupStatisticsReview()){
                    mTjTipBean = new TjTipBean();
                    mTjTipBean.setName("条款统计(评审)");
                    mTjTipBean.setCode("pstj");
                    mTjTipList.add(mTjTipBean);
                }
                if(tipBean.isIndexStatistics()){
                    mTjTipBean = new TjTipBean();
                    mTjTipBean.setName("指标统计");
                    mTjTipBean.setCode("zbtj");
                    mTjTipList.add(mTjTipBean);
                }
                // The "合计" tab is always added after the tabs above, so tab order follows the
                // order of these checks.
                if(isHbtj){
                    mTjTipBean = new TjTipBean();
                    mTjTipBean.setName("合计");
                    mTjTipBean.setCode("hj");
                    mTjTipList.add(mTjTipBean);
                }
                mTjTipAdapter.notifyDataSetChanged();

                if(isHbtj){
                    getTjZj();
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                // getRed opens its own progress dialog, so this request's dialog is dismissed
                // first.
                getRed();
            }
        });
    }

}
