/*
 * Connects JoinChorusLrcActivity's five annotated fields to their views by id and nulls them again
 * in unbind(). The one-argument constructor searches the activity's decor view, so the content
 * view must be set first. The two-argument form accepts any root view.
 */
package com.dream.keigezhushou.Activity.acty.ksong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.NestedScrollViewBottom;
import com.dream.keigezhushou.R;

public class JoinChorusLrcActivity_ViewBinding implements Unbinder {
    private JoinChorusLrcActivity target;

    @UiThread
    public JoinChorusLrcActivity_ViewBinding(JoinChorusLrcActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinChorusLrcActivity_ViewBinding(JoinChorusLrcActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes this throw, naming the field given in the
        // quoted string.
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", TextView.class);
        target.tvLrc = Utils.findRequiredViewAsType(source, R.id.tv_lrc, "field 'tvLrc'", TextView.class);
        target.scrollBottom = Utils.findRequiredViewAsType(source, R.id.scroll_bottom, "field 'scrollBottom'", NestedScrollViewBottom.class);
        target.rlStartChorus = Utils.findRequiredViewAsType(source, R.id.rl_start_chorus, "field 'rlStartChorus'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinChorusLrcActivity target = this.target;
        // unbind() is single-use: the first call clears target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields read as null, so the activity must not touch them
        // once unbound.
        target.ivReturn = null;
        target.tvSongName = null;
        target.tvLrc = null;
        target.scrollBottom = null;
        target.rlStartChorus = null;
    }
}
