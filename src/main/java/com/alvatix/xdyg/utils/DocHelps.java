/*
 * Opens a cloud document by id, downloading it first when needed. getData posts the id and user id
 * to RequestApi.docInfo, parses the reply into a DocBean, resolves docPath and picks a viewer by
 * extension: text and images go to LibraryDetail, the rest to lookMtl with a format code. lookMtl
 * opens DownFile/<name> on external storage through an ACTION_VIEW intent, or else shows the
 * progress dialog and runs DownFile on docPath. DownFile streams the URL into that folder, reports
 * percent through mHandler to the dialog, and on success calls lookMtl again. With the
 * two-argument constructor, getData hands the id to DocHelps2 instead.
 */
package com.alvatix.xdyg.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.dhunt.yb.acti.BaseActivity;
import com.dhunt.yb.util.ToastUtil;
import com.google.gson.Gson;
import com.alvatix.xdyg.activity.efficient.LibraryDetail;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云端资料点击事件
 */

public class DocHelps {
    private Activity activity;
    /**
     * Set by DownFile.doInBackground and closed by its closeStreams; kept on the helper so the
     * finally block can reach them.
     */
    private OutputStream outputStream;
    private URLConnection connection;
    private InputStream inputStream;
    /**
     * Created by progress() just before a download; mHandler and onPostExecute both use it, so
     * they depend on progress() having run first.
     */
    ProgressDialog progressDialog = null;
    DocBean docBean;
    /**
     * Absolute document URL set in getData's response callback; the download branch of lookMtl
     * passes it to DownFile, so that branch relies on getData having set it first.
     */
    String docPath;
    Handler handler;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs DocHelps, and each
     * message sets the dialog's progress to the percent carried in msg.what.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.setProgress(msg.what);
        }
    };

    public DocHelps(Activity activity){
        this.activity=activity;
    }

    /**
     * A Boolean wrapper, so null, left by the one-argument constructor, is what selects the
     * in-class flow in getData.
     */
    Boolean isDownload;

    public DocHelps(Activity activity, boolean isDownload){
        this(activity);
        this.isDownload=isDownload;
    }


    /**
     * 加载指定id的资料
     * @param docId 资料id
     */
    public void getData(final String docId) {
        // Either flag value, true or false, sends the request through DocHelps2 with that flag.
        if (isDownload != null) {
            new DocHelps2(activity).getData(docId, isDownload);
            return;
        }
        Log.e("xxxxx",docId);
        Map<String, String> params = new HashMap<>();
        // Concatenating with "" turns a null id into the string "null".
        params.put("id", "" + docId);
        params.put("userId", Tools.getUserid(activity));
        MyHttpUtils.post(activity, RequestApi.docInfo, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String e) {
                Log.e(">>>",e);
                ToastUtil.show(activity,e);

            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                Log.e("xxxxxxxxxx",result);
                // getJSONObject throws JSONException when "result" is missing or is not an object,
                // and onResponse lets that exception out to the caller.
                if (jsonObject.getJSONObject("result") != null && jsonObject.getString("result").length() != 0) {
                    docBean = new Gson().fromJson(jsonObject.getString("result"), DocBean.class);
                    // A URL containing "http" anywhere is used as given; otherwise it is a path
                    // under RequestApi.BaseUrl, e.g. "/upload/a.pdf" becomes BaseUrl +
                    // "/upload/a.pdf".
                    if (docBean.getDocUrl().contains("http")) {
                        docPath = docBean.getDocUrl();
                    } else {
                        docPath = RequestApi.BaseUrl + docBean.getDocUrl();
                    }
                    //后缀名为txt或图片的文件跳专门的查看页面
                    if (docPath.substring(docPath.lastIndexOf(".")).equals(".txt") ||
                            docPath.substring(docPath.lastIndexOf(".")).equals(".jpg")||
                            docPath.substring(docPath.lastIndexOf(".")).equals(".png")||
                            docPath.substring(docPath.lastIndexOf(".")).equals(".PNG")||
                            docPath.substring(docPath.lastIndexOf(".")).equals(".JPG")
                            ) {
                        Intent intent=new Intent(activity, LibraryDetail.class);
                        intent.putExtra("docId",""+docId);
                        activity.startActivity(intent);
                    } else if(docPath.substring(docPath.lastIndexOf(".")).equals(".mp4")||
                            docPath.substring(docPath.lastIndexOf(".")).equals(".MP4")){
                        // "8" and "7" select the video and audio MIME types in lookMtl; pdf, Excel
                        // and rar use their own codes, and every other extension falls back to "1".
                        lookMtl(docBean.getDocName(), Environment.getExternalStorageDirectory() + "/DownFile", "8");
                    }else if(docPath.substring(docPath.lastIndexOf(".")).equals(".mp3")||
                            docPath.substring(docPath.lastIndexOf(".")).equals(".MP3")){
                        lookMtl(docBean.getDocName(), Environment.getExternalStorageDirectory() + "/DownFile", "7");
                    }else if(docPath.substring(docPath.lastIndexOf(".")).equalsIgnoreCase(".pdf")){
                        // The local file name is the server's document name, not the last segment
                        // of docPath, so two documents with the same name resolve to one cached
                        // file.
                        lookMtl(docBean.getDocName(), Environment.getExternalStorageDirectory() + "/DownFile", "2");
                    }else if(docPath.substring(docPath.lastIndexOf(".")).equalsIgnoreCase(".xls")||
                            docPath.substring(docPath.lastIndexOf(".")).equalsIgnoreCase(".xlsx")){
                        lookMtl(docBean.getDocName(), Environment.getExternalStorageDirectory() + "/DownFile", "3");
                    }else if(docPath.substring(docPath.lastIndexOf(".")).equalsIgnoreCase(".rar")){
                        lookMtl(docBean.getDocName(), Environment.getExternalStorageDirectory() + "/DownFile", "5");
                    }else {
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
     * 查看本地文件夹是否有该资料，有则打开，没有则下载
     * @param Dname 文件名
     * @param DdownPath 本地目录
     * @param format 文件类型编号
     */
    public void lookMtl(String Dname, String DdownPath, String format) {
        // Dname comes from the server, so a name such as "../x" could resolve outside DdownPath;
        // the isInsideDir check rejects it before anything is opened or downloaded.
        File file = new File(DdownPath + "/" + Dname);
        if (!isInsideDir(new File(DdownPath), file)) {
            ToastUtil.show(activity, "加载失败,找不到该文件");
            return;
        }
        // An existing file is opened at once; otherwise it is downloaded, and onPostExecute calls
        // lookMtl again with the same name and format, which then takes this branch.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(file);
            // getData in this class passes none of codes "4" and "6"; an unrecognised code leaves
            // the intent with neither data nor type.
            if (format.equals("1")) {//word
                intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            } else if (format.equals("2")) {//pdf
                intent.setDataAndType(uri, "application/pdf");
            } else if (format.equals("3")) {//Excel
                intent.setDataAndType(uri, "application/vnd.ms-excel");
            } else if (format.equals("4")) {
                intent.setDataAndType(uri, "image/*");
            } else if (format.equals("5")) {
                intent.setDataAndType(uri, "application/rar");
            } else if (format.equals("6")) {//文本
                intent.setDataAndType(uri, "text/plain");
            } else if (format.equals("7")) {//音频
                intent.setDataAndType(uri, "audio/x-mpeg");
            } else if (format.equals("8")) {//视频
                intent.setDataAndType(uri, "video/mp4");
            }

            // When no installed app handles the type, startActivity throws
            // ActivityNotFoundException, which is turned into a toast.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.show(activity, "没有可以打开该文件的应用");
            }
        } else {
            // The dialog must exist before the task starts, because onProgressUpdate and
            // onPostExecute update and dismiss it.
            progress();
            //创建异步请求对象
            DownFile downFile = new DownFile();
            //执行下载文件的方法
            downFile.execute(docPath,Dname,format);
        }
    }

    /**
     * 判断文件是否位于指定目录之下
     */
    private static boolean isInsideDir(File dir, File file) {
        // Canonical paths resolve ".." and symbolic links before the prefix test. Appending the
        // separator keeps a sibling such as /DownFileX from counting as inside /DownFile; the
        // directory itself also fails, since its path lacks that separator. An IOException counts
        // as outside.
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Each call replaces the previous dialog reference; the horizontal style keeps the default
     * maximum of 100, matching the percent DownFile publishes.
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

    /**
     * 下载资料
     */
    public class DownFile extends AsyncTask<String, Integer, String> {
        /**
         * Kept from params[2] so onPostExecute can hand the same format code back to lookMtl.
         */
        private String format;

        @Override
        protected String doInBackground(String... params) {
            // The params are, in order, the URL, the local file name and the format code, as
            // lookMtl passes them.
            format = params[2];
            //检查是否有写入存储的权限
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // requestPermissions only starts the permission prompt and returns; the download
                // carries on without waiting for the answer. The cast needs the activity to be a
                // BaseActivity.
                ActivityCompat.requestPermissions((BaseActivity) activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            }

            //得到下载内容的路径
            String address = params[0];
            try {
                URL url = new URL(address);

                Log.e("URL<<<",address);
                connection = url.openConnection();
                if (connection.getReadTimeout() == 5) {
                    Log.i("---------->", "当前网络有问题");
                }
                //获取下载文件的输入流
                inputStream = connection.getInputStream();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //下载目录
            String savePAth =Environment.getExternalStorageDirectory() + "/DownFile";
            File saveDir = new File(savePAth);
            //判断savePath下，是否存在当前路径
            if (!saveDir.exists()) {
                // mkdir creates only the last directory level and its result is not checked; if
                // the folder is still missing, FileOutputStream below fails with
                // FileNotFoundException.
                saveDir.mkdir();
            }
            //拼接这个路径
            String savePathString = Environment.getExternalStorageDirectory() + "/DownFile" + "/" + params[1];
            File file = new File(savePathString);
            // The same containment check as in lookMtl, repeated because this path is built again
            // from params[1].
            if (!isInsideDir(saveDir, file)) {
                return "not fond file";
            }
            //判断这个文件是否存在，如果不存在，创建一个
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                // Opening the stream truncates an existing file, so earlier content at that path
                // is overwritten.
                outputStream = new FileOutputStream(file);
                //创建一个缓冲数组
                byte[] bytes = new byte[1024];
                //定义当前长度
                int curLen = -1;
                //定义总长度
                float totalLen = 0;
                //获取本次下载文件的总长度
                long fileLen = connection.getContentLength();
                int progress = -1;
                try {
                    while ((curLen = inputStream.read(bytes)) != -1) {
                        //写入文件
                        outputStream.write(bytes, 0, curLen);
                        // totalLen is a float so the division below keeps its fraction: with
                        // fileLen 10240 and 3072 bytes read, (3072 / 10240) * 100 = 30 rather than
                        // 0.
                        totalLen += curLen;
                        //进度
                        int temProgress = (int) ((totalLen / (float) fileLen) * 100);

                        //发送进度
                        publishProgress(temProgress);
                        if (progress != temProgress) {
                            progress = temProgress;
                        }
                    }
                } catch (NullPointerException e) {
                    // Reached when inputStream is still null because the connection failed above;
                    // the empty file is removed and the marker string lets onPostExecute show the
                    // empty-file toast.
                    progressDialog.dismiss();
                    if (file.exists()) {
                        file.delete();
                    }
                    return "空文件";
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "not fond file";
            } catch (IOException e) {
                e.printStackTrace();
                // A read or write error deletes the partial file, so a later lookMtl won't find a
                // truncated copy and open it as complete.
                if (file.exists()) {
                    file.delete();
                }
                return "not fond file";
            } finally {
                // The finally block runs on every exit from the try, including the early returns,
                // so both streams are closed each time.
                closeStreams();
            }
            // On success the file name is the result, which onPostExecute passes back to lookMtl.
            return params[1];
        }


        /**
         * Each close sits in its own try so a failure closing the output stream still lets the
         * input stream close.
         */
        private void closeStreams() {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * 下载结束后提示结果并打开文件
         * @param result 下载的文件名或错误标识
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // == compares references here; it matches because doInBackground returns this same
            // interned literal.
            if (result=="空文件"){
                ToastUtil.show(activity, "加载失败，空文件");
                progressDialog.dismiss();
            }else if (result.equals("not fond file")){
                ToastUtil.show(activity, "加载失败,找不到该文件");
                progressDialog.dismiss();
            } else {
                // Any result other than the two markers is taken as the saved file name.
                ToastUtil.show(activity, "下载成功");
                progressDialog.dismiss();
                // Reopens the saved file with the format code it was downloaded for, now that it
                // exists.
                lookMtl(result, Environment.getExternalStorageDirectory() + "/DownFile", format);
            }
        }

        /**
         * 更新进度
         * @param values 当前进度
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the UI thread and forwards the percent through mHandler in msg.what instead
            // of setting the dialog directly.
            super.onProgressUpdate(values);
            //发送进度
            Message msg = mHandler.obtainMessage();
            //标识
            msg.what = values[0];
            //发送
            mHandler.sendMessage(msg);
        }
    }

}
