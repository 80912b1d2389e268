/*
 * Lists nearby KTV venues for the region and coordinates passed in the Intent, and lets the user
 * re-query through four dropdown menus tied to the sorts, ranges, prices and screen endpoints.
 * onCreate builds the menu rows and one shared PopupWindow, then loads the default list. onClick
 * swaps the popup's adapter, records the open menu in mMenuIndex and reloads that endpoint with
 * type "1". onItemClick reads mMenuIndex to choose the endpoint and type for the tapped row. All
 * requests go through getNearKtvData, whose sequence check lets only the newest response update
 * NearKtvInfoAdapter and the loading view.
 */
package com.dream.keigezhushou.Activity.activity;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.activity.adapter.NearKtvInfoAdapter;
import com.dream.keigezhushou.Activity.been.KtvInfo;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearKtvActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.znpx)
    RelativeLayout mZn;
    @BindView(R.id.distance)
    RelativeLayout mDistance;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.price)
    RelativeLayout mPrice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.list_lv)
    ListView mListLv;
    @BindView(R.id.near_loading)
    MyProgressBar near_loading;
    @BindView(R.id.sx)
    RelativeLayout mSx;
    @BindView(R.id.activity_near_ktv)
    LinearLayout mActivityNearKtv;
    @BindView(R.id.sort_tv)
    TextView mSortTv;
    @BindView(R.id.filtrate_tv)
    TextView mFiltrateTv;
    /**
     * The single ListView inside the popup; onClick replaces its adapter, so one popup serves all
     * four menus.
     */
    private ListView mPopListView;
    private SimpleAdapter mMenuAdapter1;
    private SimpleAdapter mMenuAdapter2;
    private SimpleAdapter mMenuAdapter3;
    private SimpleAdapter mMenuAdapter4;
    /**
     * Label of the last row picked, copied into the matching header TextView.
     */
    private String currentProduct;
    /**
     * Row maps for each menu, each holding one "name" key that the SimpleAdapters bind to
     * listview_popwind_tv; suffixes 1 to 4 match the sorts, ranges, prices and screen menus in
     * that order.
     */
    private ArrayList<Map<String, String>> mMenuData1;
    private ArrayList<Map<String, String>> mMenuData2;
    private ArrayList<Map<String, String>> mMenuData3;
    private ArrayList<Map<String, String>> mMenuData4;
    /**
     * Source labels for the rows; their lengths are also passed as the popup's vertical offset in
     * onClick.
     */
    private String[] mMenuStr;
    private String[] mMenuStr2;
    private String[] mMenuStr3;
    private String[] mMenuStr4;
    /**
     * Which menu opened the popup: 0 sort, 1 distance, 2 price, and any other value screen. It is
     * set in onClick and read in onItemClick to route the chosen row.
     */
    private int mMenuIndex;
    private PopupWindow mPopMenu;
    private NearKtvInfoAdapter nearKtvInfoAdapter;
    private String region_id;
    /**
     * Location from the Intent, falling back to 0 when the extra is absent; given to the adapter
     * and sent as strings with every request.
     */
    private Double lng;
    private Double lat;
    /**
     * Last parsed response, replaced only when the newest request returns valid JSON.
     */
    private List<KtvInfo> data;
    /**
     * Incremented for each request and captured by its callbacks, so a response applies only if no
     * newer request has started since.
     */
    private int mRequestSeq;

    /**
     * Binds views, builds the menus, reads region_id, lng and lat from the Intent, then loads the
     * default view: type "1" on the sorts endpoint.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_ktv);
        // Must run before mListLv and the other bound views are touched below.
        ButterKnife.bind(this);
        initMenuData();
        initPopMenu();
        mContext=NearKtvActivity.this;
        //接受region，和当前定位的经纬度
        region_id = getIntent().getStringExtra("region_id");
        lng = getIntent().getDoubleExtra("lng",0);
        lat  = getIntent().getDoubleExtra("lat",0);
        nearKtvInfoAdapter = new NearKtvInfoAdapter(mContext,lng,lat);
        mListLv.setAdapter(nearKtvInfoAdapter);
        //获取数据
        getNearKtvData("1","https://api.karaoke.example/venues/sorts");
    }

    /**
     * Shows the loading view, then posts region_id, type, lng and lat to url asynchronously. Both
     * callbacks first compare their captured seq with mRequestSeq and return early if a later call
     * has bumped it. For example, tapping sort then distance quickly gives seq 1 and 2; a late
     * reply for 1 is ignored, so it cannot overwrite the distance results or hide request 2's
     * spinner.
     */
    private void getNearKtvData(String type, String url) {
        near_loading.showLoading();
        final int seq = ++mRequestSeq;

            OkHttpUtils.post()
                    .addParams("region_id", region_id)
                    .addParams("type", type)
                    .addParams("lng", Double.toString(lng))
                    .addParams("lat", Double.toString(lat))
                    .url(url)
                    .build()
                    .execute(new StringCallback() {
                        // On failure the spinner gives way to an error message, and the exception
                        // is logged under a tag built from url plus type.
                        @Override
                        public void onError(Request request, Exception e) {
                            if (seq != mRequestSeq) {
                                return;
                            }
                            near_loading.hide();
                            near_loading.setLoadError("请求失败");
                            Log.d(url + type, e.toString());
                        }

                        @Override
                        public void onResponse(String response) {
                            if (seq != mRequestSeq) {
                                return;
                            }
                            near_loading.hide();
                            Log.d(url + type, response);
                            // Three outcomes: valid JSON with at least one item fills the adapter;
                            // valid JSON that parses to null or an empty list clears it and shows
                            // a no-data message; invalid JSON clears it and shows a data-error
                            // message. Clearing stops rows from an earlier request staying visible
                            // under the message.
                            if (JsonParse.isGoodJson(response)) {
                                data = JsonParse.jsonToArrayList(response, KtvInfo.class);
                                if (data != null && data.size() > 0) {
                                    nearKtvInfoAdapter.setList(data);

                                } else {
                                    nearKtvInfoAdapter.clear();
                                    near_loading.setLoadError("没有数据");

                                }
                            } else {
                                nearKtvInfoAdapter.clear();
                                near_loading.setLoadError("数据异常");

                            }
                        }
                    });

    }
    /**
     * Builds the one PopupWindow reused by all four menus and one SimpleAdapter per menu. The
     * adapters wrap the lists that the initMenuData call here creates, and the dismiss listener
     * uses header TextViews that ButterKnife has already bound.
     */
    private void initPopMenu() {
        initMenuData();
        View contentView = View.inflate(NearKtvActivity.this, R.layout.popupwindow, null);
        mPopMenu = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a tap outside close the
        // popup; focusable lets the popup list take touches and key events.
        mPopMenu.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.white));
        mPopMenu.setBackgroundDrawable(dw);
        mPopMenu.setFocusable(true);
        // Any dismissal, whether by an outside tap or by picking a row, sets all four header
        // labels to one shared color, undoing the highlight applied in onClick.
        mPopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mSortTv.setTextColor(Color.parseColor("#333333"));
                mTvDistance.setTextColor(Color.parseColor("#333333"));
                mTvPrice.setTextColor(Color.parseColor("#333333"));
                mFiltrateTv.setTextColor(Color.parseColor("#333333"));
            }
        });
        mPopListView = (ListView) contentView.findViewById(R.id.pops);


        mMenuAdapter1 = new SimpleAdapter(NearKtvActivity.this, mMenuData1, R.layout.item_listview_popwin,
                new String[]{"name"}, new int[]{R.id.listview_popwind_tv});
        mMenuAdapter2 = new SimpleAdapter(NearKtvActivity.this, mMenuData2, R.layout.item_listview_popwin,
                new String[]{"name"}, new int[]{R.id.listview_popwind_tv});
        mMenuAdapter3 = new SimpleAdapter(NearKtvActivity.this, mMenuData3, R.layout.item_listview_popwin,
                new String[]{"name"}, new int[]{R.id.listview_popwind_tv});
        mMenuAdapter4 = new SimpleAdapter(NearKtvActivity.this, mMenuData4, R.layout.item_listview_popwin,
                new String[]{"name"}, new int[]{R.id.listview_popwind_tv});

        // One listener serves all four menus and routes by mMenuIndex.
        mPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first runs the dismiss listener, so the header highlight is cleared
                // before the new request starts.
                mPopMenu.dismiss();
            if(mMenuIndex==0){
                currentProduct = mMenuData1.get(position).get("name");
                mSortTv.setText(currentProduct);
                // The type sent is not always position plus one. In the sort menu, row 1 sends "3"
                // and row 2 sends "2", while the distance, price and screen menus send position
                // plus one, e.g. the 5km row at position 2 sends "3".
                if (position==0){
                    getNearKtvData("1","https://api.karaoke.example/venues/sorts");
                }else if (position==1){
                    getNearKtvData("3","https://api.karaoke.example/venues/sorts");
                }else if (position==2){
                    getNearKtvData("2","https://api.karaoke.example/venues/sorts");
                }

            }else if(mMenuIndex==1){
                currentProduct = mMenuData2.get(position).get("name");
                mTvDistance.setText(currentProduct);
                if (position==0){
                    getNearKtvData("1","https://api.karaoke.example/venues/ranges");
                }else if (position==1){
                    getNearKtvData("2","https://api.karaoke.example/venues/ranges");
                }else if (position==2){
                    getNearKtvData("3","https://api.karaoke.example/venues/ranges");
                }else if (position==3){
                    getNearKtvData("4","https://api.karaoke.example/venues/ranges");
                }

            }else if(mMenuIndex==2){
                currentProduct = mMenuData3.get(position).get("name");
                mTvPrice.setText(currentProduct);
                if (position==0){
                    getNearKtvData("1","https://api.karaoke.example/venues/prices");
                }else if (position==1){
                    getNearKtvData("2","https://api.karaoke.example/venues/prices");
                }

            }else {
                currentProduct = mMenuData4.get(position).get("name");
                mFiltrateTv.setText(currentProduct);
                if (position==0){
                    getNearKtvData("1","https://api.karaoke.example/venues/screen");
                }else if (position==1){
                    getNearKtvData("2","https://api.karaoke.example/venues/screen");
                }else if (position==2){
                    getNearKtvData("3","https://api.karaoke.example/venues/screen");
                }

            }



            }
        });

    }

    /**
     * Handles the back button and the four menu headers. Each header immediately reloads its
     * endpoint with type "1", highlights its label, loads its adapter into the shared popup list
     * and shows the popup under the header. mMenuIndex is set afterwards, but before any row can
     * be tapped.
     */
    @Override
    @OnClick({R.id.back, R.id.znpx, R.id.distance, R.id.price, R.id.sx})
    public void onClick(View v)
    {

        switch (v.getId()) {
           case R.id.back:
                finish();
                break;
            case R.id.znpx:
                getNearKtvData("1","https://api.karaoke.example/venues/sorts");
                mSortTv.setTextColor(Color.parseColor("#2692f0"));
                mPopListView.setAdapter(mMenuAdapter1);
                // The vertical offset is the menu's row count in pixels, e.g. 3 for the sort menu.
                mPopMenu.showAsDropDown(mZn, 0, mMenuStr.length);

                mMenuIndex = 0;
                break;
            case R.id.distance:
                getNearKtvData("1","https://api.karaoke.example/venues/ranges");
                mTvDistance.setTextColor(Color.parseColor("#2692f0"));
                mPopListView.setAdapter(mMenuAdapter2);
                mPopMenu.showAsDropDown(mDistance, 0, mMenuStr2.length);

                mMenuIndex = 1;
                break;
            case R.id.price:
                getNearKtvData("1","https://api.karaoke.example/venues/prices");
                mTvPrice.setTextColor(Color.parseColor("#2692f0"));
                mPopListView.setAdapter(mMenuAdapter3);
                mPopMenu.showAsDropDown(mPrice, 0, mMenuStr3.length);

                mMenuIndex = 2;
                break;
            case R.id.sx:
                getNearKtvData("1","https://api.karaoke.example/venues/screen");
                mFiltrateTv.setTextColor(Color.parseColor("#2692f0"));
                mPopListView.setAdapter(mMenuAdapter4);
                mPopMenu.showAsDropDown(mSx, 0, mMenuStr4.length);

                mMenuIndex = 3;
                break;


        }
    }
    /**
     * 为列表添加数据
     */
    private void initMenuData() {
        // Builds all four lists from scratch on each call, so a second call replaces rather than
        // appends. Each map's single "name" key matches the from-array of the adapters in
        // initPopMenu.
        mMenuData1 = new ArrayList<Map<String, String>>();
        mMenuStr = new String[]{"智能排序", "离我最近", "好评优先"};
        for (int i = 0, len = mMenuStr.length; i < len; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", mMenuStr[i]);
            mMenuData1.add(map);
        }
        mMenuData2 = new ArrayList<Map<String, String>>();
        // Four distance rows, sent as types "1" to "4" by onItemClick.
        mMenuStr2 = new String[]{"1km", "3km", "5km", "10km"};
        for (int i = 0, len = mMenuStr2.length; i < len; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", mMenuStr2[i]);
            mMenuData2.add(map);
        }
        mMenuData3 = new ArrayList<Map<String, String>>();
        // Two price rows, sent as types "1" and "2".
        mMenuStr3 = new String[]{"价格最低", "价格最高"};
        for (int i = 0, len = mMenuStr3.length; i < len; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", mMenuStr3[i]);
            mMenuData3.add(map);
        }
        mMenuData4 = new ArrayList<Map<String, String>>();
        // Three screen rows, sent as types "1" to "3".
        mMenuStr4 = new String[]{"免预约", "可预订", "节假日通用"};
        for (int i = 0, len = mMenuStr4.length; i < len; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", mMenuStr4[i]);
            mMenuData4.add(map);
        }

    }

}
