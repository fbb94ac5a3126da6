/*
 * Handles the server reply to a file upload started by UploadFile. It appends the returned
 * document URL and id to the comma-separated lists on the child item at the captured group and
 * child positions, then refreshes that row.
 */
package com.alvatix.xdyg.activity.twos.feijiegou;

import com.alvatix.xdyg.request.Request;

import org.json.JSONObject;

class UploadFileCallback implements Request.CallBack{
    final int groupPosition;
    final int childPosition;
    final  UploadFile uploadFile;

    UploadFileCallback(UploadFile uploadFile, int groupPosition, int childPosition) {
        this.uploadFile = uploadFile;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String url = "";
            String s = "";
            // Only photosTemp decides whether this is the first upload. Example: if photosTemp is
            // "12" and photosUrlTemp is "a.doc", a reply with id 13 and docUrl "b.doc" gives
            // "12,13" and "a.doc,b.doc".
            if (uploadFile.adapter.appealActivity.listChild.get(groupPosition).get(childPosition).getPhotosTemp()
                    == null || "".equals(uploadFile.adapter.appealActivity.listChild.get(groupPosition).get(childPosition).getPhotosTemp()))
            {
                url = object.getJSONObject("result").getString("docUrl");
                s = object.getJSONObject("result").getString("id");
            }
            else
            {
                url = uploadFile.adapter.appealActivity.listChild.get(groupPosition).get(childPosition).getPhotosUrlTemp() +
                        "," + object.getJSONObject("result").getString("docUrl");
                s = uploadFile.adapter.appealActivity.listChild.get(groupPosition).get(childPosition).getPhotosTemp() +
                        "," + object.getJSONObject("result").getString("id");
            }
            uploadFile.adapter.appealActivity.listChild.get(groupPosition).get(childPosition).setPhotosUrlTemp(url);
            uploadFile.adapter.appealActivity.listChild.get(groupPosition).get(childPosition).setPhotosTemp(s);
            // The child index is passed as the adapter position.
            uploadFile.adapter.notifyItemChanged(childPosition);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onError(Exception e) {
        // On failure nothing is written, so the item keeps its previous lists.
        e.printStackTrace();
    }
}
