/*
 * Links the @BindView fields of SearchMusicActivity to the views in its layout: the title bar, the
 * radar, the buttons, the three panels and their text views. The constructor looks up each id
 * under a root view and stores the cast result in the matching field. unbind drops the activity
 * reference and nulls all of those fields, so the views are no longer held through the activity.
 * It can succeed only once per binding object.
 */
package com.dream.keigezhushou.Activity.acty.listen.local;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.acty.listen.myview.RadarView;
import com.dream.keigezhushou.R;

public class SearchMusicActivity_ViewBinding implements Unbinder {
  private SearchMusicActivity target;

  @UiThread
  public SearchMusicActivity_ViewBinding(SearchMusicActivity target) {
    // The window's decor view serves as the root, so this constructor is only usable after
    // setContentView has installed activity_search_music.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMusicActivity_ViewBinding(SearchMusicActivity target, View source) {
    // The activity is kept only so unbind can reach the same fields later.
    this.target = target;

    // Each lookup throws if its id is absent under source or the view is not of the requested
    // class. The quoted field description names the field in the error message, so a layout change
    // that drops or retypes a view fails here at bind time.
    target.ibReturnSearchLocal = Utils.findRequiredViewAsType(source, R.id.ib_return_search_local, "field 'ibReturnSearchLocal'", ImageView.class);
    target.rlSearchLocalTitle = Utils.findRequiredViewAsType(source, R.id.rl_search_local_title, "field 'rlSearchLocalTitle'", RelativeLayout.class);
    // The class check also covers the custom RadarView, so the layout must declare that type for
    // this id.
    target.mradarview = Utils.findRequiredViewAsType(source, R.id.mradarview, "field 'mradarview'", RadarView.class);
    target.btnAllsearch = Utils.findRequiredViewAsType(source, R.id.btn_Allsearch, "field 'btnAllsearch'", Button.class);
    target.btnSearchByYourself = Utils.findRequiredViewAsType(source, R.id.btn_searchByYourself, "field 'btnSearchByYourself'", Button.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tvSet, "field 'tvSet'", TextView.class);
    target.search01 = Utils.findRequiredViewAsType(source, R.id.search01, "field 'search01'", RelativeLayout.class);
    target.search02Jindu = Utils.findRequiredViewAsType(source, R.id.search02_jindu, "field 'search02Jindu'", TextView.class);
    // search02ID is the label that readFile updates with each scanned path.
    target.search02ID = Utils.findRequiredViewAsType(source, R.id.search02_ID, "field 'search02ID'", TextView.class);
    target.btnNosearch = Utils.findRequiredViewAsType(source, R.id.btn_Nosearch, "field 'btnNosearch'", Button.class);
    target.search02 = Utils.findRequiredViewAsType(source, R.id.search02, "field 'search02'", RelativeLayout.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv02, "field 'tv02'", TextView.class);
    target.btnBackMusic = Utils.findRequiredViewAsType(source, R.id.btn_backMusic, "field 'btnBackMusic'", Button.class);
    target.search03 = Utils.findRequiredViewAsType(source, R.id.search03, "field 'search03'", LinearLayout.class);
    // The last lookup targets the root layout itself; every field is assigned before onCreate goes
    // on to setListener, which depends on them.
    target.activitySearchMusic = Utils.findRequiredViewAsType(source, R.id.activity_search_music, "field 'activitySearchMusic'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMusicActivity target = this.target;
    // A second unbind fails here with IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so a repeated call sees null. The local copy is
    // still used to null each view field below.
    this.target = null;

    target.ibReturnSearchLocal = null;
    target.rlSearchLocalTitle = null;
    target.mradarview = null;
    target.btnAllsearch = null;
    target.btnSearchByYourself = null;
    target.tvSet = null;
    target.search01 = null;
    target.search02Jindu = null;
    target.search02ID = null;
    target.btnNosearch = null;
    target.search02 = null;
    target.tv01 = null;
    target.tvNumber = null;
    target.tv02 = null;
    target.btnBackMusic = null;
    target.search03 = null;
    // After this, the activity's view fields are all null, so any later code that reads them, such
    // as handler messages, would find no view.
    target.activitySearchMusic = null;
  }
}
