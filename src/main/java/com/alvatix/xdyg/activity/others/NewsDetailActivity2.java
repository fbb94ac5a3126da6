/*
 * Loads the web address from the "uri" extra into a WebView under the title "新闻详情".
 */
package com.alvatix.xdyg.activity.others;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;

/**
 * Shows the page whose address a scanned QR code held (extra "uri").
 */
public class NewsDetailActivity2 extends AActivity {

    TextView tvTitle;
    TextView tvReadNumber;
    TextView tvGoodNumber;
    WebView webView;

    @Override
    public int setlayout() {
        return R.layout.activity_newdeatil;
    }

    @Override
    public void init() {
        tvTitle.setText("新闻详情");
        // JavaScript and DOM storage are switched on so scripted pages run. The plain
        // WebViewClient keeps link clicks inside this WebView rather than handing them to another
        // app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("uri"));
    }
}
