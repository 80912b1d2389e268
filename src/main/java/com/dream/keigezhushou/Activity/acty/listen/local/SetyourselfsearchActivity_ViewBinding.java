/*
 * Wires the views of SetyourselfsearchActivity's layout into the activity's fields and later
 * releases them. The one-argument constructor passes the window's decor view to the two-argument
 * constructor. That constructor looks up each of the fourteen ids and stores the cast view on the
 * activity, and unbind nulls the same fields. A binding must be built before unbind is called, and
 * unbind may run only once per binding.
 */
package com.dream.keigezhushou.Activity.acty.listen.local;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.acty.listen.myview.RadarView;
import com.dream.keigezhushou.R;

public class SetyourselfsearchActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which uses it both to detect a second unbind and to reach the fields it
   * clears.
   */
  private SetyourselfsearchActivity target;

  @UiThread
  public SetyourselfsearchActivity_ViewBinding(SetyourselfsearchActivity target) {
    // The decor view is the root of the whole window, so every id below is searched in the full
    // content hierarchy; the activity's content must already be set for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetyourselfsearchActivity_ViewBinding(SetyourselfsearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source hierarchy, and the quoted field
    // description goes into that error; the class argument is the type the found view is cast to.
    target.ibReturnSearchLocal = Utils.findRequiredViewAsType(source, R.id.ib_return_search_local, "field 'ibReturnSearchLocal'", ImageView.class);
    target.rlSearchLocalTitle = Utils.findRequiredViewAsType(source, R.id.rl_search_local_title, "field 'rlSearchLocalTitle'", RelativeLayout.class);
    target.mradarview = Utils.findRequiredViewAsType(source, R.id.mradarview, "field 'mradarview'", RadarView.class);
    target.progress01 = Utils.findRequiredViewAsType(source, R.id.progress01, "field 'progress01'", ProgressBar.class);
    target.search02Jindu = Utils.findRequiredViewAsType(source, R.id.search02_jindu, "field 'search02Jindu'", TextView.class);
    target.search02ID = Utils.findRequiredViewAsType(source, R.id.search02_ID, "field 'search02ID'", TextView.class);
    target.btnNosearch = Utils.findRequiredViewAsType(source, R.id.btn_Nosearch, "field 'btnNosearch'", Button.class);
    target.search02 = Utils.findRequiredViewAsType(source, R.id.search02, "field 'search02'", RelativeLayout.class);
    target.activitySetyourselfsearch = Utils.findRequiredViewAsType(source, R.id.activity_setyourselfsearch, "field 'activitySetyourselfsearch'", RelativeLayout.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv02, "field 'tv02'", TextView.class);
    target.btnBackMusic = Utils.findRequiredViewAsType(source, R.id.btn_backMusic, "field 'btnBackMusic'", Button.class);
    target.search03 = Utils.findRequiredViewAsType(source, R.id.search03, "field 'search03'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetyourselfsearchActivity target = this.target;
    // A second call finds the field already null and throws here, so each binding must be paired
    // with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the binding no longer refers to the activity once unbind
    // returns.
    this.target = null;

    // Nulling every view field means the activity stops holding its views after teardown.
    target.ibReturnSearchLocal = null;
    target.rlSearchLocalTitle = null;
    target.mradarview = null;
    target.progress01 = null;
    target.search02Jindu = null;
    target.search02ID = null;
    target.btnNosearch = null;
    target.search02 = null;
    target.activitySetyourselfsearch = null;
    target.tv01 = null;
    target.tvNumber = null;
    target.tv02 = null;
    target.btnBackMusic = null;
    target.search03 = null;
  }
}
