// Stand-in for cn.sharesdk.wechat.friends.Wechat (ShareSDK WeChat friends platform, not served).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public static class ShareParams extends Platform.ShareParams {
    }
}
