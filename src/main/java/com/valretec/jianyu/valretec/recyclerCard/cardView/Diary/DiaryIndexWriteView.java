/*
 * Renders the entry card for writing a diary. It shows the current user's avatar and forwards taps
 * on the keep area to the card's listener. The avatar is chosen at build time from the app's user
 * bean, so a login or logout is reflected only when the view is built again.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.DiaryIndexWriteCard;

public class DiaryIndexWriteView extends CardItemView<DiaryIndexWriteCard> {
    private Context mContext;
    private LinearLayout linearLayout_keep;
    private ImageView imageView_logo;

    public DiaryIndexWriteView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public DiaryIndexWriteView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public DiaryIndexWriteView(final Context context) {
        super(context);
        this.mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final DiaryIndexWriteCard card) {
        super.build(card);
        linearLayout_keep = (LinearLayout) findViewById(R.id.linearLayout_keep);
        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);

        // Only the keep area is clickable; taps elsewhere on the card do nothing here.
        linearLayout_keep.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(view, card);
            }
        });
        if (App.getInstance().getUserBean() != null) {
            App.displayImageHttpOrFile(App.getInstance().getUserBean().getMember_info().getHeadimg(), imageView_logo);
        } else {
            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_default_avatar, imageView_logo);
        }
    }
}
