package com.alvatix.xdyg.bean;

/**
 * Pairs an org_name with its points, both kept as Strings.
 */
public class ExStaticRank {
    private String org_name;
    private String points;

    public String getOrg_name() { return org_name; }
    public String getPoints() { return points; }
}
