/*
 * Shows a pull-to-refresh, paged list of KTV venues fetched for the device's position, under a
 * header of image shortcuts and a nearby link. Building the view starts a location request; the
 * first fix that carries a city stores lat and lng (also into the adapter), sends the city name to
 * getCityId to get region_id, and that triggers the first page load. Pull-down resets to page 1
 * and pull-up moves to the next page, but either one starts locating again while no coordinates
 * are known. Header taps open other screens with lng, lat and region_id, and lat, lng, region_id,
 * pageIndex and mData are shared by all these callbacks.
 */
package com.dream.keigezhushou.Activity.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.adapter.NearKtvInfoAdapter;
import com.dream.keigezhushou.Activity.activity.citypicker.City;
import com.dream.keigezhushou.Activity.activity.showact.ShowAty;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.been.KtvInfo;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class BuyFragment extends Fragment implements View.OnClickListener {
    private LocationClient mLocationClient;
    /**
     * Boxed Double so null can mean no fix yet; onClick tests lat and the refresh handlers test
     * lng, and the listener sets both together.
     */
    private Double lat;
    private Double lng;
    private MyProgressBar buy_loading;
    private PullToRefreshListView mMPullToRefreshListView;
    /**
     * Sent with each list load and passed to every opened screen; it stays "2" until a city lookup
     * returns a match and getCityId replaces it with that city's id.
     */
    private String region_id = "2";
    private View mHeadView;
    /**
     * Page requested by the next load, counted from 1. A failed load of a later page steps it back
     * by one, so the next pull-up asks for the same page again.
     */
    private int pageIndex = 1;
    private ListView mLvlist;
    private ImageView mIv,mIv1,mIv2,mIv3;
    private TextView mNearktv,mNearby;
    /**
     * Rows last given to the adapter; a later page is merged by putting these in front of the new
     * page's rows.
     */
    private ArrayList<KtvInfo> mData;
    private UserBean userBean;
    private String city;
    List<City> citys;
    NearKtvInfoAdapter nearKtvInfoAdapter ;

    @Override
    public void onClick(View v) {
        // With no latitude yet, a tap only restarts locating and opens nothing; the user has to
        // tap again once the fix has arrived.
        if (lat==null){
            setLocation();
        }else {
            switch (v.getId()) {
                case R.id.image_bg:
                        // image_bg and image_1 open the same screen with the same arguments;
                        // image_2 differs only in passing "2".
                        ShowAty.ShowEverDaySalepirce(getActivity(), "1", lng, lat, region_id);
                        break;
                case R.id.image_1:
                        ShowAty.ShowEverDaySalepirce(getActivity(), "1", lng, lat, region_id);
                        break;
                case R.id.image_2:
                        ShowAty.ShowEverDaySalepirce(getActivity(), "2", lng, lat, region_id);
                        break;
                case R.id.image_3:
                        // The saved user is read on each tap, so a login made after this fragment
                        // was created is seen; with none saved the login screen opens instead.
                        userBean = (UserBean) PrefUtils.getObjectFromShare(getActivity());
                        if (userBean == null) {
                            ShowAty.ShowLogin(getActivity());
                        } else {
                            ShowAty.ShowGetTicketCentre(getActivity(), region_id);
                        }
                    break;
                case R.id.nearby:
                    ShowAty.ShowNearKtv(getActivity(), lng, lat, region_id);
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = UiUtils.inflateView(R.layout.ktvbuyfragment);
        mMPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list);
        mHeadView = UiUtils.inflateView(R.layout.ktvbuyfragment_head);
        mLvlist = mMPullToRefreshListView.getRefreshableView();
        // The header is added before setAdapter, which older Android versions require, and it
        // takes list position 0 ahead of the venue rows.
        mLvlist.addHeaderView(mHeadView);
        buy_loading = (MyProgressBar) view.findViewById(R.id.buy_loading);
        mNearktv  = (TextView) mHeadView.findViewById(R.id.nearby);
        mIv = (ImageView) mHeadView.findViewById(R.id.image_bg);
        mIv1 = (ImageView) mHeadView.findViewById(R.id.image_1);
        mIv2 = (ImageView) mHeadView.findViewById(R.id.image_2);
        mIv3 = (ImageView) mHeadView.findViewById(R.id.image_3);
        mNearby = (TextView) mHeadView.findViewById(R.id.nearby);
        mIv.setOnClickListener(this);
        mIv1.setOnClickListener(this);
        mIv2.setOnClickListener(this);
        mIv3.setOnClickListener(this);
        mNearby.setOnClickListener(this);
        // mNearktv and mNearby were both found from R.id.nearby, so this sets the same listener on
        // the same view a second time.
        mNearktv.setOnClickListener(this);
        // lng and lat are still null at this point; the location listener passes the real values
        // in with setLat and setLng once a fix arrives.
        nearKtvInfoAdapter = new NearKtvInfoAdapter(getActivity(),lng,lat);
        mLvlist.setAdapter(nearKtvInfoAdapter);
        // No load is started here directly: the first list request comes from the location fix
        // through getCityId.
        setLocation();
        onclick();
        return view;
    }


    public void onclick() {
        mMPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before branching, so whichever path loads next, including the load that
                // follows a fresh fix, asks for page 1.
                pageIndex = 1;
                if (lng==null) {
                    setLocation();
                } else if (TextUtils.isEmpty(getActivity().getIntent().getStringExtra("mCityName"))) {
                    getsrviceData();
                } else {
                    // A city picked in the top bar (MainActivity puts it in its intent) replaces the
                    // located one: its id is looked up, and the load follows.
                    getCityId(getActivity().getIntent().getStringExtra("mCityName"));
                }
                // Runs after whichever branch above was taken, so a picked city name is toasted on
                // every pull-down, even while still locating.
                if (getActivity().getIntent()!=null&&!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("mCityName"))) {
                    String mCityName = getActivity().getIntent().getStringExtra("mCityName");
                    ToastUtils.showToast(getActivity(), mCityName);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the lng check, so a pull-up without a fix keeps the higher
                // page: from page 1 it becomes 2, and the load after the fix asks for page 2 with
                // no earlier rows to merge.
                pageIndex++;
                if (lng==null) {
                    setLocation();
                } else {
                    getsrviceData();
                }
            }
        });

    }

    /**
     * Requires non-null lng and lat: Double.toString unboxes them and throws NullPointerException
     * on null, which is why callers check lng first. A non-empty page 1 replaces the adapter rows; a
     * later page is added after the rows shown.
     * An empty or non-JSON response keeps the old rows and shows a message.
     */
    public void getsrviceData() {
        buy_loading.showLoading();
        OkHttpUtils
                .post()
                .addParams("region_id", region_id)
                .addParams("lng", Double.toString(lng))
                .addParams("lat", Double.toString(lat))
                .addParams("page", Integer.toString(pageIndex))
                .url("https://api.songapp.example/ktvgo/Recommends")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("https://api.songapp.example/ktvgo/Recommends",e.toString());
                        // Only later pages are stepped back: a failed page 3 leaves pageIndex at
                        // 2, while a failed page 1 stays at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        buy_loading.hide();
                        buy_loading.setLoadError("请求失败");
                        mMPullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                            buy_loading.hide();
                            Log.d("https://api.songapp.example/ktvgo/Recommends",response);
                            mMPullToRefreshListView.onRefreshComplete();
                            if (JsonParse.isGoodJson(response)){
                                // The current rows are kept before mData is replaced so a later
                                // page can be appended after them: 10 rows shown and a page 2 of
                                // 10 give the adapter 20, old ones first.
                                ArrayList<KtvInfo> shown = mData;
                                mData = JsonParse.jsonToArrayList(response, KtvInfo.class);
                                // On page 1 the old rows are dropped. An empty later page merges
                                // to just the old rows, so no error appears and the adapter gets
                                // the same rows again.
                                if (pageIndex > 1 && shown != null && mData != null) mData.addAll(0, shown);
                                if (mData!=null&&mData.size()>0) {
                                    nearKtvInfoAdapter.setList(mData);
                                 }else {
                                    buy_loading.setLoadError("没有数据");
                                 }
                            }else {
                                buy_loading.setLoadError("数据异常");
                            }
                    }
                });
        }

    /**
     * Each call stops the previous LocationClient, builds a new one and replaces the field. With a
     * 1000 ms scan span the listener can fire repeatedly until the first fix, which stops the
     * client and calls getCityId, which starts a load.
     */
    private void setLocation() {
        if (mLocationClient != null) mLocationClient.stop();
        mLocationClient = new LocationClient(getActivity());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll requests latitude and longitude in Baidu's coordinate system, and these are the
        // values later sent as lat and lng.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        // The address is what provides getCity(); the listener ignores any fix whose city is null.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation aMapLocation) {
                // Without a fix (no location, or one without a city) lat and lng keep their previous
                // values.
                if (aMapLocation!= null && aMapLocation.getCity() != null) {
                    lat = aMapLocation.getLatitude();
                    lng  = aMapLocation.getLongitude();
                    // The adapter holds its own coordinates, so it is updated here alongside the
                    // fields.
                    nearKtvInfoAdapter.setLat(lat);
                    nearKtvInfoAdapter.setLng(lng);
                    city = aMapLocation.getCity();
                    mLocationClient.stop();
                    getCityId(city);
                    Log.d("jingweidu","lng"+String.valueOf(lng)+"lat"+String.valueOf(lat));

                } else {
                    // Repeats on each callback without a city, so at the 1000 ms span this toast
                    // can appear once a second until a fix.
                    ToastUtils.showToast(getActivity(),"定位失败");
                }
            }
        });
        mLocationClient.start();
    }

    /**
     * The argument is a city name (from the location fix, or picked in the top bar), sent as "title".
     */
    public void getCityId(String cityId) {
        OkHttpUtils
                .post()
                .addParams("title", cityId)
                .url("https://api.songapp.example/center/city_id")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("https://api.songapp.example/center/city_id",e.toString());
                        // Only the refresh is ended: region_id keeps its old value and no list
                        // load follows.
                        mMPullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("https://api.songapp.example/center/city_id",response);
                        if (JsonParse.isGoodJson(response)){
                            citys = JsonParse.jsonToArrayList(response, City.class);
                            // Only the first returned city is used; an empty list leaves region_id
                            // and the rows unchanged, and no load starts.
                            if (citys.size()>0) {
                                region_id = citys.get(0).getId();
                                getsrviceData();
                            }
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops updates when the fragment leaves the screen. In this class only setLocation starts
        // a client, so locating resumes only when setLocation runs again.
        mLocationClient.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLocationClient.stop();
    }


}
