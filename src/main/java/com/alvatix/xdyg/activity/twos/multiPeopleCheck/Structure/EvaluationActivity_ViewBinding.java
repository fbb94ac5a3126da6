/*
 * Binds a recycler view and a title to the evaluation activity's fields and sends clicks on one
 * return view to the activity's onViewClicked. Unbind clears these fields, removes the listener,
 * and drops the target, and it throws if it is called twice.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.views.MyRecycleView;

public class EvaluationActivity_ViewBinding<T extends EvaluationActivity> implements Unbinder {
  protected T target;

  private View view2131298206;

  /**
   * A missing or wrong-typed view throws during construction; myRecycleView must be the app's
   * MyRecycleView class.
   */
  public EvaluationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // This view is bound only for its click, so the only reference to it is the field kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    view2131298206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myRecycleView = null;
    target.tv_title = null;

    // Removing the listener releases the anonymous listener, which holds the target, before the
    // view reference is dropped.
    view2131298206.setOnClickListener(null);
    view2131298206 = null;

    this.target = null;
  }
}
