/*
 * Shows products from a product-list endpoint as a two-column staggered grid of cards, with sort
 * tabs, pull-to-refresh, paged load-more, a back-to-top button and a like action. initView wires
 * the views and listeners, then posts a first call to stateChange, which highlights a tab, stores
 * the sort in by and loads page 1 through getData. The getData callback parses the JSON array and
 * hands it to refresh, which either replaces the cards or appends to them. The fields id, by and
 * totel are shared by these paths, and like-state changes arrive both from the like request and
 * from EventBus events received between onCreate and onDestroy.
 */
package com.valretec.jianyu.valretec.Activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.LoveProductBean;
import com.valretec.jianyu.valretec.Beans.ProductListBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.NewStaggeredGridLayoutManager;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.basic.SuperSwipeRefresh;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.ProductShowCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductActivity extends BaseActivity implements View.OnClickListener, SuperSwipeRefresh.OnLoadMoreListener, SuperSwipeRefresh.OnRefreshReceyerListener {
    /**
     * id starts as "0" but initView overwrites it from the "id" extra, or else from the "brand"
     * extra, which can be null; title falls back to a fixed heading when absent.
     */
    private String id = "0", title;
    /**
     * Sort codes sent as the second request parameter; stateChange switches on these same
     * constants to pick the highlighted tab.
     */
    private static final String comprehensive = "0";
    private static final String popularity = "1";
    private static final String price_down = "2";
    private static final String price_up = "3";
    /**
     * Current sort, starting at comprehensive; every fetch, including load-more, sends it, so
     * paging continues in the same order.
     */
    private String by = comprehensive;
    private SuperSwipeRefresh superSwipeRefresh;
    private FloatingActionButton floatingActionButton;
    private LinearLayout top_bar;
    private LinearLayout linearlayout_comprehensive;
    private TextView textView_comprehensive;
    private LinearLayout linearlayout_popularity;
    private TextView textView_popularity;
    private LinearLayout linearLayout_price;
    private TextView textView_price;
    private ImageView imageView_price;
    private MaterialListView materialListView;
    /**
     * Running vertical scroll offset since the list was last at the top, clamped at 0; refresh and
     * the back-to-top click reset it.
     */
    private int totel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_product);
        initView();
        // Registered after initView so that materialListView, which the subscriber reads, is
        // already looked up.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        getTopBar().setVisibility(View.VISIBLE);
        title = getIntent().getStringExtra("title");
        setTopTitle(title == null ? "建材列表" : title);
        // Whichever extra supplied the id also decides the request key in getData, which checks
        // the "id" extra again.
        if (getIntent().getStringExtra("id") != null) {
            this.id = getIntent().getStringExtra("id");
        } else {
            this.id = getIntent().getStringExtra("brand");
        }
        materialListView = (MaterialListView) findViewById(R.id.material_listview);
        superSwipeRefresh = (SuperSwipeRefresh) findViewById(R.id.superSwipeRefresh);
        top_bar = (LinearLayout) findViewById(R.id.top_bar);
        linearlayout_comprehensive = (LinearLayout) findViewById(R.id.linearlayout_comprehensive);
        textView_comprehensive = (TextView) findViewById(R.id.textView_comprehensive);
        linearlayout_popularity = (LinearLayout) findViewById(R.id.linearlayout_popularity);
        textView_popularity = (TextView) findViewById(R.id.textView_popularity);
        linearLayout_price = (LinearLayout) findViewById(R.id.linearLayout_price);
        textView_price = (TextView) findViewById(R.id.textView_price);
        imageView_price = (ImageView) findViewById(R.id.imageView_price);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.button);
        floatingActionButton.setTag("NotScale");
        floatingActionButton.setOnClickListener(this);
        linearlayout_comprehensive.setOnClickListener(this);
        linearlayout_popularity.setOnClickListener(this);
        linearLayout_price.setOnClickListener(this);
        // Eight items per page; loadMore asks the refresh view for the next page number.
        superSwipeRefresh.setPageSize(8);
        superSwipeRefresh.setView(this, materialListView);
        superSwipeRefresh.setEnableLoadMore(true);
        superSwipeRefresh.setOnLoadMoreListener(this);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        setOnScroll();
        // Posting queues the first load after the view is attached, so the spinner shows;
        // stateChange(by) with the default sort also highlights the first tab.
        superSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                superSwipeRefresh.setRefreshing(true);
                stateChange(by);
            }
        });
        setRightImg(View.VISIBLE, R.mipmap.service);
        // Two vertical columns; GAP_HANDLING_NONE keeps the layout from shuffling cards between
        // columns to close gaps.
        NewStaggeredGridLayoutManager newStaggeredGridLayoutManager = new NewStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        newStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        materialListView.setLayoutManager(newStaggeredGridLayoutManager);
    }

    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        selectChat();
    }

    /**
     * p is the page number as text, "1" for a fresh load; the spinner is forced on only for
     * replacing loads that are not already spinning.
     */
    private void getData(String id, String by, String p, Boolean isLoadMore) {
        if ((!isLoadMore) && (!superSwipeRefresh.isRefreshing()))
            superSwipeRefresh.setRefreshing(true);
        Map<String, String> param = new HashMap<>();
        // Key index 0 is used for an "id" extra, index 3 for the brand path.
        param.put(getIntent().getStringExtra("id") != null ? Constant.HttpParameter.selection_product_list_parameter[0] : Constant.HttpParameter.selection_product_list_parameter[3], id);
        param.put(Constant.HttpParameter.selection_product_list_parameter[1], by);
        param.put(Constant.HttpParameter.selection_product_list_parameter[2], p);
        MOKhttpUtils.getInstance().doGet(null, superSwipeRefresh, materialListView, isLoadMore, "http://api.example/do?g=api&m=product&a=product-list", param, null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {
                App.showToast(iBaseResponse.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                App.showToast("请求数据失败");
            }

            @Override
            public void onResponse(IBaseResponse response, int id) {
                // The data field is parsed as an array of ProductListBean and passed on with the
                // same isLoadMore flag.
                List<ProductListBean> productListBeen = JSON.parseArray(response.getData(), ProductListBean.class);
                refresh(productListBeen, isLoadMore);
            }
        });
    }

    /**
     * Sends the product id and a type code, and on success marks the bean liked and bumps its
     * count locally instead of reloading the page; refresh calls it with type "4".
     */
    private void like(final String type, String id, final Card card) {
        Map<String, String> map = new HashMap<>();
        map.put(Constant.HttpParameter.agrees_thing_parameter[0], id);
        map.put(Constant.HttpParameter.agrees_thing_parameter[1], type);
        MOKhttpUtils.getInstance().doGet(ProductActivity.this, null, null, false, "http://api.example/do?g=api&m=member&a=set-love", map, null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {
                App.showToast(iBaseResponse.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                App.showToast("请求数据失败");
            }

            @Override
            public void onResponse(IBaseResponse response, int id) {
                ((ProductShowCard) card).getProductListBean().setIs_agress(1);
                ((ProductShowCard) card).getProductListBean().setAgrees(Integer.parseInt(((ProductShowCard) card).getProductListBean().getAgrees()) + 1 + "");
                // The whole adapter is redrawn, since the card's position is not tracked here.
                materialListView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * A non-load call clears the cards, hides the button and zeroes totel, because the new list
     * starts at the top; a load call only appends.
     */
    private void refresh(List<ProductListBean> productListBeen, boolean isLoad) {
        if (!isLoad) {
            materialListView.clear();
            floatingActionButton.hide();
            totel = 0;
        }
        for (int i = 0; i < productListBeen.size(); i++) {
            ProductShowCard productShowCard = new ProductShowCard(this);
            productShowCard.setProductListBean(productListBeen.get(i));
            productShowCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    switch (view.getId()) {
                        case R.id.imageView_like:
                            // Liking needs a logged-in user; otherwise the login screen opens
                            // instead.
                            if (!ProductActivity.this.isLogin()) {
                                toLogin();
                            } else {
                                // A request is sent only while the bean is unliked, so extra taps
                                // on a liked card do nothing.
                                if (((ProductShowCard) card).getProductListBean().getIs_agress() == 0)
                                    like("4", ((ProductShowCard) card).getProductListBean().getId(), card);
                            }
                            break;
                    }
                }
            });
            materialListView.add(productShowCard);
        }
        // Jumps to the top only after a replacing load that returned items; an empty result leaves
        // the cleared list as it is.
        if (productListBeen.size() > 0 && !isLoad) {
            materialListView.scrollToPosition(0);
        }
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // Asks for the page after those already shown, with the current id and sort.
        getData(id, by, superSwipeRefresh.getPage() + "", true);
    }

    @Override
    public void Refresh(MaterialListView recyclerView) {
        // A pull-to-refresh always restarts at page 1 and keeps the current sort.
        getData(id, by, "1", false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button:
                materialListView.smoothScrollToPosition(0);
                // Zeroing the counter here means the negative dy from the smooth scroll is clamped
                // at 0, so the button stays hidden.
                totel = 0;
                floatingActionButton.hide();
                break;
            case R.id.linearlayout_comprehensive:
                stateChange(comprehensive);
                break;
            case R.id.linearlayout_popularity:
                stateChange(popularity);
                break;
            case R.id.linearLayout_price:
                // The first tap on price picks price_down and each later tap toggles, e.g.
                // popularity, then price_down, then price_up, then price_down again.
                if (by == price_down) {
                    stateChange(price_up);
                } else {
                    stateChange(price_down);
                }
                break;
        }
    }

    /**
     * Every call refetches page 1, even when the same tab is tapped again.
     */
    private void stateChange(String state) {
        by = state;
        // All three labels go back to the inactive color and the price icon to its neutral image,
        // so only the case below decides what is highlighted.
        textView_comprehensive.setTextColor(getResources().getColor(R.color.black_B1B1B1));
        textView_popularity.setTextColor(getResources().getColor(R.color.black_B1B1B1));
        textView_price.setTextColor(getResources().getColor(R.color.black_B1B1B1));
        App.displayImageHttpOrFile("res:///" + R.mipmap.icon_price_normal, imageView_price);
        switch (state) {
            case comprehensive:
                textView_comprehensive.setTextColor(getResources().getColor(R.color.black_1312171));
                break;
            case popularity:
                textView_popularity.setTextColor(getResources().getColor(R.color.black_1312171));
                break;
            case price_down:
                textView_price.setTextColor(getResources().getColor(R.color.black_1312171));
                App.displayImageHttpOrFile("res:///" + R.mipmap.icon_price_down, imageView_price);
                break;
            case price_up:
                textView_price.setTextColor(getResources().getColor(R.color.black_1312171));
                App.displayImageHttpOrFile("res:///" + R.mipmap.icon_price_up, imageView_price);
                break;
        }
        getData(id, by, "1", false);
    }

    private void setOnScroll() {
        superSwipeRefresh.setOnScroll(new SuperSwipeRefresh.OnScroll() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Summing dy tracks how far the list has moved down; scrolling back up past the
                // start is clamped to 0.
                totel = totel + dy;
                if (totel < 0)
                    totel = 0;
                // The threshold is 600 run through AbViewUtil.scaleValue; e.g. if that yields 600,
                // three scrolls of 250 give totel 750 and show the button, and scrolling back 200
                // gives 550 and hides it.
                if (totel > AbViewUtil.scaleValue(ProductActivity.this, 600f)) {
                    floatingActionButton.show();
                } else {
                    floatingActionButton.hide();
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(LoveProductBean loveProductBean) {
        // Scans every card, because several cards can hold the same product id, and each match
        // gets the event's count and like flag.
        MaterialListAdapter materialListAdapter = (MaterialListAdapter) materialListView.getAdapter();
        for (int i = 0; i < materialListAdapter.getItemCount(); i++) {
            Card card = materialListAdapter.getCard(i);
            if (card instanceof ProductShowCard) {
                if (((ProductShowCard) card).getProductListBean().getId().equals(loveProductBean.getId())) {
                    ((ProductShowCard) card).getProductListBean().setAgrees(loveProductBean.getAgree());
                    ((ProductShowCard) card).getProductListBean().setIs_agress(loveProductBean.getIsAgree());
                }
            }
        }
        // One redraw after the loop covers all matched cards.
        materialListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so the bus no longer delivers events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
