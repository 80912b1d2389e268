/*
 * Shows a screen with a back icon, a button and four share icons. onCreate inflates the layout,
 * binds the view fields with ButterKnife and makes this activity the click listener of six views,
 * so every tap arrives in onClick's single switch on the view id. The back icon closes the screen.
 * The button shows a short toast, opens MyRingActivity and then closes this screen.
 */
package com.dream.keigezhushou.Activity.acty.listen.golden;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.acty.personal.MyRingActivity;
import com.dream.keigezhushou.R;

public class MakeTheBellActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ib_return_01)
    ImageView ibReturn01;
    @BindView(R.id.textView_01)
    TextView textView01;
    @BindView(R.id.rl_ltitle)
    LinearLayout rlLtitle;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.bt_seebell)
    Button btSeebell;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_pengyouquan)
    ImageView ivPengyouquan;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.activity_make_the_bell)
    RelativeLayout activityMakeTheBell;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_the_bell);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; calling setLiteners before it would hit null fields.
        ButterKnife.bind(this);
        setLiteners();
    }

    /**
     * Registers this activity as the click listener of the back icon, the button and the four
     * share icons, so each of their taps is handled by onClick.
     */
    private void setLiteners() {
        ibReturn01.setOnClickListener(this);
        btSeebell.setOnClickListener(this);
        ivWeixin.setOnClickListener(this);
        ivPengyouquan.setOnClickListener(this);
        ivWeibo.setOnClickListener(this);
        ivQq.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's resource id, since one listener serves all registered
        // views.
        switch (v.getId()) {

            case R.id.ib_return_01:
                finish();
                break;
            case R.id.bt_seebell://铃声主页
                Toast.makeText(MakeTheBellActivity.this, "去看看我的铃声", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(MakeTheBellActivity.this, MyRingActivity.class);
                startActivity(intent);
                // Finishing after startActivity drops this screen from the back stack, so pressing
                // back on the ring screen does not return here.
                finish();
            default:
                break;
        }
    }
}
