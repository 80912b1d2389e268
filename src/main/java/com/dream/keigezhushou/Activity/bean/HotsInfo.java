/*
 * Carries one song between screens and in the play queue. It is Serializable and holds only String
 * fields, so it can go into an Intent or Bundle whole. It can be built empty and filled with
 * setters, or set up in one call through the second constructor.
 */
package com.dream.keigezhushou.Activity.bean;

import java.io.Serializable;

/**
 * One song of the music lists and of the play queue; lc_url is its lyric URL.
 */
public class HotsInfo implements Serializable {
    private String id;
    private String title;
    private String name;
    private String cover;
    private String mc_url;
    private String lc_url;
    private String album;

    public HotsInfo() {
    }

    /**
     * Argument order is id, title, cover, name, which swaps cover and name compared with the field
     * order.
     */
    public HotsInfo(String id, String title, String cover, String name, String mc_url, String lc_url, String album) {
        this.id = id;
        this.title = title;
        this.cover = cover;
        this.name = name;
        this.mc_url = mc_url;
        this.lc_url = lc_url;
        this.album = album;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMc_url() {
        return mc_url;
    }

    public void setMc_url(String mc_url) {
        this.mc_url = mc_url;
    }

    /**
     * Reads lc_url; the accessor pair for that field is named getLrc/setLrc, not getLc_url.
     */
    public String getLrc() {
        return lc_url;
    }

    public void setLrc(String lc_url) {
        this.lc_url = lc_url;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }
}
