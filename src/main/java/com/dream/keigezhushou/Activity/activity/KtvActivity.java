/*
 * Shows the ctitle extra in the title bar, keeping the layout's own title when ctitle is empty.
 * The content extra is rendered through Html.fromHtml, so plain text passes through and simple
 * tags are styled. Empty content shows a placeholder instead.
 */
package com.dream.keigezhushou.Activity.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.dream.keigezhushou.R;

/**
 * 图文详情: the venue or deal description ("content", plain text or simple HTML) under its title
 * ("ctitle").
 */
public class KtvActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktv);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        String ctitle = getIntent().getStringExtra("ctitle");
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(ctitle)) {
            setLayTopTitle(ctitle);
        }
        tv_content.setText(TextUtils.isEmpty(content) ? "暂无详情" : Html.fromHtml(content));
    }
}
