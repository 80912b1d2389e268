/*
 * Lists the entries of a custom music scan as RecyclerView rows, each with a title, a count and a
 * checkbox, and records which rows are checked. Selection lives in two places kept in step: the
 * public per-instance list of Booleans and a static map from position to flag, reachable through
 * getIsSelected and setIsSelected. Both start all false for the items present at construction. A
 * checkbox click updates both and then reflectively calls dataChanged on SearchYourselfActivity.
 */
package com.dream.keigezhushou.Activity.acty.listen.myadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.acty.listen.local.SearchYourselfActivity;
import com.dream.keigezhushou.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：自定义扫描列表的适配器
 */
public class SearchYourselfAdapter extends RecyclerView.Adapter<SearchYourselfAdapter.MyViewHolder> {
    private Context context;
    private List<SearchYourselfActivity.searchMusic> yourlist;
    /**
     * Index i holds the checked flag of item i of yourlist, mirroring the static map.
     */
    public List<Boolean> list = new ArrayList<>();
    private Class activityClass;
    public SearchYourselfAdapter(Context context,List<SearchYourselfActivity.searchMusic> list) {
        this.context = context;
        this.yourlist = list;
        // Static, so constructing another adapter of this class discards the previous selection
        // for all holders of the old map.
        isSelected = new HashMap<>();
        try {
            activityClass = Class.forName("com.dream.keigezhushou.Activity.acty.listen.local.SearchYourselfActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Runs after yourlist is assigned because it sizes both stores from it; items added to
        // yourlist afterwards get no flag, and binding them finds no entry.
        initDate();
    }
    private void initDate() {
        for (int i = 0; i < yourlist.size(); i++) {
            getIsSelected().put(i, false); //初始化全部不选中
            list.add(false);
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_yourself_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SearchYourselfActivity.searchMusic localMusic = yourlist.get(position);
        holder.tvpackgeName.setText(localMusic.title);
        holder.tvMusicCount.setText(localMusic.number+"");
        // Taken from the map so a recycled row shows the flag of its new position, not the one it
        // displayed before.
        holder.checkBoxbar.setChecked(getIsSelected().get(position));
        holder.checkBoxbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled by the time the listener runs, so isChecked is the
                // state the user just chose.
                list.set(position,holder.checkBoxbar.isChecked());
                isSelected.put(position,holder.checkBoxbar.isChecked());
                try {
                    // A null receiver with no arguments is passed, so the call works as a static
                    // call; reflection errors are printed and the click still finishes.
                    activityClass.getMethod("dataChanged").invoke(null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                System.out.println("onClick----position:"+position+"isChecked:"+String.valueOf(list.get(position)));
            }
        });

    }

    @Override
    public int getItemCount() {
        return yourlist.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout rlItem;
        TextView tvpackgeName;
        TextView tvMusicCount;
        ImageView ivPackge;
        CheckBox checkBoxbar;
        public MyViewHolder(View itemView){
            super(itemView);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            tvpackgeName = (TextView) itemView.findViewById(R.id.tv_packge_name);
            tvMusicCount = (TextView) itemView.findViewById(R.id.tv_musicCount);
            ivPackge = (ImageView) itemView.findViewById(R.id.iv_packege);
            checkBoxbar = (CheckBox) itemView.findViewById(R.id.checkboxbar);
        }
    }
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the map for every instance; later binds read from it, so it needs a Boolean for
     * each position shown.
     */
    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        SearchYourselfAdapter.isSelected = isSelected;
    }

    private static HashMap<Integer, Boolean> isSelected;
}
