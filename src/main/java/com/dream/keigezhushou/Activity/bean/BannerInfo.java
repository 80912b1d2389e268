package com.dream.keigezhushou.Activity.bean;

/**
 * One banner of the songs page: its image and the page it opens.
 */
public class BannerInfo {
    private String cover;
    private String url;

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}
