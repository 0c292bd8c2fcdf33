/*
 * A card that shows a single text value, read from the app-wide singleton's user index bean, in
 * one text view when the card is built; its click handler does nothing and build never registers
 * it as a listener.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.User;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.User.IntegralCard;

public class integralCardView extends CardItemView<IntegralCard> implements View.OnClickListener
{
	private TextView textView_integral;
	private Context mContext=null;
	public integralCardView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext=context;
	}

	public integralCardView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext=context;
	}

	public integralCardView(Context context)
	{
		super(context);
		mContext=context;
	}

	@Override
	@SuppressLint("NewApi")
	public void build(IntegralCard card)
	{
		super.build(card);
		textView_integral= (TextView) findViewById(R.id.textView_integral);
		// The text is set only when both the user bean and the user index bean exist, and
		// otherwise the view keeps whatever text the layout gave it.
		if (App.getInstance().getUserBean()!=null&&App.getInstance().getUserIndexBean()!=null) {
			textView_integral.setText(App.getInstance().getUserIndexBean().getIntegration());
		}
	}
	@Override
	public void onClick(View v)
	{

	}
}
