/*
 * Small popup that shows a song's singer and album. Tapping the singer row notifies
 * ItemClickListener when one is set and then dismisses the popup, whether or not a listener is
 * set.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.keigezhushou.R;

public class MoreWindowToMusicMessage extends DialogBase {
    private LinearLayout l_singer, l_musicMessage;
    private TextView singerTv, albumTv;
    private ItemClickListener itemClickListener;
    private Context context;

    public MoreWindowToMusicMessage(final View contentView, Context context, int width, int heigth,
                                    String singer, String album) {
        super(contentView, context, width, heigth);
        this.context = context;
        l_singer = (LinearLayout) contentView.findViewById(R.id.l_singer);
        l_musicMessage = (LinearLayout) contentView.findViewById(R.id.l_musicMessage);
        singerTv = (TextView) contentView.findViewById(R.id.pop_singer_tv);
        albumTv = (TextView) contentView.findViewById(R.id.pop_album_tv);
        // Plain string concatenation is used, so a null singer or album is shown as the text
        // "null" after the prefix.
        singerTv.setText("歌手：" + singer);
        albumTv.setText("专辑：" + album);
        l_singer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The listener is called before dismiss, so it runs while the popup is still
                    // showing.
                    itemClickListener.onClick();
                }
                dismiss();
            }
        });

        l_musicMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    /**
     * 设置接口监听的方法
     */
    public void setItemListener(ItemClickListener itemClickListener) {
        // The click handler reads this field when tapped, so the listener can be set any time
        // before the singer row is pressed.
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick();
    }
}
