// Replacement for com.yanzhenjie AndPermission's invisible request screen: asks the platform for the permissions and hands the answer back to the pending PermissionRequest.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.List;

public class PermissionActivity extends Activity {
    private static final String KEY_PERMISSIONS = "permissions";
    private static PermissionRequest pending;

    static void request(Context context, PermissionRequest request, List<String> permissions) {
        pending = request;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions.toArray(new String[permissions.size()]));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        if (pending == null || permissions == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) ActivityCompat.requestPermissions(this, permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest request = pending;
        pending = null;
        finish();
        if (request != null) request.deliver(request.denied());
    }
}
