/*
 * Shows a titled card holding a WebView that loads the card's data string as a URL and grows the
 * card to fit the page. build sets up the title and WebView once per attachment, guarded by
 * isFirst. Three callbacks (progress, page finished, touch) apply the same grow-only rule: they
 * keep heigth as the largest scaled content height seen and pass it to setHeight.
 * onDetachedFromWindow tears the WebView down, and onAttachedToWindow rebuilds it from the stored
 * card.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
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
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.ProductWebCard;

public class ProductWebCardView extends CardItemView<ProductWebCard> {

    private Context mContext;
    private TextView textView_title;
    private WebView webView;
    /**
     * Largest page height measured so far, in screen pixels (content height times WebView scale).
     * It only grows and is not cleared on detach, so a rebuilt view starts at the last size.
     */
    private int heigth = 0;
    private boolean isFirst = true;


    public ProductWebCardView(Context context) {
        super(context);
        mContext = context;

    }

    public ProductWebCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

    }

    public ProductWebCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

    }

    @SuppressLint("NewApi")
    @Override
    public void build(ProductWebCard card) {
        super.build(card);

        // The flag flips on the first build, so the title, WebView and page load are set up once
        // per attached view. Detaching sets it back, so a recycled or re-attached view sets up
        // its card again.
        if (isFirst) {
            isFirst = !isFirst;

            textView_title = (TextView) findViewById(R.id.textView_title);
            // On a rebuild after detach, heigth still holds the old page's height, so the card
            // takes that size at once instead of waiting for the new page. On the first build
            // heigth is 0 and this is skipped.
            if(heigth > 580){
                ViewGroup.LayoutParams lp= getLayoutParams();
                lp.height = heigth+200;
                setLayoutParams(lp);
            }


            Log.e("title", String.valueOf(card.getTitle()));
            // A null title leaves the text the layout already had; the log above prints "null" in
            // that case.
            if (card.getTitle() != null) {
                textView_title.setText(card.getTitle());
            }

            if (webView == null) {
                // Built on the application context rather than mContext, so the WebView holds no
                // reference to the hosting Activity.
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

                        // getContentHeight is in CSS pixels and getScale converts it to screen
                        // pixels. For example, 900 at scale 2.0 gives 1800, which replaces a
                        // smaller heigth and resizes the card to 2000.
                        if (webView != null && heigth < webView.getContentHeight() * webView.getScale()) {
                            heigth = (int) (webView.getContentHeight() * webView.getScale());
                            setHeight(heigth);
                        }


                    }
                });
                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Links open inside this same WebView; returning true tells WebView the
                        // app handled the navigation, so no outside app is launched.
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                        // Measured again when loading ends, since the final content height can
                        // exceed what the last progress callback saw.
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
                        // Touches recheck the height too. Returning false leaves the event to the
                        // WebView, so scrolling and link taps still work.
                        if (webView != null && heigth < webView.getContentHeight() * webView.getScale()) {
                            heigth = (int) (webView.getContentHeight() * webView.getScale());
                            setHeight(heigth);
                        }
                        return false;
                    }
                });
                addView(webView);

                webView.loadUrl(card.getData());

            }


        }

    }


    /**
     * Heights of 580 pixels or less leave the layout untouched, and taller ones get 200 extra, so
     * 600 becomes 800. getLayoutParams() must be non-null here.
     */
    private void setHeight(int height) {
        if(height > 580){
            ViewGroup.LayoutParams lp= getLayoutParams();
            lp.height = height+200;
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
            // The WebView is taken out of this card before it is destroyed; removeAllViews also
            // clears any child views the WebView holds.
            removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            // Nulling the field makes the callbacks' null checks stop resizing after detach.
            // With isFirst set again, the next build creates a new WebView.
            webView = null;
            isFirst = true;
        }
    }
}
