/*
 * Fills the seven view fields of Golde30sMuscWordsActivity by resource id and expected type,
 * including the lyric view and loading bar, and nulls them again on unbind. The one-argument
 * constructor searches the activity's decor view. A missing or mismatched view raises an error
 * naming the field. The target reference marks the bound state, and a second unbind throws.
 */
package com.dream.keigezhushou.Activity.acty.listen.golden;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.MusicPlayback.ui.LrcView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class Golde30sMuscWordsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind.
   */
  private Golde30sMuscWordsActivity target;

  @UiThread
  public Golde30sMuscWordsActivity_ViewBinding(Golde30sMuscWordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Golde30sMuscWordsActivity_ViewBinding(Golde30sMuscWordsActivity target, View source) {
    this.target = target;

    target.ibReturn01 = Utils.findRequiredViewAsType(source, R.id.ib_return_01, "field 'ibReturn01'", ImageView.class);
    target.textView01 = Utils.findRequiredViewAsType(source, R.id.textView_01, "field 'textView01'", TextView.class);
    target.ivPlayGeci = Utils.findRequiredViewAsType(source, R.id.iv_play_geci, "field 'ivPlayGeci'", ImageView.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", Button.class);
    target.activityGolde30sMuscWords = Utils.findRequiredViewAsType(source, R.id.activity_golde30s_musc_words, "field 'activityGolde30sMuscWords'", RelativeLayout.class);
    // Bound to the lrc field under the lrc_golde30 id; the activity's touch listener and position
    // updates all go through it.
    target.lrc = Utils.findRequiredViewAsType(source, R.id.lrc_golde30, "field 'lrc'", LrcView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Golde30sMuscWordsActivity target = this.target;
    // Rejects a repeated unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibReturn01 = null;
    target.textView01 = null;
    target.ivPlayGeci = null;
    target.button2 = null;
    target.activityGolde30sMuscWords = null;
    target.lrc = null;
    target.loading = null;
  }
}
