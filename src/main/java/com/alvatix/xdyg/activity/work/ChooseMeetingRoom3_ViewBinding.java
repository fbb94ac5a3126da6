/*
 * Wires the views of ChooseMeetingRoom3 to its fields and its click handler using Butter Knife.
 * The constructor looks each view up by id in source, stores the title, the two time labels, the
 * address field and tvR on the target, and gives the five clickable views a debouncing listener
 * that forwards every tap to onViewClicked. Each clickable view is also kept in a private field so
 * unbind can detach its listener; unbind nulls the target's fields and these references, and a
 * second call throws.
 */
package com.alvatix.xdyg.activity.work;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class ChooseMeetingRoom3_ViewBinding<T extends ChooseMeetingRoom3> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listeners; apart from tv_r, none of these views has a
     * field on the target.
     */
    private View tvRClick;
    private View llThreeClick;
    private View llTwoClick;
    private View llFourClick;
    private View btSxClearClick;

    public ChooseMeetingRoom3_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);

        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);

        target.et_adress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'et_adress'", EditText.class);

        // tv_r is looked up once and used both for the tvR field and for the click listener; the
        // description names both, so a missing view reports which binding failed.
        View view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");

        target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);

        tvRClick = view;
        // The listener passes the tapped view on, so onViewClicked tells the taps apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        view = Utils.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");

        llThreeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });


        view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");

        llTwoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        view = Utils.findRequiredView(source, R.id.ll_4, "method 'onViewClicked'");

        llFourClick = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        view = Utils.findRequiredView(source, R.id.bt_sx_clear, "method 'onViewClicked'");

        btSxClearClick = view;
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
        // target doubles as the bound flag: it is nulled at the end, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tv_title = null;

        target.tvStartTime = null;

        target.tvEndTime = null;

        target.et_adress = null;

        target.tvR = null;


        // Removing the listeners keeps the views from calling back into an activity whose fields
        // are already null.
        tvRClick.setOnClickListener(null);

        tvRClick = null;

        llThreeClick.setOnClickListener(null);

        llThreeClick = null;

        llTwoClick.setOnClickListener(null);

        llTwoClick = null;

        llFourClick.setOnClickListener(null);

        llFourClick = null;


        btSxClearClick.setOnClickListener(null);

        btSxClearClick = null;


        this.target = null;
    }
}
