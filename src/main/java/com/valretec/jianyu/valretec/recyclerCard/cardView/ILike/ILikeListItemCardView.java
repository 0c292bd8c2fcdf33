/*
 * Fills one row of a list of liked items, where the row may hold a product, a guide (labelled
 * "攻略"), a case ("的案例") or a diary ("的日记"). build looks up every child view, then checks the
 * card's four beans in turn and copies each non-null one into the title, time, text, counters and
 * image. The share icon, the delete icon and the row itself all forward their taps to the card's
 * one button listener, together with the tapped view and the card.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.ILike;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.DairyMyLoveBean;
import com.valretec.jianyu.valretec.Beans.ProductMyloveBean;
import com.valretec.jianyu.valretec.Beans.RaidersMyLoveBean;
import com.valretec.jianyu.valretec.Beans.WorksMyLoveBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.ILike.IlikeListItemCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class ILikeListItemCardView extends CardItemView<IlikeListItemCard> {
    private Context mContext;

    private SimpleDraweeView imageView_img;
    private ImageView imageView_like;
    private ImageView imageView_share;
    private ImageView imageView_look;
    private TextView textView_title;
    private TextView textView_content;
    private TextView textView_like_num;
    private TextView textView_look_num;
    private TextView textView_time;
    private TextView textView_style;
    private ImageView imageView_delete;

    private LinearLayout linearlayout_write;//对日记的心得

    public ILikeListItemCardView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public ILikeListItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public ILikeListItemCardView(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Views are looked up on every call rather than in a constructor, so the view fields hold
     * nothing until build has run at least once.
     */
    @Override
    @SuppressLint("NewApi")
    public void build(final IlikeListItemCard card) {
        super.build(card);
        textView_style = ((TextView) findViewById(R.id.textView_style));
        textView_time = ((TextView) findViewById(R.id.textView_time));
        imageView_img = ((SimpleDraweeView) findViewById(R.id.imageView_img));
        textView_title = ((TextView) findViewById(R.id.textView_title));
        textView_content = ((TextView) findViewById(R.id.textView_content));
        imageView_like = ((ImageView) findViewById(R.id.imageView_like));
        textView_like_num = ((TextView) findViewById(R.id.textView_like_num));
        imageView_look = ((ImageView) findViewById(R.id.imageView_look));
        textView_look_num = ((TextView) findViewById(R.id.textView_look_num));
        imageView_share = ((ImageView) findViewById(R.id.imageView_share));
        linearlayout_write = ((LinearLayout) findViewById(R.id.linearlayout_write));
        imageView_delete = ((ImageView) findViewById(R.id.imageView_delete));

        // The four checks are separate ifs, not else-ifs. If more than one bean is set, the last
        // non-null one in the order product, guide, case, diary decides the shown text, image and
        // share icon. If none is set, the views keep whatever they showed before.
        if (card.getProductMyloveBean() != null) {
            ProductMyloveBean productMyloveBean = card.getProductMyloveBean();
            // Products have no share action; the other branches show it again.
            imageView_share.setVisibility(View.GONE);
            textView_style.setText(productMyloveBean.getTitle());
            textView_time.setText(productMyloveBean.getTime());
            textView_title.setText(productMyloveBean.getZn_id_label());
            // The price gets a yuan sign in front, so a price of 199 shows as "¥199".
            textView_content.setText("¥" + productMyloveBean.getPrice());
            // Prepending "" turns the count into a String so setText(CharSequence) is called; an
            // int passed directly would be read as a string resource id.
            textView_like_num.setText("" + productMyloveBean.getAgrees());
            textView_look_num.setText("" + productMyloveBean.getClicks());
            App.displayImageHttpOrFile(productMyloveBean.getImage(),imageView_img);
        }

        if (card.getRaidersMyLoveBean() != null) {
            RaidersMyLoveBean raidersMyLoveBean = card.getRaidersMyLoveBean();
            // Must be set back to visible here, because the product branch sets it GONE and
            // nothing else restores it.
            imageView_share.setVisibility(View.VISIBLE);
            // The category label gets "攻略" appended, so a label "X" shows as "X攻略".
            textView_style.setText(raidersMyLoveBean.getCat_id_label() + "攻略");
            textView_time.setText(raidersMyLoveBean.getTime());
            textView_title.setText(raidersMyLoveBean.getTitle());
            textView_content.setText(raidersMyLoveBean.getContent_list());
            textView_like_num.setText("" + raidersMyLoveBean.getAgrees());
            textView_look_num.setText("" + raidersMyLoveBean.getClicks());
            App.displayImageHttpOrFile(raidersMyLoveBean.getImage(),imageView_img);
        }

        if (card.getWorksMyLoveBean() != null) {
            WorksMyLoveBean worksMyLoveBean = card.getWorksMyLoveBean();
            imageView_share.setVisibility(View.VISIBLE);
            // The designer's nickname is followed by "的案例"; the case's tag text is used as the
            // body.
            textView_style.setText(worksMyLoveBean.getDesigner_nickname() + "的案例");
            textView_time.setText(worksMyLoveBean.getTime());
            textView_title.setText(worksMyLoveBean.getTitle());
            textView_content.setText(worksMyLoveBean.getTag());
            textView_like_num.setText("" + worksMyLoveBean.getAgrees());
            textView_look_num.setText("" + worksMyLoveBean.getClicks());
            App.displayImageHttpOrFile(worksMyLoveBean.getImage(),imageView_img);
        }

        if (card.getDairyMyLoveBean() != null) {
            DairyMyLoveBean dairyMyLoveBean = card.getDairyMyLoveBean();
            imageView_share.setVisibility(View.VISIBLE);
            textView_style.setText(dairyMyLoveBean.getNickname() + "的日记");
            // Diaries take their date from getCdate and their view count from getPage_view, not
            // from getTime and getClicks as the other branches do.
            textView_time.setText(dairyMyLoveBean.getCdate());
            textView_title.setText(dairyMyLoveBean.getTitle());
            // Household and style are joined by one space, so "A" and "B" give "A B"; a null part
            // shows as the text "null".
            textView_content.setText(dairyMyLoveBean.getHousehold() + " " + dairyMyLoveBean.getStyle());
            textView_like_num.setText("" + dairyMyLoveBean.getAgrees());
            textView_look_num.setText("" + dairyMyLoveBean.getPage_view());
            App.displayImageHttpOrFile(dairyMyLoveBean.getImage(),imageView_img);
        }


        // All three listeners call the same callback, and only the passed view (share icon, delete
        // icon or the row) tells the actions apart. The card's listener must be set by the time of
        // the tap, or the tap throws NullPointerException.
        imageView_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        imageView_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        // A tap on any part of the row not handled by a child reaches this listener and reports
        // the row itself as the view.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }

}
