// Replacement for com.yanzhenjie AndPermission: only the members this app calls, handing on to the platform's runtime permission checks and requests.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class AndPermission {
    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity, activity);
    }

    public static PermissionRequest with(Fragment fragment) {
        return new PermissionRequest(fragment.getContext(), fragment.getActivity());
    }

    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) return true;
        }
        return false;
    }

    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        return new SettingDialog(activity, requestCode);
    }

    public static AlertDialog.Builder rationaleDialog(Context context, final Rationale rationale) {
        return new AlertDialog.Builder(context).setCancelable(false).setTitle("提示")
                .setMessage("此功能需要您授予相应权限，请允许。")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.resume();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.cancel();
                    }
                });
    }
}
