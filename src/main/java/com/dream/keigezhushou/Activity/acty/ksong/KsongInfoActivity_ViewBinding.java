/*
 * Resolves KsongInfoActivity's six bound fields by id and sets them back to null in unbind().
 * These include the lyric view, the loading spinner and the two part buttons. The one-argument
 * constructor looks up views under the window's decor view, so the layout must already be in
 * place.
 */
package com.dream.keigezhushou.Activity.acty.ksong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.MusicPlayback.ui.LrcView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class KsongInfoActivity_ViewBinding implements Unbinder {
    private KsongInfoActivity target;

    @UiThread
    public KsongInfoActivity_ViewBinding(KsongInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KsongInfoActivity_ViewBinding(KsongInfoActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of the wrong class throws at once,
        // naming the field quoted here.
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", TextView.class);
        target.lrcKsong = Utils.findRequiredViewAsType(source, R.id.lrc_ksong, "field 'lrcKsong'", LrcView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
        target.tvSongRed = Utils.findRequiredViewAsType(source, R.id.tv_songRed, "field 'tvSongRed'", TextView.class);
        target.tvSongGrend = Utils.findRequiredViewAsType(source, R.id.tv_songGrend, "field 'tvSongGrend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KsongInfoActivity target = this.target;
        // Guards against a second unbind(); target is cleared first, so only one call can get past
        // this point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's fields, including loading and lrcKsong that its network
        // callbacks update, read as null.
        target.ivReturn = null;
        target.tvSongName = null;
        target.lrcKsong = null;
        target.loading = null;
        target.tvSongRed = null;
        target.tvSongGrend = null;
    }
}
