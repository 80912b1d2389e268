/*
 * Shows the signed-in user's saved shops in a list. When a stored login flag is set, onCreateView
 * and onResume call initData, which fetches the favourites as JSON, turns them into MyCollecte
 * objects and hands them to a new shopAdapter. The adapter binds each row and forwards row taps
 * through a MyItemListener that OnMyClicklistener installs on each new adapter. That listener
 * opens KtvDetailsActivity with the chosen shop's coordinates and id. The fragment's list field
 * and the adapter hold the same list, so a tapped position indexes the data the row showed, and a
 * MyProgressBar covers loading, failure and empty results.
 */
package com.dream.keigezhushou.Activity.acty.personal.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToolsUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.KtvDetailsActivity;
import com.dream.keigezhushou.Activity.activity.ToolDialog;
import com.dream.keigezhushou.Activity.acty.personal.MyItemListener;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.mycollecte.MyCollecte;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class ShopFragment extends Fragment{
    public ToolDialog mdialog;
    private MyProgressBar loading;
    private Intent intent;
    private ArrayList<MyCollecte> myCollectelist;
    private shopAdapter adapter;
    private UserBean userBean;
    /**
     * Read only in onCreateView, and onResume relies on this cached value, so a login made while
     * this view exists starts no loading until the view is created again.
     */
    private boolean isLogin;


    @BindView(R.id.lv_shop)
    ListView lvShop;

    /**
     * Root view kept for the fragment instance, so the layout is inflated only on the first
     * onCreateView.
     */
    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView==null){
            mView=LayoutInflater.from(getContext()).inflate(R.layout.layout_shop_fragment,container,false);
        }
        loading = (MyProgressBar) mView.findViewById(R.id.loading);
        // A reused mView may still be attached to the container of an earlier view, and it must be
        // detached before being returned, because adding a view that already has a parent throws.
        ViewGroup parent=(ViewGroup) mView.getParent();
        if (parent!=null){
            parent.removeView(mView);
        }
        // Binding runs on every call so lvShop points into the view being returned.
        ButterKnife.bind(this,mView);
        isLogin = PrefUtils.getBoolean(getContext(), "isLogin", false);
        if (isLogin){
            // userBean is set only here, and initData reads its id, so initData must run after
            // this branch has loaded it.
            userBean= (UserBean) PrefUtils.getObjectFromShare(getContext());
            initData();
        }else {
            UiUtils.toast("您未登录，请先登录");
        }
        return  mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLogin){
            initData();

        }
    }

    /**
     * Requests favourites of type 1 for userBean's id, and the asynchronous callbacks then drive
     * the loader and the list.
     */
    protected void initData() {
        loading.showLoading();
        String url="https://api.service.example/center/myfavs?userId="+userBean.getId()+"&type="+1;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                loading.hide();
                loading.setLoadError("请求数据失败");

            }

            @Override
            public void onResponse(String response) {
                loading.hide();
                // A reply that fails the JSON check hides the loader and shows neither an error
                // nor a list.
                if (JsonParse.isGoodJson(response)){
                    if (response!=null){
                        myCollectelist=JsonParse.jsonToArrayList(response,MyCollecte.class);
                        Log.e("让我们放慢脚步",(myCollectelist==null?0:myCollectelist.size())+"");

                        if (myCollectelist!=null&&myCollectelist.size()>0){
                            // A new adapter is built on every successful load, so the item
                            // listener must be installed again right after, or the rows would
                            // ignore taps.
                            adapter = new shopAdapter(myCollectelist);
                            lvShop.setAdapter(adapter);
                            OnMyClicklistener();
                            adapter.notifyDataSetChanged();
                        }else {
                            // A null or empty result keeps whatever adapter was set before and
                            // shows the empty-data message on the loader.
                            loading.setVisibility(View.VISIBLE);
                            loading.setLoadError("没有数据");
                        }
                    }
                }

            }
        });
    }

    /**
     * Only row taps do anything here, and the picture and button callbacks are empty.
     */
    private void OnMyClicklistener() {
        adapter.setOnItemClickListener(new MyItemListener() {
            @Override
            public void onPictureClick(int position) {

            }

            @Override
            public void onBtnClick(int position) {

            }

            @Override
            public void onItemClick(int position) {
                // position comes from the row's click handler and indexes the same list the
                // adapter was built from.
                if (myCollectelist!=null&&myCollectelist.size()>0){
                    intent = new Intent(getActivity(),KtvDetailsActivity.class);
                    intent.putExtra("lng",myCollectelist.get(position).getLng());
                    intent.putExtra("lat",myCollectelist.get(position).getLat());
                    // The favourite's own id is passed under the key company_id, which the details
                    // screen receives along with lng and lat.
                    intent.putExtra("company_id",myCollectelist.get(position).getId());
                    startActivity(intent);
                }

            }
        });



    }

    public class shopAdapter extends BaseAdapter {

        private Context mContext;
        private MyCollecte myCollecte;
        private ArrayList<MyCollecte> myCollectelist;
        private MyItemListener myitemlister;
        public void setOnItemClickListener(MyItemListener myItemClickListener){
            myitemlister = myItemClickListener;
        }

        public shopAdapter(ArrayList<MyCollecte> myCollectelist) {
            this.myCollectelist = myCollectelist;
        }

        public shopAdapter(Context context) {
            this.mContext=context;
        }

        @Override
        public int getCount() {
            return myCollectelist.size();
        }

        @Override
        public MyCollecte getItem(int i) {
            return myCollectelist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder mHolder;
            if (view==null){
                // With a null parent, the item layout's root layout_width and layout_height are
                // not applied.
                view= LayoutInflater.from(getContext()).inflate(R.layout.shop_list_item,null);
                mHolder=new ViewHolder();
                mHolder.iv_shop = (ImageView) view.findViewById(R.id.iv_shop);
                mHolder.shop_name = (TextView) view.findViewById(R.id.shop_name);
                mHolder.tv_score = (TextView) view.findViewById(R.id.tv_score);
                mHolder.rating_bar = (RatingBar) view.findViewById(R.id.rating_bar);
                mHolder.tv_price = (TextView) view.findViewById(R.id.tv_price);
                mHolder.rlItem= (RelativeLayout) view.findViewById(R.id.rl_item);
                // The holder stored in the tag lets a recycled row skip the findViewById lookups.
                view.setTag(mHolder);
            }else {
                mHolder= (ViewHolder) view.getTag();
            }
            // myCollecte is overwritten on every call and only holds the item for the row being
            // bound.
            myCollecte = myCollectelist.get(i);
            mHolder.shop_name.setText(myCollecte.getTitle());
            // The score arrives as text. A missing or non-numeric score shows as zero.
            mHolder.rating_bar.setRating(ToolsUtils.score(myCollecte.getScore()));
            mHolder.tv_score.setText(myCollecte.getScore()+"分");
            mHolder.tv_price.setText("￥ "+myCollecte.getMinprice());
            // Consuming every touch makes the rating bar display-only, so it shows the score but
            // the user can't change it.
            mHolder.rating_bar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // Set anew on every bind so a recycled row reports its current position i rather than
            // the one it was created for.
            mHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myitemlister!=null){
                        myitemlister.onItemClick(i);
                    }
                }
            });

            // The placeholder shows while the cover loads, and Picasso drops any earlier request
            // aimed at the recycled ImageView.
            Picasso.with(getContext()).load(myCollecte.getCover()).placeholder(R.mipmap.defult_img).into(mHolder.iv_shop);
            return view;
        }

        class ViewHolder{
            ImageView iv_shop;
            TextView shop_name;
            TextView tv_score;
            RatingBar rating_bar;
            TextView tv_price;
            RelativeLayout rlItem;
        }

    }
}
