/*
 * Uploads a file from a local path to a path under RequestApi.BaseUrl as a multipart post with the
 * file in the form field "file", and hands the raw reply body or the exception to a CallBack, with
 * no status check.
 */
package com.alvatix.xdyg.request;

import android.app.Activity;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

public class Request {
    /**
     * @param url    上传的网址
     * @param file   图片路径
     * @param hhCall 回调函数
     */
    public static void RequestImg(String url, String file, final CallBack hhCall) {
        File file1 = new File(file);
        // The part's file name is the fixed "te.jpg", whatever the path points to.
        OkHttpUtils.post().url(RequestApi.BaseUrl + url)
                .addFile("file", "te.jpg", file1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hhCall.onError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Appending "" turns a null body into the text "null" in the log.
                        Log.d(">>>>", response + "");
                        hhCall.onSuccess(response);
                    }
                });
    }

    /**
     * @param url    上传的网址
     * @param file   文件路径
     * @param key    关键字
     * @param hhCall 回调函数
     */
    public static void RequestFile(String url, String file, String key, final CallBack hhCall) {
        File file1 = new File(file);
        OkHttpUtils.post().url(RequestApi.BaseUrl + url)
                .addFile("file", key, file1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hhCall.onError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(">>>>", response + "");
                        hhCall.onSuccess(response);
                    }
                });
    }

    /**
     * The same upload, from a screen that waits for it.
     */
    public static void RequestFile(String url, String file, String key, Activity activity, final CallBack hhCall) {
        RequestFile(url, file, key, hhCall);
    }

    /**
     * Each upload reports through onError with the library's exception or through onSuccess with
     * the unparsed body.
     */
    public static interface CallBack {
        public void onError(Exception e);

        public void onSuccess(String string);
    }
}
