// Stand-in for the Umeng social SDK (not served by any registry): a thumbnail, by url or resource.
// Android's share chooser carries text only, so the image is not sent.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
