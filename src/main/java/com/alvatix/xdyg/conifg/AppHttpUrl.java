/*
 * Holds the base server address as a mutable static string.
 */
package com.alvatix.xdyg.conifg;

public class AppHttpUrl {

    public static String url = "https://203.0.113.10/mzzn/";

}
