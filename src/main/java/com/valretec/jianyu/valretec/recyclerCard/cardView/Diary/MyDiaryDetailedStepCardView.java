/*
 * Renders one diary step in a detail list. It shows the title and body as a single two-coloured
 * text, up to six album thumbnails in two rows of three, and edit and delete buttons. Every build
 * resets visibility from scratch, so a reused view shows only the current entry's images. A
 * thumbnail click first records its index on the card through setSelectPosition. Every click,
 * including edit and delete, is then passed with the card to the card's listener, which tells them
 * apart by the view's id.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Beans.MyDiaryDetailedBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.ImageUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.MyDiaryDetailedStepCard;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 上传图文
 */
public class MyDiaryDetailedStepCardView extends CardItemView<MyDiaryDetailedStepCard> implements View.OnClickListener {

    private Context mContext;
    /**详情*/
    private MyDiaryDetailedBean.DiaryListBean.ListBean diaryListBean;
    private TextView textView_content;
    private ImageView imageView_img1,imageView_img2,imageView_img3,imageView_img4,imageView_img5,imageView_img6;
    private LinearLayout linearlayout_imgs, linearlayout_edit, linearlayout_delete,linearlayout_imgs2;

    public MyDiaryDetailedStepCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public MyDiaryDetailedStepCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public MyDiaryDetailedStepCardView(Context context) {
        super(context);
        this.mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final MyDiaryDetailedStepCard card) {
        super.build(card);
        diaryListBean = card.getDiaryListBean();
        textView_content = (TextView) findViewById(R.id.textView_content);
        linearlayout_imgs = (LinearLayout) findViewById(R.id.linearlayout_imgs);
        imageView_img1 = (ImageView) findViewById(R.id.imageView_img1);
        imageView_img2 = (ImageView) findViewById(R.id.imageView_img2);
        imageView_img3 = (ImageView) findViewById(R.id.imageView_img3);
        imageView_img4 = (ImageView) findViewById(R.id.imageView_img4);
        imageView_img5 = (ImageView) findViewById(R.id.imageView_img5);
        imageView_img6 = (ImageView) findViewById(R.id.imageView_img6);
        linearlayout_edit = (LinearLayout) findViewById(R.id.linearlayout_edit);
        linearlayout_delete = (LinearLayout) findViewById(R.id.linearlayout_delete);
        linearlayout_imgs2 = (LinearLayout) findViewById(R.id.linearlayout_imgs2);

        // All six start invisible rather than gone, so unused slots keep their width and the shown
        // thumbnails stay in their columns.
        imageView_img1.setVisibility(View.INVISIBLE);
        imageView_img2.setVisibility(View.INVISIBLE);
        imageView_img3.setVisibility(View.INVISIBLE);
        imageView_img4.setVisibility(View.INVISIBLE);
        imageView_img5.setVisibility(View.INVISIBLE);
        imageView_img6.setVisibility(View.INVISIBLE);

        linearlayout_delete.setOnClickListener(this);
        linearlayout_edit.setOnClickListener(this);

        // Title and body are joined by one space; for example, title "Day" and body "ok" give "Day
        // ok".
        SpannableStringBuilder builder = new SpannableStringBuilder(diaryListBean.getTitle() + " " + diaryListBean.getContent());
        ForegroundColorSpan titleSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
        ForegroundColorSpan black = new ForegroundColorSpan(getResources().getColor(R.color.text_black3));
        // In that example the title span covers [0, 3), and the second span covers [3, 6), from
        // the space to the end, in the grey text colour.
        builder.setSpan(titleSpan, 0, diaryListBean.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(black, diaryListBean.getTitle().length(), diaryListBean.getTitle().length() + diaryListBean.getContent().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView_content.setText(builder);

        // Both rows are hidden first and reopened only by the album size: 1 to 3 images show the
        // first row, and 4 or more also show the second.
        linearlayout_imgs.setVisibility(View.GONE);
        linearlayout_imgs2.setVisibility(View.GONE);
        if (diaryListBean.getAlbum().size() > 0){
            linearlayout_imgs.setVisibility(View.VISIBLE);
        }
        if (diaryListBean.getAlbum().size() >3){
            linearlayout_imgs2.setVisibility(View.VISIBLE);
        }
        // Each index from 0 to 5 shows, loads and makes clickable its own slot; items past the
        // sixth have no slot and are not shown. With 4 images, slots 1 to 4 are filled and slots 5
        // and 6 stay invisible.
        for (int i = 0; i < diaryListBean.getAlbum().size();i++){
            if (i == 0){
                imageView_img1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(diaryListBean.getAlbum().get(0),imageView_img1, ImageUtil.OptionsNormal());
                imageView_img1.setOnClickListener(this);
            }
            if (i == 1){
                imageView_img2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(diaryListBean.getAlbum().get(1),imageView_img2, ImageUtil.OptionsNormal());
                imageView_img2.setOnClickListener(this);
            }
            if (i == 2){
                imageView_img3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(diaryListBean.getAlbum().get(2),imageView_img3, ImageUtil.OptionsNormal());
                imageView_img3.setOnClickListener(this);
            }
            if (i == 3){
                imageView_img4.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(diaryListBean.getAlbum().get(3),imageView_img4, ImageUtil.OptionsNormal());
                imageView_img4.setOnClickListener(this);
            }
            if (i == 4){
                imageView_img5.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(diaryListBean.getAlbum().get(4),imageView_img5, ImageUtil.OptionsNormal());
                imageView_img5.setOnClickListener(this);
            }
            if (i == 5){
                imageView_img6.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(diaryListBean.getAlbum().get(5),imageView_img6, ImageUtil.OptionsNormal());
                imageView_img6.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Thumbnail taps map slots 1 to 6 onto indexes 0 to 5 before the listener is called.
        switch (v.getId()){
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
            // Edit and delete land here and leave the card's previous select position unchanged.
            default:
                break;
        }
        // Reached for every click, after any index has been stored on the card.
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v,getCard());
    }

}
