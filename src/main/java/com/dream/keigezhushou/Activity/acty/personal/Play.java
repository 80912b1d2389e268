package com.dream.keigezhushou.Activity.acty.personal;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的游戏 (center/myplays type=2): a post with its pictures.
 */
public class Play {
    private String id;
    private String nickname;
    private String avatar;
    private String title;
    private String content;
    private String dateline;
    /** Comment count. */
    private String comments;
    private List<ImagesBean> images = new ArrayList<ImagesBean>();

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getComments() {
        return comments;
    }

    /** Never null: an empty list when the post has no pictures. */
    public List<ImagesBean> getImages() {
        if (images == null) {
            images = new ArrayList<ImagesBean>();
        }
        return images;
    }

    /** One picture: {cover}. */
    public static class ImagesBean {
        private String cover;

        public String getCover() {
            return cover;
        }
    }
}
