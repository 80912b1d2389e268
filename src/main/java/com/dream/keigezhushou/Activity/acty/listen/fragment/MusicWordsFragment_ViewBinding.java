/*
 * Connects the lyrics fragment to its layout: the constructor finds the TextView with id id_words
 * inside the given root view and stores it in the fragment's idWords field, and unbind clears that
 * field again, failing if called a second time.
 */
package com.dream.keigezhushou.Activity.acty.listen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class MusicWordsFragment_ViewBinding implements Unbinder {
  private MusicWordsFragment target;

  @UiThread
  public MusicWordsFragment_ViewBinding(MusicWordsFragment target, View source) {
    this.target = target;

    target.idWords = Utils.findRequiredViewAsType(source, R.id.id_words, "field 'idWords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicWordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idWords = null;
  }
}
