// Replacement for com.zhy okhttputils' RequestCall: enqueues on OkHttp 3 and delivers the body text to a StringCallback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Every callback gets 0 as its id, since this builder has no id setter, and no onBefore,
     * onAfter or progress hooks are called, unlike the library.
     */
    public void execute(final StringCallback callback) {
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                Exception error = null;
                String text = null;
                try {
                    if (response.isSuccessful()) text = response.body().string();
                    else error = new IOException("request failed, response code: " + response.code());
                } catch (Exception e) {
                    error = e;
                } finally {
                    response.close();
                }
                final Exception err = error;
                final String body = text;
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (err != null) callback.onError(call, err, 0);
                        else callback.onResponse(body, 0);
                    }
                });
            }
        });
    }
}
