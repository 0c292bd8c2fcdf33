/*
 * Item view for a CustomerCard with two tappable rows, one to link the customer and one to call
 * them. The view itself is the click handler for both rows. onClick passes the tapped row and the
 * current card to the card's button listener, so the two rows can be told apart by the view
 * passed.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.CustomerCard;

public class CustomerCardView extends CardItemView<CustomerCard>  implements View.OnClickListener {
	private Context mContext;

    //链接客户
	private LinearLayout  linearlayout_link;

    //呼叫客户
	private LinearLayout linearlayout_call;

	public CustomerCardView(Context context,
							AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public CustomerCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public CustomerCardView(Context context) {
		super(context);
		mContext = context;
	}

	@SuppressLint("NewApi")
	@Override
	public void build(final CustomerCard card) {
		super.build(card);

		linearlayout_link = (LinearLayout) findViewById(R.id.linearlayout_link);
        linearlayout_call = (LinearLayout) findViewById(R.id.linearlayout_call);

        // Registering this same instance on every build just replaces the handler with itself, so
        // no new listener objects are made.
        linearlayout_link.setOnClickListener(this);
        linearlayout_call.setOnClickListener(this);

	}
    @Override
    public void onClick(View v) {
            // getCard() is read at click time, so the card from the latest build is the one
            // reported.
            getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v,getCard());
    }
}
