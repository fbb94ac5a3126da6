/*
 * Connects SetAdressActivity_NF to its layout. The constructor finds each required view in source
 * and casts it into the matching activity field. It gives the confirm button and the dropdown row
 * debounced click listeners, and both listeners call onViewClicked with the clicked view. unbind
 * reverses this once, nulling the fields and removing the listeners; a second call throws.
 */
package com.alvatix.xdyg.activity.set_address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class SetAdressActivity_NF_ViewBinding<T extends SetAdressActivity_NF> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener; the same view is also stored in target.btn_sure,
   * which unbind nulls.
   */
  private View btnSureView;

  private View llXiaView;

  public SetAdressActivity_NF_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onViewClicked'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    btnSureView = view;
    // Debouncing drops clicks that arrive before the main thread has run once since the last
    // accepted click, so a quick double tap does not start two address checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xia, "field 'll_xia' and method 'onViewClicked'");
    target.ll_xia = Utils.castView(view, R.id.ll_xia, "field 'll_xia'", LinearLayout.class);
    llXiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_adress = Utils.findRequiredViewAsType(source, R.id.ll_adress, "field 'll_adress'", LinearLayout.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.et_adress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'et_adress'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_sure = null;
    target.ll_xia = null;
    target.ll_adress = null;
    target.tv_version = null;
    target.et_adress = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    llXiaView.setOnClickListener(null);
    llXiaView = null;

    this.target = null;
  }
}
