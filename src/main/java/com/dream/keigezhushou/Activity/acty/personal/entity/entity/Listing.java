/*
 * One work on a user's home page: mid, title and cover. Each getter returns null for a key the
 * reply lacked.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 个人主页作品 (center/mydetails lists.listing[]).
 */
public class Listing {
    private String mid;
    private String title;
    private String cover;

    public String getMid() {
        return mid;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
