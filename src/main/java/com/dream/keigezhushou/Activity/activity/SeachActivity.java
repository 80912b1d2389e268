/*
 * Search page where the user types a query, taps a hot label fetched from the server, or taps an
 * entry in a locally stored history list. Each of these routes opens SeachReaultActivity with the
 * chosen name plus the tag and seachType extras given by the caller. History lives in mList,
 * loaded from shared preferences under "seachHistory", shown by LvAdapter, and saved back whenever
 * a new query is added. Clearing the history removes the preference and empties the list. Labels
 * arrive asynchronously: onCreate starts getfromservice, and the label views are built in
 * initChildViews only once a JSON response comes back.
 */
package com.dream.keigezhushou.Activity.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.been.LabelInfo;
import com.dream.keigezhushou.Activity.been.SeachInfo;
import com.dream.keigezhushou.Activity.wigdt.XCFlowLayout;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class SeachActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIvSeach;
    private LinearLayout mMLlSeach;
    private TextView mMTvHottitle;
    private XCFlowLayout mHotFlowLayout;
    private TextView mMTvHistory;
    private TextView mMTvClean;
    private ListView mLvList;
    private LinearLayout mMActivitySeach;
    private EditText mEttext;
    /**
     * Backing list for LvAdapter; initData replaces this instance with the list read from
     * preferences, and the adapter created afterwards reads that list.
     */
    private ArrayList<String> mList = new ArrayList<String>();
    /**
     * Null until the label request succeeds; initChildViews and the label click handlers index
     * into it using each view's tag.
     */
    private ArrayList<LabelInfo> mNames;
    private XCFlowLayout mFlowLayout;
    private int postion;
    /**
     * Taken from the launching Intent and forwarded unchanged to every result screen, as is
     * seachType.
     */
    private String tag;
    private TextView mMSeachTv;
    private LvAdapter mMLvAdapter;
    private String seachType;


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach);
        tag = getIntent().getStringExtra("tag");
        //接收联网的区分
        seachType = getIntent().getStringExtra("seachType");
        Log.e("mxmf", "=======seachType============" + seachType);

        //联网 请求网络下载标签数据
        getfromservice();

        //初始化界面控件
        initview();
        // Must run before the adapter is built so that the adapter reads the list loaded from
        // preferences.
        initData();
        UiUtils.toast(String.valueOf(mList.size()));
        mMLvAdapter = new LvAdapter();
        mLvList.setAdapter(mMLvAdapter);

    }

    //初始化界面控件
    private void initview() {
        mIvSeach = (ImageView) findViewById(R.id.iv_seach);
        mMLlSeach = (LinearLayout) findViewById(R.id.ll_seach);
        mMLlSeach.setOnClickListener(this);
        mMSeachTv = (TextView) findViewById(R.id.seach_tv);
        mMSeachTv.setOnClickListener(this);
        mMTvHottitle = (TextView) findViewById(R.id.tv_hottitle);
        mHotFlowLayout = (XCFlowLayout) findViewById(R.id.hot_flowLayout);
        mMTvHistory = (TextView) findViewById(R.id.tv_history);
        mMTvClean = (TextView) findViewById(R.id.tv_clean);
        mMTvClean.setOnClickListener(this);
        mLvList = (ListView) findViewById(R.id.lv_list);
        mMActivitySeach = (LinearLayout) findViewById(R.id.activity_seach);
        mEttext = (EditText) findViewById(R.id.et_text);
        // All three watcher methods are empty, so typing triggers nothing; the search runs only
        // from the seach_tv click.
        mEttext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * 初始化mlist列表，数据从sp中获取
     */
    private void initData() {
        // When the first stored entry is an empty string the whole list is cleared, so the history
        // shows no blank row.
        mList = PrefUtils.getSharedPreference(this, "seachHistory");
        if (mList.get(0).equals("")) {
            mList.clear();
        }


    }

    /**
     * 初始化标签数据
     */
    private void initChildViews() {


        // Looks up the same hot_flowLayout as mHotFlowLayout and appends one TextView per label
        // without removing existing children.
        mFlowLayout = (XCFlowLayout) findViewById(R.id.hot_flowLayout);
        // This one params object is passed for every label, so all labels share the same margins.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.FILL_PARENT,
                ViewGroup.MarginLayoutParams.FILL_PARENT);
        lp.leftMargin = 5;
        lp.rightMargin = 8;
        lp.topMargin = 5;
        lp.bottomMargin = 8;
        if (mNames != null) {
            for (int i = 0; i < mNames.size(); i++) {
                final TextView view = new TextView(this);
                view.setText(mNames.get(i).getTitle());
                view.setTextColor(Color.BLACK);
                view.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.lable_item_bg_nomal));
                // The index is stored as the tag so the click handler can read the title back from
                // mNames at that position.
                view.setTag(i);
                view.setTextSize(13);//设置字体大小
                view.setOnClickListener(new View.OnClickListener() {//设置标签点击事件
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SeachActivity.this, SeachReaultActivity.class);
                        intent.putExtra("name",mNames.get((int) view.getTag()).getTitle());
                        intent.putExtra("tag",tag);
                        intent.putExtra("seachType",seachType);
                        // Request code 0; when any of these result screens returns,
                        // onActivityResult redraws the history list.
                        startActivityForResult(intent,0);
                    }
                });
                mFlowLayout.addView(view, lp);//添加标签
            }
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clean:
                UiUtils.toast("清除历史记录");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定要删除全部历史记录？");
                // Confirming deletes the stored preference, then empties mList and refreshes the
                // adapter so the screen matches storage; cancel does nothing.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击确定 清除历史数据

                        PrefUtils.removeSheach(SeachActivity.this,"seachHistory");
                        mList.clear();
                        mMLvAdapter.notifyDataSetChanged();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;
            case R.id.et_text:
                UiUtils.toast("edittext 监听");
                break;

            case R.id.seach_tv:

                // The query is trimmed; an empty result only shows a toast and opens nothing.
                String mName = mEttext.getText().toString().trim();
                if (mName.isEmpty()) {
                    UiUtils.toast("输入内容不能为空");
                } else {
                    // The duplicate check reads the stored list rather than mList; a new query is
                    // appended, the list redrawn and the whole list saved back, so history keeps
                    // the order entries were added.
                    if (!PrefUtils.getSharedPreference(this, "seachHistory").contains(mName)) {
                        mList.add(mName);
                        mMLvAdapter.notifyDataSetChanged();
                        PrefUtils.setSharedPreference(this, "seachHistory", mList);
                    }
                    //跳转到另外一个activity界面
                    Intent intent = new Intent(this,SeachReaultActivity.class);
                    intent.putExtra("name",mName);
                    intent.putExtra("tag",tag);
                    intent.putExtra("seachType",seachType);
                    startActivityForResult(intent,0);
                }


                break;

        }
    }

    //当back关闭当前窗体后，返回当前页面，刷新sp历史数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only redraws from mList; the preference is not reloaded here.
        mMLvAdapter.notifyDataSetChanged();
    }

    /**
     * 把字符串转换成对象
     */
    private SeachInfo toBean(String name) {
        return new SeachInfo(name);
    }

    /**
     * listview 适配器
     */
    class LvAdapter extends BaseAdapter {

        /**
         * Each row shows one history string at its position in mList, and getItemId returns that
         * position.
         */
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public String getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled through a ViewHolder kept in the view's tag, so the TextView
            // lookup happens only when a new row is inflated.
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = UiUtils.inflateView(R.layout.item_seachactivity);
                viewHolder = new ViewHolder();
                viewHolder.tv = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv.setText(getItem(position));

            // A new listener is set on every bind so a recycled row opens the entry at its current
            // position, not the one it was first built for.
            viewHolder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SeachActivity.this, SeachReaultActivity.class);
                    intent.putExtra("name",mList.get(position));
                    intent.putExtra("tag",tag);
                    intent.putExtra("seachType",seachType);
                    startActivityForResult(intent,0);
                }
            });
            return convertView;

        }

        class ViewHolder {
            TextView tv;


        }
    }


    /**
     * 请求网络数据下载标签
     */
    public void getfromservice() {

        // GET request for the hot labels; on failure only a toast is shown and no labels appear,
        // and a non-JSON reply is ignored.
        OkHttpUtils
                .get()
                .url(" http://192.168.0.254:3000/center/search_labels")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UiUtils.toast("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        //判断是否为json
                        if(JsonParse.isGoodJson(response)){

                            // Assigned before initChildViews runs, because that method and its
                            // click handlers read mNames.
                            mNames = JsonParse.jsonToArrayList(response, LabelInfo.class);
                            initChildViews();

                        }

                    }
                });


    }


}
