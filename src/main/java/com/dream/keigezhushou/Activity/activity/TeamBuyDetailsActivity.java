/*
 * Shows one group-buy deal. onCreate reads the deal id, type and company id from the launching
 * Intent, then posts for the deal details and fills the header, prices, tag labels, ratings, goods
 * list, comments and favourite state from the reply. When that reply carries coordinates, a second
 * request fills the nearby-venue list, and its rows open venue details. The share, map, phone, buy
 * and content taps reuse product fields stored from the detail reply, so until it arrives they see
 * the empty-string defaults or null. A one-time layout listener measures the header image, and
 * scrolling then fades the title bar in.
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
import com.dream.keigezhushou.Activity.activity.adapter.TeamBuyCommentAdapter;
import com.dream.keigezhushou.Activity.activity.adapter.TeamBuyXiaoChiAdapter;
import com.dream.keigezhushou.Activity.activity.showact.ShowAty;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.NearKtvDetilsInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.been.KtvDetailNeayBean;
import com.dream.keigezhushou.Activity.been.TeamDetailsInfo;
import com.dream.keigezhushou.Activity.wigdt.GradationScrollView;
import com.dream.keigezhushou.Activity.wigdt.MyListView;
import com.dream.keigezhushou.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity registers itself as the scroll listener of mScrollview, but only after the header
 * height is known (see initListeners).
 */
