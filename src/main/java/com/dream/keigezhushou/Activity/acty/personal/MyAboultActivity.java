/*
 * Shows the installed app's version name in t3 and closes on the return icon.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.R;

/**
 * 关于我们: the app's logo and its installed version. Opened from Settings.
 */
public class MyAboultActivity extends BaseActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.ivtitle)
    ImageView ivtitle;
    @BindView(R.id.activity_aboult)
    LinearLayout activityAboult;
    @BindView(R.id.t3)
    TextView t3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_aboult);
        ButterKnife.bind(this);
        // Starts empty so the label still reads sensibly if the package lookup fails.
        String version = "";
        try {
            // Looks up this app's own package; versionName may be null if the manifest sets none.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Only logged; the label then shows the prefix with no version.
            e.printStackTrace();
        }
        // Null becomes an empty string so the text never ends in "null"; a version of 1.2 shows as
        // "当前版本：V1.2".
        t3.setText("当前版本：V" + (version == null ? "" : version));
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
