/*
 * Summary card of the profile held in the App user bean: head image, nickname, sex label, region
 * and detail address, each in a clickable row. build finds the views and registers all five rows
 * on one onClick. It then fills the fields from the bean, skipping null values. A click on any row
 * forwards the view and card to the card's button listener, which must tell the rows apart by view
 * id; this view keeps no selection state of its own.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.PersonalData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.UserBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.PersonalData.PersonalDataCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalDataCardView extends CardItemView<PersonalDataCard> implements View.OnClickListener {

    private Context mContext;
    private LinearLayout linearLayout_logo;
    private SimpleDraweeView imageView_logo;
    private LinearLayout linearLayout_name;
    private TextView textView_name;
    private LinearLayout linearLayout_sex;
    private TextView textView_sex;
    private LinearLayout linearLayout_city;
    private TextView textView_city;
    private LinearLayout linearLayout_details;
    private TextView textView_details;

    //  construct

    public PersonalDataCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public PersonalDataCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PersonalDataCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(PersonalDataCard card) {
        super.build(card);

        // The views are looked up anew on each build, so the fields match the layout bound to this
        // card.
        linearLayout_logo = (LinearLayout) findViewById(R.id.linearLayout_logo);
        imageView_logo = (SimpleDraweeView) findViewById(R.id.imageView_logo);
        linearLayout_name = (LinearLayout) findViewById(R.id.linearLayout_name);
        textView_name = (TextView) findViewById(R.id.textView_name);
        linearLayout_sex = (LinearLayout) findViewById(R.id.linearLayout_sex);
        textView_sex = (TextView) findViewById(R.id.textView_sex);
        linearLayout_city = (LinearLayout) findViewById(R.id.linearLayout_city);
        textView_city = (TextView) findViewById(R.id.textView_city);
        linearLayout_details = (LinearLayout) findViewById(R.id.linearLayout_details);
        textView_details = (TextView) findViewById(R.id.textView_details);

        linearLayout_details.setOnClickListener(this);
        linearLayout_logo.setOnClickListener(this);
        linearLayout_name.setOnClickListener(this);
        linearLayout_sex.setOnClickListener(this);
        linearLayout_city.setOnClickListener(this);

        // With no user bean, no field is touched and the rows keep their earlier text and image.
        UserBean userBean = App.getInstance().getUserBean();

        if (userBean != null) {
            // Each field is set only for a non-null value, so a null leaves the previous text or
            // image in place.
            if (userBean.getMember_info().getHeadimg() != null) {
                App.displayImageHttpOrFile(userBean.getMember_info().getHeadimg(),imageView_logo);
            }
            if (userBean.getMember_info().getZl_sex_label() != null) {
                textView_sex.setText(userBean.getMember_info().getZl_sex_label());
            }
            if (userBean.getMember_info().getNickname() != null) {
                textView_name.setText(userBean.getMember_info().getNickname());
            }
            // The region text joins province, city and district, with a space after each of the
            // first two. For example, province "A", city null and district "C" give "A C"; a null
            // district leaves a trailing space, as in "A B ".
            String address = "";
            if (userBean.getMember_info().getProvince() != null) {
                address = address + userBean.getMember_info().getProvince()+" ";
            }
            if (userBean.getMember_info().getCity() != null) {
                address = address +userBean.getMember_info().getCity()+" ";
            }
            if (userBean.getMember_info().getDistrict() != null) {
                address = address +userBean.getMember_info().getDistrict();
            }
            // Unlike the other fields, the region text is set whenever a bean exists, so with all
            // three parts null it becomes empty.
            textView_city.setText(address);
            if (userBean.getMember_info().getAddress() != null) {
                textView_details.setText(userBean.getMember_info().getAddress());
            }
        }

    }

    @Override
    public void onClick(View v) {

        // All five rows end here; the card's listener decides what to do from the view id.
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v,getCard());
    }
}
