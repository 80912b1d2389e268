/*
 * Attaches four views of a SingingDetailActivity layout to its fields and nulls them on unbind: a
 * pull-to-refresh list, a send button, a text input and a loading bar. Every id must resolve to a
 * view of the stated type, or construction throws. unbind may run only once.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SingingDetailActivity_ViewBinding implements Unbinder {
  private SingingDetailActivity target;

  @UiThread
  public SingingDetailActivity_ViewBinding(SingingDetailActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingingDetailActivity_ViewBinding(SingingDetailActivity target, View source) {
    this.target = target;

    // The layout ids, not the field names, are what must match; here list_lv fills
    // mMPullToRefreshListView.
    target.mMPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'mMPullToRefreshListView'", PullToRefreshListView.class);
    target.sendPinglunBtn = Utils.findRequiredViewAsType(source, R.id.sing_detail_send_pinglun, "field 'sendPinglunBtn'", Button.class);
    target.pinglunEt = Utils.findRequiredViewAsType(source, R.id.sing_detail_input_pinglun, "field 'pinglunEt'", EditText.class);
    // The field name differs from its id: the layout must hold a MyProgressBar under the id
    // loading.
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingingDetailActivity target = this.target;
    // Guards against a second unbind; this.target is cleared before the fields so any later call
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMPullToRefreshListView = null;
    target.sendPinglunBtn = null;
    target.pinglunEt = null;
    target.myProgressBar = null;
  }
}
