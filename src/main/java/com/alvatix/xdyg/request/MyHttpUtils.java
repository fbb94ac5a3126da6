/*
 * Sends form requests to the server and turns each JSON reply into calls on a MyHttpCallBack.
 * post, postlogn, postlogin, post3 and get prefix the path with RequestApi.BaseUrl, postVeri takes
 * a whole address, and all of them go through request. It reads the reply's status: 0 passes the
 * body to onResponse, -93 to -95 clear the saved token and return the user to the login screen,
 * and any other value passes the reply's msg to onFailure. onFinish follows every reply and
 * transport error; RequestImg uploads one file without reading status.
 */
package com.alvatix.xdyg.request;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.alvatix.xdyg.activity.others.LoginActivity;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class MyHttpUtils {
	public static final String Tag = MyHttpUtils.class.getSimpleName();

	/**
	 * The path is joined to BaseUrl by plain concatenation, so it keeps its leading slash.
	 */
	public static void post(final Activity activity, String relRequestUrl, Map<String, String> mapParams, final MyHttpCallBack myHttpCallBack) {
		request(activity, false, RequestApi.BaseUrl + relRequestUrl, mapParams, myHttpCallBack);
	}

	/** The login posts: the same envelope as post. */
	public static void postlogn(Activity activity, String relRequestUrl, Map<String, String> mapParams, MyHttpCallBack myHttpCallBack) {
		post(activity, relRequestUrl, mapParams, myHttpCallBack);
	}

	/** The signed login: the time stamp and the sign travel with the form params. */
	public static void postlogin(Activity activity, String relRequestUrl, String timeStamp, String sign, Map<String, String> mapParams, MyHttpCallBack myHttpCallBack) {
		// The time stamp and sign go into the caller's own map, so the map still carries them
		// afterwards and earlier values under these keys are replaced.
		mapParams.put("timeStamp", timeStamp);
		mapParams.put("sign", sign);
		post(activity, relRequestUrl, mapParams, myHttpCallBack);
	}

	/** The news lists: the same envelope as post. */
	public static void post3(Activity activity, String relRequestUrl, Map<String, String> mapParams, MyHttpCallBack myHttpCallBack) {
		post(activity, relRequestUrl, mapParams, myHttpCallBack);
	}

	/** Probes a whole address (not yet the base URL) with a post. */
	public static void postVeri(Activity activity, String url, Map<String, String> mapParams, MyHttpCallBack myHttpCallBack) {
		request(activity, false, url, mapParams, myHttpCallBack);
	}

	/** A GET with the params in the query; the same envelope as post. */
	public static void get(Activity activity, String relRequestUrl, Map<String, String> mapParams, MyHttpCallBack myHttpCallBack) {
		request(activity, true, RequestApi.BaseUrl + relRequestUrl, mapParams, myHttpCallBack);
	}

	/**
	 * With get true, mapParams travel as query parameters; otherwise they are sent as a form post.
	 */
	private static void request(final Activity activity, boolean get, String url, Map<String, String> mapParams, final MyHttpCallBack myHttpCallBack) {
		Log.d(Tag, url);
		try {
			(get ? OkHttpUtils.get().url(url).params(mapParams).build() : OkHttpUtils.post().url(url).params(mapParams).build()).execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					e.printStackTrace();
					myHttpCallBack.onFinish();
				}

				@Override
				public void onResponse(String response, int id) {
					try {
						Log.d(Tag, response);
						JSONObject jsonObject = new JSONObject(response);
						// getInt throws when status is missing or not numeric; the catch below
						// takes that, and only onFinish follows.
						int code = jsonObject.getInt("status");
						switch (code) {
							case 0:
								myHttpCallBack.onResponse(response);
								break;
							// -95 logs out without calling onFailure, while -94 and -93 first hand
							// the server msg to onFailure; all three clear the token, start the
							// login screen as a new task over a cleared stack and finish this
							// activity.
							case -95:
								MySharedPreference.save("token", "", activity);
								Intent intent = new Intent(activity, LoginActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								activity.startActivity(intent);
								activity.finish();
								break;
							case -94:
								myHttpCallBack.onFailure(jsonObject.getString("msg"));
								MySharedPreference.save("token", "", activity);
								Intent intent2 = new Intent(activity, LoginActivity.class);
								intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								activity.startActivity(intent2);
								activity.finish();
								break;
							case -93:
								myHttpCallBack.onFailure(jsonObject.getString("msg"));
								MySharedPreference.save("token", "", activity);
								Intent intentt = new Intent(activity, LoginActivity.class);
								intentt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								activity.startActivity(intentt);
								activity.finish();
								break;
							default:
								myHttpCallBack.onFailure(jsonObject.getString("msg"));
								break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					myHttpCallBack.onFinish();
				}
			});
		} catch (java.lang.RuntimeException e) {
			myHttpCallBack.onFinish();
			Toast.makeText(activity, "请检查地址是否正确", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Uploads one file under the form field "file" with the name "te.jpg". The status is not
	 * checked, and onFinish follows both a response and an error.
	 */
	public static void RequestImg(String relRequestUrl, String file, final MyHttpCallBack myHttpCallBack) {
		File file1 = new File(file);
		OkHttpUtils.post().url(RequestApi.BaseUrl + relRequestUrl).addFile("file", "te.jpg", file1).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
				// Unlike request, a transport error here reaches onFailure with the exception text
				// before onFinish.
				myHttpCallBack.onFailure(e.toString());
				myHttpCallBack.onFinish();
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					Log.d(Tag, response);
					// An exception from the caller's onResponse is printed and swallowed so that
					// onFinish still runs.
					myHttpCallBack.onResponse(response);
				} catch (Exception e) {
					e.printStackTrace();
				}
				myHttpCallBack.onFinish();
			}
		});
	}

}
