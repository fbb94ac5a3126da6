/*
 * Searches the user's personal network disk for folders and documents and manages what it finds.
 * Tapping search clears both lists and fires two POST requests together: the folder query fills rv
 * through LibraryAdapter, and the document query fills rv1 through DocAdapter. Each response
 * replaces its list and refreshes the result banner. The isAll flag decides whether both queries
 * are limited to the parentId folder taken from the intent. Swiping a row offers delete, which
 * asks for confirmation and then reruns both queries. The picker flag chooseBW turns a document
 * tap into a JSON result for the caller and forwards results that come back from child folder
 * screens.
 */
package com.alvatix.xdyg.activity.efficient.my_net_disk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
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
import android.widget.Spinner;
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
 * Holds the search scope, the sort settings and the two result lists as fields, so the adapters,
 * the HTTP callbacks and the popups all read and change the same state.
 */
public class MyNetDiskSearchActivity extends AActivity {

    @BindView(R.id.view_status)
    View mViewStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.spinner)
    Spinner mSpinner;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_clear)
    ImageView mIvSearchClear;
    @BindView(R.id.tv_type1)
    TextView mTvType1;
    @BindView(R.id.tv_type2)
    TextView mTvType2;
    @BindView(R.id.rv)
    SwipeMenuRecyclerView rv;
    @BindView(R.id.rv1)
    SwipeMenuRecyclerView rv1;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.ll_result)
    LinearLayout mLLResult;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;

    /**
     * Folder results shown in rv. Its rows open a child folder screen.
     */
    LibraryAdapter adapter;
    DocAdapter docAdapter;
    /**
     * Each folder response replaces this list object rather than filling it, so the adapter is
     * handed the new list every time.
     */
    List<DocTreeBean> docTree = new ArrayList<>();
    List<DocBean> docList = new ArrayList<>();
    /**
     * Id of the folder this screen was opened for, 0 when the extra is absent. It scopes searches
     * when isAll is 0, and it is also the parent used when a folder is created or an upload is
     * saved.
     */
    int parentId;
    /**
     * 0 limits both queries to parentId; 1 searches the whole disk. init sets it first, and the
     * two scope tabs change it later.
     */
    int isAll = 0;
    /**
     * Counters reset on every tab switch. The banner text is built from the list sizes, not from
     * these counters.
     */
    int wjNum = 0;
    int wjjNum = 0;

    /**
     * When true, tapping a document returns it to the caller instead of opening it. The flag is
     * also forwarded to child folder screens so they behave the same way.
     */
    boolean chooseBW;
    /**
     * Sort settings read from the intent and forwarded unchanged to child screens. type and
     * orderRule go to the document query as orderType and orderRule; type2 goes to the folder
     * query only when it is non-zero.
     */
    int type;
    int orderRule;
    int type2;

    /**
     * Returns the layout resource for this screen; init then works with the views bound from it.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_my_net_disk_search;
    }

    /**
     * Sets up the views and reads the intent extras that fix the title, the scope, the sort
     * settings and picker mode.
     */
    @Override
    public void init() {
        //获取statusbar的高度并添加相应的高度
        WidgetController.setViewSize(mViewStatus, 0, Common.getStatusBarHeight());
        // The spinner in the shared layout is not used on this screen.
        mSpinner.setVisibility(View.GONE);

        // Shows the clear button only while the search box holds text, hiding it again once the
        // length drops back to 0.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    mIvSearchClear.setVisibility(View.GONE);
                } else {
                    mIvSearchClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Created here so that onActivityResult can turn a file-picker URI into a path later.
        uploadfile = new UploadFile(activity, null);
        // Attaches the delete swipe menus: the first call sets up the document list rv1 and the
        // second the folder list rv.
        setSideslipMenu();
        setSideslipMenu2();


        // Without extras this screen searches from folder 0, outside picker mode, with type 2,
        // orderRule 1 and type2 0.
        parentId = getIntent().getIntExtra("parentId", 0);
        chooseBW = getIntent().getBooleanExtra("chooseBW", false);
        // The title is the tittle extra when one is passed; otherwise it is the attachment prompt
        // in picker mode, or the personal disk label.
        String tittle = getIntent().getStringExtra("tittle");
        if (tittle != null) {
            tvTitle.setText(tittle);
        } else {
            if (chooseBW) {
                tvTitle.setText("请选择附件");
            } else {
                tvTitle.setText("个人网盘");
            }
        }

        type = getIntent().getIntExtra("type", 2);
        orderRule = getIntent().getIntExtra("orderRule", 1);
        type2 = getIntent().getIntExtra("type2", 0);

        // The same extra decides the scope. When it is absent, the scope tabs are hidden and isAll
        // becomes 1, so every search covers the whole disk. When it is present, for example when
        // this screen is opened from a folder named "A", the first tab is labelled with "A" and
        // searches send that folder's parentId and treeId.
        String tittle2 = getIntent().getStringExtra("tittle");
        if (tittle2 == null) {
            mLlType.setVisibility(View.GONE);
            isAll = 1;
        } else {
            mLlType.setVisibility(View.VISIBLE);
            mTvType1.setText("搜索：" + tittle2);
            mTvType2.setText("个人网盘");
            isAll = 0;
        }

        // rv holds folders and rv1 holds documents. Both use a vertical list with the same
        // divider.
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 55));
        adapter = new LibraryAdapter(activity);
        rv.setAdapter(adapter);


        rv1.setLayoutManager(new LinearLayoutManager(activity));
        rv1.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 55));
        docAdapter = new DocAdapter(this);
        rv1.setAdapter(docAdapter);

    }

    /**
     * Handles four taps: the clear button, search, and the two scope tabs.
     */
    @OnClick({R.id.iv_search_clear, R.id.tv_search, R.id.tv_type1, R.id.tv_type2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clear:
                etSearch.setText("");
                break;
            case R.id.tv_search:
                doSearch();
                break;
            // The first tab scopes the search to parentId. Both lists are emptied and the banner
            // is hidden, so results from the other scope are not left on screen; the user must
            // search again.
            case R.id.tv_type1:
                mTvType1.setTextColor(getResources().getColor(R.color.color56ccce));
                mTvType1.setBackgroundColor(getResources().getColor(R.color.white));
                mTvType2.setTextColor(getResources().getColor(R.color.color333333));
                mTvType2.setBackgroundColor(getResources().getColor(R.color.colorF7F8FA));
                isAll = 0;

                docTree.clear();
                docList.clear();
                wjjNum = 0;
                wjNum = 0;
                adapter.setDatas(docTree);
                docAdapter.setDatas(docList);
                mLLResult.setVisibility(View.GONE);
                break;
            // The second tab widens the search to the whole disk and resets the lists and the
            // banner in the same way as the first tab.
            case R.id.tv_type2:
                mTvType2.setTextColor(getResources().getColor(R.color.color56ccce));
                mTvType2.setBackgroundColor(getResources().getColor(R.color.white));
                mTvType1.setTextColor(getResources().getColor(R.color.color333333));
                mTvType1.setBackgroundColor(getResources().getColor(R.color.colorF7F8FA));
                isAll = 1;

                mLLResult.setVisibility(View.GONE);
                docTree.clear();
                docList.clear();
                wjjNum = 0;
                wjNum = 0;
                adapter.setDatas(docTree);
                docAdapter.setDatas(docList);

                break;
        }
    }

    /**
     * Writes the banner from docList.size() and docTree.size(). Both responses call this, so the
     * count fills in step by step: if 3 folders arrive first it reads 0 files and 3 folders, then
     * after 5 documents arrive it reads 5 files and 3 folders.
     */
    private void showResult() {
        mLLResult.setVisibility(View.VISIBLE);
        mTvResult.setText("共搜索出" + docList.size() + "个文件，" + docTree.size() + "个文件夹");
    }

    /**
     * Checks the raw text, so text made only of spaces passes, and both requests then send an
     * empty searchKey because they trim it.
     */
    private void doSearch() {
        if (!etSearch.getText().toString().equals("")) {
            rv.setVisibility(View.VISIBLE);

            // Both lists are cleared before the requests go out, so old results do not stay
            // visible while the new ones load.
            docTree.clear();
            adapter.setDatas(docTree);
            docList.clear();
            docAdapter.setDatas(docList);
            // Both requests run at the same time and their responses can arrive in either order.
            // Each one shows the progress dialog and dismisses it in its own onFinish.
            getDocTreeData();
            getDocListData();
        } else {
            showToast("请填写搜索条件");
        }
    }

    /**
     * Builds the folder query: fixed getTree, showDoc and docTreeType flags, the owner and
     * hospital ids, the optional orderType, the optional parentId and the trimmed search key.
     */
    private void getDocTreeData() {
        Map map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        map.put("ownerId", Tools.getUserid(activity));
        map.put("getTree", "1");
        map.put("showDoc", "1");
        map.put("docTreeType", "2");
        // A type2 of 0 means no orderType is sent, which leaves folder order to the server.
        if (type2 != 0) {
            map.put("orderType", type2 + "");
        }
        // parentId is sent only for the folder scope. A whole-disk search leaves the key out
        // altogether.
        if (isAll == 0) {
            map.put("parentId", parentId + "");
        }
        map.put("searchKey", etSearch.getText().toString().trim());
        showProgressDialog();
        MyHttpUtils.post(activity, RequestApi.doctreeList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                // Parses the "result" field into a new list. If the field is missing, getString
                // throws a JSONException out of onResponse before the adapter is updated.
                docTree = new Gson().fromJson(object.getString("result"),
                        new TypeToken<List<DocTreeBean>>() {
                        }.getType());
                adapter.setDatas(docTree);
                wjjNum = docTree.size();
                showResult();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });

    }

    /**
     * Posts to the same document-list endpoint with status "0" and no sort or scope fields, and
     * replaces docList. It leaves the banner and the progress dialog alone.
     */
    private void getUserDocList(String key) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("searchKey", key);
        map.put("status", "0");
        map.put("treeTtpe", Tools.getHospitalId(activity));
        map.put("ownerId", Tools.getUserid(activity));

        MyHttpUtils.post(activity, RequestApi.docuserList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                docList = new Gson().fromJson(object.getString("result"),
                        new TypeToken<List<DocBean>>() {
                        }.getType());
                docAdapter.setDatas(docList);

            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * Document query: the dialog is shown before the map is built, and treeId is parentId for the
     * folder scope or an empty string for the whole disk.
     */
    private void getDocListData() {
        showProgressDialog();
        Map map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity) + "");
        map.put("token", Tools.getToken(activity) + "");
        if (isAll == 0) {
            map.put("treeId", parentId + "");
        } else {
            map.put("treeId", "");
        }
        map.put("orderRule", orderRule + "");
        map.put("orderType", type + "");
        map.put("hospitalOrgId", Tools.getHospitalOrgId(activity));
        map.put("searchKey", etSearch.getText().toString().trim());
        MyHttpUtils.post(activity, RequestApi.docuserList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                // The parsed list replaces docList, and the banner is redrawn with the new size.
                docList = new Gson().fromJson(object.getString("result"),
                        new TypeToken<List<DocBean>>() {
                        }.getType());
                docAdapter.setDatas(docList);
                wjjNum = docList.size();
                showResult();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Shows folder results. Each row shows a name, a count and a creation date, and a tap opens
     * that folder in MyNetDiskActivity.
     */
    public class LibraryAdapter extends BaseRecyclerAdapter<DocTreeBean, LibraryAdapter.Holder> {

        private Activity activity;

        public LibraryAdapter(Activity activity) {
            super(activity);
            this.activity = activity;

        }


        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_library, parent, false);
            return new Holder(v);
        }


        /**
         * The second line reads as getParentNum() items, then the creation time in milliseconds
         * formatted as yyyy-MM-dd.
         */
        @Override
        public void onBind(Holder hoder, int position, final DocTreeBean data) {
            hoder.tv_name.setText(data.getName());
            hoder.tv_time.setText(data.getParentNum() + "项 | " + DateUtils.getDateTimeByMillisecond(
                    String.valueOf(data.getCreateTime()), "yyyy-MM-dd"));
            hoder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the folder id and name plus the picker flag and all three sort
                    // settings, so the child screen keeps this screen's mode. Request code 99
                    // sends its result to onActivityResult.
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

        /**
         * Caches the row's name and time views so onBind does not look them up again.
         */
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

    /**
     * File helper created in init; onActivityResult uses it to turn a picker URI into a file path.
     */
    UploadFile uploadfile;

    /**
     * Shows document results: an icon chosen from the file extension, an optional path line, and a
     * tap action that depends on picker mode.
     */
    class DocAdapter extends BaseRecyclerAdapter<DocBean, DocAdapter.Holder> {

        Activity activity;

        public DocAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_librarylist, parent, false);
            return new Holder(v);

        }

        @Override
        public void onBind(Holder holder, int position, final DocBean data) {

            // The extension runs from the last '.' to the end and is compared case-sensitively.
            // For example "plan.docx" gives ".docx" and the doc icon, while "plan.PDF" matches
            // nothing and gets the default icon.
            holder.tv_name.setText(data.getDocName());
            try {
                String type = data.getDocName();
                if (type.substring(data.getDocName().lastIndexOf(".")).equals((".txt"))) {
                    holder.iv_icon.setImageResource(R.mipmap.txt);
                } else if (type.substring(data.getDocName().lastIndexOf(".")).equals((".jpg"))) {
                    holder.iv_icon.setImageResource(R.mipmap.jpg);
                } else if (type.substring(data.getDocName().lastIndexOf(".")).equals((".mp4"))) {
                    holder.iv_icon.setImageResource(R.mipmap.mp4);
                } else if (type.substring(data.getDocName().lastIndexOf(".")).equals((".mp3"))) {
                    holder.iv_icon.setImageResource(R.mipmap.mp3);
                } else if (type.substring(data.getDocName().lastIndexOf(".")).equals((".doc")) ||
                        type.substring(data.getDocName().lastIndexOf(".")).equals((".docx"))) {
                    holder.iv_icon.setImageResource(R.mipmap.doc);
                } else if (type.substring(data.getDocName().lastIndexOf(".")).equals((".ppt")) ||
                        type.substring(data.getDocName().lastIndexOf(".")).equals((".pptx"))) {
                    holder.iv_icon.setImageResource(R.mipmap.ppt);
                } else if (type.substring(data.getDocName().lastIndexOf(".")).equals((".avi"))) {
                    holder.iv_icon.setImageResource(R.mipmap.avi);
                } else if (type.substring(data.getDocName().lastIndexOf(".")).equals((".xls")) ||
                        type.substring(data.getDocName().lastIndexOf(".")).equals((".xlsx"))) {
                    holder.iv_icon.setImageResource(R.mipmap.xls);
                } else if (type.substring(data.getDocName().lastIndexOf(".")).equals((".pdf"))) {
                    holder.iv_icon.setImageResource(R.mipmap.pdf);
                } else if (type.substring(data.getDocName().lastIndexOf(".")).equals((".wav"))) {
                    holder.iv_icon.setImageResource(R.mipmap.wav);
                } else {
                    holder.iv_icon.setImageResource(R.mipmap.moren);
                }
            } catch (IndexOutOfBoundsException r) {
                holder.iv_icon.setImageResource(R.mipmap.moren);
            }
            // The path line takes up space only when the document has a non-empty path.
            if (!TextUtils.isEmpty(data.getPath())) {
                holder.tv_path.setText(data.getPath());
                holder.tv_path.setVisibility(View.VISIBLE);
            } else {
                holder.tv_path.setVisibility(View.GONE);
            }

            // In picker mode the arrow is hidden, and a tap serializes the whole DocBean to JSON
            // under "docbean", returns RESULT_OK and closes the screen.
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
                        // Outside picker mode a tap hands the document's docId, not its id, to
                        // DocHelps.
                        new DocHelps(activity).getData(data.getDocId() + "");
                    }
                });
                holder.iv_right.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Caches the row's views, including the arrow that picker mode hides.
         */
        class Holder extends RecyclerView.ViewHolder {

            TextView tv_name;
            TextView tv_path;
            ImageView iv_right;
            ImageView iv_icon;

            public Holder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_path = (TextView) itemView.findViewById(R.id.tv_path);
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

    /**
     * The document list gets the first creator and listener, which lead to deleteDoc.
     */
    private void setSideslipMenu() {
        //侧滑设置
        rv1.setSwipeMenuCreator(swipeMenuCreator);
        rv1.setSwipeMenuItemClickListener(mMenuItemClickListener);
    }

    /**
     * The folder list gets the second creator and listener, which lead to deleteLib.
     */
    private void setSideslipMenu2() {
        //侧滑设置
        rv.setSwipeMenuCreator(swipeMenuCreator2);
        rv.setSwipeMenuItemClickListener(mMenuItemClickListener2);
    }

    /**
     * Gives every document row the same single red delete item on its right side; the position
     * argument is not used.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            {    //添加右侧删除菜单项
                SwipeMenuItem deleteItem = new SwipeMenuItem(MyNetDiskSearchActivity.this)
                        .setBackgroundColor(getResources().getColor(R.color.red))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(16)
                        .setWidth(144)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        }
    };

    /**
     * Reads the swiped row from the adapter's current data at the bridge position and asks to
     * delete it by its id, not its docId, with type 1.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();

            PopupWindow("确认删除" + docAdapter.getAllData().get(menuBridge.getAdapterPosition()).getDocName(), docAdapter.getAllData().get(menuBridge.getAdapterPosition()).getId() + "", 1);

        }
    };

    /**
     * Same delete item as the document menu, but attached to folder rows.
     */
    private SwipeMenuCreator swipeMenuCreator2 = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            {    //添加右侧删除菜单项
                SwipeMenuItem deleteItem = new SwipeMenuItem(MyNetDiskSearchActivity.this)
                        .setBackgroundColor(getResources().getColor(R.color.red))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(16)
                        .setWidth(144)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        }
    };

    /**
     * Takes the folder's name and id from the same position and uses type 2, which sends the
     * confirmation to deleteLib.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener2 = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            PopupWindow("确认删除" + adapter.getAllData().get(menuBridge.getAdapterPosition()).getName(), adapter.getAllData().get(menuBridge.getAdapterPosition()).getId() + "", 2);
        }
    };


    /**
     * Confirmation popup shared by both delete menus. data is the prompt text, id is the server
     * id, and type picks the endpoint: 1 deletes a document and any other value deletes a folder.
     */
    void PopupWindow(String data, String id, int type) {

        View view = LayoutInflater.from(this).inflate(R.layout.popup_delete, null);
        // 进行布局的实例化，获取对应的view

        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置指定宽高， 创建PopupWindow对象
        View rooView = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        // Shown at screen center using a freshly inflated layout as the anchor. It is focusable,
        // so it takes input while open.
        mPopWindow.showAtLocation(rooView, Gravity.CENTER, 0, 0);


        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_mixxage = (TextView) view.findViewById(R.id.tv_message);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // A question mark is appended to the prompt built by the caller.
        tv_mixxage.setText(data + "?");
        //设置取消按钮的点击事件

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        //设置确定按钮的点击事件
        tv_sure.setOnClickListener(new View.OnClickListener() {
            // The popup closes after the delete request is sent, not after it returns.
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

        // Dims the screen to 0.7 while the popup is up. The dismiss listener restores 1, whether
        // the popup closed through cancel, confirm or an outside tap.
        setBackgroundAlpha(0.7f);

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * docUserId is the DocBean id passed in from the swipe menu.
     */
    private void deleteDoc(String docUserId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("docUserId", docUserId);

        MyHttpUtils.post(activity, "/docuser/delete", map, new MyHttpCallBack() {

            @Override
            public void onFailure(String error) {
                Log.e(">>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // After a successful delete, both queries rerun with the text still in the search
                // box, so the lists and the banner reflect the removal.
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
     * Deletes a folder by id, sending the hospital id as well.
     */
    private void deleteLib(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("id", id);

        MyHttpUtils.post(activity, "/doctree/delete", map, new MyHttpCallBack() {

            @Override
            public void onFailure(String error) {
                Log.e(">>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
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
     * Handles two request codes. A null intent returns early, so a child folder screen that
     * finishes without data changes nothing here.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            //从文件选择器返回
            if (requestCode == 8899) {
                Uri uri = data.getData();
                String path = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    path = uploadfile.getFilePathFromURI(this, uri);
                } else {
                    path = uploadfile.getRealFilePath(this, data.getData());

                }

                if (path != null && !path.equals("")) {
                    UploadVideo(path, 2);
                }
            }
            // 99 is a child folder screen opened in picker mode. Its "docbean" string is passed up
            // to this screen's caller unchanged, and this screen closes too.
            if (requestCode == 99) {
                Intent intent = new Intent();
                intent.putExtra("docbean", data.getStringExtra("docbean"));
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    /**
     * Creates a folder named data under parentId as docTreeType 2 with empty org fields. On
     * success both queries rerun.
     */
    private void creatFile(String data) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("parentId", "" + parentId);
        map.put("name", "" + data);
        map.put("docTreeType", "2");
        map.put("ownerId", Tools.getUserid(activity));
        map.put("orgNames", "");
        map.put("doOrgNames", "");
        map.put("doOrgIds", "");

        MyHttpUtils.post(activity, "/doctree/save", map, new MyHttpCallBack() {

            @Override
            public void onFailure(String error) {
                Log.e(">>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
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
     * Asks for storage read permission and, once it is granted, opens the system picker for any
     * openable file type with request code 8899.
     */
    public void OpenFile() {


        String[] mPermissionList = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE
        };//存储空间权限

        // The callback is registered before RequestPermission is called, so the permission result
        // has somewhere to go.
        setRequestPer(new RequestPer() {
            @Override
            public void isPermission(Boolean isPermission) {
                if (isPermission) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    activity.startActivityForResult(intent, 8899);
                }
            }
        });
        RequestPermission(mPermissionList);


    }

    /**
     * Popup that asks for a new folder name and passes it to creatFile.
     */
    void PopupWindow() {

        View view = LayoutInflater.from(this).inflate(R.layout.popup_result1, null);
        // 进行布局的实例化，获取对应的view

        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置指定宽高， 创建PopupWindow对象
        final EditText adess = (EditText) view.findViewById(R.id.adess);
        adess.requestFocus();
        final TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        //设置确定按钮的点击事件
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The name is trimmed. An empty result shows a toast and keeps the popup open; a
                // valid name creates the folder and closes it.
                String address = adess.getText().toString().trim();

                if (address != null && !"".equals(address)) {
                    creatFile(address);
                    mPopWindow.dismiss();
                } else {
                    showToast("文件夹名不能为空");
                }

            }
        });

        //设置取消按钮的点击事件
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        View rooView = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rooView, Gravity.CENTER, 0, 0);


        // Dims the screen to 0.7 while the popup is up; dismissing it restores full opacity.
        setBackgroundAlpha2(0.7f);

        //mPopWindow消失屏幕变为不透明
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });

    }

    /**
     * Registers an uploaded document id under the parentId folder with its file name. On success
     * only the document query reruns.
     */
    private void sava(String id, String docName) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("docId", id);
        map.put("docName", docName);
        map.put("treeId", "" + parentId);

        MyHttpUtils.post(activity, RequestApi.docuserSave, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                getDocListData();
                showToast("已保存至个人网盘");
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        //获取当前Activity的Window
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        //设置透明度 取值范围 0.0f - 1.0f
        lp.alpha = bgAlpha;
        //设置Window属性
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //将属性设置给Window
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Does the same as setBackgroundAlpha and serves the folder-name popup.
     */
    private void setBackgroundAlpha2(float bgAlpha) {
        //获取当前Activity的Window
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        //设置透明度 取值范围 0.0f - 1.0f
        lp.alpha = bgAlpha;
        //设置Window属性
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //将属性设置给Window
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Uploads a picked file after checking its extension. type 2 selects the document upload
     * endpoint; any other value selects the general upload endpoint.
     */
    void UploadVideo(String path, int type) {

        // A path passes if it ends with '.' and a listed token, in lower or upper case. Example:
        // "/x/report.pdf" matches "pdf".
        String[] types = {"txt", "doc", "pdf", "docx", "png", "jpg", "xls", "xlsx", "ppt", "pptx", "gif", "jpeg",
                "TXT", "DOC", "PDF", "DOCX", "PNG", "JPG", "XLS", "XLSX", "PPT", "PPTX", "GIF", "JPEG"};
        // Only all-lower or all-upper extensions pass, so "a.Pdf" is rejected. The check runs
        // before the progress dialog, so a rejected file leaves no dialog open.
        boolean supported = false;
        for (int i = 0; i < types.length; i++) {
            if (path.endsWith("." + types[i])) {
                supported = true;
                break;
            }

        }
        if (!supported) {
            showToast("不支持该文件类型");
            return;
        }

        showProgressDialog("上传数据中..");
        String url = RequestApi.uploadFile;
        if (type == 2) {
            url = RequestApi.uploadDoc;
        }

        // The document name is the last path segment, for example "report.pdf" from
        // "/x/report.pdf".
        String docName = "";
        try {
            String[] nms = path.split("/");
            docName = nms[nms.length - 1];
        } catch (Exception e) {
            showToast("不支持该文件类型");
            return;
        }
        // Copied into a final local so the upload callback can pass it to sava.
        final String finalDocName = docName;
        // On success, a status other than 0 shows the server's msg. Status 0 reads result.id and
        // saves it into the current folder through sava. Any parse failure shows the upload-failed
        // toast, and the dialog is dismissed in every case.
        Request.RequestFile(url, path, docName, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String results) {

                try {
                    JSONObject jsonObject1 = new JSONObject(results);
                    if (jsonObject1.getInt("status") != 0) {
                        showToast(jsonObject1.getString("msg"));
                    } else {
                        JSONObject jsonObject = new JSONObject(results);
                        JSONObject result = jsonObject.getJSONObject("result");
                        String id = result.getString("id");
                        sava(id, finalDocName);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("上传失败");
                }
                dismissProgressDialog();
            }

            // The error path only dismisses the dialog and shows no toast.
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
            }
        });
    }
}
