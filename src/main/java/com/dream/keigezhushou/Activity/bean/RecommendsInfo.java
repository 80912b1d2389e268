/*
 * Holds eight string fields behind getters and setters, filled one by one or all at once through
 * the eight-argument constructor.
 */
package com.dream.keigezhushou.Activity.bean;

public class RecommendsInfo {
    private String cover;
    private String mc_url;
    private String mcount;
    private String title;
    private String name;
    private String id;
    private String pid;
    /**
     * Exposed as getLrc and setLrc and filled from the constructor's last parameter, lrc. A search
     * for this field's name therefore misses those accessors.
     */
    private String lc_url;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public RecommendsInfo() {

    }

    /**
     * Parameters run id, pid, title, name, mc_url, mcount, cover, lrc, which is not the field
     * declaration order. Since all are Strings, a misplaced argument compiles and stores data in
     * the wrong field.
     */
    public RecommendsInfo(String id, String pid, String title, String name, String mc_url, String mcount,String cover,String lrc) {
        this.id = id;
        this.pid = pid;
        this.title = title;
        this.name = name;
        this.mc_url = mc_url;
        this.mcount = mcount;
        this.cover=cover;
        this.lc_url=lrc;
    }

    public String getMc_url() {
        return mc_url;
    }

    public void setMc_url(String mc_url) {
        this.mc_url = mc_url;
    }

    public String getMcount() {
        return mcount;
    }

    public void setMcount(String mcount) {
        this.mcount = mcount;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLrc() {
        return lc_url;
    }

    public void setLrc(String lrc) {
        this.lc_url = lrc;
    }
}
