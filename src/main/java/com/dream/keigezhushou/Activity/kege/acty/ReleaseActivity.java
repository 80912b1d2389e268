/*
 * Publishes a recorded song: the user may pick a cover picture, and a tap on the right title-bar
 * button then runs a chain of uploads and ends with one publish request. The cover goes up first
 * as base64, then the mixed audio file. Chorus routes also upload the PCM file before the final
 * post. Each step starts only inside the previous step's callback, and only when that response
 * reports status 0. Intent extras read in onCreate, the user read from preferences, and the server
 * paths each step returns all flow forward into the final request. The publish button stays
 * disabled while the chain runs, and each failed request or non-zero status turns it back on. On
 * success ReleaseFinishActivity is opened and this screen closes. On destroy, the recording files
 * are deleted.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.BitMapUtil;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.adapter.GridImageAdapter;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.PictureBean;
import com.dream.keigezhushou.Activity.bean.PostMp3Info;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.kege.view.BoxBlurFilter;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.squareup.okhttp.Request;
import com.yalantis.ucrop.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReleaseActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate; used for preference lookups and for opening the bundled
     * asset image.
     */
    Activity mContext;
    /**
     * Left title-bar button; tapping it only closes the screen.
     */
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Publish button. It is disabled from the first upload until a failure or the finish screen,
     * so a second tap cannot start a parallel chain.
     */
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Starts with a blurred bundled image as its background. Tapping it opens the picture picker,
     * and the chosen picture is then drawn into it by Glide.
     */
    @BindView(R.id.release_iamge_bg)
    ImageView imageBackgradImage;
    @BindView(R.id.release_content_et)
    EditText contentEt;
    /**
     * Prompt over the cover area; hidden as soon as the picker is opened and never shown again on
     * this screen.
     */
    @BindView(R.id.tv_release_hint)
    TextView hint;
    /**
     * Spinner shown at the start of a publish; each failure path and each final response hides it.
     */
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;

    /**
     * Snapshot of the text box, taken when publish is tapped. The final requests replace an empty
     * value with a fixed default message.
     */
    private String content = "";
    /**
     * Picker settings from here on are copied into a FunctionConfig each time the gallery opens.
     * With maxSelectNum at 1, only the first selected item is ever used.
     */
    private int selectMode = 2;
    private int maxSelectNum = 1;
    private boolean isShow = true;
    private int selectType = 1;
    private boolean enablePreview = true;
    private boolean enableCrop = false;
    /**
     * With theme false the colour block in the picker setup is skipped, and with selectImageType
     * false the custom checkbox drawable is not applied.
     */
    private boolean theme = false;
    private boolean selectImageType = false;
    private boolean isCompress = false;
    private boolean isCheckNumMode = false;
    private int compressFlag = 1;
    /**
     * Empty means the bundled asset image becomes the cover. The picker callback replaces it with
     * the returned list.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private boolean unchecked = false;
    /**
     * Base64 text of the cover bitmap, sent as the "file" form field of the image upload.
     */
    private String getReselt; //base 64

    // 歌曲地址
    private String paths,pathsPcm;
    // 歌曲名称
    private String title;
    //歌曲Id
    private String musicId;
    // 歌曲类型
    private String type;
    /**
     * Both come from the intent. time is sent with both chorus posts, and lid only with the
     * joined-chorus post.
     */
    private String time, lid;
    private String mypath;
    // 本地地址
    private String musicVariety;
    /**
     * Path of the synthesized mix, built in onCreate from the title and deleted when the screen
     * goes away.
     */
    private String synthesisMusicWav1;
    // 是否登录
    private boolean isLogin;
    /**
     * Stays null when the user is not logged in; the publish click handler refuses to start while
     * it is null.
     */
    private UserBean userBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        ButterKnife.bind(this);
        mContext = this;
        // Login flag from shared preferences, defaulting to false when it was never stored.
        isLogin = PrefUtils.getBoolean(mContext, "isLogin", false);
        // Extras missing from the intent stay null; nothing here substitutes defaults.
        Intent intent = getIntent();
        if (intent != null) {
            paths = intent.getStringExtra("paths");
            System.out.println("wxw歌曲地址" + paths + "==========");
            title = intent.getStringExtra("title");
            musicId = intent.getStringExtra("musicId");
            type = intent.getStringExtra("type");
            time = intent.getStringExtra("time");
            pathsPcm = intent.getStringExtra("pathsPcm");
            lid = intent.getStringExtra("lid"); // the chorus a join (type 3) belongs to
            System.out.println("------------------------time:" + time + " type:"+ type);
        }
        if (isLogin) { // 登录状态
            // userBean is loaded only for a logged-in user. Every publish request reads its id and
            // the finish screen reads its nickname, so publishing does not start without it.
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        } else {
            UiUtils.toast("您未登录，请先登录");
        }
        // Runs after ButterKnife.bind, because both methods use the bound views.
        initView();
        initOnClick();
        // Preview recording path inside the codec directory; only used to delete that file later.
        musicVariety = MusicUtils.getCodecDir() + "预览.wav"; // 预览录音
        // For a title such as Song, this is the synthesis directory, then a Song folder, then Song
        // with a fixed suffix and .wav. A null title would put the text null into the path.
        synthesisMusicWav1 = MusicUtils.getSynthesis() + title + File.separator + title + "合成" + ".wav"; // 合成的音乐
    }

    /**
     * Sets the screen title and gives the cover view a box-blurred copy of the bundled detail
     * image as its background.
     */
    public void initView(){
        tvTitle.setText("发布");
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.kge_detail);
        imageBackgradImage.setBackground(BoxBlurFilter.Filter(bmp));
    }

    /**
     * Wires the three click listeners: close, publish, and open the picker.
     */
    public void initOnClick() {
        // 点击左上角
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 点击右上角 发布按钮
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before anything else, because every publish route reads the user id and
                // the finish screen reads the nickname.
                if (userBean == null) {
                    UiUtils.toast("您未登录，请先登录");
                    return;
                }
                // The text is captured once here, so edits made during the upload chain do not
                // change what is published.
                content = contentEt.getText().toString();
                // No picture chosen means the bundled asset is uploaded as the cover; otherwise
                // the chosen picture is.
                if(selectMedia.size() == 0){
                    loadLocalPicture();  // 上传的图片
                }else{
                    // Only the first item is used, and only its original path, even when the
                    // picker produced a cut or compressed copy that is shown as the preview.
                    String path = selectMedia.get(0).getPath();
                    loadUploadPicture(path);
                    Log.i("wxw","输入内容：===" + content);
                }


            }
        });

        // 点击中间的背景图片
        imageBackgradImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the prompt happens on the tap itself, even if the user later leaves the
                // picker without choosing.
                hint.setVisibility(View.GONE);
                // Type 0 is the open-gallery case of the listener; the position argument is
                // ignored for that case.
                onAddPicClickListener.onAddPicClick(0, 0);
            }
        });
    }
    // 加载本地图片
    public void loadLocalPicture(){
        // Cover step for the no-selection case. It is the same chain as loadUploadPicture, except
        // that the bitmap comes from the bundled asset.
        System.out.println("-----------------------没有参数的：");
        // Disabled before the spinner and the request, so repeated taps cannot queue more chains.
        tvRight.setEnabled(false);
        //上传图片 参数解析
        myProgressBar.showLoading();
        try {
            // Decodes the bundled asset image in full. If opening it throws, getReselt keeps its
            // previous value and the upload still runs.
            Bitmap bitmap = BitmapFactory.decodeStream(mContext.getResources().getAssets().open("kge_detail.jpg"));
            getReselt = UiUtils.imgToBase64(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sends the base64 cover as a form field. The parsed response's path is later passed to
        // the publish request as the image or cover.
        OkHttpUtils
                .post()
                .addParams("file", getReselt)
                .url("https://api.songapp.example/upload/imageIos")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network error on the cover upload resets the screen so the user can
                        // tap publish again.
                        publishFailed();
                    }

                    @Override
                    public void onResponse(String response) {
                        System.out.println("url:https://api.songapp.example/upload/imageIos   response:"+response);
                        // The response is parsed only when it is well-formed JSON; anything else
                        // counts as a failure.
                        if (JsonParse.isGoodJson(response)) {
                            PictureBean pictureBean = JsonParse.getFromJson(response, PictureBean.class);
                            // Status 0 means the cover was stored. Only then is the audio file at
                            // paths read into bytes by UiUtils.getByte and uploaded.
                            if (pictureBean.getStatus() == 0) {
                                //歌曲的上传
                                OkHttpUtils
                                        .post()
                                        .url("https://api.songapp.example/upload/music")
                                        //本地路径
                                        .addParams("mFile", UiUtils.getByte(paths))
                                        .build().execute(new StringCallback(){
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        // This error branch hides the spinner and re-enables the
                                        // button but shows no toast, unlike publishFailed.
                                        myProgressBar.hide();
                                        tvRight.setEnabled(true);
                                        System.out.println("url:https://api.songapp.example/upload/musicrequest:" + request+"err:"+ e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        System.out.println("url:https://api.songapp.example/upload/musicresponse:" + response);
                                        if (JsonParse.isGoodJson(response)) {
                                            PostMp3Info mp3Info=JsonParse.getFromJson(response, PostMp3Info.class);
                                            if(mp3Info.status==0){
                                                // The intent's type picks the publish route. "1"
                                                // goes to loadRelease with the type sent along, "2"
                                                // to releaseStartedChorus (upload_chorus), and "3" to
                                                // releaseJoinedChorus (chorus_songs). No other value
                                                // starts a further request.
                                                if (type.equals("1")) {
                                                    // The route value itself is also sent as the type
                                                    // field of the release request.
                                                    loadRelease(content, pictureBean.getPath(), type,mp3Info.path);
                                                } else if (type.equals("2")) {
                                                    releaseStartedChorus(content, pictureBean.getPath(), mp3Info.path);
                                                }else if (type.equals("3")){
                                                    releaseJoinedChorus(content, pictureBean.getPath(), mp3Info.path);
                                                }
                                            } else {
                                                publishFailed();
                                            }
                                        } else {
                                            publishFailed();
                                        }
                                    }
                                });

                            } else {
                                publishFailed();
                            }

                        } else {
                            publishFailed();
                        }

                    }
                });
    }

    // 发布作品
    public void loadRelease(String getContent, String images, String type , String mp3Path) {
        // Called only after both the cover and audio uploads return status 0. images and mp3Path
        // are the server paths those uploads returned.
        Log.i("wxw","输入内容getContent：===" + getContent);
        // An empty caption is swapped for a fixed default message, so the server never receives
        // empty content.
        if(getContent.toString().length() == 0){
            getContent = "我唱了一首歌，快来听听吧！";
        }
        // The form carries the user id, caption, route type, cover path, musicId from the intent,
        // and the uploaded audio path.
        OkHttpUtils
                .post()
                .url("https://api.songapp.example/Karoak/release")
                .addParams("userId", userBean.getId()) // 用户ID
                .addParams("content", getContent)
                .addParams("type", type)
                .addParams("image", images)
                .addParams("music_id", musicId) // 歌曲ID
                .addParams("url", mp3Path)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                myProgressBar.hide();
                UiUtils.toast("发布失败");
                tvRight.setEnabled(true);
            }

            @Override
            public void onResponse(String response) {
                // Hidden first, so both the success and failure branches below leave the spinner
                // off.
                myProgressBar.hide();
                System.out.println("response"+response);
                if (response != null) {
                    final MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                    // This endpoint's status is compared as the string "0", while the upload
                    // responses compare an int status with 0.
                    if (messageInfo.getStatus().equals("0")) {
                        // The finish screen gets the song title, the server audio path, the server
                        // cover path and the user's nickname.
                        Intent intent = new Intent();
                        intent.setClass(ReleaseActivity.this, ReleaseFinishActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("songPath", mp3Path);
                        intent.putExtra("imgPath", images);
                        intent.putExtra("userName", userBean.getNickname());
                        startActivity(intent);
                        // Closes this screen so Back from the finish screen does not return to a
                        // page whose upload already finished.
                        finish();

                    } else {
                        // The server's own message is shown on a rejected publish, and the button
                        // is re-enabled for another attempt.
                        UiUtils.toast(messageInfo.getMessage());
                        tvRight.setEnabled(true);
                    }
                } else {
                    UiUtils.toast("发布失败");
                    tvRight.setEnabled(true);
                }

            }
        });
    }

    /**
     * Route for type 3. path is the uploaded cover path and path1 the uploaded mix path. It first
     * uploads the PCM file from pathsPcm, then posts to chorus_songs with the returned PCM path
     * and lid.
     */
    private void releaseJoinedChorus(String content,String path,String path1) {

        //上传pcm文件 参数解析

        OkHttpUtils
                .post()
                .url("https://api.songapp.example/upload/pcm")
                .addParams("mFile", UiUtils.getByte(pathsPcm))
                .build()
                .connTimeOut(1000 *160)
                .readTimeOut(1000 *160)
                .writeTimeOut(1000 *160)
                .execute(new StringCallback(){
                    @Override
                    public void onError(Request request, Exception e) {
                        // Like the mix upload's error branch, this resets the spinner and button
                        // without a toast.
                        myProgressBar.hide();
                        tvRight.setEnabled(true);
                        System.out.println("url:https://api.songapp.example/upload/musicrequest:" + request+"err:"+ e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        System.out.println("url:https://api.songapp.example/upload/musicresponse:" + response);
                        // The PCM upload answers in the same shape as the mix upload, so
                        // PostMp3Info is reused and its path is the stored PCM location.
                        if (JsonParse.isGoodJson(response)) {
                            PostMp3Info mp3Info=JsonParse.getFromJson(response, PostMp3Info.class);
                            if (mp3Info.status == 0) {
                                System.out.println("URL:https://api.songapp.example/karoak/chorus_songs userId: " + userBean.getId() + " content: " + content + " type: " + type  + " cover: " + path + " music_id: " +musicId+ " url: " + path1 + " time: " + time);
                                // A new local is needed because content is a parameter captured by
                                // this anonymous class and so must stay effectively final.
                                String contents = content;
                                if(content.toString().length() == 0){
                                    contents = "我唱了一首歌，快来听听吧！";
                                }
                                // lid names the existing chorus being joined. The pcm field
                                // carries the path from the PCM upload that just succeeded.
                                OkHttpUtils
                                        .post()
                                        .url("https://api.songapp.example/karoak/chorus_songs")
                                        .addParams("lid", lid)
                                        .addParams("userId", userBean.getId()) // 用户ID
                                        .addParams("content", contents) // 发布内容
                                        .addParams("cover", path) // 封面
                                        .addParams("music_id",musicId)
                                        .addParams("url", path1) // 播放内容
                                        .addParams("time", time)
                                        .addParams("pcm", mp3Info.path)
                                        .build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        myProgressBar.hide();
                                        UiUtils.toast("发布失败");
                                        tvRight.setEnabled(true);
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        // The spinner is hidden before the checks, so each outcome
                                        // below leaves it off.
                                        myProgressBar.hide();
                                        System.out.println("URL:https://api.songapp.example/karoak/chorus_songs response: " + response);
                                        if (response != null) {
                                            final MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                                            // A string status of "0" opens the finish screen with
                                            // the same four extras as the single-song route.
                                            if (messageInfo.getStatus().equals("0")) {
                                                Intent intent = new Intent();
                                                intent.setClass(ReleaseActivity.this, ReleaseFinishActivity.class);
                                                intent.putExtra("title", title);
                                                intent.putExtra("songPath", path1);
                                                intent.putExtra("imgPath", path);
                                                intent.putExtra("userName", userBean.getNickname());
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                // Unlike loadRelease, a rejected chorus post shows a
                                                // fixed message rather than the server's message.
                                                UiUtils.toast("请求数据失败");
                                                tvRight.setEnabled(true);
                                            }
                                        } else {
                                            UiUtils.toast("请求数据失败");
                                            tvRight.setEnabled(true);
                                        }

                                    }
                                });
                            } else {
                                publishFailed();
                            }
                        } else {
                            publishFailed();
                        }
                    }
                });

    }
    /**
     * Same steps and parameters as releaseJoinedChorus. Only the final endpoint differs: upload_chorus
     * instead of chorus_songs.
     */
    private void releaseStartedChorus(String content,String path,String path1) {

        //上传pcm文件 参数解析

        OkHttpUtils
                .post()
                .url("https://api.songapp.example/upload/pcm")
                .addParams("mFile", UiUtils.getByte(pathsPcm))
                .build()
                .connTimeOut(1000 *160)
                .readTimeOut(1000 *160)
                .writeTimeOut(1000 *160)
                 .execute(new StringCallback(){
                    @Override
                    public void onError(Request request, Exception e) {
                        // The PCM upload error shown here resets the spinner and button silently,
                        // as in the joined-chorus route.
                        myProgressBar.hide();
                        tvRight.setEnabled(true);
                        System.out.println("url:https://api.songapp.example/upload/musicrequest:" + request+"err:"+ e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        System.out.println("url:https://api.songapp.example/upload/musicresponse:" + response);
                        if (JsonParse.isGoodJson(response)) {
                            PostMp3Info mp3Info=JsonParse.getFromJson(response, PostMp3Info.class);
                            if (mp3Info.status == 0) {
                                System.out.println("URL:https://api.songapp.example/karoak/chorus_songs userId: " + userBean.getId() + " content: " + content + " type: " + type  + " cover: " + path + " music_id: " +musicId+ " url: " + path1 + " time: " + time);
                                // Same default-caption swap as in the other routes, applied to a
                                // copy because content is captured by the inner class.
                                String contents = content;
                                if(content.toString().length() == 0){
                                    contents = "我唱了一首歌，快来听听吧！";
                                }
                                // Unlike the joined-chorus post, no lid is sent. This request
                                // starts a new chorus rather than joining one.
                                OkHttpUtils
                                        .post()
                                        .url("https://api.songapp.example/karoak/upload_chorus")
                                        .addParams("userId", userBean.getId()) // 用户ID
                                        .addParams("content", contents) // 发布内容
                                        .addParams("cover", path) // 封面
                                        .addParams("music_id",musicId)
                                        .addParams("url", path1) // 播放内容
                                        .addParams("time", time)
                                        .addParams("pcm", mp3Info.path)
                                        .build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        myProgressBar.hide();
                                        UiUtils.toast("发布失败");
                                        tvRight.setEnabled(true);
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        myProgressBar.hide();
                                        System.out.println("URL:https://api.songapp.example/karoak/chorus_songs response: " + response);
                                        if (response != null) {
                                            final MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                                            // On status "0" the screen hands the same title,
                                            // server paths and nickname to the finish screen and
                                            // closes.
                                            if (messageInfo.getStatus().equals("0")) {
                                                Intent intent = new Intent();
                                                intent.setClass(ReleaseActivity.this, ReleaseFinishActivity.class);
                                                intent.putExtra("title", title);
                                                intent.putExtra("songPath", path1);
                                                intent.putExtra("imgPath", path);
                                                intent.putExtra("userName", userBean.getNickname());
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                UiUtils.toast("请求数据失败");
                                                tvRight.setEnabled(true);
                                            }
                                        } else {
                                            UiUtils.toast("请求数据失败");
                                            tvRight.setEnabled(true);
                                        }

                                    }
                                });
                            } else {
                                publishFailed();
                            }
                        } else {
                            publishFailed();
                        }
                     }
                 });

    }
    // 加载用户选择后的图片
    public void loadUploadPicture(String path){
        // Cover step for a picked picture: the chosen file is decoded, base64-encoded and
        // uploaded, then the same mix-upload and route dispatch follow as in loadLocalPicture.
        System.out.println("有参数的：");
        // Disabled before any work starts, matching the bundled-image path.
        tvRight.setEnabled(false);
        //显示加载
           //上传图片 参数解析
            myProgressBar.showLoading();
            // Asks BitMapUtil for a bitmap of the picked file with 270 and 270 as its size
            // arguments before encoding, so the form field carries that decoded bitmap rather than
            // the original file.
            Bitmap getImage = BitMapUtil.getBitmap(path, 270, 270);
            getReselt = UiUtils.imgToBase64(getImage);
            OkHttpUtils
                    .post()
                    .addParams("file", getReselt)
                    .url("https://api.songapp.example/upload/imageIos")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {

                            // Unlike the bundled-image path, a decode problem does not reach this
                            // branch; only a network error on the upload does.
                            publishFailed();
                        }

                        @Override
                        public void onResponse(String response) {
                            System.out.println("url:https://api.songapp.example/upload/imageIos   response:"+response);
                            if (JsonParse.isGoodJson(response)) {
                                PictureBean pictureBean = JsonParse.getFromJson(response, PictureBean.class);
                                if (pictureBean.getStatus() == 0) {
                                    // Runs only after the cover upload reported status 0, so the
                                    // cover path captured from pictureBean is available to the
                                    // publish step.
                                    OkHttpUtils
                                            .post()
                                            .url("https://api.songapp.example/upload/music")
                                            //本地路径
                                            .addParams("mFile", UiUtils.getByte(paths))
                                            .build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Request request, Exception e) {
                                            // As in the other mix-upload error branch, no toast is
                                            // shown here.
                                            myProgressBar.hide();
                                            tvRight.setEnabled(true);
                                            System.out.println("url:https://api.songapp.example/upload/musicrequest:" + request + "err:" + e.getMessage());
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            System.out.println("url:https://api.songapp.example/upload/musicresponse:" + response);                                        if (JsonParse.isGoodJson(response)) {
                                                PostMp3Info mp3Info = JsonParse.getFromJson(response, PostMp3Info.class);
                                                if (mp3Info.status == 0) {
                                                    // Same three-way dispatch as the bundled-image path.
                                                    // A type other than 1, 2 or 3 starts no request, and
                                                    // the spinner and disabled button stay as they are.
                                                    if (type.equals("1")) {
                                                        loadRelease(content, pictureBean.getPath(), type, mp3Info.path);
                                                        Log.i("wxw", "输入内容1：===" + content);
                                                    } else {
                                                        if (type.equals("2")) {
                                                            releaseStartedChorus(content, pictureBean.getPath(), mp3Info.path);
                                                        }else if (type.equals("3")){
                                                            releaseJoinedChorus(content, pictureBean.getPath(), mp3Info.path);
                                                        }
                                                        Log.i("wxw", "输入内容2：===" + content);
                                                    }
                                                }else {
                                                    publishFailed();
                                                }
                                            }else {
                                                publishFailed();
                                            }
                                        }
                                    }); // 上传音乐解析

                               } else {
                                    publishFailed();
                               }

                            } else {
                                publishFailed();
                            }
                        }
                    });

    }


    /**
     * Picker entry point shared with the grid adapter's interface. Type 0 builds a picker
     * configuration and opens the gallery; type 1 removes the item at position from selectMedia.
     * This screen only sends type 0.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {//点击添加图片跳转

            switch (type) {
                case 0:
                    // Checkbox drawable, applied below only when selectImageType is true.
                    int selector = R.drawable.select_cb;
                    // 进入相册
                    FunctionConfig config = new FunctionConfig();
                    config.setType(selectType);
                    config.setType(selectType);
                    // Compression and crop flags come from the fields above; with isCompress and
                    // enableCrop both false, results normally carry the original path.
                    config.setCompress(isCompress);
                    config.setEnablePixelCompress(true);
                    config.setEnableQualityCompress(true);
                    config.setMaxSelectNum(maxSelectNum);
                    config.setSelectMode(selectMode);
                    config.setShowCamera(isShow);
                    config.setEnablePreview(enablePreview);
                    config.setEnableCrop(enableCrop);
                    config.setCheckNumMode(isCheckNumMode);
                    // The gallery grid shows four images per row.
                    config.setImageSpanCount(4);
                    // The current selection is handed to the picker, so an earlier choice is part
                    // of the new session.
                    config.setSelectMedia(selectMedia);

                    // theme is false, so the colour overrides below do not run unless that field
                    // is changed.
                    if (theme) {
                        config.setThemeStyle(ContextCompat.getColor(ReleaseActivity.this, R.color.blue));
                        if (!isCheckNumMode) {
                            config.setPreviewColor(ContextCompat.getColor(ReleaseActivity.this, R.color.white));
                            config.setCompleteColor(ContextCompat.getColor(ReleaseActivity.this, R.color.white));
                            config.setPreviewBottomBgColor(ContextCompat.getColor(ReleaseActivity.this, R.color.blue));
                            config.setBottomBgColor(ContextCompat.getColor(ReleaseActivity.this, R.color.blue));
                        }
                    }

                    if (selectImageType) {
                        config.setCheckedBoxDrawable(selector);
                    }
                    // The configuration is registered through init before openPhoto reads it back
                    // through getPictureConfig, so the two calls must keep this order.
                    PictureConfig.init(config);
                    PictureConfig.getPictureConfig().openPhoto(ReleaseActivity.this, resultCallback);
                    break;
                case 1:
                    // Removing by index would throw if position were outside the list; this screen
                    // never reaches this case.
                    selectMedia.remove(position);
                    break;
            }
        }
    };


    /**
     * Receives the picker's result, keeps the list for the publish step, and previews the first
     * item in the cover view.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The list is replaced rather than merged, so each pick starts from the returned
            // selection only.
            selectMedia = resultList;
            if (selectMedia != null) {
                // Only the first item is previewed, which matches the single-item limit set by
                // maxSelectNum.
                LocalMedia media = resultList.get(0);
                String path;
                // Path choice: a cut-only image uses its cut path, and any compressed image, cut
                // or not, uses its compressed path. Otherwise the original path is used.
                // Publishing still uploads getPath, the original.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }
                // Loads the chosen file as a bitmap, crops it to fill the cover view, and shows a
                // plain colour until it is ready. Both source and result are cached on disk.
                Glide.with(ReleaseActivity.this)
                        .load(path)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageBackgradImage);
            }
        }
    };

    /**
     * Deletes the recording files when the screen is destroyed, whether or not publishing
     * succeeded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The preview and synthesized files are removed only when they exist as regular files.
        File fileWav = new File(musicVariety);     //预览
        if (fileWav.isFile() && fileWav.exists()) {
            fileWav.delete();
        }
        File mysong = new File(synthesisMusicWav1);   //生成的合成文件
        if (mysong.isFile() && mysong.exists()) {
            mysong.delete();
        }
        // The recorded mix from the intent is removed once it exists, after its upload or without
        // one. new File needs a non-null paths.
        File releasemusic1 = new File(paths);
        if (releasemusic1.exists()){
            releasemusic1.delete();
        }
        // The PCM recording is removed the same way; it needs a non-null pathsPcm.
        File pathsPcm1 = new File(pathsPcm);
        if (pathsPcm1.exists()){
            pathsPcm1.delete();
        }
    }

    /**
     * Runs the same four deletions as onDestroy whenever the framework calls this
     * persistable-state overload.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        File fileWav = new File(musicVariety);     //预览
        if (fileWav.isFile() && fileWav.exists()) {
            fileWav.delete();
        }
        File mysong = new File(synthesisMusicWav1);   //生成的合成文件
        if (mysong.isFile() && mysong.exists()) {
            mysong.delete();
        }
        // The mix recorded at paths is deleted here too, so it is no longer on disk after this
        // callback runs.
        File releasemusic1 = new File(paths);
        if (releasemusic1.exists()){
            releasemusic1.delete();
        }
        File pathsPcm1 = new File(pathsPcm);
        if (pathsPcm1.exists()){
            pathsPcm1.delete();
        }
    }

    /** A failed publish step: the spinner goes, the user is told and may send again. */
    private void publishFailed() {
        // Shared failure step for the upload and parse branches that end a publish attempt.
        myProgressBar.hide();
        UiUtils.toast("请求数据失败");
        // Re-enabling the button lets the next tap restart the whole chain from the cover upload.
        tvRight.setEnabled(true);
    }
}
