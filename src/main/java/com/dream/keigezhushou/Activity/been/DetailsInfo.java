/*
 * Mutable carrier of one search result, with a setter for each field. What the fields mean depends
 * on type, so a song and a venue share one shape and readers must branch on type before using
 * them.
 */
package com.dream.keigezhushou.Activity.been;

/**
 * One search result: type "1" is a song (mc_lat holds its audio URL, lc_lng its lyric URL), "2" a
 * venue.
 */
public class DetailsInfo {
    private String id;
    private String title;
    private String name;
    private String cover;
    private String type;
    /**
     * Nothing in this class says what mc_lat and lc_lng carry for a venue (type "2"), so read them
     * only when type is "1".
     */
    private String mc_lat;
    private String lc_lng;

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

    public String getType() {
        return type;
    }

    /**
     * A string code, so compare it with equals against "1" or "2", not as a number.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getMc_lat() {
        return mc_lat;
    }

    public void setMc_lat(String mc_lat) {
        this.mc_lat = mc_lat;
    }

    public String getLc_lng() {
        return lc_lng;
    }

    public void setLc_lng(String lc_lng) {
        this.lc_lng = lc_lng;
    }
}
