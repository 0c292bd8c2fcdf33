/*
 * Item view for a LoadFailCard whose only behavior is the button_recall button. Each build
 * attaches a handler that passes the button and the card to the card's button listener.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.LoadFailCard;

public class LoadFailCardView extends CardItemView<LoadFailCard> {

	private Context mContext;
	private Button button_recall;

	public LoadFailCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public LoadFailCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public LoadFailCardView(Context context) {
		super(context);
		mContext = context;
	}

	@SuppressLint("NewApi")
	@Override
	public void build(final LoadFailCard card) {
		super.build(card);
		button_recall = (Button) findViewById(R.id.button_recall);
		// Each build creates a new anonymous handler that replaces the previous one. The handler
		// captures the card given to that build, so a tap reports the card bound last.
		button_recall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);

			}
		});
	}

}
