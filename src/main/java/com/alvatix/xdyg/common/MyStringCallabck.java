/*
 * Base OkHttp string callback sorting replies by their JSON code: 0 passes the raw body to
 * onCompleted, other codes pass msg to onErrorInfo, and network or parse errors pass exception
 * text to onBadInfo.
 */
package com.alvatix.xdyg.common;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public abstract class MyStringCallabck extends StringCallback {

    @Override
    public void onError(Call call, Exception e, int id) {
        onBadInfo(e.toString());
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("code");
            switch (status) {
                case 0:
                    onCompleted(response);
                    break;
                // Code 1001 reaches no handler.
                case 1001:
                    break;
                default:
                    onErrorInfo(jsonObject.getString("msg"));
                    break;
            }
        } catch (Exception e) {
            // Exceptions thrown by onCompleted or onErrorInfo also land here and reach onBadInfo.
            e.printStackTrace();
            onBadInfo(e.toString());
        }
    }

    public abstract void onCompleted(String result);

    public abstract void onErrorInfo(String msg);

    public abstract void onBadInfo(String msg);
}
