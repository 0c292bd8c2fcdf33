/*
 * Fills one row of a follow list from the card's DesignerFollowListBean: avatar, nickname and
 * personality sign. Taps on the follow area and on the row itself both go to the card's
 * normal-button listener with the tapped view. The receiver can tell the two apart by that view's
 * id.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.User;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.DesignerFollowListBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.User.FollowListItemCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class FollowListItemCardView extends CardItemView<FollowListItemCard> implements View.OnClickListener {

    private Context mContext;

    private SimpleDraweeView imageView_logo;
    private TextView textView_name;
    private TextView textView_sign;
    private SimpleDraweeView imageView_follow;
    private TextView textView_follow;
    private LinearLayout linearlayout_follow;

    public FollowListItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public FollowListItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public FollowListItemCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(FollowListItemCard card) {
        super.build(card);

        // The bean must be non-null, since its getters are read below without a check.
        DesignerFollowListBean designerListBean = card.getDesignerListBean();
        imageView_logo = (SimpleDraweeView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_sign = (TextView) findViewById(R.id.textView_sign);
        imageView_follow = (SimpleDraweeView) findViewById(R.id.imageView_follow);
        textView_follow = (TextView) findViewById(R.id.textView_follow);
        linearlayout_follow = (LinearLayout) findViewById(R.id.linearlayout_follow);

        // The avatar goes through App's display helper with the bean's head image value.
        App.displayImageHttpOrFile(designerListBean.getHeadimg(), imageView_logo);
        textView_name.setText(designerListBean.getNickname());
        textView_sign.setText(designerListBean.getPersonality_sign());

        linearlayout_follow.setOnClickListener(this);
        // The row registers itself as well, so a tap outside the follow area reaches onClick with
        // this view's own id and falls to the default branch.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both branches make the same call, so the only difference the listener sees is the view
        // passed: the follow layout or the whole row. A card without a listener throws here.
        switch (v.getId()) {
            case R.id.linearlayout_follow:
                getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
                break;
            default:
                getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
                break;
        }
    }
}
