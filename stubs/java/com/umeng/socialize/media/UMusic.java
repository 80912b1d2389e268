// Stand-in for the Umeng social SDK (not served by any registry): a shared song (music url plus
// the page it opens).
package com.umeng.socialize.media;

public class UMusic extends BaseMedia {
    private String targetUrl;

    public UMusic(String musicUrl) {
        super(musicUrl);
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public String getLink() {
        return targetUrl != null ? targetUrl : url;
    }
}
