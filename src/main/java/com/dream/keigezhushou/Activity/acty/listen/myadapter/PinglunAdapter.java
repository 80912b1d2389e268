/*
 * Displays music comments in a list and lets the user like or unlike each one. getView fills a
 * recycled row from one MusicComments entry: the avatar through Glide, plus name, time, text, like
 * count, like state from isfabs, and the labels as tags. Tapping the like checkbox posts the
 * comment id and the stored user's id to the server. On success the shown count is recomputed from
 * the entry's loaded values; on error the checkbox is flipped back. The entry itself is never
 * changed, so its isfabs and fabnums keep their loaded values across taps.
 */
package com.dream.keigezhushou.Activity.acty.listen.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.bumptech.glide.Glide;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.MusicComments;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示评论数据的Adapter
 */

public class PinglunAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MusicComments> pinglunlist;
    private LayoutInflater inflater;

    public PinglunAdapter(Context context, ArrayList<MusicComments> pinglunlist) {
        this.context = context;
        this.pinglunlist = pinglunlist;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return pinglunlist.size();
    }

    @Override
    public Object getItem(int position) {
        return pinglunlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows carry their holder in the tag, so the seven lookups run only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pinglun_item,null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_touxiang);
            holder.tvName = (TextView) convertView.findViewById(R.id.id_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.id_time);
            holder.tagcontainerLayout =  (TagContainerLayout) convertView.findViewById(R.id.tagcontainerLayout);
            holder.radioButton = (CheckBox) convertView.findViewById(R.id.pinglun_dianzan);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_pinglun);
            holder.tvFabnums = (TextView) convertView.findViewById(R.id.pinglun_renshu);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final  MusicComments musicComments = pinglunlist.get(position);
        holder.tvName.setText(musicComments.nickname);
        holder.tvTime.setText(musicComments.dateline);
        holder.tvContent.setText(musicComments.content);
        holder.tvFabnums.setText(musicComments.fabnums);
        // Any isfabs value other than "0" is shown as liked.
        if (musicComments.isfabs.equals("0")){
            holder.radioButton.setChecked(false);
        }else {
            holder.radioButton.setChecked(true);
        }
        // If the avatar fails to load, the a_002 image is shown instead.
        Glide.with(context).load(musicComments.avatar).error(R.mipmap.a_002).into(holder.imageView);
        // Copied into a final local so the click listener and the network callback can reach this
        // row's views.
        final   ViewHolder finalHolder = holder;
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        // A CheckBox toggles itself before its click listener runs, so isChecked here is the state
        // the user just asked for.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHolder.radioButton.isChecked()){
                    System.out.println("当前为true，点击就是点赞");
                }else {
                    System.out.println("当前为false，点击就是取消点赞");
                }
                // Sends form parameters; the user id comes from the UserBean saved in preferences,
                // so a user must be stored before a like can be sent.
                String URl = "https://api.music-service.example/listens/comments_click";
                OkHttpUtils.post()
                        .url(URl)
                        .addParams("comment_id",musicComments.id)
                        .addParams("userId",((UserBean) PrefUtils.getObjectFromShare(context)).getId())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // Flips the box back to its state before the tap, because the tap
                                // already toggled it and the request failed.
                                finalHolder.radioButton.setChecked(!finalHolder.radioButton.isChecked());
                                UiUtils.toast("操作失败");
                            }

                            @Override
                            public void onResponse(String response) {
                                // Whatever message the server returns is shown to the user, and
                                // the count below is updated either way.
                                MessageInfo fromJson = JsonParse.getFromJson(response,MessageInfo.class);
                                System.out.println("response:"+response+".."+fromJson.getMessage());
                                UiUtils.toast(fromJson.getMessage());
                                // The count is rebuilt from the loaded fabnums, not from the text
                                // shown, so repeated taps do not drift: with fabnums "5" and
                                // isfabs "0", liking shows 6 and unliking shows 5 again; fabnums
                                // must hold an integer string.
                                int renshu = Integer.parseInt(musicComments.fabnums);
                                if (finalHolder.radioButton.isChecked()){
                                    System.out.println("当前为true，就是点赞");
                                    if (musicComments.isfabs.equals("0")){
                                        renshu = renshu+1;
                                    }
                                }else {
                                    System.out.println("当前为false，就是取消点赞");
                                    // Unliking subtracts only when the comment was already liked
                                    // at load time; the floor keeps fabnums "0" with isfabs "1"
                                    // from showing -1.
                                    if (musicComments.isfabs.equals("1")){
                                        renshu = renshu-1;
                                        if (renshu<0){
                                            renshu=0;
                                        }
                                    }
                                }
                                finalHolder.tvFabnums.setText(renshu+"");
                            }
                        });
            }
        });

        //给标签赋值
        if (musicComments.labels.isEmpty()){
            holder.tagcontainerLayout.setVisibility(View.GONE);
        }else {
            holder.tagcontainerLayout.setVisibility(View.VISIBLE);
            List<MusicComments.LabelsBean> labels = musicComments.labels;
            List<String> list=new ArrayList<>();
            for (int i = 0; i <labels.size() ; i++) {
                if (!labels.get(i).content.equals("")){
                    list.add(labels.get(i).content);
                }
            }
            holder.tagcontainerLayout.setTags(list);
        }
        return convertView;
    }

     /**
      * Stored in each row's tag by getView so recycled rows skip the view lookups.
      */
     class ViewHolder{
        ImageView imageView;
        TextView tvContent;
        TextView tvTime;
        TextView tvName;
        TextView tvFabnums;
       CheckBox radioButton;
        TagContainerLayout tagcontainerLayout;
    }
}
