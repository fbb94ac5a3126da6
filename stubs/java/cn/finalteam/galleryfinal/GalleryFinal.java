// Stand-in for GalleryFinal (photo picker library, not available here): opening the picker keeps the request; pick() is the user choosing files in it, handed to the callback with the request code.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static int requestCode;
    private static OnHanlderResultCallback callback;

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.callback = callback;
    }

    /** The user picks these files in the open picker. */
    public static void pick(String... paths) {
        List<PhotoInfo> list = new ArrayList<>();
        for (String path : paths) {
            PhotoInfo info = new PhotoInfo();
            info.setPhotoPath(path);
            list.add(info);
        }
        if (callback != null) callback.onHanlderSuccess(requestCode, list);
    }
}
