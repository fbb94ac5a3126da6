/*
 * Shows one folder level of a user's personal network disk: a list of subfolders (rv) above the
 * documents stored in that folder (rv1), both fetched from the server by the folder id in
 * parentId. Tapping a folder starts another instance of this activity for that folder, carrying
 * the current sort settings; tapping a document either opens it through DocHelps or, in choose
 * mode, returns it as JSON to the caller. Results with request code 99 are passed upward, so a
 * pick made deep in the folder stack or in search unwinds back to the first caller. Swipe menus
 * lead to a confirmation popup and a delete request, and deleting, creating a folder or saving an
 * upload all end by reloading the lists. Sort state lives in type and orderRule (documents) and
 * type2 (folders); bottom popups change it and it is sent as request parameters.
 */
package com.alvatix.xdyg.activity.efficient.my_net_disk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.alvatix.xdyg.utils.Common;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.DocHelps;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.UploadFile;
import com.alvatix.xdyg.utils.WidgetController;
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
 * 我的网盘
 */

public class MyNetDiskActivity extends AActivity {
    /**
     * Folder list; its swipe menu deletes folders through deleteLib.
     */
    @BindView(R.id.rv)
    SwipeMenuRecyclerView rv;
    /**
     * Document list; its swipe menu deletes documents through deleteDoc.
     */
    @BindView(R.id.rv1)
    SwipeMenuRecyclerView rv1;
    /**
     * Adapter for rv, filled from the folder request in getDocTreeData.
     */
    LibraryAdapter adapter;
    /**
     * Adapter for rv1, filled from the document request in getDocListData.
     */
    DocAdapter docAdapter;
    @BindView(R.id.ll_style2)
    LinearLayout ll_style2;
    @BindView(R.id.ll_style)
    LinearLayout ll_style;

