/*
 * An activity that shows a two-column grid of sign templates that the user can search and filter.
 * Choices for each template are made on a detail screen and totalled here. getData posts the user,
 * hospital, and any stored filter tag and search key, then replaces list and recounts. A result
 * from the detail screen sets the tapped item's identify list and num. The confirm button passes
 * every item with a nonzero num to a confirmation list. Returning from that list either finishes
 * with RESULT_OK or reconciles each item's identifies with the edited list the confirmation screen
 * sends back.
 */
package com.alvatix.xdyg.activity.efficient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.task.AddTagActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.IdentificationBean;
import com.alvatix.xdyg.common.NumberChangedListener;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 标识模板库
 */

public class Identification extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title2_num)
    TextView tvTitle2Num;
    @BindView(R.id.iv_add2)
    ImageView ivAdd2;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.ll_02)
    LinearLayout ll02;
    @BindView(R.id.lay_r)
    LinearLayout layR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.tv_classes_num)
    TextView tvClassesNum;
    @BindView(R.id.tv_tag_num)
    TextView tvTagNum;

    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * list holds the items as last fetched and edited. sureList is cleared and rebuilt from list
     * on each confirm.
     */
    List<IdentificationBean> list = new ArrayList<>();
    List<IdentificationBean> sureList = new ArrayList<>();
    IdentificationAdapter adapter;
    /**
     * classify is set by the filter screen and searchKey by the search box. Both persist, so each
     * fetch sends whichever of them is non-empty.
     */
    String classify;
    String searchKey;
    /**
     * The index in list of the item opened on the detail screen. Result 1003 writes back to this
     * index.
     */
    int pos;

    @Override
    public void init() {
        tvTitle.setText("标识模板库");
        // Reuses the right header slot as a filter icon, 20 by 19 dp.
        layR.setVisibility(View.VISIBLE);
        ivR.setImageResource(R.mipmap.icon_wd_sx);
        ViewGroup.LayoutParams lp = ivR.getLayoutParams();
        lp.width = Tools.dp2px(activity, 20);
        lp.height = Tools.dp2px(activity, 19);
        ivR.setLayoutParams(lp);

        tvTitle2.setText("标识模板库");
        tvTitle2Num.setVisibility(View.GONE);
        ivAdd.setVisibility(View.GONE);

        ll01.setVisibility(View.GONE);
        ll02.setVisibility(View.VISIBLE);
        // A two-column grid with 15 spacing.
        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        rv.addItemDecoration(new GridSpacingItemDecoration(2, 15, false));//设置item offect
        adapter = new IdentificationAdapter(activity);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The item is sent to the detail screen as JSON, and pos remembers which one is
                // being edited.
                Intent intent = new Intent(activity, SureTagDetailActivity.class);
                intent.putExtra("info", new Gson().toJson(list.get(position)));
                pos = position;
                startActivityForResult(intent, 1003);
            }
        });

        adapter.setNumberChangedListener(new NumberChangedListener() {
            @Override
            public void numberIsAdd(boolean isAdd) {
                changeNum();
            }
        });
        //获取列表
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        // An empty or null filter or search value leaves its key out of the request.
        if (classify != null && !classify.equals("")) {
            map.put("classify", classify);
        }
        if (searchKey != null && !searchKey.equals("")) {
            map.put("searchKey", searchKey);
        }

        MyHttpUtils.post(activity, RequestApi.identifyingjygList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String getdata) throws JSONException {
                JSONObject jsonObject = new JSONObject(getdata);
                // An empty result array clears the items and counts shown.
                if (jsonObject.getJSONArray("result") == null
                        || jsonObject.getJSONArray("result").length() == 0) {
                    list = new ArrayList<>();
                    adapter.setDatas(list);
                    changeNum();
                    return;
                }
                // Replacing list drops any amounts chosen locally on the previous items.
                list = new Gson().fromJson(jsonObject.getString("result"),
                        new TypeToken<List<IdentificationBean>>() {
                        }.getType());
                adapter.setDatas(list);
                changeNum();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    int typeNum = 0;
    int tagNum = 0;

    /** An item's num: the sum of its identifies' new amounts, e.g. 2 and 3 give 5; none give 0. */
    static int amountOf(List<IdentificationBean.Identify> identify) {
        int num = 0;
        for (int i = 0; identify != null && i < identify.size(); i++) {
            num += identify.get(i).getNewIdentifyingAmount();
        }
        return num;
    }

    //改变数量
    private void changeNum() {
        // Counts only items with a nonzero num. typeNum counts those items, and tagNum adds up the
        // sizes of their identify lists. For example, nums 5, 0 and 3 with 2, 4 and 1 identifies
        // give typeNum 2 and tagNum 3.
        tagNum = 0;
        typeNum=0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getNum() != 0) {
                typeNum++;
                if (list.get(i).getIdentifyList() != null && list.get(i).getIdentifyList().size() != 0) {
                    tagNum +=list.get(i).getIdentifyList().size();
                }
            }
        }

        tvClassesNum.setText(""+typeNum);
        tvTagNum.setText(""+tagNum);
        // No chosen item disables the confirm button. Otherwise it is selected and enabled, unless
        // it is already selected.
        if(typeNum==0){
            tvSure.setSelected(false);
            tvSure.setEnabled(false);
        }else {
            if(!tvSure.isSelected()){
                tvSure.setSelected(true);
                tvSure.setEnabled(true);
            }
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_purchase_list;
    }

    @OnClick({R.id.tv_search, R.id.lay_r,R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure://确定
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }

                // Only items with a nonzero num are sent to the confirmation list, as JSON under
                // "sureList".
                Intent intent = new Intent(activity, SureTagListActivity.class);
                sureList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getNum() != 0) {
                            sureList.add(list.get(i));
                        }
                    }
                intent.putExtra("sureList", new Gson().toJson(sureList));/*这里的参数是json*/
                startActivityForResult(intent, 1000);

                break;
            case R.id.tv_search://搜索
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // Reads the box every time, so an empty box clears the search term on the next
                // fetch.
                searchKey = etSearch.getText().toString();
                getData();
                break;
            case R.id.lay_r://筛选
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // Opens the tag screen with type 3. The chosen tag returns under request code 1001
                // and becomes classify.
                Intent intent1 = new Intent(activity, AddTagActivity.class);
                intent1.putExtra("type", 3);
                startActivityForResult(intent1, 1001);

                break;
        }
    }


    //标识模板列表的adapter
    class IdentificationAdapter extends BaseRecyclerAdapter<IdentificationBean, IdentificationAdapter.Holder> {
        private Activity activity;
        private LayoutInflater inflater;
        NumberChangedListener numberChangedListener;

        public IdentificationAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(inflater.inflate(R.layout.item_purchase, parent, false));
        }

        @Override
        public void onBind(Holder viewHolder, final int realPosition, final IdentificationBean data) {

            // The image URL is BaseUrl plus the item's picture path. icon_zp shows while loading
            // and on error.
            Glide.with(activity)
                    .load(RequestApi.BaseUrl + data.getPicture())
                    .error(R.mipmap.icon_zp)
                    .placeholder(R.mipmap.icon_zp)
                    .into(viewHolder.ivPic);

            viewHolder.tvName.setText(data.getName());
            //价格隐藏
            viewHolder.tvPrice.setVisibility(View.GONE);
            // Shows the item's chosen amount. The minus and plus views found in Holder are not
            // bound here.
            viewHolder.tvNum.setText("" + data.getNum());

        }

        void setNumberChangedListener(NumberChangedListener numberChangedListener) {
            this.numberChangedListener = numberChangedListener;
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView ivPic;
            TextView tvName;
            TextView tvPrice;
            LinearLayout llNum;
            ImageView ivJian;
            TextView tvNum;
            ImageView ivJia;

            public Holder(View itemView) {
                super(itemView);
                ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                llNum = (LinearLayout) itemView.findViewById(R.id.ll_num);
                ivJian = (ImageView) itemView.findViewById(R.id.iv_jian);
                tvNum = (TextView) itemView.findViewById(R.id.tv_num);
                ivJia = (ImageView) itemView.findViewById(R.id.iv_jia);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // The confirmation screen returned OK, so this screen passes RESULT_OK up and
                // closes.
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 1001) {
                // An empty or missing tag leaves the current filter and list unchanged. Otherwise
                // it sets classify and fetches again.
                if (data.getStringExtra("tag") == null || data.getStringExtra("tag").equals("")) {
                    return;
                }
                classify = data.getStringExtra("tag");
                getData();

            } else if (requestCode == 1003) {
                if (data == null) {
                    return;
                }
                // The detail screen returns the edited identifies for the item at pos under the
                // "identify" extra.
                List<IdentificationBean.Identify> identify = new Gson().fromJson(data.getStringExtra("identify"),
                        new TypeToken<List<IdentificationBean.Identify>>() {
                        }.getType());

                //重新设置pos的数量
                list.get(pos).setIdentifyList(identify);

                // A nonzero num is what marks the item as chosen.
                list.get(pos).setNum(amountOf(identify));

                //刷新
                adapter.notifyItemChanged(pos);
                //重设数量
                changeNum();
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Leaving the confirm list without confirming sends back its edited list. Each item's
            // identify list is first emptied, then taken from the returned item with the same id.
            // Items missing from that list end up with an empty list. num is recomputed from it.
            if (requestCode == 1000) {

                if (data
                        == null) {
                    return;
                }
                // The edited items come back as JSON under the "list" extra.
                List<IdentificationBean> tempList = new Gson().fromJson(data.getStringExtra("list"),
                        new TypeToken<List<IdentificationBean>>() {
                        }.getType());
                //重新设置改变的数量
                for (int i = 0; i < list.size(); i++) {
                    List<IdentificationBean.Identify> emptyIdentifyList = new ArrayList<>();
                    list.get(i).setIdentifyList(emptyIdentifyList);
                    for (int j = 0; j < tempList.size(); j++) {
                        // This is reassigned for every match, so if several returned items share
                        // an id, the last one's list is kept.
                        if(tempList.get(j).getId()== list.get(i).getId()){
                            list.get(i).setIdentifyList(tempList.get(j).getIdentifyList());
                        }
                    }
                    list.get(i).setNum(amountOf(list.get(i).getIdentifyList()));
                }


                // Rebinds every row because any item's num may have changed.
                adapter.notifyDataSetChanged();
                //重设数量
                changeNum();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
