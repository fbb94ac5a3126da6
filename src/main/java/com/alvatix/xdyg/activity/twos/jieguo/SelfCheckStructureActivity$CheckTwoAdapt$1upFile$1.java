/*
 * Handles the server reply to one file upload for a check item: on success it reads result.docUrl
 * and result.id, adds them to the item at listChild[position1][position2] and refreshes
 * checkOneAdapt; on error it only prints the exception.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

import com.alvatix.xdyg.request.Request;

import org.json.JSONObject;

class SelfCheckStructureActivity$CheckTwoAdapt$1upFile$1 implements Request.CallBack {
    final SelfCheckStructureActivity$CheckTwoAdapt$1upFile uploader;
    /**
     * Outer and inner list indices captured when the upload began; the reply updates whatever item
     * sits there when it arrives.
     */
    final int position1;
    final int position2;
    SelfCheckStructureActivity$CheckTwoAdapt$1upFile$1(SelfCheckStructureActivity$CheckTwoAdapt$1upFile p1, int pos1, int p2){
        uploader=p1;
        position1=pos1;
        position2=p2;
    }

    public void onSuccess(String p10){

        try {
            JSONObject s = new JSONObject(p10);

            String p = s.getJSONObject("result").getString("docUrl");
            String im = s.getJSONObject("result").getString("id");

            // When the item already has a non-empty photos value, both new values are appended
            // after a comma, e.g. photos "7" plus id "9" gives "7,9"; otherwise they replace the
            // old values.
            if (uploader.adapter.activity.listChild.get(position1).get(position2).getPhotos()!=null&&
            !"".equals(uploader.adapter.activity.listChild.get(position1).get(position2).getPhotos())) {

                // 在已有的地址后接着添加
                p = uploader.adapter.activity.listChild.get(position1).get(position2).getPhotosUrl()
                        +  ","+p;


                im = uploader.adapter.activity.listChild.get(position1).get(position2).getPhotos() + ","+im;

            }

            uploader.adapter.activity.listChild.get(position1).get(position2).setPhotosUrl( p );
            uploader.adapter.activity.listChild.get(position1).get(position2).setPhotos( im );

            uploader.adapter.activity.checkOneAdapt.notifyDataSetChanged();
        }catch (Exception e){
            // Bad JSON, a missing key or an index out of range fails before either setter runs, so
            // the item is left unchanged.
            e.printStackTrace();
        }
    }

    public void onError(Exception p1){
    p1.printStackTrace();
    }

}
