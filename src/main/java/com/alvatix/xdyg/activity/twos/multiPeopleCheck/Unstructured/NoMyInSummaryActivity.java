/*
 * Shows the detail of one check record. init parses the row passed in the launching Intent, fills
 * the header, then fires two independent POSTs: getData loads the check items and groups them by
 * module, and getTable loads the record's remarks and basic header rows. The outer CheckOneAdapt
 * draws one row per module and, for each open module, builds a CheckTwoAdapt that numbers items
 * across modules by reading the activity's listChild. The onlyBad field is shared state: the
 * filter popup sets it and then calls getData, which reads it to build the request. Confirm popups
 * lead to delete or return requests, which finish the screen on success.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.CheckBeiZhuActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.PhotoAdapter2;
import com.alvatix.xdyg.adapter.SelfHeaderAdapt2;
import com.alvatix.xdyg.bean.CheckBasicModels;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.image.ImagePagerActivity;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.MyRecycleView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * None of the view fields below is assigned in this class, yet init calls setText and
 * setVisibility on them at once, so they must already be bound when init runs.
 */
public class NoMyInSummaryActivity extends AActivity  {
    TextView tv_title, tv_delete, tv_return, tv_cuiban, tv_filter, tv_improve, tv_beizhu, tv_progress, tv_text, tv_remake, tv_r;
    TextView tv_name, tv_people, tv_people2, tv_people3, tv_people4, tv_not, tv_times, tv_ks, tv_no, tv_time, tv_state;
    ImageView  iv_guoqi, iv_refuse, tv_message, iv_header;
    LinearLayout ll_not, ll, ll_message, ll_improve, ll_progress, ll_window, ll_bz, ll_remake, ll_header, ll_hint;
    MyRecycleView myRecycleView;
    PopupWindow morePopwin;
    /**
     * Both keys come from Intent extras in init. exUserId is sent under a different key per
     * endpoint: exUserId, ids for delete, and exUserIds for the prompt request.
     */
    String exId = "", exUserId = "";
    SelfLineBean lineBean;
    TextView type_4;
    /**
     * onlyBad is 0 or 1 and is read only by getData. type is read from the "type" extra in two
     * places, with default -1 in init and default 0 in onResume.
     */
    int onlyBad, type;
    /**
     * Holds the raw items of the last getData response. Each response replaces this list with a
     * new one rather than editing it.
     */
    List<SelfTastBean> list = new ArrayList();
    List<HospitalUserBean> selectList6;
    SelfHeaderAdapt2 selfHeaderAdapt;
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * listMode and listChild are parallel lists: listChild.get(i) holds the items whose model
     * equals listMode.get(i).getModel(). Both are cleared and rebuilt together in getData, and the
     * adapters index one list by the other's positions.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    CheckOneAdapt checkOneAdapt;
    RecyclerView recyclerView;

    @Override
    protected void onResume() {
        super.onResume();
        // This runs every time the screen comes back to the front, including after
        // CheckBeiZhuActivity (opened from tv_r) closes. It passes exUserId and the type, as a
        // string, to the inherited clearRed.
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }

