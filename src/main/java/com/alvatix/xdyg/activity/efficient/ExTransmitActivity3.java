/*
 * Shows a rejection screen for one task. On start it posts the task id, the stored token and the
 * user id to taskflowList1, parses the response's "result" array into TransBean rows and lists
 * them in rv. A tap on an unchecked row clears every row and checks only that one; a tap on a
 * checked row just unchecks it. The confirm button sends the trimmed reason plus the first checked
 * row's user id and nickname to reviewTaskError. On success the screen returns RESULT_OK with an
 * "isComputer" extra and finishes.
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
import com.alvatix.xdyg.bean.TransBean;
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

public class ExTransmitActivity3 extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.rv)
    MyRecycleView rv;
    /**
     * Adapter for rv; it is created in init and receives the parsed rows when the list request
     * answers.
     */
    XrAdapt xrAdapt;
    /**
     * Rows from the last successful list response, and null until then. reviewTask reads the check
     * flags from this list, and its loop guards against null.
     */
    List<TransBean> listBean;
    @Override
    public void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        // The adapter is attached before getPeople runs, so the response callback can hand it
        // rows.
        xrAdapt = new XrAdapt(activity);
        rv.setAdapter(xrAdapt);
        tvTitle.setText("拒绝原因");
        // Runs last in init, so xrAdapt already exists when onResponse calls setDatas on it.
        getPeople();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this);
    }

    @Override
    public int setlayout() {
        // This layout must contain tv_title, et_reason, rv and tv_sure, because the binding looks
        // them up as required views.
        return R.layout.activity_transmit4;
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Returns early when ButtonUtils reports a fast repeat tap, before any request is
                // built.
                if (ButtonUtils.isFastDoubleClick(activity)){
                    return;
                }
                // Trimming turns input made only of spaces into an empty string, which reviewTask
                // then refuses.
                reviewTask(etReason.getText().toString().trim());
                break;
        }
    }

    private void getPeople() {
        Map<String, String> map = new HashMap<>();
        // taskId comes from the extras of the intent that launched this screen.
        map.put("taskId", getIntent().getStringExtra("taskId"));
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        MyHttpUtils.post(activity, RequestApi.taskflowList1, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String Json) throws JSONException {
                // Android's getString coerces the "result" array to text, and Gson parses that
                // text. The call throws JSONException if "result" is absent.
                JSONObject object = new JSONObject(Json);
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds a List
                // of TransBean rather than raw maps.
                Type type = new TypeToken<List<TransBean>>() {
                }.getType();
                listBean = gson.fromJson(object.getString("result"), type);
                xrAdapt.setDatas(listBean);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void reviewTask(String message) {
        Map<String, String> mapParam = new HashMap<>();
        // Concatenating with "" turns an absent extra into the text "null" instead of a null
        // value.
        mapParam.put("taskId", "" + getIntent().getStringExtra("taskId"));
        mapParam.put("userId", Tools.getUserid(activity));
        mapParam.put("token", Tools.getToken(activity));
        mapParam.put("noPassMessage", message);
        String userId = "";
        String nickName = "";
        // Takes only the first checked row. For example, rows [A unchecked, B checked] yield B's
        // userId and nickname. When listBean is still null the loop does nothing and both strings
        // stay empty.
        for (int i = 0; listBean != null && i < listBean.size(); i++) {
            if (listBean.get(i).getCheck()) {
                userId = listBean.get(i).getUserId();
                nickName = listBean.get(i).getNickName();
                break;
            }
        }
        // The reason is checked after the selection scan, so an empty reason is reported ahead of
        // a missing person.
        if (message.equals("")) {
            showToast("请选择退回原因");
            return;
        }
        // A checked row whose id or nickname is empty is treated the same as no selection.
        if (userId.equals("") || nickName.equals("")) {
            showToast("请选择退回人");
            return;
        }
        mapParam.put("excutiveId", userId);
        mapParam.put("excutiveName", nickName);
        // The dialog appears only after validation passes, and onFinish dismisses it whether the
        // request succeeds or fails.
        showProgressDialog("正在执行操作,请稍等...");
        MyHttpUtils.post(activity, RequestApi.reviewTaskError, mapParam, new MyHttpCallBack() {
            @Override
            public void onFailure(String errMsg) {
                Log.e(">>>>", errMsg);
                showToast(errMsg);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                // The response body is not inspected; reaching onResponse is enough to report
                // completion.
                showToast("已完成审核");
                Intent intent = new Intent();
                intent.putExtra("isComputer", true);
                // "isComputer" is handed back to the caller in the result intent.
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
     * Binds each row's nickname and check icon, and installs the single-choice click handling.
     */
    public class XrAdapt extends BaseRecyclerAdapter<TransBean, XrAdapt.Holder> {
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
        public void onBind(Holder holder, int RealPosition, TransBean data) {
            holder.tv_people.setText(data.getNickName());
            if (data.getCheck()) {
                holder.iv1.setBackgroundResource(R.mipmap.icon_xz_xz);
            } else {
                holder.iv1.setBackgroundResource(R.mipmap.icon_xz_wxz);
            }
            // Every bind sets the item listener again. The handler reads rows through getAllData()
            // by the clicked position, not through the bound data argument.
            setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    // Trace: with [A checked, B unchecked], tapping B clears both and checks B.
                    // Tapping B again unchecks it and leaves nothing selected.
                    if (getAllData().get(position).getCheck()) {
                        getAllData().get(position).setCheck(false);
                    } else {
                        for (int i = 0; i < getAllData().size(); i++) {
                            getAllData().get(i).setCheck(false);
                        }
                        getAllData().get(position).setCheck(true);
                    }
                    // A full refresh is needed because the tapped row and any row that was cleared
                    // can both change icon.
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Caches the name text and the check icon from item_xr, so onBind avoids repeated lookups.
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
