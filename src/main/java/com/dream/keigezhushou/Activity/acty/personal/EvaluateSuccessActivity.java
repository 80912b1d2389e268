/*
 * Shows a confirmation screen after an order review and lets the user share a link card for the
 * app. onCreate binds the views, builds one UMWeb card and sets this activity as the click
 * listener for the return icon and four share icons; onClick maps each icon id to a SHARE_MEDIA
 * value, and share sends the same card through a Umeng ShareAction whose progress is reported by
 * toasts from shareListener.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 评价成功: shown after an order review is posted; the four icons share the app to WeChat,
 * Moments, Weibo and QQ.
 */
public class EvaluateSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share_wei)
    ImageView ivShareWei;
    @BindView(R.id.iv_share_quan)
    ImageView ivShareQuan;
    @BindView(R.id.iv_share_sina)
    ImageView ivShareSina;
    @BindView(R.id.iv_share_qq)
    ImageView ivShareQq;
    /**
     * Built once in onCreate and reused by every share, so all platforms get the same title,
     * thumbnail and description.
     */
    private UMWeb web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_success);
        // Must follow setContentView so the @BindView fields resolve; the listeners below rely on
        // them being set.
        ButterKnife.bind(this);
        tvTitle.setText("评价成功");
        // Title, thumbnail and description below all go on this card.
        web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.dream.keigezhushou");
        web.setTitle("K歌助手");
        web.setThumb(new UMImage(this, R.mipmap.shop));
        web.setDescription("我刚在K歌助手评价了一个订单，一起来唱吧！");
        ivReturn.setOnClickListener(this);
        ivShareWei.setOnClickListener(this);
        ivShareQuan.setOnClickListener(this);
        ivShareSina.setOnClickListener(this);
        ivShareQq.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through with no action.
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_share_wei:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_share_quan:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.iv_share_sina:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.iv_share_qq:
                share(SHARE_MEDIA.QQ);
                break;
        }
    }

    private void share(SHARE_MEDIA platform) {
        // The callback is a field so each share reports through the same four toasts: start,
        // result, error with its message, and cancel.
        new ShareAction(this).setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            UiUtils.toast("请稍等");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            UiUtils.toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            UiUtils.toast("失败 " + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UiUtils.toast("已取消");
        }
    };
}
