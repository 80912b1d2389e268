/*
 * Holds one of the user's recorded songs as plain text fields with getters only and no setters, so
 * nothing in the class converts or checks a value: counts such as fabnums and dates such as
 * dateline stay strings, and any parsing falls to the caller.
 */
package com.dream.keigezhushou.Activity.bean;

/**
 * One of the user's K-songs; id is the music id, lid the recording id.
 */
public class MykaroaksInfo {
    private String id;
    private String lid;
    private String mc_url;
    private String title;
    private String name;
    private String dateline;
    private String fabnums;
    private String comments;
    private String cover;

    public String getId() {
        return id;
    }

    public String getLid() {
        return lid;
    }

    public String getMc_url() {
        return mc_url;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getDateline() {
        return dateline;
    }

    public String getFabnums() {
        return fabnums;
    }

    public String getComments() {
        return comments;
    }

    public String getCover() {
        return cover;
    }
}
