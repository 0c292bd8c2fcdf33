/*
 * Shows one category as a three-column grid of child cells inside a nested MaterialListView. build
 * refills the grid from the card's category, adding one SelectionClassificationShowCard per child
 * in order. It then fixes the nested list's height to the row count times a scaled row height, so
 * the list is tall enough for every row.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valretec.jianyu.valretec.Beans.SelectionAllBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionClassificationCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionClassificationShowCard;

public class SelectionClassificationCardView extends CardItemView<SelectionClassificationCard> implements View.OnClickListener{

    private MaterialListView listView;
    private SelectionAllBean.CategoryBean categoryBean;

    public SelectionClassificationCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public SelectionClassificationCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SelectionClassificationCardView(Context context) {
        super(context);
        mContext = context;
    }

    private Context mContext;

    @SuppressLint("NewApi")
    @Override
    public void build(SelectionClassificationCard card) {
        super.build(card);

        listView = (MaterialListView) findViewById(R.id.listView);
        categoryBean = card.getCategoryBean();


        // A new three-span GridLayoutManager is set on each bind, along with the adapter-animation
        // and tag settings below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        listView.setIsNeedAdapterAnim(false);
        listView.setTag("NotScale");
        listView.setLayoutManager(gridLayoutManager);
        // Clearing first drops the cells of the previous category when this view is rebound.
        // getChild() must not be null.
        listView.clear();
        for (int i = 0 ; i<categoryBean.getChild().size() ; i++){
            SelectionClassificationShowCard selectionClassificationShowCard = new SelectionClassificationShowCard(mContext);
            // Each cell is given its index in the child list along with its child bean.
            selectionClassificationShowCard.setPosition(i);
            selectionClassificationShowCard.setChildBean(categoryBean.getChild().get(i));
            listView.add(selectionClassificationShowCard);
        }

        // Dividing by 3.0 keeps the fraction, so ceil counts a partial last row. For example, 7
        // children give 2.33, rounded up to 3 rows, times the scaled value of 254; no children
        // give height 0.
        double rowsNum = categoryBean.getChild().size()/3.0;


        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = (((int) Math.ceil(rowsNum)) * AbViewUtil.scaleValue(mContext, 254) );
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(params);


    }


    @Override
    public void onClick(View v) {


    }
}
