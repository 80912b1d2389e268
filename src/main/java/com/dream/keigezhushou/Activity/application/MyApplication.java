/*
 * Sets up process-wide state when the app starts: the instance, the application context and the
 * screen width. It then builds one OkHttp client with 10-second connect and read timeouts, which
 * both OkHttpUtils and the Picasso singleton use. When the keige.backend property parses as a URL,
 * an interceptor on that client rewrites every request through backendUrl, so image downloads are
 * redirected too.
 */
package com.dream.keigezhushou.Activity.application;

import android.app.Application;
import android.content.Context;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 应用入口：保存全局 Context、屏幕宽度，并初始化网络请求。
 * 系统属性 keige.backend（如 http://127.0.0.1:8123）设置后，所有请求都发往该地址，
 * 只保留原 URL 的路径和参数；未设置时请求原 URL 的主机。
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate, so it is null until the Application has been created.
     */
    public static MyApplication instance;
    /**
     * Width in pixels, read once at startup and not updated afterwards, for example after
     * rotation.
     */
    public static int sScreenWidth;
    public Context context;

    public static MyApplication getInstance() {
        return instance;
    }

    /** 请求实际发往的地址：设置了 keige.backend 时，为该地址加上原 URL 的路径和参数。 */
    public static String backendUrl(String url) {
        HttpUrl backend = HttpUrl.parse(System.getProperty("keige.backend", ""));
        HttpUrl target = HttpUrl.parse(url);
        return backend == null || target == null ? url : target.newBuilder().scheme(backend.scheme())
                .host(backend.host()).port(backend.port()).build().toString();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        sScreenWidth = getResources().getDisplayMetrics().widthPixels;

        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(10, TimeUnit.SECONDS);
        // Checked only once here, so setting the property after startup adds no interceptor.
        if (HttpUrl.parse(System.getProperty("keige.backend", "")) != null) {
            client.interceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder().url(backendUrl(request.urlString())).build());
                }
            });
        }
        OkHttpUtils.initClient(client);
        try {
            // 图片也走同一个 client
            Picasso.setSingletonInstance(new Picasso.Builder(this)
                    .downloader(new OkHttpDownloader(client)).build());
        } catch (IllegalStateException e) {
            // 单例已设置过（同一进程中再次创建 Application）
        }
    }
}
