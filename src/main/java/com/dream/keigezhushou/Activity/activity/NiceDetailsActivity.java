/*
 * Shows the details of one daily deal and lets the user buy it, favorite it, call the venue, open
 * its map, read or write reviews and share it. onCreate reads the deal id, type and company id
 * from the launching Intent and starts the detail request. When that request returns,
 * getDayDetails caches the result fields, fills the views through initview and feeds the comment
 * and snack lists. If coordinates are present it also triggers the nearby-venues request. The
 * click handlers later read the cached fields. A layout listener records the header height, and
 * the scroll callback uses it to fade the title bar in.
 */
package com.dream.keigezhushou.Activity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToolsUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.adapter.KtvDetailNearByAdapter;
import com.dream.keigezhushou.Activity.activity.adapter.NiceDetailCommentAdapter;
import com.dream.keigezhushou.Activity.activity.adapter.NiceDetailXiaoChiAdapter;
import com.dream.keigezhushou.Activity.activity.showact.ShowAty;
import com.dream.keigezhushou.Activity.acty.personal.carshop.XGlide;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.been.EveryDetailsInfo;
import com.dream.keigezhushou.Activity.been.KtvDetailNeayBean;
import com.dream.keigezhushou.Activity.wigdt.GradationScrollView;
import com.dream.keigezhushou.Activity.wigdt.MyListView;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日一劵 详细信息
 */
