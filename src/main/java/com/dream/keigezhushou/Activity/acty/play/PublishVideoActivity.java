/*
 * Lets a signed-in user pick a video through the system chooser, describe it and publish it in two
 * server steps. onActivityResult keeps the picked Uri in videoUri. The publish click checks the
 * Uri, then the text, then the login flag, in that order. uploadVideo then reads and
 * Base64-encodes the file on a worker thread and posts it from the main thread. A good upload
 * reply hands its path to addVideo, and every failure goes through failed, which hides the loading
 * bar and re-enables publish so the user can try again.
 */
package com.dream.keigezhushou.Activity.acty.play;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.PictureBean;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.url.NetURL;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Publishes a video from the device: pick a video file, write a line about it, then the file is
 * uploaded (POST upload/videoUpload {mFile: Base64} → {status:0, path}) and the video is added to
 * the play tab (POST cityplays/add_videos {userId, videoId: path, content}).
 */
public class PublishVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The request code onActivityResult matches to know a result comes from this picker.
     */
    private static final int REQUEST_VIDEO = 1;

    private EditText etContent;
    private TextView tvChooseVideo;
    private Button btnPublish;
    private MyProgressBar myProgressBar;
    /**
     * Null until a pick succeeds; a later pick replaces it, and a cancelled pick keeps the
     * previous one.
     */
    private Uri videoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_video);
        ImageView ivReturn = (ImageView) findViewById(R.id.iv_return);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        etContent = (EditText) findViewById(R.id.et_content);
        tvChooseVideo = (TextView) findViewById(R.id.tv_choose_video);
        btnPublish = (Button) findViewById(R.id.btn_publish);
        myProgressBar = (MyProgressBar) findViewById(R.id.loading);
        tvTitle.setText("发布视频");
        ivReturn.setOnClickListener(this);
        tvChooseVideo.setOnClickListener(this);
        btnPublish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_choose_video:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("video/*");
                startActivityForResult(Intent.createChooser(pick, "选择视频"), REQUEST_VIDEO);
                break;
            case R.id.btn_publish:
                // Trimmed, so text made only of spaces counts as empty and is refused.
                String content = etContent.getText().toString().trim();
                if (videoUri == null) {
                    UiUtils.toast("请选择视频");
                } else if (content.isEmpty()) {
                    UiUtils.toast("请输入视频描述");
                } else if (!PrefUtils.getBoolean(this, "isLogin", false)) {
                    // Without the login flag the user is sent to log in, and must tap publish
                    // again on return because nothing resumes the upload.
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    uploadVideo(content);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data or its Uri can be null when the chooser returns without a pick, so both are checked
        // before anything is kept.
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            videoUri = data.getData();
            String name = videoUri.getLastPathSegment();
            // The last path segment is only a display name; the full Uri text is the fallback when
            // the Uri has no path segment.
            tvChooseVideo.setText(name != null ? name : videoUri.toString());
        }
    }

    /** The picked file as Base64, or null when it cannot be read. */
    private String readVideo() {
        // Reads through the content resolver, so both file and provider Uris work; finally closes
        // the stream whether reading ends normally or fails partway.
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(videoUri);
            if (in == null) {
                return null;
            }
            // Encoded as it is read, so no raw copy of the whole video is held beside the text.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // NO_WRAP keeps the text on one line, so the form field holds no line breaks.
            Base64OutputStream base64 = new Base64OutputStream(out, Base64.NO_WRAP);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                base64.write(buffer, 0, n);
            }
            // Closing the Base64 stream flushes its last partial group and padding; reading out
            // before this would cut the text short.
            base64.close();
            // Base64 output is plain ASCII, so this charset turns the bytes into text unchanged.
            return out.toString("US-ASCII");
        } catch (IOException | SecurityException e) {
            // Also reached when the provider refuses access; the caller reports null as an
            // unreadable video.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void uploadVideo(final String content) {
        // Disabled first so a second tap cannot start another upload while this one runs; failed
        // turns it back on.
        btnPublish.setEnabled(false);
        myProgressBar.showLoading("视频上传中");
        // A video runs to tens of megabytes, so it is read and encoded off the main thread.
        new Thread() {
            @Override
            public void run() {
                final String file = readVideo();
                // The result goes back to the main thread because both failed and the request's
                // callbacks touch views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty string means the file had no bytes, and is handled like one
                        // that could not be read.
                        if (file == null || file.isEmpty()) {
                            failed("无法读取视频");
                            return;
                        }
                        OkHttpUtils.post()
                                .url(NetURL.VIDEO)
                                .addParams("mFile", file)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        failed("上传失败");
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        // A body that is not valid JSON gives null here without a
                                        // parse attempt, so every bad reply ends in failed.
                                        PictureBean uploaded = response != null && JsonParse.isGoodJson(response)
                                                ? JsonParse.getFromJson(response, PictureBean.class) : null;
                                        // Only status 0 with a non-null path counts as an upload;
                                        // that path is what the second request publishes.
                                        if (uploaded != null && uploaded.getStatus() == 0 && uploaded.getPath() != null) {
                                            addVideo(uploaded.getPath(), content);
                                        } else {
                                            failed("上传失败");
                                        }
                                    }
                                });
                    }
                });
            }
        }.start();
    }

    private void addVideo(String path, String content) {
        // A missing stored user sends an empty userId instead of failing locally, and the server's
        // answer then decides.
        UserBean userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        OkHttpUtils.post()
                .url(NetURL.ADDVIDEOS)
                .addParams("userId", userBean == null ? "" : userBean.getId())
                .addParams("videoId", path)
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        failed("发布失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageInfo message = response != null && JsonParse.isGoodJson(response)
                                ? JsonParse.getFromJson(response, MessageInfo.class) : null;
                        // Status is compared as the string "0"; on success the screen closes, so
                        // the button is not re-enabled.
                        if (message != null && "0".equals(message.getStatus())) {
                            myProgressBar.hide();
                            UiUtils.toast(message.getMessage() != null ? message.getMessage() : "发布成功");
                            finish();
                        } else {
                            // Shows the server's message when there is one, otherwise a generic
                            // failure text.
                            failed(message != null && message.getMessage() != null ? message.getMessage() : "发布失败");
                        }
                    }
                });
    }

    /**
     * Shared end of every failed step: the button comes back on so the same video and text can be
     * sent again.
     */
    private void failed(String text) {
        myProgressBar.hide();
        btnPublish.setEnabled(true);
        UiUtils.toast(text);
    }
}
