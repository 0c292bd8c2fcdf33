/*
 * Full-screen image pager. onCreate reads the path list, start position and the DELETE and NUM
 * flags from the intent, and hands the same list object to ImageAdapter. A current/total counter
 * is kept in sync on every page change. Tapping an image closes the screen. With DELETE set, the
 * delete button removes the current image from the shared list, and finish returns the remaining
 * list as RESULT_OK.
 */
package com.valretec.jianyu.valretec.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 全屏左右滑动看图；DELETE 为真时可删除，返回剩下的 IMGS
 */
public class ViewPagerImageShowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent keys. IMGS carries the path list in and, in delete mode, the remaining paths back
     * out. POSITION is the start page, DELETE enables removal, and NUM (default true) shows the
     * counter.
     */
    public static final String IMGS = "imgs";
    public static final String POSITION = "position";
    public static final String DELETE = "delete";
    public static final String NUM = "num";

    private ViewPager viewPager;
    private TextView textView_num;
    private TextView textView_delete;
    private ArrayList<String> imgs;
    private boolean delete;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_view_pager_image_show);
        getTopBar().setVisibility(View.GONE);
        // The activity and the adapter share this list, so removals made here are what the pager
        // shows after notifyDataSetChanged.
        imgs = getIntent().getStringArrayListExtra(IMGS);
        delete = getIntent().getBooleanExtra(DELETE, false);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        textView_num = (TextView) findViewById(R.id.textView_num);
        textView_delete = (TextView) findViewById(R.id.textView_delete);
        textView_num.setVisibility(getIntent().getBooleanExtra(NUM, true) ? View.VISIBLE : View.GONE);
        textView_delete.setVisibility(delete ? View.VISIBLE : View.GONE);
        textView_delete.setOnClickListener(this);
        adapter = new ImageAdapter(this, imgs, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNum();
            }
        });
        // false jumps without animation. showNum is also called directly so the counter is set
        // even if no page change is reported.
        viewPager.setCurrentItem(getIntent().getIntExtra(POSITION, 0), false);
        showNum();
    }

    private void showNum() {
        // The page index is zero-based, so the first of three images shows "1/3".
        textView_num.setText((viewPager.getCurrentItem() + 1) + "/" + imgs.size());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.textView_delete) {
            // Removes the image on screen; the counter is then recomputed from the new size.
            imgs.remove(viewPager.getCurrentItem());
            if (imgs.size() == 0) {
                // With no images left there is nothing to page, so the screen finishes, still
                // returning the now empty list in delete mode.
                finish();
                return;
            }
            adapter.notifyDataSetChanged();
            showNum();
        }
    }

    @Override
    public void finish() {
        // A result is set only in delete mode, so callers that did not ask for deletion get the
        // default result.
        if (delete) {
            Intent data = new Intent();
            data.putStringArrayListExtra(IMGS, imgs);
            setResult(RESULT_OK, data);
        }
        super.finish();
        // Zero animation resources make the close happen without a transition.
        overridePendingTransition(0, 0);
    }

    /**
     * 本地路径加 file://，其余交给 App.displayImageHttpOrFile
     */
    static void display(String url, SimpleDraweeView view) {
        if (url != null && url.startsWith("/") && new File(url).exists()) {
            url = "file://" + url;
        }
        App.displayImageHttpOrFile(url, view);
    }

    /**
     * Each page is a SimpleDraweeView created on demand, scaled to fit and given the shared click
     * listener. The page object is the view itself, which isViewFromObject relies on.
     */
    static class ImageAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<String> imgs;
        private View.OnClickListener onClick;

        ImageAdapter(Context context, ArrayList<String> imgs, View.OnClickListener onClick) {
            this.context = context;
            this.imgs = imgs;
            this.onClick = onClick;
        }

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView imageView = new SimpleDraweeView(context);
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            display(imgs.get(position), imageView);
            imageView.setOnClickListener(onClick);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            //删除后全部重建
            return POSITION_NONE;
        }
    }
}
