/*
 * Shows paged search results for a key passed in by LibraryActivity, posting the key and a page
 * number to the docList endpoint and appending each page to the list. A load-more listener on the
 * adapter moves to the next page until the server's page count is reached, and a failed request
 * rolls the page number back. Document rows act as in LibraryActivity: in chooseBW mode a tap
 * returns the document as JSON and finishes, which the calling LibraryActivity passes up its own
 * chain; otherwise the id goes to DocHelps.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dhunt.yb.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.DocHelps;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LibraryList extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    DocAdapter docAdapter;
    /**
     * Holds all pages loaded so far, in order.
     */
    List<DocBean> docList = new ArrayList<>();

    boolean chooseBW;
    String searchKey;
    /**
     * page is the 1-based number of the last page asked for; pageSum is the "pages" value from the
     * last non-empty response and stays 0 until one arrives.
     */
    int page, pageSum;

    @Override
    public void init() {
        tvTitle.setText("资料库");
        // Set before the first fetch, so the first request asks for page 1.
        page = 1;
        searchKey = getIntent().getStringExtra("searchKey");
        chooseBW = getIntent().getBooleanExtra("chooseBW", false);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 55));
        docAdapter = new DocAdapter(activity);
        rv.setAdapter(docAdapter);
        docAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int start) {
                // With pages = 3: after page 1 loads, page 1 < 3, so page 2 is fetched, then page
                // 3; the next trigger finds 3 >= 3 and only shows the no-more-data toast. Before
                // any response pageSum is 0, so load-more only shows the toast.
                if (page >= pageSum) {
                    showToast("没有更多数据了");
                } else {
                    page += 1;
                    getDocListData();
                }
            }
        });
        getDocListData();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_library_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    private void getDocListData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + Tools.getUserid(activity));
        params.put("token", "" + Tools.getToken(activity));
        params.put("treeType", Tools.getUserInfo(activity).getHospitalId());
        params.put("status", "0");
        params.put("page", page + "");
        // The key is sent as given by LibraryActivity, which only starts this screen with
        // non-empty text.
        params.put("searchKey", searchKey);
        params.put("backList", "1");
        MyHttpUtils.post(activity, RequestApi.docList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page again; page never drops below 1.
                if (page > 1) {
                    page -= 1;
                }
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // Here "result" is an object holding "list" and "pages", not the bare array
                // LibraryActivity's endpoints return.
                if (jsonObject.getJSONObject("result").getJSONArray("list") == null || jsonObject.getJSONObject("result").getJSONArray("list").length() == 0) {
                    // An empty page shows a not-found toast and leaves pageSum and the list
                    // unchanged.
                    ToastUtil.show(activity, "未找到相关文件");
                } else {
                    pageSum = jsonObject.getJSONObject("result").getInt("pages");
                    List<DocBean> pageList = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"), new TypeToken<List<DocBean>>() {
                    }.getType());
                    // Appends to a fresh copy, so the list passed to the adapter by the previous
                    // setDatas is left unchanged.
                    docList = new ArrayList<>(docList);
                    docList.addAll(pageList);
                    docAdapter.setDatas(docList);
                }
            }

            @Override
            public void onFinish() {
                // Passes false to setLoadingMore once the request finishes, so the adapter's
                // load-more state is switched off again.
                docAdapter.setLoadingMore(false);
            }
        });
    }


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

        /**
         * Same icon rules as LibraryActivity's document rows: the text from the last dot decides
         * the icon, matched case-sensitively.
         */
        @Override
        public void onBind(Holder viewHolder, int realPosition, final DocBean data) {
            viewHolder.tv_name.setText(data.getDocName());

            try {
                if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".txt")) {
                    viewHolder.iconView.setImageResource(R.mipmap.txt);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".jpg")) {
                    viewHolder.iconView.setImageResource(R.mipmap.jpg);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".mp4")) {
                    viewHolder.iconView.setImageResource(R.mipmap.mp4);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".mp3")) {
                    viewHolder.iconView.setImageResource(R.mipmap.mp3);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".doc") || data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".docx")) {
                    viewHolder.iconView.setImageResource(R.mipmap.doc);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".ppt") || data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".pptx")) {
                    viewHolder.iconView.setImageResource(R.mipmap.ppt);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".avi")) {
                    viewHolder.iconView.setImageResource(R.mipmap.avi);
                } else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".xls") || data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".xlsx")) {
                    viewHolder.iconView.setImageResource(R.mipmap.xls);
                }else if (data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".pdf")){
                    viewHolder.iconView.setImageResource(R.mipmap.pdf);
                }
                else if(data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".wav")){
                    viewHolder.iconView.setImageResource(R.mipmap.wav);
                }
                else {
                    viewHolder.iconView.setImageResource(R.mipmap.moren);
                }
            } catch (IndexOutOfBoundsException e) {
                viewHolder.iconView.setImageResource(R.mipmap.moren);
            }
            // Visibility and listener are set in both branches because recycled holders keep the
            // state of earlier rows.
            if (chooseBW) {
                viewHolder.iv_right.setVisibility(View.GONE);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Gson gson = new Gson();
                        intent.putExtra("docbean", gson.toJson(data));
                        setResult(RESULT_OK, intent);
                        // The caller, LibraryActivity, receives this under request code 99 and
                        // forwards the "docbean" string to its own caller.
                        finish();
                    }
                });
            } else {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DocHelps docHelps = new DocHelps(activity);
                        docHelps.getData(data.getId() + "");
                    }
                });
                viewHolder.iv_right.setVisibility(View.VISIBLE);
            }
        }

        class Holder extends RecyclerView.ViewHolder {

            TextView tv_name;
            ImageView iv_right;
            ImageView iconView;

            public Holder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
                iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            }
        }


    }

}
