/*
 * Shows a list of Goods in a RecyclerView, one row per item with its title, count and price. Rows
 * are inflated from one layout, and the holders cache the three text views. Row text comes
 * straight from the Goods list passed to the constructor.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity.personalAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.acty.personal.entity.entity.mypay.Goods;
import com.dream.keigezhushou.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.MyViewHolder> {
    private StringCallback stringCallback;
    private Context context;
    private  ArrayList<Goods> god;


    /**
     * The goods list is kept by reference and must not be null, since getItemCount reads its size.
     */
    public OrderDetailsAdapter(StringCallback stringCallback, ArrayList<Goods> god) {
        this.stringCallback=stringCallback;
        this.god = god;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's XML layout params are not applied.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangpin,null);
        MyViewHolder myViewHolder=new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(OrderDetailsAdapter.MyViewHolder holder, int position) {
        // Each bind re-reads the item at this position, so a reused holder shows the new item's
        // values.
        holder.tvname.setText(god.get(position).getTitle());
        holder.tvnum.setText(god.get(position).getGoodnums());
        // Prefixes the price with the yen sign; a price of 12.50 is shown as ￥12.50.
        holder.tvprice.setText("￥"+god.get(position).getPrice());

    }


    @Override
    public int getItemCount() {
        return god.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvname;
        TextView tvnum;
        TextView tvprice;

        /**
         * The three lookups run once per holder, not on every bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            tvname=(TextView) itemView.findViewById(R.id.tv_shangpin);
            tvnum=(TextView) itemView.findViewById(R.id.tv_num);
            tvprice=(TextView) itemView.findViewById(R.id.tv_price);

        }
    }

}
