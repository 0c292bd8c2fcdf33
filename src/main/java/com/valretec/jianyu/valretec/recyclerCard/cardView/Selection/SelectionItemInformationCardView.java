/*
 * Binds one product from a SelectionItemInformationCard into this card view. The image, title and
 * price go into child views that are looked up on each bind. Tapping the image opens
 * SelectionDetailsActivity with the product id under the extra key "id". The bean is kept in a
 * field so the click handler, created during build, reads it when the tap happens.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.SelectionDetailsActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.BuildingSelectionBeans;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionItemInformationCard;

public class SelectionItemInformationCardView extends CardItemView<SelectionItemInformationCard> {

    private Context mContext;
    private ImageView imageView_image;
    private TextView textView_name;
    private TextView textView_price;
    /**
     * Set on every build. The image click listener reads this field at tap time, so after a rebind
     * a tap uses the newest product, not the one bound when the listener was made.
     */
    private BuildingSelectionBeans.ProductListBean productListBean;

    public SelectionItemInformationCardView(Context context) {
        super(context);
        mContext=context;
    }

    public SelectionItemInformationCardView(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext=context;
    }

    public SelectionItemInformationCardView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mContext=context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(SelectionItemInformationCard card) {
        super.build(card);
        imageView_image = (ImageView) findViewById(R.id.imageView_image);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_price = (TextView) findViewById(R.id.textView_price);
        productListBean = card.getProductListBean();
        App.displayImageHttpOrFile(productListBean.getImage(),imageView_image);
        textView_name.setText(productListBean.getTitle());
        // Title and price are shown exactly as the bean's getters return them, with no formatting
        // applied here.
        textView_price.setText(productListBean.getPrice());
        imageView_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(mContext, SelectionDetailsActivity.class);
                    intent.putExtra("id",productListBean.getId());
                    mContext.startActivity(intent);
            }
        });
    }
}
