/*
 * Lists posts in a RecyclerView, each row showing the poster's avatar, nickname, date, title,
 * comment text and a nine-grid of cover images. onBindViewHolder fills the text and hides the grid
 * when a post has no covers. Otherwise it builds a fresh inner Adapter over that post's covers and
 * hands it to the row's NineGridLayout, whose getView loads each image with Picasso. Taps on the
 * row, the comment text or any grid image call onItemClick on the listener from
 * setOnItemClickListener, and taps on the share text call onShareClick, each with the post at the
 * bound position.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Fragment.PlayFragment;
import com.dream.keigezhushou.Activity.bean.GameListBean;
import com.dream.keigezhushou.Activity.view.NineGridLayout;
import com.dream.keigezhushou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.MyViewHolder> {

    private Context mContext;
    private List<GameListBean> datalist;
    private GameListBean gameListBean;
    private List<GameListBean.CoverBean> itemList;
    /**
     * Receives all clicks. It must be set before the first tap, because the click handlers call it
     * with no null check.
     */
    private PlayFragment.OnItemClickListener myItemClickListener;
    /**
     * Holds the grid adapter made on the latest bind that had covers; each row's grid keeps its
     * own adapter.
     */
    private NineGridAdapter adapter;

    public GameAdapter(Context context, List<GameListBean> datalist){
        super();
        mContext = context;
        this.datalist = datalist;
    }

    public void setOnItemClickListener(PlayFragment.OnItemClickListener myItemClickListener){
        this.myItemClickListener = myItemClickListener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pic_item, parent, false);
        MyViewHolder mHolder = new MyViewHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // gameListBean is a shared field, overwritten on every bind, so it holds the last bound
        // post, not always this row's post.
        gameListBean = datalist.get(position);
        itemList = datalist.get(position).getCover();
        // A null or empty cover list hides the grid with GONE so it takes no space. A later bind
        // with covers sets it VISIBLE again, which recycled holders need.
        if (itemList == null || itemList.isEmpty()){
            holder.nineLayout.setVisibility(View.GONE);
        }else {
            holder.nineLayout.setVisibility(View.VISIBLE);
            handlerOneImage(holder, itemList);
        }


        /** 显示文本信息*/
        holder.tvUserNick.setText(gameListBean.getNickname());
        holder.tvDate.setText(gameListBean.getDateline());
        holder.tvDesc.setText(gameListBean.getTitle());
        holder.tvEvaluate.setText(gameListBean.getComments());
        // The title view is always hidden in this list; the post title goes into the description
        // view above.
        holder.tvTitle.setVisibility(View.GONE);

        //使用Picasso加载网络图片
        Picasso.with(mContext).load(gameListBean.getAvatar()).placeholder(R.mipmap.defult_img)
                .into(holder.ivUserPic);

        /** 完善各布局点击事件监听*/
        /* 整个item项监听*/
        holder.itemLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler looks up datalist.get(position) at click time, using the position
                // captured at this bind rather than the shared gameListBean field.
                myItemClickListener.onItemClick(datalist.get(position));
            }
        });
        /* 评论控件监听*/
        holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myItemClickListener.onItemClick(datalist.get(position));
            }
        });

        /* 分享控件监听*/
        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myItemClickListener.onShareClick(datalist.get(position));
            }
        });

        /* 九宫格图片监听*/
        holder.nineLayout.setOnItemClickListerner(new NineGridLayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View view, int ps) {
                // The tapped image index ps is not passed on, so any image opens the whole post
                // just as a row tap does.
                myItemClickListener.onItemClick(datalist.get(position));
            }
        });

    }

    /**
     * Builds a new grid adapter on every bind, so the grid always shows the covers of the post
     * being bound.
     */
    private void handlerOneImage(MyViewHolder holder,List<GameListBean.CoverBean> itemList) {
        adapter = new Adapter(mContext,itemList);
        holder.nineLayout.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datalist == null ? 0 : datalist.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView ivUserPic;
        TextView tvUserNick;
        TextView tvDate;
        TextView tvDesc;
        TextView tvEvaluate;
        TextView tvShare;
        TextView tvTitle;
        NineGridLayout nineLayout;
        LinearLayout itemLinear;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemLinear = (LinearLayout) itemView.findViewById(R.id.item_game_linear);
            ivUserPic = (ImageView) itemView.findViewById(R.id.iv_user_pic);
            tvUserNick = (TextView) itemView.findViewById(R.id.tv_user_nick);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_describe);
            tvEvaluate = (TextView) itemView.findViewById(R.id.tv_evaluate);
            tvShare = (TextView) itemView.findViewById(R.id.tv_share);
            nineLayout = (NineGridLayout) itemView.findViewById(R.id.nine_grid_layout);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_describe_title);
        }
    }

    // 继承后实现抽象方法
    class Adapter extends NineGridAdapter {

        /**
         * Hands context and list to NineGridAdapter, whose fields of those names the methods below
         * read.
         */
        public Adapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public String getUrl(int position) {
            // Returns null for a null cover entry; otherwise returns that entry's cover URL.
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
            // Reuses the given view only when it already is an ImageView. Anything else, including
            // null, gets a new ImageView.
            if (view == null || !(view instanceof ImageView)) {
                iv = new ImageView(context);
            } else {
                iv = (ImageView) view;
            }
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            String url = getUrl(i);
            //使用Picasso加载网络图片
            Picasso.with(context).load(getUrl(i)).placeholder(R.mipmap.defult_img)
                    .into(iv);

            // 设置tag
            if (!TextUtils.isEmpty(url)) {
                // Tagging only a non-empty URL means a reused view keeps its earlier tag when the
                // URL is empty or null.
                iv.setTag(url);
            }

            return iv;
        }
    }
}
