/*
 * Shows the detail screen of one venue, picked by the "company_id" intent extra. onCreate binds
 * the views and sets up the adapters, then starts separate OkHttp requests for the venue details,
 * the group deals and the rooms; each callback fills its own part of the screen. Two requests
 * chain: details that carry coordinates start the nearby-venue request, and the room list loads
 * reservation slots for its first room, which a later room tap reloads. The team list view is
 * shared by the group-deal adapter and the goods adapter, and the field tag records which one owns
 * it. Login state comes from stored preferences in onCreate and onResume, and favourite, cart and
 * booking actions open login while no user is stored.
 */
package com.dream.keigezhushou.Activity.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dream.keigezhushou.Activity.Uiutils.DataUtils;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToolsUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.adapter.KtvDetailNearByAdapter;
import com.dream.keigezhushou.Activity.activity.adapter.LsAdapter;
import com.dream.keigezhushou.Activity.activity.adapter.RoomAdapter;
import com.dream.keigezhushou.Activity.activity.adapter.TimeAdapter;
import com.dream.keigezhushou.Activity.activity.showact.ShowAty;
import com.dream.keigezhushou.Activity.acty.personal.MyBuyCarActivity;
import com.dream.keigezhushou.Activity.acty.personal.carshop.XGlide;
import com.dream.keigezhushou.Activity.adapter.BaseAdapter;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.been.ComboInfo;
import com.dream.keigezhushou.Activity.been.CompanyInfo;
import com.dream.keigezhushou.Activity.been.KtvDetailNeayBean;
import com.dream.keigezhushou.Activity.been.LsInfo;
import com.dream.keigezhushou.Activity.been.ResultInfo;
import com.dream.keigezhushou.Activity.been.RoomInfo;
import com.dream.keigezhushou.Activity.been.TeamInfo;
import com.dream.keigezhushou.Activity.wigdt.GradationScrollView;
import com.dream.keigezhushou.Activity.wigdt.MyGridView;
import com.dream.keigezhushou.Activity.wigdt.MyListView;
import com.dream.keigezhushou.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class KtvDetailsActivity extends BaseActivity implements GradationScrollView.ScrollViewListener, View.OnClickListener, BaseAdapter.IAdpListener {

    /**
     * Number of group-deal rows shown while the deal list is collapsed; lists of this size or
     * smaller show every row and hide the expand footer.
     */
    public static final int DEFAULT_SHOW_COUNT = 2;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.shoucang)
    ImageView mShoucang;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.actionbar)
    RelativeLayout mActionbar;
    @BindView(R.id.ratingBar_1)
    RatingBar mRatingBar1;
    @BindView(R.id.pf)
    TextView mPf;
    @BindView(R.id.meanprice)
    TextView mMeanprice;
    @BindView(R.id.rj)
    TextView mRj;
    @BindView(R.id.yj)
    TextView mYj;
    @BindView(R.id.ktvtitle)
    TextView mKtvtitle;
    @BindView(R.id.type_1)
    TextView mType1;
    @BindView(R.id.type_2)
    TextView mType2;
    @BindView(R.id.type_3)
    TextView mType3;
    @BindView(R.id.personnumber)
    TextView mPersonnumber;
    @BindView(R.id.team)
    TextView mTeam;
    @BindView(R.id.scattered)
    TextView mScattered;
    @BindView(R.id.scrollview)
    GradationScrollView scrollview;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.phone)
    ImageView mPhone;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.view_1)
    View mView1;
    @BindView(R.id.data_1)
    TextView mData1;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.view_2)
    View mView2;
    @BindView(R.id.data_2)
    TextView mData2;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.view_3)
    View mView3;
    @BindView(R.id.data_3)
    TextView mData3;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.view_4)
    View mView4;
    @BindView(R.id.data_4)
    TextView mData4;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.view_5)
    View mView5;
    @BindView(R.id.data_5)
    TextView mData5;
    @BindView(R.id.tv_5)
    TextView mTv5;
    @BindView(R.id.view_6)
    View mView6;
    @BindView(R.id.data_6)
    TextView mData6;
    @BindView(R.id.tv_6)
    TextView mTv6;
    @BindView(R.id.view_7)
    View mView7;
    @BindView(R.id.data_7)
    TextView mData7;
    @BindView(R.id.tv_7)
    TextView mTv7;
    @BindView(R.id.time1)
    RelativeLayout mTime1;
    @BindView(R.id.time2)
    RelativeLayout mTime2;
    @BindView(R.id.time3)
    RelativeLayout mTime3;
    @BindView(R.id.time4)
    RelativeLayout mTime4;
    @BindView(R.id.time5)
    RelativeLayout mTime5;
    @BindView(R.id.time6)
    RelativeLayout mTime6;
    @BindView(R.id.time7)
    RelativeLayout mTime7;
    @BindView(R.id.tv_js)
    TextView mTvJs;
    @BindView(R.id.tv_ls)
    TextView mTvLs;
    @BindView(R.id.tv_sg)
    TextView mTvSg;
    @BindView(R.id.tv_qt)
    TextView mTvQt;
    @BindView(R.id.timelist)
    MyListView mTimelist;
    @BindView(R.id.teamlist)
    MyListView mTeamlist;
    @BindView(R.id.activity_ktv_details)
    LinearLayout mActivityKtvDetails;
    @BindView(R.id.ktvlist)
    MyListView mKtvlist;
    @BindView(R.id.ivicon)
    ImageView mIvicon;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.timeparent)
    LinearLayout mTimeparent;
    @BindView(R.id.mgv_ktv_room)
    MyGridView mgvKtvRoom;
    @BindView(R.id.raly_yuding)
    RelativeLayout raly_yuding;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.view_yuding)
    View view_yuding;




    private Context mContext;
    /**
     * userBean is null while no user is stored in preferences; every action that needs a user
     * checks it before sending a request.
     */
    private boolean isLogin;
    private TimeAdapter mTimeAdapter;
    private LsAdapter mLsAdapter;
    private TextView check;
    private LinearLayout headView;
    private LayoutInflater inflater;
    private LinearLayout mLmore;
    private RelativeLayout loadmore;
    private FootviewAdapter mMFootviewAdapter;
    /**
     * Height of the cover image, measured once after layout; onScrollChanged uses it as the scroll
     * distance over which the header fades in.
     */
    private int imageHeight;
    private UserBean userBean;
    /**
     * Phone number from the venue details; the phone button does nothing while it is empty or
     * null.
     */
    private String mCPhone;
    private String mGroup_id;
    /**
     * Goods category sent by getKtvDetailDatafromgoods: "1", "2", "3" or "0", set by the four
     * category tabs.
     */
    private String type;
    private List<ComboInfo.ResultsBean> timeList;
    private CompanyInfo companyInfo;
    private ArrayList<LsInfo> mLingshiList;
    private ArrayList<TeamInfo> teamList;
    /**
     * Rows the group-deal adapter currently shows; always a prefix of mAllObjects, either the
     * first DEFAULT_SHOW_COUNT rows or all of them.
     */
    private ArrayList<TeamInfo> mShowObjects = new ArrayList<TeamInfo>();
    /**
     * Full group-deal list handed to setAdapterData; collapsing and expanding both rebuild
     * mShowObjects from it.
     */
    private ArrayList<TeamInfo> mAllObjects = null;
    private String mCompany_id;
    private Gson gson = new Gson();
    Calendar c = Calendar.getInstance();
    private int year = c.get(Calendar.YEAR);
    private int month = c.get(Calendar.MONTH);
    private int day = c.get(Calendar.DATE);
    private String time = year + "-" + month + "-" + day;
    /**
     * Date sent with a booking; it holds the DataUtils.getFetureDater value for the selected date
     * column, and column 0 is the default.
     */
    private String choiceDate ="";
    private String ktvName = "", userId = "",ktvPic="",ktvAddress="";
    /**
     * Boxed venue coordinates that stay null until the details reply arrives; the nearby request
     * only starts once both are set.
     */
    private Double ktvLng, ktvLat;
    /**
     * Owner of mTeamlist: 0 while the group-deal tab shows, 1 while the goods tab shows. Deal
     * clicks and goods replies check it.
     */
    int tag = 0;

    KtvDetailNearByAdapter ktvDetailNearByAdapter;
    /**
     * Replaced by each nearby reply; item clicks index into it by position, so it must stay the
     * list the nearby adapter shows.
     */
    private List<KtvDetailNeayBean> nearktvList = new ArrayList<KtvDetailNeayBean>();
    /**
     * Creates every adapter before any request starts, because the request callbacks fill these
     * adapters. The stored user is read before getKtvDetailData, which sends its id (an empty
     * string when no user is stored).
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktv_details);
        mContext = this;
        ButterKnife.bind(this);
        mCompany_id = getIntent().getStringExtra("company_id");
        ktvDetailNearByAdapter = new KtvDetailNearByAdapter(KtvDetailsActivity.this);
        mKtvlist.setAdapter(ktvDetailNearByAdapter);
        mTimeAdapter = new TimeAdapter(mContext);
        mTimelist.setAdapter(mTimeAdapter);
        mTimeAdapter.setAdpListener(this);
        mLsAdapter = new LsAdapter(mContext);
        mLsAdapter.setAdpListener(this);
        roomAdapter = new RoomAdapter(KtvDetailsActivity.this);
        mgvKtvRoom.setAdapter(roomAdapter);
        roomAdapter.setAdpListener(this);

        userBean = (UserBean) PrefUtils.getObjectFromShare(KtvDetailsActivity.this);
        if (userBean != null){
            userId = userBean.getId();
        }

        // The three requests run independently and can finish in any order; each one touches only
        // its own views, apart from the chains started inside the details and rooms callbacks.
        getKtvDetailData();
        getKtvDetailDatafromTream();
        getKtvDetailDatafromRooms();
        // Nested lists inside the scroll view are made non-focusable, so they do not take focus
        // when their data arrives.
        mTimelist.setFocusable(false);
        mTeamlist.setFocusable(false);
        mKtvlist.setFocusable(false);
        initListeners();
        //为团购的item添加点击事件
        mTeamlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // When tag is 1 the list holds the goods adapter, so a position would not index
                // teamList. With tag 0 the shown rows are a prefix of teamList, so the position
                // maps to the same entry.
                if (tag == 0) {
                    ShowAty.ShowTeamBuyDetails(KtvDetailsActivity.this, teamList.get(position).getId(), teamList.get(position).getType(),mCompany_id);

                }
            }
        });
        mKtvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                ShowAty.ShowKtvDetails(KtvDetailsActivity.this, nearktvList.get(position).getId());
            }
        });
        // A tap on the action bar opens the cart for this venue, or opens login first when no user
        // is stored.
        mActionbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean == null){
                    ShowAty.ShowLogin(KtvDetailsActivity.this);
                }else {
                    Intent intent = new Intent(KtvDetailsActivity.this, MyBuyCarActivity.class);
                    intent.putExtra("mCompany_id",mCompany_id);
                    startActivity(intent);
                }
            }
        });
        // Matches the date column that getKtvDetailData selects by default, so a booking before
        // any date tap uses column 0.
        choiceDate=  DataUtils.getFetureDater(0);


    }
    /**
     * Reloads the stored user each time the screen returns, so a login finished on another screen
     * takes effect for later favourite, cart and booking taps.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userBean = (UserBean) PrefUtils.getObjectFromShare(KtvDetailsActivity.this);
        if (userBean != null){
            userId = userBean.getId();
        }
    }
    /**
     * Every startActivity from this activity slides the new screen in from the right; finish below
     * plays the reverse.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.from_right_in, R.anim.to_left_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.from_left_in, R.anim.to_right_out);
    }

    /**
     * The image height is only known after layout, so the scroll listener is attached inside the
     * first global-layout callback. The callback removes itself right away, so it runs only once.
     */
    private void initListeners() {
        ViewTreeObserver vto = mIvicon
                .getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvicon.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
                imageHeight = mIvicon.getHeight();
                // 滑动监听
                scrollview.setScrollViewListener(KtvDetailsActivity.this);
            }
        });
    }

    /**
     * Fades the header background in with the scroll offset. Example: imageHeight 400, y 100 gives
     * scale 0.25 and alpha 63.75, cast to 63. At y 0 or above it is fully transparent, and past
     * the image height it turns opaque white.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        if (y <= 0) {
            mRl.setBackgroundColor(Color.argb(0, 144, 151, 166));
        } else if (y > 0 && y <= imageHeight) {
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            mRl.setBackgroundColor(Color.argb((int) alpha, 144, 151, 166));
        } else {
            mRl.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * Base adapter for the collapsible group-deal list. As an inner class it writes the activity's
     * own fields (mContext, mTeamlist, inflater, headView, loadmore, mLmore, check), so the
     * activity and the adapter share the footer views.
     */
    public abstract class BaseFootviewAdapter<E> extends android.widget.BaseAdapter {


        protected boolean shrink = true;
        protected boolean isForecast = false;

        private ImageView mIv;

        private BaseFootviewAdapter() {
        }

        /**
         * Inflates the "show more" footer and adds it to the given list as a non-selectable
         * footer, so taps on it never reach the list's item listener. The caller sets the adapter
         * afterwards, which keeps the footer-before-adapter order that older Android versions
         * require.
         */
        @SuppressLint("InflateParams")
        public BaseFootviewAdapter(Context context, MyListView mListView) {
            mContext = context;
            mTeamlist =  mListView;
            inflater = LayoutInflater.from(mContext);
            headView = (LinearLayout) inflater.inflate(R.layout.layout_headview,
                    null);
            loadmore = (RelativeLayout) headView.findViewById(R.id.loadmore);
            mLmore = (LinearLayout) headView.findViewById(R.id.lmore);
            check = (TextView) headView.findViewById(R.id.look);
            mIv = (ImageView) headView.findViewById(R.id.next);

            loadmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeShow();
                }
            });
            mListView.addFooterView(headView, null, false);
        }

        /**
         * Resets to the collapsed state on each call. Example: 5 deals show rows 0 and 1 with the
         * footer visible; 2 deals show both rows and hide the footer. A null list shows no rows
         * and leaves the footer visibility as it was.
         */
        public void setAdapterData(ArrayList<TeamInfo> allObjects) {
            mAllObjects = allObjects;
            mShowObjects.clear();
            shrink = true;
            isForecast = false;
            check.setText("查看更多团购");
            mIv.setImageResource(R.mipmap.next_iv);
            if (mAllObjects != null) {
                if (mAllObjects.size() <= DEFAULT_SHOW_COUNT) {
                    headView.setVisibility(View.GONE);
                    mShowObjects.addAll(mAllObjects);
                } else {
                    headView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < DEFAULT_SHOW_COUNT; i++) {
                        mShowObjects.add(mAllObjects.get(i));
                    }
                }
            }
            notifyDataSetChanged();
            // The list sits inside a scroll view, so its height is set by hand from its rows after
            // each data change.
            setListViewHeightBasedOnChildren(mTeamlist);
        }

        @Override
        public int getCount() {
            int showCount = 0;
            if (mShowObjects != null) {
                showCount = mShowObjects.size();
            }
            return showCount;
        }

        /**
         * Reads from the shown rows only; a position outside mShowObjects throws.
         */
        @Override
        public TeamInfo getItem(int position) {
            TeamInfo object = null;
            if (mShowObjects != null) {
                object = mShowObjects.get(position);
            }
            return object;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        /**
         * Toggles between expanded and collapsed. Starting from setAdapterData (shrink true,
         * isForecast false), the first tap shows all rows and sets shrink false and isForecast
         * true. The next tap takes the isForecast branch back to DEFAULT_SHOW_COUNT rows and
         * restores both flags, so taps alternate.
         */
        private void changeShow() {
            if (headView.getVisibility() == View.GONE){
                headView.setVisibility(View.VISIBLE);
            }
            mShowObjects.clear();
            if (shrink) {
                shrink = !shrink;
                isForecast = isForecast ? false : true;
                mShowObjects.addAll(mAllObjects);
                check.setText("收起");
                mIv.setImageResource(R.mipmap.sq);
            } else {
                if (isForecast){
                    headView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < DEFAULT_SHOW_COUNT; i++) {
                        mShowObjects.add(mAllObjects.get(i));
                    }
                    isForecast = !isForecast;
                }else {
                    for (int i = 0; i < mAllObjects.size(); i++) {
                        mShowObjects.add(mAllObjects.get(i));
                    }
                }

                shrink = shrink ? false : true;
                check.setText("查看更多团购");
                mIv.setImageResource(R.mipmap.next_iv);
            }
            notifyDataSetChanged();
            setListViewHeightBasedOnChildren(mTeamlist);

        }

        /**
         * Sums the measured height of every row plus the dividers between them. Example: 3 rows of
         * 120 px and a 2 px divider give 360 + 2 × 2 = 364 px. Because a list with footer views
         * wraps its adapter, the count here includes the footer.
         */
        public void setListViewHeightBasedOnChildren(MyListView listView) {
            // 获取ListView对应的Adapter
            if (listView == null)
                return;
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                return;
            }
            int totalHeight = 0;
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
                // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                // measure(0, 0) passes an UNSPECIFIED spec for both sides, so each row reports its
                // natural height.
                listItem.measure(0, 0);
                // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight();
                // 统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight
                    + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            listView.setLayoutParams(params);
        }

    }



    /**
     * Binds each group-deal row to the item_teambuy layout with title, cover image, price, old
     * price and sold count, reusing row views through a holder kept in the view tag.
     */
    class FootviewAdapter extends
            BaseFootviewAdapter<com.dream.keigezhushou.Activity.bean.TeamInfo> {
        private ListItemView listItemView = null;

        public FootviewAdapter(Context context,MyListView mListView) {
            super(context,mListView);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TeamInfo item = getItem(position);
            if (convertView == null) {
                // 获取list_item布局文件的视图
                convertView = inflater.inflate(R.layout.item_teambuy, parent,
                        false);

                // A new row view gets its holder filled once; recycled views take the holder from
                // their tag and skip the findViewById calls.
                listItemView = new ListItemView();
                // 获取控件对象
                creatView(convertView, listItemView);
                // 设置控件集到convertView
                convertView.setTag(listItemView);
            } else {
                listItemView = (ListItemView) convertView.getTag();
            }
            // 设置数据源到控件上
            mGroup_id = item.getId();
            listItemView.combo.setText(item.getTitle());
            Glide.with(KtvDetailsActivity.this).load(Uri.parse(item.getCover())).into(listItemView.iv);
            listItemView.price.setText(item.getPrice());
            listItemView.saleprice.setText(item.getOld_price());

            listItemView.yishou.setText("已售" + item.getNums());

            return convertView;
        }

        private void creatView(View convertView, ListItemView listItemView) {
            listItemView.combo = (TextView) convertView.findViewById(R.id.nametv);
            listItemView.iv = (ImageView) convertView.findViewById(R.id.team_iv);
            listItemView.price = (TextView) convertView.findViewById(R.id.price);
            listItemView.saleprice = (TextView) convertView.findViewById(R.id.pricesale);
            listItemView.yishou = (TextView) convertView.findViewById(R.id.yishou);

        }

        /**
         * Holder for one row's child views, stored in the row's tag.
         */
        public final class ListItemView {

            TextView combo;
            ImageView iv;
            TextView price;
            TextView saleprice;
            TextView yishou;
        }

    }



    /**
     * Every id in the annotation is routed here; the switch picks the action by view id, and an id
     * with no case does nothing.
     */
    @Override
    @OnClick({2131558619, 2131558843, 2131558851, 2131558725, 2131558853, 2131558859, 2131558863, 2131558867,
            2131558871, 2131558875, 2131558879, 2131558883, 2131558888, 2131558889, 2131558890, 2131558893, 2131558894,
            2131558896, 2131558897, 2131558898, 2131558899, 2131558902})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:

                // The share popup gets the venue cover and name from the details reply; before
                // that reply they are empty strings.
                ShareMessage shareMessage = new ShareMessage(View.inflate(this, R.layout.pop_share_message, null), this,
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, ktvPic, ktvName, ktvName);
                shareMessage.showPopAtLocation(mShare, Gravity.BOTTOM);
                break;

            case R.id.shoucang:

                // Favouriting needs a user, so with none stored it opens login and sends no
                // request.
                if (userBean == null) {
                    ShowAty.ShowLogin(this);
                    break;
                }
                getKtvDetailShoucang();


                break;
            case R.id.location:

                ShowAty.ShowBaiDuMap(this, ktvName,ktvAddress, ktvLng, ktvLat);

                break;
            // Only acts once the details reply has supplied a phone number; it opens a tel: URI
            // with ACTION_VIEW.
            case R.id.phone:
                if (!TextUtils.isEmpty(mCPhone)) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri data = Uri.parse("tel:" + mCPhone);
                    intent.setData(data);
                    startActivity(intent);

                }
                break;

            // Each date column n highlights itself with setSelect(n) and stores the matching
            // getFetureDater(n) value, the same value shown as that column's date label.
            case R.id.time1:
                setSelect(0);
                choiceDate=  DataUtils.getFetureDater(0);
                break;
            case R.id.time2:
                setSelect(1);
                choiceDate=  DataUtils.getFetureDater(1);
                break;
            case R.id.time3:
                setSelect(2);
                choiceDate=  DataUtils.getFetureDater(2);
                break;
            case R.id.time4:
                setSelect(3);
                choiceDate=  DataUtils.getFetureDater(3);
                break;
            case R.id.time5:
                setSelect(4);
                choiceDate=  DataUtils.getFetureDater(4);
                break;
            case R.id.time6:
                setSelect(5);
                choiceDate=  DataUtils.getFetureDater(5);
                break;
            case R.id.time7:
                setSelect(6);
                choiceDate=  DataUtils.getFetureDater(6);
                break;

            // Gives mTeamlist back to the deal adapter and collapses it again through
            // setAdapterData. If the deal request never produced an adapter, the list is cleared
            // instead.
            case R.id.team:
                tag = 0;
                setSelectNum(3);
                mLl.setVisibility(View.GONE);
                if (mMFootviewAdapter != null) {
                    mTeamlist.setAdapter(mMFootviewAdapter);
                    mMFootviewAdapter.setAdapterData(teamList);
                } else {
                    mTeamlist.setAdapter(null);
                }


                break;

            // Switches the shared list to goods: the category bar shows, the first category "1" is
            // selected, and the "show more" layout is hidden because goods do not collapse.
            case R.id.scattered:
                tag = 1;
                setSelectNum(4);
                mLl.setVisibility(View.VISIBLE);
                mTvJs.setSelected(true);
                mTvLs.setSelected(false);
                mTvSg.setSelected(false);
                mTvQt.setSelected(false);
                type = "1";
                getKtvDetailDatafromgoods();
                mLmore.setVisibility(View.GONE);
                break;
            // Each category tab sets type before the request, because getKtvDetailDatafromgoods
            // reads type when it starts and again when the reply arrives.
            case R.id.tv_js:
                type = "1";
                getKtvDetailDatafromgoods();
                setSelectTypeNum(5);
                mLsAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_ls:
                type = "2";
                mTvJs.setSelected(false);
                getKtvDetailDatafromgoods();
                setSelectTypeNum(6);
                mLsAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_sg:
                type = "3";
                mTvJs.setSelected(false);
                getKtvDetailDatafromgoods();
                setSelectTypeNum(7);
                mLsAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_qt:
                type = "0";
                mTvJs.setSelected(false);
                getKtvDetailDatafromgoods();
                setSelectTypeNum(8);
                mLsAdapter.notifyDataSetChanged();
                break;


        }

    }

    /**
     * Highlights date column number (0 to 6) and clears the other six; any other value clears all
     * seven. mType1 also follows column 0.
     */
    public void setSelect(int number) {
        mView1.setVisibility(number == 0 ? View.VISIBLE : View.GONE);
        mData1.setSelected(number == 0 ? true : false);
        mTime1.setSelected(number == 0 ? true : false);
        mType1.setSelected(number == 0 ? true : false);
        mView2.setVisibility(number == 1 ? View.VISIBLE : View.GONE);
        mData2.setSelected(number == 1 ? true : false);
        mTime2.setSelected(number == 1 ? true : false);
        mView3.setVisibility(number == 2 ? View.VISIBLE : View.GONE);
        mData3.setSelected(number == 2 ? true : false);
        mTime3.setSelected(number == 2 ? true : false);
        mView4.setVisibility(number == 3 ? View.VISIBLE : View.GONE);
        mData4.setSelected(number == 3 ? true : false);
        mTime4.setSelected(number == 3 ? true : false);
        mView5.setVisibility(number == 4 ? View.VISIBLE : View.GONE);
        mData5.setSelected(number == 4 ? true : false);
        mTime5.setSelected(number == 4 ? true : false);
        mView6.setVisibility(number == 5 ? View.VISIBLE : View.GONE);
        mData6.setSelected(number == 5 ? true : false);
        mTime6.setSelected(number == 5 ? true : false);
        mView7.setVisibility(number == 6 ? View.VISIBLE : View.GONE);
        mData7.setSelected(number == 6 ? true : false);
        mTime7.setSelected(number == 6 ? true : false);
    }

    public void setSelectType(int number){
        mType1.setSelected(number == 0 ? true : false);
        mType2.setSelected(number == 1 ? true : false);
        mType3.setSelected(number == 2 ? true : false);
    }

    /**
     * 3 selects the deal tab and 4 the goods tab; any other value clears both.
     */
    public void setSelectNum(int number){
        mTeam.setSelected(number == 3 ? true : false);
        mScattered.setSelected(number == 4 ? true : false);
    }
    /**
     * Values 5 to 8 select the js, ls, sg and qt category tabs in that order.
     */
    public void setSelectTypeNum(int number){
        mTvJs.setSelected(number == 5 ? true : false);
        mTvLs.setSelected(number == 6 ? true : false);
        mTvSg.setSelected(number == 7 ? true : false);
        mTvQt.setSelected(number == 8 ? true : false);
    }
    /**
     * Uses one request for both adding and removing a favourite. On status "0" the star flips from
     * its current state, so the star's selected state is what decides the toast text.
     */
    public void getKtvDetailShoucang() {


        OkHttpUtils
                .post()
                .addParams("company_id", mCompany_id)
                .addParams("userId", userBean.getId())
                .url("https://api.songbooking.example/venue/company_favs")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UiUtils.toast("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {

                        Log.d("https://api.songbooking.example/venue/company_favs", response);
                        // A reply that is not valid JSON, or that parses to null, is ignored and
                        // the star is left as it was.
                        if (JsonParse.isGoodJson(response)) {
                            MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                            if (messageInfo != null) {
                                if ("0".equals(messageInfo.getStatus())) {
                                    if (mShoucang.isSelected()) {
                                        UiUtils.toast("取消收藏成功");
                                        mShoucang.setSelected(false);
                                    } else {
                                        UiUtils.toast("收藏成功");
                                        mShoucang.setSelected(true);
                                    }

                                } else {
                                    UiUtils.toast(messageInfo.getMessage());
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Shows the loading view before the request and hides it in both callbacks, so a failure does
     * not leave it on screen.
     */
    public void getKtvDetailData() {
        showLoading();
        OkHttpUtils
                .post()
                .addParams("company_id", mCompany_id)
                .addParams("userId", userId)
                .url("https://api.songbooking.example/venue/recommend_Details")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("https://api.songbooking.example/venue/recommend_Details", e.toString());
                        hideLoading();
                    }

                    @Override
                    public void onResponse(String response) {
                        hideLoading();
                        Log.d("https://api.songbooking.example/venue/recommend_Details", response);
                        if (JsonParse.isGoodJson(response)) {
                            // The name, cover, address and coordinates are kept in fields because
                            // share, map and booking read them later.
                            companyInfo = gson.fromJson(response, CompanyInfo.class);
                            if (companyInfo != null) {
                                ktvName = companyInfo.getTitle();
                                ktvPic = companyInfo.getCover();
                                ktvAddress = companyInfo.getAddress();
                                ktvLng  =companyInfo.getLng();
                                ktvLat  =companyInfo.getLat();
                                ToolsUtils.setText(mKtvtitle, companyInfo.getTitle());
                                mRatingBar1.setRating(ToolsUtils.score(companyInfo.getScore()));
                                ToolsUtils.setText(mPf, companyInfo.getScore() + "分");
                                ToolsUtils.setText(mMeanprice, companyInfo.getMinprice());
                                ToolsUtils.setText(mLocation, companyInfo.getAddress());
                                ToolsUtils.setText(mTitle, companyInfo.getTitle());
                                XGlide.init(mContext).display(mIvicon, companyInfo.getCover(), R.mipmap.shop);

                                // Only "1" and "0" change the star; an empty or other favs value
                                // leaves it as it is.
                                if (!TextUtils.isEmpty(companyInfo.getFavs())) {
                                    if ("1".equals(companyInfo.getFavs())) {
                                        mShoucang.setSelected(true);
                                    } else if ("0".equals(companyInfo.getFavs())) {
                                        mShoucang.setSelected(false);
                                    }
                                }
                                mCPhone = companyInfo.getPhone();
                            }
                            // The default selections (first date, first type, deal tab) are
                            // applied after any valid JSON reply, even when parsing gave null.
                            mTime1.setSelected(true);
                            mType1.setSelected(true);
                            mTeam.setSelected(true);
                            mView1.setVisibility(View.VISIBLE);
                            // The nearby request needs both coordinates, so it is chained here
                            // rather than started in onCreate.
                            if (ktvLng != null && ktvLat != null) {
                                getKtvDetailNearBy(ktvLng,ktvLat);
                            }
                        }
                    }
                });
    }
    /**
     * Loads the group deals with a fixed type "1"; a failure leaves the deal list empty and shows
     * nothing.
     */
    public void getKtvDetailDatafromTream() {
        OkHttpUtils
                .post()
                .addParams("company_id", mCompany_id)
                .addParams("type", "1")
                .url("https://api.songbooking.example/venue/groups")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }
                    @Override
                    public void onResponse(String response) {
                        if (JsonParse.isGoodJson(response)) {
                            teamList = JsonParse.jsonToArrayList(response, TeamInfo.class);
                            if (teamList != null) {
                                // The adapter is created here, not in onCreate, because its
                                // constructor adds the footer to mTeamlist; the team tab reuses
                                // this instance later.
                                mMFootviewAdapter = new FootviewAdapter(KtvDetailsActivity.this, mTeamlist);
                                mTeamlist.setAdapter(mMFootviewAdapter);
                                mMFootviewAdapter.setAdapterData(teamList);
                            }
                        }
                    }
                });
    }

    /**
     * Rooms from the last rooms reply; roomInfo is the selected room that a booking passes on,
     * starting as the first room.
     */
    private ArrayList<RoomInfo> mRooms;
    RoomAdapter roomAdapter;
    RoomInfo roomInfo;

    /**
     * Loads the rooms. When there is at least one, the first is selected and its reservation slots
     * are requested. When there are none, the whole booking section is hidden.
     */
    public void getKtvDetailDatafromRooms() {

        OkHttpUtils
                .post()
                .addParams("company_id", mCompany_id)
                .url("https://api.songbooking.example/venue/rooms")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }
                    @Override
                    public void onResponse(String response) {
                        if (JsonParse.isGoodJson(response)) {
                            mRooms = JsonParse.jsonToArrayList(response, RoomInfo.class);
                            if (mRooms == null) {
                                return;
                            }

                            roomAdapter.setList(mRooms);
                            if (mRooms.size()>0){
                                roomInfo = mRooms.get(0);
                                getKtvDetailDatafromreserves(mRooms.get(0).getId());
                            }else {
                                raly_yuding.setVisibility(View.GONE);
                                mTimeparent.setVisibility(View.GONE);
                                mgvKtvRoom.setVisibility(View.GONE);
                                view_line.setVisibility(View.GONE);
                                view_yuding.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }
    public void getKtvDetailDatafromgoods() {
        // Keeps the category this request was sent for, so the callback can compare it with type
        // after the user may have switched tabs or categories.
        final String sent = type;
        OkHttpUtils
                .post()
                .addParams("company_id", mCompany_id)
                .addParams("type", type)
                .url("https://api.songbooking.example/venue/goods")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }
                    @Override
                    public void onResponse(String response) {
                        // A reply for a tab or category no longer shown is dropped.
                        if (tag == 1 && sent.equals(type) && JsonParse.isGoodJson(response)) {
                            mLingshiList = JsonParse.jsonToArrayList(response, LsInfo.class);
                            if (mLingshiList != null) {
                                // The goods adapter takes over the shared list only when the reply
                                // arrives, so the previous content stays until then.
                                mTeamlist.setAdapter(mLsAdapter);
                                mLsAdapter.setList(mLingshiList);
                            }
                        }
                    }
                });
    }
    /**
     * Loads the reservation slots for one room and rebuilds the seven date columns. A null slot
     * list hides the booking rows, and a failed request changes nothing.
     */
    public void getKtvDetailDatafromreserves(String mRoomId) {
        OkHttpUtils
                .post()
                .addParams("company_id", mCompany_id)
                .addParams("room_id",mRoomId)
                .url("https://api.songbooking.example/venue/reserves")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }
                    @Override
                    public void onResponse(String response) {

                        Log.d("*****shijian----",response);
                        if (JsonParse.isGoodJson(response)) {
                            ComboInfo comboInfo = JsonParse.getFromJson(response, ComboInfo.class);

                            if (comboInfo != null) {
                                timeList = comboInfo.getResults();

                                if (timeList!=null){
                                    mTimeAdapter.setList(timeList);
                                    raly_yuding.setVisibility(View.VISIBLE);
                                    mTimeparent.setVisibility(View.VISIBLE);
                                }else {
                                    raly_yuding.setVisibility(View.GONE);
                                    mTimeparent.setVisibility(View.GONE);
                                }
                                // The first column reads "今天" when the server's time string equals
                                // the device date formatted as yyyy-MM-dd. Otherwise it shows the
                                // day name that DataUtils.DateToWeek gives for the reply's week
                                // field parsed with the same pattern.
                                String todayTime = comboInfo.getTime();
                                String week = comboInfo.getWeek();
                                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                                String date = sf.format(new Date()); // new Date()为获取当前系统时间，也可使用当前时间戳
                                boolean today = date.equals(todayTime);
                                if (today){
                                    mTv1.setText("今天");
                                }else {
                                    mTv1.setText(DataUtils.DateToWeek(DataUtils.stringToDate(comboInfo.getWeek(), "yyyy-MM-dd")));
                                }
                                // Columns 1 to 6 get their date text from getFetureDater(n) and
                                // their day name from getFetureDate(n) parsed as yyyy-MM-dd, with
                                // n counting from the first column.
                                mData1.setText(DataUtils.getFetureDater(0));
                                mData2.setText(DataUtils.getFetureDater(1));
                                String week1 = DataUtils.MakeDateToWeek(DataUtils.stringToDate(DataUtils.getFetureDate(1), "yyyy-MM-dd"));
                                mTv2.setText(week1);
                                String week2 = DataUtils.MakeDateToWeek(DataUtils.stringToDate(DataUtils.getFetureDate(2), "yyyy-MM-dd"));
                                mTv3.setText(week2);
                                mData3.setText(DataUtils.getFetureDater(2));
                                String week3 = DataUtils.MakeDateToWeek(DataUtils.stringToDate(DataUtils.getFetureDate(3), "yyyy-MM-dd"));
                                mTv4.setText(week3);
                                mData4.setText(DataUtils.getFetureDater(3));
                                String week4 = DataUtils.MakeDateToWeek(DataUtils.stringToDate(DataUtils.getFetureDate(4), "yyyy-MM-dd"));
                                mTv5.setText(week4);
                                mData5.setText(DataUtils.getFetureDater(4));
                                String week5 = DataUtils.MakeDateToWeek(DataUtils.stringToDate(DataUtils.getFetureDate(5), "yyyy-MM-dd"));
                                mData6.setText(DataUtils.getFetureDater(5));
                                mTv6.setText(week5);
                                String week6 = DataUtils.MakeDateToWeek(DataUtils.stringToDate(DataUtils.getFetureDate(6), "yyyy-MM-dd"));
                                mData7.setText(DataUtils.getFetureDater(6));
                                mTv7.setText(week6);
                            }
                        }
                    }
                });
    }
    /**
     * Dispatches item events by flag, and data is cast by flag: 1003 must carry a
     * ComboInfo.ResultsBean, 1004 an LsInfo and 1005 a RoomInfo. Any other flag is ignored.
     */
    @Override
    public void onItemEvent(Object data, int flag,int positon) {
        if (flag ==1003){
            ComboInfo.ResultsBean lsInfo = (ComboInfo.ResultsBean) data;
            // A booking needs a date and a user. It passes the selected slot, choiceDate, the
            // venue name, the selected room and the venue id.
            if (TextUtils.isEmpty(choiceDate)){
                ToastUtils.showToast(KtvDetailsActivity.this,"请选择预订日期");
            }else {
                if (userBean ==null){
                    //未登录跳转到登录页面
                    ShowAty.ShowLogin(KtvDetailsActivity.this);
                }else {
                    ShowAty.ShowYudingbaoxiang(KtvDetailsActivity.this,lsInfo,choiceDate,ktvName,roomInfo,mCompany_id);
                }

            }

        }else if (flag==1004){
            LsInfo lsInfo = (LsInfo) data;
            if (userBean ==null){
                //未登录跳转到登录页面
                ShowAty.ShowLogin(KtvDetailsActivity.this);
            }else {
                postServiceAddCar(lsInfo.getId());
            }

        }else if (flag ==1005){
            // Marks the tapped room and replaces roomInfo before reloading slots, so a later
            // booking uses this room even if the slot reply has not arrived yet.
            roomAdapter.setSelectedPosition(positon);
            roomInfo = (RoomInfo) data;
            getKtvDetailDatafromreserves(roomInfo.getId());

        }
    }

    /**
     * Adds one goods item to the user's cart. It runs only with a stored user, because it reads
     * userBean's id. Status "0" counts as success; any other status or a null parse shows the
     * failure toast.
     */
    private void postServiceAddCar(String getGoodId) {
        OkHttpUtils
                .post()
                .addParams("good_id", getGoodId)
                .addParams("company_id", mCompany_id)
                .addParams("userId", userBean.getId())
                .url("https://api.songbooking.example/center/goodcart")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UiUtils.toast("添加失败!");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (JsonParse.isGoodJson(response)) {
                            ResultInfo result = JsonParse.getFromJson(response,ResultInfo.class);
                            if (result != null && "0".equals(result.getStatus())){
                                ToastUtils.showToast(mContext, "添加成功");
                            }else {
                                UiUtils.toast("添加失败!");
                            }
                        }
                    }
                });
    }

    /**
     * Coordinates are sent as decimal strings made by Double.toString. On a valid reply the list
     * field and the adapter both change, so click positions match the shown rows.
     */
    private void getKtvDetailNearBy(Double lng,Double lat) {
        OkHttpUtils
                .post()
                .addParams("company_id", mCompany_id)
                .addParams("lng", Double.toString(lng))
                .addParams("lat",Double.toString(lat))
                .url("https://api.songbooking.example/venue/nearys")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        if (JsonParse.isGoodJson(response)) {
                            nearktvList = JsonParse.jsonToArrayList(response, KtvDetailNeayBean.class);
                            if (nearktvList != null) {
                                ktvDetailNearByAdapter.setList(nearktvList);
                            }
                        }
                    }
                });
    }
}
