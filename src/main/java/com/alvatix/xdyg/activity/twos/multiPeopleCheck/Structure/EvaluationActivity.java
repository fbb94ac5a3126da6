/*
 * Shows the rectification items fetched for one exUserId, grouped by module, and lets the user
 * store or submit an effect evaluation for each item. init reads the intent extras and calls
 * getData, which posts to effectEvaluationList, splits the flat result into listMode (one entry
 * per distinct model) and the parallel listChild, and hands both to CheckOneAdapt. Each open
 * module row builds a CheckTwoAdapt over its items. Those rows and the popup built by PopupWindow
 * write choices straight into the shared SelfTastBean objects and then call doEffectEvaluation. On
 * success it updates the matching bean in list and refreshes checkOneAdapt, and because list and
 * listChild hold the same bean objects, changes made through either show in both.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.PhotoAdapter2;
import com.alvatix.xdyg.bean.CheckBasicModels;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.image.ImagePagerActivity;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.MyRecycleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***************************整改效果评价***********************/
public class EvaluationActivity extends AActivity {

    TextView tv_title;
    MyRecycleView myRecycleView;
    List<HospitalUserBean> selectList6;
    /**
     * Id of the record whose items are evaluated, taken from the intent and sent with both the
     * list request and every store or submit request.
     */
    String exUserId = "";
    SelfLineBean lineBean;
    CheckOneAdapt checkOneAdapt;
    /**
     * Flat item list from the last getData response, replaced as a whole on each response.
     * doEffectEvaluation searches it by id, and CheckTwoAdapt walks it to close every item, which
     * works because listChild holds these same objects.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Read from the intent with a default of false and sent to the server as the text "true" or
     * "false".
     */
    Boolean isCollect;

    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * One entry per distinct model, in order of first appearance in list; index i here matches
     * index i in listChild and the row position in CheckOneAdapt.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * listChild.get(i) holds every item of list whose model equals listMode.get(i).getModel(),
     * keeping server order; CheckOneAdapt receives this same list object.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int setlayout() {
        // Layout resource the base activity inflates for this screen.
        return R.layout.layout_evaluation;
    }


    @Override
    public void init() {
        // The layout manager is set before getData so the adapter attached in the response has
        // somewhere to lay out.
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("效果评价(选填)");
        // Both extras are read before getData, which sends them; a missing exUserId leaves null,
        // and null + "" sends the text "null".
        exUserId = getIntent().getStringExtra("exUserId");
        this.isCollect = getIntent().getBooleanExtra("isCollect", false);
        getData();
    }

    /**
     * Closes the screen with no result set.
     */
    public void goBack(View view) {
        finish();
    }

