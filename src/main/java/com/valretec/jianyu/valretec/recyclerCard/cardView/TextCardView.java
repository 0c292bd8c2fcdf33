/*
 * Item view that binds a TextCard onto its textView_button label. After the base build, it applies
 * the card's gravity, height, width, background, text color and text size, skipping each one the
 * card leaves unset. It then attaches or clears the click handler and sets the text. Gravity uses
 * -1 as its unset value because 0 is a valid Gravity value (NO_GRAVITY); the other style fields
 * use 0.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.TextCard;

public class TextCardView extends CardItemView<TextCard> {

    private Context mContext;

    private TextView textView_button;

    public TextCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public TextCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public TextCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final TextCard card) {
        super.build(card);

        textView_button = (TextView) findViewById(R.id.textView_button);
        textView_button.setTag("NotScale");
        if (card.getGravity() != -1) {
            // For example, Gravity.CENTER is applied as given, while -1 keeps the gravity the
            // layout already has.
            textView_button.setGravity(card.getGravity());
        }
        if (card.getHeight() != 0) {
            // Height and width are pixel sizes written into the existing LayoutParams; 0 keeps the
            // layout's own size.
            textView_button.getLayoutParams().height = card.getHeight();
        }
        if (card.getWidth() != 0) {
            textView_button.getLayoutParams().width = card.getWidth();
        }
        if (card.getBackground() != 0) {
            textView_button.setBackgroundResource(card.getBackground());
        }
        if (card.getTextColor() != 0) {
            Log.i("dddddddddd","1111111111");
            // getTextColor is passed as an ARGB color value and not as a resource id.
            textView_button.setTextColor(card.getTextColor());
            Log.i("dddddddddd","22222222");
        }

        if (card.getTextSize() != 0) {
            // COMPLEX_UNIT_PX reads the size as raw pixels, so 30 draws 30px text on any screen
            // density.
            textView_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, card.getTextSize());
        }

        // With no listener, the handler of an earlier build is removed.
        if (card.getOnNormalButtonPressedListener() != null) {
            textView_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is fetched from the card at each tap, not captured when the
                    // handler is created.
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);

                }
            });
        } else {
            textView_button.setOnClickListener(null);
        }

        if (card.getText() != null) {
            // A null text leaves the label showing whatever text it already has.
            textView_button.setText(card.getText());
        }

    }
}
