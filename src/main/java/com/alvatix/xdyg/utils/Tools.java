/*
 * Static helpers with no state of their own. Getters read login-time values from shared
 * preferences with fixed defaults. Other helpers handle toasts, dp conversion, the network check,
 * date comparison, month length, bitmap downsampling and JPEG compression. getImageAbsolutePath
 * turns picked picture Uris into file paths. compressImage relies on getSmallBitmap, and every
 * content lookup in getImageAbsolutePath ends in getDataColumn.
 */
package com.alvatix.xdyg.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.xdyg.bean.UserInfo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The logged-in user's settings (saved at login with MySharedPreference) and small shared helpers.
 */
public class Tools {
    public static String getUserid(Context context) {
        return MySharedPreference.get("UserId", "", context);
    }

    public static String getToken(Context context) {
        return MySharedPreference.get("token", "", context);
    }

    public static String getEmessage(Context context) {
        return MySharedPreference.get("eMessage", "", context);
    }

    public static String getHospitalId(Context context) {
        return MySharedPreference.get("hospitalId", "", context);
    }

    public static String getHospitalOrgId(Context context) {
        return MySharedPreference.get("hospitalOrgId", "", context);
    }

    public static String getHasTaskPower(Context context) {
        return MySharedPreference.get("hasTaskPower", "0", context);
    }

    public static String getRole(Context context) {
        return MySharedPreference.get("Role", "", context);
    }

    public static String getKnow(Context context) {
        return MySharedPreference.get("know", "", context);
    }

    public static String getIsLogout(Context context) {
        return MySharedPreference.get("isLogout", "0", context);
    }

    public static String getTime(Context context) {
        return MySharedPreference.get("time", "0", context);
    }

    public static String getLogoutName(Context context) {
        return MySharedPreference.get("LogoutName", "", context);
    }

    public static int getRange(Context context) {
        // A missing value gives 1. A stored value that isn't a number throws NumberFormatException
        // to the caller.
        return Integer.parseInt(MySharedPreference.get("range", "1", context));
    }

    public static String getFileSort(Context context) {
        return MySharedPreference.get("fileSort", "1", context);
    }

    /**
     * The user saved at login; an empty user before anyone has logged in.
     */
    public static UserInfo getUserInfo(Context context) {
        String info = MySharedPreference.get("info", "", context);
        // An empty string skips Gson. Malformed JSON isn't caught here and throws from Gson. A
        // null result becomes a fresh UserInfo, so callers never receive null.
        UserInfo userInfo = TextUtils.isEmpty(info) ? null : new Gson().fromJson(info, UserInfo.class);
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public static String getVersion(Context context) {
        try {
            // Any failure, such as the package not being found, yields an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String NullString(String s) {
        return s == null ? "" : s;
    }

    /**
     * Removes the watcher that each field keeps as its tag, so a reused row stops writing into the
     * item it showed before.
     */
    public static void dropWatchers(TextView... fields) {
        // Only a tag that is a TextWatcher is removed. The tag itself stays set, and no field may
        // be null.
        for (TextView field : fields) {
            if (field.getTag() instanceof TextWatcher) {
                field.removeTextChangedListener((TextWatcher) field.getTag());
            }
        }
    }

    public static void showToast(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5,
        // so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 1 when date1 is after date2, -1 when before, 0 when equal or unreadable.
     */
    public static int compare_date(String format, String date1, String date2) {
        try {
            // A new formatter is made on each call because SimpleDateFormat isn't thread-safe. A
            // null date or a parse failure lands in the catch.
            SimpleDateFormat df = new SimpleDateFormat(format);
            long d1 = df.parse(date1).getTime();
            long d2 = df.parse(date2).getTime();
            return d1 > d2 ? 1 : d1 < d2 ? -1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so month here runs 1..12. Setting the day to 1 stops a
        // current day such as 31 from rolling into the next month before the maximum is read.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        return calendar.getActualMaximum(Calendar.DATE);
    }

    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions into options; no pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // The sample size doubles while the halved image still covers the requested box. A
        // 4000x6000 photo against 1080x1920 stops at 2, because 4000/4 = 1000 falls short of 1080.
        // A zero or negative request keeps 1.
        while (reqWidth > 0 && reqHeight > 0 && options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Writes the picture at srcPath as a JPEG of the given quality to destPath; returns the path
     * of the file to upload (srcPath when it can't be read).
     */
    public static String compressImage(String srcPath, String destPath, int quality) {
        // Downsampled so the bitmap stays at least 1080x1920 where the source is that large. A
        // null decode means the file couldn't be read as an image.
        Bitmap bitmap = getSmallBitmap(srcPath, 1080, 1920);
        if (bitmap == null) {
            return srcPath;
        }
        try {
            File file = new File(destPath);
            // Creates any missing parent folders. A write failure in the try returns the original
            // path instead.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
            return destPath;
        } catch (Exception e) {
            return srcPath;
        }
    }

    /**
     * The file path behind a picked picture's content or file Uri.
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already holds the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Storage document ids have the form volume:relative path. "primary" maps to the
            // external storage root, and any other volume maps to /storage/<volume>.
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                if ("primary".equalsIgnoreCase(docId.split(":")[0])) {
                    return android.os.Environment.getExternalStorageDirectory() + "/" + docId.split(":")[1];
                }
                return "/storage/" + docId.split(":")[0] + "/" + docId.split(":")[1];
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // "raw:" ids carry the file path after the four-character prefix.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // A numeric download id is rewritten to the public downloads Uri and queried
                    // at the end. A non-numeric id keeps the document's own Uri.
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                } catch (NumberFormatException e) {
                    // Any other id: the document's own Uri is asked for its path below.
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media documents are looked up by the id after the colon in the external images
                // table, whatever type comes before the colon.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{docId.split(":")[1]});
            }
        }
        // Reached for plain content Uris and for the download cases. Null when no row or DATA
        // column is found.
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // A missing DATA column throws here and, like query errors, is swallowed, giving
                // null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
        } finally {
            // Closing in finally releases the cursor on every path, including the early return.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
