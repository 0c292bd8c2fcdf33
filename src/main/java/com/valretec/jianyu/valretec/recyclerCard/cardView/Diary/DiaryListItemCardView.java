/*
 * Renders one diary summary in a list: a cover image, title, household type, author avatar and
 * name, like and view counts, and a liked or unliked icon. build fills all of these from the
 * card's diary bean. Tapping the like icon notifies the card's listener, while tapping anywhere
 * else on the card opens the diary detail screen for that diary's id.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.DairyDetailedActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.DiaryIndexBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.DiaryListItemCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class DiaryListItemCardView extends CardItemView<DiaryListItemCard> {
    private Context mContext;
    /**
     * Kept as a field so the card-level click listener below can read the id after build returns.
     */
    private DiaryIndexBean.DiaryBean diaryBean;
    private SimpleDraweeView imageView_img;
    private TextView textView_title;
    private TextView textView_style;
    private SimpleDraweeView imageView_logo;
    private TextView textView_name;
    private SimpleDraweeView imageView_like;
    private TextView textView_like_num;
    private SimpleDraweeView imageView_look;
    private TextView textView_look_num;

    public DiaryListItemCardView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public DiaryListItemCardView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public DiaryListItemCardView(final Context context) {
        super(context);
        this.mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final DiaryListItemCard card) {
        super.build(card);
        diaryBean = card.getDiaryBean();
        imageView_img = (SimpleDraweeView) findViewById(R.id.imageView_img);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_style = (TextView) findViewById(R.id.textView_style);
        imageView_logo = (SimpleDraweeView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        imageView_like = (SimpleDraweeView) findViewById(R.id.imageView_like);
        textView_like_num = (TextView) findViewById(R.id.textView_like_num);
        imageView_look = (SimpleDraweeView) findViewById(R.id.imageView_look);
        textView_look_num = (TextView) findViewById(R.id.textView_look_num);

        // The cover and the author avatar both go through the same app image helper as the
        // resource icons below.
        App.displayImageHttpOrFile(diaryBean.getImage(), imageView_img);
        App.displayImageHttpOrFile(diaryBean.getHeadimg(), imageView_logo);
        textView_like_num.setText(diaryBean.getAgrees());
        textView_look_num.setText(diaryBean.getPage_view());
        textView_name.setText(diaryBean.getNickname());
        textView_title.setText(diaryBean.getTitle());
        textView_style.setText(diaryBean.getHousehold());

        // Only a value of 1 shows the liked icon. Any other value shows the other icon.
        if (diaryBean.getIs_agress() == 1) {//喜欢
            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_liked, imageView_like);
        } else {
            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_unliked, imageView_like);
        }

        // The icon has its own click listener, so it takes the tap and a like tap does not also
        // open the detail screen. Changing the like state is left to the card's listener.
        imageView_like.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(view, card);
            }
        });
        // The whole card opens the detail activity. The diary id is passed under the extra key
        // "id", which the receiving activity must read under that same key.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the Context captured in the constructor, so the activity is started from
                // whatever context inflated this view.
                Intent intent = new Intent(mContext, DairyDetailedActivity.class);
                intent.putExtra("id", diaryBean.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
