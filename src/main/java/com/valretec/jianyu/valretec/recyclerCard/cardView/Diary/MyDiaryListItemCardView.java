/*
 * Shows one entry of the user's diary list: cover image, title, progress and a line combining
 * area, household and style. Tapping anywhere on the item opens MyDairyDetailedActivity with the
 * entry's id under the key "id".
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.MyDairyDetailedActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.DiaryListBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.MyDiaryListItemCard;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 我的梦日记
 */
public class MyDiaryListItemCardView extends CardItemView<MyDiaryListItemCard>{

    private Context mContext;
    private SimpleDraweeView imageView_img;
    private TextView textView_address,textView_style,textView_step;
    private LinearLayout linearlayout_write;
    /**
     * Entry of the latest build; the click listener reads it when tapped, so a reused view opens
     * the entry it currently shows.
     */
    private DiaryListBean diaryListBean;

    public MyDiaryListItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public MyDiaryListItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public MyDiaryListItemCardView(Context context) {
        super(context);
        this.mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final MyDiaryListItemCard card) {
        super.build(card);
        diaryListBean = card.getDiaryListBean();
        imageView_img = (SimpleDraweeView) findViewById(R.id.imageView_img);
        textView_address = (TextView) findViewById(R.id.textView_address);
        textView_style = (TextView) findViewById(R.id.textView_style);
        textView_step = (TextView) findViewById(R.id.textView_step);
        linearlayout_write = (LinearLayout) findViewById(R.id.linearlayout_write);

        // A null or empty image skips loading and clears the picture of the view's previous bind.
        if (diaryListBean.getImage() != null && ! diaryListBean.getImage().equals("")){
            App.displayImageHttpOrFile(diaryListBean.getImage(),imageView_img);
        } else {
            imageView_img.setImageURI((String) null);
        }
        textView_address.setText(diaryListBean.getTitle());
        textView_step.setText(diaryListBean.getProgress());
        // The three fields are joined by single spaces; by Java string concatenation, a null field
        // shows as the text "null".
        textView_style.setText(diaryListBean.getArea() + " " + diaryListBean.getHousehold() + " " + diaryListBean.getStyle());

        // The listener is set on the whole item view and replaced on each build.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyDairyDetailedActivity.class);
                // The detail screen must read the id under this same key.
                intent.putExtra("id", diaryListBean.getId());
                mContext.startActivity(intent);
            }
        });

    }


}
