/*
 * Shows one designer in a list: avatar, nickname, description text, follow label and follow icon.
 * The data comes from a DesignerListBean or a DesignersBean on the card. Each one that is set
 * fills the same views, the second overwriting the first. When neither is set, the views keep what
 * they showed before. The view itself is the click listener for the follow area and the whole row,
 * and onClick reports the tapped view with the card.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Designer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.DesignerIndexBean;
import com.valretec.jianyu.valretec.Beans.DesignerListBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.WorksDesignerCard;
import com.facebook.drawee.view.SimpleDraweeView;

/*
 * 设计师列表卡片
 */
public class WorksDesignerCardView extends CardItemView<WorksDesignerCard> implements View.OnClickListener {

    private Context mContext;

    private DesignerListBean designerListBean;
    private DesignerIndexBean.DesignersBean designersBean;

    /**
     * Drawee views, which App.displayImageHttpOrFile fills with both the avatar URL and the
     * bundled follow icons.
     */
    private SimpleDraweeView imageView_logo;
    private SimpleDraweeView imageView_follow;
    private TextView textView_name, textView_content;
    private TextView textView_follow;
    private LinearLayout linearlayout_follow;

    public WorksDesignerCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public WorksDesignerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public WorksDesignerCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final WorksDesignerCard card) {
        super.build(card);

        imageView_logo = (SimpleDraweeView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_content = (TextView) findViewById(R.id.textView_content);
        imageView_follow = (SimpleDraweeView) findViewById(R.id.imageView_follow);
        textView_follow = (TextView) findViewById(R.id.textView_follow);
        linearlayout_follow = (LinearLayout) findViewById(R.id.linearlayout_follow);

        designerListBean = card.getDesignerListBean();
        designersBean = card.getDesignersBean();

        if (designerListBean != null) {
            App.displayImageHttpOrFile(designerListBean.getHeadimg(), imageView_logo);
            textView_content.setText(designerListBean.getContent());
            textView_name.setText(designerListBean.getNickname());

            textView_follow.setText(designerListBean.getSubscribe_designer_label());
            // Only a status of 1 shows the followed icon; any other value shows the follow icon.
            if (designerListBean.getSubscribe_designer_status() == 1) {
                App.displayImageHttpOrFile("res:///" + R.mipmap.icon_followed, imageView_follow);
            } else {
                App.displayImageHttpOrFile("res:///" + R.mipmap.icon_follow, imageView_follow);
            }
        }
        // Both listeners are set whatever the beans hold, so the row stays clickable even with no
        // data.
        linearlayout_follow.setOnClickListener(this);
        this.setOnClickListener(this);


        // Applied after the list bean, so if a card carries both, this one is what shows.
        if (designersBean != null) {
            App.displayImageHttpOrFile(designersBean.getHeadimg(), imageView_logo);
            textView_content.setText(designersBean.getContent());
            textView_name.setText(designersBean.getNickname());

            textView_follow.setText(designersBean.getSubscribe_designer_label());
            if (designersBean.getSubscribe_designer_status() == 1) {
                App.displayImageHttpOrFile("res:///" + R.mipmap.icon_followed, imageView_follow);
            } else {
                App.displayImageHttpOrFile("res:///" + R.mipmap.icon_follow, imageView_follow);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The card is fetched through getCard() when tapped rather than captured in build; the
        // view passed on lets the receiver tell a follow tap from a row tap.
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
    }
}
