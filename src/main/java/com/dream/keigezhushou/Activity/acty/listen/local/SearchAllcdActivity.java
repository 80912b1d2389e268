/*
 * Shows a screen with a back icon and a button. onCreate inflates the layout, binds six view
 * fields with ButterKnife and registers this activity as the click listener of those two views
 * only. onClick closes the screen for the back icon and, for the button, opens
 * SearchAllcdokActivity while this screen stays on the back stack.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;

public class SearchAllcdActivity extends AppCompatActivity implements View.OnClickListener{

    @BindView(R.id.ib_return_search_local)
    ImageView ibReturnSearchLocal;
    @BindView(R.id.rl_search_local_title)
    RelativeLayout rlSearchLocalTitle;
    @BindView(R.id.btn_searchAll)
    Button btnSearchAll;
    @BindView(R.id.activity_search_allcd)
    RelativeLayout activitySearchAllcd;
    @BindView(R.id.imageView2)
    CircleImageView imageView2;
    @BindView(R.id.l_search)
    LinearLayout lSearch;
    /**
     * Holds the Intent built by the most recent button tap; each tap replaces it.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_allcd);
        // Must follow setContentView so the bound fields are not null when the listeners are set
        // on the next lines.
        ButterKnife.bind(this);
        ibReturnSearchLocal.setOnClickListener(this);
        btnSearchAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_return_search_local:  //返回
                finish();
                break;
            case R.id.btn_searchAll://扫描本地全部音乐
                intent = new Intent(SearchAllcdActivity.this,SearchAllcdokActivity.class);
                startActivity(intent);
                // Unlike the back case there is no finish, so returning from the next screen lands
                // back here.
                break;
        }
    }
}
