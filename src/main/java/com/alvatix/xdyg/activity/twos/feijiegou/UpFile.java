/*
 * Uploads a local file for one child item of a CheckAppealAdapt2 list. UploadVideo picks a file
 * name from the path and passes the file to Request.RequestFile with the uploadDoc endpoint and
 * the adapter's activity. It also passes an UpFileCallback that carries the group and child
 * positions, so the response can be written back to that item.
 */
package com.alvatix.xdyg.activity.twos.feijiegou;

import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;

class UpFile {
    final NewSelfReviewActivity2.CheckAppealAdapt2 adapter;

    UpFile(NewSelfReviewActivity2.CheckAppealAdapt2 checkAppealAdapt2) {
        this.adapter = checkAppealAdapt2;

    }

    void UploadVideo(String path, int groupPosition, int childPosition) {
        String type = ".doc";
        // The checks run in order and the first match wins, so "a.doc.pdf" yields ".doc". A null
        // path throws here, outside the try.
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
        // Prefer the file name from the path; fall back to a generated name with the detected extension
        try {
            // The detected extension is used only in the fallback. A path of just "/" splits to an
            // empty array, so index -1 throws and the name becomes "tee" with no extension,
            // because no check matched.
            String fileName[] = path.split("/");
            type = fileName[fileName.length - 1];
        } catch (Exception e) {
            type = "tee"+type;
        }


        Request.RequestFile(RequestApi.uploadDoc, path, type, adapter.activity, new UpFileCallback(this, groupPosition, childPosition));
    }
}
