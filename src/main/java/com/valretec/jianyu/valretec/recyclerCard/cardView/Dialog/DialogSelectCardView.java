/*
 * Binds one selectable option row in a picker dialog. The card's tag names a category and its
 * title holds a numeric code, which build turns into a Chinese display label. The raw code is
 * copied into the card's num before mapping. A check icon shows when the card is selected, and
 * taps anywhere on the row go to the card's listener. An unknown tag or code gives an empty label.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Dialog.DialogSelectCard;

public class DialogSelectCardView extends CardItemView<DialogSelectCard> {
    private Context mContext;
    private TextView textView_title;
    private ImageView imageView_select;

    public DialogSelectCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public DialogSelectCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DialogSelectCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final DialogSelectCard card) {
        super.build(card);
        textView_title = (TextView) findViewById(R.id.textView_title);
        imageView_select = (ImageView) findViewById(R.id.imageView_select);
        String str = "";
        // Keeps the untranslated code on the card as num; the label built below goes only to the
        // TextView, so the card's own title is left unchanged.
        card.setNum(card.getTitle());
        // Switching on a String throws NullPointerException if the tag is null. A tag outside
        // these cases, or a title outside its inner cases, leaves str empty and the row blank.
        // Codes are matched as exact strings, so "01" would not match "1".
        switch (card.getTag()) {
            // Room accepts codes 1 to 7, with no zero case, unlike balcony and office.
            case "room"://几室
                switch (card.getTitle()) {
                    case "1":
                        str = "一室";
                        break;
                    case "2":
                        str = "二室";
                        break;
                    case "3":
                        str = "三室";
                        break;
                    case "4":
                        str = "四室";
                        break;
                    case "5":
                        str = "五室";
                        break;
                    case "6":
                        str = "六室";
                        break;
                    case "7":
                        str = "七室";
                        break;
                }
                break;
            // Kitchen accepts only codes 1 to 3.
            case "kitchen"://厨
                switch (card.getTitle()) {
                    case "1":
                        str = "一厨";
                        break;
                    case "2":
                        str = "二厨";
                        break;
                    case "3":
                        str = "三厨";
                        break;
                }
                break;
            case "toilet"://卫
                switch (card.getTitle()) {
                    case "1":
                        str = "一卫";
                        break;
                    case "2":
                        str = "二卫";
                        break;
                    case "3":
                        str = "三卫";
                        break;
                    case "4":
                        str = "四卫";
                        break;
                    case "5":
                        str = "五卫";
                        break;
                }
                break;
            // Balcony, and office below, also accept 0, which maps to a zero-count label.
            case "balcony"://阳台
                switch (card.getTitle()) {
                    case "1":
                        str = "一阳台";
                        break;
                    case "2":
                        str = "二阳台";
                        break;
                    case "3":
                        str = "三阳台";
                        break;
                    case "4":
                        str = "四阳台";
                        break;
                    case "5":
                        str = "五阳台";
                        break;
                    case "0":
                        str = "零阳台";
                        break;
                }
                break;
            case "office"://厅
                switch (card.getTitle()) {
                    case "1":
                        str = "一厅";
                        break;
                    case "2":
                        str = "二厅";
                        break;
                    case "3":
                        str = "三厅";
                        break;
                    case "4":
                        str = "四厅";
                        break;
                    case "0":
                        str = "零厅";
                        break;
                }
                break;
            // Here the title is a month count rather than an ordinal. Only 3, 6, 12, 18, 24, 36,
            // 48 and 60 are mapped, each to a label that repeats the count and adds its span in
            // months or years, so 18 shows as one and a half years.
            case "cycle"://期数
                switch (card.getTitle()) {
                    case "3":
                        str = "3期（3个月）";
                        break;
                    case "6":
                        str = "6期（6个月）";
                        break;
                    case "12":
                        str = "12期（1年）";
                        break;
                    case "18":
                        str = "18期（1年半）";
                        break;
                    case "24":
                        str = "24期（2年）";
                        break;
                    case "36":
                        str = "36期（3年）";
                        break;
                    case "48":
                        str = "48期（4年）";
                        break;
                    case "60":
                        str = "60期（5年）";
                        break;
                }
                break;
            // Only codes 1 and 2 exist for xuan, and each maps to a fixed label rather than to a
            // count.
            case "xuan"://选型
                switch (card.getTitle()) {
                    case "1":
                        str = "毛坯新装";
                        break;
                    case "2":
                        str = "旧房翻新";
                        break;
                }
                break;
        }
        textView_title.setText(str);
        // GONE rather than INVISIBLE, so an unselected row keeps no space for the icon. Both
        // branches are set so that a view which last showed a selected card is cleared.
        if (card.isSelect()) {
            imageView_select.setVisibility(View.VISIBLE);
        } else {
            imageView_select.setVisibility(View.GONE);
        }
        // The listener covers the whole row and captures the card from this build, so a view built
        // again reports the card from its latest build.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
