/*
 * Shows an options popup for a local music file. The title shows the song's name, and the
 * download, sing-count, collect and share rows are hidden, leaving only the message and delete
 * rows. The message row passes the bean to LocalMoreClickListener, and the delete row calls
 * onDelete. Those handlers call the listener without a null check, so setLocalMoreClickListener
 * must be called before either row is tapped.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.bean.LocalMusicBean;
import com.dream.keigezhushou.R;

public class LocalPoupWindow extends DialogBase{
    private LocalMoreClickListener itemClickListener;

    public LocalPoupWindow(final LocalMusicBean bean, View contentView, Context context, int width, int height){
        super(contentView,context,width,height);
        TextView title= (TextView) contentView.findViewById(R.id.pop_title);
        title.setText("歌曲："+bean.getTitle());

       // These rows use the same ids that MoreWindow uses, so hiding them reduces the shared
       // layout to the two actions that apply to local files.
       LinearLayout l_downLoad= (LinearLayout) contentView.findViewById(R.id.l_downLoad);
        l_downLoad.setVisibility(View.GONE);
       LinearLayout l_singCounts= (LinearLayout) contentView.findViewById(R.id.l_singCounts);
        l_singCounts.setVisibility(View.GONE);
       LinearLayout l_addToCollecte= (LinearLayout) contentView.findViewById(R.id.l_addToCollecte);
        l_addToCollecte.setVisibility(View.GONE);
       LinearLayout l_share= (LinearLayout) contentView.findViewById(R.id.l_share);
        l_share.setVisibility(View.GONE);

        LinearLayout l_message= (LinearLayout) contentView.findViewById(R.id.l_message);
       LinearLayout l_delete= (LinearLayout) contentView.findViewById(R.id.l_delete);

        l_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is the final constructor argument captured by this handler, so the callback
                // always gets the song this popup was built for.
                itemClickListener.onMoreMessage(bean);
            }
        });
        l_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onDelete();
            }
        });
    }

    public void setLocalMoreClickListener(LocalMoreClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
    public interface LocalMoreClickListener {
        void onMoreMessage(LocalMusicBean bean);
        void onDelete();
    }




}
