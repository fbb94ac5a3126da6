package com.alvatix.xdyg;

import android.app.Application;
import android.content.Context;

/**
 * The application: gives the app's context, carries a picked list (as JSON) from one screen to
 * the next, and tells which variant of the screens runs (R.integer.app_type: 0 XD, else NF).
 */
public class MyApplication extends Application {
    private static MyApplication intance;
    private String intString;

    @Override
    public void onCreate() {
        super.onCreate();
        intance = this;
    }

    public static MyApplication getIntance() {
        return intance;
    }

    public static Context getAppContext() {
        return intance;
    }

    public static int getAppType() {
        return intance.getResources().getInteger(R.integer.app_type);
    }

    public String getIntString() {
        return intString;
    }

    public void setIntString(String intString) {
        this.intString = intString;
    }
}
