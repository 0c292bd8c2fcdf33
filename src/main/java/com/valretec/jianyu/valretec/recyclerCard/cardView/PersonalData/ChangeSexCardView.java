/*
 * Card view for picking one of two sex codes, "1" (M) or "2" (F), each shown as a row with a tick
 * icon. build resets both icons and registers the two rows and the OK button on one shared
 * onClick. It then preselects a row when the sex in the user bean equals one of the codes.
 * changeSelect keeps the icon pair and the select field in step. Each click writes select into the
 * card and passes the view and card to the card's button listener, so the listener tells row taps
 * from OK by view id.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.PersonalData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.UserBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.PersonalData.ChangeSexCard;

public class ChangeSexCardView extends CardItemView<ChangeSexCard> implements View.OnClickListener {

    private Context mContext;
    private LinearLayout linearlayout_m;
    private ImageView imageView_select1;
    private LinearLayout linearlayout_f;
    private ImageView imageView_select2;
    private Button button_ok;

    /**
     * Current choice: M, F or null when nothing is picked. build clears it, so a rebuilt view does
     * not carry over an earlier pick.
     */
    private String select;

    /**
     * Codes that are compared with the bean's sex and passed to the card. Any other stored value
     * leaves both icons unticked.
     */
    public static final String M = "1";
    public static final String F = "2";

    //  construct
    public ChangeSexCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public ChangeSexCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ChangeSexCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(ChangeSexCard card) {
        super.build(card);

        // Cleared before preselection, so a null or unknown sex in the bean leaves select null.
        select = null;

        linearlayout_m = (LinearLayout) findViewById(R.id.linearlayout_m);
        imageView_select1 = (ImageView) findViewById(R.id.imageView_select1);
        linearlayout_f = (LinearLayout) findViewById(R.id.linearlayout_f);
        imageView_select2 = (ImageView) findViewById(R.id.imageView_select2);
        button_ok = (Button) findViewById(R.id.button_ok);

        // Both icons start unticked; changeSelect below ticks one only when the bean's sex matches
        // a code.
        imageView_select2.setImageResource(R.mipmap.icon_not_select);
        imageView_select1.setImageResource(R.mipmap.icon_not_select);

        button_ok.setOnClickListener(this);
        linearlayout_m.setOnClickListener(this);
        linearlayout_f.setOnClickListener(this);

        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            if (userBean.getMember_info().getSex() != null) {
                if (userBean.getMember_info().getSex().equals(F)){
                    changeSelect(F);
                }else if (userBean.getMember_info().getSex().equals(M)){
                    changeSelect(M);
                }
            }
        }
    }


    /**
     * Ticks the icon for the given code and unticks the other. For example, F sets
     * imageView_select2 to selected and imageView_select1 to not selected. A value other than M or
     * F leaves the icons as they were but is still stored in select.
     */
    private void changeSelect(String sex){

        if (sex.equals(F)){
            imageView_select2.setImageResource(R.mipmap.icon_select);
            imageView_select1.setImageResource(R.mipmap.icon_not_select);
        }else if (sex.equals(M)){
            imageView_select1.setImageResource(R.mipmap.icon_select);
            imageView_select2.setImageResource(R.mipmap.icon_not_select);
        }

        select = sex;
    }

    @Override
    public void onClick(View v) {

        getCard().setSex(select);

        // Row taps move the tick. Other ids, such as the OK button, match no case and leave the
        // selection unchanged.
        switch (v.getId()){

            case R.id.linearlayout_m:
                changeSelect(M);
                break;
            case R.id.linearlayout_f:
                changeSelect(F);
                break;
        }
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v,getCard());
    }
}
