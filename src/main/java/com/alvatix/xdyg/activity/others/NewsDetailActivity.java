/*
 * Shows one news item. The "id" extra selects it, a WebView loads its HTML page from
 * RequestApi.BaseUrl, and a separate request fills the read and like counters. initWeb runs before
 * loadUrl, so the first page loads with those settings. The like area posts the user's id, token
 * and the news id to record a like.
 */
package com.alvatix.xdyg.activity.others;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.bean.NewsBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailActivity extends AActivity
{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_read_number)
    TextView tvReadNumber;
    @BindView(R.id.tv_good_number)
    TextView tvGoodNumber;

    @Override
    public void init()
    {

        // 0 when the extra is missing. The value goes into both the page URL and the newsInfo
        // request.
        newsId = getIntent().getIntExtra("id", 0);
        tvTitle.setText("新闻详情");
        initWeb();
        getData();
        // For id 12 the page URL is BaseUrl + "/news/html?id=12".
        webView.loadUrl(RequestApi.BaseUrl + "/news/html?id=" + newsId);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {//重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                // Any SSL error cancels the load, so a page with a certificate problem is not
                // shown.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);

                // Logs each page URL as it starts loading.
                System.out.println(">>>url>>" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);



            }
        });
    }

    @Override
    public int setlayout()
    {
        return R.layout.activity_newdeatil;
    }


    @BindView(R.id.webview)
    WebView webView;
    private int newsId;

    @OnClick({R.id.ll_like, R.id.ll_share})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_like:
                if (!ButtonUtils.isFastDoubleClick(activity))
                {
                    like();
                }
                break;
            case R.id.ll_share:

                if (!ButtonUtils.isFastDoubleClick(activity))
                {
                }
                break;
        }

    }

    private void getData()
    {
        // Only a non-null, non-empty "result" is parsed into NewsBean. Otherwise the counters keep
        // their layout values. Appending "" turns each count into text for setText.
        Map<String, String> mapParams = new HashMap();
        mapParams.put("id", "" + newsId);
        MyHttpUtils.post(activity, RequestApi.newsInfo, mapParams, new MyHttpCallBack()
        {


            @Override
            public void onFailure(String e)
            {
                Log.d(">>>", e + "");
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException
            {
                JSONObject jsonObject = new JSONObject(result);
                if (!jsonObject.isNull("result") && jsonObject.getString("result").length() != 0)
                {
                    newsBean = new Gson().fromJson(jsonObject.getString("result"), NewsBean.class);
                    tvReadNumber.setText(newsBean.getReadNum()+"");
                    tvGoodNumber.setText(newsBean.getLikeNum()+"");
                }

            }

            @Override
            public void onFinish()
            {
            }
        });
    }

    /**
     * Last parsed news record, set only when getData receives a non-empty result.
     */
    NewsBean newsBean;

    private void like()
    {
        // Sends the current user's id and token with the news id. Success shows a toast and leaves
        // tvGoodNumber unchanged.
        Map<String, String> mapParams = new HashMap();
        mapParams.put("userId", Tools.getUserInfo(activity).getId());
        mapParams.put("token", Tools.getToken(activity));
        mapParams.put("id", "" + newsId);

        MyHttpUtils.post(activity, RequestApi.newsLike, mapParams, new MyHttpCallBack()
        {


            @Override
            public void onFailure(String e)
            {
                Log.d(">>>", e + "");
                showToast(e);

            }

            @Override
            public void onResponse(String result) throws JSONException
            {
               showToast("点赞成功");

            }

            @Override
            public void onFinish()
            {
            }
        });
    }


    //初始化webview
    @SuppressLint("JavascriptInterface")
    void initWeb()
    {
        // LOAD_NO_CACHE fetches the page from the network each time, so edits to the article
        // appear when it is reopened.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(true); //support zoom
        webView.getSettings().setDisplayZoomControls(false);
        // Wide viewport plus overview mode fits the page width to the screen. Zoom is not
        // supported, and the built-in controls are not displayed.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Mixed-content mode exists from API 21. Compatibility mode lets an HTTPS page load some
        // HTTP resources.
        if (Build.VERSION.SDK_INT >= 21)
        {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setBackgroundColor(Color.parseColor("#ffffff"));
        // Exposes this activity to page scripts under the name "android".
        webView.addJavascriptInterface(activity, "android");
        webView.setWebChromeClient(new WebChromeClient());
    }

}
