/*
 * Binds a list of GameListBean posts to rows that show the author's avatar and nickname, the date,
 * title, text, comment count and a nine-cell image grid. Clicking the comment count or any grid
 * image opens GameInfoActivity with the post's id, and the share label opens a
 * WindowShareGameMessage popup for that post. The inner Adapter feeds cover URLs to the grid and
 * loads each one into an ImageView with Picasso. setData and addData change the held list in place
 * and then refresh the rows.
 */
package com.dream.keigezhushou.Activity.acty.personal.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.acty.play.GameInfoActivity;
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

public class MyGameAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<GameListBean> datalist;
    private GameListBean gameListBean;
    private NineGridAdapter adapter;
    private List<GameListBean.CoverBean> itemList;

    // 构造方法
    public MyGameAdapter(Context context, ArrayList<GameListBean> datalist) {
        // Keeps the caller's list reference, so setData and addData also change the caller's list.
        this.mContext = context;
        this.datalist = datalist;
    }

    // 全量更新
    public void setData(ArrayList<GameListBean> datalist) {
        // Clears before copying, so passing the very list this adapter holds would leave it empty.
        this.datalist.clear();
        this.datalist.addAll(datalist);
        this.notifyDataSetChanged();
    }

    // 追加更新
    public void addData(ArrayList<GameListBean> datalist) {
        this.datalist.addAll(datalist);
        this.notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_pic_item, null);
            holder = new ViewHolder();
            holder.ivMore = (NineGridLayout) convertView.findViewById(R.id.nine_grid_layout);
            holder.ivUserPic = (CircleImageView) convertView.findViewById(R.id.iv_user_pic);
            holder.tvUserNick = (TextView) convertView.findViewById(R.id.tv_user_nick);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvDescribe = (TextView) convertView.findViewById(R.id.tv_describe);
            holder.tvEvaluate = (TextView) convertView.findViewById(R.id.tv_evaluate);
            holder.tvShare = (TextView) convertView.findViewById(R.id.tv_share);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_describe_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Stored so the grid click listener can find which post this recycled view currently
        // shows.
        holder.pos = position;
        holder.tvUserNick.setText(datalist.get(position).getNickname());
        holder.tvDate.setText(datalist.get(position).getDateline());
        holder.tvDescribe.setText(datalist.get(position).getContent());
        holder.tvEvaluate.setText(datalist.get(position).getComments());
        holder.tvTitle.setText(datalist.get(position).getTitle());
        Picasso.with(mContext).load(datalist.get(position).getAvatar()).placeholder(R.mipmap.defult_img).into(holder.ivUserPic);
        // Listeners are replaced on every bind and capture this call's position, so a recycled row
        // never opens a post it showed earlier.
        holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra(StringUtils.GAMEID, datalist.get(position).getId());
                intent.setClass(mContext, GameInfoActivity.class);
                mContext.startActivity(intent);
            }
        });
        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup spans the screen width and wraps its content height, opens at the
                // bottom against the clicked view, and backGroundAlpha is given 0.4.
                WindowShareGameMessage windowShareGameMessage = new WindowShareGameMessage(View.inflate(mContext, R.layout.pop_share_message, null), mContext, datalist.get(position),
                        MyApplication.sScreenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                windowShareGameMessage.showPopAtLocation(view, Gravity.BOTTOM);
                windowShareGameMessage.backGroundAlpha(0.4f);
            }
        });
        gameListBean = datalist.get(position);
        itemList = datalist.get(position).getCover();
        // Posts with no covers hide the grid; the else branch makes it visible again when a
        // recycled row binds a post that has covers.
        if (itemList == null || itemList.isEmpty()) {
            holder.ivMore.setVisibility(View.GONE);
        } else {
            holder.ivMore.setVisibility(View.VISIBLE);
            handlerOneImage(holder, itemList);

        }
        return convertView;
    }


    /**
     * 为九宫格设置图片适配器和点击事件
     */
    private void handlerOneImage(final ViewHolder viewHolder, List<GameListBean.CoverBean> itemList) {
        // A new grid adapter is built on every bind and stored in the shared adapter field,
        // replacing the previous one.
        adapter = new Adapter(mContext, itemList);
        viewHolder.ivMore.setAdapter(adapter);

        viewHolder.ivMore.setOnItemClickListerner(new NineGridLayout.OnItemClickListerner() {

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Uses viewHolder.pos rather than the tapped image index, so every image in the
                // grid opens the same post.
                intent.putExtra(StringUtils.GAMEID, datalist.get(viewHolder.pos).getId());
                intent.setClass(mContext, GameInfoActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * list and context are inherited from NineGridAdapter.
     */
    class Adapter extends NineGridAdapter {

        public Adapter(Context context, List list) {
            super(context, list);
        }

        public int getCount() {
            // A null list counts as empty.
            return list == null ? 0 : list.size();
        }

        /**
         * 根据下标获取图片URL地址
         */
        public String getUrl(int index) {
            // A null item gives a null URL; otherwise the CoverBean's cover string is returned.
            return getItem(index) == null ? null : ((GameListBean.CoverBean) getItem(index)).getCover();
        }

        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView) {
            ImageView iv;
            // Reuses convertView only when it is an ImageView; anything else is replaced by a new
            // ImageView.
            if (convertView != null && convertView instanceof ImageView) {
                iv = (ImageView) convertView;
            } else {
                iv = new ImageView(context);
            }
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A transparent background leaves only the placeholder or the cropped image visible in
            // the cell.
            iv.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

            // The tag is this cell's cover url, set only when it is non-empty.
            String url = getUrl(position);

            Picasso.with(context).
                    load(getUrl(position))
                    .placeholder(R.mipmap.defult_img)
                    .into(iv);
            if (!TextUtils.isEmpty(url)) {
                iv.setTag(url);
            }
            return iv;
        }
    }

    /**
     * Caches a row's views plus pos, the row position last bound into it.
     */
    class ViewHolder {
        TextView tvUserNick, tvDate, tvDescribe, tvEvaluate, tvShare, tvTitle;
        NineGridLayout ivMore;
        CircleImageView ivUserPic;
        int pos;
    }
}
