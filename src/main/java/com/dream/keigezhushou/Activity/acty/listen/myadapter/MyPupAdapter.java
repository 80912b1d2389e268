/*
 * Feeds a popup list from one of two static lists in MusicUtils: the online HotsInfo list when
 * type is true, and the local LocalMusicBean list otherwise. getCount, getItem and getView all
 * read the chosen list directly, so the rows follow its current content. A row's delete icon
 * removes that song from the list, reports the removed index to the music service, calls the
 * RefreshTitle callback and redraws. The context must be a BaseMusicActivity, and setRefreshTitle
 * must be called before any delete is tapped.
 */
package com.dream.keigezhushou.Activity.acty.listen.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.bean.HotsInfo;
import com.dream.keigezhushou.Activity.bean.LocalMusicBean;
import com.dream.keigezhushou.Activity.kege.acty.BaseMusicActivity;
import com.dream.keigezhushou.R;

public class MyPupAdapter extends BaseAdapter {
    private Context context;
    /**
     * Fixed in the constructor; it picks the source list for every method and is passed as the
     * second argument of the service's removed call.
     */
    private boolean type;
    private RefreshTitle refreshTitle;
    private String label;
    public MyPupAdapter(Context context,boolean type) {
        this.context = context;
        this.type=type;
    }

    @Override
    public int getCount() {
        return type ?  MusicUtils.sMusicHttp.size():MusicUtils.sMusicList.size();
    }

    @Override
    public Object getItem(int position) {
        return type ? MusicUtils.sMusicHttp.get(position): MusicUtils.sMusicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MypopViewHolder holder = null;
        // When the list view hands back a recycled row, the holder stored in its tag is reused, so
        // the three lookups run only when a row is first inflated.
        if (convertView == null) {
            holder = new MypopViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_item, null);
            holder.tvsong = (TextView) convertView.findViewById(R.id.item_tv_song);
            holder.tvsinger = (TextView) convertView.findViewById(R.id.item_tv_singer);
            holder.delete = (ImageView) convertView.findViewById(R.id.item_delete);
            convertView.setTag(holder);
        }else {
            holder = (MypopViewHolder) convertView.getTag();
        }
        if(type){
            final HotsInfo hotsInfo = MusicUtils.sMusicHttp.get(position);
            holder.tvsong.setText(hotsInfo.getTitle());
            holder.tvsinger.setText("-"+hotsInfo.getName());
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is read before the removal, because the item is gone afterwards;
                    // if the item is already missing, indexOf gives -1 and remove changes nothing.
                    int removed = MusicUtils.sMusicHttp.indexOf(hotsInfo);
                    MusicUtils.sMusicHttp.remove(hotsInfo);
                    ((BaseMusicActivity) context).getMusicServer().removed(removed, true);
                    Toast.makeText(context, "已删除", Toast.LENGTH_SHORT).show();
                    // The list has already shrunk when the callback runs, so it sees the new size.
                    refreshTitle.refresh();
                    notifyDataSetChanged();
                }
            });
        }else {
            final LocalMusicBean musicBean = MusicUtils.sMusicList.get(position);
            holder.tvsong.setText(musicBean.getTitle());
            holder.tvsinger.setText("-"+musicBean.getArtist());
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as the online branch: index first, then removal, then the service
                    // call with false for the local list.
                    int removed = MusicUtils.sMusicList.indexOf(musicBean);
                    MusicUtils.sMusicList.remove(musicBean);
                    ((BaseMusicActivity) context).getMusicServer().removed(removed, false);
                    Toast.makeText(context, "已删除", Toast.LENGTH_SHORT).show();
                    refreshTitle.refresh();
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    /**
     * Called after each deletion; setRefreshTitle supplies the implementation.
     */
    public interface RefreshTitle{
        void refresh();
    }
    public void setRefreshTitle(RefreshTitle refreshTitle){
        this.refreshTitle = refreshTitle;
    }
    //条目控件的缓存
    class MypopViewHolder{
        TextView tvsong;
        TextView tvsinger;
        ImageView delete;
    }
}
