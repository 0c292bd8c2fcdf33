/*
 * Shows one row of up to two products side by side, each with a square image, title, price, like
 * count and like icon. build first sizes both images and hides both panes, then fills and shows
 * only the sides the card supplies. The like icon and a pane tap both report to the card's button
 * listener with the clicked view and the card. A pane tap also opens SelectionDetailsActivity for
 * that product's id.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.SelectionDetailsActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.SelectionIndexBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionHeadShowCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class SelectionHeadShowCardView extends CardItemView<SelectionHeadShowCard>{

    public SelectionHeadShowCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public SelectionHeadShowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SelectionHeadShowCardView(Context context) {
        super(context);
        mContext = context;
    }

    private Context mContext;
    private LinearLayout linearLayout_left,linearLayout_right;
    private SimpleDraweeView imageView_left;
    private TextView textView_left_title;
    private TextView textView_left_price;
    private SimpleDraweeView imageView_left_like;
    private TextView textView_left_num;
    private SimpleDraweeView imageView_right;
    private TextView textView_right_title;
    private TextView textView_right_price;
    private SimpleDraweeView imageView_right_like;
    private TextView textView_right_num;
    /**
     * Products of the last bind; null means that side of the row has no product. The click
     * handlers read these fields when tapped, so taps act on the latest bound products.
     */
    private SelectionIndexBean.IndexProductBean left,right;


    @SuppressLint("NewApi")
    @Override
    public void build(SelectionHeadShowCard card) {
        super.build(card);

        linearLayout_left = (LinearLayout) findViewById(R.id.linearLayout_left);
        imageView_left = (SimpleDraweeView) findViewById(R.id.imageView_left);
        textView_left_title = (TextView) findViewById(R.id.textView_left_title);
        textView_left_price = (TextView) findViewById(R.id.textView_left_price);
        imageView_left_like = (SimpleDraweeView) findViewById(R.id.imageView_left_like);
        textView_left_num = (TextView) findViewById(R.id.textView_left_num);

        linearLayout_right = (LinearLayout) findViewById(R.id.linearLayout_right);
        imageView_right = (SimpleDraweeView) findViewById(R.id.imageView_right);
        textView_right_title = (TextView) findViewById(R.id.textView_right_title);
        textView_right_price = (TextView) findViewById(R.id.textView_right_price);
        imageView_right_like = (SimpleDraweeView) findViewById(R.id.imageView_right_like);
        textView_right_num = (TextView) findViewById(R.id.textView_right_num);

        imageView_left.setTag("NotScale");
        imageView_right.setTag("NotScale");

        // Each image is a square whose side is half the screen width after a scaled 45-unit
        // margin. With a 1080-pixel screen and a scale that leaves 45 unchanged, (1080 - 45) / 2
        // gives 517 with integer division.
        ViewGroup.LayoutParams layoutParams = imageView_left.getLayoutParams();
        layoutParams.height = (App.getInstance().screenWidth-AbViewUtil.scaleValue(mContext, 45))/2 ;
        layoutParams.width = (App.getInstance().screenWidth-AbViewUtil.scaleValue(mContext, 45))/2 ;
        imageView_left.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParamsr = imageView_right.getLayoutParams();
        layoutParamsr.height = (App.getInstance().screenWidth-AbViewUtil.scaleValue(mContext, 45))/2;
        layoutParamsr.width = (App.getInstance().screenWidth-AbViewUtil.scaleValue(mContext, 45))/2 ;
        imageView_right.setLayoutParams(layoutParamsr);

        // Both panes start GONE on every bind, so a recycled row does not keep a pane from its
        // previous products.
        linearLayout_left.setVisibility(View.GONE);
        linearLayout_right.setVisibility(View.GONE);

        left = card.getLeft();
        right = card.getRight();
        if(left != null){
            linearLayout_left.setVisibility(View.VISIBLE);
            textView_left_title.setText(left.getTitle());
            textView_left_num.setText(left.getAgrees());
            textView_left_price.setText(left.getPrice());
            if(left.getIs_agress() == 1){
                App.displayImageHttpOrFile("res:///" + R.mipmap.icon_liked,imageView_left_like);
            }else {
                App.displayImageHttpOrFile("res:///" + R.mipmap.icon_unliked_head,imageView_left_like);
            }

            App.displayImageHttpOrFile(left.getImage(),imageView_left);

            // The listener gets the card, not the product, so only the clicked view v tells which
            // side was tapped.
            imageView_left_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);

                }
            });

            linearLayout_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the details screen opens, with the pane itself as
                    // v. The details screen receives the product's id under "id".
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
                    Intent intent = new Intent(mContext, SelectionDetailsActivity.class);
                    intent.putExtra("id",left.getId());
                    mContext.startActivity(intent);
                }
            });

        }



        if(right != null){
            linearLayout_right.setVisibility(View.VISIBLE);
            textView_right_title.setText(right.getTitle());
            textView_right_num.setText(right.getAgrees());
            textView_right_price.setText(right.getPrice());

            App.displayImageHttpOrFile(right.getImage(),imageView_right);
            // Same rule as the left side: 1 shows the liked icon, anything else the unliked one.
            if(right.getIs_agress() == 1){
                App.displayImageHttpOrFile("res:///" + R.mipmap.icon_liked,imageView_right_like);
            }else {
                App.displayImageHttpOrFile("res:///" + R.mipmap.icon_unliked_head,imageView_right_like);
            }


            imageView_right_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
                }
            });

            linearLayout_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as the left pane: report to the listener, then open details with
                    // the right product's id.
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
                    Intent intent = new Intent(mContext, SelectionDetailsActivity.class);
                    intent.putExtra("id",right.getId());
                    mContext.startActivity(intent);
                }
            });
        }else {

            // With no right product the pane is set INVISIBLE, which keeps its space in the row
            // and overrides the GONE set above. A missing left product stays GONE.
            linearLayout_right.setVisibility(View.INVISIBLE);
        }

    }







}
