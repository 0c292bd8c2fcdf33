/*
 * Quote-request card for a promotion. It shows room counts from the card, takes an area, a number
 * and an address, and links to an explanation page. build fills the room labels from the card and
 * routes all clickable views to one onClick. On the get button, the inputs are checked and copied
 * into the card. The explanation text opens a WebActivity. Every other click, including the get
 * button once its checks pass, goes to the card's button listener with the view and card.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.QuotedPrice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.WebActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.QuotedPrice.ActivityCard;

public class ActivityCardView extends CardItemView<ActivityCard> implements View.OnClickListener {

    private Context mContext;
    private EditText editText_area;
    private TextView textView_room;
    private TextView textView_office;
    private TextView textView_kitchen;
    private TextView textView_toilet;
    private TextView textView_balcony;
    private EditText editText_num;
    private EditText editText_address;
    private Button button_get;
    private TextView textView_text;
    private TextView textView_xuan;

    //  construct

    public ActivityCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public ActivityCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ActivityCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(ActivityCard card) {
        super.build(card);
        editText_area = (EditText) findViewById(R.id.editText_area);
        textView_xuan = (TextView) findViewById(R.id.textView_xuan);
        textView_room = (TextView) findViewById(R.id.textView_room);
        textView_office = (TextView) findViewById(R.id.textView_office);
        textView_kitchen = (TextView) findViewById(R.id.textView_kitchen);
        textView_toilet = (TextView) findViewById(R.id.textView_toilet);
        textView_balcony = (TextView) findViewById(R.id.textView_balcony);
        editText_num = (EditText) findViewById(R.id.editText_num);
        editText_address = (EditText) findViewById(R.id.editText_address);
        button_get = (Button) findViewById(R.id.button_get);
        textView_text = (TextView) findViewById(R.id.textView_text);

        // The labels show the card's own values as they are at build time, so changing a count
        // means changing the card and calling build again.
        textView_room.setText(card.getRoom());
        textView_balcony.setText(card.getBalcony());
        textView_kitchen.setText(card.getKitchen());
        textView_office.setText(card.getOffice());
        textView_toilet.setText(card.getToilet());
        textView_xuan.setText(card.getXuan());

        // Room labels, textView_text and button_get all share this onClick, which tells them apart
        // by view id.
        button_get.setOnClickListener(this);
        textView_text.setOnClickListener(this);
        textView_room.setOnClickListener(this);
        textView_office.setOnClickListener(this);
        textView_kitchen.setOnClickListener(this);
        textView_toilet.setOnClickListener(this);
        textView_balcony.setOnClickListener(this);
        textView_xuan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only the get button validates and copies input; room label clicks go straight on to the
        // listener.
        if (v.getId() == R.id.button_get){

            // An empty area field stops here with a toast, before anything is written to the card.
            if (!(editText_area.getText() != null && editText_area.getText().toString().length() != 0)){
                App.showToast("请输入房间面积");
                return;
            }
            // The number is stored before the area is parsed, so a failed parse leaves the new
            // number in the card while area and address keep their previous values.
            getCard().setNum(editText_num.getText().toString());
            // Area is stored as an int, e.g. "85" becomes 85. Text that is no whole number, such
            // as "85.5", gets the same toast as an empty area.
            try {
                getCard().setArea(Integer.parseInt(editText_area.getText().toString()));
            } catch (NumberFormatException e) {
                App.showToast("请输入房间面积");
                return;
            }
            getCard().setAddress(editText_address.getText().toString());
        }


        // The explanation text is handled here and never reaches the listener. It opens
        // WebActivity with a title and a page address as extras, started from the construction
        // context.
        if (v.getId() == R.id.textView_text){
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("title","活动说明");
            intent.putExtra("url","http://wx.home-decor.example/wx/views/other/desactivity.html");
            mContext.startActivity(intent);
        }else {
            // The get button reaches this line only after validation has passed, since a failed
            // check returns early.
            getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v,getCard());
        }
    }

}
