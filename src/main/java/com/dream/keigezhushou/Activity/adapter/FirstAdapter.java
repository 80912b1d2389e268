/*
 * Shows chart cards in a RecyclerView, one per inner list of Ms, each with an icon and up to three
 * "title-name" lines taken from that list's first entries. Positions 0, 1 and 2 pick the hot, fly
 * and new icons and read Ms.get(0), Ms.get(1) and Ms.get(2) in turn. Tapping a card opens
 * YuanchuangActivity with the MUSIC extra set to its position plus one, so the opened screen can
 * tell which chart was chosen.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.acty.listen.YuanchuangActivity;
import com.dream.keigezhushou.Activity.bean.ListsInfo;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

public class FirstAdapter extends RecyclerView.Adapter<FirstAdapter.MyViewHolder> {


    private Context context;
    /**
     * The outer list holds one chart per card, and the inner list holds that chart's entries, of
     * which at most the first three are shown.
     */
    private ArrayList<ArrayList<ListsInfo.ListsInfoDetail>> Ms;

    public FirstAdapter(Context context, ArrayList<ArrayList<ListsInfo.ListsInfoDetail>> Ms) {
        this.Ms = Ms;
        this.context = context;
    }


    /**
     * Inflates first_item with the parent only for layout parameters and does not attach it, since
     * RecyclerView adds the view itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FirstAdapter.MyViewHolder holder = new FirstAdapter.MyViewHolder
                (LayoutInflater.from(context).inflate(R.layout.first_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A bind happens only when getItemCount, which is Ms.size(), is above zero, so Ms.get(0)
        // has an element here.
        System.out.println("Ms.size():" + Ms.size() + "Ms.get(0).size():" + Ms.get(0).size());

        // Clearing all three lines first keeps a recycled holder from showing an earlier card's
        // text when the current list has fewer than three entries.
        holder.tvfirst.setText("");
        holder.tvsecond.setText("");
        holder.tvthird.setText("");

        // Each line is filled only if its entry exists. For example, if Ms.get(0) holds two
        // entries, the first two lines read "title-name" and the third stays empty.
        if (position == 0) {
            holder.ivtitle.setImageResource(R.mipmap.a_hot);
            if (Ms.size() > 0 && Ms.get(0).size() > 0) {
                holder.tvfirst.setText(Ms.get(0).get(0).getTitle() + "-" + Ms.get(0).get(0).getName());
            }
            if (Ms.size() > 0 && Ms.get(0).size() > 1) {
                holder.tvsecond.setText(Ms.get(0).get(1).getTitle() + "-" + Ms.get(0).get(1).getName());
            }
            if (Ms.size() > 0 && Ms.get(0).size() > 2) {
                holder.tvthird.setText(Ms.get(0).get(2).getTitle() + "-" + Ms.get(0).get(2).getName());
            }
        }

        if (position == 1) {
            holder.ivtitle.setImageResource(R.mipmap.a_fly);
            if (Ms.size() > 1 && Ms.get(1).size() > 0) {
                holder.tvfirst.setText(Ms.get(1).get(0).getTitle() + "-" + Ms.get(1).get(0).getName());
            }
            if (Ms.size() > 1 && Ms.get(1).size() > 1) {
                holder.tvsecond.setText(Ms.get(1).get(1).getTitle() + "-" + Ms.get(1).get(1).getName());
            }
            if (Ms.size() > 1 && Ms.get(1).size() > 2) {
                holder.tvthird.setText(Ms.get(1).get(2).getTitle() + "-" + Ms.get(1).get(2).getName());
            }
        }

        if (position == 2) {
            holder.ivtitle.setImageResource(R.mipmap.a_new);
            if (Ms.size() > 2 && Ms.get(2).size() > 0) {
                holder.tvfirst.setText(Ms.get(2).get(0).getTitle() + "-" + Ms.get(2).get(0).getName());
            }
            if (Ms.size() > 2 && Ms.get(2).size() > 1) {
                holder.tvsecond.setText(Ms.get(2).get(1).getTitle() + "-" + Ms.get(2).get(1).getName());
            }
            if (Ms.size() > 2 && Ms.get(2).size() > 2) {
                holder.tvthird.setText(Ms.get(2).get(2).getTitle() + "-" + Ms.get(2).get(2).getName());
            }
        }


        // The listener is set again on every bind and captures this bind's position, which decides
        // the extra sent below.
        holder.linearLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Position 0 sends "1", position 1 sends "2" and position 2 sends "3". Any
                        // other position starts nothing.
                        if (position == 0) {
                            Intent intent = new Intent();
                            intent.putExtra(StringUtils.MUSIC, "1");
                            intent.setClass(context, YuanchuangActivity.class);
                            context.startActivity(intent);
                        }

                        if (position == 1) {
                            Intent intent = new Intent();
                            intent.putExtra(StringUtils.MUSIC, "2");
                            intent.setClass(context, YuanchuangActivity.class);
                            context.startActivity(intent);
                        }

                        if (position == 2) {
                            Intent intent = new Intent();
                            intent.putExtra(StringUtils.MUSIC, "3");
                            intent.setClass(context, YuanchuangActivity.class);
                            context.startActivity(intent);
                        }

                    }
                }

        );
    }

    @Override
    public int getItemCount() {
        // One card per inner list of Ms.
        return Ms.size();
    }

    /**
     * Holds the card's clickable container, its icon and its three text lines, looked up once when
     * the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        ImageView ivtitle;
        TextView tvfirst;
        TextView tvsecond;
        TextView tvthird;


        public MyViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_item);
            ivtitle = (ImageView) itemView.findViewById(R.id.iv_picture);
            tvfirst = (TextView) itemView.findViewById(R.id.tv_firstLine);
            tvsecond = (TextView) itemView.findViewById(R.id.tv_secondLine);
            tvthird = (TextView) itemView.findViewById(R.id.tv_thirdLine);
        }
    }


}