    @Override
    public void init() {
        Gson gson = new Gson();
        // The "json" extra must hold a SelfLineBean. Gson returns null for a null input string, so
        // without the extra the next line throws. lineBean is also read later in onViewClicked and
        // getTable.
        lineBean = gson.fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        // The label depends on getUserIsTerm. The same flag goes to CheckBeiZhuActivity as
        // isMoreCheck.
        if (lineBean.getUserIsTerm()) {
            tv_return.setText("退回至汇总中");
        } else {
            tv_return.setText("退回至查检中");
        }
        tv_filter.setText("全部检查项");
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // The default of -1 means a launch without a "type" extra sends exType "-1" in getData.
        type = getIntent().getIntExtra("type", -1);
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // The status extra is compared by calling equals on it, so it has to be present. For
        // status "4" or "5" the improver row stays hidden.
        if (getIntent().getStringExtra("status").equals("4") || getIntent().getStringExtra("status").equals("5")) {
            ll_progress.setVisibility(View.GONE);
        } else {
            ll_progress.setVisibility(View.VISIBLE);
            // In both branches the improver name is shown only when both improverUserName and
            // improverUserId are present. selectList6 then holds exactly one user, so get(0)
            // always finds an element.
            if ((type == 7 || type == 9)) {
                if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                    selectList6 = new ArrayList<>();
                    HospitalUserBean hospitalUserBean = new HospitalUserBean();
                    hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                    hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                    selectList6.add(hospitalUserBean);
                }
                if (selectList6 != null) {
                    tv_progress.setText(selectList6.get(0).getNickname());
                }
            } else {
                if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                    selectList6 = new ArrayList<>();
                    HospitalUserBean hospitalUserBean = new HospitalUserBean();
                    hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                    hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                    selectList6.add(hospitalUserBean);
                    if (selectList6 != null) {
                        tv_progress.setText(selectList6.get(0).getNickname());
                    }
                }
            }
        }
        tv_return.setVisibility(View.GONE);
        // The condition is true when the stored task power equals "2" or when the logged-in user
        // id matches the sendUserId extra.
        if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))) {
            ll.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.GONE);
        }
        // Starting at 0 makes the first load list every item, which matches the filter label set
        // earlier. getData and getTable are separate requests: their responses can arrive in
        // either order and update different views.
        onlyBad = 0;
        getData();
        getTable();
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * Dispatches on the clicked view's id. The ll_xia and ll_xia2 cases toggle a section by
     * reading its current visibility and swap the arrow icon to match, so the icon always reflects
     * the state it was switched to.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_window:
                showPopupwindow();
                break;
            case R.id.tv_r:
                // Passes on this record's keys and the improveOrgName extra to
                // CheckBeiZhuActivity.
                Intent intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("type", type);
                intent.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId", exId);
                intent.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent.putExtra("improveOrgName",getIntent().getStringExtra("improveOrgName"));
                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_delete:
                inputWindow2();
                break;
            case R.id.tv_return:
                inputWindow3();
                break;
            case R.id.tv_cuiban:
                promptEx();
                break;
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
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
            default:
                break;
        }
    }

    private void getData() {

        // Every call rebuilds the form from the current fields, so a filter change only needs
        // onlyBad set beforehand.
        showProgressDialog("获取信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("exType", "" + type);
        // exId is added only when it is non-null. exUserId on the next line is always added, and
        // because of the + "" a null value is sent as the text "null".
        if (exId != null) {
            map.put("exId", "" + exId);
        }

        map.put("exUserId", exUserId + "");
        // onlyBad 1 is the "problem items" filter. onlyBad 0 omits isBad and lists every check item.
        if (onlyBad == 1)
            map.put("isBad", "1");
        // hospitalId gets the same + "" treatment, so a null stored id also becomes "null".
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        MyHttpUtils.post(activity, RequestApi.exitemuserList1, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject object = new JSONObject(s);
                // All three lists are emptied before the rebuild. listMode and listChild are
                // refilled with add, so without the clear a second load (for example after a
                // filter change) would append a duplicate set of modules.
                listMode.clear();
                listChild.clear();
                list.clear();
                list = new Gson().fromJson(object.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // collect the distinct modules in order of first appearance
                for (int i = 0; i < list.size(); i++) {
                    // isChong records whether this item's model is already in listMode. For
                    // example, models A, B, A, C give listMode A, B, C, and every module starts
                    // open.
                    boolean isChong = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            isChong = true;
                            break;
                        }
                    }
                    if (!isChong) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                // The second pass buckets items by module in listMode order and keeps the response
                // order inside each bucket. Items A1, B1, A2, C1 give [[A1, A2], [B1], [C1]].
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> list1 = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            list1.add(list.get(j));
                        }
                    }
                    listChild.add(list1);
                }
                // Each response creates a new adapter. It gets a reference to listChild, while
                // setDatas gives it listMode as the row data.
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
     * Each row is one module. The row data comes from listMode and the constructor list is
     * listChild, so list.get(position) is the item list for that row.
     */
    public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {
        List<List<SelfTastBean>> list;
        Activity activity;

        public CheckOneAdapt(List<List<SelfTastBean>> list, Activity act) {
            super(act);
            this.activity = act;
            this.list = list;

        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_expandablelistview, parent, false));
        }

        @Override
        public void onBind(Holder holder, int position, SelfOneBean data) {
            // The expression is evaluated left to right, so position + 1 is integer addition. Row
            // 0 of 3 modules therefore starts with "1/3".
            holder.tv_group.setText(position + 1 + "/" + list.size() + "模块:" + data.getModel());
            // The count is wrapped in a font tag so that Html.fromHtml colours only the number
            // inside the sentence.
            String count = "<font color ='#28C3C8'>" + list.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + count + "个查检项"));
            // Every bind of an open module builds a fresh CheckTwoAdapt. It is given the module's
            // position so item numbers continue from the modules before it.
            if (data.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                CheckTwoAdapt checkTwoAdapt = new CheckTwoAdapt(activity, position);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkTwoAdapt);
                checkTwoAdapt.setDatas(list.get(position));
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            // A tap flips the open flag on the SelfOneBean and redraws every row. The flag lives
            // in the bean, so it survives view recycling but resets to open when getData rebuilds
            // listMode.
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!data.getOpen()) {
                        data.setOpen(true);
                    } else data.setOpen(false);
                    notifyDataSetChanged();
                }
            });

        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_group, tv_item_number;
            LinearLayout ll_image;
            ImageView iv_group;
            MyRecycleView myRecycleView;
            View view_line;

            public Holder(View itemView) {
                super(itemView);
                tv_item_number = itemView.findViewById(R.id.tv_item_number);
                view_line = itemView.findViewById(R.id.view_line);
                tv_group = itemView.findViewById(R.id.tv_group);
                ll_image = itemView.findViewById(R.id.ll_image);
                iv_group = itemView.findViewById(R.id.iv_group);
                myRecycleView = itemView.findViewById(R.id.myRecycleView);
            }
        }
    }

    /**
     * Lists the items of one module. index is that module's position in listChild and is used only
     * to offset the item numbers.
     */
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
        Activity activity;
        int index;

        public CheckTwoAdapt(Activity act, int index) {
            super(act);
            this.activity = act;
            this.index = index;

        }

        @Override
        public CheckTwoAdapt.Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new CheckTwoAdapt.Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_expandablelistview_child2, parent, false));
        }

        @Override
        public void onBind(CheckTwoAdapt.Holder holder, int position, SelfTastBean data) {
            // number items continuously across the preceding modules
            for (int i = 0; i < index; i++) {
                // Example: if modules 0 and 1 hold 3 and 2 items, item 0 of module 2 becomes
                // position 5 and is labelled "6、". The photo listener below has its own position
                // parameter, which is the photo's index.
                position += listChild.get(i).size();
            }
            holder.tv_number.setText((position + 1) + "、");
            holder.tv_content.setText(data.getContent() + "(共" + data.getPersonNum() + "分）");
            // A getNotApply of -1 marks the item as not applicable: the score unit is hidden and
            // the label turns red. Otherwise the point turns red unless it equals getPersonNum,
            // meaning the full score.
            if (data.getNotApply() == -1) {
                holder.tv_point.setText("不适用");
                holder.tv_fen.setVisibility(View.GONE);
                holder.tv_point.setTextColor(getResources().getColor(R.color.red));
            } else {
                holder.tv_fen.setVisibility(View.VISIBLE);
                holder.tv_point.setText(data.getPoint());
                if (data.getPersonNum().equals(data.getPoint())) {
                    holder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                } else {
                    holder.tv_point.setTextColor(getResources().getColor(R.color.red));

                }
            }
            // The memo, advice and improve sections are each hidden when their text is null or
            // empty. The advice and improve branches also clear the text, so a recycled row does
            // not show stale content.
            if (data.getMemo() == null || data.getMemo().equals("")) {
                holder.ll_memo.setVisibility(View.GONE);
            } else {
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(data.getMemo());
            }
            if (data.getAdvice() == null || data.getAdvice().equals("")) {
                holder.tv_advice.setText("");
                holder.ll_advice.setVisibility(View.GONE);
            } else {
                holder.tv_advice.setText(data.getAdvice());
                holder.ll_advice.setVisibility(View.VISIBLE);
            }
            if (data.getImprove() == null || data.getImprove().equals("")) {
                holder.tv_improve.setText("");
                holder.ll_improve.setVisibility(View.GONE);
            } else {
                holder.tv_improve.setText(data.getImprove());
                holder.ll_improve.setVisibility(View.VISIBLE);
            }
            // A new horizontal PhotoAdapter2 is attached on every bind, so a recycled row never
            // keeps the previous item's photos.
            holder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            holder.rvPhoto.setAdapter(photoAdapter);
            if (data.getPhotosUrl() == null || data.getPhotosUrl().equals("")) {
                holder.rvPhoto.setVisibility(View.GONE);
                holder.ll_creatpic.setVisibility(View.GONE);
            } else {
                holder.rvPhoto.setVisibility(View.VISIBLE);
                holder.ll_creatpic.setVisibility(View.VISIBLE);
                // photosUrl holds comma-separated relative paths. "a.jpg,b.jpg" gives two entries.
                List<String> paths = Arrays.asList(data.getPhotosUrl().split(","));

                photoAdapter.setDatas(paths);
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object obj) {
                        Intent intentImg = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> tmPath = new ArrayList<>();
                        // On a tap, every path in the adapter gets RequestApi.getBaseUrl() as a
                        // prefix. The full list and the tapped photo's index are then sent to
                        // ImagePagerActivity.
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            tmPath.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                        }
                        intentImg.putExtra("image_urls", tmPath);
                        intentImg.putExtra("image_index", position);
                        activity.startActivity(intentImg);
                    }
                });
            }
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_number, tv_content, tv_fen, tv_point, tv_memo, tv_improve, tv_advice;
            RecyclerView rvPhoto;
            LinearLayout ll_memo, ll_improve, ll_advice, ll_creatpic;

            public Holder(View itemView) {
                super(itemView);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_improve = itemView.findViewById(R.id.tv_improve);
                tv_advice = itemView.findViewById(R.id.tv_advice);

                tv_point = itemView.findViewById(R.id.tv_point);
                tv_fen = itemView.findViewById(R.id.tv_fen);
                tv_number = itemView.findViewById(R.id.tv_number);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                tv_memo = itemView.findViewById(R.id.tv_memo);
                ll_creatpic = itemView.findViewById(R.id.ll_creatpic);
                ll_memo = itemView.findViewById(R.id.ll_memo);
                ll_improve = itemView.findViewById(R.id.ll_improve);
                ll_advice = itemView.findViewById(R.id.ll_advice);

            }
        }
    }

    public void inputWindow2() {
        // The confirm popup is focusable and fills the screen. Confirming calls delete with an
        // empty message and then dismisses the popup.
        final View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow;
        mPopWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

        TextView tv_title = (TextView) v.findViewById(R.id.text);
        Button yesBtn = (Button) v.findViewById(R.id.dialog_yes);
        Button noBtn = (Button) v.findViewById(R.id.dialog_no);
        TextView dialogMsg = (TextView) v.findViewById(R.id.dialogMsg);
        tv_title.setText("提示");
        yesBtn.setText("确定");
        noBtn.setText("取消");
        dialogMsg.setText("确定要删除检查表吗？删除之后将不能恢复");
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete("");
                mPopWindow.dismiss();
            }
        });
        // The window is dimmed while the popup is open. Every way of closing it, whether button or
        // dismiss, ends in the listener that restores alpha 1.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    public void inputWindow3() {
        // Builds the same confirm popup as inputWindow2, but the confirm button calls
        // changeExUserFlow instead of delete.
        final View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow;
        mPopWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

        TextView tv_title = (TextView) v.findViewById(R.id.text);
        TextView dialogMsg = (TextView) v.findViewById(R.id.dialogMsg);
        Button yesBtn = (Button) v.findViewById(R.id.dialog_yes);
        Button noBtn = (Button) v.findViewById(R.id.dialog_no);
        dialogMsg.setText("确认将该查检表退回到查检中状态");
        dialogMsg.setTextSize(15);
        dialogMsg.setTextColor(getResources().getColor(R.color.black));
        tv_title.setText("确认退回");
        yesBtn.setText("确定");
        noBtn.setText("取消");
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeExUserFlow();
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    private void delete(String message) {
        // Sends exUserId as ids together with the given message. On success it shows a toast and
        // finishes the screen; on failure the screen stays open with the error toast.
        showProgressDialog("请稍等..");

        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("ids", exUserId);
        map.put("message", message);
        MyHttpUtils.post(activity, RequestApi.delete, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                showToast("删除成功");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void changeExUserFlow() {
        // Sends status "1" for this exUserId. As with delete, only a successful response closes
        // the screen.
        showProgressDialog("请稍等..");

        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId);
        map.put("status", "1");
        MyHttpUtils.post(activity, RequestApi.changeExUserFlow, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                showToast("退回成功");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void promptEx() {
        // Sends this record's exUserId under the key exUserIds. On success only a toast is shown
        // and the screen stays open.
        showProgressDialog("请稍等..");

        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserIds", exUserId);

        MyHttpUtils.post(activity, RequestApi.promptEx, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                showToast("已催办");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to this activity's whole window: callers use 0.7 while a popup is open
        // and 1 when it closes. FLAG_DIM_BEHIND is added again on each call.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public void showPopupwindow() {
        // The filter popup is built once and reused. Its two rows set onlyBad before calling
        // getData, because getData reads onlyBad to decide whether to send isBad.
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View view = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
            morePopwin.setContentView(view);
            morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Because outside touches dismiss the popup, the dismiss listener set below still runs
            // and the dimming is always undone.
            morePopwin.setOutsideTouchable(true);
            TextView tv = view.findViewById(R.id.tv_tv2);
            tv.setText("有问题的检查项");
            morePopwin.setBackgroundDrawable(new ColorDrawable(0xffffff));
            view.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_filter.setText("有问题的检查项");
                    onlyBad = 1;
                    getData();
                    morePopwin.dismiss();
                }
            });
            view.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_filter.setText("全部检查项");
                    onlyBad = 0;
                    getData();
                    morePopwin.dismiss();
                }
            });
        }
        setBackgroundAlpha(0.7f);
        // The listener is set again on every show. Since it only restores alpha, replacing it is
        // harmless.
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Anchors the filter popup below ll_window, which is also the view whose click opens it.
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);

    }

    private void getTable() {
        // Sends exId as id together with exUserId. All remark fields are then read from the first
        // element of result.exUserModels.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exId);
        map.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject object = new JSONObject(s);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // On Android, org.json getString returns the text "null" for a JSON null. That is
                // why each check below also compares against "null".
                String beizhu = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String message = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String message21 = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("approveMessage");
                String message2 = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");
                if (beizhu == null || beizhu.equals("null") || beizhu.equals("")) {
                    ll_message.setVisibility(View.GONE);
                } else {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(beizhu);
                }
                if (message == null || message.equals("null") || message.equals("")) {
                    ll_improve.setVisibility(View.GONE);
                } else {
                    ll_improve.setVisibility(View.VISIBLE);
                    tv_improve.setText(message);
                }
                // approveMessage takes priority and gets its own label. Otherwise message is shown
                // only when lineBean.getImproveFlowIsAgree is "0" or "2", each with a different
                // label; any other value hides the remark row.
                if (message21 != null && !message21.equals("") && !message21.equals("null")) {
                    tv_text.setText("审核拒绝备注");
                    tv_remake.setText(message21);
                } else if (message2 != null && !message2.equals("") && !message2.equals("null")) {
                    if (lineBean.getImproveFlowIsAgree() != null && lineBean.getImproveFlowIsAgree().equals("0")) {
                        tv_remake.setText(message2);
                        tv_text.setText("改进转发备注");
                    } else if (lineBean.getImproveFlowIsAgree() != null && lineBean.getImproveFlowIsAgree().equals("2")) {
                        tv_remake.setText(message2);
                        tv_text.setText("拒绝转发的改进备注");
                    } else
                        ll_remake.setVisibility(View.GONE);
                } else {
                    ll_remake.setVisibility(View.GONE);
                }
                // The enclosing remarks block is hidden only when all three sections are hidden.
                // This method never sets it back to visible.
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // checkBasicModels arrives as a string inside result and is parsed into a list.
                // The header section is shown only when the list has at least one entry.
                checkBasicModels = gson.fromJson(String.valueOf(object.getJSONObject("result").getString("checkBasicModels")), type);
                if (checkBasicModels != null && checkBasicModels.size() != 0) {
                    ll_header.setVisibility(View.VISIBLE);
                    selfHeaderAdapt.setDatas(checkBasicModels);
                } else {
                    ll_header.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.layout_my_checking;
    }
}
