/*
 * Wires the singer-photo fragment to its view: the constructor finds the circular photo and the
 * lyrics TextView by id and assigns them to the fragment's fields, and unbind nulls both.
 */
package com.dream.keigezhushou.Activity.acty.listen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;

public class SingerPictureFragment_ViewBinding implements Unbinder {
  private SingerPictureFragment target;

  @UiThread
  public SingerPictureFragment_ViewBinding(SingerPictureFragment target, View source) {
    this.target = target;

    target.idSingerphoto = Utils.findRequiredViewAsType(source, R.id.id_singerphoto, "field 'idSingerphoto'", CircleImageView.class);
    target.idWords = Utils.findRequiredViewAsType(source, R.id.id_words, "field 'idWords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingerPictureFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail with this exception
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idSingerphoto = null;
    target.idWords = null;
  }
}
