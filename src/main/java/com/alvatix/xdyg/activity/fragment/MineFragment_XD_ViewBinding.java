/*
 * Connects MineFragment_XD to its inflated layout. The constructor looks up each required view in
 * source, stores it in the fragment's package-private fields, and gives each clickable view a
 * DebouncingOnClickListener that calls target.onViewClicked with the tapped view, so the switch
 * there chooses the action by id. Every view that gets a listener is also kept in one of the
 * numbered fields so unbind can detach it later. unbind nulls the fragment fields, clears every
 * listener and drops target, so calling it a second time throws IllegalStateException.
 */
package com.alvatix.xdyg.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.switcher.Switch;
import com.alvatix.xdyg.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_XD_ViewBinding<T extends MineFragment_XD> implements Unbinder {
    /**
     * The fragment being filled; it is set to null at the end of unbind, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * One field per view that received a click listener; unbind uses each one to remove its
     * listener before dropping the reference.
     */
    private View view2131298066;
    private View view2131296922;
    private View view2131296926;
    private View view2131297143;
    private View view2131296962;
    private View view2131297176;
    private View view2131296918;
    private View view2131296921;
    private View view2131296914;
    private View view2131296907;
    private View view2131297204;
    private View view2131296923;
    private View view2131297273;
    private View view2131298046;

    /**
     * Each findRequiredView call throws if its id is missing from source, and the description
     * string names the field or method in that error, so a layout change that drops an id fails
     * here at bind time.
     */
    public MineFragment_XD_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
        // tv_name is both a field and a click target, so it is looked up once, then cast for the
        // field and given the listener, keeping both on the same view.
        view2131298066 = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view2131298066, R.id.tv_name, "field 'tvName'", TextView.class);
        // The debouncing listener drops taps that arrive before the previous one has been handled,
        // adding to the time-based check inside onViewClicked.
        view2131298066.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are only stored in fields; they get no listener, so unbind only nulls them.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.imgNewsTip = Utils.findRequiredViewAsType(source, R.id.img_news_tip, "field 'imgNewsTip'", ImageView.class);
        target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tv_sound = Utils.findRequiredViewAsType(source, R.id.tv_sound, "field 'tv_sound'", TextView.class);
        target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.new_Version = Utils.findRequiredViewAsType(source, R.id.new_Version, "field 'new_Version'", TextView.class);
        target.tv_red = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tv_red'", TextView.class);
        // The shared local view is reused for every lookup, which is why each one is copied into
        // its own numbered field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.ll_0, "field 'll_0' and method 'onViewClicked'");
        target.ll_0 = Utils.castView(view, R.id.ll_0, "field 'll_0'", LinearLayout.class);
        view2131296907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy, "field 'll_privacy' and method 'onViewClicked'");
        target.ll_privacy = Utils.castView(view, R.id.ll_privacy, "field 'll_privacy'", LinearLayout.class);
        view2131297204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // v_line is stored as a plain View without a cast, since the fragment only changes its
        // visibility.
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
        view = Utils.findRequiredView(source, R.id.ll_task, "field 'mLlTask' and method 'onViewClicked'");
        target.mLlTask = Utils.castView(view, R.id.ll_task, "field 'mLlTask'", LinearLayout.class);
        view2131297273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views from here on get a listener but no fragment field; only the numbered field keeps
        // them for unbind.
        view = Utils.findRequiredView(source,R.id.ll_9, "method 'onViewClicked'");
        view2131296926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
        view2131297143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_autograph, "method 'onViewClicked'");
        view2131296962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_online_consult, "method 'onViewClicked'");
        view2131297176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
        view2131296914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
        view2131296918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
        view2131296921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_4, "method 'onViewClicked'");
        view2131296922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
        view2131298046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_5, "method 'onViewClicked'");
        view2131296923 = view;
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
        // A second unbind, or one after the bindings were cleared, fails here before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fragment fields are cleared first, so after unbind any use of them in the fragment
        // sees null.
        target.ivLogo = null;
        target.tvName = null;
        target.tv1 = null;
        target.tv2 = null;
        target.imgNewsTip = null;
        target.llThree = null;
        target.llBottom = null;
        target.tv_sound = null;
        target.switch1 = null;
        target.tvSize = null;
        target.new_Version = null;
        target.tv_red = null;
        target.ll_0 = null;
        target.ll_privacy = null;
        target.v_line = null;
        target.mLlTask = null;
        // Each listener is removed before its reference is dropped, so a view that is still alive
        // can no longer call back into the fragment after unbinding.
        view2131298066.setOnClickListener(null);
        view2131298066 = null;
        view2131296907.setOnClickListener(null);
        view2131296907 = null;
        view2131297204.setOnClickListener(null);
        view2131297204 = null;
        view2131297273.setOnClickListener(null);
        view2131297273 = null;
        view2131296926.setOnClickListener(null);
        view2131296926 = null;
        view2131297143.setOnClickListener(null);
        view2131297143 = null;
        view2131296962.setOnClickListener(null);
        view2131296962 = null;
        view2131297176.setOnClickListener(null);
        view2131297176 = null;
        view2131296914.setOnClickListener(null);
        view2131296914 = null;
        view2131296918.setOnClickListener(null);
        view2131296918 = null;
        view2131296921.setOnClickListener(null);
        view2131296921 = null;
        view2131296922.setOnClickListener(null);
        view2131296922 = null;
        view2131298046.setOnClickListener(null);
        view2131298046 = null;
        view2131296923.setOnClickListener(null);
        view2131296923 = null;

        // Clearing target last marks the bindings as released and lets the guard above reject a
        // later call.
        this.target = null;
    }
}
