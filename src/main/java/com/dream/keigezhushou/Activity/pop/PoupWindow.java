/*
 * Options popup for a ringtone item, with rows to set it as ring, set it as alarm, delete it or
 * post it. Each of these four rows forwards the tap to the matching ItemClickListener method, if
 * one is registered, and then dismisses the popup. Login state and the stored user are read from
 * preferences when the popup is constructed.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.acty.personal.myring.MyRingMusicinfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.R;

public class PoupWindow extends DialogBase {

    private final RelativeLayout rlSetRing;
    private final RelativeLayout rlSetClock;
    private final RelativeLayout rlShare;
    private final RelativeLayout rlDelte;
    private final RelativeLayout rlpost;
    private boolean isLogin;
    private UserBean userBean;
    private ItemClickListener itemClickListener;
    MyRingMusicinfo myRingMusicinfo;
    private String getId;
    private Context context;

    public PoupWindow(View contentView, Context context, int width, int height) {
        super(contentView, context, width, height);
        // Read once, so a login or logout that happens while the popup exists is not seen here.
        isLogin = PrefUtils.getBoolean(context, "isLogin", false);
        // The user object is loaded from shared preferences and cast to UserBean.
        userBean = (UserBean) PrefUtils.getObjectFromShare(context);
        getId = getId;

        this.context = context;
        rlSetRing = (RelativeLayout) contentView.findViewById(R.id.rl_set_ring);
        rlSetClock = (RelativeLayout) contentView.findViewById(R.id.rl_set_clock);
        rlShare = (RelativeLayout) contentView.findViewById(R.id.rl_share);
        rlDelte = (RelativeLayout) contentView.findViewById(R.id.rl_delete);
        rlpost = (RelativeLayout) contentView.findViewById(R.id.rl_post_ring);
        rlSetRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one the tap only dismisses. The callback runs
                // before dismiss, while the popup is still on screen.
                if (itemClickListener != null) {
                    itemClickListener.onSetRing();
                }
                dismiss();
            }
        });
        rlSetClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onSetAlarm();
                }
                dismiss();
            }
        });
        rlDelte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onDelete();
                }
                dismiss();
            }
        });
        rlpost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onPost();
                }
                dismiss();
            }
        });

    }

    /**
     * The handlers read this field at click time, so a listener set any time before a tap is used.
     */
    public void setItemListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Each method maps to exactly one row; the share row is not wired to any of them.
     */
    public interface ItemClickListener {
        void onSetRing();

        void onSetAlarm();

        void onDelete();

        void onPost();
    }
}
