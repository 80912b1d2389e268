/*
 * Shows collected songs in a RecyclerView, with an optional head view before them and an optional
 * foot view after them. getItemViewType splits adapter positions into HEAD, NORMAL and FOOT using
 * the head count and item count. onCreateViewHolder wraps the stored head or foot view or inflates
 * a song row, and onBindViewHolder fills only song rows with title and singer. The more icon on a
 * row reports that row's item through OnItemMoreListen.moreBtnClick, and tapping the foot view
 * calls onDeleteAllClick.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.keigezhushou.Activity.bean.CollectAllFavsInfo;
import com.dream.keigezhushou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页adapter
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

    //第一种ITEM
    private static final int HEAD = 1;
    //第二种ITEM
    private static final int FOOT = 2;
    /**
     * View type of song rows, placed between the head and foot.
     */
    public static final int NORMAL = 3;



    private OnItemMoreListen onItemMoreListen;
    private View headView;
    private View footView;
    private Context context;
    /**
     * Owned by the adapter: setData and addData copy entries into it, so later changes to a
     * caller's list do not reach it.
     */
    private List<CollectAllFavsInfo.CollectAllFavsInfoDetail>itemList;

    public void setOnItemClickListener( OnItemMoreListen onItemMoreListen){
        this.onItemMoreListen=onItemMoreListen;
    }
    public interface OnItemMoreListen{
        void moreBtnClick(CollectAllFavsInfo.CollectAllFavsInfoDetail itemData);
        void onDeleteAllClick();
    }
    public HomeAdapter(Context context) {

        this.context = context;
        itemList=new ArrayList<>();

    }
    public void setData(List<CollectAllFavsInfo.CollectAllFavsInfoDetail> list){
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }
    public void addData(List<CollectAllFavsInfo.CollectAllFavsInfoDetail> list){
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Takes an index into the song list, not an adapter position, so callers must first subtract
     * getHeadViewCount().
     */
    public CollectAllFavsInfo.CollectAllFavsInfoDetail getDate(int position){
        return itemList.get(position);
    }

    /**
     * Only stores the view. There is no notify call here, so the view shows once something else
     * redraws the list, such as setData.
     */
    public void addHeadView(View headView) {
        this.headView = headView;
    }

    public void addFootView(View footView) {
        this.footView = footView;
    }
     //判断是否有头部 增加一行头部返回1 否则返回0
     public int getHeadViewCount(){
        return headView==null ? 0 : 1;
     }
    //判断是否有尾部 同上
    public int getFootViewCount(){
        return footView==null ? 0 : 1;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder;
        // HEAD and FOOT wrap the stored views themselves; only NORMAL inflates a new song row.
        if (viewType == HEAD) {
            holder = new MyViewHolder(headView);
        } else if (viewType == FOOT) {
            holder = new MyViewHolder(footView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recentplay_rcv, null);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With a head view, three songs and a foot view, positions run 0 HEAD, 1 to 3 NORMAL and 4
        // FOOT. Without the foot view getItemCount is 4, so position 4 never arises.
        if (position < getHeadViewCount()) {
            return HEAD;
        } else if (position >= getHeadViewCount() + itemList.size()) {
            return FOOT;
        } else {
            return NORMAL;
        }
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Head and foot rows are left as they are; their holders have no text fields to fill.
        if(getItemViewType(position) == HEAD || getItemViewType(position) == FOOT){
            return ;
        }
        // The item index is position minus the head count. For example, with a head view,
        // position 3 reads item 2.
        holder.tv.setText( itemList.get(position-getHeadViewCount()).getTitle());
        holder.tvSinger.setText( itemList.get(position-getHeadViewCount()).getName());
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read at click time, using the position captured at bind.
                CollectAllFavsInfo.CollectAllFavsInfoDetail itemData = itemList.get(position -getHeadViewCount()) ;
                if(onItemMoreListen !=null){
                    onItemMoreListen.moreBtnClick(itemData);
                }
            }
        });
        // headView and footView get their listeners on every item bind when they are set.
        if (headView != null) headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,"头部",Toast.LENGTH_SHORT).show();
            }
        });

        if (footView != null) footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemMoreListen != null){
                    onItemMoreListen.onDeleteAllClick();
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // Counts the songs plus one for each view that is set. For example, 5 songs with only a
        // foot view gives 6.
        return itemList.size()+getHeadViewCount()+getFootViewCount();
    }
    /**
     * Removes by song index, not adapter position, and redraws the whole list.
     */
    public void removeItem(int position) {
        itemList.remove(position);
        notifyDataSetChanged();
    }


    /**
     * Head and foot views stay after clearing, so getItemCount falls to the head and foot count
     * alone.
     */
    public void removeAllItem(){
        itemList.clear();

        Log.e("mxmf",itemList.size()+"===================itemList.size()");
        notifyDataSetChanged();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        private ImageView more;
        private Button btn_delete;
        private TextView tvSinger;
        public LinearLayout itemLinear;
        public MyViewHolder(View view) {
            super(view);
            // itemView is the view just passed to super, so head and foot holders skip the lookups
            // and leave their fields null. onBindViewHolder never reads those fields for these
            // types.
            if (itemView == headView) {
                return;
            } else if (itemView == footView) {

                return;
            } else {
                itemLinear = (LinearLayout)view.findViewById(R.id.item_music_list_recent);
                tv = (TextView) view.findViewById(R.id.collected_music_name);
                more = (ImageView) view.findViewById(R.id.item_more);
                btn_delete = (Button) view.findViewById(R.id.btn_from_delete);
                tvSinger = (TextView) view.findViewById(R.id.collected_music_singer);
            }

        }
    }

}
