// Stand-in for the Umeng social SDK (not served by any registry): common part of a shared link.
package com.umeng.socialize.media;

public abstract class BaseMedia {
    protected String url;
    private String title;
    private String description;

    protected BaseMedia(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /** The share chooser carries text only: the thumbnail is not sent. */
    public void setThumb(UMImage thumb) {
    }

    /** The address the share points to. */
    public String getLink() {
        return url;
    }
}
