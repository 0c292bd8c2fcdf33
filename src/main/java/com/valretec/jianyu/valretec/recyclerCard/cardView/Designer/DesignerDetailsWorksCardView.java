/*
 * Draws one square tile of a designer's works grid: image, title and tag, with a left margin that
 * depends on the tile's column. The card's position, set by DesignerDetailsCardView as the item's
 * index, decides the column. Each tile side is a third of the screen width minus a scaled 56, the
 * same unit that view uses for the grid's height. A tap opens WorksDetailsActivity with the work's
 * id.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Designer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.WorksDetailsActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.DesignerDetailsWorksCard;

public class DesignerDetailsWorksCardView extends CardItemView<DesignerDetailsWorksCard> {
    private Context mContext;

    private ImageView imageView_works;
    private TextView textView_name;
    private TextView textView_category;

    /**
     * Both divides the width and picks the column, and agrees with the three spans of the grid
     * manager in DesignerDetailsCardView.
     */
    private final static int columnsNum = 3;

    public DesignerDetailsWorksCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public DesignerDetailsWorksCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DesignerDetailsWorksCardView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(final DesignerDetailsWorksCard card) {
        super.build(card);

        imageView_works = (ImageView) findViewById(R.id.imageView_works);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_category = (TextView) findViewById(R.id.textView_category);

        imageView_works.setTag("NotScale");

        textView_name.setText(card.getWorksBean().getTitle());
        textView_category.setText(card.getWorksBean().getTag());

        LinearLayout.LayoutParams layoutParams;

        // Width and height are the same value, so the image is square; for a 1080 screen and an
        // unscaled 56, each side is 1024 / 3 = 341 after integer division.
        layoutParams=new LinearLayout.LayoutParams((App.getInstance().screenWidth- AbViewUtil.scaleValue(mContext,56))/columnsNum,(App.getInstance().screenWidth-AbViewUtil.scaleValue(mContext,56))/columnsNum);

        // Position modulo 3 gives the column: index 4 lands in column 1 and gets a scaled left
        // margin of 3, column 2 gets 5, and column 0 gets none. A negative position gives a
        // negative remainder, matches no case, and leaves the image's layout params unchanged.
        switch (card.getPosition()%columnsNum){
            case 0:
                layoutParams.setMargins(0,0,0,0);
                imageView_works.setLayoutParams(layoutParams);
                break;
            case 1:
                layoutParams.setMargins(AbViewUtil.scaleValue(mContext,3),0,0,0);
                imageView_works.setLayoutParams(layoutParams);
                break;
            case 2:
                layoutParams.setMargins(AbViewUtil.scaleValue(mContext,5),0,0,0);
                imageView_works.setLayoutParams(layoutParams);
                break;
        }

        App.displayImageHttpOrFile(card.getWorksBean().getImage(),imageView_works);
        // The final card is captured, so each tap opens the work of the card from this build.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WorksDetailsActivity.class);
                intent.putExtra("id", card.getWorksBean().getId());
                mContext.startActivity(intent);
            }
        });
    }
}
