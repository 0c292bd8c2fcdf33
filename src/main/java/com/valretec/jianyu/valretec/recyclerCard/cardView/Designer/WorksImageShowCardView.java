/*
 * Shows one image in a three-column grid of square thumbnails and, on tap, opens ImageActivity
 * with the layout of every image in the grid. build sizes the tile from the screen width, sets
 * margins by column, loads the URL through Universal Image Loader and installs a click listener.
 * The listener finds the on-screen origin of grid cell 0 from the tapped cell's location. It then
 * derives a top/left pair for each image and passes these, the URL list, the tapped index and the
 * tapped view's bounds as Intent extras.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Designer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valretec.jianyu.valretec.Activity.ImageActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.ImageBean;
import com.valretec.jianyu.valretec.MainActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.Utils.ImageUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.WorksImageShowCard;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class WorksImageShowCardView extends CardItemView<WorksImageShowCard> {
    private Context mContext;
    private ImageView imageView_image;
    /**
     * Column count of the grid. build takes the position modulo it to pick margins, and the click
     * handler uses it to turn an image index into a row (i / 3) and a column (i % 3); the fixed
     * position cases in onClick match a value of 3.
     */
    private static final int columnsNum = 3;

    public WorksImageShowCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public WorksImageShowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public WorksImageShowCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final WorksImageShowCard card) {
        super.build(card);
        imageView_image = (ImageView) findViewById(R.id.imageView_image);
        imageView_image.setTag("NotScale");

        // Each tile is a square whose side is a third of the screen width minus a scaled 50 units,
        // using integer division. With screenWidth 1080 and scaleValue returning 150, the side is
        // (1080 - 150) / 3 = 310 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((App.getInstance().screenWidth - AbViewUtil.scaleValue(mContext, 50)) / 3,
                (App.getInstance().screenWidth - AbViewUtil.scaleValue(mContext, 50)) / 3);

        // Column 0 gets only a bottom margin, while columns 1 and 2 also get a scaled 7-unit left
        // gap, so gaps appear only between tiles. A negative position would give a negative
        // remainder, match no case and leave these params unapplied.
        switch (card.getPosition()%columnsNum) {
            case 0:
                lp.setMargins(0, 0, 0, AbViewUtil.scaleValue(mContext, 7));
                imageView_image.setLayoutParams(lp);
                break;
            case 1:
                lp.setMargins(AbViewUtil.scaleValue(mContext, 7), 0, 0, AbViewUtil.scaleValue(mContext, 7));
                imageView_image.setLayoutParams(lp);
                break;
            case 2:
                lp.setMargins(AbViewUtil.scaleValue(mContext, 7), 0, 0, AbViewUtil.scaleValue(mContext, 7));
                imageView_image.setLayoutParams(lp);
                break;
        }
        ImageLoader.getInstance().displayImage(card.getUrl(), imageView_image, ImageUtil.OptionsNormal());
        imageView_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
                Intent intent = new Intent(mContext, ImageActivity.class);
                int[] location = new int[2];
                imageView_image.getLocationOnScreen(location);
                intent.putExtra("left",location[0]);
                intent.putExtra("top",location[1]);
                intent.putExtra("height",imageView_image.getHeight());
                intent.putExtra("width",imageView_image.getWidth());
                ArrayList<String> imgs = new ArrayList<>();
                imgs.addAll(card.getImgs());
                intent.putExtra(ImageActivity.IMGS,imgs);
                intent.putExtra(ImageActivity.POSITION,card.getPosition());
                intent.putExtra("width",imageView_image.getWidth());
                ArrayList<ImageBean> imageBeens = new ArrayList<>();
                // l and t become the screen coordinates of cell 0: the tapped cell's column and
                // row are each multiplied by one step of gap plus tile width and subtracted. Width
                // serves vertically because tiles are square. Position 4 at (500, 800), with a 20
                // px gap and 310 px tiles, gives l = 500 - 330 = 170 and t = 800 - 330 = 470.
                // Positions outside 0 to 8 leave both at 0.
                int l=0,t=0;
                switch (card.getPosition()){
                    case 0:
                        l=location[0];
                        t=location[1];
                        break;
                    case 1:
                        l=location[0]-AbViewUtil.scaleValue(mContext, 7)-imageView_image.getWidth();
                        t=location[1];
                        break;
                    case 2:
                        l=location[0]-(AbViewUtil.scaleValue(mContext, 7)+imageView_image.getWidth())*2;
                        t=location[1];
                        break;
                    case 3:
                        l=location[0];
                        t=location[1]-AbViewUtil.scaleValue(mContext, 7)-imageView_image.getWidth();
                        break;
                    case 4:
                        l=location[0]-AbViewUtil.scaleValue(mContext, 7)-imageView_image.getWidth();
                        t=location[1]-AbViewUtil.scaleValue(mContext, 7)-imageView_image.getWidth();
                        break;
                    case 5:
                        l=location[0]-(AbViewUtil.scaleValue(mContext, 7)+imageView_image.getWidth())*2;
                        t=location[1]-AbViewUtil.scaleValue(mContext, 7)-imageView_image.getWidth();
                        break;
                    case 6:
                        l=location[0];
                        t=location[1]-(AbViewUtil.scaleValue(mContext, 7)+imageView_image.getWidth())*2;
                        break;
                    case 7:
                        l=location[0]-AbViewUtil.scaleValue(mContext, 7)-imageView_image.getWidth();
                        t=location[1]-(AbViewUtil.scaleValue(mContext, 7)+imageView_image.getWidth())*2;
                        break;
                    case 8:
                        l=location[0]-(AbViewUtil.scaleValue(mContext, 7)+imageView_image.getWidth())*2;
                        t=location[1]-(AbViewUtil.scaleValue(mContext, 7)+imageView_image.getWidth())*2;
                        break;
                }
                Log.e("asddddd_l",""+l);
                Log.e("asddddd_t",""+t);
                // Each image i gets its own cell's coordinates, passed as (top, left). Continuing
                // the example, i = 5 is row 1, column 2, which gives top 470 + 330 = 800 and left
                // 170 + 660 = 830.
                for (int i = 0; i < card.getImgs().size(); i++) {
                    ImageBean imageBean = new ImageBean(t+i/columnsNum*(AbViewUtil.scaleValue(mContext, 7)+imageView_image.getWidth()),l+i%columnsNum*(AbViewUtil.scaleValue(mContext, 7)+imageView_image.getWidth()));
                    imageBeens.add(imageBean);
                }
                intent.putExtra(ImageActivity.LOCATION,imageBeens);
                // The next line casts the context to MainActivity, so this view must be built in
                // that activity. It passes 0, 0 to suppress the default window animation for this
                // launch.
                mContext.startActivity(intent);
                ((MainActivity) mContext).overridePendingTransition(0, 0);
            }
        });
    }
}
