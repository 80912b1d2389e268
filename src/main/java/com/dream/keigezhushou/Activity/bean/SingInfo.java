/*
 * Holds title, name, mc_url, kcount, cover and id strings behind getters and setters. It
 * implements Serializable, so instances can be written and read with Java object serialization.
 */
package com.dream.keigezhushou.Activity.bean;

import java.io.Serializable;

/**
 * Every field is a String, which Java serialization handles directly. A new field of a
 * non-serializable type would make writing an instance throw NotSerializableException.
 */
public class SingInfo implements Serializable{
    private String title;
    private String name;
    private String mc_url;
    private String kcount;
    private String cover;
    private String id;
    public SingInfo(){

    }
    /**
     * Parameters run title, id, mc_url, name, kcount, cover, unlike RecommendsInfo's constructor
     * order, so calls copied between the two classes must be reordered.
     */
    public  SingInfo(String title,String id,String mc_url,String name,String kcount,String cover){
        this.title=title;
        this.id=id;
        this.mc_url=mc_url;
        this.name=name;
        this.kcount=kcount;
        this.cover=cover;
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

    public String getMc_url() {
        return mc_url;
    }

    public void setMc_url(String mc_url) {
        this.mc_url = mc_url;
    }

    public String getKcount() {
        return kcount;
    }

    public void setKcount(String kcount) {
        this.kcount = kcount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
