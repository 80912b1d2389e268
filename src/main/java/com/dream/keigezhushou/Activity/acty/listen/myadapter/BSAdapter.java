/*
 * Shows one checkbox row per string in a list, taking each row's checked state from a map keyed by
 * position. The constructor replaces the map and fills it with false for every position, and
 * onBindViewHolder reads from it. The map is static, so all instances and every caller of the
 * static accessors share one map, and building a new adapter resets it.
 */
package com.dream.keigezhushou.Activity.acty.listen.myadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dream.keigezhushou.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BSAdapter extends RecyclerView.Adapter<BSAdapter.BsViewHolder> {

    private Context context;

    private ArrayList<String> list;

    /**
     * Each position from 0 to list size minus 1 needs an entry, because binding unboxes the stored
     * value and a missing key gives null.
     */
    private static HashMap<Integer, Boolean> isSelected;

    public BSAdapter(Context context, ArrayList<String> data) {
        this.list = data;
        this.context = context;
        isSelected = new HashMap<Integer, Boolean>();
        // 初始化数据
        initDate();
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        BSAdapter.isSelected = isSelected;
    }

    // 初始化 设置所有item都为未选择
    private void initDate() {
        // For a three-item list this stores 0, 1 and 2, all mapped to false; items added to the
        // list later get no entry from here.
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    @Override
    public BsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bs_item, null);
        BsViewHolder itemViewHoler = new BsViewHolder(view);
        return itemViewHoler;
    }

    @Override
    public void onBindViewHolder(BsViewHolder holder, int position) {
        // Reads the shared map, so a change made through getIsSelected or setIsSelected shows the
        // next time this position is bound.
        holder.checkBox.setChecked(getIsSelected().get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class BsViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView tvname;
        TextView singger;

        public BsViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkboxbar);
            tvname = (TextView) itemView.findViewById(R.id.collected_music_name);
            singger = (TextView) itemView.findViewById(R.id.collected_music_singer);
        }
    }
}
