/*
 * Item view that binds a ButtonCard onto the textView_button label. After the base build, it
 * applies each style field the card sets, wires the card's button listener to clicks, then sets
 * the text. Each field has a value meaning leave as is: 0 for height, width, background, text
 * color and text size, and null for the listener and the text.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.ButtonCard;

public class ButtonCardView extends CardItemView<ButtonCard> {

	private Context mContext;
	private TextView textView_button;

	public ButtonCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public ButtonCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public ButtonCardView(Context context) {
		super(context);
		mContext = context;
	}

	@SuppressLint("NewApi")
	@Override
	public void build(final ButtonCard card) {
		super.build(card);

		textView_button = (TextView) findViewById(R.id.textView_button);
		textView_button.setTag("NotScale");
		// Height and width are pixel sizes written into the existing LayoutParams; 0 skips them
		// and keeps the layout's own size.
		if (card.getHeight() != 0) {
			textView_button.getLayoutParams().height = card.getHeight();
		}
		if (card.getWidth() != 0) {
			textView_button.getLayoutParams().width = card.getWidth();
			
		}
		if (card.getBackground() != 0) {
			textView_button.setBackgroundResource(card.getBackground());
		}
		if (card.getTextColor() != 0) {
			// The value goes straight to setTextColor, so it is an ARGB color and not a resource
			// id.
			textView_button.setTextColor(card.getTextColor());
		}
		
		if (card.getTextSize() != 0) {
			// COMPLEX_UNIT_PX reads getTextSize as raw pixels, so 42 gives 42px text on any screen
			// density.
			textView_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, card.getTextSize());
		}
		
		if (card.getOnNormalButtonPressedListener() != null) {
			textView_button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener is fetched from the card at tap time, not captured when the
					// handler is made.
					card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);

				}
			});
		}

		if (card.getText() != null) {
			textView_button.setText(card.getText());
		}

	}

}
