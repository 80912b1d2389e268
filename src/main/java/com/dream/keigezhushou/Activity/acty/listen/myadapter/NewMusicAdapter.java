/*
 * Lists singer-name strings in a RecyclerView, with an optional single header view placed before
 * them. getHeaderViewCount returns 0 or 1, and that value offsets the item count, the view type
 * and the index used to read the list. Each singer row sends taps on its more icon to onBtnClick
 * and taps on the row itself to onItemClick of a listener type defined in NewMusicActivity.
 * Nothing here notifies the RecyclerView when the header is added, so addHeaderView should be
 * called before the list is shown.
 */
package com.dream.keigezhushou.Activity.acty.listen.myadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.acty.listen.NewMusicActivity;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

public class NewMusicAdapter extends RecyclerView.Adapter<NewMusicAdapter.MyViewHolder> {
    private NewMusicActivity.MyItemClickListener myItemClickListener;
    private View headerView;

    // 普通布局
    public static final int NORMAL = 0x3;
    // 头部View
    private static final int HEAD = 0x1;
    private ArrayList<String> singers;//item的对象集合
    private Context context;//上下文对象

    public NewMusicAdapter(Context context, ArrayList<String> singers) {
        this.context = context;
        this.singers = singers;

    }

    /**--------------下面这些为添加HeaderView的方法*/
    public void addHeaderView(View headerView) {
        this.headerView = headerView;
    }

    //得到头部View的个数
    public int getHeaderViewCount() {
        // A second addHeaderView replaces the first header; the count never exceeds 1.
        return headerView == null ? 0 : 1;
    }

    //item点击事件接口（给item整体加监听事件可直接用其对象调用此方法传入监听事件）
    public void setOnItemClickListener(NewMusicActivity.MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载item布局，定义type常量,增加headerView布局
        MyViewHolder holder;
        if (viewType == HEAD) {
            // The header is used as the holder's view as is; header positions are never bound, so
            // the holder's fields need not resolve.
            holder = new MyViewHolder(headerView);
        } else {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collected_music_list_item, null);
        holder = new MyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //headerView不绑定数据
        if (getItemViewType(position) != HEAD) {
        // The header offset maps adapter positions back to list indexes: with a header, position 1
        // reads singers.get(0).
        holder.tvSinger.setText(singers.get(position - getHeaderViewCount()));//此时得到的position的对象和没加header时候for循环到的一样
        //每个item的更多tag点击事件的内的方法体
            holder.iv_more01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        // Both callbacks get the adapter position, which includes the header, so
                        // with a header the first singer arrives as 1.
                        myItemClickListener.onBtnClick(position);
                    }
                }
            });
        //设置item的点击事件监听
            holder.Linearitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        myItemClickListener.onItemClick(position);
                    }
                }
            });
            // This runs on every bind of a normal row, so the header gets a listener only after at
            // least one singer row is bound, and it replaces any click listener set on the header
            // elsewhere.
            if (headerView != null) {
                headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, four singers plus a header give five rows.
        return singers.size() + getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be HEAD, and only while a header is set.
        if (position < getHeaderViewCount()) {
            return HEAD;
        } else {
            return NORMAL;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSinger;
        TextView tvMusic;
        ImageView iv_more01;
        LinearLayout Linearitem;

        public MyViewHolder(View view) {
            super(view);
            Linearitem = (LinearLayout) view.findViewById(R.id.item_music_list);
            iv_more01 = (ImageView) view.findViewById(R.id.person_item_more);
            tvSinger = (TextView) view.findViewById(R.id.person_item_music_singer);
            tvMusic = (TextView) view.findViewById(R.id.person_item_music_name);
        }
    }
}
