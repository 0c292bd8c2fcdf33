/*
 * Displays one process step from a ProcessItemCard and opens a matching web page when the item is
 * tapped. build fills the name and description text, loads the step image, and registers the view
 * as its own click listener. onClick reads the card's position through getCard() to choose the
 * page. mContext is set by every constructor and is used to build and start the intent.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.MJ;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.WebActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.MJ.ProcessItemCard;

public class ProcessItemCardView extends CardItemView<ProcessItemCard> implements View.OnClickListener {

    private ImageView imageView_img;
    private TextView textView_step;
    private TextView textView_describe;
    private Context mContext;

    public ProcessItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public ProcessItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ProcessItemCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(ProcessItemCard card) {
        super.build(card);

        imageView_img = (ImageView) findViewById(R.id.imageView_img);
        textView_step = (TextView) findViewById(R.id.textView_step);
        textView_describe = (TextView) findViewById(R.id.textView_describe);

        // Text comes straight from the card, so each step shows the name and description
        // MJCardView set on it.
        textView_step.setText(card.getName());
        textView_describe.setText(card.getDescribe());
        App.displayImageHttpOrFile(card.getUrl(), imageView_img);

        // The listener is on the item view itself rather than on a child, so a tap anywhere on the
        // item triggers onClick.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Positions 0 to 7 each open WebActivity with a fixed page address and title passed as the
        // url and title extras. Any other position matches no case, and the tap does nothing.
        Intent mIntent;
        // The card's position selects the page, not the item's place in the list, so MJCardView's
        // reordered list still opens the right page for each step.
        switch (getCard().getPosition()) {
            case 0:
                mIntent = new Intent(mContext, WebActivity.class);
                mIntent.putExtra("url", "http://wx.homeapp.example/wx/views/oneStop/design.html");
                mIntent.putExtra("title", "设计");
                mContext.startActivity(mIntent);
                break;
            case 1:
                mIntent = new Intent(mContext, WebActivity.class);
                mIntent.putExtra("url", "http://wx.homeapp.example/wx/views/oneStop/build.html");
                mIntent.putExtra("title", "施工");
                mContext.startActivity(mIntent);
                break;
            case 2:
                mIntent = new Intent(mContext, WebActivity.class);
                mIntent.putExtra("url", "http://wx.homeapp.example/wx/views/oneStop/material.html");
                mIntent.putExtra("title", "选材");
                mContext.startActivity(mIntent);
                break;
            case 3:
                mIntent = new Intent(mContext, WebActivity.class);
                mIntent.putExtra("url", "http://wx.homeapp.example/wx/views/oneStop/intelligent.html");
                mIntent.putExtra("title", "智能");
                mContext.startActivity(mIntent);
                break;
            case 4:
                mIntent = new Intent(mContext, WebActivity.class);
                mIntent.putExtra("url", "http://wx.homeapp.example/wx/views/oneStop/air.html");
                mIntent.putExtra("title", "空气净化");
                mContext.startActivity(mIntent);
                break;
            case 5:
                mIntent = new Intent(mContext, WebActivity.class);
                mIntent.putExtra("url", "http://wx.homeapp.example/wx/views/oneStop/green.html");
                mIntent.putExtra("title", "绿化");
                mContext.startActivity(mIntent);
                break;
            case 6:
                mIntent = new Intent(mContext, WebActivity.class);
                mIntent.putExtra("url", "http://wx.homeapp.example/wx/views/oneStop/check.html");
                mIntent.putExtra("title", "验收");
                mContext.startActivity(mIntent);
                break;
            case 7:
                mIntent = new Intent(mContext, WebActivity.class);
                mIntent.putExtra("url", "http://wx.homeapp.example/wx/views/oneStop/protect.html");
                mIntent.putExtra("title", "质保");
                mContext.startActivity(mIntent);
                break;
        }
    }
}
