/*
 * Renders one diary step as a card: a two-colour text line of title plus content, and up to six
 * album thumbnails laid out in two rows of three. build fills the views from the card's list bean,
 * and a tap on a thumbnail records its index on the card before notifying the card's pressed
 * listener. The card's select position is the state shared between build, onClick and that
 * listener, so the listener can learn which image was tapped by reading the card.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Beans.DiaryDetailedBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.ImageUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.DiaryDetailedStepCard;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Acts as its own click listener for the thumbnails, so a single onClick tells them apart by view
 * id.
 */
public class DiaryDetailedStepCardView extends CardItemView<DiaryDetailedStepCard> implements View.OnClickListener {
    private Context mContext;

    private TextView textView_content;
    private ImageView imageView_img1;
    private ImageView imageView_img2;
    private ImageView imageView_img3;
    private ImageView imageView_img4;
    private ImageView imageView_img5;
    private ImageView imageView_img6;
    private LinearLayout linearlayout_imgs;
    private LinearLayout linearlayout_imgs2;
    /**
     * Holds the bean taken from the card at build time; it supplies the title, content and album
     * URLs read below.
     */
    private DiaryDetailedBean.DiaryListBean.ListBean diaryListBean;

    public DiaryDetailedStepCardView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public DiaryDetailedStepCardView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public DiaryDetailedStepCardView(final Context context) {
        super(context);
        this.mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final DiaryDetailedStepCard card) {
        super.build(card);
        diaryListBean = card.getDiaryListBean();
        textView_content = (TextView) findViewById(R.id.textView_content);
        imageView_img1 = (ImageView) findViewById(R.id.imageView_img1);
        imageView_img2 = (ImageView) findViewById(R.id.imageView_img2);
        imageView_img3 = (ImageView) findViewById(R.id.imageView_img3);
        imageView_img4 = (ImageView) findViewById(R.id.imageView_img4);
        imageView_img5 = (ImageView) findViewById(R.id.imageView_img5);
        imageView_img6 = (ImageView) findViewById(R.id.imageView_img6);
        linearlayout_imgs = (LinearLayout) findViewById(R.id.linearlayout_imgs);
        linearlayout_imgs2 = (LinearLayout) findViewById(R.id.linearlayout_imgs2);
        // Every thumbnail is reset first, so a recycled view never keeps images from an earlier
        // step. INVISIBLE keeps each slot's space, so a row with fewer than three images keeps its
        // column positions.
        imageView_img1.setVisibility(View.INVISIBLE);
        imageView_img2.setVisibility(View.INVISIBLE);
        imageView_img3.setVisibility(View.INVISIBLE);
        imageView_img4.setVisibility(View.INVISIBLE);
        imageView_img5.setVisibility(View.INVISIBLE);
        imageView_img6.setVisibility(View.INVISIBLE);

        // The text is title, one space, then content. For a title "Day1" (length 4) and content
        // "ok" (length 2) the string is "Day1 ok" (length 7). The title span covers 0 to 4, and
        // the second span covers 4 to 7, which is the space plus the content.
        SpannableStringBuilder builder = new SpannableStringBuilder(diaryListBean.getTitle() + " " + diaryListBean.getContent());
        ForegroundColorSpan titleSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_black3));
        builder.setSpan(titleSpan, 0, diaryListBean.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(blackSpan, diaryListBean.getTitle().length(), diaryListBean.getTitle().length() + diaryListBean.getContent().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView_content.setText(builder);

        // Both rows start hidden. The first row shows for one or more images and the second for
        // four or more, because each row holds three slots.
        linearlayout_imgs.setVisibility(View.GONE);
        linearlayout_imgs2.setVisibility(View.GONE);
        if (diaryListBean.getAlbum().size() > 0) {
            linearlayout_imgs.setVisibility(View.VISIBLE);
        }
        if (diaryListBean.getAlbum().size() > 3) {
            linearlayout_imgs2.setVisibility(View.VISIBLE);
        }
        // Only indices 0 to 5 have a slot, so album entries past the sixth are not shown. For
        // albums of three or more, the loop leaves the card's select position at the last shown
        // index: five images leave it at 4, and ten leave it at 5. Albums of one or two images
        // leave it unchanged.
        for (int i = 0; i < diaryListBean.getAlbum().size(); i++) {
            if (i == 0) {
                imageView_img1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(diaryListBean.getAlbum().get(0), imageView_img1, ImageUtil.AnimateOptionsNormal());
                imageView_img1.setOnClickListener(this);
            }
            if (i == 1) {
                imageView_img2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(diaryListBean.getAlbum().get(1), imageView_img2, ImageUtil.AnimateOptionsNormal());
                imageView_img2.setOnClickListener(this);
            }
            if (i == 2) {
                imageView_img3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(diaryListBean.getAlbum().get(2), imageView_img3, ImageUtil.AnimateOptionsNormal());
                imageView_img3.setOnClickListener(this);
                card.setSelectPosition(2);
            }
            if (i == 3) {
                imageView_img4.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(diaryListBean.getAlbum().get(3), imageView_img4, ImageUtil.AnimateOptionsNormal());
                imageView_img4.setOnClickListener(this);
                card.setSelectPosition(3);
            }
            if (i == 4) {
                imageView_img5.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(diaryListBean.getAlbum().get(4), imageView_img5, ImageUtil.AnimateOptionsNormal());
                imageView_img5.setOnClickListener(this);
                card.setSelectPosition(4);
            }
            if (i == 5) {
                imageView_img6.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(diaryListBean.getAlbum().get(5), imageView_img6, ImageUtil.AnimateOptionsNormal());
                imageView_img6.setOnClickListener(this);
                card.setSelectPosition(5);
            }
        }
    }

    /**
     * Maps the tapped thumbnail to its 0-based album index. Any other view keeps the previous
     * position but still notifies the listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_img1:
                getCard().setSelectPosition(0);
                break;
            case R.id.imageView_img2:
                getCard().setSelectPosition(1);
                break;
            case R.id.imageView_img3:
                getCard().setSelectPosition(2);
                break;
            case R.id.imageView_img4:
                getCard().setSelectPosition(3);
                break;
            case R.id.imageView_img5:
                getCard().setSelectPosition(4);
                break;
            case R.id.imageView_img6:
                getCard().setSelectPosition(5);
                break;


            default:
                break;
        }
        // This runs after the position is set, so the listener reads the index that matches the
        // tap.
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
    }
}
