/*
 * Shows a single image whose address comes from the bound card.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionItemDetailsShowCard;

public class SelectionItemDetailsShowCardView extends CardItemView<SelectionItemDetailsShowCard> {

    private Context mContext;
    private ImageView imageView_img;

    public SelectionItemDetailsShowCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public SelectionItemDetailsShowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SelectionItemDetailsShowCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(SelectionItemDetailsShowCard card) {
        super.build(card);
        imageView_img = (ImageView) findViewById(R.id.imageView_img);
        App.displayImageHttpOrFile(card.getUrl(), imageView_img);
    }
}
