/*
 * Lists the signed-in user's chorus recordings from a server and lets the user open one, delete
 * one, or open its related chorus list. onCreate binds views and wires the list listeners in
 * initView. Only if the saved login flag is true does it load the stored user and call initData.
 * initData posts a request and, on a well-formed response, builds a new ChorusAdapter over the
 * parsed list, then calls myonclick to attach the row-button callback. A long press stores the row
 * index, asks for confirmation, posts a delete and reloads through initData. arrayList is shared
 * by every handler and is reassigned on each successful parse.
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

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.MytogetherSong;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.MySingingInfo;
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

public class MyChorusActivity extends BaseActivity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.chorus_list)
    ListView chorusList;
    @BindView(R.id.loading)
    MyProgressBar loading;
    /**
     * Sent as the page parameter of every list request; this class only reads it, so each load
     * asks for page 1.
     */
    private int pageIndex = 1;
    private boolean isLogin;
    private UserBean userBean;
    private MytogetherSong mytogetherSong;
    private ChorusAdapter adapter;
    private ArrayList<MySingingInfo> arrayList;
    private Intent intent;
    /**
     * Index of the row last long-pressed; the delete handler reads it when it builds the request,
     * so it names the row chosen before confirming.
     */
    private int positions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_chorus);
        ButterKnife.bind(this);
        initView();
        // The flag defaults to false when absent; in that case userBean stays null and initData is
        // never reached, which matters because initData reads userBean.getId().
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
            initData();
        } else {
            UiUtils.toast("您未登录，请先登录");
        }
    }

    protected void initView() {
        tvTitle.setText("我的合唱");
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        chorusList.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                positions = position;
                CleanMsgPop cleanMsgPop = new CleanMsgPop(View.inflate(MyChorusActivity.this, R.layout.msg_clean_pop, null), MyChorusActivity.this, "您确定要删除吗？", -1, -2);
                cleanMsgPop.showPopAtLocation(chorusList, Gravity.CENTER);
                cleanMsgPop.setItemListener(new CleanMsgPop.onPOPItemClick() {
                    @Override
                    public void onNoClick() {

                    }

                    @Override
                    public void onOkClick() {

                        loading.showLoading();

                        // The delete uses type "2", the same type the list request sends, and the
                        // id of the row stored in positions.
                        OkHttpUtils.post().url("https://api.karaoke-app.example/center/del_songs ").addParams("type", "2")
                                .addParams("id", arrayList.get(positions).getId())
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                loading.hide();
                                // On failure the spinner is hidden and the error text is shown;
                                // the list is left as it was.
                                loading.setLoadError("删除数据失败");
                            }

                            @Override
                            public void onResponse(String response) {
                                loading.hide();
                                System.out.println("netUrl:https://api.karaoke-app.example/center/del_songs  response:" + response);
                                // Only a response that passes isGoodJson shows the server message
                                // and triggers a reload; otherwise the spinner is hidden and
                                // nothing else changes.
                                if (JsonParse.isGoodJson(response)) {
                                    MessageInfo fromJson = JsonParse.getFromJson(response, MessageInfo.class);
                                    ToastUtils.showToast(MyChorusActivity.this, fromJson.getMessage());
                                    // The whole list is fetched again and a new adapter replaces
                                    // the old one, so the deleted row disappears only if the
                                    // server no longer returns it.
                                    initData();
                                }
                            }
                        });
                    }
                });
                return true;
            }
        });
        chorusList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row taps pass the title, the HECHANG state, the music id and the record id under
                // "lid"; for a row with id "15" and mid "7", lid is "15" and the music id is "7".
                intent = new Intent(getApplicationContext(), SingingDetailActivity.class);
                intent.putExtra(StringUtils.MUSICNAME, arrayList.get(position).getTitle());
                intent.putExtra(StringUtils.KEGESTATE, StringUtils.HECHANG);
                intent.putExtra(StringUtils.KEGEMUSICID, arrayList.get(position).getMid());
                intent.putExtra("lid", arrayList.get(position).getId());
                startActivity(intent);
            }
        });

    }

    /**
     * Precondition: userBean is non-null, which onCreate ensures by calling this only after
     * loading it.
     */
    protected void initData() {
        loading.showLoading();

        OkHttpUtils.post().url("https://api.karaoke-app.example/karoak/mykaroaks").addParams("userId", userBean.getId())
                .addParams("page", Integer.toString(pageIndex)).addParams("type", "2").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Shows the error text on the loading view and keeps any list already on
                        // screen.
                        loading.setLoadError("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        System.out.println("我的合唱：URL:https://api.karaoke-app.example/karoak/mykaroaks response:" + response);
                        loading.hide();
                        // A null or malformed body shows a toast and returns, so the previous
                        // arrayList and adapter stay in place.
                        if (response == null || !JsonParse.isGoodJson(response)) {
                            UiUtils.toast("数据错误");
                            return;
                        } else {
                            // The parsed list replaces the shared one that the click and delete
                            // handlers index into; it may be null.
                            arrayList = JsonParse.jsonToArrayList(response, MySingingInfo.class);
                            if (arrayList != null && arrayList.size() > 0) {
                                // Each load builds a fresh adapter instead of updating the old
                                // one, so myonclick must run afterwards; otherwise the new adapter
                                // has no listener and row-button taps are ignored.
                                adapter = new ChorusAdapter(arrayList);
                                chorusList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                myonclick();
                            } else {
                                // A null or empty result hides the ListView and reuses the loading
                                // view to show a message.
                                loading.setVisibility(View.VISIBLE);
                                loading.setLoadError("没有数据");
                                chorusList.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }

    /**
     * Registers the callback on the current adapter; it must be called again after every new
     * adapter is created.
     */
    protected void myonclick() {
        adapter.setOnMyHeChangItemOnClickListener(new MyHeChangItemOnClickListener() {

            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onbtnClick(int position) {
                // Opens the related chorus list, passing the record id as "Chorus", the music id
                // as "musicId" and the title as "name".
                intent = new Intent(MyChorusActivity.this, PersonalChorusListActivity.class);
                intent.putExtra("Chorus", arrayList.get(position).getId());
                intent.putExtra("musicId", arrayList.get(position).getMid());
                intent.putExtra("name", arrayList.get(position).getTitle());
                startActivity(intent);

            }
        });
    }

    /**
     * Callback from ChorusAdapter to the activity; the adapter calls onbtnClick when a row's add
     * area is tapped.
     */
    public interface MyHeChangItemOnClickListener {
        public void onbtnClick(int position);

        public void onItemClick(int position);
    }

    /**
     * Adapter over the list given to its constructor; it keeps that reference rather than copying
     * it, so the list must not be null.
     */
    public class ChorusAdapter extends BaseAdapter {
        private ArrayList<MySingingInfo> datalist;
        private MyHeChangItemOnClickListener myHeChangItemOnClickListener;
        private MySingingInfo mytogetherSong;

        public void setOnMyHeChangItemOnClickListener(MyHeChangItemOnClickListener myHeChangItemOnClickListener) {
            this.myHeChangItemOnClickListener = myHeChangItemOnClickListener;
        }

        public ChorusAdapter(ArrayList<MySingingInfo> datalist) {
            super();
            this.datalist = datalist;
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public long getItemId(int position) {
            // A row's id is its position, so ids change when the list changes.
            return position;
        }

        @Override
        public MySingingInfo getItem(int position) {
            return datalist.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ChorusViewHolder mHoler = null;
            // Overwritten on each bind, so this field always holds the row most recently bound,
            // not a fixed item.
            mytogetherSong = datalist.get(position);
            // A new row view is inflated and its children cached in a holder tag only when there
            // is no recycled view; recycled views reuse the holder and skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_chorus_item, null);
                mHoler = new ChorusViewHolder();
                mHoler.rlAdd = (RelativeLayout) convertView.findViewById(R.id.rl_add_list);
                mHoler.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
                mHoler.tv_name_size = (TextView) convertView.findViewById(R.id.tv_name_size);
                mHoler.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                mHoler.rlItem = (RelativeLayout) convertView.findViewById(R.id.rl_item);

                convertView.setTag(mHoler);
            } else {
                mHoler = (ChorusViewHolder) convertView.getTag();
            }

            mHoler.tv_title.setText(mytogetherSong.getTitle());
            mHoler.tv_name_size.setText(mytogetherSong.getName());
            // Loads the cover with a placeholder; on a recycled view the new request replaces any
            // pending one for that ImageView, so a late image from an old row does not appear.
            Picasso.with(getApplicationContext())
                    .load(mytogetherSong.getCover())
                    .placeholder(R.mipmap.defult_img)
                    .into(mHoler.iv_picture);
            // The listener is set again on every bind so that a recycled row reports its current
            // position through the final parameter.
            mHoler.rlAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before myonclick has attached a listener do nothing.
                    if (myHeChangItemOnClickListener != null) {
                        myHeChangItemOnClickListener.onbtnClick(position);
                    }
                }
            });
            return convertView;
        }

        /**
         * Caches a row's child views so that binding does not search the layout each time.
         */
        class ChorusViewHolder {
            ImageView iv_picture;
            TextView tv_title, tv_name_size;
            RelativeLayout rlAdd;
            RelativeLayout rlItem;
        }
    }
}
