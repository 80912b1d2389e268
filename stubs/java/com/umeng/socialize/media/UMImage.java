// Stand-in for the Umeng social SDK (not served by any registry): a thumbnail, by url or resource.
// Android's share chooser carries text only, so the image is kept but not sent.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }
}
