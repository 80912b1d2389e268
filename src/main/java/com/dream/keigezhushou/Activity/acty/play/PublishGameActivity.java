/*
 * Screen for writing a title and body, picking up to nine pictures with the picture-selector
 * library, and posting them as an article. Picks replace selectMedia through resultCallback, and
 * the grid adapter shows them. A publish tap checks both fields and the login flag, then either
 * posts at once with an empty image list or first uploads each picture as a base64 string. The
 * uploads run in parallel and share uploadedPaths and uploadsAnswered. The last answer to arrive
 * makes uploadAnswered join the kept paths and call loadAddArticles, which sends the userBean id
 * loaded in onResume.
 */
package com.dream.keigezhushou.Activity.acty.play;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.BitMapUtil;
import com.dream.keigezhushou.Activity.Uiutils.FullyGridLayoutManager;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.adapter.GridImageAdapter;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.PictureBean;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.squareup.okhttp.Request;
import com.yalantis.ucrop.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布游戏帖子
 */

public class PublishGameActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    @BindView(R.id.rc_title_et)
    EditText titleEt;
    @BindView(R.id.rc_content_et)
    EditText contentEt;
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;

    private int selectMode = 1; // 选择模式
    private int maxSelectNum = 9;   // 选择图片的多少，默认为9
    private boolean isShow = true;  // 是否显示相机
    private int selectType = 1;   // 选择的媒体类型
    private boolean enablePreview = true;         // 预览图片 true or false
    private boolean enableCrop = false;           // 裁剪 true or false
    private boolean theme = false;                // 自定义主题 true or false
    private boolean selectImageType = false;      // 是否使用自定义图片选择器样式  true or false
    private boolean isCompress = false;           // 是否压缩 true or false
    private boolean isCheckNumMode = false;       // 是否显示数字校验模式

    private int compressFlag = 1;                 // 压缩方式
    private GridImageAdapter adapter;
    /**
     * Current picks, indexed the same way as the grid's positions. Preview and delete read it by
     * position, and a picker result replaces it as a whole.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private String getTitle,getContent;
    /**
     * Made anew on each publish tap so paths from an earlier tap are not carried over. It ends up
     * as the comma-joined image list sent to the server.
     */
    private StringBuffer stringBuffer=null;
    /** Uploaded path of each picture (null until its upload succeeds), and how many uploads have answered. */
    private String[] uploadedPaths;
    private int uploadsAnswered;
    private boolean isLogin;
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_game);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    protected void initView() {
        tvTitle.setText("发玩法");
        FullyGridLayoutManager manager = new FullyGridLayoutManager(PublishGameActivity.this, 4, 1, false);
        rvPicture.setLayoutManager(manager);
    adapter = new GridImageAdapter(PublishGameActivity.this, onAddPicClickListener);
    // The adapter's cap matches the picker's maxSelectNum, so both stop at nine pictures.
    adapter.setSelectMax(maxSelectNum);
    rvPicture.setAdapter(adapter);

}

    protected void initData() {
        ivReturn.setOnClickListener(this);
        btnPublish.setOnClickListener(this);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 预览图片
                PictureConfig.getPictureConfig().externalPicturePreview(PublishGameActivity.this, position, selectMedia);
            }
        });
    }

    /**
     * The adapter reports type 0 for the add tile, which opens the picker, and type 1 for a delete
     * at position.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0:
                    // 进入相册
                    int selector = R.drawable.select_cb;
                    // A new config is built on every open. It carries the current selectMedia, so
                    // the picker is given what is already chosen.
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
                    // 先初始化参数配置，在启动相册
                    if (theme) {
                        config.setThemeStyle(ContextCompat.getColor(PublishGameActivity.this, R.color.blue)); // 设置相册主题颜色
                        // 不是勾选模式，就改成蓝色背景
                        if (!isCheckNumMode) {
                            config.setPreviewColor(ContextCompat.getColor(PublishGameActivity.this, R.color.white)); // 图片切换的编辑文字颜色
                            config.setCompleteColor(ContextCompat.getColor(PublishGameActivity.this, R.color.white)); // 选择区域的确定文字
                            config.setPreviewBottomBgColor(ContextCompat.getColor(PublishGameActivity.this, R.color.blue)); // 图片切换下面区域背景色
                            config.setBottomBgColor(ContextCompat.getColor(PublishGameActivity.this, R.color.blue)); // 图片选择区域背景色
                        }
                    }
                    if (selectImageType) {
                        config.setCheckedBoxDrawable(selector);
                    }
                    PictureConfig.init(config);
                    PictureConfig.getPictureConfig().openPhoto(PublishGameActivity.this, resultCallback);
                    break;
                case 1:
                    // 删除图片
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    break;
            }
        }
    };

    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The returned list replaces the selection instead of being added to it, then the
            // adapter is given the new list and redrawn.
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size() + "");
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_publish:
                getTitle = titleEt.getText().toString();
                getContent = contentEt.getText().toString();
                isLogin = PrefUtils.getBoolean(this,"isLogin",false);
                // getText().toString() is checked only for emptiness, so a title of just spaces
                // passes this test.
                if(getTitle == null || getTitle.isEmpty() ){
                    UiUtils.toast("请输入发布标题");
                }else if(getContent == null || getContent.isEmpty()){
                    UiUtils.toast("请输入发布内容");
                }else if(isLogin == true){
                    stringBuffer = new StringBuffer();
                    if(selectMedia.size() ==0 ){
                        // With no pictures the article goes out at once, and images is the empty
                        // string.
                        loadAddArticles(getTitle,getContent,stringBuffer.toString());
                    }else {
                        // There is one slot per picture so that each answer writes to its own
                        // index. The counter is reset so counts from an earlier tap don't add up.
                        uploadedPaths = new String[selectMedia.size()];
                        uploadsAnswered = 0;
                        for(int i=0;i<selectMedia.size();i++){
                            // Every upload is started in this loop without waiting for the
                            // previous one, so answers can come back in any order.
                            loadUploadPicture(i,selectMedia.get(i).getPath());
                        }
                    }


                }else{
                    Intent intent = new Intent();
                    intent.setClass(PublishGameActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    public void loadUploadPicture(final int i, String path){
        myProgressBar.showLoading();
        // The picture is read through BitMapUtil with 270 by 270 as the size arguments. It is then
        // sent as base64 text in the "file" form field, not as a file part.
        Bitmap getImage = BitMapUtil.getBitmap(path, 270,270);
        String getReselt = UiUtils.imgToBase64(getImage);
        OkHttpUtils.post()
                .addParams("file",getReselt)
                .url("https://api.karaoke.example/upload/imageIos")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                myProgressBar.hide();
                UiUtils.toast("请求数据失败");
                // A failed upload still counts as answered, so the article is still posted once
                // all pictures have answered, just without this picture.
                uploadAnswered();
            }

            @Override
            public void onResponse(String response) {
                myProgressBar.hide();
                if (response != null) {
                    // A path is kept only when status is 0, at its picture's index.
                    PictureBean pictureBean = JsonParse.getFromJson(response,PictureBean.class);
                    if(pictureBean != null && pictureBean.getStatus() == 0){
                        // i is the picture's index captured when the upload started, so a late
                        // answer still lands in the right slot. A slot stays null unless the
                        // response parses and status is 0.
                        uploadedPaths[i] = pictureBean.getPath();
                    }
                }
                uploadAnswered();
            }
        });
    }

    /**
     * Once every upload has answered, whatever order the answers came in, the article is posted
     * with the uploaded paths in picking order, so three images give "a,b,c".
     */
    private void uploadAnswered() {
        // Pre-increment compares the count after this answer. With three pictures, the first two
        // answers return here and the third reaches 3 and goes on.
        if (++uploadsAnswered < uploadedPaths.length) {
            return;
        }
        for (String path : uploadedPaths) {
            if (path != null) {
                // A comma goes only before a path that follows another kept path. Null slots are
                // skipped, so [a, null, c] gives "a,c".
                stringBuffer.append(stringBuffer.length() > 0 ? "," : "").append(path);
            }
        }
        loadAddArticles(getTitle,getContent,stringBuffer.toString());
    }

    /**
     * userBean must already be set by onResume. images is empty or a comma-joined list of server
     * paths.
     */
    public void loadAddArticles(String title,String content,String images){
        myProgressBar.showLoading();
        OkHttpUtils.post()
                .addParams("userId",userBean.getId())
                .addParams("title",title)
                .addParams("content",content)
                .addParams("images",images)
                .url("https://api.karaoke.example/cityplays/addArticles")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                myProgressBar.hide();
                UiUtils.toast("请求数据失败");
            }

            @Override
            public void onResponse(String response) {
                myProgressBar.hide();
                if (response != null) {
                    MessageInfo messageInfo = JsonParse.getFromJson(response,MessageInfo.class);
                    // Here status is compared as the string "0", while the upload response
                    // compares an int. On success the server's message is shown and the screen
                    // closes; any other answer only hides the loading bar.
                    if(messageInfo != null && "0".equals(messageInfo.getStatus())){
                        UiUtils.toast(messageInfo.getMessage());
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Runs on every resume, including the return from LoginActivity, so a user who has just
        // logged in has userBean loaded before tapping publish again.
        isLogin = PrefUtils.getBoolean(this,"isLogin",false);
        if(isLogin == true){
            userBean = (UserBean)PrefUtils.getObjectFromShare(this);
        }
    }
}
