// Stand-in for okhttputils (com.zhy:okhttputils 2.x, OkHttp-2 line; not served by any registry):
// real HTTP through OkHttp 2.7.5, callbacks delivered on the Android main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

public class OkHttpUtils {
    private static OkHttpUtils sInstance;
    private volatile OkHttpClient mOkHttpClient = new OkHttpClient();
    private Handler mDelivery;

    private OkHttpUtils() {
    }

    public static synchronized OkHttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpUtils();
        }
        return sInstance;
    }

    /** Hands the app's own client (interceptors, timeouts) to every later request. */
    public static OkHttpUtils initClient(OkHttpClient client) {
        OkHttpUtils utils = getInstance();
        if (client != null) {
            utils.mOkHttpClient = client;
        }
        return utils;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** Handler of the main thread, where every callback method runs. */
    public synchronized Handler getDelivery() {
        if (mDelivery == null) {
            mDelivery = new Handler(Looper.getMainLooper());
        }
        return mDelivery;
    }

    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder(false);
    }

    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder(true);
    }

    /** Cancels queued and running requests built with tag(tag). */
    public void cancelTag(Object tag) {
        mOkHttpClient.cancel(tag);
    }
}
