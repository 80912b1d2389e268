/*
 * Fills a list of hot-activity rows, each showing a user's nickname, avatar, song title, time, a
 * cover and a tag telling a karaoke entry from a chorus entry. Rows are held in dateList, replaced
 * by setData or extended by addData, and both call notifyDataSetChanged so the list redraws.
 * getConvertView builds or reuses a row, binds one HotDynamicInfo and wires three controls:
 * comment opens the song detail screen or the login screen, play shows a toast, and share opens a
 * share popup.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.application.MyApplication;
import com.dream.keigezhushou.Activity.bean.HotDynamicInfo;
import com.dream.keigezhushou.Activity.bean.MusicDetailInfo;
import com.dream.keigezhushou.Activity.kege.acty.SingingDetailActivity;
import com.dream.keigezhushou.Activity.pop.HotDynamicToShareMessage;
import com.dream.keigezhushou.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HotDynamicAdapter extends BaseAdapter<HotDynamicInfo> {
    /**
     * Backing list read by getCount and getItem; it is this adapter's own list, so later changes
     * to the list passed to setData do not reach it.
     */
    private ArrayList<HotDynamicInfo> dateList=new ArrayList<HotDynamicInfo>();
    public HotDynamicAdapter(Context context) {
        super(context);
    }
    /**
     * Replaces every row: clearing first means passing an empty list leaves the adapter empty.
     */
    public void setData(ArrayList<HotDynamicInfo> date){
        dateList.clear();;
        dateList.addAll(date);
        notifyDataSetChanged();
    }
    /**
     * Appends after the current rows without touching them.
     */
    public void addData(ArrayList<HotDynamicInfo> date) {
        this.dateList.addAll(date);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return dateList.size();
    }

    @Override
    public HotDynamicInfo getItem(int position) {
        return dateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes when rows shift.
        return position;
    }

    @Override
    protected View getConvertView(final int position, View convertView, ViewGroup parent) {
       ViewHolder holder=null;
        // A null convertView means a fresh row: inflate it and cache its child views in a
        // ViewHolder tag; otherwise the tag hands back the cached views so findViewById is not
        // repeated.
        if (convertView==null){
            convertView=UiUtils.inflateView(R.layout.item_song);
            holder=new ViewHolder();
            holder.iv=(ImageView)convertView.findViewById(R.id.ivcon);
            holder.tv=(TextView)convertView.findViewById(R.id.name);
            holder.time=(TextView)convertView.findViewById(R.id.time);
            holder.play=(ImageView)convertView.findViewById(R.id.bg_icon);
            holder.name=(TextView)convertView.findViewById(R.id.songname);
            holder.type=(TextView)convertView.findViewById(R.id.type);
            holder.share=(TextView)convertView.findViewById(R.id.zf);
            holder.common=(TextView)convertView.findViewById(R.id.common);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        /*加载数据*/
        final HotDynamicInfo info=getItem(position);
        holder.tv.setText(info.getNickname());
        holder.name.setText(info.getTitle());
        holder.time.setText(info.getDateline());
        // The tag depends on which id is set: lid alone marks a karaoke song, cid alone marks a
        // chorus; if both or neither are set, neither branch runs.
        if (info.getCid()==null&&info.getLid()!=null){//歌曲的id
            holder.type.setText("Ｋ歌");
            holder.type.setTextColor(mContext.getResources().getColor(R.color.zbg));
            holder.type.setBackground(mContext.getResources().getDrawable(R.mipmap.zbg));
        }else if (info.getLid()==null&&info.getCid()!=null){//合唱的id
            holder.type.setText("合唱");
            holder.type.setTextColor(mContext.getResources().getColor(R.color.hebg));
            holder.type.setBackground(mContext.getResources().getDrawable(R.mipmap.hebg));
        }
        Picasso.with(mContext)
                .load(info.getAvatar())
                .placeholder(R.mipmap.defult_img)
                .into(holder.iv);
        Picasso.with(mContext)
                .load(info.getCover())
                .placeholder(R.mipmap.defult_img)
                .into(holder.play);
       holder.common.setOnClickListener(new View.OnClickListener() {//热门动态评论Button点击事件
           @Override
           public void onClick(View v) {
               // The login flag comes from shared preferences and defaults to false when it was
               // never stored.
               boolean isLogin= PrefUtils.getBoolean(mContext,"isLogin",false);
               if (isLogin){
                   Intent intent=new Intent(mContext,SingingDetailActivity.class);
                   intent.putExtra(StringUtils.KEGEMUSICID,info.getMid());
                   intent.putExtra(StringUtils.MS_URL,getItem(position).getMc_url());
                   intent.putExtra(StringUtils.MUSICNAME,getItem(position).getTitle());
                   // The lid check comes first, so an item with neither id is sent as a chorus
                   // with a null id. The "lid" extra carries cid for a chorus and lid for a
                   // karaoke song, paired with the matching state constant.
                   if (info.getLid()==null){//合唱 用于评论 点赞  右面EditText用到
                       intent.putExtra(StringUtils.KEGESTATE,StringUtils.HECHANG);
                       intent.putExtra("lid",getItem(position).getCid());
                   }else if (info.getCid()==null){//ｋ歌 用于评论 点攒 右面EditTEXT用
                       intent.putExtra(StringUtils.KEGESTATE,StringUtils.KEGE);
                       intent.putExtra("lid",getItem(position).getLid());
                   }
                   mContext.startActivity(intent);
               }else {
                   UiUtils.toast("您未登录，请先登录");
                   Intent intent=new Intent();
                   intent.setClass(mContext,LoginActivity.class);
                   mContext.startActivity(intent);
               }
           }
       });
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               UiUtils.toast("开始播放");
            }
        });
       holder.share.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Copies the fields the share popup needs into a MusicDetailInfo, then hands them
               // to the popup one by one.
               MusicDetailInfo musicDetailInfo=new MusicDetailInfo();
               musicDetailInfo.setTitle(info.getTitle());
               musicDetailInfo.setName(info.getName());
               musicDetailInfo.setMc_url(info.getMc_url());
               musicDetailInfo.setLc_url(info.getLc_url());
               musicDetailInfo.setCover(info.getCover());
               // The popup spans the screen width held by MyApplication, and -2 is the
               // WRAP_CONTENT value for its height.
               HotDynamicToShareMessage hotDynamicToShareMessage=new HotDynamicToShareMessage(View.inflate(mContext,R.layout.pop_share_message,null), mContext, MyApplication.sScreenWidth,-2,musicDetailInfo.getMc_url(),musicDetailInfo.getTitle(),musicDetailInfo.getName(),musicDetailInfo.getCover());
               // Shown at the bottom, anchored to the tapped view, then backGroundAlpha is given
               // 0.4f.
               hotDynamicToShareMessage.showPopAtLocation(v,Gravity.BOTTOM);
               hotDynamicToShareMessage.backGroundAlpha(0.4f);
           }
       });
        return convertView;
    }
}
