/*
 * Binds the four view fields of GradesStatisticsFragment2 from an inflated layout and clears them
 * again on unbind. The constructor looks up each view by id and casts it to the field's type. The
 * quoted description names the field in the error raised when a required view is missing. unbind
 * can run only once: it drops the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.alvatix.xdyg.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class GradesStatisticsFragment2_ViewBinding<T extends GradesStatisticsFragment2> implements Unbinder {
  protected T target;

  public GradesStatisticsFragment2_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll_waiting = Utils.findRequiredViewAsType(source, R.id.ll_waiting, "field 'll_waiting'", LinearLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ll_waiting = null;
    target.tv_text = null;
    target.tv_point = null;
  }
}
