/*
 * Read-only row of the daily-deal list. The ids and both prices stay as text for display, while
 * range is a primitive number.
 */
package com.dream.keigezhushou.Activity.been;

/**
 * One daily deal; prices is the deal price, primes the original one, range the distance in metres.
 */
public class EveryDaypriceInfo {
    private String id;
    private String type;
    private String cid;
    private String dtitle;
    private String ctitle;
    private String cover;
    private String prices;
    private String primes;
    /**
     * A primitive double, so a missing value reads as the field default 0.0 rather than null. For
     * example, 1500.0 means 1.5 km.
     */
    private double range;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCid() {
        return cid;
    }

    public String getDtitle() {
        return dtitle;
    }

    public String getCtitle() {
        return ctitle;
    }

    public String getCover() {
        return cover;
    }

    public String getPrices() {
        return prices;
    }

    public String getPrimes() {
        return primes;
    }

    public double getRange() {
        return range;
    }
}
