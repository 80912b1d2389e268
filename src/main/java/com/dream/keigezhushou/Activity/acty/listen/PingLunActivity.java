/*
 * Shows the comment list for one song. onCreate binds the views, reads the song id from the
 * launching intent and loads the stored user. onResume posts both ids to the comments endpoint
 * each time the screen comes back to the foreground. The string reply is parsed into
 * MusicComments, copied into pinglunlist and shown through a new PinglunAdapter, while
 * MyProgressBar covers the list until the reply arrives or shows an error text instead. Tapping
 * the write row opens FaPingLunActivity with the same song id, and because loading runs in
 * onResume, coming back from that screen reloads the list.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.acty.listen.myadapter.PinglunAdapter;
import com.dream.keigezhushou.Activity.bean.MusicComments;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class PingLunActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ib_return)
    ImageView ibReturn;
    @BindView(R.id.localmusic)
    TextView localmusic;
    @BindView(R.id.rl_ltitle)
    RelativeLayout rlLtitle;
    @BindView(R.id.pinglun_listview)
    ListView pinglunListview;
    @BindView(R.id.tv_xiepinglun)
    TextView tvXiepinglun;
    @BindView(R.id.rl_xiepinglun)
    RelativeLayout rlXiepinglun;
    @BindView(R.id.activity_ping_lun)
    RelativeLayout activityPingLun;
    /**
     * Backing list handed to PinglunAdapter; it is cleared before each successful load refills it,
     * so repeated resumes do not stack copies of the same comments.
     */
    private ArrayList<MusicComments> pinglunlist = new ArrayList<>();
    private PullToRefreshListView mMPullToRefreshListView;
    private PinglunAdapter pinglunadapter;
    /**
     * When an intent is present, onCreate replaces this value with the intent's musicId extra, so
     * this value is kept only when getIntent returns null.
     */
    private String musicId = "2";
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_lun);
        // Binding has to come before setListeners, which uses the bound views.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            musicId = intent.getStringExtra("musicId");
        }
        // Stored user whose id is sent as userId with every comment request.
        userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the list each time the screen returns,
        // including after the write screen closes.
        initPingLun();
    }

    private void setListeners() {
        ibReturn.setOnClickListener(this);
        rlXiepinglun.setOnClickListener(this);
    }

    private void initPingLun() {
        // The spinner stays up until one of the callbacks below hides it or replaces it with an
        // error message.
        myProgressBar.showLoading();
        OkHttpUtils.post()
                .url("https://api.sample-music.example/listens/music_comments")
                .addParams("music_id", musicId)
                .addParams("userId", userBean.getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.setLoadError("获取数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();
                        System.out.println("评论： response:" + response);
                        try {

                            // An empty array in the reply gives an empty list and the no-data
                            // message, and a reply that fails to parse goes to the catch below and
                            // shows the same message.
                            ArrayList<MusicComments> musicCommentses = JsonParse.jsonToArrayList(response, MusicComments.class);
                            if (musicCommentses.size() == 0) {
                                myProgressBar.setLoadError("没有数据");
                            } else if (musicCommentses != null && musicCommentses.size() > 0) {
                                pinglunlist.clear();
                                pinglunlist.addAll(musicCommentses);
                                // Each load sets a new adapter instead of notifying the existing
                                // one.
                                pinglunadapter = new PinglunAdapter(PingLunActivity.this, pinglunlist);
                                pinglunListview.setAdapter(pinglunadapter);
                            }

                        } catch (Exception e) {
                            myProgressBar.setLoadError("没有数据");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_return:
                finish();
                break;
            case R.id.rl_xiepinglun:
                // Hands the current musicId on to the writing screen.
                Intent intent = new Intent(this, FaPingLunActivity.class);
                intent.putExtra("musicId", musicId);
                startActivity(intent);
                break;
            default:
                break;

        }
    }
}
