/*
 * Shows the signed-in user's unpaid orders in a list and routes taps to detail or payment screens.
 * The login flag and user are read once in onCreate. LoadMyPay then runs there and again on every
 * onResume. Each successful load parses the response into arraylist, builds a fresh PayAdapter
 * over that same list and calls initData to attach the click listener. Row taps and pay-button
 * taps come back through MyItemClickListener with a list position, which is read from arraylist,
 * so the adapter and the activity must keep sharing one list.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.activity.PayFromActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Allorders;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Good;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

/**
 * 我的待付款页面
 */
public class MyPayActivity extends BaseActivity {

	private Intent intent;
	private ArrayList<Allorders> arraylist;
	private PayAdapter adapter;

	/**
	 * Set only in onCreate, so onResume keeps using the login state from when the screen was
	 * created.
	 */
	private boolean isLogin;
	@BindView(R.id.iv_return)
	ImageView ivReturn;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	private  UserBean userBean;
	@BindView(R.id.lv_my_pay)
	ListView lvMyPay;
	private StringBuffer stringbuffer;
	@BindView(R.id.loading)
	MyProgressBar loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_pay);
		ButterKnife.bind(this);

		initView();

		// userBean must be loaded before LoadMyPay, because the request URL is built from
		// userBean.getId().
		isLogin = PrefUtils.getBoolean(MyPayActivity.this, "isLogin", false);
		if (isLogin) {
			userBean = (UserBean) PrefUtils.getObjectFromShare(MyPayActivity.this);
			LoadMyPay();
		}else{
			UiUtils.toast("您未登录，请先登录");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads when the screen comes back to the front. On first start this follows the load
		// already made in onCreate.
		if (isLogin) {
			LoadMyPay();
		}
	}

	private void LoadMyPay() {
		// Each callback path hides the loader again; the error and empty paths then reuse it to
		// show a message.
		loading.showLoading();
		try {
				// Requests orders of type 0 for this user; the callbacks below update the views.
				OkHttpUtils.get().url("https://api.orders-service.example/center/orders?userId="+ userBean.getId()+"&type=0").build().execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
						loading.hide();
						loading.setLoadError("获取数据失败");
					}

					@Override
					public void onResponse(String response) {
						loading.hide();
						Log.d("wxw", response+"================");
						// Text that fails the JSON check is never parsed; only a toast is shown
						// and the list keeps its old rows.
						if (JsonParse.isGoodJson(response)) {
							if (response!=null){
								arraylist= JsonParse.jsonToArrayList(response,Allorders.class);
								// On an empty or unparsed list, "no data" is shown in the loading
								// view and the old rows are removed from the ListView.
								if(arraylist!=null&& arraylist.size()>0){
									// A new adapter replaces the old one on each load, so initData
									// has to follow: the adapter only reports clicks once a
									// listener is set, and a fresh one has none.
									adapter = new PayAdapter(arraylist);
									lvMyPay.setAdapter(adapter);
									adapter.notifyDataSetChanged();
							 		initData();
								}else{
									lvMyPay.setAdapter(null);
									loading.setVisibility(View.VISIBLE);
									loading.setLoadError("没有数据");
								}

							}else{
								UiUtils.toast("返回参数为空");
							}
						} else {
							UiUtils.toast("数据格式错误");
						}
					}
				});

		}catch (Exception e){
			// Only exceptions thrown while building or starting the request land here; failures
			// during the request arrive in onError.
			loading.hide();
			loading.setLoadError("获取数据失败");
		}

	}

	protected void initView() {

		tvTitle.setText("待付款");
		ivReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		}

	protected void initData() {
		// Both callbacks index arraylist with the adapter's position, which is valid because the
		// adapter was built on this same list object.
		adapter.setOnItemClickListener(new MyItemClickListener() {
			@Override
			public void onItemClick(int position) {
				if(arraylist!=null&&arraylist.size()>0){
					intent = new Intent(MyPayActivity.this, OrderDetailsActivity.class);
					// The detail screen receives only the order id, under the key "Myuse".
					intent.putExtra("Myuse", arraylist.get(position).getId());
					startActivity(intent);
					finish();
				}

			}

			@Override
			public void onBtnClick(int position) {
				if(arraylist!=null&&arraylist.size()>0){
					intent = new Intent(getApplicationContext(), PayFromActivity.class);
					// The pay screen gets the order's total, numbers and ctitle. This screen then
					// finishes, so it is not resumed or reloaded on return.
					intent.putExtra("mypay",arraylist.get(position).getTotal());
					intent.putExtra("numbers", arraylist.get(position).getNumbers());
					intent.putExtra("title", arraylist.get(position).getCtitle());
					startActivity(intent);
					finish();
				}
			}
		});
	}

	/**
	 * Binds one order per row and reuses inflated rows through a PayHolder stored in the view's
	 * tag.
	 */
	public class PayAdapter extends BaseAdapter {

		private ArrayList<Allorders> mypayList;
		/**
		 * Holds the order of the row currently being bound; it is overwritten on every getView
		 * call.
		 */
		private  Allorders mypayorders = null;
		public PayAdapter(ArrayList<Allorders> mypayList) {
			this.mypayList = mypayList;
		}

		private MyItemClickListener myItemClickListener;

		public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
			this.myItemClickListener = myItemClickListener;
		}

		@Override
		public int getCount() {
			return mypayList.size();
		}

		@Override
		public Allorders getItem(int position) {
			return mypayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			 // Each call reads the order from the list again, so a recycled row never shows its
			 // previous order's data.
			 mypayorders = mypayList.get(position);
			final PayHolder mHolder;
			if (convertView == null) {
				// On first use, the views are looked up once and cached in the holder, which later
				// calls take from the tag.
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_order_item, null);
				mHolder = new PayHolder();
				mHolder.tvKind = (TextView) convertView.findViewById(R.id.tv_state_kind);
				mHolder.tvStyle = (TextView) convertView.findViewById(R.id.tv_style);
				mHolder.rlState= (RelativeLayout) convertView.findViewById(R.id.rl_state_kind);

				mHolder.tv_ktv_kind= (TextView) convertView.findViewById(R.id.tv_ktv_kind);
				mHolder.tv_order_time= (TextView) convertView.findViewById(R.id.tv_order_time);
				mHolder.tv_order_num= (TextView) convertView.findViewById(R.id.tv_order_num);
				mHolder.tv_order_price= (TextView) convertView.findViewById(R.id.tv_order_price);
				mHolder.iv_shop_pic= (ImageView) convertView.findViewById(R.id.iv_shop_pic);
				mHolder.rl_item= (RelativeLayout) convertView.findViewById(R.id.rl_item);
				convertView.setTag(mHolder);
			} else {
				mHolder = (PayHolder) convertView.getTag();
			}
			// Every row shows the same fixed status label and button text, because this list holds
			// only unpaid orders.
			mHolder.tvKind.setText("待付款");
			mHolder.tvStyle.setText("去付款");

			mHolder.tv_ktv_kind.setText(mypayorders.getCtitle());
			mHolder.tv_order_time.setText(mypayorders.getDateline());
			mHolder.tv_order_price.setText("￥"+mypayorders.getTotal());
			// The shared buffer is replaced for each row, so goods text never carries over from
			// another row.
			stringbuffer = new StringBuffer();
			if (mypayList!=null){
				if(mypayorders.getTitle()!=null){
					mHolder.tv_order_num.setText(mypayorders.getTitle());
				}else{
							// Without a title, list at most three goods as "titlexcount"
							if (mypayorders.getGoods().size()>=3){
								for (int i=0;i<3;i++){
									Good good=mypayorders.getGoods().get(i);
									if (good!=null){
										stringbuffer.append(good.getTitle()+"x"+good.getGoodnums()+"  ");
									}
								}
								// With 5 goods, the first three are listed and then "..." is
								// added. With exactly 3, no ellipsis is added.
								if (mypayorders.getGoods().size()>3){
									stringbuffer.append("...");
								}
							} else if (mypayorders.getGoods().size()<3&&mypayorders.getGoods().size()!=0){
								for (Good good:mypayorders.getGoods()){
									if (good!=null){
										stringbuffer.append(good.getTitle()+"x"+good.getGoodnums()+"  ");
									}
								}

							}
					mHolder.tv_order_num.setText(stringbuffer);
				}


			}
			// The listeners are set again on every bind, so a recycled row reports its new
			// position rather than the old one.
			mHolder.rlState.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (myItemClickListener != null) {
						myItemClickListener.onBtnClick(position);
					}
				}
			});
			mHolder.rl_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (myItemClickListener != null) {
						myItemClickListener.onItemClick(position);
					}
				}
			});
			// The placeholder shows until the cover image loads.
			Picasso.with(getApplicationContext()).load(mypayorders.getCover()).placeholder(R.mipmap.defult_img).into(mHolder.iv_shop_pic);
			return convertView;
		}

		class PayHolder {
			TextView tvKind;
			TextView tvStyle;
			RelativeLayout rlState;

			TextView tv_ktv_kind;
			TextView tv_order_time;
			TextView tv_order_num;
			TextView tv_order_price;
			ImageView iv_shop_pic;
			RelativeLayout rl_item;


		}
	}

	/**
	 * Lets the activity react to a row tap (onItemClick) and a pay-button tap (onBtnClick) without
	 * the adapter knowing the target screens.
	 */
	public interface MyItemClickListener {
		void onItemClick(int position);
		void onBtnClick(int position);

	}
}
