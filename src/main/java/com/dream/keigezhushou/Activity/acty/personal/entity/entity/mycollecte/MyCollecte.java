/*
 * A favorited shop: id, title, score, lowest price, cover and its lng/lat position. All are text,
 * so callers parse score, minprice, lng and lat themselves.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity.mycollecte;

/**
 * 收藏的店铺 (center/myfavs type=1).
 */
public class MyCollecte {
    private String id;
    private String title;
    /** A number as text, e.g. "4.5". */
    private String score;
    private String minprice;
    private String cover;
    private String lng;
    private String lat;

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

    public String getCover() {
        return cover;
    }

    /**
     * lng and lat are strings here, unlike the Double fields of Order.
     */
    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }
}
