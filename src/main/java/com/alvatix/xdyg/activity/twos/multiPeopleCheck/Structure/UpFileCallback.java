/*
 * Handles the server reply to a file upload by appending the returned document id and URL to the
 * comma-separated photo fields of one nested list item, then refreshing the list adapter.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

import com.alvatix.xdyg.request.Request;

import org.json.JSONObject;

class UpFileCallback implements Request.CallBack {
    final UpFile upFile;
    final int position2;
    final int position1;

    UpFileCallback(UpFile upFile, int position1, int position2) {
        this.upFile = upFile;
        this.position1 = position1;
        this.position2 = position2;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String photosUrl="";
            String photos="";
//          result:多个之间用逗号分割
            if(upFile.adapt.activity.listChild.get(position1).get(position2).getPhotos()!=null&&!"".equals(upFile.adapt.activity.listChild.get(position1).get(position2).getPhotos())){
                photosUrl=upFile.adapt.activity.listChild.get(position1).get(position2).getPhotosUrl()+","+jsonObject.getJSONObject("result").getString("docUrl");
                photos=upFile.adapt.activity.listChild.get(position1).get(position2).getPhotos()+","+jsonObject.getJSONObject("result").getString("id");
            }else {
                photosUrl=jsonObject.getJSONObject("result").getString("docUrl");
                photos=jsonObject.getJSONObject("result").getString("id");
            }
            upFile.adapt.activity.listChild.get(position1).get(position2).setPhotosUrl( photosUrl);
            upFile.adapt.activity.listChild.get(position1).get(position2).setPhotos( photos);
            upFile.adapt.activity.checkOneAdapt.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception ex) {
        // Upload failures are only logged, and the item and list are left as they were.
        ex.printStackTrace();
    }
}
