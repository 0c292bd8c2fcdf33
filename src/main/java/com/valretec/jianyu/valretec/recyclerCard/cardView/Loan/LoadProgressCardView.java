/*
 * Draws one step of a progress timeline from the card's step bean: icon, title, subtitle, a time
 * row and a trailing view. The step_now value sets whether the time row shows and how opaque the
 * content is. The card's isNeedView flag decides whether the trailing view is shown. getStepBean()
 * is read on each use and must not return null.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Loan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Loan.LoanProgressCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class LoadProgressCardView extends CardItemView<LoanProgressCard> {
    private Context mContext;

    private SimpleDraweeView imageView_time;//时间icon
    private TextView textView_time;//时间
    private View view;
    private SimpleDraweeView imageView_logo;
    private TextView textView_title;
    private TextView textView_content;
    private LinearLayout linearlayout_time;
    private LinearLayout linearlayout_content;



    public LoadProgressCardView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public LoadProgressCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public LoadProgressCardView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(final LoanProgressCard card) {
        super.build(card);

        imageView_time = (SimpleDraweeView) findViewById(R.id.imageView_time);
        textView_time = (TextView) findViewById(R.id.textView_time);
        imageView_logo = (SimpleDraweeView) findViewById(R.id.imageView_logo);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_content = (TextView) findViewById(R.id.textView_content);
        view = findViewById(R.id.view);
        linearlayout_time = (LinearLayout) findViewById(R.id.linearlayout_time);
        linearlayout_content = (LinearLayout) findViewById(R.id.linearlayout_content);

        App.displayImageHttpOrFile(card.getStepBean().getIcon(), imageView_logo);
        textView_title.setText(card.getStepBean().getTitle());

        textView_content.setText(card.getStepBean().getStep_title());


        // Three cases: step_now 1 shows the time at full opacity; 0 hides the time row and dims
        // the content to 0.2; any other value, such as 2 or -1, shows the time with the content at
        // 0.5.
        if(card.getStepBean().getStep_now()==1){
            linearlayout_time.setVisibility(View.VISIBLE);
            linearlayout_content.setAlpha(1f);
            textView_time.setText(card.getStepBean().getTime());
        }else if(card.getStepBean().getStep_now()==0){
            linearlayout_time.setVisibility(View.GONE);
            linearlayout_content.setAlpha(0.2f);
        }else{
            linearlayout_time.setVisibility(View.VISIBLE);
            linearlayout_content.setAlpha(0.5f);
            textView_time.setText(card.getStepBean().getTime());
        }

        // Both branches set visibility, so the result does not depend on what this view showed
        // before.
        if(card.isNeedView()){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }

    }

}
