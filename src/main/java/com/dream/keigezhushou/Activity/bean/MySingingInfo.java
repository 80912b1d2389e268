package com.dream.keigezhushou.Activity.bean;

/**
 * One of the user's choruses; id is the chorus id.
 */
public class MySingingInfo {
    private String id;
    private String title;
    private String name;
    private String cover;

    public String getId() {
        return id;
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
