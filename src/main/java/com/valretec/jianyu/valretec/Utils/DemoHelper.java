/*
 * Creates a single helper that sets up the hyphenate ChatClient with an app key and tenant id.
 */
package com.valretec.jianyu.valretec.Utils;

import android.content.Context;

import com.hyphenate.chat.ChatClient;

/**
 * 环信客服 SDK 的初始化。
 */
public class DemoHelper {

    private static DemoHelper instance;

    /**
     * Synchronized lazy creation, so threads racing on first use still get the same instance.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_APPKEY").setTenantId("YOUR_TENANT_ID");
        ChatClient.getInstance().init(context, options);
    }
}
