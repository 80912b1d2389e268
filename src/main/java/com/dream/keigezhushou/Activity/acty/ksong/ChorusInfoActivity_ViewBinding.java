/*
 * Binds the chorus screen's views into the fields of a ChorusInfoActivity and clears them again,
 * following ButterKnife's Unbinder contract. One constructor looks up views under the activity's
 * window decor view, and the other looks them up under any given root. Both fill every field
 * before returning. unbind() may then be called only once.
 */
package com.dream.keigezhushou.Activity.acty.ksong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.MusicPlayback.ui.LrcView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class ChorusInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind() sets it to null; that null is what marks the binding as already cleared.
     */
    private ChorusInfoActivity target;

    @UiThread
    public ChorusInfoActivity_ViewBinding(ChorusInfoActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set before this runs, or every lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChorusInfoActivity_ViewBinding(ChorusInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class; the quoted string names the field in that error message.
        target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
        target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
        target.tvRec = Utils.findRequiredViewAsType(source, R.id.tv_rec, "field 'tvRec'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTime'", TextView.class);
        target.tvRestart = Utils.findRequiredViewAsType(source, R.id.tv_restart, "field 'tvRestart'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        target.lrc = Utils.findRequiredViewAsType(source, R.id.lrc_chorus, "field 'lrc'", LrcView.class);
        target.activityChorusInfo = Utils.findRequiredViewAsType(source, R.id.activity_chorus_info, "field 'activityChorusInfo'", LinearLayout.class);
        target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", TextView.class);
        // Field name and id differ here: seekBar comes from R.id.progress_bar, as tvTime above
        // comes from R.id.tv_total_time, so renaming either id means changing these lines too.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'seekBar'", SeekBar.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
        target.tvUpDown = Utils.findRequiredViewAsType(source, R.id.tv_upDown, "field 'tvUpDown'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChorusInfoActivity target = this.target;
        // A second unbind() lands here and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be released even while the activity object itself is
        // still referenced.
        target.leftBack = null;
        target.ivSplash = null;
        target.tvRec = null;
        target.tvTime = null;
        target.tvRestart = null;
        target.tvAuthor = null;
        target.tvFinish = null;
        target.lrc = null;
        target.activityChorusInfo = null;
        target.tvSongName = null;
        target.seekBar = null;
        target.loading = null;
        target.tvUpDown = null;
    }
}
