package com.dream.keigezhushou.Activity.been;

/**
 * One goods item (drinks, snacks, fruit) a venue sells.
 */
public class LsInfo {
    private String id;
    private String title;
    private String cover;
    private String price;

    public String getId() {
        return id;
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
}
