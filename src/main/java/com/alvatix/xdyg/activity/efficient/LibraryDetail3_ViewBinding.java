/*
 * Fills the tvTitle, l_title and webView fields of LibraryDetail3 from the source view, failing at
 * once if an id is missing or has a different type. unbind clears those fields and the target
 * reference, after which a second unbind throws.
 */
package com.alvatix.xdyg.activity.efficient;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class LibraryDetail3_ViewBinding<T extends LibraryDetail3> implements Unbinder {
  protected T target;

  public LibraryDetail3_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.l_title = Utils.findRequiredViewAsType(source, R.id.l_title, "field 'l_title'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.l_title = null;
    target.webView = null;

    // Clearing target marks this binder as spent for the null check above.
    this.target = null;
  }
}
