/*
 * Shows one level of the user's personal file store, with folders in rv (LibraryAdapter) and
 * documents in rv1 (DocAdapter) for the folder id given by the "parentId" extra, loaded by
 * getDocTreeData and getDocListData. Tapping a folder starts another instance of this activity for
 * that folder with request code 99, so folder navigation is a stack of activities. In pick mode
 * (chooseBW) tapping a document returns it as JSON under "docbean", and onActivityResult passes
 * that result down the stack. Swipe menus lead to a confirm popup and delete requests. The
 * top-right menu creates folders or uploads a local file into the current folder, and each
 * successful change refetches the lists.
 */
package com.alvatix.xdyg.activity.efficient;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.bean.DocTreeBean;
import com.alvatix.xdyg.common.RequestPer;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.DocHelps;
import com.alvatix.xdyg.utils.TakePhoto;
import com.alvatix.xdyg.utils.Tools;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are filled by ButterKnife in onCreate; parentId and chooseBW are read from the launching
 * intent in init and decide which folder is listed and what a document tap does.
 */
public class WangpanActivity2 extends AActivity {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Folder list adapter for rv; its data is replaced by each tree fetch and emptied while a
     * search is shown.
     */
    LibraryAdapter adapter;
    @BindView(R.id.rv)
    SwipeMenuRecyclerView rv;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.tv_r)
    TextView tv_r;
    /**
     * Document list, holding either the current folder's documents or search results, whichever
     * response arrived last.
     */
    @BindView(R.id.rv1)
    SwipeMenuRecyclerView rv1;
    /**
     * Each successful tree fetch replaces this reference instead of adding to the old list, so it
     * always holds one response only.
     */
    List<DocTreeBean> docTree = new ArrayList<>();

    /**
     * Replaced by both the folder listing and the search response; the swipe delete reads rows
     * back through docAdapter.getAllData rather than from this field.
     */
    List<DocBean> docList = new ArrayList<>();
    DocAdapter docAdapter;
    DocBean docBean;
    String docPath;
    int isCollect;

    String docId = "";


    /**
     * Swipe menus are attached before the adapters are set, then the extras are read and both
     * lists are requested for parentId.
     */
    @Override
    public void init() {
        setSideslipMenu();
        setSideslipMenu2();
        etSearch.setText("");

        // A missing extra gives 0, which is sent as parentId for the tree and treeId for the
        // documents, so the first screen lists whatever the server keeps under 0.
        parentId = getIntent().getIntExtra("parentId", 0);
        chooseBW = getIntent().getBooleanExtra("chooseBW", false);
        String tittle = getIntent().getStringExtra("tittle");
        // An explicit "tittle" extra, set when opening a sub-folder, wins; otherwise the heading
        // depends only on whether this is pick mode.
        if (tittle != null) {
            tvTitle.setText(tittle);
        } else {
            if (chooseBW) {
                tvTitle.setText("请选择标文");
            } else {
                tvTitle.setText("个人网盘");
            }
        }
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 55));
        adapter = new LibraryAdapter(activity);
        rv.setAdapter(adapter);
        rv1.setLayoutManager(new LinearLayoutManager(activity));
        rv1.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 55));
        docAdapter = new DocAdapter(this);
        rv1.setAdapter(docAdapter);
        // The two requests are independent; only the tree request shows the progress dialog, and
        // the lists fill in whichever order the responses come.
        getDocTreeData();
        getDocListData();
    }

    @OnClick({R.id.tv_search, R.id.tv_r, R.id.tv_clear})
    public void onViewClicked(View view) {
        // Handles the clear button, the search button and the top-right menu button.
        switch (view.getId()) {
            case R.id.tv_r:
                ShowPopupwindow();
                break;
            case R.id.tv_clear:
                etSearch.setText("");
                break;
            case R.id.tv_search:
                // Text that trims to empty, for example three spaces, counts as no search:
                // documents are cleared and both folder and document lists are fetched again for
                // the current folder.
                if (etSearch.getText().toString().trim().equals("")) {
                    rv.setVisibility(View.VISIBLE);
                    docList.clear();
                    docAdapter.setDatas(docList);
                    getDocTreeData();
                    getDocListData();
                } else {
                    // A real search empties the folder list so only matching documents are shown;
                    // the untrimmed text is sent as the key.
                    docTree.clear();
                    adapter.setDatas(docTree);
                    getUserDocList(etSearch.getText().toString());
                }
                break;
        }
    }


    /**
     * Folder rows; each tap opens a deeper level of this same screen.
     */
    public class LibraryAdapter extends BaseRecyclerAdapter<DocTreeBean, LibraryAdapter.Holder> {

        private Activity activity;

        public LibraryAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_library, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder viewHolder, final int realPosition, final DocTreeBean data) {
            viewHolder.tv_name.setText(data.getName());
            // Second line reads the parentNum count, then the creation time turned into a string
            // and formatted by DateUtils as yyyy-MM-dd.
            viewHolder.tv_time.setText(data.getParentNum() + "项 | " + DateUtils.getDateTimeByMillisecond(String.valueOf(data.getCreateTime()), "yyyy-MM-dd"));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // chooseBW is passed on so pick mode survives any number of folder levels, and
                    // request code 99 lets a pick made deeper come back through onActivityResult.
                    Intent intent = new Intent(activity, WangpanActivity2.class);
                    intent.putExtra("parentId", data.getId());
                    intent.putExtra("tittle", data.getName());
                    intent.putExtra("chooseBW", chooseBW);
                    startActivityForResult(intent, 99);
                }
            });
        }


        /**
         * Caches the name and time views of an item_library row.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_name, tv_time;

            public Holder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            }
        }
    }

    /**
     * Lists the sub-folders of parentId, sending the user as both userId and ownerId with the
     * fixed flags getTree=1, showDoc=1 and docTreeType=2, the same type creatFile saves with.
     */
    private void getDocTreeData() {

        Map<String, String> params = new HashMap();
        params.put("userId", Tools.getUserid(activity));
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("ownerId", Tools.getUserid(activity));
        params.put("getTree", "1");
        params.put("showDoc", "1");
        params.put("docTreeType", "2");
        params.put("parentId", parentId + "");
        showProgressDialog();
        MyHttpUtils.post(activity, RequestApi.doctreeList, params, new MyHttpCallBack() {//个人网盘
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                // The "result" array is turned into DocTreeBean objects by Gson and handed to the
                // adapter as a new list.
                docTree = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<DocTreeBean>>() {
                }.getType());

                adapter.setDatas(docTree);
            }

            @Override
            public void onFinish() {
                // The dialog opened above is closed here, once the request has either succeeded or
                // failed.
                dismissProgressDialog();
            }
        });

    }

    /**
     * Searches the user's documents by searchKey with status 0; the hospital id is sent under the
     * key treeTtpe as it stands, and no progress dialog is shown.
     */
    private void getUserDocList(String searchKey) {

        Map<String, String> params = new HashMap();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("searchKey", searchKey);
        params.put("status", "0");
        params.put("treeTtpe", Tools.getHospitalId(activity));
        params.put("ownerId", Tools.getUserid(activity));
        MyHttpUtils.post(activity, RequestApi.docuserList, params, new MyHttpCallBack() {//搜索
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                // The result overwrites docList, so search results replace the folder's documents
                // until the next listing.
                docList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<DocBean>>() {
                }.getType());
                docAdapter.setDatas(docList);
            }

            @Override
            public void onFinish() {
            }

        });

    }


    /**
     * Set once in init from the intent; parentId is the folder every fetch, save and folder
     * creation on this screen refers to.
     */
    int parentId;
    boolean chooseBW;


    /**
     * Fetches the documents stored in folder parentId from the same endpoint the search uses, but
     * filtered by treeId and hospitalOrgId instead of a search key.
     */
    private void getDocListData() {

        Map<String, String> params = new HashMap();
        // The leading "" turns a null id into the four-letter text null instead of a missing
        // value.
        params.put("userId", "" + Tools.getUserid(activity));
        params.put("token", "" + Tools.getToken(activity));
        params.put("treeId", parentId + "");
        params.put("hospitalOrgId", Tools.getHospitalOrgId(activity));
        MyHttpUtils.post(activity, RequestApi.docuserList, params, new MyHttpCallBack() {//列表
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                docList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<DocBean>>() {
                }.getType());
                docAdapter.setDatas(docList);

            }

            @Override
            public void onFinish() {
            }
        });

    }


    /**
     * Document rows; the icon comes from the file extension and the tap action from pick mode.
     */
    class DocAdapter extends BaseRecyclerAdapter<DocBean, DocAdapter.Holder> {
        Activity activity;

        public DocAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_librarylist, parent, false);

            return new Holder(view);
        }

        @Override
        public void onBind(Holder viewHolder, int realPosition, final DocBean data) {
            viewHolder.tv_name.setText(data.getDocName());

            try {
                // The extension is the text from the last dot to the end and is matched
                // case-sensitively, so "plan.v2.pdf" gives ".pdf" and the pdf icon while
                // "PLAN.PDF" gets the default icon.
                if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".txt")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.txt);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".jpg")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.jpg);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".mp4")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.mp4);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".mp3")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.mp3);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".doc") || (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".docx"))) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.doc);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".ppt") || (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".pptx"))) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.ppt);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".avi")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.avi);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".xls") || (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".xlsx"))) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.xls);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".pdf")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.pdf);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".wav")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.wav);
                } else {
                    viewHolder.iv_icon.setImageResource(R.mipmap.moren);
                }
            } catch (IndexOutOfBoundsException o) {
                viewHolder.iv_icon.setImageResource(R.mipmap.moren);
            }


            // In pick mode the right arrow is hidden and a tap returns the whole DocBean as JSON
            // with RESULT_OK, then closes this level.
            if (chooseBW) {
                viewHolder.iv_right.setVisibility(View.GONE);

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("docbean", new Gson().toJson(data));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            } else {
                // Outside pick mode a tap passes the document's docId, as a string, to
                // DocHelps.getData; the row's getId, not docId, is what the delete uses.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DocHelps docHelps = new DocHelps(activity);
                        docHelps.getData("" + data.getDocId());
                    }
                });
                viewHolder.iv_right.setVisibility(View.VISIBLE);
            }


        }


        /**
         * Caches the name, type icon and right arrow of an item_librarylist row.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_name;
            ImageView iv_icon, iv_right;


            public Holder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
                iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public int setlayout() {

        return R.layout.activity_library;
    }


    //删除文档
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Gives each document row a single red right-swipe item, 144 wide and as tall as the row.
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(WangpanActivity2.this).setBackgroundColor(getResources().getColor(R.color.red))
                    .setText("删除").setTextColor(Color.WHITE).setTextSize(16).setWidth(144).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);

        }
    };
    /**
     * Closes the swipe menu, then asks for confirmation using the name and record id of the row at
     * the swiped adapter position; type 1 means a document.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();

            PopupWindow("确认删除" + docAdapter.getAllData().get(menuBridge.getAdapterPosition()).getDocName(), docAdapter.getAllData().get(menuBridge.getAdapterPosition()).getId() + "", 1);

        }
    };
    //删除分类
    private SwipeMenuCreator swipeMenuCreator2 = new SwipeMenuCreator() {
        // Same single red delete item as the document menu, applied to folder rows.
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(WangpanActivity2.this).setBackgroundColor(getResources().getColor(R.color.red))
                    .setText("删除").setTextColor(Color.WHITE).setTextSize(16).setWidth(144).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);

        }
    };
    /**
     * Confirms deletion of the swiped folder, reading its name and id from the folder adapter;
     * type 2 means a folder.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener2 = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();

            PopupWindow("确认删除" + adapter.getAllData().get(menuBridge.getAdapterPosition()).getName(), adapter.getAllData().get(menuBridge.getAdapterPosition()).getId() + "", 2);

        }
    };

    /**
     * Centered confirm dialog for both delete paths; type 1 deletes a document record and any
     * other value deletes a folder.
     */
    void PopupWindow(String message, final String id, final int type) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_delete, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_message = (TextView) contentView.findViewById(R.id.tv_message);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        // A question mark is appended, so a document named a.pdf is shown as the delete prompt
        // followed by a.pdf?.
        tv_message.setText(message + "?");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();

            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is started and the popup dismissed at once, without waiting for the
                // server; the lists refresh only when a success response arrives.
                if (type == 1) {
                    deleteDoc(id);
                } else {
                    deleteLib(id);
                }
                mPopWindow.dismiss();

            }
        });
        // The window is dimmed to 0.7 while the dialog is up, and the dismiss listener calls the
        // same method with 1f when it closes by any route.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Deletes one document record, sending the row id as docUserId; any response that reaches
     * onResponse is treated as success and both lists are fetched again.
     */
    private void deleteDoc(String id) {

        Map<String, String> params = new HashMap();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("docUserId", id);
        MyHttpUtils.post(activity, "/docuser/delete", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                showToast("删除成功");
                rv.setVisibility(View.VISIBLE);
                getDocTreeData();
                getDocListData();
            }

            @Override
            public void onFinish() {

            }

        });
    }


    /**
     * Deletes a folder by id; on a response it shows a success toast and reloads both folders and
     * documents of the current level.
     */
    private void deleteLib(String id) {

        Map<String, String> params = new HashMap();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("hospitalId", Tools.getHospitalId(activity));
        params.put("id", id);
        MyHttpUtils.post(activity, "/doctree/delete", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                showToast("删除成功");
                rv.setVisibility(View.VISIBLE);
                getDocTreeData();
                getDocListData();
            }

            @Override
            public void onFinish() {

            }

        });
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Writes the alpha into the window's attribute object and sets FLAG_DIM_BEHIND;
        // setAttributes is called only when the value is not 1, so for 0.7 it is applied and for 1
        // only the field changes.
        final WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (bgAlpha != 1) {
            activity.getWindow().setAttributes(layoutParams);
        }
    }


    /**
     * Registers a callback and then requests READ_EXTERNAL_STORAGE; when the callback gets true it
     * opens a chooser for any file type under request code 8899.
     */
    public void OpenFile() {
        String[] per = {Manifest.permission.READ_EXTERNAL_STORAGE};
        setRequestPer(new RequestPer() {
            @Override
            public void isPermission(Boolean connect) {
                if (connect) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    activity.startActivityForResult(intent, 8899);
                }

            }
        });
        RequestPermission(per);
    }

    /**
     * Saves a new folder named name under parentId with docTreeType 2, so it appears in the next
     * tree listing here; the three org fields are sent empty.
     */
    private void creatFile(String name) {
        Map<String, String> params = new HashMap();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("hospitalId", Tools.getHospitalId(activity));
        params.put("parentId", parentId + "");
        params.put("name", "" + name);
        params.put("docTreeType", "2");
        params.put("ownerId", Tools.getUserid(activity));
        params.put("orgNames", "");
        params.put("doOrgNames", "");
        params.put("doOrgIds", "");
        MyHttpUtils.post(activity, "/doctree/save", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                // Both lists are reloaded so the new folder shows up at once.
                rv.setVisibility(View.VISIBLE);
                getDocTreeData();
                getDocListData();

            }

            @Override
            public void onFinish() {

            }

        });
    }

    /**
     * Same body as setBackgroundAlpha; used by the folder-name dialog.
     */
    private void setBackgroundAlpha2(float bgAlpha) {
        final WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (bgAlpha != 1) {
            activity.getWindow().setAttributes(layoutParams);
        }
    }


    /**
     * Dialog that asks for a new folder name; its Confirm button starts creatFile.
     */
    void PopupWindow() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_result1, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        final EditText adess = (EditText) contentView.findViewById(R.id.adess);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String name = adess.getText().toString().trim();
                // The name is trimmed first, so a blank or all-space entry only shows a toast and
                // the dialog stays open for another try.
                if (name == null || "".equals(name)) {
                    showToast("文件夹名不能为空");

                } else {
                    // creatFile is started and the dialog closed right away; closing runs the
                    // listener that calls setBackgroundAlpha2(1f).
                    creatFile(name);
                    mPopWindow.dismiss();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        // Shown centered, then the window behind is dimmed to 0.7.
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });

    }


    /**
     * Stores an uploaded file, by the id the upload returned, as docName in folder parentId, then
     * reloads only the document list.
     */
    private void sava(String docid, final String docName) {
        Map<String, String> params = new HashMap();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("docId", docid);
        params.put("docName", docName);
        params.put("treeId", parentId + "");
        MyHttpUtils.post(activity, RequestApi.docuserSave, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                getDocListData();
                showToast("已保存至个人网盘");
            }

            @Override
            public void onFinish() {

            }

        });
    }

    private void setSideslipMenu() {
        rv1.setSwipeMenuCreator(swipeMenuCreator);
        rv1.setSwipeMenuItemClickListener(mMenuItemClickListener);
    }

    private void setSideslipMenu2() {
        rv.setSwipeMenuCreator(swipeMenuCreator2);
        rv.setSwipeMenuItemClickListener(mMenuItemClickListener2);
    }

    /**
     * Top-right menu, built on the first ShowPopupwindow call and reused after.
     */
    PopupWindow morePopwin;

    /**
     * Uploads a local file and, when the server replies with status 0, records it in the current
     * folder through sava.
     */
    void UploadVideo(String fileimg, int logType) {

        // The suffix is used only for the fallback name below and is found by the first match in
        // this order, so "a.docx" gives ".doc" and an unmatched path keeps ".jpg".
        String suffix = ".jpg";
        if (fileimg.contains(".doc")) {
            suffix = ".doc";
        } else if (fileimg.contains(".txt")) {
            suffix = ".txt";
        } else if (fileimg.contains(".mp3")) {
            suffix = ".mp3";
        } else if (fileimg.contains(".ppt")) {
            suffix = ".ppt";
        } else if (fileimg.contains(".xls")) {
            suffix = ".xls";
        } else if (fileimg.contains(".pdf")) {
            suffix = ".pdf";
        } else if (fileimg.contains(".jpg")) {
            suffix = ".jpg";
        } else if (fileimg.contains(".png")) {
            suffix = ".png";
        }
        showProgressDialog("上传数据中..");
        String file;
        String url = RequestApi.uploadFile;
        Log.e("xxxxxxxxxxsss", logType + "");
        // logType 2 switches to the document upload URL; onActivityResult always passes 2.
        if (logType == 2) {
            url = RequestApi.uploadDoc;
        }

        try {
            // The last path segment becomes the upload name, for example
            // "/sdcard/Download/plan.xlsx" gives "plan.xlsx"; "/" splits to an empty array, so
            // index -1 throws and the name becomes "tee" plus the suffix.
            String[] pathParts = fileimg.split("/");
            file = pathParts[pathParts.length - 1];
        } catch (Exception es) {
            file = "tee" + suffix;
        }
        final String docName = file;
        Request.RequestFile(url, fileimg, file, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                Log.e("xxxxxxxxxxsss", data + "");

                try {
                    JSONObject js = new JSONObject(data);
                    // Status 0 means the upload worked and result.id is the new file id; any other
                    // status shows the server's msg instead.
                    switch (js.getInt("status")) {
                        case 0:
                            JSONObject json = new JSONObject(data);
                            String id = json.getJSONObject("result").getString("id");
                            sava(id, docName);
                            break;
                        default:
                            Log.e("xxxxxxxxx", js.getString("msg"));
                            showToast(js.getString("msg"));
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("上传失败");
                }
                // Reached after both status branches and after a parse error, so the upload dialog
                // is always closed on this path.
                dismissProgressDialog();

            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
            }
        });

    }



    /**
     * tv_01 opens the new-folder dialog, tv_02 only closes the menu and tv_03 starts the file
     * picker; the transparent background and outside touch let a tap outside close it.
     */
    public void ShowPopupwindow() {
        if (morePopwin == null) {
            morePopwin = new PopupWindow();

            View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_task_more2, null);
            morePopwin.setContentView(popView);
            morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            // 设置背景
            morePopwin.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
            popView.findViewById(R.id.tv_01).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    PopupWindow();
                    morePopwin.dismiss();
                }
            });
            popView.findViewById(R.id.tv_02).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    morePopwin.dismiss();
                }
            });
            popView.findViewById(R.id.tv_03).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenFile();

                    morePopwin.dismiss();
                }
            });
        }
        // Shown just below the tv_r button on every call, including later ones that reuse the same
        // popup.
        morePopwin.showAsDropDown(tv_r, 0, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 8899) {
                // The picked content URI is turned into a file path; null or empty means the
                // picker gave no usable path, and the user is asked to use a valid file manager.
                String filepath = TakePhoto.getRealFilePath(this, data.getData());

                if (filepath == null || filepath.equals("")) {
                    showToast("请在有效的文件管理中选择");
                } else {

                    UploadVideo(filepath, 2);
                }
            }
            // A deeper level returned a picked document; its JSON is passed on unchanged and this
            // level closes too, so a pick in C opened from B from A closes C, B and A in turn and
            // reaches A's caller.
            if (requestCode == 99){
                Intent intent = new Intent();
                intent.putExtra("docbean", data.getStringExtra("docbean"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

}
