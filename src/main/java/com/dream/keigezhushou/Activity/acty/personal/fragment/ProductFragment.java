/*
 * Shows the logged-in user's favourites of one kind: it requests the list from the myfavs endpoint
 * with type 2, turns it into Mygood objects and shows each one's cover image, title and price.
 * Without a login it shows only a toast and sends no request. Once a list arrives, myOnclick
 * installs a row listener on the new adapter; a tap opens either NiceDetailsActivity or
 * TeamBuyDetailsActivity, depending on which of the item's did and gid fields is filled. Control
 * thus runs onCreateView, initData, the response callback, the adapter, the listener, and finally
 * startActivity.
 */
package com.dream.keigezhushou.Activity.acty.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.NiceDetailsActivity;
import com.dream.keigezhushou.Activity.activity.TeamBuyDetailsActivity;
import com.dream.keigezhushou.Activity.activity.ToolDialog;
import com.dream.keigezhushou.Activity.acty.personal.MyItemListener;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.mycollecte.Mygood;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

/**
 * 产品收藏界面
 */
public class ProductFragment extends Fragment {

    @BindView(R.id.product_list)
    ListView productList;
    /**
     * Cached across onCreateView calls and detached from any old parent before being returned
     * again.
     */
    private View mView;
    private boolean isLogin;
    private UserBean userBean;
    private proAdapter adapter;
    private ArrayList<Mygood> mygoodlist;
    /**
     * Public but not assigned anywhere in this class.
     */
    public ToolDialog mdialog;
    MyProgressBar loading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_fragment, container, false);
        }
        loading=(MyProgressBar)mView.findViewById(R.id.loading);
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        ButterKnife.bind(this, mView);
        // userBean is loaded only inside this branch, so initData, which reads its id, must only
        // run once the user is logged in.
        isLogin = PrefUtils.getBoolean(getContext(), "isLogin", false);
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(getContext());
            initData();
        } else {
            //未登录时提示先登录
            UiUtils.toast("您未登录，请先登录");
        }
        return mView;
    }

    protected void initData() {
        loading.showLoading();
        // Unlike the coupon list, this request is not wrapped in a try, so any exception while
        // building the URL reaches the caller.
        OkHttpUtils.get()
                .url("https://api.karaoke.example/center/myfavs?" + "userId=" + userBean.getId() + "&type=" + 2)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        loading.hide();
                        loading.setLoadError("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.hide();
                        // Covers parsing and adapter setup: any exception thrown there shows the
                        // load error on the made-visible progress bar.
                        try {
                            // A response that fails the JSON check leaves nothing shown, because
                            // the spinner is already hidden.
                            if (JsonParse.isGoodJson(response)) {
                                if (response != null) {
                                    mygoodlist = JsonParse.jsonToArrayList(response, Mygood.class);
                                    if (mygoodlist == null || mygoodlist.size() <= 0) {
                                        loading.setVisibility(View.VISIBLE);
                                        loading.setLoadError("没有数据");
                                    } else {

                                        // A fresh adapter has no listener, so myOnclick must run
                                        // after it is created and set; calling it earlier would
                                        // attach the listener to the previous adapter.
                                        adapter = new proAdapter(mygoodlist);
                                        productList.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        myOnclick();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            loading.setVisibility(View.VISIBLE);
                            loading.setLoadError("请求数据失败");
                        }
                    }
                });
    }

    //添加点击事件
    private void myOnclick() {
        adapter.setOnItemClickListener(new MyItemListener() {
            @Override
            public void onItemClick(int position) {
                if (mygoodlist != null && mygoodlist.size() > 0) {
                    // A non-empty did with an empty gid opens NiceDetailsActivity; an empty did
                    // opens TeamBuyDetailsActivity; a non-empty did together with a non-empty gid
                    // opens nothing. For example, did "5" with gid "" sends activity_id "5", and
                    // did "" with gid "9" sends group_id "9".
                    if (!mygoodlist.get(position).getDid().equals("") && !mygoodlist.get(position).getDid().isEmpty()) {
                        if (mygoodlist.get(position).getGid().isEmpty() || mygoodlist.get(position).equals("")) {
                            String productID = mygoodlist.get(position).getDid();
                            Intent intent = new Intent(getActivity(), NiceDetailsActivity.class);
                            intent.putExtra("lng", mygoodlist.get(position).getLng());
                            intent.putExtra("lat", mygoodlist.get(position).getLat());
                            intent.putExtra("activity_id", productID.toString());
                            // The numeric type is sent as a String extra, so the receiving
                            // activity must read it as a string.
                            String type = Integer.toString(mygoodlist.get(position).getType());
                            intent.putExtra("type",type);
                            intent.putExtra("cid", mygoodlist.get(position).getCid());
                            startActivity(intent);
                        }
                    } else {
                        String productID = mygoodlist.get(position).getGid();
                        Intent intent = new Intent(getActivity(), TeamBuyDetailsActivity.class);
                        intent.putExtra("lng", mygoodlist.get(position).getLng());
                        intent.putExtra("lat", mygoodlist.get(position).getLat());
                        // Both branches pass lng, lat, type and cid in the same way; only the id
                        // key and the target activity differ.
                        intent.putExtra("group_id", productID.toString());
                        String type = Integer.toString(mygoodlist.get(position).getType());
                        intent.putExtra("type", type);
                        intent.putExtra("cid", mygoodlist.get(position).getCid());
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void onBtnClick(int position) {

            }

            @Override
            public void onPictureClick(int position) {

            }
        });
    }

    //收藏产品的收藏界面列表
    public class proAdapter extends BaseAdapter {

        /**
         * The adapter shares the fragment's list object, and the row listener indexes into that
         * same list by position.
         */
        private ArrayList<Mygood> mylist;
        private Mygood mygood;
        /**
         * Null until setOnItemClickListener runs; every click handler checks for null first, so
         * taps before then do nothing.
         */
        private MyItemListener myitemlister;

        public void setOnItemClickListener(MyItemListener myItemClickListener) {
            this.myitemlister = myItemClickListener;
        }

        public proAdapter(ArrayList<Mygood> list) {
            this.mylist = list;
        }

        @Override
        public int getCount() {
            return mylist.size();
        }

        @Override
        public Mygood getItem(int position) {
            return mylist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The three click handlers are installed on every bind and capture i, so a recycled row
         * always reports the position it currently shows.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ProHolder mHolder;
            if (view == null) {
                mHolder = new ProHolder();
                view = LayoutInflater.from(getActivity()).inflate(R.layout.product_item, null);
                mHolder.iv_shop = (ImageView) view.findViewById(R.id.iv_shop);
                mHolder.tv_goodname = (TextView) view.findViewById(R.id.tv_goodname);
                mHolder.tv_goodprice = (TextView) view.findViewById(R.id.tv_goodprice);
                mHolder.btnAdd = (Button) view.findViewById(R.id.btnAdd);
                mHolder.rlItem = (RelativeLayout) view.findViewById(R.id.rl_item);
                view.setTag(mHolder);
            } else {
                mHolder = (ProHolder) view.getTag();
            }
            // The add button is hidden on every bind, so its handler below cannot be reached by a
            // tap.
            mHolder.btnAdd.setVisibility(View.GONE);
            mygood = mylist.get(i);
            mHolder.tv_goodname.setText(mygood.getTitle());
            // The price is shown after a yen sign, for example "￥12" for a price of 12.
            mHolder.tv_goodprice.setText("￥" + mygood.getPrices());
            // Picasso shows the default image until the cover loads, and it is also told which
            // ImageView belongs to the recycled row.
            Picasso.with(getContext()).load(mygood.getCover()).placeholder(R.mipmap.defult_img).into(mHolder.iv_shop);
            mHolder.btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myitemlister != null) {
                        myitemlister.onBtnClick(i);
                    }
                }
            });
            mHolder.iv_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myitemlister != null) {
                        myitemlister.onPictureClick(i);
                    }
                }
            });
            mHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myitemlister != null) {
                        myitemlister.onItemClick(i);
                    }
                }
            });
            return view;
        }

        /**
         * Caches the row's child views in the row's tag so that they are looked up only when a row
         * is inflated.
         */
        class ProHolder {
            ImageView iv_shop;
            RelativeLayout rlItem;
            TextView tv_goodname, tv_goodprice;
            Button btnAdd;
        }
    }
}
