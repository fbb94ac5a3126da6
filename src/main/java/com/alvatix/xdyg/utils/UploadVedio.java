/*
 * Lets the user record or pick a single video through a popup and shows it in a three-column grid.
 * choiceVedio opens the popup. Each button first sets the single requestPer callback and then asks
 * AndPermission for the camera or storage permission; only a granted answer launches recording
 * under TAKE_VIDEO or the picker under GET_VIDEO. The host activity handles those results and
 * passes the video to addVedio, which replaces the list with that one entry and rebuilds the grid.
 */
package com.alvatix.xdyg.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.adapter.VedioAdapter;
import com.alvatix.xdyg.common.RequestPer;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传视频的工具类
 */

public class UploadVedio {
    private Activity activity;
    private RecyclerView rv;
    PopupWindow pop_pohoto;
    RequestPer requestPer;
    /**
     * Request code handed to AndPermission; onSucceed forwards a grant only for this value.
     */
    final int requestcode = 111111;

    public static final int VEDIOCODE = 66;
    /**
     * Codes 3 and 4 differ from TakePhoto's 1 and 2, so one activity can tell photo results from
     * video results.
     */
    public static final int TAKE_VIDEO = 3;  //录视频
    public static final int GET_VIDEO = 4;  //选择视频

    VedioAdapter adapter;

    /**
     * This is set just before recording starts. The recorder writes to this file, so it is read
     * back with getVideoPath() when the TAKE_VIDEO result arrives.
     */
    String videoPath = "";   //视频路径

    /**
     * addVedio replaces it with a new one-element list instead of appending, so a second video
     * takes the place of the first.
     */
    List<String> list = new ArrayList<>();

    /**
     * Only stores references; the grid is built by initView, which addVedio calls.
     */
    public UploadVedio(Activity activity, RecyclerView rv) {
        this.activity = activity;
        this.rv = rv;
    }

    /**
     * 选择视频
     */
    public void choiceVedio() {
        showPopupWindow();
    }

    /**
     * 添加视频
     */
    public void addVedio(String video) {
        list = new ArrayList<>();
        list.add(video);
        // Runs for every added video, giving the RecyclerView a new layout manager and adapter
        // each time.
        initView();
    }

    public void setRequestPer(RequestPer requestPer) {
        this.requestPer = requestPer;
    }


    /**
     * Counts the current list, so it reads 0 before any addVedio and 1 right after one.
     */
    public int getSize() {
        return list.size();
    }

    /**
     * Builds a fresh adapter over the current list; called before any video, it shows the empty
     * starting list.
     */
    public void initView() {
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new VedioAdapter(activity, list);
        rv.setAdapter(adapter);
        adapter.setDatas(list);
    }

    /**
     * Built on the first call and then reused. The take button asks for CAMERA and the get button
     * for READ_EXTERNAL_STORAGE, and each closes the popup only after a granted answer.
     */
    private void showPopupWindow() {
        if (pop_pohoto == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_takephoto, null);
            pop_pohoto = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.findViewById(R.id.take).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] per = new String[]{Manifest.permission.CAMERA};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean isPermission) {
                            // Runs only for a true answer; a false answer from a denial or a
                            // rationale leaves the popup showing.
                            if (isPermission == true) {
                                takeVideo();
                                pop_pohoto.dismiss();
                            }
                        }
                    });
                    RequestPermission(per);

                }
            });
            view.findViewById(R.id.get).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] per = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean isPermission) {
                            if (isPermission == true) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                // The picked video comes back as a URI in the GET_VIDEO result
                                // data, not through videoPath.
                                intent.setType("video/*");
                                activity.startActivityForResult(intent, GET_VIDEO);
                                pop_pohoto.dismiss();
                            }
                        }
                    });
                    RequestPermission(per);

                }
            });
            view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop_pohoto.dismiss();
                }
            });
        }

        pop_pohoto.showAtLocation(rv, Gravity.CENTER, 0, 0);
    }

    /**
     * 录视频
     */
    private void takeVideo() {
        // Shows a toast and returns when storage is not mounted or the external cache directory is
        // missing; otherwise it aims the recorder at <cache>/<millis>.mp4.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        //判断SD卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String imgCacheDir = getExternalCacheDir(activity);
            if (imgCacheDir == null) {
                Toast.makeText(activity, "SD卡不存在", Toast.LENGTH_LONG).show();
                return;
            }
            String name = System.currentTimeMillis() + "";
            // The millisecond timestamp gives each recording its own file name.
            videoPath = imgCacheDir + File.separator + name + ".mp4";

            //获取文件uri
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果在Android7.0以上,使用FileProvider获取Uri
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", new File(videoPath));
            } else {
                uri = Uri.fromFile(new File(videoPath));
            }
            // EXTRA_OUTPUT tells the recorder to write into videoPath.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, TAKE_VIDEO);
        } else {
            Toast.makeText(activity, "SD卡不存在", Toast.LENGTH_LONG).show();
        }
    }


    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * 获取外部缓存目录路径，不可用时返回null
     */
    public String getExternalCacheDir(Context con) {
        // Gives null when the context reports no external cache directory; takeVideo then shows
        // the storage toast.
        String path = null;
        File file = con.getExternalCacheDir();
        if (file != null) {
            path = file.getPath();
        }
        return path;
    }

    /**
     * 申请权限，结果回调给requestPer
     */
    public void RequestPermission(String[] permissionsArray) {
        // Set requestPer before calling, because the listeners read it only when AndPermission
        // answers.
        AndPermission.with(activity)
                .requestCode(requestcode)
                .permission(permissionsArray)
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(activity, rationale).show();
                        // A rationale reports false at once, so this tap starts neither recording
                        // nor picking.
                        if (requestPer != null) {
                            requestPer.isPermission(false);
                        }
                    }
                })
                .start();
    }

    /**
     * 权限申请结果回调
     */
    public PermissionListener permissionListener = new PermissionListener() {
        // A grant is forwarded only for requestcode; other codes are ignored.
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case requestcode: {


                    if (requestPer != null) {
                        requestPer.isPermission(true);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // False is reported before the settings prompt, so the pending popup action is
            // skipped.
            if (requestPer != null) {
                requestPer.isPermission(false);
            }
            // The settings dialog, opened under request code 111, appears only when a denial is
            // permanent.
            if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                AndPermission.defaultSettingDialog(activity, 111)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };

}
