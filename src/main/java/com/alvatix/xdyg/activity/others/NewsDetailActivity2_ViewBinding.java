/*
 * Looks up NewsDetailActivity2's title, read count, like count and WebView in the source view by
 * id and stores them in its fields. unbind sets the four fields and its own target to null.
 */
package com.alvatix.xdyg.activity.others;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class NewsDetailActivity2_ViewBinding<T extends NewsDetailActivity2> implements Unbinder {
  protected T target;

  public NewsDetailActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'tvReadNumber'", TextView.class);
    target.tvGoodNumber = Utils.findRequiredViewAsType(source, R.id.tv_good_number, "field 'tvGoodNumber'", TextView.class);
    // The WebView lives under the id webview, not a name that matches the field, so the id and the
    // field must change together.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target lets a repeated unbind fail loudly rather than null the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvReadNumber = null;
    target.tvGoodNumber = null;
    target.webView = null;

    this.target = null;
  }
}
