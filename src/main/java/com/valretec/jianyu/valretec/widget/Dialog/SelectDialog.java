/*
 * Presents a list of cards from the dialog_select layout, along with a background image, a list
 * height that can be changed and an extra view that can be hidden. createDialog builds the dialog
 * and binds all of these views. Each card added with addCard reports its normal-button press
 * through the single CardOnClick currently set on the dialog. setImageBG hands loading of the
 * background to App.displayImageHttpOrFile.
 */
package com.valretec.jianyu.valretec.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * 选择框
 */
public class SelectDialog extends Dialog {

    private int listViewHeight;
    /**
     * Each dialog's own views, bound by createDialog to the layout it inflates.
     */
    private MaterialListView materialListView;
    private ImageView imageView_bg;
    private ViewGroup.LayoutParams layoutParams;
    private View view;

    private CardOnClick cardOnClick;

    public SelectDialog(Context context) {
        super(context);
    }

    public SelectDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Use this factory rather than the constructors. Only it inflates the layout and binds the
     * views the other methods use.
     */
    public static SelectDialog createDialog(Context context){
        SelectDialog dialog = new SelectDialog(context, R.style.dialogselect);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_select,null);
        AbViewUtil.scaleContentView((ViewGroup) mView);
        dialog.materialListView = (MaterialListView) mView.findViewById(R.id.material_listview);
        dialog.imageView_bg = (ImageView) mView.findViewById(R.id.imageView_bg);
        dialog.view = mView.findViewById(R.id.view);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Passing true sets the view to GONE, which also removes the space it takes in the layout;
     * passing false shows it again. This needs a dialog made by createDialog, since only the
     * factory assigns view.
     */
    public void hideBottomPadding(boolean flag){
        if (flag){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public int getListViewHeight() {
        return listViewHeight;
    }

    public void setImageBG(String uri){
        App.displayImageHttpOrFile(uri,imageView_bg);
    }

    /**
     * Stores the value for getListViewHeight, which returns 0 until this is called. It then writes
     * the value into the list's layout params as a pixel height, so 480 gives a 480 px tall list.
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
     * The wrapper looks up cardOnClick only when the button is pressed. A callback set or replaced
     * after cards are added therefore still takes effect, and presses are ignored while it is
     * null.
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

    /**
     * Call this after changing cards already in the list so the adapter redraws them; it uses
     * whatever adapter the list returns.
     */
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
