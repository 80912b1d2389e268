/*
 * Binds a list of Play entries to recycled rows showing the nickname, comment count, content,
 * date, title, avatar and a nine-image grid. getView reads the entry, inflates or reuses the row,
 * fills the text, then shows or hides the grid depending on whether the entry has images. Taps on
 * the comment text, the row and the share text go to a MyGameFragment.MyItemClickListener. Long
 * presses on the row go to MyLongItemOnClick; both listeners are optional and are checked for
 * null.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity.personalAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.acty.personal.Play;
import com.dream.keigezhushou.Activity.acty.personal.fragment.MyGameFragment;
import com.dream.keigezhushou.Activity.adapter.NineGridAdapter;
import com.dream.keigezhushou.Activity.view.NineGridLayout;
import com.dream.keigezhushou.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的游戏的适配器以及长按和item的点击事件
 */
public class MyOwnGameAdapter extends BaseAdapter {
    private ArrayList<Play> playslist;
    private Context context;
    /**
     * Overwritten at the start of every getView, so it holds only the row being bound.
     */
    private Play imge;
    private NineGridAdapter madapter;
    /**
     * Set through setOnItemClickListener; while it is null, taps are ignored.
     */
    private MyGameFragment.MyItemClickListener myItemClickListener;
    private MyLongItemOnClick myLongItemOnClick;

    public void setOnItemClickListener(MyGameFragment.MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public void setMyLongItemOnClick(MyLongItemOnClick myLongItemOnClick) {
        this.myLongItemOnClick = myLongItemOnClick;
    }

    public MyOwnGameAdapter(Context context, ArrayList<Play> playslist) {
        this.playslist = playslist;
        this.context = context;
    }


    @Override
    public int getCount() {
        return playslist.size();
    }

    @Override
    public Play getItem(int position) {
        return playslist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MViewHolder mHolder;
        // The entry is read before the row is inflated or reused.
        imge = playslist.get(position);
        // A row is inflated only when no recycled view is given; its child views are stored in an
        // MViewHolder set as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_pic_item, null);
            mHolder = new MViewHolder();
            mHolder.item_game_linear = (LinearLayout) convertView.findViewById(R.id.item_game_linear);
            mHolder.ivMore = (NineGridLayout) convertView.findViewById(R.id.nine_grid_layout);
            mHolder.iv_user_pic = (ImageView) convertView.findViewById(R.id.iv_user_pic);//头像
            mHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);//日期
            mHolder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);//内容
            mHolder.tv_evaluate = (TextView) convertView.findViewById(R.id.tv_evaluate);//评论
            mHolder.tv_user_nick = (TextView) convertView.findViewById(R.id.tv_user_nick);//昵称
            mHolder.tv_share = (TextView) convertView.findViewById(R.id.tv_share);//分享
            mHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_describe_title);//标题
            convertView.setTag(mHolder);
        }
        // Read in both cases, so a fresh row and a recycled row go through the same binding path.
        mHolder = (MViewHolder) convertView.getTag();
        mHolder.tv_user_nick.setText(imge.getNickname());
        mHolder.tv_evaluate.setText(imge.getComments());
        mHolder.tv_describe.setText(imge.getContent());
        mHolder.tv_date.setText(imge.getDateline());
        mHolder.tvTitle.setText(imge.getTitle());
        // getImages must not be null. An empty list hides the grid entirely; otherwise the grid is
        // made visible again, since a recycled row may have been hidden by an earlier entry with
        // no images.
        if (imge.getImages().isEmpty()) {
            mHolder.ivMore.setVisibility(View.GONE);
        } else {
            mHolder.ivMore.setVisibility(View.VISIBLE);
            // A new grid adapter is built on every bind, so the grid always shows this entry's
            // images.
            handlerOneImage(mHolder, imge.getImages(), context);
        }
        mHolder.tv_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myItemClickListener != null) {
                    myItemClickListener.onEvaluateClick(position);
                }
            }
        });
        mHolder.item_game_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(position);
                }
            }
        });
        // Returning true consumes the long press, so the row click listener does not also fire.
        mHolder.item_game_linear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (myLongItemOnClick != null) {
                    myLongItemOnClick.itemLong(getItem(position), position);
                }
                return true;
            }
        });
        mHolder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myItemClickListener != null) {
                    myItemClickListener.onShareClick(position);
                }
            }
        });
        // 获取用户头像
        Picasso.with(context).load(imge.getAvatar()).placeholder(R.mipmap.defult_img).into(mHolder.iv_user_pic);
        return convertView;
    }

    /**
     * Holds one row's views so lookups happen only once per inflated row.
     */
    class MViewHolder {
        public NineGridLayout ivMore;
        LinearLayout item_game_linear;
        ImageView iv_user_pic;
        TextView tv_date;
        TextView tv_describe;
        TextView tv_evaluate;
        TextView tv_share;
        TextView tv_user_nick;
        TextView tvTitle;
    }

    /**
     * Gives the grid a new Gameadapter over the entry's image list; the item listener does
     * nothing, so tapping a single image triggers no action here.
     */
    private void handlerOneImage(final MViewHolder mHolder, List<Play.ImagesBean> itemList, Context context) {
        mHolder.ivMore.setAdapter(new Gameadapter(context, itemList));
        mHolder.ivMore.setOnItemClickListerner(new NineGridLayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    /**
     * Long-press callback given the Play entry and its position.
     */
    public interface MyLongItemOnClick {
        void itemLong(Play id, int position);
    }
}
