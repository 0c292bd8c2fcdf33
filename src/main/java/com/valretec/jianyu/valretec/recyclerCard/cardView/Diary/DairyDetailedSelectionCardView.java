/*
 * Renders one selectable step label in a card list. build looks up the title text and two
 * indicator views, shows the card's title, and routes a tap anywhere on the view to the card's
 * pressed listener. The selected state is read from the card on each build, so the highlight
 * changes only when the view is built again after the card's flag changes.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.DairyDetailedSelectionCard;

public class DairyDetailedSelectionCardView extends CardItemView<DairyDetailedSelectionCard> {
    private Context mContext;
    private TextView textView_step;
    private View view1, view2;

    public DairyDetailedSelectionCardView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public DairyDetailedSelectionCardView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public DairyDetailedSelectionCardView(final Context context) {
        super(context);
        this.mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final DairyDetailedSelectionCard card) {
        super.build(card);
        // The child views are looked up again on every build, so a recycled view always points at
        // its own children before any state is applied.
        textView_step = (TextView) findViewById(R.id.textView_step);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);

        textView_step.setText(card.getTitle());

        // The tapped view and the card are handed to the card's listener, which decides what
        // selection means.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(view, card);
            }
        });


        // Selected shows both indicators with full white text; unselected removes them from layout
        // with GONE and uses the white_99ffffff_0_6 color.
        if (card.isSelect()) {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            textView_step.setTextColor(getResources().getColor(R.color.white));
        } else {
            textView_step.setTextColor(getResources().getColor(R.color.white_99ffffff_0_6));
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
    }
}
