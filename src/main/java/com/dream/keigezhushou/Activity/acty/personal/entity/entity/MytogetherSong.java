package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 我的合唱作品 (karoak/mykaroaks type=2).
 */
public class MytogetherSong {
    private String id;
    private String title;
    private String name;
    private String cover;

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
}
