package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 消息中心的一条消息 (center/messages).
 */
public class Message {
    private String id;
    private String title;
    private String content;
    private String dateline;
    /** "0" unread, "1" read. */
    private String isready;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getIsready() {
        return isready;
    }

    public void setIsready(String isready) {
        this.isready = isready;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
