/*
 * Binds one article list item from the card's RaidersBean. build looks up the child views and
 * fills in the title, summary, view count and like count, loads the cover image, and picks the
 * like icon from the bean's agree flag. Taps on the like and share icons both go to the card's
 * button listener together with the tapped view, so that listener tells them apart by view. A tap
 * anywhere else on the item opens RaidersDetailedActivity for the article.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Raiders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.RaidersDetailedActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.RaidersBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Raiders.RaidersListItemCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class RaidersListItemCardView extends CardItemView<RaidersListItemCard> {
    private TextView textView_title,textView_content,textView_look_num,textView_like_num;
    private SimpleDraweeView imageView_img;
    private ImageView imageView_like,imageView_share,imageView_look;
    /**
     * Reassigned on every build. The item click listener reads this field at tap time, so a
     * recycled view opens the article it currently shows, not the one it was first bound to.
     */
    private RaidersBean raidersBean;
    private Context mContext;

    public RaidersListItemCardView(Context context) {
        super(context);
        mContext = context;
    }

    public RaidersListItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RaidersListItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(final RaidersListItemCard card) {
        super.build(card);

        // The views are looked up again on each build because build is the only place these fields
        // are set; the constructors only store the context.
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_content = (TextView) findViewById(R.id.textView_content);
        imageView_img = (SimpleDraweeView) findViewById(R.id.imageView_img);
        imageView_like = (ImageView) findViewById(R.id.imageView_like);
        textView_like_num = (TextView) findViewById(R.id.textView_like_num);
        imageView_look = (ImageView) findViewById(R.id.imageView_look);
        textView_look_num = (TextView) findViewById(R.id.textView_look_num);
        imageView_share = (ImageView) findViewById(R.id.imageView_share);

        raidersBean = card.getRaidersBean();
        textView_title.setText(raidersBean.getTitle());
        textView_content.setText(raidersBean.getSummary());
        textView_look_num.setText(raidersBean.getPage_view());
        textView_like_num.setText(raidersBean.getAgrees());

        App.displayImageHttpOrFile(raidersBean.getImage(),imageView_img);

        // Only the value 1 selects the liked icon. Any other value, 0 included, shows
        // icon_product_like.
        if(raidersBean.getIs_agress() == 1){
            imageView_like.setImageResource(R.mipmap.icon_like);
        }else{
            imageView_like.setImageResource(R.mipmap.icon_product_like);
        }

        imageView_like.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so the card must have one set
                // before either icon can be tapped.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(view,card);
            }
        });

        imageView_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(view,card);
            }
        });


        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras carry the summary under the key "content", and an article URL formed
                // by appending the bean's id to a fixed address. The same URL is written to the
                // log just before it is stored.
                Intent intent = new Intent(mContext, RaidersDetailedActivity.class);
                intent.putExtra("title",raidersBean.getTitle());
                intent.putExtra("content",raidersBean.getSummary());
                Log.e("url","http://www.appserver.example/do?g=api&m=hd&a=article_display&tnid=" + raidersBean.getId());
                intent.putExtra("url","http://www.appserver.example/do?g=api&m=hd&a=article_display&tnid=" + raidersBean.getId());
                intent.putExtra("image",raidersBean.getImage());
                mContext.startActivity(intent);
            }
        });
    }
}
