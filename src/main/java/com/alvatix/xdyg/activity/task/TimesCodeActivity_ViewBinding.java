/*
 * Connects the QR time editor's fields to its layout and sends clicks on the header action, add
 * and delete views to onViewClicked. The title and list views are only looked up and cast. The
 * three clickable views are also kept in private fields so unbind can detach their debouncing
 * listeners. unbind clears every field it set and nulls the target, so a second call throws
 * IllegalStateException.
 */
package com.alvatix.xdyg.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class TimesCodeActivity_ViewBinding<T extends TimesCodeActivity> implements Unbinder {
  protected T target;

  private View view2131298178;

  private View view2131297762;

  private View view2131297865;

  @UiThread
  public TimesCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A missing view, or one of a different class, makes the lookup throw with the field named in
    // the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    // Kept so unbind can remove this listener later.
    view2131298178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view2131297762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onViewClicked'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    view2131297865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.rv = null;
    target.tvR = null;
    target.tv_add = null;
    target.tv_del = null;

    // Detaching the listeners stops these views from calling onViewClicked on an activity that has
    // been unbound.
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
    view2131297762.setOnClickListener(null);
    view2131297762 = null;
    view2131297865.setOnClickListener(null);
    view2131297865 = null;

    this.target = null;
  }
}
