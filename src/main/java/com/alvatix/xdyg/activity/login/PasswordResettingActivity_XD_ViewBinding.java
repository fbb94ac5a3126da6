/*
 * Binds the views of PasswordResettingActivity_XD to its fields and routes taps on the register
 * button and the back row to onViewClicked, which branches on view id. unbind undoes the fields
 * and listeners and is allowed only once per binding.
 */
package com.alvatix.xdyg.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class PasswordResettingActivity_XD_ViewBinding<T extends PasswordResettingActivity_XD> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the register button's listener; the field below plays the
     * same role for the back row.
     */
    private View view2131296365;

    private View view2131296964;

    public PasswordResettingActivity_XD_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A lookup fails, naming the quoted field, when activity_password_resetting lacks the id
        // or the view has another type, so every id used here must exist in it.
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etyPassword = Utils.findRequiredViewAsType(source, R.id.et_ypassword, "field 'etyPassword'", EditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        view2131296365 = view;
        // Taps that arrive before the previous tap has been processed are dropped by the
        // debouncing listener, in addition to the activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.layTitleBg = Utils.findRequiredViewAsType(source, R.id.lay_title_bg, "field 'layTitleBg'", RelativeLayout.class);
        target.ll_ypassword = Utils.findRequiredViewAsType(source, R.id.ll_ypassword, "field 'll_ypassword'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131296964 = view;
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
        // A second call throws, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPassword = null;
        target.etyPassword = null;
        target.etPasswordAgain = null;
        target.btnRegister = null;
        target.tvTitle = null;
        target.layTitleBg = null;
        target.ll_ypassword = null;

        // With the listeners removed, the views no longer refer back to the activity through them.
        view2131296365.setOnClickListener(null);
        view2131296365 = null;
        view2131296964.setOnClickListener(null);
        view2131296964 = null;

        this.target = null;
    }
}
