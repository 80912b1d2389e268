/*
 * Holds one received like entry, a title and its like count, both kept as Strings and set through
 * the two-argument constructor or the setters.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 *    收到的赞
 * 实体类
 */


public class Good {
    /**
     * title : 歌名
     * goodnums : 赞
     *
     */

    private String title;
    private String goodnums;

    public Good() {
    }

    public Good(String title, String goodnums) {
        this.title = title;
        this.goodnums = goodnums;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodnums() {
        return goodnums;
    }

    public void setGoodnums(String goodnums) {
        this.goodnums = goodnums;
    }

    /**
     * Prints both fields in single quotes, for example Good{title='a', goodnums='3'}; a null field
     * prints as null.
     */
    @Override
    public String toString() {
        return "Good{" +
                "title='" + title + '\'' +
                ", goodnums='" + goodnums + '\'' +
                '}';
    }
}
