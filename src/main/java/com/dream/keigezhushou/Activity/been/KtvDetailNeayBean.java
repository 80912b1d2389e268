/*
 * Read-only row for one deal of a nearby venue. old_price sits beside price so both can be shown,
 * and both are text.
 */
package com.dream.keigezhushou.Activity.been;

/**
 * One deal of a nearby venue; range is the distance in metres.
 */
public class KtvDetailNeayBean {
    private String id;
    private String ctitle;
    private String gtitle;
    private String price;
    private String old_price;
    /**
     * A primitive, so a missing value reads as 0.0, which looks the same as zero metres.
     */
    private double range;
    private String cover;

    public String getId() {
        return id;
    }

    public String getCtitle() {
        return ctitle;
    }

    public String getGtitle() {
        return gtitle;
    }

    public String getPrice() {
        return price;
    }

    public String getOld_price() {
        return old_price;
    }

    public double getRange() {
        return range;
    }

    public String getCover() {
        return cover;
    }
}
