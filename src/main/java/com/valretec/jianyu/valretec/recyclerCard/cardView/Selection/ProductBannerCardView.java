/*
 * Hosts an ImageCycleView banner for the card's ad list. The first build creates the cycle view,
 * sizes it to full screen width at the card's aspect ratio, adds it to the container and creates
 * its listener. Later builds on the same view only hand the new ad list to it. A tap on a banner
 * image stores the image's position on the card and calls the card's button listener; images are
 * loaded through ImageLoader.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Selection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.ADInfo;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.ImageUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.ProductBannerCard;
import com.valretec.jianyu.valretec.widget.ImageCycleView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ProductBannerCardView extends CardItemView<ProductBannerCard> {
	private Context context;
	private ArrayList<ADInfo> infos = new ArrayList<>();
	// 首页轮播广告
	private LinearLayout linearlayout_banner_container;
	private ImageCycleView mAdView;
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener;

	/**
	 * Guards the one-time setup, so a recycled view does not stack a second banner into the
	 * container.
	 */
	private boolean isAdd = false;

	public ProductBannerCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public ProductBannerCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ProductBannerCardView(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void build(final ProductBannerCard card) {
		super.build(card);
		// The card's list is cast, so it must be an ArrayList or null. A null list leaves the
		// banner showing what it had.
		infos = (ArrayList<ADInfo>) card.getADList();
		linearlayout_banner_container = (LinearLayout) findViewById(R.id.linearlayout_banner_container);

		if (!isAdd) {
			isAdd = true;
			mAdView = new ImageCycleView(context,2, true);
			// The height keeps the card's aspect ratio at full screen width, with the
			// multiplication done before the division. For example, a screen width of 1080 and a
			// 750x300 card give 1080*300/750 = 432. This size is set only at first build, so later
			// cards reuse it.
			mAdView.setLayoutParams(new ViewGroup.LayoutParams(App.getInstance().screenWidth,App.getInstance().screenWidth * card.getHeight()/card.getWidth()));
			mAdView.setTag("NotScale");
			linearlayout_banner_container.addView(mAdView);
			// This listener is created once, so it reads the card of the latest build through
			// getCard(), not the card of the first build.
			mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
				@Override
				public void onImageClick(ADInfo info, int position, View imageView) {
					if(getCard().getOnNormalButtonPressedListener() != null){
						getCard().setPosition(position);
						getCard().getOnNormalButtonPressedListener().onButtonPressedListener(imageView, getCard());
					}
				}

				@Override
				public void displayImage(String imageURL, ImageView imageView) {
					ImageLoader.getInstance().displayImage(imageURL, imageView, ImageUtil.OptionsNormal());// 使用ImageLoader对图片进行加装！
				}
			};
		}

		if (infos != null) {
			mAdView.setImageResources(infos, mAdCycleViewListener);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// mAdView is null only if build has never run on this view.
		if (mAdView != null) {
			mAdView.pushImageCycle();
		}
	}

}
