// Replacement for com.yanzhenjie AndPermission's RationaleListener: asked to explain a permission the user denied before.
package com.yanzhenjie.permission;

public interface RationaleListener {
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
