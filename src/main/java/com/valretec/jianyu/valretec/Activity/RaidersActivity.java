/*
 * Shows the decoration-guide screen: a header with back and chat buttons, a carousel of three
 * bundled banner images, and four tabbed pages of RaidersFragment, each told its category through
 * its argument Bundle. onCreate inflates the layout and runs initView, which hides the inherited
 * top bar, builds every view in initTopBar and only then attaches click listeners, so the
 * listeners find their views already set. setIndicator reshapes the tab strip by reflection so the
 * tabs share the width evenly. The banner's cycling follows the lifecycle: onPause calls
 * pushImageCycle and onResume calls startImageCycle on the mAdView created in initTopBar.
 */
package com.valretec.jianyu.valretec.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.ADInfo;
import com.valretec.jianyu.valretec.Fragment.BaseFragment;
import com.valretec.jianyu.valretec.Fragment.RaidersFragment;
import com.valretec.jianyu.valretec.Fragment.ViewPagerFragmentAdapter;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.ImageUtil;
import com.valretec.jianyu.valretec.widget.ImageCycleView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class RaidersActivity extends BaseActivity implements View.OnClickListener{
    private TextView title;
    private ImageView leftimg;
    private ImageView rightimg;
    private RelativeLayout main;
    private TabLayout tabs;//切换的tab
    private ViewPager viewPager_viewpager;//左右滑动的
    /**
     * Page order in this list is the tab order, left to right: Novice, Material, Construction,
     * FengShui.
     */
    private ArrayList<BaseFragment> fragmentList;
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private RelativeLayout topBar;
    private RaidersFragment NoviceFragment;
    private RaidersFragment MaterialFragment;
    private RaidersFragment ConstructionFragment;
    private RaidersFragment FengShuiFragment;
    /**
     * Gives mAdView its click and image-loading behaviour; built in initTopBar just before
     * setImageResources receives it.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener;
    private ImageCycleView mAdView;
    /**
     * Banner entries, filled with three drawable images in initTopBar and handed whole to mAdView.
     */
    private ArrayList<ADInfo> infos = new ArrayList<ADInfo>();
    private LinearLayout linearlayout_banner_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_raiders);
        initView();
    }

    private void initView() {
        // Hides the bar from getTopBar; this layout carries its own top_bar, whose views
        // initTopBar looks up instead.
        getTopBar().setVisibility(View.GONE);
        initTopBar();
        // Must follow initTopBar, because it dereferences leftimg, title and rightimg, which are
        // found there.
        addListener();
    }

    private void initTopBar() {
        topBar = (RelativeLayout) findViewById(R.id.top_bar);
        leftimg = (ImageView) findViewById(R.id.leftimg);
        title = (TextView) findViewById(R.id.title);
        rightimg = (ImageView) findViewById(R.id.rightimg);
        title.setText("装修攻略");
        main = (RelativeLayout) findViewById(R.id.main);

                tabs = (TabLayout) findViewById(R.id.tabs);
                viewPager_viewpager = (ViewPager) findViewById(R.id.viewPager_viewpager);

        fragmentList = new ArrayList<>();
            // Each page gets its category twice: the TYPE int and the title string in its
            // arguments Bundle, and the same title again through setTitle.
            NoviceFragment = new RaidersFragment();
            Bundle noviceBundle = new Bundle();

            noviceBundle.putString("title","新手");
            noviceBundle.putInt(RaidersFragment.TYPE, RaidersFragment.Novice);
            NoviceFragment.setArguments(noviceBundle);
            NoviceFragment.setTitle("新手");

            MaterialFragment= new RaidersFragment();
            Bundle materialBundle = new Bundle();
            materialBundle.putInt(RaidersFragment.TYPE, RaidersFragment.Material);
             materialBundle.putString("title", "选材");
            MaterialFragment.setArguments(materialBundle);
            MaterialFragment.setTitle("选材");

        ConstructionFragment = new RaidersFragment();
        Bundle constructionBundle = new Bundle();
        constructionBundle.putInt(RaidersFragment.TYPE, RaidersFragment.Construction);
        constructionBundle.putString("title", "施工");
        ConstructionFragment.setArguments(constructionBundle);
        ConstructionFragment.setTitle("施工");

        FengShuiFragment = new RaidersFragment();
        Bundle fengShuiBundle = new Bundle();
        fengShuiBundle.putInt(RaidersFragment.TYPE, RaidersFragment.FengShui);
        fengShuiBundle.putString("title", "风水");
        FengShuiFragment.setArguments(fengShuiBundle);
        FengShuiFragment.setTitle("风水");

           fragmentList.add(NoviceFragment);
           fragmentList.add(MaterialFragment);
           fragmentList.add(ConstructionFragment);
           fragmentList.add(FengShuiFragment);
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(),
                fragmentList);
        viewPager_viewpager.setAdapter(viewPagerFragmentAdapter);
        // A limit of 4 covers all three pages beside the current one, so none of the four
        // fragments is torn down while swiping.
        viewPager_viewpager.setOffscreenPageLimit(4);
        // Builds one tab per adapter page and keeps the selected tab and the ViewPager position in
        // step in both directions.
        tabs.setupWithViewPager(viewPager_viewpager);

        tabs.setTabMode(TabLayout.MODE_FIXED);//平分tab填充满屏幕
        // With 0 and 0 dip the margins come out as zero, so the call only gives every tab an
        // equal-width share of the strip.
        setIndicator(RaidersActivity.this, tabs, 0, 0);


        infos.add(new ADInfo("1111", 0, "drawable://" + R.mipmap.raiders_banner1, "", ""));
        infos.add(new ADInfo("1111", 0, "drawable://" + R.mipmap.raiders_banner2, "", ""));
        infos.add(new ADInfo("1111", 0, "drawable://" + R.mipmap.raiders_banner3, "", ""));
        linearlayout_banner_container = (LinearLayout) findViewById(R.id.linearlayout_banner_container);
        mAdView = new ImageCycleView(this, 1, true);//实例化轮播控件
        //设置轮播区域的宽高比例
        mAdView.setLayoutParams(new ViewGroup.LayoutParams(App.getInstance().screenWidth, App.getInstance().screenWidth * 430 / 750));
        mAdView.setTag("NotScale");//设置标志位，不自动拉伸
        linearlayout_banner_container.addView(mAdView);
        //轮播控件的监听事件
        mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(ADInfo info, int position, View imageView) {

            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                // Every banner image goes through the shared ImageLoader with the
                // ImageUtil.OptionsNormal() display options.
                ImageLoader.getInstance().displayImage(imageURL, imageView, ImageUtil.OptionsNormal());
            }
        };
        if(infos !=null) {
            mAdView.setImageResources(infos, mAdCycleViewListener);
        }

    }

    private void addListener() {
        leftimg.setOnClickListener(this);
        title.setOnClickListener(this);
        rightimg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first; title is registered too but has no case here, so its
        // clicks reach only the super call and the default branch.
        super.onClick(v);
            switch (v.getId()){
                case R.id.leftimg:
                //返回按钮
                    finish();
                    break;
                case R.id.rightimg:
                //右按钮，显示选择聊天对象的对话框
                    selectChat();
                    break;
                default:
                    break;
            }
    }

    /**
     * Reads the TabLayout's private field mTabStrip by reflection, so it depends on that field
     * name in the support library in use (without it the tabs keep their layout). Each tab gets an
     * equal weight and the requested side margins.
     */
    public static void setIndicator(Context ctx , final TabLayout tabs, int leftDip, int rightDip){
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        // Needed because mTabStrip is private; without it the get below throws
        // IllegalAccessException.
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels and truncates: at density 2.0, 5 dip gives 10 px; at density 1.5,
        // 5 dip gives 7 px.
        int left = (int) (getDisplayMetrics(ctx).density * leftDip);
        int right = (int) (getDisplayMetrics(ctx).density * rightDip);

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            // Clears the tab's own padding so that spacing comes only from the margins set next.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes the strip split its width evenly: four tabs each take a
            // quarter, less their margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            // The same NotScale tag the banner uses to opt out of automatic stretching.
            child.setTag("NotScale");
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Fills a fresh DisplayMetrics from the default display; ctx must be an Activity, or the cast
     * throws ClassCastException.
     */
    public static DisplayMetrics getDisplayMetrics(Context ctx){
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity)ctx).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls pushImageCycle when the activity leaves the foreground; onResume starts the cycle
        // again with startImageCycle.
        mAdView.pushImageCycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.startImageCycle();
    }
}
