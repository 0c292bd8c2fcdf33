/*
 * Binds one step of an order's progress timeline into a card row, taking its icon, step title,
 * text and time from the card's progress-detail bean. Each build call looks up the child views,
 * sets opacity from the step's Step_now value and sets the margins of view_line from the card's
 * isNeedView and isFirst flags. onClick hands the clicked view and the card to the card's button
 * listener.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Order.OrderDetailedItemCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderDetailedItemCardView extends CardItemView<OrderDetailedItemCard> implements View.OnClickListener{

    /**
     * Stored by every constructor so build can convert the 87 margin through
     * AbViewUtil.scaleValue.
     */
    private Context mContext;
    private LinearLayout linearlayout_content;
    private TextView textView_time,textView_title,textView_content;
    private SimpleDraweeView imageView_logo,imageView_time;
    private View view,view_line_two,view_line;

    public OrderDetailedItemCardView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mContext=context;
    }

    public OrderDetailedItemCardView(Context context, AttributeSet attrs){
        super(context,attrs);
        mContext=context;
    }

    public OrderDetailedItemCardView(Context context){
        super(context);
        mContext=context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final OrderDetailedItemCard card) {
        super.build(card);

        view_line=findViewById(R.id.view_line);
        view_line.setTag("NotScale");
        linearlayout_content=(LinearLayout)findViewById(R.id.linearlayout_content);
        imageView_logo=(SimpleDraweeView)findViewById(R.id.imageView_logo);
        textView_title=(TextView)findViewById(R.id.textView_title);
        textView_time=(TextView)findViewById(R.id.textView_time);
        textView_content=(TextView)findViewById(R.id.textView_content);
        view_line_two=findViewById(R.id.view_line_two);
        view=findViewById(R.id.view);

        // Every build first sets view_line to a scaled left margin of 87 with zero on the other
        // sides, so the branches below start from the same baseline on each call.
        FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams) view_line.getLayoutParams();
        layoutParams.setMargins(AbViewUtil.scaleValue(mContext,87),0,0,0);
        view_line.setLayoutParams(layoutParams);

        App.displayImageHttpOrFile(card.getProgressDetailBean().getIcon(),imageView_logo);
        textView_title.setText(card.getProgressDetailBean().getStep_title());
        textView_content.setText(card.getProgressDetailBean().getTitle());

        // Step_now chooses the opacity. A value of 1 shows the row at full alpha with its time, 0
        // dims it to 0.2 and blanks the time, and any other value gives 0.5 with the time shown;
        // view_line itself keeps its alpha.
        if(card.getProgressDetailBean().getStep_now()==1){
            imageView_logo.setAlpha(1.0f);
            textView_title.setAlpha(1.0f);
            textView_time.setAlpha(1.0f);
            textView_content.setAlpha(1.0f);
            view_line_two.setAlpha(1.0f);
            textView_time.setText(card.getProgressDetailBean().getTime());

        }else if(card.getProgressDetailBean().getStep_now()==0){
            imageView_logo.setAlpha(0.2f);
            textView_title.setAlpha(0.2f);
            textView_time.setAlpha(0.2f);
            textView_content.setAlpha(0.2f);
            view_line_two.setAlpha(0.2f);
            // The time field is set to an empty string instead of being left alone, so a step with
            // Step_now 0 never shows a time.
            textView_time.setText("");
        }else {
            imageView_logo.setAlpha(0.5f);
            textView_title.setAlpha(0.5f);
            textView_time.setAlpha(0.5f);
            textView_content.setAlpha(0.5f);
            view_line_two.setAlpha(0.5f);
            textView_time.setText(card.getProgressDetailBean().getTime());
        }

        if(card.isNeedView()){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
            // Without the spacer view, the line gets a bottom margin of 100. Unlike the left 87,
            // this value is not passed through scaleValue.
            FrameLayout.LayoutParams layoutParams2=(FrameLayout.LayoutParams) view_line.getLayoutParams();
            layoutParams2.setMargins(AbViewUtil.scaleValue(mContext,87),0,0,100);
            view_line.setLayoutParams(layoutParams2);
        }

        // This block runs after the isNeedView branch, and setMargins replaces all four sides. A
        // first card with isNeedView false therefore ends with left scaled 87, top 50, right 0 and
        // bottom 0, which drops the earlier bottom of 100.
        if(card.isFirst()){
            FrameLayout.LayoutParams layoutParams2=(FrameLayout.LayoutParams) view_line.getLayoutParams();
            layoutParams2.setMargins(AbViewUtil.scaleValue(mContext,87),50,0,0);
            view_line.setLayoutParams(layoutParams2);
        }

    }



    /**
     * Forwards the clicked view and the card from the last build to the card's button listener.
     */
    @Override
    public void onClick(View v) {
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v,getCard());
    }
}
