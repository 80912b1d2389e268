/*
 * Shows a venue's name and address from the Intent extras. When the navigate view is tapped, it
 * builds a geo: URI and starts whatever app handles it. Coordinates take priority over the
 * address, and with neither a toast is shown instead.
 */
package com.dream.keigezhushou.Activity.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.R;

/**
 * 商家位置: the venue's name and address; "导航" hands the place (extras companyLng / companyLat) to
 * the device's map app via a geo: link.
 */
public class BaiDuMapActivity extends BaseActivity {

    private String ktvName;
    private String address;
    private Double companyLng;
    private Double companyLat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bai_du_map);
        ktvName = getIntent().getStringExtra("ktvName");
        address = getIntent().getStringExtra("address");
        // Coordinates arrive as serialized Double extras. A missing extra gives null, which
        // openMap treats as having no coordinates.
        companyLng = (Double) getIntent().getSerializableExtra("companyLng");
        companyLat = (Double) getIntent().getSerializableExtra("companyLat");
        ((TextView) findViewById(R.id.tv_name)).setText(ktvName);
        ((TextView) findViewById(R.id.tv_address)).setText(address);
        findViewById(R.id.tv_navigate).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_navigate) {
            openMap();
        } else {
            // Other clicks go to BaseActivity, which closes the page when the back view is tapped.
            super.onClick(v);
        }
    }

    private void openMap() {
        String label = TextUtils.isEmpty(ktvName) ? "" : ktvName;
        Uri uri;
        if (companyLng != null && companyLat != null) {
            // Latitude comes first. For example, lat 31.2 and lng 121.5 give
            // geo:31.2,121.5?q=31.2,121.5(name), a pin labeled with the venue name.
            String point = companyLat + "," + companyLng;
            uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(label) + ")");
        } else if (!TextUtils.isEmpty(address)) {
            uri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
        } else {
            UiUtils.toast("暂无商家位置");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity checks that some app can handle the URI, so startActivity is never
        // called without a handler.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            UiUtils.toast("未找到地图应用");
        }
    }
}
