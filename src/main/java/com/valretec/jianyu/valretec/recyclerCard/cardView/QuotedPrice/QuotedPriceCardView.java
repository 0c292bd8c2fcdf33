/*
 * Price-quote card that shows room counts and a cost breakdown (total, labor, material, design,
 * quality) from the card, and takes an area and a number. build copies all card values into the
 * labels and wires the get button and five room labels to one onClick. The get button checks the
 * area and stores area and number in the card before the click goes to the card's button listener.
 * Room label clicks go straight through, so the listener tells them apart by view id. The values
 * shown change only on the next build.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.QuotedPrice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.QuotedPrice.QuotedPriceCard;

public class QuotedPriceCardView extends CardItemView<QuotedPriceCard> implements View.OnClickListener {

    private Context mContext;
    private EditText editText_area;
    private TextView textView_room;
    private TextView textView_office;
    private TextView textView_kitchen;
    private TextView textView_toilet;
    private TextView textView_balcony;
    private EditText editText_num;
    private Button button_get;
    private TextView textView_total;
    private TextView textView_Labor;
    private TextView textView_material;
    private TextView textView_design;
    private TextView textView_quality;

    //  construct

    public QuotedPriceCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public QuotedPriceCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public QuotedPriceCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(QuotedPriceCard card) {
        super.build(card);
        editText_area = (EditText) findViewById(R.id.editText_area);
        textView_room = (TextView) findViewById(R.id.textView_room);
        textView_office = (TextView) findViewById(R.id.textView_office);
        textView_kitchen = (TextView) findViewById(R.id.textView_kitchen);
        textView_toilet = (TextView) findViewById(R.id.textView_toilet);
        textView_balcony = (TextView) findViewById(R.id.textView_balcony);
        editText_num = (EditText) findViewById(R.id.editText_num);
        button_get = (Button) findViewById(R.id.button_get);

        // The result labels are display only: unlike the room labels, they get no click listener.
        textView_total = (TextView) findViewById(R.id.textView_total);
        textView_Labor = (TextView) findViewById(R.id.textView_Labor);
        textView_material = (TextView) findViewById(R.id.textView_material);
        textView_design = (TextView) findViewById(R.id.textView_design);
        textView_quality = (TextView) findViewById(R.id.textView_quality);

        // All ten labels take card getters directly; new results appear only after the card is
        // updated and build runs again.
        textView_room.setText(card.getRoom());
        textView_balcony.setText(card.getBalcony());
        textView_design.setText(card.getDesign());
        textView_Labor.setText(card.getLabor());
        textView_kitchen.setText(card.getKitchen());
        textView_total.setText(card.getTotal());
        textView_material.setText(card.getMaterial());
        textView_office.setText(card.getOffice());
        textView_quality.setText(card.getQuality());
        textView_toilet.setText(card.getToilet());

        button_get.setOnClickListener(this);
        textView_room.setOnClickListener(this);
        textView_office.setOnClickListener(this);
        textView_kitchen.setOnClickListener(this);
        textView_toilet.setOnClickListener(this);
        textView_balcony.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only the get button validates; other ids go straight on to the listener.
        if (v.getId() == R.id.button_get){

            // An empty area field shows a toast and returns, so the listener is not called and the
            // card keeps its previous values.
            if (!(editText_area.getText() != null && editText_area.getText().toString().length() != 0)){
                App.showToast("请输出房间面积");
                return;
            }
            // The number is stored before the area is parsed, so a parse failure leaves the new
            // number in the card beside the old area.
            getCard().setNum(editText_num.getText().toString());
            // Area is stored as an int, e.g. "85" becomes 85. The number is kept as typed text.
            // Area text that is no whole number, such as "85.5", gets the same toast as an empty
            // area.
            try {
                getCard().setArea(Integer.parseInt(editText_area.getText().toString()));
            } catch (NumberFormatException e) {
                App.showToast("请输出房间面积");
                return;
            }
        }

        // Room label clicks reach this line directly; the get button reaches it only after the
        // area has parsed.
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v,getCard());
    }
}
