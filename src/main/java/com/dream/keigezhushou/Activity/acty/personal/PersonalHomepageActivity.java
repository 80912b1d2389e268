/*
 * Shows the logged-in user's homepage. onCreate reads the login flag, sets up a three-column
 * staggered grid that does not scroll on its own, and, only when logged in, loads the stored
 * UserBean and fetches the user's details. The reply fills the nickname, sex icon, present text,
 * avatar and three counters, and gives the grid a new HomepageAdapter. onResume calls initData as
 * well, so a logged-in launch sends the request from both onCreate and onResume.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Mydeltails;
import com.dream.keigezhushou.Activity.adapter.HomepageAdapter;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.Activity.view.NestedScrollViewBottom;
import com.dream.keigezhushou.Activity.wigdt.GridSpacingItemDecoration;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class PersonalHomepageActivity extends BaseActivity {

    @BindView(R.id.iv_user_pic)
    CircleImageView ivUserPic;
    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;
    @BindView(R.id.iv_male1)
    ImageView ivMale1;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber;
    @BindView(R.id.tv_attention_number)
    TextView tvAttentionNumber;
    @BindView(R.id.scroll_bottom)
    NestedScrollViewBottom scrollBottom;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.single_list)
    RecyclerView singleList;
    @BindView(R.id.iv_to_attention)
    RelativeLayout ivToAttention;
    @BindView(R.id.loading)
    MyProgressBar loading;


    private Intent intent;
    private HomepageAdapter adapter;
    /**
     * Read once in onCreate. onResume reuses this value and does not read preferences again.
     */
    private boolean isLogin;

    /**
     * Set only on the logged-in path. initData reads its id, and both of its callers check isLogin
     * first.
     */
    private UserBean userBean;
    private Mydeltails mydeltails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_homepage);
        ButterKnife.bind(this);

        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        // Runs before the login check, so the grid and back button are set up even when the user
        // is not logged in.
        initView();
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
            initData();
        } else {
            // When not logged in, a toast is the only response and no request is made.
            UiUtils.toast("您未登录，请先登录");
        }
    }

    protected void initView() {
        singleList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                // 列表不自行滚动，由外层滚动视图处理
                return false;
            }
        });
        int spacing = 24;
        // The span count of 3 here matches the layout manager's 3 spans.
        singleList.addItemDecoration(new GridSpacingItemDecoration(3, spacing, true));
        // Tells RecyclerView that adapter changes do not change the list's own size.
        singleList.setHasFixedSize(true);
        // Keeps the grid from taking focus.
        singleList.setFocusable(false);

        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLogin) {
            initData();
        }
    }

    protected void initData() {

        // Hidden again on both the error path and the response path.
        loading.showLoading();

        try {
            OkHttpUtils
                    .get()
                    .url("https://api.songbox.example/center/mydetails?userId=" + userBean.getId())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    UiUtils.toast("数据请求失败");
                    loading.hide();
                }
                @Override
                public void onResponse(String response) {
                    // Hidden before any parsing, so the spinner goes away even when the reply is
                    // not valid JSON or is discarded.
                    loading.hide();
                    if (JsonParse.isGoodJson(response)) {
                        if (response != null) {
                            mydeltails = JsonParse.getFromJson(response, Mydeltails.class);
                            if (mydeltails != null) {
                                tvUserNick.setText(mydeltails.getResults().getNickname());
                                // Only "0" selects image_male1. Any other value, "1" for example,
                                // selects image_male2.
                                if (mydeltails.getResults().getSex().equals("0")) {
                                    ivMale1.setImageResource(R.mipmap.image_male1);
                                } else {
                                    ivMale1.setImageResource(R.mipmap.image_male2);
                                }
                                // Each reply builds a fresh adapter from the whole Mydeltails
                                // object and replaces the previous one.
                                adapter = new HomepageAdapter(PersonalHomepageActivity.this, mydeltails);
                                singleList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                tvAddress.setText(mydeltails.getResults().getPresent());
                                Picasso.with(getApplicationContext()).load(mydeltails.getResults().getAvatar()).placeholder(R.mipmap.defult_img).into(ivUserPic);

                                // Converted to text because TextView.setText(int) would take the
                                // number as a resource id. For example, a count of 12 becomes
                                // "12".
                                String getNum = Integer.toString(mydeltails.getCount());
                                tvNumber.setText(getNum);

                                String Num = Integer.toString(mydeltails.getFans());
                                tvFansNumber.setText(Num);

                                String FavsNum = Integer.toString(mydeltails.getFavs());
                                tvAttentionNumber.setText(FavsNum);

                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }

        // Sets the listener again on every initData call, replacing the previous one. Its body is
        // empty, so reaching the bottom does nothing.
        scrollBottom.setScrollBottomListener(new NestedScrollViewBottom.ScrollBottomListener() {
            @Override
            public void scrollBottom() {

            }
        });
    }


}
