// Stand-in for com.zhy.http.okhttp.OkHttpUtils (okhttputils, not served): hands requests on to okhttp3
// and delivers callbacks on the Android main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient client;
    private static Handler delivery;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static synchronized void deliver(Runnable runnable) {
        if (delivery == null) delivery = new Handler(Looper.getMainLooper());
        delivery.post(runnable);
    }
}
