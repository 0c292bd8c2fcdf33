/*
 * Shows a pager of full-screen images that grows out of the tapped thumbnail's rectangle when
 * opened and shrinks back to the current page's thumbnail when closed. onCreate reads the image
 * list, the per-image thumbnail positions, the thumbnail size and the tapped thumbnail's left/top
 * from the intent. It then posts the zoom-in so that it runs after layout has given the pager a
 * size. thumb() turns a screen rectangle into a scale and translation about the pager's centre.
 * finish() reuses thumb() for the zoom-out and calls exit() only when that animation ends, or at
 * once when no rectangle can be computed.
 */
package com.valretec.jianyu.valretec.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Beans.ImageBean;
import com.valretec.jianyu.valretec.R;

import java.util.ArrayList;

/**
 * 作品图片查看：从点击的缩略图位置放大到全屏，退出时缩回当前图片在九宫格里的位置
 */
public class ImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys shared with callers; the thumbnail size and tapped position are read under
     * the plain literals "width", "height", "left" and "top".
     */
    public static final String IMGS = "imgs";
    public static final String POSITION = "position";
    public static final String LOCATION = "location";
    /**
     * Length in milliseconds of both the zoom and the background fade, in and out.
     */
    private static final int DURATION = 300;

    private View view_bg;
    private ViewPager viewPager;
    private TextView textView_num;
    private ArrayList<String> imgs;
    /**
     * Screen positions of the thumbnails, indexed like imgs; read only on exit to find where the
     * current page shrinks to.
     */
    private ArrayList<ImageBean> location;
    /**
     * Thumbnail size in pixels; a width of 0 makes thumb() return null, so the pager neither zooms
     * in nor shrinks out.
     */
    private int width, height;
    /**
     * Set by the first finish() call, so a second tap or back press during the shrink animation
     * does nothing.
     */
    private boolean isExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_image);
        getTopBar().setVisibility(View.GONE);
        imgs = getIntent().getStringArrayListExtra(IMGS);
        location = (ArrayList<ImageBean>) getIntent().getSerializableExtra(LOCATION);
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);
        view_bg = findViewById(R.id.view_bg);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        textView_num = (TextView) findViewById(R.id.textView_num);
        // Tapping a page calls the overridden finish(), so a tap closes with the same animation as
        // the back button.
        viewPager.setAdapter(new ViewPagerImageShowActivity.ImageAdapter(this, imgs, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                textView_num.setText((position + 1) + "/" + imgs.size());
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra(POSITION, 0), false);
        // The counter is 1-based, e.g. starting position 2 of 5 images shows "3/5".
        textView_num.setText((viewPager.getCurrentItem() + 1) + "/" + imgs.size());
        final int left = getIntent().getIntExtra("left", 0);
        final int top = getIntent().getIntExtra("top", 0);
        // Posted so that it runs after layout; before that getWidth() is 0 and thumb() would
        // return null.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                //从缩略图放大
                float[] thumb = thumb(left, top);
                // With no rectangle the pager simply starts at full size and only the background
                // fades in.
                if (thumb != null) {
                    viewPager.setScaleX(thumb[0]);
                    viewPager.setScaleY(thumb[0]);
                    viewPager.setTranslationX(thumb[1]);
                    viewPager.setTranslationY(thumb[2]);
                }
                view_bg.setAlpha(0);
                viewPager.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(DURATION);
                view_bg.animate().alpha(1).setDuration(DURATION);
            }
        });
    }

    /**
     * 整页缩放到屏幕上 (left, top) 处缩略图时的 {缩放, 平移X, 平移Y}，以页面中心为轴
     */
    private float[] thumb(int left, int top) {
        // Returns null before layout or when no thumbnail width was passed; every caller then
        // skips the zoom.
        if (viewPager.getWidth() == 0 || width == 0) return null;
        int[] page = new int[2];
        view_bg.getLocationOnScreen(page);
        // The pivot is set to the centre because the translations below are measured from the
        // pager's centre to the thumbnail's centre.
        viewPager.setPivotX(viewPager.getWidth() / 2f);
        viewPager.setPivotY(viewPager.getHeight() / 2f);
        // Example: a 720×1280 pager whose background view sits at screen (0,0), with a 240×240
        // thumbnail at left 480, top 300, gives scale 240/720≈0.333, x offset 480+120−0−360=240
        // and y offset 300+120−0−640=−220. The scale comes from the width only and is applied to
        // both axes.
        return new float[]{(float) width / viewPager.getWidth(),
                left + width / 2f - page[0] - viewPager.getWidth() / 2f,
                top + height / 2f - page[1] - viewPager.getHeight() / 2f};
    }

    @Override
    public void finish() {
        if (isExit) return;
        isExit = true;
        int position = viewPager.getCurrentItem();
        // If there is no position list, or the current page is beyond it, thumb is null and the
        // screen closes without animation.
        float[] thumb = location == null || position >= location.size() ? null : thumb(location.get(position).getLeft(), location.get(position).getTop());
        if (thumb == null) {
            exit();
            return;
        }
        //缩回当前图片的缩略图
        textView_num.setVisibility(View.GONE);
        view_bg.animate().alpha(0).setDuration(DURATION);
        viewPager.animate().scaleX(thumb[0]).scaleY(thumb[0]).translationX(thumb[1]).translationY(thumb[2]).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                exit();
            }
        });
    }

    private void exit() {
        // Calls super.finish() directly so the isExit guard above is not hit again, and passes 0,0
        // to drop the system transition, leaving only the custom zoom visible.
        super.finish();
        overridePendingTransition(0, 0);
    }
}
