/*
 * Shows two lists of goods awaiting approval, lets the user change quantities or remove rows, and
 * submits them as one approval request. Both lists arrive as JSON extras: "sureList" holds
 * purchase rows and "addOtherGoodsInfo" holds extra items. Each list has its own adapter, which
 * reports quantity taps, tick-box changes and swipe deletes back to this activity through three
 * listener interfaces, with type code 1 for purchases and 2 for extra items. The activity keeps
 * the shared running total `sum`, the ticked count `deleteSum` and one list of ticked positions
 * per list. These drive the count label, the delete label and whether the confirm button is
 * enabled.
 */
package com.alvatix.xdyg.activity.efficient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.GoodsddjygNewBean;
import com.alvatix.xdyg.bean.PurchaseBean;
import com.alvatix.xdyg.common.ChooseDeleteListener;
import com.alvatix.xdyg.common.DeleteListenerInterface2;
import com.alvatix.xdyg.common.NumberChangedListener;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.SwipeMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Acts as the single callback target for both adapters, so every quantity or selection change from
 * either list goes through the same totals.
 */
public class ApprovalListActivity extends AActivity implements NumberChangedListener, ChooseDeleteListener, DeleteListenerInterface2 {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Stays null when the purchase list arrived empty, because init only creates it in the
     * non-empty branch; the edit toggle checks for null before using it.
     */
    ApprovalAdapter approvalAdapter;
    /**
     * Stays null when the extra-item list arrived empty, for the same reason as approvalAdapter.
     */
    OtherAddGoodsAdapter otherAddGoodsAdapter;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Total quantity across both lists: the sum of each purchase row's num plus each extra item's
     * amount. It is kept current by numberIsAdd, doDelete and the batch delete, and feeds tvNum
     * and sumChange.
     */
    int sum = 0;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Number of rows currently ticked for batch deletion, counted across both lists; only the
     * delete button label reads it.
     */
    int deleteSum = 0;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.rv_other)
    RecyclerView rvOther;
    @BindView(R.id.tv_other_num)
    TextView tvOtherNum;
    /**
     * Scratch index reused by the batch delete loops; it holds no meaning between clicks.
     */
    int pos = -1;
    List<PurchaseBean> purchaseList = new ArrayList<>(); // 采购数据集合
    List<GoodsddjygNewBean> otherAddGoodsList = new ArrayList<>(); // 其他新增数据集合
    List<Integer> purchaseDeletePosList = new ArrayList<>(); // 采购删除索引集合
    List<Integer> otherAddGoodsDeletePosList = new ArrayList<>(); // 其他新增删除索引集合
    /**
     * Rebuilt from purchaseList on every submit and serialized as the "goodsInfo" form value.
     */
    List<GoodsInfoBean> goodsInfoList = new ArrayList<>();
    /**
     * Rebuilt from otherAddGoodsList on every submit and serialized as the "newGoodsInfo" form
     * value.
     */
    List<NewGoodsInfoBean> newGoodsInfoList = new ArrayList<>();
    /**
     * True while in edit mode. sumChange ignores total changes then, so the confirm button stays
     * disabled until edit mode ends.
     */
    boolean isEdit;


    @Override
    public void init() {
        tvTitle.setText("物品审批清单");
        // Confirm starts selected; sumChange below turns it off when the starting total is zero.
        tvSure.setSelected(true);

        // Gson returns null for a missing extra, which is why both lists are null-checked below
        // before use.
        purchaseList = new Gson().fromJson(getIntent().getStringExtra("sureList"), new TypeToken<List<PurchaseBean>>() {
        }.getType());
        otherAddGoodsList = new Gson().fromJson(getIntent().getStringExtra("addOtherGoodsInfo"), new TypeToken<List<GoodsddjygNewBean>>() {
        }.getType());
        /*采购*/
        if (purchaseList == null || purchaseList.size() == 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setLayoutManager(new LinearLayoutManager(activity));
            rv.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
            approvalAdapter = new ApprovalAdapter(activity);
            rv.setAdapter(approvalAdapter);
            // Data is set before the listeners are attached; the listeners are only read from
            // click handlers, which fire after binding.
            approvalAdapter.setDatas(purchaseList);
            approvalAdapter.setNumberChangedListener(this);
            approvalAdapter.setChooseDeleteListener(this);
            approvalAdapter.setDeleteListenerInterface(this);
            // Seeds the total. For example, purchases with num 2 and 3 plus one extra item with
            // amount 1 give sum = 6.
            for (int i = 0; i < purchaseList.size(); i++) {
                sum += purchaseList.get(i).getNum();
            }
        }
		/*其他*/
        if (otherAddGoodsList == null || otherAddGoodsList.size() == 0) {
            // Hides the whole extra-items block, header and count included, not just the list.
            llOther.setVisibility(View.GONE);
        } else {
            rvOther.setLayoutManager(new LinearLayoutManager(activity));
            rvOther.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
            otherAddGoodsAdapter = new OtherAddGoodsAdapter(activity);
            rvOther.setAdapter(otherAddGoodsAdapter);
            otherAddGoodsAdapter.setDatas(otherAddGoodsList);
            otherAddGoodsAdapter.setNumberChangedListener(this);
            otherAddGoodsAdapter.setChooseDeleteListener(this);
            otherAddGoodsAdapter.setDeleteListenerInterface(this);
            for (int i = 0; i < otherAddGoodsList.size(); i++) {
                sum += otherAddGoodsList.get(i).getNewGoodsInfoAmount();
            }
            // Shows the number of extra-item rows, not their total amount: three rows show "(3)"
            // whatever their amounts.
            tvOtherNum.setText("(" + otherAddGoodsList.size() + ")");
        }

        tvNum.setText(sum + "");
        // With sum 0 this disables confirm; otherwise the button is already selected from above
        // and stays so.
        sumChange(sum);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_approval_list;
    }

    /**
     * Every branch is wrapped in ButtonUtils.isFastDoubleClick, so a rapid second tap is ignored
     * rather than submitting or deleting twice.
     */
    @OnClick({R.id.tv_sure, R.id.img_back, R.id.tv_delete, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    apply();
                }
                break;
            case R.id.img_back:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Going back hands the current, possibly edited, lists to the caller as JSON
                    // under the same keys they arrived with. Empty lists are left out, and the
                    // result code is RESULT_CANCELED.
                    Intent intent = new Intent();
                    if (purchaseList != null && purchaseList.size() != 0) {
                        intent.putExtra("sureList", new Gson().toJson(purchaseList));
                    }
                    if (otherAddGoodsList != null && otherAddGoodsList.size() != 0) {
                        intent.putExtra("addOtherGoodsInfo", new Gson().toJson(otherAddGoodsList));
                        // Also returns the extra-item row count so the caller need not parse the
                        // JSON to get it.
                        intent.putExtra("addOtherGoodsNum", otherAddGoodsList.size());
                    }
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
                break;
            case R.id.tv_delete:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (purchaseDeletePosList != null && purchaseDeletePosList.size() != 0) {
                        // Sorting and then reversing gives descending positions, so each removal
                        // leaves the lower positions still pointing at the same rows. With ticked
                        // positions [1, 3], row 3 is removed and then row 1; removing 1 first
                        // would shift the old row 3 down to index 2.
                        Collections.sort(purchaseDeletePosList);
                        Collections.reverse(purchaseDeletePosList);
                        for (int i = 0; i < purchaseDeletePosList.size(); i++) {
                            pos = purchaseDeletePosList.get(i);
                            // The row's quantity is taken off the total before the row is removed,
                            // while the index is still valid.
                            sum -= purchaseList.get(pos).getNum();
                            purchaseList.remove(pos);
                        }
                        // Clearing the list drops the now-stale positions, so a later tick starts
                        // from the shrunk list's indexes.
                        purchaseDeletePosList.clear();
                        if (purchaseList.size() == 0) {
                            rv.setVisibility(View.GONE);
                        }
                        // Passes the shrunk list back to the adapter so the rows re-render.
                        approvalAdapter.setDatas(purchaseList);
                    }
                    if (otherAddGoodsDeletePosList != null && otherAddGoodsDeletePosList.size() != 0) {
                        Collections.sort(otherAddGoodsDeletePosList);
                        Collections.reverse(otherAddGoodsDeletePosList);
                        for (int i = 0; i < otherAddGoodsDeletePosList.size(); i++) {
                            pos = otherAddGoodsDeletePosList.get(i);
                            sum -= otherAddGoodsList.get(pos).getNewGoodsInfoAmount();
                            otherAddGoodsList.remove(pos);
                        }
                        if (otherAddGoodsList.size() == 0) {
                            llOther.setVisibility(View.GONE);
                        }
                        otherAddGoodsDeletePosList.clear();
                        // The extra-items header count is refreshed after a batch delete.
                        tvOtherNum.setText("(" + otherAddGoodsList.size() + ")");
                        otherAddGoodsAdapter.setDatas(otherAddGoodsList);
                    }


                    // After a batch delete nothing is ticked any more, so the label drops its
                    // count and deleteSum goes back to zero.
                    tvDelete.setText("删除");
                    deleteSum = 0;
                    tvNum.setText(sum + "");
                    // In edit mode this call changes nothing because sumChange skips its work; the
                    // confirm state is set when edit mode ends.
                    sumChange(sum);
                }
                break;
            case R.id.tv_edit:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // The label text itself records the mode: "编辑" means not editing and "完成"
                    // means editing, so the two branches must set the opposite text.
                    if (tvEdit.getText().equals("编辑")) {
                        // Entering edit mode hides back and shows delete, so the user must leave
                        // edit mode before returning. The adapters then redraw every row with its
                        // tick box shown.
                        imgBack.setVisibility(View.GONE);
                        tvDelete.setVisibility(View.VISIBLE);
                        tvEdit.setText("完成");
                        isEdit = true;
                        if (approvalAdapter != null) {
                            approvalAdapter.setIsEdit(isEdit);
                            approvalAdapter.notifyDataSetChanged();
                        }
                        if (otherAddGoodsAdapter != null) {
                            otherAddGoodsAdapter.setIsEdit(isEdit);
                            otherAddGoodsAdapter.notifyDataSetChanged();
                        }

                        // Submitting is blocked while rows can be ticked or deleted.
                        tvSure.setEnabled(false);
                        tvSure.setSelected(false);
                    } else if (tvEdit.getText().equals("完成")) {
                        // Leaving edit mode restores back and hides delete. The tick boxes
                        // disappear on redraw, but the ticked positions and deleteSum are kept.
                        imgBack.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.GONE);
                        tvEdit.setText("编辑");
                        isEdit = false;
                        if (approvalAdapter != null) {
                            approvalAdapter.setIsEdit(isEdit);
                            approvalAdapter.notifyDataSetChanged();
                        }
                        if (otherAddGoodsAdapter != null) {
                            otherAddGoodsAdapter.setIsEdit(isEdit);
                            otherAddGoodsAdapter.notifyDataSetChanged();
                        }
                        // Confirm is re-enabled here without looking at sum; sumChange only runs
                        // again on the next quantity change or delete.
                        tvSure.setEnabled(true);
                        tvSure.setSelected(true);
                    }
                }
                break;
        }
    }

    // 申请
    private void apply() {
        // The progress dialog opened here is dismissed in onFinish of the request callback below.
        showProgressDialog("提交申请中");
        Map<String, String> map = new HashMap<>();
        // The same user id is sent as both the requesting user and the applicant.
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("applicantId", Tools.getUserid(activity));


		/*采购*/
        if (purchaseList != null && purchaseList.size() != 0) {
            // Cleared first so a second submit after a failed one does not send rows twice.
            goodsInfoList.clear();
            for (int i = 0; i < purchaseList.size(); i++) {
                GoodsInfoBean goodsInfoBean = new GoodsInfoBean();
                goodsInfoBean.setGoodsId(purchaseList.get(i).getId());
                goodsInfoBean.setCount(purchaseList.get(i).getNum());
                // The purchase row's memo is sent in the identifyingWhether field of each entry.
                goodsInfoBean.setIdentifyingWhether(purchaseList.get(i).getMemo());
                goodsInfoList.add(goodsInfoBean);
            }
            // Each list is sent as a "…Whether" flag ("1" when rows are present, "0" otherwise)
            // together with a JSON array or an empty string.
            map.put("goodsInfoWhether", "1");
            map.put("goodsInfo", new Gson().toJson(goodsInfoList));
        } else {
            map.put("goodsInfoWhether", "0");
            map.put("goodsInfo", "");
        }
		/*其他*/
        if (otherAddGoodsList != null && otherAddGoodsList.size() != 0) {
            // Cleared for the same reason as goodsInfoList, so a repeated submit does not
            // duplicate entries.
            newGoodsInfoList.clear();
            for (int i = 0; i < otherAddGoodsList.size(); i++) {
                NewGoodsInfoBean newGoodsInfoBean = new NewGoodsInfoBean();
                newGoodsInfoBean.setNewGoodsInfoName(otherAddGoodsList.get(i).getNewGoodsInfoName());
                newGoodsInfoBean.setNewGoodsInfoAmount(otherAddGoodsList.get(i).getNewGoodsInfoAmount());
                newGoodsInfoBean.setNewGoodsInfoPicture(otherAddGoodsList.get(i).getNewGoodsInfoPicture());
                newGoodsInfoBean.setNewGoodsInfoRemarks(otherAddGoodsList.get(i).getNewGoodsInfoRemarks());
                newGoodsInfoList.add(newGoodsInfoBean);
            }
            map.put("newGoodsInfoWhether", "1");
            map.put("newGoodsInfo", new Gson().toJson(newGoodsInfoList));
        } else {
            map.put("newGoodsInfoWhether", "0");
            map.put("newGoodsInfo", "");
        }
        MyHttpUtils.post(activity, RequestApi.goodsddjygByTheExaminationAndApproval, map, new MyHttpCallBack() {
            @Override
            public void onFailure(final String e) {
                // On failure the error text is logged and shown as a toast; the screen stays open
                // so the user can retry.
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                // On success the screen closes with RESULT_OK and no extras, unlike the back
                // button, which returns the lists.
                showToast("申请成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Outside edit mode, a zero total disables confirm. A non-zero total enables it only if it is
     * not already selected, so an enabled button is left alone. For example, going from 1 to 0
     * disables it, and going from 0 back to 1 re-enables it.
     */
    private void sumChange(int sum) {
        if (!isEdit) {
            if (sum == 0) {
                tvSure.setSelected(false);
                tvSure.setEnabled(false);
            } else {
                if (!tvSure.isSelected()) {
                    tvSure.setSelected(true);
                    tvSure.setEnabled(true);
                }
            }
        }
    }

    /**
     * Binds purchase rows into item_approval and shows a price and a quantity stepper. Quantity
     * taps change the row's num directly and report ±1 to the activity. Tick taps flip the row's
     * select flag and report type 1 with the row position. Swipe delete asks the activity to
     * remove that position.
     */
    class ApprovalAdapter extends BaseRecyclerAdapter<PurchaseBean, ApprovalAdapter.ViewHolder> {
        /**
         * Local copy of the edit flag, pushed in by the activity before each notifyDataSetChanged.
         */
        private boolean isEdit = false;
        private Activity activity;
        NumberChangedListener numberChangedListener;
        ChooseDeleteListener chooseDeleteListener;
        DeleteListenerInterface2 deleteListenerInterface;

        public ApprovalAdapter(Activity context) {
            super(context);
            this.activity = context;
        }

        public void setIsEdit(boolean isEdit) {
            this.isEdit = isEdit;
        }

        @Override
        public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_approval, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBind(final ViewHolder viewHolder, final int realPosition, final PurchaseBean data) {
            // The tick box is shown only in edit mode, and its state is restored from the bean so
            // it survives rebinds.
            if (isEdit) {
                viewHolder.llXz.setVisibility(View.VISIBLE);
                viewHolder.ivXz.setSelected(data.isSelect());
            } else {
                viewHolder.llXz.setVisibility(View.GONE);
            }

            // The picture field is a path relative to RequestApi.BaseUrl; the same icon is used
            // while loading and on error.
            Glide.with(activity).load(RequestApi.BaseUrl + data.getPicture()).
                    error(R.mipmap.icon_zp).placeholder(R.mipmap.icon_zp).into(viewHolder.ivImg);
            viewHolder.tvName.setText(data.getName());
            viewHolder.tvPrice.setText("¥ " + data.getPrice());
            viewHolder.tvNum.setText(data.getNum() + "");
            // Minus is disabled at zero so the stepper cannot start below zero.
            if (data.getNum() == 0) {
                viewHolder.ivJian.setSelected(false);
                viewHolder.ivJian.setEnabled(false);
            } else {
                viewHolder.ivJian.setSelected(true);
                viewHolder.ivJian.setEnabled(true);
            }

            viewHolder.llXz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The select flag is stored on the bean itself, so a recycled view re-binds
                    // with the right state.
                    if (data.isSelect()) {
                        data.setSelect(false);
                        viewHolder.ivXz.setSelected(data.isSelect());
                        chooseDeleteListener.chooseDeleteItem(1, realPosition, false);
                    } else {
                        data.setSelect(true);
                        viewHolder.ivXz.setSelected(data.isSelect());
                        chooseDeleteListener.chooseDeleteItem(1, realPosition, true);
                    }
                }
            });

            viewHolder.ivJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping minus does not rebind the row, so the minus button's enabled look
                    // only updates on the next bind. This guard is what stops num from going
                    // negative.
                    if (data.getNum() != 0) {
                        data.setNum(data.getNum() - 1);
                        viewHolder.tvNum.setText(data.getNum() + "");
                        numberChangedListener.numberIsAdd(false);
                    }
                }
            });

            viewHolder.ivJia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plus has no upper bound; each tap raises num by one and the total by one.
                    data.setNum(data.getNum() + 1);
                    viewHolder.tvNum.setText(data.getNum() + "");
                    numberChangedListener.numberIsAdd(true);
                }
            });
            viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The open swipe menu is closed before the row is removed through the
                    // activity.
                    SwipeMenu.closeMenu();
                    deleteListenerInterface.doDelete(1, realPosition);
                }
            });
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout llXz;
            ImageView ivXz;
            ImageView ivImg;
            TextView tvName;
            TextView tvPrice;
            ImageView ivJian;
            TextView tvNum;
            ImageView ivJia;
            LinearLayout llDelete;

            public ViewHolder(View itemView) {
                super(itemView);
                llXz = itemView.findViewById(R.id.ll_xz);
                ivXz = itemView.findViewById(R.id.iv_xz);
                ivImg = itemView.findViewById(R.id.iv_img);
                tvName = itemView.findViewById(R.id.tv_name);
                tvPrice = itemView.findViewById(R.id.tv_price);
                ivJian = itemView.findViewById(R.id.iv_jian);
                tvNum = itemView.findViewById(R.id.tv_num);
                ivJia = itemView.findViewById(R.id.iv_jia);
                llDelete = itemView.findViewById(R.id.ll_delete);
            }
        }

        void setNumberChangedListener(NumberChangedListener numberChangedListener) {
            this.numberChangedListener = numberChangedListener;
        }

        void setChooseDeleteListener(ChooseDeleteListener chooseDeleteListener) {
            this.chooseDeleteListener = chooseDeleteListener;
        }

        void setDeleteListenerInterface(DeleteListenerInterface2 deleteListenerInterface) {
            this.deleteListenerInterface = deleteListenerInterface;
        }
    }

    /**
     * The extra-item counterpart of ApprovalAdapter, reusing the same item layout. The amount
     * field serves as the quantity, and callbacks carry type code 2.
     */
    class OtherAddGoodsAdapter extends BaseRecyclerAdapter<GoodsddjygNewBean, OtherAddGoodsAdapter.ViewHolder> {
        private boolean isEdit = false;
        private Activity activity;
        NumberChangedListener numberChangedListener;
        ChooseDeleteListener chooseDeleteListener;
        DeleteListenerInterface2 deleteListenerInterface;

        public OtherAddGoodsAdapter(Activity context) {
            super(context);
            this.activity = context;
        }

        public void setIsEdit(boolean isEdit) {
            this.isEdit = isEdit;
        }

        @Override
        public OtherAddGoodsAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_approval, parent, false);
            OtherAddGoodsAdapter.ViewHolder viewHolder = new OtherAddGoodsAdapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBind(final OtherAddGoodsAdapter.ViewHolder viewHolder, final int realPosition, final GoodsddjygNewBean data) {
            if (isEdit) {
                viewHolder.llXz.setVisibility(View.VISIBLE);
                viewHolder.ivXz.setSelected(data.isSelect());
            } else {
                viewHolder.llXz.setVisibility(View.GONE);
            }

            // The picture field of an extra item is likewise a path resolved against
            // RequestApi.BaseUrl.
            Glide.with(activity).load(RequestApi.BaseUrl + data.getNewGoodsInfoPicture()).
                    error(R.mipmap.icon_zp).placeholder(R.mipmap.icon_zp).into(viewHolder.ivImg);
            viewHolder.tvName.setText(data.getNewGoodsInfoName());
            // The price slot shows the amount as "x n", because extra items carry no price here.
            viewHolder.tvPrice.setText("x " + data.getNewGoodsInfoAmount());
            viewHolder.tvNum.setText(data.getNewGoodsInfoAmount() + "");
            // As in the purchase adapter, minus is disabled when the amount is zero.
            if (data.getNewGoodsInfoAmount() == 0) {
                viewHolder.ivJian.setSelected(false);
                viewHolder.ivJian.setEnabled(false);
            } else {
                viewHolder.ivJian.setSelected(true);
                viewHolder.ivJian.setEnabled(true);
            }

            viewHolder.llXz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.isSelect()) {
                        data.setSelect(false);
                        viewHolder.ivXz.setSelected(data.isSelect());
                        chooseDeleteListener.chooseDeleteItem(2, realPosition, false);
                    } else {
                        data.setSelect(true);
                        viewHolder.ivXz.setSelected(data.isSelect());
                        chooseDeleteListener.chooseDeleteItem(2, realPosition, true);
                    }
                }
            });

            viewHolder.ivJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same zero guard as the purchase stepper, applied to the amount field.
                    if (data.getNewGoodsInfoAmount() != 0) {
                        data.setNewGoodsInfoAmount(data.getNewGoodsInfoAmount() - 1);
                        viewHolder.tvNum.setText(data.getNewGoodsInfoAmount() + "");
                        numberChangedListener.numberIsAdd(false);
                    }
                }
            });

            viewHolder.ivJia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plus raises the amount with no cap and reports +1 to the activity total.
                    data.setNewGoodsInfoAmount(data.getNewGoodsInfoAmount() + 1);
                    viewHolder.tvNum.setText(data.getNewGoodsInfoAmount() + "");
                    numberChangedListener.numberIsAdd(true);
                }
            });

            viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the purchase row, the swipe menu is not closed here before
                    // delegating.
                    deleteListenerInterface.doDelete(2, realPosition);
                }
            });
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout llXz;
            ImageView ivXz;
            ImageView ivImg;
            TextView tvName;
            TextView tvPrice;
            ImageView ivJian;
            TextView tvNum;
            ImageView ivJia;
            LinearLayout llDelete;

            public ViewHolder(View itemView) {
                super(itemView);
                llXz = itemView.findViewById(R.id.ll_xz);
                ivXz = itemView.findViewById(R.id.iv_xz);
                ivImg = itemView.findViewById(R.id.iv_img);
                tvName = itemView.findViewById(R.id.tv_name);
                tvPrice = itemView.findViewById(R.id.tv_price);
                ivJian = itemView.findViewById(R.id.iv_jian);
                tvNum = itemView.findViewById(R.id.tv_num);
                ivJia = itemView.findViewById(R.id.iv_jia);
                llDelete = itemView.findViewById(R.id.ll_delete);
            }
        }

        void setNumberChangedListener(NumberChangedListener numberChangedListener) {
            this.numberChangedListener = numberChangedListener;
        }

        void setChooseDeleteListener(ChooseDeleteListener chooseDeleteListener) {
            this.chooseDeleteListener = chooseDeleteListener;
        }

        void setDeleteListenerInterface(DeleteListenerInterface2 deleteListenerInterface) {
            this.deleteListenerInterface = deleteListenerInterface;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields declared above to this activity's views.
        ButterKnife.bind(this);

    }

    /*数量增减*/
    @Override
    public void numberIsAdd(boolean isAdd) {
        if (isAdd) {
            sum += 1;
        } else {
            sum -= 1;
        }
        tvNum.setText(sum + "");
        sumChange(sum);
    }

    /*选中删除对象*/
    @Override
    public void chooseDeleteItem(int recycleType, int id, boolean isdelete) {
        // type 1 采购提交 2 其他添加
        if (recycleType == 1) {
            if (!isdelete) {
                for (int i = 0; i < purchaseDeletePosList.size(); i++) {
                    // get(i) returns an Integer that is compared with an int, so it unboxes and
                    // compares by value.
                    if (purchaseDeletePosList.get(i) == id) {
                        purchaseDeletePosList.remove(i);
                        break;
                    }
                }
                deleteSum -= 1;
            } else {
                purchaseDeletePosList.add(id);
                deleteSum += 1;
            }
        } else if (recycleType == 2) {
            if (!isdelete) {
                for (int i = 0; i < otherAddGoodsDeletePosList.size(); i++) {
                    if (otherAddGoodsDeletePosList.get(i) == id) {
                        otherAddGoodsDeletePosList.remove(i);
                        break;
                    }
                }
                deleteSum -= 1;
            } else {
                otherAddGoodsDeletePosList.add(id);
                deleteSum += 1;
            }
        }
        // The label shows the ticked count, e.g. "删除(2)", and plain "删除" at zero.
        if (deleteSum == 0) {
            tvDelete.setText("删除");
        } else {
            tvDelete.setText("删除(" + deleteSum + ")");
        }
    }

    /*删除对象*/
    @Override
    public void doDelete(int recycleType, int position) {
        if (recycleType == 1) {
            for (int i = 0; i < purchaseDeletePosList.size(); i++) {
                if (purchaseDeletePosList.get(i) == position) {
                    purchaseDeletePosList.remove(i);
                    deleteSum -= 1;
                    break;
                }
            }
            // The quantity is read before removal, while the position still refers to the swiped
            // row.
            sum -= purchaseList.get(position).getNum();
            purchaseList.remove(position);
            approvalAdapter.setDatas(purchaseList);
        } else if (recycleType == 2) {
            for (int i = 0; i < otherAddGoodsDeletePosList.size(); i++) {
                if (otherAddGoodsDeletePosList.get(i) == position) {
                    otherAddGoodsDeletePosList.remove(i);
                    deleteSum -= 1;
                    break;
                }
            }
            sum -= otherAddGoodsList.get(position).getNewGoodsInfoAmount();
            otherAddGoodsList.remove(position);
            otherAddGoodsAdapter.setDatas(otherAddGoodsList);
        }
        if (deleteSum == 0) {
            tvDelete.setText("删除");
        } else {
            tvDelete.setText("删除(" + deleteSum + ")");
        }
        // The total and confirm state are updated after the row is gone, as in the batch delete.
        tvNum.setText(sum + "");
        sumChange(sum);
    }

    /**
     * One purchase entry in the submit payload. Gson serializes it field by field, so the field
     * names become the JSON keys the server reads.
     */
    class GoodsInfoBean {
        int goodsId;
        int count;
        /**
         * Holds the purchase row's memo value as copied in apply.
         */
        String identifyingWhether;

        public String getIdentifyingWhether() {
            return identifyingWhether;
        }

        public void setIdentifyingWhether(String identifyingWhether) {
            this.identifyingWhether = identifyingWhether;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * One extra-item entry in the submit payload, serialized field by field into the
     * "newGoodsInfo" JSON array.
     */
    class NewGoodsInfoBean {
        String newGoodsInfoName;
        /**
         * Copied from the row's amount, which may be zero if the user stepped it down.
         */
        int newGoodsInfoAmount;
        String newGoodsInfoPicture;
        String newGoodsInfoRemarks;


        public String getNewGoodsInfoName() {
            return newGoodsInfoName;
        }

        public void setNewGoodsInfoName(String newGoodsInfoName) {
            this.newGoodsInfoName = newGoodsInfoName;
        }

        public int getNewGoodsInfoAmount() {
            return newGoodsInfoAmount;
        }

        public void setNewGoodsInfoAmount(int newGoodsInfoAmount) {
            this.newGoodsInfoAmount = newGoodsInfoAmount;
        }

        public String getNewGoodsInfoPicture() {
            return newGoodsInfoPicture;
        }

        public void setNewGoodsInfoPicture(String newGoodsInfoPicture) {
            this.newGoodsInfoPicture = newGoodsInfoPicture;
        }

        public String getNewGoodsInfoRemarks() {
            return newGoodsInfoRemarks;
        }

        public void setNewGoodsInfoRemarks(String newGoodsInfoRemarks) {
            this.newGoodsInfoRemarks = newGoodsInfoRemarks;
        }
    }
}
