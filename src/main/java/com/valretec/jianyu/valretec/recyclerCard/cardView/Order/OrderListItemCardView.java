/*
 * Shows one order in a list card, filling its image, number, address, date, mobile, type line,
 * status and name from the card's OrderListBean. build shows the delete icon only when Is_order is
 * 0 and sets up two click paths. The icon reports to the card's button listener, while a tap
 * anywhere else on the card opens OrderDetailedActivity for that order.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.OrderDetailedActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.OrderListBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Order.OrderListItemCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderListItemCardView extends CardItemView<OrderListItemCard> implements View.OnClickListener{

    private TextView textView_order_num, textView_time,textView_name,textView_num,textView_state,textView_type,textView_address;
    private SimpleDraweeView imageView_img;
    private SimpleDraweeView imageView_delete;
    private Context mContext;
    /**
     * Replaced on each build. The card's click handler reads this field at tap time, so it uses
     * the bean from the most recent build.
     */
    private OrderListBean orderListBean;

    public OrderListItemCardView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mContext=context;
    }

    public OrderListItemCardView(Context context, AttributeSet attrs){
        super(context,attrs);
        mContext=context;
    }

    public OrderListItemCardView(Context context){
        super(context);
        mContext=context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final OrderListItemCard card) {
        super.build(card);
        orderListBean=card.getOrderListBean();
        textView_order_num = (TextView) findViewById(R.id.textView_order_num);
        textView_time = (TextView) findViewById(R.id.textView_time);
        imageView_img = (SimpleDraweeView) findViewById(R.id.imageView_img);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_num = (TextView) findViewById(R.id.textView_num);
        textView_address = (TextView) findViewById(R.id.textView_address);
        textView_state = (TextView) findViewById(R.id.textView_state);
        imageView_delete = (SimpleDraweeView) findViewById(R.id.imageView_delete);
        textView_type=(TextView)findViewById(R.id.textView_type);

        App.displayImageHttpOrFile(orderListBean.getEffect_image(),imageView_img);
        textView_order_num.setText(orderListBean.getOrder_no());
        textView_address.setText(orderListBean.getAddress());
        textView_time.setText(orderListBean.getOrder_date());
        textView_num.setText(orderListBean.getMobile());
        // Joins acreage, house type and decoration_else with single spaces; for example, "90", "A"
        // and "B" give "90 A B".
        textView_type.setText(orderListBean.getAcreage()+" "+orderListBean.getHouse_type()+" "+orderListBean.getDecoration_else());
        textView_state.setText(orderListBean.getStatus());
        textView_name.setText(orderListBean.getName());


       // An Is_order of 0 shows the delete icon. Any other value hides it with GONE, so it takes
       // no space.
       if(orderListBean.getIs_order()==0){
           imageView_delete.setVisibility(View.VISIBLE);
       }else{
           imageView_delete.setVisibility(View.GONE);
       }

       // The anonymous listener captures the card passed to this build call and sends it, with the
       // icon view, to that card's button listener.
       imageView_delete.setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
               card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
           }
       });

       setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
               // The extras carry the order id and a type string, "2" when Is_order is 0 and "1"
               // otherwise. This is the same test that shows the delete icon.
               Intent intent=new Intent(mContext, OrderDetailedActivity.class);
               intent.putExtra("id",orderListBean.getId());
               intent.putExtra("type",orderListBean.getIs_order()==0?"2":"1");
               mContext.startActivity(intent);
           }
       });



    }


    /**
     * Does the same forwarding as the delete icon, but reads the card through getCard() instead of
     * a captured parameter.
     */
    @Override
    public void onClick(View v) {
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v,getCard());
    }
}
