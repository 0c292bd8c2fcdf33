/*
 * Binds one designer work tile from the DesignerBeans carried by a DesignerCard. build fills the
 * colored tag line, the title and the like count. It loads the image and sizes it to half the
 * screen width minus margins, keeping the thumbnail's aspect ratio. A tap on the like icon goes to
 * the card's listener, while a tap anywhere else on the tile opens WorksDetailsActivity with the
 * work's id.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Designer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.WorksDetailsActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.DesignerBeans;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.DesignerCard;

public class DesignerCardView extends CardItemView<DesignerCard> {
    private Context mContext;

    private ImageView imageView_img;
    private TextView textView_title;
    private TextView textView_style;

    private DesignerBeans designerBeans;
    public DesignerCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public DesignerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DesignerCardView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(DesignerCard card) {
        super.build(card);

        imageView_img = (ImageView) findViewById(R.id.imageView_img);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_style = (TextView) findViewById(R.id.textVIew_style);

        designerBeans=card.getDesignerBeans();

        // The tag is followed by a two-character suffix, and the tag's length marks the boundary
        // for the two spans below. For a tag of length 4, blue covers 0 to 4 and gray covers 4 to
        // 6.
        SpannableStringBuilder style=new SpannableStringBuilder(designerBeans.getTag()+"类别");
        ForegroundColorSpan blueSpan=new ForegroundColorSpan(getResources().getColor(R.color.blue_0099cc));
        ForegroundColorSpan graySpan=new ForegroundColorSpan(getResources().getColor(R.color.text_black3));
        style.setSpan(blueSpan,0,designerBeans.getTag().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(graySpan,designerBeans.getTag().length(),designerBeans.getTag().length()+2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView_style.setText(style);

        textView_title.setText(designerBeans.getTitle());
        ((TextView) findViewById(R.id.textView_like_num)).setText(designerBeans.getAgrees());
        findViewById(R.id.imageView_like).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
            }
        });

        App.displayImageHttpOrFile(designerBeans.getImage(),imageView_img);
        ViewGroup.LayoutParams layoutParams = imageView_img.getLayoutParams();
        // Integer math runs left to right: thumb height times column width, then divided by thumb
        // width, so the multiply happens before truncation. The column width is half of the screen
        // width minus a scaled 36. Example: a 1080 screen, a scaled value of 36 and a 300 by 200
        // thumb give 200 * 522 / 300 = 348. A thumb width of 0 throws ArithmeticException.
        layoutParams.height = designerBeans.getThumb_height() * ((App.getInstance().screenWidth - AbViewUtil.scaleValue(mContext, 36)) / 2) / designerBeans.getThumb_width();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView_img.setLayoutParams(layoutParams);
        imageView_img.setTag("NotScale");

        // The handler reads designerBeans when tapped, so after a rebuild it opens the most
        // recently bound work.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, WorksDetailsActivity.class);
                intent.putExtra("id",designerBeans.getId());
                mContext.startActivity(intent);
            }
        });
    }


}
