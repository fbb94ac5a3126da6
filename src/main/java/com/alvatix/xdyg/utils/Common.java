/*
 * Static helpers for UI and text. They read the status-bar height from the platform dimension and
 * throttle clicks through one shared timestamp. They parse strings to numbers with a fallback of
 * 0, trim trailing decimal zeros, read the number before a percent sign and swap a few HTML tags
 * for whitespace.
 */
package com.alvatix.xdyg.utils;

import android.text.TextUtils;

import com.alvatix.xdyg.MyApplication;

public class Common {
    private static long lastClickTime;//两次点击按钮之间的点击间隔不能少于500毫秒
    private static final int MIN_CLICK_DELAY_TIME = 500;

    private static long lastPaykTime;//两次点击按钮之间的点击间隔不能少于3000毫秒
    private static final int MIN_Pay_DELAY_TIME = 3000;

    /**
     * Returns 0 when the platform has no status_bar_height dimension, because getIdentifier then
     * yields 0.
     */
    public static int getStatusBarHeight() {
        int result = 0;
        int resourceId = MyApplication.getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = MyApplication.getAppContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // true 表示距上次点击已超过最小间隔
    public static boolean isClickAllowed() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The time is stored even when the click is rejected, so taps at 0, 300 and 700 ms give
        // true, false, false: 700 − 300 = 400 is still under 500.
        lastClickTime = currentClickTime;
        return flag;
    }
    /**
     * Null, empty or unparsable input all give 0, e.g. "abc" → 0.
     */
    public static double StrToDou(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                return Double.parseDouble(s);
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Same fallbacks as StrToDou, returning a float.
     */
    public static float StrToFloat(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                return Float.parseFloat(s);
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Parses the text before the first "%", e.g. "12.5%" → 12.5f; text without "%" gives 0.
     */
    public static float qubaifenhao(String oldString) {
        if (oldString.contains("%")) {
            return Float.parseFloat(oldString.split("%")[0]);
        } else {
            return 0;
        }
    }

    /**
     * Strips trailing zeros, then a bare trailing dot: "1.500" → "1.5", "2.0" → "2." → "2". The
     * cleanup only runs when the first dot is past index 0.
     */
    public static String qu0(String a) {
        if (a != null && a.indexOf(".") > 0) {
            a = a.replaceAll("0+?$", "");
            a = a.replaceAll("[.]$", "");
        }
        return a;
    }

    /**
     * The double is first turned into text by string concatenation, e.g. 3.0 → "3.0" → "3".
     */
    public static String qu0(double b) {
        String a = b + "";
        if (a != null && a.indexOf(".") > 0) {
            a = a.replaceAll("0+?$", "");
            a = a.replaceAll("[.]$", "");
        }
        return a;
    }

    /**
     * Null or empty gives ""; each <br/> becomes a newline and each <div> or </div> a space, e.g.
     * "a<br/>b" → "a\nb".
     */
    public static String quBr(String s) {
        String ss = s;
        if (TextUtils.isEmpty(s)) return "";
        if (s.contains("<br/>")) {
            ss = ss.replaceAll("<br/>", "\n");
        }
        if (s.contains("<div>")) {
            ss = ss.replaceAll("<div>", " ");
        }
        if (s.contains("</div>")) {
            ss = ss.replaceAll("</div>", " ");
        }
        return ss;
    }
}
