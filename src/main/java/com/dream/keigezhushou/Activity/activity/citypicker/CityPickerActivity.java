/*
 * Lets the user choose a city from three sources and hands the chosen name back to the caller.
 * onCreate fills a hot-city grid and an all-city list from two separate server requests, and at
 * the same time starts a location lookup. The located-city text shows the state of that lookup. A
 * tap on either list, or on a successful location, ends in pickCity, which sets the result and
 * closes the screen.
 */
package com.dream.keigezhushou.Activity.activity.citypicker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.url.NetURL;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市: the located city, the hot cities and all cities. A pick returns RESULT_OK with the
 * city name as the String extra "picked_city".
 */
public class CityPickerActivity extends BaseActivity {

    private TextView tv_located_city;
    private ArrayAdapter<String> hotAdapter;
    private ArrayAdapter<String> allAdapter;
    private LocationClient mLocationClient;
    /**
     * Starts as LOCATING because locate() runs from onCreate. onClick reads it to decide whether a
     * tap on the located-city text picks, retries or does nothing.
     */
    private int locateState = LocateState.LOCATING;
    /**
     * Set together with locateState; it is non-null only after a successful fix.
     */
    private String locatedCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        tv_located_city = (TextView) findViewById(R.id.tv_located_city);
        tv_located_city.setOnClickListener(this);

        GridView gv_hot_city = (GridView) findViewById(R.id.gv_hot_city);
        ListView lv_all_city = (ListView) findViewById(R.id.lv_all_city);
        hotAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        allAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        gv_hot_city.setAdapter(hotAdapter);
        lv_all_city.setAdapter(allAdapter);
        // One listener serves both views. Their adapters hold plain title strings, so the clicked
        // item is the city name itself.
        AdapterView.OnItemClickListener pick = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickCity((String) parent.getItemAtPosition(position));
            }
        };
        gv_hot_city.setOnItemClickListener(pick);
        lv_all_city.setOnItemClickListener(pick);

        // The two requests run in parallel and each fills only its own adapter, so either may
        // arrive first or fail on its own.
        loadCitys(NetURL.getHotCity, hotAdapter);
        loadCitys(NetURL.getCity, allAdapter);
        locate();
    }

    /**
     * Fills the adapter with the titles of the city array the url answers.
     */
    private void loadCitys(String url, final ArrayAdapter<String> adapter) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UiUtils.toast("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        // A reply that is not valid JSON leaves the adapter showing whatever it
                        // already had.
                        if (!JsonParse.isGoodJson(response)) {
                            return;
                        }
                        List<City> citys = JsonParse.jsonToArrayList(response, City.class);
                        // Cleared before refilling so a repeated load replaces the rows instead of
                        // adding duplicates. A null parse result leaves the list empty.
                        adapter.clear();
                        if (citys != null) {
                            for (City city : citys) {
                                // Rows with an empty title are skipped, so the list can be shorter
                                // than the server's array.
                                if (!TextUtils.isEmpty(city.getTitle())) {
                                    adapter.add(city.getTitle());
                                }
                            }
                        }
                    }
                });
    }

    private void locate() {
        setLocateState(LocateState.LOCATING, null);
        // Each call, including a retry after a failure, builds a fresh client with the same
        // options.
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The client is stopped on the first callback, so only one fix is taken. A null
                // location or a missing city counts as a failure.
                mLocationClient.stop();
                if (location != null && !TextUtils.isEmpty(location.getCity())) {
                    setLocateState(LocateState.SUCCESS, location.getCity());
                } else {
                    setLocateState(LocateState.FAILED, null);
                }
            }
        });
        mLocationClient.start();
    }

    private void setLocateState(int state, String city) {
        locateState = state;
        locatedCity = city;
        // Each state maps to a fixed text. The failure text invites a tap, which onClick turns
        // into a new locate().
        if (state == LocateState.LOCATING) {
            tv_located_city.setText("正在定位...");
        } else if (state == LocateState.SUCCESS) {
            tv_located_city.setText(city);
        } else {
            tv_located_city.setText("定位失败，点击重试");
        }
    }

    private void pickCity(String city) {
        Intent data = new Intent();
        data.putExtra("picked_city", city);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Clicks on views other than the located-city text go to BaseActivity. While LOCATING, a
        // tap on the text does nothing.
        if (v.getId() != R.id.tv_located_city) {
            super.onClick(v);
        } else if (locateState == LocateState.SUCCESS) {
            pickCity(locatedCity);
        } else if (locateState == LocateState.FAILED) {
            locate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client from the latest locate() call once the screen closes.
        mLocationClient.stop();
    }
}
