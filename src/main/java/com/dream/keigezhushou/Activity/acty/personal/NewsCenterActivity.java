/*
 * Shows a logged-in user's message list: it fetches the messages from the server, lists them,
 * marks one as read when tapped, and can clear them all. onCreate reads the login flag and user
 * from preferences, and LoadInformation posts the user's id only when that flag is set. The parsed
 * list is kept in the shared field message, which the adapter, the clear button and item taps all
 * read. Item taps open a detail popup and post the message id so the server marks it read, and the
 * clear button asks for confirmation before posting a delete.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Message;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Msg;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.pop.CleanMsgPop;
import com.dream.keigezhushou.Activity.pop.MsgPopWindow;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

/**
 * 消息中心
 */
public class NewsCenterActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null until that
     * call.
     */
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_news)
    ListView lvNews;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.loading)
    MyProgressBar loading;
    /**
     * Read from preferences in onCreate; its id is the userId sent with both the list request and
     * the delete request.
     */
    private UserBean userBean;
    private boolean isLogin;
    private Msg msgbean;
    private NewsAdapter adapter;
    /**
     * Latest parsed server list; null until the first successful response, and replaced on each
     * reload.
     */
    private ArrayList<Message> message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_center);
        ButterKnife.bind(this);
         // When false, no request is made and the list stays empty.
         isLogin = PrefUtils.getBoolean(this, "isLogin", false);
         userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        // initView runs after the preferences are read, because it uses isLogin and, through
        // LoadInformation, userBean.
        initView();
        initData();

    }


    protected void initView() {
        tvTitle.setText("消息");
        if (isLogin) {
            LoadInformation();
        }
    }

    /**
     * Also reloads on resume, so on first display both initView and onResume start a request;
     * whichever response arrives last sets the adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isLogin) {
            LoadInformation();
        }
    }


    /**
     * Shows the loader, posts userId, and on a well-formed reply parses it into Message objects; a
     * non-empty list gets a new adapter, an empty one leaves the loader visible with an error
     * text.
     */
    private void LoadInformation() {
        loading.showLoading();
            try {
                OkHttpUtils
                        .post()
                        .url("https://api.karaoke-app.example/center/messages")
                        .addParams("userId", userBean.getId())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                loading.hide();
                                UiUtils.toast("请求数据失败");
                            }

                            @Override
                            public void onResponse(String response) {
                                loading.hide();
                                Log.d("https://api.karaoke-app.example/center/messages",response);
                        // isGoodJson runs before the null check, so the null branch below is
                        // reached only if isGoodJson accepts null.
                        if (JsonParse.isGoodJson(response)){
                            if (response != null) {
                                // Overwrites the shared list that the clear button and item taps
                                // index into.
                                message = JsonParse
                                        .jsonToArrayList(response, Message.class);
                                if (message != null && message.size() > 0) {
                                            adapter = new NewsAdapter(message);
                                            lvNews.setAdapter(adapter);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            // The progress view doubles as the empty-state message
                                            // here instead of being hidden.
                                            loading.setVisibility(View.VISIBLE);
                                            loading.setLoadError("没有数据...");
                                        }
                                }else {
                                UiUtils.toast("返回数据为空");
                            }

                        } else {
                            UiUtils.toast("数据格式错误");
                        }
                    }

                });
            } catch (Exception e) {
                // Covers exceptions thrown while building or sending the request, not failures
                // reported later through onError.
                loading.hide();
                UiUtils.toast("请求数据失败");
            }

    }

    /**
     * Wires the back and clear buttons; it runs after initView, so the first request may already
     * be in flight.
     */
    protected void initData() {
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建popuwindow
                if (message != null && message.size() > 0) {
                    // The confirmation popup is only offered when a non-empty list has been
                    // loaded; otherwise a toast is shown.
                    CleanMsgPop window = new CleanMsgPop(View.inflate(NewsCenterActivity.this,R.layout.msg_clean_pop,null),
                            NewsCenterActivity.this, "确认清理所有消息？",ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    // ParentView:必须为popuwindow提供一个inflate的界面（extends popuwindow）
                    window.showPopAtLocation(tvClean, Gravity.CENTER);
                    // popuwindow点击的监听
                    window.setItemListener(new CleanMsgPop.onPOPItemClick() {
                        @Override
                        public void onOkClick() {
                            // 请求服务器-清理消息
                            lvNews.setAdapter(null);
                            // Empties the visible list at once, before the server confirms the
                            // delete.
                            loading.showLoading();
                                try {
                                    OkHttpUtils
                                            .post()
                                            .url("https://api.karaoke-app.example/center/del_message")
                                            .addParams("userId", userBean.getId())
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Request request, Exception e) {
                                                    loading.hide();
                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    loading.hide();
                            if (JsonParse.isGoodJson(response)){
                                                        if (response != null ) {
                                                        msgbean = JsonParse.getFromJson(response,Msg.class);                         }
                                                }
                                                }
                            });

                                } catch (Exception e) {

                                }

                            // The reload and finish() run right after the delete request is sent,
                            // without waiting for its response, so the activity closes whether or
                            // not the delete succeeds.
                            LoadInformation();
                            finish();
                            lvNews.setAdapter(null);

                        }

                        @Override
                        public void onNoClick() {
                            // Cancelling the confirmation also closes the activity.
                            finish();
                        }
                    });
                } else {
                    UiUtils.toast("当前没有任何消息...");
                }

            }
        });
        // Setting the divider to null removes the lines between rows.
        lvNews.setDivider(null);
    }


    /**
     * Adapter over the list passed in; count, items and ids all come from that list, and the id is
     * simply the position.
     */
    public class NewsAdapter extends BaseAdapter {

        private ArrayList<Message> msg;
        /**
         * Scratch field overwritten on every getView call; it holds only the row currently being
         * bound.
         */
        private Message msage;

        public NewsAdapter(ArrayList<Message> msg) {
            this.msg = msg;
        }

        @Override
        public int getCount() {
            return msg.size();
        }

        @Override
        public Message getItem(int i) {
            return msg.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            NewsHolder mHolder;
            // Inflates and caches child views only for a new row; a recycled row reuses the holder
            // kept in its tag.
            if (view == null) {
                view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_news_item, null);
                mHolder = new NewsHolder();
                mHolder.ivNewsKind = (CircleImageView) view.findViewById(R.id.iv_news_kind);
                mHolder.tvNewsKind = (TextView) view.findViewById(R.id.tv_news_kind);
                mHolder.tvNewsDate = (TextView) view.findViewById(R.id.tv_news_date);
                mHolder.tvDescribe = (TextView) view.findViewById(R.id.tv_news_des);
                mHolder.rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
                mHolder.ivmsg = (ImageView) view.findViewById(R.id.ivmsg);
                view.setTag(mHolder);
            } else {
                mHolder = (NewsHolder) view.getTag();
            }
            mHolder.tvDescribe.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            msage = msg.get(position);
            // Shows only the first ten characters of the dateline; a dateline shorter than ten
            // characters throws StringIndexOutOfBoundsException.
            String newend = msage.getDateline().substring(0,10);
            mHolder.tvNewsDate.setText(newend + "日");
            mHolder.tvNewsKind.setText(msg.get(position).getTitle());
            mHolder.tvDescribe.setText(msg.get(position).getContent());


            // 未读消息显示标记
            if (msage.getIsready().equals("0")) {
                // The unread marker shows only when isready is exactly "0"; any other value hides
                // it, and a null value throws.
                mHolder.ivmsg.setVisibility(View.VISIBLE);
            } else {
                mHolder.ivmsg.setVisibility(View.GONE);
            }

// 条目点击事件
            NewsHolder finalMHolder = mHolder;
            // A row tap hides the marker at once, shows the title and content in a popup, then
            // posts the message id so the server records it as read.
            mHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder is captured in a final local because the listener runs later;
                    // after recycling, this holder may belong to a different row.
                    finalMHolder.ivmsg.setVisibility(View.GONE);
                    // 根据布局文件实例化成一个View后，传递进PopuWindow，然后显示
                    MsgPopWindow popWindow = new MsgPopWindow(View.inflate(NewsCenterActivity.this, R.layout.msg_popwindow, null),
                            NewsCenterActivity.this, message.get(position).getTitle(), message.get(position).getContent(),
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popWindow.showPopAtLocation(lvNews, Gravity.CENTER);

                    // 把访问后的标记信息告知服务器
                    // 根据消息的id,修改那一条信息已读
                    try {
                        OkHttpUtils
                                .post()
                                .url("https://api.karaoke-app.example/center/editmessage")
                                .addParams("mid", message.get(position).getId())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {

                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        if (JsonParse.isGoodJson(response)) {
                                            if (!response.isEmpty()) {
                                                msgbean = JsonParse.getFromJson(response,Msg.class);
                                                // Hides the marker again after the server reply is
                                                // parsed, in case the row was rebound in between.
                                                finalMHolder.ivmsg.setVisibility(View.GONE);
                                            }
                            }
                        }
                    });
                        } catch (Exception e) {
                    }

                }
            });


            // Picasso shows the placeholder until the cover image loads and keeps it if the load
            // fails.
            Picasso.with(getApplicationContext()).load(msg.get(position).getCover()).placeholder(R.mipmap.defult_img).into(mHolder.ivNewsKind);

            return view;
        }

        /**
         * Caches the row's child views so getView avoids repeated findViewById lookups.
         */
        class NewsHolder{
            CircleImageView ivNewsKind;
            TextView tvNewsKind;
            TextView tvNewsDate;
            TextView tvDescribe;
            RelativeLayout rl_item;
            ImageView ivmsg;
        }

    }

    /**
     * Callback type that receives the tapped Message.
     */
    public interface MyItemClickListener {
        void onItemClick(Message item);
    }

}
