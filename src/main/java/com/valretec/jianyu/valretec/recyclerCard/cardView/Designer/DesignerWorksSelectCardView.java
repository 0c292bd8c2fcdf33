/*
 * Renders one option in the works filter list. build reads the card's area, household and style
 * beans and puts one of their titles in the row. It shows the card's selected state through the
 * background colour and a check icon. Every tap goes to the card's listener, which decides what
 * selecting means. The selected look is read only inside build, so it changes on screen only when
 * the item is built again.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Designer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Beans.DesignerWorksSelectionBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.DesignerWorksSelectCard;

/*
 * 作品筛选卡片
 */
public class DesignerWorksSelectCardView extends CardItemView<DesignerWorksSelectCard> {

    private Context mContext;
    private ImageView imageView_select;
    private TextView textView_title;

    /**
     * Refilled from the card on every build; any that are null are skipped when the title is set.
     */
    private DesignerWorksSelectionBean.AreaBean areaBean;
    private DesignerWorksSelectionBean.HouseholdBean householdBean;
    private DesignerWorksSelectionBean.StyleBean styleBean;

    public DesignerWorksSelectCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public DesignerWorksSelectCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DesignerWorksSelectCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final DesignerWorksSelectCard card) {
        super.build(card);

        areaBean = card.getAreaBean();
        householdBean = card.getHouseholdBean();
        styleBean = card.getStyleBean();

        textView_title = (TextView) findViewById(R.id.textView_title);
        imageView_select = (ImageView) findViewById(R.id.imageView_select);

        // Each bean that is set overwrites the title in turn, so when several are set the
        // household title wins, then style, then area; with none set the title keeps its earlier
        // text.
        if (areaBean != null)
        {
            textView_title.setText(card.getAreaBean().getTitle());
        }
        if (styleBean != null)
        {
            textView_title.setText(card.getStyleBean().getTitle());
        }
        if (householdBean != null)
        {
            textView_title.setText(card.getHouseholdBean().getTitle());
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
