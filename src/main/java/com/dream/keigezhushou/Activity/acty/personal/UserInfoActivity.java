/*
 * Shows the signed-in user's sex, nickname, sign and avatar from the UserBean kept in preferences,
 * and lets each be changed. Nickname, sex and sign edits happen in other screens started for a
 * result, and the text they return is written straight into the views in onActivityResult. Tapping
 * the avatar row opens the photo picker. The chosen image path goes from resultCallback to
 * loadUploadPicture, which posts it as Base64, and the server path it gets back goes to
 * loadUserIcon, which stores it as the avatar and then shows the picked image. selectMedia is
 * shared by the picker config, the callback and the final image load.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.keigezhushou.Activity.Uiutils.BitMapUtil;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Personalinfo;
import com.dream.keigezhushou.Activity.adapter.GridImageAdapter;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.PictureBean;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.R;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_user_info)
    LinearLayout activityUserInfo;
    @BindView(R.id.rl_user_pic)
    RelativeLayout rlUserPic;
    @BindView(R.id.rl_nick)
    RelativeLayout rlNick;
    @BindView(R.id.rl_male)
    RelativeLayout rlMale;
    /**
     * Reused for whichever edit screen is launched next; it holds only the latest Intent.
     */
    private Intent intent;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    /**
     * Read once in onCreate. It decides whether initView fills the views and whether the avatar
     * row may open the picker, but it does not gate the three edit screens.
     */
    private boolean isLogin;
    @BindView(R.id.user_info_icon)
    ImageView userInfoIcon;
    /**
     * Loaded once in onCreate. loadUserIcon reads and saves its own fresh copy, so this field's
     * avatar is not updated after an upload.
     */
    private UserBean userBean;
    private Personalinfo personalinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // Both values must be read before initView, which reads isLogin and userBean.
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        initView();
        initData();
    }

    protected void initView() {
        tvTitle.setText("个人信息");
        if (isLogin) {
            // Only the exact text "0" shows 女; any other value, such as "1", shows 男.
            if (userBean.getSex().equals("0")) {
                tvSex.setText("女");
            } else {
                tvSex.setText("男");
            }
            tvNickname.setText(userBean.getNickname());
            tvSign.setText(userBean.getPresent());
            // Shows the placeholder image until the stored avatar URL has loaded.
            Picasso.with(getApplicationContext())
                    .load(userBean.getAvatar())
                    .placeholder(R.mipmap.defult_img)
                    .into(userInfoIcon);

        }
    }

    protected void initData() {
        // This one onClick handles all five views. For the signature it is the text view itself,
        // not a row, that takes the tap.
        ivReturn.setOnClickListener(this);
        rlUserPic.setOnClickListener(this);
        rlNick.setOnClickListener(this);
        rlMale.setOnClickListener(this);
        tvSign.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only the avatar row checks isLogin; the nickname, sex and sign screens open whether or
        // not the user is logged in.
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_sign:
                intent = new Intent(this, AlterSignActivity.class);
                // Request codes 10, 11 and 12 must match the cases in onActivityResult, or the
                // returned text is ignored.
                startActivityForResult(intent, 12);
                break;
            case R.id.rl_user_pic:
                if (isLogin) {
                    // 相册
                    onAddPicClickListener.onAddPicClick(0, 0);
                } else {
                    UiUtils.toast("您未登录，请先登录");
                }
                break;
            case R.id.rl_nick:
                intent = new Intent(this, AlterNickActivity.class);
                startActivityForResult(intent, 10);
                break;
            case R.id.rl_male:
                intent = new Intent(this, AlterMaleActivity.class);
                startActivityForResult(intent, 11);
                break;

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the launched screen returns no Intent, no view changes.
        if (null != data) {
            switch (requestCode) {
                case 10: // 修改昵称请求码

                    // Each edit is told apart by its result code: 0 for nickname, 1 for sex, 2 for
                    // sign. Because the cases fall through, a nickname result with code 0 also
                    // passes the sex and sign switches. It matches neither of them, so only
                    // tvNickname changes.
                    switch (resultCode) {
                        case 0:
                            String nickname = data.getStringExtra("result");
                            tvNickname.setText(nickname);
                            break;

                        default:
                            break;
                    }
                    // 继续执行下面的分支

                case 11:// 修改性别请求码
                    switch (resultCode) {
                        case 1:
                            //  获取修改性别返回的数据
                            String sex = data.getStringExtra("resultsex");
                            tvSex.setText(sex);
                            break;

                        default:
                            break;
                    }
                    // 继续执行下面的分支
                case 12:// 签名请求码
                    switch (resultCode) {
                        case 2:
                            String sign = data.getStringExtra("resultsign");
                            tvSign.setText(sign);

                            break;

                        default:
                            break;
                    }

                    // Ends the fall-through that started at the nickname case.
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * maxSelectNum of 1 lets the picker return at most one item, which is why resultCallback reads
     * only index 0.
     */
    private int selectMode = 2;
    private int maxSelectNum = 1;
    //  是否显示拍照按钮
    private boolean isShow = true;
    //  图片或视频或音频
    private int selectType = 1;
    //  是否能预览图片或视频
    private boolean enablePreview = true;
    //  是否裁剪
    private boolean enableCrop = false;
     //  自由定义主题
    private boolean theme = false;
    //  勾选样式
    private boolean selectImageType = false;
    //  是否显示压缩
    private boolean isCompress = false;
    //  是否数字勾选模式
    private boolean isCheckNumMode = false;
    //  1代表图片 2代表视频
    private int compressFlag = 1;
    /**
     * Handed to the picker as the already-selected items, replaced by each picker result, and read
     * by the Glide load in loadUserIcon.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Type 0 builds a picker config and opens the album; type 1 removes the item at position. This
     * activity only calls it with (0, 0).
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            //根据类型去判断是什么操作
            switch (type) {
                case 0:
                    //添加图片
                    // 进入相册
                    int selector = R.drawable.select_cb;
                    // A fresh config is built on every open. PictureConfig.init must run before
                    // getPictureConfig().openPhoto so the picker uses these settings.
                    FunctionConfig config = new FunctionConfig();
                    config.setType(selectType);
                    config.setType(selectType);
                    config.setCompress(isCompress);//是否压缩
                    config.setEnablePixelCompress(true);//是否启用像素压缩
                    config.setEnableQualityCompress(true);//是否启用质量压缩
                    config.setMaxSelectNum(maxSelectNum);//最大图片选择数量
                    config.setSelectMode(selectMode); // 单选 或多选
                    config.setShowCamera(isShow);//是否显示拍摄按钮
                    config.setEnablePreview(enablePreview);//是否打开预览选项
                    config.setEnableCrop(enableCrop);//是否打开剪切选项
                    config.setCheckNumMode(isCheckNumMode);//是否显示数字勾选模式
                    config.setImageSpanCount(4);//每行显示个数
                    config.setSelectMedia(selectMedia);//已选择的图片
                    // theme and selectImageType are false and are not reassigned here, so the
                    // colour and checkbox settings are skipped and the picker keeps its own look.
                    if (theme){
                        // 设置主题
                        config.setThemeStyle(ContextCompat.getColor(UserInfoActivity.this, R.color.blue));
                        if (!isCheckNumMode) {
                            // 不是数字模式的勾选
                            config.setPreviewColor(ContextCompat.getColor(UserInfoActivity.this, R.color.white));
                            config.setCompleteColor(ContextCompat.getColor(UserInfoActivity.this, R.color.white));
                            // 设置预览页底部背景色
                            config.setPreviewBottomBgColor(ContextCompat.getColor(UserInfoActivity.this, R.color.blue));
                            // 设置图片页底部背景色
                            config.setBottomBgColor(ContextCompat.getColor(UserInfoActivity.this, R.color.blue));
                        }
                    }
                    if (selectImageType){
                        config.setCheckedBoxDrawable(selector); // 设置相册的样式
                    }
                    // 传递一些设置到这个图片框架中
                    PictureConfig.init(config);
                    //  打开相册
                    PictureConfig.getPictureConfig().openPhoto(UserInfoActivity.this, resultCallback);
                    break;
                case 1:
                    //删除图片
                    selectMedia.remove(position);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the picker's result and chooses which file path to upload.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            //把List<LocalMedia> 赋值给 selectMedia
            selectMedia = resultList;
            // Replacing selectMedia first means loadUserIcon later shows an item from this result.
            if (selectMedia != null) {
                LocalMedia media = resultList.get(0);
                media.getType();
                String path = "";
                // The path depends on how the picture was processed. Cut but not compressed uses
                // the cut path. Any compressed item, cut or not, uses the compress path. Otherwise
                // the original path is used. For example, isCut=true and isCompressed=true picks
                // getCompressPath().
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                     path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                     path = media.getCompressPath();
                } else {
                   //原图地址
                    path = media.getPath();
                }

                loadUploadPicture(path);

            }
        }
    };
    //上传图片到服务器
    public void loadUploadPicture(String path) {
        // The file is decoded with 270 and 270 passed as size arguments, then turned into a Base64
        // string that is sent as the "file" form field.
        Bitmap bitmap = BitMapUtil.getBitmap(path,270,270);
        String getReselt = UiUtils.imgToBase64(bitmap);
        Log.d("地址",getReselt+"=================");

        OkHttpUtils.post()
                .addParams("file",getReselt)
                .url("https://api.karaoke.example/upload/imageIos")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UiUtils.toast("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        // The reply must be valid JSON that parses to a PictureBean with status 0
                        // before loadUserIcon runs. Any other reply ends here without a message.
                        if (JsonParse.isGoodJson(response))
                            if (response != null) {
                                PictureBean pictureBean = JsonParse.getFromJson(response, PictureBean.class);
                                if (pictureBean != null) {
                                    if (pictureBean.getStatus() == 0) {
                                        loadUserIcon(pictureBean.getPath());
                                        Log.d("wxw", pictureBean.getPath()+"====================图片上传后返回的地址");
                                    }
                                }
                            }
                    }
                });
    }
    //把从服务器返回的路径 打包上传服务器
    public void loadUserIcon(String path) {

        // Links the uploaded picture to the user by posting userId and the server path returned by
        // the upload.
        try {
            OkHttpUtils.post()
                    .addParams("userId", userBean.getId())
                    .addParams("avatar", path)
                    .url("https://api.karaoke.example/center/revises")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    UiUtils.toast("请求数据失败");
                }

                @Override
                public void onResponse(String response) {
                    if (JsonParse.isGoodJson(response)){
                        if (response != null) {
                            MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                            // Here status is compared as the text "0", while the upload reply's
                            // status is compared as the number 0.
                            if (messageInfo.getStatus().equals("0")){
                                // Re-reads the stored UserBean, puts the server base address in
                                // front of the returned path, and saves it back so that later
                                // screens read the new avatar.
                                UserBean userBean = (UserBean) PrefUtils.getObjectFromShare(UserInfoActivity.this);
                                userBean.setAvatar("https://api.karaoke.example/" +path);
                                PrefUtils.setObjectToShare(UserInfoActivity.this,userBean);
                                UiUtils.toast(messageInfo.getMessage());
                                // Glide refuses a destroyed screen: one left before this answer
                                // keeps the saved avatar only.
                                if (isDestroyed()) {
                                    return;
                                }
                                // Shows the original file chosen in the picker, not the uploaded
                                // copy or the cropped or compressed file.
                                Glide.with(UserInfoActivity.this)
                                        .load(selectMedia.get(0).getPath())
                                        .asBitmap()
                                        .centerCrop()
                                        .placeholder(R.color.color_f6)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(userInfoIcon);
                            }

                        }
                    }
                }
            });

        } catch (Exception e) {

        }

    }


}
