/*
 * Handles the broadcasts the JPush library sends and picks its work by the intent action, logging
 * every bundle first through printBundle. A delivered notification has its JSON extra parsed, and
 * its type, typeM and status fields are stored as one comma-joined string under its msgId, in
 * preferences named by the current user id. A tapped notification is routed by the same type field
 * to the main screen, the exam screen or the assessment screen. Every other action is only logged.
 */
package com.alvatix.xdyg.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alvatix.xdyg.MainActivity;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.AssessmentActivity1;
import com.alvatix.xdyg.activity.efficient.KaoShiActivity;
import com.alvatix.xdyg.utils.Tools;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// The bundle is printed before any branch, so every action, handled or not, leaves one
		// debug line with all its extras.
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的附加字段: " + extras);
			try {
				// All four fields must be present: getString throws on a missing key, the catch
				// below swallows it, and nothing is saved. Example: extras
				// {"type":"1","msgId":"m5","typeM":"2","status":"0"} store m5 = "1,2,0".
				JSONObject jsonObject = new JSONObject(extras);
				String type = jsonObject.getString("type");
				String msgid = jsonObject.getString("msgId");
				String typeM = jsonObject.getString("typeM");
				String status = jsonObject.getString("status");
				// The file name is the user id as text, so each user keeps a separate set of
				// entries; a repeated msgId overwrites its earlier value.
				SharedPreferences sharedPreferences = context.getSharedPreferences("" + Tools.getUserid(context), Context.MODE_PRIVATE);
				Editor edit = sharedPreferences.edit();
				edit.putString(msgid, type + "," + typeM + "," + status);
				edit.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			try {
				JSONObject jsonObject1 = new JSONObject(extras);
				String typeee = jsonObject1.getString("type");
				// Types outside these pairs, such as "5" or "6", match no branch, so tapping the
				// notification opens nothing.
				if (typeee.equals("1") || typeee.equals("2")) {
					SharedPreferences preferences = context.getSharedPreferences("tuisong", Context.MODE_PRIVATE);
					Editor edit = preferences.edit();
					// ts is committed as 12 in the "tuisong" file before MainActivity starts, so
					// the value is on disk by the time that screen runs.
					edit.putInt("ts", 12);
					edit.commit();
					Intent intentss = new Intent(context, MainActivity.class);
					// The whole push bundle, including the JSON extra, is handed on to
					// MainActivity.
					intentss.putExtras(bundle);
					// A receiver's context has no task of its own, so NEW_TASK is needed to start
					// an activity; CLEAR_TOP also drops screens above an existing MainActivity.
					intentss.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intentss);
				} else if (typeee.equals("3") || typeee.equals("4")) {
					Intent intent1 = new Intent();
					intent1.setClass(context, KaoShiActivity.class);
					intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent1);
				} else if (typeee.equals("7") || typeee.equals("9")) {
					Intent intent6 = new Intent(context, AssessmentActivity1.class);
					// Types 7 and 9 both open the assessment screen with the int extra type 7;
					// types 8 and 10 below pass 8.
					intent6.putExtra("type", 7);
					intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent6);
				} else if (typeee.equals("8") || typeee.equals("10")) {
					Intent intent8 = new Intent(context, AssessmentActivity1.class);
					intent8.putExtra("type", 8);
					intent8.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent8);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// show the pushed message as a local notification
	private void receivingNotification(Context context, Bundle bundle) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentText(message).setSmallIcon(R.mipmap.icon01).setContentTitle(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		int defaults = Notification.DEFAULT_SOUND;
		builder.setDefaults(defaults);
		// Every call uses notification id 0, so a new notification replaces the previous one
		// rather than stacking.
		notificationManager.notify(0, builder.build());
	}

	// print all the data in intent
	@SuppressLint("NewApi")
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				// Two JPush keys hold non-string values and are read with their own getters; every
				// other key falls to the string branch.
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				// An empty extra is logged and skipped, adding no line to the result.
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}
				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					@SuppressWarnings("unchecked")
					Iterator<String> it = json.keys();

					// Each key inside the extra JSON gets its own line, so
					// {"type":"3","msgId":"m5"} adds two lines, the first ending in "value: [type
					// - 3]".
					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// Unparseable JSON is logged, and the remaining bundle keys are still printed.
					Log.e(TAG, "Get message extra JSON error!");
				}
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
