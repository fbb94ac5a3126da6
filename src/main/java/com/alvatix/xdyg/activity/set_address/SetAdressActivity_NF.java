/*
 * Lets the user type or pick a server address and accepts it only after a request to that address
 * succeeds. A click on the confirm button lowercases and trims the text, then posts to the address
 * plus RequestApi.getSysDate. On success the address becomes the base URL and is stored in the
 * "adress" preferences, where it is also appended to a JSON history list. The screen then either
 * closes or opens LoginActivity_NF, depending on the "tag" extra read in init. A click on the
 * dropdown row hides the confirm button and shows a popup listing that history; choosing an entry
 * fills the input, and dismissing the popup brings the button back.
 */
package com.alvatix.xdyg.activity.set_address;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.login.LoginActivity_NF;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.SetAdressAdapter;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import butterknife.BindView;
import butterknife.OnClick;

//填写服务器地址
public class SetAdressActivity_NF extends AActivity {


    /**
     * Anchor view: the history popup drops down below it.
     */
    @BindView(R.id.ll_adress)
    LinearLayout ll_adress;

    @BindView(R.id.tv_version)
    TextView tv_version;

    @BindView(R.id.et_adress)
    EditText et_adress;

    /**
     * Set from the intent in init. Only 1 makes a successful check just close this screen; any
     * other value, including the default 0 when no extra was passed, opens the login screen
     * instead.
     */
    int tag = 0;

    @Override
    public int setlayout() {
        // The views bound by the generated binding class are looked up in this layout and must all
        // be present, or binding throws.
        return R.layout.activity_set_adress_nf;
    }

    @BindView(R.id.btn_sure)
    Button btn_sure;

    @BindView(R.id.ll_xia)
    LinearLayout ll_xia;

    @Override
    public void init() {
        // Prefills the input with the current base URL only when one is set, so a first start
        // shows an empty field.
        if (RequestApi.getBaseUrl() != null && !RequestApi.getBaseUrl().equals("")) {
            et_adress.setText(RequestApi.getBaseUrl());
        }
        tag = getIntent().getIntExtra("tag", 0);//0启动时没有存过地址进入1修改地址进入
        tv_version.setText("V" + Tools.getVersion(activity));
    }



    @OnClick({R.id.btn_sure, R.id.ll_xia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                getTime(et_adress.getText().toString().toLowerCase().trim());

                break;
            case R.id.ll_xia:
                // The button stays hidden while the popup is open; the popup's dismiss listener
                // makes it visible again.
                btn_sure.setVisibility(View.GONE);

                showPopupwindow();


                break;
        }
    }

    //判断网络地址是否有效
    void getTime(final String url) {
        // No parameters are sent; only whether the request succeeds matters, and the response body
        // is never read.
        HashMap map = new HashMap<>();
        // The candidate address is a plain string prefix of the probe path, so any separator
        // needed between the two must come from the typed address or from getSysDate.
        MyHttpUtils.postVeri(this, url + RequestApi.getSysDate, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                // On failure nothing is stored and the previous base URL stays in effect.
                Log.e(">>>>", msg);
                showToast("请检查链接地址是否正确");

            }

            @Override
            public void onResponse(String response) throws JSONException {

                // Switches the app's base URL before moving on, so requests made from the next
                // screen go to the verified address.
                RequestApi.setBaseUrl(url);

                // One preferences file holds both the current address under "adress" and the
                // history under "adressNanal" as a JSON array of strings.
                SharedPreferences sp2 = getSharedPreferences("adress", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp2.edit();
                editor.putString("adress", url);
                // The history is read from the stored preferences, not from the pending editor;
                // this is enough because only "adress" has been put so far.
                String adressNanal = sp2.getString("adressNanal", "");
                List<String> mAdressHistory;
                if (adressNanal == null || adressNanal.equals("")) {
                    mAdressHistory = new ArrayList<>();
                } else {
                    mAdressHistory = new Gson().fromJson(adressNanal, new TypeToken<List<String>>() {
                    }.getType());
                }

                // Duplicates are skipped by exact string match. Because the input was lowercased
                // and trimmed, entries that differ only in case or surrounding spaces count as the
                // same. New addresses go to the end, so the list is in order of first success, and
                // a known address leaves the history key untouched.
                if (!mAdressHistory.contains(url)) {
                    mAdressHistory.add(url);
                    editor.putString("adressNanal", new Gson().toJson(mAdressHistory));
                }

                // commit writes synchronously, so both keys are saved before this activity
                // finishes and the next screen starts.
                editor.commit();

                if (tag == 1) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(SetAdressActivity_NF.this, LoginActivity_NF.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Sets the whole window's alpha (1.0 is opaque, lower values are more see-through) and adds
     * the dim-behind flag before applying the attributes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

    }


    /**
     * Created on the first open and reused afterwards; the history list is read from preferences
     * only at creation.
     */
    PopupWindow morePopwin;


    public void showPopupwindow() {
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View view = LayoutInflater.from(this).inflate(R.layout.popup_adress, null);
            morePopwin.setContentView(view);
            // Fixed height of 400 pixels, full width.
            morePopwin.setHeight(400);
            morePopwin.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // Outside touches close the popup; the transparent background drawable set next lets
            // the PopupWindow handle those touches and the back key.
            morePopwin.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
            morePopwin.setBackgroundDrawable(dw);

            final SetAdressAdapter setAdressAdapter = new SetAdressAdapter(activity);
            RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(setAdressAdapter);
            SharedPreferences sp2 = getSharedPreferences("adress", MODE_PRIVATE);

            String adressNanal = sp2.getString("adressNanal", "");
            // With no stored history the adapter gets no data, and the popup shows an empty list.
            if (adressNanal != null && !adressNanal.equals("")) {
                List<String> mAdressHistory = new Gson().fromJson(adressNanal, new TypeToken<List<String>>() {
                }.getType());
                setAdressAdapter.setDatas(mAdressHistory);
            }
            setAdressAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {

                    // The text is taken from the adapter's list by position rather than from the
                    // data argument.
                    et_adress.setText(setAdressAdapter.getAllData().get(position));


                    // Dismissing fires the listener below, which shows the confirm button again.
                    morePopwin.dismiss();

                }
            });

            morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    btn_sure.setVisibility(View.VISIBLE);
                }
            });

        }

        // Shown below ll_adress with no offset and center gravity; later calls reuse the same
        // popup and adapter.
        morePopwin.showAsDropDown(ll_adress, 0, 0, Gravity.CENTER);
    }

}
