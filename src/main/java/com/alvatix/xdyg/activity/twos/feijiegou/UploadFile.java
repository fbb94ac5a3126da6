package com.alvatix.xdyg.activity.twos.feijiegou;

import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;

class UploadFile {
    final SelfAppealActivity2.CheckAppealAdapt2 adapter;
    UploadFile(SelfAppealActivity2.CheckAppealAdapt2 adapter) {
        this.adapter = adapter;
    }

    /**
     * path must be non-null; contains() is called before any guard.
     */
    void UploadVideo(String path, int groupPosition, int childPosition) {
        String extension = ".doc";
        // The first listed extension found anywhere in the path wins, so "a.docx" yields ".doc".
        // With no match the extension is empty. The extension only matters for the fallback name.
        if (path.contains(".doc")) {
            extension = ".doc";
        } else if (path.contains(".txt")) {
            extension = ".txt";
        } else if (path.contains(".mp3")) {
            extension = ".mp3";
        } else if (path.contains(".ppt")) {
            extension = ".ppt";
        } else if (path.contains(".xls")) {
            extension = ".xls";
        } else if (path.contains(".pdf")) {
            extension = ".pdf";
        } else if (path.contains(".jpg")) {
            extension = ".jpg";
        } else if (path.contains(".png")) {
            extension = ".png";
        } else {
            extension = "";
        }
        String str = "";
        try {
            // A path of only slashes splits to an empty array, and indexing it throws into the
            // fallback below.
            String p[] = path.split("/");
            str = p[p.length - 1];
        } catch (Exception e) {
            // no file name in the path: fall back to a generated one with the detected extension
            str = "tee" + extension;
        }
        // The two positions are captured now, and the callback applies the result to them whenever
        // the reply arrives.
        Request.RequestFile(RequestApi.uploadDoc, path, str, adapter.activity, new UploadFileCallback(this, groupPosition, childPosition));
    }
}
