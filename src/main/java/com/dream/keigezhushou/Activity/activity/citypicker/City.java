package com.dream.keigezhushou.Activity.activity.citypicker;

/**
 * One city (or province) row as the server sends it: {"id":"2","title":"深圳市"}.
 */
public class City {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
