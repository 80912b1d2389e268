/*
 * Shows the signed-in user's followed accounts in a list and lets the user unfollow one. onCreate
 * binds views, sets the title and back button, then fetches the follow list by user id, but only
 * when the stored login flag is true. A well-formed reply is parsed into MyAttention items that
 * back an AttenAdapter, and the remove handler is attached only after that adapter exists. Tapping
 * a row's remove area opens a confirmation popup. Confirming it posts an unfollow request and
 * removes the row from the adapter's list, which is the same list object held in arrayList.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.listen.myview.AlertDialog;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Msg;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.MyAttention;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class MyAttentionActivity extends BaseActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_attention)
    ListView lvAttention;

    @BindView(R.id.loading)
    MyProgressBar loading;
    private boolean isLogin;
    private UserBean userBean;
    /**
     * Same list object the adapter wraps, so removeItem also shrinks this one.
     */
    private ArrayList<MyAttention> arrayList;
    private AttenAdapter adapter;
    /**
     * Holds the parsed reply of the last unfollow request.
     */
    private Msg msg;
    private MyAttention myattention;
    private int mposition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        ButterKnife.bind(this);
        // Runs before the login check, so the title and back button work even when no data is
        // loaded.
        initView();
        // Defaults to false when the flag was never stored; in that case only a toast is shown and
        // no request is made.
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
            loadMyAttention();
        } else {
            UiUtils.toast("您未登录，请先登录");
        }


    }
    private void loadMyAttention() {
        // Every outcome below hides this indicator again, either to show the list or to replace it
        // with an error text.
        loading.showLoading();
        try {
            // The catch only covers exceptions thrown while building or starting the request;
            // network failures arrive later in onError.
            OkHttpUtils.get().url("https://api.karaoke-app.example/center/myfollows?userId=" + userBean.getId()).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    loading.hide();
                    loading.setLoadError("请求数据失败");

                }

                @Override
                public void onResponse(String response) {
                    loading.hide();
                    // A reply that fails the JSON check only toasts, leaving the list empty with
                    // the loader already hidden.
                    if (JsonParse.isGoodJson(response)) {
                        if (response != null) {
                            arrayList = JsonParse.jsonToArrayList(response, MyAttention.class);
                            // A null parse result re-shows the loader view with a no-data message;
                            // a non-null but empty list just shows an empty ListView.
                            if (arrayList != null) {
                                adapter = new AttenAdapter(arrayList);
                                lvAttention.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // Must follow the adapter's creation, because initDelete
                                // dereferences adapter.
                                initDelete();
                            } else {
                                loading.setVisibility(View.VISIBLE);
                                loading.setLoadError("没有数据");
                            }
                        }

                    } else {
                        UiUtils.toast("数据格式不正确");
                    }
                }
            });
        } catch (Exception ex) {
            loading.hide();
            loading.setLoadError("请求数据失败");
        }
    }

    protected void initView() {
        tvTitle.setText("关注");
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Removes the row dividers.
        lvAttention.setDivider(null);
    }

    /**
     * Wires row callbacks; the row-tap callback does nothing, only the remove button acts.
     */
    protected void initDelete() {
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onBtnClick(int position) {
                if (position >= 0) {
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    // Popup width is 60% of the screen width, e.g. 1080 px wide gives 648; the
                    // height argument -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
                    int width = (int) (metric.widthPixels * 0.6);
                    AlertDialog myalerdialog = new AlertDialog(View.inflate(MyAttentionActivity.this, R.layout.alertdialog_myattention, null),
                            MyAttentionActivity.this,width,-2);
                    myalerdialog.showPopAtLocation(lvAttention, 1);

                    myalerdialog.setItemListener(new AlertDialog.ItemClickListener() {
                        @Override
                        public void onClick() {
                            // The unfollowed id is read from the adapter's list at the position
                            // captured when the row was bound.
                            OkHttpUtils.post().url("https://api.karaoke-app.example/center/unfollows")
                                    .addParams("userId", userBean.getId())
                                    .addParams("uid", adapter.datalist.get(position).getId())
                                    .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {

                                }

                                @Override
                                public void onResponse(String response) {
                                    // The reply is parsed into msg only while the list still has
                                    // items.
                                    if (!arrayList.isEmpty()) {
                                        msg = JsonParse.getFromJson(response, Msg.class);
                                        Log.e("MXMF",arrayList.size()+"=======================");
                                    }
                                }

                            });
                            // Runs right after the request is started, not in its callback, so the
                            // row disappears whatever the server answers.
                            adapter.removeItem(position);

                        }
                    });
                }
            }

        });

    }


    /**
     * Uses the passed list directly rather than a copy; removeItem changes the caller's list.
     */
    public class AttenAdapter extends BaseAdapter {
        private ArrayList<MyAttention> datalist;
        private Context mContext;
        /**
         * Overwritten with the current row at the start of each getView call.
         */
        private MyAttention myAttention;
        private MyItemClickListener myItemClickListener;
        private MessageInfo msg;


        public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
            this.myItemClickListener = myItemClickListener;
        }

        public AttenAdapter(ArrayList<MyAttention> datalist) {
            this.datalist = datalist;
            this.mContext = MyAttentionActivity.this;
        }

        @Override
        public int getCount() {
            return datalist.size();
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public MyAttention getItem(int position) {
            return datalist.get(position);
        }

        public class ViewHolder {
            LinearLayout layoutKind;
            ImageView imageview1;
            ImageView imageview2;
            ImageView ivKind;
            ImageView ivtitle;
            TextView tvName;
            RelativeLayout rl_attentionremove;
            RelativeLayout rl_item;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // Taken from the list before the view is bound, so a position past the list's end
            // throws here.
            myAttention = datalist.get(position);

            // Inflates and looks up child views only when there is no recycled view; otherwise the
            // holder saved in the tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_attention_item, null);
                mHolder = new ViewHolder();
                mHolder.layoutKind = (LinearLayout) convertView.findViewById(R.id.ll_attention_kind2);
                mHolder.ivKind = (ImageView) convertView.findViewById(R.id.iv_attention_kind1);
                mHolder.ivtitle = (ImageView) convertView.findViewById(R.id.ivtitle);
                mHolder.tvName = (TextView) convertView.findViewById(R.id.tvname);
                mHolder.rl_attentionremove = (RelativeLayout) convertView.findViewById(R.id.rl_attentionremove);
                mHolder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);


                convertView.setTag(mHolder);

            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            mHolder.tvName.setText(myAttention.getNickname());
            Picasso.with(mContext)
                    .load(myAttention.getAvatar())
                    .placeholder(R.mipmap.defult_img)
                    .into(mHolder.ivtitle);
            // A flag of 0 shows the single icon, any other value shows the other layout; INVISIBLE
            // keeps the hidden view's space so rows keep one height.
            if (myAttention.getIsfocuse() == 0) {
                mHolder.ivKind.setVisibility(View.VISIBLE);
                mHolder.layoutKind.setVisibility(View.INVISIBLE);

            } else {
                mHolder.layoutKind.setVisibility(View.VISIBLE);
                mHolder.ivKind.setVisibility(View.INVISIBLE);
            }
            // Listeners are set on every bind, so a recycled view reports the position it now
            // shows rather than the one it was created for.
            mHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener just ignores taps, as before initDelete runs.
                    if (myItemClickListener != null) {
                        myItemClickListener.onItemClick(position);
                    }
                }
            });
            mHolder.rl_attentionremove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myItemClickListener != null) {
                        myItemClickListener.onBtnClick(position);
                    }
                }
            });


            return convertView;
        }

        /**
         * Later rows shift up by one, e.g. removing position 2 of 5 makes old row 3 become row 2;
         * the notify rebinds views so their listeners get the new positions.
         */
        public void removeItem(int position) {
            datalist.remove(position);
            this.notifyDataSetChanged();
        }

    }

    /**
     * Callback contract between rows and the activity: onItemClick for a tap on the whole row,
     * onBtnClick for the remove area.
     */
    public interface MyItemClickListener {
        void onItemClick(int position);

        void onBtnClick(int position);
    }



}
