/*
 * Drives the picture grid of a publish page: one cell per chosen LocalMedia, plus a trailing add
 * cell while fewer than selectMax are chosen. The page owns the list and shares it through
 * setList. Clicks go back to the page through onAddPicClick, with type 0 to add and type 1 to
 * delete, and through OnItemClickListener to preview. On delete the page removes the item and
 * notifies the removal, and this adapter then notifies the remaining changes itself.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dream.keigezhushou.R;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页已选图片的网格：每张图可预览、可删除，未选满时末尾是“添加”格。
 * 添加和删除交给页面处理（onAddPicClick：type 0 打开相册，1 删除 position）。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Type of the trailing add cell; it inflates the same layout as a picture cell and differs
     * only in how it is bound.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private Context context;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        // Takes effect at the next layout or notify; nothing is refreshed here.
        this.selectMax = selectMax;
    }

    /**
     * 与页面共用同一个列表，页面删除后这里同步
     */
    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 3 pictures give 4 cells with the last one adding, and 9 pictures give
        // 9 cells with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the cell right after the last picture is the add cell; when the grid is full, no
        // position reaches list.size().
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(android.R.drawable.ic_input_add);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays current after earlier cells
                    // have been removed.
                    mOnAddPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                }
            });
            holder.llDel.setVisibility(View.GONE);
            return;
        }
        holder.llDel.setVisibility(View.VISIBLE);
        holder.llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = holder.getAdapterPosition();
                // Ignores clicks on a holder being removed (NO_POSITION) or whose position no
                // longer holds a picture.
                if (index == RecyclerView.NO_POSITION || index >= list.size()) {
                    return;
                }
                // Read before the callback, because the page shrinks the shared list inside it.
                boolean wasFull = list.size() >= selectMax;
                // 页面从列表中删除并调用 notifyItemRemoved
                mOnAddPicClickListener.onAddPicClick(1, index);
                if (wasFull) {
                    // A full grid had no add cell, and after the removal the list is one below the
                    // cap, so the add cell appears at the new end. With cap 9, deleting index 2 of
                    // 9 leaves 8 pictures, inserts the add cell at 8, then rebinds positions 2 to
                    // 8 (9 - 2 = 7 cells).
                    notifyItemInserted(list.size());
                }
                notifyItemRangeChanged(index, getItemCount() - index);
            }
        });
        LocalMedia media = list.get(position);
        String path = media.getPath();
        // The compressed path wins over the cropped path, which wins over the original; each is
        // used only when its flag is set and its path is not empty.
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            path = media.getCutPath();
        }
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            path = media.getCompressPath();
        }
        Glide.with(context).load(path).centerCrop().into(holder.mImg);
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView llDel;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            llDel = (ImageView) view.findViewById(R.id.iv_del);
        }
    }
}
