/*
 * Previews a document in a WebView through a remote online-preview service, with screenshots
 * blocked. init shows a horizontal progress dialog and reads the docPath extra. initWeb then
 * configures the WebView, and getData starts the load. The progress client attached afterwards
 * feeds load progress into the dialog and closes it at 100. In landscape the title bar is hidden
 * so the page gets the full screen.
 */
package com.alvatix.xdyg.activity.efficient;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 提供全文预览功能
 */
public class LibraryDetail3 extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.l_title)
    LinearLayout l_title;

    @BindView(R.id.webView)
    WebView webView;

    String docPath;

    ProgressDialog progressDialog = null;


    Boolean tag = false;


    @Override
    public int setlayout() {
        return R.layout.activity_library_detail2;
    }

    @Override
    public void init() {
        progress();
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        tvTitle.setText("文件详情");
        docPath = getIntent().getStringExtra("docPath");
        initWeb();
        // This client is set after initWeb returns, so it replaces the plain WebChromeClient set
        // there; the load that getData has already started reports its progress to this one.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressDialog.setProgress(newProgress);
                if (newProgress == 100) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void getData() {
        String encode="";
        // The path is sent as a query parameter, so it is percent-encoded first; UTF-8 is always
        // supported, so encode stays empty only in theory.
        try {
             encode = URLEncoder.encode(docPath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This is a substring match on two spellings only: "report.PDF" gets
        // officePreviewType=pdf, while "report.Pdf" goes to the default branch.
        if (docPath.contains(".pdf")||docPath.contains(".PDF")){
            webView.loadUrl("http://preview.example:8012/onlinePreview?url=" + encode+"&officePreviewType=pdf");
        }else {
            webView.loadUrl("http://preview.example:8012/onlinePreview?url=" + encode);
        }
    }

    /**
     * Called only when the activity handles orientation changes itself instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            l_title.setVisibility(View.GONE);
        } else {
            l_title.setVisibility(View.VISIBLE);
            //竖屏
        }
        super.onConfigurationChanged(newConfig);
    }

    public void progress() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("请稍候，正在打开文件。。。");
        progressDialog.setIndeterminate(false);
        // The dialog is cancelable, so the back key can close it while the page keeps loading.
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    void initWeb() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load rather than proceeding.
                handler.cancel();
            }
        });
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //页面内容按单列排版
        webView.getSettings().setLoadWithOverviewMode(true); //加载很宽的网页的时候，让网页自适应屏幕宽度。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the WebView blocks mixed content by default; this setting lets a secure
            // page pull plain HTTP resources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//可以指定WebView控件的渲染优先级，从而优先将主资源渲染进WebView里面
        webView.getSettings().setDomStorageEnabled(true);// 以启用或禁用 DOM 存储 API。
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        // Exposes the activity to page script as window.android; on API 17 and above, page script
        // can call only the methods annotated @JavascriptInterface.
        webView.addJavascriptInterface(activity, "android");
        webView.setWebChromeClient(new WebChromeClient());
        getData();
    }


    @Override
    protected void onDestroy() {
        tag = false;
        super.onDestroy();
    }
}
