/*
 * Binds SongLyricActivity's view fields to views found by id in a source view, and routes clicks
 * on the back button and the four seek-nudge buttons to the activity's onClick. All lookups happen
 * in the constructor, and a missing or wrongly typed view throws there. unbind() nulls every bound
 * field and detaches the five listeners, and it works only once per binding.
 */
package com.dream.keigezhushou.Activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.MusicPlayback.ui.LrcView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class SongLyricActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null means the bindings are already cleared.
   */
  private SongLyricActivity target;

  /**
   * Each of the five view fields keeps a clickable view so unbind() can remove its listener.
   */
  private View viewIvPlayBack;

  private View viewTvWords5;

  private View viewTvWords1;

  private View viewTvGo1;

  private View viewTvGo5;

  @UiThread
  public SongLyricActivity_ViewBinding(SongLyricActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SongLyricActivity_ViewBinding(final SongLyricActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if no view has this id; the text names the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.iv_play_back, "field 'ivPlayBack' and method 'onClick'");
    target.ivPlayBack = Utils.castView(view, R.id.iv_play_back, "field 'ivPlayBack'", ImageView.class);
    viewIvPlayBack = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvMusicTitle = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'tvMusicTitle'", TextView.class);
    target.textSinger = Utils.findRequiredViewAsType(source, R.id.text_singer, "field 'textSinger'", TextView.class);
    // The lyric view and the loading bar are app classes, so the layout must declare these ids
    // with those exact types or the cast fails.
    target.lrcSongLyric = Utils.findRequiredViewAsType(source, R.id.lrc_song_lyric, "field 'lrcSongLyric'", LrcView.class);
    target.timestart = Utils.findRequiredViewAsType(source, R.id.timestart, "field 'timestart'", TextView.class);
    target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", SeekBar.class);
    target.timeEnd = Utils.findRequiredViewAsType(source, R.id.timeEnd, "field 'timeEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_words_5, "field 'tvWords5' and method 'onClick'");
    target.tvWords5 = Utils.castView(view, R.id.tv_words_5, "field 'tvWords5'", TextView.class);
    viewTvWords5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_words_1, "field 'tvWords1' and method 'onClick'");
    target.tvWords1 = Utils.castView(view, R.id.tv_words_1, "field 'tvWords1'", TextView.class);
    viewTvWords1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_1, "field 'tvGo1' and method 'onClick'");
    target.tvGo1 = Utils.castView(view, R.id.tv_go_1, "field 'tvGo1'", TextView.class);
    viewTvGo1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_5, "field 'tvGo5' and method 'onClick'");
    target.tvGo5 = Utils.castView(view, R.id.tv_go_5, "field 'tvGo5'", TextView.class);
    viewTvGo5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound last; the loading view is not clickable, so it keeps no raw view for unbind().
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongLyricActivity target = this.target;
    // A second call fails here rather than touching listeners already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above treats the binding as released from here on.
    this.target = null;

    target.ivPlayBack = null;
    target.tvMusicTitle = null;
    target.textSinger = null;
    target.lrcSongLyric = null;
    target.timestart = null;
    target.timeline = null;
    target.timeEnd = null;
    target.tvWords5 = null;
    target.tvWords1 = null;
    target.tvGo1 = null;
    target.tvGo5 = null;
    target.loading = null;

    // Removing the listeners drops their captured reference to the activity.
    viewIvPlayBack.setOnClickListener(null);
    viewIvPlayBack = null;
    viewTvWords5.setOnClickListener(null);
    viewTvWords5 = null;
    viewTvWords1.setOnClickListener(null);
    viewTvWords1 = null;
    viewTvGo1.setOnClickListener(null);
    viewTvGo1 = null;
    viewTvGo5.setOnClickListener(null);
    viewTvGo5 = null;
  }
}
