/*
 * Shows one decoration-guide article: the title, url, image and content passed in the starting
 * Intent fill the top title, a web-view card that loads url, and the text of the WeChat shares.
 * initView adds the web-view card and then the share card, so the share buttons sit below the
 * article. A share button starts ShareInfoUtil with a listener whose callbacks all go through
 * showResult, which toasts and closes the loading dialog on the UI thread. The activity registers
 * with EventBus after initView and unregisters in onDestroy.
 */
package com.valretec.jianyu.valretec.Activity;

import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.ShareFlagBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.ShareInfoUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Raiders.RaidersDetailedWebViewCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Raiders.RaidersShareCard;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 装修攻略的cell点击跳转的页面，使用WebView显示外链页面
 */

public class RaidersDetailedActivity extends BaseActivity implements View.OnClickListener{

    private MaterialListView material_listview;
    private RaidersDetailedWebViewCard raidersDetailedWebViewCard;
    private RaidersShareCard raidersShareCard;
    /**
     * Set from Intent extras in onCreate; getStringExtra returns null for a missing extra, which
     * replaces these empty defaults.
     */
    private String title="";
    private String url="";
    private String content="";
    private String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);

        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        image = getIntent().getStringExtra("image");
        content = getIntent().getStringExtra("content");
        initView();
        // Registered last, once the views exist; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }
    private void initView() {
            setTopTitle(title);
        material_listview = (MaterialListView) findViewById(R.id.material_listview);
        //右上角的图标和点击事件
        setRightImg(View.VISIBLE, R.mipmap.service);
        //显示文章内容的webView
        raidersDetailedWebViewCard = new RaidersDetailedWebViewCard(this);
        raidersDetailedWebViewCard.setUrl(url);
        material_listview.add(raidersDetailedWebViewCard);
        //分享的卡片
        raidersShareCard = new RaidersShareCard(this);
        raidersShareCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                switch (view.getId()){
                    case R.id.imageView_wx:
                        //微信好友分享图标的点击事件
                        share2weixin();
                        break;
                    case R.id.imageView_wx_f:
                        //微信朋友圈分享图标的点击事件
                        share2weixinfriend();
                        break;
                }
                // Shown after the share call is started; it is closed later by showResult when a
                // share callback arrives, or by onResume when the user comes back to this page.
                setDialogMsg("正在启动分享...");
                showLoadingDialog();
            }
        });
            material_listview.add(raidersShareCard);
    }

    /**
     * 右上角图标的点击事件
     */
    @Override
    public void doClickRightImg(){
        super.doClickRightImg();
      selectChat();
    }

    public void addCard(){
        if(raidersShareCard==null){
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        material_listview.removeAllViews();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(ShareFlagBean shareFlagBean) {
    }

    private void share2weixinfriend() {
        // Sends the same title, content, url and image as share2weixin, but through the moments
        // method; each outcome maps to its own toast.
        ShareInfoUtil.shareToWXfriend(this, title, content, url,image, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                showResult("分享成功！");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showResult("分享失败！");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                showResult("取消分享！");
            }
        });
    }

    private void share2weixin() {
        ShareInfoUtil.shareToWX(this, title, content, url, image, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                showResult("分享成功！");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showResult("分享失败！");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                showResult("取消分享！");
            }
        });
    }
    /**
     * 分享主线程更新UI的方法
     */
    private void showResult(final String s) {
        // Share callbacks may arrive off the main thread, so the toast and the dialog dismissal
        // are posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                App.showToast(s);
                dismissDialog();
            }
        });

    }
    /**
     * 回到本页面时关闭分享的加载对话框
     */
    @Override
    protected void onResume() {
        super.onResume();

        dismissDialog();

    }
}
