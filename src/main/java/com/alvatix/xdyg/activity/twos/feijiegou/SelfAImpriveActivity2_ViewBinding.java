/*
 * Connects a SelfAImpriveActivity2 instance to the views of an already inflated layout. The
 * constructor resolves each required id under source, assigns the view to the matching target
 * field, and wires seven clickable views to the single target.onViewClicked handler through
 * debounced listeners. Those seven views are kept in private fields so that unbind can remove
 * their listeners before it drops the target. The constructor must finish before the target
 * touches any bound field, and unbind is valid only once.
 */
package com.alvatix.xdyg.activity.twos.feijiegou;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.CirclePercentBar;
import com.alvatix.xdyg.views.MyRecycleView;

/**
 * Bounding T by SelfAImpriveActivity2 lets this binding serve a subclass while the fields it
 * writes stay visible through target.
 */
public class SelfAImpriveActivity2_ViewBinding<T extends SelfAImpriveActivity2> implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null here means the bindings have been cleared, and
   * unbind throws on that state.
   */
  protected T target;

  /**
   * These seven fields exist only to reach the clickable views again in unbind. Four of these
   * views also have a target field, but ll_back, ll_xia2 and ll_xia are stored nowhere else.
   */
  private View view2131297832;

  private View view2131298178;

  private View view2131298226;

  private View view2131297845;

  private View view2131296964;

  private View view2131297328;

  private View view2131297327;

  public SelfAImpriveActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference for each view that needs a listener, so its id is looked up only once.
    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted field name if the id is
    // missing or the view has another class. A mismatch between this binding and the layout
    // therefore surfaces at construction.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
    target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_notApply = Utils.findRequiredViewAsType(source, R.id.tv_notApply, "field 'tv_notApply'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_sc = Utils.findRequiredViewAsType(source, R.id.ll_sc, "field 'll_sc'", LinearLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    // tv_circulation is looked up once as a View, and castView then checks that it is a TextView.
    // The same object is stored in the target, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_circulation, "field 'tv_circulation' and method 'onViewClicked'");
    target.tv_circulation = Utils.castView(view, R.id.tv_circulation, "field 'tv_circulation'", TextView.class);
    view2131297832 = view;
    // DebouncingOnClickListener ignores a click that comes before an earlier debounced click is
    // released, so repeated fast taps reach onViewClicked once. Every listener here calls the same
    // method with the clicked view, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
    target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    // circle_bar must be a CirclePercentBar in the layout, and the class check rejects any other
    // view type.
    target.circle_bar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circle_bar'", CirclePercentBar.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_allSameP = Utils.findRequiredViewAsType(source, R.id.tv_allSameP, "field 'tv_allSameP'", TextView.class);
    target.tv_halfSameP = Utils.findRequiredViewAsType(source, R.id.tv_halfSameP, "field 'tv_halfSameP'", TextView.class);
    target.tv_noSameP = Utils.findRequiredViewAsType(source, R.id.tv_noSameP, "field 'tv_noSameP'", TextView.class);
    target.tv_notApplyP = Utils.findRequiredViewAsType(source, R.id.tv_notApplyP, "field 'tv_notApplyP'", TextView.class);
    // tv_r follows the same field-and-click pattern as tv_circulation, with one lookup shared by
    // the cast, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view2131298178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_stic2 = Utils.findRequiredViewAsType(source, R.id.tv_stic2, "field 'tv_stic2'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_pointP = Utils.findRequiredViewAsType(source, R.id.tv_pointP, "field 'tv_pointP'", TextView.class);
    // tv_message is checked as an ImageView, so the target field must be declared with a type that
    // accepts it.
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    // et_remake is bound as an EditText, the only input field in this binding. It gets no listener
    // here, so the binding itself does nothing when its text changes.
    target.et_remake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'et_remake'", EditText.class);
    // tv_save and tv_complete are each bound as a TextView field and also given a listener that
    // forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view2131298226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'onViewClicked'");
    target.tv_complete = Utils.castView(view, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    view2131297845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_notApplyScore = Utils.findRequiredViewAsType(source, R.id.tv_notApplyScore, "field 'tv_notApplyScore'", TextView.class);
    target.tv_allSame = Utils.findRequiredViewAsType(source, R.id.tv_allSame, "field 'tv_allSame'", TextView.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
    // ll_back, ll_xia2 and ll_xia get only listeners. The activity can reach them solely through
    // the View argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xia2, "method 'onViewClicked'");
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
    view2131297327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the null check and the field clearing on the same reference.
    T target = this.target;
    // Since this.target is cleared only at the very end, a repeated unbind is caught here before
    // any listener or field is touched a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all bound fields releases the views for collection while the activity may still
    // exist. Any later read of them fails fast with a NullPointerException.
    target.recyclerView = null;
    target.tv_title = null;
    target.iv_guoqi = null;
    target.iv_refuse = null;
    target.tv_times = null;
    target.tv_time = null;
    target.type_4 = null;
    target.tv_state = null;
    target.tv_notApply = null;
    target.tv_name = null;
    target.ll_sc = null;
    target.ll_data = null;
    target.tv_progress = null;
    target.tv_ks = null;
    target.tv_circulation = null;
    target.tv_not = null;
    target.ll_not = null;
    target.myRecycleView = null;
    target.tv_people3 = null;
    target.tv_people = null;
    target.tv_people2 = null;
    target.ll_hint = null;
    target.ll_header = null;
    target.circle_bar = null;
    target.ll_bz = null;
    target.tv_text = null;
    target.tv_allSameP = null;
    target.tv_halfSameP = null;
    target.tv_noSameP = null;
    target.tv_notApplyP = null;
    target.tv_r = null;
    target.tv_stic2 = null;
    target.tv_point = null;
    target.tv_pointP = null;
    target.tv_message = null;
    target.iv_header = null;
    target.et_remake = null;
    target.tv_save = null;
    target.tv_complete = null;
    target.tv_notApplyScore = null;
    target.tv_allSame = null;
    target.ll_message = null;
    target.tv_beizhu = null;
    target.tv_no = null;
    target.tv_people4 = null;
    target.tv_remake = null;
    target.ll_remake = null;

    // The listeners are anonymous classes that capture target, so removing them breaks the link
    // from the views back to the activity. Each listener field is nulled right after its listener
    // is cleared.
    view2131297832.setOnClickListener(null);
    view2131297832 = null;
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
    view2131298226.setOnClickListener(null);
    view2131298226 = null;
    view2131297845.setOnClickListener(null);
    view2131297845 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131297327.setOnClickListener(null);
    view2131297327 = null;

    // Cleared last because this is the value the guard at the top of unbind checks.
    this.target = null;
  }
}
