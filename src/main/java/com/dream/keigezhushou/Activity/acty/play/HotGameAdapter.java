/*
 * Renders each GameListBean as a post row in a list: nickname, date, content, comment count,
 * title, a Picasso-loaded avatar, and a nine-cell grid of cover images. Tapping the comment count
 * or any grid cell opens GameInfoActivity with the item's id under StringUtils.GAMEID. Tapping
 * share opens a share popup at the bottom of the screen. Rows are recycled through a ViewHolder,
 * which records the row's current position so the grid's click listener resolves the item the row
 * is showing now.
 */
package com.dream.keigezhushou.Activity.acty.play;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.adapter.NineGridAdapter;
import com.dream.keigezhushou.Activity.application.MyApplication;
import com.dream.keigezhushou.Activity.bean.GameListBean;
import com.dream.keigezhushou.Activity.pop.WindowShareGameMessage;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.NineGridLayout;
import com.dream.keigezhushou.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HotGameAdapter extends BaseAdapter {
    /**
     * This is the caller's own list, held by reference; setData and addData change it in place, so
     * the caller sees the same contents.
     */
    private ArrayList<GameListBean> datalist;
    private Context mContext;
    /**
     * These three fields are overwritten on every getView call, so they hold only the last bound
     * row's values and carry no per-row state.
     */
    private NineGridAdapter adapter;
    private List<GameListBean.CoverBean> itemList;
    private GameListBean gameListBean;

    public HotGameAdapter(Context context, ArrayList<GameListBean> datalist) {
        this.mContext = context;
        this.datalist = datalist;
    }
    /**
     * Empties the held list and refills it with the given items, then redraws; addData instead
     * appends after the existing rows.
     */
    public void setData(ArrayList<GameListBean> datalist) {
        this.datalist.clear();
        this.datalist.addAll(datalist);
        notifyDataSetChanged();
    }

    public void addData(ArrayList<GameListBean> datalist) {
        this.datalist.addAll(datalist);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);

    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so ids shift whenever setData replaces the rows.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder mHolder;
        if (view == null) {
            // The layout is inflated without a parent, so layout params on the layout's root view
            // are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_pic_item, null);
            mHolder = new ViewHolder();

            mHolder.ivMore = (NineGridLayout) view.findViewById(R.id.nine_grid_layout);
            mHolder.ivUserPic = (CircleImageView) view.findViewById(R.id.iv_user_pic);
            mHolder.tvUserNick = (TextView) view.findViewById(R.id.tv_user_nick);
            mHolder.tvDate = (TextView) view.findViewById(R.id.tv_date);
            mHolder.tvDescribe = (TextView) view.findViewById(R.id.tv_describe);
            mHolder.tvEvaluate = (TextView) view.findViewById(R.id.tv_evaluate);
            mHolder.tvShare = (TextView) view.findViewById(R.id.tv_share);
            mHolder.tvTiltel = (TextView) view.findViewById(R.id.tv_describe_title);

            // Storing the holder as the tag lets recycled rows skip the findViewById lookups
            // below.
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        // This is updated on every bind because the grid listener reads pos from the holder; a
        // recycled row then opens the item it now shows, not an earlier one.
        mHolder.pos = position;

        mHolder.tvUserNick.setText(datalist.get(position).getNickname());
        mHolder.tvDate.setText(datalist.get(position).getDateline());
        mHolder.tvDescribe.setText(datalist.get(position).getContent());
        mHolder.tvEvaluate.setText(datalist.get(position).getComments());
        mHolder.tvTiltel.setText(datalist.get(position).getTitle());
        Picasso.with(mContext).load(datalist.get(position).getAvatar()).placeholder(R.mipmap.defult_img).into(mHolder.ivUserPic);

        // Both click listeners are replaced on every bind and capture this call's position, so a
        // recycled row never acts on the item it held before.
        mHolder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(StringUtils.GAMEID, datalist.get(position).getId());
                intent.setClass(mContext, GameInfoActivity.class);
                mContext.startActivity(intent);
            }
        });

        mHolder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is as wide as MyApplication.sScreenWidth and as tall as its content.
                // It is anchored at the bottom of the clicked view's window, and the background is
                // then dimmed to 0.4 alpha.
                WindowShareGameMessage windowShareGameMessage = new WindowShareGameMessage(View.inflate(mContext, R.layout.pop_share_message, null), mContext, datalist.get(position), MyApplication.sScreenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                windowShareGameMessage.showPopAtLocation(v, Gravity.BOTTOM);
                windowShareGameMessage.backGroundAlpha(0.4f);
            }
        });

        gameListBean = datalist.get(position);
        // A null cover list is treated the same as an empty one.
        itemList = datalist.get(position).getCover();

        // The grid is hidden rather than emptied; a recycled row still holds its previous grid
        // adapter, so GONE keeps that item's covers from showing.
        if (itemList == null || itemList.isEmpty()) {
            mHolder.ivMore.setVisibility(View.GONE);
        } else {
            mHolder.ivMore.setVisibility(View.VISIBLE);
            handlerOneImage(mHolder, itemList);
        }

        return view;
    }

    private void handlerOneImage(final ViewHolder viewHolder, final List<GameListBean.CoverBean> itemList) {
        // A new grid adapter is built on each bind. The clicked cell index position1 is ignored,
        // so every cell opens the same item's detail screen.
        adapter = new Adapter(mContext, itemList);
        viewHolder.ivMore.setAdapter(adapter);
        viewHolder.ivMore.setOnItemClickListerner(new NineGridLayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View view, final int position1) {
                Intent intent = new Intent();
                intent.putExtra(StringUtils.GAMEID, datalist.get(viewHolder.pos).getId());
                intent.setClass(mContext, GameInfoActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    class ViewHolder {
        CircleImageView ivUserPic;
        TextView tvUserNick;
        TextView tvDate;
        TextView tvDescribe;
        TextView tvEvaluate;
        TextView tvShare;
        TextView tvTiltel;
        NineGridLayout ivMore;
        int pos;
    }

    /**
     * 继承NineGridlayout的数据类,其中显示布局中的内容
     * adapter处理Grid中的每个item
     */
    class Adapter extends NineGridAdapter {

        public Adapter(Context context, List<GameListBean.CoverBean> list) {
            super(context, list);
        }

        @Override
        public int getCount() {
            // A null cover list gives an empty grid instead of throwing.
            return list == null ? 0 : list.size();
        }

        @Override
        public String getUrl(int position) {
            // A missing item yields a null url; otherwise the cover url of that CoverBean is
            // returned.
            return getItem(position) == null ? null : ((GameListBean.CoverBean) getItem(position)).getCover();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view) {
            ImageView iv;
            // A recycled view is reused only if it is an ImageView; anything else is dropped and a
            // fresh ImageView is created.
            if (view != null && view instanceof ImageView) {
                iv = (ImageView) view;
            } else {
                iv = new ImageView(context);
            }

            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            iv.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

            // The view tag is this cell's cover url.
            String img = getUrl(i);

            // The image is loaded by url into this cell, and the default placeholder shows until
            // it arrives.
            Picasso.with(context).load(getUrl(i)).placeholder(R.mipmap.defult_img).into(iv);
            if (!TextUtils.isEmpty(img)) {
                iv.setTag(img);
            }

            return iv;
        }
    }

}
