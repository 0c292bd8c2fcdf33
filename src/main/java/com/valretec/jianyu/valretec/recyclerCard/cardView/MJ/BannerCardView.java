/*
 * Shows a cycling image banner for a BannerCard. The first build creates one ImageCycleView sized
 * from the screen width, adds it to the layout's container, and creates a listener that loads
 * images and handles taps. Every build then hands the card's ad list to that same view and
 * listener. A tap opens a native screen for one fixed address, or a web page for any other
 * non-empty address.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.MJ;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valretec.jianyu.valretec.Activity.ActivityActivity;
import com.valretec.jianyu.valretec.Activity.WebActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.ADInfo;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.ImageUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.MJ.BannerCard;
import com.valretec.jianyu.valretec.widget.ImageCycleView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BannerCardView extends CardItemView<BannerCard> {
    private LinearLayout linearlayout_banner_container;
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener;
    private ImageCycleView mAdView;

    private ArrayList<ADInfo> infos = new ArrayList<>();

    /**
     * Set on the first build so the banner view and its listener are created and added to the
     * container once per view instance, even when build runs again for another card.
     */
    private boolean isAdd = false;
    private Context context;

    public BannerCardView(Context context) {
        super(context);
        this.context = context;
    }

    public BannerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BannerCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(BannerCard card) {
        super.build(card);
        // The cast needs getADList to return an ArrayList at runtime; any other List type throws
        // ClassCastException here.
        infos = (ArrayList<ADInfo>) card.getADList();

        linearlayout_banner_container = (LinearLayout) findViewById(R.id.linearlayout_banner_container);

        if (!isAdd) {
            isAdd = true;
            mAdView = new ImageCycleView(context, 1, true);
            // Height keeps a 750:430 width-to-height ratio. Multiplying before dividing matters,
            // since 430 / 750 alone is 0 in int math; for a 1080-pixel screen, 1080 * 430 =
            // 464400, and / 750 gives 619 after truncation.
            mAdView.setLayoutParams(new ViewGroup.LayoutParams(App.getInstance().screenWidth, App.getInstance().screenWidth * 430 / 750));
            mAdView.setTag("NotScale");
            linearlayout_banner_container.addView(mAdView);
            mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
                @Override
                public void onImageClick(ADInfo info, int position, View imageView) {
                    // A null or empty address makes the tap do nothing.
                    if (info.getUrl() != null && !info.getUrl().equals("")) {
                        // Exact string match: this one address opens a native screen with no
                        // extras, while every other address loads in WebActivity with the ad's
                        // address and title as extras.
                        if (info.getUrl().equals("http://wx.homeapp.example/wx/views/activity/halfPrice.html")) {
                            Intent mIntent = new Intent(context, ActivityActivity.class);
                            context.startActivity(mIntent);
                        } else {
                            Intent mIntent = new Intent(getContext(), WebActivity.class);
                            mIntent.putExtra("url", info.getUrl());
                            mIntent.putExtra("title", info.getTitle());
                            getContext().startActivity(mIntent);
                        }
                    }
                }

                @Override
                public void displayImage(String url, ImageView imageView) {
                    ImageLoader.getInstance().displayImage(url, imageView, ImageUtil.OptionsNormal());
                }
            };
        }

        // A null list leaves the banner showing the images it had from the previous build.
        if (infos != null) {
            mAdView.setImageResources(infos, mAdCycleViewListener);
        }
    }

}
