/*
 * Groups GoodsBean items under a settable function string. goodsList starts as an empty ArrayList
 * and is never reassigned, so callers fill it through the list the getter returns.
 */
package com.alvatix.xdyg.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderListBean {
    private List<GoodsBean> goodsList = new ArrayList<>();
    private String function;

    public List<GoodsBean> getGoodsList() { return goodsList; }
    public String getFunction() { return function; }
    public void setFunction(String function) { this.function = function; }
}
