/*
 * Shows two share icons and forwards a tap on either one to the card's button listener along with
 * the tapped icon. The listener then decides the share target by which view it receives. The view
 * itself is the single click listener for both icons.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Raiders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Raiders.RaidersShareCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class RaidersShareCardView extends CardItemView<RaidersShareCard> implements View.OnClickListener{
    private SimpleDraweeView imageView_wx,imageView_wx_f;
    private Context mContext;

    public RaidersShareCardView(Context context) {
        super(context);
        mContext = context;
    }

    public RaidersShareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RaidersShareCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(final RaidersShareCard card) {
        super.build(card);
        imageView_wx = (SimpleDraweeView) findViewById(R.id.imageView_wx);
        imageView_wx_f = (SimpleDraweeView) findViewById(R.id.imageView_wx_f);

        imageView_wx.setOnClickListener(this);
        imageView_wx_f.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // getCard() is read at tap time, so after a rebind the tap reports the current card. The
        // listener is called without a null check.
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(view,getCard());
    }
}
