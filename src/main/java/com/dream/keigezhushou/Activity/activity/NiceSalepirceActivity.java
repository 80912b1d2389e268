/*
 * Shows a pull-to-refresh list of deals under a header view, fetched with one POST request, and
 * opens either a deal's details or its purchase screen. onCreate builds the list and header, wires
 * the back button and the header image to onClick, and starts getsrviceData. When the response is
 * valid JSON, it fills the shared list field and installs a new MyAdapter that reads from that
 * field. A row click passes the row's id, type and cid to NiceDetailsActivity. Each row's button
 * passes the deal's fields to ShowAty.ShowSubmitFrom.
 */
package com.dream.keigezhushou.Activity.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.showact.ShowAty;
import com.dream.keigezhushou.Activity.been.EveryDaypriceInfo;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class NiceSalepirceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled only by a good response. It is null until then, and the adapter's getCount reads that
     * as an empty list.
     */
    private ArrayList<EveryDaypriceInfo> list;
    private ListView mMlist;
    /**
     * Id of the last clicked row, or null when the header was clicked.
     */
    private String mId;
    private PullToRefreshListView mMpull;
    /**
     * RequiresApi only marks this method for lint as needing API 21. It does no version check at
     * runtime.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nice_salepirce);
        ImageView ivback;
        ImageView ivtitle;
        mMpull = findViewById(R.id.list_nice);
        View rootView = UiUtils.inflateView(R.layout.nieyuan_singfragment);
        mMlist= mMpull.getRefreshableView();
        // The header takes position 0 of the inner ListView, so the first deal sits at position 1.
        mMlist.addHeaderView(rootView);
        ivback= findViewById(R.id.back);
        ivback.setOnClickListener(this);
        // iv_9 is searched in the inflated header, not in the activity layout, because it belongs
        // to the header.
        ivtitle= rootView.findViewById(R.id.iv_9);
        ivtitle.setOnClickListener(this);
        // The request is asynchronous, so the list is still empty when the item listener below is
        // set.
        getsrviceData();

        mMlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UiUtils.toast("跳到KTV详情页");
                // Header rows yield no item, so only list entries open details
                Object item = parent.getItemAtPosition(position);
                // instanceof is false for null, so the header's null item gives a null id instead
                // of a crash.
                mId = item instanceof EveryDaypriceInfo ? ((EveryDaypriceInfo) item).getId() : null;
                if (mId != null) {
                    Intent intent = new Intent(UiUtils.getContext(), NiceDetailsActivity.class);
                    intent.putExtra("activity_id", mId);//活动ID
                    intent.putExtra("type", ((EveryDaypriceInfo) item).getType());
                    intent.putExtra("cid", ((EveryDaypriceInfo) item).getCid());
                    startActivity(intent);

                }
            }
        });
    }

    public void getsrviceData() {
        // Sends fixed region_id and type parameters. The outcome arrives later through the
        // callback.
        OkHttpUtils
                .post()
                .addParams("region_id", "2")
                .addParams("type", "2")
                .url(" http://192.168.0.254:3000/ktvgo/index")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        UiUtils.toast("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        // A malformed response is ignored without notice, and any earlier list and
                        // adapter stay in place.
                        if (JsonParse.isGoodJson(response)) {
                            list = JsonParse.jsonToArrayList(response, EveryDaypriceInfo.class);
                            // A new adapter is set instead of notifying the old one. MyAdapter
                            // reads the outer list field, so it sees the new data.
                            mMlist.setAdapter(new MyAdapter());

                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Only the back button and the header image are handled here. Any other view given this
        // listener does nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_9:
                UiUtils.toast("广告时间马上进入");
                break;
        }

    }

    //创建ViewHolder
    static class ViewHolder {
        /**
         * Caches a row's subviews in its tag, so a recycled row skips the findViewById calls.
         */
        private ImageView iv;
        private TextView ktvname;
        private TextView details;
        private  TextView distance;
        private TextView original_price;
        private TextView price;
        private TextView tv;


    }

    //创建适配器
    class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public EveryDaypriceInfo getItem(int position) {
            // There is no bounds check, so position must be between 0 and getCount()-1. The
            // ListView maps header positions away before calling this.
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row is inflated and tagged with a fresh holder. A recycled row gets its holder
            // back from the tag.
            if (convertView == null) {
                convertView = View.inflate(UiUtils.getContext(), R.layout.item_niesing, null);
                viewHolder = new ViewHolder();
                viewHolder.iv = convertView.findViewById(R.id.ktv_icon);
                viewHolder.ktvname = convertView.findViewById(R.id.ktvname);
                viewHolder.distance = convertView.findViewById(R.id.ktv_distance);
                viewHolder.details = convertView.findViewById(R.id.details);
                viewHolder.price = convertView.findViewById(R.id.current_price);
                viewHolder.original_price = convertView.findViewById(R.id.original_price);
                viewHolder.tv = convertView.findViewById(R.id.panic_buying);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // listBean is effectively final, so the click listener below can capture it.
            EveryDaypriceInfo listBean = getItem(position);
            viewHolder.original_price.setText(listBean.getPrimes());
            viewHolder.price.setText(listBean.getPrices());
            viewHolder.details.setText(listBean.getDtitle());
            viewHolder.ktvname.setText(listBean.getCtitle());
            // Glide is given the activity, so the image request follows this activity's lifecycle.
            Glide.with(NiceSalepirceActivity.this).load(Uri.parse(listBean.getCover())).into(viewHolder.iv);
            // The listener is set again on every bind because rows are recycled. It hands on this
            // row's deal.
            viewHolder.tv.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    UiUtils.toast("跳抢购页面");
                    ShowAty.ShowSubmitFrom(NiceSalepirceActivity.this, listBean.getId(), listBean.getType(), listBean.getDtitle(), listBean.getPrices(), listBean.getCid());
                }
            });
            return convertView;
        }
    }


}
