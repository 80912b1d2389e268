// Stand-in for the Aliyun VOD player view (not served by any registry): a plain view that shows
// the video's cover (loaded with Picasso); no video renderer is available.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class AliyunVodPlayerView extends FrameLayout {
    private final ImageView coverView;

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCoverUri(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            Picasso.with(getContext()).load(uri).into(coverView);
        }
    }

    /** Only the small (in-list) mode exists here. */
    public void changeScreenMode(AliyunScreenMode mode) {
    }

    /** Releases the player: here only the cover's pending load. */
    public void onDestroy() {
        Picasso.with(getContext()).cancelRequest(coverView);
    }
}
