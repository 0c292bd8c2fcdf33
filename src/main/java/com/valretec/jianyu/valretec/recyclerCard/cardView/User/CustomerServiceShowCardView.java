package com.valretec.jianyu.valretec.recyclerCard.cardView.User;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.User.CustomerServiceImageShowCard;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CustomerServiceShowCardView extends CardItemView<CustomerServiceImageShowCard> {

    /**
     * Matches the four spans of the grid in CustomerServiceCardView and is used both for the tile
     * size and for the position switch.
     */
    private static final int columnsNum = 4;
    private ImageView imageView_img;
    private View view;
    private DisplayImageOptions options;

    private Context mContext;

    public CustomerServiceShowCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public CustomerServiceShowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CustomerServiceShowCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(CustomerServiceImageShowCard card) {
        super.build(card);
        // Options are rebuilt on each build. The view is not cleared before loading, bitmaps are
        // decoded as RGB_565 (two bytes per pixel, no alpha), and results are kept in the memory
        // cache.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .build();
        imageView_img = (ImageView) findViewById(R.id.imageView_img);
        view = findViewById(R.id.view);
        imageView_img.setTag("NotScale");
        // The same value is used for width and height, so the tile is square. With a 1080-pixel
        // screen and scaled margins of 36 and 120, the side is (1080-36-120)/4 = 231 pixels. That
        // fits inside the 240 plus 12 per row that CustomerServiceCardView reserves for the same
        // screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((App.getInstance().screenWidth - AbViewUtil.scaleValue(mContext, 36) - AbViewUtil.scaleValue(mContext, 120)) / columnsNum, (App.getInstance().screenWidth - AbViewUtil.scaleValue(mContext, 36) - AbViewUtil.scaleValue(mContext, 120)) / columnsNum);
        imageView_img.setLayoutParams(layoutParams);

        // Every column from 0 to 3 shows the view. Java's remainder is negative for a negative
        // position, which matches no case and leaves the visibility as it was.
        switch (card.getPosition() % columnsNum) {
            case 0:
                view.setVisibility(View.VISIBLE);
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                break;
            case 3:
                view.setVisibility(View.VISIBLE);
                break;
        }

        // Loading runs asynchronously, so the image may appear after build returns.
        ImageLoader.getInstance().displayImage(card.getUrl(), imageView_img, options);

        // The listener receives this tile's own card, carrying the position and URL set by the
        // grid owner. A tile whose card has no listener does nothing on a tap.
        imageView_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCard().getOnNormalButtonPressedListener() != null) {
                    getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
                }
            }
        });


    }
}
