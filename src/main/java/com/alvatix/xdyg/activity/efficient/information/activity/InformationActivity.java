/*
 * Browses a hospital document library one level at a time: each folder tap starts another
 * InformationActivity, passing the folder id, the mode `tag` and the sort, `time` and `chooseBW`
 * settings as intent extras. In `init`, `tag` decides which requests run. Folder responses carry a
 * Base64 string of gzip-compressed JSON, which `unGZip` expands; document lists come back as plain
 * JSON. With `chooseBW` set, tapping a document returns it to the caller as JSON, and
 * `onActivityResult` passes results for request code 99 up through every open level. Otherwise the
 * tap opens the document and records it in `readeId`/`isReade`/`isDown`, which `onPause` and
 * `onRestart` report through `UpMessage`.
 */
package com.alvatix.xdyg.activity.efficient.information.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.DepartmentTreeAdapter;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.bean.DocTreeBean;
import com.alvatix.xdyg.bean.SharedOrgBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Common;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.DocHelps;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.WidgetController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationActivity extends AActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title2)
    LinearLayout tvTitle2;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Lists the folders in `rv`. Both `getDocTreeData` and `getFileFolderList` fill it, so
     * whichever responds last decides what it shows.
     */
    LibraryAdapter adapter;
    /**
     * Replaced by each non-empty folder response. An empty response leaves the previous list in
     * `adapter`.
     */
    List<DocTreeBean> docTree = new ArrayList<>();
    List<DocBean> docList = new ArrayList<>();
    @BindView(R.id.tv_top_01)
    TextView tvTop01;
    @BindView(R.id.tv_top_02)
    TextView tvTop02;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    /**
     * Lists the documents in `rv1`. Both `getDocListData` and `orgDocBaseDocList` fill it from
     * `docList`.
     */
    DocAdapter docAdapter;
    @BindView(R.id.ll_style)
    LinearLayout ll_style;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_style2)
    LinearLayout ll_style2;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    /**
     * `type` is the document sort key sent as `orderType`. `parentId` is the folder this screen
     * shows; 0 means the top level, and the document-list requests only run when it is non-zero.
     */
    int type, parentId;
    /**
     * When true, tapping a document returns it to the caller instead of opening it. Every child
     * screen and search screen receives the same flag, so the choice survives any depth.
     */
    boolean chooseBW;
    /**
     * Folder sort order. 0 means none chosen and is not sent to the server; 1 to 4 match the
     * labels set in `init` and in `PopupWindow2`.
     */
    int type2;
    /**
     * Mode of this screen. 3 loads the organisation folder list, 4 loads both documents and
     * folders of a shared folder, and any other value loads the library tree. Only 2 opens on the
     * `ll_2` panel. The top tabs reset it to 0 or 3 at runtime.
     */
    int tag = 0;
    /**
     * Sort direction for documents: 1 is descending, 2 is ascending. It is paired with `type` in
     * every document request.
     */
    int orderRule;
    /**
     * True when `Tools.getHasTaskPower` returns "2". For this user the shared-folder request omits
     * the `shareOrMe` parameter.
     */
    Boolean isManager = false;
    /**
     * Number of days a document is marked as new, measured from its create time in
     * `DocAdapter.onBind`. 0 means nothing created in the past is marked.
     */
    int time;
    /**
     * Holds the `SharedOrgBean` rows from `getOrgFileFolderList` and is shown in `rv_shared` for
     * both the organisation tab and the shared tab.
     */
    DepartmentTreeAdapter departmentTreeAdapter;
    @BindView(R.id.iv_serach)
    ImageView iv_serach;
    @BindView(R.id.rv_org)
    RecyclerView rv_org;
    @BindView(R.id.view_shared)
    View view_shared;
    @BindView(R.id.view_org)
    View view_org;
    @BindView(R.id.rv_shared)
    RecyclerView rv_shared;
    @BindView(R.id.et_serach)
    EditText et_serach;
    LibraryAdapter adapter2;
    /**
     * Which organisation list is shown: 1 for the `ll_org` tab, 2 for the `ll_share` tab. It is
     * kept so the search icon and the second top tab reload the same list.
     */
    int shareOrMe = 1;
    List<SharedOrgBean> sharedOrgBeen;
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    /**
     * Runs when the user comes back from a document opened in `DocAdapter`. It reports a read
     * (`UpMessage` type 1) for that document, then clears the markers so later restarts do not
     * report it again. `onPause` has already sent any download report by then, because it does not
     * clear the markers.
     */
    @Override
    protected void onRestart() {
        // Levels opened with tag 4 never report reads or downloads.
        if (tag != 4) {

            if (readeId != 0) {
                if (isReade != 0) {

                    Log.e("xxxxx", "已经观看");
                    UpMessage(readeId, 1);
                }
            }
            // Reset even when nothing was sent, so a stale id cannot be reported by a later
            // restart.
            isReade = 0;
            readeId = 0;
        }
        super.onRestart();
    }

    /**
     * 1查阅
     * 2下载
     */
    private void UpMessage(int docId, int status) {
        // The action is sent as a GET to `docHandleDetailSave` with the user, org, document id and
        // status (1 read, 2 download). A successful response is ignored; only a failure shows a
        // toast.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("hospitalOrgId", Tools.getHospitalOrgId(activity));
        map.put("docId", docId + "");
        map.put("type", status + "");
        MyHttpUtils.get(activity, RequestApi.docHandleDetailSave, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String resultString) throws JSONException {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void init() {
        // Sizes the `mViewStatus` spacer to the status bar height so the content starts below it.
        WidgetController.setViewSize(mViewStatus,0,Common.getStatusBarHeight());

        if(Tools.getHasTaskPower(activity).equals("2")){
            isManager = true;
        }else {
            isManager = false;
        }
        // The field's initial 0 is the default, so a launch without a "tag" extra shows the
        // library tree.
        tag = getIntent().getIntExtra("tag", tag);
        Log.e("tagtagtagtag", tag + "");
        // Only tag 2 opens on the `ll_2` panel; every other tag shows `ll_1`.
        if (tag != 2) {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
        } else {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);

        }
        departmentTreeAdapter = new DepartmentTreeAdapter(this);
        parentId = getIntent().getIntExtra("parentId", 0);
        chooseBW = getIntent().getBooleanExtra("chooseBW", false);
        String Tittle = getIntent().getStringExtra("tittle");

        // The defaults (type 2, orderRule 1) mean a fresh launch sorts documents by file name,
        // descending.
        type = getIntent().getIntExtra("type", 2);//1上传时间排序 2文件名排序
        type2 = getIntent().getIntExtra("type2", 0);
        orderRule = getIntent().getIntExtra("orderRule", 1);//1降序 2升序
        time = getIntent().getIntExtra("time", 0);
        // Picks the sort label from the two values. For example, type 1 with orderRule 2 shows the
        // upload-time ascending text, and any type other than 1 is treated as file name.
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
        // A type2 outside 0–4 leaves the label's layout text unchanged.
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
        // An explicit "tittle" extra wins; otherwise the title depends on whether this screen is
        // being used to pick an attachment.
        if (Tittle != null) {
            tvTitle.setText(Tittle);
        } else {
            if (chooseBW) {
                tvTitle.setText("请选择附件");
            } else {
                tvTitle.setText("院级资料库");
            }
        }

        // The first screen shows the `tvTitle2` layout in place of the plain title text.
        boolean isfirst = getIntent().getBooleanExtra("isfirst", false);
        if (isfirst) {
            tvTitle.setVisibility(View.GONE);
            tvTitle2.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle2.setVisibility(View.GONE);
        }
        // All four lists use the same vertical layout and divider setup; `rv` and `rv_org` each
        // get their own `LibraryAdapter`.
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity,
                LinearLayoutManager.VERTICAL, 55));
        adapter = new LibraryAdapter(activity);
        rv.setAdapter(adapter);

        rv_org.setLayoutManager(new LinearLayoutManager(activity));
        rv_org.addItemDecoration(new DividerItemDecoration(activity,
                LinearLayoutManager.VERTICAL, 55));
        adapter2 = new LibraryAdapter(activity);
        rv_org.setAdapter(adapter2);

        rv1.setLayoutManager(new LinearLayoutManager(activity));
        rv1.addItemDecoration(new DividerItemDecoration(activity,
                LinearLayoutManager.VERTICAL, 55));
        docAdapter = new DocAdapter(this);
        rv1.setAdapter(docAdapter);


        rv_shared.setLayoutManager(new LinearLayoutManager(activity));
        rv_shared.addItemDecoration(new DividerItemDecoration(activity,
                LinearLayoutManager.VERTICAL, 55));
        rv_shared.setAdapter(departmentTreeAdapter);

        // A department whose status is "-9" only shows a toast. Any other department opens a child
        // screen in tag 3 mode whose "id" is the department id, with "isks" set to 1 and the
        // current sort, time and picker settings. Request code 99 lets a picked document come back
        // through `onActivityResult`.
        departmentTreeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object dataBean) {
                if (departmentTreeAdapter.getAllData().get(position).getStatus().equals("-9")) {
                    showToast("该科室已经被删除，暂未设置所属科室");
                } else {
                    Intent intent = new Intent(activity, InformationActivity.class);
                    intent.putExtra("tittle", departmentTreeAdapter.getAllData().get(position).getName());
                    intent.putExtra("id", departmentTreeAdapter.getAllData().get(position).getId());
                    intent.putExtra("isks", 1);
                    intent.putExtra("type", type);
                    intent.putExtra("tag", 3);
                    intent.putExtra("orderRule", orderRule);
                    intent.putExtra("time", time);
                    intent.putExtra("type2", type2);
                    intent.putExtra("chooseBW", chooseBW);
                    InformationActivity.this.startActivityForResult(intent, 99);
                }
            }

        });
        // Tag 3 needs only the folder list. Tag 4 also loads the documents of the shared folder.
        // Every other tag loads the library tree, plus its documents when a folder is open.
        if (tag == 3) {
            getFileFolderList();
        } else if (tag == 4) {//共享文件夹 二级文档
            orgDocBaseDocList();
            getFileFolderList();
        } else {//院级文件库
            getDocTreeData();
            if (parentId != 0) {
                getDocListData();
            }
        }


    }

    /**
     * Handles the tab, search, sort and top-switch buttons. Each reload uses the current
     * `shareOrMe`, `tag` and sort fields, so the order of assignments inside each case matters.
     */
    @OnClick({R.id.tv_top_01, R.id.tv_top_02, R.id.ll_style, R.id.ll_style2, R.id.tv_search, R.id.ll_share, R.id.ll_org,R.id.iv_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switches to the shared list. Managers call without the `shareOrMe` filter (`isShare`
            // false); other users send shareOrMe=2.
            case R.id.ll_share:
                shareOrMe = 2;
                view_shared.setVisibility(View.VISIBLE);
                view_org.setVisibility(View.GONE);

                rv_org.setVisibility(View.GONE);
                rv_shared.setVisibility(View.VISIBLE);
                if(isManager){
                    getOrgFileFolderList(2, false);
                }else {
                    getOrgFileFolderList(2, true);
                }

                break;
            // Both tabs use `rv_shared` with `departmentTreeAdapter`; only the underline views and
            // the request parameters differ.
            case R.id.ll_org:
                shareOrMe = 1;
                view_shared.setVisibility(View.GONE);
                view_org.setVisibility(View.VISIBLE);
                rv_org.setVisibility(View.GONE);
                rv_shared.setVisibility(View.VISIBLE);

                getOrgFileFolderList(1, true);
                break;
            // Repeats the request for the current tab so the text now in `et_serach` is sent as
            // `searchKey`.
            case R.id.iv_serach:
                if (shareOrMe == 1) {
                    getOrgFileFolderList(1, true);
                } else if (shareOrMe == 2) {
                    if(isManager){
                        getOrgFileFolderList(2, false);
                    }else {
                        getOrgFileFolderList(2, true);
                    }

                }
                break;
            // Tag 0 searches the library tree under `parentId`. Any other tag opens the
            // organisation search with this screen's own "isks", "parentId" and "id" extras. Both
            // use request code 99, so a document picked there is passed on by `onActivityResult`.
            case R.id.tv_search:
                if (tag == 0) {
                    Intent intent = new Intent(activity, InformationSearchActivity.class);
                    intent.putExtra("time", time);
                    intent.putExtra("chooseBW", chooseBW);
                    intent.putExtra("tag", tag);
                    intent.putExtra("tittle", getIntent().getStringExtra("tittle"));
                    intent.putExtra("time", time);
                    intent.putExtra("treeId", parentId);
                    startActivityForResult(intent, 99);
                } else {
                    Intent intent = new Intent(activity, InformationOrgSearchActivity.class);
                    intent.putExtra("time", time);
                    intent.putExtra("chooseBW", chooseBW);
                    intent.putExtra("isks", getIntent().getIntExtra("isks", 0));
                    intent.putExtra("tag", tag);
                    intent.putExtra("tittle", getIntent().getStringExtra("tittle"));
                    intent.putExtra("time", time);
                    intent.putExtra("treeId", parentId);
                    intent.putExtra("parentId", getIntent().getIntExtra("parentId", 0));
                    intent.putExtra("id", getIntent().getIntExtra("id", 0));
                    startActivityForResult(intent, 99);
                }
                break;
            case R.id.ll_style:
                PopupWindow();
                break;
            case R.id.ll_style2:
                PopupWindow2();
                break;
            // Setting tag before the reload matters: the sort pop-ups and `LibraryAdapter` read
            // `tag` to decide which request to make and which mode to pass to child screens.
            case R.id.tv_top_01:
                tag = 0;
                tvTop01.setSelected(true);
                tvTop02.setSelected(false);

                tvTop01.setTextColor(getResources().getColor(R.color.bg_blue));
                tvTop01.setBackgroundResource(R.drawable.shape_left_nor);
                tvTop02.setTextColor(Color.parseColor("#ffffff"));
                tvTop02.setBackgroundResource(R.drawable.shape_right_sel);

                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.GONE);
                getDocTreeData();
                break;
            // Tag 3 makes later folder taps open shared-folder levels (tag 4) and makes the
            // folder-sort pop-up call `getFileFolderList`.
            case R.id.tv_top_02:
                tag = 3;
                tvTop01.setSelected(false);
                tvTop02.setSelected(true);
                tvTop01.setTextColor(Color.parseColor("#ffffff"));
                tvTop01.setBackgroundResource(R.drawable.shape_left_sel);
                tvTop02.setTextColor(getResources().getColor(R.color.bg_blue));
                tvTop02.setBackgroundResource(R.drawable.shape_right_nor);

                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.VISIBLE);

                rv_org.setVisibility(View.GONE);
                rv_shared.setVisibility(View.VISIBLE);

                if (shareOrMe == 1) {
                    getOrgFileFolderList(1, true);
                } else if (shareOrMe == 2) {

                    if(isManager){
                        getOrgFileFolderList(2, false);

                    }else {
                        getOrgFileFolderList(2, true);
                    }

                }
                break;


        }
    }

    /**
     * 获取文档目录
     */
    private void getDocTreeData() {
        // `orderType` is sent only after a folder sort has been chosen, so the server's own order
        // applies until then. `parentId` 0 asks for the top level.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        if (type2 != 0) {
            map.put("orderType", type2 + "");
        }
        map.put("docTreeType", "1");
        map.put("parentId", parentId + "");
        map.put("isShowDocOrDocTreeNum", "1");
        showProgressDialog();
        MyHttpUtils.post(activity, RequestApi.doctreeList2, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String resultString) throws JSONException {

                Log.e("result", resultString);

                // The "result" field is Base64 text. Decoding it and expanding it with `unGZip`
                // yields a JSON array of folders.
                byte[] decodeBytes = Base64.decode(new JSONObject(resultString).getString("result"), Base64.DEFAULT);

                byte[] bytes = unGZip(decodeBytes);
                String jsonString = new String(bytes);
                JSONArray jsonArray = new JSONArray(jsonString);

                // An empty array hides the folder sort bar and `rv` instead of clearing the
                // adapter. Nothing in this class makes them visible again.
                if (new JSONArray(jsonString).length() != 0) {
                    docTree = new Gson().fromJson(jsonString, new TypeToken<List<DocTreeBean>>() {}.getType());
                    Log.e("resullt", resultString);
                    adapter.setDatas(docTree);
                } else {
                    ll_style2.setVisibility(View.GONE);
                    rv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 文件夹
     */
    private void getFileFolderList() {
        // Reads "parentId" and "id" straight from the launching intent rather than from fields.
        // For a department screen opened from `departmentTreeAdapter`, "id" is the department id
        // and "parentId" is 0.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("parentNum", "1");
        map.put("isShowDocOrDocTreeNum", "1");
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        if (type2 != 0) {

            map.put("orderType", type2 + "");
        }
        map.put("parentId", getIntent().getIntExtra("parentId", 0) + "");
        map.put("orgFileFolderId", getIntent().getIntExtra("id", 0) + "");
        showProgressDialog();
        MyHttpUtils.post(activity, RequestApi.getFileFolderList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String resultString) throws JSONException {

                Log.e("result", resultString);

                // Same Base64-then-gzip decoding as `getDocTreeData`.
                byte[] decodeBytes = Base64.decode(new JSONObject(resultString).getString("result"), Base64.DEFAULT);

                byte[] bytes = unGZip(decodeBytes);
                String jsonString = new String(bytes);
                JSONArray jsonArray = new JSONArray(jsonString);
                if (new JSONArray(jsonString).length() != 0) {
                    docTree = new Gson().fromJson(jsonString, new TypeToken<List<DocTreeBean>>() {}.getType());
                    adapter.setDatas(docTree);
                } else {
                    ll_style2.setVisibility(View.GONE);
                    rv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * shareOrMe 仅在 isShare 为 true 时提交
     */
    private void getOrgFileFolderList(int shareOrMe, Boolean isShare) {
        // The `shareOrMe` parameter hides the field of the same name; callers pass the field's
        // value or a constant. `pageSize` 2000 fetches everything in one request, which is why
        // `onLoadMoreRequested` is empty.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        if (isShare == true) {
            map.put("shareOrMe", String.valueOf(shareOrMe));
        }
        map.put("searchKey", et_serach.getText().toString().trim());
        map.put("pageSize", "2000");

        MyHttpUtils.post(activity, RequestApi.getOrgFileFolderList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String resultString) throws JSONException {
                String jsonString;

                byte[] decodeBytes = Base64.decode(new JSONObject(resultString).getString("result"), Base64.DEFAULT);

                byte[] bytes = unGZip(decodeBytes);
                jsonString = new String(bytes);

                Log.e("result", jsonString);
                JSONArray jsonArray = new JSONArray(jsonString);
                // Unlike the folder loaders, an empty array is still handed to the adapter, so a
                // search with no hits clears the list.
                sharedOrgBeen = new Gson().fromJson(jsonString, new TypeToken<List<SharedOrgBean>>() {}.getType());

                departmentTreeAdapter.setDatas(sharedOrgBeen);

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * GZip解压
     */
    public static byte[] unGZip(byte[] data) {
        // Reads the gzip stream in chunks of at most 1024 bytes until `read` returns -1,
        // collecting them in a growing buffer. For example, 2,500 expanded bytes need at least
        // three reads. Any exception is printed and the method returns null.
        byte[] b = null;
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            GZIPInputStream gis = new GZIPInputStream(bis);
            byte[] buf = new byte[1024];
            int num = -1;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((num = gis.read(buf, 0, buf.length)) != -1) {
                bos.write(buf, 0, num);
            }
            b = bos.toByteArray();
            bos.flush();
            bos.close();
            gis.close();
            bis.close();
        } catch (Exception ex)

        {
            ex.printStackTrace();
        }
        return b;
    }

    /**
     * 获取文档
     */
    private void getDocListData() {
        // `treeType` is given the hospital id, and the folder comes from `parentId`. Sort key and
        // direction are the current `type` and `orderRule`. One page of 1500 entries is treated as
        // the whole list.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("treeType", Tools.getUserInfo(activity).getHospitalId());
        map.put("status", "0");
        map.put("userId", Tools.getUserid(activity));
        map.put("treeId", parentId + "");
        map.put("orderType", type + "");
        map.put("orderRule", orderRule + "");
        map.put("hospitalOrgId", Tools.getHospitalOrgId(activity));
        map.put("page", "1");
        map.put("pageSize", "1500");
        map.put("showDocDetail", "1");
        MyHttpUtils.post(activity, RequestApi.docList2, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String resultString) throws JSONException {
                // This response is plain JSON with the documents under result.list, not Base64. An
                // empty list leaves the adapter as it was. A missing key or a parse error ends in
                // the empty catch, with no message.
                try {
                    JSONObject jsonObject = new JSONObject(resultString);
                    if (jsonObject.getJSONObject("result").getJSONArray("list") != null) {
                        if (jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {
                            String jsonString = jsonObject.getJSONObject("result").getString("list");
                            docList = new Gson().fromJson(jsonString, new TypeToken<List<DocBean>>() {}.getType());
                            docAdapter.setDatas(docList);
                        }
                    }
                } catch (Exception ignored) {

                }

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }


        });
    }

    /**
     * 获取机构文档库中的文档
     */
    private void orgDocBaseDocList() {

        // Same request as `getDocListData`, but sent to `orgDocBaseDocList` with "hospitalId" from
        // `Tools.getHospitalId` in place of "hospitalOrgId". The sort pop-up uses it whenever
        // `tag` is not 0.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("treeType", Tools.getUserInfo(activity).getHospitalId());
        map.put("status", "0");
        map.put("userId", Tools.getUserid(activity));
        map.put("treeId", parentId + "");
        map.put("orderType", type + "");
        map.put("orderRule", orderRule + "");
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("page", "1");
        map.put("pageSize", "1500");
        map.put("showDocDetail", "1");
        MyHttpUtils.post(activity, RequestApi.orgDocBaseDocList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String resultString) throws JSONException {
                try {
                    JSONObject jsonObject = new JSONObject(resultString);
                    if (jsonObject.getJSONObject("result").getJSONArray("list") != null) {
                        if (jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {
                            String jsonString = jsonObject.getJSONObject("result").getString("list");
                            docList = new Gson().fromJson(jsonString, new TypeToken<List<DocBean>>() {}.getType());
                            docAdapter.setDatas(docList);
                        }
                    }
                } catch (Exception ignored) {

                }

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }


        });
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public int setlayout() {
        return R.layout.activity_information;
    }

    /**
     * Binds document rows. It reads the enclosing activity's `time` and `chooseBW`, and writes its
     * read/download markers.
     */
    class DocAdapter extends BaseRecyclerAdapter<DocBean, DocAdapter.Holder> {
        Activity activity;

        public DocAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(activity).inflate(
                    R.layout.item_librarylist2, parent, false);
            return new Holder(v);
        }

        @Override
        public void onBind(Holder holder, int position, DocBean data) {
            holder.tv_name.setText(data.getDocName());

            // `time` is in days. For time = 3, the window is 3 × 86,400,000 = 259,200,000 ms, so a
            // document created two days ago gets the new badge. The 24L keeps the arithmetic in
            // long: in int, time = 25 gives 2,160,000,000, past Integer.MAX_VALUE.
            long dayFirst = time * 24L * 60 * 60 * 1000;
            if ((System.currentTimeMillis() - data.getCreateTime()) < dayFirst) {
                holder.tv_new.setVisibility(View.VISIBLE);
            } else {
                holder.tv_new.setVisibility(View.GONE);
            }

            // The `iv_zd` mark needs `isSetFirst` equal to "1", and `iv_gq` needs `outFlag` equal
            // to "2". A null `outFlag` counts as not set.
            holder.iv_zd.setVisibility("1".equals(data.getIsSetFirst()) ? View.VISIBLE : View.GONE);
            if (data.getOutFlag() != null) {
                if (data.getOutFlag().equals("2")) {
                    holder.iv_gq.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_gq.setVisibility(View.GONE);
                }
            } else {
                holder.iv_gq.setVisibility(View.GONE);
            }


            // Chooses the icon from the extension, compared in lowercase: "Report.PDF" gives
            // ".pdf" and the pdf icon. A name with no dot makes `lastIndexOf` return -1, and
            // `substring(-1)` throws; the catch then shows the default icon.
            try {
                String docName = data.getDocName().toLowerCase();
                if (docName.substring(data.getDocName().lastIndexOf(".")).equals(".txt")) {
                    holder.iv_icon.setImageResource(R.mipmap.txt);
                } else if (docName.substring(data.getDocName().lastIndexOf(".")).equals(".jpg")) {
                    holder.iv_icon.setImageResource(R.mipmap.jpg);
                } else if (docName.substring(data.getDocName().lastIndexOf(".")).equals(".mp4")) {
                    holder.iv_icon.setImageResource(R.mipmap.mp4);
                } else if (docName.substring(data.getDocName().lastIndexOf(".")).equals(".mp3")) {
                    holder.iv_icon.setImageResource(R.mipmap.mp3);
                } else if (docName.substring(data.getDocName().lastIndexOf(".")).equals(".doc") || docName.substring(data.getDocName().lastIndexOf(".")).equals(".docx")) {
                    holder.iv_icon.setImageResource(R.mipmap.doc);
                } else if (docName.substring(data.getDocName().lastIndexOf(".")).equals(".ppt") || docName.substring(data.getDocName().lastIndexOf(".")).equals(".pptx")) {
                    holder.iv_icon.setImageResource(R.mipmap.ppt);
                } else if (docName.substring(data.getDocName().lastIndexOf(".")).equals(".avi")) {
                    holder.iv_icon.setImageResource(R.mipmap.avi);
                } else if (docName.substring(data.getDocName().lastIndexOf(".")).equals(".xls") || docName.substring(data.getDocName().lastIndexOf(".")).equals(".xlsx")) {
                    holder.iv_icon.setImageResource(R.mipmap.xls);
                } else if (docName.substring(data.getDocName().lastIndexOf(".")).equals(".pdf")) {
                    holder.iv_icon.setImageResource(R.mipmap.pdf);
                } else if (docName.substring(data.getDocName().lastIndexOf(".")).equals(".wav")) {
                    holder.iv_icon.setImageResource(R.mipmap.wav);
                } else {
                    holder.iv_icon.setImageResource(R.mipmap.moren);

                }
            } catch (IndexOutOfBoundsException e) {
                holder.iv_icon.setImageResource(R.mipmap.moren);

            }
            if (data.getDocTreeName() != null) {
                holder.tv_path.setText(data.getDocTreeName());
                holder.tv_path.setVisibility(View.VISIBLE);
            } else {
                holder.tv_path.setVisibility(View.GONE);
            }

            // Picker mode returns the whole `DocBean` as JSON under "docbean" and closes. Each
            // parent level then does the same in `onActivityResult`.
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
                        // A document is opened with download allowed when `isDownload` is "1" or
                        // `isFileDown()` is true; a null `isDownload` falls back to `isFileDown()`
                        // alone. `isDown` records which way it was opened (1 with download, 2
                        // without), so `onPause` reports a download only for the first case.
                        if (data.getIsDownload() != null) {
                            if (data.getIsDownload().equals("1") || data.isFileDown()) {
                                readeId = data.getId();
                                isReade = 1;
                                isDown = 1;
                                new DocHelps(activity, true).getData(data.getId() + "");
                            } else {
                                readeId = data.getId();
                                isDown = 2;
                                isReade = 1;
                                new DocHelps(activity, false).getData(data.getId() + "");
                            }

                        } else if (data.isFileDown()) {
                            readeId = data.getId();
                            isReade = 1;
                            isDown = 1;
                            new DocHelps(activity, true).getData(data.getId() + "");
                        } else {
                            readeId = data.getId();
                            isDown = 2;
                            isReade = 1;
                            new DocHelps(activity, false).getData(data.getId() + "");
                        }
                    }
                });
                holder.iv_right.setVisibility(View.VISIBLE);

            }
        }

        class Holder extends RecyclerView.ViewHolder {

            TextView tv_name;
            ImageView tv_new;
            TextView tv_path;
            ImageView iv_right;

            ImageView iv_icon;
            ImageView iv_gq;
            ImageView iv_zd;


            public Holder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_new = (ImageView) itemView.findViewById(R.id.tv_new);
                tv_path = (TextView) itemView.findViewById(R.id.tv_path);
                iv_right = (ImageView) itemView.findViewById(R.id.iv_right);

                iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                iv_gq = (ImageView) itemView.findViewById(R.id.iv_gq);
                iv_zd = (ImageView) itemView.findViewById(R.id.iv_zd);
            }
        }
    }

    /**
     * Markers for the last document opened from `DocAdapter`. `readeId` 0 means none, `isReade`
     * becomes 1 once one is opened, and `isDown` is 1 or 2 as set on tap. `onRestart` clears the
     * first two.
     */
    int readeId = 0;
    int isReade = 0;
    int isDown = 0;

    @Override
    protected void onPause() {
        super.onPause();
        if (tag != 4) {
            if (readeId != 0) {
                if (isReade != 0) {
                    boolean testHost = RequestApi.getBaseUrl().contains("203.0.113.10:8820");
                    boolean testHost1 = RequestApi.getBaseUrl().contains("203.0.113.10:8820");
                    boolean testHost2 = RequestApi.getBaseUrl().contains("203.0.113.11:8820") || RequestApi.getBaseUrl().contains("172.16.21.43:8820");
                    if (!(RequestApi.getBaseUrl().equals("http://203.0.113.12:8820") || testHost || testHost1 || testHost2)) {
                        if (isDown == 1) {
                            UpMessage(readeId, 2);
                        }
                        Log.e("xxxxx", "已经下载");
                    }
                }
            }
        }
    }

    /**
     * Binds folder rows. A tap opens the next level of the hierarchy as a new InformationActivity.
     */
    public class LibraryAdapter extends BaseRecyclerAdapter<DocTreeBean, LibraryAdapter.Holder> {
        private Activity activity;

        public LibraryAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(activity).inflate(
                    R.layout.item_library, parent, false);
            return new Holder(v);
        }

        @Override
        public void onBind(Holder holder, int position, DocTreeBean data) {
            holder.tv_name.setText(data.getName());
            // The row shows the `getParentNum()` count followed by "项". The create date is
            // appended as yyyy-MM-dd only when `createTime` is non-zero.
            if (data.getCreateTime() != 0) {
                holder.tv_time.setText(data.getParentNum() + "项 | " + DateUtils.getDateTimeByMillisecond(String.valueOf(data.getCreateTime()), "yyyy-MM-dd"));
            } else {
                holder.tv_time.setText(data.getParentNum() + "项 ");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, InformationActivity.class);
                    intent.putExtra("parentId", data.getId());
                    // "id" is copied from this screen's own intent, so a department id set at the
                    // department level reaches every deeper folder.
                    intent.putExtra("id", getIntent().getIntExtra("id", 0));
                    intent.putExtra("tittle", data.getName());
                    intent.putExtra("type", type);
                    // Tags 3 and 4 open tag 4 levels. Tag 0 puts no tag in the intent, so the
                    // child's default of 0 applies. Tags 1 and 2 open tag 1, so a child of a tag 2
                    // screen shows `ll_1` and loads the tree plus its documents.
                    if (tag == 3 || tag == 4) {
                        intent.putExtra("tag", 4);
                    } else if (tag != 0) {
                        intent.putExtra("tag", 1);
                    }
                    intent.putExtra("orderRule", orderRule);
                    intent.putExtra("time", time);
                    intent.putExtra("type2", type2);
                    intent.putExtra("chooseBW", chooseBW);
                    InformationActivity.this.startActivityForResult(intent, 99);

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
        ButterKnife.bind(this);
    }

    /**
     * A result from a child screen or search screen (request code 99, RESULT_OK) is passed up with
     * the same "docbean" and this screen closes. A pick at any depth therefore returns to whoever
     * started the first level. A null intent is ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 99) {
                Intent intent = new Intent();

                intent.putExtra("docbean", data.getStringExtra("docbean"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

    /**
     * Offers the four document sorts. `ll_1` is upload time ascending, `ll_2` upload time
     * descending, `ll_3` file name ascending and `ll_5` file name descending; `ll_4` only closes
     * the pop-up. These are views in the pop-up's layout, not the activity's `ll_1`/`ll_2` fields.
     */
    void PopupWindow() {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.pop_tg_type14, null);
        final PopupWindow mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(
                activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);

        LinearLayout llOne = (LinearLayout) view.findViewById(R.id.ll_1);
        LinearLayout llTwo = (LinearLayout) view.findViewById(R.id.ll_2);
        LinearLayout llThree = (LinearLayout) view.findViewById(R.id.ll_3);
        LinearLayout llFive = (LinearLayout) view.findViewById(R.id.ll_5);
        LinearLayout llFour = (LinearLayout) view.findViewById(R.id.ll_4);

        TextView tvOne = (TextView) view.findViewById(R.id.tv_1);
        TextView tvTwo = (TextView) view.findViewById(R.id.tv_2);
        TextView tvThree = (TextView) view.findViewById(R.id.tv_3);
        TextView tvFour = (TextView) view.findViewById(R.id.textView14);

        tvThree.setText("按文件名升序");
        tvFour.setText("按文件名降序");
        tvOne.setText("按上传时间升序");
        tvTwo.setText("按上传时间降序");


        llFour.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();

            }
        });
        // The choice updates `type`/`orderRule` and the label even at the top level, but the list
        // is reloaded only when a folder is open (`parentId` non-zero). Tag 0 reloads through
        // `getDocListData`; any other tag reloads through `orgDocBaseDocList`.
        llTwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tvType.setText("按上传时间降序");
                type = 1;
                orderRule = 1;
                if (parentId != 0) {
                    if (tag == 0) {
                        if (parentId != 0) {
                            getDocListData();
                        }
                    } else {
                        orgDocBaseDocList();
                    }
                }
                mPopWindow.dismiss();
            }
        });
        llOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvType.setText("按上传时间升序");
                type = 1;
                orderRule = 2;
                if (parentId != 0) {
                    if (tag == 0) {
                        if (parentId != 0) {
                            getDocListData();
                        }
                    } else {
                        orgDocBaseDocList();
                    }
                }
                mPopWindow.dismiss();
            }
        });
        llThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvType.setText("按文件名升序");
                type = 2;
                orderRule = 2;
                if (parentId != 0) {
                    if (tag == 0) {
                        if (parentId != 0) {
                            getDocListData();
                        }
                    } else {
                        orgDocBaseDocList();
                    }
                }
                mPopWindow.dismiss();
            }
        });
        llFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvType.setText("按文件名降序");
                type = 2;
                orderRule = 1;
                if (parentId != 0) {
                    if (tag == 0) {
                        if (parentId != 0) {
                            getDocListData();
                        }
                    } else {
                        orgDocBaseDocList();
                    }
                }
                mPopWindow.dismiss();
            }
        });
        // Dims the screen while the pop-up is open; the dismiss listener restores full opacity
        // however it closes.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Offers the four folder sorts in the same pop-up layout, with `ll_4` only closing it. The
     * choice is written under "fileSort" in `MySharedPreference` and the folders are reloaded. Tag
     * 0 uses `getDocTreeData`; any other tag uses `getFileFolderList`. Unlike the document sort,
     * this reload does not depend on `parentId`.
     */
    void PopupWindow2() {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.pop_tg_type14, null);
        final PopupWindow mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(
                activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);

        LinearLayout llOne = (LinearLayout) view.findViewById(R.id.ll_1);
        LinearLayout llTwo = (LinearLayout) view.findViewById(R.id.ll_2);
        LinearLayout llThree = (LinearLayout) view.findViewById(R.id.ll_3);
        LinearLayout llFour = (LinearLayout) view.findViewById(R.id.ll_4);
        LinearLayout llFive = (LinearLayout) view.findViewById(R.id.ll_5);

        llFour.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();


            }
        });
        llOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvType2.setText("按创建时间升序");
                // `type2` must be set before the reload, since both folder requests read it for
                // `orderType`.
                type2 = 1;
                MySharedPreference.save("fileSort", "1", activity);

                if (tag == 0) {
                    getDocTreeData();
                } else {
                    getFileFolderList();
                }
                mPopWindow.dismiss();
            }
        });
        llTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvType2.setText("按创建时间降序");
                type2 = 2;
                MySharedPreference.save("fileSort", "2", activity);

                if (tag == 0) {
                    getDocTreeData();
                } else {
                    getFileFolderList();
                }
                mPopWindow.dismiss();
            }
        });
        llThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvType2.setText("按文件夹名字升序");
                type2 = 3;
                MySharedPreference.save("fileSort", "3", activity);
                if (tag == 0) {
                    getDocTreeData();
                } else {
                    getFileFolderList();
                }
                mPopWindow.dismiss();
            }
        });
        llFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvType2.setText("按文件夹名字降序");
                type2 = 4;
                MySharedPreference.save("fileSort", "4", activity);
                if (tag == 0) {
                    getDocTreeData();
                } else {
                    getFileFolderList();
                }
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

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Sets the whole window's alpha, not just the part behind the pop-up. 0.7 leaves it 70%
        // opaque and 1 restores it. `FLAG_DIM_BEHIND` is added on every call, including the
        // restore.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
