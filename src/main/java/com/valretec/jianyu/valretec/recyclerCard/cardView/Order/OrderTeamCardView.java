/*
 * Shows the four-person team attached to an order detail, each person as an image and a name taken
 * from the card's DetailBean. build looks up all child views on each call. Only when the bean is
 * present does it load the images, set the names and register this view as the button's click
 * listener. onClick then forwards the button press and the card to the card's button listener.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.OrderDetailedBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Order.OrderTeamCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderTeamCardView extends CardItemView<OrderTeamCard> implements View.OnClickListener{

    private Context mContext;
    private SimpleDraweeView  imageView_img_sjs,imageView_img_gz,imageView_img_jl,imageView_img_gw;
    //设计师
    private TextView textView_designer_name,textView_gz_name,textView_jl_name,textView_gw_name,
            textView_designer_sign,textView_gz_sign,textView_jl_sign,textView_gw_sign;

    /**
     * Taken from the card in build and may be null. In that case this call leaves the views as
     * they were and sets no button listener.
     */
    private OrderDetailedBean.DetailBean detailBean;
    private Button button;

    public OrderTeamCardView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mContext=context;
    }

    public OrderTeamCardView(Context context, AttributeSet attrs){
        super(context,attrs);
        mContext=context;
    }

    public OrderTeamCardView(Context context){
        super(context);
        mContext=context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final OrderTeamCard card) {
        super.build(card);
        detailBean=card.getDetailBean();

        imageView_img_sjs =(SimpleDraweeView)findViewById(R.id.imageView_img_sjs);
        textView_designer_name=(TextView)findViewById(R.id.textView_designer_name);
        textView_designer_sign=(TextView)findViewById(R.id.textView_designer_sign);

        imageView_img_gz =(SimpleDraweeView)findViewById(R.id.imageView_img_gz);
        textView_gz_name=(TextView)findViewById(R.id.textView_gz_name);
        textView_gz_sign=(TextView)findViewById(R.id.textView_gz_sign);

        imageView_img_jl =(SimpleDraweeView)findViewById(R.id.imageView_img_jl);
        textView_jl_name=(TextView)findViewById(R.id.textView_jl_name);
        textView_jl_sign=(TextView)findViewById(R.id.textView_jl_sign);

        imageView_img_gw =(SimpleDraweeView)findViewById(R.id.imageView_img_gw);
        textView_gw_name=(TextView)findViewById(R.id.textView_gw_name);
        textView_gw_sign=(TextView)findViewById(R.id.textView_gw_sign);

        button=(Button)findViewById(R.id.button);

        if(detailBean!=null){
            // Each image goes to its own group: Designer_headimg to imageView_img_sjs,
            // Project_manager_img to imageView_img_gz, Qc_img to imageView_img_jl and
            // Decoration_consultant_img to imageView_img_gw. The names below follow the same
            // pairing.
            App.displayImageHttpOrFile(detailBean.getDesigner_headimg(), imageView_img_sjs);
            App.displayImageHttpOrFile(detailBean.getProject_manager_img(), imageView_img_gz);
            App.displayImageHttpOrFile(detailBean.getQc_img(), imageView_img_jl);
            App.displayImageHttpOrFile(detailBean.getDecoration_consultant_img(), imageView_img_gw);

            textView_designer_name.setText(detailBean.getDesigner_name());
            textView_gw_name.setText(detailBean.getDecoration_consultant());
            textView_gz_name.setText(detailBean.getProject_manager());
            textView_jl_name.setText(detailBean.getQc());

            // The listener is registered inside the null check, so a build without a DetailBean
            // does not attach one.
            button.setOnClickListener(this);
        }
    }


    /**
     * Reached from the button. Passes the button view and the card from the last build to the
     * card's button listener.
     */
    @Override
    public void onClick(View v) {
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v,getCard());
    }
}
