// Replacement for com.zzhoujay RichText: the app only calls recycle(); this stand-in renders nothing itself, so there is no cache to release.
package com.zzhoujay.richtext;

public class RichText {
    public static void recycle() {
    }
}
