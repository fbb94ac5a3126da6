/*
 * Uploads one local file for the item at a pair of positions in the outer activity's list. When
 * the upload succeeds, it adds the returned document id and URL to that item's comma-joined photo
 * fields and refreshes the adapter. The file name sent is the last path segment; a made-up name is
 * used only when that segment cannot be taken.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;

import org.json.JSONObject;

/**
 * 上传文件
 */

class UpFile {
    private final AggregatorCheckStructureActivity.CheckTwoAdapt checkTwoAdapt;
    // activity that owns the adapter and holds checkOneAdapt, whose list the positions index
    private final AggregatorCheckStructureActivity outer;

    UpFile(AggregatorCheckStructureActivity.CheckTwoAdapt checkTwoAdapt, AggregatorCheckStructureActivity outer) {
        this.checkTwoAdapt = checkTwoAdapt;
        this.outer = outer;
    }

    /**
     * position1 selects the inner list and position2 the item in it; both are captured at call
     * time and used when the response arrives. A null path throws at the first contains call,
     * before any request is made.
     */
    void UploadVideo(String path, final int position1, final int position2) {
        String extensions = "";
        // Matching is by substring and in this order, so "a.docx" gives ".doc"; a path matching
        // none leaves the extension empty.
        if (path.contains(".doc")) {
            extensions = ".doc";
        } else if (path.contains(".txt")) {
            extensions = ".txt";
        } else if (path.contains(".mp3")) {
            extensions = ".mp3";
        } else if (path.contains(".ppt")) {
            extensions = ".ppt";
        } else if (path.contains(".xls")) {
            extensions = ".xls";
        } else if (path.contains(".pdf")) {
            extensions = ".pdf";
        } else if (path.contains(".jpg")) {
            extensions = ".jpg";
        } else if (path.contains(".png")) {
            extensions = ".png";
        }
        String fileName = "";
        try {
            // For "/sdcard/x/report.pdf" the last segment is "report.pdf"; split drops trailing
            // empty strings, so "/" alone yields an empty array and lands in the catch.
            String[] split = path.split("/");
            fileName = split[split.length - 1];
        } catch (Exception e) {
            // The extension found above is used only in this fallback name.
            fileName = "tee" + extensions;
        }
        // The request uses the adapter's activity as its context.
        Request.RequestFile(RequestApi.uploadDoc, path, fileName, checkTwoAdapt.activity, new Request.CallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String url;
                    String id;
                    // Only the id field decides whether to append. With photos "12", URL "u1", and
                    // a new id "34" with docUrl "u2", the item gets "12,34" and "u1,u2".
                    if (outer.checkOneAdapt.list.get(position1).get(position2).getPhotos() != null
                            && !"".equals(outer.checkOneAdapt.list.get(position1).get(position2).getPhotos())) {
                        url = outer.checkOneAdapt.list.get(position1).get(position2).getPhotosUrl() + "," + object.getJSONObject("result").getString("docUrl");
                        id = outer.checkOneAdapt.list.get(position1).get(position2).getPhotos() + "," + object.getJSONObject("result").getString("id");
                    } else {
                        url = object.getJSONObject("result").getString("docUrl");
                        id = object.getJSONObject("result").getString("id");
                    }
                    // Both values are built before either setter runs, so a JSON error leaves the
                    // item unchanged.
                    outer.checkOneAdapt.list.get(position1).get(position2).setPhotosUrl(url);
                    outer.checkOneAdapt.list.get(position1).get(position2).setPhotos(id);
                    outer.checkOneAdapt.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }
}
