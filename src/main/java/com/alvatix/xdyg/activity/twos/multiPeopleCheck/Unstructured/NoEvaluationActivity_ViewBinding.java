/*
 * Binds a NoEvaluationActivity's list view and title to its fields and sends clicks on tv_return
 * to onViewClicked. The constructor does the lookups and unbind reverses them, once only.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.views.MyRecycleView;

public class NoEvaluationActivity_ViewBinding<T extends NoEvaluationActivity> implements Unbinder {
  protected T target;

  private View view2131298206;

  /**
   * Both lookups are required, so a layout missing either id, or holding it with another type,
   * throws here.
   */
  public NoEvaluationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    view2131298206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myRecycleView = null;
    target.tv_title = null;

    // The listener captures target, so it is removed to let the activity be released even if the
    // view lives on.
    view2131298206.setOnClickListener(null);
    view2131298206 = null;

    this.target = null;
  }
}
