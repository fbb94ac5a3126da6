/*
 * Read-only record with a type, a title and exUserModels, all kept as plain Strings.
 */
package com.alvatix.xdyg.bean;

public class SelfDeatilBean {
    private String type;
    private String title;
    private String exUserModels;

    public String getType() { return type; }
    public String getTitle() { return title; }
    public String getExUserModels() { return exUserModels; }
}
