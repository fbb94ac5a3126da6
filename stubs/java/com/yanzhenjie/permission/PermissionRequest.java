// Replacement for com.yanzhenjie AndPermission's request builder: checks the permissions, asks the rationale listener, then requests through PermissionActivity.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {
    private final Context context;
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];
    private PermissionListener callback;
    private RationaleListener rationaleListener;

    PermissionRequest(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public PermissionRequest requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest callback(PermissionListener callback) {
        this.callback = callback;
        return this;
    }

    public PermissionRequest rationale(RationaleListener rationaleListener) {
        this.rationaleListener = rationaleListener;
        return this;
    }

    public void start() {
        final List<String> denied = denied();
        if (denied.isEmpty()) {
            deliver(denied);
            return;
        }
        if (rationaleListener != null && activity != null) {
            for (String permission : denied) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    rationaleListener.showRequestPermissionRationale(requestCode, new Rationale() {
                        @Override
                        public void cancel() {
                            if (callback != null) callback.onFailed(requestCode, denied);
                        }

                        @Override
                        public void resume() {
                            PermissionActivity.request(context, PermissionRequest.this, denied);
                        }
                    });
                    return;
                }
            }
        }
        PermissionActivity.request(context, this, denied);
    }

    List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) denied.add(permission);
        }
        return denied;
    }

    void deliver(List<String> denied) {
        if (callback == null) return;
        if (denied.isEmpty()) callback.onSucceed(requestCode, Arrays.asList(permissions));
        else callback.onFailed(requestCode, denied);
    }
}
