package com.dream.keigezhushou.Activity.bean;

/**
 * One song the user has sung; type "0" is a K-song, "1" a chorus; mid is the music id.
 */
public class KaroakAlreadysInfo {
    private String id;
    private String mid;
    private String title;
    private String name;
    private String type;
    private String cover;
    private String mc_url;

    public String getId() {
        return id;
    }

    public String getMid() {
        return mid;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }

    public String getMc_url() {
        return mc_url;
    }
}