public class TeamBuyDetailsActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.iv)
    RelativeLayout mIv;
    @BindView(R.id.ktvname)
    TextView mKtvname;
    @BindView(R.id.ktvdes)
    TextView mKtvdes;
    @BindView(R.id.grade_des)
    TextView mGradeDes;
    @BindView(R.id.commment_tv)
    TextView mCommmentTv;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.detail)
    TextView mDetail;
    @BindView(R.id.saleprice)
    TextView mSaleprice;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.addcar)
    Button mAddcar;
    @BindView(R.id.stampede)
    Button mStampede;
    @BindView(R.id.examine)
    TextView mExamine;
    @BindView(R.id.appraise)
    TextView mAppraise;
    @BindView(R.id.ktvlist_lv)
    MyListView mKtvlistLv;
    @BindView(R.id.grade)
    TextView mGrade;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.phone)
    ImageView mPhone;
    @BindView(R.id.ktv_name)
    TextView mKtvName;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.lv_commonlist)
    MyListView mLvCommonlist;
    @BindView(R.id.fh)
    TextView mFh;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.f)
    View mF;
    @BindView(R.id.scrollview)
    GradationScrollView mScrollview;
    @BindView(R.id.shop_group)
    TextView mShopGroup;
    @BindView(R.id.next)
    ImageView mNext;
    @BindView(R.id.lv_xiaochi)
    MyListView mLvXiaochi;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.shoucang)
    ImageView mShoucang;
    @BindView(R.id.ratingBar_pf)
    RatingBar mRatingBarPf;
    @BindView(R.id.pf_tv)
    TextView mPfTv;
    @BindView(R.id.sjt)
    TextView mSjt;
    @BindView(R.id.gqt)
    TextView mGqt;
    @BindView(R.id.jjr)
    TextView jjr;
    /**
     * Used only to parse the favourite-toggle reply; the other replies go through JsonParse.
     */
    private Gson gson = new Gson();
    /**
     * Height in pixels of the header block mIv, measured once after the first layout and used as
     * the scroll distance over which the title bar becomes opaque.
     */
    private int imageHeight;
    private List<TeamDetailsInfo.CommentsBean> commmonlist;

    /**
     * Deal id from the launching Intent. It is sent as group_id for details and favourites, as
     * good_id for the cart, and passed on to the appraise and submit screens.
     */
    private String mGroup_id;
    private UserBean userBean;
    private ArrayList<NearKtvDetilsInfo> nearktvList = new ArrayList<>();

    private KtvDetailNearByAdapter ktvDetailNearByAdapter;
    private List<KtvDetailNeayBean> ktvDetailNeayBeanList = new ArrayList<>();
    private List<TeamDetailsInfo.GoodsBean> mGoods;
    private String mMPhone;
    private TeamBuyCommentAdapter teamBuyCommentAdapter;
    private TeamBuyXiaoChiAdapter teamBuyXiaoChiAdapter;
    private TeamDetailsInfo.ResultsBean mResults;
    private String mId;
    private String mContent;
    /**
     * Intent extra passed unchanged to the submit screen; the detail request sends the constant
     * "1" instead.
     */
    private String types ="";
    /**
     * The product fields below start as empty strings and are overwritten by the detail reply.
     * Share, map and submit read them at tap time.
     */
    private String productId = "";
    private String productTitle = "";
    private String productPrice = "";
    /**
     * Sent with the detail request and empty when no user is stored, so the server gets an empty
     * id for an anonymous visitor.
     */
    private String userId = "";
    private String productinfo = "";
    private String productPic = "";
    private String productAddress ="";

    /**
     * Boxed so that a reply without coordinates leaves them null; the nearby request runs only
     * when both are set.
     */
    private Double productLat;
    private Double productLng;
    /**
     * Company id from the Intent, sent as company_id in the nearby and cart requests.
     */
    private String cid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_buy_details);
        ButterKnife.bind(this);
        mContext = this;
        // Missing extras give null here, and that null is what reaches the requests and screens
        // that use these fields.
        mGroup_id = getIntent().getStringExtra("group_id");
        types = getIntent().getStringExtra("type");
        cid = getIntent().getStringExtra("cid");
        // The stored user decides whether the favourite and cart buttons ask for login. userId is
        // set only when a user exists.
        userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        if (userBean != null){
            userId = userBean.getId();
        }
        teamBuyCommentAdapter = new TeamBuyCommentAdapter(mContext);
        mLvCommonlist.setAdapter(teamBuyCommentAdapter);
        teamBuyXiaoChiAdapter = new TeamBuyXiaoChiAdapter(mContext);
        mLvXiaochi.setAdapter(teamBuyXiaoChiAdapter);
        ktvDetailNearByAdapter = new KtvDetailNearByAdapter(this);
        mKtvlistLv.setAdapter(ktvDetailNearByAdapter);
        // Turns off focus on the three lists inside the scroll view so that filling them does not
        // make them take focus.
        mLvXiaochi.setFocusable(false);
        mKtvlistLv.setFocusable(false);
        mLvCommonlist.setFocusable(false);
        // The detail request starts before the listeners are set. Its reply arrives later on the
        // callback, so the listener setup does not wait for data.
        getTeamBuyDetailData();
        initListeners();
        setListener();
    }

    /**
     * The loading indicator is hidden on both error and response, so every request ends with it
     * dismissed.
     */
    public void getTeamBuyDetailData() {
        showLoading();
        OkHttpUtils.post()
                .addParams("group_id", mGroup_id)
                .addParams("type", "1")
                .addParams("userId", userId)
                .url("https://api.karaoke.example/service/group_details")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("https://api.karaoke.example/service/group_details", e.toString());
                        UiUtils.toast("请求数据失败");
                        hideLoading();
                    }

                    @Override
                    public void onResponse(String response) {
                        hideLoading();
                        Log.d("https://api.karaoke.example/service/group_details", response);
                        // Malformed JSON is dropped without a message, and a reply with no results
                        // object leaves every field and view unchanged.
                        if (JsonParse.isGoodJson(response)) {
                            TeamDetailsInfo teamDetailsInfo = JsonParse.getFromJson(response, TeamDetailsInfo.class);
                            if (teamDetailsInfo != null && teamDetailsInfo.getResults() != null) {
                                mResults = teamDetailsInfo.getResults();

                                productId = mResults.getId();
                                productinfo = mResults.getCtitle();
                                productTitle = mResults.getMtitle();
                                productPrice = mResults.getPrice();
                                productPic = mResults.getCover();
                                productAddress = mResults.getAddress();
                                productLng = mResults.getLng();
                                productLat = mResults.getLat();
                                mMPhone = mResults.getPhone();

                                // Both coordinates must be present. For example, a reply with lng
                                // set and lat null skips the nearby list entirely.
                                if (productLng != null && productLat != null) {
                                    getKtvDetailNearBy(productLng,productLat);
                                }

                                commmonlist = teamDetailsInfo.getComments();
                                mGoods = teamDetailsInfo.getGoods();

                                // Mcount is inserted as returned, so a null count shows as
                                // "null条评价".
                                ToolsUtils.setText(mCommmentTv,teamDetailsInfo.getMcount() + "条评价");
                                ToolsUtils.setText(mAppraise,"评价(" + teamDetailsInfo.getMcount() + ")");
                                if (mResults != null) {
                                    ToolsUtils.setText(mKtvname,mResults.getCtitle());
                                    ToolsUtils.setText(mKtvdes,mResults.getTitle());
                                    ToolsUtils.setText(mPrice,mResults.getPrice());
                                    ToolsUtils.setText(mSaleprice,  "门市价：￥" + mResults.getOld_price());
                                    // Each tag label is matched by substring on its own. For
                                    // example, status "1,3" shows mSjt and jjr and hides mGqt, and
                                    // any status with none of the three digits hides all three.
                                    String status = mResults.getStatus();
                                    if (status.indexOf("1") != -1){
                                        mSjt.setVisibility(View.VISIBLE);
                                    }else {
                                        mSjt.setVisibility(View.GONE);
                                    }
                                    if (status.indexOf("2") != -1){
                                        mGqt.setVisibility(View.VISIBLE);
                                    }else {
                                        mGqt.setVisibility(View.GONE);
                                    }
                                    if (status.indexOf("3") != -1){
                                        jjr.setVisibility(View.VISIBLE);
                                    }else {
                                        jjr.setVisibility(View.GONE);
                                    }
                                    // The score string drives both rating bars. For example "4.5"
                                    // shows four and a half stars; a missing or non-numeric score
                                    // shows as zero.
                                    float rating = ToolsUtils.score(mResults.getScore());
                                    mRatingBar.setRating(rating);
                                    mRatingBarPf.setRating(rating);
                                    ToolsUtils.setText(mPfTv,mResults.getScore());
                                    ToolsUtils.setText(mLocation,mResults.getAddress());
                                    ToolsUtils.setText(mShopGroup,mResults.getPrompt());
                                    ToolsUtils.setText(mNum,mResults.getMprice());
                                    ToolsUtils.setText(mDetail,mResults.getMtitle());
                                    ToolsUtils.setText(mGrade,mResults.getScore());
                                    // mId and mContent are set only here. Until then the examine
                                    // button does nothing, because it checks mContent for null.
                                    mId = mResults.getId();
                                    mContent = mResults.getContent();
                                }
                                if (mGoods != null) {
                                    teamBuyXiaoChiAdapter.setList(mGoods);
                                }
                                if (commmonlist != null) {
                                    teamBuyCommentAdapter.setList(commmonlist);
                                }
                                // Only "1" and "0" change the favourite icon. An empty or other
                                // value leaves the selection as it was.
                                if (!TextUtils.isEmpty(mResults.getIsfav())) {
                                    if ("1".equals(mResults.getIsfav())) {
                                        mShoucang.setSelected(true);
                                    } else if ("0".equals(mResults.getIsfav())) {
                                        mShoucang.setSelected(false);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Must be called with userBean set; the shoucang click only reaches it after a null check. The
     * request does not say which way to toggle. On status "0" the icon is flipped from its current
     * selection, so the local state follows the server's toggle.
     */
    public void getfromservice() {
        OkHttpUtils.post()
                .addParams("group_id", mGroup_id)
                .addParams("userId", userBean.getId())
                .url("https://api.karaoke.example/service/group_favs")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UiUtils.toast("请求数据失败");
                        Log.d("https://api.karaoke.example/service/group_favs", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("https://api.karaoke.example/service/group_favs", response);
                        if (JsonParse.isGoodJson(response)) {
                            // A null status or any value other than "0" counts as failure and
                            // shows the server's message.
                            MessageInfo resultInfo = gson.fromJson(response, MessageInfo.class);
                            if (resultInfo != null) {
                                if ("0".equals(resultInfo.getStatus())) {
                                    if (mShoucang.isSelected()) {
                                        UiUtils.toast( "取消收藏成功" );
                                        mShoucang.setSelected(false);
                                    } else {
                                        UiUtils.toast( "收藏成功" );
                                        mShoucang.setSelected(true);
                                    }
                                } else {
                                    UiUtils.toast(resultInfo.getMessage());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Row positions index ktvDetailNeayBeanList. getKtvDetailNearBy replaces that list and hands
     * the same object to the adapter, which keeps positions and rows aligned.
     */
    private void setListener() {
        mKtvlistLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShowAty.ShowKtvDetails(TeamBuyDetailsActivity.this,ktvDetailNeayBeanList.get(position).getId());
            }
        });
    }

    @OnClick({R.id.appraise, R.id.back, R.id.share,
            R.id.shoucang, R.id.location, R.id.phone,
            R.id.stampede, R.id.addcar, R.id.examine,})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share://分享
                // Uses the picture, title and info saved from the detail reply, which are empty
                // strings if the share button is tapped before the reply arrives.
                ShareMessage shareMessage = new ShareMessage(View.inflate(this, R.layout.pop_share_message, null), this, -1, -2,
                        productPic, productTitle, productinfo);
                shareMessage.showPopAtLocation(mShare, Gravity.BOTTOM);
                break;
            case R.id.shoucang:
                // The favourite button checks userBean, which onResume reloads. The buy button
                // reads the stored login flag at the tap.
                if (userBean == null){
                    ShowAty.ShowLogin(this);
                }else {
                    getfromservice();
                }
                 break;
            case R.id.location:
                // Coordinates are null when the detail reply lacked them or has not arrived, and
                // are passed as they are.
                ShowAty.ShowBaiDuMap(this, productTitle,  productAddress,productLng, productLat);
                break;
            case R.id.phone:
                // Builds a tel: URI with ACTION_VIEW, which opens the dialer with the number
                // filled in rather than placing the call. An empty or missing phone does nothing.
                if (!TextUtils.isEmpty(mMPhone)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri data = Uri.parse("tel:" + mMPhone);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.addcar://加入购物车
                if (userBean == null){
                    ShowAty.ShowLogin(this);
                }else {
                    // The cart request sends the deal id as good_id and the Intent's cid as
                    // company_id.
                    OkHttpUtils.post().addParams("good_id", mGroup_id).addParams("company_id", cid).addParams("userId", userBean.getId())
                            .url("https://api.karaoke.example/center/goodcart").build().execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            UiUtils.toast("添加失败!");
                        }

                        @Override
                        public void onResponse(String response) {
                            // Bad JSON, a parse failure and a non-"0" status all give the same
                            // failure toast.
                            MessageInfo result = JsonParse.isGoodJson(response) ? JsonParse.getFromJson(response, MessageInfo.class) : null;
                            UiUtils.toast(result != null && "0".equals(result.getStatus()) ? "添加成功!" : "添加失败!");
                        }
                    });
                }
                break;
            case R.id.stampede://抢购
                // The login check uses the stored isLogin flag, which can disagree with userBean.
                // With the flag true and no stored user, submit still opens.
                if (!PrefUtils.getBoolean(this, "isLogin", false)) {
                    ShowAty.ShowLogin(mContext);
                } else {
                    ShowAty.ShowSubmitFrom(this, mGroup_id, types, productTitle, productPrice, cid);
                }
                break;
            case R.id.examine:
                if (mContent != null) {
                    ShowAty.ShowKtv(this, mContent,productinfo);
                }
                break;
            case R.id.appraise:
                // The constant "1" is passed as the appraise screen's type, matching the type sent
                // with the detail request.
                ShowAty.ShowAppraise(this, mGroup_id, "1");
                break;
            default:
                break;
        }
    }

    /**
     * Loads venues near the deal's venue (cid). A failure is only logged, so
     * the list keeps its previous contents.
     */
    private void getKtvDetailNearBy(Double lng, Double lat) {
        // Coordinates are sent as Double.toString text, for example 116.4 becomes "116.4".
        OkHttpUtils.post()
                .addParams("company_id", cid)
                .addParams("lng",Double.toString(lng))
                .addParams("lat",Double.toString(lat))
                .url("https://api.karaoke.example/service/nearys")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("https://api.karaoke.example/service/nearys", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("https://api.karaoke.example/service/nearys", response);
                        if (JsonParse.isGoodJson(response)) {
                            // The parsed list replaces the field rather than appending, so each
                            // reply fully defines the rows that item clicks index.
                            ktvDetailNeayBeanList = JsonParse.jsonToArrayList(response, KtvDetailNeayBean.class);
                            // nearktvList is created at declaration and not reassigned in this
                            // class, so after good JSON the adapter is always updated.
                            if (nearktvList != null) {
                                ktvDetailNearByAdapter.setList(ktvDetailNeayBeanList);
                            }
                        }
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the stored user so that a login made on another screen takes effect on return.
        // userId is overwritten only when a user exists, so it keeps its last value otherwise.
        userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        if (userBean != null){
            userId = userBean.getId();
        }
    }

    private void initListeners() {
        // The header's height is zero until layout, so it is read in a global layout callback
        // instead of in onCreate.
        ViewTreeObserver vto = mIv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once; later layouts do not re-measure
                // the height or re-register the scroll listener.
                mIv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = mIv.getHeight();
                // The scroll listener is attached only after imageHeight is known, so no scroll
                // event is handled while the height is still zero.
                mScrollview.setScrollViewListener(TeamBuyDetailsActivity.this);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Three ranges: at or above the top the bar is fully transparent, within the header's
        // height it fades in, and past it the bar is opaque white.
        if (y <= 0) {
            mRl.setBackgroundColor(Color.argb(0, 144, 151, 166));
        } else if (y > 0 && y <= imageHeight) {
            // Worked example: with imageHeight 400 and y 100, scale is 0.25, alpha is 63.75 and
            // the cast gives 63. At y 400 alpha reaches 255.
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            // 这里使用了ARGB，透明度位alpha
            mRl.setBackgroundColor(Color.argb((int) alpha, 144, 151, 166));
        } else {
            // Past the header the colour jumps from the grey-blue fade to opaque white, so the bar
            // changes colour once scrolling goes beyond imageHeight.
            mRl.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }
}
