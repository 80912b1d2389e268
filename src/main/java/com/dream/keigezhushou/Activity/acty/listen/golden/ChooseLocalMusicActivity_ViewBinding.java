/*
 * Assigns the five views of the local-music chooser screen to the activity's fields by id, and
 * unbind clears them so those views are no longer referenced through the activity.
 */
package com.dream.keigezhushou.Activity.acty.listen.golden;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.acty.listen.myview.ItemRemoveRecylerView30sImake;
import com.dream.keigezhushou.R;

public class ChooseLocalMusicActivity_ViewBinding implements Unbinder {
  private ChooseLocalMusicActivity target;

  @UiThread
  public ChooseLocalMusicActivity_ViewBinding(ChooseLocalMusicActivity target) {
    // Binding against the window's decor view lets the lookups search the whole content set by
    // setContentView, so this must run after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLocalMusicActivity_ViewBinding(ChooseLocalMusicActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source tree or the view is not of the
    // requested type; the quoted field name is what appears in that message.
    target.ibReturn = Utils.findRequiredViewAsType(source, R.id.ib_return, "field 'ibReturn'", ImageView.class);
    target.localmusic = Utils.findRequiredViewAsType(source, R.id.localmusic, "field 'localmusic'", TextView.class);
    target.rlLtitle = Utils.findRequiredViewAsType(source, R.id.rl_ltitle, "field 'rlLtitle'", RelativeLayout.class);
    target.rcvLocal = Utils.findRequiredViewAsType(source, R.id.rcv_Local, "field 'rcvLocal'", ItemRemoveRecylerView30sImake.class);
    target.activityChooseLocalMusic = Utils.findRequiredViewAsType(source, R.id.activity_choose_local_music, "field 'activityChooseLocalMusic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLocalMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibReturn = null;
    target.localmusic = null;
    target.rlLtitle = null;
    target.rcvLocal = null;
    target.activityChooseLocalMusic = null;
  }
}
