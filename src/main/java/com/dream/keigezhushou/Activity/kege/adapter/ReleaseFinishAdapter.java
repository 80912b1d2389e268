/*
 * Shows HotDynamicInfo posts in a ListView through the item_my_attention_list layout. Each row has
 * a title, listen and comment counts, nickname, date, and a cover and an avatar loaded with
 * Picasso. setData replaces the whole list and notifies. getView caches each row's children in a
 * ProHolder kept as the view tag and rebinds them on every call. Each row has three tap targets,
 * the row itself, the comment text and the share text. Each passes the row's record to the
 * matching ItemOnClickListening method when a listener is set. getImage and getNickNameImage are
 * OkHttp alternatives that set a fetched cover or avatar on a given holder, with bundled images as
 * fallbacks.
 */
package com.dream.keigezhushou.Activity.kege.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.bean.HotDynamicInfo;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;

public class ReleaseFinishAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Read at click time; while it is null, all three tap targets do nothing.
     */
    public  ReleaseFinishAdapter.ItemOnClickListening itemOnClickLinister = null;
    /**
     * Owned by the adapter; setData copies records into it and getView reads it by position.
     */
    private ArrayList<HotDynamicInfo> dateList = new ArrayList<>();
    int postion;

    public ReleaseFinishAdapter(Context Context) {
        this.mContext = Context;
    }

    public void setItemOnClickListening(ReleaseFinishAdapter.ItemOnClickListening itemOnClickLinister) {
        this.itemOnClickLinister = itemOnClickLinister;
    }

    // 对外界刷新数据
    public void setData(ArrayList<HotDynamicInfo> onClickListening) {
        // The argument's elements are copied into the adapter's own list; an empty list leaves
        // zero rows, and null would throw after the clear has already emptied it.
        this.dateList.clear();
        this.dateList.addAll(onClickListening);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // The row count is the number of held posts.
        return dateList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever setData reorders the posts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReleaseFinishAdapter.ProHolder mHolder;
        postion = position;
        // Declared final so the three anonymous listeners below can capture it; each bind captures
        // the record for this position.
        final HotDynamicInfo myfollowsInfo = dateList.get(position);
        // A null convertView means a fresh row: the layout is inflated and ten child views are
        // looked up once, then kept in the tag for later rebinds.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_attention_list, null);
            mHolder = new ReleaseFinishAdapter.ProHolder();
            mHolder.itemLinear = (LinearLayout) convertView.findViewById(R.id.item_my_attention_linear);
            mHolder.ivSingIcon = (ImageView) convertView.findViewById(R.id.item_my_attention_sing_pictrue);
            mHolder.tvComments = (TextView) convertView.findViewById(R.id.item_my_attention_comments);
            mHolder.tvViews = (TextView) convertView.findViewById(R.id.item_my_attention_views);
            mHolder.tvNickName = (TextView)convertView.findViewById(R.id.item_my_attention_nikename);
            mHolder.ivNickName = (ImageView)convertView.findViewById(R.id.item_my_attention_nikename_icon);
            mHolder.tvEvaluate = (TextView) convertView.findViewById(R.id.tv_evaluate);
            mHolder.tvShare = (TextView) convertView.findViewById(R.id.tv_share);
            mHolder.tvTitle = (TextView) convertView.findViewById(R.id.item_my_attention_title_name);
            mHolder.tvDate = (TextView) convertView.findViewById(R.id.item_my_attention_date);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ReleaseFinishAdapter.ProHolder) convertView.getTag();
        }
        mHolder.tvTitle.setText(myfollowsInfo.getTitle());
        // Counts are joined to a label by string concatenation: 12 views shows as 12收听, and 3
        // comments shows as 3评论.
        mHolder.tvViews.setText(myfollowsInfo.getViews()+"收听");
        mHolder.tvComments.setText(myfollowsInfo.getComments()+"评论");
        mHolder.tvNickName.setText(myfollowsInfo.getNickname());
        mHolder.tvDate.setText(myfollowsInfo.getDateline());
        // Cover and avatar each go through Picasso with defult_img as placeholder; Picasso drops
        // an older pending load into the same recycled ImageView, so a stale image does not
        // appear.
        Picasso.with(mContext).load(myfollowsInfo.getCover()).placeholder(R.mipmap.defult_img).into(mHolder.ivSingIcon);
        Picasso.with(mContext).load(myfollowsInfo.getAvatar()).placeholder(R.mipmap.defult_img).into(mHolder.ivNickName);
        // The comment tap target shows the raw comment count, without the label that tvComments
        // adds.
        mHolder.tvEvaluate.setText(myfollowsInfo.getComments());
        // All three listeners are replaced on each bind so a recycled row reports the post it now
        // shows.
        mHolder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (itemOnClickLinister != null)  {
                    itemOnClickLinister.onEvaluateClick(myfollowsInfo);
                }
            }
        });
        mHolder.tvShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (itemOnClickLinister != null)  {
                    itemOnClickLinister.onShareClick(myfollowsInfo);
                }
            }
        });
        mHolder.itemLinear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (itemOnClickLinister != null)  {
                    itemOnClickLinister.onItemClick(myfollowsInfo);
                }
            }
        });
        return convertView;
    }

    /**
     * Fetches the cover with OkHttp into the holder's cover image and decodes defult_img on error;
     * the bitmap lands in whatever post the holder shows when the reply arrives.
     */
    public void getImage(final HotDynamicInfo info, final ReleaseFinishAdapter.ProHolder viewHolder){
        OkHttpUtils
                .get()
                .url(info.getCover())
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.defult_img);
                        viewHolder.ivSingIcon.setImageBitmap(bmp);
                    }
                    public void onResponse(final Bitmap bitmap) {
                        viewHolder.ivSingIcon.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * 获取昵称头像
     */
    public void getNickNameImage(final HotDynamicInfo info,final ReleaseFinishAdapter.ProHolder viewHolder){
        // Fetches the avatar URL into the holder's avatar image; on failure it uses a_002, not
        // defult_img, and also shows a toast through UiUtils.
        OkHttpUtils
                .get()
                .url(info.getAvatar())
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.a_002);
                        viewHolder.ivNickName.setImageBitmap(bmp);
                        UiUtils.toast("获取图片失败");
                    }
                    public void onResponse(final Bitmap bitmap) {
                        viewHolder.ivNickName.setImageBitmap(bitmap);
                    }
                });
    }
    /**
     * Per-row view cache stored as the row view's tag; the fields are package-visible so getView
     * and the fetch methods read them directly.
     */
    class ProHolder {
        LinearLayout itemLinear;
        ImageView ivSingIcon;
        TextView tvComments;
        TextView tvViews;
        TextView tvSingTitle;
        TextView tvNickName;
        ImageView ivNickName;
        TextView tvEvaluate;
        TextView tvShare;
        TextView tvTitle;
        TextView tvDate;
    }
    /**
     * Each callback receives the post of the row whose target was tapped.
     */
    public interface ItemOnClickListening {
        /*点击条目*/
        void onItemClick(HotDynamicInfo info);
        /*点击评论*/
        void onEvaluateClick(HotDynamicInfo info);

        /*点击分享*/
        void onShareClick(HotDynamicInfo info);
    }
}
