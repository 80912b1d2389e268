/*
 * Models one play article in a list, with its images as CoverBean objects; it can be built empty
 * or filled in one call through the second constructor.
 */
package com.dream.keigezhushou.Activity.bean;

import java.util.List;

/**
 * One play article of the lists; comments is the comment count.
 */
public class GameListBean {
    private String id;
    private String nickname;
    private String avatar;
    private String dateline;
    private String title;
    private String content;
    private String comments;
    /**
     * Each image is a CoverBean holding one URL.
     */
    private List<CoverBean> cover;

    public GameListBean() {
    }

    /**
     * Arguments are not in field order: avatar comes first and dateline after content, so check
     * the order when calling.
     */
    public GameListBean(String avatar, String id, String nickname, String title, String content, String dateline,
                        String comments, List<CoverBean> cover) {
        this.avatar = avatar;
        this.id = id;
        this.nickname = nickname;
        this.title = title;
        this.content = content;
        this.dateline = dateline;
        this.comments = comments;
        // The list is stored as passed, so later changes to it are seen here.
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDateline() {
        return dateline;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getComments() {
        return comments;
    }

    public List<CoverBean> getCover() {
        return cover;
    }

    /**
     * One image of the article.
     */
    public static class CoverBean {
        private String cover;

        public CoverBean(String cover) {
            this.cover = cover;
        }

        public String getCover() {
            return cover;
        }
    }
}
