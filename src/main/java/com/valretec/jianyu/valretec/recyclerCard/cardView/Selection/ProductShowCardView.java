/*
 * Binds a product tile from the card's ProductListBean. The image height is set to keep the
 * thumbnail's aspect ratio at a column width derived from the screen width. Then the title, like
 * count, price and image are filled in, and the like icon is chosen from the bean's agree flag. A
 * tap on the like icon goes to the card's button listener; a tap on the tile opens
 * SelectionDetailsActivity with the product id.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.SelectionDetailsActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.ProductListBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.ProductShowCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductShowCardView extends CardItemView<ProductShowCard> {
    private SimpleDraweeView imageView_img,imageView_like;
    private TextView textView_title,textView_like_num,textView_price;
    private ProductListBean productListBean;
    private Context mContext;

    public ProductShowCardView(Context context) {
        super(context);
        mContext = context;
    }

    public ProductShowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ProductShowCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(final ProductShowCard card) {
        super.build(card);
        imageView_img = (SimpleDraweeView) findViewById(R.id.imageView_img);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_price = (TextView) findViewById(R.id.textView_price);
        imageView_like = (SimpleDraweeView) findViewById(R.id.imageView_like);
        textView_like_num = (TextView) findViewById(R.id.textView_like_num);

        productListBean = card.getProductListBean();
        // This is the same "NotScale" tag the banner view sets on its cycle view.
        imageView_img.setTag("NotScale");

        ViewGroup.LayoutParams layoutParams = imageView_img.getLayoutParams();
        // The width fills the parent, so only the height is computed.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The column width is half of the screen width minus the scaled 36 units. It is then
        // multiplied by the thumb height and divided by the thumb width, left to right. For
        // example, a 1080 screen with a scaled margin of 96 gives (1080-96)/2 = 492, and a 400x300
        // thumbnail then gives 492*300/400 = 369.
        layoutParams.height = (App.getInstance().screenWidth - AbViewUtil.scaleValue(mContext,36.0F)) /2 * productListBean.getThumb_height() / productListBean.getThumb_width();
        imageView_img.setLayoutParams(layoutParams);

        textView_title.setText(productListBean.getTitle());
        textView_like_num.setText(productListBean.getAgrees());
        textView_price.setText(productListBean.getPrice());

        App.displayImageHttpOrFile(productListBean.getImage(),imageView_img);

        // Only 1 selects icon_liked. Any other value shows icon_unliked_product, which is a
        // different unliked icon from the one the detail view uses.
        if(productListBean.getIs_agress() == 1){
            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_liked,imageView_like);
        }else{
            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_unliked_product,imageView_like);
        }

        imageView_like.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(view,card);
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SelectionDetailsActivity.class);
                // The tap handler reads the productListBean field at click time, so a rebound tile
                // opens its current product.
                intent.putExtra("id",productListBean.getId());
                mContext.startActivity(intent);
            }
        });
    }

}
