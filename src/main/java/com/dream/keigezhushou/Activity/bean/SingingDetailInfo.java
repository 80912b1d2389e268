/*
 * Holds one serializable record made of three parts: a UserBean with the item's details, a list of
 * FlowersBean entries and a list of CommentsBean entries. All three nested types are inner
 * classes, so each one is created through an enclosing SingingDetailInfo instance. Every field
 * inside them is a String, so a caller that needs a number or a flag must parse it from text. The
 * class only stores and returns references: it does no checks, copying or parsing of its own.
 */
package com.dream.keigezhushou.Activity.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable, and so do all three nested types, because their instances are held in
 * these fields; a field value that could not be serialized would make serialization of the whole
 * record fail.
 */
public class SingingDetailInfo implements Serializable {
    private UserBean users;
    private ArrayList<FlowersBean> flowers;
    /**
     * Starts as null, as users and flowers do by default, until a constructor or setter assigns
     * it, so getComments returns null on an instance made with the no-argument constructor.
     */
    private ArrayList<CommentsBean> comments = null;

    public SingingDetailInfo() {
    }

    /**
     * Stores the three references exactly as given, with no copying, so later changes to the
     * passed lists show up through the getters.
     */
    public SingingDetailInfo(UserBean users, ArrayList<FlowersBean> flowers, ArrayList<CommentsBean> comments) {
        this.users = users;
        this.flowers = flowers;
        this.comments = comments;
    }

    public UserBean getUsers() {
        return users;
    }

    public void setUsers(UserBean users) {
        this.users = users;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes entries
     * changes this record.
     */
    public ArrayList<FlowersBean> getFlowers() {
        return flowers;
    }

    /**
     * Replaces the reference outright; null is accepted, and getFlowers then returns null.
     */
    public void setFlowers(ArrayList<FlowersBean> flowers) {
        this.flowers = flowers;
    }

    public ArrayList<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * Inner (non-static) class, so creating one needs an enclosing instance, as in outer.new
     * UserBean(). It keeps a reference to that instance, which is serialized along with it.
     */
    public class UserBean implements Serializable {
        private String uid;
        private String cover;
        private String music_id;
        private String title;
        private String name;
        private String nickname;
        private String avatar;
        private String fabnums;
        /**
         * Here flowers and comments are single String values, unlike the outer class's lists that
         * share these names.
         */
        private String flowers;
        private String comments;
        private String mc_url;
        private String lc_url;
        private String isme;
        private String isfocus;
        private String isfab;
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Sets only content; every other field stays null.
         */
        public UserBean(String content) {
            this.content = content;
        }

        /**
         * Leaves all sixteen fields null; like every constructor here, it still needs an enclosing
         * instance.
         */
        public UserBean() {

        }

        /**
         * Sets fifteen fields in parameter order, from uid through isfab. Content is not among
         * them and stays null, so it has to be set afterwards with setContent.
         */
        public UserBean(String uid, String cover, String music_id, String title, String name, String nickname, String avatar, String fabnums, String flowers, String comments, String mc_url, String lc_url, String isme, String isfocus, String isfab) {
            this.uid = uid;
            this.cover = cover;
            this.music_id = music_id;
            this.title = title;
            this.name = name;
            this.nickname = nickname;
            this.avatar = avatar;
            this.fabnums = fabnums;
            this.flowers = flowers;
            this.comments = comments;
            this.mc_url = mc_url;
            this.lc_url = lc_url;
            this.isme = isme;
            this.isfocus = isfocus;
            this.isfab = isfab;
        }

        public String getIsfab() {
            return isfab;
        }

        public void setIsfab(String isfab) {
            this.isfab = isfab;
        }

        public String getIsme() {
            return isme;
        }

        public void setIsme(String isme) {
            this.isme = isme;
        }

        public String getIsfocus() {
            return isfocus;
        }

        public void setIsfocus(String isfocus) {
            this.isfocus = isfocus;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getMusic_id() {
            return music_id;
        }

        public void setMusic_id(String music_id) {
            this.music_id = music_id;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getFabnums() {
            return fabnums;
        }

        public void setFabnums(String fabnums) {
            this.fabnums = fabnums;
        }

        public String getFlowers() {
            return flowers;
        }

        public void setFlowers(String flowers) {
            this.flowers = flowers;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getMc_url() {
            return mc_url;
        }

        public void setMc_url(String mc_url) {
            this.mc_url = mc_url;
        }

        public String getLc_url() {
            return lc_url;
        }

        public void setLc_url(String lc_url) {
            this.lc_url = lc_url;
        }
    }

    /**
     * Another inner class that needs an enclosing SingingDetailInfo to be created. It holds one
     * entry of the outer flowers list, and its own flowers value is a single String.
     */
    public class FlowersBean implements Serializable {
        private String id;
        private String avatar;
        private String nickname;
        private String flowers;

        /**
         * Leaves id, avatar, nickname and flowers null until the setters fill them.
         */
        public FlowersBean() {

        }

        public FlowersBean(String id, String avatar, String nickname, String flowers) {
            this.id = id;
            this.avatar = avatar;
            this.nickname = nickname;
            this.flowers = flowers;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFlowers() {
            return flowers;
        }

        public void setFlowers(String flowers) {
            this.flowers = flowers;
        }
    }

    /**
     * Inner class that holds one entry of the outer comments list. Dateline is kept as a String
     * with no parsing, so its format is whatever the source supplied.
     */
    public class CommentsBean implements Serializable {
        private String avatar;
        private String nickname;
        private String dateline;
        private String fabnums;
        private String content;

        public CommentsBean() {

        }

        public CommentsBean(String avatar, String nickname, String dateline, String fabnums, String content) {
            this.avatar = avatar;
            this.nickname = nickname;
            this.dateline = dateline;
            this.fabnums = fabnums;
            this.content = content;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getFabnums() {
            return fabnums;
        }

        public void setFabnums(String fabnums) {
            this.fabnums = fabnums;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
