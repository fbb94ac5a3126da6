package com.alvatix.xdyg.activity.efficient;

import android.view.WindowManager;

import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 资料详情: loads the document "docId"; text and images show as they are, other files in the
 * full-text preview of LibraryDetail3.
 */
public class LibraryDetail extends LibraryDetail3 {

    @Override
    public void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        tvTitle.setText("资料详情");
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(getIntent().getExtras().get("docId")));
        params.put("userId", Tools.getUserid(activity));
        showProgressDialog();
        MyHttpUtils.post(activity, RequestApi.docInfo, params, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                DocBean doc = new Gson().fromJson(new JSONObject(response).getString("result"), DocBean.class);
                docPath = doc.getDocUrl().contains("http") ? doc.getDocUrl() : RequestApi.getBaseUrl() + doc.getDocUrl();
                String ext = docPath.substring(docPath.lastIndexOf(".")).toLowerCase();
                if (ext.equals(".txt") || ext.equals(".jpg") || ext.equals(".png")) {
                    webView.getSettings().setBuiltInZoomControls(true);
                    webView.loadUrl(docPath);
                } else {
                    initWeb();
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
