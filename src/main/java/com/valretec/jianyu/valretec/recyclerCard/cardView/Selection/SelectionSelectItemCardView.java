/*
 * Shows one category title as a selectable tab. When the card's select flag is set, the tab has a
 * white background with red text; otherwise it is grey with dark text. A click does not change the
 * flag here. It is handed, with the view and the card, to the listener held by the card, and the
 * look changes only when build runs again.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Beans.SelectionAllBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionSelectItemCard;

public class SelectionSelectItemCardView extends CardItemView<SelectionSelectItemCard> implements View.OnClickListener {
    private Context mContext;
    private TextView textView_title;
    private SelectionAllBean.CategoryBean categoryBean;

    public SelectionSelectItemCardView(Context context) {
        super(context);
        mContext=context;
    }

    public SelectionSelectItemCardView(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext=context;
    }

    public SelectionSelectItemCardView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mContext=context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(SelectionSelectItemCard card) {
        super.build(card);
        textView_title = (TextView) findViewById(R.id.textView_title);
        categoryBean = card.getCategoryBean();
        textView_title.setText(categoryBean.getTitle());
        // Both branches set the background and the text color, so a view bound again never keeps
        // the colors from a previous card.
        if (card.getSelect()) {
            setBackgroundColor(getResources().getColor(R.color.white));
            textView_title.setTextColor(getResources().getColor(R.color.red_EF3257));
        } else {
            setBackgroundColor(getResources().getColor(R.color.grey));
            textView_title.setTextColor(getResources().getColor(R.color.text_black3));
        }
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The card must have a listener set before a click arrives; a null listener here would
        // throw.
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
    }
}
