package com.alvatix.xdyg.utils;

import android.content.Context;

/**
 * The app's settings and the logged-in user's data, kept in one preferences file.
 */
public class MySharedPreference {
    public static final String NAME = "xdyg";

    public static void save(String key, String value, Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String get(String key, String defValue, Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
