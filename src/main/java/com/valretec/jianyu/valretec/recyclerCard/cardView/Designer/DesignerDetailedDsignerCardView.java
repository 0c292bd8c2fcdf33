/*
 * Shows the designer block of a work's detail page from a WorksDetailsBean: avatar, nickname,
 * resume, follow label, and a follow icon chosen by subscription status. Both the avatar and the
 * follow area forward taps to the card's single listener together with the clicked view, and the
 * listener uses that view to tell them apart. When the card carries no bean, the views are looked
 * up but not filled, and no click handlers are set.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Designer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.WorksDetailsBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.DesignerDetailedDesignerCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class DesignerDetailedDsignerCardView extends CardItemView<DesignerDetailedDesignerCard> {
    private Context mContext;

    private SimpleDraweeView imageView_logo;
    private TextView textView_name;
    private TextView textView_content;
    private LinearLayout linearlayout_follow;
    private SimpleDraweeView imageView_follow;
    private TextView textView_follow;

    private WorksDetailsBean worksDetailsBean;

    public DesignerDetailedDsignerCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public DesignerDetailedDsignerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DesignerDetailedDsignerCardView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(final DesignerDetailedDesignerCard card) {
        super.build(card);

        imageView_logo = (SimpleDraweeView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_content = (TextView) findViewById(R.id.textView_content);
        linearlayout_follow = (LinearLayout) findViewById(R.id.linearlayout_follow);
        imageView_follow = (SimpleDraweeView) findViewById(R.id.imageView_follow);
        textView_follow = (TextView) findViewById(R.id.textView_follow);

        worksDetailsBean = card.getWorksDetailsBean();

        // With a null bean, text, images and handlers from any earlier binding of this view stay
        // in place.
        if (worksDetailsBean != null) {
            App.displayImageHttpOrFile(worksDetailsBean.getDesigner_headimg(), imageView_logo);
            textView_name.setText(worksDetailsBean.getDesigner_nickname());
            textView_content.setText(worksDetailsBean.getDesigner_resume());
            textView_follow.setText(worksDetailsBean.getSubscribe_designer_label());

            // Status 1 means followed; any other value, including 0 or unknown codes, shows the
            // follow icon.
            if (worksDetailsBean.getSubscribe_designer_status() == 1) {
                App.displayImageHttpOrFile("res:///" + R.mipmap.icon_followed, imageView_follow);
            } else {
                App.displayImageHttpOrFile("res:///" + R.mipmap.icon_follow, imageView_follow);
            }

            // The card is captured from the final parameter, so each handler reports the card that
            // this build received.
            imageView_logo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
                }
            });
            linearlayout_follow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
                }
            });
        }
    }
}
