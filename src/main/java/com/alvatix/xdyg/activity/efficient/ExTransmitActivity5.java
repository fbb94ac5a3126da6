/*
 * Screen for entering a rejection reason and choosing the person a task goes to next. It loads two
 * lists of people from the server and lets the user pick at most one person across both lists. On
 * confirm it posts the typed reason. init wires each list to its own XrAdapt, and getPeople fills
 * listBean (exList, shown in rv) and listBean2 (auList, shown in rv2). The check flag on each
 * Trans2Bean is the selection state shared by both click listeners and onViewClicked. A pick from
 * listBean goes through reviewTask and a pick from listBean2 through reviewTask2; either success
 * returns RESULT_OK and closes the screen.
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

import butterknife.ButterKnife;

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

public class ExTransmitActivity5 extends AActivity {
    TextView tvTitle;
    EditText etReason;
    MyRecycleView rv;
    MyRecycleView rv2;

    /**
     * Both lists stay null until getPeople's response arrives, which is why onViewClicked
     * null-checks them.
     */
    List<Trans2Bean> listBean;
    List<Trans2Bean> listBean2;
    XrAdapt auAdapt;
    XrAdapt xrAdapt;

    @Override
    public void init() {
        // Each RecyclerView needs its own LayoutManager instance, because one manager cannot be
        // attached to two RecyclerViews; layoutManager2 goes to rv and layoutManager1 to rv2.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager2);
        rv2.setLayoutManager(layoutManager1);
        auAdapt = new XrAdapt(activity);
        xrAdapt = new XrAdapt(activity);
        rv2.setAdapter(auAdapt);
        xrAdapt = new XrAdapt(activity);
        // rv is bound to the xrAdapt assigned on the line above, the same field that the listener
        // below and getPeople's setDatas use.
        rv.setAdapter(xrAdapt);

        tvTitle.setText("拒绝原因");

        // The request is asynchronous, so both lists are still empty when the listeners below are
        // attached.
        getPeople();

        // Only one person across both lists can be selected at a time
        xrAdapt.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Tapping a checked row only unchecks it, leaving nothing selected. Tapping an
                // unchecked row first clears every flag in both lists and then checks this row.
                // Example: listBean[0] is checked and the user taps rv row 2; listBean[0] is
                // cleared, row 2 is checked, and both adapters redraw.
                if (xrAdapt.getAllData().get(position).getCheck()) {
                    xrAdapt.getAllData().get(position).setCheck(false);
                } else {
                    for (int i = 0; i < listBean2.size(); i++) {
                        listBean2.get(i).setCheck(false);
                    }
                    for (int i = 0; i < listBean.size(); i++) {
                        listBean.get(i).setCheck(false);
                    }
                    // The other list's flags may have changed, so its adapter is refreshed here;
                    // this adapter is refreshed below in both branches.
                    auAdapt.notifyDataSetChanged();
                    xrAdapt.getAllData().get(position).setCheck(true);

                }
                xrAdapt.notifyDataSetChanged();
            }
        });
        // Mirror of the listener above for the auList rows in rv2. It clears both lists before
        // checking the tapped row.
        auAdapt.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding fills tvTitle, etReason, rv and rv2 and hooks tv_sure to onViewClicked; init
        // dereferences those fields, so they must be bound before it runs.
        ButterKnife.bind(this);

    }

    @Override
    public int setlayout() {
        // This layout must contain tv_title, et_reason, rv, rv2 and tv_sure, because the binding
        // looks each one up as required and throws if one is missing.
        return R.layout.activity_transmit6;
    }

    /**
     * Only tv_sure is handled. listBean is scanned before listBean2, and the first checked row
     * sends its request and returns. The click listeners keep at most one row checked, so one tap
     * yields at most one request; with nothing checked, a toast asks the user to pick a person.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Returns early when ButtonUtils.isFastDoubleClick reports a repeated tap; the
                // binding's DebouncingOnClickListener sits in front of this check.
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // The reason is trimmed, so input made only of spaces counts as empty and blocks
                // submission.
                if (etReason.getText().toString().trim().equals("")) {
                    showToast("请填写拒绝原因");
                    return;
                }
                for (int i = 0; listBean != null && i < listBean.size(); i++) {
                    if (listBean.get(i).getCheck()) {
                        reviewTask(etReason.getText().toString().trim(), listBean.get(i).getNickname(), listBean.get(i).getId());
                        return;
                    }
                }
                for (int i = 0; listBean2 != null && i < listBean2.size(); i++) {
                    if (listBean2.get(i).getCheck()) {
                        reviewTask2(etReason.getText().toString().trim(), listBean2.get(i).getId());
                        return;
                    }
                }
                showToast("请选择人员");
                break;
        }
    }

    private void getPeople() {
        Map<String, String> map = new HashMap<>();
        // exUserId comes from the launching Intent and selects whose candidate lists the server
        // returns.
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        MyHttpUtils.post(activity, RequestApi.exReTurnUserList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String err) {
                Log.e(">>>>>>>", err);
                showToast(err);
            }

            @Override
            public void onResponse(final String response) throws JSONException {
                final JSONObject jsonObject = new JSONObject(response);
                Gson gson = new Gson();
                Type type = new TypeToken<List<Trans2Bean>>() {
                }.getType();
                // The response must hold a result object with exList and auList. getJSONObject and
                // getString throw JSONException if either is missing, and onResponse declares that
                // exception. The TypeToken carries the generic List<Trans2Bean> type, which plain
                // List.class would lose to erasure.
                listBean = gson.fromJson(jsonObject.getJSONObject("result").getString("exList"), type);
                listBean2 = gson.fromJson(jsonObject.getJSONObject("result").getString("auList"), type);
                // After setDatas, the click listeners reach these beans through getAllData and
                // flip their check flags in place.
                xrAdapt.setDatas(listBean);
                auAdapt.setDatas(listBean2);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Rejects with the reason as noPassMessage and names the chosen exList person as the executor,
     * sending both id and nickname.
     */
    private void reviewTask(String text, String nickname, String id) {
        Map<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns an absent taskId extra into the text "null"
        // rather than putting a null value into the map.
        map.put("taskId", getIntent().getStringExtra("taskId") + "");
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("noPassMessage", text);
        map.put("excutiveId", id);
        map.put("excutiveName", nickname);

        // The dialog opened here is closed in onFinish.
        showProgressDialog("正在执行操作,请稍等...");
        MyHttpUtils.post(activity, RequestApi.reviewTaskError, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String err) {
                Log.e(">>>>", err);
                showToast(err);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // The response body is not inspected; any onResponse call is treated as success.
                showToast("已完成审核");
                Intent intent = new Intent();
                // The caller receives RESULT_OK with isComputer set to true before this screen
                // closes.
                intent.putExtra("isComputer", true);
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
     * Same flow as reviewTask, but it posts to backUpTask and sends only the chosen auList
     * person's id, as toUserId.
     */
    private void reviewTask2(String text, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", getIntent().getStringExtra("taskId") + "");
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("noPassMessage", text);
        map.put("toUserId", id);

        showProgressDialog("正在执行操作,请稍等...");
        MyHttpUtils.post(activity, RequestApi.backUpTask, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String err) {
                Log.e(">>>>", err);
                showToast(err);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("已完成审核");
                Intent intent = new Intent();
                intent.putExtra("isComputer", true);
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
     * Adapter shared by both lists. Each row inflates item_xr and shows a nickname next to a
     * selected or unselected icon.
     */
    public class XrAdapt extends BaseRecyclerAdapter<Trans2Bean, XrAdapt.Holder> {
        Activity activity;

        public XrAdapt(Activity context) {
            super(context);
            this.activity = context;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_xr, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder holder, final int position, Trans2Bean dataBean) {
            holder.tv_people.setText(dataBean.getNickname());
            // The icon is derived only from the bean's check flag, so a notifyDataSetChanged after
            // flipping flags is enough to redraw the selection.
            if (dataBean.getCheck()) {
                holder.iv1.setBackgroundResource(R.mipmap.icon_xz_xz);
            } else {
                holder.iv1.setBackgroundResource(R.mipmap.icon_xz_wxz);
            }
        }

        /**
         * Looks up the row's two views once per inflated row so that onBind only sets their
         * values.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_people;
            ImageView iv1;

            public Holder(View view) {
                super(view);
                tv_people = (TextView) view.findViewById(R.id.tv_people);
                iv1 = (ImageView) view.findViewById(R.id.iv1);
            }
        }

    }
}
