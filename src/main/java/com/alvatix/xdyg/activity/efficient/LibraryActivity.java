/*
 * Shows one level of a document tree: folders (DocTreeBean) in rv and documents (DocBean) in rv1,
 * both filled from server posts started in init. Tapping a folder opens another LibraryActivity
 * for that folder, and searching opens LibraryList; both use request code 99. In chooseBW mode a
 * tapped document is sent back as JSON under "docbean" with RESULT_OK, and onActivityResult passes
 * such results up, so a pick made several levels deep closes every stacked screen in turn.
 * Otherwise a tapped document's id goes to DocHelps. An "end" extra of 1 loads the user's own
 * document list instead of the folder contents.
 */
package com.alvatix.xdyg.activity.efficient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.DocHelps;
import com.alvatix.xdyg.utils.Tools;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LibraryActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv)
    SwipeMenuRecyclerView rv;

    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.rv1)
    RecyclerView rv1;

    /**
     * adapter feeds the folder list rv; docAdapter feeds the document list rv1.
     */
    LibraryAdapter adapter;
    DocAdapter docAdapter;
    /**
     * Replaced, not appended to, by each successful tree response.
     */
    List<DocTreeBean> docTree = new ArrayList<>();
    List<DocBean> docList = new ArrayList<>();

    /**
     * Folder id of this level, 0 when the caller passes no "parentId"; it is sent as parentId for
     * the tree request and as treeId for the document request.
     */
    int parentId;
    /**
     * Picker mode, read from the intent and forwarded to every child screen so the whole chain
     * behaves the same way.
     */
    boolean chooseBW;

    @Override
    public void init() {
        // A missing extra gives 0, so the opening screen asks the server for the folders and
        // documents under id 0.
        parentId = getIntent().getIntExtra("parentId", 0);
        chooseBW = getIntent().getBooleanExtra("chooseBW", false);
        // The key is spelled "tittle" and must match the putExtra in LibraryAdapter, or nested
        // screens fall back to the default titles.
        String tittle = getIntent().getStringExtra("tittle");
        tv_r.setVisibility(View.GONE);
        // Title order: a folder name passed by the parent wins, then the picker title, then the
        // plain library title.
        if (tittle != null) {
            tvTitle.setText(tittle);
        } else if (chooseBW) {
            tvTitle.setText("请选择标文");
        } else {
            tvTitle.setText("资料库");
        }
        // rv gets the folders and rv1 the documents; each has its own layout manager and divider.
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 55));
        adapter = new LibraryAdapter(activity);
        rv.setAdapter(adapter);

        rv1.setLayoutManager(new LinearLayoutManager(activity));
        rv1.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 55));
        docAdapter = new DocAdapter(this);
        rv1.setAdapter(docAdapter);
        // With "end" equal to 1 only getUserDocList runs, so rv stays empty and only rv1 is
        // filled; any other value loads the tree and the folder's documents side by side.
        if (getIntent().getIntExtra("end", 0) == 1){
            getUserDocList();
        }else {
            getDocTreeData();
            getDocListData();
        }
    }

    /**
     * Both buttons end up clearing etSearch; only tv_search with non-empty text also starts a
     * search.
     */
    @OnClick({R.id.tv_search, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Only the empty string is rejected, so text made of spaces still starts a search.
                if (!etSearch.getText().toString().equals("")) {
                    Intent intent = new Intent(activity, LibraryList.class);
                    intent.putExtra("searchKey", etSearch.getText().toString());
                    intent.putExtra("chooseBW", chooseBW);
                    // Code 99 is what onActivityResult checks, so a document picked in LibraryList
                    // is passed back through this screen.
                    startActivityForResult(intent, 99);
                }
                // falls through: the search field is cleared after a search
            case R.id.tv_clear:
                // The intent has already copied the text by now, so clearing the field here does
                // not empty the search key.
                etSearch.setText("");
                break;
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_library;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Posts the user, hospital and organisation ids, the three flags and parentId to doctreeList,
     * with a progress dialog shown until onFinish.
     */
    private void getDocTreeData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("hospitalOrgId", Tools.getUserInfo(activity).getHospitalOrgId());
        params.put("getTree", "1");
        params.put("showDoc", "1");
        params.put("docTreeType", "1");
        params.put("parentId", parentId + "");
        showProgressDialog();
        MyHttpUtils.post(activity, RequestApi.doctreeList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // An empty "result" array hides the folder list entirely rather than showing an
                // empty one.
                if (jsonObject.getJSONArray("result") == null || jsonObject.getJSONArray("result").length() == 0) {
                    rv.setVisibility(View.GONE);
                } else {
                    // The "result" array is read back as a string and parsed by Gson into the
                    // folder beans for this level.
                    docTree = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<DocTreeBean>>() {
                    }.getType());
                    Log.e("resullt", result);
                    adapter.setDatas(docTree);
                }
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened just before the post; getDocListData and getUserDocList
                // open none.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Loads the documents filed directly under parentId (sent as treeId), with status 0 and the
     * hospital id as treeType.
     */
    private void getDocListData() {
        Map<String, String> params = new HashMap<>();
        params.put("treeType", Tools.getUserInfo(activity).getHospitalId());
        params.put("status", "0");
        params.put("userId", Tools.getUserid(activity));
        params.put("treeId", parentId + "");
        params.put("hospitalOrgId",Tools.getHospitalOrgId(activity));
        MyHttpUtils.post(activity, RequestApi.docList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // An empty or missing list leaves docAdapter with whatever it held, which on first
                // load is the initial empty list.
                if (jsonObject.getJSONArray("result") != null && jsonObject.getJSONArray("result").length() != 0) {
                    docList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<DocBean>>() {
                    }.getType());
                    docAdapter.setDatas(docList);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Asks for the current user's documents using only the user id and token, with no folder id.
     */
    private void getUserDocList() {

        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        MyHttpUtils.post(activity, RequestApi.docuserList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getJSONArray("result") != null && jsonObject.getJSONArray("result").length() != 0) {
                    docList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<DocBean>>() {
                    }.getType());
                    docAdapter.setDatas(docList);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }




    /**
     * Folder rows; each row opens a nested copy of this activity one level down.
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
        public void onBind(Holder viewHolder, int realPosition, final DocTreeBean data) {
            viewHolder.tv_name.setText(data.getName());
            // The second line joins the folder's parent count and its creation time, formatted by
            // DateUtils as yyyy-MM-dd.
            viewHolder.tv_time.setText(data.getParentNum() + "项 | " + DateUtils.getDateTimeByMillisecond(String.valueOf(data.getCreateTime()), "yyyy-MM-dd"));

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No "end" extra is set, so the child screen loads both the folders and the
                    // documents of the tapped folder.
                    Intent intent = new Intent(activity, LibraryActivity.class);
                    intent.putExtra("parentId", data.getId());
                    intent.putExtra("tittle", data.getName());
                    intent.putExtra("chooseBW", chooseBW);
                    // Launched from the outer activity with code 99, so a pick made in the child
                    // comes back to onActivityResult here.
                    startActivityForResult(intent, 99);
                }
            });
        }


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
     * Document rows; the icon depends on the file extension and the tap action depends on
     * chooseBW.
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
                // The extension is the text from the last dot, compared case-sensitively:
                // "plan.docx" gives ".docx" and the doc icon, "Plan.PDF" gives ".PDF" and falls
                // through to the default icon, and "a.tar.gz" gives ".gz".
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
                }else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".pdf")){
                    viewHolder.iv_icon.setImageResource(R.mipmap.pdf);
                }
                else if(data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".wav")){
                    viewHolder.iv_icon.setImageResource(R.mipmap.wav);
                }
                else {
                    viewHolder.iv_icon.setImageResource(R.mipmap.moren);
                }
            } catch (IndexOutOfBoundsException e) {
                viewHolder.iv_icon.setImageResource(R.mipmap.moren);
            }

            // Both branches set the arrow visibility and the click listener because RecyclerView
            // reuses holders, and a row must not keep the state of a document bound to it earlier.
            if (chooseBW) {
                viewHolder.iv_right.setVisibility(View.GONE);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Gson gson = new Gson();
                        // The whole bean is returned as Gson JSON under "docbean";
                        // onActivityResult in each parent screen copies that same string upward.
                        intent.putExtra("docbean", gson.toJson(data));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            } else {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DocHelps docHelps = new DocHelps(activity);
                        // The id is passed as a string.
                        docHelps.getData(data.getId() + "");
                    }
                });
                viewHolder.iv_right.setVisibility(View.VISIBLE);
            }
        }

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


    }

    /**
     * Forwards a picked document to this screen's own caller and finishes, so a chain of nested
     * screens closes back to the one that started it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, such as one from a back press, or any other request code, leaves
        // this screen open.
        if (data != null) {
            if (resultCode == RESULT_OK && requestCode == 99) {
                Intent intent = new Intent();
                intent.putExtra("docbean", data.getStringExtra("docbean"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


}
