/*
 * Shows one brand logo inside the recommendation grid and opens ProductActivity for that brand
 * when tapped. build stores the brand bean and registers the whole view as its own click listener.
 * onClick later reads the stored bean, passing its id as "brand" and its caption as "title".
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.valretec.jianyu.valretec.Activity.ProductActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.SelectionAllBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionRecommendShowCard;

public class SelectionRecommendShowCardView extends CardItemView<SelectionRecommendShowCard> implements
        View.OnClickListener {
    private Context mContext;
    private ImageView imageView_logo;
    private SelectionAllBean.BrandBean brandBean;

    public SelectionRecommendShowCardView(Context context) {
        super(context);
        mContext=context;
    }

    public SelectionRecommendShowCardView(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext=context;
    }

    public SelectionRecommendShowCardView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mContext=context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(SelectionRecommendShowCard card) {
        super.build(card);
        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        brandBean = card.getBrandBean();
        App.displayImageHttpOrFile(brandBean.getLogo(), imageView_logo);
        // The listener is set on the whole card, not the logo alone, so a tap anywhere on the item
        // counts. Setting it again on each rebind just replaces the same listener.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reads brandBean at tap time, so it always uses the brand from the latest build; a tap
        // before any build would find it null.
        Intent intent = new Intent(mContext, ProductActivity.class);
        intent.putExtra("brand", brandBean.getId());
        intent.putExtra("title", brandBean.getCaption());
        mContext.startActivity(intent);
    }
}
