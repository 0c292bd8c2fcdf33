/*
 * Shows a web article inside a list item. build creates the WebView once and loads the card's url
 * only when it differs from the one already loaded. Both progress updates and page finish call
 * updateHeight, which stretches the item's layout height to the rendered content height. That
 * height only grows. Detaching destroys the WebView and clears url and height; re-attaching
 * rebuilds from the stored card, so the page loads again from scratch.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Raiders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Raiders.RaidersDetailedWebViewCard;

/**
 * 攻略详情：WebView that loads the article url; the card grows with the page's content height.
 */
public class RaidersDetailedWebViewCardView extends CardItemView<RaidersDetailedWebViewCard> {

    private Context mContext;
    private WebView webView;
    private String url;
    /**
     * Largest content height applied so far (content height times scale); 0 means none has been
     * applied yet.
     */
    private int heigth = 0;

    public RaidersDetailedWebViewCardView(Context context) {
        super(context);
        mContext = context;
    }

    public RaidersDetailedWebViewCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RaidersDetailedWebViewCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(RaidersDetailedWebViewCard card) {
        super.build(card);

        if (webView == null) {
            webView = new WebView(App.getInstance().getApplicationContext());
            webView.setTag("NotScale");
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Runs on every progress step, so the item grows while the page is still
                    // loading rather than only at the end.
                    updateHeight();
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links open inside this same WebView; returning true tells the WebView the
                    // load was handled here.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // A final measure once loading ends, since the content height can still change
                    // after the last progress update.
                    updateHeight();
                }
            });
            addView(webView);
        }

        // A rebuild with the same url keeps the page as it is.
        if (card.getUrl() != null && !card.getUrl().equals(url)) {
            url = card.getUrl();
            webView.loadUrl(url);
        }
    }

    private void updateHeight() {
        // Example: a content height of 1500 at scale 2.0 gives 3000; if heigth is already 3000 or
        // more nothing changes, so the item never shrinks.
        if (webView != null && heigth < webView.getContentHeight() * webView.getScale()) {
            heigth = (int) (webView.getContentHeight() * webView.getScale());
            // Reuses the item's existing layout params and changes only the height;
            // setLayoutParams then requests a new layout pass.
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = heigth;
            setLayoutParams(lp);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The list can re-attach a cached item without binding it again; the WebView was
        // destroyed on detach, so it is made again here.
        if (webView == null && getCard() != null) {
            build(getCard());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null) {
            removeView(webView);
            webView.destroy();
            webView = null;
            // Clearing url makes the next build load the page even for the same card, and
            // resetting heigth lets the new page measure from zero.
            url = null;
            heigth = 0;
        }
    }
}