public class NiceDetailsActivity extends BaseActivity implements GradationScrollView.ScrollViewListener  {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.stampede_every)
    Button stampede_every;
    @BindView(R.id.ktvname_every)
    TextView mKtvnameEvery;
    @BindView(R.id.sjt)
    TextView mSjt;
    @BindView(R.id.gqt)
    TextView mGqt;
    @BindView(R.id.buynumber)
    TextView mBuynumber;
    @BindView(R.id.price_every)
    TextView mPriceEvery;
    @BindView(R.id.saleprice_every)
    TextView mSalepriceEvery;
    @BindView(R.id.grade_every)
    TextView mGradeEvery;
    @BindView(R.id.common_every)
    TextView mCommonEvery;
    @BindView(R.id.hint_every)
    TextView mHintEvery;
    @BindView(R.id.appraise_every)
    TextView mAppraiseEvery;
    @BindView(R.id.examine_every)
    TextView mExamineEvery;
    @BindView(R.id.pf_every)
    TextView mPfEvery;
    @BindView(R.id.grade_des_every)
    TextView mGradeDesEvery;
    @BindView(R.id.hint_des1_every)
    TextView mHintDes1Every;
    @BindView(R.id.hint_des2_every)
    TextView mHintDes2Every;
    @BindView(R.id.phone_every)
    ImageView mPhoneEvery;
    @BindView(R.id.service_every)
    TextView mServiceEvery;
    @BindView(R.id.service_des1_every)
    TextView mServiceDes1Every;
    @BindView(R.id.service_des2_every)
    TextView mServiceDes2Every;
    @BindView(R.id.fh_every)
    TextView mFhEvery;
    /**
     * Passed on unchanged to the order form when the user buys.
     */
    private String type;
    @BindView(R.id.location_every)
    TextView mLocationEvery;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.iv_every)
    RelativeLayout mIvEvery;
    @BindView(R.id.ratingBar_every)
    RatingBar mRatingBarEvery;
    @BindView(R.id.shoucang_every)
    ImageView mShoucangEvery;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.next_every)
    ImageView mNextEvery;
    @BindView(R.id.scrollview_every)
    GradationScrollView mScrollviewEvery;
    @BindView(R.id.ktvlist_lv_every)
    MyListView mKtvlistLvEvery;
    @BindView(R.id.lv_commonlist_every)
    MyListView mLvCommonlistEvery;
    @BindView(R.id.lv_xiaochi_every)
    MyListView mLvXiaochiEvery;
    @BindView(R.id.f_every)
    View mFEvery;
    @BindView(R.id.tv_every)
    TextView mTvEvery;
    @BindView(R.id.fl)
    FrameLayout mFl;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.bgiv)
    ImageView mBgiv;
    @BindView(R.id.rl_every)
    RelativeLayout mRlEvery;
    @BindView(R.id.ktv_name_every)
    TextView mKtvNameEvery;
    @BindView(R.id.ratingBar_pf_every)
    RatingBar mRatingBarPfEvery;
    @BindView(R.id.line_every)
    View mLineEvery;
    @BindView(R.id.combolist_every)
    MyListView mCombolistEvery;
    @BindView(R.id.tvdes)
    TextView mTvdes;
    @BindView(R.id.detail)
    TextView mDetail;
    @BindView(R.id.num)
    TextView mNum;
    /**
     * Deal id from the launching Intent; every request on this screen and the review screens use
     * it as "activity_id".
     */
    private String mId;
    private List<EveryDetailsInfo.GoodsBean> mList;
    private EveryDetailsInfo mEveryDetailsInfo;
    /**
     * Not read or written anywhere here.
     */
    private String mMUserId;
    private List<EveryDetailsInfo.CommentsBean> commmonlist;
    private String mPhone;
    private String mContent;
    /**
     * Stays empty when nobody is logged in, so the detail request is still sent but with an empty
     * user id.
     */
    private String userId = "";
    /**
     * Read only once, in onCreate, so a login made on another screen is not seen here until the
     * activity is created again.
     */
    private UserBean userBean;
    private NiceDetailCommentAdapter niceDetailCommentAdapter;
    private NiceDetailXiaoChiAdapter niceDetailXiaoChiAdapter;
    /**
     * Set from getCtitle, while companyTitle below is set from getDtitle; these fields are used
     * for the map, venue intro and share actions.
     */
    private String productTitle = "";
    private String companyTitle = "";
    private String productAddress = "";
    private Double productLat;
    private Double productLng;
    private String productPrice = "";
    private String productPic = "";
    /**
     * Company id from the Intent, sent to the nearby-venues request and to the order form.
     */
    private String cid;
    private EveryDetailsInfo.ResultsBean mResults;
    private KtvDetailNearByAdapter ktvDetailNearByAdapter;
    /**
     * Starts empty rather than null, so the item click handler indexes a list that exists before
     * any response arrives.
     */
    private List<KtvDetailNeayBean> ktvDetailNeayBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_every_detail);
        // Binding must happen before the adapters are attached, since the annotated list fields
        // are null until then.
        ButterKnife.bind(this);
        userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        // A non-null user means logged in; purchase and favorite clicks depend on this same check.
        if (userBean != null) {
            userId = userBean.getId();
        }
        mId = getIntent().getStringExtra("activity_id");
        type = getIntent().getStringExtra("type");
        cid = getIntent().getStringExtra("cid");
        // Adapters are attached empty now and filled with setList once the requests answer.
        ktvDetailNearByAdapter = new KtvDetailNearByAdapter(this);
        mKtvlistLvEvery.setAdapter(ktvDetailNearByAdapter);
        niceDetailCommentAdapter = new NiceDetailCommentAdapter(this);
        mLvCommonlistEvery.setAdapter(niceDetailCommentAdapter);

        niceDetailXiaoChiAdapter = new NiceDetailXiaoChiAdapter(this);
        mLvXiaochiEvery.setAdapter(niceDetailXiaoChiAdapter);

        // Keeps the nested lists from taking focus inside the scroll view.
        mKtvlistLvEvery.setFocusable(false);
        mLvCommonlistEvery.setFocusable(false);
        mLvXiaochiEvery.setFocusable(false);
        // The request is asynchronous, so registering listeners after it still happens before any
        // response is handled.
        getDayDetails();
        initListeners();
        setListener();
    }

    private void setListener() {
        mKtvlistLvEvery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list object that was handed to the adapter, so row
                // and venue stay matched.
                ShowAty.ShowKtvDetails(NiceDetailsActivity.this,ktvDetailNeayBeanList.get(position).getId());
            }
        });
    }

    /**
     * Only called when both coordinates are non-null, because unboxing a null Double here would
     * throw.
     */
    private void getKtvDetailNearBy(Double lng, Double lat) {
        OkHttpUtils
                .post().addParams("company_id", cid)
                .addParams("lng", Double.toString(lng))
                .addParams("lat", Double.toString(lat))
                .url("https://api.songhall.example/ktv/nearys").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("https://api.songhall.example/ktv/nearys", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        // A response that is not valid JSON is ignored, and the list keeps its
                        // previous contents.
                        if(JsonParse.isGoodJson(response)) {
                            Log.d("https://api.songhall.example/ktv/nearys", response);
                            // Replaces the field with a new list, which is why the adapter gets
                            // the new reference just below.
                            ktvDetailNeayBeanList = JsonParse.jsonToArrayList(response, KtvDetailNeayBean.class);
                            if (ktvDetailNeayBeanList != null) {
                                ktvDetailNearByAdapter.setList(ktvDetailNeayBeanList);
                            }
                        }
                    }
                });
    }


    /**
     * Runs only after a detail response, and does nothing while mResults is null.
     */
    private void initview() {
        if (mResults != null) {
            if (mResults.getCover() != null) {
                XGlide.init(this).display(mBgiv, mResults.getCover(), R.mipmap.defult_img);
            }
            ToolsUtils.setText(mKtvnameEvery, mResults.getDtitle());
            ToolsUtils.setText(mTvDes, mResults.getCaption());//描述
            ToolsUtils.setText(mPriceEvery, mResults.getPrices());
            ToolsUtils.setText(mSalepriceEvery, "门市价：￥" + mResults.getPrimes());
            String typo = mResults.getTypo();
            // Each of the three badges is shown only if typo contains its digit character. For
            // example, "1,3" shows mSjt and mBuynumber and hides mGqt.
            if (typo.indexOf("1") != -1) {
                mSjt.setVisibility(View.VISIBLE);
            } else {
                mSjt.setVisibility(View.GONE);
            }
            if (typo.indexOf("2") != -1) {
                mGqt.setVisibility(View.VISIBLE);
            } else {
                mGqt.setVisibility(View.GONE);
            }
            if (typo.indexOf("3") != -1) {
                mBuynumber.setVisibility(View.VISIBLE);
            } else {
                mBuynumber.setVisibility(View.GONE);
            }
            // The same score text fills both the summary and the rating section.
            ToolsUtils.setText(mPfEvery, mResults.getScore() + "分");
            // The score string is parsed as a float, so "4.5" shows four and a half stars on both
            // rating bars; a missing or non-numeric score shows as zero.
            float rating = ToolsUtils.score(mResults.getScore());
            mRatingBarEvery.setRating(rating);
            mRatingBarPfEvery.setRating(rating);
            ToolsUtils.setText(mGradeEvery, mResults.getScore() + "分");
            ToolsUtils.setText(mKtvNameEvery, mResults.getCtitle());
            ToolsUtils.setText(mLocationEvery, mResults.getAddress());//地址
            ToolsUtils.setText(mTvdes, mResults.getPrompt());//温馨提示
            // Phone and intro text are kept for the call and venue-intro clicks rather than shown
            // here.
            mPhone = mResults.getPhone();
            mContent = mResults.getContent();//公司简介
            ToolsUtils.setText(mDetail, mResults.getTitle());//简介标题
            ToolsUtils.setText(mNum, mResults.getPrice());//数量
            // A null or empty flag leaves the favorite icon as it was. "0" clears it, and any
            // other value marks it as favorited.
            if (!TextUtils.isEmpty(mResults.getIsfav())) {
                if (mResults.getIsfav().equals("0")) {
                    mShoucangEvery.setSelected(false);
                } else {
                    mShoucangEvery.setSelected(true);
                }
            }
        }
    }

    public void getDayDetails() {
        // Both callbacks hide the loader, so it never stays up after a reply or a failure.
        showLoading();
        OkHttpUtils
                .post().addParams("activity_id", mId)
                .addParams("userId", userId)
                .url("https://api.songhall.example/ktv/dayDetails")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("https://api.songhall.example/ktv/dayDetails", e.toString());
                        hideLoading();
                    }

                    @Override
                    public void onResponse(String response) {
                        hideLoading();
                        Log.d("https://api.songhall.example/ktv/dayDetails", response);
                        if (JsonParse.isGoodJson(response)) {
                            mEveryDetailsInfo = JsonParse.getFromJson(response, EveryDetailsInfo.class);
                            if (mEveryDetailsInfo != null) {
                                mResults = mEveryDetailsInfo.getResults();//想要的信息
                                if (mResults != null) {
                                // These fields are cached for the later click, share and order
                                // actions, and keep their empty defaults if the result is missing.
                                productTitle = mResults.getCtitle();
                                companyTitle = mResults.getDtitle();
                                productAddress = mResults.getAddress();
                                productLng = mResults.getLng();
                                productLat = mResults.getLat();
                                // The nearby request is started only when both coordinates came
                                // back.
                                if (productLng != null && productLat != null) {
                                    getKtvDetailNearBy(productLng, productLat);
                                }
                                productPrice = mResults.getPrices();
                                productPic = mResults.getCover();
                                }

                                // Goods and comments are read even when mResults is null, because
                                // initview tolerates a null result.
                                mList = mEveryDetailsInfo.getGoods();
                                commmonlist = mEveryDetailsInfo.getComments();
                                initview();
                                //评论数量
                                ToolsUtils.setText(mCommonEvery, mEveryDetailsInfo.getMcount() + "条评论");
                                ToolsUtils.setText(mAppraiseEvery, "评价(" + mEveryDetailsInfo.getMcount() + ")");
                                niceDetailCommentAdapter.setList(commmonlist);
                                niceDetailXiaoChiAdapter.setList(mList);

                            }
                        }
                    }
                });
    }

    @Override
    @OnClick({R.id.back, R.id.stampede_every, R.id.common_every, R.id.shoucang_every, R.id.location_every,
            R.id.share, R.id.phone_every, R.id.rl, R.id.appraise_every
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.stampede_every:
                // Buying requires login; without it the user is sent to the login screen instead.
                if (userBean == null){
                    ShowAty.ShowLogin(this);
                }else {
                    ShowAty.ShowSubmitFrom(this, mId, type,companyTitle, productPrice,cid);
                }
                break;
            case R.id.common_every:
                // Both the comment count and the review tab open the same review screen with the
                // same arguments.
                ShowAty.ShowAppraise(this, mId,"9");
                break;
            case R.id.location_every:
                ShowAty.ShowBaiDuMap(this,productTitle,productAddress,productLng,productLat);
                break;
            case R.id.phone_every:
                // A missing phone number makes the button do nothing.
                if (TextUtils.isEmpty(mPhone)) break;
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in, without
                // placing the call.
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                Uri data = Uri.parse("tel:" + mPhone);
                intent1.setData(data);
                startActivity(intent1);
                break;
            case R.id.rl:
                ShowAty.ShowKtv(this, mContent, productTitle);
                break;
            case R.id.appraise_every:
                ShowAty.ShowAppraise(this, mId, "9");
                break;
            case R.id.shoucang_every:
                if (userBean == null){
                    ShowAty.ShowLogin(this);
                }else {
                    getsrviceShoucang();
                }
                break;
            case R.id.share:
                ShareMessage shareMessage = new ShareMessage(View.inflate(this, R.layout.pop_share_message, null), NiceDetailsActivity.this, -1, -2, productPic, productTitle, companyTitle);
                shareMessage.showPopAtLocation(mShare, Gravity.BOTTOM);
                break;
        }
    }

    /**
     * Sends one request for both adding and removing a favorite. The icon flips only when the
     * reply status is "0", and the toast is chosen by the state before the flip.
     */
    public void getsrviceShoucang() {
        OkHttpUtils
                .post()
                .addParams("activity_id", mId)
                .addParams("userId", userBean.getId())
                .url("https://api.songhall.example/ktv/favs")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UiUtils.toast("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Any non-"0" status shows the server's own message, and the icon keeps
                        // its current state.
                        if (response != null) {
                            MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                            if ("0".equals(messageInfo.getStatus())) {
                                if (mShoucangEvery.isSelected()) {
                                    UiUtils.toast("取消收藏成功");
                                    mShoucangEvery.setSelected(false);
                                } else {
                                    UiUtils.toast("收藏成功");
                                    mShoucangEvery.setSelected(true);
                                }
                            } else {
                                UiUtils.toast(messageInfo.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * The header height is zero until the first layout pass, so the height is read in a layout
     * callback.
     */
    private void initListeners() {
        ViewTreeObserver vto = mIvEvery.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once, not on every later layout.
                mIvEvery.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = mIvEvery.getHeight();
                // The scroll listener is registered only after the height is known, so
                // onScrollChanged never works with an unmeasured header.
                mScrollviewEvery.setScrollViewListener(NiceDetailsActivity.this);
            }
        });
    }

    /**
     * Header height in pixels, set once by the layout callback and used as the distance over which
     * the title bar fades in.
     */
    private int imageHeight;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At the top the bar is fully transparent, showing the header image behind it.
        if (y <= 0) {//也就是滑动到顶部
            mRlEvery.setBackgroundColor(Color.argb(0, 144, 151, 166));
        } else if (y > 0 && y <= imageHeight) {//滑动的y值大于0，小于图片高度
            // If imageHeight were 0, a positive y would skip this branch and go to the opaque
            // case, so there is no division by zero. With a height of 600 and y = 150, scale is
            // 0.25 and alpha is 63.75, which is cut to 63.
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            // 只是layout背景透明
            mRlEvery.setBackgroundColor(Color.argb((int) alpha, 144, 151, 166));
        } else {
            // Past the header the bar becomes opaque white, not the gray-blue used while fading.
            mRlEvery.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }



}
