/*
 * Displays one evaluation item's two level grades together with either its list of key points or a
 * remark. init fills in the titles and level badges from intent extras, then picks a path by the
 * from extra. A value of 0 requests the key-point list from the server; any other value shows the
 * remark block at once. The request callback chooses between the list and the remark block by
 * whether any key points came back, so only one of the two is visible.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.evaluation_review.adapter.YDAdapter;
import com.alvatix.xdyg.activity.efficient.evaluation_review.bean.TiaoKuanBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Common;
import com.alvatix.xdyg.utils.WidgetController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SeeRemarkActivity extends AActivity {

    View mViewStatus;
    TextView mTvLevel;
    TextView mTvLevel1;
    RecyclerView mRecyclerView;
    TextView mTvTittle;
    TextView mTvTittle1;
    TextView mTvRemark;
    TextView mTvTip;
    LinearLayout mLlRemark;

    /**
     * Filled from the request response. Each entry is given the answerType extra before the list
     * is handed to the adapter.
     */
    private List<TiaoKuanBean.ListBean> mTkList;
    boolean isNotApplicable;
    private String remark;

    @Override
    public int setlayout() {
        return R.layout.activity_see_remark;
    }

    @Override
    public void init() {
        //适配沉浸式状态栏
        WidgetController.setViewSize(mViewStatus, 0, Common.getStatusBarHeight());
        mTvTittle.setText(getIntent().getStringExtra("mLevelTittleStr"));
        mTvTittle1.setText(getIntent().getStringExtra("mTittleStr"));
        // A score extra of -1 is shown as 不适用 (not applicable); any other value is shown as it
        // stands. mTvLevel reads mLevelScoreStr, while mTvLevel1 reads mLevelStr.
        mTvLevel.setText(getIntent().getStringExtra("mLevelScoreStr").equals("-1") ? "不适用" : getIntent().getStringExtra("mLevelScoreStr"));
        mTvLevel1.setText(!getIntent().getStringExtra("mLevelStr").equals("-1") ? getIntent().getStringExtra("mLevelStr") : "不适用");
        isNotApplicable = getIntent().getBooleanExtra("isNotApplicable", false);
        // The badge colour follows the letter grade A to E. Any other value, including -1, gets
        // the same colour as C.
        switch (getIntent().getStringExtra("mLevelScoreStr")) {
            case "A":
                mTvLevel.setBackgroundColor(getColor(R.color.color3A95FE));
                break;
            case "B":
                mTvLevel.setBackgroundColor(getColor(R.color.colorFFFFBA0A));
                break;
            case "C":
                mTvLevel.setBackgroundColor(getColor(R.color.colorFF5FB878));
                break;
            case "D":
                mTvLevel.setBackgroundColor(getColor(R.color.colorcFF5722));
                break;
            case "E":
                mTvLevel.setBackgroundColor(getColor(R.color.color999999));
                break;
            default:
                mTvLevel.setBackgroundColor(getColor(R.color.colorFF5FB878));
                break;
        }
        switch (getIntent().getStringExtra("mLevelStr")) {
            case "A":
                mTvLevel1.setBackgroundColor(getColor(R.color.color3A95FE));
                break;
            case "B":
                mTvLevel1.setBackgroundColor(getColor(R.color.colorFFFFBA0A));
                break;
            case "C":
                mTvLevel1.setBackgroundColor(getColor(R.color.colorFF5FB878));
                break;
            case "D":
                mTvLevel1.setBackgroundColor(getColor(R.color.colorcFF5722));
                break;
            case "E":
                mTvLevel1.setBackgroundColor(getColor(R.color.color999999));
                break;
            default:
                mTvLevel1.setBackgroundColor(getColor(R.color.colorFF5FB878));
                break;
        }

        // The remark may be null or empty. Both display paths below check for that before showing
        // it.
        remark = getIntent().getStringExtra("reamrk");

        if (getIntent().getIntExtra("from", 0) == 0) {
            getYaodian();
        } else {
            mLlRemark.setVisibility(View.VISIBLE);
            // The tip label is the title with its last character dropped, followed by the remark
            // suffix. For example, a five-character title keeps its first four characters.
            mTvTip.setText(getIntent().getStringExtra("mTittleStr").substring(0, getIntent().getStringExtra("mTittleStr").length() - 1) + "备注：");
            // On this path an empty remark shows the bare prefix, whereas the empty-list path in
            // getYaodian appends 无 (none).
            if (remark == null || remark.equals("")) {
                mTvRemark.setText("备注：");
            } else {
                mTvRemark.setText("备注：" + remark);
            }
        }

    }


    //获取要点
    private void getYaodian() {
        Map<String, String> params = new HashMap<>();
        params.put("exItemMId", getIntent().getStringExtra("exItemMId"));
        params.put("page", "1");
        // Page 1 with a page size of 9999 asks for the whole list in a single response.
        params.put("pageSize", "9999");
        params.put("backList", "1");
        MyHttpUtils.post(activity, RequestApi.exitemuserZyyreviewlist, params, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Gson gson = new Gson();
                // Only the result object is handed to Gson, so TiaoKuanBean mirrors that object
                // rather than the whole response. A response without a result object makes
                // getJSONObject throw JSONException out of onResponse.
                JSONObject result = jsonObject.getJSONObject("result");
                TiaoKuanBean tiaoKuanBean = gson.fromJson(result.toString(), TiaoKuanBean.class);
                mTkList = tiaoKuanBean.getList();
                // When there are no key points, the remark block replaces the list; otherwise the
                // list replaces the remark block.
                if (mTkList.size() == 0) {
                    mLlRemark.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    mTvTip.setText(getIntent().getStringExtra("mTittleStr").substring(0, getIntent().getStringExtra("mTittleStr").length() - 1) + "备注：");

                    if (remark == null || remark.equals("")) {
                        mTvRemark.setText("备注：无");
                    } else {
                        mTvRemark.setText("备注：" + remark);
                    }

                } else {
                    mLlRemark.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);

                    for (TiaoKuanBean.ListBean listBean : mTkList) {
                        // answerType defaults to 2 when the extra is absent, and every entry
                        // receives the same value.
                        listBean.setAnswerType(getIntent().getIntExtra("answerType", 2));
                    }

                    YDAdapter adapter = new YDAdapter(mTkList);
                    adapter.setNotApplicable(isNotApplicable);//传入有无不适用标识
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    mRecyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(String error) {
                // Failures are logged and shown as a toast. The screen keeps whatever init had
                // already filled in.
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


}