    /**
     * Only tv_return is handled; any other view id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return:
                finish();
                break;
        }
    }

    /**
     * Loads the items and rebuilds the two-level grouping; each call builds a fresh CheckOneAdapt,
     * so earlier open/closed state of modules is not kept.
     */
    private void getData() {
        // The dialog is closed in onFinish, which runs on both the failure and the response path.
        showProgressDialog("获取信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        map.put("exUserId", exUserId + "");
        map.put("userId", Tools.getUserid(activity) + "");
        map.put("isCollect", this.isCollect + "");

        MyHttpUtils.post(activity, RequestApi.effectEvaluationList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // The items are read from the "result" field; a response without it throws
                // JSONException out of onResponse before any list is touched.
                JSONObject object = new JSONObject(response);
                list = new Gson().fromJson(object.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // Both lists are cleared first so a second load does not append to the first one's
                // groups.
                listMode.clear();
                listChild.clear();

                // First pass collects distinct models by linear search, keeping first-appearance
                // order. Example: items with models A, B, A give listMode [A, B], each marked open
                // so every module starts expanded.
                for (int i = 0; i < list.size(); i++) {
                    boolean is = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            is = true;
                            break;
                        }
                    }
                    if (!is) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                // Second pass fills listChild in listMode order. With the example above it gives
                // [[item1, item3], [item2]], so module A shows two items and module B one.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> listT = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            listT.add(list.get(j));
                        }
                    }
                    listChild.add(listT);
                }
                // The adapter gets listChild for item counts and child lists, and listMode as its
                // row data through setDatas.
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
     * Stores (isCommit false) or submits (isCommit true) one item's evaluation and then patches
     * the local bean. isRefresh only matters on submit: true collapses the row and shows a toast,
     * false leaves the row as it was. Stores skip both checks below, so an item can be stored with
     * flag 0 or an empty remark.
     */
    private void doEffectEvaluation(boolean isRefresh, boolean isCommit, int effectEvaluationFlag, String effectEvaluation, String exItemUserId) {
        // Null is turned into "" so the equals check below cannot throw and the request sends an
        // empty remark, not "null".
        if (effectEvaluation == null) {
            effectEvaluation = "";
        }
        // On submit, flag 2 needs a remark. Flag 1 is not checked here; both tap handlers that
        // submit check flags 1 and 2 before calling.
        if (effectEvaluation.equals("") && isCommit && effectEvaluationFlag == 2) {
            showToast("请填写评价备注");
            return;
        }
        // Flag 0 means no effect chosen; submitting it is refused with a toast.
        if (effectEvaluationFlag == 0 && isCommit) {
            showToast("请选择改进效果");
            return;
        }

        showProgressDialog("正在提交信息..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        map.put("exUserId", exUserId + "");
        map.put("exItemUserId", exItemUserId + "");
        map.put("userId", Tools.getUserid(activity) + "");
        map.put("isCommit", isCommit + "");
        map.put("effectEvaluationFlag", effectEvaluationFlag + "");
        // Adding "" is a no-op here since effectEvaluation was already made non-null.
        map.put("effectEvaluation", effectEvaluation + "");

        MyHttpUtils.post(activity, RequestApi.doEffectEvaluation, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {

                if (isCommit) {
                    if (isRefresh) {
                        showToast("提交成功");

                        // Finds the first bean whose id equals exItemUserId. Status 2 marks it
                        // submitted, the current user's nickname and the device clock become
                        // evaluator and time, and the row is collapsed.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId().equals(exItemUserId)) {
                                list.get(i).setEffectEvaluationStatus(2);
                                list.get(i).setEffectEvaluationUserName(Tools.getUserInfo(activity).getNickname());
                                list.get(i).setEffectEvaluationUpdateTime(System.currentTimeMillis());
                                list.get(i).setOpen(false);
                                break;
                            }
                        }
                        // Rebinding the module list recreates each open module's CheckTwoAdapt, so
                        // the changed item is redrawn with its new badge and panel.
                        checkOneAdapt.notifyDataSetChanged();
                    } else {
                        // Popup submit opened from tv_modify: same status, name and time update
                        // but open state is kept and no toast is shown.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId().equals(exItemUserId)) {
                                list.get(i).setEffectEvaluationStatus(2);
                                list.get(i).setEffectEvaluationUserName(Tools.getUserInfo(activity).getNickname());
                                list.get(i).setEffectEvaluationUpdateTime(System.currentTimeMillis());
                                break;
                            }
                        }
                        checkOneAdapt.notifyDataSetChanged();
                    }

                } else {
                    showToast("暂存成功");

                    // Status 1 marks a stored draft; the row is collapsed. A later rebind then
                    // shows the "暂" badge and, since status is not 2, the edit panel again when
                    // the row is opened.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(exItemUserId)) {
                            list.get(i).setEffectEvaluationStatus(1);
                            list.get(i).setEffectEvaluationUserName(Tools.getUserInfo(activity).getNickname());
                            list.get(i).setEffectEvaluationUpdateTime(System.currentTimeMillis());
                            list.get(i).setOpen(false);
                            break;
                        }
                    }
                    checkOneAdapt.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Changes the whole activity window's alpha and sets FLAG_DIM_BEHIND. Called with 0.7 when the
     * popup opens and 1 when it closes, so the window stays dimmed for exactly as long as the
     * popup is up.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams attributes =
                activity.getWindow().getAttributes();
        attributes.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(attributes);
    }

    /**
     * Opens a bottom popup for choosing an effect and remark for one item and submits it.
     * isRefresh is passed through to doEffectEvaluation: true from tv_append (row collapses after
     * submit), false from tv_modify (row stays as it is). Edits go into data as they happen.
     */
    void PopupWindow(SelfTastBean data, boolean isRefresh) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.pop_effect_evaluation, null);
        // The last argument makes the popup focusable so et_remak can take keyboard input;
        // setFocusable below sets the same thing again.
        PopupWindow mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A freshly inflated activity_main view is passed only as the parent argument to
        // showAtLocation.
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        // 解决遮挡
        mPopWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        TextView tv_qx = inflate.findViewById(R.id.tv_qx);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        LinearLayout ll_1 = inflate.findViewById(R.id.ll_1);
        LinearLayout ll_2 = inflate.findViewById(R.id.ll_2);
        LinearLayout ll_3 = inflate.findViewById(R.id.ll_3);
        EditText et_remak = inflate.findViewById(R.id.et_remak);

        // The three selectors show the bean's current flag: 1 picks ll_1, 2 picks ll_2, 3 picks
        // ll_3, and any other value, including 0, leaves none picked.
        if (data.getEffectEvaluationFlag() == 1) {
            ll_1.setSelected(true);
            ll_2.setSelected(false);
            ll_3.setSelected(false);
        } else if (data.getEffectEvaluationFlag() == 2) {
            ll_1.setSelected(false);
            ll_2.setSelected(true);
            ll_3.setSelected(false);
        } else if (data.getEffectEvaluationFlag() == 3) {
            ll_1.setSelected(false);
            ll_2.setSelected(false);
            ll_3.setSelected(true);
        } else {
            ll_1.setSelected(false);
            ll_2.setSelected(false);
            ll_3.setSelected(false);
        }

        // Choices write into the bean itself, not a copy. Closing the popup through tv_qx puts
        // back the flag and remark it opened with.
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setEffectEvaluationFlag(1);
                ll_1.setSelected(true);
                ll_2.setSelected(false);
                ll_3.setSelected(false);
            }
        });

        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setEffectEvaluationFlag(2);
                ll_1.setSelected(false);
                ll_2.setSelected(true);
                ll_3.setSelected(false);
            }
        });

        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setEffectEvaluationFlag(3);
                ll_1.setSelected(false);
                ll_2.setSelected(false);
                ll_3.setSelected(true);
            }
        });

        // Captured before the user can click anything, so these are the values the popup opened
        // with. Only tv_qx restores them; the dismiss listener below just resets the window alpha,
        // so closing the popup any other way keeps the edits in the bean.
        final int oldFlag = data.getEffectEvaluationFlag();
        final String oldRemark = data.getEffectEvaluation();
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setEffectEvaluationFlag(oldFlag);
                data.setEffectEvaluation(oldRemark);
                mPopWindow.dismiss();
            }
        });

        // The text is set before the watcher is added, so filling the field does not write back
        // into the bean.
        et_remak.setText(data.getEffectEvaluation());
        et_remak.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the trimmed text on every change, so a remark of only spaces counts as
                // empty for the checks in tv_sure and doEffectEvaluation.
                data.setEffectEvaluation(et_remak.getText().toString().trim());
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flags 1 and 2 need a remark; flag 3 may be submitted without one. Flag 0 passes
                // this check and is then refused by doEffectEvaluation.
                if ((data.getEffectEvaluationFlag() == 1 || data.getEffectEvaluationFlag() == 2) && (data.getEffectEvaluation() == null || data.getEffectEvaluation().equals(""))) {
                    showToast("部分有问题、未改进时，评价备注必填");
                    return;
                }
                // The popup closes before the request, so a refused or failed submit leaves the
                // new choices in the bean with the popup gone.
                mPopWindow.dismiss();
                doEffectEvaluation(isRefresh, true, data.getEffectEvaluationFlag(), data.getEffectEvaluation(), data.getId());
            }
        });

        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //dismiss的时候改变透明度，
                setBackgroundAlpha(1f);
            }
        });
    }


    //模块列表
    public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {

        /**
         * Shadows the outer activity field; rows are inflated from this one.
         */
        Activity activity;
        /**
         * The outer listChild, indexed by row position; its size is used as the module count in
         * headers.
         */
        List<List<SelfTastBean>> list;

        /**
         * The row data itself (listMode) is given later through setDatas, and must stay in the
         * same order as list.
         */
        public CheckOneAdapt(List<List<SelfTastBean>> list, Activity activity) {
            super(activity);
            this.activity = activity;
            this.list = list;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_expandablelistview, parent, false));
        }

        @Override
        public void onBind(Holder holder, int position, SelfOneBean data) {
            // Header numbering is one-based over the module count. Example: position 0 of 3
            // modules with model A reads "1/3模块:A".
            holder.tv_group.setText((position + 1) + "/" + list.size() + "模块:" + data.getModel());
            // Only the item count is colored, via the Html font tag; the surrounding text stays in
            // the default color.
            String s = "<font color ='#28C3C8'>" + list.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + s + "个查检项"));

