/*
 * Shows one construction stage option for the day entry: its icon and its name, both taken from
 * the card's stage bean. A selected stage is drawn fully opaque and any other at 20% opacity. A
 * tap anywhere on the item is passed with the card to the card's listener.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.StepSelectionItemCard;

/**
 * 记一天进入阶段选择
 */
public class StepSelectionItemCardView extends CardItemView<StepSelectionItemCard> {

    private Context mContext;
    private ImageView imageView_logo;
    private TextView textView_name;
    public StepSelectionItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public StepSelectionItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public StepSelectionItemCardView(Context context) {
        super(context);
        this.mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final StepSelectionItemCard card) {
        super.build(card);
        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);

        App.displayImageHttpOrFile(card.getSelectionStepBean().getIcon(),imageView_logo);

        // Both branches set alpha on icon and name together, so a reused item never keeps a
        // previous dimmed or opaque state.
        if (card.isSelect()){
            imageView_logo.setAlpha(1f);
            textView_name.setAlpha(1f);
        }else {
            imageView_logo.setAlpha(0.2f);
            textView_name.setAlpha(0.2f);
        }

        textView_name.setText(card.getSelectionStepBean().getName());

        // The whole item is the touch target; the listener does not change the selection flag
        // itself.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
    }

}
