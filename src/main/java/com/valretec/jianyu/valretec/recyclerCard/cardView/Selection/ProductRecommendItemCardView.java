/*
 * Binds one recommended product (image, title and price) from the card's CatProductBean. Tapping
 * the item opens SelectionDetailsActivity for that product's id with a "finish" extra set to true.
 * Afterwards, if the hosting activity reports getIsNeedFinish(), that host is finished.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.SelectionDetailsActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.BuildingDetailsBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.ProductRecommendItemCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductRecommendItemCardView extends CardItemView<ProductRecommendItemCard> {
    private SimpleDraweeView imageView_img;
    private TextView textView_title, textView_price;
    /**
     * Reassigned on every build and read by the tap handler at click time, so a reused view opens
     * the product it currently shows.
     */
    private BuildingDetailsBean.CatProductBean catProductBean;
    private Context mContext;

    public ProductRecommendItemCardView(Context context) {
        super(context);
        mContext = context;
    }

    public ProductRecommendItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ProductRecommendItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(final ProductRecommendItemCard card) {
        super.build(card);

        catProductBean = card.getCatProductBean();
        imageView_img = (SimpleDraweeView) findViewById(R.id.imageView_img);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_price = (TextView) findViewById(R.id.textView_price);

        App.displayImageHttpOrFile(catProductBean.getImage(),imageView_img);
        textView_title.setText(catProductBean.getTitle());
        textView_price.setText(catProductBean.getPrice());

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the new screen starts, mContext is cast to SelectionDetailsActivity. This
                // view can therefore only be created with that activity as its context; any other
                // context throws ClassCastException at tap time.
                Intent intent = new Intent(mContext, SelectionDetailsActivity.class);
                intent.putExtra("id",catProductBean.getId());
                intent.putExtra("finish",true);
                // The new activity is started before the host finishes, so the host is still alive
                // when it launches. The host finishes only when getIsNeedFinish() is true;
                // otherwise it stays on the back stack.
                mContext.startActivity(intent);
                if(((SelectionDetailsActivity)mContext).getIsNeedFinish()){
                    ((SelectionDetailsActivity)mContext).finish();
                }
            }
        });
    }
}
