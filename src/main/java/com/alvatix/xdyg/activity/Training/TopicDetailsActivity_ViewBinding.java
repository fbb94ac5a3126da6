/*
 * Fills a TopicDetailsActivity's view fields from a source layout, attaches click handlers, and
 * undoes all of it on unbind. The constructor looks up each required view by resource id and
 * stores it directly in the target's fields. Three views (tv_r, tv_pre, tv_next) also get a
 * debouncing click listener that forwards to the target's onViewClicked. Those three views are
 * kept in this object's own fields so unbind can detach their listeners. unbind nulls every bound
 * field and listener reference, and calling it a second time throws IllegalStateException.
 */
package com.alvatix.xdyg.activity.Training;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.utils.FlowLayout;

public class TopicDetailsActivity_ViewBinding<T extends TopicDetailsActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener from tv_r; tvPreView and tvNextView do the
   * same for the tv_pre and tv_next views.
   */
  private View tvRView;

  private View tvPreView;

  private View tvNextView;

  public TopicDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from source or the view has
    // another type, and the description string names the field in the error, so the layout must
    // contain every id listed here.
    target.ll_A = Utils.findRequiredViewAsType(source, R.id.ll_A, "field 'll_A'", LinearLayout.class);
    target.ll_B = Utils.findRequiredViewAsType(source, R.id.ll_B, "field 'll_B'", LinearLayout.class);
    target.ll_C = Utils.findRequiredViewAsType(source, R.id.ll_C, "field 'll_C'", LinearLayout.class);
    target.ll_D = Utils.findRequiredViewAsType(source, R.id.ll_D, "field 'll_D'", LinearLayout.class);
    target.ll_E = Utils.findRequiredViewAsType(source, R.id.ll_E, "field 'll_E'", LinearLayout.class);
    target.ll_F = Utils.findRequiredViewAsType(source, R.id.ll_F, "field 'll_F'", LinearLayout.class);
    target.ll_G = Utils.findRequiredViewAsType(source, R.id.ll_G, "field 'll_G'", LinearLayout.class);
    target.ll_H = Utils.findRequiredViewAsType(source, R.id.ll_H, "field 'll_H'", LinearLayout.class);
    target.tv_A = Utils.findRequiredViewAsType(source, R.id.tv_A, "field 'tv_A'", TextView.class);
    target.tv_B = Utils.findRequiredViewAsType(source, R.id.tv_B, "field 'tv_B'", TextView.class);
    target.tv_C = Utils.findRequiredViewAsType(source, R.id.tv_C, "field 'tv_C'", TextView.class);
    target.tv_D = Utils.findRequiredViewAsType(source, R.id.tv_D, "field 'tv_D'", TextView.class);
    target.tv_E = Utils.findRequiredViewAsType(source, R.id.tv_E, "field 'tv_E'", TextView.class);
    target.tv_F = Utils.findRequiredViewAsType(source, R.id.tv_F, "field 'tv_F'", TextView.class);
    target.tv_G = Utils.findRequiredViewAsType(source, R.id.tv_G, "field 'tv_G'", TextView.class);
    target.tv_H = Utils.findRequiredViewAsType(source, R.id.tv_H, "field 'tv_H'", TextView.class);
    target.iv_A = Utils.findRequiredViewAsType(source, R.id.iv_A, "field 'iv_A'", ImageView.class);
    target.iv_B = Utils.findRequiredViewAsType(source, R.id.iv_B, "field 'iv_B'", ImageView.class);
    target.iv_C = Utils.findRequiredViewAsType(source, R.id.iv_C, "field 'iv_C'", ImageView.class);
    target.iv_D = Utils.findRequiredViewAsType(source, R.id.iv_D, "field 'iv_D'", ImageView.class);
    target.iv_E = Utils.findRequiredViewAsType(source, R.id.iv_E, "field 'iv_E'", ImageView.class);
    target.iv_F = Utils.findRequiredViewAsType(source, R.id.iv_F, "field 'iv_F'", ImageView.class);
    target.iv_G = Utils.findRequiredViewAsType(source, R.id.iv_G, "field 'iv_G'", ImageView.class);
    target.iv_H = Utils.findRequiredViewAsType(source, R.id.iv_H, "field 'iv_H'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // tv_r is both a field and a click target, so it is looked up once as a plain View, cast
    // separately for the field, and that same View object receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick; all three
    // listeners forward to the same onViewClicked, which must tell the views apart by the View it
    // is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    target.tv_user_answer = Utils.findRequiredViewAsType(source, R.id.tv_user_answer, "field 'tv_user_answer'", TextView.class);
    target.ll_choose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    // The view is requested as a RelativeLayout, so the activity's ll_tiankong field must be able
    // to hold one; rv_tag below is likewise a RelativeLayout.
    target.ll_tiankong = Utils.findRequiredViewAsType(source, R.id.ll_tiankong, "field 'll_tiankong'", RelativeLayout.class);
    target.ll_jianda = Utils.findRequiredViewAsType(source, R.id.ll_jianda, "field 'll_jianda'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv_tag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rv_tag'", RelativeLayout.class);
    target.ll_xiala = Utils.findRequiredViewAsType(source, R.id.ll_xiala, "field 'll_xiala'", LinearLayout.class);
    // The field name differs from the id here: flowLayout is bound to R.id.flow.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flowLayout'", FlowLayout.class);
    target.iv_xiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'iv_xiala'", ImageView.class);
    // tv_pre and tv_next have no field in the activity; only a listener is attached, and the view
    // is remembered here so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_pre, "method 'onViewClicked'");
    tvPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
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
    // A null target means unbind already ran; this check fails with a clear message before the
    // field assignments below would hit a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_A = null;
    target.ll_B = null;
    target.ll_C = null;
    target.ll_D = null;
    target.ll_E = null;
    target.ll_F = null;
    target.ll_G = null;
    target.ll_H = null;
    target.tv_A = null;
    target.tv_B = null;
    target.tv_C = null;
    target.tv_D = null;
    target.tv_E = null;
    target.tv_F = null;
    target.tv_G = null;
    target.tv_H = null;
    target.iv_A = null;
    target.iv_B = null;
    target.iv_C = null;
    target.iv_D = null;
    target.iv_E = null;
    target.iv_F = null;
    target.iv_G = null;
    target.iv_H = null;
    target.tv_type = null;
    target.tv_r = null;
    target.tv_content = null;
    target.tv_answer = null;
    target.ll_answer = null;
    target.tv_title = null;
    target.tv_open = null;
    target.tv_user_answer = null;
    target.ll_choose = null;
    target.ll_tiankong = null;
    target.ll_jianda = null;
    target.rv = null;
    target.rv_tag = null;
    target.ll_xiala = null;
    target.flowLayout = null;
    target.iv_xiala = null;

    // Listeners are removed before the references are dropped so these views stop holding the
    // anonymous listeners, which capture target.
    tvRView.setOnClickListener(null);
    tvRView = null;
    tvPreView.setOnClickListener(null);
    tvPreView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    // Clearing target last is what makes the already-cleared check above fire on any later call.
    this.target = null;
  }
}
