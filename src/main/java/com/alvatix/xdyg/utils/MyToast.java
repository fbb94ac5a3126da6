/*
 * Shows a message as a short Android toast.
 */
package com.alvatix.xdyg.utils;

import android.content.Context;
import android.widget.Toast;

public class MyToast {
    public static void makeText(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
