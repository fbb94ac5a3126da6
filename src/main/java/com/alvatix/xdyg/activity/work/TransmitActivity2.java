/*
 * Screen for forwarding an item to one chosen user with a required note. Tapping the add row opens
 * NewHospitalOrg with request code 11. onActivityResult takes the first user from the app-wide
 * selection string, stores it in newUserId/newUserName and swaps the add row for the recipient
 * row. Tapping the recipient row clears the choice and swaps the rows back. Submitting runs save,
 * which validates, posts the form to sendCheckFlowToUser along with exUserId read from the intent,
 * and finishes with RESULT_OK on success.
 */
package com.alvatix.xdyg.activity.work;

import android.app.Activity;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class TransmitActivity2 extends AActivity {
    @Override
    public int setlayout() {
        return R.layout.activity_transmit7;
    }
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.ll_add_zhuanfa)
    LinearLayout llAddZhuanfa;
    @BindView(R.id.ll_zhuanfa)
    LinearLayout llZhuanfa;
    @BindView(R.id.tv_zhuanfa_name)
    TextView tvZhuanfaName;
    /**
     * Sent to the picker as JSON on every open; nothing in this class adds to it, so it always
     * serialises as an empty array.
     */
    List<HospitalUserBean> selectList1=new ArrayList<>();
    /**
     * newUserId stays null until a picker result arrives and is reset to null when the recipient
     * row is tapped; save refuses to submit while it is null or empty.
     */
    String newUserId,newUserName;


    List<HospitalUserBean> selectList2=new ArrayList<>();

    String exUserId;
    @Override
    public void init() {
        tvTitle.setText("转发");
        // exUserId is taken from the launching intent's "exUserId" extra and passed through
        // unchanged in the request.
        exUserId=getIntent().getStringExtra("exUserId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind creates TransmitActivity2_ViewBinding, which fills the @BindView fields
        // and routes the three @OnClick ids to onViewClicked.
        ButterKnife.bind(this);
    }
    /**
     * One handler serves all three views and dispatches on the clicked view's id; each branch
     * first drops a rapid repeat through ButtonUtils.isFastDoubleClick.
     */
    @OnClick({R.id.ll_add_zhuanfa, R.id.ll_zhuanfa, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_zhuanfa:
                if (ButtonUtils.isFastDoubleClick(activity)) return;
                Intent intent1 = new Intent(activity, NewHospitalOrg.class);
                intent1.putExtra("from", 14);
                intent1.putExtra("tag", 2);
                intent1.putExtra("json", new Gson().toJson(selectList1));
                // Request code 11 must match the check in onActivityResult, or the selection is
                // never read back.
                startActivityForResult(intent1, 11);
                break;
            case R.id.ll_zhuanfa:
                if (ButtonUtils.isFastDoubleClick(activity)) return;
                // Hides the chosen recipient, clears it and shows the add row again.
                llZhuanfa.setVisibility(View.GONE);
                tvZhuanfaName.setText("");
                // With newUserId null again, save shows the "add recipient" toast until another
                // user is picked.
                newUserId = null;
                newUserName = null;
                llAddZhuanfa.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sure:
                if (ButtonUtils.isFastDoubleClick(activity)) return;
                save();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code, and cancelled results, are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            if (data != null) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // The chosen users come from a string held by MyApplication, not from the returned
                // intent; data is only checked for null.
                String string = MyApplication.getIntance().getIntString();
                List<HospitalUserBean> doctorbean = gson.fromJson(string, type);
                // Only the first user in the list is used; an empty list makes get(0) throw
                // IndexOutOfBoundsException.
                newUserId = doctorbean.get(0).getId();
                newUserName= doctorbean.get(0).getNickname();
                tvZhuanfaName.setText(newUserName);
                // The two rows are toggled so exactly one shows: the name row after a pick, the
                // add row after clearing.
                llZhuanfa.setVisibility(View.VISIBLE);
                llAddZhuanfa.setVisibility(View.GONE);

            }
        }
    }
    /**
     * Validation runs in order, recipient first and then note; the first failure shows a toast and
     * returns before any request is made.
     */
    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));

        if (newUserId == null || newUserId.equals("")){showToast("请添加转发人");return;}
        map.put("checkFlowUserId",newUserId );
        // Only an empty note is rejected, so a note of spaces passes.
        if (etReason.getText().toString()==null||etReason.getText().toString().equals("")){showToast("请输入流转备注");return;}
        map.put("message", etReason.getText().toString());
        map.put("exUserId", exUserId+"");

        // On failure the server's message is logged and shown and the screen stays open; on
        // success the screen finishes with RESULT_OK so the caller's onActivityResult can react.
        MyHttpUtils.post(activity, RequestApi.sendCheckFlowToUser, map, new MyHttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String result) {
                Log.e(">>>>", result);
                showToast(result);

            }

            @Override
            public void onResponse(String result) throws JSONException {
               showToast("转发成功");
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

    }
}