//            二级列表
            if (data.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                // A new child adapter is built on every bind of an open module, so any
                // notifyDataSetChanged on checkOneAdapt fully rebuilds that module's item rows
                // from the beans.
                CheckTwoAdapt adapt = new CheckTwoAdapt(activity);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(adapt);
                adapt.setDatas(list.get(position));
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the module's open flag and rebinds every module row; closing a module
                    // hides its items but does not change their own open flags.
                    if (!data.getOpen()) {
                        data.setOpen(true);
                    } else {
                        data.setOpen(false);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Caches the views of one module row.
         */
        class Holder extends RecyclerView.ViewHolder {
            LinearLayout ll_image;
            TextView tv_item_number, tv_group;
            ImageView iv_group;
            View view_line;
            MyRecycleView myRecycleView;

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

    //查检项列表
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {

        /**
         * Shadows the outer activity field; used to inflate rows, read colors and start the image
         * viewer.
         */
        Activity activity;

        public CheckTwoAdapt(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_evaluation, parent, false));
        }

        /**
         * Binds one check item: its counts, the improvement details, photos, and the evaluation
         * area. The evaluation area is either an edit panel (ll_effect_edit with flag selectors,
         * remark, store and submit) or a read-only summary (ll_effect_text), plus an optional
         * second summary block. The row's ll_check body is shown only while the bean is open.
         */
        @Override
        public void onBind(Holder holder, int position, SelfTastBean data) {
            // Numbering restarts at 1 inside each module, matching the counts used in the toast
            // below.
            holder.tv_number.setText((position + 1) + "、");
            // The total case count follows the content text, e.g. content X with personNum 5 reads
            // "X（共5例）".
            holder.tv_content.setText(data.getContent() + "（共" + data.getPersonNum() + "例）");
            holder.tv_allSame.setText(data.getAllSame() + "例");
            holder.tv_halfSame.setText(data.getHalfSame() + "例");
            holder.tv_noSame.setText(data.getNoSame() + "例");
            holder.tv_notApply.setText(data.getNotApply() + "例");

            //编辑
            if (data.getOpen()) {
                holder.ll_check.setVisibility(View.VISIBLE);
                holder.tv_content.setTextColor(getResources().getColor(R.color.bg_normal));
            } else {
                holder.ll_check.setVisibility(View.GONE);
                holder.tv_content.setTextColor(getResources().getColor(R.color.black));
            }

            holder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening a row first scans every item in every module for one that is open
                    // and not submitted. If found, the toast names it one-based, e.g. i = 1, j = 2
                    // reads module 2, item 3. The scan is skipped when the clicked item's own
                    // improveEffectEvaluationFlag is nonzero.
                    if (!data.getOpen()) {

                        for (int i = 0; i < listChild.size(); i++) {
                            for (int j = 0; j < listChild.get(i).size(); j++) {
                                if (listChild.get(i).get(j).getOpen() && (listChild.get(i).get(j).getEffectEvaluationStatus()) != 2 && data.getImproveEffectEvaluationFlag() == 0) {
                                    showToast("请先暂存或提交第" + (i + 1) + "模块的第" + (j + 1) + "个检查项，再进行下一步");
                                    return;
                                }
                            }
                        }

                        // Both branches close every item in list and open this one, so at most one
                        // item is expanded across all modules. The status 0 branch also shows
                        // ll_check right away, before the rebind.
                        if (data.getEffectEvaluationStatus() == 0) {
                            holder.ll_check.setVisibility(View.VISIBLE);
                            for (int i = 0; i < EvaluationActivity.this.list.size(); i++) {
                                EvaluationActivity.this.list.get(i).setOpen(false);
                            }
                            data.setOpen(true);
                            checkOneAdapt.notifyDataSetChanged();
                        } else {
                            for (int i = 0; i < EvaluationActivity.this.list.size(); i++) {
                                EvaluationActivity.this.list.get(i).setOpen(false);
                            }
                            data.setOpen(true);
                            checkOneAdapt.notifyDataSetChanged();
                        }
                    } else {
                        // An open row can be collapsed by tapping its content only once it is
                        // submitted (status 2); otherwise the user is told to store or submit
                        // first.
                        if (data.getEffectEvaluationStatus() == 2) {
                            data.setOpen(false);
                            checkOneAdapt.notifyDataSetChanged();
                        } else {
                            showToast("请先暂存或者提交在进行下一步操作");
                        }
                    }
                }
            });

            // Any zero count is shown in the grey tv_8 color. Nonzero counts use their own color:
            // normal for allSame, yellow for halfSame, red for noSame. notApply is never
            // recolored.
            if (data.getAllSame() == 0) {
                holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
            }
            if (data.getHalfSame() == 0) {
                holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
            }
            if (data.getNoSame() == 0) {
                holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
            }

            // Empty advice or improvement sets the text "无" but hides its container, so the text
            // is only seen if the container is shown elsewhere.
            if ((data.getAdvice() != null) && (!data.getAdvice().equals(""))) {
                holder.tv_advice.setText(data.getAdvice());
                holder.ll_advice.setVisibility(View.VISIBLE);
            } else {
                holder.tv_advice.setText("无");
                holder.ll_advice.setVisibility(View.GONE);
            }

            if ((data.getImprove() != null) && (!data.getImprove().equals(""))) {
                holder.tv_improve.setText(data.getImprove());
                holder.ll_improve.setVisibility(View.VISIBLE);
            } else {
                holder.tv_improve.setText("无");
                holder.ll_improve.setVisibility(View.GONE);
            }

            if ((data.getMemo() != null) && (!data.getMemo().equals(""))) {
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(data.getMemo());
            } else {
                holder.ll_memo.setVisibility(View.GONE);
            }


            // A new horizontal PhotoAdapter2 is attached on every bind, so thumbnails from a
            // recycled row are never kept.
            holder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            holder.rvPhoto.setAdapter(photoAdapter);
            if ((data.getPhotosUrl() == null || data.getPhotosUrl().equals(""))) {
                holder.rvPhoto.setVisibility(View.GONE);
                holder.ll_creatpic.setVisibility(View.GONE);

            } else {
                holder.rvPhoto.setVisibility(View.VISIBLE);
                holder.ll_creatpic.setVisibility(View.VISIBLE);
                // photosUrl is a comma-separated list of relative paths, e.g. "a.jpg,b.jpg" gives
                // two thumbnails.
                photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));
                photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> urls = new ArrayList<>();
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            urls.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                        }
                        intent.putExtra("image_urls", urls);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            }

            // Mode "1" reads as 现场; "2", null and empty all read as 其他.
            if (data.getImproveMode() == null || data.getImproveMode().equals("")) {
                holder.tv_style.setText("方式:其他");
            } else {
                if (data.getImproveMode().equals("1")) {
                    holder.tv_style.setText("方式:现场");
                } else if (data.getImproveMode().equals("2")) {
                    holder.tv_style.setText("方式:其他");
                }
            }
            if (data.getCauseAnalysis() == null || data.getCauseAnalysis().equals("")) {
                holder.tv_auseAnalysis.setText("原因分析:");
            } else {
                holder.tv_auseAnalysis.setText("原因分析:" + data.getCauseAnalysis());
            }
            if (data.getImproveUserName() == null || data.getImproveUserName().equals("")) {
                holder.tv_imprive_name.setText("改进人:");
            } else {
                holder.tv_imprive_name.setText("改进人:" + data.getImproveUserName());
            }
            // Only null hides the checker name; an empty name still shows the "查检人：" label.
            if (data.getCheckUserName() == null) {
                holder.tv_check_name.setText("");
            } else {
                holder.tv_check_name.setText("查检人：" + data.getCheckUserName());
            }
            if (data.getImproveMethod() == null || data.getImproveMethod().equals("")) {
                holder.tv_measure.setText("措施:");
            } else {
                holder.tv_measure.setText("措施:" + data.getImproveMethod());
            }
            if (data.getImproveResultText() == null || data.getImproveResultText().equals("")) {
                holder.tv_effect.setText("效果:");
            } else {
                holder.tv_effect.setText("效果:" + data.getImproveResultText());
            }

            // Selector state mirrors the current flag, as in the popup; the blocks further down
            // may replace a flag of 0 with 3 and reselect ll_3 in the same bind.
            if (data.getEffectEvaluationFlag() == 1) {
                holder.ll_1.setSelected(true);
                holder.ll_2.setSelected(false);
                holder.ll_3.setSelected(false);
            } else if (data.getEffectEvaluationFlag() == 2) {
                holder.ll_1.setSelected(false);
                holder.ll_2.setSelected(true);
                holder.ll_3.setSelected(false);
            } else if (data.getEffectEvaluationFlag() == 3) {
                holder.ll_1.setSelected(false);
                holder.ll_2.setSelected(false);
                holder.ll_3.setSelected(true);
            } else {
                holder.ll_1.setSelected(false);
                holder.ll_2.setSelected(false);
                holder.ll_3.setSelected(false);
            }

            // Each selector stores its flag in the bean and rebinds this item list so exactly one
            // selector shows as picked.
            holder.ll_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data.setEffectEvaluationFlag(1);
                    notifyDataSetChanged();
                }
            });
            holder.ll_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data.setEffectEvaluationFlag(2);
                    notifyDataSetChanged();
                }
            });
            holder.ll_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data.setEffectEvaluationFlag(3);
                    notifyDataSetChanged();
                }
            });

            // Store path: isRefresh true, isCommit false, so no checks run and the row collapses
            // with status 1 after the request.
            holder.tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doEffectEvaluation(true, false, data.getEffectEvaluationFlag(), data.getEffectEvaluation(), data.getId());
                }
            });

            holder.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same remark rule as the popup: flags 1 and 2 need a remark, then
                    // doEffectEvaluation submits with isRefresh true so the row collapses.
                    if ((data.getEffectEvaluationFlag() == 1 || data.getEffectEvaluationFlag() == 2) && (data.getEffectEvaluation() == null || data.getEffectEvaluation().equals(""))) {
                        showToast("部分有问题、未改进时，评价备注必填");
                        return;
                    }
                    doEffectEvaluation(true, true, data.getEffectEvaluationFlag(), data.getEffectEvaluation(), data.getId());
                }
            });

            // Holders are recycled, so the previous bean's watcher must be removed before setText.
            // Otherwise setText would write this row's remark into the previous bean, and each
            // rebind would add another watcher to the field.
            if (holder.remarkWatcher != null) {
                holder.et_remak.removeTextChangedListener(holder.remarkWatcher);
            }
            if ((data.getEffectEvaluation() == null || data.getEffectEvaluation().equals(""))) {
                holder.et_remak.setText("");
            } else {
                holder.et_remak.setText(data.getEffectEvaluation());
            }
            // The new watcher is kept on the holder so the next bind can remove it; it stores the
            // trimmed text into this row's bean.
            holder.remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    data.setEffectEvaluation(holder.et_remak.getText().toString().trim());
                }
            };
            holder.et_remak.addTextChangedListener(holder.remarkWatcher);

            // Status badge: 1 shows "暂". Status 2 shows the submitted result by flag: 3 已改进 in
            // green, 2 有问题 in red, 1 未改进 in yellow. Status 2 with flag 0, and any other status,
            // hides it.
            if (data.getEffectEvaluationStatus() == 1) {
                holder.tv_icon.setVisibility(View.VISIBLE);
                holder.tv_icon.setText("暂");
                holder.tv_icon.setBackground(getResources().getDrawable(R.drawable.bg_status_blue));
            } else if (data.getEffectEvaluationStatus() == 2) {
                if (data.getEffectEvaluationFlag() != 0) {
                    holder.tv_icon.setVisibility(View.VISIBLE);
                    if (data.getEffectEvaluationFlag() == 3) {
                        holder.tv_icon.setBackground(getResources().getDrawable(R.drawable.bg_status_guree));
                        holder.tv_icon.setText("已改进");
                    } else if (data.getEffectEvaluationFlag() == 2) {
                        holder.tv_icon.setBackground(getResources().getDrawable(R.drawable.bg_status_red));
                        holder.tv_icon.setText("有问题");
                    } else if (data.getEffectEvaluationFlag() == 1) {
                        holder.tv_icon.setBackground(getResources().getDrawable(R.drawable.bg_status_yellow));
                        holder.tv_icon.setText("未改进");
                    } else {
                        holder.tv_icon.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_icon.setVisibility(View.GONE);
                }
            } else {
                holder.tv_icon.setVisibility(View.GONE);
            }
            if (data.getEffectEvaluationUserName() != null) {
                holder.tv_effect_name.setText("评价人:" + data.getEffectEvaluationUserName());
            } else {
                holder.tv_effect_name.setText("评价人:");
            }
            // Any exception from DateUtils, such as an unparsable time, leaves just the "评价时间："
            // label.
            try {
                holder.tv_effect_time.setText("评价时间：" + DateUtils.getDateTimeByMillisecond(data.getEffectEvaluationUpdateTime() + "", "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                holder.tv_effect_time.setText("评价时间：");
            }
            if (data.getEffectEvaluationFlag() == 1) {
                holder.tv_effect_style.setText("改进情况:未改进");
            } else if (data.getEffectEvaluationFlag() == 2) {
                holder.tv_effect_style.setText("改进情况:部分有问题");
            } else if (data.getEffectEvaluationFlag() == 3) {
                holder.tv_effect_style.setText("改进情况:已改进");
            }
            if (data.getEffectEvaluation() != null && !data.getEffectEvaluation().equals("")) {
                holder.tv_remake.setText("评价:" + data.getEffectEvaluation());
            } else {
                holder.tv_remake.setText("评价:");
            }

            // Opens the popup on this bean with isRefresh false, so a submit from there keeps the
            // row's open state.
            holder.tv_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupWindow(data, false);
                }
            });

            // A non-null improveEffectEvaluatioFlagnUserName shows the second summary block. If
            // status is then 0, only tv_append is offered and both the edit panel and the first
            // summary are hidden.
            if (data.getImproveEffectEvaluatioFlagnUserName() != null) {
                holder.tv_effect_name2.setText("评价人:" + data.getImproveEffectEvaluatioFlagnUserName());
                holder.ll_effect_text2.setVisibility(View.VISIBLE);
                if (data.getEffectEvaluationStatus() != 0) {
                    holder.tv_append.setVisibility(View.GONE);
                    // Submitted items show the read-only summary. Others show the edit panel, and
                    // a flag of 0 is replaced by 3 in the bean itself, so a store or submit
                    // without a selector tap sends 3.
                    if (data.getEffectEvaluationStatus() == 2) {
                        holder.ll_effect_text.setVisibility(View.VISIBLE);
                        holder.ll_effect_edit.setVisibility(View.GONE);
                    } else {
                        holder.ll_effect_text.setVisibility(View.GONE);
                        holder.ll_effect_edit.setVisibility(View.VISIBLE);
                        if (data.getEffectEvaluationFlag() == 0) {
                            data.setEffectEvaluationFlag(3);
                            holder.ll_1.setSelected(false);
                            holder.ll_2.setSelected(false);
                            holder.ll_3.setSelected(true);
                        } else {
                            data.setEffectEvaluationFlag(data.getEffectEvaluationFlag());
                        }
                    }
                } else {
                    holder.tv_append.setVisibility(View.VISIBLE);
                    holder.ll_effect_text.setVisibility(View.GONE);
                    holder.ll_effect_edit.setVisibility(View.GONE);
                }
            } else {
                // Without the second block, status alone picks the panel, with the same default of
                // flag 3 for an unset flag on the edit panel. The second block is hidden and its
                // evaluator name cleared.
                if (data.getEffectEvaluationStatus() == 2) {
                    holder.ll_effect_text.setVisibility(View.VISIBLE);
                    holder.ll_effect_edit.setVisibility(View.GONE);
                } else {
                    holder.ll_effect_text.setVisibility(View.GONE);
                    holder.ll_effect_edit.setVisibility(View.VISIBLE);
                    if (data.getEffectEvaluationFlag() == 0) {
                        data.setEffectEvaluationFlag(3);
                        holder.ll_1.setSelected(false);
                        holder.ll_2.setSelected(false);
                        holder.ll_3.setSelected(true);
                    } else {
                        data.setEffectEvaluationFlag(data.getEffectEvaluationFlag());
                    }
                }
                holder.ll_effect_text2.setVisibility(View.GONE);
                holder.tv_effect_name2.setText("评价人:");
            }
            try {
                holder.tv_effect_time2.setText("评价时间：" + DateUtils.getDateTimeByMillisecond(data.getImproveEffectEvaluationUpdateTime() + "", "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                holder.tv_effect_time2.setText("评价时间：");
            }
            // Second-block result text by improveEffectEvaluationFlag: 1 未改进, 2 部分有问题, 3 已改进.
            if (data.getImproveEffectEvaluationFlag() == 1) {
                holder.tv_effect_style2.setText("改进情况:未改进");
            } else if (data.getImproveEffectEvaluationFlag() == 2) {
                holder.tv_effect_style2.setText("改进情况:部分有问题");
            } else if (data.getImproveEffectEvaluationFlag() == 3) {
                holder.tv_effect_style2.setText("改进情况:已改进");
            }
            if (data.getImproveEffectEvaluation() != null && !data.getImproveEffectEvaluation().equals("")) {
                holder.tv_remake2.setText("评价:" + data.getImproveEffectEvaluation());
            } else {
                holder.tv_remake2.setText("评价:");
            }

            // Opens the popup with isRefresh true, so a submit from there collapses the row like
            // tv_sure does.
            holder.tv_append.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupWindow(data, true);
                }
            });
        }

        /**
         * Caches every view of an item row, plus the remark watcher currently attached to
         * et_remak.
         */
        class Holder extends RecyclerView.ViewHolder {

            LinearLayout ll_check, ll_memo, ll_advice, ll_improve, ll_creatpic, ll_effect_text, ll_effect_edit, ll_1, ll_2, ll_3, ll_effect_text2;
            TextView tv_number, tv_content, tv_notApply, tv_noSame, tv_halfSame, tv_allSame, tv_memo, tv_advice, tv_improve, tv_effect, tv_measure, tv_auseAnalysis, tv_style,tv_check_name,
                    tv_icon, tv_effect_name, tv_effect_time, tv_effect_style, tv_remake, tv_save, tv_sure, tv_modify, tv_append, tv_imprive_name,
                    tv_effect_name2, tv_effect_time2, tv_effect_style2, tv_remake2;
            EditText et_remak;
            /**
             * Null until the first bind; each bind removes the stored watcher before attaching a
             * new one.
             */
            TextWatcher remarkWatcher;
            RecyclerView rvPhoto;

            public Holder(View itemView) {
                super(itemView);
                tv_append = itemView.findViewById(R.id.tv_append);
                tv_remake2 = itemView.findViewById(R.id.tv_remake2);
                tv_effect_style2 = itemView.findViewById(R.id.tv_effect_style2);
                tv_effect_time2 = itemView.findViewById(R.id.tv_effect_time2);
                tv_effect_name2 = itemView.findViewById(R.id.tv_effect_name2);
                ll_effect_text2 = itemView.findViewById(R.id.ll_effect_text2);

                tv_modify = itemView.findViewById(R.id.tv_modify);

                tv_icon = itemView.findViewById(R.id.tv_icon);
                ll_check = itemView.findViewById(R.id.ll_check);
                tv_remake = itemView.findViewById(R.id.tv_remake);
                tv_effect_style = itemView.findViewById(R.id.tv_effect_style);
                tv_effect_time = itemView.findViewById(R.id.tv_effect_time);
                tv_effect_name = itemView.findViewById(R.id.tv_effect_name);
                ll_effect_edit = itemView.findViewById(R.id.ll_effect_edit);
                ll_effect_text = itemView.findViewById(R.id.ll_effect_text);

                tv_check_name = itemView.findViewById(R.id.tv_check_name);

                et_remak = itemView.findViewById(R.id.et_remak);
                tv_sure = itemView.findViewById(R.id.tv_sure);
                tv_save = itemView.findViewById(R.id.tv_save);

                tv_imprive_name = itemView.findViewById(R.id.tv_imprive_name);

                tv_effect = itemView.findViewById(R.id.tv_effect);
                tv_measure = itemView.findViewById(R.id.tv_measure);
                tv_auseAnalysis = itemView.findViewById(R.id.tv_auseAnalysis);
                tv_style = itemView.findViewById(R.id.tv_style);

                tv_content = itemView.findViewById(R.id.tv_content);
                tv_memo = itemView.findViewById(R.id.tv_memo);
                tv_improve = itemView.findViewById(R.id.tv_improve);
                tv_advice = itemView.findViewById(R.id.tv_advice);

                tv_allSame = itemView.findViewById(R.id.tv_allSame);
                tv_halfSame = itemView.findViewById(R.id.tv_halfSame);
                tv_noSame = itemView.findViewById(R.id.tv_noSame);
                tv_notApply = itemView.findViewById(R.id.tv_notApply);
                tv_number = itemView.findViewById(R.id.tv_number);

                rvPhoto = itemView.findViewById(R.id.rv_photo);
                ll_creatpic = itemView.findViewById(R.id.ll_creatpic);
                ll_improve = itemView.findViewById(R.id.ll_improve);
                ll_advice = itemView.findViewById(R.id.ll_advice);
                ll_memo = itemView.findViewById(R.id.ll_memo);

                ll_1 = itemView.findViewById(R.id.ll_1);
                ll_2 = itemView.findViewById(R.id.ll_2);
                ll_3 = itemView.findViewById(R.id.ll_3);
            }
        }

    }
}
