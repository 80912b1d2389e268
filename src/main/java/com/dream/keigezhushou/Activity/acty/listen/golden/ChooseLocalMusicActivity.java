/*
 * Lists the songs that MusicUtils reports as local music and lets the user pick one to open in
 * Golde30sMuscWordsActivity. onCreate must set the layout and bind the views before initMMs runs,
 * because initMMs uses the bound list view. Tapping a row starts that activity with the song's
 * uri, title and artist plus the row position. A delete click removes the row through the adapter,
 * and the back button closes the screen.
 */
package com.dream.keigezhushou.Activity.acty.listen.golden;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.acty.listen.myview.ItemRemoveRecylerView30sImake;
import com.dream.keigezhushou.Activity.adapter.ThirdAdapter;
import com.dream.keigezhushou.Activity.bean.LocalMusicBean;
import com.dream.keigezhushou.Activity.view.OnItemClickListener;
import com.dream.keigezhushou.Activity.wigdt.DividerItemDeoration;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

public class ChooseLocalMusicActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ib_return)
    ImageView ibReturn;
    @BindView(R.id.localmusic)
    TextView localmusic;
    @BindView(R.id.rl_ltitle)
    RelativeLayout rlLtitle;
    @BindView(R.id.rcv_Local)
    ItemRemoveRecylerView30sImake rcvLocal;
    @BindView(R.id.activity_choose_local_music)
    LinearLayout activityChooseLocalMusic;
    private ThirdAdapter thirdAdapter;
    private Intent intent;
    private ArrayList<LocalMusicBean> local;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_local_music);
        ButterKnife.bind(this);
        initMMs();
        setListeners();
    }

    private void initMMs() {
        local = MusicUtils.getsMusicList();
        // With an empty list nothing is set on the view (no adapter, divider or listeners), so the
        // screen shows an empty list.
        if (local.size() != 0) {
            thirdAdapter = new ThirdAdapter(this, local);
            rcvLocal.setLayoutManager(new LinearLayoutManager(this));
            rcvLocal.setAdapter(thirdAdapter);
            rcvLocal.addItemDecoration(new DividerItemDeoration(this, 1));
            // The adapter's own listener does nothing; row taps and deletes are handled by the
            // listener set on the list view below.
            thirdAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }

                @Override
                public void onDeleteClick(int mPosition) {

                }
            });
            rcvLocal.setOnItemClickListener(new OnItemClickListener() {
                public Intent intent;

                @Override
                public void onItemClick(View view, int position) {
                    // The row position from the list view indexes local directly; the song's uri
                    // goes under path and its artist under attrs.
                    LocalMusicBean localMusicBean = local.get(position);
                    intent = new Intent(ChooseLocalMusicActivity.this, Golde30sMuscWordsActivity.class);
                    intent.putExtra("path", localMusicBean.getUri());
                    intent.putExtra("name", localMusicBean.getTitle());
                    intent.putExtra("attrs",localMusicBean.getArtist());
                    intent.putExtra("position",position);
                    startActivity(intent);
                }

                @Override
                public void onDeleteClick(int mPosition) {
                    // Negative positions are ignored, so a delete callback with no valid row
                    // leaves the adapter unchanged.
                    if(mPosition>=0){
                        //删除该条目
                        thirdAdapter.removeItem(mPosition);
                    }

                }
            });
        }
    }

    private void setListeners() {
        ibReturn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so other ids fall through with no
        // effect.
        switch (v.getId()) {
            case R.id.ib_return:
                finish();
                break;
        }
    }
}
