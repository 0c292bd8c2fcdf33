/*
 * Renders the form for starting a diary: title and area text fields, household type, style and
 * designer pickers, and a submit button. build fills in any household and style values already on
 * the card and makes this view the click listener for the pickers and the button. On each of those
 * clicks, onClick copies the typed title and area into the card and then passes the tapped view to
 * the card's listener, so the card carries the form state between the view and the listener.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.KeepADiaryCard;

public class KeepADiaryCardView extends CardItemView<KeepADiaryCard> implements View.OnClickListener {
    private Context mContext;
    private Button button;

    private LinearLayout linearLayout_type, linearlayout_style;
    private LinearLayout linearlayout_designer, linearLayout_step, linearLayout_area;
    private TextView textView_type, textView_designer, textView_style;
    private EditText editText_title, editText_area;

    public KeepADiaryCardView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public KeepADiaryCardView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public KeepADiaryCardView(final Context context) {
        super(context);
        this.mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final KeepADiaryCard card) {
        super.build(card);
        linearLayout_step = (LinearLayout) findViewById(R.id.linearLayout_step);
        editText_title = (EditText) findViewById(R.id.editText_title);
        linearLayout_area = (LinearLayout) findViewById(R.id.linearLayout_area);
        editText_area = (EditText) findViewById(R.id.editText_area);
        linearLayout_type = (LinearLayout) findViewById(R.id.linearLayout_type);
        textView_type = (TextView) findViewById(R.id.textView_type);
        linearlayout_style = (LinearLayout) findViewById(R.id.linearlayout_style);
        textView_style = (TextView) findViewById(R.id.textView_style);
        linearlayout_designer = (LinearLayout) findViewById(R.id.linearlayout_designer);
        textView_designer = (TextView) findViewById(R.id.textView_designer);

        button = (Button) findViewById(R.id.button);
        // A null value keeps the text view's existing layout text, so an unset type or style shows
        // its placeholder.
        if (card.getHousehold() != null) {
            textView_type.setText(card.getHousehold());
        }
        if (card.getStyle() != null) {
            textView_style.setText(card.getStyle());
        }

        // Five controls share this one listener. The listener must tell them apart by the view
        // passed in, because onClick does no dispatch of its own.
        linearLayout_area.setOnClickListener(this);
        linearlayout_designer.setOnClickListener(this);
        linearlayout_style.setOnClickListener(this);
        linearLayout_type.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    /**
     * The text fields are copied into the card before the listener runs. This lets a picker or the
     * submit handler always read the current title and area, even if the card was rebuilt or the
     * user has not yet submitted.
     */
    @Override
    public void onClick(View view) {
        getCard().setTitle(editText_title.getText().toString());
        getCard().setArea(editText_area.getText().toString());
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(view, getCard());
    }
}
