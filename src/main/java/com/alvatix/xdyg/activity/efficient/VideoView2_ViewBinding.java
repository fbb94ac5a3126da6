/*
 * Binds the VideoView with id vv2 into VideoView2's vv field and clears it again in unbind. The
 * target reference is nulled after the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class VideoView2_ViewBinding<T extends VideoView2> implements Unbinder {
  protected T target;

  @UiThread
  public VideoView2_ViewBinding(T target, View source) {
    this.target = target;

    target.vv = Utils.findRequiredViewAsType(source, R.id.vv2, "field 'vv'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vv = null;

    this.target = null;
  }
}
