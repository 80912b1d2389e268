package com.dream.keigezhushou.Activity.been;

/**
 * One group deal of a venue; nums is the number sold.
 */
public class TeamInfo {
    private String id;
    private String type;
    private String title;
    private String cover;
    private String price;
    private String old_price;
    private String nums;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public String getOld_price() {
        return old_price;
    }

    public String getNums() {
        return nums;
    }
}
