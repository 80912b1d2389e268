/*
 * Shows the detail page of one activity whose id arrives as the "activity_id" intent extra.
 * onCreate makes the system bars transparent, binds the views and posts the id to a details
 * endpoint. If the stored login flag is set, it also posts the id and user id to a favorites
 * endpoint, and the reply's status sets the favorite icon's selected state. The details reply is
 * parsed with Gson; its results fill the header and shop views through initview, and its goods and
 * comments lists back two inner adapters, with comment photos shown in a nine-grid layout. Once
 * the header has been measured, scrolling fades the title bar in step with the scroll distance.
 */
package com.dream.keigezhushou.Activity.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.adapter.NineGridAdapter;
import com.dream.keigezhushou.Activity.bean.NearKtvDetilsInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.been.EveryDetailsInfo;
import com.dream.keigezhushou.Activity.been.ResultInfo;
import com.dream.keigezhushou.Activity.view.NineGridLayout;
import com.dream.keigezhushou.Activity.wigdt.GradationScrollView;
import com.dream.keigezhushou.Activity.wigdt.MyListView;
import com.dream.keigezhushou.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EveryDetailActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.bgiv)
    ImageView mBgiv;
    @BindView(R.id.gqt)
    TextView mGqt;
    @BindView(R.id.sjt)
    TextView mSjt;
    @BindView(R.id.ktvname_every)
    TextView mKtvnameEvery;
    @BindView(R.id.tv_every)
    TextView mTvEvery;
    @BindView(R.id.price_every)
    TextView mPriceEvery;
    @BindView(R.id.saleprice_every)
    TextView mSalepriceEvery;
    @BindView(R.id.buynumber)
    TextView mBuynumber;
    @BindView(R.id.grade_every)
    TextView mGradeEvery;
    @BindView(R.id.ratingBar_every)
    RatingBar mRatingBarEvery;
    @BindView(R.id.pf_every)
    TextView mPfEvery;
    @BindView(R.id.ktv_name_every)
    TextView mKtvNameEvery;
    @BindView(R.id.location_every)
    TextView mLocationEvery;
    @BindView(R.id.next_every)
    ImageView mNextEvery;
    @BindView(R.id.shoucang_every)
    ImageView mShoucangEvery;
    @BindView(R.id.phone_every)
    ImageView mPhoneEvery;
    @BindView(R.id.ktvlist_lv_every)
    MyListView mKtvlistLvEvery;
    @BindView(R.id.detail)
    TextView mDetail;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.lv_xiaochi_every)
    MyListView mLvXiaochiEvery;
    @BindView(R.id.stampede_every)
    Button mStampedeEvery;
    @BindView(R.id.hint_every)
    TextView mHintEvery;
    @BindView(R.id.service_every)
    TextView mServiceEvery;
    @BindView(R.id.hint_des1_every)
    TextView mHintDes1Every;
    @BindView(R.id.hint_des2_every)
    TextView mHintDes2Every;
    @BindView(R.id.grade_des_every)
    TextView mGradeDesEvery;
    @BindView(R.id.line_every)
    View mLineEvery;
    @BindView(R.id.ratingBar_pf_every)
    RatingBar mRatingBarPfEvery;
    @BindView(R.id.examine_every)
    TextView mExamineEvery;
    @BindView(R.id.common_every)
    TextView mCommonEvery;
    @BindView(R.id.appraise_every)
    TextView mAppraiseEvery;
    @BindView(R.id.lv_commonlist_every)
    MyListView mLvCommonlistEvery;
    @BindView(R.id.fh_every)
    TextView mFhEvery;
    @BindView(R.id.f_every)
    View mFEvery;
    @BindView(R.id.scrollview_every)
    GradationScrollView mScrollviewEvery;
    @BindView(R.id.fl)
    FrameLayout mFl;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.iv_every)
    RelativeLayout mIvEvery;
    @BindView(R.id.tvdes)
    TextView mTvdes;
    @BindView(R.id.rl_every)
    RelativeLayout mRlEvery;
    MyListView mCombolistEvery;
    TextView mServiceDes1Every;
    TextView mServiceDes2Every;
    /**
     * Activity id taken from the launching intent and sent with both the details and the favorites
     * request; it is null when the extra is absent.
     */
    private String mId;
    /**
     * Results part of the details reply; it stays null until that reply is parsed, and initview
     * does nothing while it is null.
     */
    private EveryDetailsInfo.ResultsBean mResults;
    /**
     * Shop phone number, filled only by initview, so a tap on the phone icon before the reply
     * arrives does nothing.
     */
    private String mPhone;
    private Gson gson = new Gson();
    private EveryDetailsInfo mEveryDetailsInfo;
    /**
     * Goods list read by Myadapter, which reports zero rows while this is null.
     */
    private List<EveryDetailsInfo.GoodsBean> mList;
    /**
     * Comment list read by CommentAdapter, which reports zero rows while this is null.
     */
    private List<EveryDetailsInfo.CommentsBean> commmonlist;
    private UserBean userBean;
    private String mUserId;
    private ArrayList<NearKtvDetilsInfo> nearktvList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which runs further down;
        // Android throws if the order is reversed.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        //Android 5.0以上实现沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Clearing the translucent flags and setting the layout-fullscreen flags lets the
            // content draw under the status bar, so the header image shows through the transparent
            // bars set below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //设置系统栏背景由窗口绘制
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏透明
            window.setStatusBarColor(Color.TRANSPARENT);
            //设置导航栏透明
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_every_detail);

        ButterKnife.bind(this);
        // Read before either request is built, because both send this id as the "activity_id" form
        // parameter.
        mId = getIntent().getStringExtra("activity_id");
        // The details request runs asynchronously, so the views are filled later in its callback,
        // not here.
        getsrviceData();
        initListeners();
        // The favorites request needs userBean, so it is sent only when the stored login flag is
        // true; otherwise the user just gets a toast asking them to log in.
        isLogin = PrefUtils.getBoolean(EveryDetailActivity.this, "isLogin", false);
        if (isLogin) {
            // The user object is loaded from shared preferences here, before getsrviceShoucang
            // reads its id.
            userBean = (UserBean) PrefUtils.getObjectFromShare(EveryDetailActivity.this);
            getsrviceShoucang();
        } else {
            UiUtils.toast("您未登录，请先登录");
        }


    }

    private void initview() {
        if (mResults != null) {
            Glide.with(EveryDetailActivity.this).load(Uri.parse(mResults.getCover())).into(mBgiv);
            mKtvnameEvery.setText(mResults.getDtitle());
            mTvDes.setText(mResults.getCaption());
            mPriceEvery.setText(mResults.getPrice());
            mSalepriceEvery.setText("门市价：￥" + mResults.getPrices());
            mBuynumber.setText("已售" + mResults.getBuynums());
            // A typo of "1" shows only mSjt, "2" shows only mGqt, and any other value shows both
            // labels.
            if (mResults.getTypo().equals("1")) {
                mSjt.setVisibility(View.VISIBLE);
                mGqt.setVisibility(View.GONE);
            } else if (mResults.getTypo().equals("2")) {
                mSjt.setVisibility(View.GONE);
                mGqt.setVisibility(View.VISIBLE);
            } else {
                mSjt.setVisibility(View.VISIBLE);
                mGqt.setVisibility(View.VISIBLE);
            }
            // The score string feeds both the rating bar and the text; for example "4.5" gives a
            // rating of 4.5 stars and the label "4.5分".
            mRatingBarEvery.setRating(Float.valueOf(mResults.getScore()));
            mPfEvery.setText(mResults.getScore() + "分");
            mKtvNameEvery.setText(mResults.getCtitle());
            mLocationEvery.setText(mResults.getAddress());
            // Kept for the phone click handler, which dials this number.
            mPhone = mResults.getPhone();
            mTvdes.setText(mResults.getPrompt());
            mContent = mResults.getContent();
            mDetail.setText(mResults.getTitle());
            // mNum shows the same price string as mPriceEvery.
            mNum.setText(mResults.getPrice());

        }
    }

    private String mContent;

    public void getsrviceData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("activity_id", mId);
        // Sends the id as a POST form parameter; the reply is handled as a raw string and parsed
        // by hand below.
        OkHttpUtils
                .post()
                .addParams("activity_id", mId)
                .url(" http://192.168.0.254:3000/ktvgo/dayDetails")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure only shows a toast, and the page keeps its layout
                        // defaults.
                        UiUtils.toast("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Glide throws for a destroyed activity, so a late reply does nothing.
                        if (isDestroyed()) return;
                        // A reply that is not valid JSON is ignored without any message.
                        if (JsonParse.isGoodJson(response)) {
                            UiUtils.toast("请求成功!");
                            mEveryDetailsInfo = gson.fromJson(response, EveryDetailsInfo.class);

                            if (mEveryDetailsInfo != null) {
                                mResults = mEveryDetailsInfo.getResults();
                                mList = mEveryDetailsInfo.getGoods();
                                commmonlist = mEveryDetailsInfo.getComments();
                                initview();
                                // The label is the comment count followed by "条评论", so 3 comments
                                // read "3条评论".
                                mCommonEvery.setText(mEveryDetailsInfo.getComments().size() + "条评论");
                                // The nested lists are made non-focusable so that they do not take
                                // focus and make the scroll view jump down to them once they are
                                // filled.
                                mLvXiaochiEvery.setFocusable(false);
                                // Adapters are attached only after mList and commmonlist have been
                                // set, so their first getCount already sees the parsed data.
                                mLvXiaochiEvery.setAdapter(new Myadapter());
                                mKtvlistLvEvery.setFocusable(false);
                                mLvCommonlistEvery.setFocusable(false);
                                mLvCommonlistEvery.setAdapter(new CommentAdapter());


                            }
                        }
                    }
                });


    }

    /**
     * Rows for the goods list; each row shows the item title, its quantity with "份" and its price
     * with "¥", so goodnums "2" and price "30" read "2份" and "¥30".
     */
    class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public EveryDetailsInfo.GoodsBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // New rows are inflated and their views cached in a ViewHolder tag; recycled rows
            // reuse the tag, which avoids repeated findViewById calls.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(EveryDetailActivity.this, R.layout.item_xc, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.number = (TextView) convertView.findViewById(R.id.number);
                holder.totalprice = (TextView) convertView.findViewById(R.id.totalprice);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            EveryDetailsInfo.GoodsBean item = getItem(position);
            holder.name.setText(item.getTitle());
            holder.number.setText(item.getGoodnums() + "份");
            holder.totalprice.setText("¥" + item.getPrice());

            return convertView;
        }
    }

    /**
     * Holds the three text views of one goods row so that a recycled row can be bound without
     * lookups.
     */
    static class ViewHolder {
        TextView name;
        TextView number;
        TextView totalprice;
    }


    private void initListeners() {
        // The header height is known only after layout, so it is read in a global layout callback
        // rather than in onCreate.
        ViewTreeObserver vto = mIvEvery.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the height is captured once, on the first layout
                // pass.
                mIvEvery.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = mIvEvery.getHeight();
                // The scroll listener is registered only after imageHeight is set, so
                // onScrollChanged never works with an unmeasured height.
                mScrollviewEvery.setScrollViewListener(EveryDetailActivity.this);
            }
        });

    }

    private int imageHeight;

    /**
     * The annotation only tells lint that the window color APIs need Lollipop; the call itself is
     * made by GradationScrollView on every scroll.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The same window flags as in onCreate are applied again on each scroll event.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //设置系统栏背景由窗口绘制
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //标题栏背景透明度随滚动距离渐变
        if (y <= 0) {
            mRlEvery.setBackgroundColor(Color.argb(0, 144, 151, 166));
        } else if (y > 0 && y <= imageHeight) {
            // For example, imageHeight 400 and y 100 give scale 0.25 and alpha 63.75, which the
            // cast truncates to 63. A zero height never reaches this division, because any y above
            // 0 then takes the last branch.
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            mRlEvery.setBackgroundColor(Color.argb((int) alpha, 144, 151, 166));
        } else {
            mRlEvery.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }


    @Override
    @OnClick({R.id.back, R.id.phone_every, R.id.rl})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.phone_every:
                // An empty or null number, for example before the details reply arrives, leaves
                // the click without effect.
                if (TextUtils.isEmpty(mPhone)) break;
                // A VIEW intent with a "tel:" URI opens the dialer with the number filled in and
                // places no call itself.
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri data = Uri.parse("tel:" + mPhone);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.rl:
                // Opens KtvActivity without passing any id or extra.
                Intent intent1 = new Intent(this, KtvActivity.class);
                startActivity(intent1);
                break;

        }
    }

    /**
     * Rows for the comment list: the reply text, avatar, nickname, content, star score, date and
     * an optional photo grid.
     */
    class CommentAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return commmonlist == null ? 0 : commmonlist.size();
        }

        @Override
        public EveryDetailsInfo.CommentsBean getItem(int position) {
            return commmonlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonViewHolder holder = null;
            if (convertView == null) {
                // The row is inflated through UiUtils instead of with this activity as context.
                convertView = UiUtils.inflateView(R.layout.item_comment_teamdetails);
                holder = new CommonViewHolder();
                holder.common = (TextView) convertView.findViewById(R.id.sjhf);
                holder.iv = (ImageView) convertView.findViewById(R.id.icon);
                holder.name = (TextView) convertView.findViewById(R.id.title);
                holder.des = (TextView) convertView.findViewById(R.id.des);
                holder.nineLayout = (NineGridLayout) convertView.findViewById(R.id.nine_grid_layout);
                holder.pf = (RatingBar) convertView.findViewById(R.id.ratingBar);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                convertView.setTag(holder);

            } else {
                holder = (CommonViewHolder) convertView.getTag();
            }

            EveryDetailsInfo.CommentsBean info = getItem(position);
            holder.common.setText(info.getRcontent());
            // Glide loads the avatar from a URI parsed from the comment's avatar string.
            Glide.with(EveryDetailActivity.this).load(Uri.parse(info.getAvatar())).into(holder.iv);
            holder.name.setText(info.getNickname());
            holder.des.setText(info.getContent());
            // The score string is parsed as a float for the rating bar, so "5" gives five stars.
            holder.pf.setRating(Float.parseFloat(info.getScore()));
            holder.time.setText(info.getDateline());
            // The grid is hidden when the photo list is empty and made visible otherwise; the
            // explicit VISIBLE matters because a recycled row may have been hidden for an earlier
            // comment.
            List<EveryDetailsInfo.CommentsBean.Image> itemList = commmonlist.get(position).getImages();
            if (itemList.isEmpty()) {
                holder.nineLayout.setVisibility(View.GONE);

            } else {
                holder.nineLayout.setVisibility(View.VISIBLE);
                handlerOneImage(holder, itemList,getApplicationContext());
            }

            return convertView;
        }

        /**
         * Gives the grid a new adapter on each bind, using the application context, and a click
         * listener that only shows a toast.
         */
        private void handlerOneImage(CommonViewHolder holder, List<EveryDetailsInfo.CommentsBean.Image> itemList, Context context) {

            //九宫格布局的应用,显示图片
            holder.nineLayout.setAdapter(new Gameadapter(context, itemList));
            holder.nineLayout.setOnItemClickListerner(new NineGridLayout.OnItemClickListerner() {
                @Override
                public void onItemClick(View view, int position) {
                    //查看大图时的逻辑
                    UiUtils.toast("放大图片");
                }
            });
        }

    }

    /**
     * Turns comment Image objects into grid cells, reading each cell's URL from its Image.
     */
    class Gameadapter extends NineGridAdapter {


        public Gameadapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public int getCount() {
            // An absent list yields no cells.
            return list == null ? 0 : list.size();
        }

        @Override
        public String getUrl(int positopn) {

            // Returns null when there is no item at the position; otherwise it returns the Image's
            // URL.
            return getItem(positopn) == null ? null : ((EveryDetailsInfo.CommentsBean.Image) getItem(positopn)).getUrl();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view) {
            ImageView iv;
            // A passed-in view is reused only when it is an ImageView; any other view is replaced
            // by a new one.
            if (view != null && view instanceof ImageView) {
                iv = (ImageView) view;
            } else {
                iv = new ImageView(context);
            }

            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

            String url = getUrl(i);
            // Picasso loads the URL into the cell and shows a light gray placeholder until the
            // image arrives.
            Picasso.with(context)
                    .load(getUrl(i))
                    .placeholder(new ColorDrawable(Color.parseColor("#f5f5f5")))
                    .into(iv);
            // The URL is stored as the view's tag only when it is non-empty, so cells without a
            // URL keep any earlier tag.
            if (!TextUtils.isEmpty(url)) {
                iv.setTag(url);
            }
            return iv;
        }

    }

    /**
     * Holds the views of one comment row, including the photo grid and rating bar, for reuse in
     * recycled rows.
     */
    static class CommonViewHolder {
        TextView common;
        ImageView iv;
        TextView name;
        TextView des;
        NineGridLayout nineLayout;
        RatingBar pf;
        TextView time;
    }

    /**
     * Login flag read from preferences in onCreate; it decides whether the favorites request is
     * sent.
     */
    private boolean isLogin;

    /**
     * Asks the server whether this user has favorited the activity; it must run only after
     * userBean has been loaded, because it reads the user's id.
     */
    public void getsrviceShoucang() {
        OkHttpUtils
                .post()
                .addParams("activity_id", mId)
                .addParams("userId", userBean.getId())
                .url(" http://192.168.0.254:3000/ktvgo/favs")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UiUtils.toast("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (JsonParse.isGoodJson(response)) {
                            UiUtils.toast("请求成功!");
                            ResultInfo resultInfo = gson.fromJson(response, ResultInfo.class);
                            if (resultInfo != null) {
                                // A status of "0" marks the icon selected and shows the server's
                                // message; any other status clears the selection, so the icon
                                // mirrors the server's answer.
                                if ("0".equals(resultInfo.getStatus())) {
                                    UiUtils.toast(resultInfo.getMessage());
                                    mShoucangEvery.setSelected(true);
                                } else {
                                    mShoucangEvery.setSelected(false);
                                }
                            }
                        }
                    }
                });
    }
}
