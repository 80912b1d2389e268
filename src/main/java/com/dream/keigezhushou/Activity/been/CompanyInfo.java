/*
 * Read-only details of one venue as the reply gives them. Only the coordinates are numbers; price,
 * score and the favourite flag all stay text.
 */
package com.dream.keigezhushou.Activity.been;

/**
 * A venue's own details; favs is "1" when the user has it as a favourite.
 */
public class CompanyInfo {
    private String title;
    private String cover;
    private String address;
    /**
     * A boxed Double, so a reply without coordinates leaves it null, and unboxing it to double
     * would then throw NullPointerException.
     */
    private Double lng;
    private Double lat;
    private String score;
    private String minprice;
    private String favs;
    private String phone;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getAddress() {
        return address;
    }

    public Double getLng() {
        return lng;
    }

    public Double getLat() {
        return lat;
    }

    public String getScore() {
        return score;
    }

    public String getMinprice() {
        return minprice;
    }

    public String getFavs() {
        return favs;
    }

    public String getPhone() {
        return phone;
    }
}
