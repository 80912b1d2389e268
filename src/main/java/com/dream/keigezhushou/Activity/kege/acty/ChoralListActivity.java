/*
 * Shows a list screen with pull-to-refresh turned off, where a header holding a back icon and a
 * chorus entry sits above rows from ChoralListAdapter. onCreate binds the views, then initView
 * builds the list and the header. initOnClick must come after initView, because it wires the
 * header views that initView finds. The back icon closes the screen, and the chorus text opens
 * JoinChorusLrcActivity.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.ksong.JoinChorusLrcActivity;
import com.dream.keigezhushou.Activity.kege.adapter.ChoralListAdapter;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ChoralListActivity extends BaseActivity {
    @BindView(R.id.list_lv)
    PullToRefreshListView pullToRefreshListView;
    private ListView mListView;
    private View heardView;
    private ImageView returnImg;
    private ChoralListAdapter adapter;

    private TextView tvChorus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choral_list);
        ButterKnife.bind(this);
        initView();
        initOnClick();
    }

    public void initView(){
        // Mode DISABLED turns off the refresh gestures, so the widget acts as a plain list whose
        // inner ListView comes from getRefreshableView.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView = pullToRefreshListView.getRefreshableView();
        heardView =UiUtils.inflateView(R.layout.heard_choral_list);
        returnImg = (ImageView) heardView.findViewById(R.id.iv_return);
        tvChorus = (TextView) heardView.findViewById(R.id.tv_chorus);
        // The header is added before setAdapter because older Android versions throw if a header
        // is added afterwards.
        mListView.addHeaderView(heardView);
        adapter = new ChoralListAdapter(this);
        mListView.setAdapter(adapter);
    }
    public void initOnClick(){
        returnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvChorus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChoralListActivity.this,JoinChorusLrcActivity.class);
                startActivity(intent);

            }
        });

    }
}
