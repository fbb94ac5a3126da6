/*
 * Uploads a local file chosen for a check item: UploadVideo derives a file name from the path and
 * passes it to Request.RequestFile for RequestApi.uploadDoc, with a callback that writes the
 * returned URL and id back into the item at the given positions.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;

class SelfCheckStructureActivity$CheckTwoAdapt$1upFile {
    final SelfCheckStructureActivity.CheckTwoAdapt adapter;
    SelfCheckStructureActivity$CheckTwoAdapt$1upFile(SelfCheckStructureActivity.CheckTwoAdapt ad){
        adapter=ad;
    }



    /**
     * 上传文件
     * @param path
     */
    void UploadVideo(String path, int position1, int position2) {
        // The first listed extension found anywhere in the path wins, and no match gives an empty
        // string; this value only reaches the name if the split below throws.
        String title = ".doc";
        if (path.contains(".doc")) {
            title = ".doc";
        } else if (path.contains(".txt")) {
            title = ".txt";
        } else if (path.contains(".mp3")) {
            title = ".mp3";
        } else if (path.contains(".ppt")) {
            title = ".ppt";
        } else if (path.contains(".xls")) {
            title = ".xls";
        } else if (path.contains(".pdf")) {
            title = ".pdf";
        } else if (path.contains(".jpg")) {
            title = ".jpg";
        } else if (path.contains(".png")) {
            title = ".png";
        } else {
            title = "";
        }

        try {
            // Normally the name is the text after the last slash, e.g. "/sdcard/a.pdf" gives
            // "a.pdf"; a path of only slashes splits to an empty array, index -1 throws, and the
            // name becomes "tee" plus the extension.
            String[] t = path.split("/");
            title = t[t.length - 1];
        } catch (Exception e) {
            title = "tee" + title;
        }
        Request.RequestFile(RequestApi.uploadDoc, path, title,adapter. activity,
                new SelfCheckStructureActivity$CheckTwoAdapt$1upFile$1(this, position1, position2));
    }

}
