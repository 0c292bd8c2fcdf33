/*
 * Shares a web link to WeChat through ShareSDK, either to a chat or to Moments, and offers a
 * dialog that lets the user pick one. Both share methods create one IWXAPI lazily, reuse it across
 * calls, and use it to check that the WeChat client is installed. When the client is missing they
 * show a toast and post a DialogBean on the default EventBus instead of sharing. The dialog path
 * calls BaseActivity loading-dialog methods before delegating, so the context passed to
 * createDialog must be a BaseActivity. Descriptions pass through delHTMLTag before they are sent.
 */
package com.valretec.jianyu.valretec.Utils;

import android.content.Context;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.DialogBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.widget.Dialog.ShareDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ShareInfoUtil {
    /**
     * Created with the context of the first share call and then kept for all later calls.
     */
    private static IWXAPI api;


    /**
     * Targets the WechatMoments platform; apart from that, the steps match shareToWX.
     */
    public static void shareToWXfriend(final Context context, final String title, final String content, final String url, final String image, final PlatformActionListener platformActionListener) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, Constant.SystemContext.WXID, false);
        }
        if (!api.isWXAppInstalled()) {
            App.showToast("您还未安装微信客户端");
            // In this branch the PlatformActionListener is never called, so anything waiting on it
            // only gets the EventBus DialogBean.
            EventBus.getDefault().post(new DialogBean());
        } else {
            ShareSDK.initSDK(context);
            WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
            sp.setShareType(4);//网页分享
            sp.setTitle(title);
            // content must be non-null: delHTMLTag hands it to Pattern.matcher, which throws
            // NullPointerException on null.
            sp.setText(delHTMLTag(content));
            sp.setUrl(url);
            // Without an image URL the share goes out with no icon URL set.
            if (image != null) {
                sp.setImageUrl(image);
            }
            Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
            // ShareSDK reports completion, error or cancellation of this share through the
            // caller's listener.
            wechat.setPlatformActionListener(platformActionListener);
            wechat.share(sp);
        }
    }

    /**
     * @param context
     * @param title   标题
     * @param content 分享描述
     * @param url     分享链接
     * @param image   分享图标链接
     */
    public static void shareToWX(final Context context, final String title, final String content, final String url, final String image, final PlatformActionListener platformActionListener) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, Constant.SystemContext.WXID, false);
        }
        if (!api.isWXAppInstalled()) {
            App.showToast("您还未安装微信客户端");
            EventBus.getDefault().post(new DialogBean());
        } else {
            ShareSDK.initSDK(context);
            Wechat.ShareParams sp = new Wechat.ShareParams();
            sp.setShareType(4);//网页分享
            sp.setTitle(title);
            sp.setText(delHTMLTag(content));
            sp.setUrl(url);
            if (image != null) {
                sp.setImageUrl(image);
            }
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(platformActionListener);
            wechat.share(sp);
        }
    }

    /**
     * 展示分享dialog
     *
     * @param context
     * @param title   标题
     * @param content 分享描述
     * @param url     分享链接
     * @param image   分享图标链接
     */
    public static void createDialog(final Context context, final String title, final String content, final String url, final String image, final PlatformActionListener platformActionListener) {

        ShareDialog shareDialog = new ShareDialog(context);
        // In both branches the loading dialog is left showing; nothing in this class hides it.
        shareDialog.setOnClick(new ShareDialog.OnClick() {
            @Override
            public void onClick(View v) {
                // Any other view id is ignored, and the share dialog stays open.
                switch (v.getId()) {
                    case R.id.imageView_wx://微信分享
                        shareDialog.dismiss();
                        ((BaseActivity) context).setDialogMsg("正在启动分享...");
                        ((BaseActivity) context).showLoadingDialog();
                        ShareInfoUtil.shareToWX(context, title, content, url, image, platformActionListener);
                        break;
                    case R.id.imageView_wx_f://朋友圈分享
                        ((BaseActivity) context).setDialogMsg("正在启动分享...");
                        ((BaseActivity) context).showLoadingDialog();
                        shareDialog.dismiss();
                        ShareInfoUtil.shareToWXfriend(context, title, content, url, image, platformActionListener);
                        break;
                }
            }
        });
        shareDialog.show();
    }

    /**
     * 去除html标签
     *
     * @param htmlStr
     * @return
     */
    public static String delHTMLTag(String htmlStr) {
        // The lazy [\s\S]*? spans newlines and stops at the first closing tag, so each script
        // block is removed separately with its contents, not merged with later blocks.
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式

        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); //过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); //过滤style标签

        // Script and style blocks must be removed first because this pattern strips only the tags
        // and would leave their code as text. For example, <p>Hi<script>x()</script> there</p>
        // becomes <p>Hi there</p>, then Hi there. Entities such as &amp; are left unchanged.
        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); //过滤html标签

        // Trimming drops whitespace left at the ends once leading or trailing tags are gone.
        return htmlStr.trim(); //返回文本字符串
    }
}
