/*
 * Lists ring tones as rows showing a title without its ".mp3" ending and the artist. Rows come
 * from the list passed to the constructor, and a tap on a row's more icon is forwarded with the
 * row position to the listener set through setOnItemClickListener, if any.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.acty.personal.MyRingActivity;
import com.dream.keigezhushou.Activity.acty.personal.myring.MyRingMusicinfo;
import com.dream.keigezhushou.R;

import java.util.List;

public class MyRingAdapter extends RecyclerView.Adapter<MyRingAdapter.MyViewHolder> {
    private List<MyRingMusicinfo> myMusicinfos;
    private Context context;
    private int pos = -1;
    /**
     * Holds whichever item was bound last; it is overwritten on each onBindViewHolder call.
     */
    private MyRingMusicinfo myMusicinfo;
    private MyRingActivity.MyItemClickListener myItemClickListener;
    public void setOnItemClickListener(MyRingActivity.MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView ivMore;
        TextView tvSinger,tvMusic;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvMusic=(TextView) itemView.findViewById(R.id.tv_song_name);
            tvSinger=(TextView) itemView.findViewById(R.id.tv_singer);
            ivMore=(ImageView) itemView.findViewById(R.id.iv_dialog);
        }
    }
    public MyRingAdapter(Context context,List<MyRingMusicinfo> myMusicinfos)
    {
        this.myMusicinfos=myMusicinfos;
        this.context=context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item XML's root layout params are not applied.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ring_iten,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The click handler captures the position at bind time and passes it to onBtnClick;
        // nothing happens when no listener is set.
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myItemClickListener!=null)
                {
                    myItemClickListener.onBtnClick(position);
                }
            }
        });
        myMusicinfo=myMusicinfos.get(position);
        // A title such as "ring.mp3" shows as "ring".
        holder.tvMusic.setText(myMusicinfo.getTitle().replace(".mp3",""));
        holder.tvSinger.setText(myMusicinfo.getArtist());
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so callers that change it must notify the
        // adapter.
        return myMusicinfos.size();
    }


}
