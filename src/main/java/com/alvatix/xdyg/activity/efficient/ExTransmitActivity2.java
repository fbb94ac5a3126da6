/*
 * Lets the current user reject an item and send it back to an earlier person. init shows the
 * user's avatar and name, sets up the list and calls getPeople. getPeople loads the possible
 * return targets for the exUserId extra into listBean and the XrAdapt adapter. Tapping a row keeps
 * at most one target checked. On confirm, save needs a reason and a checked target, turns that
 * target's userType into a returnRoot code, and posts it with the intent's extras to
 * exupdatePoint; success returns RESULT_OK.
 */
package com.alvatix.xdyg.activity.efficient;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.Trans2Bean;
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
import org.json.JSONObject;

public class ExTransmitActivity2 extends AActivity {


    EditText etReason;
    TextView tvTitle;
    LinearLayout ll_1;
    RecyclerView rv;
    CircleImageView ivFaqiHead;
    TextView tvFaqiName;
    XrAdapt xrAdapt;
    List<String> list = new ArrayList<>();
    /**
     * Filled only by getPeople's response, so it stays null until the list loads. save reads from
     * it the check flags that the item click listener sets.
     */
    List<Trans2Bean> listBean;

    @Override
    public int setlayout() {
        return R.layout.activity_transmit3;
    }

    @Override
    public void init() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        xrAdapt = new XrAdapt(activity);
        rv.setAdapter(xrAdapt);

        // The jwt-token header authorizes the avatar request. Appending "" keeps a null URL from
        // reaching GlideUrl, and a failed load shows the default head image.
        GlideUrl gu = new GlideUrl(Tools.getUserInfo(activity).getHeadPhoto() + "",
                new LazyHeaders.Builder().addHeader("jwt-token", Tools.getEmessage(activity)).build());
        Glide.with(activity)
                .load(gu)
                .error(R.mipmap.pic_personal_head)
                .into(ivFaqiHead);

        tvFaqiName.setText(Tools.getUserInfo(activity).getNickname());
        tvTitle.setText("拒绝原因");

        // Runs after setAdapter so the response has an adapter to hand its list to.
        getPeople();

        xrAdapt.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // Single-choice toggle. Tapping the checked row unchecks it, which leaves none
                // chosen. Tapping any other row first clears every entry in listBean, then checks
                // the tapped one. For example, with rows A, B and C and A checked, tapping C
                // leaves only C checked.
                if ((xrAdapt.getAllData()).get(position).getCheck()){
                    (xrAdapt.getAllData()).get(position).setCheck(false);
                }else {
                    for (int i = 0;i<listBean.size();i++){
                        listBean.get(i).setCheck(false);
                    }
                    (xrAdapt.getAllData()).get(position).setCheck(true);
                }
                // Redraws all rows because one tap can change two of them.
                xrAdapt.notifyDataSetChanged();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            //确认
            case R.id.tv_sure:
                // All validation lives in save, so this step only filters repeat taps.
                if (ButtonUtils.isFastDoubleClick(activity)) return;
                save();
                break;
        }

    }

    private void getPeople() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("exUserId", getIntent().getStringExtra("exUserId"));
        params.put("token", Tools.getToken(activity));
        params.put("userId", Tools.getUserid(activity));
        MyHttpUtils.post(activity, RequestApi.exReTurnUserList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String flag) {
                Log.e(">>>>>>>", flag);
                showToast(flag);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // The response is a JSON object whose "result" field holds the array of Trans2Bean
                // entries.
                JSONObject j = new JSONObject(response);
                Gson mGson = new Gson();
                //转成list
                Type type = new TypeToken<List<Trans2Bean>>() {
                }.getType();
                listBean = mGson.fromJson(j.getString("result"), type);
                xrAdapt.setDatas(listBean);

            }



            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void save() {
        Map<String, String> params = new HashMap<>();
        if (etReason.getText().toString().trim().equals("")){
            showToast("请填写拒绝原因");
            return;
        }

        // An empty or unloaded list means there is nobody to return the item to.
        if (listBean == null || listBean.size() == 0){
            showToast("请先选择退回人");
            return;
        }
        // Scans for the first checked entry and stops there; reaching the last entry without
        // finding one shows the toast and aborts. For example, if the checked entry has userType
        // "6", returnRoot becomes "3" and that user's id and name are added as the flow user.
        // Types "1" and "4" give "1" and "2". Any other type adds no returnRoot but still submits.
        for (int i = 0;i<listBean.size();i++){
            if (listBean.get(i).getCheck()){
                if (listBean.get(i).getUserType().equals("1")){
                    //1查检人 4持续改进人 6申诉审核流转人
                    params.put("returnRoot", "1");
                }else if (listBean.get(i).getUserType().equals("4")){
                    params.put("returnRoot", "2");
                }else if (listBean.get(i).getUserType().equals("6")){
                    params.put("returnRoot", "3");
                    params.put("appealApproveFlowUserId", listBean.get(i).getUserId());
                    params.put("appealApproveFlowUserName", listBean.get(i).getUserName());
                }
                break;
            }else {
                if (i == listBean.size()-1){
                    showToast("请先选择退回人");
                    return;
                }
            }
        }

        // Shown only after the checks pass, so the early returns never leave a dialog open.
        showProgressDialog("请稍等..");

        // The shared fields come from the session through Tools and from the launching intent's
        // extras. Missing extras go in as null values.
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
        //整改结果审核 为2
        params.put("improveReview", "2");
        //整改意见
        params.put("message", etReason.getText().toString().trim());

        MyHttpUtils.post(activity, RequestApi.exupdatePoint, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String flag) {
                Log.e(">>>>>>>", flag);
                showToast(flag);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // RESULT_OK tells the caller the rejection went through before this screen closes.
                showToast("提交成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }




    /**
     * Renders each Trans2Bean as one item_xr row showing the user's name with a role label, plus a
     * check icon that reflects getCheck.
     */
    public class XrAdapt extends BaseRecyclerAdapter<Trans2Bean, XrAdapt.Holder> {
        Activity activity;

        public XrAdapt(Activity activity1) {
            super(activity1);
            activity = activity1;
        }

        @Override
        public Holder onCreateHolder(ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_xr, viewGroup, false));
        }

        @Override
        public void onBind(Holder holder, final int position, final Trans2Bean data) {
            //1查检人 4持续改进人 6申诉审核流转人
            if ( data.getUserType().equals("1")){
                holder.tv_people.setText(data.getUserName()+"(查检人）");
            }else if ( data.getUserType().equals("4")){
                holder.tv_people.setText(data.getUserName()+"(持续改进人）");
            }else if ( data.getUserType().equals("6")){
                holder.tv_people.setText(data.getUserName()+"(申诉审核流转人）");
            }

            // The icon follows getCheck, so the click listener changes the selection only through
            // the beans and notifyDataSetChanged.
            if (data.getCheck()){
                holder.iv1.setBackgroundResource(R.mipmap.icon_xz_xz);
            }else {
                holder.iv1.setBackgroundResource(R.mipmap.icon_xz_wxz);
            }


        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_people;
            ImageView iv1;


            /**
             * Looks up the two child views once per row, so onBind does no searching.
             */
            public Holder(View view) {
                super(view);
                tv_people = (TextView) view.findViewById(R.id.tv_people);
                iv1 = (ImageView) view.findViewById(R.id.iv1);

            }
        }
    }

}
