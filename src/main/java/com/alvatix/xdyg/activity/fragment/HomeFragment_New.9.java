package com.alvatix.xdyg.activity.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.fragment.adapter.ChartDownAdapter;
import com.alvatix.xdyg.activity.fragment.bean.ChartDownBean;
import com.alvatix.xdyg.activity.fragment.bean.PsDqMethod12Bean_New;
import com.alvatix.xdyg.activity.fragment.bean.PsMethod4Bean;
import com.alvatix.xdyg.activity.fragment.bean.StatusticChartBean;
import com.alvatix.xdyg.activity.fragment.bean.TKListBean;
import com.alvatix.xdyg.activity.home.ui.adapter.ChartItemAdapter;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.Common;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.RingView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment_New extends BaseFragment {
	private String TAG = "ZHL";
	TextView mTvPstjL0;
	TextView mTvPstjL1;
	TextView mTvPstjL2;
	TextView mTvPstjL3;
	TextView mTvPstjL4;
	TextView mTvPstjL5;
	private  List<ChartDownBean> mChartDownBeanList_Ps=new ArrayList<>();
	private  ChartDownAdapter mChartDownAdapter_Ps;
	private List<StatusticChartBean> mPsChartList = new ArrayList<>();
	private ChartItemAdapter mChartTJAdapter_Ps;

	RingView ringview_yxt_down_ps;
	TextView tv_yxt_down_ps;
	TextView tv_pstj_hsdf;
	TextView tv_pstj_hszf;
	LinearLayout ll_pstj_zk;
	LinearLayout ll_pstj_1;
	LinearLayout ll_pstj_2;

	/**
	 * Loads the admittance review counts for review methods 1, 2, 3 and 5 and writes them into the
	 * existing chart and summary items. It only fills entries that already exist; it never adds
	 * any.
	 */
	private void getPSDqMethod1235(TKListBean tKListBean) {
		showProgressDialog("正在加载。。");
		Map<String, String> map = new HashMap<>();
		map.put("kind", "1");
		map.put("level", tKListBean.getLevel()+"");
		map.put("name", tKListBean.getName());
		map.put("reviewMethod", tKListBean.getReviewMethod()+"");
		map.put("backList", "1");
		map.put("home", "1");
		map.put("page", "1");
		map.put("hospitalId", Tools.getHospitalId(getActivity()) + "");
		map.put("userId", Tools.getUserid(getActivity()));
		map.put("token", Tools.getToken(getActivity()));

		MyHttpUtils.post(getActivity(), "/taskgroup/admittanceReviewCount", map, new MyHttpCallBack() {
			//请求成功，服务端返回的Json数据
			@Override
			public void onResponse(String s) throws JSONException {
				JSONObject jsonObject = new JSONObject(s);
				Log.e(TAG, "admittanceReviewCount12: " + s);
				Gson gson = new Gson();
				PsDqMethod12Bean_New pdmbn = gson.fromJson(jsonObject.getString("result"), PsDqMethod12Bean_New.class);


				// Methods 1 and 2 fill two chart bars, from the first and fourth rates. Methods 3
				// and 5 fill four. For any other method nothing is written, but both adapters are
				// still refreshed.
				if (tKListBean.getReviewMethod() == 1 || tKListBean.getReviewMethod() == 2 ) {
					// Needs a non-empty result list and at least two chart items. A float prints
					// with a decimal, so 80 shows as "当前值：80.0%".
					mPsChartList.get(0).setValue1((float) Common.StrToDou(pdmbn.getList().get(0).getAp()));
					mPsChartList.get(0).setRemark1("当前值："+ (float) Common.StrToDou(pdmbn.getList().get(0).getAp())+"%");
					mPsChartList.get(1).setValue1((float) Common.StrToDou(pdmbn.getList().get(0).getDp()));
					mPsChartList.get(1).setRemark1("当前值："+((float) Common.StrToDou(pdmbn.getList().get(0).getDp()))+"%");
					mChartDownBeanList_Ps.get(0).setName(pdmbn.getList().get(0).getTotalNum() + "条");
					mChartDownBeanList_Ps.get(1).setName(pdmbn.getList().get(0).getE() + "条");
					// Summary slots: 0 holds the total, 1 holds E, 2 holds None and 3 holds NotDo.
					// Slot 2 is set last, after the target values.
					mChartDownBeanList_Ps.get(3).setName(pdmbn.getList().get(0).getNotDo() + "条");
					//目标值
					mPsChartList.get(0).setValue2((float) Common.StrToDou(pdmbn.getList().get(0).getTap()));
					mPsChartList.get(0).setRemark2("目标值："+(float) Common.StrToDou(pdmbn.getList().get(0).getTap())+"%");
					mPsChartList.get(1).setValue2((float) Common.StrToDou(pdmbn.getList().get(0).getTdp()));
					mPsChartList.get(1).setRemark2("目标值："+(float) Common.StrToDou(pdmbn.getList().get(0).getTdp())+"%");
					mChartDownBeanList_Ps.get(2).setName (pdmbn.getList().get(0).getNone() + "条");
				}
				// This branch needs at least four chart items and four summary items. Otherwise
				// get() throws IndexOutOfBoundsException.
				if (tKListBean.getReviewMethod() == 3 || tKListBean.getReviewMethod() == 5 ) {
					mPsChartList.get(0).setValue1((float) Common.StrToDou(pdmbn.getList().get(0).getAp()));
					mPsChartList.get(0).setRemark1("当前值："+(float) Common.StrToDou(pdmbn.getList().get(0).getAp())+"%");
					mPsChartList.get(1).setValue1((float) Common.StrToDou(pdmbn.getList().get(0).getBp()));
					mPsChartList.get(1).setRemark1("当前值："+(float) Common.StrToDou(pdmbn.getList().get(0).getBp())+"%");
					mPsChartList.get(2).setValue1((float) Common.StrToDou(pdmbn.getList().get(0).getCp()));
					mPsChartList.get(2).setRemark1("当前值："+(float) Common.StrToDou(pdmbn.getList().get(0).getCp())+"%");
					mPsChartList.get(3).setValue1((float) Common.StrToDou(pdmbn.getList().get(0).getDp()));
					mPsChartList.get(3).setRemark1("当前值："+(float) Common.StrToDou(pdmbn.getList().get(0).getDp())+"%");
					mChartDownBeanList_Ps.get(0).setName(pdmbn.getList().get(0).getTotalNum() + "条");
					mChartDownBeanList_Ps.get(1).setName(pdmbn.getList().get(0).getE() + "条");
					mChartDownBeanList_Ps.get(3).setName(pdmbn.getList().get(0).getNotDo() + "条");
					//目标值
					mPsChartList.get(0).setValue2((float) Common.StrToDou(pdmbn.getList().get(0).getTap()));
					mPsChartList.get(0).setRemark2("目标值："+(float) Common.StrToDou(pdmbn.getList().get(0).getTap())+"%");
					mPsChartList.get(1).setValue2((float) Common.StrToDou(pdmbn.getList().get(0).getTbp()));
					mPsChartList.get(1).setRemark2("目标值："+(float) Common.StrToDou(pdmbn.getList().get(0).getTbp())+"%");
					mPsChartList.get(2).setValue2((float) Common.StrToDou(pdmbn.getList().get(0).getTcp()));
					mPsChartList.get(2).setRemark2("目标值："+(float) Common.StrToDou(pdmbn.getList().get(0).getTcp())+"%");
					mPsChartList.get(3).setValue2((float) Common.StrToDou(pdmbn.getList().get(0).getTdp()));
					mPsChartList.get(3).setRemark2("目标值："+(float) Common.StrToDou(pdmbn.getList().get(0).getTdp())+"%");
					mChartDownBeanList_Ps.get(2).setName (pdmbn.getList().get(0).getNone() + "条");
				}
				// Refresh only after every value has been written, so no bar shows a half-updated
				// state.
				mChartTJAdapter_Ps.notifyDataSetChanged();
				mChartDownAdapter_Ps.notifyDataSetChanged();

			}

			//请求失败
			@Override
			public void onFailure(String s) {
				Log.e(">>>", s);
				showToast(s);
			}

			//请求结束的时候用
			@Override
			public void onFinish() {
				// The progress dialog shown at the start is closed only here.
				dismissProgressDialog();
			}
		});
	}

	/**
	 * Loads the score review totals. Unlike the admittance request, it also sends the item id.
	 */
	private void getPsMethod4(TKListBean tContent) {
		showProgressDialog("正在加载。。");
		Map<String, String> map = new HashMap<>();
		map.put("kind", "1");
		map.put("level", tContent.getLevel()+"");
		map.put("name", tContent.getName());
		map.put("reviewMethod", tContent.getReviewMethod()+"");
		map.put("backList", "1");
		map.put("home", "1");
		map.put("page", "1");
		map.put("id", tContent.getId()+"");
		map.put("hospitalId", Tools.getHospitalId(getActivity()) + "");
		map.put("userId", Tools.getUserid(getActivity()));
		map.put("token", Tools.getToken(getActivity()));
		MyHttpUtils.post(getActivity(), "/taskgroup/scoreReviewCount", map, new MyHttpCallBack() {
			//请求成功，服务端返回的Json数据
			@Override
			public void onResponse(String s) throws JSONException {
				JSONObject jsonObject = new JSONObject(s);
				Log.e(TAG, "scoreReviewCount: " + s);
				Gson gson = new Gson();
				PsMethod4Bean pdmbn = gson.fromJson(jsonObject.getString("result"), PsMethod4Bean.class);

				// Axis labels are fifths of the total. A pointSum of 50 gives 50.00, 40.00, 30.00,
				// 20.00, 10.00 and 0.
				mTvPstjL5.setText(""+String.format("%.2f",Float.valueOf((float) pdmbn.getList().get(0).getPointSum())));
				mTvPstjL4.setText(""+String.format("%.2f",Float.valueOf((float) (pdmbn.getList().get(0).getPointSum()*4d/5d))));
				mTvPstjL3.setText(""+String.format("%.2f",Float.valueOf((float) (pdmbn.getList().get(0).getPointSum()*3d/5d))));
				mTvPstjL2.setText(""+String.format("%.2f",Float.valueOf((float) (pdmbn.getList().get(0).getPointSum()*2d/5d))));
				mTvPstjL1.setText(""+String.format("%.2f",Float.valueOf((float) (pdmbn.getList().get(0).getPointSum()*1d/5d))));
				mTvPstjL0.setText("0");
				// Each bar is a percentage of pointSum. Point 30 of 50 gives 60. The division is
				// in double, so a pointSum of 0 gives NaN or Infinity, not an exception.
				mPsChartList.get(0).setValue1((float) (pdmbn.getList().get(0).getPoint() * 100d / pdmbn.getList().get(0).getPointSum()));
				mPsChartList.get(0).setRemark1("得分：" + pdmbn.getList().get(0).getPoint() + "分");
				// This is pointSum over itself, so the total bar is always 100 while pointSum is
				// non-zero.
				mPsChartList.get(1).setValue1((float) (pdmbn.getList().get(0).getPointSum() * 100d / pdmbn.getList().get(0).getPointSum()));
				mPsChartList.get(1).setRemark1("总分：" + pdmbn.getList().get(0).getPointSum() + "分");

				mPsChartList.get(2).setValue1((float) (pdmbn.getList().get(0).getNotApplyNum() * 100d / pdmbn.getList().get(0).getPointSum()));
				mPsChartList.get(2).setRemark1("不适用分：" + pdmbn.getList().get(0).getNotApplyNum() + "分");
				mPsChartList.get(3).setValue1((float) (pdmbn.getList().get(0).getNotDoPointSum() * 100d  / pdmbn.getList().get(0).getPointSum()));
				mPsChartList.get(3).setRemark1("未评价分：" + pdmbn.getList().get(0).getNotDoPointSum() + "分");

				mChartTJAdapter_Ps.notifyDataSetChanged();

					// An empty pp hides all three blocks. ll_pstj_2 and ll_pstj_zk are never made
					// visible in this method.
					if (TextUtils.isEmpty(pdmbn.getList().get(0).getPp())){
						ll_pstj_zk.setVisibility(View.GONE);
						ll_pstj_1.setVisibility(View.GONE);
						ll_pstj_2.setVisibility(View.GONE);
					}else {
						ll_pstj_1.setVisibility(View.VISIBLE);
						// The conversion block is hidden only when both the conversion role and
						// the conversion score are empty. One of them is enough to show the ring.
						if (TextUtils.isEmpty(pdmbn.getList().get(0).getConversionRole())&&
								TextUtils.isEmpty(pdmbn.getList().get(0).getConversionScore())
						){
							ll_pstj_1.setVisibility(View.GONE);
							ll_pstj_zk.setVisibility(View.GONE);
						}else{
							ringview_yxt_down_ps.setColors(new int[]{getResources().getColor(R.color.bg_blue),getResources().getColor(R.color.colorc2c2c2)});
							// The two ring segments add up to 100: the pp share in blue and the
							// remainder in grey.
							ringview_yxt_down_ps.setValues(new float[]{Common.qubaifenhao(pdmbn.getList().get(0).getPp()), 100-Common.qubaifenhao(pdmbn.getList().get(0).getPp())});
							// A drawing failure is caught here, so the percentage and conversion
							// texts below are still set.
							try {
								ringview_yxt_down_ps.startDraw();
							} catch (Exception e) {
								e.printStackTrace();
							}
							tv_yxt_down_ps.setText(String.format("%.2f",Common.qubaifenhao(pdmbn.getList().get(0).getPp()))+"%");
                            tv_pstj_hsdf.setText(Common.qu0(pdmbn.getList().get(0).getConversionScore()));
                            tv_pstj_hszf.setText(Common.qu0(pdmbn.getList().get(0).getConversionRole()));
						}

					}

			}

			//请求失败
			@Override
			public void onFailure(String s) {
				Log.e(">>>", s);
				showToast(s);
			}

			//请求结束的时候用
			@Override
			public void onFinish() {
				dismissProgressDialog();
			}
		});
	}
}
