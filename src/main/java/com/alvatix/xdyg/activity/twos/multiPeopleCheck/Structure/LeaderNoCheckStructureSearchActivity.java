/*
 * Shows search results for check items. It decodes a JSON item list from the intent, keeps the
 * items whose content contains the search text, groups them by model, and shows them as
 * collapsible module sections, each holding a nested item list. listMode2 and listChild run in
 * parallel: the module at index i has its items at listChild index i, and both adapters and the
 * handler address items by module index and item position. Tapping an item runs two chained
 * requests (allowed ids, then user details) before a member picker opens. Confirming the picker
 * writes the chosen names and ids onto the item, and the result button returns the filtered items
 * as JSON.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.WheelView;
import com.alvatix.xdyg.views.MyRecycleView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class LeaderNoCheckStructureSearchActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;

    /**
     * Distinct models across every decoded item, each marked open. Nothing below reads it after
     * init builds it.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Distinct models of the filtered items, in order of first appearance. This is the data of the
     * outer adapter and the source of the wheel labels.
     */
    List<SelfOneBean> listMode2 = new ArrayList<>();
    /**
     * Filtered items grouped by module, parallel to listMode2. Entry i holds every item of list2
     * whose model equals listMode2 at i.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();

    CheckOneAdapt checkOneAdapt;
    CheckTwoAdapt checkTwoAdapt;

    Handler handler;

    /**
     * Module and item position that the ll_image guard compares against. While fatherIndex stays
     * -1, no module position matches, so tapping a module header always toggles it open or closed.
     */
    int fatherIndex = -1;
    int childIndex = -1;

    String exUserId;

    @Override
    protected void onResume() {
        super.onResume();
        // type defaults to 0 when the extra is absent. It is passed to clearRed as a string
        // together with the exUserId extra on every resume, not only on the first start.
        int type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }

    @Override
    public void init() {
        tv_title.setText("搜索结果");

        String json = getIntent().getStringExtra("json");
        String serach = getIntent().getStringExtra("serach");
        exUserId = getIntent().getStringExtra("exUserId");

        // list2, listMode2 and listChild all derive from this list. A missing or malformed "json"
        // extra leaves nothing to group.
        list = new Gson().fromJson(json, new TypeToken<List<SelfTastBean>>() {
        }.getType());

        // The membership test is a linear scan of listMode, so this dedup costs items times
        // distinct models. Models keep the order in which they first appear.
        for (int i = 0; i < list.size(); i++) {
            boolean isExit = false;
            for (int j = 0; j < listMode.size(); j++) {
                if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                    isExit = true;
                    break;
                }
            }

            if (!isExit) {
                SelfOneBean selfOneBean = new SelfOneBean();
                selfOneBean.setModel(list.get(i).getModel());
                selfOneBean.setOpen(true);
                listMode.add(selfOneBean);
            }
        }

        for (int i = 0; i < list.size(); i++) {
            // This is a plain substring match, case-sensitive. For example, with serach "门" an
            // item whose content is "门诊登记" is kept. An empty search string matches every item.
            if (list.get(i).getContent().contains(serach)) {
                list2.add(list.get(i));
            }
        }

        // Same dedup as above, but over the filtered items only. For matched items with models A,
        // B, A in that order, listMode2 becomes [A, B].
        for (int i = 0; i < list2.size(); i++) {
            boolean isExit = false;
            for (int j = 0; j < listMode2.size(); j++) {
                if (listMode2.get(j).getModel().equals(list2.get(i).getModel())) {
                    isExit = true;
                    break;
                }
            }

            if (!isExit) {
                SelfOneBean selfOneBean = new SelfOneBean();
                selfOneBean.setModel(list2.get(i).getModel());
                selfOneBean.setOpen(true);
                listMode2.add(selfOneBean);
            }
        }

        // Continuing that example, listChild becomes [[first A item, third A item], [B item]].
        // These are the same objects held in list and list2, so later edits through listChild also
        // show in list2.
        for (int i = 0; i < listMode2.size(); i++) {
            List<SelfTastBean> selfTastBeans = new ArrayList<>();

            for (int j = 0; j < list2.size(); j++) {
                if (listMode2.get(i).getModel().equals(list2.get(j).getModel())) {
                    selfTastBeans.add(list2.get(j));
                }
            }

            listChild.add(selfTastBeans);
        }

        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter keeps listChild by reference and takes listMode2 as its rows, so the two
        // must stay the same length.
        checkOneAdapt = new CheckOneAdapt(listChild, activity);

        myRecycleView.setAdapter(checkOneAdapt);
        checkOneAdapt.setDatas(listMode2);
        // Removes one photo from an item. msg.what is the module index, arg1 the item position
        // inside that module, and arg2 the photo index to drop. Both comma lists are rebuilt
        // without that index: with photosUrl "a,b,c" and arg2 1, photosUrl becomes "a,c", and
        // photos loses its second entry the same way.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // photos is indexed by the same i as photosUrl, so the two comma lists are
                // expected to have matching lengths.
                String[] phoUrl = listChild.get(msg.what).get(msg.arg1).getPhotosUrl().split(",");
                String[] photos = listChild.get(msg.what).get(msg.arg1).getPhotos().split(",");

                String urls = "";
                String strings = "";

                for (int i = 0; i < phoUrl.length; i++) {
                    if (i != msg.arg2) {
                        // The first kept entry is detected through an empty accumulator. This
                        // avoids a leading comma, and removing the only photo leaves both fields
                        // as empty strings.
                        if ("".equals(strings)) {
                            strings = phoUrl[i];
                            urls = photos[i];
                        } else {
                            strings = strings + "," + phoUrl[i];
                            urls = urls + "," + photos[i];
                        }
                    }

                }

                listChild.get(msg.what).get(msg.arg1).setPhotos(urls);
                listChild.get(msg.what).get(msg.arg1).setPhotosUrl(strings);

                // Only the module row is rebound. That rebuilds its nested adapter from listChild,
                // so the changed item shows the new photos.
                checkOneAdapt.notifyItemChanged(msg.what);
            }
        };
    }

    @Override
    public int setlayout() {
        return R.layout.layout_nocheck_search;
    }

    /**
     * list holds every decoded item and list2 only the search matches, with list2 sharing object
     * references with list.
     */
    List<SelfTastBean> list = new ArrayList<>();
    List<SelfTastBean> list2 = new ArrayList<>();

    @OnClick(R.id.tv_result)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_result) {
            Intent intent = new Intent();
            // list2 is serialized after any picker edits. The caller therefore receives the
            // matched items along with the allowed user names and ids chosen on this screen.
            intent.putExtra("json", new Gson().toJson(list2));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    // 设置屏幕透明度
    public void setBackgroundAlpha(float f) {
        // Changes the alpha of the whole window. Popups pass 0.7 on open and their dismiss
        // listener passes 1, so every popup that dims must restore it the same way.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Wheel picker for jumping to a module. position preselects the wheel, so it opens on the
     * module whose header was tapped.
     */
    void headerPopupWindow(int position) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View popView = inflater.inflate(R.layout.pop_moku, null);
        // The final true makes the popup focusable, so it takes touches while shown. It is
        // anchored to the bottom of the screen.
        PopupWindow mPopWindow = new PopupWindow(popView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        WheelView wv = popView.findViewById(R.id.wv);
        TextView tv_sure = popView.findViewById(R.id.tv_sure);
        TextView tv_clear = popView.findViewById(R.id.tv_clear);

        // setOffset(2) pads the wheel so the selected row can sit in the middle. The exact effect
        // lies inside WheelView.
        wv.setOffset(2);
        List<String> modes = new ArrayList<>();
        // Wheel labels use the matched model list, in the form "1/3 ModelName".
        for (int i = 0; i < listMode2.size(); i++) {
            modes.add((i + 1) + "/" + listMode2.size() + " " + listMode2.get(i).getModel());
        }

        wv.setItems(modes);
        wv.setSeletion(position);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheel indices line up with outer adapter positions because both come from
                // listMode2. Choosing "2/3 B" therefore scrolls to module row 1.
                myRecycleView.scrollToPosition(wv.getSeletedIndex());
                mPopWindow.dismiss();
            }
        });

        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        setBackgroundAlpha(0.7f);
        //在dismiss中恢复透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    // 获取检查人数据
    private void getPeople(String choose, int index, int childIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Tools.getToken(activity));
        params.put("userId", Tools.getUserid(activity));
        params.put("id", exUserId + "");
        MyHttpUtils.post(activity, RequestApi.exuserInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error_msg) {
                Log.e(">>>>", error_msg);
                showToast(error_msg);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onResponse(String result) throws JSONException {
                //解析json格式
                JSONObject json = new JSONObject(result);
                // Assumes the response has an object at "result" with a string "allowUserIds". A
                // missing key throws JSONException out of onResponse, and the picker never opens.
                JSONObject result1 = json.getJSONObject("result");
                String allowUserIds = result1.getString("allowUserIds");
                userList(choose, allowUserIds, index, childIndex);
            }
        });
    }

    private void userList(String choose, String ids, int index, int childIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Tools.getToken(activity));
        params.put("userId", Tools.getUserid(activity));
        // ids is passed through as the comma string that exuserInfo returned.
        params.put("ids", ids + "");
        MyHttpUtils.post(activity, RequestApi.userList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error_msg) {
                Log.e(">>>>", error_msg);
                showToast(error_msg);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onResponse(String result) throws JSONException {
                //解析json格式
                List<HospitalUserBean> users = new ArrayList<>();

                JSONObject json = new JSONObject(result);
                // The user array arrives as the string value of "result" and is decoded with Gson.
                // The picker's check flags live on these fresh objects, so each opening starts
                // from whatever isChecked the decoded objects carry.
                users = new Gson().fromJson(json.getString("result"), new TypeToken<List<HospitalUserBean>>() {
                }.getType());

                choosePopupWindow(choose, users, index, childIndex);
            }
        });
    }

    // 选择成员
    void choosePopupWindow(String choose, List<HospitalUserBean> listUser, int index, int childIndex) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View popView = inflater.inflate(R.layout.pop_serach_tag, null);
        PopupWindow mPopWindow = new PopupWindow(popView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT, true );
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        RecyclerView rv = popView.findViewById(R.id.rv);
        LinearLayout ll_sure = popView.findViewById(R.id.ll_sure);
        LinearLayout ll_out = popView.findViewById(R.id.ll_out);
        TextView tv_select_all = popView.findViewById(R.id.tv_select_all);
        TextView tv_invert = popView.findViewById(R.id.tv_invert);
        TextView tv_clear = popView.findViewById(R.id.tv_clear);

        rv.setLayoutManager(new LinearLayoutManager(activity));
        MyAdapter adapt = new MyAdapter(activity);
        rv.setAdapter(adapt);
        adapt.setDatas(listUser);

        ll_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        tv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listUser.size(); i++) {
                    listUser.get(i).setChecked(true);
                }
                adapt.notifyDataSetChanged();
            }
        });

        tv_invert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listUser.size(); i++) {
                    // Invert flips each row independently. With flags [true, false, false] it
                    // gives [false, true, true].
                    listUser.get(i).setChecked(!listUser.get(i).isChecked());
                }
                adapt.notifyDataSetChanged();
            }
        });

        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listUser.size(); i++) {
                    listUser.get(i).setChecked(false);
                }
                adapt.notifyDataSetChanged();
            }
        });

        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches join the checked users in listUser order. For users A (id 5,
                // checked), B (id 6, unchecked) and C (id 7, checked), names become "A,C" and ids
                // "5,7". With nothing checked, both stay empty, and the item's names field then
                // shows blank.
                if (choose.equals("1")) {
                    String names = "";
                    String ids = "";
                    for (int i = 0; i < listUser.size(); i++) {
                        if (listUser.get(i).isChecked()) {
                            if (names.equals("")) {
                                names = listUser.get(i).getNickname();
                                ids = listUser.get(i).getId();
                            } else {
                                names = names + "," + listUser.get(i).getNickname();
                                ids = ids + "," + listUser.get(i).getId();
                            }
                        }
                    }

                    // index and childIndex address listChild, module then item. This is the path
                    // that tapping an item in non-batch mode reaches.
                    listChild.get(index).get(childIndex).setAllowUserNames(names);
                    listChild.get(index).get(childIndex).setAllowUserIds(ids);

                    checkOneAdapt.notifyDataSetChanged();
                    mPopWindow.dismiss();
                }else {
                    String names = "";
                    String ids = "";
                    for (int i = 0; i < listUser.size(); i++) {
                        if (listUser.get(i).isChecked()) {
                            if (names.equals("")) {
                                names = listUser.get(i).getNickname();
                                ids = listUser.get(i).getId();
                            } else {
                                names = names + "," + listUser.get(i).getNickname();
                                ids = ids + "," + listUser.get(i).getId();
                            }
                        }
                    }

                    // Batch path: first clears the choose flag on every decoded item, so earlier
                    // batch selections are dropped after assignment.
                    for (int k = 0; k < list.size(); k++) {
                        list.get(k).setChoose(false);
                    }

                    // choose is split into positions within list, the full decoded list, not
                    // within listChild. For choose "0,3", items 0 and 3 of list receive the same
                    // names and ids. A non-numeric entry makes Integer.parseInt throw
                    // NumberFormatException.
                    for (int i = 0; i < choose.split(",").length; i++) {
                        list.get(Integer.parseInt(choose.split(",")[i])).setAllowUserNames(names);
                        list.get(Integer.parseInt(choose.split(",")[i])).setAllowUserIds(ids);
                        checkOneAdapt.notifyDataSetChanged();
                    }
                    mPopWindow.dismiss();
                }
            }
        });

        setBackgroundAlpha(0.7f);
        //在dismiss中恢复透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Returns the external cache directory path, or null when Context reports none, for example
     * when external storage is unavailable.
     */
    public String getExternalCacheDir(Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        return externalCacheDir != null ? externalCacheDir.getPath() : null;
    }

    /**
     * Outer adapter: one row per module from listMode2. It reads item counts and children from
     * listChild, which the constructor also stores as list.
     */
    public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {
        Activity activity;
        List<List<SelfTastBean>> list;

        public CheckOneAdapt(List<List<SelfTastBean>> list, Activity activity) {
            super(activity);
            this.activity = activity;
            this.list = list;
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView iv;
            TextView tv_item_number;
            View view_line;
            TextView tv_group;
            ImageView iv_group;
            LinearLayout ll_image;

            MyRecycleView myRecycleView;

            public Holder(@NonNull View view) {
                super(view);
                iv = view.findViewById(R.id.iv);
                tv_item_number = view.findViewById(R.id.tv_item_number);
                view_line = view.findViewById(R.id.view_line);
                tv_group = view.findViewById(R.id.tv_group);
                iv_group = view.findViewById(R.id.iv_group);
                ll_image = view.findViewById(R.id.ll_image);
                myRecycleView = view.findViewById(R.id.myRecycleView);
            }
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_check_leader, parent, false);
            return new Holder(v);
        }

        @Override
        public void onBind(CheckOneAdapt.Holder holder, int position, SelfOneBean data) {
            // The header reads "(position+1)/total模块:model". The total comes from
            // listChild.size(), which equals the number of modules.
            holder.tv_group.setText((position + 1) + "/" + listChild.size() + "模块:" + data.getModel());
            String numbers = listChild.get(position).size() + "";
            // The count is wrapped in a font tag, so Html.fromHtml renders only the number in teal
            // within "共N个查检项".
            numbers = "<font color ='#28C3C8'>" + numbers + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + numbers + "个查检项"));
            holder.iv_group.setImageResource(R.mipmap.mkls_icon_zk);

            // A fresh child adapter is built on every bind and stored in the shared checkTwoAdapt
            // field. position tells it which module it renders, so it can number items across
            // modules.
            checkTwoAdapt = new CheckTwoAdapt(activity, position, data.getBatch());
            checkTwoAdapt.setDatas(list.get(position));

            if (data.getBatch()){
                holder.iv.setVisibility(View.VISIBLE);
            }else {
                holder.iv.setVisibility(View.GONE);
            }

            holder.iv.setSelected(data.getChoose());
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The module checkbox pushes its new state onto every item in that module.
                    // Afterwards all child checkboxes match the header until one is toggled alone.
                    data.setChoose(!data.getChoose());

                    for (int i = 0; i < listChild.get(position).size(); i++) {
                        listChild.get(position).get(i).setChoose(data.getChoose());
                    }

                    checkOneAdapt.notifyDataSetChanged();
                }
            });

            // Only an open module attaches the child adapter, so a closed module's nested list is
            // neither laid out nor bound.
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

            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks collapsing or expanding the module that holds the pending item.
                    // Instead it shows that item's global number: childIndex plus the sizes of
                    // earlier modules. For example, with fatherIndex 2, childIndex 1 and earlier
                    // modules of 3 and 4 items, index is 8 and the toast names number 9.
                    if (fatherIndex == position) {
                        int index = childIndex;
                        for (int i = 0; i < fatherIndex; i++) {
                            index += listChild.get(i).size();
                        }
                        showToast("请先确认序号为" + (index + 1) + "的查检项");
                    } else {
                        if (!data.getOpen()) {
                            data.setOpen(true);
                        } else {
                            data.setOpen(false);
                        }

                        // Rebinds every module, which rebuilds each open module's child adapter.
                        notifyDataSetChanged();
                    }
                }
            });

            holder.tv_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerPopupWindow(position);
                }
            });
        }
    }

    /**
     * Inner adapter for one module's items. index is that module's position in listChild, and
     * isBatch decides whether a tap toggles selection or opens the member picker.
     */
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
        Activity activity;
        int index;
        Boolean isBatch;

        class Holder extends RecyclerView.ViewHolder {
            RelativeLayout rela_choose;
            ImageView right;
            ImageView iv;
            TextView tv_names;
            TextView tv_content;
            TextView tv_memo;
            LinearLayout ll_memo;

            public Holder(@NonNull View view) {
                super(view);
                rela_choose = view.findViewById(R.id.rela_choose);
                right = view.findViewById(R.id.right);
                iv = view.findViewById(R.id.iv);
                tv_names = view.findViewById(R.id.tv_names);
                tv_content = view.findViewById(R.id.tv_content);
                tv_memo = view.findViewById(R.id.tv_memo);
                ll_memo = view.findViewById(R.id.ll_memo);
            }
        }

        public CheckTwoAdapt(Activity activity, int index, boolean isBatch) {
            super(activity);
            this.activity = activity;
            this.index = index;
            this.isBatch = isBatch;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_check_leade, parent, false);
            return new Holder(v);
        }

        @Override
        public void onBind(CheckTwoAdapt.Holder holder, int position, SelfTastBean data) {
            if (isBatch) {
                holder.iv.setVisibility(View.VISIBLE);
                holder.right.setVisibility(View.GONE);
            } else {
                holder.iv.setVisibility(View.GONE);
                holder.right.setVisibility(View.VISIBLE);
            }

            // Selection lives on the item's choose flag, so the check state survives rebinding and
            // the adapter being rebuilt.
            if (data.getChoose()){
                holder.iv.setSelected(true);
            }else {
                holder.iv.setSelected(false);
            }

            // 序号按之前各模块的查检项数累加
            int index = position;
            // Example: in module 2, with modules 0 and 1 holding 3 and 4 items, position 0 gets
            // index 7 and is shown as "8、". The numbering therefore continues across sections.
            for (int i = 0; i < this.index; i++) {
                index += listChild.get(i).size();
            }

            holder.tv_content.setText((index + 1) + "、" + data.getContent() + "(" + "共" + data.getPersonNum() + "例）");

            // Blank names are shown as an empty string rather than a placeholder.
            if (data.getAllowUserNames() == null || data.getAllowUserNames().equals("")) {
                holder.tv_names.setText("");
            } else {
                holder.tv_names.setText(data.getAllowUserNames());
            }

            if (data.getMemo() == null || data.getMemo().equals("")) {
                holder.ll_memo.setVisibility(View.GONE);
            } else {
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(data.getMemo());
            }

            // In batch mode the adapter-wide item click listener is replaced on each bind. The
            // callback's own position argument picks the item to toggle, so the last-set listener
            // still toggles the right item.
            if (isBatch) {
                setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        getAllData().get(position).setChoose(!getAllData().get(position).getChoose());
                        CheckTwoAdapt.this.notifyDataSetChanged();
                    }
                });
            } else {
                holder.rela_choose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes this module's index and the row position. choose "1" makes the
                        // picker's confirm write onto listChild at those indices.
                        getPeople("1", CheckTwoAdapt.this.index, position);
                    }
                });
            }
        }
    }

    /**
     * Adapter for the member picker rows. It binds the same HospitalUserBean objects that
     * choosePopupWindow reads when confirming.
     */
    public class MyAdapter extends BaseRecyclerAdapter<HospitalUserBean, MyAdapter.Holder> {

        public MyAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            // Inflates with the enclosing activity's context rather than the one passed to the
            // constructor.
            View v = LayoutInflater.from(activity).inflate(R.layout.item_choose_tag, parent, false);
            return new Holder(v);
        }

        @Override
        public void onBind(Holder holder, int position, HospitalUserBean object) {
            // Each row shows "nickname(orgName)", so members with the same nickname can be told
            // apart by their organization.
            holder.tv_tag.setText(object.getNickname() + "(" + object.getOrgName() + ")");

            if (object.isChecked()) {
                holder.iv_choose.setSelected(true);
            } else {
                holder.iv_choose.setSelected(false);
            }

            holder.ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the flag on the shared object and rebinds the whole list, keeping
                    // the row icon in step with the flag that confirm reads.
                    object.setChecked(!object.isChecked());
                    notifyDataSetChanged();
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_tag;
            ImageView iv_choose;
            LinearLayout ll_tag;

            public Holder(@NonNull View v) {
                super(v);

                tv_tag =  v.findViewById(R.id.tv_tag);
                iv_choose = v.findViewById(R.id.iv_choose);
                ll_tag =  v.findViewById(R.id.ll_tag);
            }
        }
    }
}
