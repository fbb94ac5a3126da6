/*
 * Handles the server reply for a file uploaded from the second-level appeal list and records it on
 * the item at listChild[position1][position2]. The returned id and docUrl are appended,
 * comma-separated, to the item's photo id and URL strings, and that row is redrawn.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

import com.alvatix.xdyg.request.Request;

import org.json.JSONObject;

class SelfAppealActivity$CheckAppealAdapt2$1upFile$1 implements Request.CallBack {
    final int val$position1;
    final int val$position2;
    final SelfAppealActivity$CheckAppealAdapt2$1upFile upFile;

    SelfAppealActivity$CheckAppealAdapt2$1upFile$1(SelfAppealActivity$CheckAppealAdapt2$1upFile aFrom, int i, int i2) {
        this.upFile = aFrom;
        this.val$position1 = i;
        this.val$position2 = i2;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String picTemp = "";
            String picUrlTemp = "";
            // Whether to append is decided by the id string alone. For example, photosTemp "a1"
            // with a reply id "b2" becomes "a1,b2", while a null or empty photosTemp starts over
            // with just "b2"; the URL string is built the same way.
            if (upFile.adapter.appealActivity.listChild.get(val$position1).get(val$position2)
                    .getPhotosTemp() != null && !"".equals(upFile.adapter.appealActivity
                    .listChild.get(val$position1).get(val$position2).getPhotosTemp())) {
                 picUrlTemp = upFile.adapter.appealActivity.listChild.get(val$position1)
                        .get(val$position2).getPhotosUrlTemp() + "," + jsonObject
                         .getJSONObject("result").getString("docUrl");
                 picTemp = upFile.adapter.appealActivity.listChild.get(val$position1).get
                        (val$position2).getPhotosTemp() + "," + jsonObject.getJSONObject
                         ("result").getString("id");

            } else {
                picUrlTemp = jsonObject.getJSONObject("result").getString("docUrl");
                picTemp = jsonObject.getJSONObject("result").getString("id");
            }
            upFile.adapter.appealActivity.listChild.get(val$position1).get(val$position2).setPhotosUrlTemp(picUrlTemp);
            upFile.adapter.appealActivity.listChild.get(val$position1).get(val$position2).setPhotosTemp(picTemp);
            // position2 is used as the row index in this adapter, so the inner list index must
            // match the adapter position.
            upFile.adapter.notifyItemChanged(val$position2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        // Upload failures are only logged; the item and the list stay as they were.
        e.printStackTrace();
    }
}
