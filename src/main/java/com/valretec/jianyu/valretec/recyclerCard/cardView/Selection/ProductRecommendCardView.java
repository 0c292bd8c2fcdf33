/*
 * Renders a nested MaterialListView of recommended products. Each build clears it and adds one
 * ProductRecommendItemCard per CatProductBean from the card, in list order.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.valretec.jianyu.valretec.Beans.BuildingDetailsBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.ProductRecommendCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.ProductRecommendItemCard;

import java.util.List;

public class ProductRecommendCardView extends CardItemView<ProductRecommendCard> {
    private MaterialListView listView;
    private List<BuildingDetailsBean.CatProductBean> catProductBeans;
    private Context mContext;

    public ProductRecommendCardView(Context context) {
        super(context);
        mContext = context;
    }

    public ProductRecommendCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ProductRecommendCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(final ProductRecommendCard card) {
        super.build(card);
        // The nested list is looked up on every bind. It keeps its own cards between binds, so
        // build has to reset it before adding.
        listView = (MaterialListView) findViewById(R.id.listView);

        catProductBeans = card.getCatProductBeans();
        // The cards of the view's previous bind are cleared first. A null list from the card
        // throws; an empty one adds nothing.
        listView.clear();
        // Bean i becomes the i-th card added, so the displayed order matches the card's list; for
        // example, three beans give three item cards.
        for(int i = 0 ; i < catProductBeans.size(); i ++){
            // Each item card is given mContext, the context this outer view was created with,
            // rather than a new one.
            ProductRecommendItemCard recommendItemCard = new ProductRecommendItemCard(mContext);
            recommendItemCard.setCatProductBean(catProductBeans.get(i));
            listView.add(recommendItemCard);
        }
    }
}
