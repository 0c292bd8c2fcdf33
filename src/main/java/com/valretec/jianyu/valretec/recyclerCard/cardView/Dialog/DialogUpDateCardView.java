/*
 * Binds an update-prompt dialog card: build copies the card's title, show text and HTML content
 * into three TextViews. It routes both buttons to this view's own onClick, which forwards to the
 * card's listener.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Dialog.DialogUpDateCard;

public class DialogUpDateCardView extends CardItemView<DialogUpDateCard> implements View.OnClickListener {
    private Context mContext;
    private TextView textView_version, textView_show, textView_content;
    private Button button_update, button_cancel;

    public DialogUpDateCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public DialogUpDateCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DialogUpDateCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(DialogUpDateCard card) {
        super.build(card);
        textView_version = (TextView) findViewById(R.id.textView_version);
        textView_show = (TextView) findViewById(R.id.textView_show);
        textView_content = (TextView) findViewById(R.id.textView_content);
        button_update = (Button) findViewById(R.id.button_update);
        button_cancel = (Button) findViewById(R.id.button_cancel);
        button_update.setOnClickListener(this);
        button_cancel.setOnClickListener(this);

        // Each field is set only when it is non-null, so a null value leaves whatever text the
        // TextView already holds, such as the layout default or an earlier build's value.
        if (card.getTitle() != null) {
            textView_version.setText(card.getTitle());
        }
        if (card.getShow() != null) {
            textView_show.setText(card.getShow());
        }
        if (card.getContent() != null) {
            // The content is parsed as HTML, so its tags render as formatting instead of showing
            // as literal text.
            textView_content.setText(Html.fromHtml(card.getContent()));
        }
    }

    /**
     * Update and cancel share this handler, and the clicked View is the only thing that tells them
     * apart. getCard() supplies the card from the most recent build.
     */
    @Override
    public void onClick(View v) {
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
    }
}
