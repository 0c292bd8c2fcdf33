/*
 * Binds one editable diary day entry. It shows the card's stage name, time, title and body, and
 * lays out the card's image paths as a four-column grid of thumbnails. While there are fewer than
 * six images, an add tile follows them. Taps on the stage row, the time row and the add tile all
 * go to the card's own button listener. A tap on an existing thumbnail opens a full-screen viewer
 * for a result. Typed title and body text are written back into the card, and every listener reads
 * getCard(), so build must have run before any of them fires.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Activity.ViewPagerImageShowActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.KeepADiaryTwoCard;
import com.valretec.jianyu.valretec.recyclerCard.card.User.CustomerServiceImageShowCard;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * 记一天
 */
public class KeepADiaryTwoCardView extends CardItemView<KeepADiaryTwoCard> implements View.OnClickListener {

    private Context mContext;
    private LinearLayout linearLayout_step, linearLayout_time;/*施工阶段*/
    private TextView textView_step, textView_time;
    private EditText editText_title, editText_content;
    private DisplayImageOptions options;
    private MaterialListView listView;
    /**
     * Paths from the card's getSelect list, kept so the thumbnail listener can send the whole list
     * to the viewer.
     */
    private ArrayList<String> imgs;
    /**
     * Request code passed with the viewer launch; the hosting activity's result handler receives
     * it back as 3.
     */
    private int TO_SELECT = 3;
    public KeepADiaryTwoCardView(Context context) {
        super(context);
        this.mContext = context;
    }

    public KeepADiaryTwoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public KeepADiaryTwoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final KeepADiaryTwoCard card) {
        super.build(card);
        listView = (MaterialListView) findViewById(R.id.listView);
        linearLayout_step = (LinearLayout) findViewById(R.id.linearLayout_step);
        textView_step = (TextView) findViewById(R.id.textView_step);
        linearLayout_time = (LinearLayout) findViewById(R.id.linearLayout_time);
        textView_time = (TextView) findViewById(R.id.textView_time);
        editText_title = (EditText) findViewById(R.id.editText_title);
        editText_content = (EditText) findViewById(R.id.editText_content);

        // Each text field is overwritten only when the card has a value, so a null leaves whatever
        // text the view already shows.
        if (card.getName() != null) {
            textView_step.setText(card.getName());
        }
        if (card.getTime() != null) {
            textView_time.setText(card.getTime());
        }
        if (card.getTitle() != null){
            editText_title.setText(card.getTitle());
        }
        if (card.getContent() != null){
            editText_content.setText(card.getContent());
        }
        imgs = card.getSelect();
        // Rows are counted for the images plus one slot for the add tile. For example, 3 images
        // give 4/4 = 1.0 and one row, while 4 images give 5/4 = 1.25, rounded up to two rows. With
        // six images there is no add tile, but 7/4 still rounds to the two rows that six tiles
        // need.
        double rowsNum = (imgs.size() + 1) / 4.00;
        listView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Each row is a quarter of the screen width minus a scaled 120 margin, plus a scaled 12
        // gap. The multiplication runs before the integer division. If the scaled values were 120
        // and 12 on a 1080-wide screen, two rows would give 2*960/4 + 2*12 = 504.
        params.height = ((int) Math.ceil(rowsNum)) * (App.getInstance().screenWidth - AbViewUtil.scaleValue(mContext, 120.0F)) / 4 + ((int) Math.ceil(rowsNum)) * AbViewUtil.scaleValue(mContext, 12.0F);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(params);
        listView.setTag("NotScale");
        // The grid is emptied first because build can run again on the same view, and the tiles
        // would otherwise pile up.
        listView.clear();
        for (int i = 0; i < imgs.size(); i++) {
            CustomerServiceImageShowCard imageShowCard = new CustomerServiceImageShowCard(mContext);
            if (imgs.get(i).startsWith("http://") || imgs.get(i).startsWith("https://")) {
                imageShowCard.setUrl(imgs.get(i));
            } else {
                imageShowCard.setUrl("file://" + imgs.get(i));
            }
            imageShowCard.setPosition(i);
            imageShowCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    // Only tiles flagged as selected go to the card's listener; the image tiles
                    // built here never set the flag, so their taps take the viewer branch.
                    if (((CustomerServiceImageShowCard) card).isSelect()) {
                        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(view, card);
                    } else {
                        // The viewer receives the full path list, permission to delete and the
                        // tapped index. The context must be a BaseActivity for the cast and the
                        // result to work, and the zero transitions suppress the switch animation.
                        Intent intent = new Intent(mContext, ViewPagerImageShowActivity.class);
                        intent.putExtra(ViewPagerImageShowActivity.IMGS, imgs);
                        intent.putExtra(ViewPagerImageShowActivity.DELETE, true);
                        intent.putExtra(ViewPagerImageShowActivity.POSITION, ((CustomerServiceImageShowCard) card).getPosition());
                        ((BaseActivity) mContext).startActivityForResult(intent, TO_SELECT);
                        ((BaseActivity) mContext).overridePendingTransition(0, 0);
                    }
                }
            });
            listView.add(imageShowCard);
        }
        // The add tile is offered only while the grid holds fewer than six images.
        if (imgs.size() < 6) {
            CustomerServiceImageShowCard imageShowCard = new CustomerServiceImageShowCard(mContext);
            imageShowCard.setUrl("drawable://" + R.mipmap.icon_add_photo);
            // Its position is the image count plus one, e.g. 3 images give 4 while the images use
            // 0 to 2.
            imageShowCard.setPosition(imgs.size() + 1);
            // Marking it selected makes its tap reach the card's listener, which receives the add
            // tile card itself rather than the diary card.
            imageShowCard.setSelect(true);
            imageShowCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    if (((CustomerServiceImageShowCard) card).isSelect()) {
                        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(view, card);
                    }

                }
            });
            listView.add(imageShowCard);
        }

        // Both rows share onClick, so the listener must tell them apart by the view it is given.
        linearLayout_step.setOnClickListener(this);
        linearLayout_time.setOnClickListener(this);

        editText_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is copied into the card of the latest build, so the next build
                // restores it through getTitle().
                getCard().setTitle(editText_title.getText().toString());
            }
        });

        editText_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is copied into the card of the latest build, so the next build
                // restores it through getContent().
                getCard().setContent(editText_content.getText().toString());
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Hands the tapped view and the current card to the card's listener, with no view-specific
        // handling here.
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
    }

}
