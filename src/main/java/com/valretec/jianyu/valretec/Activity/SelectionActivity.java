/*
 * Builds a scrolling product-selection screen from two kinds of server data. getIndex loads the
 * index data once, and refreshIndex turns it into cards in a fixed order: banner, header, product
 * pairs, a text card, then brand-product rows. Each later page comes through loadMore, then
 * getData, then refresh, which appends more rows of the same kind. Likes go through like(), which
 * updates the tapped card's counts locally. A LoveProductBean posted on EventBus updates matching
 * cards, so the activity registers in onCreate and must unregister in onDestroy.
 */
package com.valretec.jianyu.valretec.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.ADInfo;
import com.valretec.jianyu.valretec.Beans.BuildingSelectionBeans;
import com.valretec.jianyu.valretec.Beans.LoveProductBean;
import com.valretec.jianyu.valretec.Beans.SelectionIndexBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.basic.SuperSwipeRefresh;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.ProductBannerCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionHeadCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionHeadShowCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionItemCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionTextCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectionActivity extends BaseActivity implements View.OnClickListener, SuperSwipeRefresh.OnLoadMoreListener, SuperSwipeRefresh.OnRefreshReceyerListener {
    private ImageView leftimg;
    private MaterialListView material_listview;
    private SuperSwipeRefresh superSwipeRefresh;
    private TextView title;
    /**
     * Sent as the like "type" parameter by both like-button branches. It is only assigned here, so
     * every like request carries the same value.
     */
    private int type = Constant.Key.Product;
    private ImageView rightimg;
    private RelativeLayout topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_default_refresh);
        initView();
        // Registration enables onEventMainThread to receive LoveProductBean events; it is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        getTopBar().setVisibility(View.GONE);
        material_listview = (MaterialListView) findViewById(R.id.material_listview);
        superSwipeRefresh = (SuperSwipeRefresh) findViewById(R.id.superSwipeRefresh);
        superSwipeRefresh.setEnabled(false);
        superSwipeRefresh.setPageSize(6);
        superSwipeRefresh.setView(this, material_listview);
        superSwipeRefresh.setEnableLoadMore(true);
        superSwipeRefresh.setOnLoadMoreListener(this);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        initTopBar();
        addListener();
        // The index request is asynchronous, so the cards appear only when its response arrives,
        // after the remaining setup lines have run.
        getIndex();
        setRightImg(View.VISIBLE, R.mipmap.service);
        material_listview.setIsNeedAdapterAnim(false);
    }

    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        call();
    }

    /**
     * Loads the first screen of data with an empty parameter map. A successful response is handed
     * to refreshIndex, and a failure only shows a toast, leaving the list empty.
     */
    private void getIndex() {
        MOKhttpUtils.getInstance().doGet(SelectionActivity.this, superSwipeRefresh, material_listview, false, "http://api.shop.example/do?g=api&m=product&a=index",
                new HashMap(), null, new IBaseResponseCallBack() {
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
                        // The response data must parse as one SelectionIndexBean object;
                        // refreshIndex reads its banner, index_product and brand_product lists.
                        SelectionIndexBean selectionIndexBean = JSON.parseObject(response.getData(), SelectionIndexBean.class);
                        refreshIndex(selectionIndexBean);
                    }
                });
    }

    /**
     * Fetches one page of brand products for load-more, with the page number passed as a string.
     * The results are appended through refresh, the same method that adds the first page inside
     * refreshIndex.
     */
    private void getData(String page) {
        Map<String, String> map = new HashMap<>();
        // Only the first key of the product-list parameter set is used, and it carries the page
        // number.
        map.put(Constant.HttpParameter.product_list_parameter[0], page);
        MOKhttpUtils.getInstance().doGet(SelectionActivity.this, superSwipeRefresh, material_listview, true, "http://api.shop.example/do?g=api&m=product&a=brand-product",
                map, null, new IBaseResponseCallBack() {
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
                        List<BuildingSelectionBeans> buildingSelectionBeans = JSON.parseArray(response.getData(), BuildingSelectionBeans.class);
                        refresh(buildingSelectionBeans);
                    }
                });
    }

    /**
     * Sends a like for product id with the given type, where lor chooses the side of the pair
     * card. On success the count is raised locally rather than refetched.
     */
    private void like(String type, String id, final Card card, final int lor) {
        Map<String, String> map = new HashMap<>();
        map.put(Constant.HttpParameter.agrees_thing_parameter[0], id);
        map.put(Constant.HttpParameter.agrees_thing_parameter[1], type);
        MOKhttpUtils.getInstance().doGet(SelectionActivity.this, null, null, false, "http://api.shop.example/do?g=api&m=member&a=set-love",
                map, null, new IBaseResponseCallBack() {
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
                        // lor 1 means the left product; any other value updates the right one. The
                        // agrees count is a string, so it is parsed, incremented and turned back
                        // into text: "12" becomes "13". is_agress is set to 1 so the click handler
                        // will not send this like again.
                        if (lor == 1) {
                            ((SelectionHeadShowCard) card).getLeft().setIs_agress(1);
                            ((SelectionHeadShowCard) card).getLeft().setAgrees(((Integer.parseInt(((SelectionHeadShowCard) card).getLeft().getAgrees()) + 1) + ""));
                        } else {
                            ((SelectionHeadShowCard) card).getRight().setIs_agress(1);
                            ((SelectionHeadShowCard) card).getRight().setAgrees(((Integer.parseInt(((SelectionHeadShowCard) card).getRight().getAgrees()) + 1) + ""));
                        }
                        // The whole adapter is refreshed because the card's position in the list
                        // is not tracked here.
                        material_listview.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    /**
     * Appends the index cards to the list; nothing is cleared first, so calling it twice would
     * duplicate them.
     */
    private void refreshIndex(SelectionIndexBean selectionIndexBean) {
        superSwipeRefresh.setEnableLoadMore(true);
        ProductBannerCard productBannerCard = new ProductBannerCard(SelectionActivity.this);
        productBannerCard.setHeight(470);
        productBannerCard.setWidth(750);
        List<ADInfo> adInfos = new ArrayList<ADInfo>();
        int i;
        // Each banner entry becomes an ADInfo that carries only its image, with the other fields
        // left empty or 0.
        for (i = 0; i < selectionIndexBean.getBanner().size(); i++) {
            ADInfo adInfo = new ADInfo("", 0, selectionIndexBean.getBanner().get(i).getImage(), "", "");
            adInfos.add(adInfo);
        }
        productBannerCard.setADList(adInfos);
        material_listview.add(productBannerCard);

        SelectionHeadCard selectionHeadCard = new SelectionHeadCard(SelectionActivity.this);
        material_listview.add(selectionHeadCard);

        // Packs products two per card. With 5 products: i=0 puts 0 on the left and 1 on the right;
        // i=2 puts 2 and 3; i=4 puts 4 on the left, and i becomes 5, so that card has no right
        // product.
        for (i = 0; i < selectionIndexBean.getIndex_product().size(); i++) {
            SelectionHeadShowCard selectionHeadCardShow = new SelectionHeadShowCard(SelectionActivity.this);
            selectionHeadCardShow.setLeft(selectionIndexBean.getIndex_product().get(i));
            // This extra increment, together with the loop's own one, advances two products per
            // card.
            i++;
            if (i < selectionIndexBean.getIndex_product().size()) {
                selectionHeadCardShow.setRight(selectionIndexBean.getIndex_product().get(i));
            }
            selectionHeadCardShow.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    switch (view.getId()) {
                        case R.id.imageView_right_like:
                            // Not logged in opens login instead. A like is sent only while
                            // is_agress is 0, so a product already liked is not counted twice.
                            if (!isLogin()) {
                                toLogin();
                            } else if (((SelectionHeadShowCard) card).getRight().getIs_agress() == 0)
                                like(type + "", ((SelectionHeadShowCard) card).getRight().getId(), card, 2);
                            break;
                        case R.id.imageView_left_like:
                            if (!isLogin()) {
                                toLogin();
                            } else if (((SelectionHeadShowCard) card).getLeft().getIs_agress() == 0)
                                like(type + "", ((SelectionHeadShowCard) card).getLeft().getId(), card, 1);
                            break;
                    }
                }
            });
            material_listview.add(selectionHeadCardShow);
        }
        SelectionTextCard selectionTextCard = new SelectionTextCard(SelectionActivity.this);
        material_listview.add(selectionTextCard);
        // Brand products go last, after the text card, so later pages from loadMore continue the
        // same section.
        refresh(selectionIndexBean.getBrand_product());
    }

    /**
     * Adds one SelectionItemCard per bean at the end of the list; an empty list adds nothing.
     */
    private void refresh(List<BuildingSelectionBeans> buildingSelectionBeans) {
        for (int i = 0; i < buildingSelectionBeans.size(); i++) {
            SelectionItemCard selectionItemCard = new SelectionItemCard(SelectionActivity.this);
            selectionItemCard.setBuildingSelectionBeans(buildingSelectionBeans.get(i));
            material_listview.add(selectionItemCard);
        }
    }

    private void initTopBar() {
        topBar = (RelativeLayout) findViewById(R.id.top_bar);
        leftimg = (ImageView) findViewById(R.id.leftimg);
        title = (TextView) findViewById(R.id.title);
        rightimg = (ImageView) findViewById(R.id.rightimg);
        title.setText("建材甄选");
        setTopBarTransparency(material_listview, superSwipeRefresh, topBar);
    }

    private void addListener() {
        leftimg.setOnClickListener(this);
        title.setOnClickListener(this);
        rightimg.setOnClickListener(this);
    }

    /**
     * The left image closes the screen and the right image opens the chat selection; other views
     * only reach the base handler.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftimg:
                finish();
                break;
            case R.id.rightimg:
                selectChat();
                break;
        }
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        getData(superSwipeRefresh.getPage() + "");
    }

    @Override
    public void Refresh(MaterialListView recyclerView) {

    }

    /**
     * Applies a like state posted elsewhere to any pair card showing that product id. Both sides
     * are checked because the same id may appear on either side.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(LoveProductBean loveProductBean) {
        MaterialListAdapter materialListAdapter = (MaterialListAdapter) material_listview.getAdapter();
        for (int i = 0; i < materialListAdapter.getItemCount(); i++) {
            Card card = materialListAdapter.getCard(i);
            if (card instanceof SelectionHeadShowCard) {
                // The null checks cover the last card of an odd-sized product list, which has no
                // right product.
                if(((SelectionHeadShowCard) card).getLeft()!=null&&((SelectionHeadShowCard) card).getLeft().getId().equals(loveProductBean.getId())) {
                    ((SelectionHeadShowCard) card).getLeft().setAgrees(loveProductBean.getAgree());
                    ((SelectionHeadShowCard) card).getLeft().setIs_agress(loveProductBean.getIsAgree());
                }
                if(((SelectionHeadShowCard) card).getRight()!=null&&((SelectionHeadShowCard) card).getRight().getId().equals(loveProductBean.getId())) {
                    ((SelectionHeadShowCard) card).getRight().setAgrees(loveProductBean.getAgree());
                    ((SelectionHeadShowCard) card).getRight().setIs_agress(loveProductBean.getIsAgree());
                }
            }

        }
        // One full refresh after the loop redraws every card that changed.
        materialListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep delivering events to the destroyed activity and keep a
        // reference to it.
        EventBus.getDefault().unregister(this);
    }
}
