// Stand-in for the Umeng social SDK (not served by any registry): a shared video link.
package com.umeng.socialize.media;

public class UMVideo extends BaseMedia {
    public UMVideo(String url) {
        super(url);
    }
}
