/*
 * Lets the current user forward an inspection item's appeal to another person. init shows the
 * user's own avatar and nickname and wires the switch. Tapping the add row opens NewHospitalOrg to
 * pick a recipient, and onActivityResult stores that pick in newUserId and newUserName and swaps
 * the add row for the chosen person's row. Tapping the chosen row clears the pick again. Confirm
 * needs a non-empty reason and a chosen recipient; save then posts the launching intent's extras,
 * fixed flags and the recipient to the exupdatePoint endpoint, and success returns RESULT_OK to
 * the caller and closes the screen.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.zentevia.switcher.Switch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.work.NewHospitalOrg;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ExTransmitActivity extends AActivity {


    EditText etReason;
    EditText etRemark;
    Switch switch1;
    TextView tvZhuanfaName;
    LinearLayout llAddZhuanfa;
    TextView tvTitle;
    LinearLayout llOnoff;
    LinearLayout llZhuanfa;
    CircleImageView ivFaqiHead;
    TextView tvFaqiName;
    CircleImageView ivZhuanfaHead;
    /**
     * Sent to the picker as JSON under the "json" extra each time it is opened.
     */
    List<HospitalUserBean> selectList1 = new ArrayList<>();
    List<HospitalUserBean> selectList2 = new ArrayList<>();
    String docId;
    private int type, taskId, exUserId;
    /**
     * Recipient chosen in the picker. A null or empty newUserId blocks confirm, and save sends
     * both values as the appeal approval flow user.
     */
    private String newUserId, newUserName;
    @Override
    public int setlayout() {
        return R.layout.activity_transmit2;
    }

    @Override
    public void init() {

        // The avatar request carries the jwt-token header from Tools.getEmessage. Appending ""
        // turns a null photo URL into the text "null" rather than passing null to GlideUrl, and a
        // failed load falls back to the default head image.
        GlideUrl gu = new GlideUrl(Tools.getUserInfo(activity).getHeadPhoto() + "",
                new LazyHeaders.Builder().addHeader("jwt-token", Tools.getEmessage(activity)).build());
        Glide.with(activity)
                .load(gu)
                .error(R.mipmap.pic_personal_head)
                .into(ivFaqiHead);

        tvFaqiName.setText(Tools.getUserInfo(activity).getNickname());
        tvTitle.setText("流转申诉");
        // Keeps canRefuse at 1 while the switch is on and at 0 while it is off.
        switch1.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean isChecked) {
                if (isChecked) {
                    canRefuse = 1;
                } else {
                    canRefuse = 0;
                }
            }
        });

    }


    private int canRefuse = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each branch first drops rapid repeat taps through ButtonUtils.isFastDoubleClick.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_zhuanfa:
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                Intent intent1 = new Intent(activity, NewHospitalOrg.class);
                intent1.putExtra("from", 1);
                intent1.putExtra("tag", 2);
                intent1.putExtra("json", new Gson().toJson(selectList1));
                // onActivityResult matches request code 11 to read the pick.
                startActivityForResult(intent1, 11);
                break;
            case R.id.ll_zhuanfa:
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // Undoes a pick: it hides the recipient row, resets its avatar and name, and
                // clears both ids so that confirm is blocked again. It then shows the add row so a
                // new person can be chosen.
                llZhuanfa.setVisibility(View.GONE);
                ivZhuanfaHead.setImageResource(R.mipmap.pic_personal_head);
                tvZhuanfaName.setText("");
                newUserId = null;
                newUserName = null;
                llAddZhuanfa.setVisibility(View.VISIBLE);
                break;
            //确认
            case R.id.tv_sure:
                if (ButtonUtils.isFastDoubleClick(activity)) return;
                // The checks run in order, so when both the reason and the recipient are missing,
                // only the reason toast appears.
                if (etReason.getText().toString().trim().equals("")){
                    showToast("请输入流转备注");
                    return;
                }
                if (newUserId == null || newUserId.equals("")){
                    showToast("请选择转发人");
                    return;
                }
                save();
                break;
        }

    }

    /**
     * Extras such as exUserId, itemData and id are passed through as strings. A missing extra goes
     * in as a null value, which HashMap accepts.
     */
    private void save() {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("hospitalId", Tools.getHospitalId(activity));
        params.put("exUserId", getIntent().getStringExtra("exUserId"));
        params.put("itemData", getIntent().getStringExtra("itemData"));
        params.put("status", getIntent().getStringExtra("status"));
        params.put("improverUserId", getIntent().getStringExtra("improverUserId"));
        params.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        params.put("id", getIntent().getStringExtra("id"));

        //是否整改
        params.put("isImprove", "1");
        //是否提交整改 为1
        params.put("isCommit", "1");
        //整改结果审核 为2转申诉
        params.put("improveReview", "2");
        //整改意见
        params.put("message", etReason.getText().toString().trim());

        // The person picked in NewHospitalOrg is submitted as the appeal approval flow user.
        params.put("appealApproveFlowUserName", newUserName);
        params.put("appealApproveFlowUserId", newUserId);

        MyHttpUtils.post(activity, RequestApi.exupdatePoint, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String flag) {
                Log.e(">>>>>>>", flag);
                showToast(flag);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("提交成功");
                // RESULT_OK tells the launching screen that the item changed before this one
                // closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {
                // Dismisses the dialog that save opened at its start.
                dismissProgressDialog();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                    if (data != null) {
                        Gson mGson = new Gson();
                        //转成list
                        Type type = new TypeToken<List<HospitalUserBean>>() {
                        }.getType();
                        // The pick is read from the shared MyApplication string, not from data;
                        // data only has to be non-null. Only the first entry is used, so the
                        // picker is expected to leave at least one person in that list.
                        List<HospitalUserBean> beanList = mGson.fromJson(MyApplication.getIntance().getIntString(), type);

                        newUserId = beanList.get(0).getId();
                        newUserName = beanList.get(0).getNickname();

                        GlideUrl gu = new GlideUrl(beanList.get(0).getHeadPhoto() + "",
                                new LazyHeaders.Builder().addHeader("jwt-token", Tools.getEmessage(activity)).build());
                        Glide.with(activity)
                                .load(gu)
                                .error(R.mipmap.pic_personal_head)
                                .into(ivZhuanfaHead);

                        tvZhuanfaName.setText(newUserName);

                        llZhuanfa.setVisibility(View.VISIBLE);
                        llAddZhuanfa.setVisibility(View.GONE);

                    }
                    break;
            }
        }
    }
}
