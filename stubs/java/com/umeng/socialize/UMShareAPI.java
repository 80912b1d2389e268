// Stand-in for the Umeng social SDK (not served by any registry): third-party sign-in. No sign-in
// service (WeChat, QQ, Weibo) can be reached, so each platform signs the device in as its own account, its id
// taken from the platform and the device's ANDROID_ID (the same every time). The profile, in Umeng's keys,
// comes on the main thread; onError when the device has no ANDROID_ID, onCancel when the asking screen has gone.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final int action = 2; // the profile request
        final String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    listener.onCancel(platform, action);
                } else if (device == null || device.isEmpty()) {
                    listener.onError(platform, action, new IllegalStateException("the device has no id"));
                } else {
                    String id = UUID.nameUUIDFromBytes((platform + "/" + device).getBytes(StandardCharsets.UTF_8))
                            .toString().replace("-", "");
                    boolean weibo = platform == SHARE_MEDIA.SINA;
                    Map<String, String> data = new HashMap<>();
                    data.put(weibo ? "id" : "openid", id);
                    data.put(weibo ? "avatar_hd" : "iconurl", "https://sns.example/files/" + id + ".png");
                    data.put("gender", "男");
                    data.put("name", (weibo ? "微博" : platform == SHARE_MEDIA.QQ ? "QQ" : "微信") + "用户" + id.substring(0, 4));
                    listener.onComplete(platform, action, data);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
