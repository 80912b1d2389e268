/*
 * One chorus work of the user: id, song title, name and cover. Each is returned as received, or
 * null when absent.
 */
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
