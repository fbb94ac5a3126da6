/*
 * Uploads one local file for the item at position1, position2 in the activity's nested list and
 * passes the server reply to UpFileCallback.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;

class UpFile {
    final GroupMemberCheckStructureActivity.CheckTwoAdapt adapt;

    UpFile(GroupMemberCheckStructureActivity.CheckTwoAdapt adapt) {
        this.adapt = adapt;
    }

    void UploadVideo(String pathA, int position1, int position2) {
        String s=".doc";
        String name="";
        // The first matching substring wins, so "/a/notes.docx" yields ".doc"; the suffix is only
        // used by the fallback name. pathA must be non-null, since contains runs outside the try.
        if(pathA.contains(".doc")){
            s=".doc";
        }else if(pathA.contains(".txt")){
            s=".txt";
        }else if(pathA.contains(".mp3")){
            s=".mp3";
        }else if(pathA.contains(".ppt")){
            s=".ppt";
        }else if(pathA.contains(".xls")){
            s=".xls";
        }else if(pathA.contains(".pdf")){
            s=".pdf";
        }else if(pathA.contains(".jpg")){
            s=".jpg";
        }else if(pathA.contains(".png")){
            s=".png";
        }
        else {
            s="";
        }
        try {
            // The upload name is the last path segment, so "/sdcard/report.pdf" gives
            // "report.pdf".
            String[] split1 = pathA.split("/");
            String[] split = split1;
            name = split[split.length - 1];
        }catch (Exception e){
            name="tee"+s;
        }
        // The positions go along with the callback so the reply updates the right item.
        Request.RequestFile(RequestApi.uploadDoc, pathA,name,adapt.activity,  new UpFileCallback(this,position1,position2));
    }
}
