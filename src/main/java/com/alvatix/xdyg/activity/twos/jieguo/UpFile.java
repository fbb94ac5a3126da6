/*
 * Uploads a local file with Request.RequestFile and, on success, appends the returned document URL
 * and id to one child item of the review activity's listChild, then redraws that row. The adapter
 * passed in supplies both the Context for the request and toast and the review activity whose data
 * is changed.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;

import android.widget.Toast;

import org.json.JSONObject;

/**
 * 上传文件
 */

class UpFile {
    private final NewSelfReviewlActivity.CheckAppealAdapt2 adapter;
    UpFile(NewSelfReviewlActivity.CheckAppealAdapt2 adapter) {
        this.adapter = adapter;

    }
    /**
     * 上传文件，成功后把地址和id追加到对应子项
     */
    void UploadVideo(String path, int position1, int position2) {
        // Placeholder only; both branches of the try below overwrite it.
        String namePic = ".doc";//因为有可能路径不是文件形式获取不了文件名
        String suffix = "";
        // The first matching substring anywhere in the path wins, so "a.doc.pdf" gets ".doc"; with
        // no match suffix stays empty and only affects the fallback name.
        if (path.contains(".doc")){
            suffix = ".doc";
        }
        else if (path.contains(".txt")){
            suffix = ".txt";
        }
        else if (path.contains(".mp3")){
            suffix = ".mp3";
        }
        else if (path.contains(".ppt")){
            suffix = ".ppt";
        }
        else if (path.contains(".xls")){
            suffix = ".xls";
        }
        else if (path.contains(".pdf")){
            suffix = ".pdf";
        }
        else if (path.contains(".jpg")){
            suffix = ".jpg";
        }
        else if (path.contains(".png")){
            suffix = ".png";
        }
        try {
            // The name is the text after the last '/', so "/sdcard/x/report.pdf" gives
            // "report.pdf". A path of "/" splits to an empty array, the index -1 throws, and the
            // name becomes "tee" plus the suffix.
            String[] strings = path.split("/");

            namePic = strings[strings.length - 1];
        } catch (Exception e) {

            namePic = "tee"  + suffix;
        }
        Request.RequestFile(RequestApi.uploadDoc, path, namePic, adapter.activity, new Request.CallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);

                    String urls, ids;
                    // Existing values are comma-joined with the new ones, so ids "5" plus a new id
                    // "9" become "5,9"; a null or empty id list starts fresh.
                    if (!(adapter.reviewActivity.listChild.get(position1).get(position2).getPhotosTemp() ==null) &&!"".equals(adapter.reviewActivity.listChild.get(position1).get(position2).getPhotosTemp())) {
                        urls =adapter.reviewActivity.listChild.get(position1).get(position2).getPhotosUrlTemp() + "," + object.getJSONObject("result").getString("docUrl");
                        ids =adapter.reviewActivity.listChild.get(position1).get(position2).getPhotosTemp() + "," +object.getJSONObject("result").getString("id");
                    } else {
                        urls =object.getJSONObject("result").getString("docUrl");
                        ids =object.getJSONObject("result").getString("id");
                    }
                    adapter.reviewActivity.listChild.get(position1).get(position2).setPhotosUrlTemp(urls);
                    adapter.reviewActivity.listChild.get(position1).get(position2).setPhotosTemp(ids);

                    // Refreshes the row at the inner index position2 only.
                    adapter.notifyItemChanged(position2);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                Toast.makeText(adapter.activity, "文件上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
