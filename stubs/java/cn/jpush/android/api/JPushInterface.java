// Stand-in for JPush's JPushInterface (push service, not reachable here): keeps alias and stopped state locally, never registers or delivers messages.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushStandIn";
    private static boolean debug;
    private static boolean stopped;
    private static String alias;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /**
     * Only logs, and only when debug is set; the JPush SDK's init starts its push service.
     */
    public static void init(Context context) {
        if (debug) Log.d(TAG, "init: no push service in this build");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        if (debug) Log.d(TAG, "setAlias " + sequence + ": " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        if (debug) Log.d(TAG, "deleteAlias " + sequence);
    }

    /**
     * Always returns an empty string here, while JPush returns the ID its server assigned once
     * registration has succeeded.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }
}
