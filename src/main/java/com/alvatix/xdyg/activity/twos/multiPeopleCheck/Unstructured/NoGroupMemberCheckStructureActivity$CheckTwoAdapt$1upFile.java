/*
 * Starts a file upload for one checklist item. It derives a file name from the path and passes the
 * callback class, built with the item's two positions, to Request.RequestFile.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured;

import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;

class NoGroupMemberCheckStructureActivity$CheckTwoAdapt$1upFile {
  NoGroupMemberCheckStructureActivity$CheckTwoAdapt$1upFile(NoGroupMemberCheckStructureActivity.CheckTwoAdapt adapt) {
    this.adapt=adapt;
  }

  final NoGroupMemberCheckStructureActivity.CheckTwoAdapt adapt;

  /**
   * path must not be null, since contains is called on it before anything else.
   */
  void UploadVideo(String path, final int position1, final int position2) {
    String name1 = "";
    // 取得文件后缀名，如 .doc、.jpg、.png
    if (path.contains(".doc")) {
      name1 = ".doc";
    } else if (path.contains(".txt")) {
      name1 = ".txt";
    } else if (path.contains(".mp3")) {
      name1 = ".mp3";
    } else if (path.contains(".ppt")) {
      name1 = ".ppt";
    } else if (path.contains(".xls")) {
      name1 = ".xls";
    } else if (path.contains(".pdf")) {
      name1 = ".pdf";
    } else if (path.contains(".jpg")) {
      name1 = ".jpg";
    } else if (path.contains(".png")) {
      name1 = ".png";
    } else {
      name1 = "";
    }
    // 路径中文件名
    try {
    // The last path segment replaces the extension found above, so "/sd/a.jpg" gives "a.jpg".
    String[] split = path.split("/");
    name1=split[split.length-1];
    }catch (Exception e){
      // This runs only if splitting throws. One case is a path made only of slashes, which splits
      // to an empty array; the name then becomes "tee" plus the extension found above.
      name1="tee"+name1;
    }
    Request.RequestFile(RequestApi.uploadDoc, path, name1, adapt.activity,
        new NoGroupMemberCheckStructureActivity$CheckTwoAdapt$1upFile$1(this, position1, position2));
  }
}
