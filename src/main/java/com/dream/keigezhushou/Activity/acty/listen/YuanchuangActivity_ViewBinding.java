/*
 * Binds each annotated view field of YuanchuangActivity by looking up its id in a source view, and
 * clears those fields again on unbind. Each lookup is required: the field-name string labels the
 * error raised when an id is missing or holds a view of another type.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class YuanchuangActivity_ViewBinding implements Unbinder {
  private YuanchuangActivity target;

  @UiThread
  public YuanchuangActivity_ViewBinding(YuanchuangActivity target) {
    // With no source given, lookups search the window's decor view, which holds the whole content
    // layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuanchuangActivity_ViewBinding(YuanchuangActivity target, View source) {
    this.target = target;

    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_ba, "field 'titleRl'", RelativeLayout.class);
    target.ivbbalbum = Utils.findRequiredViewAsType(source, R.id.ivBBAlbum, "field 'ivbbalbum'", ImageView.class);
    target.tvBBTitle = Utils.findRequiredViewAsType(source, R.id.tvBBTitle, "field 'tvBBTitle'", TextView.class);
    target.tvBBSinger = Utils.findRequiredViewAsType(source, R.id.tvBBSinger, "field 'tvBBSinger'", TextView.class);
    target.ibPlayPause = Utils.findRequiredViewAsType(source, R.id.ib_Play_pause, "field 'ibPlayPause'", ImageView.class);
    target.ibNext = Utils.findRequiredViewAsType(source, R.id.ib_Next, "field 'ibNext'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ibPrevious = Utils.findRequiredViewAsType(source, R.id.ib_previous, "field 'ibPrevious'", ImageView.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rlBottomBar, "field 'rlBottomBar'", RelativeLayout.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuanchuangActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be freed; any use of them after unbind will fail.
    target.ivReturn = null;
    target.tvTitle = null;
    target.pullToRefreshListView = null;
    target.titleRl = null;
    target.ivbbalbum = null;
    target.tvBBTitle = null;
    target.tvBBSinger = null;
    target.ibPlayPause = null;
    target.ibNext = null;
    target.ivMore = null;
    target.ibPrevious = null;
    target.rlBottomBar = null;
    target.myProgressBar = null;
  }
}
