/*
 * Card view for editing an address text taken from the user bean held by App. build looks up the
 * child views, fills the edit field from the bean and wires a reset icon that clears the field.
 * Pressing the OK button copies the field text into the bound card and hands the view and card to
 * the card's button listener, so that listener must already be set on the card before any click.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.PersonalData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.UserBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.PersonalData.ChangeAreaCard;

public class ChangeAreaCardView extends CardItemView<ChangeAreaCard> implements View.OnClickListener {

    private Context mContext;
    private EditText editText_area;
    private ImageView imageView_reset;
    private Button button_ok;

    //  construct

    public ChangeAreaCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public ChangeAreaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ChangeAreaCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(ChangeAreaCard card) {
        super.build(card);

        // The views are looked up on every build call, so these fields follow the layout bound to
        // the current card; onClick relies on editText_area having been set here first.
        editText_area = (EditText) findViewById(R.id.editText_area);
        imageView_reset = (ImageView) findViewById(R.id.imageView_reset);
        button_ok = (Button) findViewById(R.id.button_ok);

        button_ok.setOnClickListener(this);

        imageView_reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               editText_area.setText("");
            }
        });

        // With no user bean, the field keeps whatever text it had. The result of getMember_info is
        // used directly, so a bean is expected to carry member info; a null address reaches
        // setText as it is.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            if (userBean.getMember_info().getAddress() != null) {

            }
            editText_area.setText(userBean.getMember_info().getAddress());
        }
    }

    @Override
    public void onClick(View v) {

        // The text is read when the button is pressed, not at build time, so typed edits and
        // resets are included in the value sent to the card.
        getCard().setArea(editText_area.getText().toString());
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v,getCard());
    }
}
