/*
 * One message-center entry with its text, time, cover and read flag. This class only reads its
 * fields and never sets them.
 */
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

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    /**
     * isready is text, so test for unread with "0".equals(getIsready()); a null value then does
     * not count as unread.
     */
    public String getIsready() {
        return isready;
    }

    public String getCover() {
        return cover;
    }
}
