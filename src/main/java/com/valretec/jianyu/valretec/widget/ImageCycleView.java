/*
 * setImageResources builds one ImageView per ADInfo, lets the listener load each image and handle
 * its clicks, adds dots only when there are at least two images, and installs an adapter over the
 * shared imageViews list. A page-change listener repaints the dots. The self-reposting cycleTask
 * on this view's Handler drives auto paging. startImageCycle and pushImageCycle add and remove
 * that task, and window attach and detach call them so the loop runs only while the view is
 * attached.
 */
package com.valretec.jianyu.valretec.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valretec.jianyu.valretec.Beans.ADInfo;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 加底部的圆点指示器，自动轮播时每 3 秒翻一页，到最后一页后回到第一页。
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Delay in milliseconds, used both before the first step and between steps.
     */
    private static final long CYCLE_DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final boolean isAutoCycle;
    private final List<ImageView> imageViews = new ArrayList<>();
    private final Handler handler = new Handler();
    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // Example with 3 images: pages go 0, 1, 2, then (2+1)%3 = 0 returns to the first; with
            // one image nothing moves, but the task still reposts below.
            if (imageViews.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
            }
            // Reposting from inside run keeps the loop going until removeCallbacks stops it.
            handler.postDelayed(this, CYCLE_DELAY);
        }
    };

    /**
     * @param indicatorStyle 1：圆点居中，其他：圆点靠右
     * @param isAutoCycle    是否自动轮播
     */
    public ImageCycleView(Context context, int indicatorStyle, boolean isAutoCycle) {
        super(context);
        this.isAutoCycle = isAutoCycle;
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int margin = AbViewUtil.scaleValue(context, 20);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | (indicatorStyle == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT));
        params.setMargins(margin, margin, margin, margin);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    public void setImageResources(ArrayList<ADInfo> infos, final ImageCycleViewListener listener) {
        // Clearing first makes a repeated call replace the old images and dots instead of
        // appending to them.
        imageViews.clear();
        indicator.removeAllViews();
        int dotSize = AbViewUtil.scaleValue(getContext(), 12);
        for (int i = 0; i < infos.size(); i++) {
            final ADInfo info = infos.get(i);
            // Copied per iteration so each click listener reports its own index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener must not be null: it is called here on every click and for every
                    // image in the loop.
                    listener.onImageClick(info, position, v);
                }
            });
            listener.displayImage(info.getImage(), imageView);
            imageViews.add(imageView);
            // A single image gets no dots, so indicator has no children and selectIndicator then
            // does nothing.
            if (infos.size() > 1) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
                // Half a dot of margin on each side leaves one dot's width between neighbours.
                dotParams.setMargins(dotSize / 2, 0, dotSize / 2, 0);
                indicator.addView(dot, dotParams);
            }
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads imageViews live, so the count follows the list this method just rebuilt.
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is the ImageView itself, which is why isViewFromObject can compare by
                // identity.
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Lights the first dot right away so the indicator matches the first page before any page
        // change happens.
        selectIndicator(0);
        // Started only after the adapter is set, so the first tick has pages to move through.
        if (isAutoCycle) startImageCycle();
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // White marks the current page; the others get white at half alpha (0x80).
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * 开始（或继续）轮播。
     */
    public void startImageCycle() {
        // Removing first means repeated starts never queue two tasks at once, which would make the
        // pager advance twice per delay.
        handler.removeCallbacks(cycleTask);
        handler.postDelayed(cycleTask, CYCLE_DELAY);
    }

    /**
     * 暂停轮播。
     */
    public void pushImageCycle() {
        handler.removeCallbacks(cycleTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only when auto cycling is on and images exist; detaching always stops the loop,
        // so the handler holds no task for a detached view.
        if (isAutoCycle && !imageViews.isEmpty()) startImageCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pushImageCycle();
    }

    /**
     * Supplied by the caller: displayImage puts the image at a url into the given view, and
     * onImageClick receives the tapped item, its index and its view.
     */
    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(ADInfo info, int position, View imageView);
    }
}
