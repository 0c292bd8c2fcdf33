/*
 * Shows a work's title and its detail page in a WebView placed inside the card, and stretches the
 * card as the page's content grows. build links the card to this view, makes the WebView if none
 * exists, and loads the card's data URL each time. Progress updates, page finish and touches each
 * compare the rendered content height with the tallest seen so far. Each passes a new maximum to
 * setHeight. The WebView lives only while the card is attached: detaching destroys it and
 * attaching builds it again.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Designer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.WorksDetailsCard;

/*
 * 作品详细信息卡片
 */
public class WorksDetailsCardView extends CardItemView<WorksDetailsCard> {
    private Context mContext;

    private TextView textView_title;
    private WebView webView;
    /**
     * The tallest content height seen so far, in view pixels. It only grows while one WebView
     * shows; detaching resets it with the WebView.
     */
    private int heigth = 0;

    public WorksDetailsCardView(Context context) {
        super(context);
        mContext = context;
    }

    public WorksDetailsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public WorksDetailsCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final WorksDetailsCard card) {
        super.build(card);

        textView_title = (TextView) findViewById(R.id.textView_title);

        // Gives the card a reference back to this view.
        card.setView(this);

        if (card.getTitle() != null)
        {
            textView_title.setText(card.getTitle());
        }

        // The WebView is made once, on the application context, and reused by later builds, which
        // only load the new URL. Detaching removes and destroys it and sets it to null, so the
        // next build, or the next attach, makes a new one.
        if (webView == null) {
            // Built on the application context rather than mContext, so the WebView holds no
            // reference to the hosting activity.
            webView = new WebView(App.getInstance().getApplicationContext());
            webView.setTag("NotScale");

            WebSettings webSettings = webView.getSettings();
            // UTF-8 is only the fallback for pages that declare no charset; single-column layout
            // fits the content to the card's width.
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setJavaScriptEnabled(true);

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    // getContentHeight is in CSS pixels and getScale turns it into view pixels:
                    // content 1200 high at scale 1.5 gives 1800, which replaces a smaller heigth
                    // and resizes the card; the null check skips callbacks that arrive after
                    // detach.
                    if (webView != null && heigth < webView.getContentHeight() * webView.getScale()) {
                        heigth = (int) (webView.getContentHeight() * webView.getScale());
                        setHeight(heigth);
                    }
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links load inside this same WebView; returning true tells WebView the URL is
                    // already handled here.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    if (webView != null && heigth < webView.getContentHeight() * webView.getScale()) {
                        heigth = (int) (webView.getContentHeight() * webView.getScale());
                        setHeight(heigth);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
            });

            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Measures again on touch to catch content that grew after loading; returning
                    // false lets the WebView still handle the touch itself.
                    if (webView != null && heigth < webView.getContentHeight() * webView.getScale()) {
                        heigth = (int) (webView.getContentHeight() * webView.getScale());
                        setHeight(heigth);
                    }
                    return false;
                }
            });

            addView(webView);
        }

        // Runs on every build, so a reused WebView loads the new card's URL.
        webView.loadUrl(card.getData());
    }

    private void setHeight(int height) {
        // Heights of 730 or less leave the layout height unchanged; above that, 100 is added, so
        // 1800 becomes 1900. This view must already have layout params, which it gets once added
        // to a parent.
        if (height > 730){
            ViewGroup.LayoutParams layoutParams =   getLayoutParams();
            layoutParams.height = height + 100;
            setLayoutParams(layoutParams);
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
        // Removed from this view before destroy, then set to null so the callbacks' null checks
        // and the next attach see that it is gone.
        if (webView != null) {
            removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
            heigth = 0;
        }
    }

}
