/*
 * Connects each annotated view field of Golde30SecondsMainActivity to its view in the layout and
 * clears those fields again. The constructor finds every view by id under a root view, casts it to
 * the field's type and assigns it; unbind sets the same fields to null and drops the target, so it
 * can run once.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.ColorArcProgressbar;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

/**
 * ButterKnife.bind locates this class by the activity's name plus the _ViewBinding suffix.
 */
public class Golde30SecondsMainActivity_ViewBinding implements Unbinder {
  private Golde30SecondsMainActivity target;

  @UiThread
  public Golde30SecondsMainActivity_ViewBinding(Golde30SecondsMainActivity target) {
    // Uses the window's decor view as the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Golde30SecondsMainActivity_ViewBinding(Golde30SecondsMainActivity target, View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another type raises an error naming the
    // quoted field.
    target.ibReturn = Utils.findRequiredViewAsType(source, R.id.ib_return, "field 'ibReturn'", ImageView.class);
    target.ibCollected = Utils.findRequiredViewAsType(source, R.id.ib_collected, "field 'ibCollected'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.rlLtitle = Utils.findRequiredViewAsType(source, R.id.rl_ltitle, "field 'rlLtitle'", LinearLayout.class);
    target.ibMsg01 = Utils.findRequiredViewAsType(source, R.id.ib_msg_01, "field 'ibMsg01'", ImageView.class);
    target.ibMake01 = Utils.findRequiredViewAsType(source, R.id.ib_make_01, "field 'ibMake01'", TextView.class);
    target.rlMake01 = Utils.findRequiredViewAsType(source, R.id.rl_make_01, "field 'rlMake01'", RelativeLayout.class);
    target.pbProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'pbProgressbar'", ColorArcProgressbar.class);
    target.FLFramelayout = Utils.findRequiredViewAsType(source, R.id.FL_framelayout, "field 'FLFramelayout'", FrameLayout.class);
    target.listenedMusicCounts = Utils.findRequiredViewAsType(source, R.id.listened_music_counts, "field 'listenedMusicCounts'", TextView.class);
    target.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", TextView.class);
    target.singer = Utils.findRequiredViewAsType(source, R.id.singer, "field 'singer'", TextView.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'collection'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'rlCollection'", LinearLayout.class);
    target.activityGolde30SecondsMain = Utils.findRequiredViewAsType(source, R.id.activity_golde30_seconds_main, "field 'activityGolde30SecondsMain'", RelativeLayout.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Golde30SecondsMainActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any repeat call fail before any field is touched.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.ibReturn = null;
    target.ibCollected = null;
    target.textView = null;
    target.rlLtitle = null;
    target.ibMsg01 = null;
    target.ibMake01 = null;
    target.rlMake01 = null;
    target.pbProgressbar = null;
    target.FLFramelayout = null;
    target.listenedMusicCounts = null;
    target.songName = null;
    target.singer = null;
    target.collection = null;
    target.ivNext = null;
    target.rlCollection = null;
    target.activityGolde30SecondsMain = null;
    target.imageView3 = null;
    target.myProgressBar = null;
  }
}
