// Replacement for com.yanzhenjie AndPermission's Rationale: lets a rationale dialog go on with the request or give it up.
package com.yanzhenjie.permission;

public interface Rationale {
    void cancel();

    void resume();
}
