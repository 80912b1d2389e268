/*
 * Shows the gift ranking for one recording and lets the logged-in user send flowers to it. The
 * static StringUtils.GiftList value selects one of two modes, "kege" or "hechang". That choice
 * decides which serializable detail object is read from the intent, which fields fill the header
 * and ranking list, and which endpoint a gift is posted to. Sending goes through a preset popup,
 * with an optional second popup for a typed amount that raises the soft keyboard. A successful
 * send lowers the user's stored flower count in preferences and raises the count shown for the
 * recording, keeping both labels in step without reloading.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.SingDetailsInfo;
import com.dream.keigezhushou.Activity.bean.SingingDetailInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.kege.adapter.GiftRankingAdapter;
import com.dream.keigezhushou.Activity.pop.CustomPopWindow;
import com.dream.keigezhushou.Activity.pop.GiftPopWindow;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class GiftListActivity extends AppCompatActivity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gift_list_title)
    TextView tvGiftTitle;
    @BindView(R.id.gift_list_name)
    TextView tvGiftName;
    @BindView(R.id.gift_flows_number)
    TextView tvGiftFlowsNumber;
    @BindView(R.id.list_lv)
    PullToRefreshListView mPullToRefreshListView;//ptr
    @BindView(R.id.gift_list_flows_number)
    TextView flowsNumber;
    @BindView(R.id.gift_ranking_send_linear)
    LinearLayout sendGift;
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;
    private ListView mListlv;
    private GiftRankingAdapter adapter;
    /**
     * The "lid" intent extra, posted with every gift request in both modes.
     */
    private String lid;
    /**
     * userBean is only loaded when isLogin is true, yet initView and both send paths read it
     * without a check, so this screen expects a logged-in user.
     */
    private boolean isLogin;
    private UserBean userBean;
    /**
     * Only one of these two is filled, depending on the mode; the other stays null.
     */
    private SingingDetailInfo singingDetailInfo;
    private SingDetailsInfo singDetailInfo;
    private String getString;
    private CustomPopWindow customPopWindow;
    /**
     * Created on the main thread and used to post the keyboard toggle back onto it.
     */
    private Handler handler = new Handler();
    InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_list);
        ButterKnife.bind(this);
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        }
        Intent intent = getIntent();
        lid = intent.getStringExtra("lid");
        // The mode is a shared static value rather than an intent extra; if it matches neither
        // string, no detail object is read.
        if (StringUtils.GiftList.equals("kege")) {
            singingDetailInfo = (SingingDetailInfo) intent.getSerializableExtra(StringUtils.GIFTlIST);
        } else if (StringUtils.GiftList.equals("hechang")) {
            singDetailInfo = (SingDetailsInfo) intent.getSerializableExtra(StringUtils.GIFTlIST);
        }
        initView();
        onViewClick();
    }

    public void initView() {
        myProgressBar.showLoading();
        tvTitle.setText("礼物榜");
        // Both branches disable pulling, because the ranking comes from the intent data and no
        // request on this screen reloads it.
        if (StringUtils.GiftList.equals("kege")) {
            tvGiftTitle.setText(singingDetailInfo.getUsers().getTitle());
            tvGiftName.setText(singingDetailInfo.getUsers().getName());
            // This count is parsed and incremented after each successful send, so it must be
            // integer text.
            tvGiftFlowsNumber.setText(singingDetailInfo.getUsers().getFlowers());
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            mListlv = mPullToRefreshListView.getRefreshableView();
            adapter = new GiftRankingAdapter(this, singingDetailInfo.getFlowers());
            flowsNumber.setText("您还有" + userBean.getFlowers() + "鲜花");
        } else if (StringUtils.GiftList.equals("hechang")) {
            tvGiftTitle.setText(singDetailInfo.getTitle());
            tvGiftName.setText(singDetailInfo.getName());
            tvGiftFlowsNumber.setText(singDetailInfo.getFlowers());
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            mListlv = mPullToRefreshListView.getRefreshableView();
            adapter = new GiftRankingAdapter(this, singDetailInfo.getFlower());
            flowsNumber.setText("您还有" + userBean.getFlowers() + "鲜花");
        }
        myProgressBar.hide();
        mListlv.setAdapter(adapter);
    }


    public void onViewClick() {
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets the same count that initView put in tvGiftFlowsNumber, chosen by
                // mode.
                String userFlowers = null;
                if (StringUtils.GiftList.equals("kege")) {
                    userFlowers = singingDetailInfo.getUsers().getFlowers();
                } else if (StringUtils.GiftList.equals("hechang")) {
                    userFlowers = singDetailInfo.getFlowers();
                }
                final GiftPopWindow giftPopWindow = new GiftPopWindow(
                        View.inflate(GiftListActivity.this, R.layout.pop_gift_ranking, null),
                        GiftListActivity.this,
                        userFlowers,
                        UiUtils.getWidth(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                giftPopWindow.showPopAtLocation(v, Gravity.BOTTOM);
                giftPopWindow.setItemListener(new GiftPopWindow.ItemClickListener() {
                    @Override
                    public void onClick(String getNumber) {
                        // The check compares against the count held in userBean since onCreate or
                        // the last successful send, not a fresh server value. For example, holding
                        // 5, choosing 8 shows a toast and sends nothing, while choosing 3 posts
                        // the gift and closes the popup. Both values must parse as integers, or
                        // parseInt throws.
                        int getFlowsNumber = Integer.parseInt(userBean.getFlowers());
                        int getNumberInt = Integer.parseInt(getNumber);
                        if (getNumberInt > getFlowsNumber) {
                            UiUtils.toast("鲜花数量不够");
                        } else {
                            if (StringUtils.GiftList.equals("kege")) {
                                loadSendFlows(getNumber);
                            } else if (StringUtils.GiftList.equals("hechang")) {
                                loadHeChangSendFlows(getNumber);
                            }
                            giftPopWindow.dismiss();

                        }
                    }

                    @Override
                    public void onSingDetail(View view) {
                        // The preset popup closes before the custom-amount popup opens in its
                        // place, and the keyboard toggle is posted so the user can type the
                        // amount.
                        giftPopWindow.dismiss();
                        customPopWindow = new CustomPopWindow(
                                View.inflate(GiftListActivity.this, R.layout.pop_custom_window, null),
                                GiftListActivity.this,
                                UiUtils.getWidth(),
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        customPopWindow.showPopAtLocation(view, Gravity.BOTTOM);
                        popupInputMethodWindow();
                        customPopWindow.setItemListener(new CustomPopWindow.ItemClickListener() {
                            @Override
                            public void onClick(String getNumber) {
                                int getFlowsNumber = Integer.parseInt(userBean.getFlowers());
                                int getNumberInt = Integer.parseInt(getNumber);
                                if (getNumberInt > getFlowsNumber) {
                                    UiUtils.toast("鲜花数量不够");
                                } else {
                                    // Unlike the preset popup, any mode other than "hechang" goes
                                    // to the "kege" request here.
                                    if (StringUtils.GiftList.equals("hechang")) {
                                        loadHeChangSendFlows(getNumber);
                                    } else {
                                        loadSendFlows(getNumber);
                                    }
                                    customPopWindow.dismiss();
                                }

                            }
                        });
                    }
                });

            }
        });

    }

    /**
     * 非合唱赠送礼物
     */
    public void loadSendFlows(String number) {
        // Posts the user id, the recording's music_id, lid and the amount; singingDetailInfo must
        // be set, so this belongs to the "kege" mode.
        myProgressBar.showLoading();
        OkHttpUtils.post().addParams("userId", userBean.getId())
                .addParams("music_id", singingDetailInfo.getUsers().getMusic_id())
                .addParams("lid", lid)
                .addParams("nums", number)
                .url("https://api.karaoke-app.example/karoak/flowers").build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                myProgressBar.hide();
                UiUtils.toast("请求数据失败");
            }

            @Override
            public void onResponse(String response) {
                myProgressBar.hide();
                if (response != null) {
                    MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                    // Status "0" counts as success; any other status only shows the server's
                    // message and changes nothing locally.
                    if (messageInfo.getStatus().equals("0")) {
                        //需要修改本地花的数量
                        userBean = (UserBean) PrefUtils.getObjectFromShare(GiftListActivity.this);
                        int getFlowsNum = Integer.parseInt(userBean.getFlowers()) - Integer.parseInt(number);
                        userBean.setFlowers(Integer.toString(getFlowsNum));
                        PrefUtils.setObjectToShare(GiftListActivity.this, userBean);
                        flowsNumber.setText("您还有" + userBean.getFlowers() + "鲜花");
                        //需要修改当前唱片收到的礼物
                        int getFlows = Integer.parseInt(tvGiftFlowsNumber.getText().toString())
                                + Integer.parseInt(number);
                        tvGiftFlowsNumber.setText(getFlows + "");
                        UiUtils.toast(messageInfo.getMessage());
                    } else {
                        UiUtils.toast(messageInfo.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 合唱赠送礼物
     */
    public void loadHeChangSendFlows(String number) {
        myProgressBar.showLoading();
        // Same flow as loadSendFlows but for a chorus: no music_id is sent, only the user id, lid
        // and amount.
        OkHttpUtils.post().addParams("userId", userBean.getId())
                .addParams("lid", lid)
                .addParams("nums", number)
                .url("https://api.karaoke-app.example/karoak/chorus_flowers").build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                myProgressBar.hide();
                UiUtils.toast("请求数据失败");
            }

            @Override
            public void onResponse(String response) {
                myProgressBar.hide();
                if (response != null) {
                    MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                    // Same success rule and local bookkeeping as the "kege" send, so the same
                    // integer-text requirements apply to both labels.
                    if (messageInfo.getStatus().equals("0")) {
                        //需要修改本地花的数量
                        userBean = (UserBean) PrefUtils.getObjectFromShare(GiftListActivity.this);
                        int getFlowsNum = Integer.parseInt(userBean.getFlowers()) - Integer.parseInt(number);
                        userBean.setFlowers(Integer.toString(getFlowsNum));
                        PrefUtils.setObjectToShare(GiftListActivity.this, userBean);
                        flowsNumber.setText("您还有" + userBean.getFlowers() + "鲜花");
                        //需要修改当前的合唱收到的礼物
                        int getFlows = Integer.parseInt(tvGiftFlowsNumber.getText().toString()) + Integer.parseInt(number);
                        tvGiftFlowsNumber.setText(getFlows + "");
                        UiUtils.toast(messageInfo.getMessage());
                    } else {
                        UiUtils.toast(messageInfo.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 弹出输入法窗口
     */
    private void popupInputMethodWindow() {
        // A zero delay still defers the toggle until the current click handling has returned and
        // the popup has been shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggling rather than showing means a keyboard that is already up gets hidden
                // instead.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }, 0);
    }

    @Override
    public void onBackPressed() {
        // The custom-amount popup is dismissed only if one was ever created in this screen.
        super.onBackPressed();
        finish();
        if (customPopWindow != null)
            customPopWindow.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, dismisses the popup and returns false; other keys (e.g. volume)
        // go on as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (customPopWindow != null)
                customPopWindow.dismiss();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
