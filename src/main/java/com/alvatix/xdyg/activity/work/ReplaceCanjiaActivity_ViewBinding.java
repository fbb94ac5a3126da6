/*
 * Generated ButterKnife binding that finds the activity's title, reason field and list by id and
 * forwards clicks on bt_up to onViewClicked. unbind clears those fields and the listener, and it
 * can succeed only once.
 */
package com.alvatix.xdyg.activity.work;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class ReplaceCanjiaActivity_ViewBinding<T extends ReplaceCanjiaActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can still detach the listener after the target's fields are cleared.
   */
  private View btUpView;

  public ReplaceCanjiaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type, naming the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    target.mRv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'mRv1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_up, "method 'onViewClicked'");
    btUpView = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap does not submit
    // twice.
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
    // target is nulled at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.et_reason = null;
    target.mRv1 = null;

    btUpView.setOnClickListener(null);
    btUpView = null;

    this.target = null;
  }
}
