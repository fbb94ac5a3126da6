/*
 * Resolves twelve views of TaskDetail's layout into the activity's fields: nine text views,
 * including the title, and three linear layouts. Each is looked up by id and expected class, and
 * Utils throws IllegalStateException if one is absent or of another type. No listeners are set, so
 * unbind() only has to null the same twelve fields and then the target.
 */
package com.alvatix.xdyg.activity.efficient;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class TaskDetail_ViewBinding<T extends TaskDetail> implements Unbinder {
  protected T target;

  /**
   * Every field is assigned before the constructor returns, so the activity can use them as soon
   * as binding completes.
   */
  public TaskDetail_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_qiantou = Utils.findRequiredViewAsType(source, R.id.tv_qiantou, "field 'tv_qiantou'", TextView.class);
    target.tv_org = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tv_org'", TextView.class);
    target.tv_fuzeren = Utils.findRequiredViewAsType(source, R.id.tv_fuzeren, "field 'tv_fuzeren'", TextView.class);
    target.tv_jibie = Utils.findRequiredViewAsType(source, R.id.tv_jibie, "field 'tv_jibie'", TextView.class);
    target.tv_fenzu = Utils.findRequiredViewAsType(source, R.id.tv_fenzu, "field 'tv_fenzu'", TextView.class);
    target.tv_fenzi = Utils.findRequiredViewAsType(source, R.id.tv_fenzi, "field 'tv_fenzi'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.ll_taget = Utils.findRequiredViewAsType(source, R.id.ll_taget, "field 'll_taget'", LinearLayout.class);
    target.ll_notApply = Utils.findRequiredViewAsType(source, R.id.ll_notApply, "field 'll_notApply'", LinearLayout.class);
    target.ll_fenzhi = Utils.findRequiredViewAsType(source, R.id.ll_fenzhi, "field 'll_fenzhi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound; calling again throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tv_name = null;
    target.tv_qiantou = null;
    target.tv_org = null;
    target.tv_fuzeren = null;
    target.tv_jibie = null;
    target.tv_fenzu = null;
    target.tv_fenzi = null;
    target.tv_text2 = null;
    // These two are cleared like the rest; TaskDetail toggles their visibility and selection from
    // its network callback.
    target.ll_taget = null;
    target.ll_notApply = null;
    target.ll_fenzhi = null;

    this.target = null;
  }
}
