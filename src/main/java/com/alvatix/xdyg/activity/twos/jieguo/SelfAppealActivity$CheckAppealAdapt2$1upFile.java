/*
 * Uploads a file chosen for an item in the second-level appeal list. It derives a file name from
 * the path and sends the file to the uploadDoc endpoint. The two list indexes are handed to the
 * callback that stores the result.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;

/**
 * 第二层上传文件
 */

class SelfAppealActivity$CheckAppealAdapt2$1upFile {
    final SelfAppealActivity.CheckAppealAdapt2 adapter;

    SelfAppealActivity$CheckAppealAdapt2$1upFile(SelfAppealActivity.CheckAppealAdapt2 adapt) {
        this.adapter = adapt;
    }

    void UploadVideo(String path, int position1, int position2) {
        String type = ".doc";
        // The substring checks run in this order and the first match wins, so "a.docx" yields
        // ".doc". The extension is used only for the fallback name below.
        if (path.contains(".doc")) {
            type = ".doc";
        } else if (path.contains(".txt")) {
            type = ".txt";
        } else if (path.contains(".mp3")) {
            type = ".mp3";
        } else if (path.contains(".ppt")) {
            type = ".ppt";
        } else if (path.contains(".xls")) {
            type = ".xls";
        } else if (path.contains(".pdf")) {
            type = ".pdf";
        } else if (path.contains(".jpg")) {
            type = ".jpg";
        } else if (path.contains(".png")) {
            type = ".png";
        } else {
            type = "";
        }
        String fileName = "";
        try {
            String[] lastName = path.split("/");

            // The last path segment becomes the name, so "/sdcard/a/report.pdf" gives
            // "report.pdf". A path made only of slashes splits to an empty array, so indexing
            // throws and the name falls back to "tee" plus the extension, which here is just
            // "tee".
            fileName = lastName[lastName.length - 1];
        } catch (Exception e) {
            fileName = "tee" + type;
        }
        // The callback carries position1 and position2, so the reply is written to the item that
        // started the upload.
        Request.RequestFile(RequestApi.uploadDoc, path, fileName, adapter.activity,
                new SelfAppealActivity$CheckAppealAdapt2$1upFile$1(this, position1, position2));
    }
}
