/*
 * Search screen for documents and folders. The user types a query, picks a search mode on the
 * spinner and taps search. That asks the server for matching folders (name mode only) and for the
 * first page of documents. Folders fill rv through LibraryAdapter, documents fill rv1 through
 * InformationDocAdapter, and wjNum and wjjNum feed the count line built by showResult. Scrolling
 * to the bottom loads more pages while isAll is set. Opening a document records readeId, isReade
 * and isDown, which onPause and onRestart use to send their reports; when chooseBW is set, a
 * picked document is returned to the caller as JSON instead.
 */
package com.alvatix.xdyg.activity.efficient.information.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.information.adapter.InformationDocAdapter;
import com.alvatix.xdyg.activity.efficient.information.adapter.SpannerStringAdapter;
import com.alvatix.xdyg.activity.efficient.information.bean.InformationListBean;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationSearchActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_status)
    View mViewStatus;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_clear)
    ImageView mIvSearchClear;
    @BindView(R.id.spinner)
    Spinner mSpinner;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.ll_result)
    LinearLayout mLlResult;
    @BindView(R.id.scroll_layout)
    NestedScrollView scroll_layout;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.tv_type1)
    TextView mTvType1;
    @BindView(R.id.tv_type2)
    TextView mTvType2;

    LibraryAdapter adapter;
    InformationDocAdapter docAdapter;
    List<DocTreeBean> docTree = new ArrayList<>();
    List<InformationListBean.ResultBean.ListBean> docList = new ArrayList<>();
    List<DocBean> getDocList = new ArrayList<>();
    /**
     * wjNum holds the server's document total and wjjNum the number of folders returned; both are
     * shown by showResult and reset to 0 before each new search.
     */
    int wjNum = 0;
    int wjjNum = 0;
    /**
     * Spinner position: 0 searches by name and also queries folders; any other position sends the
     * text as taskCodeSearchKey and skips the folder query.
     */
    int SearchType = 0;
    /**
     * isDown is 1 when the opened document was already downloaded and 2 otherwise; with readeId
     * and isReade it decides what onPause and onRestart report.
     */
    int isDown = 0;
    int readeId = 0;
    int isReade = 0;
    int treeId = 0;
    int type;
    int type2;
    int orderRule;
    /**
     * current is the last page requested for the document list; isAll is true while the last page
     * came back full, which lets the next page load on scroll.
     */
    int current = 1;
    int time;
    boolean isAll = false;
    boolean chooseBW;

    /**
     * Sends a report for docId with the given type code and ignores the response body; only a
     * failure is shown, as a toast.
     */
    private void UpMessage(int docId,int type) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", Tools.getUserid(activity));
        param.put("hospitalOrgId", Tools.getHospitalOrgId(activity));
        param.put("docId", docId+"");
        param.put("type", type+"");
        MyHttpUtils.get(activity, RequestApi.docHandleDetailSave, param, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorString) {
                Log.e(">>>>>", errorString);
                showToast(errorString);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onResponse(String string) throws JSONException {

            }
        });
    }

    @Override
    protected void onRestart() {
        // Runs on coming back to this screen after a document was opened from rv1. It reports type
        // 1 once, then clears readeId and isReade so that a later restart does not send it again.
        if (readeId != 0 && isReade != 0) {
            Log.e("xxxxx", "已经查看");
            UpMessage(readeId, 1);
        }
        isReade = 0;
        readeId = 0;
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause runs before onRestart, so for an already downloaded document (isDown 1) type 2
        // is sent here first, and for isDown 2 nothing is sent here. The fields stay set until
        // onRestart clears them.
        if (readeId != 0&&isReade!=0) {
            if (isDown==1) {
                UpMessage(readeId, 2);
            }
            Log.e("xxxxx", "已经下载");
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_information_search;
    }

    @Override
    public void init() {
        WidgetController.setViewSize(mViewStatus, 0, Common.getStatusBarHeight());

        List<String> mList = new ArrayList<>();
        mList.add("文件/文件夹");
        mList.add("条款编号");
        SpannerStringAdapter sha = new SpannerStringAdapter(this, mList);
        mSpinner.setAdapter(sha);
        // The chosen position is only stored; it takes effect at the next tap on search.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SearchType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds text.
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

        // Defaults when an extra is absent: treeId 0 (sent as an empty treeId), type 2, type2 0
        // (orderType left out), orderRule 1 and time 0.
        treeId = getIntent().getIntExtra("treeId", 0);
        chooseBW = getIntent().getBooleanExtra("chooseBW", false);
        String tittle = getIntent().getStringExtra("tittle");
        type = getIntent().getIntExtra("type", 2);
        type2 = getIntent().getIntExtra("type2", 0);
        orderRule = getIntent().getIntExtra("orderRule", 1);
        time = getIntent().getIntExtra("time", 0);


        // A title passed by the caller wins; otherwise the title depends on whether this screen
        // was opened to pick an attachment.
        if (tittle != null) {
            tvTitle.setText(tittle);
        } else if (chooseBW) {
            tvTitle.setText("请选择附件");
        } else {
            tvTitle.setText("搜索结果");
        }


        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 55));
        adapter = new LibraryAdapter(activity);
        rv.setAdapter(adapter);

        rv1.setLayoutManager(new LinearLayoutManager(activity));
        // docAdapter wraps the docList instance itself, so changing docList and notifying the
        // adapter is enough to refresh rv1.
        docAdapter = new InformationDocAdapter(docList, time, chooseBW);
        rv1.setAdapter(docAdapter);


        // A title extra shows the two scope tabs, the first named after that title, and saves
        // range 1. Without one, the tabs stay hidden and range 2 is saved. Both requests below
        // pick their scope from Tools.getRange.
        String getData = getIntent().getStringExtra("tittle");
        if (getData == null) {
            mLlType.setVisibility(View.GONE);
            MySharedPreference.save("range", "2", activity);
        } else {
            mLlType.setVisibility(View.VISIBLE);
            mTvType1.setText("搜索：" + getData);
            mTvType2.setText("院级资料库");
            MySharedPreference.save("range", "1", activity);
        }

        rv1.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In pick mode the tapped row is serialized with Gson and returned as the docbean
                // extra, which closes this screen.
                if (chooseBW) {
                    //返回
                    Intent intent = new Intent();
                    intent.putExtra("docbean", new Gson().toJson(docList.get(position)));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // A row counts as downloaded when its isDownload value is "1" or its
                    // isFileDown flag is set; both the DocHelps flag and isDown follow that
                    // choice.
                    if ((docList.get(position).getIsDownload() != null && docList.get(position).getIsDownload().equals("1")) || docList.get(position).isIsFileDown()) {  //已下载
                        readeId = docList.get(position).getId();
                        isReade = 1;
                        isDown = 1;
                        new DocHelps(activity, true).getData(docList.get(position).getId() + "");
                    } else {
                        readeId = docList.get(position).getId();
                        isDown = 2;
                        isReade = 1;
                        new DocHelps(activity, false).getData(docList.get(position).getId() + "");
                    }
                }
            }
        });

        scroll_layout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when scrolled exactly to the bottom: a 3000 px child in a 1200 px view
                // reaches it at scrollY 1800. Each hit while isAll is set requests the next page.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (isAll) {
                        current++;
                        getDocListData(current);
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_search_clear, R.id.tv_search, R.id.tv_type1, R.id.tv_type2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clear:
                etSearch.setText("");
                break;
            case R.id.tv_search:
                // An empty box only shows a toast; a box holding only spaces passes this check,
                // and the spaces are trimmed before sending.
                if (etSearch.getText().toString().equals("")) {
                    showToast("请填写搜索条件");
                } else {
                    // Clearing the lists and counts first keeps the previous search's results out
                    // of the new one. The folder query runs only in name mode, and the document
                    // list always restarts at page 1.
                    docTree.clear();
                    docList.clear();
                    wjjNum = 0;
                    wjNum = 0;
                    adapter.setDatas(docTree);
                    docAdapter.notifyDataSetChanged();
                    if (SearchType == 0) {
                        getDocTreeData();
                    }
                    getDocListData(1);
                }
                break;
            case R.id.tv_type1:
                // Switching scope restyles both tabs, saves the new range and empties both lists
                // and the count line, but no search runs until search is tapped again.
                mTvType1.setTextColor(getResources().getColor(R.color.color56ccce));
                mTvType1.setBackgroundColor(getResources().getColor(R.color.white));
                mTvType2.setTextColor(getResources().getColor(R.color.color333333));
                mTvType2.setBackgroundColor(getResources().getColor(R.color.colorF7F8FA));
                MySharedPreference.save("range", "1", activity);
                docTree.clear();
                docList.clear();
                wjjNum = 0;
                wjNum = 0;
                mLlResult.setVisibility(View.GONE);
                adapter.setDatas(docTree);
                docAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_type2:
                // The same steps as the first tab, with the roles swapped and range 2 saved.
                mTvType2.setTextColor(getResources().getColor(R.color.color56ccce));
                mTvType2.setBackgroundColor(getResources().getColor(R.color.white));
                mTvType1.setTextColor(getResources().getColor(R.color.color333333));
                MySharedPreference.save("range", "2", activity);
                mTvType1.setBackgroundColor(getResources().getColor(R.color.colorF7F8FA));
                mLlResult.setVisibility(View.GONE);
                docTree.clear();
                docList.clear();
                wjjNum = 0;
                wjNum = 0;
                adapter.setDatas(docTree);
                docAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Fetches folders matching the query. orderType is added only for a non-zero type2, and
     * parentId limits the search to treeId unless the range is 2. The progress dialog shown here
     * is dismissed in onFinish.
     */
    private void getDocTreeData() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", Tools.getUserid(activity));
        param.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        if (type2 != 0) {
            param.put("orderType", type2 + "");
        }
        if (SearchType == 0) {
            param.put("name", etSearch.getText().toString().trim());
        }
        param.put("docTreeType", "1");
        param.put("isShowDocOrDocTreeNum", "1");
        if (Tools.getRange(activity) != 2) {
            param.put("parentId", treeId + "");
        }
        showProgressDialog();
        MyHttpUtils.post(activity, RequestApi.doctreeList2, param, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorString) {
                Log.e(">>>>>", errorString);
                showToast(errorString);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String string) throws JSONException {
                Log.e("result", string);
                JSONObject object = new JSONObject(string);
                rv.setVisibility(View.VISIBLE);
                // the result is a Base64-encoded, gzip-compressed JSON array
                byte[] bytes = Base64.decode(object.getString("result"), Base64.DEFAULT);
                byte[] ungzip = unGZip(bytes);
                String s = new String(ungzip);
                new JSONArray(s);
                // An empty array hides the folder list and leaves wjjNum at the 0 set before the
                // search. Otherwise docTree is replaced by a new parsed list, so the adapter must
                // be given that new instance.
                if (new JSONArray(s).length() == 0) {
                    rv.setVisibility(View.GONE);
                    showResult();
                } else {
                    docTree = new Gson().fromJson(s, new TypeToken<List<DocTreeBean>>() {
                    }.getType());
                    Log.e("resullt", string);
                    adapter.setDatas(docTree);
                    wjjNum = docTree.size();
                    showResult();
                }
            }
        });
    }

    /**
     * Example: a document total of 23 and 4 folders yield a line with 23 and 4. Either request can
     * call this, so it shows whichever counts have arrived so far.
     */
    private void showResult() {
        mLlResult.setVisibility(View.VISIBLE);
        mTvResult.setText("共搜索出" + wjNum + "个文件，" + wjjNum + "个文件夹");
    }


    /**
     * Inflates gzip data in 1024-byte chunks until read returns -1. Any exception is printed and
     * the method returns null instead of throwing.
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
     * Requests one page of ten documents matching the query, searching by name or by
     * taskCodeSearchKey depending on SearchType.
     */
    private void getDocListData(final int page) {
        showProgressDialog();
        Map<String, String> param = new HashMap<>();
        param.put("userId", Tools.getUserid(activity) + "");
        param.put("token", Tools.getToken(activity) + "");
        param.put("treeType", Tools.getUserInfo(activity).getHospitalId());
        param.put("status", 0 + "");
        // treeId 0 is sent as an empty string, not as 0.
        if (treeId == 0) {
            param.put("treeId", "");
        } else {
            param.put("treeId", treeId + "");
        }
        param.put("page", page + "");
        param.put("pageSize", 10 + "");
        if (SearchType == 0) {
            param.put("searchKey", etSearch.getText().toString().trim());
        } else {
            param.put("taskCodeSearchKey", etSearch.getText().toString().trim());
        }
        param.put("hospitalOrgId", Tools.getHospitalOrgId(activity));
        param.put("showDocDetail", "1");
        // Range 2 sends 0 for both tree flags; any other range sends 1 for both.
        if (Tools.getRange(activity) == 2) {
            param.put("isAllDocTree", "0");
            param.put("isShowChildDocTree", "0");
        } else {
            param.put("isAllDocTree", "1");
            param.put("isShowChildDocTree", "1");
        }
        MyHttpUtils.post(activity, RequestApi.docList2, param, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorString) {
                Log.e(">>>>>", errorString);
                showToast(errorString);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String string) throws JSONException {
                // A parse error shows a message, and the list keeps its previous contents.
                try {
                    InformationListBean mBean = new Gson().fromJson(string, InformationListBean.class);
                    // Page 1 replaces the list and resets current; later pages append to it.
                    if (page == 1) {
                        docList.clear();
                        current=1;
                    }
                    docList.addAll(mBean.getResult().getList());
                    docAdapter.setNewData(docList);
                    // wjNum is the server's total, not the size of docList.
                    wjNum = mBean.getResult().getTotal();
                    showResult();
                    // A page with other than 10 rows marks the end, and a full page allows one
                    // more load. With a total of 20 the second page is full, so a third page is
                    // still requested and comes back empty.
                    if (mBean.getResult().getList().size() != 10) {
                        isAll = false;
                    } else {
                        isAll = true;
                    }
                } catch (Exception e) {
                    Log.e(">>>>>", "docList2", e);
                    docAdapter.notifyDataSetChanged();
                    // Rolls current back, so the next scroll to the bottom asks for the failed
                    // page again.
                    if (page > 1) {
                        current = page - 1;
                    }
                    showToast("数据加载失败");
                }
            }
        });
    }

    /**
     * Renders folder rows. A tap opens InformationActivity for that folder and passes on this
     * screen's type, order, time and pick settings. It uses request code 99 so that a picked
     * document can come back through onActivityResult.
     */
    public class LibraryAdapter extends BaseRecyclerAdapter<DocTreeBean, LibraryAdapter.Holder> {

        private android.app.Activity activity;

        public LibraryAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_library, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder holder, final int position, final DocTreeBean data) {
            holder.tv_name.setText(data.getName());
            // A createTime of 0 shows only the item count, with no date.
            if (data.getCreateTime() != 0) {
                holder.tv_time.setText(data.getParentNum() + "项" + " | " + DateUtils.getDateTimeByMillisecond(String.valueOf(data.getCreateTime()), "yyyy-MM-dd"));
            } else {
                holder.tv_time.setText(data.getParentNum() + "项" + " ");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        Intent intent = new Intent(activity, InformationActivity.class);
                        intent.putExtra("parentId", data.getId());
                        intent.putExtra("tittle", data.getName());
                        intent.putExtra("type", type);
                        intent.putExtra("orderRule", orderRule);
                        intent.putExtra("time", time);
                        intent.putExtra("type2", type2);
                        intent.putExtra("chooseBW", chooseBW);
                        startActivityForResult(intent, 99);
                    }
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_name;
            TextView tv_time;

            public Holder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_time = itemView.findViewById(R.id.tv_time);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method to this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent stops here, so a return from the folder screen that carries no intent
        // changes nothing.
        if (data == null) {
            return;
        }
        // Passes a document picked in a folder screen straight back to this screen's own caller
        // and closes, so the pick passes back up through each level.
        if (resultCode == RESULT_OK && requestCode == 99) {
            //返回
            Intent intent = new Intent();
            intent.putExtra("docbean", data.getStringExtra("docbean"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
