/*
 * Assigns GameInfoActivity's @BindView fields: the constructor looks up each id in a source view
 * and stores the view in the matching field, and unbind sets them all back to null.
 * ButterKnife.bind(this) in GameInfoActivity finds this class by its name and passes the window's
 * decor view as the source. Each lookup throws if the id is missing or the view has another type,
 * naming the field in the message, so a layout change that drops or retypes one of these views
 * fails at bind time.
 */
package com.dream.keigezhushou.Activity.acty.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class GameInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private GameInfoActivity target;

    @UiThread
    public GameInfoActivity_ViewBinding(GameInfoActivity target) {
        // The decor view contains the layout set by setContentView, so binding must come after it,
        // as in GameInfoActivity's onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameInfoActivity_ViewBinding(GameInfoActivity target, View source) {
        this.target = target;

        // Each call supplies the id, a description used only in the error message, and the
        // expected class.
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
        target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
        target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
        target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
        target.tvAllEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_all_evaluate, "field 'tvAllEvaluate'", TextView.class);
        target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
        target.scrollBottom = Utils.findRequiredViewAsType(source, R.id.scroll_bottom, "field 'scrollBottom'", ScrollView.class);
        target.rlWriteEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_write_evaluate, "field 'rlWriteEvaluate'", RelativeLayout.class);
        target.llNoNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
        // The field name differs from its id, loading.
        target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
        target.tvDescribeTitle = Utils.findRequiredViewAsType(source, R.id.tv_describe_title, "field 'tvDescribeTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameInfoActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call reaches the guard above.
        this.target = null;

        // After this, code in the activity that touches these fields, such as a late network
        // callback, sees null.
        target.ivReturn = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.ivUserPic = null;
        target.tvUserNick = null;
        target.tvReport = null;
        target.tvZan = null;
        target.tvDate = null;
        target.tvDescribe = null;
        target.rvImage = null;
        target.tvAllEvaluate = null;
        target.rvEvaluate = null;
        target.scrollBottom = null;
        target.rlWriteEvaluate = null;
        target.llNoNet = null;
        target.myProgressBar = null;
        target.tvDescribeTitle = null;
    }
}
