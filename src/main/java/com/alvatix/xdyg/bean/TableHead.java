/*
 * Read-only pair of an int id and an item name.
 */
package com.alvatix.xdyg.bean;

public class TableHead {
    private int id;
    private String itemName;

    public int getId() { return id; }
    public String getItemName() { return itemName; }
}
