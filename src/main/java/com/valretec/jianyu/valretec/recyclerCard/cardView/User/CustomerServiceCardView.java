/*
 * Builds a customer-service message form inside a recycler card: a text box, a four-column grid of
 * the images chosen so far, and a send button. The grid gets one tile per selected file path, plus
 * an add-image tile while fewer than five are chosen. Its height is fixed in build from the row
 * count rather than measured. Both the add tile and the send button report to the outer card's
 * normal-button listener. That listener receives the tile's card for an add tap, and the outer
 * card with its typed text copied in for a send tap.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.User;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.User.CustomerServiceCard;
import com.valretec.jianyu.valretec.recyclerCard.card.User.CustomerServiceImageShowCard;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class CustomerServiceCardView extends CardItemView<CustomerServiceCard> implements View.OnClickListener {

    private Context mContext;

    private EditText editText_content;
    private MaterialListView listView;
    private Button button_sent;


    private DisplayImageOptions options;
    private ArrayList<String> imgs;

    public CustomerServiceCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public CustomerServiceCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CustomerServiceCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(CustomerServiceCard card) {
        super.build(card);

        editText_content = (EditText) findViewById(R.id.editText_content);
        listView = (MaterialListView) findViewById(R.id.listView);
        button_sent = (Button) findViewById(R.id.button_sent);


        // The card supplies the chosen file paths. It must not return null, since size() is read
        // right away, and each path becomes one tile.
        imgs = card.getSelect();
        // The add tile, shown below five images, counts as a cell. So 3 images give (3+1)/4 = 1.0
        // row, 4 images give 1.25, which rounds up to 2 rows below, and 8 images give 8/4 = 2.
        double rowsNum = (double) (imgs.size() + (imgs.size() < 5 ? 1 : 0)) / 4;

        // Four spans match columnsNum in CustomerServiceShowCardView, so each tile fills one cell.
        listView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Each row costs a quarter of (screen width minus a scaled 120) plus a scaled 12 gap. The
        // product is taken before the integer division, so with a 1080-pixel screen and scaled
        // values of 120 and 12, two rows give 2*960/4 + 2*12 = 504 pixels. Math.ceil turns a
        // partial row into a full one.
        params.height = (int) Math.ceil(rowsNum) * (App.getInstance().screenWidth - AbViewUtil.scaleValue(mContext, 120)) / 4 + (int) Math.ceil(rowsNum) * AbViewUtil.scaleValue(mContext, 12);
        params.width = ViewGroup.LayoutParams.FILL_PARENT;
        listView.setLayoutParams(params);
        // Carries the same "NotScale" tag that CustomerServiceShowCardView puts on each tile
        // image.
        listView.setTag("NotScale");
        // Emptying the list first keeps a repeated build of this view from stacking a second set
        // of tiles after the first.
        listView.clear();


        for (int i = 0; i < imgs.size(); i++) {
            CustomerServiceImageShowCard customerServiceImageShowCard = new CustomerServiceImageShowCard(mContext);
            customerServiceImageShowCard.setUrl("file://" + imgs.get(i));
            customerServiceImageShowCard.setPosition(i);
            listView.add(customerServiceImageShowCard);
        }

        // trailing "add image" tile
        if (imgs.size() < 5) {
            CustomerServiceImageShowCard customerServiceImageShowCard = new CustomerServiceImageShowCard(mContext);
            customerServiceImageShowCard.setUrl("drawable://" + R.mipmap.icon_add_photo);
            // With 3 images, the image tiles hold positions 0 to 2 and this tile gets 4.
            customerServiceImageShowCard.setPosition(imgs.size() + 1);
            customerServiceImageShowCard.setSelect(true);
            customerServiceImageShowCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    // Relays to the outer card's listener but passes the tile card, so the
                    // receiver gets the add tile rather than the form card. The outer card must
                    // have a listener set.
                    getCard().getOnNormalButtonPressedListener().onButtonPressedListener(view, card);
                }
            });
            listView.add(customerServiceImageShowCard);
        }

        button_sent.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // The text is copied into the card just before notifying, so the listener can read it from
        // the card it is given. Text typed earlier is not stored in the card until this press.
        getCard().setContent(editText_content.getText().toString());
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
    }
}
