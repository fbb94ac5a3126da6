/*
 * Lists the check items whose content contains a search string, grouped by module, and lets the
 * user score each one, mark it not applicable, write a problem and an improvement note, and attach
 * files, then returns the edited items as JSON. init parses the item list from the intent, builds
 * the matching modules and one item list per module, and hands them to CheckOneAdapt, which shows
 * one row per module and nests a CheckTwoAdapt for that module's items. The item beans are shared
 * by list2, listChild and the adapters, so any edit made in a row changes the objects serialized
 * by the result button. fatherIndex and childIndex form a single-item edit lock that item taps,
 * module toggles and the result button all check. Uploads append a returned URL and id to an
 * item's comma-separated lists, and the handler removes one entry from both lists by index.
 */
package com.alvatix.xdyg.activity.twos.feijiegou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.TakePhoto2;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.MyRecycleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 自查项搜索结果
 **/
public class SelfNoCheckStructureSearchActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Distinct module names from the full, unfiltered item list, in order of first appearance;
     * used only to number module headings as "n/total".
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Distinct module names among the items that matched the search; these are the rows of the
     * outer list, and index i here matches listChild.get(i).
     */
    List<SelfOneBean> listMode2 = new ArrayList<>();
    /**
     * Matched items grouped by module, parallel to listMode2: listChild.get(i) holds, in their
     * original order, the items whose model equals listMode2.get(i).getModel().
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    /**
     * Outer adapter; the handler, the outer upload callback and the popup actions all refresh rows
     * through it, so it must be created before any of them run.
     */
    CheckOneAdapt checkOneAdapt;
    CheckTwoAdapt checkTwoAdapt;
    /**
     * Created in init; passed to TakePhoto2 for the first photo list, whose messages ask it to
     * drop one attachment from an item.
     */
    Handler handler;
    /**
     * Group index of the item currently being edited, or -1 when no item is being edited; always
     * set and cleared together with childIndex.
     */
    int fatherIndex = -1;
    /**
     * Position inside its group of the item currently being edited, or -1; combined with
     * fatherIndex to block edits on any other item.
     */
    int childIndex = -1;
    /**
     * Every item parsed from the "json" extra; replaced in init, so the empty initial list is only
     * a placeholder until then.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Items whose content contains the search text; these are the same objects placed in
     * listChild, so edits made in the rows are what gets serialized when the result is returned.
     */
    List<SelfTastBean> list2 = new ArrayList<>();

    /**
     * Reads the extras again on every resume and passes the type as a string; a missing "type"
     * extra defaults to 0 and becomes "0".
     */
    @Override
    protected void onResume() {
        super.onResume();
        int type = getIntent().getIntExtra("type", 0);
        String exUserId = getIntent().getStringExtra("exUserId");
        clearRed(exUserId, type + "");
    }

    @Override
    public int setlayout() {
        return R.layout.layout_nocheck_search;
    }

    /**
     * Runs the data preparation in a fixed order: parse, collect all modules, filter by search
     * text, collect matched modules, group the matches, then attach adapters and the handler.
     * listMode must be complete before any row binds, because headings are numbered against it.
     */
    @Override
    public void init() {
        tv_title.setText("搜索结果");

        // The search text arrives under the "serach" key and the items as a JSON array under
        // "json".
        String json = getIntent().getStringExtra("json");
        String str = getIntent().getStringExtra("serach");
        list = new Gson().fromJson(json, new TypeToken<List<SelfTastBean>>() {
        }.getType());
        // Linear scan for duplicates: a module is added only the first time its model is seen, so
        // the order of listMode follows the first occurrence in the parsed list.
        for (int i = 0; i < list.size(); i++) {
            boolean b = false;
            for (int j = 0; j < listMode.size(); j++) {
                if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                    b = true;
                    break;
                }
            }
            if (b == false) {
                SelfOneBean selfOneBean = new SelfOneBean();
                selfOneBean.setModel(list.get(i).getModel());
                selfOneBean.setOpen(true);
                listMode.add(selfOneBean);
            }
        }
        // Keeps an item when its content contains the search text as a substring; the match is
        // case-sensitive, as String.contains is.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getContent().contains(str)) {
                list2.add(list.get(i));
            }
        }
        // Same dedup pass as above, but over the matches only, so modules that have no matching
        // item get no row.
        for (int i = 0; i < list2.size(); i++) {
            boolean b = false;
            for (int j = 0; j < listMode2.size(); j++) {
                if (listMode2.get(j).getModel().equals(list2.get(i).getModel())) {
                    b = true;
                    break;
                }
            }
            if (b == false) {
                SelfOneBean selfOneBean = new SelfOneBean();
                selfOneBean.setModel(list2.get(i).getModel());
                selfOneBean.setOpen(true);
                listMode2.add(selfOneBean);
            }
        }
        // Builds one list per matched module. For example, with matches [A1, B1, A2] the modules
        // are [A, B] and listChild becomes [[A1, A2], [B1]].
        for (int i = 0; i < listMode2.size(); i++) {
            List<SelfTastBean> list3 = new ArrayList<>();
            for (int j = 0; j < list2.size(); j++) {
                if (listMode2.get(i).getModel().equals(list2.get(j).getModel())) {
                    list3.add(list2.get(j));
                }
            }
            listChild.add(list3);
        }
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));

        // The grouped items go in through the constructor and the module headings through
        // setDatas, so row position p uses listMode2.get(p) together with listChild.get(p).
        checkOneAdapt = new CheckOneAdapt(listChild, activity);
        myRecycleView.setAdapter(checkOneAdapt);
        checkOneAdapt.setDatas(listMode2);
        // Handles a request to remove one attachment: what is the group index, arg1 the item index
        // and arg2 the index of the attachment to drop.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Photo URLs and photo ids are parallel comma-separated lists, and the same loop
                // index i is used for both.
                String[] phtos = listChild.get(msg.what).get(msg.arg1).getPhotosUrl().split(",");
                String[] phtosId = listChild.get(msg.what).get(msg.arg1).getPhotos().split(",");
                String str = "";
                String strId = "";
                // Rebuilds both lists without entry arg2. For example, URLs "a,b,c" with ids
                // "1,2,3" and arg2 = 1 give "a,c" and "1,3"; removing the only entry gives empty
                // strings.
                for (int i = 0; i < phtos.length; i++) {
                    if (i != msg.arg2) {
                        if ("".equals(str)) {
                            str = phtos[i];
                            strId = phtosId[i];
                        } else {
                            str = str + "," + phtos[i];
                            strId = strId + "," + phtosId[i];
                        }
                    }
                }
                listChild.get(msg.what).get(msg.arg1).setPhotos(strId);
                listChild.get(msg.what).get(msg.arg1).setPhotosUrl(str);
                // Rebinds the whole module row so that its nested item list is recreated from the
                // updated bean.
                checkOneAdapt.notifyItemChanged(msg.what);
            }
        };
    }

    /**
     * Confirms the search result, unless an item is still open for editing.
     */
    @OnClick({R.id.tv_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_result:
                // The toast gives a running number across groups: childIndex + 1 plus the sizes of
                // all earlier groups. With group sizes [3, 2], fatherIndex 1 and childIndex 0, the
                // number is 1 + 3 = 4.
                if (childIndex != -1 && fatherIndex != -1) {
                    int index = childIndex + 1;
                    for (int i = 0; i < fatherIndex; i++) {
                        index = index + listChild.get(i).size();
                    }
                    showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (index) + "的查检项");
                } else {
                    Intent intent = new Intent();
                    // Returns only the matched items, with the scores, notes and attachments
                    // edited on this screen, because those beans are the same objects shown in
                    // listChild.
                    intent.putExtra("json", new Gson().toJson(list2));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Changes the alpha of this window's layout params and sets FLAG_DIM_BEHIND; 1f restores full
     * opacity.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Returns null when the context reports no external cache directory, so callers must check for
     * null before building a path.
     */
    public String getExternalCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        return cacheDir != null ? cacheDir.getPath() : null;
    }


    /**
     * Outer adapter: one row per matched module, with a header that toggles the module open or
     * closed and a nested list of that module's items.
     */
    public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {
        Activity activity;
        List<List<SelfTastBean>> list;

        public CheckOneAdapt(List<List<SelfTastBean>> list, Activity context) {
            super(context);
            this.activity = context;
            this.list = list;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_one, parent, false));
        }

        /**
         * Binds a module heading and, when the module is open, a newly built item adapter for
         * listChild.get(position).
         */
        @Override
        public void onBind(Holder holder, final int position, final SelfOneBean data) {
            // Numbers the heading by the module's place among all modules of the unfiltered list,
            // not among the matched ones. With modules [A, B, C] and only C matched, the single
            // row reads "3/3模块:C".
            for (int i = 0; i < listMode.size(); i++) {
                if (listMode.get(i).getModel().equals(data.getModel())) {
                    holder.tv_group.setText((i + 1) + "/" + listMode.size() + "模块:" + data.getModel());
                    break;
                }
            }
            holder.iv_group.setImageResource(R.mipmap.mkls_icon_zk);
            // A new item adapter is made on every bind and stored in checkTwoAdapt. The field
            // therefore refers to the group bound most recently.
            checkTwoAdapt = new CheckTwoAdapt(activity, position);
            // The nested adapter gets the group index through its constructor, so its item
            // numbering and the edit lock refer to this row.
            checkTwoAdapt.setDatas(list.get(position));
            // A closed module hides the nested list and attaches no adapter to it; the arrow icon
            // shows which state the row is in.
            if (data.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkTwoAdapt);
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            // Toggling the header is refused while the item being edited belongs to this module;
            // fatherIndex -1 never equals a row position, so with no edit in progress any module
            // can toggle.
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fatherIndex == position) {
                        // Same running number as on the result button: the edited item's position
                        // plus one, plus the sizes of the groups before it.
                        int index = childIndex + 1;
                        for (int i = 0; i < fatherIndex; i++) {
                            index = index + listChild.get(i).size();
                        }
                        showToast("请先确认序号为" + (index) + "的查检项");
                    } else {
                        // Flips the open flag on the shared heading bean and rebinds every row,
                        // which rebuilds every nested item adapter.
                        if (data.getOpen() == false) {
                            data.setOpen(true);
                        } else {
                            data.setOpen(false);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * Views of one module row; the divider decoration is added here, once per created holder,
         * so rebinding a recycled row does not stack dividers.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_group;
            ImageView iv_group;
            LinearLayout ll_image;
            MyRecycleView myRecycleView;

            public Holder(View itemView) {
                super(itemView);
                tv_group = itemView.findViewById(R.id.tv_group);
                iv_group = itemView.findViewById(R.id.iv_group);
                ll_image = itemView.findViewById(R.id.ll_image);
                myRecycleView = itemView.findViewById(R.id.myRecycleView);
                myRecycleView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
            }
        }
    }

    /**
     * Inner adapter for the items of one module: each row shows a score editor, a not-applicable
     * switch, problem and improvement fields, and two attachment lists.
     */
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
        Activity activity;
        /**
         * Index of the module this adapter serves, used for running numbers, the edit lock and the
         * attachment request.
         */
        int index;
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
        /**
         * Reassigned on every bind, so after binding these fields hold the objects made for the
         * row bound last; takePhoto2 drives rvPhoto, takePhoto drives rvPhoto2.
         */
        TakePhoto2 takePhoto, takePhoto2;

        public CheckTwoAdapt(Activity context, int index) {
            super(context);
            this.activity = context;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_nocheck_two, parent, false));
        }

        /**
         * Resets the row's views from the bean, then installs click handlers and text watchers
         * that write user changes back into the same bean.
         */
        @Override
        public void onBind(final Holder viewHolder, final int position, final SelfTastBean data) {
            // The text watchers added at the end of this method are kept in each EditText's tag,
            // so a later bind of the same recycled holder can reach them through that tag.
            Tools.dropWatchers(viewHolder.et_point, viewHolder.et_problem, viewHolder.et_advice);
            //上传选中的文件
            class upFile {
                /**
                 * position1 is used as the group index and position2 as the item index in
                 * listChild; the refresh is made on this inner adapter at position2.
                 */
                void UploadVideo(String video, final int position1, final int position2) {
                    String ext = "";
                    // Picks the first of these extensions that appears anywhere in the path; it is
                    // used only to build the fallback name "tee" + ext.
                    if (video.contains(".doc")) {
                        ext = ".doc";
                    } else if (video.contains(".txt")) {
                        ext = ".txt";
                    } else if (video.contains(".mp3")) {
                        ext = ".mp3";
                    } else if (video.contains(".ppt")) {
                        ext = ".ppt";
                    } else if (video.contains(".xls")) {
                        ext = ".xls";
                    } else if (video.contains(".pdf")) {
                        ext = ".pdf";
                    } else if (video.contains(".jpg")) {
                        ext = ".jpg";
                    } else if (video.contains(".png")) {
                        ext = ".png";
                    }
                    String name = "";
                    try {
                        // The upload name is the last path segment, for example
                        // "/sdcard/x/report.pdf" gives "report.pdf".
                        String[] strs = video.split("/");
                        name = strs[strs.length - 1];
                    } catch (Exception e) {
                        name = "tee" + ext;
                    }
                    Request.RequestFile(RequestApi.uploadDoc, video, name, activity, new Request.CallBack() {
                        @Override
                        public void onSuccess(String str) {
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                String url = "";
                                String id = "";
                                // A first attachment starts both lists with the returned docUrl
                                // and id; each later one is appended after a comma, keeping the
                                // URL and id lists in step.
                                if (listChild.get(position1).get(position2).getPhotos() == null || "".equals(listChild.get(position1).get(position2).getPhotos())) {
                                    url = jsonObject.getJSONObject("result").getString("docUrl");
                                    id = jsonObject.getJSONObject("result").getString("id");
                                } else {
                                    url = listChild.get(position1).get(position2).getPhotosUrl() + "," + jsonObject.getJSONObject("result").getString("docUrl");
                                    id = listChild.get(position1).get(position2).getPhotos() + "," + jsonObject.getJSONObject("result").getString("id");
                                }
                                listChild.get(position1).get(position2).setPhotosUrl(url);
                                listChild.get(position1).get(position2).setPhotos(id);
                                // No status field is read here; a response without result.docUrl
                                // or result.id throws inside the try, and the exception is only
                                // printed.
                                notifyItemChanged(position2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }

            // Selected files come back with the request code they were opened with, and each file
            // starts its own upload.
            onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    for (int k = 0; k < resultList.size(); k++) {
                        // The request code carries two indexes: the group in the lowest two
                        // decimal digits and the item in the next two. For example, 1203 gives
                        // group 1203 % 100 = 3 and item 1203 / 100 % 100 = 12.
                        new upFile().UploadVideo(resultList.get(k).getPhotoPath(), reqeustCode % 100, reqeustCode / 100 % 100);
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            };

            // Shows the content area for an item flagged open; there is no branch here that hides
            // it.
            if (data.getOpen()) {
                viewHolder.ll_content.setVisibility(View.VISIBLE);
            }

            // Only the first list gets the handler and the result callback, so additions and
            // removals run through rvPhoto, while rvPhoto2 only displays.
            takePhoto2 = new TakePhoto2(viewHolder.rvPhoto, activity, viewHolder.tv_pic_num, null, null, handler, onHanlderResultCallback);
            takePhoto = new TakePhoto2(viewHolder.rvPhoto2, activity, viewHolder.tv_pic_num, null, null, null, null);

            takePhoto2.take(position, index);
            takePhoto.take2(position, index);

            // Both lists are filled with the same URLs, one call per comma-separated entry; the
            // empty-string call is made only on takePhoto2, when the item has no photos yet.
            if (data.getPhotos() != null && !data.getPhotosUrl().equals("")) {
                for (int i = 0; i < data.getPhotosUrl().split(",").length; i++) {
                    takePhoto2.ComprossBit(data.getPhotosUrl().split(",")[i]);
                    takePhoto.ComprossBit(data.getPhotosUrl().split(",")[i]);
                }
            } else {
                takePhoto2.ComprossBit("");
            }
            // Running number across groups: with group sizes [3, 2], the first item of group 1 has
            // posi 0 + 3 = 3 and is shown as "4、".
            int posi = position;
            for (int j = 0; j < index; j++) {
                posi = posi + listChild.get(j).size();
            }
            viewHolder.tv_content.setText((posi + 1) + "、" + data.getContent() + "(共" + data.getPersonNum() + "分）");

            // Normalizes the not-applicable flag to two states: -1 shows "不适用", and any other
            // value is turned into -2.
            if (data.getNotApply() != -1 && data.getNotApply() != -2) {
                data.setNotApply(-2);
            }
            // An empty score is stored as null, so the checks below only need to test for null.
            if ("".equals(data.getPoint())) {
                data.setPoint(null);
            }
            // The score text is filled the same way in both branches; only the selected state of
            // the not-applicable icon differs.
            if (data.getNotApply() == -1) {
                viewHolder.iv_notapply.setSelected(true);
                if (data.getPoint() == null) {
                    viewHolder.et_point.setText("");
                } else {
                    viewHolder.et_point.setText(data.getPoint());
                }
            } else {
                viewHolder.iv_notapply.setSelected(false);
                if (data.getPoint() == null) {
                    viewHolder.et_point.setText("");
                } else {
                    viewHolder.et_point.setText(data.getPoint());
                }
            }
            // The improvement field holds improve and the problem field holds advice, the same
            // pairing the watchers at the end of this method write back.
            if (data.getImprove() != null && !data.getImprove().equals("")) {
                viewHolder.et_advice.setText(data.getImprove());
            } else {
                viewHolder.et_advice.setText("");
            }
            if (data.getAdvice() != null && !data.getAdvice().equals("")) {
                viewHolder.et_problem.setText(data.getAdvice());
            } else {
                viewHolder.et_problem.setText("");
            }
            // An applicable item with no score always opens in edit mode; otherwise the edit flag
            // chooses between the editing layout and the read-only summary.
            if (data.getNotApply() != -1 && data.getPoint() == null) {
                viewHolder.ll_text.setVisibility(View.GONE);
                viewHolder.ll_ed.setVisibility(View.VISIBLE);
                viewHolder.ll_et.setVisibility(View.VISIBLE);
            } else {
                // ll_view2 is shown for not-applicable items and ll_view1 for applicable ones.
                if (data.getNotApply() == -1) {
                    viewHolder.ll_view1.setVisibility(View.GONE);
                    viewHolder.ll_view2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_view1.setVisibility(View.VISIBLE);
                    viewHolder.ll_view2.setVisibility(View.GONE);
                }
                // The summary branch copies improve, advice, attachments and score into the
                // read-only views and hides the confirm button.
                if (data.getEdit()) {
                    viewHolder.ll_text.setVisibility(View.GONE);
                    viewHolder.ll_ed.setVisibility(View.VISIBLE);
                    viewHolder.ll_et.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_text.setVisibility(View.VISIBLE);
                    viewHolder.ll_ed.setVisibility(View.GONE);
                    if (data.getImprove() != null && !data.getImprove().equals("")) {
                        viewHolder.ll_tvAdvice.setVisibility(View.VISIBLE);
                        viewHolder.tv_advice.setText(data.getImprove());
                    } else {
                        viewHolder.tv_advice.setText("");
                        viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                    }
                    if (data.getAdvice() != null && !data.getAdvice().equals("")) {
                        viewHolder.ll_tvProblem.setVisibility(View.VISIBLE);
                        viewHolder.tv_problem.setText(data.getAdvice());
                    } else {
                        viewHolder.tv_problem.setText("");
                        viewHolder.ll_tvProblem.setVisibility(View.GONE);
                    }

                    // The read-only attachment area is shown only when the photo id list is
                    // non-empty.
                    if (data.getPhotos() != null && !data.getPhotos().equals("")) {
                        viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ll_picture2.setVisibility(View.GONE);
                    }
                    viewHolder.ll_et.setVisibility(View.GONE);
                    // In the summary, the score is green-coded with bg_normal when it equals the
                    // full mark and red otherwise. Reaching the else branch with an applicable
                    // item means point is non-null, so parsing it here does not meet null.
                    if (data.getNotApply() == -1) {
                        viewHolder.tv_point.setText("不适用");
                        viewHolder.tv_fen.setVisibility(View.GONE);
                        viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                        viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        viewHolder.tv_fen.setVisibility(View.VISIBLE);
                        if (Double.parseDouble(data.getPersonNum()) == Double.parseDouble(data.getPoint())) {
                            viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                        } else {
                            viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                        }
                        viewHolder.tv_point.setText(data.getPoint());
                    }
                    viewHolder.tv_sure.setVisibility(View.GONE);
                    viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                    viewHolder.ll_content.setVisibility(View.VISIBLE);
                }
            }

            //不适用或满分时当前问题为选填
            if (data.getNotApply() == -1 || (data.getPoint() != null && Double.parseDouble(data.getPersonNum()) == Double.parseDouble(data.getPoint()))) {
                viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.init));
                viewHolder.tv_problem_font.setText("当前问题");
                viewHolder.et_problem.setHint("请输入(选填)");
            } else {
                viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.red));
                viewHolder.tv_problem_font.setText("当前问题*");
                viewHolder.et_problem.setHint("请输入(必填)");
            }

            // The memo line is shown only when memo is non-empty.
            if (data.getMemo() != null && !data.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(data.getMemo());
            } else {
                viewHolder.ll_memo.setVisibility(View.GONE);
            }
            // Tapping the content takes the edit lock when no item holds it or this item already
            // does; any other item being edited blocks the tap with a toast naming it.
            viewHolder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fatherIndex == -1 && childIndex == -1 || (fatherIndex == index && childIndex == position)) {
                        // An expanded item switches straight to edit mode and shows the confirm
                        // button; a collapsed item is only expanded, with its edit flag set.
                        if (viewHolder.ll_content.getVisibility() == View.VISIBLE) {
                            viewHolder.ll_text.setVisibility(View.GONE);
                            data.setEdit(true);
                            data.setOpen(true);
                            viewHolder.ll_et.setVisibility(View.VISIBLE);
                            viewHolder.ll_ed.setVisibility(View.VISIBLE);
                            viewHolder.tv_sure.setVisibility(View.VISIBLE);
                            viewHolder.tv_content.setTextColor(getResources().getColor(R.color.bg_normal));
                        } else {
                            data.setOpen(true);
                            data.setEdit(true);
                            viewHolder.ll_content.setVisibility(View.VISIBLE);
                            viewHolder.tv_content.setTextColor(getResources().getColor(R.color.bg_normal));
                        }
                        // Records this item as the one being edited until the confirm button
                        // clears the lock.
                        fatherIndex = index;
                        childIndex = position;
                    } else {
                        int posi = childIndex;
                        for (int j = 0; j < fatherIndex; j++) {
                            posi = posi + listChild.get(j).size();
                        }
                        // Running number of the locked item, counted the same way as in the outer
                        // adapter's header toast.
                        int index = childIndex + 1;
                        for (int j = 0; j < fatherIndex; j++) {
                            index = index + listChild.get(j).size();
                        }
                        showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (index) + "的查检项");
                    }
                }
            });
            // Opens the attachment picker with this item's position and group index.
            viewHolder.ll_upload_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto2.showPopupWindow(position, index);
                }
            });
            // Confirm has three outcomes: an applicable item without a score is refused; a
            // not-applicable or full-mark item is closed without needing a problem text; any other
            // score also needs a problem text before it closes.
            viewHolder.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getNotApply() != -1 && (data.getPoint() == null || data.getPoint().equals(""))) {
                        showToast("请填写得分");
                    } else if (data.getNotApply() == -1 || Double.parseDouble(data.getPersonNum()) == Double.parseDouble(data.getPoint())) {
                        // Releasing the lock lets other items, module headers and the result
                        // button act again.
                        fatherIndex = -1;
                        childIndex = -1;
                        viewHolder.ll_text.setVisibility(View.VISIBLE);
                        viewHolder.ll_ed.setVisibility(View.GONE);
                        if (data.getNotApply() == -1) {
                            viewHolder.ll_view1.setVisibility(View.GONE);
                            viewHolder.ll_view2.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.ll_view1.setVisibility(View.VISIBLE);
                            viewHolder.ll_view2.setVisibility(View.GONE);
                        }
                        if (data.getImprove() != null && !data.getImprove().equals("")) {
                            viewHolder.ll_tvAdvice.setVisibility(View.VISIBLE);
                            viewHolder.tv_advice.setText(data.getImprove());
                        } else {
                            viewHolder.tv_advice.setText("");
                            viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                        }

                        if (data.getAdvice() != null && !data.getAdvice().equals("")) {
                            viewHolder.ll_tvProblem.setVisibility(View.VISIBLE);
                            viewHolder.tv_problem.setText(data.getAdvice());
                        } else {
                            viewHolder.tv_problem.setText("");
                            viewHolder.ll_tvProblem.setVisibility(View.GONE);
                        }
                        if (data.getPhotos() != null && !data.getPhotos().equals("")) {
                            viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.ll_picture2.setVisibility(View.GONE);
                        }
                        data.setEdit(false);
                        viewHolder.ll_et.setVisibility(View.GONE);
                        if (data.getNotApply() == -1) {
                            viewHolder.tv_point.setText("不适用");
                            viewHolder.tv_fen.setVisibility(View.GONE);
                            viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            viewHolder.tv_fen.setVisibility(View.VISIBLE);
                            if (Double.parseDouble(data.getPersonNum()) == Double.parseDouble(data.getPoint())) {
                                viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                            } else {
                                viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                            }
                            viewHolder.tv_point.setText(data.getPoint());
                        }
                        viewHolder.tv_sure.setVisibility(View.GONE);
                        viewHolder.et_advice.setClickable(false);
                        viewHolder.et_problem.setClickable(false);
                        viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        // A score below the full mark needs the problem text, which is stored in
                        // advice.
                        if (data.getAdvice() == null || data.getAdvice().equals("")) {
                            showToast("请填写当前问题");
                        } else {
                            fatherIndex = -1;
                            childIndex = -1;
                            viewHolder.ll_text.setVisibility(View.VISIBLE);
                            viewHolder.ll_ed.setVisibility(View.GONE);
                            if (data.getNotApply() == -1) {
                                viewHolder.ll_view1.setVisibility(View.GONE);
                                viewHolder.ll_view2.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.ll_view1.setVisibility(View.VISIBLE);
                                viewHolder.ll_view2.setVisibility(View.GONE);
                            }
                            if (data.getPhotos() != null && !data.getPhotos().equals("")) {
                                viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.ll_picture2.setVisibility(View.GONE);
                            }
                            if (data.getImprove() != null && !data.getImprove().equals("")) {
                                viewHolder.ll_tvAdvice.setVisibility(View.VISIBLE);
                                viewHolder.tv_advice.setText(data.getImprove());
                            } else {
                                viewHolder.tv_advice.setText("");
                                viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                            }

                            if (data.getAdvice() != null && !data.getAdvice().equals("")) {
                                viewHolder.ll_tvProblem.setVisibility(View.VISIBLE);
                                viewHolder.tv_problem.setText(data.getAdvice());
                            } else {
                                viewHolder.tv_problem.setText("");
                                viewHolder.ll_tvProblem.setVisibility(View.GONE);
                            }
                            data.setEdit(false);
                            viewHolder.ll_et.setVisibility(View.GONE);
                            if (data.getNotApply() == -1) {
                                viewHolder.tv_point.setText("不适用");
                                viewHolder.tv_fen.setVisibility(View.GONE);
                                viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                viewHolder.tv_fen.setVisibility(View.VISIBLE);
                                if (Double.parseDouble(data.getPersonNum()) == Double.parseDouble(data.getPoint())) {
                                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                                } else {
                                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                                }
                                viewHolder.tv_point.setText(data.getPoint());
                            }
                            viewHolder.tv_sure.setVisibility(View.GONE);
                            viewHolder.et_advice.setClickable(false);
                            viewHolder.et_problem.setClickable(false);
                            viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                        }
                    }
                }
            });

            // Validates the score on every edit. Clearing the field from inside the watcher runs
            // it again, and that run takes the empty branch and sets point to null.
            viewHolder.et_point.setTag(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // A lone "." is rejected before any parse is attempted.
                    if (viewHolder.et_point.getText().toString().trim().equals(".")) {
                        showToast("输入不符，请重新输入");
                        viewHolder.et_point.setText("");
                    } else if (viewHolder.et_point.getText().toString().trim().equals("")) {
                        data.setPoint(null);
                    } else if (viewHolder.et_point.getText().toString().trim().equals("-")) {
                        if (Double.parseDouble(data.getPersonNum()) != 0) {
                            showToast("输入不符，请重新输入");
                            viewHolder.et_point.setText("");
                        }
                    } else if (Double.parseDouble(viewHolder.et_point.getText().toString().trim()) > Double.parseDouble(data.getPersonNum())) {
                        showToast("得分不能大于总分值,请重新输入");
                        data.setPoint(null);
                        viewHolder.et_point.setText("");
                    } else if (Double.parseDouble(viewHolder.et_point.getText().toString().trim()) <= -100) {
                        showToast("得分不能小于-100,请重新填写");
                        data.setPoint(null);
                        viewHolder.et_point.setText("");
                    } else {
                        data.setPoint(viewHolder.et_point.getText().toString().trim());
                        if (Double.parseDouble(data.getPersonNum()) == Double.parseDouble(data.getPoint())) {
                            viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.tv_problem_font.setText("当前问题");
                            viewHolder.et_problem.setHint("请输入(选填)");
                        } else {
                            viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.tv_problem_font.setText("当前问题*");
                            viewHolder.et_problem.setHint("请输入(必填)");
                        }
                    }
                }
            });
            // The watcher is registered only after the fields above were filled, so those fills do
            // not write back through it.
            viewHolder.et_point.addTextChangedListener((TextWatcher) viewHolder.et_point.getTag());
            // Toggles between not applicable (-1) and applicable (-2); when leaving not
            // applicable, whether the problem is required depends on whether the current score
            // equals the full mark.
            viewHolder.ll_notApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getNotApply() == -1) {//不适用
                        viewHolder.ll_view2.setVisibility(View.GONE);
                        viewHolder.ll_view1.setVisibility(View.VISIBLE);
                        data.setNotApply(-2);
                        if (data.getPoint() == null || data.getPoint().equals("") || Double.parseDouble(data.getPersonNum()) != Double.parseDouble(data.getPoint())) {
                            viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.tv_problem_font.setText("当前问题*");
                            viewHolder.et_problem.setHint("请输入(必填)");
                        } else {
                            viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.tv_problem_font.setText("当前问题");
                            viewHolder.et_problem.setHint("请输入(选填)");
                        }
                        viewHolder.iv_notapply.setSelected(false);
                    } else {//适用
                        viewHolder.ll_view2.setVisibility(View.VISIBLE);
                        viewHolder.ll_view1.setVisibility(View.GONE);
                        viewHolder.iv_notapply.setSelected(true);
                        data.setNotApply(-1);
                        viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.init));
                        viewHolder.tv_problem_font.setText("当前问题");
                        viewHolder.et_problem.setHint("请输入(选填)");
                    }
                }
            });
            // Plus never goes above the full mark. Without a usable score it starts at 1, or at
            // the full mark when that is 1 or less, and refuses when the full mark is 0.
            viewHolder.iv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getPoint() == null || data.getPoint().equals("") || data.getPoint().equals("-") || data.getPoint().equals(".")) {
                        if (Double.parseDouble(data.getPersonNum()) == 0) {
                            showToast("不能继续增加");
                        } else if (Double.parseDouble(data.getPersonNum()) <= 1) {
                            viewHolder.et_point.setText(data.getPersonNum());
                        } else {
                            viewHolder.et_point.setText("1");
                        }
                    } else {
                        // With full mark 5: score 4.5 is within 1 of the top and becomes "5";
                        // score 3 becomes "4.0", because adding to a double and concatenating
                        // keeps the ".0". The new text then passes through the score watcher.
                        if (Double.parseDouble(data.getPersonNum()) - Double.parseDouble(data.getPoint()) <= 1 && Double.parseDouble(data.getPersonNum()) - Double.parseDouble(data.getPoint()) >= 0) {
                            viewHolder.et_point.setText(data.getPersonNum());
                        } else if (Double.parseDouble(data.getPersonNum()) <= 1 && Double.parseDouble(data.getPersonNum()) >= 0) {
                            viewHolder.et_point.setText("0");
                        } else {
                            viewHolder.et_point.setText((Double.parseDouble(data.getPoint()) + 1) + "");
                        }
                    }
                }
            });
            // Minus behaves differently when the full mark is the string "0": the score may go
            // negative, starting at "-1" from an empty field; otherwise an empty field is refused.
            viewHolder.iv_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getPersonNum().equals("0")) {
                        if (data.getPoint() == null || data.getPoint().equals("") || data.getPoint().equals("-") || data.getPoint().equals(".")) {
                            viewHolder.et_point.setText("-1");
                        } else {
                            // Each step goes through the score watcher, so stepping from -99 gives
                            // "-100.0", which the watcher rejects and clears.
                            viewHolder.et_point.setText((Double.parseDouble(data.getPoint()) - 1) + "");
                        }
                    } else {
                        if (data.getPoint() == null || data.getPoint().equals("") || data.getPoint().equals("-") || data.getPoint().equals(".")) {
                            showToast("请先填写分数");
                        } else {
                            // For a positive full mark a score between 0 and 1 drops to "0", and
                            // larger scores lose 1, for example 3 becomes "2.0".
                            if (Double.parseDouble(data.getPoint()) <= 1 && Double.parseDouble(data.getPoint()) >= 0) {
                                viewHolder.et_point.setText("0");
                            } else {
                                viewHolder.et_point.setText((Double.parseDouble(data.getPoint()) - 1) + "");
                            }
                        }
                    }
                }
            });
            viewHolder.et_problem.setTag(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The problem field writes to advice, which the confirm button checks for
                    // scores below the full mark.
                    data.setAdvice(viewHolder.et_problem.getText().toString());
                }
            });
            viewHolder.et_problem.addTextChangedListener((TextWatcher) viewHolder.et_problem.getTag());
            viewHolder.et_advice.setTag(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The improvement field writes to improve, which the summary shows in
                    // tv_advice.
                    data.setImprove(viewHolder.et_advice.getText().toString());
                }
            });
            viewHolder.et_advice.addTextChangedListener((TextWatcher) viewHolder.et_advice.getTag());
        }

        /**
         * Views of one item row, looked up once when the holder is created and reused on every
         * rebind.
         */
        class Holder extends RecyclerView.ViewHolder {
            RecyclerView rvPhoto, rvPhoto2;
            TextView tv_content;
            TextView tv_problem_font;
            TextView tv_advice;
            TextView tv_memo;
            TextView tv_problem;
            TextView tv_sure;
            TextView tv_fen;
            TextView tv_point;
            EditText et_point;
            LinearLayout ll_creatpic;
            EditText et_problem;
            EditText et_advice;
            LinearLayout ll_advice;
            LinearLayout ll_notApply;
            ImageView iv_notapply;
            LinearLayout ll_problem;
            LinearLayout ll_et;
            LinearLayout ll_ed;
            LinearLayout ll_view1;
            LinearLayout ll_view2;
            LinearLayout ll_memo;
            TextView tv_pic_num;
            LinearLayout ll_content;
            LinearLayout ll_upload_file;
            ImageView iv_jian;
            ImageView iv_jia;
            LinearLayout ll_tvAdvice;
            LinearLayout ll_tvProblem;
            LinearLayout ll_picture;
            LinearLayout ll_picture2;
            LinearLayout ll_text;

            public Holder(View itemView) {
                super(itemView);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                rvPhoto2 = itemView.findViewById(R.id.rv_photo2);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_problem_font = itemView.findViewById(R.id.tv_problem_font);
                tv_memo = itemView.findViewById(R.id.tv_memo);
                tv_problem = itemView.findViewById(R.id.tv_problem);
                tv_advice = itemView.findViewById(R.id.tv_advice);
                tv_sure = itemView.findViewById(R.id.tv_sure);
                tv_fen = itemView.findViewById(R.id.tv_fen);
                tv_point = itemView.findViewById(R.id.tv_point);
                ll_creatpic = itemView.findViewById(R.id.ll_creatpic);
                ll_notApply = itemView.findViewById(R.id.ll_notApply);
                ll_ed = itemView.findViewById(R.id.ll_ed);
                ll_memo = itemView.findViewById(R.id.ll_memo);
                tv_pic_num = itemView.findViewById(R.id.tv_pic_num);
                ll_content = itemView.findViewById(R.id.ll_content);
                ll_upload_file = itemView.findViewById(R.id.ll_upload_file);
                ll_advice = itemView.findViewById(R.id.ll_advice);
                ll_problem = itemView.findViewById(R.id.ll_problem);
                ll_tvAdvice = itemView.findViewById(R.id.ll_tvAdvice);
                ll_tvProblem = itemView.findViewById(R.id.ll_tvProblem);
                ll_picture2 = itemView.findViewById(R.id.ll_picture2);
                ll_text = itemView.findViewById(R.id.ll_text);
                ll_view2 = itemView.findViewById(R.id.ll_view2);
                ll_view1 = itemView.findViewById(R.id.ll_view1);
                ll_et = itemView.findViewById(R.id.ll_et);
                ll_picture = itemView.findViewById(R.id.ll_picture);
                et_advice = itemView.findViewById(R.id.et_advice);
                et_problem = itemView.findViewById(R.id.et_problem);
                et_point = itemView.findViewById(R.id.et_point);
                iv_notapply = itemView.findViewById(R.id.iv_notapply);
                iv_jian = itemView.findViewById(R.id.iv_jian);
                iv_jia = itemView.findViewById(R.id.iv_jia);
            }
        }

    }

    //上传文件
    void UploadVideo(final String video, final int position1, final int position2) {
        // Activity-level upload: unlike the row version, position2 is the group and position1 the
        // item, and the stored lists change only when the response status is 0.
        String ext = "";
        if (video.contains(".doc")) {
            ext = ".doc";
        } else if (video.contains(".txt")) {
            ext = ".txt";
        } else if (video.contains(".mp3")) {
            ext = ".mp3";
        } else if (video.contains(".ppt")) {
            ext = ".ppt";
        } else if (video.contains(".xls")) {
            ext = ".xls";
        } else if (video.contains(".pdf")) {
            ext = ".pdf";
        } else if (video.contains(".jpg")) {
            ext = ".jpg";
        } else if (video.contains(".png")) {
            ext = ".png";
        }
        String name = "";
        try {
            // The upload name is the last "/"-separated segment of the path, the same rule as in
            // the row version.
            String[] strs = video.split("/");
            name = strs[strs.length - 1];
        } catch (Exception e) {
            name = "tee" + ext;
        }
        Request.RequestFile(RequestApi.uploadDoc, video, name, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.getInt("status") == 0) {
                        int size = listChild.size();
                        String url = "";
                        String id = "";
                        // Starts or extends the comma-separated URL and id lists of
                        // listChild.get(position2).get(position1).
                        if (listChild.get(position2).get(position1).getPhotos() == null || "".equals(listChild.get(position2).get(position1).getPhotos())) {
                            url = jsonObject.getJSONObject("result").getString("docUrl");
                            id = jsonObject.getJSONObject("result").getString("id");
                        } else {
                            url = listChild.get(position2).get(position1).getPhotosUrl() + "," + jsonObject.getJSONObject("result").getString("docUrl");
                            id = listChild.get(position2).get(position1).getPhotos() + "," + jsonObject.getJSONObject("result").getString("id");
                        }
                        listChild.get(position2).get(position1).setPhotosUrl(url);
                        listChild.get(position2).get(position1).setPhotos(id);
                        // Refreshes the whole module row, which rebuilds its nested item adapter
                        // from the updated bean.
                        checkOneAdapt.notifyItemChanged(position2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Warning popup about unfilled items named in str, offering to give every unscored applicable
     * item either its full mark or the not-applicable flag.
     */
    void PopupWindow5(String str) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_result4, null);
        // 创建PopupWindow对象
        PopupWindow mPopWindow = new PopupWindow(view, -2, -2, true);
        TextView tv_adess = view.findViewById(R.id.adess);
        TextView tv_popup_tittle = view.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("警告");
        // The message scrolls inside its view, so a long list of item names stays readable.
        tv_adess.setText(str + "未填写，是否默认为不适用或满分？");
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_user = view.findViewById(R.id.tv_user);
        tv_adess.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_user.setText("设为满分");
        tv_sure.setText("设为不适用");

        //未填写的项设为满分
        tv_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks every group and item; only applicable items with a null or empty score
                // receive their full mark (personNum) as the score.
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getNotApply() != -1) {
                            if (listChild.get(i).get(j).getPoint() == null || listChild.get(i).get(j).getPoint().equals("")) {
                                listChild.get(i).get(j).setPoint(listChild.get(i).get(j).getPersonNum());
                            }
                        }
                    }
                }
                // Rebinds all module rows so the new scores appear, then dismisses the popup,
                // which restores the window alpha through the dismiss listener.
                checkOneAdapt.notifyDataSetChanged();
                mPopWindow.dismiss();
            }
        });
        //未填写的项设为不适用
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same walk as above, but each unscored applicable item is marked not applicable
                // (-1) and its score is left empty.
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getNotApply() != -1) {
                            if (listChild.get(i).get(j).getPoint() == null || listChild.get(i).get(j).getPoint().equals("")) {
                                listChild.get(i).get(j).setNotApply(-1);
                            }
                        }
                    }
                }
                checkOneAdapt.notifyDataSetChanged();
                mPopWindow.dismiss();
            }
        });

        // Cancel changes no item; alpha is restored both here and in the dismiss listener.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                setBackgroundAlpha2(1f);

            }
        });
        // The popup is anchored centered with the given view; its content size is wrap_content,
        // because -2 is the wrap_content value of the layout params.
        View rootview = LayoutInflater.from(this).inflate(
                R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        // Dims this window to 0.7 while the popup is showing; every dismiss path brings it back to
        // 1.
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
    }

    /**
     * Same effect as setBackgroundAlpha, but the dim flag is added through this activity's own
     * window.
     */
    private void setBackgroundAlpha2(float v) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = v;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
