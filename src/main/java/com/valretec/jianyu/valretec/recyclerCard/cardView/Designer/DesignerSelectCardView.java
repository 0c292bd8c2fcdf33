/*
 * Renders one option in the designer filter list. build reads the card's experience, city and
 * style beans and puts one of their titles in the row. It shows the card's selected state through
 * the background colour and a check icon. Every tap on the row goes to the card's listener, which
 * decides what selecting means. The selected look is read only inside build, so it changes on
 * screen only when the item is built again.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Designer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Beans.DesignerSelectionBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.DesignerSelectCard;

/*
 * 设计师筛选卡片
 */
public class DesignerSelectCardView extends CardItemView<DesignerSelectCard> {

    private Context mContext;
    private ImageView imageView_select;
    private TextView textView_title;

    /**
     * Refilled from the card on every build; any that are null are skipped when the title is set.
     */
    private DesignerSelectionBean.ExperienceBean experienceBean;
    private DesignerSelectionBean.CityBean cityBean;
    private DesignerSelectionBean.StyleBean styleBean;

    public DesignerSelectCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public DesignerSelectCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DesignerSelectCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final DesignerSelectCard card) {
        super.build(card);

        experienceBean = card.getExperienceBean();
        cityBean = card.getCityBean();
        styleBean = card.getStyleBean();

        textView_title = (TextView) findViewById(R.id.textView_title);
        imageView_select = (ImageView) findViewById(R.id.imageView_select);

        // Each bean that is set overwrites the title in turn, so when several are set the city
        // title wins, then style, then experience; with none set the title keeps its earlier text.
        if (experienceBean != null)
        {
            textView_title.setText(card.getExperienceBean().getTitle());
        }
        if (styleBean != null)
        {
            textView_title.setText(card.getStyleBean().getTitle());
        }
        if (cityBean != null)
        {
            textView_title.setText(cityBean.getTitle());
        }

        if (card.isSelect()) {
            this.setBackgroundResource(R.color.grey);
            imageView_select.setVisibility(VISIBLE);
        } else {
            this.setBackgroundResource(R.color.white);
            imageView_select.setVisibility(GONE);
        }

        // A new listener replaces the old one on each build, so a reused row reports the card it
        // now shows; the card must have its listener set before a tap.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
