/*
 * Shows one level of a document folder tree: one list holds the child folders of parentId and a
 * swipeable list holds documents. Tapping a folder opens a nested copy of this screen with request
 * code 99. In choose mode, a tapped document's JSON travels back up every nested level through
 * onActivityResult. Otherwise, tapping opens the document. Files picked via OpenFile (code 8899)
 * go through getRealFilePath, then UploadVideo, then sava, and the user list is reloaded. A
 * swipe-delete confirmed in the popup calls deleteDoc, which also ends by reloading that list.
 */
package com.alvatix.xdyg.activity.efficient;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.UploadFile;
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
 * Screen logic driven by intent extras: parentId picks the folder level, chooseBW switches rows
 * from opening documents to returning them, and end == 1 loads only the user's own document list.
 */
public class WangpanActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    SwipeMenuRecyclerView rv1;
    @BindView(R.id.tv_r)
    TextView tv_r;
    /**
     * Adapter for the folder list (rv); doc rows live in docAdapter on rv1.
     */
    LibraryAdapter adapter;


    /**
     * Folder id for this level; stays 0 when the launching intent carries no parentId extra.
     */
    int parentId;
    /**
     * Replaced wholesale by each successful tree response rather than appended to.
     */
    List<DocTreeBean> docTree = new ArrayList<>();
    /**
     * Replaced by whichever of the three list requests answers last, so its content depends on
     * response order.
     */
    List<DocBean> docList = new ArrayList<>();
    DocAdapter docAdapter;
    String docId = "";
    DocBean docBean;
    String docPath;//文件路径
    int isCollect;
    /**
     * When true, this screen acts as a picker and hands a DocBean back to its caller instead of
     * opening it.
     */
    boolean chooseBW;
    UploadFile uploadfile;

    @Override
    public void init() {
        // Swipe menu creator and click listener are attached to rv1 before its adapter is set.
        setSideslipMenu();
        parentId = getIntent().getIntExtra("parentId", 0);
        chooseBW = getIntent().getBooleanExtra("chooseBW", false);
        tvTitle.setText("个人网盘");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 55));
        adapter = new LibraryAdapter(activity);
        rv.setAdapter(adapter);

        rv1.setLayoutManager(new LinearLayoutManager(activity));
        rv1.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 55));
        docAdapter = new DocAdapter(this);
        rv1.setAdapter(docAdapter);

        // With end == 1 only the user document request runs and rv stays empty; otherwise the tree
        // and doc-list requests start in parallel, and either may finish first.
        if (getIntent().getIntExtra("end", 0) == 1) {
            getUserDocList("");
        } else {
            getDocTreeData();
            getDocListData();
        }
    }

    /**
     * Asks the tree endpoint for the children of parentId, with getTree and showDoc set, scoped to
     * the user's hospital id.
     */
    private void getDocTreeData() {
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("getTree", "1");
        params.put("showDoc", "1");
        params.put("parentId", parentId + "");
        MyHttpUtils.post(activity, RequestApi.doctreeList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // An empty result array hides the folder list entirely instead of showing an empty
                // list.
                if (jsonObject.getJSONArray("result") == null || jsonObject.getJSONArray("result").length() == 0) {
                    rv.setVisibility(View.GONE);
                    return;
                }
                // The raw "result" string is parsed by Gson into DocTreeBean objects and pushed
                // into the adapter.
                docTree = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<DocTreeBean>>() {
                }.getType());
                adapter.setDatas(docTree);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Loads the documents filed under this tree node (treeId = parentId) for the user's hospital
     * org.
     */
    private void getDocListData() {
        Map<String, String> params = new HashMap<>();
        params.put("treeType", Tools.getUserInfo(activity).getHospitalId());
        params.put("status", "0");
        params.put("token", Tools.getUserInfo(activity).getHospitalId());
        params.put("treeId", parentId + "");
        params.put("hospitalOrgId", Tools.getHospitalOrgId(activity));
        MyHttpUtils.post(activity, RequestApi.docuserList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // On an empty result it returns early, so the adapter keeps whatever rows it
                // already had.
                if (jsonObject.getJSONArray("result") == null || jsonObject.getJSONArray("result").length() == 0) {
                    return;
                }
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
     * Loads the user's own document list filtered by searchKey; used at start (end == 1), by the
     * search button and after delete or save.
     */
    private void getUserDocList(String searchKey) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("searchKey", searchKey);
        MyHttpUtils.post(activity, RequestApi.docuserList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // Unlike the other two loaders there is no empty-array check, so whatever "result"
                // parses to replaces the rows directly.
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
     * The id passed in is the record's getId(), sent as docUserId, not the docId used to open the
     * file.
     */
    private void deleteDoc(String id) {
        Map<String, String> params = new HashMap<>();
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
            public void onResponse(String result) throws JSONException {
                showToast("删除成功");
                // After a delete the user list is reloaded with an empty key, which replaces any
                // search results or tree-level documents on screen.
                getUserDocList("");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_library;
    }

    /**
     * Binds DocBean rows: name, an icon chosen from the extension, and a tap action that depends
     * on chooseBW.
     */
    class DocAdapter extends BaseRecyclerAdapter<DocBean, DocAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_name;
            ImageView iv_right;
            ImageView iv_icon;

            public Holder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
                iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            }
        }

        Activity activity;
        public DocAdapter(Activity context) {
            super(context);
            activity = context;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_librarylist, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(final Holder viewHolder, int realPosition, final DocBean data) {
            // The extension is the substring from the last '.', compared case-sensitively:
            // "plan.DOCX" yields ".DOCX" and falls to the default icon, while "plan.docx" gets the
            // doc icon.
            viewHolder.tv_name.setText(data.getDocName());
            try {
                if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".txt")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.txt);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".jpg")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.jpg);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".mp4")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.mp4);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".mp3")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.mp3);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".doc") || data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".docx")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.doc);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".ppt") || data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".pptx")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.ppt);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".avi")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.avi);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".xls") || data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".xlsx")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.xls);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".pdf")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.pdf);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".wav")) {
                    viewHolder.iv_icon.setImageResource(R.mipmap.wav);
                } else {
                    viewHolder.iv_icon.setImageResource(R.mipmap.moren);
                }
            } catch (IndexOutOfBoundsException e) {
                viewHolder.iv_icon.setImageResource(R.mipmap.moren);
            }

            // In choose mode the right arrow is hidden and a tap serialises the whole DocBean into
            // the "docbean" extra, sets RESULT_OK and closes this level.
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
                // In normal mode a tap hands the docId to DocHelps, which takes over opening the
                // document.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DocHelps docHelps = new DocHelps(activity);
                        docHelps.getData(data.getDocId() + "");
                    }
                });
                viewHolder.iv_right.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Search sends the edit-text content as searchKey; tv_r starts the permission check and file
     * picker for an upload.
     */
    @OnClick({R.id.tv_search, R.id.tv_r})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                getUserDocList(etSearch.getText().toString());
                break;
            case R.id.tv_r:
                OpenFile();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Binds folder rows; tapping one starts a nested WangpanActivity for that folder.
     */
    class LibraryAdapter extends BaseRecyclerAdapter<DocTreeBean, LibraryAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_name;
            TextView tv_time;

            public Holder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            }
        }

        private Activity activity;

        public LibraryAdapter(Activity context) {
            super(context);
            activity = context;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_library, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(final Holder viewHolder, int realPosition, final DocTreeBean data) {
            viewHolder.tv_name.setText(data.getName());
            // The second line shows the folder's document count plus its creation time formatted
            // as yyyy-MM-dd; a folder holding 3 docs starts with "3项 | ".
            viewHolder.tv_time.setText(data.getDocList().size() + "项 | " + DateUtils.getDateTimeByMillisecond(data.getCreateTime() + "", "yyyy-MM-dd"));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes chooseBW down so a pick made deep in the tree still returns through
                    // each level via request code 99.
                    Intent intent = new Intent(activity, WangpanActivity.class);
                    intent.putExtra("parentId", data.getId());
                    intent.putExtra("chooseBW", chooseBW);
                    startActivityForResult(intent, 99);
                }
            });
        }
    }

    /**
     * Gives every rv1 row the same right-side menu: a single red delete item 144 px wide and full
     * row height.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(WangpanActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.red))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(144)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * The menu is closed first; then the swiped row's adapter position looks up the DocBean for
     * the popup's name text and the id later sent to deleteDoc.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            PopupWindow("确认删除" + docAdapter.getAllData().get(menuBridge.getAdapterPosition()).getDocName(), docAdapter.getAllData().get(menuBridge.getAdapterPosition()).getId() + "");
        }
    };

    private void setSideslipMenu() {
        rv1.setSwipeMenuCreator(swipeMenuCreator);
        rv1.setSwipeMenuItemClickListener(mMenuItemClickListener);
    }



    /**
     * Results without data or not RESULT_OK are ignored, so backing out of a nested level or the
     * picker does nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        // A picked file is uploaded only when its URI resolves to a non-empty filesystem path;
        // otherwise it is silently ignored.
        if (requestCode == 8899) {
            String filepath = getRealFilePath(this, data.getData());
            if (filepath == null || filepath.equals("")) {

            } else {
                // Type 2 makes UploadVideo post to the document upload endpoint.
                UploadVideo(filepath, 2);
            }
        }
        // Forwards the child's docbean extra unchanged and finishes, so a choice made several
        // folders deep unwinds each level in turn back to the first caller.
        if (requestCode == 99) {
            Intent intent = new Intent();
            intent.putExtra("docbean", data.getStringExtra("docbean"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Shows a focusable confirmation popup; only the confirm button calls deleteDoc with the given
     * id, and cancel just dismisses.
     */
    void PopupWindow(String message, String id) {


        final View contentView;
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_delete, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,

                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The popup is anchored to a freshly inflated view only to obtain a token for centring; it
        // is never added to this screen.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);


        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

        final TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        final TextView tv_message = (TextView) contentView.findViewById(R.id.tv_message);
        final TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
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
                deleteDoc(id);
                mPopWindow.dismiss();
            }
        });

        // The window is dimmed while the popup is open, and the dismiss listener restores full
        // alpha however the popup closes.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the window's alpha attribute and the FLAG_DIM_BEHIND flag; 0.7f dims the screen and 1f
     * restores it.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * The permission callback is registered before RequestPermission runs, so the picker
     * (ACTION_GET_CONTENT, any MIME type, code 8899) opens only when the read permission is
     * granted.
     */
    public void OpenFile() {
        String per[] = {
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        setRequestPer(new RequestPer() {
            @Override
            public void isPermission(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    activity.startActivityForResult(intent, 8899);
                }
            }
        });
        RequestPermission(per);
    }

    /**
     * Turns a picker URI into a filesystem path: a URI with no scheme or with file: gives its
     * path, and content: reads the MediaStore DATA column.
     */
    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Returns null when the provider has no rows or no DATA column, or the scheme is
            // anything else, and the caller then skips the upload.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }


    /**
     * Uploads the file at the given path, then registers it in the user's list via sava.
     */
    void UploadVideo(String file, int type) {
        // The type is the first match in this order, found with contains rather than an ending
        // check, so "a.docx" gives ".doc" and "x.txt.pdf" gives ".txt"; with no match it stays
        // ".jpg".
        String fileType = ".jpg";
        if (file.contains(".doc")) {
            fileType = ".doc";
        } else if (file.contains(".txt")) {
            fileType = ".txt";
        } else if (file.contains(".mp3")) {
            fileType = ".mp3";
        } else if (file.contains(".ppt")) {
            fileType = ".ppt";
        } else if (file.contains(".xls")) {
            fileType = ".xls";
        } else if (file.contains(".pdf")) {
            fileType = ".pdf";
        } else if (file.contains(".jpg")) {
            fileType = ".jpg";
        } else if (file.contains(".png")) {
            fileType = ".png";
        }
        showProgressDialog("上传数据中..");
        String uploadUrl = RequestApi.uploadFile;
        Log.e("xxxxxxxxxxsss", "" + type);
        // Any type other than 2 uses the general file upload endpoint.
        if (type == 2)
            uploadUrl = RequestApi.uploadDoc;
        // The type only feeds this fallback name; the name actually sent is normally the last path
        // segment, so "/sdcard/Download/a.pdf" is uploaded as "a.pdf".
        String fileName = "tee" + fileType;
        try {
            String[] files = file.split("/");
            fileName = files[files.length - 1];
        } catch (Exception e) {
            // keep the default name
        }
        // Copied into a final local so the anonymous callback can pass the same name to sava.
        final String docName = fileName;
        Request.RequestFile(uploadUrl, file, fileName, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                Log.e("xxxxxxxxxxsss", "" + data);
                try {
                    JSONObject json = null;
                    json = new JSONObject(data);
                    // Status 0 carries the new file's id in result.id, which sava then registers;
                    // any other status shows the server's msg.
                    switch (json.getInt("status")) {
                        case 0:
                            String id = new JSONObject(data).getJSONObject("result").getString("id");
                            sava(id, docName);
                            break;
                        default:
                            Log.e("xxxxxxxxx", json.getString("msg"));
                            showToast(json.getString("msg"));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("上传失败");
                }
                // Placed after the try block so the progress dialog closes on success, on a server
                // error status and on a parse failure.
                dismissProgressDialog();
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                // Upload errors only close the dialog and show no message.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Registers the uploaded file id under the given name in the user's list, then reloads that
     * list, which replaces the rows currently shown in rv1.
     */
    private void sava(final String docid, final String docName) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("docId", docid);
        params.put("docName", docName);
        MyHttpUtils.post(activity, RequestApi.docuserSave, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("已保存至个人网盘");
                getUserDocList("");
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
