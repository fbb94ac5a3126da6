/*
 * Shows the check items whose content contains a search text, grouped by module, and lets the user
 * edit their case counts, comments and attached files before returning them. init parses the JSON
 * list passed in the intent, filters it, builds one group per distinct module, and fills the outer
 * adapter; each outer row owns an inner adapter over that module's items. The activity fields
 * fatherIndex and childIndex act as a single edit lock. Both adapters and the submit button read
 * it: while it points at an item, no other item can be opened and no result can be returned.
 * Uploads and the handler rewrite the comma-separated photo fields on the shared item beans and
 * then rebind the module row. Submit serialises the filtered list, which holds those same beans,
 * back to the caller.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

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
import com.alvatix.xdyg.views.MyRecycleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Expects the intent extras json, a JSON array of items, and serach, the search text. It returns
 * the matching items as JSON under json with RESULT_OK.
 */
public class SelfCheckStructureSearchActivity extends AActivity {
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    CheckOneAdapt checkOneAdapt;
    CheckTwoAdapt checkTwoAdapt;
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Distinct modules among the search matches, in order of first appearance. Position i here is
     * group i in listChild and row i of the outer list.
     */
    List<SelfOneBean> listMode2 = new ArrayList<>();
    /**
     * Matching items split by module, parallel to listMode2. Every (module, item) index pair used
     * by the handler, the uploads and the serial numbering points into this nested list.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * Module position of the item being edited, or -1 when no item holds the edit lock. Always
     * read together with childIndex.
     */
    int fatherIndex = -1;
    /**
     * Position of the locked item inside its module, or -1 when nothing is locked.
     */
    int childIndex = -1;
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Search matches in their original order. listChild holds the very same objects, so edits made
     * through the adapters end up in what submit returns.
     */
    List<SelfTastBean> list2 = new ArrayList<>();
    /**
     * Created in init, so it must not be used before init has run. It is passed to the upload
     * helper of every item row.
     */
    Handler handler;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void init() {
        tv_title.setText("搜索结果");
        // Both extras must be present: the parsed list and the search text are used below without
        // null checks.
        String string = getIntent().getStringExtra("json");
        String serach = getIntent().getStringExtra("serach");

        list = new Gson().fromJson(string, new TypeToken<List<SelfTastBean>>() {
        }.getType());
        // Collects each distinct model across all parsed items, keeps first-seen order, and marks
        // every group open.
        for (int i = 0; i < list.size(); i++) {
            boolean bool = false;
            for (int j = 0; j < listMode.size(); j++) {
                if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                    bool = true;
                    break;
                }
            }
            if (!bool) {
                SelfOneBean selfOneBean = new SelfOneBean();
                selfOneBean.setModel(list.get(i).getModel());
                selfOneBean.setOpen(true);
                listMode.add(selfOneBean);
            }
        }

