/*
 * Binds an attachment list to a RecyclerView and lets the activity pick a local file and resolve
 * it to a path. The constructor creates a FileAdapter only when given a RecyclerView, and setDatas
 * and setDeleteListener depend on it. OpenFile starts the system picker, and the result comes back
 * in the activity's onActivityResult under FILE. getRealFilePath reads a path from the Uri when
 * the provider offers one. Otherwise it copies the content into the cache with getFilePathFromURI.
 */
package com.alvatix.xdyg.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alvatix.xdyg.adapter.FileAdapter;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 附件上传：列表展示、选择本地文件、Uri 转路径
 */
public class UploadFile {
    /**
     * Request code that tells the activity's onActivityResult this result came from the picker.
     */
    public static final int FILE = 10086;
    private Activity activity;
    private FileAdapter adapter;

    public UploadFile(Activity activity, RecyclerView rv) {
        this.activity = activity;
        if (rv != null) {
            rv.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new FileAdapter(activity);
            rv.setAdapter(adapter);
        }
    }

    public void setDatas(List<DocBean> list) {
        // Requires the RecyclerView constructor path. With a null RecyclerView the adapter is
        // never created and this throws NullPointerException.
        adapter.setDatas(list);
    }

    public void setDeleteListener(DeleteListenerInterface listener) {
        adapter.setDeleteListener(listener);
    }

    public void OpenFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Accepts any MIME type. CATEGORY_OPENABLE limits the choices to items that can be opened
        // as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, FILE);
    }

    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        // A Uri without a scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // When the provider has no row or no DATA column, data stays null and the copy
            // fallback below runs.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) data = cursor.getString(index);
                }
                cursor.close();
            }
            if (data == null) data = getFilePathFromURI(context, uri);
        }
        return data;
    }

    public String getFilePathFromURI(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        String name = null;
        // The display name gives the cached copy a readable file name. Without one, the Uri's last
        // path segment is used.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) name = cursor.getString(0);
            cursor.close();
        }
        if (name == null) name = uri.getLastPathSegment();
        if (name == null) return null;
        // External cache is preferred, and the internal cache is used when no external cache is
        // available.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // getName drops any folder parts in the name, so the copy always lands directly in the
        // cache folder. A copy with the same name overwrites the earlier one.
        File file = new File(dir, new File(name).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) return null;
            out = new FileOutputStream(file);
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any I/O or permission failure yields null after logging.
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
