/*
 * Shows the web page from the "url" extra, with "title" as the top bar title. JavaScript and DOM
 * storage are on, and the page is fitted to the screen width. A progress bar tracks loading, back
 * first walks the page history, and the WebView is destroyed with the activity.
 */
package com.valretec.jianyu.valretec.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.valretec.jianyu.valretec.R;

/**
 * 网页：extras "url" 和 "title"
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_web);
        setTopTitle(getIntent().getStringExtra("title"));
        setRightImg(View.VISIBLE, R.mipmap.service);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView this call has handled the load.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Visible while progress is below 100 and hidden once loading completes.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        selectChat();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the page history first and closes the activity only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources when the screen is destroyed.
        webView.destroy();
        super.onDestroy();
    }
}
