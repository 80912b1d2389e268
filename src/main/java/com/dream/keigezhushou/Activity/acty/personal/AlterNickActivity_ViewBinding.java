/*
 * Binds AlterNickActivity's six view fields, from tvTitle and editUserNick to tvSave, to the views
 * with their ids and clears them on unbind; the activity constructor starts the search at the
 * decor view, so setContentView must come first.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class AlterNickActivity_ViewBinding implements Unbinder {
    private AlterNickActivity target;

    @UiThread
    public AlterNickActivity_ViewBinding(AlterNickActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlterNickActivity_ViewBinding(AlterNickActivity target, View source) {
        this.target = target;

        // Throws an IllegalStateException naming the field if R.id.tv_title is absent or is not a
        // TextView; the lines below apply the same check to their own ids.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.editUserNick = Utils.findRequiredViewAsType(source, R.id.edit_user_nick, "field 'editUserNick'", EditText.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlterNickActivity target = this.target;
        // Only the first unbind succeeds; target is nulled right after.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Leaves the activity without view references once unbound.
        target.tvTitle = null;
        target.editUserNick = null;
        target.ivCancel = null;
        target.loading = null;
        target.tvCancel = null;
        target.tvSave = null;
    }
}
