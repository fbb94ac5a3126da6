/*
 * Handles the server reply to an UpFile upload by recording the returned document id and URL on
 * the child item at the stored group and child positions, then refreshing that row. If the item
 * already has ids, the new id and URL are appended after a comma; otherwise they replace the empty
 * values. Errors are only printed, and the item is left unchanged.
 */
package com.alvatix.xdyg.activity.twos.feijiegou;

import com.alvatix.xdyg.request.Request;

import org.json.JSONObject;

class UpFileCallback implements Request.CallBack {
    final UpFile upFile;
    final int groupPosition;
    final int childPosition;

    UpFileCallback(UpFile upFile, int groupPosition, int childPosition) {
        this.upFile = upFile;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onSuccess(String result) {
        try {
            String docUrl;
            String docId;
            JSONObject jsonObject = new JSONObject(result);
            // Only photosTemp is tested, but both strings grow together. With photosTemp "12" and
            // photosUrlTemp "u1", a reply with id "15" and docUrl "u2" gives "12,15" and "u1,u2".
            if (upFile.adapter.outer.listChild.get(groupPosition).get(childPosition).getPhotosTemp() != null && !"".equals(upFile.adapter.outer.listChild.get(groupPosition).get(childPosition).getPhotosTemp())) {
                docUrl = upFile.adapter.outer.listChild.get(groupPosition).get(childPosition).getPhotosUrlTemp() + "," + jsonObject.getJSONObject("result").getString("docUrl");
                docId = upFile.adapter.outer.listChild.get(groupPosition).get(childPosition).getPhotosTemp() + "," + jsonObject.getJSONObject("result").getString("id");
            } else {
                docUrl = jsonObject.getJSONObject("result").getString("docUrl");
                docId = jsonObject.getJSONObject("result").getString("id");
            }
            // Both values are parsed before either setter runs, so a missing "result", "docUrl" or
            // "id" key throws before the item is changed.
            upFile.adapter.outer.listChild.get(groupPosition).get(childPosition).setPhotosUrlTemp(docUrl);
            upFile.adapter.outer.listChild.get(groupPosition).get(childPosition).setPhotosTemp(docId);
            // Only childPosition is passed here; the group position is not used for the refresh.
            upFile.adapter.notifyItemChanged(childPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
