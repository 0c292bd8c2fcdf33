/*
 * Shows one building selection as a header (logo, company name and caption) above a horizontal
 * list with one information card per product. build reads everything from the card's
 * BuildingSelectionBeans and refills the nested MaterialListView on each bind, so the same row
 * view can be rebound to another selection.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.BuildingSelectionBeans;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionItemCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionItemInformationCard;

public class SelectionItemCardView extends CardItemView<SelectionItemCard>{

    private Context mContext;
    private BuildingSelectionBeans buildingSelectionBeans;
    private MaterialListView materialListView;
    public SelectionItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public SelectionItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SelectionItemCardView(Context context) {
        super(context);
        mContext = context;
    }

    private ImageView imageView_logo;
    private TextView textView_name,textView_CompanyName;

    @SuppressLint("NewApi")
    @Override
    public void build(SelectionItemCard card) {
        super.build(card);

        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_CompanyName = (TextView) findViewById(R.id.textView_CompanyName);
        materialListView = (MaterialListView) findViewById(R.id.list);
        // The card's bean is kept in a field and read for every header value and for the product
        // list below, so it must not be null.
        buildingSelectionBeans = card.getBuildingSelectionBeans();

        // The logo address goes to the app's shared image loader. The caption fills textView_name,
        // and the company name fills textView_CompanyName.
        App.displayImageHttpOrFile(buildingSelectionBeans.getLogo(),imageView_logo);
        textView_CompanyName.setText(buildingSelectionBeans.getCompany_name());
        textView_name.setText(buildingSelectionBeans.getCaption());

        // A new horizontal, non-reversed LinearLayoutManager is set on each bind, replacing the
        // one from the previous bind.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        materialListView.setLayoutManager(layoutManager);

        // This creates one SelectionItemInformationCard per product, in list order, after clearing
        // the cards of the row's previous bind. An empty product list adds nothing, but
        // getProduct_list() must not be null.
        materialListView.clear();
        for (int i = 0 ; i<buildingSelectionBeans.getProduct_list().size() ; i++){
            SelectionItemInformationCard selectionItemInformationCard = new SelectionItemInformationCard(mContext);
            selectionItemInformationCard.setProductListBean(buildingSelectionBeans.getProduct_list().get(i));
            materialListView.add(selectionItemInformationCard);
        }



    }


}
