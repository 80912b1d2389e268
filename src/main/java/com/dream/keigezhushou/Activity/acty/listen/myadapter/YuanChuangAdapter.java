/*
 * Binds a list of HotsInfo songs to ListView rows showing title and name, reusing row views
 * through a ProHolder stored in each view's tag. Clicks on the row or on its "more" icon go to an
 * optional ItemOnClickListening; with none set, clicks do nothing. addData appends to the same
 * list the adapter reads, then asks the list view to refresh.
 */
package com.dream.keigezhushou.Activity.acty.listen.myadapter;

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

public class YuanChuangAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<HotsInfo> itemList;
	
	public ItemOnClickListening itemOnClickLinister = null;
	
	public YuanChuangAdapter( Context context, ArrayList<HotsInfo> itemList) {
		super();
		this.itemList = itemList;
		mContext = context;
	}

	public void setItemOnClickListening(ItemOnClickListening myItemOnClickListening){
		itemOnClickLinister = myItemOnClickListening;
	}
	
	/**
	 * Appends to the list passed into the constructor, so the caller's list grows too.
	 */
	public void addData(List<HotsInfo> list){
		itemList.addAll(list);
		notifyDataSetChanged();
	}
	/**
	 * Hands back the backing list itself, not a copy.
	 */
	public List<HotsInfo> getDate() {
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

		// The position doubles as the id, so an item's id changes if items before it are inserted.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final HotsInfo info = itemList.get(position);
		ProHolder mHolder;
		// A new row is inflated and its views looked up only once; a recycled convertView already
		// carries its holder in the tag.
		if(convertView==null){
			convertView= LayoutInflater.from(mContext).inflate(R.layout.collected_music_list_item, null);
			mHolder=new ProHolder();

			mHolder.itemLinear=(LinearLayout)convertView.findViewById(R.id.item_music_list);
			mHolder.singNameTv=(TextView)convertView.findViewById(R.id.person_item_music_name);
			mHolder.moreIv=(ImageView)convertView.findViewById(R.id.person_item_more);
			mHolder.singingerTv=(TextView) convertView.findViewById(R.id.person_item_music_singer);

			convertView.setTag(mHolder);
		}else{
			mHolder=(ProHolder)convertView.getTag();
		}

		mHolder.singNameTv.setText(info.getTitle());
		mHolder.singingerTv.setText(info.getName());
		// Listeners are set again on every bind so a recycled row reports its current position;
		// the item is fetched from that index when clicked.
		mHolder.itemLinear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(itemOnClickLinister != null){
					itemOnClickLinister.itemClick(itemList.get(position), position);
				}
			}
		});

		mHolder.moreIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(itemOnClickLinister != null){
					itemOnClickLinister.moreClick(itemList.get(position));
				}
			}
		});
		return convertView;
	}
	
	class ProHolder {
		LinearLayout itemLinear;
		ImageView moreIv;
		TextView singNameTv;
		TextView singingerTv;
	}
	
	/**
	 * itemClick receives the item and its index; moreClick receives only the item.
	 */
	public interface ItemOnClickListening{
    	public void itemClick(HotsInfo itemInfo, int position);
    	public void moreClick(HotsInfo itemInfo );
    }

}
