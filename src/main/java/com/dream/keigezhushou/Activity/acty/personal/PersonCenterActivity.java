/*
 * Shows the personal center for the current user and sends taps on its header and menu rows to
 * other screens. onCreate binds the views and registers this activity as the click handler for
 * every row. It then reads the saved login flag and the cached UserBean, and initView switches the
 * header between a logged-in layout and a "tap to log in" layout. While logged in, LoadInformation
 * fetches the user's center data by id and fills the nickname, signature, unread marker and
 * avatar; onResume repeats the read and the fetch each time the screen returns to the foreground.
 * onClick dispatches on view id and, for most rows, sends a logged-out user to LoginActivity and
 * closes this screen.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Personalinfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.Activity.view.NestedScrollViewBottom;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 个人中心
 */

public class PersonCenterActivity extends AutoLayoutActivity implements View.OnClickListener {
    /**
     * Scroll container whose bottom-reached callback is registered in initData.
     */
    @BindView(R.id.scroll_bottom)
    NestedScrollViewBottom scrollBottom;

    /**
     * Shared by every navigation branch; each click overwrites it with a new Intent before
     * starting the target, so it carries nothing from one click to the next.
     */
    private Intent intent;
    @BindView(R.id.iv_user_pic)
    CircleImageView ivUserPic;//用户图像
    @BindView(R.id.rl_no_login)
    RelativeLayout rlNoLogin;
    @BindView(R.id.iv_user_edit)
    ImageView ivUserEdit;//编辑按钮
    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;//昵称
    @BindView(R.id.tv_sign)
    TextView tvSign;//签名
    @BindView(R.id.rl_ksong)
    RelativeLayout rlKsong;//K歌作品
    @BindView(R.id.rl_hechang)
    RelativeLayout rlHechang;//合唱作品
    @BindView(R.id.rl_native_record)
    RelativeLayout rlNativeRecord;//本地录音
    @BindView(R.id.rl_my_fans)
    RelativeLayout rlMyFans;//我的粉丝
    @BindView(R.id.rl_my_attention)
    RelativeLayout rlMyAttention;//我的关注
    @BindView(R.id.rl_my_order)
    LinearLayout rlMyOrder;//我的订单
    @BindView(R.id.ll_wait_pay)
    LinearLayout llWaitPay;//待付款
    @BindView(R.id.ll_wait_use)
    LinearLayout llWaitUse;//待使用
    @BindView(R.id.ll_wait_evaluate)
    LinearLayout llWaitEvaluate;//待评价
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;//退款
    @BindView(R.id.rl_my_buycar)
    RelativeLayout rlMyBuycar;//我的购物车
    @BindView(R.id.rl_my_collect)
    RelativeLayout rlMyCollect;//我的收藏
    @BindView(R.id.rl_my_bag)
    RelativeLayout rlMyBag;//我的劵
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;//可用优惠
    @BindView(R.id.rl_my_games)
    RelativeLayout rlMyGames;//我的赛事
    @BindView(R.id.rl_my_ring)
    RelativeLayout rlMyRing;//我的铃声
    @BindView(R.id.rl_news_center)
    RelativeLayout rlNewsCenter;//消息中心
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.activity_person_center)
    FrameLayout activityPersonCenter;
    @BindView(R.id.iv_not_read)
    ImageView ivNotRead;
    /**
     * Progress indicator shown when a center-info request starts and hidden again in both the
     * error callback and the success callback.
     */
    @BindView(R.id.loading)
    MyProgressBar loading;



    /**
     * Taken from the "isLogin" preference in onCreate and again on every onResume, defaulting to
     * false when the key is absent, so a missing preference gives the logged-out layout. onClick
     * branches on whichever read was latest.
     */
    private boolean isLogin;//保存登陆状态
    /**
     * User restored from shared preferences; its id builds the request URL and its avatar address
     * feeds Picasso, so it must be loaded before initView or LoadInformation runs.
     */
    private UserBean userBean;
    /**
     * Fixed value passed as the "usermsg" int extra when the avatar opens
     * PersonalHomepageActivity; nothing in this class changes it.
     */
    private int usermsg = 100;
    /**
     * Last parsed center response; stays null until a request succeeds and parsing returns an
     * object.
     */
    private Personalinfo personalinfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        // Fills every @BindView field from the layout just set; initData and initView both call
        // methods on those fields, which are null before this, so both must run after it.
        ButterKnife.bind(this);
        initData();
        // Both values are read before initView, which picks the layout from isLogin and, when
        // logged in, sends a request using userBean's id.
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //读取登陆状态

        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if (isLogin) {
            //显示用户信息
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
            Picasso.with(getApplicationContext()).load(userBean.getAvatar()).placeholder(R.mipmap.defult_img)
                    .into(ivUserPic);
            LoadInformation();
        }

    }

    /**
     * Chooses between two header states from isLogin. Logged in: hides the login prompt, shows the
     * avatar, edit button and signature, then loads remote info. Logged out: the reverse, with the
     * nickname label showing a login prompt; both the prompt row and that label then open
     * LoginActivity.
     */
    protected void initView() {
        if (isLogin) {
            rlNoLogin.setVisibility(View.GONE);
            ivUserPic.setVisibility(View.VISIBLE);
            ivUserEdit.setVisibility(View.VISIBLE);
            tvSign.setVisibility(View.VISIBLE);
            //显示用户信息
            LoadInformation();
        } else {
            ivUserPic.setVisibility(View.GONE);
            rlNoLogin.setVisibility(View.VISIBLE);
            tvUserNick.setText("点击登录");
            tvSign.setVisibility(View.GONE);
            ivUserEdit.setVisibility(View.GONE);
            rlNoLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so pressing back in
                    // LoginActivity does not return to this instance.
                    finish();
                }
            });
            tvUserNick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

        }

    }

    /**
     * 请求网络信息填充界面
     */
    private void LoadInformation() {
        // Shown before the request is sent; the spinner is hidden only inside the callbacks, not
        // on this thread.
        loading.showLoading();

        try {
            // GET with the cached user's id as the userId query parameter; execute hands the call
            // off and the result arrives later in onError or onResponse.
            OkHttpUtils
                    .get()
                    .url("https://api.app-backend.example/center/centerIndex?userId=" + userBean.getId())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // A network or HTTP failure is only logged and the spinner hidden; the
                            // header keeps whatever text it showed before.
                            Log.e("三天不打上房揭瓦", e + "======================");
                            loading.hide();
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.e("三天不打上房揭瓦", response + "======================");
                            loading.hide();
                            if (JsonParse.isGoodJson(response) && response.isEmpty()) {
                                UiUtils.toast("当前没有用户信息");
                            } else if (response != null) {
                                // Parses the body as JSON into Personalinfo; if parsing yields
                                // null, nothing on screen changes.
                                personalinfo = JsonParse.getFromJson(response, Personalinfo.class);
                                if (personalinfo != null) {
                                    // Nickname and signature come from the server response here
                                    // and replace whatever the cached UserBean supplied.
                                    tvUserNick.setText(personalinfo.getNickname());
                                    tvSign.setText(personalinfo.getPresent());
                                    // The unread dot depends on the string form of the flag: a
                                    // value that prints as "1" shows it, and anything else, such
                                    // as 0, hides it.
                                    if (personalinfo.getIsreay().toString().equals("1")) {
                                        ivNotRead.setVisibility(View.VISIBLE);
                                    } else {
                                        ivNotRead.setVisibility(View.GONE);
                                    }
                                    // The avatar still comes from the cached UserBean, not from
                                    // the response, with the default image as placeholder.
                                    Picasso.with(getApplicationContext()).load(userBean.getAvatar()).placeholder(R.mipmap.defult_img)
                                            .into(ivUserPic);
                                }

                            } else {
                                tvUserNick.setText(userBean.getNickname());
                                tvSign.setText(userBean.getPresent());
                                if (personalinfo.getIsreay().toString().equals("1")) {
                                    ivNotRead.setVisibility(View.VISIBLE);
                                } else {
                                    ivNotRead.setVisibility(View.GONE);
                                }
                            }

                        }
                    });
        } catch (Exception e) {
            // Catches only exceptions thrown while building and dispatching the request, such as a
            // NullPointerException from reading a null userBean. Code inside the callbacks runs
            // later and is outside this block.
            e.printStackTrace();
        }

    }

    /**
     * Registers this activity as the single click handler for the header buttons and every menu
     * row. Each id registered here has a matching case in onClick, so a new row needs both a
     * registration and a case.
     */
    protected void initData() {
        ivReturn.setOnClickListener(this);
        ivSet.setOnClickListener(this);
        ivUserEdit.setOnClickListener(this);
        rlKsong.setOnClickListener(this);
        rlHechang.setOnClickListener(this);
        rlNativeRecord.setOnClickListener(this);
        rlNativeRecord.setOnClickListener(this);
        rlMyFans.setOnClickListener(this);
        rlMyAttention.setOnClickListener(this);
        rlMyOrder.setOnClickListener(this);
        llWaitPay.setOnClickListener(this);
        llWaitUse.setOnClickListener(this);
        llWaitEvaluate.setOnClickListener(this);
        llRefund.setOnClickListener(this);
        rlMyBuycar.setOnClickListener(this);
        rlMyCollect.setOnClickListener(this);
        rlMyBag.setOnClickListener(this);
        rlDiscount.setOnClickListener(this);
        rlMyGames.setOnClickListener(this);
        rlMyRing.setOnClickListener(this);
        rlNewsCenter.setOnClickListener(this);
        ivUserPic.setOnClickListener(this);

        scrollBottom.setScrollBottomListener(new NestedScrollViewBottom.ScrollBottomListener() {
            @Override
            public void scrollBottom() {

            }
        });

    }

    /**
     * Dispatches on the clicked view's id. Most rows follow one pattern: when logged in, start the
     * row's screen and keep this one in the back stack; when logged out, toast a login prompt,
     * open LoginActivity and finish. isLogin is the value from the last onCreate or onResume, not
     * a fresh preference read.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_user_pic:
                // Only the avatar passes an extra: usermsg goes to the homepage screen as an int.
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, PersonalHomepageActivity.class);
                    intent.putExtra("usermsg", usermsg);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.iv_user_edit:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, UserInfoActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.iv_set:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, SettingActivity.class);
                    startActivity(intent);
                    // Unlike the other rows, settings also finishes this activity when logged in,
                    // so back navigation from SettingActivity does not land on this instance.
                    finish();
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.rl_ksong:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, MyKgeActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.rl_hechang:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, MyChorusActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.rl_native_record:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, NativeRecordActivity.class);
                    startActivity(intent);
                } else {
                    // Logged out here gives only a toast: there is no redirect to login, and this
                    // screen stays open.
                    ToastUtils.showToast(this, "您未登录，请先登录");
                }

                break;
            case R.id.rl_my_fans:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, MyFansActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.rl_my_attention:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, MyAttentionActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            // The order row and the four order-status shortcuts below it each open their own
            // screen behind the same login check.
            case R.id.rl_my_order:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, MyOrderActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.ll_wait_pay:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, MyPayActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.ll_wait_use:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, MyUseActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.ll_wait_evaluate:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, MyEvaluateActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.ll_refund:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, MyRefundActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.rl_my_collect:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, MyCollectActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.rl_my_bag:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, MyBagActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.rl_my_buycar:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, MyBuyCarActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.rl_discount:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, DiscountActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.rl_my_games:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, MyGamesActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.rl_my_ring:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, MyRingActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            // News center is the last case; an id with no case passes through the switch with no
            // action.
            case R.id.rl_news_center:
                if (isLogin) {
                    intent = new Intent(PersonCenterActivity.this, NewsCenterActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您未登录，请先登录");
                    intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
        }
    }
}
