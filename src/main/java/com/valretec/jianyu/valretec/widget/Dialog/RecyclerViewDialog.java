/*
 * Builds a dialog around a MaterialListView of cards taken from the dialog_recycleview layout,
 * with a list height that can be changed and one shared press callback. createDialog inflates and
 * binds the views. The plain constructors leave materialListView null, so the list methods need a
 * dialog made by that factory. addCard routes each card's normal-button press to whichever
 * CardOnClick is set when the press happens.
 */
package com.valretec.jianyu.valretec.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * 卡片列表Dialog
 */
public class RecyclerViewDialog extends Dialog {

    private int listViewHeight;
    /**
     * Each dialog's own views, bound by createDialog to the layout it inflates.
     */
    private MaterialListView materialListView;
    private ViewGroup.LayoutParams layoutParams;
    private View view;
    private CardOnClick cardOnClick;

    public RecyclerViewDialog(Context context) {
        super(context);
    }

    public RecyclerViewDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Views are bound here after construction because the constructors inflate nothing. The layout
     * goes through AbViewUtil.scaleContentView before it becomes the content view, and touching
     * outside the window dismisses the dialog.
     */
    public static RecyclerViewDialog createDialog(Context context){
        RecyclerViewDialog dialog = new RecyclerViewDialog(context, R.style.dialogselect);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_recycleview,null);
        AbViewUtil.scaleContentView((ViewGroup) mView);
        dialog.materialListView = (MaterialListView) mView.findViewById(R.id.material_listview);
        dialog.view = mView.findViewById(R.id.view);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public int getListViewHeight() {
        return listViewHeight;
    }

    /**
     * Stores the value for getListViewHeight, which returns 0 until this is called. It also writes
     * the value into the list's layout params as a height in pixels, so 600 makes the list 600 px
     * tall.
     */
    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
        layoutParams = materialListView.getLayoutParams();
        layoutParams.height = listViewHeight;
        materialListView.setLayoutParams(layoutParams);
    }

    public CardOnClick getCardOnClick() {
        return cardOnClick;
    }

    public void setCardOnClick(CardOnClick cardOnClick) {
        this.cardOnClick = cardOnClick;
    }

    /**
     * The wrapper reads cardOnClick at press time, so a callback set after cards are added still
     * receives their presses. While no callback is set, presses are dropped.
     */
    public void addCard(ExtendedCard card){
        card.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                if (cardOnClick != null){
                    cardOnClick.CardOnClickListener(view,card);
                }
            }
        });
        materialListView.add(card);
    }

    public void notifyDataSetChanged(){
        materialListView.getAdapter().notifyDataSetChanged();
    }

    public MaterialListView getListView(){
        return materialListView;
    }

    public interface CardOnClick{
        public void CardOnClickListener(View view, Card card);
    }
}
