/*
 * Shows a rejection screen with two person lists: rv holds the response's "exList" rows and rv2
 * its "auList" rows, both fetched from taskflowList2. A tap that checks a row clears every row in
 * both lists first, so the tapped row ends up as the only checked one. Confirm requires a
 * non-empty reason. A checked exList person then goes to reviewTaskError with id and nickname;
 * otherwise a checked auList person goes to backUpTask by id. Either success returns RESULT_OK
 * with "isComputer" and finishes.
 */
package com.alvatix.xdyg.activity.efficient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.alvatix.xdyg.views.MyRecycleView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExTransmitActivity4 extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.rv)
    MyRecycleView rv;
    @BindView(R.id.rv2)
    MyRecycleView rv2;
    /**
     * Adapter for rv2, holding the auList rows.
     */
    XrAdapt auAdapt;
    /**
     * Adapter for rv, holding the exList rows.
     */
    XrAdapt xrAdapt;
    /**
     * exList rows, null until the list response arrives; onViewClicked scans it first.
     */
    List<Trans2Bean> listBean;
    /**
     * auList rows, assigned in the same response as listBean.
     */
    List<Trans2Bean> listBean2;

    @Override
    public void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        rv2.setLayoutManager(manager2);
        auAdapt = new XrAdapt(activity);
        xrAdapt = new XrAdapt(activity);
        rv2.setAdapter(auAdapt);
        rv.setAdapter(xrAdapt);
        tvTitle.setText("拒绝原因");
        getPeople();
        // onResponse assigns both lists before either adapter gets data. So by the time a row can
        // be tapped, listBean and listBean2 have both been set.
        xrAdapt.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Tapping a checked exList row only unchecks it. Tapping an unchecked one clears
                // both lists, refreshes rv2, then checks the tapped row and refreshes rv. For
                // example, with auList B checked, tapping exList A clears B and checks A.
                if (xrAdapt.getAllData().get(position).getCheck()) {
                    xrAdapt.getAllData().get(position).setCheck(false);
                } else {
                    for (int i = 0; i < listBean2.size(); i++) {
                        listBean2.get(i).setCheck(false);
                    }
                    for (int i = 0; i < listBean.size(); i++) {
                        listBean.get(i).setCheck(false);
                    }
                    auAdapt.notifyDataSetChanged();
                    xrAdapt.getAllData().get(position).setCheck(true);
                }
                xrAdapt.notifyDataSetChanged();
            }
        });
        // Mirrors the rv handler: it clears both lists, refreshes rv, then checks the tapped
        // auList row and refreshes rv2.
        auAdapt.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                if (auAdapt.getAllData().get(position).getCheck()) {
                    auAdapt.getAllData().get(position).setCheck(false);
                } else {
                    for (int i = 0; i < listBean.size(); i++) {
                        listBean.get(i).setCheck(false);
                    }
                    for (int i = 0; i < listBean2.size(); i++) {
                        listBean2.get(i).setCheck(false);
                    }
                    xrAdapt.notifyDataSetChanged();
                    auAdapt.getAllData().get(position).setCheck(true);
                }
                auAdapt.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int setlayout() {
        // This layout also needs rv2, which the binding requires alongside rv.
        return R.layout.activity_transmit5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                if (ButtonUtils.isFastDoubleClick(activity)){
                    return;
                }
                // Here the reason is validated before any selection is examined, so an empty
                // reason is reported even when nobody is chosen.
                if (etReason.getText().toString().trim().equals("")) {
                    showToast("请填写拒绝原因");
                    return;
                }
                // exList is searched first, and the first checked row by position wins. An auList
                // row is never sent while any exList row is checked.
                for (int i = 0; listBean != null && i < listBean.size(); i++) {
                    if (listBean.get(i).getCheck()) {
                        reviewTask(etReason.getText().toString().trim(), listBean.get(i).getNickname(), listBean.get(i).getId());
                        return;
                    }
                }
                // Reached only when no exList row is checked; the first checked auList row goes to
                // reviewTask2 with its id alone.
                for (int i = 0; listBean2 != null && i < listBean2.size(); i++) {
                    if (listBean2.get(i).getCheck()) {
                        reviewTask2(etReason.getText().toString().trim(), listBean2.get(i).getId());
                        return;
                    }
                }
                // Shown when neither list has a checked row, including when both lists are still
                // null.
                showToast("请选择人员");
                break;
        }
    }


    private void getPeople() {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", getIntent().getStringExtra("taskId"));
        // Unlike the single-list screen, this request also carries hospitalId.
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        MyHttpUtils.post(activity, RequestApi.taskflowList2, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String Json) throws JSONException {
                JSONObject object = new JSONObject(Json);
                Gson gson = new Gson();
                Type type = new TypeToken<List<Trans2Bean>>() {
                }.getType();
                // Here "result" is an object with two array members, each coerced to text and
                // parsed with the same List<Trans2Bean> type. A missing "result", "exList" or
                // "auList" throws JSONException.
                listBean = gson.fromJson(object.getJSONObject("result").getString("exList"), type);
                listBean2 = gson.fromJson(object.getJSONObject("result").getString("auList"), type);
                // exList feeds rv's adapter xrAdapt, and auList feeds rv2's adapter auAdapt.
                xrAdapt.setDatas(listBean);
                auAdapt.setDatas(listBean2);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void reviewTask(String message, String nickname, String id) {
        Map<String, String> mapParam = new HashMap<>();
        // As on the single-list screen, an absent taskId extra becomes the text "null".
        mapParam.put("taskId", "" + getIntent().getStringExtra("taskId"));
        mapParam.put("userId", Tools.getUserid(activity));
        mapParam.put("token", Tools.getToken(activity));
        mapParam.put("noPassMessage", message);
        // The chosen exList row's id is sent as excutiveId and its nickname as excutiveName.
        mapParam.put("excutiveId", id);
        mapParam.put("excutiveName", nickname);
        showProgressDialog("正在执行操作,请稍等...");
        MyHttpUtils.post(activity, RequestApi.reviewTaskError, mapParam, new MyHttpCallBack() {
            @Override
            public void onFailure(String errMsg) {
                Log.e(">>>>", errMsg);
                showToast(errMsg);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                // The body is not parsed; arriving here is treated as success.
                showToast("已完成审核");
                Intent intent = new Intent();
                intent.putExtra("isComputer", true);
                // "isComputer" is returned to the caller.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });


    }

    /**
     * Posts the reason and the chosen auList person's id to backUpTask. The dialog and result
     * handling match reviewTask.
     */
    private void reviewTask2(String message, String id) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("taskId", "" + getIntent().getStringExtra("taskId"));
        mapParam.put("userId", Tools.getUserid(activity));
        mapParam.put("token", Tools.getToken(activity));
        mapParam.put("noPassMessage", message);
        // Only the id is sent, as toUserId; no name field accompanies it.
        mapParam.put("toUserId", id);
        showProgressDialog("正在执行操作,请稍等...");
        MyHttpUtils.post(activity, RequestApi.backUpTask, mapParam, new MyHttpCallBack() {
            @Override
            public void onFailure(String errMsg) {
                Log.e(">>>>", errMsg);
                showToast(errMsg);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                showToast("已完成审核");
                Intent intent = new Intent();
                intent.putExtra("isComputer", true);
                // The result intent is identical to reviewTask's, so it does not record which
                // endpoint handled the request.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });


    }

    /**
     * Unlike the single-list adapter, onBind installs no click listener. init attaches a separate
     * handler to each instance, because each handler must clear the other list too.
     */
    public class XrAdapt extends BaseRecyclerAdapter<Trans2Bean, XrAdapt.Holder> {
        Activity activity;

        public XrAdapt(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_xr, parent, false));
        }

        @Override
        public void onBind(Holder holder, int RealPosition, Trans2Bean data) {
            holder.tv_people.setText(data.getNickname());
            if (data.getCheck()) {
                holder.iv1.setBackgroundResource(R.mipmap.icon_xz_xz);
            } else {
                holder.iv1.setBackgroundResource(R.mipmap.icon_xz_wxz);
            }
        }

        /**
         * Holds the name text and the check icon looked up from item_xr.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_people;
            ImageView iv1;

            public Holder(View itemView) {
                super(itemView);
                tv_people = (TextView) itemView.findViewById(R.id.tv_people);
                iv1 = (ImageView) itemView.findViewById(R.id.iv1);
            }
        }
    }
}
