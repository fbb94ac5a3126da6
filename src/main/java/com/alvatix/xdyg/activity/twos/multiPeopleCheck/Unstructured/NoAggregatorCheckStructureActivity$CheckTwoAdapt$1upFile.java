/*
 * Starts a file upload for one child item of the activity's nested list. UploadVideo builds a file
 * name from the path and posts the file to RequestApi.uploadDoc through Request.RequestFile, using
 * adapter.activity as the context. The two positions go to the callback class, which writes the
 * server's id and URL back into that item.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured;

import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;

class NoAggregatorCheckStructureActivity$CheckTwoAdapt$1upFile {
    final NoAggregatorCheckStructureActivity.CheckTwoAdapt adapter;

    NoAggregatorCheckStructureActivity$CheckTwoAdapt$1upFile(NoAggregatorCheckStructureActivity.CheckTwoAdapt adapt) {
        this.adapter=adapt;
    }

    /**
     * Precondition: filePath must not be null, as the contains checks below would throw. The first
     * extension in this order that appears anywhere in the path wins, so "notes.docx.pdf" yields
     * ".doc".
     */
    void UploadVideo(String filePath,int position1,int position2) {
        String title = "";
        if (filePath.contains(".doc")) {
            title = ".doc";
        } else if (filePath.contains(".txt")) {
            title = ".txt";
        } else if (filePath.contains(".mp3")) {
            title = ".mp3";
        } else if (filePath.contains(".ppt")) {
            title = ".ppt";
        } else if (filePath.contains(".xls")) {
            title = ".xls";
        } else if (filePath.contains(".pdf")) {
            title = ".pdf";
        } else if (filePath.contains(".jpg")) {
            title = ".jpg";
        } else if (filePath.contains(".png")) {
            title = ".png";
        }
        // Use the last path segment as the file name; fall back to a generic name with the detected extension
        try {
            // For most paths, split returns at least one element and the last segment replaces the
            // extension. A path made only of slashes, like "/", splits to an empty array; str[-1]
            // then throws, and only then is the extension found above used.
            String str[] = filePath.split("/");
            title = str[str.length - 1];
        } catch (Exception e) {
            title = "tee" + title;
        }
        // The callback is given this instance so it can reach adapter.activity, and it gets the
        // same two positions to find the item to update.
        Request.RequestFile(RequestApi.uploadDoc, filePath, title, adapter.activity, new NoAggregatorCheckStructureActivity$CheckTwoAdapt$1upFile$1(this,position1,position2));

    }
}
