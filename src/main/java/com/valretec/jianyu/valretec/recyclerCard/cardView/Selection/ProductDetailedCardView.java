package com.valretec.jianyu.valretec.recyclerCard.cardView.Selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.BuildingDetailsBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.ProductDetailedCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductDetailedCardView extends CardItemView<ProductDetailedCard> {
    private SimpleDraweeView imageView_logo,imageView_like;
    private TextView textView_name,textView_label,textView_price,textView_like_num,textView_company_name;
    private BuildingDetailsBean buildingDetailsBean;
    private Context mContext;

    public ProductDetailedCardView(Context context) {
        super(context);
        mContext = context;
    }

    public ProductDetailedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ProductDetailedCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(final ProductDetailedCard card) {
        super.build(card);
        imageView_logo = (SimpleDraweeView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_company_name = (TextView) findViewById(R.id.textView_company_name);
        textView_label = (TextView) findViewById(R.id.textView_label);
        textView_price = (TextView) findViewById(R.id.textView_price);
        imageView_like = (SimpleDraweeView) findViewById(R.id.imageView_like);
        textView_like_num = (TextView) findViewById(R.id.textView_like_num);

        buildingDetailsBean = card.getBuildingDetailsBean();
        // The brand object is dereferenced three times without a check, so the bean must carry
        // one.
        App.displayImageHttpOrFile(buildingDetailsBean.getBrand().getLogo(),imageView_logo);
        textView_name.setText(buildingDetailsBean.getBrand().getCaption());
        textView_company_name.setText(buildingDetailsBean.getBrand().getCompany_name());
        textView_label.setText(buildingDetailsBean.getCat_label());
        textView_price.setText(buildingDetailsBean.getPrice());
        // Appending "" produces a String, so the CharSequence overload of setText is used. The int
        // overload would treat the count as a resource id.
        textView_like_num.setText(buildingDetailsBean.getLove() + "");
        // Only 1 counts as liked; for example, 0 or 2 both show icon_unliked.
        if(buildingDetailsBean.getIs_agress() == 1){
            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_liked,imageView_like);
        }else{
            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_unliked,imageView_like);
        }

        imageView_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check on the listener, so the card must have one set before the
                // icon is tapped.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(view,card);
            }
        });
    }
}
