/*
 * Handles the server reply to one file upload for the checklist item at
 * listChild[position1][position2]. It adds the returned file id and URL to that item's
 * comma-joined photo lists and redraws checkOneAdapt. An upload error, or any failure while
 * reading the reply, is only printed, and the item is left as it was.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured;

import com.alvatix.xdyg.request.Request;

import org.json.JSONObject;

class NoGroupMemberCheckStructureActivity$CheckTwoAdapt$1upFile$1 implements Request.CallBack {
  /**
   * The two positions are captured when the upload starts and are used unchanged when the reply
   * arrives.
   */
  NoGroupMemberCheckStructureActivity$CheckTwoAdapt$1upFile$1(NoGroupMemberCheckStructureActivity$CheckTwoAdapt$1upFile upFile, int position1, int position2) {
    this.upFile = upFile;
    this.position1 = position1;
    this.position2 = position2;
  }

  final int position1;

  final int position2;

  final NoGroupMemberCheckStructureActivity$CheckTwoAdapt$1upFile upFile;

  @Override
  public void onSuccess(String result) {
    String ss = "";
    try {
       // The reply must hold a "result" object with "docUrl" and "id"; if either is missing, an
       // exception is thrown before any setter runs.
       JSONObject jsonObject =new JSONObject(result);
      String vv = "";
      // 已有附件时追加，否则直接设置
      if (null!=upFile.adapt.this$0.listChild.get(position1).get(position2).getPhotos()&& !"".equals(upFile.adapt.this$0.listChild.get(position1).get(position2).getPhotos())){
      // The URL list is appended under the same test as the id list, which keeps the two in step.
      // For example, photos "12" and URL "a.jpg" with reply id 34 and docUrl "b.jpg" give "12,34"
      // and "a.jpg,b.jpg".
      vv =upFile.adapt.this$0.listChild.get(position1).get(position2).getPhotosUrl()+","+ jsonObject.getJSONObject("result").getString("docUrl");
        ss =upFile.adapt.this$0.listChild.get(position1).get(position2).getPhotos()+","+ jsonObject.getJSONObject("result").getString("id");
      }else {
        vv =jsonObject.getJSONObject("result").getString("docUrl");
        ss = jsonObject.getJSONObject("result").getString("id");
      }
      upFile.adapt.this$0.listChild.get(position1).get(position2).setPhotosUrl(vv);
      upFile.adapt.this$0.listChild.get(position1).get(position2).setPhotos(ss);
      // Redraws the whole list so the new attachment shows.
      upFile.adapt.this$0.checkOneAdapt.notifyDataSetChanged();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onError(Exception e) {
    e.printStackTrace();
  }
}
