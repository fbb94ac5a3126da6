package com.alvatix.xdyg.activity.login;

import android.content.ComponentName;
import android.content.Intent;

/**
 * The XD variant's login: the same screen as LoginActivity_NF, but the screens it opens
 * (address, forgot/reset password, main) are their _XD twins.
 */
public class LoginActivity_XD extends LoginActivity_NF {

    @Override
    public void startActivity(Intent intent) {
        ComponentName c = intent.getComponent();
        if (c != null && c.getClassName().endsWith("_NF")) {
            String name = c.getClassName();
            intent.setClassName(this, name.substring(0, name.length() - 3) + "_XD");
        }
        super.startActivity(intent);
    }
}
