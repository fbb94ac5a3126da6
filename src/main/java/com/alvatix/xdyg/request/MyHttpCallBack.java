/*
 * Callback contract for MyHttpUtils: success body, server message on failure, then finish.
 */
package com.alvatix.xdyg.request;

import org.json.JSONException;

public interface MyHttpCallBack {
	public void onResponse(String response) throws JSONException;

	public void onFailure(String msg);

	public void onFinish();
}
