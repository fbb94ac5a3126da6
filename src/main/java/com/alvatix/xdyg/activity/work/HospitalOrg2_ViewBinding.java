/*
 * Binds the views of HospitalOrg2 with Butter Knife and routes all of its taps to one handler. The
 * constructor assigns twenty views to target fields and gives twelve clickable views a debouncing
 * listener that forwards to onViewClicked; six of those twelve are also stored as fields, while
 * the other six exist only as click targets. Every clickable view is kept in a private field so
 * unbind can detach it. unbind works once: it nulls all twenty target fields, removes the twelve
 * listeners and clears target, and a second call throws.
 */
package com.alvatix.xdyg.activity.work;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class HospitalOrg2_ViewBinding<T extends HospitalOrg2> implements Unbinder {
    protected T target;

    /**
     * One reference per clickable view, held only to remove its listener in unbind; tv_department,
     * tv_del, tv_search, tv_search2, tv_clear and tv_clear2 are reachable only through these,
     * since the target has no field for them.
     */
    private View tvLClick;
    private View tvRClick;
    private View tvTop01Click;
    private View tvTop02Click;
    private View tvAllClick;
    private View tvTagClick;
    private View tvDepartmentClick;
    private View tvDelClick;
    private View tvSearchClick;
    private View tvSearch2Click;
    private View tvClearClick;
    private View tvClear2Click;

    public HospitalOrg2_ViewBinding(final T target, View source) {
        this.target = target;
        // A required lookup throws with the quoted description when the layout lacks the id or the
        // view has another type, so a layout change shows up at bind time.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);

        // Views that are both fields and click targets are found once with findRequiredView and
        // then cast for the field, so the field and the listener refer to the same view.
        View view = Utils.findRequiredView(source, R.id.tv_l, "field 'tvL' and method 'onViewClicked'");
        target.tvL = Utils.castView(view, R.id.tv_l, "field 'tvL'", TextView.class);
        tvLClick=view;
        // Every listener forwards to the same onViewClicked, which has to branch on the view id;
        // the debouncing base class filters rapid repeat taps before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
        target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
        tvRClick=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", RecyclerView.class);

        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);

        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_top_01, "field 'tvTop01' and method 'onViewClicked'");
        target.tvTop01 = Utils.castView(view, R.id.tv_top_01, "field 'tvTop01'", TextView.class);
        tvTop01Click=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_top_02, "field 'tvTop02' and method 'onViewClicked'");
        target.tvTop02 = Utils.castView(view, R.id.tv_top_02, "field 'tvTop02'", TextView.class);
        tvTop02Click=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });


        target.tv_foreard = Utils.findRequiredViewAsType(source, R.id.tv_foreard, "field 'tv_foreard'", TextView.class);

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);

        target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);

        target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);

        target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);

        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);

        target.et_search2 = Utils.findRequiredViewAsType(source, R.id.et_search2, "field 'et_search2'", EditText.class);
        // Each lookup uses its own id and none depends on another, so the order of lookups here
        // can change freely.
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onViewClicked'");
        target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
        tvAllClick=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tv_tag' and method 'onViewClicked'");
        target.tv_tag = Utils.castView(view, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        tvTagClick=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });

        target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);

        // rv_top_02 is bound as a RelativeLayout, so the layout must keep that type for the cast
        // to succeed.
        target.rv_top_02 = Utils.findRequiredViewAsType(source, R.id.rv_top_02, "field 'rv_top_02'", RelativeLayout.class);

        target.ll_kuang = Utils.findRequiredViewAsType(source, R.id.ll_kuang, "field 'll_kuang'", LinearLayout.class);
        // From here on the views are click targets only: findRequiredView is called without a cast
        // and nothing is written to the target.
        view = Utils.findRequiredView(source, R.id.tv_department, "method 'onViewClicked'");
        tvDepartmentClick=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_del, "method 'onViewClicked'");
        tvDelClick=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        tvSearchClick=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_search2, "method 'onViewClicked'");
        tvSearch2Click=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        tvClearClick=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear2, "method 'onViewClicked'");
        tvClear2Click=view;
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
        // A null target marks the bindings as already cleared, so a second unbind fails here
        // instead of touching null view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // The target's view references are released first; the listeners are removed afterwards
        // through the private copies, which still point at the views.
        target.llBack = null;

        target.tvL = null;

        target.tvR = null;

        target.rv_item = null;

        target.linear = null;

        target.tv1 = null;

        target.tvTop01 = null;

        target.tvTop02 = null;

        target.tv_foreard = null;

        target.rv = null;

        target.ll_1 = null;

        target.ll_2 = null;

        target.rv2 = null;

        target.et_search = null;

        target.et_search2 = null;

        target.tv_all = null;

        target.tv_tag = null;

        target.tv_choose = null;

        target.rv_top_02 = null;

        target.ll_kuang = null;

        // Detaching each listener before dropping its reference keeps a later tap from calling
        // onViewClicked on a target whose fields are now null.
        tvLClick.setOnClickListener(null);
        tvLClick=null;
        tvRClick.setOnClickListener(null);
        tvRClick=null;
        tvTop01Click.setOnClickListener(null);
        tvTop01Click=null;
        tvTop02Click.setOnClickListener(null);
        tvTop02Click=null;
        tvAllClick.setOnClickListener(null);
        tvAllClick=null;
        tvTagClick.setOnClickListener(null);
        tvTagClick=null;
        tvDepartmentClick.setOnClickListener(null);
        tvDepartmentClick=null;
        tvDelClick.setOnClickListener(null);
        tvDelClick=null;
        tvSearchClick.setOnClickListener(null);
        tvSearchClick=null;
        tvSearch2Click.setOnClickListener(null);
        tvSearch2Click=null;
        tvClearClick.setOnClickListener(null);
        tvClearClick=null;
        tvClear2Click.setOnClickListener(null);
        tvClear2Click=null;


        // Clearing target last lets the steps above use it and arms the guard against a second
        // unbind.
        this.target = null;
    }
}
