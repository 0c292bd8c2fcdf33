/*
 * Item view that binds an AlphaCard after the base build. It sizes the view_alpha block to the
 * card's item height, shows or hides the top and bottom divider lines from the card's two flags,
 * and recolors its own background only when the card names a color.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.AlphaCard;

public class AlphaCarditem extends CardItemView<AlphaCard> {

	private Context mContext;

	public AlphaCarditem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public AlphaCarditem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public AlphaCarditem(Context context) {
		super(context);
		mContext = context;
	}

	@SuppressLint("NewApi")
	@Override
	public void build(final AlphaCard card) {
		super.build(card);

		View bottom_line = findViewById(R.id.bottom_line);
		View top_line = findViewById(R.id.top_line);
		View view = findViewById(R.id.view_alpha);
		// The height is written into the existing LayoutParams as a pixel size, or as a
		// LayoutParams constant such as MATCH_PARENT.
		view.getLayoutParams().height = card.getItemHeight();
		view.setTag("NotScale");
		//判断是否要显示分隔线
		if (card.isNeedBottomLine()) {
			// Both branches set visibility, so each build decides the divider state whatever an
			// earlier build left behind.
			bottom_line.setVisibility(View.VISIBLE);
		} else {
			bottom_line.setVisibility(View.GONE);
		}
		if (card.isNeedTopLine()) {
			top_line.setVisibility(View.VISIBLE);
		} else {
			top_line.setVisibility(View.GONE);
		}
		//当背景颜色不等于零 说明要设置自己的颜色
		if (card.getColor() != 0) {
			// getColor() holds a color resource id, which getResources().getColor resolves; 0
			// leaves the current background as it is.
			this.setBackgroundColor(getResources().getColor(card.getColor()));
		}

	}

}
