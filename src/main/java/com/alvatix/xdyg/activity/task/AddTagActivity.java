/*
 * Shows a tag or category picker whose mode comes from the launching intent's "type" extra: task
 * tags (1), purchase categories (2) or identification categories (3). init sets the titles,
 * attaches the matching adapter and starts one POST request whose "result" array is parsed with
 * Gson into the mode's list and handed to that adapter. Rows flip the selected flag on their bean,
 * as a toggle when the "isMulChoose" extra is true or as an exclusive choice otherwise. The
 * confirm click then scans the mode's list, joins the selected names into one string and returns
 * it under "tag" to the caller before finishing.
 */
package com.alvatix.xdyg.activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.IdentifyClassify;
import com.alvatix.xdyg.bean.PurchaseBean;
import com.alvatix.xdyg.bean.TagBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择标签
 */
public class AddTagActivity extends AActivity {

    @BindView(R.id.tv_fTitle)
    TextView tvFTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Each of these three lists is replaced wholesale when its request succeeds, and the confirm
     * handler scans the one for the current mode for selected entries; the other two stay empty.
     */
    List<TagBean> tagList = new ArrayList<>();
    List<PurchaseBean> classifyList = new ArrayList<>();
    List<IdentifyClassify> identifyList = new ArrayList<>();

