package com.dream.keigezhushou.Activity.Uiutils;

import com.zhy.http.okhttp.callback.BitmapCallback;

/**
 * 下载图片的回调：onResponse 收到解码后的 Bitmap（内容不是图片时为 null），失败走 onError
 */
public abstract class MyBitmapCallback extends BitmapCallback {
}
