/*
 * Shows one order's details in two tabs, a progress fragment and a service-team fragment, paged by
 * a ViewPager joined to a TabLayout. initView builds the fragments, adapter and tabs, then
 * requests the order detail using the "id" and "type" intent extras. The response is parsed once
 * and fed to both fragments, and a network error puts a no-network card in each. The public
 * no-argument getData lets other code re-run the request and clear both fragments. setIndicator
 * reshapes the tab strip so the tabs share the width evenly.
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
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.OrderDetailedBean;
import com.valretec.jianyu.valretec.Fragment.BaseFragment;
import com.valretec.jianyu.valretec.Fragment.OrderProgressFrament;
import com.valretec.jianyu.valretec.Fragment.OrderTeamFrament;
import com.valretec.jianyu.valretec.Fragment.ViewPagerFragmentAdapter;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * @名称：OrderDetailedActivity.java
 * @用途：订单详情
 */

public class OrderDetailedActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager_viewpager;
    private TabLayout tabs;
    private OrderProgressFrament orderProgressFrament;
    private OrderTeamFrament orderTeamFrament;
    private ArrayList<BaseFragment> fragmentList;
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_order_detailed);
        initView();
    }

    private void initView() {
        viewPager_viewpager = (ViewPager) findViewById(R.id.viewPager_viewpager);
        tabs = (TabLayout) findViewById(R.id.tabs);
        initFragment();
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager_viewpager.setAdapter(viewPagerFragmentAdapter);
        // With two pages, a limit of 2 keeps both fragments alive. The response callback relies on
        // this, because it pushes data into both fragments directly rather than through the pager.
        viewPager_viewpager.setOffscreenPageLimit(2);
        tabs.setupWithViewPager(viewPager_viewpager);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        // Margins of 0 and 0 make the tabs touch, so each takes half of the strip.
        setIndicator(this, tabs, 0, 0);
        initTopBar();
        addListener();
        // The extras are read as strings; if the opener did not put them, null values go into the
        // request map.
        getData(getIntent().getStringExtra("id"), getIntent().getStringExtra("type"));
    }

    private void initTopBar() {
        setTopTitle("订单详情");
        setRightImg(View.VISIBLE, R.mipmap.service);
    }

    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        selectChat();
    }

    /**
     * The order in fragmentList is the tab order: progress is tab 0 and team is tab 1. Each title
     * is both stored in the arguments under "title" and set directly with setTitle.
     */
    private void initFragment() {
        fragmentList = new ArrayList<>();

        orderProgressFrament = new OrderProgressFrament();
        Bundle OrderProgressFramentBundle = new Bundle();
        OrderProgressFramentBundle.putString("title", "装修进度");
        orderProgressFrament.setArguments(OrderProgressFramentBundle);
        orderProgressFrament.setTitle("装修进度");
        fragmentList.add(orderProgressFrament);

        orderTeamFrament = new OrderTeamFrament();
        Bundle OrderTeamFramentBundle = new Bundle();
        OrderTeamFramentBundle.putString("title", "服务团队");
        orderTeamFrament.setArguments(OrderTeamFramentBundle);
        orderTeamFrament.setTitle("服务团队");
        fragmentList.add(orderTeamFrament);
    }

    private void getData(String thid, String type) {
        Map<String, String> param = new HashMap<String, String>();
        // order_detailed_parameter holds the two query names: index 0 carries the order id and
        // index 1 carries the type.
        param.put(Constant.HttpParameter.order_detailed_parameter[0], thid);
        param.put(Constant.HttpParameter.order_detailed_parameter[1], type);
        MOKhttpUtils.getInstance().doGet(this, null, null, false, "http://api.example/do?g=api&m=hdorder&a=order-detail", param, null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {
                App.showToast(iBaseResponse.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                App.showToast("请求数据失败");
                // Only a transport error switches both tabs to the no-network card. A server-side
                // failure in onFail just shows its message.
                orderProgressFrament.setNotNetWorkCard();
                orderTeamFrament.setNotNetWorkCard();
            }

            @Override
            public void onResponse(IBaseResponse response, int id) {
                // The whole bean drives the progress tab, while the team tab receives only its
                // detail part.
                OrderDetailedBean orderDetailedBean = JSON.parseObject(response.getData(), OrderDetailedBean.class);
                orderProgressFrament.setStep(orderDetailedBean);
                orderTeamFrament.setTeam(orderDetailedBean.getDetail());
            }
        });
    }

    /**
     * Re-sends the request with the same intent extras and clears both fragments. The callback
     * above refills them through setStep and setTeam.
     */
    public void getData() {
        getData(getIntent().getStringExtra("id"), getIntent().getStringExtra("type"));
        orderProgressFrament.clear();
        orderTeamFrament.clear();
    }

    private void addListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Reaches TabLayout's private field mTabStrip by reflection, so it depends on that field name
     * existing (without it the tabs keep their layout). Each tab is given width 0 with weight 1, so
     * all tabs share the strip equally. Padding is removed, and left and right margins are set to
     * the requested dips.
     */
    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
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

        // Dips become pixels by multiplying by density and truncating. Density 2.0 with leftDip 10
        // gives 20 px, and density 1.5 with 5 gives 7 px (7.5 truncated).
        int left = (int) (getDisplayMetrics(context).density * leftDip);
        int right = (int) (getDisplayMetrics(context).density * rightDip);

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);

            // Width 0 with weight 1 gives each tab an equal share: a 720 px strip with two tabs
            // gives 360 px each before margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;

            child.setTag("NotScale");
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * The context is cast to Activity to reach its WindowManager, so callers must pass an
     * Activity. The metrics are those of the default display.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }
}
