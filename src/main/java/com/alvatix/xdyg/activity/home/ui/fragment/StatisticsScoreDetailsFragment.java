/*
 * Shows the score totals for one type. newInstance stores the type in the arguments. initView
 * creates the adapter with no data and passes the type to it, then initData posts the hospital id
 * and type to the server. The response's result array is parsed into beans that replace the
 * adapter data, and an empty result installs a placeholder view. A progress dialog is shown before
 * the request and dismissed in onFinish whatever the outcome.
 */
package com.alvatix.xdyg.activity.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.home.ui.adapter.StatisticsScoreDetailsAdapter;
import com.alvatix.xdyg.activity.home.ui.bean.StatisticsScoreDetailBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsScoreDetailsFragment extends BaseFragment {


    @BindView(R.id.rv_statistics_score_details)
    RecyclerView mRecyclerView;

    private StatisticsScoreDetailsAdapter mAdapter;
    private List<StatisticsScoreDetailBean> mList;


    public static StatisticsScoreDetailsFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        StatisticsScoreDetailsFragment fragment = new StatisticsScoreDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments exist only when the fragment was created through newInstance; otherwise
     * getArguments() returns null and this throws.
     */
    private int getType() {
        return getArguments().getInt("type");
    }


    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_statistics_score_details;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mList is still null here, so the list starts empty until the response replaces it.
        mAdapter = new StatisticsScoreDetailsAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // The type is passed before any rows are bound, because the adapter does not rebind on a
        // type change.
        mAdapter.setType(getType());
    }


    @Override
    protected void initData() {
        getStatisticsList();
    }

    public void getStatisticsList(){
        //hospitalId  type
        showProgressDialog("正在加载。。");
        Map<String, String> map = new HashMap<>();
        // Both parameters are sent as strings, so the numbers are concatenated with an empty
        // string.
        map.put("hospitalId", Tools.getHospitalId(getActivity())+"");
        map.put("type",getType()+"");
        MyHttpUtils.post(getActivity(), "/hospitalHomeConfig/getStatisticsList ", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>", error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // getString throws JSONException if result is missing, and then setNewData is
                // never reached.
                JSONObject jsonObject = new JSONObject(response);
                Log.e("ZHL", "getStatisticsList: " + (jsonObject.getString("result")));

                // A fresh list replaces mList; the adapter gets this list through setNewData.
                mList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<StatisticsScoreDetailBean>>() {
                }.getType());
                mAdapter.setNewData(mList);

                // getActivity() is null once the fragment is detached, so the placeholder is
                // inflated only while attached.
                if (mList.size()==0 && getActivity() != null){
                    //显示
                    View emptyView = View.inflate(getActivity(), R.layout.empty_wgm_layout, null);
                    TextView tv_describe = (TextView) emptyView.findViewById(R.id.tv_describe);
                    ImageView iv_describe = (ImageView) emptyView.findViewById(R.id.iv_describe);
                    // The image is hidden, so the resource set below is not displayed; only the
                    // text shows.
                    iv_describe.setVisibility(View.GONE);
                    tv_describe.setText("暂无数据");
                    iv_describe.setImageResource(R.mipmap.icon_home_tj_empty);
                    mAdapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void onFinish() {
                // Runs after either callback, so the dialog from getStatisticsList is always
                // dismissed.
                dismissProgressDialog();
            }
        });

    }

    @Override
    protected void initEvent() {

    }

}
