/*
 * Shows a header with two entry points: one opens SelectionAllActivity, and the other opens
 * ILikeActivity but only for a logged-in user. build wires both layouts to this view as their
 * click listener, and onClick tells them apart by view id.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Activity.ILikeActivity;
import com.valretec.jianyu.valretec.Activity.SelectionAllActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionHeadCard;

public class SelectionHeadCardView extends CardItemView<SelectionHeadCard> implements View.OnClickListener{

    public SelectionHeadCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public SelectionHeadCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SelectionHeadCardView(Context context) {
        super(context);
        mContext = context;
    }

    private Context mContext;
    private RelativeLayout relativeLayout_all,relativeLayout_like;

    @SuppressLint("NewApi")
    @Override
    public void build(SelectionHeadCard card) {
        super.build(card);

        relativeLayout_all = (RelativeLayout) findViewById(R.id.relativeLayout_all);
        relativeLayout_like = (RelativeLayout) findViewById(R.id.relativeLayout_like);

        // setOnClickListener replaces any earlier listener, so rebuilding does not stack handlers.
        relativeLayout_all.setOnClickListener(this);
        relativeLayout_like.setOnClickListener(this);



    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.relativeLayout_all:
                Intent intent = new Intent(mContext,SelectionAllActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.relativeLayout_like:
                // mContext is cast to BaseActivity, so this view must be created with a
                // BaseActivity as its context. A user who is not logged in is sent to login, and
                // nothing else starts.
                if(!((BaseActivity)mContext).isLogin()){
                    ((BaseActivity)mContext).toLogin();
                    return;
                }
                Intent intent1 = new Intent(mContext,ILikeActivity.class);
                // ILikeActivity receives the value 2 under its POSITION key.
                intent1.putExtra(ILikeActivity.POSITION,2);
                mContext.startActivity(intent1);
                break;


        }
    }
}