    /**
     * parentId is the folder being shown, 0 when the extra is absent. It is sent as parentId for
     * folders and as treeId for documents and saves. type picks the document sort field (1 upload
     * time, 2 file name) and orderRule its direction (1 descending, 2 ascending), as the labels in
     * init show. type2 is the folder order, 0 meaning none is sent, otherwise 1 to 4.
     */
    int parentId, type, orderRule, type2;
    /**
     * Replaced, not merged, on each folder response.
     */
    List<DocTreeBean> docTree = new ArrayList<>();//文件夹
    /**
     * Replaced, not merged, on each document response.
     */
    List<DocBean> docList = new ArrayList<>();//文档
    @BindView(R.id.m_view)
    View mViewStatus;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * When true, the screen is used to pick an attachment: a document tap returns it instead of
     * opening it, and the flag is passed to every subfolder and search screen opened from here.
     */
    boolean chooseBW;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_type2)
    TextView tvType2;

    @Override
    public int setlayout() {
        return R.layout.activity_information;
    }

    /**
     * Reads the launch extras, labels the sort controls to match them, attaches the adapters and
     * starts both requests. The swipe menus are set up before the adapters are attached.
     */
    @Override
    public void init() {
        // Sizes the spacer view to the status bar height so content starts below it.
        WidgetController.setViewSize(mViewStatus, 0, Common.getStatusBarHeight());
        // Used later in onActivityResult to turn a picked content URI into a file path.
        uploadfile = new UploadFile(activity, null);
        setSideslipMenu();
        setSideslipMenu2();
        parentId = getIntent().getIntExtra("parentId", 0);
        chooseBW = getIntent().getBooleanExtra("chooseBW", false);
        // The extra key is spelled "tittle", both here and wherever it is put.
        String title = getIntent().getStringExtra("tittle");
        if (title != null) {
            tvTitle.setText(title);
        } else {
            if (chooseBW) {
                tvTitle.setText("请选择附件");
            } else {
                tvTitle.setText("个人网盘");
            }
        }
        // Defaults are type 2 and orderRule 1, so a plain launch shows "按文件名降序" (by file name,
        // descending).
        type = getIntent().getIntExtra("type", 2);
        orderRule = getIntent().getIntExtra("orderRule", 1);
        type2 = getIntent().getIntExtra("type2", 0);
        if (type == 1) {
            if (orderRule == 1) {
                tvType.setText("按上传时间降序");
            } else {
                tvType.setText("按上传时间升序");
            }
        } else {
            if (orderRule == 1) {
                tvType.setText("按文件名降序");
            } else {
                tvType.setText("按文件名升序");
            }
        }
        // Any type2 value outside 0 to 4 leaves the label as laid out.
        if (type2 == 0) {
            tvType2.setText("请选择");
        } else if (type2 == 1) {
            tvType2.setText("按创建时间升序");
        } else if (type2 == 2) {
            tvType2.setText("按创建时间降序");
        } else if (type2 == 3) {
            tvType2.setText("按文件夹名字升序");
        } else if (type2 == 4) {
            tvType2.setText("按文件夹名字降序");
        }
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 55));
        adapter = new LibraryAdapter(activity);
        rv.setAdapter(adapter);

        rv1.setLayoutManager(new LinearLayoutManager(activity));
        rv1.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 55));
        docAdapter = new DocAdapter(this);
        rv1.setAdapter(docAdapter);
        // The two requests run independently, so either list may appear first.
        getDocTreeData();
        getDocListData();
    }

    /**
     * The search screen uses request code 99, so a document picked there comes back through the
     * same relay in onActivityResult as one picked in a subfolder.
     */
    @OnClick({R.id.tv_search, R.id.ll_style, R.id.ll_style2})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_style:
                PopupWindow1();
                break;
            case R.id.ll_style2:
                PopupWindow2();
                break;
            case R.id.tv_search:
                intent = new Intent(activity, MyNetDiskSearchActivity.class);
                intent.putExtra("parentId", parentId);
                intent.putExtra("tittle", getIntent().getStringExtra("tittle"));
                intent.putExtra("chooseBW", chooseBW);
                startActivityForResult(intent, 99);
                break;
        }
    }

    /**
     * 获取文件夹列表
     */
    private void getDocTreeData() {
        // Requests the folders directly under parentId, of tree type 2, owned by the current user.
        // orderType is added only after a folder order has been chosen (type2 from 1 to 4). This
        // is the only request here that shows the progress dialog, and onFinish hides it.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        map.put("ownerId", Tools.getUserid(activity));
        map.put("getTree", "1");
        map.put("showDoc", "1");
        map.put("docTreeType", "2");
        if (type2 != 0) {
            map.put("orderType", type2 + "");
        }
        map.put("parentId", parentId + "");
        showProgressDialog();
        MyHttpUtils.post(activity, RequestApi.doctreeList, map, new MyHttpCallBack() {

            @Override
            public void onFailure(String data) {
                Log.e(">>>>>", data);
                showToast(data);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                // The "result" field is a JSON array string that Gson turns into a list of
                // DocTreeBean through the TypeToken.
                docTree = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<DocTreeBean>>() {
                }.getType());
                adapter.setDatas(docTree);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取文档列表
     */
    private void getDocListData() {
        // Requests the documents stored in folder parentId. The sort is always sent: orderType
        // carries type (the field) and orderRule carries the direction.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity) + "");
        map.put("token", Tools.getToken(activity) + "");
        map.put("treeId", parentId + "");
        map.put("orderRule", orderRule + "");
        map.put("orderType", type + "");
        map.put("hospitalOrgId", Tools.getHospitalOrgId(activity));
        MyHttpUtils.post(activity, RequestApi.docuserList, map, new MyHttpCallBack() {

            @Override
            public void onFailure(String data) {
                Log.e(">>>>>", data);
                showToast(data);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                // The "result" array is parsed into DocBean objects and replaces the adapter's
                // data.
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
     * Builds a single red "删除" (delete) item on the right side of each document row, 144 wide and
     * as tall as the row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

            SwipeMenuItem deleteItem = new SwipeMenuItem(MyNetDiskActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.red))// 背景颜色
                    .setText("删除") // 文字。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setTextSize(16) // 文字大小。
                    .setWidth(144)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高度，这里使用和item一样高；
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
        }
    };

    /**
     * Looks up the swiped document by adapter position and asks for confirmation with mode 1,
     * which leads to deleteDoc with that item's getId.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            PopupWindow("确认删除" + docAdapter.getAllData().get(menuBridge.getAdapterPosition()).getDocName(),
                    "" + docAdapter.getAllData().get(menuBridge.getAdapterPosition()).getId(), 1);
        }

    };

    /**
     * Attaches the document delete menu and its click handler to rv1.
     */
    private void setSideslipMenu() {
        // 设置菜单创建器。
        rv1.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单Item点击监听。
        rv1.setSwipeMenuItemClickListener(mMenuItemClickListener);
    }

    /**
     * The same delete item as swipeMenuCreator, used for folder rows in rv.
     */
    private SwipeMenuCreator swipeMenuCreator2 = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

            SwipeMenuItem deleteItem = new SwipeMenuItem(MyNetDiskActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.red))// 背景颜色
                    .setText("删除") // 文字。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setTextSize(16) // 文字大小。
                    .setWidth(144)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高度，这里使用和item一样高；

            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
        }
    };

    /**
     * Looks up the swiped folder by adapter position and asks for confirmation with mode 2, which
     * leads to deleteLib with the folder id.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener2 = new SwipeMenuItemClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            PopupWindow("确认删除" + adapter.getAllData().get(menuBridge.getAdapterPosition()).getName(),
                    "" + adapter.getAllData().get(menuBridge.getAdapterPosition()).getId(), 2);
        }

    };

    /**
     * Attaches the folder delete menu and its click handler to rv.
     */
    private void setSideslipMenu2() {
        // 设置菜单创建器。
        rv.setSwipeMenuCreator(swipeMenuCreator2);
        // 设置菜单Item点击监听。
        rv.setSwipeMenuItemClickListener(mMenuItemClickListener2);
    }

    /**
     * Binds DocBean rows into item_librarylist. The icon is chosen from the file extension and the
     * tap action from chooseBW.
     */
    class DocAdapter extends BaseRecyclerAdapter<DocBean, DocAdapter.Holder> {
        Activity activity;

        public DocAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @NonNull
        @Override
        public Holder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_librarylist, parent, false);
            return new Holder(view);
        }

        /**
         * Both branches set a new click listener, because recycled holders would otherwise keep
         * the listener of the row they showed before.
         */
        @Override
        public void onBind(@NonNull Holder holder, int position, DocBean data) {
            holder.tv_name.setText(data.getDocName());
            // The extension is the text from the last dot, lower-cased, so "Plan.DOCX" gives
            // ".docx" and the doc icon. A name without a dot gives lastIndexOf -1, and
            // substring(-1) throws StringIndexOutOfBoundsException. That exception is a subclass
            // of IndexOutOfBoundsException, so the catch below shows the default icon.
            try {
                String s = data.getDocName().toLowerCase();
                if (s.substring(data.getDocName().lastIndexOf(".")).equals(".txt")) {
                    holder.iv_icon.setImageResource(R.mipmap.txt);
                } else if (s.substring(data.getDocName().lastIndexOf(".")).equals(".jpg")) {
                    holder.iv_icon.setImageResource(R.mipmap.jpg);
                } else if (s.substring(data.getDocName().lastIndexOf(".")).equals(".mp4")) {
                    holder.iv_icon.setImageResource(R.mipmap.mp4);
                } else if (s.substring(data.getDocName().lastIndexOf(".")).equals(".mp3")) {
                    holder.iv_icon.setImageResource(R.mipmap.mp3);
                } else if (s.substring(data.getDocName().lastIndexOf(".")).equals(".doc") || s.substring(data.getDocName().lastIndexOf(".")).equals(".docx")) {
                    holder.iv_icon.setImageResource(R.mipmap.doc);
                } else if (s.substring(data.getDocName().lastIndexOf(".")).equals(".ppt") || s.substring(data.getDocName().lastIndexOf(".")).equals(".pptx")) {
                    holder.iv_icon.setImageResource(R.mipmap.ppt);
                } else if (s.substring(data.getDocName().lastIndexOf(".")).equals(".avi")) {
                    holder.iv_icon.setImageResource(R.mipmap.avi);
                } else if (s.substring(data.getDocName().lastIndexOf(".")).equals(".xls") || s.substring(data.getDocName().lastIndexOf(".")).equals(".xlsx")) {
                    holder.iv_icon.setImageResource(R.mipmap.xls);
                } else if (s.substring(data.getDocName().lastIndexOf(".")).equals(".pdf")) {
                    holder.iv_icon.setImageResource(R.mipmap.pdf);
                } else if (s.substring(data.getDocName().lastIndexOf(".")).equals(".wav")) {
                    holder.iv_icon.setImageResource(R.mipmap.wav);
                } else {
                    holder.iv_icon.setImageResource(R.mipmap.moren);
                }
            } catch (IndexOutOfBoundsException e) {
                holder.iv_icon.setImageResource(R.mipmap.moren);
            }
            // The path line is shown only when the document has a non-empty path, so rows without
            // one take no space.
            if (!TextUtils.isEmpty(data.getPath())) {
                holder.tv_path.setText(data.getPath());
                holder.tv_path.setVisibility(View.VISIBLE);
            } else {
                holder.tv_path.setVisibility(View.GONE);
            }
            // In choose mode the arrow is hidden. A tap serialises the whole DocBean to JSON under
            // "docbean" and finishes with RESULT_OK, and any parent MyNetDiskActivity passes that
            // extra on in onActivityResult.
            if (chooseBW) {
                holder.iv_right.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("docbean", new Gson().toJson(data));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outside choose mode, a tap hands the document's docId, not the row id
                        // used for deletion, to DocHelps.
                        DocHelps help = new DocHelps(activity);
                        help.getData("" + data.getDocId());
                    }
                });
                holder.iv_right.setVisibility(View.VISIBLE);
            }
        }

        class Holder extends RecyclerView.ViewHolder {

            TextView tv_name;
            TextView tv_path;
            ImageView iv_icon;
            ImageView iv_right;

            public Holder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_path = (TextView) itemView.findViewById(R.id.tv_path);
                iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
                iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);

            }
        }
    }

    /**
     * Binds DocTreeBean rows into item_library. A tap goes one folder deeper by starting this same
     * activity.
     */
    public class LibraryAdapter extends BaseRecyclerAdapter<DocTreeBean, LibraryAdapter.Holder> {

        private Activity activity;

        public LibraryAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @NonNull
        @Override
        public LibraryAdapter.Holder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_library, parent, false);
            return new LibraryAdapter.Holder(view);
        }

        @Override
        public void onBind(@NonNull LibraryAdapter.Holder holder, int position, DocTreeBean data) {
            holder.tv_name.setText(data.getName());
            // Shows the item count, then the creation time taken as epoch milliseconds and
            // formatted as yyyy-MM-dd. A folder with parentNum 3 reads "3项 | " followed by that
            // day.
            holder.tv_time.setText(data.getParentNum() + "项 | " + DateUtils.getDateTimeByMillisecond(String.valueOf(data.getCreateTime()), "yyyy-MM-dd"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The child gets this folder's id and name as its parentId and title, plus the
                    // current choose mode and both sort settings, so its lists open with the same
                    // order. Request code 99 lets a pick made in the child come back through
                    // onActivityResult.
                    Intent intent = new Intent(activity, MyNetDiskActivity.class);
                    intent.putExtra("parentId", data.getId());
                    intent.putExtra("tittle", data.getName());
                    intent.putExtra("chooseBW", chooseBW);
                    intent.putExtra("type", type);
                    intent.putExtra("orderRule", orderRule);
                    intent.putExtra("type2", type2);
                    startActivityForResult(intent, 99);
                }
            });
        }


        class Holder extends RecyclerView.ViewHolder {

            TextView tv_name;
            TextView tv_time;

            public Holder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views marked @BindView stay null until ButterKnife.bind(this) has run, and it runs here
        // after super.onCreate.
        ButterKnife.bind(this);
    }


    /**
     * Confirmation popup for a delete. mode 1 calls deleteDoc, any other value calls deleteLib,
     * and the id is passed through unchanged. This overload shares its name with the PopupWindow
     * class, but Java keeps methods and types apart.
     */
    void PopupWindow(String message, final String id, final int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_delete, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup is centred on the screen, with a newly inflated layout passed as the parent
        // view for placement.
        mPopWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_new_task, null), Gravity.CENTER, 0, 0);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        // The message already holds "确认删除" plus the item name, and a question mark is added here.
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
                if (type == 1) {
                    deleteDoc(id);
                } else {
                    deleteLib(id);
                }
                mPopWindow.dismiss();
            }
        });
        // The screen dims to 0.7 while the popup is open, and the dismiss listener sets it back to
        // 1 for both Cancel and Confirm.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 删除文档
     *
     * @param id
     */
    private void deleteDoc(String id) {
        // Deletes one document entry, sending its id as docUserId to /docuser/delete.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("docUserId", id);
        MyHttpUtils.post(activity, "/docuser/delete", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String data) {
                Log.e(">>>>>", data);
                showToast(data);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                // On success both lists are fetched again, not just the document list.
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
     * 删除文档夹
     *
     * @param id
     */
    private void deleteLib(String id) {
        // Deletes the folder with the given id through /doctree/delete, scoped by the user's
        // hospitalId.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("id", id);
        MyHttpUtils.post(activity, "/doctree/delete", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String data) {
                Log.e(">>>>>", data);
                showToast(data);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                // Reloads both lists so the folder and its documents disappear from the screen.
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
     * 打开文件浏览器选择文件
     */
    public void OpenFile() {
        // Asks for read access to external storage, then opens the system picker for any openable
        // file. The picked result comes back in onActivityResult with code 8899, where it is
        // uploaded.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // The callback has to be registered before RequestPermission is called, because it decides
        // what happens once permission is answered. If permission is refused, nothing further
        // happens.
        setRequestPer(new RequestPer() {
            @Override
            public void isPermission(Boolean isAllow) {
                if (isAllow) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    activity.startActivityForResult(intent, 8899);
                }
            }
        });
        RequestPermission(permissions);
    }


    /**
     * 创建文件夹
     *
     * @param name
     */
    private void creatFile(String name) {
        // Creates a folder called name under parentId, with tree type 2 (the type getDocTreeData
        // lists) and the current user as owner. The org fields are sent empty.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("parentId", "" + parentId);
        map.put("name", name + "");
        map.put("docTreeType", "2");
        map.put("ownerId", Tools.getUserid(activity) + "");
        map.put("orgNames", "");
        map.put("doOrgNames", "");
        map.put("doOrgIds", "");

        MyHttpUtils.post(activity, "/doctree/save", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String data) {
                Log.e(">>>>>", data);
                showToast(data);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                // No toast is shown on success; the reload is the only visible sign that the
                // folder was created.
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
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Sets the activity window's alpha and turns on FLAG_DIM_BEHIND. Passing 0.7 dims the
        // screen and passing 1 restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    //弹出新建文件夹对话框
    void PopupWindow() {
        // Dialog for a new folder name. The name is trimmed, and an empty result shows "文件夹名不能为空"
        // (folder name cannot be empty) while the dialog stays open. Otherwise creatFile runs and
        // the dialog closes.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_result1, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final EditText adess = (EditText) view.findViewById(R.id.adess);
        // Focuses the name field as soon as the dialog is built.
        adess.requestFocus();
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deparmentid = adess.getText().toString().trim();
                if (deparmentid == null || "".equals(deparmentid)) {
                    showToast("文件夹名不能为空");
                } else {
                    creatFile(deparmentid);
                    mPopWindow.dismiss();

                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        mPopWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_new_task, null), Gravity.CENTER, 0, 0);
        //设置背景透明度
        setBackgroundAlpha2(0.7f);
        //pop窗口关闭监听
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
    }

    /**
     * Files an uploaded document into the current folder: docId is the id returned by the upload
     * and name is the file name taken from the path. On success only the document list is
     * reloaded.
     */
    private void sava(String docId, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("docId", docId);
        map.put("docName", name);
        map.put("treeId", "" + parentId);
        MyHttpUtils.post(activity, RequestApi.docuserSave, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String data) {
                Log.e(">>>>", data);
                showToast(data);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                getDocListData();
                showToast("已保存至个人网盘");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //弹出窗口改变屏幕透明度
    private void setBackgroundAlpha2(float bgAlpha) {
        // Has the same body as setBackgroundAlpha; the new-folder dialog uses this one.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Created in init, and used to turn picked URIs into file paths.
     */
    UploadFile uploadfile;

    /**
     * Uploads the file at filePath and, on success, saves it into the current folder through sava.
     * uploadType 2 uses RequestApi.uploadDoc and any other value uses RequestApi.uploadFile.
     */
    void UploadVideo(String filePath, int uploadType) {//上传文件
        // Only these extensions are accepted.
        String[] allow = {"txt", "doc", "pdf", "docx", "png", "jpg", "xls", "xlsx",
                "ppt", "pptx", "gif", "jpeg", "TXT", "DOC", "PDF", "DOCX", "PNG", "JPG",
                "XLS", "XLSX", "PPT", "PPTX", "GIF", "JPEG"};
        boolean flag = false;
        for (String s : allow) {
            // This is an extension check on the end of the path, and it is
            // case-sensitive. That is why the list repeats every entry in upper case. For example,
            // "/sdcard/Report.PDF" passes through "PDF".
            if (filePath.endsWith("." + s)) {
                flag = true;
                break;
            }
        }
        // For a rejected type, the toast appears before the progress dialog is shown, so there is
        // nothing to hide.
        if (flag == false) {
            showToast("不支持该文件类型");
            return;
        }
        showProgressDialog("上传数据中..");
        String url = RequestApi.uploadFile;
        if (uploadType == 2) {
            url = RequestApi.uploadDoc;
        }
        String docName;
        try {
            // The name sent and saved is the last path segment, so "/sdcard/Download/Report.PDF"
            // gives "Report.PDF".
            String[] split = filePath.split("/");
            docName = split[split.length - 1];
        } catch (Exception e) {
            showToast("不支持该文件类型");
            return;
        }
        Request.RequestFile(url, filePath, docName, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject ob = new JSONObject(data);
                    // A non-zero status means the server refused the upload, and its msg is shown.
                    // Status 0 carries the new file id in result.id, which is passed on to sava.
                    if (ob.getInt("status") != 0) {
                        showToast(ob.getString("msg"));
                    } else {
                        String id = new JSONObject(data).getJSONObject("result").getString("id");
                        sava(id, docName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("上传失败");
                }
                // The progress dialog is hidden on every success path, including a parse failure.
                dismissProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                // A transport error hides the dialog but shows no toast.
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or child screens can return no Intent, so there is nothing to read.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // 8899 is the file picker from OpenFile. From Android N on, the path is resolved with
            // getFilePathFromURI, and earlier with getRealFilePath. A null or empty path skips the
            // upload.
            if (requestCode == 8899) {
                String path;
                Uri selectedImage = data.getData();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    path = uploadfile.getFilePathFromURI(this, selectedImage);
                } else {
                    path = uploadfile.getRealFilePath(this, data.getData());
                }
                if (path != null && !path.equals("")) {
                    UploadVideo(path, 2);
                }
            }
            // 99 comes from a subfolder or from search. The picked "docbean" JSON is passed on and
            // this screen finishes, so in a stack of nested folders each level relays the pick
            // until it reaches the first caller.
            if (requestCode == 99) {
                Intent intent = new Intent();
                intent.putExtra("docbean", data.getStringExtra("docbean"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

    /**
     * Bottom sheet for the document order. Each row sets both type and orderRule, relabels tvType
     * and reloads only the document list. ll_4 closes the sheet without changes.
     */
    void PopupWindow1() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type14, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Anchored to the bottom of the screen and as wide as the screen.
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = view.findViewById(R.id.ll_2);
        LinearLayout ll_3 = view.findViewById(R.id.ll_3);
        LinearLayout ll_5 = view.findViewById(R.id.ll_5);
        LinearLayout ll_4 = view.findViewById(R.id.ll_4);

        final TextView tv_1 = view.findViewById(R.id.tv_1);
        final TextView tv_2 = view.findViewById(R.id.tv_2);
        final TextView tv_3 = view.findViewById(R.id.tv_3);
        // The fourth label lives under the id textView14, not tv_4, and it belongs to row ll_5.
        final TextView tv_4 = view.findViewById(R.id.textView14);
        tv_3.setText("按文件名升序");
        tv_4.setText("按文件名降序");
        tv_1.setText("按上传时间升序");
        tv_2.setText("按上传时间降序");
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Upload time, descending: type 1, orderRule 1.
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType.setText("按上传时间降序");
                type = 1;
                orderRule = 1;
                getDocListData();
                mPopWindow.dismiss();
            }
        });
        // Upload time, ascending: type 1, orderRule 2.
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType.setText("按上传时间升序");
                type = 1;
                orderRule = 2;
                getDocListData();
                mPopWindow.dismiss();
            }
        });
        // File name, ascending: type 2, orderRule 2.
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType.setText("按文件名升序");
                type = 2;
                orderRule = 2;
                getDocListData();
                mPopWindow.dismiss();
            }
        });
        // File name, descending: type 2, orderRule 1.
        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType.setText("按文件名降序");
                type = 2;
                orderRule = 1;
                getDocListData();
                mPopWindow.dismiss();
            }
        });
        // Dims the screen while the sheet is open; dismissing it by any route restores full
        // opacity.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Bottom sheet for the folder order, built from the same layout as PopupWindow1, but the row
     * texts are not changed in code. Choosing an order reloads only the folder list. After a
     * choice type2 is never 0 again, so orderType is sent on every later folder request.
     */
    void PopupWindow2() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type14, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = view.findViewById(R.id.ll_2);
        LinearLayout ll_3 = view.findViewById(R.id.ll_3);
        LinearLayout ll_4 = view.findViewById(R.id.ll_4);
        LinearLayout ll_5 = view.findViewById(R.id.ll_5);
        // ll_4 closes the sheet and keeps the current folder order.
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // As with the document order, a folder order is fetched at once at any level. Ll_1 to ll_3
        // and ll_5 set type2 to 1 to 4.
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType2.setText("按创建时间升序");
                type2 = 1;
                getDocTreeData();
                mPopWindow.dismiss();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType2.setText("按创建时间降序");
                type2 = 2;
                getDocTreeData();
                mPopWindow.dismiss();
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType2.setText("按文件夹名字升序");
                type2 = 3;
                getDocTreeData();
                mPopWindow.dismiss();
            }
        });
        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType2.setText("按文件夹名字降序");
                type2 = 4;
                getDocTreeData();
                mPopWindow.dismiss();
            }
        });
        // Dims the screen the same way PopupWindow1 does, and the dismiss listener restores it.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }
}