    MyAdapter tagAdapter;
    MyAdapter2 classifyAdapter;
    MyAdapter3 identifyAdapter;
    /**
     * Built up during the confirm click; it stays null until at least one selected entry is found.
     */
    String tag;
    int select = -1;
    int type;//1添加标签  2选择采购分类 3 选择鉴定分类
    /**
     * True enables multi-selection: rows toggle on their own and the result joins every selected
     * name with commas.
     */
    boolean isSub;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_add_tag;
    }

    @Override
    public void init() {
        // Every extra has a default, so a bare intent opens tag mode with single selection.
        select = getIntent().getIntExtra("select", -1);
        type = getIntent().getIntExtra("type", 1);
        isSub = getIntent().getBooleanExtra("isMulChoose", false);
        // Only tag mode in multi-selection changes the subtitle; single-selection tag mode keeps
        // the layout's subtitle text.
        if (type == 1) {
            tvTitle.setText(R.string.name_88);
            if (isSub) {
                tvFTitle.setText("请选择任务标签(至少选择一个)");
            }
        } else if (type == 2) {
            tvTitle.setText("筛选分类");
            tvFTitle.setText("请选择筛选分类");
        } else if (type == 3) {
            tvTitle.setText("筛选分类");
            tvFTitle.setText("请选择筛选分类");
        }

        // A type outside 1 to 3 attaches no adapter and sends no request, leaving the list empty
        // and the confirm click finishing with no result set.
        if (type == 1) {
            tagAdapter = new MyAdapter(this);
            rv.setAdapter(tagAdapter);
            TagList();
        } else if (type == 2) {
            classifyAdapter = new MyAdapter2(this);
            rv.setAdapter(classifyAdapter);
            ClassifyList();
        } else if (type == 3) {
            identifyAdapter = new MyAdapter3(this);
            rv.setAdapter(identifyAdapter);
            ClassifyList2();
        }
    }


    /**
     * Tag list request, sent with no parameters, unlike the two category requests.
     */
    private void TagList() {
        MyHttpUtils.post(activity, RequestApi.TagList, null, new MyHttpCallBack() {
            @Override
            public void onFailure(String error_msg) {
                Log.d(">>>", error_msg);
                showToast(error_msg);
            }

            @Override
            public void onResponse(String string) throws JSONException {
                JSONObject jsonObject = new JSONObject(string);
                Gson gson = new Gson();
                Type objectType = new TypeToken<List<TagBean>>() {
                }.getType();
                // Throws JSONException if the response has no "result" key; the adapter is only
                // refilled after a successful parse.
                tagList = gson.fromJson(jsonObject.getString("result"), objectType);
                tagAdapter.setDatas(tagList);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Purchase category request; identifies the user with the stored user id and token.
     */
    private void ClassifyList() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        MyHttpUtils.post(activity, RequestApi.goodsddjygClassify, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error_msg) {
                Log.d(">>>", error_msg);
                showToast(error_msg);
            }

            @Override
            public void onResponse(String string) throws JSONException {
                JSONObject jsonObject = new JSONObject(string);
                Gson gson = new Gson();
                Type objectType = new TypeToken<List<PurchaseBean>>() {
                }.getType();
                classifyList = gson.fromJson(jsonObject.getString("result"), objectType);
                classifyAdapter.setDatas(classifyList);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Identification category request, built the same way as the purchase one but with its own
     * endpoint and bean type.
     */
    private void ClassifyList2() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        MyHttpUtils.post(activity, RequestApi.identifyingjygClassify, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error_msg) {
                Log.d(">>>", error_msg);
                showToast(error_msg);
            }

            @Override
            public void onResponse(String string) throws JSONException {
                JSONObject jsonObject = new JSONObject(string);
                Gson gson = new Gson();
                Type objectType = new TypeToken<List<IdentifyClassify>>() {
                }.getType();
                identifyList = gson.fromJson(jsonObject.getString("result"), objectType);
                identifyAdapter.setDatas(identifyList);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * ButterKnife binds this handler to the confirm view by its numeric resource id.
     */
    @OnClick(2131689639)
    public void onViewClicked() {
        // Ignores a second tap arriving too soon after the first, as judged by ButtonUtils.
        if (ButtonUtils.isFastDoubleClick(getApplicationContext())) {
            return;
        }
        Intent intent = new Intent();
        if (type == 1) {
            // Walks the list in display order, so in multi-selection the joined string follows
            // list order, e.g. selected "A" and "C" give "A,C".
            for (int i = 0; i < tagList.size(); i++) {
                if (tagList.get(i).ischecked()) {
                    if (isSub) {
                        // The first selected name starts the string with no leading comma; later
                        // ones are appended after a comma.
                        if (tag != null && !tag.equals(""))
                            tag += "," + tagList.get(i).getTagName();
                        else
                            tag = tagList.get(i).getTagName();
                    } else {
                        // In single selection the first selected entry wins and the loop stops;
                        // the adapter keeps at most one entry selected in this mode.
                        tag = tagList.get(i).getTagName();
                        break;
                    }
                }
            }

            // With nothing selected the activity stays open and shows a toast instead of
            // returning.
            if (tag == null || tag.equals("")) {
                showToast("请选择标签");
                return;
            }
            intent.putExtra("tag", tag);
            // Tag mode reports result code 1000, while both category modes report RESULT_OK, so
            // callers must check the code that matches the mode.
            setResult(1000, intent);
        } else if (type == 2) {
            // Same joining rules as tag mode, applied to the purchase categories' classify names.
            for (int i = 0; i < classifyList.size(); i++) {
                if (classifyList.get(i).isSelect()) {
                    if (!isSub) {
                        tag = classifyList.get(i).getClassify();
                        break;
                    } else {
                        if (tag != null && !tag.equals("")) {
                            tag += "," + classifyList.get(i).getClassify();
                        } else {
                            tag = classifyList.get(i).getClassify();
                        }
                    }
                }
            }

            if (tag == null || tag.equals("")) {
                showToast("请选择分类");
                return;
            }

            intent.putExtra("tag", tag);
            setResult(RESULT_OK, intent);
        } else if (type == 3) {
            // Same joining rules again, over the identification categories.
            for (int i = 0; i < identifyList.size(); i++) {
                if (identifyList.get(i).isSelect()) {
                    if (isSub) {
                        if (tag != null && !tag.equals("")) {
                            tag += "," + identifyList.get(i).getClassify();
                        } else {
                            tag = identifyList.get(i).getClassify();
                        }
                    } else {
                        tag = identifyList.get(i).getClassify();
                        break;
                    }
                }
            }

            if (tag == null || tag.equals("")) {
                showToast("请选择分类");
                return;
            }

            intent.putExtra("tag", tag);
            setResult(RESULT_OK, intent);
        }
        // Reached after any mode returns its result, and also for an unknown type, in which case
        // no result is set.
        finish();
    }


    /**
     * Adapter for tag mode; selection state lives on each TagBean, so it survives row recycling
     * and is what the confirm handler reads.
     */
    public class MyAdapter extends BaseRecyclerAdapter<TagBean, MyAdapter.Holder> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_add_tag, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(final Holder viewHolder, int RealPosition, final TagBean data) {
            viewHolder.tv_tag.setText(data.getTagName());
            if (data.ischecked()) {
                viewHolder.ll_tag.setBackgroundResource(R.drawable.bg_add_tag_blue);
                viewHolder.tv_tag.setTextColor(getResources().getColor(R.color.white));
            } else {
                viewHolder.ll_tag.setBackgroundResource(R.drawable.bg_add_tag_gray);
                viewHolder.tv_tag.setTextColor(getResources().getColor(R.color.text_color_1));
            }

            viewHolder.ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Multi-selection flips only this bean and redraws only this row.
                    if (isSub) {
                        data.setIschecked(!data.ischecked());
                        notifyItemChanged(RealPosition);
                    } else {
                        // Single selection clears every bean first, then marks this one; the full
                        // refresh is needed because the previously selected row, anywhere in the
                        // list, must lose its highlight.
                        for (int i = 0; i < getAllData().size(); i++) {
                            getAllData().get(i).setIschecked(false);
                        }
                        data.setIschecked(true);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * Looks up the label and its container once when the row view is created, so binds do no
         * view searches.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_tag;
            LinearLayout ll_tag;

            public Holder(View itemView) {
                super(itemView);
                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                ll_tag = (LinearLayout) itemView.findViewById(R.id.ll_tag);
            }
        }
    }


    /**
     * Adapter for purchase categories; same layout and selection behaviour as the tag adapter, but
     * it shows classify and stores the choice in the bean's select flag.
     */
    public class MyAdapter2 extends BaseRecyclerAdapter<PurchaseBean, MyAdapter2.Holder> {
        public MyAdapter2(Context context) {
            super(context);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_add_tag, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(final Holder viewHolder, int RealPosition, final PurchaseBean data) {
            viewHolder.tv_tag.setText(data.getClassify());
            if (data.isSelect()) {
                viewHolder.ll_tag.setBackgroundResource(R.drawable.bg_add_tag_blue);
                viewHolder.tv_tag.setTextColor(getResources().getColor(R.color.white));
            } else {
                viewHolder.ll_tag.setBackgroundResource(R.drawable.bg_add_tag_gray);
                viewHolder.tv_tag.setTextColor(getResources().getColor(R.color.text_color_1));
            }

            viewHolder.ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isSub) {
                        data.setSelect(!data.isSelect());
                        notifyItemChanged(RealPosition);
                    } else {
                        for (int i = 0; i < getAllData().size(); i++) {
                            getAllData().get(i).setSelect(false);
                        }
                        data.setSelect(true);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_tag;
            LinearLayout ll_tag;

            public Holder(View itemView) {
                super(itemView);
                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                ll_tag = (LinearLayout) itemView.findViewById(R.id.ll_tag);
            }
        }
    }

    /**
     * Adapter for identification categories, identical in behaviour to the purchase category
     * adapter but bound to IdentifyClassify beans.
     */
    public class MyAdapter3 extends BaseRecyclerAdapter<IdentifyClassify, MyAdapter3.Holder> {
        public MyAdapter3(Context context) {
            super(context);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_add_tag, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(final Holder viewHolder, int RealPosition, final IdentifyClassify data) {
            viewHolder.tv_tag.setText(data.getClassify());
            if (data.isSelect()) {
                viewHolder.ll_tag.setBackgroundResource(R.drawable.bg_add_tag_blue);
                viewHolder.tv_tag.setTextColor(getResources().getColor(R.color.white));
            } else {
                viewHolder.ll_tag.setBackgroundResource(R.drawable.bg_add_tag_gray);
                viewHolder.tv_tag.setTextColor(getResources().getColor(R.color.text_color_1));
            }

            viewHolder.ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSub) {
                        data.setSelect(!data.isSelect());
                        notifyItemChanged(RealPosition);
                    } else {
                        for (int i = 0; i < getAllData().size(); i++) {
                            getAllData().get(i).setSelect(false);
                        }
                        data.setSelect(true);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * Same view lookup as the other two holders, as all three adapters inflate the same row
         * layout.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_tag;
            LinearLayout ll_tag;

            public Holder(View itemView) {
                super(itemView);
                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                ll_tag = (LinearLayout) itemView.findViewById(R.id.ll_tag);
            }
        }
    }
}
