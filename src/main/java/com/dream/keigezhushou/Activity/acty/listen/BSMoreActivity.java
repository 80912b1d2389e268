/*
 * Shows a checkable list with a select-all box, a title handed over by the launching screen, and a
 * bottom bar of actions. onCreate binds the views, reads the title, fills the backing list, wires
 * the listeners, then builds the adapter over that list and attaches it to the RecyclerView. The
 * select-all box writes true or false for every position into the selection store returned by
 * BSAdapter.getIsSelected(), updates checkNum and asks the adapter to redraw. The return icon and
 * the bottom-bar buttons go through the shared onClick dispatch.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.acty.listen.myadapter.BSAdapter;
import com.dream.keigezhushou.Activity.wigdt.DividerItemDeoration;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

public class BSMoreActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.checkboxbarall)
    CheckBox checkboxbarall;
    @BindView(R.id.wancheng)
    TextView wancheng;
    @BindView(R.id.checkall)
    RelativeLayout checkall;
    @BindView(R.id.bs_recyclerview)
    RecyclerView bsRecyclerview;
    @BindView(R.id.bs_nextsong)
    TextView bsNextsong;
    @BindView(R.id.bs_addlist)
    TextView bsAddlist;
    @BindView(R.id.download)
    TextView download;
    @BindView(R.id.deletedownload)
    TextView deletedownload;
    @BindView(R.id.bs_buttoom)
    LinearLayout bsButtoom;
    @BindView(R.id.rl_bs_buttom)
    RelativeLayout rlBsButtom;
    @BindView(R.id.activity_bsmore)
    LinearLayout activityBsmore;
    private BSAdapter bsAdapter;
    private ArrayList<String> list = new ArrayList<>();
    private int checkNum;// 记录选中的条目数量
    private Boolean ischecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bsmore);
        // Must run after setContentView, because the bindings look the views up in the inflated
        // layout; every @BindView field stays null until this call.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if(intent!= null){
            // The title comes from the "abc" extra; BiaoshengActivity sends its chart name under
            // this key.
            String title = intent.getStringExtra("abc");
            tvTitle.setText(title);
        }
        // initData has to come before the adapter is built so the adapter sees all ten entries;
        // setListener may come earlier because the select-all callback reads bsAdapter only when
        // it fires.
        initData();
        setListener();
        bsAdapter = new BSAdapter(this,list);

        bsRecyclerview.setLayoutManager(new LinearLayoutManager(BSMoreActivity.this));
        bsRecyclerview.setAdapter(bsAdapter);
        bsRecyclerview.addItemDecoration(new DividerItemDeoration(this, 1));
    }

/*===============================设置监听==========================*/
    private void setListener() {
        ivReturn.setOnClickListener(this);
        bsNextsong.setOnClickListener(this);
        bsAddlist.setOnClickListener(this);
        download.setOnClickListener(this);
        deletedownload.setOnClickListener(this);

        // 全选按钮的点击事件
        checkboxbarall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking marks every position from 0 to size-1 as selected and sets checkNum to
                // the list size, for example 10 with the data from initData; wancheng turns
                // colorRefund and a tap on it closes the screen.
                if(isChecked){
                    wancheng.setTextColor(getResources().getColor(R.color.colorRefund));
                    //点击了全选，将map集合中所有的项都改为true,条目的复选框全部被选中

                    for (int i = 0; i < list.size(); i++) {
                        BSAdapter.getIsSelected().put(i, true);
                        checkNum =  list.size();
                        dataChanged();
                        wancheng.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }
                }else {
                    // Unchecking marks every position as unselected, resets checkNum to 0 and
                    // returns wancheng to colorNomal.
                    wancheng.setTextColor(getResources().getColor(R.color.colorNomal));
                    //取消了全选，将map集合中所有的项都改为false,条目的复选框全部取消选中
                    for (int i = 0; i < list.size(); i++) {
                        BSAdapter.getIsSelected().put(i, false);
                        checkNum = 0;
                        dataChanged();
                    }
                }
            }
        });
    }

    /**
     * Fills the backing list with ten one-character strings, one per code point from 0 to 9, so
     * the list has rows to show.
     */
    private void initData() {
        for(int i = 0;i<10;i++){
            list.add((char) i+"");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the return icon acts; the other three actions just show a toast with their label.
        switch (v.getId()){
            case R.id.iv_return :
                finish();
                break;
            case R.id.bs_nextsong:
                Toast.makeText(BSMoreActivity.this,"下一首播放",Toast.LENGTH_SHORT).show();
                break;
            case R.id.bs_addlist:
                Toast.makeText(BSMoreActivity.this,"加入歌单",Toast.LENGTH_SHORT).show();
                break;
            case R.id.download:
                Toast.makeText(BSMoreActivity.this,"下载",Toast.LENGTH_SHORT).show();
                break;
            case R.id.deletedownload:
                Toast.makeText(BSMoreActivity.this,"删除下载",Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * Refreshes the whole list rather than single rows, because a select-all change can touch
     * every position.
     */
    private void dataChanged() {
        // 通知列表刷新
        bsAdapter.notifyDataSetChanged();
    }
}
