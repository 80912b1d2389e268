/*
 * Shows a result screen with a back icon, a button and a text view holding the size of the shared
 * static list MusicUtils.sMusicList. onCreate inflates the layout, binds the fields with
 * ButterKnife, registers listeners on the back icon and the button, and writes the count once, so
 * the number is not refreshed while the screen stays open. onClick closes the screen for the back
 * icon and, for the button, opens LocalMusicActivity without closing this one.
 */
package com.dream.keigezhushou.Activity.acty.listen.local;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.R;

public class SearchAllcdokActivity extends AppCompatActivity implements View.OnClickListener{

    @BindView(R.id.ib_return_search_local)
    ImageView ibReturnSearchLocal;
    @BindView(R.id.rl_search_local_title)
    RelativeLayout rlSearchLocalTitle;
    @BindView(R.id.btn_searchAll)
    Button btnSearchAll;
    @BindView(R.id.activity_search_allcdok)
    RelativeLayout activitySearchAllcdok;
    @BindView(R.id.imageView2)
    CircleImageView imageView2;
    @BindView(R.id.l_search)
    LinearLayout lSearch;
    @BindView(R.id.tv01)
    TextView tv01;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * Holds the Intent from the latest button tap, replaced on every tap.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_allcdok);
        ButterKnife.bind(this);
        setListeners();
        // Concatenating with "" turns the int into a String; passing the int directly would pick
        // TextView.setText(int), which treats it as a string resource id. For a list of 12 songs
        // the text becomes "12".
        tvNumber.setText("" + MusicUtils.sMusicList.size());
    }

    private void setListeners() {
        ibReturnSearchLocal.setOnClickListener(this);
        btnSearchAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_return_search_local:  //返回
                finish();
                break;
            case R.id.btn_searchAll:   //前往本地音乐主页
                intent = new Intent(SearchAllcdokActivity.this,LocalMusicActivity.class);
                // No finish follows, so back from the local music screen returns to this result
                // screen.
                startActivity(intent);
                break;
        }
    }
}
