/*
 * Confirmation screen shown after a partnership application succeeds. Its back control closes it,
 * and tapping tv_mes_city opens another screen through ShowAty.ShowManActivity.
 */
package com.dream.keigezhushou.Activity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.activity.showact.ShowAty;
import com.dream.keigezhushou.R;

/**
 * 招商提交成功
 */

public class ZhaoShangSuessActivity extends BaseActivity {
    TextView tv_mes_city;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhao_shang_success);
        mContext = this;
        setLayTopTitle("提交资料");
        setLayTopLeftIv(R.mipmap.bac);
        setOnClick();
    }

    /**
     * layTop_left_tv is not declared in this class, so this is the field inherited from
     * BaseActivity.
     */
    private void setOnClick() {
        tv_mes_city = (TextView) findViewById(R.id.tv_mes_city);
        layTop_left_tv.setOnClickListener(this);
        tv_mes_city.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_mes_city:

                ShowAty.ShowManActivity(this);
                break;
            case R.id.layTop_left_tv:
                finish();
                break;
        }
    }
}
