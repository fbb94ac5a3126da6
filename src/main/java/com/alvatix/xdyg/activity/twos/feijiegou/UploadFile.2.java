/*
 * Starts the upload of a picked file for one list item. It derives a file name from the path and
 * hands the path and name to Request.RequestFile, together with a callback that carries the item's
 * two list positions.
 */
package com.alvatix.xdyg.activity.twos.feijiegou;

import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;

class UploadFile {


    /**
     * Package-visible because UploadFileCallback reaches the activity and its lists through this
     * field.
     */
    final SelfNoCheckStructureActivity.CheckTwoAdapt adapter;

    UploadFile(SelfNoCheckStructureActivity.CheckTwoAdapt adapter) {
        this.adapter = adapter;
    }

    /**
     * path must be non-null, because contains is called on it first. The substring tests run in a
     * fixed order, so "/a/b.docx" gives ".doc" and "/a/b.xlsx" gives ".xls"; a path matching none
     * of them gives an empty string.
     */
    void UploadVideo(String path, int position1, int position2) {
        String fileExt = ".doc";
        if (!path.contains(".doc")) {
            if (path.contains(".txt")) {
                fileExt = ".txt";
            } else if (path.contains(".mp3")) {
                fileExt = ".mp3";
            } else if (path.contains(".ppt")) {
                fileExt = ".ppt";
            } else if (path.contains(".xls")) {
                fileExt = ".xls";
            } else if (path.contains(".pdf")) {
                fileExt = ".pdf";
            } else if (path.contains(".jpg")) {
                fileExt = ".jpg";
            } else if (path.contains(".png")) {
                fileExt = ".png";
            } else {
                fileExt = "";
            }
        }
        // Use the last path segment as the file name; fall back to a generated name with the extension
        try {
            // The extension is used only when this step fails: "/".split("/") returns an empty
            // array, str[-1] throws, and the name becomes "tee" plus the extension, here just
            // "tee". For "/sdcard/a.pdf" the name is "a.pdf".
            String[] str = path.split("/");
            fileExt = str[str.length - 1];
        } catch (Exception e) {
            fileExt = "tee" + fileExt;
        }
        Request.RequestFile(RequestApi.uploadDoc, path, fileExt, adapter.activity, new UploadFileCallback(this, position1, position2));

    }


}
