/*
 * Shows one song's chorus list. It reads a music id from the launching intent, posts it with a
 * page number to the lists endpoint, and fills a header with the user summary plus a paged list
 * below it. pageIndex is the shared state: pull-down resets it to 1 and reloads, pull-up advances
 * it, and the response handler uses it to choose between replacing the adapter data, appending to
 * it, or reporting that nothing came back. The view fields must be bound before initView runs.
 * initView must run before the first load, because the callback writes into the header views it
 * creates.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.kege.Bean.ChorusListBean;
import com.dream.keigezhushou.Activity.kege.adapter.ChorusListAdapter;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class ChorusListActivity extends AppCompatActivity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_lv)
    PullToRefreshListView mMPullToRefreshListView;//ptr

    /**
     * Page asked for by the next load; it starts at 1 and only a pull-up raises it past that.
     */
    private int pageIndex = 1;
    private ListView mListlv;
    private ChorusListAdapter adapter;
    private View mHeadView;
    /**
     * Value of the "musicId" intent extra, sent as the "cid" parameter on every load.
     */
    private String getMusicId;
    private CircleImageView userIconImage;
    private TextView nickNameTv, presentTv, chorusNumberTv;
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chorus_list);
        ButterKnife.bind(this);
        // Read once here so the first load and every later refresh send the same id.
        getMusicId = getIntent().getStringExtra("musicId");
        initView();
        loadChorusList(getMusicId);
    }

    public void initView() {
        tvTitle.setText("合唱列表");
        // The adapter is created once and kept; later pages reuse it rather than building a new
        // one.
        adapter = new ChorusListAdapter(ChorusListActivity.this);
        mListlv = mMPullToRefreshListView.getRefreshableView();
        // BOTH enables pull-down (reload page 1) and pull-up (next page) on the same list.
        mMPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        //加载头布局
        mHeadView = UiUtils.inflateView(R.layout.head_chorus_list);
        userIconImage = (CircleImageView) mHeadView.findViewById(R.id.chorus_list_user_icon);
        nickNameTv = (TextView) mHeadView.findViewById(R.id.chorus_list_user_nickname);
        presentTv = (TextView) mHeadView.findViewById(R.id.chorus_list_user_present);
        chorusNumberTv = (TextView) mHeadView.findViewById(R.id.chorus_list_chorus_number);
        // The header is added before any adapter is set on the list, so it sits above all chorus
        // rows and takes list position 0.
        mListlv.addHeaderView(mHeadView);
        // Tapping any chorus row just closes this screen; the position is not used.
        adapter.setItemOnClickListening(new ChorusListAdapter.ItemOnClickListening() {
            @Override
            public void itemClick(int postion) {
                finish();
            }
        });
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mMPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                loadChorusList(getMusicId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter moves forward before the request and is rolled back if the request
                // fails, so the next pull-up asks for the same page again.
                pageIndex++;
                loadChorusList(getMusicId);
            }
        });
    }

    public void loadChorusList(String getMusicId) {
        // The loader stays visible until a reply arrives; on error it switches to a load-error
        // message instead of hiding.
        myProgressBar.showLoading();
        OkHttpUtils.post().addParams("cid", getMusicId)
                .addParams("page", Integer.toString(pageIndex))
                .url("https://api.karaoke-app.example/karoak/lists").build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The pull indicator is ended whether the call failed or succeeded, so the list
                // can be pulled again.
                mMPullToRefreshListView.onRefreshComplete();
                // Page 1 has nothing to roll back, so the counter never drops below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                myProgressBar.setLoadError("请求数据失败");
            }

            @Override
            public void onResponse(String response) {
                myProgressBar.hide();
                mMPullToRefreshListView.onRefreshComplete();
                // The header is refreshed on every successful page, not only the first, from the
                // users block of the parsed response.
                if (response != null) {
                    ChorusListBean chorusListBean = JsonParse.getFromJson(response, ChorusListBean.class);
                    Picasso.with(ChorusListActivity.this)
                            .load(chorusListBean.getUsers().getAvatar())
                            .placeholder(R.mipmap.defult_img)
                            .into(userIconImage);
                    nickNameTv.setText(chorusListBean.getUsers().getNickname());
                    presentTv.setText(chorusListBean.getUsers().getPresent());
                    chorusNumberTv.setText("合唱过" + chorusListBean.getUsers().getChorus() + "次");
                    // An empty temp list on page 1 means the song has no choruses, and the loader
                    // shows an error. An empty list on a later page only shows a toast, and the
                    // adapter keeps the rows it already has.
                    if ((chorusListBean.getResults().getTemp().size() == 0) & (pageIndex == 1)) {
                        myProgressBar.setLoadError("没有数据");
                    } else if ((chorusListBean.getResults().getTemp().size() == 0) & (pageIndex != 1)) {
                        UiUtils.toast("没有更多");
                    } else {
                        // Page 1 replaces the adapter data, so a pull-down discards any appended
                        // pages; every later page appends.
                        if (pageIndex == 1) {
                            adapter.setData(chorusListBean.getResults().getTemp());
                        } else {
                            if (pageIndex != 1) {
                                adapter.addData(chorusListBean.getResults().getTemp());
                            }
                        }
                        // Calling setAdapter again jumps the list back to the top, so the first
                        // visible position and its pixel offset are captured first and restored
                        // for pages after the first. For example, if row 12 showed with its top at
                        // -40 px, setSelectionFromTop(12, -40) puts it back in the same spot after
                        // page 2 is appended.
                        int firstPos = mListlv.getFirstVisiblePosition();
                        View firstChild = mListlv.getChildAt(0);
                        // If no child is rendered yet, the offset falls back to 0.
                        int firstTop = firstChild == null ? 0 : firstChild.getTop();
                        mListlv.setAdapter(adapter);
                        if (pageIndex != 1) {
                            mListlv.setSelectionFromTop(firstPos, firstTop);
                        }
                    }
                }
            }
        });
    }
}
