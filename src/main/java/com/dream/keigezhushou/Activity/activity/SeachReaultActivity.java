/*
 * Shows search results for a keyword passed in the launching intent: onCreate reads the name, tag
 * and seachType extras, fills the search box and sends one POST to one of three endpoints chosen
 * by tag and seachType. Each response is turned into DetailsInfo entries in the shared mList
 * field. The inner MyAdapter reads that field on every call, so the list must be filled or
 * replaced before the adapter is set. Tapping a row does one of three things, depending on the
 * row's type and seachType: it queues the song on the bound PlayService and opens the lyrics
 * screen, opens the karaoke ranking screen, or opens KTV details. The music service is bound in
 * onResume and unbound in onPause.
 */
package com.dream.keigezhushou.Activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.MusicPlayback.service.PlayService;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.activity.showact.ShowAty;
import com.dream.keigezhushou.Activity.acty.listen.HotMusicWordsActivity;
import com.dream.keigezhushou.Activity.bean.CloudReash;
import com.dream.keigezhushou.Activity.bean.HotsInfo;
import com.dream.keigezhushou.Activity.bean.SingInfo;
import com.dream.keigezhushou.Activity.been.DetailsInfo;
import com.dream.keigezhushou.Activity.kege.acty.BaseMusicActivity;
import com.dream.keigezhushou.Activity.kege.acty.RankingListActivity;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class SeachReaultActivity extends BaseMusicActivity {

    @BindView(R.id.iv_seach)
    ImageView mIvSeach;
    @BindView(R.id.et_text)
    TextView mEtText;
    @BindView(R.id.ll_seach)
    LinearLayout mLlSeach;
    @BindView(R.id.seach_tv)
    TextView mSeachTv;
    @BindView(R.id.resultList)
    ListView mResultList;
    @BindView(R.id.loading)
    MyProgressBar loading;
    /**
     * Keyword from the intent; it is sent as keywords or as title, depending on the endpoint.
     */
    private String name;
    /**
     * tag "0" or "1" selects the music or karaoke search endpoints; any other value selects the
     * center search.
     */
    private String tag;
    /**
     * With tag "0" or "1", "0" selects music search and "1" selects karaoke search; row clicks
     * also branch on this value.
     */
    private String seachType;

    /**
     * Backing list for MyAdapter. The music branch appends to it, while the other two branches
     * replace it with the parsed list.
     */
    private ArrayList<DetailsInfo> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_reault);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        tag = intent.getStringExtra("tag");
        seachType= intent.getStringExtra("seachType");
        Log.e("mxmf",seachType+"========seachType==============");
        mEtText.setText(name);
        // Runs once per creation, so the appending music branch starts from the empty initial
        // list.
        getfromserviceSeach(name, tag);
        //搜索页面返回按钮
        mLlSeach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Both the back area and the search text close this screen, returning result code
                // 1001 with an empty intent to the launching screen.
                setResult(1001, intent);
                finish();

            }
        });
        mSeachTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(1001, intent);
                finish();
            }
        });
    }

    /**
     * Playback callbacks from BaseMusicActivity; this screen ignores them.
     */
    @Override
    public void onCompletioned(int position, boolean isplay) {

    }

    @Override
    public void onPublish(int progress) {
    }

    @Override
    public void onChange(int position, boolean isplay) {
    }

    /**
     * Returns whatever service reference the base class currently holds.
     */
    public PlayService getMusicServer() {
        return mPlayService;
    }

    /**
     * Shows the loading view, then picks the endpoint; the equals calls on tag and seachType
     * require both extras to be present. For example, tag "1" with seachType "1" posts to the
     * karaoke search, and tag "3" posts to the center search whatever seachType is. With tag "0"
     * or "1" and any other seachType, no request is sent.
     */
    private void getfromserviceSeach(String name, String tag) {
        loading.showLoading();
        System.out.println("name" + name + "tag:" + tag);
        if (tag.equals("0") || tag.equals("1")) {
            if (seachType.equals("0")){
                OkHttpUtils.post().addParams("keywords", name).url("https://api.karaoke.example/Listens/music_sourch").build().execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure hides the spinner and shows the no-results text, the
                        // same as an empty or unparsable response.
                        loading.hide();
                        loading.setLoadError("暂无结果");
                        System.out.println("访问网络失败" + request + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.hide();

                        System.out.println("URLhttps://api.karaoke.example/Listens/music_sourch  response:" + response);
                        try {
                            // The body must pass isGoodJson and be non-empty before it is parsed.
                            if (JsonParse.isGoodJson(response) && !response.equals("")) {
                                CloudReash cloudReash = JsonParse.getFromJson(response, CloudReash.class);

                                if (cloudReash != null) {
                                    // Each song becomes one DetailsInfo, keeping only the first
                                    // artist's name. The play and lyric URLs are built from the
                                    // song id and stored in mc_lat and lc_lng, which the click
                                    // handler later reads back as the play URL and lyric URL. For
                                    // example, song id 42 yields two URLs that each end in ?id=42.
                                    List<CloudReash.ResultBean.SongsBean> songs = cloudReash.result.songs;
                                    for (int i = 0; i < songs.size(); i++) {
                                        DetailsInfo info = new DetailsInfo();
                                        info.setId(String.valueOf(songs.get(i).id));
                                        info.setTitle(songs.get(i).name);
                                        info.setName(songs.get(i).artists.get(0).name);
                                        info.setCover(songs.get(i).album.blurPicUrl);
                                        info.setMc_lat("http://api.music.karaoke.example/music/url?id="+songs.get(i).id);
                                        info.setLc_lng("http://api.music.karaoke.example/lyric?id="+songs.get(i).id);
                                        // Type "1" makes the row playable in the click handler.
                                        info.setType("1");
                                        mList.add(info);
                                    }
                                    mResultList.setAdapter(new MyAdapter());
                                } else {
                                    loading.setLoadError("暂无结果");
                                }
                            } else {
                                loading.setLoadError("暂无结果");
                            }
                        } catch (Exception e) {
                            loading.setLoadError("暂无结果");
                        }
                    }
                });
            }else if (seachType.equals("1")){
                OkHttpUtils.post().addParams("keywords", name).url("https://api.karaoke.example/karoak/karoak_search").build().execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        loading.hide();
                        loading.setLoadError("暂无结果");
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.hide();
                        try {
                            Log.e("mxmf",response+"=======response=========");
                            if (JsonParse.isGoodJson(response) && !response.equals("")) {
                                // Replaces mList with the parsed array; each row's own type value
                                // decides what a click does.
                                mList = JsonParse.jsonToArrayList(response, DetailsInfo.class);
                                Log.e("mxmf",mList.get(0).getName()+"=======getName=========");
                                mResultList.setAdapter(new MyAdapter());
                            } else {
                                loading.setLoadError("暂无结果");
                            }
                        } catch (Exception e) {
                            loading.setLoadError("暂无结果");
                        }
                    }
                });
            }
        } else {
            // The center search sends the keyword as title rather than as keywords.
            OkHttpUtils.post().addParams("title", name).url("https://api.karaoke.example/center/sourch").build().execute(new StringCallback() {

                @Override
                public void onError(Request request, Exception e) {
                    loading.hide();
                    loading.setLoadError("暂无结果");
                }

                @Override
                public void onResponse(String response) {
                    System.out.println("NetURL:https://api.karaoke.example/center/sourch response:" + response);
                    loading.hide();
                    try {
                        if (JsonParse.isGoodJson(response)) {
                            mList = JsonParse.jsonToArrayList(response, DetailsInfo.class);
                            // Only a non-empty list is shown; an empty or null result shows a
                            // toast plus the no-results text.
                            if (mList != null && mList.size() > 0) {
                                mResultList.setAdapter(new MyAdapter());
                            } else {
                                System.out.println("1");
                                ToastUtils.showToast(SeachReaultActivity.this, "暂无结果");
                                loading.setLoadError("暂无结果");
                            }
                        } else {
                            System.out.println("2");
                            ToastUtils.showToast(SeachReaultActivity.this, "暂无结果");
                            loading.setLoadError("暂无结果");
                        }
                    } catch (Exception e) {
                        System.out.println("3");
                        ToastUtils.showToast(SeachReaultActivity.this, "暂无结果");
                        loading.setLoadError("暂无结果");
                    }

                }
            });

        }


    }

    /**
     * Adapter over the mList field, read afresh on every call, so replacing mList before
     * setAdapter is what makes new results appear.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public DetailsInfo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is supplied, caching its child views in a
            // ViewHolder stored as the view's tag.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.layout_item_seach, null);
                holder = new ViewHolder();
                holder.iv = (ImageView) convertView.findViewById(R.id.item_seach_icon);
                holder.titleTv = (TextView) convertView.findViewById(R.id.item_seach_title);
                holder.nameTv = (TextView) convertView.findViewById(R.id.item_seach_name);
                holder.itemLinear = (LinearLayout) convertView.findViewById(R.id.item_seach_rl);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DetailsInfo detailsInfo = getItem(position);

            // Picasso shows the default image while the cover loads.
            Picasso.with(SeachReaultActivity.this).load(detailsInfo.getCover()).placeholder(R.mipmap.defult_img).into(holder.iv);
            holder.titleTv.setText(detailsInfo.getName());
            holder.nameTv.setText(detailsInfo.getTitle());
            // A new listener is set on each bind, so the captured position matches the row's
            // current data after recycling.
            holder.itemLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "1" rows go to the karaoke screen for seachType "1", else to the player.
                    // Type "2" opens KTV details. Other types do nothing.
                    if (getItem(position).getType().equals("1") ){
                        // For music rows, builds a one-item HotsInfo list from the row, with
                        // mc_lat and lc_lng supplying the play and lyric URLs. It publishes that
                        // list as MusicUtils.sMusicHttp, sets the FROMSEACH flag and asks
                        // mPlayService to play index 0 before opening the lyrics screen.
                        if (!seachType.equals("1")){
                            ArrayList<HotsInfo> loadDate = new ArrayList<HotsInfo>();
                            PrefUtils.putBoolean(SeachReaultActivity.this, "FROMSEACH", true);
                            HotsInfo hotsInfo = new HotsInfo();
                            hotsInfo.setId(getItem(position).getId());
                            hotsInfo.setCover(getItem(position).getCover());
                            hotsInfo.setName(getItem(position).getName());
                            hotsInfo.setTitle(getItem(position).getTitle());
                            hotsInfo.setMc_url(getItem(position).getMc_lat());
                            hotsInfo.setLrc(getItem(position).getLc_lng());
                            loadDate.add(hotsInfo);
                            MusicUtils.sMusicHttp = loadDate;
                            mPlayService.play(0, true);
                            Intent intent = new Intent();
                            intent.setClass(SeachReaultActivity.this, HotMusicWordsActivity.class);
                            startActivity(intent);
                        }else if (seachType.equals("1")){
                            // Karaoke rows are passed to RankingListActivity as a SingInfo extra
                            // under StringUtils.KEGESTATE; kcount is left empty and mc_lat serves
                            // as the song URL.
                            SingInfo singInfo = new SingInfo();
                            singInfo.setCover(getItem(position).getCover());
                            singInfo.setKcount("");
                            singInfo.setId(getItem(position).getId());
                            singInfo.setTitle(getItem(position).getTitle());
                            singInfo.setName(getItem(position).getName());
                            singInfo.setMc_url(getItem(position).getMc_lat());
                            Intent intent = new Intent();
                            intent.putExtra(StringUtils.KEGESTATE, singInfo);
                            intent.setClass(SeachReaultActivity.this, RankingListActivity.class);
                            startActivity(intent);
                        }

                    } else if (getItem(position).getType().equals("2")) {
                        // Type "2" rows pass only their id to the KTV details screen.
                        ShowAty.ShowKtvDetails(SeachReaultActivity.this, getItem(position).getId());
                    }
                }
            });
            return convertView;
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // The bind here and the unbind in onPause limit the service connection to the time the
        // screen is in front; music row clicks use mPlayService during that time.
        allowBindService();
    }

    @Override
    protected void onPause() {
        // Unbinds before super.onPause, mirroring the bind that follows super.onResume.
        allowUnbindService();
        super.onPause();
    }

    /**
     * Holds a row's child views so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView iv;
        TextView titleTv;
        TextView nameTv;
        LinearLayout itemLinear;
    }

}
