/*
 * Shows the user's liked items in four tabs: cases, guides, building materials and diaries. Each
 * tab is an ILikeFragment whose content type is passed in the TYPE argument, with its title set
 * both in the arguments and on the fragment. initView builds the fragments in tab order and hands
 * them to a ViewPagerFragmentAdapter. It then opens the page named by the POSITION extra and links
 * the TabLayout to the pager. setIndicator then gives every tab view an equal share of the strip's
 * width by reflection.
 */
package com.valretec.jianyu.valretec.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Fragment.BaseFragment;
import com.valretec.jianyu.valretec.Fragment.ILikeFragment;
import com.valretec.jianyu.valretec.Fragment.ViewPagerFragmentAdapter;
import com.valretec.jianyu.valretec.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ILikeActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager_viewpager;
    private TabLayout tabs;
    private ILikeFragment CaseFragment;
    private ILikeFragment RaidersFragment;
    private ILikeFragment DiaryFragment;
    private ILikeFragment BuildingMaterialFragment;
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private ArrayList<BaseFragment> fragmentList;
    /**
     * Intent extra key for the starting tab index, in fragmentList order: 0 cases, 1 guides, 2
     * building materials, 3 diaries; a missing extra means 0.
     */
    public static  String POSITION = "position" ;
    private int position ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_i_like);
        initView();
    }

    private void initView(){
        setTopTitle("我喜欢");
        viewPager_viewpager = (ViewPager) findViewById(R.id.viewPager_viewpager);
        tabs = (TabLayout) findViewById(R.id.tabs);
        fragmentList = new ArrayList<>();

        CaseFragment = new ILikeFragment();
        Bundle caseBundle = new Bundle();
        caseBundle.putString("title","案例");
        caseBundle.putInt(ILikeFragment.TYPE,Constant.Key.Works);
        CaseFragment.setArguments(caseBundle);
        CaseFragment.setTitle("案例");

        RaidersFragment = new ILikeFragment();
        Bundle raidersBundle = new Bundle();
        raidersBundle.putInt(ILikeFragment.TYPE,Constant.Key.Raiders);
        raidersBundle.putString("title","攻略");
        RaidersFragment.setArguments(raidersBundle);
        RaidersFragment.setTitle("攻略");

        BuildingMaterialFragment = new ILikeFragment();
        Bundle buildingMaterBundle = new Bundle();
        buildingMaterBundle.putInt(ILikeFragment.TYPE,Constant.Key.Product);
        buildingMaterBundle.putString("title","建材");
        BuildingMaterialFragment.setArguments(buildingMaterBundle);
        BuildingMaterialFragment.setTitle("建材");

        DiaryFragment = new ILikeFragment();
        Bundle diaryBundle = new Bundle();
        diaryBundle.putInt(ILikeFragment.TYPE,Constant.Key.Dairy);
        diaryBundle.putString("title","日记");
        DiaryFragment.setArguments(diaryBundle);
        DiaryFragment.setTitle("日记");

        // This add order sets both the tab order and the indices that POSITION refers to; for
        // example, POSITION 2 opens the "建材" tab.
        fragmentList.add(CaseFragment);
        fragmentList.add(RaidersFragment);
        fragmentList.add(BuildingMaterialFragment);
        fragmentList.add(DiaryFragment);

        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(),fragmentList);
        viewPager_viewpager.setAdapter(viewPagerFragmentAdapter);
        // A limit of 4 with four pages keeps every fragment alive, so switching tabs does not
        // rebuild them.
        viewPager_viewpager.setOffscreenPageLimit(4);
        position = getIntent().getIntExtra(POSITION,0);
        // The page is chosen before the tabs are linked. setupWithViewPager then selects the tab
        // for the pager's current page.
        viewPager_viewpager.setCurrentItem(position,false);
        tabs.setupWithViewPager(viewPager_viewpager);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        // Zero margins on both sides, so each tab view fills its equal share edge to edge.
        setIndicator(this, tabs, 0, 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.leftimg:
                finish();
                break;
            case R.id.rightimg:
                selectChat();
                break;
        }
    }

    // Reaches the TabLayout's internal tab strip by reflection to lay out each tab with equal weight
    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        // Looks up the private field on the runtime class of tabs. A subclass of TabLayout would
        // not declare the field, and the method would then return here with the layout unchanged.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // "mTabStrip" is the private field name inside the support library's TabLayout, so
            // this lookup depends on that internal name; without it the tabs keep their layout.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels by density, truncating; for example, density 1.5 and 5 dip give 7
        // px.
        int left = (int) (getDisplayMetrics(context).density * leftDip);
        int right = (int) (getDisplayMetrics(context).density * rightDip);

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 splits the strip evenly. Each side gets the requested margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setTag("NotScale");
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Fills a DisplayMetrics from the default display of the window. context is cast to Activity,
     * so callers must pass an Activity.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
}
