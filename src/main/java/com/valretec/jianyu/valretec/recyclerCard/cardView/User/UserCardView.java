/*
 * Shows the user header card: avatar, name, points, sign-in state and shortcut entries. build
 * first resets every field to logged-out placeholders, then overwrites them from App's stored user
 * bean when one exists, so the same view can be rebuilt after login or logout. Most taps start an
 * activity directly from the host context, sending the user to LoginActivity when the host reports
 * no login. The sign-in and more entries go through the card's normal-button listener instead. The
 * host context must be a BaseActivity, because click handling casts it.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.User;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Activity.FollowListActivity;
import com.valretec.jianyu.valretec.Activity.ILikeActivity;
import com.valretec.jianyu.valretec.Activity.IntegralActivity;
import com.valretec.jianyu.valretec.Activity.LoginActivity;
import com.valretec.jianyu.valretec.Activity.MyDiaryListActivity;
import com.valretec.jianyu.valretec.Activity.MyLoanActivity;
import com.valretec.jianyu.valretec.Activity.OrderListActivity;
import com.valretec.jianyu.valretec.Activity.ViewPagerImageShowActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.UserBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.ShareUtils;
import com.valretec.jianyu.valretec.Utils.TimeUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.User.UserCard;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class UserCardView extends CardItemView<UserCard> implements View.OnClickListener {

    /**
     * Used for starting activities, for the BaseActivity cast in onClick, and for reading the
     * stored sign-in marker.
     */
    private Context mContext;
    private SimpleDraweeView imageView_logo;
    private TextView textView_name;
    private LinearLayout linearLayout_integral;
    private TextView textView_integral;
    private LinearLayout linearLayout_order;
    private LinearLayout linearLayout_loan;
    private LinearLayout linearLayout_sign;
    private TextView textView_sign;
    private LinearLayout linearLayout_diary;
    private TextView textView_diary;
    private LinearLayout linearLayout_more_text;
    private LinearLayout linearlayout_follow;
    private LinearLayout linearlayout_like;

    public UserCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public UserCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public UserCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(UserCard card) {
        super.build(card);
        imageView_logo = (SimpleDraweeView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        linearLayout_integral = (LinearLayout) findViewById(R.id.linearLayout_integral);
        textView_integral = (TextView) findViewById(R.id.textView_integral);
        linearLayout_order = (LinearLayout) findViewById(R.id.linearLayout_order);
        linearLayout_loan = (LinearLayout) findViewById(R.id.linearLayout_loan);
        linearLayout_sign = (LinearLayout) findViewById(R.id.linearLayout_sign);
        textView_sign = (TextView) findViewById(R.id.textView_sign);
        linearLayout_diary = (LinearLayout) findViewById(R.id.linearLayout_diary);
        textView_diary = (TextView) findViewById(R.id.textView_diary);
        linearLayout_more_text = (LinearLayout) findViewById(R.id.linearLayout_more_text);
        linearlayout_like = (LinearLayout) findViewById(R.id.linearlayout_like);
        linearlayout_follow = (LinearLayout) findViewById(R.id.linearlayout_follow);

        // Nine views share this one handler, which branches on the view id.
        linearLayout_integral.setOnClickListener(this);
        linearLayout_order.setOnClickListener(this);
        linearLayout_more_text.setOnClickListener(this);
        linearlayout_follow.setOnClickListener(this);
        imageView_logo.setOnClickListener(this);
        linearLayout_diary.setOnClickListener(this);
        linearlayout_like.setOnClickListener(this);
        linearLayout_sign.setOnClickListener(this);
        linearLayout_loan.setOnClickListener(this);
        // Placeholders come first so that a view rebuilt after logout does not keep the previous
        // user's values. The block below overwrites them only when a user bean is present.
        textView_integral.setText("");
        textView_sign.setText("");
        textView_name.setText("点击登录");
        textView_diary.setText("");
        App.displayImageHttpOrFile("res:///" + R.mipmap.icon_default_avatar, imageView_logo);
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            // Points come from a separate index bean and stay blank when it is absent, even for a
            // logged-in user.
            if (App.getInstance().getUserIndexBean() != null) {
                textView_integral.setText(App.getInstance().getUserIndexBean().getIntegration());
            }
            // getMember_info() must be non-null for a stored user. A null avatar or nickname keeps
            // the placeholder set above.
            if (userBean.getMember_info().getHeadimg() != null) {
                App.displayImageHttpOrFile(userBean.getMember_info().getHeadimg(), imageView_logo);
            }
            if (userBean.getMember_info().getNickname() != null) {
                textView_name.setText(userBean.getMember_info().getNickname());

            }
            // signed in today if the stored marker equals today's date plus the user id
            if (userBean != null && ShareUtils.getString(mContext, "sign_in") != null && (TimeUtil.getTime() + userBean.getUid()).equals(ShareUtils.getString(mContext, "sign_in"))) {
                // The stored "sign_in" value must equal TimeUtil.getTime() followed by the uid as
                // one string. If getTime returns another value or a different user is stored, the
                // strings differ and the label is cleared.
                textView_sign.setText("已签到");
            } else {
                textView_sign.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch assigns intent before using it. Ids not listed fall through the switch and
        // do nothing.
        Intent intent;
        switch (v.getId()) {
            case R.id.linearLayout_integral:
                // Integral, order, loan, like, diary and follow all use this gate: with no login,
                // LoginActivity is started instead of the target.
                if (!((BaseActivity) mContext).isLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    intent = new Intent(mContext, IntegralActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case R.id.linearLayout_order:
                if (!((BaseActivity) mContext).isLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    intent = new Intent(mContext, OrderListActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case R.id.linearLayout_loan:
                if (!((BaseActivity) mContext).isLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    intent = new Intent(mContext, MyLoanActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case R.id.imageView_logo:
                // The avatar checks App's user bean directly instead of isLogin, so it follows the
                // same state build used to fill the avatar.
                if (App.getInstance().getUserBean() == null) {
                    intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    intent = new Intent(mContext, ViewPagerImageShowActivity.class);
                    ArrayList<String> imgs = new ArrayList<>();
                    // The viewer gets a one-item list holding the stored head image value, which
                    // may be null.
                    imgs.add(App.getInstance().getUserBean().getMember_info().getHeadimg());
                    intent.putExtra(ViewPagerImageShowActivity.IMGS, imgs);
                    intent.putExtra(ViewPagerImageShowActivity.NUM, false);
                    // Calling overridePendingTransition(0, 0) right after startActivity turns off
                    // the switch animation. It has to follow the start to take effect.
                    mContext.startActivity(intent);
                    (((BaseActivity) mContext)).overridePendingTransition(0, 0);
                }
                break;
            case R.id.linearlayout_like:
                if (!((BaseActivity) mContext).isLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    intent = new Intent(mContext, ILikeActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case R.id.linearLayout_diary:
                if (!((BaseActivity) mContext).isLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    intent = new Intent(mContext, MyDiaryListActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case R.id.linearlayout_follow:
                if (!((BaseActivity) mContext).isLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    intent = new Intent(mContext, FollowListActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case R.id.linearLayout_sign:
                // Sign-in is left to the card's listener. The label here changes only on the next
                // build, which rereads the stored marker.
                getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
                break;
            case R.id.linearLayout_more_text:
                // The view's bottom edge within its parent is stored on the card before notifying,
                // so the listener can read it from the card.
                getCard().setHeight(getBottom());
                getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
                break;
        }
    }
}
