package com.alvatix.xdyg.activity.efficient;

/**
 * 在线查看: the document "docId" viewed online, without downloading it.
 */
public class LibraryDetail2 extends LibraryDetail {
}
