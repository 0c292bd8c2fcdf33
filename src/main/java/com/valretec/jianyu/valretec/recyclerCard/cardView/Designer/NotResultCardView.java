/*
 * Shows the message row used when a designer search has no results, taking its text from the card.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Designer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.NotResultCard;

/*
 * 没有搜索结果
 */
public class NotResultCardView extends CardItemView<NotResultCard> {

    private Context mContext;

    private TextView textView_msg;

    public NotResultCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public NotResultCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public NotResultCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(NotResultCard card) {
        super.build(card);

        textView_msg = (TextView) findViewById(R.id.textView_msg);

        // A null message leaves the text already in the view, from the layout or an earlier build,
        // in place; an empty string still replaces it.
        if (card.getMsg() != null)
        {
            textView_msg.setText(card.getMsg());
        }
    }
}
