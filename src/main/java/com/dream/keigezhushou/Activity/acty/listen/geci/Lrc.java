/*
 * Holds a lyric reply's title and its timed lyric text as plain fields; nothing here parses the
 * lyric lines.
 */
package com.dream.keigezhushou.Activity.acty.listen.geci;

/**
 * Lyric download reply, {"title":"...","lrcContent":"[00:01.00]..."}; fastjson fills it through
 * the setters.
 */
public class Lrc {

    private String title;
    private String lrcContent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLrcContent() {
        return lrcContent;
    }

    public void setLrcContent(String lrcContent) {
        this.lrcContent = lrcContent;
    }
}
