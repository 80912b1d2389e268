/*
 * Groups three lists of ListsInfoDetail entries, hot, soar and news, each entry holding id, title,
 * name and mc_url strings. The lists are set together through the three-argument constructor or
 * one at a time through setters. Getters return the stored lists themselves.
 */
package com.dream.keigezhushou.Activity.bean;

import java.util.ArrayList;

public class ListsInfo {
    /**
     * Each of the three lists stays null after the no-argument constructor until a setter fills
     * it.
     */
    private ArrayList<ListsInfoDetail> hot;

    private ArrayList<ListsInfoDetail> soar;
    private ArrayList<ListsInfoDetail> news;
    public  ListsInfo(){

    }

    /**
     * Arguments must come in hot, soar, news order. Passing them out of order still compiles,
     * because all three share a type.
     */
    public  ListsInfo(ArrayList<ListsInfoDetail> hot, ArrayList<ListsInfoDetail> soar, ArrayList<ListsInfoDetail> news){
        this.hot=hot;
        this.soar=soar;
        this.news=news;
    }
    public ArrayList<ListsInfoDetail> getHot() {
        return hot;
    }

    public void setHot(ArrayList<ListsInfoDetail> hot) {
        this.hot = hot;
    }

    public ArrayList<ListsInfoDetail> getSoar() {
        return soar;
    }

    public void setSoar(ArrayList<ListsInfoDetail> soar) {
        this.soar = soar;
    }

    public ArrayList<ListsInfoDetail> getNews() {
        return news;
    }

    public void setNews(ArrayList<ListsInfoDetail> news) {
        this.news = news;
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing ListsInfo and must be
     * created as outer.new ListsInfoDetail(). The static nested classes in this package have no
     * such need.
     */
    public class  ListsInfoDetail{
        private String id;
        private String title;
        private String name;
        private String mc_url;

        public  ListsInfoDetail(){

        }
        /**
         * Parameters run id, title, name, mc_url, all Strings, so swapped arguments compile and
         * store values in the wrong fields.
         */
        public ListsInfoDetail(String id, String title, String name, String mc_url) {
            this.id = id;
            this.title = title;
            this.name = name;
            this.mc_url = mc_url;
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
    }
}
