/*
 * Shows a record's trail across three tabs: flow records, the appeal trail, and check items
 * grouped by module. `init` reads the intent extras and loads the first tab, and each tab click
 * restyles the three tab labels and calls its own fetch method. Each fetch bumps `requestSeq`
 * before posting. Its response parses JSON with Gson and builds a fresh adapter for `rv_bz`. The
 * third tab's data passes through `listMode` and `listChild`, two parallel lists that the nested
 * adapters `CheckOneAdapt` and `CheckTwoAdapt` read from the enclosing instance.
 */
package com.alvatix.xdyg.activity.efficient;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.CheckBzAdapt;
import com.alvatix.xdyg.adapter.CheckBzAdapt2;
import com.alvatix.xdyg.bean.CheckBz2Bean;
import com.alvatix.xdyg.bean.CheckBzBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.MyRecycleView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three tabs share the single list rv_bz, and each tab loads its data and installs a new adapter
 * on it. Only the response to the most recent request decides what the list shows.
 */
public class CheckBeiZhuActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_bz)
    RecyclerView rv_bz;
    @BindView(R.id.tv_basic_message)
    TextView tvBasicMessage;
    @BindView(R.id.tv_checklist)
    TextView tvCheckList;
    @BindView(R.id.tv_checklist2)
    TextView tvCheckList2;
    /**
     * Taken from the "type" extra, default 0; it is sent as exType and chooses the unit text on
     * check item rows.
     */
    int type;
    private CheckBzAdapt bzAdapt;
    String sendUserId;
    /**
     * Flat item list from the last check-list response; `getData` rebuilds `listMode` and
     * `listChild` from it.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * One entry per distinct module, in order of first appearance; index i here matches index i in
     * `listChild`.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Items of each module, parallel to `listMode`; both adapters read it to count items and to
     * number rows across modules.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    List<CheckBzBean> bzBeen = new ArrayList<>();
    List<CheckBz2Bean> bzBeen2 = new ArrayList<>();

    String exId;
    String exUserId;
    Boolean isMoreCheck;
    CheckOneAdapt checkOneAdapt;
    CheckTwoAdapt checkTwoAdapt;
    /**
     * Module position and item position within it, both starting at -1; with -1 no row position
     * matches, so a module header click toggles the module.
     */
    int fatherIndex=-1, childIndex=-1;
    CheckBzAdapt2 checkBzAdapt2;
    /**
     * Counter shared by the three fetches; a response is applied only if no other fetch started
     * after its own.
     */
    int requestSeq;
    @Override
    public void init() {
        // The extras must be read before `getInfo` runs, because that request sends `exUserId`.
        type = getIntent().getIntExtra("type", 0);
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        isMoreCheck= getIntent().getBooleanExtra("isMoreCheck", false);
        sendUserId= getIntent().getStringExtra("sendUserId");
        tvTitle.setText("留痕");
        // The third tab is offered only when the caller passes isMoreCheck=true.
        if(isMoreCheck){
            tvCheckList2.setVisibility(View.VISIBLE);
        }else {
            tvCheckList2.setVisibility(View.GONE);
        }
        // The layout manager is set once here; later tabs only swap the adapter.
        rv_bz.setLayoutManager(new LinearLayoutManager(activity));
        getInfo();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_beizhu;
    }

    /**
     * Each case highlights its own label, resets the other two, and starts that tab's fetch; a
     * click on the current tab fetches it again.
     */
    @OnClick({R.id.tv_basic_message, R.id.tv_checklist, R.id.tv_checklist2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_basic_message:
                tvBasicMessage.setBackgroundResource(R.drawable.bg_status_white2);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.black));
                tvCheckList.setBackground(null);
                tvCheckList.setTextColor(getResources().getColor(R.color.tv_6));
                tvCheckList2.setBackground(null);
                tvCheckList2.setTextColor(getResources().getColor(R.color.tv_6));
               getInfo();
                break;
            case R.id.tv_checklist:
                tvCheckList.setBackgroundResource(R.drawable.bg_status_white2);
                tvCheckList.setTextColor(getResources().getColor(R.color.black));
                tvBasicMessage.setBackground(null);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.tv_6));
                tvCheckList2.setBackground(null);
                tvCheckList2.setTextColor(getResources().getColor(R.color.tv_6));
                getCheckInfo();
                break;
            case R.id.tv_checklist2:
                tvCheckList2.setBackgroundResource(R.drawable.bg_status_white2);
                tvCheckList2.setTextColor(getResources().getColor(R.color.black));
                tvBasicMessage.setBackground(null);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.tv_6));
                tvCheckList.setBackground(null);
                tvCheckList.setTextColor(getResources().getColor(R.color.tv_6));
                getData();
                break;
        }
    }



    /**
     * Loads the flow records for the first tab. It reads result.checkUserId and
     * result.exUserFlowModels and installs a new `CheckBzAdapt` built from the type and both user
     * ids.
     */
    public void getInfo() {
        // Captured in the callback so an older response, arriving after a newer tab click, is
        // dropped.
        final int seq = ++requestSeq;
        Map<String, String> params = new HashMap<>();
        // Appending "" turns a missing extra into the text "null" instead of putting a null value
        // in the map.
        params.put("exUserId", exUserId + "");
        params.put("id", getIntent().getStringExtra("exId") + "");
        params.put("token", Tools.getToken(activity));
        params.put("userId", Tools.getUserid(activity));
        MyHttpUtils.post(activity, "/ex/info", params,new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.d(">>>", msg + "");
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                if (seq != requestSeq) {
                    return;
                }
                JSONObject object = new JSONObject(response);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<CheckBzBean>>() {
                }.getType();
                String checkUserId= object.getJSONObject("result").getString("checkUserId");
                bzBeen = gson.fromJson(object.getJSONObject("result").getString("exUserFlowModels"), listType);
                bzAdapt = new CheckBzAdapt(activity, getIntent().getIntExtra("type", 0),checkUserId,sendUserId);
                rv_bz.setAdapter(bzAdapt);
                bzAdapt.setDatas(bzBeen);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads the appeal trail from the "result" array into `CheckBz2Bean` items for the second tab.
     */
    public void getCheckInfo() {
        final int seq = ++requestSeq;
        Map<String, String> params = new HashMap<>();
        params.put("exUserId", exUserId + "");
        params.put("token", Tools.getToken(activity));
        params.put("userId", Tools.getUserid(activity));
        MyHttpUtils.post(activity, "/exitemflow/list", params,new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.d(">>>", msg + "");
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                if (seq != requestSeq) {
                    return;
                }
                JSONObject object = new JSONObject(response);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<CheckBz2Bean>>() {
                }.getType();
                bzBeen2 = gson.fromJson(object.getString("result"), listType);
                // An empty result still installs the adapter, which clears the rows of the
                // previous tab, and a toast explains the empty list.
                if(bzBeen2.size()==0){
                    showToast("无申诉留痕");
                }
                checkBzAdapt2=new CheckBzAdapt2(activity);
                rv_bz.setAdapter(checkBzAdapt2);
                checkBzAdapt2.setDatas(bzBeen2);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads the check items for the third tab and groups them by module before display. The
     * progress dialog shown here is closed in `onFinish`.
     */
    private void getData() {
        final int seq = ++requestSeq;
        showProgressDialog("获取评审信息中..");
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getHospitalId(activity) + "");
        params.put("exType", type + "");
        // exId is added only when present, while the other values are always sent, with null
        // written as the text "null".
        if (exId != null) {
            params.put("exId", exId + "");
        }
        params.put("exUserId", exUserId + "");
        params.put("isCollect", "true");
        MyHttpUtils.post(activity, RequestApi.termCheckList, params,new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                if (seq != requestSeq) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<SelfTastBean>>() {
                }.getType();
                list = gson.fromJson(jsonObject.getJSONObject("result").getString("exItemUserModels"), listType);
                // The same list objects are cleared and refilled rather than replaced, because
                // `CheckOneAdapt` receives `listChild` by reference.
                listMode.clear();
                listChild.clear();
                // collect the distinct modules
                for (int i = 0; i < list.size(); i++) {
                    // Linear scan over the modules already found. Items with models A, B, A give
                    // `listMode` [A, B].
                    boolean isRepeat = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            isRepeat = true;
                            break;
                        }
                    }
                    if (!isRepeat) {
                        SelfOneBean bean = new SelfOneBean();
                        bean.setModel(list.get(i).getModel());
                        bean.setOpen(true);
                        listMode.add(bean);
                    }
                }

                // group the items by module
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> listTemp = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            listTemp.add(list.get(j));
                        }
                    }
                    listChild.add(listTemp);
                }

                // The adapter receives the grouped children and the module headers as separate
                // lists; the header count decides the row count.
                checkOneAdapt = new CheckOneAdapt(listChild, activity);
                rv_bz.setAdapter(checkOneAdapt);
                checkOneAdapt.setDatas(listMode);
            }

            @Override
            public void onFinish() {
                // Runs after the response as well, so the dialog is closed even when the response
                // is stale and ignored.
                dismissProgressDialog();
            }
        });
    }


    /**
     * Outer list adapter: one row per module, with a header and an inner list of that module's
     * items.
     */
    public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {
        List<List<SelfTastBean>> list;
        Activity activity;

        public CheckOneAdapt(List<List<SelfTastBean>> list, Activity activity) {
            super(activity);
            this.activity = activity;
            this.list = list;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_one, parent, false));
        }

        @Override
        public void onBind(Holder holder, int realPosition, SelfOneBean data) {
            // For the second of three modules named A, this shows "2/3模块:A".
            holder.tv_group.setText( (realPosition+1)+"/"+listChild.size()+"模块:"+data.getModel());
            // The item count is wrapped in a font tag so that `Html.fromHtml` colors just the
            // number.
            String sum = "<font color ='#28C3C8'>" + listChild.get(realPosition).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + sum + "个查检项"));
            holder.iv_group.setImageResource(R.mipmap.mkls_icon_zk);
            // A new inner adapter is built on every bind. The enclosing `checkTwoAdapt` field ends
            // up holding the one for the module bound last.
            checkTwoAdapt = new CheckTwoAdapt(activity, realPosition);
            checkTwoAdapt.setDatas(list.get(realPosition));
            // The inner list gets its layout manager and adapter only while the module is open; a
            // closed module just hides it.
            if (data.getOpen()) {
                holder.view_line.setVisibility(View.VISIBLE);
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkTwoAdapt);
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.view_line.setVisibility(View.GONE);
                holder.myRecycleView.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            holder.ll_image.setOnClickListener(v -> {
               // With fatherIndex=2, childIndex=1 and earlier module sizes [3, 4], count is
               // 1+3+4=8, so the toast names item 9 and the module stays as it is.
               if(fatherIndex==realPosition){
                   int count=childIndex;
                   for(int i=0;i<fatherIndex;i++){
                       count+=listChild.get(i).size();
                   }
                   showToast("请先确认序号为"+(count+1)+"的查检项");
               }else {
                   if (!data.getOpen()) {
                       data.setOpen(true);
                   } else {
                       data.setOpen(false);
                   }
                   // Rebinding every row redraws the toggled module and rebuilds each inner
                   // adapter.
                   notifyDataSetChanged();
               }

            });
        }

        /**
         * Looks up the header views once, when the row view is created.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_group, tv_item_number;
            ImageView iv_group;
            LinearLayout ll_image;
            MyRecycleView myRecycleView;
            View view_line;

            public Holder(View itemView) {
                super(itemView);
                tv_item_number = itemView.findViewById(R.id.tv_item_number);
                view_line = itemView.findViewById(R.id.view_line);
                tv_group = itemView.findViewById(R.id.tv_group);
                iv_group = itemView.findViewById(R.id.iv_group);
                ll_image = itemView.findViewById(R.id.ll_image);
                myRecycleView = itemView.findViewById(R.id.myRecycleView);
            }
        }
    }

    /**
     * Inner list adapter for one module's items. `index` is that module's position in `listChild`
     * and offsets the row numbers.
     */
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
        Activity activity;
        int index;
        public CheckTwoAdapt(Activity activity,int index) {
            super(activity);
            this.activity = activity;
            this.index=index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_beizhu, parent, false));
        }

        @Override
        public void onBind(Holder holder, int position, SelfTastBean data) {
            // The choice icon is hidden, but its selected state is still set from the item below.
            holder.iv.setVisibility(View.GONE);
            holder.right.setVisibility(View.VISIBLE);
            if(data.getChoose()){
                holder.iv.setSelected(true);
            }else {
                holder.iv.setSelected(false);
            }

            // numbering continues across the preceding modules
            int index=position;
            for(int i=0;i<this.index;i++){
                  index+=listChild.get(i).size();
            }
            // Types 7 and 8 end the text with the unit 分; every other type uses 例.
            if (type == 7 || type == 8) {
                holder.tv_content.setText((index+1)+"、" + data.getContent() + "(共" + data.getPersonNum() + "分）");
            } else {
                holder.tv_content.setText((index+1)+"、" + data.getContent() + "(共" + data.getPersonNum() + "例）");
            }

            // A null or empty name list shows "未分配" in red.
            if (data.getAllowUserNames() == null||data.getAllowUserNames().equals("")) {
                holder.tv_names.setText("未分配");
                holder.tv_names.setTextColor(getResources().getColor(R.color.red));
            } else {
                holder.tv_names.setTextColor(getResources().getColor(R.color.tv_3));
                holder.tv_names.setText(data.getAllowUserNames());
            }
            // A null or empty memo hides the memo block, so a recycled row does not keep the
            // previous memo.
            if(data.getMemo()==null||data.getMemo().equals("")){
                holder.ll_memo.setVisibility(View.GONE);
            }else {
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(data.getMemo());
            }

            // The item is passed to `CheckMarkActiviy` as a Gson JSON string, together with the
            // current type.
            holder.right.setOnClickListener(v -> {
                final Intent intent = new Intent();
                Gson gson = new Gson();
               intent.putExtra("json", gson.toJson(data));
               intent.putExtra("type",type);
                intent.setClass(activity, CheckMarkActiviy.class);
                startActivity(intent);
            });

        }


        /**
         * Looks up the item views once, when the row view is created.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_content, tv_names, tv_memo, right;
            ImageView iv;
            RelativeLayout rela_choose;
            LinearLayout ll_memo;

            public Holder(View itemView) {
                super(itemView);
                rela_choose = itemView.findViewById(R.id.rela_choose);
                right = itemView.findViewById(R.id.right);
                iv = itemView.findViewById(R.id.iv);
                tv_names = itemView.findViewById(R.id.tv_names);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_memo = itemView.findViewById(R.id.tv_memo);
                ll_memo = itemView.findViewById(R.id.ll_memo);
            }
        }
    }
}
