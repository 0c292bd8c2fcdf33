/*
 * Builds a nested three-column grid of brand logos. For each brand in the card, a
 * SelectionRecommendShowCard is added to an inner MaterialListView. The list's height is then set
 * by hand from the number of rows, so the grid gets an explicit size inside the outer card. The
 * list is cleared before the adding loop, and grid animation is switched off for it.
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
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionRecommendCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionRecommendShowCard;

import java.util.List;

public class SelectionRecommendCardView extends CardItemView<SelectionRecommendCard> implements View.OnClickListener {
    private Context mContext;
    private MaterialListView listView;
    private List<SelectionAllBean.BrandBean> brandBean;

    public SelectionRecommendCardView(Context context) {
        super(context);
        mContext=context;
    }

    public SelectionRecommendCardView(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext=context;
    }

    public SelectionRecommendCardView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mContext=context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(SelectionRecommendCard card) {
        super.build(card);
        brandBean = card.getBrandBeen();
        listView = (MaterialListView) findViewById(R.id.listView);
        listView.setTag("NotScale");
        listView.setIsNeedAdapterAnim(false);
        // The column count 3 here and the divisor 3.0 below must stay equal, or the computed
        // height will not match the rows actually laid out.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        listView.setLayoutManager(gridLayoutManager);
        listView.clear();
        for (int i = 0; i < brandBean.size(); i++) {
            SelectionRecommendShowCard card1 = new SelectionRecommendShowCard(mContext);
            card1.setBrandBean(brandBean.get(i));
            listView.add(card1);
        }
        // three brands per row; height grows with the number of rows
        double num = brandBean.size() / 3.0;
        android.view.ViewGroup.LayoutParams linearParams = listView.getLayoutParams();
        // Math.ceil runs on the floating quotient and is cast to int before multiplying. For
        // example, 7 brands give 7/3.0 = 2.33, ceil 3, so the height is 3 times the scaled 170.
        // Six brands give exactly 2 rows, and an empty list gives height 0. Dividing by the
        // integer 3 would floor 7/3 to 2 and leave no room for the last row.
        linearParams.height = (int) Math.ceil(num) * AbViewUtil.scaleValue(mContext, 170.0f);
        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(linearParams);
    }

    @Override
    public void onClick(View v) {

    }
}
