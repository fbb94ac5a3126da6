/*
 * Formats millisecond timestamps with SimpleDateFormat in the default locale and time zone, and
 * builds relative "time ago" labels. The String overloads parse the text first and return an empty
 * string on any failure; the other helpers only fix a pattern.
 */
package com.alvatix.xdyg.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String getDateTimeByMillisecond(long millis, String pattern) {
        // A new formatter per call means calls from several threads share no formatter state.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static String getDateTimeByMillisecond(String millis, String pattern) {
        try {
            return getDateTimeByMillisecond(Long.parseLong(millis.trim()), pattern);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDateToString(long millis, String pattern) {
        return getDateTimeByMillisecond(millis, pattern);
    }

    public static String getDateToString(String millis, String pattern) {
        return getDateTimeByMillisecond(millis, pattern);
    }

    public static String getDateTimeType(long millis) {
        return getDateTimeByMillisecond(millis, "yyyy-MM-dd HH:mm");
    }

    public static String getDateTimeType2(long millis) {
        return getDateTimeByMillisecond(millis, "yyyy-MM-dd");
    }

    public static String times(long millis) {
        return getDateTimeByMillisecond(millis, "yyyy.MM.dd HH:mm");
    }

    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == c.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR);
    }

    public static String getTimeAfterPostNews(long millis) {
        // Elapsed seconds choose the label: under 60 gives 刚刚, under 3600 whole minutes (150 s
        // gives 2分钟前), then whole hours while still the same calendar day, then 昨天 with HH:mm,
        // otherwise the date. A future time gives a negative difference and so 刚刚.
        long diff = (System.currentTimeMillis() - millis) / 1000;
        if (diff < 60) return "刚刚";
        if (diff < 3600) return diff / 60 + "分钟前";
        if (isToday(millis)) return diff / 3600 + "小时前";
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        if (getDateTimeType2(c.getTimeInMillis()).equals(getDateTimeType2(millis))) return "昨天 " + getDateTimeByMillisecond(millis, "HH:mm");
        return getDateTimeType2(millis);
    }
}
