/*
 * Screen that creates or edits one item in a goods list. The intent extra "type" picks the mode: 1
 * starts blank and posts a new item under the intent's goodsListId, and 2 loads an existing item
 * by "id" and later updates or deletes it. The count lives in num and changes only through the
 * plus and minus buttons, while rate is picked in a popup and mirrored in the rate label. In edit
 * mode, saving depends on getData having filled goodsBean. Each successful request sets RESULT_OK
 * and finishes the activity.
 */
package com.alvatix.xdyg.activity.efficient;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.bean.GoodsBean;
import com.alvatix.xdyg.common.MyDialog;
import com.alvatix.xdyg.common.MyDialogOnClick;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增/编辑物品
 */
public class AddStandardGood extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_function)
    EditText etFunction;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.lay_r)
    LinearLayout layR;
    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    /**
     * Item id taken from the intent in edit mode; it is used only to fetch details, while update
     * and delete take the id from goodsBean instead.
     */
    private int id;
    /**
     * Current count shown in tvNum; it cannot go below zero because the minus handler only acts
     * while it is positive.
     */
    private int num;
    /**
     * Rate code 1, 2 or 3, either loaded from the item or picked in the popup; it stays 0 until
     * one of those happens.
     */
    private int rate;
    /**
     * Created on the first showPop call and reused for every later opening, together with tv1 to
     * tv3.
     */
    PopupWindow popupWindow;
    TextView tv1, tv2, tv3;
    /**
     * Delete confirmation, built on the first zero-count save of an isCreatedOnP item and shown
     * again on later taps.
     */
    MyDialog myDialog;
    private int goodsListId;
    private int type;
    /**
     * Item loaded in edit mode; it stays null until getData's response arrives with a non-empty
     * result, and while null the keep button does nothing in edit mode.
     */
    private GoodsBean goodsBean;
    /**
     * Read only in edit mode; when true, saving with a count of zero deletes the item instead of
     * updating it.
     */
    private boolean isCreatedOnP;

    @Override
    public void init() {
        type = getIntent().getIntExtra("type", -1);//1:新增    2：编辑
        // Any other type, including the default -1, sets no title and loads nothing, and the keep
        // button then has no effect.
        if (type == 1) {
            goodsListId = getIntent().getIntExtra("goodsListId", -1);
            tvTitle.setText("新增物品");
        } else if (type == 2) {
            id = getIntent().getIntExtra("id", -1);
            isCreatedOnP = getIntent().getBooleanExtra("isCreatedOnP", false);
            if (isCreatedOnP) {
                tvTitle.setText("编辑新增物品");
                tvWarn.setText("编辑新增物品时，物品数量不为“0”，数量为“0”，则删除该物品。");
            } else {
                tvTitle.setText("编辑物品");
                tvWarn.setText("如果数量暂缺，请在数量框编辑为“0”。");
            }
            // The request is asynchronous, so the form stays empty until initView runs from the
            // response.
            getData();
        }
        // The plus button is marked selected up front and never unselected; only the minus
        // button's state follows the count.
        ivJia.setSelected(true);
    }

    /**
     * Posts only the item id; a non-empty "result" string is parsed into goodsBean and shown,
     * while a null or empty result leaves the form blank and goodsBean null.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");

        MyHttpUtils.post(activity, RequestApi.goodsitemInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.isNull("result") || jsonObject.optString("result").length() == 0) {
                    return;
                }
                goodsBean = new Gson().fromJson(jsonObject.getString("result"), GoodsBean.class);
                initView();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Copies goodsBean into the views and into the num and rate fields, so later taps on plus or
     * minus and the saved values start from the stored item.
     */
    private void initView() {
        etName.setText(goodsBean.getName());
        etFunction.setText(goodsBean.getFunction());
        num = goodsBean.getNum();
        tvNum.setText(num + "");
        // Minus is switched on only for a positive loaded count; for zero it keeps the state it
        // already had.
        if (num != 0) {
            ivJian.setSelected(true);
            ivJian.setEnabled(true);
        }
        rate = goodsBean.getRate();
        // Codes other than 1 to 3 leave the rate label as it was.
        if (rate == 1) {
            tvRate.setText("低");
        } else if (rate == 2) {
            tvRate.setText("中");
        } else if (rate == 3) {
            tvRate.setText("高");
        }
        etLocation.setText(goodsBean.getLocation());
        etRemark.setText(goodsBean.getMemo());

        // Name and function are locked while editing, so update resends the loaded values for
        // them.
        etName.setEnabled(false);
        etFunction.setEnabled(false);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_add_standardgood;
    }

    @OnClick({R.id.iv_jian, R.id.iv_jia, R.id.tv_keep, R.id.ll_frequency})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jian://减
                // Example: at num 1 a tap drops it to 0 and disables minus, so further taps do
                // nothing until plus is pressed.
                if (num > 0) {
                    num--;
                    tvNum.setText(num + "");
                    if (num == 0) {
                        ivJian.setSelected(false);
                        ivJian.setEnabled(false);
                    }
                }
                break;
            case R.id.iv_jia://加
                num++;
                tvNum.setText(num + "");
                // The selected check means minus is re-enabled only on the step from 0 to 1; at
                // higher counts it is already on.
                if (!ivJian.isSelected()) {
                    ivJian.setSelected(true);
                    ivJian.setEnabled(true);
                }
                break;
            case R.id.ll_frequency:
                // The fast double-click check keeps a quick second tap from opening the popup
                // again; the keep action uses the same guard.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    showPop();
                }
                break;

            case R.id.tv_keep:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (type == 1) {
                        save();
                    } else if (type == 2 && goodsBean != null) {
                        // A zero count on an item flagged isCreatedOnP goes through the confirm
                        // dialog and then delete; every other edit, including zero on items
                        // without the flag, is sent as an update.
                        if (num == 0 && isCreatedOnP) {
                            if (myDialog == null) {
                                myDialog = new MyDialog(activity, -1, "提醒", "新增物品数量为“0”，则删除该物品，确认要删除此物品吗?", new MyDialogOnClick() {
                                    @Override
                                    public void sureOnClick(View v) {
                                        delete();
                                    }

                                    @Override
                                    public void cancleOnClick(View v) {
                                        myDialog.dismiss();
                                    }
                                });
                            }
                            myDialog.show();
                        } else {
                            update();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Removes the item by goodsBean's id; the response body is not read, and any response that
     * reaches onResponse is treated as success.
     */
    private void delete() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", goodsBean.getId() + "");

        MyHttpUtils.post(activity, RequestApi.goodsitemDelete, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("已删除物品");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {
            }
        });

    }

    private void save() {
        // Name, function and location must be non-empty, and a rate must have been confirmed,
        // meaning the rate label no longer shows its prompt text; the remark may stay empty.
        if ("".equals(etName.getText().toString()) || "".equals(etFunction.getText().toString()) || "".equals(etLocation.getText().toString()) || "请选择".equals(tvRate.getText().toString())) {
            showToast("请完善信息");
        } else {
            // A new item needs at least one unit, and a zero count is rejected here before any
            // request is made.
            if (num == 0) {
                showToast("新增物品数量不能为0");
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("userId", Tools.getUserid(activity));
                params.put("token", Tools.getToken(activity));
                params.put("name", etName.getText().toString());
                params.put("function", etFunction.getText().toString());
                params.put("num", num + "");
                params.put("rate", rate + "");
                params.put("location", etLocation.getText().toString());
                params.put("memo", etRemark.getText().toString());
                params.put("goodsListId", goodsListId + "");
                params.put("status", "0");

                MyHttpUtils.post(activity, RequestApi.goodsitemSave, params, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>", e);
                        showToast(e);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        showToast("已添加物品");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        }

    }

    /**
     * Sends the whole form plus goodsBean's id and goodsListId, so the item stays in the list it
     * was loaded from; as with save, any response reaching onResponse counts as success.
     */
    private void update() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", goodsBean.getId()+"");
        params.put("name", etName.getText().toString());
        params.put("function", etFunction.getText().toString());
        params.put("num", num + "");
        params.put("rate", rate + "");
        params.put("location", etLocation.getText().toString());
        params.put("memo", etRemark.getText().toString());
        params.put("goodsListId", goodsBean.getGoodsListId() + "");
        params.put("status ", "0");

        MyHttpUtils.post(activity, RequestApi.goodsitemUpdate, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("已修改物品");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * Builds the popup once. The three choice listeners update rate and the highlight at once, but
     * the rate label changes only when the ll_cancel view is tapped, which also closes the popup.
     */
    public void showPop() {
        if (null == popupWindow) {
            View popView = LayoutInflater.from(activity).inflate(R.layout.pop_window_rate, null);
            // The popup covers the whole window.
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            tv1 = popView.findViewById(R.id.tv_1);
            tv2 = popView.findViewById(R.id.tv_2);
            tv3 = popView.findViewById(R.id.tv_3);

            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv1.setSelected(true);
                    tv2.setSelected(false);
                    tv3.setSelected(false);
                    rate = 1;
                }
            });
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv1.setSelected(false);
                    tv2.setSelected(true);
                    tv3.setSelected(false);
                    rate = 2;
                }
            });
            tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv1.setSelected(false);
                    tv2.setSelected(false);
                    tv3.setSelected(true);
                    rate = 3;
                }
            });
            popView.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rate == 1) {
                        tvRate.setText("低");
                    } else if (rate == 2) {
                        tvRate.setText("中");
                    } else if (rate == 3) {
                        tvRate.setText("高");
                    }
                    popupWindow.dismiss();
                }
            });
        }
        // Re-marks the current rate each time the popup opens; for example, rate 2 from a loaded
        // item highlights the second choice on the first opening. The other choices keep whatever
        // selection the listeners last gave them.
        if (rate == 1) {
            tv1.setSelected(true);
        } else if (rate == 2) {
            tv2.setSelected(true);
        } else if (rate == 3) {
            tv3.setSelected(true);
        }
        // tvTitle only supplies the window to show in; the popup fills that window and is
        // centered.
        popupWindow.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler to this activity once the base class has
        // created it.
        ButterKnife.bind(this);
    }
}
