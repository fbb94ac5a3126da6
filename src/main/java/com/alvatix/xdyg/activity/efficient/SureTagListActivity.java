/*
 * Shows a list of identification types received as JSON and lets the user review, edit or drop
 * them before submitting one approval request. Each row shows a picture, name, count and a nested
 * list of its individual entries, and its edit button opens SureTagDetailActivity with request
 * code 1003. The field pos carries the tapped row's index from that click to onActivityResult,
 * which replaces or removes the row and then calls changeNum to refresh the two counters and the
 * confirm button. Confirm posts the rows, and back returns the edited list with RESULT_CANCELED.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.SureTagAdapter;
import com.alvatix.xdyg.bean.IdentificationBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SureTagListActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Rows on screen, first parsed in init. Back and apply both serialize this list, so any edit
     * made in onActivityResult is what gets returned or submitted.
     */
    List<IdentificationBean> list = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView rv;
    private SureAdapter sureTagAdapter;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Index of the row whose edit button was tapped last. It is written by the row's click
     * listener and read when request 1003 returns.
     */
    int pos;
    /**
     * Both request lists are cleared and rebuilt from list on every apply call.
     */
    List<IdentificationBean.Identify> newIdentifyingList = new ArrayList<>();
    List<IdentifyingBean> identifyingList = new ArrayList<>();

    @Override
    public void init() {
        tvTitle.setText("确认标识");
        // A TypeToken is needed because a plain List class literal loses the element type, and
        // Gson would not build IdentificationBean objects.
        list = new Gson().fromJson(getIntent().getStringExtra("sureList"), new TypeToken<List<IdentificationBean>>() {
        }.getType());
        rv.setLayoutManager(new LinearLayoutManager(activity));
        sureTagAdapter = new SureAdapter(this);
        sureTagAdapter.setDatas(list);
        rv.setAdapter(sureTagAdapter);
        changeNum();
    }

    int tagNum;
    int typeNum;

    @Override
    public int setlayout() {
        return R.layout.activity_sure_tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_sure, R.id.ll_back})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored, so one tap on confirm posts only one request.
        if (!ButtonUtils.isFastDoubleClick(activity)) {
            Intent intent;
            switch (view.getId()) {
                case R.id.tv_sure:
                    apply();
                    break;
                case R.id.ll_back:
                    intent = new Intent();
                    // The list goes back with any edits as JSON under "list", even though the
                    // result code is RESULT_CANCELED.
                    intent.putExtra("list", new Gson().toJson(list));
                    setResult(RESULT_CANCELED, intent);
                    finish();
                    break;
            }
        }
    }

    /**
     * Builds two payloads from list and posts them. One has an id and count per type. The other
     * has every individual entry of all types, flattened into one array.
     */
    private void apply() {
        identifyingList.clear();
        newIdentifyingList.clear();
        for (int i = 0; i < list.size(); i++) {
            IdentifyingBean bean = new IdentifyingBean();
            bean.setIdentifyingId(list.get(i).getId());
            bean.setCount(list.get(i).getNum());
            identifyingList.add(bean);
            // For example, with two types where the first holds 3 entries and the second holds
            // none, identifying gets 2 objects and newIdentifying gets 3.
            if (list.get(i).getIdentifyList() != null && list.get(i).getIdentifyList().size() != 0) {
                newIdentifyingList.addAll(list.get(i).getIdentifyList());
            }
        }
        showProgressDialog("提交申请中");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("applicantId", Tools.getUserid(activity));
        // Each payload has a matching flag: "1" with a JSON array when there is data, or "0" with
        // an empty string when there is none.
        if (identifyingList != null && identifyingList.size() != 0) {
            params.put("identifyingWhether", "1");
            params.put("identifying", new Gson().toJson(identifyingList));
        } else {
            params.put("identifyingWhether", "0");
            params.put("identifying", "");
        }
        if (newIdentifyingList != null && newIdentifyingList.size() != 0) {
            params.put("newIdentifyingWhether", "1");
            params.put("newIdentifying", new Gson().toJson(newIdentifyingList));
        } else {
            params.put("newIdentifyingWhether", "0");
            params.put("newIdentifying", "");
        }
        // The progress dialog shown above is dismissed in onFinish. On failure the server message
        // is logged and shown, and the screen stays open.
        MyHttpUtils.post(activity, RequestApi.identifyingjygByTheExaminationAndApproval, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String result) {
                Log.e(">>>>", result);
                showToast(result);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("申请成功");
                // Success returns RESULT_OK with no data, unlike back, which returns the list.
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
     * Row adapter for list. Each row holds its own nested RecyclerView that shows that type's
     * individual entries.
     */
    class SureAdapter extends BaseRecyclerAdapter<IdentificationBean, SureAdapter.ViewHolder> {


        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;
            TextView tvName;
            TextView tvEdit;
            TextView tvNum;
            RecyclerView rvIdentify;

            public ViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
                tvNum = (TextView) itemView.findViewById(R.id.tv_num);
                rvIdentify = (RecyclerView) itemView.findViewById(R.id.rv_identify);
            }
        }

        private Activity activity;

        public SureAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        /**
         * This field is reassigned on every bind, so it only ever refers to the nested adapter of
         * the row bound most recently.
         */
        SureTagAdapter sureTagAdapter;

        @Override
        public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_sure_tag, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBind(ViewHolder viewHolder, final int realPosition, IdentificationBean data) {
            // The stored picture path is appended to the base URL, and icon_zp is shown while
            // loading and on error.
            Glide.with(activity).load(RequestApi.BaseUrl + data.getPicture()).error(R.mipmap.icon_zp).placeholder(R.mipmap.icon_zp).into(viewHolder.iv);
            viewHolder.tvName.setText(data.getName());
            viewHolder.tvNum.setText("数量：" + data.getNum());
            // The nested adapter is cached in the view's tag so recycled holders reuse it
            if (viewHolder.rvIdentify.getTag() == null) {
                viewHolder.rvIdentify.setLayoutManager(new LinearLayoutManager(activity));
                sureTagAdapter = new SureTagAdapter(activity, true);
                viewHolder.rvIdentify.setTag(sureTagAdapter);
            } else {
                sureTagAdapter = ((SureTagAdapter) viewHolder.rvIdentify.getTag());
            }
            viewHolder.rvIdentify.setAdapter(sureTagAdapter);
            // A row with no entries gets an empty list, so a recycled nested adapter does not keep
            // showing the entries of the row it held before.
            if (data.getIdentifyList() != null && data.getIdentifyList().size() != 0) {
                sureTagAdapter.setDatas(data.getIdentifyList());
            } else {
                sureTagAdapter.setDatas(new ArrayList<IdentificationBean.Identify>());
            }
            viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SureTagDetailActivity.class);
                    // The row is read through getAllData at the position captured at bind time and
                    // sent as JSON under "info".
                    intent.putExtra("info", new Gson().toJson(getAllData().get(realPosition)));
                    // pos must be set before the detail screen starts, because onActivityResult
                    // uses it to pick which row to update or remove.
                    pos = realPosition;
                    startActivityForResult(intent, 1003);
                }
            });
        }
    }

    /**
     * Gson serializes this into the identifying parameter, so the field names identifyingId and
     * count become the JSON keys.
     */
    class IdentifyingBean {
        int identifyingId;
        int count;

        public int getIdentifyingId() {
            return identifyingId;
        }

        public void setIdentifyingId(int identifyingId) {
            this.identifyingId = identifyingId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to the edit request with data attached is handled. Any other
        // reply leaves list and the counters unchanged.
        if (resultCode == RESULT_OK && requestCode == 1003 && data != null) {
            List<IdentificationBean.Identify> identifyList = new Gson().fromJson(data.getStringExtra("identify"),
                    new TypeToken<List<IdentificationBean.Identify>>() {
                    }.getType());
            // A non-empty result replaces the entries of that type and its num is recomputed from
            // their new amounts. An empty or missing result removes the type instead. The whole
            // list is then handed back to the adapter because the rows after pos shift up.
            if (identifyList != null && identifyList.size() != 0) {
                list.get(pos).setIdentifyList(identifyList);
                list.get(pos).setNum(Identification.amountOf(identifyList));
                sureTagAdapter.notifyItemChanged(pos);
            } else {
                list.remove(pos);
                sureTagAdapter.setDatas(list);
            }

            changeNum();
        }
    }

    /**
     * Counts only rows whose num is not zero. typeNum is the number of such rows, and tagNum sums
     * the sizes of their entry lists. For example, rows with nums 2, 0 and 1 and entry lists of
     * sizes 2, 3 and 1 give typeNum 2 and tagNum 3.
     */
    private void changeNum() {
        tagNum = 0;
        typeNum = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getNum() != 0) {
                typeNum++;
                if (list.get(i).getIdentifyList() != null && list.get(i).getIdentifyList().size() != 0) {
                    tagNum += list.get(i).getIdentifyList().size();
                }
            }
        }
        tvNum.setText(typeNum + "");
        tvNum2.setText(tagNum + "");
        // With no counted types the confirm button is deselected and disabled, so apply cannot be
        // reached.
        if (typeNum == 0) {
            tvSure.setSelected(false);
            tvSure.setEnabled(false);
        } else {
            // Selection and enabling change together, so the button is only switched on when it is
            // not already selected.
            if (!tvSure.isSelected()) {
                tvSure.setSelected(true);
                tvSure.setEnabled(true);
            }

        }
    }
}
