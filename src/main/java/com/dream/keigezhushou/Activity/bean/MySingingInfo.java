package com.dream.keigezhushou.Activity.bean;

/**
 * One of the user's choruses; id is the chorus id, mid its song's.
 */
public class MySingingInfo {
    private String id;
    private String mid;
    private String title;
    private String name;
    private String cover;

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

    public String getCover() {
        return cover;
    }
}
