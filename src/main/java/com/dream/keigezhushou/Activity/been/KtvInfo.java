/*
 * Read-only row of a venue list. Only range is numeric; score, minprice, group and reserve stay
 * text as the reply gives them.
 */
package com.dream.keigezhushou.Activity.been;

/**
 * One venue of the nearby/recommended KTV lists; range is the distance in metres.
 */
public class KtvInfo {
    private String id;
    private String title;
    private String score;
    private String minprice;
    private String address;
    private String group;
    private String reserve;
    /**
     * A primitive double, so a missing range cannot be told apart from a venue 0 metres away.
     */
    private double range;
    private String cover;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }

    public String getMinprice() {
        return minprice;
    }

    public String getAddress() {
        return address;
    }

    public String getGroup() {
        return group;
    }

    public String getReserve() {
        return reserve;
    }

    public double getRange() {
        return range;
    }

    public String getCover() {
        return cover;
    }
}
