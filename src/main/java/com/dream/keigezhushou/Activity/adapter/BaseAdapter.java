/*
 * Backs ListView adapters with a shared data list, a cache of child views and a row-event
 * listener. setList and clear both replace mList and call notifyDataSetChanged, so the ListView
 * asks getCount and getView again. getView passes every row to the subclass's getConvertView. That
 * method can call Get to look up each child view only once per recycled row, fill it with setText
 * and getDec, and report row events through mListener.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类：持有数据列表，子类只实现 getConvertView；
 * 条目里的点击通过 IAdpListener 交给页面处理（flag 区分事件）。
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Starts empty rather than null, so getCount returns 0 before any data arrives.
     */
    protected List<T> mList = new ArrayList<T>();
    protected IAdpListener mListener;

    public BaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<T> list) {
        // Keeps the caller's own list, so later changes to that list show here after the next
        // notifyDataSetChanged; null becomes a new empty list.
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void clear() {
        mList = new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setAdpListener(IAdpListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes when rows before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(position, convertView, parent);
    }

    protected abstract View getConvertView(int position, View convertView, ViewGroup parent);

    /**
     * ViewHolder：按 id 查找条目里的控件并缓存在 convertView 的 tag 中
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V Get(View convertView, int id) {
        // The convertView's tag must be unused or this same cache, since any other tag object
        // fails this cast.
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            convertView.setTag(holder);
        }
        View view = holder.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            holder.put(id, view);
        }
        return (V) view;
    }

    protected void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    /**
     * 保留一位小数，如距离 1.5（km）
     */
    protected String getDec(double value) {
        // Rounds to one decimal and uses the default locale's decimal separator; for example 1.46
        // gives "1.5" and 12 gives "12.0".
        return new DecimalFormat("0.0").format(value);
    }

    public interface IAdpListener {
        void onItemEvent(Object data, int flag, int position);
    }
}
