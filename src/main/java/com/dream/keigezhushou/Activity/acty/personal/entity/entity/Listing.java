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

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
