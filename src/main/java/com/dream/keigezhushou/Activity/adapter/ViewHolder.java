package com.dream.keigezhushou.Activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

//定义   lisetview中的item类
class ViewHolder {

    /**
     * Plain holder for the views of one song list row.
     */
    ImageView iv;        //歌曲图片
    TextView tv;        //歌曲名称
    TextView type;     //歌曲类型 （比如 5元 优惠 伴奏）
    TextView time;    //歌曲时间等
    TextView name;      //歌曲演唱者名称

    TextView common;
    ImageView play;

    TextView share;
}
