/*
 * Shows the songs the logged-in user has queued remotely, with paging, opening a song's ranking,
 * opening chorus info, and deleting after a confirm popup. onCreate runs initView, which creates
 * the adapter and the refresh and delete listeners, then initClick, which registers adapter
 * callbacks. Only when the saved login flag is true does it read the user and call loadDate.
 * loadDate posts userId and pageIndex: page 1 replaces the adapter data and later pages append,
 * and pageIndex is stepped back when a page fails or comes back empty. loadDetelClick sends the
 * delete and removes the matching row by id.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.ksong.ChorusInfoActivity;
import com.dream.keigezhushou.Activity.acty.listen.myview.AlertDialog;
import com.dream.keigezhushou.Activity.bean.KaroakAlreadysInfo;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.SingInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.kege.adapter.RemoteMusicAdapter;
import com.dream.keigezhushou.Activity.view.ItemRemoveMusicRecylerView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.Activity.view.OnItemClickListener;
import com.dream.keigezhushou.Activity.wigdt.DividerItemDeoration;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

/**
 * 功能: 远程已点
 */
public class RemoteMusicActivity extends AppCompatActivity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list)
    PullToRefreshScrollView list;
    @BindView(R.id.rv_recent_play)
    ItemRemoveMusicRecylerView rvRecentPlay;
    private RemoteMusicAdapter adapter;
    public static MediaPlayer player = null;
    @BindView(R.id.loading)
    MyProgressBar loading;

    /**
     * Holds only the most recently parsed page; the full list lives in the adapter.
     */
    ArrayList<KaroakAlreadysInfo> datalist;
    private boolean isLogin;
    /**
     * Stays null when not logged in; loadDate checks it before any request.
     */
    private UserBean userBean;
    //当前页数
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_music);
        ButterKnife.bind(this);

        // initView must come first, because initClick registers callbacks on the adapter that
        // initView creates.
        initView();
        initClick();
        //初始化用户信息
        isLogin = PrefUtils.getBoolean(RemoteMusicActivity.this, "isLogin", false);
        if (isLogin) {
            // Read only when the login flag is set; otherwise userBean stays null.
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
            //请求数据加载已点歌曲
            loadDate();

        } else {
            UiUtils.toast("您未登录，请先登录");
        }
    }


    public void initView() {
        tvTitle.setText("已点");
        rvRecentPlay.setLayoutManager(new LinearLayoutManager(this));
        rvRecentPlay.addItemDecoration(new DividerItemDeoration(this, 1));  //设置分割线

        datalist = new ArrayList<>();
        //数据适配器
        adapter = new RemoteMusicAdapter(this);
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Pull-down resets to page 1 and reloads. Pull-up increments pageIndex before loading, and
        // loadDate undoes that on failure or an empty page, for example 2 becomes 3 and an empty
        // reply turns it back to 2.
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageIndex = 1;
                loadDate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageIndex++;
                loadDate();
            }
        });

        rvRecentPlay.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onDeleteClick(final int mPosition) {
                DisplayMetrics metric = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metric);
                // The confirm popup width is 60% of the screen, e.g. 1080 px gives 648.
                int width = (int) (metric.widthPixels * 0.6);
                //默认设置自定义的宽度（设置60%）
                AlertDialog myalerdialog = new AlertDialog(View.inflate(RemoteMusicActivity.this, R.layout.alertdialog, null), RemoteMusicActivity.this, width, FrameLayout.LayoutParams.WRAP_CONTENT);
                myalerdialog.showPopAtLocation(rvRecentPlay, Gravity.CENTER_HORIZONTAL);
                myalerdialog.setItemListener(new AlertDialog.ItemClickListener() {
                    @Override
                    public void onClick() {

                        // The id is read from the adapter when the user confirms, then sent to the
                        // server as lid.
                        loadDetelClick(mPosition, adapter.getItem(mPosition).getId());

                    }
                });


            }


        });


    }

    /**
     * 请求数据加载已点歌曲
     */
    public void loadDate() {
        // Ends the pull gesture before returning, so a pull-to-refresh does not stay stuck on its
        // indicator.
        if (userBean == null) {
            list.onRefreshComplete();
            UiUtils.toast("您未登录，请先登录");
            return;
        }
        loading.showLoading();
        OkHttpUtils.post()
                .url("https://api.karaoke.example/karoak/alreadys")
                .addParams("userId", userBean.getId())
                .addParams("page", Integer.toString(pageIndex))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                list.onRefreshComplete();
                // Rolling back lets the next pull-up retry the same page; page 1 is never
                // decremented.
                if (pageIndex > 1) pageIndex--;
                loading.setLoadError("请求数据失败");
                UiUtils.toast("获取数据失败!");
            }

            @Override
            public void onResponse(String response) {
                list.onRefreshComplete();
                loading.hide();
                System.out.println("url:https://api.karaoke.example/karoak/alreadys  response" + response);
                // A null response changes nothing beyond hiding the loading view.
                if (response != null) {
                    if (JsonParse.isGoodJson(response)){
                        datalist = JsonParse.jsonToArrayList(response, KaroakAlreadysInfo.class);
                        // An empty page steps pageIndex back and shows the no-data state, whether
                        // it is the first page or a later one.
                        if (datalist.size() == 0) {
                            if (pageIndex > 1) pageIndex--;
                            loading.setLoadError("没有数据");
                        } else {
                            // Page 1 replaces the rows and later pages append, e.g. 10 rows from
                            // page 1 plus 5 from page 2 give 15.
                            if (pageIndex == 1) {
                                adapter.setData(datalist);
                            } else if (pageIndex != 1) {
                                adapter.addData(datalist);
                            }


                            // The adapter is attached again after each successful load, which also
                            // makes the list show the new rows.
                            rvRecentPlay.setAdapter(adapter);
                        }

                    }else {
                        loading.setLoadError("请求数据失败");
                    }

                }
            }

        });
    }

    public void initClick() {
        adapter.setOnItemClickLinstener(new RemoteMusicAdapter.OnItemClickLinstener() {
            @Override
            public void onItemClick(KaroakAlreadysInfo singinfo) {
                // Copies the row into a SingInfo whose id is the song's mid and whose kcount is
                // empty.
                SingInfo info=new SingInfo();
                info.setId(singinfo.getMid());
                info.setCover(singinfo.getCover());
                info.setMc_url(singinfo.getMc_url());
                info.setName(singinfo.getName());
                info.setTitle(singinfo.getTitle());
                info.setKcount("");
                Intent intent = new Intent();

                // The SingInfo object itself travels under KEGESTATE, so it must be Serializable
                // or Parcelable for putExtra to accept it.
                intent.putExtra(StringUtils.KEGESTATE,info
                );
                intent.setClass(RemoteMusicActivity.this, RankingListActivity.class);
                startActivity(intent);

            }

            @Override
            public void onSingStateClick(KaroakAlreadysInfo info) {
                Intent intent = new Intent(RemoteMusicActivity.this,ChorusInfoActivity.class);
                intent.putExtra("name", info.getTitle());
                intent.putExtra("musicId", info.getMid());
                // Row type "0" is sent as "1" and "1" as "2"; any other value sends no type extra.
                if (info.getType().equals("0")){
                    intent.putExtra("type", "1");
                }else if (info.getType().equals("1")){
                    intent.putExtra("type", "2");
                }
                startActivity(intent);
            }
        });
    }


    /**
     * 已点删除请求
     */
    public void loadDetelClick(final int postion, final String getMusicId) {
        // Any non-null response counts as success: the item with that id is removed locally and the
        // adapter is refreshed. A network error leaves the list unchanged.
        OkHttpUtils.post()
                .url("https://api.karaoke.example/karoak/dalreadys")
                .addParams("userId", userBean.getId())
                .addParams("lid", getMusicId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The list is left as it was when the delete request fails.
                UiUtils.toast("获取数据失败!");
            }

            @Override
            public void onResponse(String response) {
                if (response != null) {
                    MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                    UiUtils.toast("操作成功");
                    // Matching by id rather than by position keeps the right row even if the list
                    // changed while the request was in flight; only the first match is removed.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (getMusicId.equals(adapter.getItem(i).getId())) {
                            adapter.removeItem(i);
                            break;
                        }
                    }
                    // Notifies the list after removeItem so the rows redraw.
                    adapter.notifyDataSetChanged();

                }
            }

        });
    }
}
