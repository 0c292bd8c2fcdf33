/*
 * Renders the header for one diary step: an icon, the step name, a date string and an optional
 * extra view. build loads everything from the card each time it runs, and whether the extra view
 * takes up space depends only on the card's isNeed flag.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.DiaryDetailedStepTitleCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class DiaryDetailedStepTitleCardView extends CardItemView<DiaryDetailedStepTitleCard> implements View.OnClickListener {
    private Context mContext;
    private View view;
    private SimpleDraweeView imageView_step;
    private TextView textView_step;
    private TextView textView_time;

    public DiaryDetailedStepTitleCardView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public DiaryDetailedStepTitleCardView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public DiaryDetailedStepTitleCardView(final Context context) {
        super(context);
        this.mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final DiaryDetailedStepTitleCard card) {
        super.build(card);
        imageView_step = (SimpleDraweeView) findViewById(R.id.imageView_step);
        textView_step = (TextView) findViewById(R.id.textView_step);
        textView_time = (TextView) findViewById(R.id.textView_time);
        // The icon source is passed to the app helper, which loads it into the image view.
        App.displayImageHttpOrFile(card.getIcon(), imageView_step);
        textView_step.setText(card.getStep());
        textView_time.setText(card.getCdate());
        view = findViewById(R.id.view);

        // GONE rather than INVISIBLE, so the header collapses when the extra view is not needed.
        if (card.isNeed()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the clicked view together with this view's current card to the card's pressed
     * listener.
     */
    @Override
    public void onClick(View v) {
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
    }
}