        // The substring match is case sensitive. An empty search text matches every item, because
        // every string contains the empty string.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getContent().contains(serach)) {
                list2.add(list.get(i));
            }
        }

        // Same dedup as above but over the matches only, so a module with no matching item gets no
        // group.
        for (int i = 0; i < list2.size(); i++) {
            boolean bool = false;
            for (int j = 0; j < listMode2.size(); j++) {
                if (listMode2.get(j).getModel().equals(list2.get(i).getModel())) {
                    bool = true;
                    break;
                }
            }
            if (!bool) {
                SelfOneBean selfOneBean = new SelfOneBean();
                selfOneBean.setModel(list2.get(i).getModel());
                selfOneBean.setOpen(true);
                listMode2.add(selfOneBean);
            }
        }
        // Example: matches with models A, B, A give listMode2 [A, B] and listChild [[first,
        // third], [second]]. Items keep their relative order within each module.
        for (int i = 0; i < listMode2.size(); i++) {
            List<SelfTastBean> listj = new ArrayList<>();
            for (int j = 0; j < list2.size(); j++) {
                if (listMode2.get(i).getModel().equals(list2.get(j).getModel())) {
                    listj.add(list2.get(j));
                }
            }
            listChild.add(listj);
        }
        // The outer adapter gets listChild in its constructor and the group beans through
        // setDatas. The two lists must stay parallel, or rows and their items no longer match.
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        checkOneAdapt = new CheckOneAdapt(listChild, activity);
        myRecycleView.setAdapter(checkOneAdapt);

        checkOneAdapt.setDatas(listMode2);
        // Expects msg.what as the module position, arg1 as the item position in that module, and
        // arg2 as the entry to remove. photos must have at least as many comma entries as
        // photosUrl, because split2 is read at each position of split.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String[] split = listChild.get(msg.what).get(msg.arg1).getPhotosUrl().split(",");
                String[] split2 = listChild.get(msg.what).get(msg.arg1).getPhotos().split(",");
                // Example: photosUrl u0,u1,u2 with arg2 1 gives u0,u2, and photos shrinks the same
                // way. Removing the only entry leaves both fields as empty strings.
                String photos = "";
                String photosUrl = "";
                // drop the photo at index arg2 from both lists
                for (int i = 0; i < split.length; i++) {
                    if (i != msg.arg2) {
                        // The first kept entry starts the string and later ones are joined with a
                        // comma, so no leading comma appears.
                        if ("".equals(photosUrl)) {
                            photosUrl = split[i];
                            photos = split2[i];
                        } else {
                            photosUrl = photosUrl + "," + split[i];
                            photos = photos + "," + split2[i];
                        }
                    }
                }
                // Both fields are written back on the shared bean, so the removal also reaches
                // list2 and the submitted result.
                listChild.get(msg.what).get(msg.arg1).setPhotos(photos);
                listChild.get(msg.what).get(msg.arg1).setPhotosUrl(photosUrl);
                // Rebinds the module row at position what, which rebuilds its item adapter.
                checkOneAdapt.notifyItemChanged(msg.what);
            }
        };
    }

    @Override
    public int setlayout() {
        return R.layout.layout_nocheck_search;
    }

    @OnClick({R.id.tv_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_result://提交

                // The lock is checked first, so a half-edited item is never returned. The serial
                // number counts every item of earlier modules. With module sizes 3 and 2,
                // fatherIndex 1 and childIndex 0 give number 3, which is shown as 4.
                if (childIndex != -1 && fatherIndex != -1) {
                    int number = childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        number += listChild.get(i).size();
                    }
                    showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (number + 1) + "的查检项");
                    return;
                }
                // Only list2 is returned, so items outside the search are not part of the result.
                Intent intent = new Intent();
                Gson gson = new Gson();
                String s = gson.toJson(list2);
                intent.putExtra("json", s);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Sets the alpha of the whole activity window and turns on behind-dimming. Passing 1f restores
     * full opacity.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Returns null when the external cache directory is unavailable, for example when shared
     * storage is not mounted.
     */
    public String getExternalCacheDir(Context context) {
        File dataDir = context.getExternalCacheDir();
        return dataDir != null ? dataDir.getPath() : null;
    }


    /**
     * Uploads one file. When the response status is 0, it appends the returned docUrl and id to
     * the item at module index, position i1, then rebinds that module row. The item position comes
     * first in the arguments and the module position second.
     */
    void UploadVideo(String path, int i1, int index) {
        // The extension is picked by the first match in this order, so a path containing .doc
        // anywhere beats every later type. The extension is only used for the fallback name.
        String fileType2 = ".doc";
        if (path.contains(".doc")) {
            fileType2 = ".doc";
        } else if (path.contains(".txt")) {
            fileType2 = ".txt";
        } else if (path.contains(".mp3")) {
            fileType2 = ".mp3";
        } else if (path.contains(".ppt")) {
            fileType2 = ".ppt";
        } else if (path.contains(".xls")) {
            fileType2 = ".xls";
        } else if (path.contains(".pdf")) {
            fileType2 = ".pdf";
        } else if (path.contains(".jpg")) {
            fileType2 = ".jpg";
        } else if (path.contains(".png")) {
            fileType2 = ".png";
        } else {
            fileType2 = "";
        }
        String name = "";
        // The name is the text after the last slash. A path of just / splits into an empty array,
        // so index -1 throws and the name falls back to tee plus the extension.
        try {
            String[] audioname2 = path.split("/");
            name = audioname2[audioname2.length - 1];
        } catch (Exception e) {
            name = "tee" + fileType2;
        }
        // The item's photo fields are read when the response arrives, not when the upload starts,
        // so each finished upload appends to whatever is stored at that moment.
        Request.RequestFile(RequestApi.uploadDoc, path, name, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String request) {
                try {
                    JSONObject jsonObject = new JSONObject(request);
                    // Only a status of 0 changes the item; any other status leaves it as it was.
                    if (jsonObject.getInt("status") == 0) {
                        String photo = "";
                        String photos = "";
                        // photos decides whether to append with a comma or start fresh. Both
                        // fields take their new entry from the same response, which keeps their
                        // entries aligned by position.
                        if (listChild.get(index).get(i1).getPhotos() != null && !"".equals(listChild.get(index).get(i1).getPhotos())) {
                            photo = listChild.get(index).get(i1).getPhotosUrl() + "," + jsonObject.getJSONObject("result").getString("docUrl");
                            photos = listChild.get(index).get(i1).getPhotos() + "," + jsonObject.getJSONObject("result").getString("id");
                        } else {
                            photo = jsonObject.getJSONObject("result").getString("docUrl");
                            photos = jsonObject.getJSONObject("result").getString("id");
                        }
                        listChild.get(index).get(i1).setPhotosUrl(photo);
                        listChild.get(index).get(i1).setPhotos(photos);
                        // Rebinding the module row recreates its item adapter, which makes the new
                        // entry visible.
                        checkOneAdapt.notifyItemChanged(index);
                    }
                } catch (Exception e) {
                    // A parse failure, a missing result object or an out-of-range index is only
                    // logged. Since the failing read comes before the setters, the item stays
                    // unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
            }
        });


    }

    /**
     * Shows a centred popup saying content is unfilled and offers to fill every unscored item in
     * one go. Items whose notApply is -1 are skipped by both actions, so an item already marked
     * not applicable is never scored.
     */
    void PopupWindow5(String content) {
        View layout = LayoutInflater.from(this).inflate(R.layout.popup_result4, null);
        // The last argument makes the popup focusable, so it takes input focus while shown.
        PopupWindow mPopWindow = new PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        TextView adess = layout.findViewById(R.id.adess);
        TextView tv_popup_tittle = layout.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("警告");
        adess.setText(content + "未填写，是否默认为不适用或满分？");
        TextView tv_sure = layout.findViewById(R.id.tv_sure);
        TextView tv_user = layout.findViewById(R.id.tv_user);
        adess.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView tv_cancel = layout.findViewById(R.id.tv_cancel);
        tv_user.setText("设为满分");
        tv_sure.setText("设为不适用");
        tv_user.setOnClickListener(new View.OnClickListener() {//默认满分
            @Override
            public void onClick(View v) {
                // Fills point with personNum for every item whose point is null or empty. It
                // covers all modules, not only the one on screen.
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getNotApply() != -1) {
                            if (listChild.get(i).get(j).getPoint() == null || listChild.get(i).get(j).getPoint().equals("")) {
                                listChild.get(i).get(j).setPoint(listChild.get(i).get(j).getPersonNum());
                            }
                        }
                    }
                }
                // A full data-set change rebinds every module and rebuilds every item adapter,
                // since items in any module may have changed.
                checkOneAdapt.notifyDataSetChanged();

                mPopWindow.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marks unscored items as not applicable by setting notApply to -1. That also
                // excludes them from any later bulk fill.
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
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Alpha is restored here and again by the dismiss listener. Both calls set 1f, so
                // the second has no further effect.
                mPopWindow.dismiss();
                setBackgroundAlpha2(1f);
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        // Dims the activity window while the popup is open. The dismiss listener registered next
        // resets it however the popup closes.
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
    }

    /**
     * Same window alpha change as setBackgroundAlpha, used by the popup.
     */
    private void setBackgroundAlpha2(float f) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Item list for one module. index is that module's position in listChild; onBind combines it
     * with each row position to reach the item's bean and to compute its serial number.
     */
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
        Activity activity;
        int index; // 一级的下标
        /**
         * These three fields are reassigned on every bind, so they hold the callback and helpers
         * of the row bound most recently.
         */
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
        TakePhoto2 takePhoto;
        TakePhoto2 takePhoto2;

        public CheckTwoAdapt(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;

        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_two, parent, false));
        }

        @Override
        public void onBind(final Holder viewHolder, final int realPosition, final SelfTastBean data) {
            // number starts as the position inside the module and becomes the overall serial
            // number further down.
            int number = realPosition;
            //内容展开
            if (data.getOpen()) {
                viewHolder.ll_content.setVisibility(View.VISIBLE);
            }
            // Decodes module and item from the request code: module is reqeustCode % 100 and item
            // is reqeustCode / 100 % 100. So 305 means module 5, item 3, and each part only
            // carries values 0 to 99. Every selected file is uploaded separately.
            onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    for (int i = 0; i < resultList.size(); i++) {
                        new upFile().UploadVideo(resultList.get(i).getPhotoPath(), reqeustCode % 100, reqeustCode / 100 % 100);
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {
                }
            };
            // takePhoto2 is built on rvPhoto with the handler and the upload callback. takePhoto
            // is built on rvPhoto2 with neither. Both receive this item's position and its module
            // position.
            takePhoto2 = new TakePhoto2(viewHolder.rvPhoto, activity, viewHolder.tv_pic_num
                    , null, null, handler, onHanlderResultCallback);
            takePhoto = new TakePhoto2(viewHolder.rvPhoto2, activity, viewHolder.tv_pic_num
                    , null, null, null, null);
            takePhoto2.take(realPosition, index);
            takePhoto.take2(realPosition, index);
            // Each stored URL is passed to both helpers. With no URLs, only takePhoto2 receives an
            // empty string.
            if (data.getPhotosUrl() != null && !data.getPhotosUrl().equals("")) {
                for (int i = 0; i < data.getPhotosUrl().split(",").length; i++) {
                    takePhoto2.ComprossBit(data.getPhotosUrl().split(",")[i]);
                    takePhoto.ComprossBit(data.getPhotosUrl().split(",")[i]);
                }
            } else {
                takePhoto2.ComprossBit("");
            }
            //序号详情
            for (int i = 0; i < index; i++) {
                number += listChild.get(i).size();
            }
            viewHolder.tv_content.setText((number + 1) + "、" + data.getContent() + "(共" + data.getPersonNum() + "例）");
            viewHolder.et_allSame.setText(data.getAllSame() + "");
            viewHolder.et_halfSame.setText(data.getHalfSame() + "");
            viewHolder.et_noSame.setText(data.getNoSame() + "");
            viewHolder.et_notApply.setText(data.getNotApply() + "");
            // The watchers added at the end of onBind capture this bind's data. Removing the
            // holder's previous watchers first stops setText from writing this item's text into
            // the bean the recycled holder showed before.
            viewHolder.et_problem.removeTextChangedListener(viewHolder.problemWatcher);
            viewHolder.et_advice.removeTextChangedListener(viewHolder.adviceWatcher);
            // et_advice shows improve and et_problem shows advice. The watchers below keep this
            // crosswise mapping when writing back.
            if (data.getImprove() == null || data.getImprove().equals("")) {
                viewHolder.et_advice.setText("");
            } else {
                viewHolder.et_advice.setText(data.getImprove());
            }
            if (data.getAdvice() == null || data.getAdvice().equals("")) {
                viewHolder.et_problem.setText("");
            } else {
                viewHolder.et_problem.setText(data.getAdvice());
            }
            // The read-only layout is used only when the four counts add up to personNum and the
            // item is not being edited; any other case shows the editors. personNum is parsed on
            // every check, so a non-numeric value throws NumberFormatException.
            if (data.getAllSame() + data.getNotApply() + data.getHalfSame() + data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                if (data.getEdit()) {
                    viewHolder.ll_text.setVisibility(View.GONE);
                    viewHolder.ll_ed.setVisibility(View.VISIBLE);
                    viewHolder.ll_et.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_text.setVisibility(View.VISIBLE);
                    viewHolder.ll_ed.setVisibility(View.GONE);
                    //上下建议点评
                    if ((data.getAllSame() + data.getNotApply()) == Integer.parseInt(data.getPersonNum())) {
                        viewHolder.ll_tvProblem.setVisibility(View.GONE);
                        viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                    } else {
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
                    }

                    //照片
                    if (data.getPhotos() != null && !data.getPhotos().equals("")) {
                        viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ll_picture2.setVisibility(View.GONE);
                    }

                    viewHolder.ll_et.setVisibility(View.GONE);
                    viewHolder.tv_allSame.setText(data.getAllSame() + "");
                    viewHolder.tv_halfSame.setText(data.getHalfSame() + "");
                    viewHolder.tv_noSame.setText(data.getNoSame() + "");
                    viewHolder.tv_notApply.setText(data.getNotApply() + "");
                    viewHolder.tv_sure.setVisibility(View.GONE);
                    // Black text marks a confirmed item; the edit path colours the title with
                    // bg_normal instead.
                    viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                    viewHolder.ll_content.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.ll_text.setVisibility(View.GONE);
                viewHolder.ll_ed.setVisibility(View.VISIBLE);
                viewHolder.ll_et.setVisibility(View.VISIBLE);
            }

            // Same rule for the editable comment fields. With total 5, allSame 3 and notApply 2
            // they are hidden. With allSame 2, halfSame 1 and notApply 2 they show.
            if ((data.getAllSame() + data.getNotApply()) == Integer.parseInt(data.getPersonNum())) {
                viewHolder.ll_advice.setVisibility(View.GONE);
                viewHolder.ll_problem.setVisibility(View.GONE);
            } else {
                viewHolder.ll_advice.setVisibility(View.VISIBLE);
                viewHolder.ll_problem.setVisibility(View.VISIBLE);
            }
            if (data.getMemo() == null || data.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.GONE);
            } else {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(data.getMemo());
            }
            //打开与关闭子内容
            viewHolder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the item only when no item holds the lock or this item already holds
                    // it, and then takes the lock. In the shown code only the confirm handler
                    // clears it, so every other item stays blocked until this one is confirmed.
                    if ((fatherIndex == -1 && childIndex == -1) || (fatherIndex == index && childIndex == realPosition)) {
                        // An item whose content is already visible switches straight to edit mode.
                        // Otherwise the click first expands it.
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
                        fatherIndex = index;
                        childIndex = realPosition;
                    } else {
                        int number = childIndex;
                        for (int i = 0; i < fatherIndex; i++) {
                            number += listChild.get(i).size();
                        }
                        showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (number + 1) + "的查检项");
                    }
                }
            });
            //上传文件
            viewHolder.ll_upload_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takePhoto2.showPopupWindow(realPosition, index);
                }
            });
            //确认当前查检项
            viewHolder.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming requires the counts to add up to personNum. When some cases are
                    // halfSame or noSame, the problem text, stored as advice, must be filled too.
                    // Success releases the lock and switches the row to read-only.
                    if ((data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame()) == Integer.parseInt(data.getPersonNum())) {
                        if ((data.getAllSame() + data.getNotApply()) == Integer.parseInt(data.getPersonNum())) {
                            fatherIndex = -1;
                            childIndex = -1;
                            viewHolder.ll_text.setVisibility(View.VISIBLE);
                            viewHolder.ll_ed.setVisibility(View.GONE);
                            //上下建议点评
                            if ((data.getAllSame() + data.getNotApply()) == Integer.parseInt(data.getPersonNum())) {
                                viewHolder.ll_tvProblem.setVisibility(View.GONE);
                                viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                            } else {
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
                            }

                            //照片
                            if (data.getPhotos() != null && !data.getPhotos().equals("")) {
                                viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.ll_picture2.setVisibility(View.GONE);
                            }

                            // setEdit(false) makes later binds pick the read-only layout for this
                            // item.
                            data.setEdit(false);
                            viewHolder.ll_et.setVisibility(View.GONE);
                            viewHolder.tv_allSame.setText(data.getAllSame() + "");
                            viewHolder.tv_halfSame.setText(data.getHalfSame() + "");
                            viewHolder.tv_noSame.setText(data.getNoSame() + "");
                            viewHolder.tv_notApply.setText(data.getNotApply() + "");
                            viewHolder.tv_sure.setVisibility(View.GONE);
                            viewHolder.et_advice.setClickable(false);
                            viewHolder.et_problem.setClickable(false);
                            viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                        } else {
                            if (data.getAdvice() == null || data.getAdvice().equals("")) {
                                showToast("请填写当前问题");
                            } else {
                                fatherIndex = -1;
                                childIndex = -1;
                                viewHolder.ll_text.setVisibility(View.VISIBLE);
                                viewHolder.ll_ed.setVisibility(View.GONE);
                                //照片
                                if (data.getPhotos() != null && !data.getPhotos().equals("")) {
                                    viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.ll_picture2.setVisibility(View.GONE);
                                }
                                //上下建议点评
                                if ((data.getAllSame() + data.getNotApply()) == Integer.parseInt(data.getPersonNum())) {
                                    viewHolder.ll_tvProblem.setVisibility(View.GONE);
                                    viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                                } else {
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
                                }

                                data.setEdit(false);
                                viewHolder.ll_et.setVisibility(View.GONE);
                                viewHolder.tv_allSame.setText(data.getAllSame() + "");
                                viewHolder.tv_halfSame.setText(data.getHalfSame() + "");
                                viewHolder.tv_noSame.setText(data.getNoSame() + "");
                                viewHolder.tv_notApply.setText(data.getNotApply() + "");
                                viewHolder.tv_sure.setVisibility(View.GONE);
                                viewHolder.et_advice.setClickable(false);
                                viewHolder.et_problem.setClickable(false);
                                viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                            }
                        }
                    } else {
                        showToast("查检例数与总例数不符，请检查");
                    }
                }
            });
            //加减全同
            viewHolder.jia_allSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the counts are already complete, the extra allSame is taken from the
                    // one other category that makes up the rest, tried in the order notApply,
                    // halfSame, noSame. Total 5 with allSame 3 and notApply 2 becomes 4 and 1.
                    // With allSame 1, halfSame 2 and noSame 2, no pair reaches the total, so a
                    // toast is shown.
                    if ((data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame()) == Integer.parseInt(data.getPersonNum())) {
                        if (data.getAllSame() == Integer.parseInt(data.getPersonNum())) {
                            showToast("查检例数不能大于总例数");
                        } else if ((data.getAllSame() + data.getNotApply()) == Integer.parseInt(data.getPersonNum())) {
                            data.setAllSame(data.getAllSame() + 1);//全同增
                            viewHolder.et_allSame.setText(data.getAllSame() + "");
                            data.setNotApply(data.getNotApply() - 1);//无关减
                            viewHolder.et_notApply.setText(data.getNotApply() + "");
                        } else if ((data.getAllSame() + data.getHalfSame()) == Integer.parseInt(data.getPersonNum())) {
                            data.setAllSame(data.getAllSame() + 1);//全同增
                            viewHolder.et_allSame.setText(data.getAllSame() + "");
                            data.setHalfSame(data.getHalfSame() - 1);//半同减
                            viewHolder.et_halfSame.setText(data.getHalfSame() + "");
                        } else if ((data.getAllSame() + data.getNoSame()) == Integer.parseInt(data.getPersonNum())) {
                            data.setAllSame(data.getAllSame() + 1);
                            viewHolder.et_allSame.setText(data.getAllSame() + "");
                            data.setNoSame(data.getNoSame() - 1);//不同减
                            viewHolder.et_noSame.setText(data.getNoSame() + "");
                        } else {
                            showToast("查检例数不能大于总例数");
                        }

                        if ((data.getAllSame() + data.getNotApply()) == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.ll_advice.setVisibility(View.GONE);
                            viewHolder.ll_problem.setVisibility(View.GONE);
                        } else {
                            viewHolder.ll_advice.setVisibility(View.VISIBLE);
                            viewHolder.ll_problem.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Below the total the count simply grows, moving the sum one step toward
                        // personNum.
                        data.setAllSame(data.getAllSame() + 1);
                        viewHolder.et_allSame.setText(data.getAllSame() + "");
                        if ((data.getAllSame() + data.getNotApply()) == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.ll_advice.setVisibility(View.GONE);
                            viewHolder.ll_problem.setVisibility(View.GONE);
                        }
                    }

                }
            });
            //加减全同
            viewHolder.jian_allSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count never goes below zero. From a complete total, any decrement leaves
                    // the sum under personNum, so the next plus press takes the plain increment
                    // path. The comment rows are shown without rechecking the allSame plus
                    // notApply rule.
                    if (data.getAllSame() == 0) {
                        showToast("不能减少");
                    } else {
                        data.setAllSame(data.getAllSame() - 1);
                        viewHolder.et_allSame.setText(data.getAllSame() + "");
                        viewHolder.ll_advice.setVisibility(View.VISIBLE);
                        viewHolder.ll_problem.setVisibility(View.VISIBLE);
                    }
                }
            });
            //加减半同
            viewHolder.jia_halfSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same shifting rule with halfSame growing, tried against allSame, notApply
                    // and noSame in that order. Total 4 with halfSame 1 and allSame 3 becomes
                    // halfSame 2 and allSame 2.
                    if ((data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame()) == Integer.parseInt(data.getPersonNum())) {
                        if (data.getHalfSame() == Integer.parseInt(data.getPersonNum())) {
                            showToast("查检例数不能大于总例数");
                        } else if ((data.getHalfSame() + data.getAllSame()) == Integer.parseInt(data.getPersonNum())) {
                            data.setHalfSame(data.getHalfSame() + 1);//半同增
                            viewHolder.et_halfSame.setText(data.getHalfSame() + "");
                            data.setAllSame(data.getAllSame() - 1);//全同减
                            viewHolder.et_allSame.setText(data.getAllSame() + "");
                        } else if ((data.getHalfSame() + data.getNotApply()) == Integer.parseInt(data.getPersonNum())) {
                            data.setHalfSame(data.getHalfSame() + 1);//半同增
                            viewHolder.et_halfSame.setText(data.getHalfSame() + "");
                            data.setNotApply(data.getNotApply() - 1);//无关减
                            viewHolder.et_notApply.setText(data.getNotApply() + "");
                        } else if ((data.getHalfSame() + data.getNoSame()) == Integer.parseInt(data.getPersonNum())) {
                            data.setHalfSame(data.getHalfSame() + 1);
                            viewHolder.et_halfSame.setText(data.getHalfSame() + "");
                            data.setNoSame(data.getNoSame() - 1);//不同减
                            viewHolder.et_noSame.setText(data.getNoSame() + "");
                        } else {
                            showToast("查检例数不能大于总例数");
                        }
                        if ((data.getAllSame() + data.getNotApply()) == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.ll_advice.setVisibility(View.GONE);
                            viewHolder.ll_problem.setVisibility(View.GONE);
                        } else {
                            viewHolder.ll_advice.setVisibility(View.VISIBLE);
                            viewHolder.ll_problem.setVisibility(View.VISIBLE);
                        }
                    } else {
                        data.setHalfSame(data.getHalfSame() + 1);
                        viewHolder.et_halfSame.setText(data.getHalfSame() + "");
                        if ((data.getAllSame() + data.getNotApply()) == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.ll_advice.setVisibility(View.GONE);
                            viewHolder.ll_problem.setVisibility(View.GONE);
                        }
                    }


                }
            });
            //加减半同
            viewHolder.jian_halfSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops at zero and then shows the comment rows unconditionally, as the other
                    // minus buttons do.
                    if (data.getHalfSame() == 0) {
                        showToast("不能减少");
                    } else {
                        data.setHalfSame(data.getHalfSame() - 1);
                        viewHolder.et_halfSame.setText(data.getHalfSame() + "");
                        viewHolder.ll_advice.setVisibility(View.VISIBLE);
                        viewHolder.ll_problem.setVisibility(View.VISIBLE);
                    }
                }
            });
            //不同加
            viewHolder.jia_noSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same shifting rule with noSame growing; the donor order here is allSame,
                    // halfSame, notApply.
                    if ((data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame()) == Integer.parseInt(data.getPersonNum())) {
                        if (data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                            showToast("查检例数不能大于总例数");
                        } else if ((data.getNoSame() + data.getAllSame()) == Integer.parseInt(data.getPersonNum())) {
                            data.setNoSame(data.getNoSame() + 1);//不同加
                            viewHolder.et_noSame.setText(data.getNoSame() + "");
                            data.setAllSame(data.getAllSame() - 1);//全同减
                            viewHolder.et_allSame.setText(data.getAllSame() + "");
                        } else if ((data.getNoSame() + data.getHalfSame()) == Integer.parseInt(data.getPersonNum())) {
                            data.setNoSame(data.getNoSame() + 1);//不同加
                            viewHolder.et_noSame.setText(data.getNoSame() + "");
                            data.setHalfSame(data.getHalfSame() - 1);//半同减
                            viewHolder.et_halfSame.setText(data.getHalfSame() + "");
                        } else if ((data.getNotApply() + data.getNoSame()) == Integer.parseInt(data.getPersonNum())) {
                            data.setNoSame(data.getNoSame() + 1);//不同加
                            viewHolder.et_noSame.setText(data.getNoSame() + "");
                            data.setNotApply(data.getNotApply() - 1);//无关减
                            viewHolder.et_notApply.setText(data.getNotApply() + "");
                        } else {
                            showToast("查检例数不能大于总例数");
                        }
                        if ((data.getAllSame() + data.getNotApply()) == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.ll_advice.setVisibility(View.GONE);
                            viewHolder.ll_problem.setVisibility(View.GONE);
                        } else {
                            viewHolder.ll_advice.setVisibility(View.VISIBLE);
                            viewHolder.ll_problem.setVisibility(View.VISIBLE);
                        }
                    } else {
                        data.setNoSame(data.getNoSame() + 1);//不同加
                        viewHolder.et_noSame.setText(data.getNoSame() + "");
                        if ((data.getAllSame() + data.getNotApply()) == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.ll_advice.setVisibility(View.GONE);
                            viewHolder.ll_problem.setVisibility(View.GONE);
                        }
                    }


                }
            });
            //不同减
            viewHolder.jian_noSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops at zero; the sum drops below the total, so the row cannot be confirmed
                    // until a plus press restores it.
                    if (data.getNoSame() == 0) {
                        showToast("不能减少");
                    } else {
                        data.setNoSame(data.getNoSame() - 1);
                        viewHolder.et_noSame.setText(data.getNoSame() + "");
                        viewHolder.ll_advice.setVisibility(View.VISIBLE);
                        viewHolder.ll_problem.setVisibility(View.VISIBLE);
                    }
                }
            });
            //无关加
            viewHolder.jia_notApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same shifting rule with notApply growing; the donor order is allSame,
                    // halfSame, noSame. After a shift, the comment rows hide again if allSame plus
                    // notApply now covers the total.
                    if ((data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame()) == Integer.parseInt(data.getPersonNum())) {
                        if (data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            showToast("查检例数不能大于总例数");
                        } else if ((data.getNotApply() + data.getAllSame()) == Integer.parseInt(data.getPersonNum())) {
                            data.setNotApply(data.getNotApply() + 1);//无关加
                            viewHolder.et_notApply.setText(data.getNotApply() + "");
                            data.setAllSame(data.getAllSame() - 1);//全同减
                            viewHolder.et_allSame.setText(data.getAllSame() + "");
                        } else if ((data.getNotApply() + data.getHalfSame()) == Integer.parseInt(data.getPersonNum())) {
                            data.setNotApply(data.getNotApply() + 1);//无关加
                            viewHolder.et_notApply.setText(data.getNotApply() + "");
                            data.setHalfSame(data.getHalfSame() - 1);//半同减
                            viewHolder.et_halfSame.setText(data.getHalfSame() + "");
                        } else if ((data.getNotApply() + data.getNoSame()) == Integer.parseInt(data.getPersonNum())) {
                            data.setNotApply(data.getNotApply() + 1);//无关加
                            viewHolder.et_notApply.setText(data.getNotApply() + "");
                            data.setNoSame(data.getNoSame() - 1);//不同减
                            viewHolder.et_noSame.setText(data.getNoSame() + "");
                        } else {
                            showToast("查检例数不能大于总例数");
                        }
                        if ((data.getAllSame() + data.getNotApply()) == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.ll_advice.setVisibility(View.GONE);
                            viewHolder.ll_problem.setVisibility(View.GONE);
                        } else {
                            viewHolder.ll_advice.setVisibility(View.VISIBLE);
                            viewHolder.ll_problem.setVisibility(View.VISIBLE);
                        }
                    } else {
                        data.setNotApply(data.getNotApply() + 1);//无关加
                        viewHolder.et_notApply.setText(data.getNotApply() + "");
                        if ((data.getAllSame() + data.getNotApply()) == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.ll_advice.setVisibility(View.GONE);
                            viewHolder.ll_problem.setVisibility(View.GONE);
                        }
                    }


                }
            });
            //无关减
            viewHolder.jian_notApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops at zero and reopens the comment rows, since fewer notApply cases can
                    // no longer cover the total together with allSame.
                    if (data.getNotApply() == 0) {
                        showToast("不能减少");
                    } else {
                        data.setNotApply(data.getNotApply() - 1);
                        viewHolder.et_notApply.setText(data.getNotApply() + "");
                        viewHolder.ll_advice.setVisibility(View.VISIBLE);
                        viewHolder.ll_problem.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Every edit stores the problem text into advice on the bound bean. The watcher is
            // kept on the holder so the next bind can remove it.
            viewHolder.et_problem.addTextChangedListener(viewHolder.problemWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable p1) {
                    data.setAdvice(viewHolder.et_problem.getText().toString());
                }
            });
            // Likewise stores the advice field's text into improve on every edit.
            viewHolder.et_advice.addTextChangedListener(viewHolder.adviceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable p1) {
                    data.setImprove(viewHolder.et_advice.getText().toString());
                }
            });

        }

        /**
         * Caches every view of one item row. The two watcher fields exist so that onBind can
         * detach the listeners of the previous bind.
         */
        class Holder extends RecyclerView.ViewHolder {
            RecyclerView rvPhoto, rvPhoto2;
            TextView tv_content, tv_memo, tv_problem, tv_advice, tv_sure, tv_allSame, tv_halfSame, tv_noSame, tv_notApply;
            LinearLayout ll_creatpic, ll_ed, ll_memo, ll_content, ll_upload_file, ll_advice, ll_problem, ll_tvAdvice, ll_tvProblem, ll_picture2;
            LinearLayout ll_text, ll_et, ll_picture;
            ImageView jia_allSame, jian_allSame, jian_halfSame, jia_halfSame, jian_noSame, jia_noSame, jian_notApply, jia_notApply;
            EditText et_allSame, et_halfSame, et_noSame, et_notApply, et_advice, et_problem;
            TextView tv_pic_num;
            TextWatcher problemWatcher, adviceWatcher;

            public Holder(View itemView) {
                super(itemView);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                rvPhoto2 = itemView.findViewById(R.id.rv_photo2);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_memo = itemView.findViewById(R.id.tv_memo);
                tv_problem = itemView.findViewById(R.id.tv_problem);
                tv_advice = itemView.findViewById(R.id.tv_advice);
                tv_sure = itemView.findViewById(R.id.tv_sure);
                tv_allSame = itemView.findViewById(R.id.tv_allSame);
                tv_halfSame = itemView.findViewById(R.id.tv_halfSame);
                tv_noSame = itemView.findViewById(R.id.tv_noSame);
                tv_notApply = itemView.findViewById(R.id.tv_notApply);
                ll_creatpic = itemView.findViewById(R.id.ll_creatpic);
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
                ll_et = itemView.findViewById(R.id.ll_et);
                ll_picture = itemView.findViewById(R.id.ll_picture);
                jia_allSame = itemView.findViewById(R.id.jia_allSame);
                jian_allSame = itemView.findViewById(R.id.jian_allSame);
                jian_halfSame = itemView.findViewById(R.id.jian_halfSame);
                jia_halfSame = itemView.findViewById(R.id.jia_halfSame);
                jian_noSame = itemView.findViewById(R.id.jian_noSame);
                jia_noSame = itemView.findViewById(R.id.jia_noSame);
                jian_notApply = itemView.findViewById(R.id.jian_notApply);
                jia_notApply = itemView.findViewById(R.id.jia_notApply);
                et_allSame = itemView.findViewById(R.id.et_allSame);
                et_halfSame = itemView.findViewById(R.id.et_halfSame);
                et_noSame = itemView.findViewById(R.id.et_noSame);
                et_notApply = itemView.findViewById(R.id.et_notApply);
                et_advice = itemView.findViewById(R.id.et_advice);
                et_problem = itemView.findViewById(R.id.et_problem);
            }
        }

        /**
         * Upload helper called by the gallery callback. Unlike the activity method, it takes the
         * module first and the item second, and it rebinds only one item row of this adapter
         * instead of the whole module row.
         */
        class upFile {
            void UploadVideo(String path, int index, int i1) {
                String fileType2 = ".doc";
                if (path.contains(".doc")) {
                    fileType2 = ".doc";
                } else if (path.contains(".txt")) {
                    fileType2 = ".txt";
                } else if (path.contains(".mp3")) {
                    fileType2 = ".mp3";
                } else if (path.contains(".ppt")) {
                    fileType2 = ".ppt";
                } else if (path.contains(".xls")) {
                    fileType2 = ".xls";
                } else if (path.contains(".pdf")) {
                    fileType2 = ".pdf";
                } else if (path.contains(".jpg")) {
                    fileType2 = ".jpg";
                } else if (path.contains(".png")) {
                    fileType2 = ".png";
                } else {
                    fileType2 = "";
                }
                String name = "";
                try {
                    String[] audioname2 = path.split("/");
                    name = audioname2[audioname2.length - 1];
                } catch (Exception e) {
                    name = "tee" + fileType2;
                }
                Request.RequestFile(RequestApi.uploadDoc, path, name, activity, new Request.CallBack() {
                    @Override
                    public void onSuccess(String request) {
                        try {
                            JSONObject jsonObject = new JSONObject(request);
                            String photo = "";
                            String photos = "";
                            if (listChild.get(index).get(i1).getPhotos() != null && !"".equals(listChild.get(index).get(i1).getPhotos())) {
                                photo = listChild.get(index).get(i1).getPhotosUrl() + "," + jsonObject.getJSONObject("result").getString("docUrl");
                                photos = listChild.get(index).get(i1).getPhotos() + "," + jsonObject.getJSONObject("result").getString("id");
                            } else {
                                photo = jsonObject.getJSONObject("result").getString("docUrl");
                                photos = jsonObject.getJSONObject("result").getString("id");
                            }
                            listChild.get(index).get(i1).setPhotosUrl(photo);
                            listChild.get(index).get(i1).setPhotos(photos);
                            // This notifyItemChanged belongs to the enclosing item adapter, so
                            // only row i1 of that module's list is rebound.
                            notifyItemChanged(i1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                    }
                });


            }
        }

    }

    /**
     * Module list: each row shows a header and, when its group is open, a nested list of that
     * module's items. list is the same listChild object the activity holds.
     */
    public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {
        Activity activity;
        List<List<SelfTastBean>> list;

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
        public void onBind(Holder holder, final int realPosition, final SelfOneBean data) {
            // The header reads position/total followed by the module name, for example 2/3模块:A for
            // the second of three groups.
            holder.tv_group.setText((realPosition + 1) + "/" + listChild.size() + "模块:" + data.getModel());
            holder.iv_group.setImageResource(R.mipmap.mkls_icon_zk);
            // Each bind creates a new item adapter and stores it in checkTwoAdapt. The field
            // therefore points to the module bound last.
            checkTwoAdapt = new CheckTwoAdapt(activity, realPosition);
            checkTwoAdapt.setDatas(list.get(realPosition));
            // A closed group hides the nested list and does not attach the adapter just created.
            if (data.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkTwoAdapt);
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            //打开与关闭子内容
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing is refused only for the module that holds the edit lock, which
                    // keeps the item being edited on screen; other modules toggle freely. With no
                    // lock, fatherIndex is -1 and never matches a row.
                    if (fatherIndex == realPosition) {
                        int number = childIndex;
                        for (int i = 0; i < fatherIndex; i++) {
                            number += listChild.get(i).size();
                        }
                        showToast("请先确认" + "序号为" + (number + 1) + "的查检项");
                    } else {
                        if (!data.getOpen()) {
                            data.setOpen(true);
                        } else {
                            data.setOpen(false);
                        }
                        // A full refresh rebinds every module row and recreates all item adapters.
                        notifyDataSetChanged();
                    }
                }
            });
        }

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
                myRecycleView = (MyRecycleView) itemView.findViewById(R.id.myRecycleView);
                // The divider is added in the holder constructor, once per row view, so recycled
                // rows do not stack decorations.
                myRecycleView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
            }
        }
    }
}
