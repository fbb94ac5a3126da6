/*
 * Lets the current user forward either a task or an assessment to another hospital user, chosen by
 * the type extra. Type 1 forwards the task taskId, and type 2 forwards the assessment record
 * exUserId. The user is shown as initiator and picks a recipient in HospitalOrg under request code
 * 11, whose answer fills newUserId and the recipient row. The user then enters a reason and a
 * remark and may let the recipient refuse through the switch. The confirm button checks these
 * inputs and posts them to the endpoint for the current type, and on success it shows a toast and
 * closes.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zentevia.switcher.Switch;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class TransmitActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_faqi_head)
    CircleImageView ivFaqiHead;
    @BindView(R.id.tv_faqi_name)
    TextView tvFaqiName;
    @BindView(R.id.ll_add_zhuanfa)
    LinearLayout llAddZhuanfa;
    @BindView(R.id.iv_zhuanfa_head)
    CircleImageView ivZhuanfaHead;
    @BindView(R.id.tv_zhuanfa_name)
    TextView tvZhuanfaName;
    @BindView(R.id.ll_zhuanfa)
    LinearLayout llZhuanfa;
    @BindView(R.id.ll_onoff)
    LinearLayout llOnoff;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.switch1)
    Switch switch1;
    private int taskId;//转发任务时用的taskId
    /**
     * Recipient id from the picker, where null or empty means none has been chosen yet. Both
     * submit methods stop on this before anything is sent.
     */
    private String newUserId;
    private int type;//1转发任务，2转发考核
    /**
     * Serialized with Gson and handed to the picker as its json and json2 extras.
     */
    List<HospitalUserBean> selectList1 = new ArrayList();
    List<HospitalUserBean> selectList2 = new ArrayList();
    private int canRefuse = 0;//是否可拒绝,0否，1是
    /**
     * Assessment record to forward, read only for type 2 and set to -1 if the extra is missing.
     */
    private int exUserId;

    @Override
    public void init() {
        // A missing type counts as a task forward. A type other than 1 or 2 leaves the title unset
        // and makes the confirm button do nothing.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            tvTitle.setText("转发任务");
            // Set to -1 when the extra is absent, and it is then posted as "-1".
            taskId = getIntent().getIntExtra("taskId", -1);
        } else if (type == 2) {
            tvTitle.setText("转发考核");
            exUserId = getIntent().getIntExtra("exUserId", -1);
        }
        Glide.with(activity).load(Tools.getUserInfo(activity).getHeadPhoto()).error(R.mipmap.pic_personal_head).into(ivFaqiHead);
        tvFaqiName.setText(Tools.getUserInfo(activity).getNickname());

        // canRefuse follows the switch on every change so submit can read it directly. It stays 0
        // until the switch is first turned on.
        switch1.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean on) {
                if (on) {
                    canRefuse = 1;
                } else {
                    canRefuse = 0;
                }
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_transmit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_sure, R.id.ll_zhuanfa, R.id.ll_add_zhuanfa})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_sure:
                // The double-click guard stops one tap from sending two identical forward
                // requests.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (type == 1) {
                        taskChange();
                    } else if (type == 2) {
                        sendExToOther();
                    }
                }
                break;
            // Tapping the chosen recipient removes it. The row is reset and hidden, newUserId is
            // cleared, and the add button shows again so a new recipient can be picked.
            case R.id.ll_zhuanfa:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    llZhuanfa.setVisibility(View.GONE);
                    ivZhuanfaHead.setImageResource(R.mipmap.pic_personal_head);
                    tvZhuanfaName.setText("");
                    newUserId = null;
                    llAddZhuanfa.setVisibility(View.VISIBLE);

                }
                break;

            case R.id.ll_add_zhuanfa:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    Intent intent1 = new Intent(activity, HospitalOrg.class);
                    intent1.putExtra("from", 1);
                    intent1.putExtra("tag", 1);
                    intent1.putExtra("json", new Gson().toJson(selectList1));
                    intent1.putExtra("json2", new Gson().toJson(selectList2));
                    // Request code 11 ties the picker's answer to onActivityResult below.
                    startActivityForResult(intent1, 11);
                }
                break;
        }
    }


    /**
     * 转发申请
     */
    private void taskChange() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        // Checks run in the order recipient, reason, remark, and the first missing one shows its
        // toast and returns, so no request goes out with partial input.
        if (newUserId != null && !newUserId.equals("")) {
            map.put("newUserId", newUserId);
        } else {
            showToast("请添加转发人");
            return;
        }
        if (etReason.getText().toString() != null && !etReason.getText().toString().equals("")) {
            map.put("changeReason", etReason.getText().toString());
        } else {
            showToast("请输入转发原因");
            return;
        }
        if (etRemark.getText().toString() != null && !etRemark.getText().toString().equals("")) {
            map.put("memo", etRemark.getText().toString());
        } else {
            showToast("请输入备注");
            return;
        }
        // canRefuse and taskId are sent as decimal text, so a switch that is on gives "1".
        map.put("canRefuse", canRefuse + "");
        map.put("taskId", taskId + "");
        MyHttpUtils.post(activity, RequestApi.taskChangeSave, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errmsg) {
                Log.e(">>>>", errmsg);
                showToast(errmsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("转发成功");
                // Reports success to the caller before closing, while the assessment path below
                // finishes without setting a result.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 考核转发申请
     */
    private void sendExToOther() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        // Unlike taskChange, this sends the recipient as otherUserId and sends no taskId.
        map.put("exUserId", exUserId + "");
        if (newUserId != null && !newUserId.equals("")) {
            map.put("otherUserId", newUserId);
        } else {
            showToast("请添加转发人");
            return;
        }
        if (etReason.getText().toString() != null && !etReason.getText().toString().equals("")) {
            map.put("changeReason", etReason.getText().toString());
        } else {
            showToast("请输入转发原因");
            return;
        }
        if (etRemark.getText().toString() != null && !etRemark.getText().toString().equals("")) {
            map.put("memo", etRemark.getText().toString());
        } else {
            showToast("请输入备注");
            return;
        }
        map.put("canRefuse", canRefuse + "");
        MyHttpUtils.post(activity, RequestApi.exuserSendToOther, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errmsg) {
                Log.e(">>>>", errmsg);
                showToast(errmsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("转发成功");
                // Closes without setResult, so the caller gets the default result.
                finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from request 11 that carries data counts, so a cancelled pick
        // keeps the previous recipient.
        if (resultCode == RESULT_OK && requestCode == 11) {
            if (data != null) {
                // The picker returns the id as a string extra. If that extra is absent, newUserId
                // becomes null and submit asks for a recipient again.
                newUserId = data.getStringExtra("id");
                Glide.with(activity).load(data.getStringExtra("headPhoto"))
                        .error(R.mipmap.pic_personal_head).into(ivZhuanfaHead);
                tvZhuanfaName.setText(data.getStringExtra("nickname"));
                llZhuanfa.setVisibility(View.VISIBLE);
                llAddZhuanfa.setVisibility(View.GONE);


            }
        }

    }
}
