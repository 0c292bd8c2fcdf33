/*
 * Item view for an OrderCallCard. It shows the card's phone number in textView_num and makes
 * textView_call tappable. The view registers itself as the click handler, and onClick passes the
 * tapped view and the current card to the card's button listener.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.OrderCallCard;

public class OrderCallCardView extends CardItemView<OrderCallCard>  implements View.OnClickListener{

	private Context mContext;

	private TextView textView_call;
	private TextView textView_num;
	
	public OrderCallCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public OrderCallCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public OrderCallCardView(Context context) {
		super(context);
		mContext = context;
	}

	@SuppressLint("NewApi")
	@Override
	public void build(final OrderCallCard card) {
		super.build(card);

		textView_call = (TextView) findViewById(R.id.textView_call);
		textView_num = (TextView) findViewById(R.id.textView_num);

		// With a null tel, the text of an earlier build is cleared.
		if (card.getTel() != null) {
			textView_num.setText(card.getTel());
		} else {
			textView_num.setText("");
		}
		
		// Registering this instance again on each build only replaces the handler with itself.
		textView_call.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// getCard() is read at click time, so a tap after a rebuild reports the newer card.
		getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v,getCard());
	}
}
