/*
 * Presents a card list with a background image and an extra view that can be hidden, and takes
 * card presses through its SuccessCardOnClick callback. createDialog inflates, scales and binds
 * the layout and makes outside touches dismiss the dialog; the other methods then act on the bound
 * views. Each press travels from the card's normal button, through the wrapper set in addCard, to
 * the callback that is current at that moment.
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
 * Uses the same layout (dialog_select) and behaviour as SelectDialog, but keeps its own fields
 * and its own callback type.
 */
public class SucessDialog extends Dialog {

    private int listViewHeight;
    /**
     * Each dialog's own views, separate from SelectDialog's, bound by createDialog to the layout
     * it inflates.
     */
    private MaterialListView materialListView;
    private ImageView imageView_bg;
    private ViewGroup.LayoutParams layoutParams;
    private View view;

    private SuccessCardOnClick cardOnClick;

    public SucessDialog(Context context) {
        super(context);
    }

    public SucessDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Use this factory rather than the constructors. Only it inflates the layout and binds the
     * views the other methods use.
     */
    public static SucessDialog createDialog(Context context) {
        SucessDialog dialog = new SucessDialog(context, R.style.dialogselect);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_select, null);
        AbViewUtil.scaleContentView((ViewGroup) mView);
        dialog.materialListView = (MaterialListView) mView.findViewById(R.id.material_listview);
        dialog.imageView_bg = (ImageView) mView.findViewById(R.id.imageView_bg);
        dialog.view = mView.findViewById(R.id.view);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Passing true sets the view to GONE, removing the space it takes in the layout; passing false
     * makes it visible again. This only works on a dialog from createDialog, where view is bound.
     */
    public void hideBottomPadding(boolean flag) {
        if (flag) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public int getListViewHeight() {
        return listViewHeight;
    }

    /**
     * Passes the uri and imageView_bg to App.displayImageHttpOrFile, which performs the load. It
     * needs the imageView_bg that createDialog binds.
     */
    public void setImageBG(String uri) {
        App.displayImageHttpOrFile(uri, imageView_bg);
    }

    /**
     * Stores the height for getListViewHeight, which returns 0 until this runs. It then applies
     * the height to the list's layout params in pixels, so 720 makes the list 720 px tall.
     */
    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
        layoutParams = materialListView.getLayoutParams();
        layoutParams.height = listViewHeight;
        materialListView.setLayoutParams(layoutParams);
    }

    public SuccessCardOnClick getCardOnClick() {
        return cardOnClick;
    }

    public void setCardOnClick(SuccessCardOnClick cardOnClick) {
        this.cardOnClick = cardOnClick;
    }

    /**
     * The wrapper checks cardOnClick at press time. Cards added before setCardOnClick still reach
     * the callback once it is set, and presses made while it is null are dropped.
     */
    public void addCard(ExtendedCard card) {
        card.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                if (cardOnClick != null) {
                    cardOnClick.CardOnClickListener(view, card);
                }
            }
        });
        materialListView.add(card);
    }

    /**
     * Call this after changing cards already in the list so the list's adapter redraws them.
     */
    public void notifyDataSetChanged() {
        materialListView.getAdapter().notifyDataSetChanged();
    }

    public MaterialListView getListView() {
        return materialListView;
    }

    public interface SuccessCardOnClick {
        public void CardOnClickListener(View view, Card card);
    }
}
