// Stand-in for okhttputils' Callback (not served by any registry): parseNetworkResponse runs on
// OkHttp's thread, every other method on the main thread.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public abstract class Callback<T> {
    /** Download progress, 0..1 (FileCallBack). */
    public void inProgress(float progress) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
