/*
 * Handles the server reply to a file upload by appending the returned file id and document URL to
 * one child item of the activity's nested listChild, then refreshing checkOneAdapt. position1
 * selects the group and position2 the item in that group.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured;

import com.alvatix.xdyg.request.Request;

import org.json.JSONObject;

class NoAggregatorCheckStructureActivity$CheckTwoAdapt$1upFile$1 implements Request.CallBack {
    final NoAggregatorCheckStructureActivity$CheckTwoAdapt$1upFile upFile;
    final int position1;
    /**
     * Both indexes are fixed when the upload starts; if listChild changes in the meantime they may
     * point to a different item, or be out of range.
     */
    final int position2;

    NoAggregatorCheckStructureActivity$CheckTwoAdapt$1upFile$1(NoAggregatorCheckStructureActivity$CheckTwoAdapt$1upFile upfile,int position1,int position2) {
        this.upFile = upfile;
        this.position1=position1;
        this.position2=position2;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            String url;
            String photo;
            if (upFile.adapter.activity.listChild.get(position1).get(position2).getPhotos() != null && !"".equals(upFile.adapter.activity.listChild.get(position1).get(position2).getPhotos())) {
                 url = upFile.adapter.activity.listChild.get(position1).get(position2).getPhotosUrl() + "," + obj.getJSONObject("result").getString("docUrl");
                 photo = upFile.adapter.activity.listChild.get(position1).get(position2).getPhotos() + "," + obj.getJSONObject("result").getString("id");

            } else {
                url = obj.getJSONObject("result").getString("docUrl");
                photo = obj.getJSONObject("result").getString("id");

            }
            upFile.adapter.activity.listChild.get(position1).get(position2).setPhotosUrl(url);
            upFile.adapter.activity.listChild.get(position1).get(position2).setPhotos(photo);
            // Refreshes the whole list so the item shows the new attachment.
            upFile.adapter.activity.checkOneAdapt.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        // Network errors are only logged; the item is left unchanged.
        e.printStackTrace();
    }
}
