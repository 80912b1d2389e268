/*
 * Shows the logged-in user's karaoke recordings, loaded from a server into a list; tapping a row
 * opens a detail screen and long-pressing offers deletion. onCreate binds views, wires listeners
 * through initView, reads the login flag and the stored user, then fetches; onResume fetches again
 * while logged in, so on first start the list is requested twice. Each successful fetch replaces
 * arrayList and installs a new adapter, and the tap and delete handlers both index into that
 * shared list. A long-press records the row in positions, which the confirm handler reads later; a
 * delete that returns valid JSON reloads the list.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Mykege.Music;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.kege.acty.SingingDetailActivity;
import com.dream.keigezhushou.Activity.pop.CleanMsgPop;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class MyKgeActivity extends BaseActivity {
    ImageLoader imageLoader;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.loading)
    MyProgressBar loading;
    @BindView(R.id.kge_list)
    ListView kgeList;
    /**
     * Null until the first successful load, then replaced whole on each load; the adapter, the tap
     * handler and the delete handler all read it.
     */
    private ArrayList<Music> arrayList;
    private KgeAdapter adapter;
    private UserBean userBean;
    /**
     * Read only in onCreate, so onResume keeps using that value for the activity's lifetime.
     */
    private boolean isLogin;
    private Intent intent;
    /**
     * Row of the most recent long-press, kept in a field because the confirm callback runs after
     * the long-press handler has returned.
     */
    private int positions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_kge);
        ButterKnife.bind(this);
        initView();
        // Defaults to false when the flag was never saved, which skips loading and only shows the
        // login toast.
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if (isLogin) {
            //取userBean数据
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
            loadmykge();
        } else {
            UiUtils.toast("请先登录");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLogin) loadmykge();
    }

    /**
     * Shows the loader, then GETs the list with the user's id appended; the response is parsed as
     * an array of Music, and a non-empty result replaces the list while a null or empty one shows
     * a "no data" message instead.
     */
    private void loadmykge() {
        loading.showLoading();
        // The catch only covers building and enqueuing the request; failures inside the callbacks
        // are not caught here.
        try {
            OkHttpUtils.get().url("https://api.karaoke.example/center/mykaroaks?userId=" + userBean.getId()).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    loading.hide();
                    loading.setLoadError("获取数据失败");
                }

                @Override
                public void onResponse(String response) {
                    loading.hide();
                    // On malformed JSON it toasts and returns, leaving any previously shown list
                    // in place.
                    if (!JsonParse.isGoodJson(response)) {
                        UiUtils.toast("数据格式错误");
                        return;
                    }
                    if (response != null) {
                        arrayList = JsonParse.jsonToArrayList(response, Music.class);
                        if (arrayList != null && arrayList.size() > 0) {
                            // A fresh adapter is built on every load rather than updating the old
                            // one, so the adapter always holds the current arrayList.
                            adapter = new KgeAdapter(arrayList);
                            kgeList.setAdapter(adapter);
                            kgeList.setVisibility(View.VISIBLE);
                            initData();
                            adapter.notifyDataSetChanged();
                        } else {
                            // The loader stays visible to show the message in the list's place.
                            loading.setVisibility(View.VISIBLE);
                            loading.setLoadError("没有数据");
                            kgeList.setVisibility(View.GONE);
                        }
                    } else {
                        UiUtils.toast("返回参数为空");
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    protected void initView() {
        tvTitle.setText("我的K歌");
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        kgeList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                positions = position;
                // The popup asks for confirmation; nothing is sent until its OK callback fires.
                CleanMsgPop cleanMsgPop = new CleanMsgPop(View.inflate(MyKgeActivity.this, R.layout.msg_clean_pop, null), MyKgeActivity.this, "您确定要删除吗？", ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cleanMsgPop.showPopAtLocation(kgeList, Gravity.CENTER);
                cleanMsgPop.setItemListener(new CleanMsgPop.onPOPItemClick() {
                    @Override
                    public void onOkClick() {
                        loading.showLoading();
                        // Sends type "1" with the lid of the stored row to delete that recording.
                        OkHttpUtils.post()//
                                .url("https://api.karaoke.example/center/del_songs ")//
                                .addParams("type", "1")//
                                .addParams("lid", arrayList.get(positions).getLid())//
                                .build()//
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        loading.hide();
                                        loading.setLoadError("删除数据失败");
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        loading.hide();
                                        System.out.println("netUrl:https://api.karaoke.example/center/del_songs  response:" + response);
                                        // Only valid JSON gets the server's message toasted and a
                                        // reload; otherwise the loader is just hidden.
                                        if (JsonParse.isGoodJson(response)) {
                                            MessageInfo fromJson = JsonParse.getFromJson(response, MessageInfo.class);
                                            ToastUtils.showToast(MyKgeActivity.this, fromJson.getMessage());
                                            // Reloading refetches the whole list, so the row
                                            // disappears only if the server removed it.
                                            loadmykge();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onNoClick() {

                    }
                });
                // Returning true consumes the long-press so the item click listener does not also
                // fire.
                return true;
            }
        });

        kgeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The guard covers taps before the first successful load, when arrayList is still
                // null.
                if (arrayList != null && arrayList.size() > 0) {
                    // The detail screen receives the KEGE state flag plus the row's id, audio URL,
                    // title and lid.
                    intent = new Intent(getApplication(), SingingDetailActivity.class);
                    intent.putExtra(StringUtils.KEGESTATE, StringUtils.KEGE);
                    intent.putExtra(StringUtils.KEGEMUSICID, arrayList.get(i).getId());//音乐库音乐id
                    intent.putExtra(StringUtils.MS_URL, arrayList.get(i).getMc_url());//音频地址
                    intent.putExtra(StringUtils.MUSICNAME, arrayList.get(i).getTitle());
                    intent.putExtra("lid", arrayList.get(i).getLid());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Called after each non-empty load; its body is empty.
     */
    protected void initData() {

    }

    /**
     * Adapter over the list given to its constructor; getItemId returns the position itself.
     */
    public class KgeAdapter extends BaseAdapter {
        private ArrayList<Music> dateList;

        public KgeAdapter(ArrayList<Music> dateList) {
            this.dateList = dateList;
        }

        public int getCount() {
            return dateList.size();
        }

        public Music getItem(int position) {
            return dateList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // A new row is inflated only when there is no recycled view; its child views are found
            // once and cached in the tag so later rebinds skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_k_item, null);
                mHolder = new ViewHolder();
                mHolder.tvSong = convertView.findViewById(R.id.tvsong);
                mHolder.tvSinger = convertView.findViewById(R.id.tvsinger);
                mHolder.tvEvaluateNum = convertView.findViewById(R.id.tvpinglun_num);
                mHolder.tvDate = convertView.findViewById(R.id.tvdate);
                mHolder.ivSonger = convertView.findViewById(R.id.ivsong);
                mHolder.rlItem = convertView.findViewById(R.id.rl_item);
                mHolder.mImageView = convertView.findViewById(R.id.iv_zan);
                mHolder.tvZanNum = convertView.findViewById(R.id.tv_zan_num);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            // Every field is rebound on each call, since a recycled view still shows the previous
            // row's data.
            Music m = getItem(position);
            mHolder.tvDate.setText(m.getDateline());
            mHolder.tvSinger.setText(m.getName());
            mHolder.tvSong.setText(m.getTitle());
            mHolder.tvZanNum.setText(m.getFabnums());
            mHolder.tvEvaluateNum.setText(m.getComments());
            // The placeholder image is shown until the cover loads.
            Picasso.with(getApplicationContext()).load(m.getCover()).placeholder(R.mipmap.defult_img).into(mHolder.ivSonger);
            return convertView;
        }

        private MykeGeItemOnClickListener mykeGeItemOnClickListener;

        /**
         * Stores a row-click callback taking the row position.
         */
        public void setOnMykeGeItemOnClickListener(MykeGeItemOnClickListener mykeGeItemOnClickListener) {
            this.mykeGeItemOnClickListener = mykeGeItemOnClickListener;
        }

        class ViewHolder {
            TextView tvSinger, tvSong, tvDate, tvEvaluateNum, tvZanNum;
            ImageView ivSonger, mImageView;
            RelativeLayout rlItem;
        }

    }

    public interface MykeGeItemOnClickListener {
        void onItemClick(int position);
    }
}
