/*
 * Runs a keyword search over document folders and documents and lists the two kinds of result in
 * two separate lists. A search click clears both lists and sends two requests, one for folders and
 * one for documents, and each response replaces its list and refreshes the shared result count.
 * The typeHttp flag, set from the launch intent or the two range tabs, picks the folder endpoint
 * and its response format and changes the document query's scope. Tapping a folder opens
 * InformationActivity for result 99, which is passed back up. Tapping a document records its id so
 * the next onPause and onRestart can each send a handling record.
 */
package com.alvatix.xdyg.activity.efficient.information.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.information.adapter.SpannerStringAdapter;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.bean.DocTreeBean;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息中心资料搜索
 */

public class InformationOrgSearchActivity extends AActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.mView_status)
    View mViewStatus;

    @BindView(R.id.mTv_result)
    TextView mTvResult;
    @BindView(R.id.mLl_result)
    LinearLayout mLLResult;
    @BindView(R.id.iv_search_clear)
    ImageView mIvSearchClear;
    @BindView(R.id.mSpinner)
    Spinner mSpinner;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.tv_type1)
    TextView mTvType1;
    @BindView(R.id.tv_type2)
    TextView mTvType2;
    @BindView(R.id.mLl_type)
    LinearLayout mLlType;

    /**
     * Folder results; each folder response assigns a freshly parsed list here and hands it to
     * adapter.
     */
    List<DocTreeBean> docTree = new ArrayList<>();
    /**
     * Document results; each document response assigns a freshly parsed list here and hands it to
     * docAdapter.
     */
    List<DocBean> docList = new ArrayList<>();
    LibraryAdapter adapter;
    DocAdapter docAdapter;
    /**
     * When true, tapping a document returns it as JSON to the caller and finishes, instead of
     * opening it.
     */
    boolean chooseBW;

    int wjNum = 0;
    int wjjNum = 0;
    /**
     * Id of the last document tapped; together with isReade it makes onPause and onRestart send a
     * record through UpMessage, and onRestart resets both to 0.
     */
    int readeId = 0;
    int isReade=0;
    int treeId = 0;
    /**
     * Set to 1 when the tapped document counts as downloaded and to 2 otherwise; only 1 makes
     * onPause send a type 2 record.
     */
    int isDown = 0;
    int type;
    int type2;
    int orderRule;
    /**
     * Age limit in days for the new badge on documents, read from the intent with a default of 0.
     */
    int time;
    /**
     * Launch tag, mapped to a different tag for folders opened from here; see
     * LibraryAdapter.onBind.
     */
    int tag = 0;
    /**
     * Spinner position: 0 searches by name with searchKey, 1 searches by clause number with the
     * trimmed text as taskCodeSearchKey.
     */
    int SearchType = 0;
    /**
     * 0 selects the range that uses getFileFolderList and compressed responses; 1 selects the
     * plain /filefolder/list endpoint and a document query across all trees.
     */
    int typeHttp = 0;

    @Override
    protected void onRestart() {
        // A document was tapped before the screen left the foreground, so a type 1 record is sent
        // once on return; the reset below stops a second send on the next restart.
        if (readeId != 0&&isReade!=0) {
            Log.e("xxxxx", "已经观看");
            UpMessage(readeId, 1);
        }
        isReade=0;
        readeId = 0;
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause while a tapped document is pending, and sends a type 2 record only
        // when that document was flagged as downloaded (isDown 1). The pending state is not
        // cleared here, so onRestart still sends its type 1 record.
        if (readeId != 0&&isReade!=0) {
            if (isDown == 1) {
                UpMessage(readeId, 2); }
            Log.e("xxxxx", "已经下载");
        }

    }

    @Override
    public void init() {
        WidgetController.setViewSize(mViewStatus, 0, Common.getStatusBarHeight());
        // Spinner entries in order: position 0 is name search and position 1 is clause-number
        // search, matching the SearchType values.
        List<String> strings = new ArrayList<>();
        strings.add("文件/文件夹");
        strings.add("条款编号");
        SpannerStringAdapter spannerAdapter = new SpannerStringAdapter(this, strings);
        mSpinner.setAdapter(spannerAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SearchType = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box holds text.
                if (s.length() == 0) {
                    mIvSearchClear.setVisibility(View.GONE);
                } else {
                    mIvSearchClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        String tittle = getIntent().getStringExtra("tittle");
        // Without a title, or when isks is 1, the range tabs are hidden and the search stays on
        // typeHttp 1. Otherwise the tabs show, and typeHttp keeps its default of 0 until a tab is
        // clicked.
        if (tittle == null || getIntent().getIntExtra("isks", 0) == 1) {
            mLlType.setVisibility(View.GONE);
            typeHttp = 1;
        } else {
            mLlType.setVisibility(View.VISIBLE);
            mTvType1.setText("搜索：" + tittle);
            mTvType2.setText("科级资料库");
        }

        tag = getIntent().getIntExtra("tag", tag);
        treeId = getIntent().getIntExtra("treeId", 0);
        chooseBW = getIntent().getBooleanExtra("chooseBW", false);
        // Read again from the intent, so the title header below uses the same value as the range
        // check above.
        tittle = getIntent().getStringExtra("tittle");
        // Defaults when an extra is missing: type 2, orderRule 1, time 0 days.
        type = getIntent().getIntExtra("type", 2);
        type2 = getIntent().getIntExtra("type2", 0);
        orderRule = getIntent().getIntExtra("orderRule", 1);
        time = getIntent().getIntExtra("time", 0);
        // Header priority: the passed title, then the attachment-picking prompt when chooseBW is
        // set, then a generic results title.
        if (tittle != null) {
            tvTitle.setText(tittle);
        } else {
            if (chooseBW) {
                tvTitle.setText("请选择附件");
            } else {
                tvTitle.setText("搜索结果");
            }
        }

        // Two lists with the same divider: rv shows folders through LibraryAdapter and rv1 shows
        // documents through DocAdapter.
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 55));
        adapter = new LibraryAdapter(activity);
        rv.setAdapter(adapter);
        rv1.setLayoutManager(new LinearLayoutManager(activity));
        rv1.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 55));
        docAdapter = new DocAdapter(InformationOrgSearchActivity.this);
        rv1.setAdapter(docAdapter);
    }


    @OnClick({R.id.tv_search, R.id.iv_search_clear, R.id.tv_type1, R.id.tv_type2})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clear:
                etSearch.setText("");
                break;
            case R.id.tv_search: {
                // Lists and counters are emptied and shown empty before the requests go out, so
                // the old results are not left on screen while the new ones load. The two requests
                // run at the same time and finish in no fixed order.
                if (!etSearch.getText().toString().equals("")) {
                    docTree.clear();
                    docList.clear();
                    wjjNum = 0;
                    wjNum = 0;
                    adapter.setDatas(docTree);
                    docAdapter.setDatas(docList);
                    getDocTreeData();
                    getDocListData();
                } else {
                    showToast("请填写搜索条件");
                }
            }
            break;
            case R.id.tv_type1:
                // Switches to range 0 and stores range 1 in shared preferences. It hides the count
                // and empties both lists but starts no search; results come only from the next
                // search click.
                typeHttp = 0;
                mTvType1.setTextColor(getResources().getColor(R.color.color56ccce));
                mTvType1.setBackgroundColor(getResources().getColor(R.color.white));
                mTvType2.setTextColor(getResources().getColor(R.color.color333333));
                mTvType2.setBackgroundColor(getResources().getColor(R.color.colorF7F8FA));
                MySharedPreference.save("range", "1", activity);
                // 还原搜索内容
                mLLResult.setVisibility(View.GONE);
                docTree.clear();
                docList.clear();
                wjjNum = 0;
                wjNum = 0;
                adapter.setDatas(docTree);
                docAdapter.setDatas(docList);
                break;
            case R.id.tv_type2:
                // Same as the other tab but for range 1, stored as range 2.
                typeHttp = 1;
                mTvType2.setTextColor(getResources().getColor(R.color.color56ccce));
                mTvType2.setBackgroundColor(getResources().getColor(R.color.white));
                mTvType1.setTextColor(getResources().getColor(R.color.color333333));
                MySharedPreference.save("range", "2", activity);
                mTvType1.setBackgroundColor(getResources().getColor(R.color.colorF7F8FA));
                // 还原搜索内容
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
     * Sends the folder search. The text is sent as searchKey whatever the spinner says, and the
     * intent's id is sent as orgFileFolderId only when it is not 0.
     */
    private void getDocTreeData() {

        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("searchKey", etSearch.getText().toString());
        params.put("isShowDocOrDocTreeNum", "1");
        if (getIntent().getIntExtra("id", 0) != 0) {
            params.put("orgFileFolderId", getIntent().getIntExtra("id", 0) + "");

        }
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("docTreeType", "1");
        params.put("parentNum", "1");
        // orderType is sent only when type2 is not 0.
        if (type2 != 0) {
            params.put("orderType", type2 + "");
        }
        String netAddress = "";
        // Range 0 adds parentId (when not 0) and uses getFileFolderList; range 1 posts to the
        // literal path with no parent filter.
        if (typeHttp == 0) {
            if (getIntent().getIntExtra("parentId", 0) != 0) {
                params.put("parentId", getIntent().getIntExtra("parentId", 0) + "");
            }
            netAddress = RequestApi.getFileFolderList;
        } else {
            netAddress = "/filefolder/list";
        }
        showProgressDialog();
        MyHttpUtils.post(activity, netAddress, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                Log.e("result", response);
                JSONObject jsonObject = new JSONObject(response);
                String data = "";
                // typeHttp is read again when the response arrives. In range 0 the result field is
                // Base64 text of gzip data, decoded and decompressed into JSON; in range 1 it is
                // the JSON array itself. Both are parsed into DocTreeBean objects.
                if (typeHttp == 0) {
                    byte[] a = unGZip(Base64.decode(jsonObject.getString("result"), Base64.DEFAULT));
                    data = new String(a);
                } else {
                    data = jsonObject.getString("result");
                }

                docTree = new Gson().fromJson(data,
                        new TypeToken<List<DocTreeBean>>() {
                        }.getType());
                adapter.setDatas(docTree);


                // Stores the folder count; showResult itself uses the list sizes.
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
     * Builds the count line from both list sizes. It runs after each response, so it shows
     * whatever both lists hold at that moment: after only the folder response with 4 folders, it
     * shows 0 files and 4 folders.
     */
    private void showResult() {
        mLLResult.setVisibility(View.VISIBLE);
        mTvResult.setText("共搜索出" + docList.size() + "个文件，" + docTree.size() + "个文件夹");
    }


    /**
     * Decompresses gzip bytes by reading in 1024-byte chunks into a growing buffer until read
     * returns -1. If any exception is thrown, it prints the stack trace and returns null.
     */
    public static byte[] unGZip(byte[] data) {
        byte[] b = null;
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            GZIPInputStream gzip = new GZIPInputStream(bis);
            byte[] buf = new byte[1024];
            int num = -1;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((num = gzip.read(buf, 0, buf.length)) != -1) {
                baos.write(buf, 0, num);
            }
            b = baos.toByteArray();
            baos.flush();
            baos.close();
            gzip.close();
            bis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return b;
    }

    /**
     * Sends the document search as a single page of up to 1500 items with detailed document data.
     * treeId is sent only when it is not 0, and orgFileFolderId is always sent, as 0 when the
     * intent has no id.
     */
    private void getDocListData() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        if (treeId != 0)
            params.put("treeId", treeId + "");
        //页码
        params.put("page", "1");
        //每页几条
        params.put("pageSize", "1500");
        //树类型（查询树类型）
        params.put("treeType", Tools.getUserInfo(activity).getHospitalId());
        params.put("status", "0");
        if (SearchType == 0) {
            params.put("searchKey", etSearch.getText().toString());
        } else {
            params.put("taskCodeSearchKey", etSearch.getText().toString().trim());
        }
        params.put("hospitalId", Tools.getHospitalId(activity));
        params.put("showDocDetail", "1");
        // Range 0 asks for child trees but not all trees; range 1 asks for all trees and no child
        // trees.
        if (typeHttp == 0) {
            params.put("isAllDocTree", "0");
            params.put("isShowChildDocTree", "1");
        } else {
            params.put("isAllDocTree", "1");
            params.put("isShowChildDocTree", "0");
        }

        // Putting the same keys again replaces the earlier entries with the same values, so the
        // request is unchanged.
        params.put("page", "1");
        params.put("pageSize", "1500");
        params.put("orgFileFolderId", getIntent().getIntExtra("id", 0) + "");
        MyHttpUtils.post(activity, RequestApi.orgDocBaseDocList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // An empty list returns early, leaving docList and the adapter as they were
                    // before the request. The search click had already cleared them.
                    if (jsonObject.getJSONObject("result").getJSONArray("list") == null
                            || jsonObject.getJSONObject("result").getJSONArray("list").length() == 0) {
                        return;
                    }

                    // The list is read as a string and parsed with Gson into DocBean objects,
                    // replacing docList. Any exception in this block is caught and ignored, so a
                    // malformed reply leaves the previous state on screen.
                    docList = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"),
                            new TypeToken<List<DocBean>>() {
                            }.getType());
                    docAdapter.setDatas(docList);
                    wjjNum = docList.size();
                    showResult();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sends a handling record for document id with the given type as a GET request. onPause sends
     * type 2 and onRestart sends type 1. Failures are shown as a toast, and a success response is
     * not read.
     */
    private void UpMessage(int id, int tag) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("hospitalOrgId", Tools.getHospitalOrgId(activity));
        params.put("docId", id + "");
        params.put("type", tag + "");
        MyHttpUtils.get(activity, RequestApi.docHandleDetailSave, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here lets the @BindView fields and the @OnClick handler work from the layout
        // that setlayout supplies.
        ButterKnife.bind(this);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_information_search;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 99 with RESULT_OK matters: a document chosen in a folder opened from this
        // screen is passed on to this screen's caller, and then this screen finishes. Chosen
        // documents can therefore move up through several nested screens.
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
     * Binds DocBean rows with a name, a new badge, a pin icon, a file-type icon and a tree path. A
     * row click either returns the document or opens it, depending on chooseBW.
     */
    class DocAdapter extends BaseRecyclerAdapter<DocBean, DocAdapter.Holder> {
        Activity activity;

        public DocAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_librarylist2, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(final Holder holder, final int position, final DocBean data) {
            holder.tv_name.setText(data.getDocName());
            // The badge shows when the document is younger than time days. For time 3 the limit is
            // 3*24*60*60*1000 = 259,200,000 ms. For time 0 it shows only if createTime is later
            // than the current time.
            if ((System.currentTimeMillis() - data.getCreateTime()) < (time * 24L * 60 * 60 * 1000)) {
                holder.tv_new.setVisibility(View.VISIBLE);
            } else {
                holder.tv_new.setVisibility(View.GONE);
            }
            // The pin icon shows only when isSetFirst is "1".
            if (data.getIsSetFirst().equals("1")) {
                holder.iv_zd.setVisibility(View.VISIBLE);
            } else {
                holder.iv_zd.setVisibility(View.GONE);
            }
            try {
                // The name is lowercased, which keeps its length, so the dot index from the
                // original name is valid here and "Report.PDF" yields ".pdf". A name with no dot
                // gives index -1, and the substring throws the exception caught below, so the row
                // gets the default icon.
                String s = data.getDocName().toLowerCase();//统一成小写
                if (s.substring(data.getDocName().lastIndexOf(".")).equals(".txt")) {
                    holder.iv_icon.setImageResource(R.mipmap.txt);
                } else if (s.substring(data.getDocName().lastIndexOf(".")).equals(".jpg")) {
                    holder.iv_icon.setImageResource(R.mipmap.jpg);
                } else if (s.substring(data.getDocName().lastIndexOf(".")).equals(".mp4")) {
                    holder.iv_icon.setImageResource(R.mipmap.mp4);
                } else if (s.substring(data.getDocName().lastIndexOf(".")).equals(".mp3")) {
                    holder.iv_icon.setImageResource(R.mipmap.mp3);
                } else if (s.substring(data.getDocName().lastIndexOf(".")).equals(".doc")
                        || s.substring(data.getDocName().lastIndexOf(".")).equals(".docx")) {
                    holder.iv_icon.setImageResource(R.mipmap.doc);
                } else if (s.substring(data.getDocName().lastIndexOf(".")).equals(".ppt")
                        || s.substring(data.getDocName().lastIndexOf(".")).equals(".pptx")) {
                    holder.iv_icon.setImageResource(R.mipmap.ppt);
                } else if (s.substring(data.getDocName().lastIndexOf(".")).equals(".avi")) {
                    holder.iv_icon.setImageResource(R.mipmap.avi);
                } else if (s.substring(data.getDocName().lastIndexOf(".")).equals(".xls")
                        || s.substring(data.getDocName().lastIndexOf(".")).equals(".xlsx")) {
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

            // The tree path line shows only when the document carries a tree name.
            if (data.getDocTreeName() != null) {
                holder.tv_path.setText(data.getDocTreeName());
                holder.tv_path.setVisibility(View.VISIBLE);
            } else {
                holder.tv_path.setVisibility(View.GONE);
            }
            // In picking mode the arrow is hidden, and a click returns the document serialized
            // with Gson under docbean with RESULT_OK and finishes.
            if (chooseBW) {
                holder.iv_right.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                        // A document counts as downloaded when isDownload is "1" or isFileDown()
                        // is true. Both branches set the pending id and flags that onPause and
                        // onRestart read, and then load the document through DocHelps, passing
                        // true or false to match.
                        if (data.getIsDownload() != null && data.getIsDownload().equals("1") || data.isFileDown()) {
                            readeId = data.getId();
                            isReade=1;
                            isDown = 1;
                            //已经下载
                            DocHelps docHelps = new DocHelps(activity, true);
                            docHelps.getData(data.getId() + "");
                        } else {
                            readeId = data.getId();
                            isDown = 2;
                            isReade=1;
                            DocHelps docHelps = new DocHelps(activity, false);
                            docHelps.getData(data.getId() + "");
                        }
                    }
                });
                holder.iv_right.setVisibility(View.VISIBLE);
            }
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_name;
            TextView tv_path;
            ImageView tv_new;
            ImageView iv_right;
            ImageView iv_zd;
            ImageView iv_icon;

            public Holder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_new = (ImageView) itemView.findViewById(R.id.tv_new);
                tv_path = (TextView) itemView.findViewById(R.id.tv_path);
                iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
                iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                iv_zd = (ImageView) itemView.findViewById(R.id.iv_zd);
            }
        }
    }

    /**
     * Binds DocTreeBean folder rows; a click opens the folder in InformationActivity with this
     * screen's settings passed on.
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
        public void onBind(final Holder holder, final int position, final DocTreeBean data) {
            holder.tv_name.setText(data.getName());
            // A createTime of 0 counts as no date, so only the parentNum count is shown; otherwise
            // the date is added, formatted as yyyy-MM-dd.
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
                    // id is passed on unchanged from this screen's own intent, with 0 when it is
                    // missing.
                    intent.putExtra("id", getIntent().getIntExtra("id", 0));
                    intent.putExtra("tittle", data.getName());
                    intent.putExtra("type", type);
                    // Tag mapping for the opened screen: 3 or 4 becomes 4, any other non-zero tag
                    // becomes 1, and 0 sends no tag, so the opened screen uses its own default.
                    if (tag == 3 || tag == 4) {
                        intent.putExtra("tag", 4);
                    } else if (tag != 0) {
                        intent.putExtra("tag", 1);
                    }
                    intent.putExtra("orderRule", orderRule);
                    intent.putExtra("time", time);
                    intent.putExtra("type2", type2);
                    intent.putExtra("chooseBW", chooseBW);
                    // Request code 99 links this to onActivityResult, which passes a document
                    // chosen further down back to this screen's caller.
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
}
