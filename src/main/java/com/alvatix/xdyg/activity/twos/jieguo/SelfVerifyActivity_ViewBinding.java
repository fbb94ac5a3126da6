/*
 * Connects the views of an inflated layout to fields of a SelfVerifyActivity and sends clicks on
 * nine views to that activity's single onViewClicked method, then undoes both in unbind. The
 * constructor searches the given root view by id, casts each match to its field's type and assigns
 * it. Every view that gets a click listener is also kept in a private field here so unbind can
 * reach it again without a second lookup. Construct one binding per inflated layout and call
 * unbind once when the hierarchy is discarded; a second unbind throws.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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
 * T is bounded by SelfVerifyActivity so every field assigned below is known to exist on the
 * target, while subclasses of the activity can be bound as well.
 */
public class SelfVerifyActivity_ViewBinding<T extends SelfVerifyActivity> implements Unbinder {
    /**
     * The object whose fields are filled; unbind sets it to null, and that null is what its guard
     * uses to detect a repeated call.
     */
    protected T target;

    /**
     * This field and the eight like it below each hold one view that received a click listener,
     * kept only so unbind can detach that listener.
     */
    private View view2131298178;

    private View view2131296964;

    private View view2131297328;

    private View view2131297327;

    private View view2131297845;

    private View view2131298226;

    private View view2131297782;

    private View view2131296948;

    private View view2131296965;

    /**
     * Builds the whole binding at once: each lookup below throws from Butter Knife's Utils if the
     * id is absent under source or the view has the wrong type, so a layout missing any of these
     * ids fails here rather than later with a null field.
     */
    public SelfVerifyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused scratch variable for every view that needs a click listener, whether or not it
        // also fills a field.
        View view;
        // The quoted description is used only in the exception message when the lookup or cast
        // fails, naming the field that could not be bound.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
        target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
        target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
        target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
        target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
        target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
        target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
        target.circle_bar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circle_bar'", CirclePercentBar.class);
        // tv_r is both a field and a click source, so it is found once as a plain View, then cast
        // for the field, and the same object gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        // Kept so unbind can remove this listener later.
        view2131298178 = view;
        // The debouncing listener ignores a click that arrives before the main thread has
        // re-enabled clicks after the last one, so a rapid double tap reaches onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so the one shared handler can tell the nine
                // sources apart.
                target.onViewClicked(p0);
            }
        });
        target.tv_allSameP = Utils.findRequiredViewAsType(source, R.id.tv_allSameP, "field 'tv_allSameP'", TextView.class);
        target.tv_halfSameP = Utils.findRequiredViewAsType(source, R.id.tv_halfSameP, "field 'tv_halfSameP'", TextView.class);
        target.tv_noSameP = Utils.findRequiredViewAsType(source, R.id.tv_noSameP, "field 'tv_noSameP'", TextView.class);
        target.tv_notApplyP = Utils.findRequiredViewAsType(source, R.id.tv_notApplyP, "field 'tv_notApplyP'", TextView.class);
        target.ll_data2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'll_data2'", LinearLayout.class);
        target.tv_stic = Utils.findRequiredViewAsType(source, R.id.tv_stic, "field 'tv_stic'", TextView.class);
        // Despite its tv_ prefix, the view at tv_message is cast to ImageView, so the layout must
        // hold an ImageView or subclass at that id or binding throws.
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", ImageView.class);
        target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
        target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
        target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
        target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
        target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
        target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
        target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
        target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
        target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
        target.tv_after = Utils.findRequiredViewAsType(source, R.id.tv_after, "field 'tv_after'", TextView.class);
        // view_after is bound as a plain View with no cast, so any view type at that id is
        // accepted.
        target.view_after = Utils.findRequiredView(source, R.id.view_after, "field 'view_after'");
        target.tv_before = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tv_before'", TextView.class);
        target.view_before = Utils.findRequiredView(source, R.id.view_before, "field 'view_before'");
        // ll_back has no field on the target; it is looked up only to attach the click listener,
        // which is why its description names just the method.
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
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
        view2131297845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        view2131298226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_appeal, "method 'onViewClicked'");
        view2131297782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_after, "method 'onViewClicked'");
        view2131296948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_before, "method 'onViewClicked'");
        view2131296965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases everything the constructor set up, leaving the activity with null view fields and
     * no listeners pointing back at it.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // Fails fast on a second call, since the view fields below would already be null and the
        // listener clears would throw NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to the views, so a discarded view
        // hierarchy is not kept alive through the activity.
        target.recyclerView = null;
        target.tv_title = null;
        target.tv_state = null;
        target.tv_times = null;
        target.tv_time = null;
        target.type_4 = null;
        target.tv_name = null;
        target.tv_progress = null;
        target.tv_ks = null;
        target.tv_not = null;
        target.ll_not = null;
        target.ll_bz = null;
        target.ll_header = null;
        target.myRecycleView = null;
        target.tv_people3 = null;
        target.tv_people = null;
        target.tv_people2 = null;
        target.ll_hint = null;
        target.circle_bar = null;
        target.tv_r = null;
        target.tv_allSameP = null;
        target.tv_halfSameP = null;
        target.tv_noSameP = null;
        target.tv_notApplyP = null;
        target.ll_data2 = null;
        target.tv_stic = null;
        target.tv_message = null;
        target.tv_people4 = null;
        target.iv_header = null;
        target.ll_message = null;
        target.tv_beizhu = null;
        target.tv_no = null;
        target.iv_guoqi = null;
        target.iv_refuse = null;
        target.tv_remake = null;
        target.ll_remake = null;
        target.ll_improve = null;
        target.tv_improve = null;
        target.ll_1 = null;
        target.tv_after = null;
        target.view_after = null;
        target.tv_before = null;
        target.view_before = null;

        // Each anonymous listener captures target, so removing it means the views no longer
        // reference the activity; the field is then cleared so this binding holds no views either.
        view2131298178.setOnClickListener(null);
        view2131298178 = null;
        view2131296964.setOnClickListener(null);
        view2131296964 = null;
        view2131297328.setOnClickListener(null);
        view2131297328 = null;
        view2131297327.setOnClickListener(null);
        view2131297327 = null;
        view2131297845.setOnClickListener(null);
        view2131297845 = null;
        view2131298226.setOnClickListener(null);
        view2131298226 = null;
        view2131297782.setOnClickListener(null);
        view2131297782 = null;
        view2131296948.setOnClickListener(null);
        view2131296948 = null;
        view2131296965.setOnClickListener(null);
        view2131296965 = null;

        // Done last so the guard above only trips once every field and listener has been cleared.
        this.target = null;
    }
}
