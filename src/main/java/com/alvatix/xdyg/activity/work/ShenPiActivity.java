/*
 * Screen for completing an approval task: the user writes a reason, may pick one next approver,
 * and submits. Picking starts NewHospitalOrg with request code 11; on its OK result the chosen
 * user is read from MyApplication and shown with avatar and name, and ll_zhuanfa clears that
 * choice again. tv_sure requires a non-blank reason, after which reviewTask posts the task id, the
 * user's credentials, the reason and the next user to reviewTaskOK. On success it returns
 * isComputer=true with RESULT_OK and finishes.
 */
package com.alvatix.xdyg.activity.work;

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

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/*
* 审批*/
public class ShenPiActivity extends AActivity {


    TextView tvTitle;
    EditText etReason;
    CircleImageView ivZhuanfaHead;
    TextView tvZhuanfaName;
    LinearLayout llZhuanfa;
    LinearLayout llAddZhuanfa;
    /**
     * Null until a user is picked in onActivityResult, and set back to null when ll_zhuanfa
     * removes the pick; sent as nextUserId.
     */
    private String newUserId;
    private String newUserName;
    EditText etRemark;

    @Override
    public int setlayout() {
        return R.layout.activity_shenpi;
    }

    @Override
    public void init() {
        tvTitle.setText("选择审批人");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so it depends on the layout already being set by
        // then.
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_zhuanfa:
                if (ButtonUtils.isFastDoubleClick(activity))
                    return;

                // The current user's id goes into json2 and selectList1 is serialized into json;
                // both, along with from and tag, are extras for NewHospitalOrg to read.
                List<String> outUserId = new ArrayList<>();
                outUserId.add(Tools.getUserid(activity));
                Intent intent4 = new Intent(activity, NewHospitalOrg.class);
                intent4.putExtra("from", 4);
                intent4.putExtra("tag", 2);

                intent4.putExtra("json", new Gson().toJson(selectList1));
                intent4.putExtra("json2", new Gson().toJson(outUserId));
                // Request code 11 is the one onActivityResult checks for.
                startActivityForResult(intent4, 11);
                break;
            case R.id.ll_zhuanfa:
                if (ButtonUtils.isFastDoubleClick(activity))
                    return;
                // Restores the empty state: hides the chosen user, resets the avatar and name, and
                // shows the add button again.
                llZhuanfa.setVisibility(View.GONE);
                ivZhuanfaHead.setImageResource(R.mipmap.pic_personal_head);
                tvZhuanfaName.setText("");
                newUserId = null;
                newUserName = null;
                llAddZhuanfa.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_sure:
                if (ButtonUtils.isFastDoubleClick(activity))
                    return;
                // The text is trimmed, so a reason made only of spaces counts as empty and blocks
                // submission.
                if (etReason.getText().toString().trim().equals("")) {
                    showToast("请填写备注");
                    return;
                }
                reviewTask();
                break;

        }
    }

    private void reviewTask() {
        Map<String, String> params = new HashMap<String, String>();
        // The task id comes from the "id" extra; if the extra is absent, the default 0 is sent as
        // "0".
        params.put("taskId", getIntent().getIntExtra("id", 0)+"");
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        String url = RequestApi.reviewTaskOK;
        // nextUserId and nextUserName stay null when no next approver has been chosen.
        params.put("nextUserId", newUserId);
        params.put("noPassMessage", etReason.getText().toString().trim());
        params.put("nextUserName", newUserName);
        showProgressDialog("正在执行操作,请稍等...");
        // Success reports completion to the caller through the isComputer extra. Failure only logs
        // and shows the message, leaving the screen open for another try.
        MyHttpUtils.post(activity, url, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String msg) {
                Log.e(">>>>",msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("已完成审核");
                Intent intent = new Intent();
                intent.putExtra("isComputer", true);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFinish() {
                // Dismisses the progress dialog opened just before the request.
                dismissProgressDialog();
            }
        });

    }


    /**
     * Sent with each picker request as the json extra.
     */
    List<HospitalUserBean> selectList1 = new ArrayList<>();
    List<HospitalUserBean> selectList2 = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 11) {
            if (data != null) {
                Gson gson = new Gson();
                // The picker's selection is read from the string MyApplication holds, not from the
                // returned Intent; data only has to be non-null to get here.
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                List<HospitalUserBean> selectedList = gson.fromJson(MyApplication.getIntance().getIntString(), type);
                // Only the first user in the list becomes the next approver.
                newUserId = selectedList.get(0).getId();
                newUserName = selectedList.get(0).getNickname();

                // Concatenating "" turns a null photo URL into the text "null". The request
                // carries a jwt-token header, and the default head image is shown if loading
                // fails.
                GlideUrl glideUrl = new GlideUrl(selectedList.get(0).getHeadPhoto() + "", new LazyHeaders.Builder()
                        .addHeader("jwt-token", Tools.getEmessage(activity))
                        .build());
                Glide.with(activity).load(glideUrl).error(R.mipmap.pic_personal_head).into(ivZhuanfaHead);
                tvZhuanfaName.setText(selectedList.get(0).getNickname());
                llZhuanfa.setVisibility(View.VISIBLE);
                llAddZhuanfa.setVisibility(View.GONE);
            }
            if (data != null) {
                Intent intent = new Intent();


            }
        }
    }
}
