// Stand-in for the Umeng social SDK (not served by any registry): a shared web page.
package com.umeng.socialize.media;

public class UMWeb extends BaseMedia {
    public UMWeb(String url) {
        super(url);
    }
}
