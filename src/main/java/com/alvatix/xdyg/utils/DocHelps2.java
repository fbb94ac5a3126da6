/*
 * Fetches a document's details by id and opens it. From the URL's extension and the server base
 * URL, getData picks one of two in-app viewer activities or calls lookMtl with a type code.
 * lookMtl opens a copy under DownFile through ACTION_VIEW after an MD5 check. Otherwise it shows a
 * progress dialog while downloadFile streams the file on OkHttp's thread and posts percentages to
 * mHandler, which calls lookMtl again at 100. getData fills docBean and docPath, which lookMtl and
 * downloadFile read, so getData must run first; type2 carries the type code across the download.
 */
package com.alvatix.xdyg.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.dhunt.yb.util.ToastUtil;
import com.google.gson.Gson;
import com.alvatix.xdyg.activity.efficient.LibraryDetail;
import com.alvatix.xdyg.activity.efficient.LibraryDetail2;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.common.RequestPer;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DocHelps2 {
    /**
     * Used for requests, toasts, dialogs, starting viewers and permission prompts.
     */
    private Activity activity;
    /**
     * Filled by a successful getData response; lookMtl compares its MD5 with any local copy.
     */
    DocBean docBean;
    /**
     * Absolute download URL built in getData and used by lookMtl whenever it starts a download.
     */
    String docPath;

    public DocHelps2(Activity activity) {
        this.activity = activity;
    }

    /**
     * When isLearnFileDownload is false, every document not caught by the first extension check
     * opens in LibraryDetail2.
     */
    public void getData(String docId, Boolean isLearnFileDownload) {
        Map<String, String> params = new HashMap<>();
        params.put("id", docId + "");
        params.put("userId", Tools.getUserid(activity));
        // Sends the id and the current user id to docInfo; on failure the error is only logged and
        // shown as a toast.
        MyHttpUtils.post(activity, RequestApi.docInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>", errorMsg);
                ToastUtil.show(activity, errorMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                if (json.getJSONObject("result") != null && json.getString("result").length() != 0) {
                    docBean = (new Gson()).fromJson(json.getString("result"), DocBean.class);
                    // A URL containing "http" is used as is; anything else is a path on the base
                    // URL, e.g. "/upload/a.pdf" becomes base URL + "/upload/a.pdf".
                    if (docBean.getDocUrl().contains("http")) {
                        docPath = docBean.getDocUrl();
                    } else {
                        docPath = RequestApi.getBaseUrl() + docBean.getDocUrl();
                    }
                    // The extension is everything from the last dot, and this match is
                    // case-sensitive: .txt, .jpg, .png, .PNG and .JPG open in LibraryDetail
                    // without any download.
                    if (docPath.substring(docPath.lastIndexOf(".")).equals(".txt") ||
                            docPath.substring(docPath.lastIndexOf(".")).equals(".jpg")
                            || docPath.substring(docPath.lastIndexOf(".")).equals(".png") ||
                            docPath.substring(docPath.lastIndexOf(".")).equals(".PNG") ||
                            docPath.substring(docPath.lastIndexOf(".")).equals(".JPG")) {
                        Intent intent = new Intent(activity, LibraryDetail.class);
                        intent.putExtra("docId", docId + "");
                        intent.putExtra("isLearnDoc", true);
                        activity.startActivity(intent);
                        return;
                    }
                    // These flags and the equals test below mark particular base URLs whose
                    // documents are only viewed online.
                    boolean isHuNan = RequestApi.getBaseUrl().contains("203.0.113.1:8820") || RequestApi.getBaseUrl().contains("203.0.113.1:8820") ? true : false;
                    boolean isHuNan2 = RequestApi.getBaseUrl().contains("203.0.113.2:8820") || RequestApi.getBaseUrl().contains("172.16.21.43:8820") ? true : false;
                    // 这些服务器及未开启下载时走在线查看
                    if (RequestApi.getBaseUrl().equals("http://203.0.113.3:8820") || isHuNan || isHuNan2 || !isLearnFileDownload) {
                        // Only the id and the learn flag are passed; nothing is downloaded on this
                        // path.
                        Intent intent = new Intent(activity, LibraryDetail2.class);
                        intent.putExtra("isLearnDoc", true);
                        intent.putExtra("docId", docId + "");
                        activity.startActivity(intent);
                        return;
                    }
                    // The type code picks the MIME type in lookMtl: 8 video, 7 audio, 4 image, 5
                    // archive, 2 pdf, 3 Excel, anything else 1.
                    if (docPath.substring(docPath.lastIndexOf(".")).equals(".mp4") || docPath.substring(docPath.lastIndexOf(".")).equals(".MP4")) {//直接播放

                        // Every branch saves under DownFile, naming the local file with getDocName
                        // rather than with the last segment of docPath.
                        lookMtl(docBean.getDocName(), Environment.getExternalStorageDirectory() + "/DownFile", "8");

                    } else if (docPath.substring(docPath.lastIndexOf(".")).equals(".mp3") || docPath.substring(docPath.lastIndexOf(".")).equals(".MP3")) {//直接播放

                        lookMtl(docBean.getDocName(), Environment.getExternalStorageDirectory() + "/DownFile", "7");

                    } else if (docPath.substring(docPath.lastIndexOf(".")).equals(".JPEG") || docPath.substring(docPath.lastIndexOf(".")).equals(".jpeg") || docPath.substring(docPath.lastIndexOf(".")).equals(".GIF") || docPath.substring(docPath.lastIndexOf(".")).equals(".gif")) {//直接查看图片
                        lookMtl(docBean.getDocName(), Environment.getExternalStorageDirectory() + "/DownFile", "4");


                    } else if (docPath.substring(docPath.lastIndexOf(".")).equals(".rar") ||
                            docPath.substring(docPath.lastIndexOf(".")).equals(".zip")
                            || docPath.substring(docPath.lastIndexOf(".")).equals(".RAR") ||
                            docPath.substring(docPath.lastIndexOf(".")).equals(".ZIP") ) {//直接查看RAR包
                        // Zip archives share type 5 with RAR, so they are opened with the
                        // application/rar MIME type.
                        lookMtl(docBean.getDocName(), Environment.getExternalStorageDirectory() + "/DownFile", "5");

                    } else if (docPath.substring(docPath.lastIndexOf(".")).equalsIgnoreCase(".pdf")) {
                        lookMtl(docBean.getDocName(), Environment.getExternalStorageDirectory() + "/DownFile", "2");
                    } else if (docPath.substring(docPath.lastIndexOf(".")).equalsIgnoreCase(".xls") ||
                            docPath.substring(docPath.lastIndexOf(".")).equalsIgnoreCase(".xlsx")) {
                        lookMtl(docBean.getDocName(), Environment.getExternalStorageDirectory() + "/DownFile", "3");
                    } else {
                        // Any other extension, Word included, uses type 1, the Word MIME type.
                        lookMtl(docBean.getDocName(), Environment.getExternalStorageDirectory() + "/DownFile", "1");
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Saves url as DownFile/fileName on OkHttp's background thread. Progress reaches the UI only
     * through mHandler, and each message carries fileName so the handler can reopen the file.
     */
    public void downloadFile(String url, String fileName) {

        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();

        final Request request = new Request.Builder()
                .url(url)
                .addHeader("jwt-token", Tools.getEmessage(activity))//主要请求头
                .addHeader("compVersion", "1.8.2")//主要请求头
                .build();

        // enqueue returns at once; onFailure only logs the exception and sends nothing to
        // mHandler.
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        byte[] data = new byte[2048];
                        String deep = Environment.getExternalStorageDirectory() + "/DownFile";
                        File file = new File(deep);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        String path = Environment.getExternalStorageDirectory() + "/DownFile" + "/" + fileName;
                        File files = new File(path);
                        // A fileName that resolves outside DownFile, for instance through "..", is
                        // refused and the response closed before anything is written.
                        if (!isInsideFolder(file, files)) {
                            response.close();
                            return;
                        }
                        if (!files.exists()) {
                            try {
                                files.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        InputStream is = null;
                        FileOutputStream out = null;
                        try {
                            is = response.body().byteStream();
                            // contentLength is -1 when the server sends no length, which selects
                            // the branch below that posts no progress.
                            long total = response.body().contentLength();
                            out = new FileOutputStream(files);
                            long sum = 0;
                            int len2 = 0;
                            while ((len2 = is.read(data)) != -1) {
                                out.write(data, 0, len2);
                                sum += len2;
                                Log.e("xxxxxxxsum", sum + "");
                                Log.e("xxxxxxxtotal", total + "");
                                Log.e("xxxxxxxprogress", total + "");
                                if (total != -1) {
                                    Message message = mHandler.obtainMessage();
                                    // Percent of bytes read, truncated: with total 4096 and sum
                                    // 2048 this is 50, and the read that brings sum up to total
                                    // yields 100, which triggers the reopen.
                                    message.what = (int) ((sum * 1.0f / total) * 100);
                                    message.obj = fileName;
                                    mHandler.sendMessage(message);
                                } else {
                                    // Without a known length no message reaches 100, so the dialog
                                    // is closed here and this download does not call lookMtl
                                    // again.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                        // This runs on OkHttp's thread, which has no looper to
                                        // toast on.
                                        activity.runOnUiThread(() -> Tools.showToast(activity, "正在加载"));

                                    }
                                }

                            }

                            out.flush();

                        } catch (Exception ex) {
                            // A failed read closes the dialog without reaching 100. The partly
                            // written file stays on disk, and the next lookMtl treats it as
                            // existing, deleting it only when the server gave an MD5.
                            progressDialog.dismiss();
                            ex.printStackTrace();
                        } finally {
                            // Close errors are swallowed, so a failure closing one stream does not
                            // stop the other from closing.
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                }
                            }
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                });


    }


    /**
     * Created by progress and shared by lookMtl, the download thread and mHandler; it is null
     * until progress first runs.
     */
    ProgressDialog progressDialog = null;

    /**
     * Opens downPath/fileName when it exists and matches the server MD5, if one is given; a copy
     * that does not match is deleted. A missing file is downloaded, coming back here through
     * mHandler at 100 percent. type: 1 Word, 2 PDF, 3 Excel, 4 image, 5 RAR, 6 text, 7 audio, 8
     * video.
     */
    public void lookMtl(String fileName, String downPath, String type) {
        // The permission prompt is asynchronous: its result goes to permissionListener while this
        // method carries on at once.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissionMemory = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            RequestPermission(permissionMemory);
        }
        File file = new File(downPath + "/" + fileName);
        // A name that resolves outside downPath is ignored without any message.
        if (!isInsideFolder(new File(downPath), file)) {
            return;
        }

        Long size = file.length();
        // A local copy is reused. When the server gives a non-empty MD5 the copy must match it.
        if (file.exists()) {
            Log.e("size", size + "");
            // docBean must already be set by getData; these lines only log the sizes and both MD5
            // values.
            Log.e("size", docBean.getSize() + "");
            Log.e("size", FileMd5.getFileMD5(file) + "");
            Log.e("size", docBean.getFileMd5() + "");

            // Images skip the check, as does a document without an MD5. Any other type whose MD5
            // differs is deleted and not opened.
            if (!type.equals("4") && docBean.getFileMd5() != null && !docBean.getFileMd5().equals("")){
                // A matching MD5 falls through to opening the file.
                if (FileMd5.getFileMD5(file).equals(docBean.getFileMd5())) {
                }else{
                    Toast.makeText(activity, "文件已损坏，请重新加载", Toast.LENGTH_LONG).show();
                    file.delete();
                    return;
                }
            }

            Intent intents = new Intent(Intent.ACTION_VIEW);
            intents.addCategory(Intent.CATEGORY_DEFAULT);
            // The read grant lets the viewer app open the content URI handed out by FileProvider
            // instead of a raw file path.
            intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match the one declared for the app's FileProvider, and the file
            // must lie in its configured paths, or getUriForFile throws IllegalArgumentException.
            Uri data = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
            if (type.equals("1")) {
                intents.setDataAndType(data, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            } else if (type.equals("2")) {
                intents.setDataAndType(data, "application/pdf");
            } else if (type.equals("3")) {
                intents.setDataAndType(data, "application/vnd.ms-excel");
            } else if (type.equals("4")) {
                intents.setDataAndType(data, "image/*");
            } else if (type.equals("5")) {
                intents.setDataAndType(data, "application/rar");
            } else if (type.equals("6")) {
                intents.setDataAndType(data, "text/plain");
            } else if (type.equals("7")) {
                intents.setDataAndType(data, "audio/x-mpeg");
            } else if (type.equals("8")) {
                intents.setDataAndType(data, "video/mp4");
            }
            // A type outside 1 to 8 leaves the intent without data.
            try {
                // When no installed app handles the MIME type, a toast is shown instead of letting
                // the exception escape.
                activity.startActivity(intents);
            } catch (ActivityNotFoundException e) {
                ToastUtil.show(activity, "没有可以打开该文件的应用");
            }
        } else {
            if (file.exists()){
                file.delete();
            }
            // The dialog is shown before the download starts because mHandler updates it on every
            // message.
            progress();

            // type2 keeps the type code for the reopen at 100, since the handler message carries
            // only the percent and the file name.
            type2=type;
            // The download always saves under DownFile whatever downPath was; getData and mHandler
            // both pass that same directory.
            downloadFile(docPath, fileName);
        }
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before comparing, e.g. base /x/DownFile
     * and file /x/DownFile/../a.pdf become /x/a.pdf, giving false.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The added separator rejects the base directory itself and siblings such as
            // /x/DownFile2.
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The horizontal style shows the percentages that mHandler sets. Being cancelable, Back closes
     * the dialog but does not stop the download.
     */
    public void progress() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("请稍候，正在加载中。。。");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    String type2="";
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs DocHelps2, so it
     * must be created on a looper thread, normally the UI thread, where handleMessage then runs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            progressDialog.setProgress(msg.what);
            // At 100 the file is complete, so lookMtl runs again, finds it on disk, checks its MD5
            // and opens it.
            if (msg.what == 100) {
                ToastUtil.show(activity, "加载成功");
                progressDialog.dismiss();

                lookMtl(msg.obj.toString(), Environment.getExternalStorageDirectory() + "/DownFile", type2 + "");
            }
        }
    };

    /**
     * Matched only in onSucceed; onFailed reports a denial for any request code.
     */
    final int requestcode = 111111;
    /**
     * Told whether the permission was granted, whenever it is non-null.
     */
    RequestPer requestPer;

    public PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == requestcode) {
                if (requestPer != null) requestPer.isPermission(true);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestPer != null) requestPer.isPermission(false);
            // When the user has permanently denied the permission, a dialog offers to open the
            // app's settings page.
            if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {

                AndPermission.defaultSettingDialog(activity, 111)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的文件存储权限被您拒绝！请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }

        }
    };

    /**
     * Requests the given permissions under requestcode, with results delivered to
     * permissionListener.
     */
    public void RequestPermission(String[] permissionMemory) {
        AndPermission.with(activity)
                .requestCode(requestcode)
                .permission(permissionMemory)
                .callback(permissionListener)
                .start();
    }

}
