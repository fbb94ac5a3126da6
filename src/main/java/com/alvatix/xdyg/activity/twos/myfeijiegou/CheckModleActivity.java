/*
 * Shows the detail screen for one review record. On start it reads the "exId" intent extra, posts
 * it with hospital, user and token values to the detail endpoint, and fills the header text views
 * from the first element of the response's result array. Items from exItemMModels are grouped by
 * their model value into listMode (one entry per distinct model) and listChild (that model's
 * items, at the same index). These drive a two-level list: CheckOneAdapt draws one row per model,
 * and each row holds a CheckTwoAdapt for that model's items. Two clickable headers collapse and
 * expand the hint area and the basic-model list.
 */
package com.alvatix.xdyg.activity.twos.myfeijiegou;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.SelfHeaderAdapt2;
import com.alvatix.xdyg.bean.CheckBasicModels;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.MyRecycleView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View fields are filled by CheckModleActivity_ViewBinding. init() prepares the lists and starts
 * the single request whose response fills every view.
 */
public class CheckModleActivity extends AActivity {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_creat_org)
    TextView tv_creat_org;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.tv_r)
    TextView tv_r;
    /**
     * Holds the image view with id iv_header. ll_xia2 clicks change its arrow icon while they
     * toggle recyclerView.
     */
    @BindView(R.id.iv_header)
    ImageView tv_message;
    /**
     * Holds the image view with id tv_message. ll_xia clicks change its arrow icon while they
     * toggle ll_hint.
     */
    @BindView(R.id.tv_message)
    ImageView iv_header;
    /**
     * Adapter for recyclerView, given checkBasicModels only when the response has at least one.
     */
    SelfHeaderAdapt2 selfHeaderAdapt;
    /**
     * Created anew on each response, with listChild as its per-model item lists.
     */
    CheckOneAdapt checkOneAdapt;
    /**
     * Record id read from the launching intent in init and sent as the exIds parameter.
     */
    String exId = "";
    List<HospitalUserBean> selectList6;
    /**
     * Flat item list parsed from exItemMModels. When Gson yields null it is replaced by an empty
     * list, so the grouping loops can still run.
     */
    List<SelfTastBean> list = new ArrayList<>();
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * Distinct model names in first-appearance order. An index here matches the same index in
     * listChild and the row position in CheckOneAdapt.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * For the listMode entry at the same index, the items with that model. CheckTwoAdapt also
     * reads it to number items across modules.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Both lists, their layout managers and the header adapter are set up before getData, so the
     * response callback finds them ready. The top-right text view gets text and colour but stays
     * hidden.
     */
    @Override
    public void init() {
        tv_r.setText("留痕");
        tv_r.setVisibility(View.GONE);
        tv_r.setTextColor(getResources().getColor(R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详情");
        // A missing extra gives null here, and getData then sends it as the text "null" through
        // string concatenation.
        exId = getIntent().getStringExtra("exId");
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        getData();
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * Each header flips one section between VISIBLE and GONE and swaps the arrow image to match.
     * ll_xia toggles ll_hint with the icon on iv_header (view id tv_message). ll_xia2 toggles
     * recyclerView with the icon on tv_message (view id iv_header). Opening ll_hint shows
     * icon_xia, while opening recyclerView shows icon_shang.
     */
    @OnClick({R.id.ll_xia, R.id.ll_xia2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            case R.id.ll_xia2:
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
        }
    }

    /**
     * Posts hospitalId, exIds, userId and token as strings. Each value is concatenated with an
     * empty string, so a null becomes the text "null". A progress dialog is shown first and
     * dismissed in onFinish.
     */
    private void getData() {
        showProgressDialog("获取评审信息中..");
        //MyHttpUtils请求网络用的工具类
        Map map = new HashMap();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        map.put("exIds", exId + "");
        map.put("userId", Tools.getUserid(activity) + "");
        map.put("token", Tools.getToken(activity) + "");
        MyHttpUtils.post(activity, RequestApi.deTailByExIds, map,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String s) {
                        Log.e(">>>>", s);
                        showToast(s);
                    }

                    @Override
                    public void onResponse(String s) throws JSONException {
                        JSONObject jsonObject = new JSONObject(s);
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<SelfTastBean>>() {
                        }.getType();
                        // getString returns the nested array as JSON text, which Gson then parses
                        // into SelfTastBean objects through the TypeToken's list type.
                        list = gson.fromJson(jsonObject.getJSONArray("result").getJSONObject(0).getString("exItemMModels"), listType);
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        Gson gson1 = new Gson();
                        Type listType1 = new TypeToken<List<CheckBasicModels>>() {
                        }.getType();
                        checkBasicModels = gson1.fromJson(jsonObject.getJSONArray("result").getJSONObject(0).getString("checkBasicModels"), listType1);
                        // The header block is shown only when at least one basic model arrives. A
                        // null or empty list hides it and does not touch the adapter's data.
                        if (checkBasicModels != null && checkBasicModels.size() != 0) {
                            ll_header.setVisibility(View.VISIBLE);
                            selfHeaderAdapt.setDatas(checkBasicModels);
                        } else {
                            ll_header.setVisibility(View.GONE);
                        }
                        // A type of 7 or 8 selects one label for type_4, and any other number
                        // selects the other.
                        if (jsonObject.getJSONArray("result").getJSONObject(0).getInt("type") == 7 || jsonObject.getJSONArray("result").getJSONObject(0).getInt("type") == 8) {
                            type_4.setText("非结构");
                        } else {
                            type_4.setText("结构");
                        }
                        // Each modelKind from 1 to 8 maps to its own category label. A missing or
                        // non-integer value makes getInt throw, and the catch writes the fallback
                        // label. Any other integer leaves tv_type unchanged.
                        try {
                            switch (jsonObject.getJSONArray("result").getJSONObject(0).getInt("modelKind")) {
                                case 1:
                                    tv_type.setText("类别：行政");
                                    break;
                                case 2:
                                    tv_type.setText("类别：后勤");
                                    break;
                                case 3:
                                    tv_type.setText("类别：临床");
                                    break;
                                case 4:
                                    tv_type.setText("类别：医技");
                                    break;
                                case 5:
                                    tv_type.setText("类别：护理");
                                    break;
                                case 6:
                                    tv_type.setText("类别：院感");
                                    break;
                                case 7:
                                    tv_type.setText("类别：药剂");
                                    break;
                                case 8:
                                    tv_type.setText("类别：其他");
                                    break;
                            }
                        } catch (Exception e) {
                            tv_type.setText("类别：无");
                        }
                        // modelTime is compared as a string. "1" to "4" and "6" each set text,
                        // colour and a background drawable. "5" sets only the text, so colour and
                        // background stay as they were. Any other value leaves tv_times unchanged.
                        if (jsonObject.getJSONArray("result").getJSONObject(0).getString("modelTime") != null) {
                            if (jsonObject.getJSONArray("result").getJSONObject(0).getString("modelTime").equals("1")) {
                                tv_times.setText("日");
                                tv_times.setTextColor(0xFFFF5724);
                                tv_times.setBackgroundResource(R.drawable.bg_ri);
                            } else if (jsonObject.getJSONArray("result").getJSONObject(0).getString("modelTime").equals("2")) {
                                tv_times.setText("周");
                                tv_times.setTextColor(0xFF009688);
                                tv_times.setBackgroundResource(R.drawable.bg_zhou);
                            } else if (jsonObject.getJSONArray("result").getJSONObject(0).getString("modelTime").equals("3")) {
                                tv_times.setText("月");
                                tv_times.setTextColor(0xFF1E9FFF);
                                tv_times.setBackgroundResource(R.drawable.bg_yue);
                            } else if (jsonObject.getJSONArray("result").getJSONObject(0).getString("modelTime").equals("4")) {
                                tv_times.setText("季");
                                tv_times.setTextColor(0xFFFFBD11);
                                tv_times.setBackgroundResource(R.drawable.bg_ji);
                            } else if (jsonObject.getJSONArray("result").getJSONObject(0).getString("modelTime").equals("5")) {
                                tv_times.setText("半年");
                            } else if (jsonObject.getJSONArray("result").getJSONObject(0).getString("modelTime").equals("6")) {
                                tv_times.setText("年 ");
                                tv_times.setTextColor(0xFF393D49);
                                tv_times.setBackgroundResource(R.drawable.bg_nian);
                            }
                        } else {
                            tv_times.setText("");
                        }
                        // isNull is true both for an absent key and for JSON null. In either case
                        // the view is cleared, or keeps only its label prefix. The same pattern
                        // follows for createOrgName, useArea and intro.
                        if (!jsonObject.getJSONArray("result").getJSONObject(0).isNull("modelNo")) {
                            tv_number.setText(jsonObject.getJSONArray("result").getJSONObject(0).getString("modelNo"));
                        } else {
                            tv_number.setText("");
                        }
                        if (!jsonObject.getJSONArray("result").getJSONObject(0).isNull("createOrgName")) {
                            tv_creat_org.setText("创建科室：" + jsonObject.getJSONArray("result").getJSONObject(0).getString("createOrgName"));
                        } else {
                            tv_creat_org.setText("创建科室：");
                        }
                        if (!jsonObject.getJSONArray("result").getJSONObject(0).isNull("useArea")) {
                            tv_area.setText("适用范围：" + jsonObject.getJSONArray("result").getJSONObject(0).getString("useArea"));
                        } else {
                            tv_area.setText("适用范围：");
                        }
                        if (!jsonObject.getJSONArray("result").getJSONObject(0).isNull("intro")) {
                            tv_not.setText(jsonObject.getJSONArray("result").getJSONObject(0).getString("intro"));
                        } else {
                            tv_not.setText("");
                        }
                        // listChild is rebuilt from scratch, while listMode keeps earlier entries
                        // and gains only models not yet in it. Each new model entry starts with
                        // its open flag set.
                        listChild.clear();
                        for (int i = 0; i < list.size(); i++) {
                            boolean isHave = false;
                            for (int j = 0; j < listMode.size(); j++) {
                                if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                                    isHave = true;
                                }
                            }
                            if (!isHave) {
                                SelfOneBean selfOneBean = new SelfOneBean();
                                selfOneBean.setModel(list.get(i).getModel());
                                selfOneBean.setOpen(true);
                                listMode.add(selfOneBean);
                            }
                        }
                        // Groups items in listMode order and keeps their original order inside
                        // each group. Example: items with models A, B, A give listMode [A, B] and
                        // listChild [[item0, item2], [item1]].
                        for (int i = 0; i < listMode.size(); i++) {
                            List<SelfTastBean> selfTastBeans = new ArrayList<>();
                            for (int j = 0; j < list.size(); j++) {
                                if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                                    selfTastBeans.add(list.get(j));
                                }
                            }
                            listChild.add(selfTastBeans);
                        }
                        // The adapter keeps the listChild reference, so each module row reads its
                        // items from the lists just built. setDatas with listMode supplies the
                        // rows themselves.
                        checkOneAdapt = new CheckOneAdapt(listChild, activity);
                        myRecycleView.setAdapter(checkOneAdapt);
                        checkOneAdapt.setDatas(listMode);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();

                    }
                });
    }

    /**
     * Lists one module's items. index is the module's row position and is used to continue
     * numbering after earlier modules. As an inner class it reads the activity's listChild
     * directly.
     */
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
        Activity activity;
        int index;

        public CheckTwoAdapt( Activity activity,int index) {
            super(activity);
            this.activity = activity;
            this.index=index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_checkmodel, parent, false));
        }

        @Override
        public void onBind(Holder holder, int position, SelfTastBean item) {
            // numbering continues across the preceding modules
            for (int i=0;i<index;i++) {
                position=position+listChild.get(i).size();
            }
            // Example: index 2 with earlier groups of 3 and 4 items turns position 0 into 7, shown
            // as 8 after the pre-increment. The text then appends the item's personNum as a case
            // count.
            holder.tv_content.setText((++position) + "、" + item.getContent()+"(共"+item.getPersonNum()+"例）");
            // A null or empty remark hides the memo row. Both branches set visibility because
            // RecyclerView reuses holders across positions.
            if (item.getRemark() == null || item.getRemark().equals("")) {
                holder.ll_memo.setVisibility(View.GONE);
            } else {
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(item.getRemark());
            }
        }

        /**
         * Looks up its three views once per inflated row, so binding only sets their content.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_content;
            TextView tv_memo;
            LinearLayout ll_memo;

            public Holder(View itemView) {
                super(itemView);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_memo = (TextView) itemView.findViewById(R.id.tv_memo);
                ll_memo = (LinearLayout) itemView.findViewById(R.id.ll_memo);
            }
        }
    }

    /**
     * One row per model. list holds item lists in the same order as the model rows, so position
     * indexes both.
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
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_model1, parent, false));
        }

        @Override
        public void onBind(Holder holder, int position, SelfOneBean item) {
            // Module numbers shown to the user start at 1.
            holder.tv_group.setText("模块" + (position + 1) + ":" + item.getModel());
            // Each bind creates a fresh inner adapter and layout manager for the row's nested
            // list, so a reused holder shows the items of its new position.
            CheckTwoAdapt checkTwoAdapt = new CheckTwoAdapt(activity,position);
            holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
            holder.myRecycleView.setAdapter(checkTwoAdapt);
            checkTwoAdapt.setDatas(list.get(position));
        }

        class Holder extends RecyclerView.ViewHolder {
            MyRecycleView myRecycleView;
            TextView tv_group;

            public Holder(View itemView) {
                super(itemView);
                myRecycleView = (MyRecycleView) itemView.findViewById(R.id.myRecycleView);
                tv_group = (TextView) itemView.findViewById(R.id.tv_group);
            }
        }
    }


    /**
     * 布局文件ID
     */
    @Override
    public int setlayout() {
        return R.layout.layout_checkmodel;
    }

}
