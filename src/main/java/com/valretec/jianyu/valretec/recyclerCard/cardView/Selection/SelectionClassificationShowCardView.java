/*
 * Shows one category child as a grid cell with its icon and title, and opens the product list for
 * it when tapped. build stores the bound child in childBean, and onClick reads that field, so a
 * tap uses the child from the latest bind. The view is its own click listener, set again on every
 * build.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.ProductActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.SelectionAllBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionClassificationShowCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class SelectionClassificationShowCardView extends CardItemView<SelectionClassificationShowCard> implements View.OnClickListener{

    public SelectionClassificationShowCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public SelectionClassificationShowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SelectionClassificationShowCardView(Context context) {
        super(context);
        mContext = context;
    }

    private Context mContext;
    private SimpleDraweeView imageView_logo;
    private TextView textView_name;
    private SelectionAllBean.CategoryBean.ChildBean childBean;

    @SuppressLint("NewApi")
    @Override
    public void build(SelectionClassificationShowCard card) {
        super.build(card);

        imageView_logo = (SimpleDraweeView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        childBean = card.getChildBean();
        textView_name.setText(childBean.getTitle());
        // The icon address goes to the app's shared image loader, the same call the other card
        // views use for their images.
        App.displayImageHttpOrFile(childBean.getIcon(),imageView_logo);
        setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {

        Intent intent = new Intent(mContext, ProductActivity.class);
        // ProductActivity receives the child's id under "id" and its title under "title", the same
        // title shown in the cell.
        intent.putExtra("id",childBean.getId());
        intent.putExtra("title",childBean.getTitle());
        mContext.startActivity(intent);

    }
}
