/*
 * Holds one song's details. It can be built empty or through the second constructor, and
 * afterwards only title, name, mc_url, lc_url and cover have setters. isfav and isIdentify are
 * ints, while sings, a count, is a String.
 */
package com.dream.keigezhushou.Activity.bean;

/**
 * A song as shown in the share and "more" popups; isfav is 1 when the user collected it, sings how
 * many sang it.
 */
public class MusicDetailInfo {
    private String id;
    private String album;
    private String title;
    private String name;
    private String status;
    private String type;
    private String sings;
    /**
     * Neither constructor sets this, so an object built by either one reads 0 from getIsfav.
     */
    private int isfav;
    private int isIdentify;
    private String mc_url;
    private String lc_url;
    private String cover;

    public MusicDetailInfo() {
    }

    /**
     * Arguments follow field order with isfav skipped: id, album, title, name, status, type,
     * sings, isIdentify, then mc_url, lc_url and cover.
     */
    public MusicDetailInfo(String id, String album, String title, String name, String status, String type, String sings,
                           int isIdentify, String mc_url, String lc_url, String cover) {
        this.id = id;
        this.album = album;
        this.title = title;
        this.name = name;
        this.status = status;
        this.type = type;
        this.sings = sings;
        this.isIdentify = isIdentify;
        this.mc_url = mc_url;
        this.lc_url = lc_url;
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public String getAlbum() {
        return album;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getSings() {
        return sings;
    }

    public int getIsfav() {
        return isfav;
    }

    public String getMc_url() {
        return mc_url;
    }

    public void setMc_url(String mc_url) {
        this.mc_url = mc_url;
    }

    public String getLc_url() {
        return lc_url;
    }

    public void setLc_url(String lc_url) {
        this.lc_url = lc_url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
