/*
 * Binds the views of VideoInfoActivity's layout to the activity's fields and clears them again,
 * following ButterKnife's Unbinder contract. A constructor looks up each view by id under the
 * source view and casts it to the field's type, and ButterKnife throws when a required view is
 * missing. unbind later sets the same fields back to null. The one-argument constructor searches
 * the activity's whole window, so it needs the content view to be set first.
 */
package com.dream.keigezhushou.Activity.acty.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class VideoInfoActivity_ViewBinding implements Unbinder {
    private VideoInfoActivity target;

    @UiThread
    public VideoInfoActivity_ViewBinding(VideoInfoActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoInfoActivity_ViewBinding(VideoInfoActivity target, View source) {
        // Keeps the activity so unbind can clear its fields; a null target marks this binding as
        // already unbound.
        this.target = target;

        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", AliyunVodPlayerView.class);
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
        target.lvEvaluate = Utils.findRequiredViewAsType(source, R.id.lv_evaluate, "field 'lvEvaluate'", ListView.class);
        target.rlWriteEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_write_evaluate, "field 'rlWriteEvaluate'", RelativeLayout.class);
        target.activityVideoInfo = Utils.findRequiredViewAsType(source, R.id.activity_video_info, "field 'activityVideoInfo'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.llVideoinfo = Utils.findRequiredViewAsType(source, R.id.ll_videoinfo, "field 'llVideoinfo'", LinearLayout.class);
        target.llNoNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
        target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoInfoActivity target = this.target;
        // A second unbind call throws instead of passing silently, because the first call set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the views be released once the activity goes away;
        // any later use of these fields sees null.
        target.videoPlayer = null;
        target.ivReturn = null;
        target.ivSet = null;
        target.lvEvaluate = null;
        target.rlWriteEvaluate = null;
        target.activityVideoInfo = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.llVideoinfo = null;
        target.llNoNet = null;
        target.myProgressBar = null;
    }
}
