/*
 * Reports the outcome of a permission request as a Boolean.
 */
package com.alvatix.xdyg.common;

/**\请求危险权限
 *
 */
public interface RequestPer {
    void isPermission(Boolean isPermission);
}
