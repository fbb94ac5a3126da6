/*
 * Uploads a file picked from the gallery for one improvement item and appends the returned url and
 * id to that item's picture lists. CheckImpriveAdapt2's gallery callback creates one instance per
 * chosen photo, passing the row adapter and the activity; the adapter supplies the Context for the
 * request, while the activity supplies listChild and selfImpriveAdapt.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;

import android.widget.Toast;

import org.json.JSONObject;

class UpFile {
    final SelfAImpriveActivity.CheckImpriveAdapt2 adapt;
    final SelfAImpriveActivity outer;

    UpFile(SelfAImpriveActivity.CheckImpriveAdapt2 checkImpriveAdapt2, SelfAImpriveActivity selfAImpriveActivity) {
        this.adapt = checkImpriveAdapt2;
        this.outer = selfAImpriveActivity;
    }

    /**
     * position selects the group in listChild and index the item, matching the code decoding in
     * the gallery callback; group 5 item 3 edits listChild.get(5).get(3).
     */
    void UploadVideo(String picturePath, int position, int index) {
        String hz = ".doc";
        if (picturePath.contains(".doc")) {
            hz = ".doc";
        } else if (picturePath.contains(".txt")) {
            hz = ".txt";
        } else if (picturePath.contains(".mp3")) {
            hz = ".mp3";
        } else if (picturePath.contains(".ppt")) {
            hz = ".ppt";
        } else if (picturePath.contains(".xls")) {
            hz = ".xls";
        } else if (picturePath.contains(".pdf")) {
            hz = ".pdf";
        } else if (picturePath.contains(".jpg")) {
            hz = ".jpg";
        } else if (picturePath.contains(".png")) {
            hz = ".png";
        } else {
            hz = "";
        }
        // The name sent with the upload becomes the path's last segment.
        try {
            String lastStr[] = picturePath.split("/");
            hz = lastStr[lastStr.length - 1];
        } catch (Exception e) {
            hz = "tee" + hz;
        }

        Request.RequestFile(RequestApi.uploadDoc, picturePath, hz, adapt.activity, new Request.CallBack() {
            @Override
            public void onSuccess(String imageUrl) {
                try {
                    JSONObject json = new JSONObject(imageUrl);
                    // A non-empty pictureId means earlier pictures exist, so the new url and id
                    // are appended after commas and both lists stay the same length; otherwise
                    // they start fresh, and the item is marked edited.
                    if (outer.listChild.get(position).get(index).getPictureId() != null && !"".equals(outer.listChild.get(position).get(index).getPictureId())) {
                        outer.listChild.get(position).get(index).setPictureUrl(outer.listChild.get(position).get(index).getPictureUrl() + "," + json.getJSONObject("result").getString("docUrl"));
                        outer.listChild.get(position).get(index).setPictureId(outer.listChild.get(position).get(index).getPictureId() + "," + json.getJSONObject("result").getString("id"));
                    } else {
                        outer.listChild.get(position).get(index).setPictureUrl(json.getJSONObject("result").getString("docUrl"));
                        outer.listChild.get(position).get(index).setPictureId(json.getJSONObject("result").getString("id"));
                    }
                    outer.listChild.get(position).get(index).setImproveReturnEdit(true);
                    outer.selfImpriveAdapt.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(outer, "图片上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                Toast.makeText(outer, "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
