/*
 * Shows each scanned music entry as a RecyclerView row with a title, a count and a checkbox, and
 * tracks which rows are ticked. The constructor fills two parallel stores with false, one entry
 * per item: the public instance list and a static map keyed by position that other code reads
 * through getIsSelected. Binding restores each checkbox from the static map. A click writes the
 * new state into both stores, then calls dataChangedOut on SearchYourselfActivity by reflection so
 * that screen can react.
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
 * 描述：外置sd卡扫描的适配器
 */
public class SearchOutSDAdapter extends RecyclerView.Adapter<SearchOutSDAdapter.MyViewHolder>{
    private Context context;
    private List<SearchYourselfActivity.searchMusic> yourlist;
    public List<Boolean> list = new ArrayList<>();
    /**
     * Loaded by name so the click handler can call the activity's method without holding an
     * instance; it stays null if the class cannot be found.
     */
    private Class activityClass;
    public SearchOutSDAdapter(Context context,List<SearchYourselfActivity.searchMusic> list) {
        this.context = context;
        this.yourlist = list;
        // The map is static, so building any new adapter of this class replaces the selection that
        // earlier instances shared.
        isSelected = new HashMap<>();
        try {
            activityClass = Class.forName("com.dream.keigezhushou.Activity.acty.listen.local.SearchYourselfActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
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
        // Reads the stored flag rather than the view's own state, because a recycled holder still
        // shows the checkbox of the row it held before.
        holder.checkBoxbar.setChecked(getIsSelected().get(position));
        holder.checkBoxbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box when this runs, so isChecked gives the new
                // state. The position is the one captured at bind time, and each rebind replaces
                // the listener.
                list.set(position,holder.checkBoxbar.isChecked());
                isSelected.put(position,holder.checkBoxbar.isChecked());
                try {
                    // Looked up on every click and invoked with a null receiver and no arguments;
                    // a failure is only printed, after both stores are updated.
                    activityClass.getMethod("dataChangedOut").invoke(null);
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
    /**
     * Returns the live static map, not a copy, so callers can read and change the flags directly.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        SearchOutSDAdapter.isSelected = isSelected;
    }

    private static HashMap<Integer, Boolean> isSelected;
}
