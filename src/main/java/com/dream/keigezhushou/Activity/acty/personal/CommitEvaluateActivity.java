/*
 * Lets a signed-in user rate an order from one to five stars, write up to 100 characters and
 * attach up to 9 images, then posts the review. The order id comes from the "orderId" intent
 * extra. The grid adapter's add button opens a photo picker configured in onAddPicClickListener,
 * and resultCallback stores the chosen images in selectMedia. On release, with no images the
 * review is posted at once. Otherwise each image is uploaded as base64, each reply increments
 * replies and may append a returned path to stringBuffer, and the reply that brings replies up to
 * the image count triggers loadCommitEvaluate with the comma-joined paths. A status of "0" opens
 * EvaluateSuccessActivity and closes this screen.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.BitMapUtil;
import com.dream.keigezhushou.Activity.Uiutils.FullyGridLayoutManager;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.adapter.GridImageAdapter;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.PictureBean;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.squareup.okhttp.Request;
import com.yalantis.ucrop.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class CommitEvaluateActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.edit_pinglun)
    EditText editPinglun;
    @BindView(R.id.activity_commit_evaluate)
    LinearLayout activityCommitEvaluate;
    @BindView(R.id.ratingBar)
    XLHRatingBar ratingBar;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.tvlength)
    TextView tvlength;
    @BindView(R.id.loading)
    MyProgressBar loading;
    private boolean isLogin;
    private UserBean userBean;
    private Intent intent;
    /**
     * Holds the parsed reply of the review post.
     */
    private MessageInfo mssege;
    /**
     * The order id from the intent, or null if the extra is absent.
     */
    private String value;
    /**
     * 选择模式
     */
    private int selectMode = 1;
    /**
     * 最大图片选择数量
     */
    private int maxSelectNum = 9;
    /**
     * 是否显示相机
     */
    private boolean isShow = true;
    /**
     * 0 or 1
     */
    private int selectType = 1;

    /**
     * msg and ratBar are captured when release is pressed, so the upload callbacks can post them
     * later.
     */
    private String msg, ratBar, jpeg;
    /**
     * Picker options read in onAddPicClick. With theme and selectImageType false, the color and
     * checkbox branches there are not taken.
     */
    private boolean enablePreview = true;
    private boolean enableCrop = false;
    private boolean theme = false;
    private boolean selectImageType = false;
    private boolean isCompress = false;
    private boolean isCheckNumMode = false;
    private int compressFlag = 1;
    private GridImageAdapter adapter;
    /**
     * The current image selection. The picker result replaces it, delete removes from it, and the
     * release loop uploads each entry.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Rebuilt on each release press, so paths from an earlier attempt are not carried over.
     */
    private StringBuffer stringBuffer = null;
    /**
     * Counts upload replies, both successes and errors, for the current release press, and is
     * compared against the image count.
     */
    private int replies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_evaluate);
        ButterKnife.bind(this);
        intent = getIntent();
        if (intent != null) {
            value = intent.getStringExtra("orderId");
            Log.e("mxmf","========value======"+value);
        }
        initView();
        limitLength();
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        // Without a stored login, initData is skipped, so the back and release buttons get no
        // click listener and userBean stays null.
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
            initData();
        } else {
            UiUtils.toast("您还未登录，请先登录");
        }
    }

    protected void initView() {
        // Four images per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rvPicture.setLayoutManager(manager);
        // onAddPicClickListener is a field initializer, so it is already set when onCreate passes
        // it here.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(maxSelectNum);
        rvPicture.setAdapter(adapter);
        // Five stars with none selected. A score of 0 is rejected on release, so the user must
        // pick one.
        ratingBar.setCountNum(5);
        ratingBar.setCountSelected(0);
        // The listener does nothing; the score is read from the bar only when release is pressed.
        ratingBar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
            }
        });
    }

    protected void initData() {
        ivReturn.setOnClickListener(this);
        tvRelease.setOnClickListener(this);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // Previews the tapped image from the current selection list.
                PictureConfig.getPictureConfig().externalPicturePreview(CommitEvaluateActivity.this, position, selectMedia);
            }
        });
    }

    /**
     * 图片回调方法
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The picker's result replaces the whole selection, and the grid is refreshed only
            // when the result is not null.
            selectMedia = resultList;
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 选择图片回调接口
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            // Type 0 is the add button, which opens the picker; type 1 is an image's delete
            // button.
            switch (type) {
                case 0://打开图片选择
                    int selector = R.drawable.select_cb;
                    FunctionConfig config = new FunctionConfig();
                    config.setType(selectType);
                    config.setType(selectType);
                    config.setCompress(isCompress);
                    config.setEnablePixelCompress(true);
                    config.setEnableQualityCompress(true);
                    config.setMaxSelectNum(maxSelectNum);
                    config.setSelectMode(selectMode);
                    config.setShowCamera(isShow);
                    config.setEnablePreview(enablePreview);
                    config.setEnableCrop(enableCrop);
                    config.setCheckNumMode(isCheckNumMode);
                    config.setImageSpanCount(4);
                    config.setSelectMedia(selectMedia);
                    if (theme) {
                        config.setThemeStyle(ContextCompat.getColor(CommitEvaluateActivity.this, R.color.blue));// 主题颜色
                        if (!isCheckNumMode) {
                            config.setPreviewColor(ContextCompat.getColor(CommitEvaluateActivity.this, R.color.white));
                            config.setCompleteColor(ContextCompat.getColor(CommitEvaluateActivity.this, R.color.white));
                            config.setPreviewBottomBgColor(ContextCompat.getColor(CommitEvaluateActivity.this, R.color.blue));
                            config.setBottomBgColor(ContextCompat.getColor(CommitEvaluateActivity.this, R.color.blue));
                        }
                    }
                    if (selectImageType) {
                        config.setCheckedBoxDrawable(selector);
                    }
                    // The config is installed before getPictureConfig opens the picker, which
                    // reports back through resultCallback.
                    PictureConfig.init(config);  // 配置参数初始化
                    PictureConfig.getPictureConfig().openPhoto(CommitEvaluateActivity.this, resultCallback);
                    break;
                case 1:
                    // 删除图片
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_release:
                // Both the path buffer and the reply count are reset per press, so a retry starts
                // from zero.
                stringBuffer = new StringBuffer();
                replies = 0;
                msg = editPinglun.getText().toString();
                // The score is sent as a string, e.g. 4 stars gives "4".
                ratBar = Integer.toString(ratingBar.getCountSelected());
                // Empty text is checked first, then a zero score; only when both pass is anything
                // sent.
                if (msg.toString().length() == 0) {
                    UiUtils.toast("请输入评价内容");
                } else if (ratingBar.getCountSelected() == 0) {
                    UiUtils.toast("请选择评论分");
                } else {
                    // With no images, the review is posted at once with an empty image string.
                    if (selectMedia.size() == 0) {
                        loadCommitEvaluate(value, msg, ratBar, stringBuffer.toString());
                    } else {
                        // One upload starts per image, so the joined paths follow the order in
                        // which the replies arrive.
                        for (int i = 0; i < selectMedia.size(); i++) {
                            loadUploadPicture(i, selectMedia.get(i).getPath());
                        }
                    }
                }
                break;
        }
    }

    private void limitLength() {
        editPinglun.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selection is read before any trimming, since the cut position is derived
                // from it.
                editStart = editPinglun.getSelectionStart();
                editEnd = editPinglun.getSelectionEnd();
                int num = s.length();
                // The counter shows the current length, e.g. "37/100".
                tvlength.setText(num + "/100");
                // Past the limit, the characters over 100 just before the selection start are
                // deleted. With the cursor at 101, the character at index 100 goes.
                if (num > 100) {
                    UiUtils.toast("您输入字数已超过了限制...");
                    // Math.max keeps the cut at or above 0: pasting 5 characters with the cursor
                    // at 3 gives 105 characters, so 3-5 is clamped to 0 and indexes 0 to 4 are
                    // deleted.
                    int cut = Math.max(0, editStart - (num - 100));
                    s.delete(cut, cut + (num - 100));
                    // setText fires this watcher again, but the length is now 100, so the branch
                    // is not taken a second time.
                    editPinglun.setText(s);
                    // The cursor is placed where the characters were removed.
                    editPinglun.setSelection(cut);

                }
            }
        });
    }


    public void loadUploadPicture(final int i, String path) {
        // The image file is loaded through BitMapUtil at 270 by 270 before being encoded as base64
        // for the "file" form field.
        Bitmap getImage = BitMapUtil.getBitmap(path, 270, 270);
        String getReselt = UiUtils.imgToBase64(getImage);
        loading.showLoading();
        try {
            OkHttpUtils.post().addParams("file", getReselt).url("https://api.karaoke-service.example/upload/imageIos").build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    UiUtils.toast("请求数据失败");
                    loading.hide();
                    // A failed upload still counts as a reply, so the review is still posted, just
                    // without that image's path.
                    if (++replies == selectMedia.size()) {
                        loadCommitEvaluate(value, msg, ratBar, stringBuffer.toString());
                    }
                }

                @Override
                public void onResponse(String response) {
                    loading.hide();
                    if (JsonParse.isGoodJson(response)) {
                        if (response != null) {
                            // Each response appends its path, comma-separated, only when its
                            // status is 0. The last reply to arrive, a failed upload's (onError)
                            // included, starts the post. Three photos give "a,b,c".
                            PictureBean pictureBean = JsonParse.getFromJson(response, PictureBean.class);
                            if (pictureBean.getStatus() == 0) {
                                if (stringBuffer.length() > 0) {
                                    stringBuffer.append(",");
                                }
                                stringBuffer.append(pictureBean.getPath());
                            }
                            if (++replies == selectMedia.size()) {
                                loadCommitEvaluate(value, msg, ratBar, stringBuffer.toString());
                            }
                        } else {
                            UiUtils.toast("没有数据哦");
                        }
                    }else {
                        UiUtils.toast("数据格式为空");
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Posts the user id, order id, text, score and comma-joined image paths; jpeg holds "" when
     * there are no images.
     */
    public void loadCommitEvaluate(String value, String msg, String ratBar, String jpeg) {
        Log.e("mxmf",value+"========="+msg+"=========="+ratBar +"============="+jpeg);
        loading.showLoading();
        OkHttpUtils.post().url("https://api.karaoke-service.example/center/ordercomments")
                .addParams("userId", userBean.getId())
                .addParams("order_id", value)
                .addParams("content", msg)
                .addParams("score", ratBar)
                .addParams("image", jpeg)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UiUtils.toast("请求数据失败");
                loading.hide();
            }

            @Override
            public void onResponse(String response) {
                loading.hide();
                Log.e("mxmf",response+"====================");
                if (response != null) {
                    mssege = JsonParse.getFromJson(response, MessageInfo.class);
                    // Only status "0" moves on; any other status leaves the user on this screen
                    // with loading hidden.
                    if (mssege.getStatus().equals("0")) {
                        intent = new Intent();
                        intent.setClass(CommitEvaluateActivity.this, EvaluateSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

            }
        });
    }
}
