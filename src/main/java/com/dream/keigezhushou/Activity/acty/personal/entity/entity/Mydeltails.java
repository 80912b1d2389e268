/*
 * Groups the personal home page data: a MusicPerson, a Lists value and three int counts. With the
 * no-arg constructor, count, fans and favs start at 0 and the two object fields start as null.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 个人主页数据封装类
 *
 */

public class Mydeltails {
    private MusicPerson results;
    /**
     * An int, so a missing value reads as 0, not null.
     */
    private int count;
    private Lists lists;
    /**
     * fans and favs are ints as well, so they default to 0 until they are set.
     */
    private int fans;
    private int favs;

    public Mydeltails() {
    }

    public Mydeltails(MusicPerson results, int count, Lists lists, int fans, int favs) {
        this.results = results;
        this.count = count;
        this.lists = lists;
        this.fans = fans;
        this.favs = favs;
    }

    public MusicPerson getResults() {
        return results;
    }

    public void setResults(MusicPerson results) {
        this.results = results;
    }

    public Lists getLists() {
        return lists;
    }

    public void setLists(Lists lists) {
        this.lists = lists;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFavs() {
        return favs;
    }

    public void setFavs(int favs) {
        this.favs = favs;
    }
}
