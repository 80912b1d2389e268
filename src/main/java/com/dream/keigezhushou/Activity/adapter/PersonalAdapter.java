/*
 * Backs a ListView of songs from a list of HotsInfo, showing each song's title and name and
 * reporting taps through one optional ItemOnClickListening callback. The adapter keeps the
 * caller's list object rather than a copy, so addData and getDate act on that same list. getView
 * reuses recycled rows through the ProHolder stored in the view tag. It rewires both click
 * handlers on every bind, so each handler refers to the position the row was last bound to.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.bean.HotsInfo;
import com.dream.keigezhushou.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalAdapter extends BaseAdapter{

    private ArrayList<HotsInfo> itemList;
    private Context mContext;
    public ItemOnClickListening itemOnClickLinister = null;
    public PersonalAdapter(Context context ,ArrayList<HotsInfo> data){
        itemList = data;
        mContext=context;
    }

    /**
     * itemClick receives the row position, while moreClick receives the song looked up in the list
     * at tap time.
     */
    public interface  ItemOnClickListening{
        void itemClick(int position);
        void moreClick(HotsInfo musicItem);
    }
    public void setItemOnClickListening(ItemOnClickListening onClickLinister){
        this.itemOnClickLinister = onClickLinister;
    }
    /**
     * Appends after the existing rows and redraws; an empty list only triggers the redraw.
     */
    public void addData(List<HotsInfo> list) {
        itemList.addAll(list);
        notifyDataSetChanged();
    }
    public ArrayList<HotsInfo> getDate(){
        return itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id changes when rows are inserted before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProHolder mHolder;
        HotsInfo recommendsInfo=itemList.get(position);
        //创建一个ProHolder类相当于  viewholder 用户优化listview
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.collected_music_list_item, null);
            mHolder = new ProHolder();
            mHolder.itemLinear = (LinearLayout) convertView.findViewById(R.id.item_music_list);
            mHolder.singNameTv = (TextView) convertView.findViewById(R.id.person_item_music_name);
            mHolder.singerTv = (TextView) convertView.findViewById(R.id.person_item_music_singer);
            mHolder.moreIv = (ImageView) convertView.findViewById(R.id.person_item_more);
            convertView.setTag(mHolder);
        } else {
            // Recycled row: the holder stored in the tag on first inflation supplies the child
            // views without another lookup.
            mHolder = (ProHolder) convertView.getTag();
        }

        mHolder.singNameTv.setText(recommendsInfo.getTitle());
        mHolder.singerTv.setText(recommendsInfo.getName());
        mHolder.itemLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be unset, and taps are then ignored.
                if (itemOnClickLinister != null) {
                    itemOnClickLinister.itemClick(position);
                }
            }
        });
        mHolder.moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemOnClickLinister != null) {
                    itemOnClickLinister.moreClick(itemList.get(position));
                }
            }
        });

        return convertView;

    }

    /**
     * Caches the four child views of one row so findViewById runs once per inflated row.
     */
    class ProHolder {
        LinearLayout itemLinear;
        TextView singNameTv;
        TextView singerTv;
        ImageView moreIv;
    }

}
