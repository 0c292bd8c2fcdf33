/*
 * Shows one of a designer's works as a background image with title and content text, taken from a
 * DesignerDetailsBean.WorksListBean on the card. A tap anywhere on the view opens
 * WorksDetailsActivity and passes the work's id under the extra "id". Nothing is forwarded to a
 * card listener here.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Designer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.WorksDetailsActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.DesignerDetailsBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.DesignerDetailsImageCard;

public class DesignerDetailsImageCardView extends CardItemView<DesignerDetailsImageCard> {
    private Context mContext;


    private DesignerDetailsBean.WorksListBean worksBean;

    private ImageView imageView_bg;
    private TextView textView_title;
    private TextView textView_content;

    public DesignerDetailsImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public DesignerDetailsImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DesignerDetailsImageCardView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(DesignerDetailsImageCard card) {
        super.build(card);

        // The bean is kept in a field so the click handler below can reach it after build returns.
        worksBean = card.getWorksBean();

        imageView_bg = (ImageView) findViewById(R.id.imageView_bg);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_content = (TextView) findViewById(R.id.textView_content);

        App.displayImageHttpOrFile(worksBean.getImage(), imageView_bg);
        textView_title.setText(worksBean.getTitle());
        textView_content.setText(worksBean.getContent());

        // The handler reads the worksBean field when tapped, so a view rebound to another card
        // opens that card's work, not the first one.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, WorksDetailsActivity.class);
                intent.putExtra("id",worksBean.getId());
                mContext.startActivity(intent);
            }
        });
    }


}
