/*
 * Holds the app's JPush message permission name as a string constant.
 */
package com.alvatix.xdyg;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.alvatix.xdyg.permission.JPUSH_MESSAGE";
  }
}
