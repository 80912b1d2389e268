/*
 * A RecyclerView adapter listing KaroakAlreadysInfo entries. Each row shows title, singer, a round
 * cover from Picasso and a label: Ｋ歌 for type "0" and 合唱 for type "1". setData replaces the list,
 * addData appends and removeItem deletes by position, and each follows the change with a full
 * notifyDataSetChanged. ProHolder looks up its child views once in its constructor.
 * onBindViewHolder then sets text, image and two click listeners for the position being shown.
 * Taps on the label and on the row go to onSingStateClick and onItemClick of the registered
 * OnItemClickLinstener, if any.
 */
package com.dream.keigezhushou.Activity.kege.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.bean.KaroakAlreadysInfo;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;

public class RemoteMusicAdapter extends RecyclerView.Adapter<RemoteMusicAdapter.ProHolder> {
    private Context mContext;
    private ArrayList<KaroakAlreadysInfo> dateList = new ArrayList<>();
    /**
     * Null until setOnItemClickLinstener is called; it is read at click time, so taps made before
     * then are ignored.
     */
    private OnItemClickLinstener onitemClickLinstener = null;

    public RemoteMusicAdapter(Context Context) {
        this.mContext = Context;
    }



    /**
     * Clears, then copies the caller's records; an empty list leaves no rows, and null throws
     * after the clear.
     */
    public void setData(ArrayList<KaroakAlreadysInfo> data) {
        this.dateList.clear();
        this.dateList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends for paging: [a, b] plus [c] gives a, b, c, and repeated records show as extra rows.
     */
    public void addData(ArrayList<KaroakAlreadysInfo> data){
        this.dateList.addAll(data);
        notifyDataSetChanged();
    }


    public void setOnItemClickLinstener(OnItemClickLinstener onitemClickLinstener) {
        this.onitemClickLinstener = onitemClickLinstener;
    }

    @Override
    public ProHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params set on the XML root are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_remote, null);
        ProHolder holder = new ProHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProHolder holder, final int position) {
        final KaroakAlreadysInfo karoakAlreadysInfo = dateList.get(position);
        // Writes the record's id and mid to standard output on every bind, e.g. lid7mid3 for id 7
        // and mid 3.
        System.out.println("lid"+karoakAlreadysInfo.getId()+"mid"+karoakAlreadysInfo.getMid());
        holder.nameTexView.setText(karoakAlreadysInfo.getTitle());
        holder.singerTv.setText(karoakAlreadysInfo.getName());
        // getType must not be null; any value other than "0" or "1" leaves the label as it was, so
        // a recycled holder keeps the text of the row it showed before.
        if(karoakAlreadysInfo.getType().equals("0")){
            holder.singStateTv.setText("Ｋ歌");
        }else if(karoakAlreadysInfo.getType().equals("1")){
            holder.singStateTv.setText("合唱");
        }

        // Picasso shows defult_img until the cover loads and drops an older pending load into this
        // recycled image view.
        Picasso.with(mContext).load(karoakAlreadysInfo.getCover()).placeholder(R.mipmap.defult_img).into(holder.circleImageView);
        // Both listeners are set again on each bind so they capture this position's record, not
        // one from an earlier bind of the same holder.
        holder.singStateTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (onitemClickLinstener != null) {
                    onitemClickLinstener.onSingStateClick(karoakAlreadysInfo);
                }
            }
        });
        holder.Linearitem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (onitemClickLinstener != null) {
                    onitemClickLinstener.onItemClick(karoakAlreadysInfo);
                }
            }
        });


    }


    @Override
    public long getItemId(int position) {
        // Returns the position as the id.
        return position;
    }

    @Override
    public int getItemCount() {
        return dateList.size();
    }


    /**
     * Removes by index and rebinds every row: removeItem(1) on [a, b, c, d] leaves [a, c, d]; an
     * index outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        this.dateList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Typed lookup by adapter position, with the same bounds as removeItem.
     */
    public KaroakAlreadysInfo getItem(int position){
        return dateList.get(position);
    }
    public class ProHolder extends RecyclerView.ViewHolder {
        public LinearLayout Linearitem;
        TextView singStateTv;
        CircleImageView circleImageView;
        TextView nameTexView;
        TextView singerTv;
        Button btn_detete;
        FrameLayout fl_item;
        int postion;

        /**
         * Looks up the child views once per created holder; onBindViewHolder then only changes
         * their contents.
         */
        public ProHolder(View v) {
            super(v);
            Linearitem = (LinearLayout) v.findViewById(R.id.item_music_list_recent);
            fl_item = (FrameLayout) v.findViewById(R.id.item_detail_detail);
            btn_detete = (Button) v.findViewById(R.id.btn_list_delete);
            nameTexView = (TextView) v.findViewById(R.id.item_remote_name);
            singStateTv = (TextView) v.findViewById(R.id.my_singing_join);
            singerTv = (TextView) v.findViewById(R.id.item_remote_singer);
            circleImageView = (CircleImageView) v.findViewById(R.id.conversationItem_img);

        }
    }

    /**
     * Fetches the cover with OkHttp into the holder's round image and decodes defult_img on error;
     * the bitmap goes to whatever entry the holder shows when the reply arrives.
     */
    public void getImage(final KaroakAlreadysInfo info, final ProHolder viewHolder) {
        OkHttpUtils
                .get()
                .url(info.getCover())
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.defult_img);
                        viewHolder.circleImageView.setImageBitmap(bmp);
                    }
                    public void onResponse(final Bitmap bitmap) {
                        viewHolder.circleImageView.setImageBitmap(bitmap);
                    }
                });
    }
    /**
     * 条目与演唱状态点击的回调
     */
    public interface OnItemClickLinstener {
        /**
         * Fired by a tap on the row container, with that row's record.
         */
        void onItemClick(KaroakAlreadysInfo Updateinfo);
        /**
         * Fired by a tap on the label, whatever text it currently shows.
         */
        void onSingStateClick(KaroakAlreadysInfo Updateinfo);
    }
}
