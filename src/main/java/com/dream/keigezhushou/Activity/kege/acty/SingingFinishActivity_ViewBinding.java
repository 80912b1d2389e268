/*
 * Connects a SingingFinishActivity to its layout. Most views are only looked up and stored in
 * fields. The four LinearLayout rows rl_LuYingPeng, rl_KTV, rl_LaoChangPian and rl_3D also get a
 * debouncing click listener that passes the clicked view to target.onClick. The binding keeps
 * those four views in its own fields, so unbind can detach their listeners after nulling every
 * activity field. Both constructors belong on the UI thread, and unbind is valid once.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class SingingFinishActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to reject a second call.
   */
  private SingingFinishActivity target;

  /**
   * These four references exist only so unbind can remove the click listeners. Those listeners are
   * anonymous classes that hold the activity.
   */
  private View luYingPengView;
  private View ktvView;
  private View laoChangPianView;
  private View threeDView;

  @UiThread
  public SingingFinishActivity_ViewBinding(SingingFinishActivity target) {
    // Uses the decor view as root, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingingFinishActivity_ViewBinding(final SingingFinishActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable row. The view is fetched untyped so its listener
    // can be set and the view remembered, then it is cast for the activity field.
    View view;
    target.returnBtn = Utils.findRequiredViewAsType(source, R.id.ib_return, "field 'returnBtn'", ImageView.class);
    target.chongChangTv = Utils.findRequiredViewAsType(source, R.id.singing_finish_chongchang, "field 'chongChangTv'", TextView.class);
    // Despite the name, faBuTv is typed LinearLayout, so the view under singing_finish_fabu must
    // be a LinearLayout or the lookup throws.
    target.faBuTv = Utils.findRequiredViewAsType(source, R.id.singing_finish_fabu, "field 'faBuTv'", LinearLayout.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.singing_finish_save, "field 'saveTv'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvPlayDuration = Utils.findRequiredViewAsType(source, R.id.tv_play_duration, "field 'tvPlayDuration'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_play_countDuration, "field 'tvDuration'", TextView.class);
    // The field is a ProgressBar, so any ProgressBar, including a SeekBar subclass, satisfies
    // pb_timeline.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.pb_timeline, "field 'seekBar'", ProgressBar.class);
    // The description names both the field and the onClick method, so a missing rl_LuYingPeng
    // reports both uses in one error.
    view = Utils.findRequiredView(source, R.id.rl_LuYingPeng, "field 'rlLuYingPeng' and method 'onClick'");
    target.rlLuYingPeng = Utils.castView(view, R.id.rl_LuYingPeng, "field 'rlLuYingPeng'", LinearLayout.class);
    luYingPengView = view;
    // The listener captures the final constructor parameter rather than this.target, so it keeps
    // reaching the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The same handler serves all four rows, so the clicked view passed here is the handler's
        // only way to tell them apart.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_KTV, "field 'rlKTV' and method 'onClick'");
    target.rlKTV = Utils.castView(view, R.id.rl_KTV, "field 'rlKTV'", LinearLayout.class);
    ktvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_LaoChangPian, "field 'rlLaoChangPian' and method 'onClick'");
    target.rlLaoChangPian = Utils.castView(view, R.id.rl_LaoChangPian, "field 'rlLaoChangPian'", LinearLayout.class);
    laoChangPianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3D, "field 'rl3D' and method 'onClick'");
    target.rl3D = Utils.castView(view, R.id.rl_3D, "field 'rl3D'", LinearLayout.class);
    threeDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining lookups only store views. They cover the tv0–tv4 labels paired with the
    // sb0–sb4 seek bars and the effect text views, and none of them gets a listener.
    target.llSeek = Utils.findRequiredViewAsType(source, R.id.ll_seek, "field 'llSeek'", LinearLayout.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.sb0 = Utils.findRequiredViewAsType(source, R.id.sb0, "field 'sb0'", SeekBar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.sb1 = Utils.findRequiredViewAsType(source, R.id.sb1, "field 'sb1'", SeekBar.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.sb2 = Utils.findRequiredViewAsType(source, R.id.sb2, "field 'sb2'", SeekBar.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.sb3 = Utils.findRequiredViewAsType(source, R.id.sb3, "field 'sb3'", SeekBar.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.sb4 = Utils.findRequiredViewAsType(source, R.id.sb4, "field 'sb4'", SeekBar.class);
    // The llBtn* fields are TextViews despite the prefix; each id must hold a TextView.
    target.llBtnYuan = Utils.findRequiredViewAsType(source, R.id.ll_btn_yuan, "field 'llBtnYuan'", TextView.class);
    target.llBtnCat = Utils.findRequiredViewAsType(source, R.id.ll_btn_cat, "field 'llBtnCat'", TextView.class);
    target.llBtnEgao = Utils.findRequiredViewAsType(source, R.id.ll_btn_egao, "field 'llBtnEgao'", TextView.class);
    target.llBtnMihuan = Utils.findRequiredViewAsType(source, R.id.ll_btn_mihuan, "field 'llBtnMihuan'", TextView.class);
    target.tvHYuan = Utils.findRequiredViewAsType(source, R.id.tv_H_yuan, "field 'tvHYuan'", TextView.class);
    target.tvHKtv = Utils.findRequiredViewAsType(source, R.id.tv_H_ktv, "field 'tvHKtv'", TextView.class);
    target.tvHChangPian = Utils.findRequiredViewAsType(source, R.id.tv_H_changPian, "field 'tvHChangPian'", TextView.class);
    target.tvHYouYuan = Utils.findRequiredViewAsType(source, R.id.tv_H_youYuan, "field 'tvHYouYuan'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingingFinishActivity target = this.target;
    // Throws on a repeated call; clearing this.target first makes any later unbind hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.chongChangTv = null;
    target.faBuTv = null;
    target.saveTv = null;
    target.ivPlay = null;
    target.tvPlayDuration = null;
    target.tvDuration = null;
    target.seekBar = null;
    target.rlLuYingPeng = null;
    target.rlKTV = null;
    target.rlLaoChangPian = null;
    target.rl3D = null;
    target.llSeek = null;
    target.tv0 = null;
    target.sb0 = null;
    target.tv1 = null;
    target.sb1 = null;
    target.tv2 = null;
    target.sb2 = null;
    target.tv3 = null;
    target.sb3 = null;
    target.tv4 = null;
    target.sb4 = null;
    target.llBtnYuan = null;
    target.llBtnCat = null;
    target.llBtnEgao = null;
    target.llBtnMihuan = null;
    target.tvHYuan = null;
    target.tvHKtv = null;
    target.tvHChangPian = null;
    target.tvHYouYuan = null;
    target.ivSearch = null;

    // Detaching each listener drops its hold on the activity, and the view reference is then
    // released too. The views are still reachable here because the binding's own fields were not
    // cleared above.
    luYingPengView.setOnClickListener(null);
    luYingPengView = null;
    ktvView.setOnClickListener(null);
    ktvView = null;
    laoChangPianView.setOnClickListener(null);
    laoChangPianView = null;
    threeDView.setOnClickListener(null);
    threeDView = null;
  }
}
