/*
 * Binds views of a MynewCheckActivity layout to the activity's fields and sends clicks on seven
 * views to its onViewClicked method through ButterKnife. The constructor looks up every id under
 * the source root in one pass. It stores typed views on the target and keeps each clicked view in
 * a private field. unbind then clears the target fields, detaches those seven listeners and drops
 * the target, and it throws if called a second time.
 */
package com.alvatix.xdyg.activity.twos.myfeijiegou;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.views.MyRecycleView;

/**
 * T may be MynewCheckActivity or a subclass; the target fields it writes must be accessible from
 * this package.
 */
public class MynewCheckActivity_ViewBinding<T extends MynewCheckActivity> implements Unbinder {
    protected T target;
    /**
     * Seven listener holders. Five of them match target fields. The other two, for ll_xia2 and
     * ll_xia, exist only here so unbind can reach those views.
     */
    private View view2131297856;
    private View view2131297866;
    private View view2131298209;
    private View view2131298178;
    private View view2131297321;
    private View view2131297328;
    private View view2131297327;

    /**
     * target is final because each listener captures it. Every findRequired call throws
     * IllegalStateException if its id is missing or the view has the wrong type, and assignments
     * made before the failure stay in place.
     */
    public MynewCheckActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The view with id rv goes into the field recyclerView. The quoted description names the
        // field, not the id, in any failure message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
        target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", MyRecycleView.class);
        // Clicked views are fetched untyped first so that the same object can be cast into the
        // target field and also receive a listener.
        view = Utils.findRequiredView(source, R.id.tv_cuiban, "field 'tv_cuiban' and method 'onViewClicked'");
        target.tv_cuiban = Utils.castView(view, R.id.tv_cuiban, "field 'tv_cuiban'", TextView.class);
        view2131297856 = view;
        // The debouncing listener ignores clicks until it re-enables itself after the previous
        // one, so rapid taps on tv_cuiban reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven views share this handler. onViewClicked receives the tapped view, for
                // example tv_delete, and has to branch on it.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        view2131297866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_revoke, "field 'tv_revoke' and method 'onViewClicked'");
        target.tv_revoke = Utils.castView(view, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
        view2131298209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
        target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
        target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        view2131298178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_window, "field 'll_window' and method 'onViewClicked'");
        target.ll_window = Utils.castView(view, R.id.ll_window, "field 'll_window'", LinearLayout.class);
        view2131297321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'tv_message'", ImageView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);
        // tv_text is bound here but not by the MySelfVerifyActivity2 binding.
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
        target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
        target.ll_remake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'll_remake'", LinearLayout.class);
        target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
        target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);
        target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
        target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
        target.ll_improve = Utils.findRequiredViewAsType(source, R.id.ll_improve, "field 'll_improve'", LinearLayout.class);
        target.tv_improve = Utils.findRequiredViewAsType(source, R.id.tv_improve, "field 'tv_improve'", TextView.class);
        // ll_xia2 and ll_xia get only a listener, so their descriptions name the method alone.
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

    /**
     * Must follow a constructor that returned normally, which guarantees that all seven listener
     * fields are non-null when they are dereferenced below.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, rather than dereferencing listener fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // From here on, the activity's view fields read null, so any code that touches them after
        // unbind must check first.
        target.recyclerView = null;
        target.tv_title = null;
        target.tv_times = null;
        target.tv_time = null;
        target.type_4 = null;
        target.tv_name = null;
        target.tv_progress = null;
        target.tv_ks = null;
        target.tv_state = null;
        target.tv_not = null;
        target.ll_not = null;
        target.ll = null;
        target.ll_header = null;
        target.myRecycleView = null;
        target.tv_cuiban = null;
        target.tv_delete = null;
        target.tv_revoke = null;
        target.tv_people3 = null;
        target.tv_people = null;
        target.tv_people2 = null;
        target.ll_hint = null;
        target.tv_r = null;
        target.ll_window = null;
        target.tv_filter = null;
        target.tv_message = null;
        target.iv_header = null;
        target.tv_text = null;
        target.ll_message = null;
        target.tv_beizhu = null;
        target.tv_no = null;
        target.tv_remake = null;
        target.ll_remake = null;
        target.iv_guoqi = null;
        target.tv_people4 = null;
        target.iv_refuse = null;
        target.ll_bz = null;
        target.ll_improve = null;
        target.tv_improve = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds target and would keep it reachable through the view.
        view2131297856.setOnClickListener(null);
        view2131297856 = null;
        view2131297866.setOnClickListener(null);
        view2131297866 = null;
        view2131298209.setOnClickListener(null);
        view2131298209 = null;
        view2131298178.setOnClickListener(null);
        view2131298178 = null;
        view2131297321.setOnClickListener(null);
        view2131297321 = null;
        view2131297328.setOnClickListener(null);
        view2131297328 = null;
        view2131297327.setOnClickListener(null);
        view2131297327 = null;

        // Set last; it is the marker that the null check at the start of unbind uses.
        this.target = null;
    }
}
