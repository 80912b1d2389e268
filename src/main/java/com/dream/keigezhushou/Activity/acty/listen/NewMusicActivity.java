/*
 * Shows a song list screen. On creation it inflates the layout, binds its views with ButterKnife,
 * spins the bottom bar's album image, builds a list of letter strings, then sets up a RecyclerView
 * adapter with a header and click handlers. initView must run before initData, because initData
 * builds the adapter from the list that initView creates. Taps on the header, the bottom bar and
 * the back icon open other activities or finish this one, while list item taps only show a toast.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.acty.listen.myadapter.NewMusicAdapter;
import com.dream.keigezhushou.Activity.pop.CustomLinearLayoutManager;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.NestedScrollViewBottom;
import com.dream.keigezhushou.Activity.wigdt.DividerItemDeoration;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

public class NewMusicActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_person_recommend)
    ImageView ivPersonRecommend;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.scroll_bottom)
    NestedScrollViewBottom scrollBottom;
    @BindView(R.id.ivBBAlbum)
    CircleImageView ivBBAlbum;
    @BindView(R.id.tvBBTitle)
    TextView tvBBTitle;
    @BindView(R.id.tvBBSinger)
    TextView tvBBSinger;
    @BindView(R.id.ib_Next)
    ImageView ibNext;
    @BindView(R.id.ib_Play_pause)
    ImageView ibPlayPause;
    @BindView(R.id.ib_previous)
    ImageView ibPrevious;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rlBottomBar)
    RelativeLayout rlBottomBar;
    @BindView(R.id.activity_new_music)
    LinearLayout activityNewMusic;
    private ArrayList<String> letters;
    private NewMusicAdapter newMusicAdapter;

    private View headerMore;
    private View headerPlayall;
    /**
     * Reused only by onClick for the bottom bar; the header listeners build their own local
     * Intents.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_music);
        // Binding has to follow setContentView so the annotated IDs can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator interpolator=new LinearInterpolator();
        // A linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out on each cycle.
        animation.setInterpolator(interpolator);
        ivBBAlbum.startAnimation(animation);

        initView();
        initData();

        // Asks the outer scroll view to go back to its top-left corner after the list and header
        // are attached.
        scrollBottom.smoothScrollTo(0, 0);
    }

    protected void initView() {
        letters = new ArrayList<>();
        // Placeholder items "A" to "K"
        for (int i = 65; i < 76; i++) {
            letters.add("" + (char) i);
        }
    }

    protected void initData() {
        ivReturn.setOnClickListener(this);
        rlBottomBar.setOnClickListener(this);

        // Shows the toast each time scrollBottom reports reaching its bottom; no further data is
        // loaded here.
        scrollBottom.setScrollBottomListener(new NestedScrollViewBottom.ScrollBottomListener() {
            @Override
            public void scrollBottom() {
                Toast.makeText(getApplicationContext(), "没有更多了~", Toast.LENGTH_SHORT).show();
            }
        });

        newMusicAdapter = new NewMusicAdapter(this, letters);
        rvList.setAdapter(newMusicAdapter);

        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        // Turns off scrolling on the list's own layout manager; the list sits inside scrollBottom.
        linearLayoutManager.setScrollEnabled(false);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.addItemDecoration(new DividerItemDeoration(this, 1));

        // Inflated with no parent, so the header's root layout attributes are not resolved against
        // a container here.
        View inflateView = View.inflate(this, R.layout.headerview_biaosheng, null);
        newMusicAdapter.addHeaderView(inflateView);

        // The header views are looked up inside inflateView because they are not part of the
        // activity's own layout.
        headerMore = inflateView.findViewById(R.id.iv_headermore);
        headerPlayall = inflateView.findViewById(R.id.tv_playall);

        headerPlayall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewMusicActivity.this, HotMusicWordsActivity.class);
                startActivity(intent);
            }
        });

        headerMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "飙升更多", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(NewMusicActivity.this, BSMoreActivity.class);
                // Passes a string extra under the key "abc" for BSMoreActivity to read.
                intent.putExtra("abc", "新歌榜");
                startActivity(intent);
            }
        });

        newMusicAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Toast.makeText(NewMusicActivity.this, "Item播放", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBtnClick(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only ivReturn and rlBottomBar are registered with this listener, so any other ID falls
        // through with no action.
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.rlBottomBar:
                intent = new Intent(this, HotMusicWordsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Callback that NewMusicAdapter takes through setOnItemClickListener; both methods receive an
     * int position.
     */
    public interface MyItemClickListener {
        void onItemClick(int position);

        void onBtnClick(int position);
    }
}
