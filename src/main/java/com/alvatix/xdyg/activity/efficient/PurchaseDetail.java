/*
 * Shows one purchase item, passed as JSON in the "info" intent extra. The user can change its
 * quantity with plus and minus buttons and edit a memo, and both are returned to the caller. init
 * decodes the PurchaseBean, fills the text fields, loads two images from the server base URL and
 * seeds num from the bean. onViewClicked keeps num, the two quantity labels and the minus button's
 * state in step. The confirm button puts num and memo into the result intent with RESULT_OK and
 * finishes.
 */
package com.alvatix.xdyg.activity.efficient;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.bean.PurchaseBean;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;

public class PurchaseDetail extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.tv_05)
    TextView tv05;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_memo)
    EditText etMemo;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    /**
     * num is the working quantity, shown in both tvNum and tvNumber; the minus button never takes
     * it below 0.
     */
    private int num;
    PurchaseBean bean;

    @Override
    public void init() {
        tvTitle.setText("详情");
        // Every field below is read from this bean, so the extra must hold PurchaseBean JSON.
        bean = new Gson().fromJson(getIntent().getStringExtra("info"), PurchaseBean.class);
        tvName.setText(bean.getName());
        // The bean's picture paths are appended to the base URL; icon_zp is shown while loading
        // and on error.
        Glide.with(activity)
                .load(RequestApi.BaseUrl + bean.getPicture())
                .error(R.mipmap.icon_zp)
                .placeholder(R.mipmap.icon_zp)
                .into(ivImg1);
        Glide.with(activity)
                .load(RequestApi.BaseUrl + bean.getEntity())
                .error(R.mipmap.icon_zp)
                .placeholder(R.mipmap.icon_zp)
                .into(ivImg2);
        tv01.setText(bean.getClassify());
        tv02.setText(bean.getSpecialty());
        tv03.setText("¥" + bean.getPrice());
        tv05.setText(bean.getContact());
        num = bean.getNum();
        tvNum.setText(num + "");
        // A selected minus button marks it as usable; at zero it is disabled so it cannot be
        // tapped, while a non-zero count leaves its enabled state as the layout sets it.
        if (num != 0) {
            ivJian.setSelected(true);
        } else {
            ivJian.setEnabled(false);
        }
        etMemo.setText(bean.getMemo());
        tvNumber.setText(num + "");
        // A long press copies the contact text to the clipboard; returning false leaves the event
        // unconsumed.
        tv05.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("text", tv05.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                showToast("已复制好内容");
                return false;
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_purchase_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_jia, R.id.iv_jian, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // isFastDoubleClick makes a tap that follows too closely on the previous one do
                // nothing, so the result is set and the screen finished once.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    Intent intent = new Intent();
                    intent.putExtra("num",num);
                    intent.putExtra("memo",etMemo.getText().toString());
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
                break;
            case R.id.iv_jian:
                // The guard keeps num from going negative if the button is still tapped at zero.
                if (num > 0) {
                    num--;
                    tvNum.setText(num + "");
                    tvNumber.setText(num + "");
                    // Reaching zero deselects and disables the minus button.
                    if (num == 0) {
                        ivJian.setSelected(false);
                        ivJian.setEnabled(false);
                    }
                }
                break;
            case R.id.iv_jia:
                num++;
                tvNum.setText(num + "");
                tvNumber.setText(num + "");
                // The first increment from zero turns the minus button back on; for example, going
                // from 0 to 1 selects and enables it again.
                if (ivJian.isSelected() == false) {
                    ivJian.setSelected(true);
                    ivJian.setEnabled(true);
                }
                break;
        }
    }
}
