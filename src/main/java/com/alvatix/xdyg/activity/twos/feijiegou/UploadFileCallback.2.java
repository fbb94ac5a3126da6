/*
 * Handles the server's reply to one upload started by UploadFile. On success it reads
 * result.docUrl and result.id from the JSON body, appends them to the item at
 * listChild[position1][position2] or sets them if the item has none, and then refreshes
 * checkOneAdapt. Any failure is only printed.
 */
package com.alvatix.xdyg.activity.twos.feijiegou;

import com.alvatix.xdyg.request.Request;

import org.json.JSONObject;

class UploadFileCallback implements Request.CallBack {


    private final UploadFile upFile;
    /**
     * The two positions are fixed when the upload starts and are used unchanged when the reply
     * arrives, so they must still index the same item then.
     */
    private final int position1;
    private final int position2;

    UploadFileCallback(UploadFile upFile, int position1, int position2) {
        this.upFile = upFile;
        this.position1 = position1;
        this.position2 = position2;
    }

    @Override
    public void onSuccess(String result) {
        // A malformed body, a missing key or an out-of-range position throws before either setter
        // runs, so the item is left as it was and only the stack trace is printed.
        try {
            JSONObject object = new JSONObject(result);
            String docUrl, id;
            // Append the uploaded document to any already attached ones, comma separated
            if (upFile.adapter.activity.listChild.get(position1).get(position2).getPhotos() != null && !"".equals(upFile.adapter.activity.listChild.get(position1).get(position2).getPhotos()) ) {
                docUrl = upFile.adapter.activity.listChild.get(position1).get(position2).getPhotosUrl() + "," + object.getJSONObject("result").getString("docUrl");
                id = upFile.adapter.activity.listChild.get(position1).get(position2).getPhotos() + "," + object.getJSONObject("result").getString("id");
            } else {
                docUrl = object.getJSONObject("result").getString("docUrl");
                id = object.getJSONObject("result").getString("id");
            }
            upFile.adapter.activity.listChild.get(position1).get(position2).setPhotosUrl(docUrl);
            upFile.adapter.activity.listChild.get(position1).get(position2).setPhotos(id);
            upFile.adapter.activity.checkOneAdapt.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception error) {
        // Upload failures only print the stack trace; the item and the adapter are left unchanged.
        error.printStackTrace();
    }

}
