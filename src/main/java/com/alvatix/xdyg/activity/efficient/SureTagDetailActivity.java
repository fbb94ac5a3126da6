/*
 * Shows one identification record and lets the user edit its list of identify entries before
 * returning them. The record arrives as JSON in the "info" extra. identifyList starts as a copy of
 * the record's entries and is the one list that the adapter, the count label and the result all
 * use. Entries are removed through the adapter's delete callback and added through an inline form
 * (tv_add opens it, tv_save stores it). btn_sure then returns the list as JSON under "identify"
 * with RESULT_OK.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.SureTagAdapter;
import com.alvatix.xdyg.bean.IdentificationBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class SureTagDetailActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.iv_02)
    ImageView iv02;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.tv_identify_num)
    TextView tvIdentifyNum;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.et_identify_content)
    EditText etIdentifyContent;
    @BindView(R.id.et_identify_num)
    EditText etIdentifyNum;
    @BindView(R.id.et_identify_memo)
    EditText etIdentifyMemo;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_add_detail)
    LinearLayout llAddDetail;
    @BindView(R.id.sv)
    ScrollView sv;


    /**
     * Parsed once in init. Edits go only to identifyList; addAll copies the entries into a new
     * list, so the record's own list is left unchanged.
     */
    IdentificationBean identificationBean;
    private SureTagAdapter sureTagAdapter;
    List<IdentificationBean.Identify> identifyList = new ArrayList<>();

    @Override
    public void init() {
        tvTitle.setText("详情");
        String info = getIntent().getStringExtra("info");
        identificationBean = new Gson().fromJson(info, IdentificationBean.class);
        initView();
    }

    private void initView() {
        tvTitle2.setText(identificationBean.getName());
        Glide.with(activity)
                .load(RequestApi.BaseUrl + identificationBean.getPicture())
                .error(R.mipmap.icon_zp)
                .placeholder(R.mipmap.icon_zp)
                .into(iv01);
        Glide.with(activity)
                .load(RequestApi.BaseUrl + identificationBean.getEntity())
                .error(R.mipmap.icon_zp)
                .placeholder(R.mipmap.icon_zp)
                .into(iv02);
        tvNumber.setText(identificationBean.getSize());
        tvPosition.setText(identificationBean.getLocation());
        tvContent.setText(identificationBean.getContent());
        // The list block is shown only when the incoming record has at least one entry; otherwise
        // it stays as the layout sets it until the first save. The label shows the count, for
        // example "标识(3)" for three entries.
        if (identificationBean.getIdentifyList() != null) {
            if (identificationBean.getIdentifyList().size() != 0) {
                identifyList.addAll(identificationBean.getIdentifyList());
                llList.setVisibility(View.VISIBLE);
                tvIdentifyNum.setText("标识(" + identifyList.size() + ")");

            }

        }
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is given identifyList itself, and setDatas is called again after each add or
        // remove to refresh it.
        sureTagAdapter = new SureTagAdapter(this);
        rv.setAdapter(sureTagAdapter);
        sureTagAdapter.setDatas(identifyList);
        sureTagAdapter.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                identifyList.remove(position);
                sureTagAdapter.setDatas(identifyList);
                tvIdentifyNum.setText("标识(" + identifyList.size() + ")");
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_sure_tag_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With ADJUST_PAN the window pans to keep the focused field visible instead of resizing
        // when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_add, R.id.ll_back, R.id.btn_sure, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    tvAdd.setVisibility(View.GONE);
                    llAddDetail.setVisibility(View.VISIBLE);
                    // Scrolls to the bottom so the form that has just been opened is in view.
                    sv.fullScroll(View.FOCUS_DOWN);//滚动到底
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_sure:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // While the add form is open, nothing is returned; tv_save must close it
                    // first, so an unsaved entry can't be silently lost.
                    if (llAddDetail.getVisibility() == View.VISIBLE) {
                        showToast("请先完善信息");
                    } else {
                        //提交数据
                        Intent intent=new Intent();
                        // The result carries only the entry list, as a JSON array, not the whole
                        // record.
                        intent.putExtra("identify",new Gson().toJson(identifyList));
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
                break;
            case R.id.tv_save:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Only the amount is validated: name and memo may be empty. Text such as "12"
                    // becomes 12, while "" or "1.5" throws NumberFormatException. In that case a
                    // toast is shown and break leaves the form open with its text intact.
                    IdentificationBean.Identify identify = new IdentificationBean.Identify();
                    identify.setIdentifyName(etIdentifyContent.getText().toString());
                    try {
                        identify.setNewIdentifyingAmount(Integer.valueOf(etIdentifyNum.getText().toString()));
                    } catch (NumberFormatException e) {
                        showToast("请先完善信息");
                        break;
                    }
                    identify.setNewIdentifyingRemarks(etIdentifyMemo.getText().toString());
                    identifyList.add(identify);
                    // After a successful add, the fields are cleared, the form is closed and
                    // tv_add is shown again, ready for the next entry.
                    etIdentifyContent.setText("");
                    etIdentifyNum.setText("");
                    etIdentifyMemo.setText("");
                    tvIdentifyNum.setText("标识(" + identifyList.size() + ")");
                    sureTagAdapter.setDatas(identifyList);
                    if (llList.getVisibility() == View.GONE) {
                        llList.setVisibility(View.VISIBLE);
                    }
                    tvAdd.setVisibility(View.VISIBLE);
                    llAddDetail.setVisibility(View.GONE);
                    sv.fullScroll(View.FOCUS_DOWN);//滚动到底
                }
                break;
        }
    }
}
