/*
 * A card row with no data of its own. build only hands the card to CardItemView.build, and onClick
 * passes the clicked view and the bound card to the card's button listener.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Order.OrderNotTeamCard;

public class OrderNotTeamCardView extends CardItemView<OrderNotTeamCard> implements View.OnClickListener{

    private Context mContext;

    public OrderNotTeamCardView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mContext=context;
    }

    public OrderNotTeamCardView(Context context, AttributeSet attrs){
        super(context,attrs);
        mContext=context;
    }

    public OrderNotTeamCardView(Context context){
        super(context);
        mContext=context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final OrderNotTeamCard card) {
        // No child views are looked up or changed beyond what the base build does.
        super.build(card);
    }


    @Override
    public void onClick(View v) {
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v,getCard());
    }
}
