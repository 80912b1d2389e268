// Stand-in for the Umeng social SDK (not served by any registry): sharing hands the title,
// description and link to Android's own ACTION_SEND chooser.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMedia;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMedia media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMedia media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) listener.onStart(platform);
        StringBuilder text = new StringBuilder();
        if (media != null) {
            for (String part : new String[]{media.getTitle(), media.getDescription(), media.getLink()}) {
                if (part != null && part.length() > 0) text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, media == null ? null : media.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(Intent.createChooser(send, null));
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(platform, e);
            return;
        }
        // Reported once the chooser opens, whether or not anything is shared, and the named
        // platform is never used to route it; the real SDK reports the platform's own outcome.
        if (listener != null) listener.onResult(platform);
    }
}
